/*
 * Runnable that passes its EventInterceptorAdapter to strictfp__2().while__19, reached through the
 * b field of the AppMeasurementDynamiteService it was given.
 */
package app.analytics4;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class ListenerRemovalTask implements Runnable {
    public final AppMeasurementDynamiteService service;
    public final EventInterceptorAdapter listener;

    public ListenerRemovalTask(AppMeasurementDynamiteService service, EventInterceptorAdapter listener) {
        this.service = service;
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.service.b.strictfp__2().while__19(this.listener);
    }
}
