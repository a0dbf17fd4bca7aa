/*
 * Implements zzbb and adds no members or behavior of its own.
 */
package app.ads;

import com.google.android.gms.ads.internal.util.zzbb;

public final class NoOpListener implements zzbb {
}
