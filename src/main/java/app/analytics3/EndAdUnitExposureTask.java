/*
 * Defers an end-of-ad-unit-exposure report: run() calls endAdUnitExposure with the stored ad unit
 * id and the inherited elapsedTimestamp on the object zzee.double__9 returns for the constructor's
 * service.
 */
package app.analytics3;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzee;

public final class EndAdUnitExposureTask extends MeasurementTask {
    public final String adUnitId;
    public final zzee service;

    public EndAdUnitExposureTask(zzee service, String str) {
        super(service, true);
        this.service = service;
        this.adUnitId = str;
    }

    @Override
    public final void run() throws RemoteException {
        Preconditions.checkNotNull(zzee.double__9(this.service)).endAdUnitExposure(this.adUnitId, this.elapsedTimestamp);
    }
}
