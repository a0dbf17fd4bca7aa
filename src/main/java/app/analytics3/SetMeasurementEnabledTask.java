/*
 * Defers a change to whether measurement is enabled, and picks between two service calls based on
 * the stored Boolean.
 */
package app.analytics3;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzee;

public final class SetMeasurementEnabledTask extends MeasurementTask {
    public final Boolean enabled;
    public final zzee service;

    public SetMeasurementEnabledTask(zzee service, Boolean bool) {
        super(service, true);
        this.service = service;
        this.enabled = bool;
    }

    @Override
    public final void run() throws RemoteException {
        // A non-null value sets the flag explicitly along with the inherited timestamp, while null
        // clears the setting through clearMeasurementEnabled.
        if (this.enabled != null) {
            Preconditions.checkNotNull(zzee.double__9(this.service)).setMeasurementEnabled(this.enabled.booleanValue(), this.timestamp);
        } else {
            Preconditions.checkNotNull(zzee.double__9(this.service)).clearMeasurementEnabled(this.timestamp);
        }
    }
}
