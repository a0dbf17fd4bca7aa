/*
 * Defers installing an event interceptor: run() passes the stored EventForwarder to
 * setEventInterceptor on the object zzee.double__9 returns for the service, with no timestamp.
 */
package app.analytics3;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzee;

public final class SetEventInterceptorTask extends MeasurementTask {
    public final EventForwarder interceptor;
    public final zzee service;

    public SetEventInterceptorTask(zzee service, EventForwarder eventForwarder) {
        super(service, true);
        this.service = service;
        this.interceptor = eventForwarder;
    }

    @Override
    public final void run() throws RemoteException {
        Preconditions.checkNotNull(zzee.double__9(this.service)).setEventInterceptor(this.interceptor);
    }
}
