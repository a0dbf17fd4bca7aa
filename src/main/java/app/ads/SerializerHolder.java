/*
 * Keeps one zzdnw, made at class load, and returns it from getInstance.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzdnw;

public final class SerializerHolder {
    public static final zzdnw instance = new zzdnw();

    public static zzdnw getInstance() {
        return instance;
    }
}
