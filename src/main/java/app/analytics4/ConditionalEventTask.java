/*
 * Runnable that holds two zziq values, a timestamp and a deferred flag for one zziy service. When
 * run, it passes them all to the static zziy.while__18 together with a trailing null.
 */
package app.analytics4;

import com.google.android.gms.measurement.internal.zziq;
import com.google.android.gms.measurement.internal.zziy;

public final class ConditionalEventTask
        implements Runnable {
    public final boolean deferred;
    public final zziq firstEvent;
    public final zziq secondEvent;
    public final long timestamp;
    public final zziy service;

    @Override
    public final void run() {
        // Argument order differs from the constructor's: the deferred flag comes after the
        // timestamp, and null fills the last position.
        zziy.while__18(
                this.service,
                this.firstEvent,
                this.secondEvent,
                this.timestamp,
                this.deferred,
                null);
    }

    public ConditionalEventTask(zziy paramzziy, zziq paramzziq1, zziq paramzziq2, long paramLong, boolean paramBoolean) {
        this.service = paramzziy;
        this.firstEvent = paramzziq1;
        this.secondEvent = paramzziq2;
        this.timestamp = paramLong;
        this.deferred = paramBoolean;
    }
}
