/*
 * Keeps a single zzcly, created at class load, and returns it from getInstance.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcly;

public final class ExecutorHolder {
    public static final zzcly instance = new zzcly();

    public static zzcly getInstance() {
        return instance;
    }
}
