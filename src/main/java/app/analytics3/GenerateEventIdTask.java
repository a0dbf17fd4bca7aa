/*
 * Measurement task that requests an event ID. execute asks for one and has the answer delivered to
 * the zzbz callback, while notifyCallback sends that callback null instead.
 */
package app.analytics3;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzbz;
import com.google.android.gms.internal.measurement.zzee;

public final class GenerateEventIdTask extends MeasurementTask {
    public final zzbz callback;
    public final zzee measurement;

    public GenerateEventIdTask(zzee measurement, zzbz callback) {
        super(measurement, true);
        this.measurement = measurement;
        this.callback = callback;
    }

    @Override
    public final void notifyCallback() {
        this.callback.double__3(null);
    }

    @Override
    public final void execute() throws RemoteException {
        // Preconditions.checkNotNull throws NullPointerException when zzee.double__9 yields null,
        // so no call is made without a target.
        Preconditions.checkNotNull(zzee.double__9(measurement)).generateEventId(callback);
    }
}
