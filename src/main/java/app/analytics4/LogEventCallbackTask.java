/*
 * Runnable that forwards a zzcf callback, an origin string and a name string, in that argument
 * order, to while__18 on the object returned by protected__2 of the service's b member.
 */
package app.analytics4;

import com.google.android.gms.internal.measurement.zzcf;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class LogEventCallbackTask implements Runnable {

    public final AppMeasurementDynamiteService service;
    public final zzcf callback;
    public final String origin;
    public final String name;

    public LogEventCallbackTask(AppMeasurementDynamiteService service, zzcf callback, String origin, String name) {
        this.service = service;
        this.callback = callback;
        this.origin = origin;
        this.name = name;
    }

    @Override
    public final void run() {
        this.service.b.protected__2().while__18(this.callback, this.origin, this.name);
    }
}
