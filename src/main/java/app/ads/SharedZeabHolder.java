/*
 * Holds one zzeab created at class load and returns that same instance from every getInstance
 * call.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzeab;

public final class SharedZeabHolder {
    public static final zzeab instance = new zzeab();

    public static zzeab getInstance() {
        return instance;
    }
}
