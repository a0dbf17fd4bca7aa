/*
 * Holds one zzeli, created when the class loads, that every getInstance call returns.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzeli;

public final class SingletonEliHolder {
    public static final zzeli instance = new zzeli();

    public static zzeli getInstance() {
        return instance;
    }
}
