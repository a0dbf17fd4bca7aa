/*
 * Runs a deferred measurement task that reports the start of an exposure for one ad unit. The
 * report is stamped with the inherited creationTimestamp and sent through the object that
 * zzee.double__9 returns for the stored client.
 */
package app.analytics3;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzee;

public final class AdUnitExposureTask extends MeasurementTask {
    public final String adUnitId;
    public final zzee exposureClient;

    public AdUnitExposureTask(zzee client, String adUnitId) {
        super(client, true);
        this.exposureClient = client;
        this.adUnitId = adUnitId;
    }

    @Override // app.analytics3.MeasurementTask
    public final void run() throws RemoteException {
        // checkNotNull throws if double__9 yields null, so the call fails instead of being
        // skipped; a RemoteException from the remote call reaches the caller of run.
        Preconditions.checkNotNull(zzee.double__9(this.exposureClient)).beginAdUnitExposure(this.adUnitId, this.creationTimestamp);
    }
}
