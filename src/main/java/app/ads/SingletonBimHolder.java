/*
 * Holds one zzbim, created when the class loads, that every getInstance call returns.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbim;

public final class SingletonBimHolder {
    public static final zzbim instance = new zzbim();

    public static zzbim getInstance() {
        return instance;
    }
}
