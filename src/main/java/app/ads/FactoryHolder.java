/*
 * Holds a single zzfac, created at class initialization, and hands out that same instance on every
 * call.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfac;

public final class FactoryHolder {
    public static final zzfac factory = new zzfac();
    public static zzfac getFactory() {
        return factory;
    }
}
