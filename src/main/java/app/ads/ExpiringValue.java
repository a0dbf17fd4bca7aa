/*
 * Pairs a zzfwb with a deadline that is fixed at construction from the clock's elapsed realtime
 * plus the lifetime, and isExpired checks that same clock against the deadline.
 */
package app.ads;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.internal.ads.zzfwb;

public final class ExpiringValue {
    public final zzfwb future;
    public final Clock clock;
    public final long expiryTime;

    public ExpiringValue(zzfwb future, long lifetime, Clock clock) {
        this.future = future;
        this.clock = clock;
        // Example: created at elapsed time 1000 with lifetime 500 gives 1500, so isExpired is
        // false at 1500 and true from 1501.
        this.expiryTime = clock.elapsedRealtime() + lifetime;
    }

    public final boolean isExpired() {
        return this.expiryTime < this.clock.elapsedRealtime();
    }
}
