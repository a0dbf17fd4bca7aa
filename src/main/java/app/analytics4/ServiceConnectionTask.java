/*
 * Runnable that first calls the static zzge.while__5 with the service and the zzhh request, then
 * calls the service's while__8 with the request's else__4 value, in that order.
 */
package app.analytics4;

import com.google.android.gms.measurement.internal.zzge;
import com.google.android.gms.measurement.internal.zzhh;

public final class ServiceConnectionTask
implements Runnable {
    public final zzge service;
    public final zzhh request;

    public ServiceConnectionTask(zzge service, zzhh request) {
        this.service = service;
        this.request = request;
    }

    @Override
    public final void run() {
        zzge.while__5(this.service, this.request);
        this.service.while__8(this.request.else__4);
    }
}
