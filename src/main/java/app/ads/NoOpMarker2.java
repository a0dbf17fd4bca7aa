/*
 * Implements zzgoz while adding no fields or methods.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgoz;

public final class NoOpMarker2 implements zzgoz {
}
