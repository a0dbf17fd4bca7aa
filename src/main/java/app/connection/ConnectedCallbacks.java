/*
 * Connection callbacks that, once connected, pass the client, the stored pending result and a true
 * flag to zabe.while__23. Suspension is ignored.
 */
package app.connection;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.StatusPendingResult;
import com.google.android.gms.common.api.internal.zabe;
import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.atomic.AtomicReference;

public final class ConnectedCallbacks implements GoogleApiClient.ConnectionCallbacks {
    public final zabe manager;
    public final AtomicReference clientRef;
    public final StatusPendingResult pendingResult;

    public ConnectedCallbacks(zabe manager, AtomicReference clientRef, StatusPendingResult pendingResult) {
        this.manager = manager;
        this.clientRef = clientRef;
        this.pendingResult = pendingResult;
    }

    @Override
    public final void onConnectionSuspended(int cause) {
    }

    /**
     * The client is read from the AtomicReference when the callback fires, not at construction, so
     * the reference can be filled after this object is created. Preconditions.while__7 is applied
     * to that value before it is used.
     */
    @Override
    public final void onConnected(@Nullable Bundle bundle) {
        GoogleApiClient client = (GoogleApiClient) Preconditions.while__7((GoogleApiClient) this.clientRef.get());
        zabe.while__23(this.manager, client, this.pendingResult, true);
    }
}
