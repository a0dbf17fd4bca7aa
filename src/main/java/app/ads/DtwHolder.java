/*
 * Creates one shared instance when the class loads and returns that same instance from getDtw.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzdtw;

public final class DtwHolder {
    public static final zzdtw instance = new zzdtw();

    public static zzdtw getDtw() {
        return instance;
    }
}
