/*
 * Captures a dynamite service, a zzcf callback, a zzaw value and an origin string at construction.
 * When run, it forwards the callback, the zzaw value and the origin unchanged to while__6 on the
 * object returned by protected__2 of the service's b member.
 */
package app.analytics4;

import com.google.android.gms.internal.measurement.zzcf;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzaw;

public final class ConditionalPropertyTask implements Runnable {

    public final AppMeasurementDynamiteService service;
    public final zzcf callback;
    public final zzaw conditionalProperty;
    public final String origin;

    public ConditionalPropertyTask(AppMeasurementDynamiteService service, zzcf callback, zzaw conditionalProperty, String origin) {
        this.service = service;
        this.callback = callback;
        this.conditionalProperty = conditionalProperty;
        this.origin = origin;
    }

    @Override
    public final void run() {
        this.service.b.protected__2().while__6(this.callback, this.conditionalProperty, this.origin);
    }
}
