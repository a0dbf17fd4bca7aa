/*
 * Defers a conditional user property update: run() passes the stored Bundle and the inherited
 * timestamp, not elapsedTimestamp, to setConditionalUserProperty on the object zzee.double__9
 * returns for the service.
 */
package app.analytics3;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzee;

public final class SetConditionalUserPropertyTask extends MeasurementTask {
    public final Bundle parameters;
    public final zzee service;

    public SetConditionalUserPropertyTask(zzee service, Bundle bundle) {
        super(service, true);
        this.service = service;
        this.parameters = bundle;
    }

    @Override
    public final void run() throws RemoteException {
        Preconditions.checkNotNull(zzee.double__9(this.service)).setConditionalUserProperty(this.parameters, this.timestamp);
    }
}
