/*
 * Measurement task that sends a health-data entry through logHealthData. The constructor keeps
 * only the event name and the value, and super receives false where the other tasks here pass
 * true.
 */
package app.analytics3;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.measurement.zzee;

public final class LogHealthDataTask extends MeasurementTask {
    public final zzee measurement;
    public final String eventName;
    public final Object value;

    public LogHealthDataTask(zzee measurement, boolean offline, int type,
                      String eventName, Object value, Object oldValue, Object newValue) {
        super(measurement, false);
        this.measurement = measurement;
        this.eventName = eventName;
        this.value = value;
    }

    @Override
    public final void execute() throws RemoteException {
        // Always sends 5 as the first argument, together with the value wrapped with ObjectWrapper
        // and two wrapped nulls.
        Preconditions.checkNotNull(zzee.double__9(measurement)).logHealthData(5, eventName, ObjectWrapper.wrap(value),
                ObjectWrapper.wrap(null), ObjectWrapper.wrap(null));
    }
}
