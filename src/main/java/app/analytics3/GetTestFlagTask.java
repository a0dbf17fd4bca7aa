/*
 * Measurement task that requests the test flag numbered flagId. execute passes the zzbz callback
 * and the ID to getTestFlag, while notifyCallback gives the callback null instead.
 */
package app.analytics3;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzbz;
import com.google.android.gms.internal.measurement.zzee;

public final class GetTestFlagTask extends MeasurementTask {
    public final zzbz callback;
    public final int flagId;
    public final zzee measurement;

    public GetTestFlagTask(zzee measurement, zzbz callback, int flagId) {
        super(measurement, true);
        this.measurement = measurement;
        this.callback = callback;
        this.flagId = flagId;
    }

    @Override
    public final void notifyCallback() {
        this.callback.double__3(null);
    }

    @Override
    public final void execute() throws RemoteException {
        // Throws NullPointerException before any call when zzee.double__9 returns null.
        Preconditions.checkNotNull(zzee.double__9(measurement)).getTestFlag(callback, flagId);
    }
}
