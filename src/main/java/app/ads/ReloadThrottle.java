/*
 * Keeps a refresh state and timestamp guarded by one lock. checkRefresh reads the clock twice,
 * once for the expiry check and once for the new stamp, and takes the lock separately for each
 * step.
 */
package app.ads;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzbbc;
import com.google.android.gms.internal.ads.zzbbk;
import com.google.android.gms.internal.ads.zzbza;

public final class ReloadThrottle {
    public final Object lock;
    // State 2 moves to 3 and records the time; 3 returns to 1 once the configured delay has passed.
    public volatile int state;
    public volatile long lastRefreshTime;

    public ReloadThrottle() {
        this.lock = new Object();
        this.state = 1;
        this.lastRefreshTime = 0L;
    }

    public ReloadThrottle(zzbza source) {
        this();
    }

    public final void checkRefresh() {
        long now = zzt.zzB().while__4();

        synchronized (lock) {
            if (state == 3) {
                long last = lastRefreshTime;
                zzba flags = zzba.zzc();
                zzbbc setting = zzbbk.Q4;
                Long postponeMs = (Long) flags.while__4(setting);
                // With lastRefreshTime 1000, a delay of 500 and now 1600, the check is 1500 <=
                // 1600, so state returns to 1; at now 1400 it stays 3.
                if (last + postponeMs <= now) {
                    state = 1;
                }
            }
        }
        long afterCheck = zzt.zzB().while__4();
        // The lock is released between the two blocks, so another thread may change state in
        // between.
        synchronized (lock) {
            if (state != 2) {
                return;
            }
            state = 3;
            if (state == 3) {
                lastRefreshTime = afterCheck;
                return;
            }
            return;
        }
    }
}
