/*
 * Bridges zzhf callbacks to a zzci delegate, passing origin, name, bundle and timestamp straight
 * through on each while__4 call.
 */
package app.analytics4;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzci;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzge;
import com.google.android.gms.measurement.internal.zzhf;

public final class EventListenerAdapter implements zzhf {

    public final AppMeasurementDynamiteService service;
    public final zzci delegate;

    public EventListenerAdapter(AppMeasurementDynamiteService service, zzci delegate) {
        this.service = service;
        this.delegate = delegate;
    }

    @Override
    public final void while__4(String origin, String name, Bundle bundle, long timestamp) {
        // Only RemoteException is caught; it is logged with the message "Event listener threw
        // exception" and is not propagated.
        try {
            this.delegate.while__4(origin, name, bundle, timestamp);

        } catch (RemoteException remoteException) {
            zzge logger = this.service.b;
            // With no b present, the failure is swallowed silently.
            if (logger != null) {
                logger.double__3().finally__3().while__5("Event listener threw exception", remoteException);
            }
        }
    }

}
