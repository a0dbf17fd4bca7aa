/*
 * Implements zzgpc while adding no fields or methods.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgpc;

public final class NoOpListener2 implements zzgpc {
}
