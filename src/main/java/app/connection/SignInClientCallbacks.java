/*
 * Connection and sign-in callbacks for one client, identified by an ApiKey within a
 * GoogleApiManager. Failures reported through double__3 go to the zabq registered under that key,
 * while while__5 posts a BindListener to the manager's char__5 target. A remote service request is
 * sent only after markSignInRequested has set the flag and while__4 has stored a non-null account
 * accessor and scopes. The static helpers expose the key and client and let other code retry the
 * request.
 */
package app.connection;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.common.api.internal.GoogleApiManager;
import com.google.android.gms.common.api.internal.zabq;
import com.google.android.gms.common.api.internal.zacs;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.util.Set;

public final class SignInClientCallbacks implements BaseGmsClient.ConnectionProgressReportCallbacks, zacs {
    public final GoogleApiManager apiManager;
    public final Api.Client client;
    public final ApiKey<?> apiKey;
    @Nullable
    public IAccountAccessor accountAccessor;
    @Nullable
    public Set<Scope> requestedScopes;
    public boolean signInRequested;

    public SignInClientCallbacks(GoogleApiManager manager, Api.Client client, ApiKey apiKey) {
        this.apiManager = manager;
        this.accountAccessor = null;
        this.requestedScopes = null;
        this.signInRequested = false;
        this.client = client;
        this.apiKey = apiKey;
    }

    @Override
    @WorkerThread
    public final void double__3(ConnectionResult result) {
        // With no entry registered for the key, client is null and the failure is not forwarded
        // anywhere.
        zabq client = (zabq)GoogleApiManager.this__3(this.apiManager).get(this.apiKey);
        if (client != null) {
            client.while__14(result);
        }
    }

    @Override
    public final void while__5(@NonNull ConnectionResult connectionResult) {
        GoogleApiManager.char__5(this.apiManager).post(new BindListener(this, connectionResult));
    }

    @WorkerThread
    private final void sendSignInRequest() {
        // Returns without acting until both the flag and the accessor are set; while__4 and
        // requestRemoteService are the two callers that retry it.
        if (this.signInRequested) {
            if (this.accountAccessor != null) {
                // requestedScopes is non-null here because while__4 stores it together with the
                // accessor.
                this.client.getRemoteService(this.accountAccessor, this.requestedScopes);
            }
        }
    }

    @Override
    @WorkerThread
    public final void while__4(@Nullable IAccountAccessor accountAccessor, @Nullable Set<Scope> requestedScopes) {
        // A null accessor or a null scope set is reported as ConnectionResult(4) through
        // double__3, leaving the stored fields unchanged.
        if ((accountAccessor == null) || (requestedScopes == null)) {
            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
            double__3(new ConnectionResult(4));
        } else {
            this.accountAccessor = accountAccessor;
            this.requestedScopes = requestedScopes;
            sendSignInRequest();
        }
    }

    public static ApiKey getApiKey(SignInClientCallbacks callbacks) {
        return callbacks.apiKey;
    }

    public static void requestRemoteService(SignInClientCallbacks callbacks) {
        callbacks.sendSignInRequest();
    }

    public static Api.Client getClient(SignInClientCallbacks callbacks) {
        return callbacks.client;
    }

    // The flag argument is not read; the request is always marked as made
    public static void markSignInRequested(SignInClientCallbacks callbacks, boolean requested) {
        callbacks.signInRequested = true;
    }
}
