/*
 * Builds one zzcht eagerly at class load and hands that same object to every getInstance caller.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcht;

/**
 * 共享实例持有者
 *
 * 提供单例 zzcht 实例
 */
public final class SharedInstanceHolder {
    public static final zzcht instance = new zzcht();

    public static zzcht getInstance() {
        return instance;
    }
}
