/*
 * Runnable that, under the connection's lock, calls zzjx.while__6(connection, false) and returns
 * early when connection.d.throws__3() is true. Otherwise it logs "Connected to service" through
 * the extends__3() logger and passes the zzek service to connection.d.while__12.
 */
package app.analytics4;

import com.google.android.gms.measurement.internal.zzek;
import com.google.android.gms.measurement.internal.zzjx;

public final class ServiceConnectedTask implements Runnable {
    public final zzjx connection;
    public final zzek service;

    @Override
    public final void run() {

        synchronized (this.connection) {
            zzjx.while__6(this.connection, false);
            if (this.connection.d.throws__3()) {
                return;
            }

            this.connection.d.while__4.double__3().extends__3().while__4(
                    "Connected to service");
            this.connection.d.while__12(this.service);
            return;
        }


    }

    public ServiceConnectedTask(zzjx paramzzjx, zzek paramzzek) {
        this.connection = paramzzjx;
        this.service = paramzzek;
    }
}
