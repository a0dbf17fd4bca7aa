/*
 * Holds one zzduu made at class load and returns that same instance from every getInstance call.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzduu;

/**
 * 共享任务持有者
 */
public final class SharedTaskHolder {
    public static final zzduu taskHolder = new zzduu();

    public static zzduu getInstance() {
        return taskHolder;
    }
}
