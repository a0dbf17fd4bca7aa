/*
 * Runnable that keeps a Bundle, two zziq values and a timestamp for one zziy service. When run, it
 * passes them to the static zziy.while__10 in the order service, params, first, second, timestamp.
 */
package app.analytics4;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zziq;
import com.google.android.gms.measurement.internal.zziy;

public final class EventDispatchTask
        implements Runnable {
    public final Bundle params;
    public final zziq firstEvent;
    public final zziq secondEvent;
    public final long timestamp;
    public final zziy service;

    @Override
    public final void run() {
        zziy.while__10(
                this.service,
                this.params,
                this.firstEvent,
                this.secondEvent,
                this.timestamp);
    }

    /**
     * The Bundle is kept by reference, so edits made to it before run executes reach
     * zziy.while__10.
     */
    public EventDispatchTask(zziy paramzziy, Bundle paramBundle, zziq paramzziq1, zziq paramzziq2, long paramLong) {
        this.service = paramzziy;
        this.params = paramBundle;
        this.firstEvent = paramzziq1;
        this.secondEvent = paramzziq2;
        this.timestamp = paramLong;
    }
}
