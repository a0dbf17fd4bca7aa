/*
 * Creates one shared instance when the class loads and returns that same instance from getDpd.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzdpd;

public final class DpdHolder {

    public static final zzdpd instance = new zzdpd();

    public static zzdpd getDpd() {
        return instance;
    }
}
