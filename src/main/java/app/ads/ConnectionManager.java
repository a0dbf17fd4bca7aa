/*
 * Makes one connection through a zzfka client, sends one zzfjy request built from the config, and
 * then disconnects. connect() starts the attempt, and the client calls back into this object.
 * onConnected sends the request and always disconnects afterward, even if the send throws. Both
 * flags and every client call are guarded by the lock, so concurrent connect and callback calls
 * see consistent state.
 */
package app.ads;

import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.internal.ads.zzfju;
import com.google.android.gms.internal.ads.zzfjy;
import com.google.android.gms.internal.ads.zzfka;

public final class ConnectionManager implements BaseGmsClient.BaseConnectionCallbacks, BaseGmsClient.BaseOnConnectionFailedListener {
    public final Object lock = new Object();
    public final zzfju config;
    public final zzfka client;

    /**
     * Set once and never cleared, so later connect() calls do nothing, even after a failure or a
     * suspension.
     */
    public boolean connectRequested = false;
    /**
     * Guards against a repeated onConnected callback sending the request a second time.
     */
    public boolean connected = false;

    private void disconnectQuietly() {
        synchronized (this.lock) {
            // Disconnects only when a connection exists or is still forming.
            if (this.client.isConnected() || this.client.isConnecting()) {
                this.client.disconnect();
            }

            // Pushes any binder commands still queued on this thread to the driver before the lock
            // is released.
            Binder.flushPendingCommands();
        }
    }

    public ConnectionManager(@NonNull Context context,
                             @NonNull Looper looper,
                             @NonNull zzfju config) {
        this.config = config;
        this.client = new zzfka(context, looper, this, this, 12800000);
    }

    public final void connect() {
        synchronized (this.lock) {
            if (!connectRequested) {
                connectRequested = true;
                client.checkAvailabilityAndConnect();
            }
        }
    }

    @Override
    public final void onConnected(@Nullable Bundle connectionHint) {
        synchronized (this.lock) {
            if (connected) return;
            connected = true;

            // Send errors are swallowed; the finally block disconnects whether or not the call
            // succeeded.
            try {
                this.client.public__4().while__6(new zzfjy(this.config.long__3()));
            } catch (Exception ignored) {
            } finally {
                this.disconnectQuietly();
            }
        }
    }

    /**
     * Suspension and failure are no-ops, and because connectRequested stays true, there is no
     * retry.
     */
    @Override
    public final void onConnectionSuspended(int cause) {}

    @Override
    public final void onConnectionFailed(@NonNull ConnectionResult result) {}
}
