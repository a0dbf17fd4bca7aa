package app.ads;

import com.google.android.gms.internal.ads.zzgoz;

/**
 * Implements zzgoz without adding members of its own.
 */
public final class NoOpMarker implements zzgoz {
}
