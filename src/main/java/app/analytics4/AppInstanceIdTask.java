/*
 * Callable that yields a value for a zzq request only when analytics storage is allowed, and
 * returns null otherwise.
 */
package app.analytics4;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzah;
import com.google.android.gms.measurement.internal.zzai;
import com.google.android.gms.measurement.internal.zzlf;
import com.google.android.gms.measurement.internal.zzq;

import java.util.concurrent.Callable;

public final class AppInstanceIdTask implements Callable {
    public final zzlf service;
    public final zzq request;

    public AppInstanceIdTask(zzlf service, zzq request) {
        this.service = service;
        this.request = request;
    }

    @Override
    public final Object call() throws Exception {
        zzlf service = this.service;
        zzq request = this.request;
        // Both checks must grant ANALYTICS_STORAGE: the one from while__24 on request.b, which
        // must be non-null or checkNotNull throws, and the one that zzai.while__5 builds from
        // request.w. If either denies it, call logs the denial and returns null.
        if (!service.while__24(Preconditions.checkNotNull(request.b)).while__8(zzah.ANALYTICS_STORAGE) || !zzai.while__5(request.w).while__8(zzah.ANALYTICS_STORAGE)) {
            this.service.double__3().extends__3().while__4("Analytics storage consent denied. Returning null app instance id");
            return null;
        }
        return this.service.import__5(this.request).transient__2();
    }
}
