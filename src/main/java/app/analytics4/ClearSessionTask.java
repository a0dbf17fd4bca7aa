/*
 * Runnable that hands its stored timeout to service.while__4.throws__3().while__7 and then clears
 * the service's public__4 field to null, in that order.
 */
package app.analytics4;

import com.google.android.gms.measurement.internal.zziy;

public final class ClearSessionTask implements Runnable {

    public final zziy service;
    public final long timeout;

    public ClearSessionTask(zziy paramzziy, long paramLong) {
        this.service = paramzziy;
        this.timeout = paramLong;
    }

    @Override
    public final void run() {
        this.service.while__4.throws__3().while__7(this.timeout);

        this.service.public__4 = null;
    }
}
