/*
 * A zabw callback that holds its zabe only weakly, so it does not keep the client alive. Its
 * while__4 calls zabe.double__10 only if the client has not been collected.
 */
package app.connection;

import com.google.android.gms.common.api.internal.zabe;
import com.google.android.gms.common.api.internal.zabw;

import java.lang.ref.WeakReference;

public final class WeakClientTask
        extends zabw {
    public final WeakReference<zabe> clientRef;

    public WeakClientTask(zabe client) {
        this.clientRef = new WeakReference<>(client);
    }

    @Override
    public final void while__4() {
        zabe client = this.clientRef.get();
        if (client == null) {
            return;
        }
        zabe.double__10(client);
    }
}
