/*
 * Empty implementation of zzbb that declares no members of its own.
 */
package app.ads;

import com.google.android.gms.ads.internal.util.zzbb;

public final class DefaultCallback
implements zzbb {
}
