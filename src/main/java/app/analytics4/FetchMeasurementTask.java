/*
 * Runnable that, when run, hands its AtomicReference and flag to while__20 on the object from the
 * owner's while__4.protected__2(). The creator of the task holds the same reference object.
 */
package app.analytics4;

import com.google.android.gms.measurement.internal.zzij;

import java.util.concurrent.atomic.AtomicReference;

public final class FetchMeasurementTask implements Runnable {

    public final zzij owner;
    public final AtomicReference result;
    public final boolean flag;

    public FetchMeasurementTask(zzij owner, AtomicReference result, boolean flag) {
        this.owner = owner;
        this.result = result;
        this.flag = flag;
    }

    @Override
    public final void run() {
        this.owner.while__4.protected__2().while__20(this.result, this.flag);
    }
}
