/*
 * Holds one zzbbn, created when the class loads, that every getInstance call returns.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbbn;

public final class SingletonBbnHolder {
    public static final zzbbn instance = new zzbbn();

    public static zzbbn getInstance() {
        return instance;
    }
}
