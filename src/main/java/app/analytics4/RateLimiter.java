package app.analytics4;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzfs;
import com.google.android.gms.internal.measurement.zzgc;
import com.google.android.gms.measurement.internal.zzeh;
import com.google.android.gms.measurement.internal.zzlb;
import com.google.android.gms.measurement.internal.zzlf;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects events of the same hour into a batch bounded by total size and count.
 */
public final class RateLimiter {
    public final zzlf clock;
    public List events;
    public long totalSize;
    public List timestamps;
    public zzgc config;

    /**
     * Only the clock is kept. Both lists start null and are created on the first tryAddEvent.
     */
    public RateLimiter(zzlf paramzzlf, zzlb paramzzlb) {
        this.clock = paramzzlf;
    }

    /**
     * Adds the event unless it falls in another hour than the batch or would exceed the size limit.
     * Returns true if the event was added and the batch is still below the count limit.
     */
    public final boolean tryAddEvent(long paramLong, zzfs paramzzfs) {
        Preconditions.checkNotNull(paramzzfs);
        if (this.events == null) {
            this.events = new ArrayList();
        }
        if (this.timestamps == null) {
            this.timestamps = new ArrayList();
        }
        // A batch holds one hour bucket only. An event from any other hour than the first stored
        // event is refused without changing state.
        if ((!this.events.isEmpty()) && (getAgeInHours((zzfs) this.events.get(0)) !=
                getAgeInHours(paramzzfs))) {
            return false;
        }
        long l = this.totalSize + paramzzfs.native__3();
        this.clock.switch__3();
        // The size limit is exclusive: with a limit of 100, totals 40 + 60 are refused. A limit of
        // 0 or less admits nothing.
        if (l >= Math.max(0, ((Integer) zzeh.this__3.while__4(null)).intValue())) {
            return false;
        }
        this.totalSize = l;
        this.events.add(paramzzfs);
        // timestamps runs parallel to events: one entry per accepted event, in the same order.
        this.timestamps.add(paramLong);
        int i = this.events.size();
        this.clock.switch__3();
        // At this point the event is already stored. False here means the batch has reached its
        // count limit, which is at least 1.
        return i < Math.max(1, ((Integer) zzeh.void__3.while__4(null)).intValue());
    }

    public static final long getAgeInHours(zzfs paramzzfs) {
        // Integer division truncates to whole hours: 7,199,999 ms gives 1, and 7,200,000 gives 2.
        return paramzzfs.switch__3() / 1000L / 60L / 60L;
    }
}
