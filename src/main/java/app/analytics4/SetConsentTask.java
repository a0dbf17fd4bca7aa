/*
 * Defers a call to while__21 on the object from protected__2 of the service's b member. It passes
 * the stored callback, name, origin and flag in that order, all captured unchanged at
 * construction.
 */
package app.analytics4;

import com.google.android.gms.internal.measurement.zzcf;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class SetConsentTask implements Runnable {

    public final AppMeasurementDynamiteService service;
    public final zzcf callback;
    public final String name;
    public final String origin;
    public final boolean flag;

    public SetConsentTask(AppMeasurementDynamiteService service, zzcf callback, String name, String origin, boolean flag) {
        this.service = service;
        this.callback = callback;
        this.name = name;
        this.origin = origin;
        this.flag = flag;
    }

    @Override
    public final void run() {
        this.service.b.protected__2().while__21(this.callback, this.name, this.origin, this.flag);
    }
}
