/*
 * Bounded first-in, first-out queue of zzfbv entries, where each entry expires once timeoutMillis
 * have passed since its native__3 stamp on the zzt.zzB() clock. Every call to size, poll and offer
 * first drops expired entries from the head. Poll and offer also record an access on the
 * SlidingWindowClock, which is told of each expiry and of each entry taken.
 */
package app.ads;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzfbv;
import com.google.android.gms.internal.ads.zzfcj;

import java.util.LinkedList;

public final class TimedQueue {
    public final int maxSize;
    public final int timeoutMillis;
    public final SlidingWindowClock clock;
    public final LinkedList entries = new LinkedList();

    public TimedQueue(int maxSize, int timeoutMillis) {
        this.maxSize = maxSize;
        this.timeoutMillis = timeoutMillis;
        this.clock = new SlidingWindowClock();
    }

    private final void evictExpired() {
        while (!this.entries.isEmpty()) {
            zzfbv first = (zzfbv) this.entries.getFirst();
            // The scan stops at the first entry that has not expired, so entries behind it stay
            // even if they are older. For example, with a timeout of 1000, an entry stamped 500 is
            // dropped once the clock reads 1500.
            if (zzt.zzB().while__4() - first.native__3 < this.timeoutMillis) {
                return;
            }
            this.clock.onEntryExpired();
            this.entries.remove();
        }
    }

    public final zzfcj getSignalSource() {
        return this.clock.getSignalSource();
    }

    public final int size() {
        evictExpired();
        return this.entries.size();
    }

    public final String getToken() {
        return this.clock.getToken();
    }

    @Nullable
    public final zzfbv poll() {
        this.clock.onAccess();
        evictExpired();
        if (this.entries.isEmpty()) {
            return null;
        }
        zzfbv entry = (zzfbv) this.entries.remove();
        if (entry != null) {
            this.clock.onEntryTaken();
        }
        return entry;
    }

    public final boolean offer(zzfbv entry) {
        this.clock.onAccess();
        evictExpired();
        // A full queue rejects the entry instead of displacing an older one, and with a maxSize of
        // 0 every offer fails.
        if (this.entries.size() == this.maxSize) {
            return false;
        }
        this.entries.add(entry);
        return true;
    }

    public final long getLastAccessTime() {
        return this.clock.getLastAccessTime();
    }

    public final long getCreationTime() {
        return this.clock.getCreationTime();
    }

    public final int getWindow() {
        return this.clock.getWindow();
    }
}
