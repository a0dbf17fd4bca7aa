/*
 * Adapts a zzci delegate to the zzhe interface. Each while__4 call is forwarded with its origin,
 * name, bundle and timestamp unchanged.
 */
package app.analytics4;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzci;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzge;
import com.google.android.gms.measurement.internal.zzhe;

public final class EventInterceptorAdapter implements zzhe {

    public final AppMeasurementDynamiteService service;
    public final zzci delegate;

    public EventInterceptorAdapter(AppMeasurementDynamiteService service, zzci delegate) {
        this.service = service;
        this.delegate = delegate;
    }

    @Override
    public final void while__4(String origin, String name, Bundle bundle, long timestamp) {
        // A RemoteException from the delegate is caught and logged instead of rethrown, so it
        // never reaches the caller of while__4.
        try {
            this.delegate.while__4(origin, name, bundle, timestamp);

        } catch (RemoteException remoteException) {
            zzge services = this.service.b;
            // When b is null the exception is dropped with no log entry at all.
            if (services != null) {
                services.double__3().finally__3().while__5("Event interceptor threw exception", remoteException);
            }
        }
    }
}
