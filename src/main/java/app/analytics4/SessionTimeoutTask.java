/*
 * Runnable that writes its stored millisecond value through abstract__2().void__3.while__5 on the
 * service's while__4 object. It then logs "Session timeout duration set" with that same value.
 */
package app.analytics4;

import com.google.android.gms.measurement.internal.zzij;

public final class SessionTimeoutTask implements Runnable {

    public final long timeoutMillis;
    public final zzij service;

    public SessionTimeoutTask(zzij paramzzij, long paramLong) {
        this.service = paramzzij;
        this.timeoutMillis = paramLong;
    }

    @Override
    public final void run() {
        this.service.while__4.abstract__2().void__3.while__5(
                this.timeoutMillis);
        this.service.while__4.double__3().static__3().while__5(
                "Session timeout duration set", this.timeoutMillis);
    }
}
