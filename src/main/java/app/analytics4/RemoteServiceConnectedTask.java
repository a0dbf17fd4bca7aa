/*
 * Runnable that, while holding the connection's lock, calls zzjx.while__6(connection, false). If
 * connection.d.throws__3() is true it stops there; otherwise it logs "Connected to remote service"
 * and hands the zzek service to connection.d.while__12.
 */
package app.analytics4;

import com.google.android.gms.measurement.internal.zzek;
import com.google.android.gms.measurement.internal.zzjx;

public final class RemoteServiceConnectedTask implements Runnable {
    public final zzjx connection;
    public final zzek service;

    @Override
    public final void run() {

        // The whole sequence runs under one lock on the connection object, so it cannot interleave
        // with other blocks synchronized on that same connection.
        synchronized (this.connection) {
            zzjx.while__6(this.connection, false);
            if (this.connection.d.throws__3()) {
                return;
            }

            this.connection.d.while__4.double__3().static__3().while__4(
                    "Connected to remote service");
            this.connection.d.while__12(this.service);
            return;
        }


    }

    public RemoteServiceConnectedTask(zzjx paramzzjx, zzek paramzzek) {
        this.connection = paramzzjx;
        this.service = paramzzek;
    }
}
