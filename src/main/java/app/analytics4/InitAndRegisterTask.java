/*
 * When run, calls while__16 on the object from implements__2 of the service's b member, passing
 * the callback and the value that goto__4 on that same b returns.
 */
package app.analytics4;

import com.google.android.gms.internal.measurement.zzcf;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class InitAndRegisterTask implements Runnable {

    public final AppMeasurementDynamiteService service;
    public final zzcf callback;

    public InitAndRegisterTask(AppMeasurementDynamiteService service, zzcf callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.service.b.implements__2().while__16(this.callback, this.service.b.goto__4());
    }
}
