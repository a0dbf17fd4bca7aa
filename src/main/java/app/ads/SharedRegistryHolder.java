/*
 * Creates a single zzdpw at class load and returns it from every getInstance call.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzdpw;

/**
 * 共享注册表持有者
 */
public final class SharedRegistryHolder {
    public static final zzdpw instance = new zzdpw();

    public static zzdpw getInstance() {
        return instance;
    }
}
