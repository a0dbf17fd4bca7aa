/*
 * Runnable that recomputes the service's public__4 field by calling the static zziy.while__16 on
 * that same service.
 */
package app.analytics4;

import com.google.android.gms.measurement.internal.zziy;

public final class ConnectionRefreshTask implements Runnable {

    public final zziy service;

    public ConnectionRefreshTask(zziy paramzziy) {
        this.service = paramzziy;
    }

    @Override
    public final void run() {
        zziy service = this.service;

        service.public__4 = zziy.while__16(service);
    }
}
