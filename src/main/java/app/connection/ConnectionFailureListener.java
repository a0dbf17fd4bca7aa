/*
 * Turns any connection failure into a completed status result. The ConnectionResult is not
 * inspected, and the stored StatusPendingResult gets a new Status with code 8 through while__14,
 * so every failure, whatever its error code, produces the same status.
 */
package app.connection;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.StatusPendingResult;
import com.google.android.gms.common.api.internal.zabe;

public final class ConnectionFailureListener implements GoogleApiClient.OnConnectionFailedListener {
    public final StatusPendingResult pendingResult;

    public ConnectionFailureListener(zabe manager, StatusPendingResult pendingResult) {
        this.pendingResult = pendingResult;
    }

    @Override
    public final void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        this.pendingResult.while__14(new Status(8));
    }
}
