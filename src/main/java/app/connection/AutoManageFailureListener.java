/*
 * Logs each connection failure reported by a GoogleApiClient under the AutoManageHelper tag, then
 * hands it to double__4 on the zak manager together with the clientId fixed at construction. All
 * four fields are public and set only in the constructor.
 */
package app.connection;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.zak;

public final class AutoManageFailureListener
        implements GoogleApiClient.OnConnectionFailedListener {
    public final zak manager;
    public final int clientId;
    public final GoogleApiClient client;
    @Nullable
    public final GoogleApiClient.OnConnectionFailedListener delegateListener;

    @Override
    public final void onConnectionFailed(@NonNull ConnectionResult result) {
        // String.valueOf turns a null result into the text null instead of throwing, so building
        // the log message cannot fail before the manager call.
        String resultText = String.valueOf(result);
        Log.d("AutoManageHelper", "beginFailureResolution for ".concat(String.valueOf(resultText)));
        this.manager.double__4(result, this.clientId);
    }

    public AutoManageFailureListener(zak manager, int clientId, @Nullable GoogleApiClient client, GoogleApiClient.OnConnectionFailedListener delegateListener) {
        this.manager = manager;
        this.clientId = clientId;
        this.client = client;
        this.delegateListener = delegateListener;
    }
}
