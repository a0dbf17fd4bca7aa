/*
 * Receives service-binding reports for one Api of a zaaw client. On the client's handler thread
 * and under its lock, it records failures and may advance the client through zaaw.this__3.
 */
package app.connection;

import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.Preconditions;

import java.lang.ref.WeakReference;

public final class ServiceBindingCallback implements BaseGmsClient.ConnectionProgressReportCallbacks {
    /**
     * The client is held weakly, so a pending callback does not keep it reachable, and once it has
     * been collected, reports are dropped.
     */
    public final WeakReference<zaaw> apiClientRef;
    public final Api<?> api;
    public final boolean retryOnFailure;

    public ServiceBindingCallback(zaaw apiClient, Api<?> api, boolean retryOnFailure) {
        this.apiClientRef = new WeakReference<>(apiClient);
        this.api = api;
        this.retryOnFailure = retryOnFailure;
    }

    @Override
    public final void while__5(@NonNull ConnectionResult result) {
        zaaw apiClient = (zaaw) this.apiClientRef.get();
        if (apiClient != null) {
            // Preconditions.double__6 fails unless the current Looper is the one from char__4 of
            // the client's field o.
            Preconditions.double__6(Looper.myLooper() == zaaw.import__4(apiClient).o.char__4(), "onReportServiceBinding must be called on the GoogleApiClient handler thread");
            zaaw.goto__5(apiClient).lock();
            try {
                // Work happens only when zaaw.while__15(apiClient, 0) returns true. A result that
                // fails new__2 goes to zaaw.while__14 with this Api and the retry flag, and
                // zaaw.this__3 runs whenever break__3 then holds, whether or not a failure was
                // recorded.
                if (zaaw.while__15(apiClient, 0)) {
                    if (!result.new__2()) {
                        zaaw.while__14(apiClient, result, this.api, this.retryOnFailure);
                    }
                    if (zaaw.break__3(apiClient)) {
                        zaaw.this__3(apiClient);
                    }
                }
            } finally {
                zaaw.goto__5(apiClient).unlock();
            }
        }
    }

    public static boolean getRetryOnFailure(ServiceBindingCallback instance) {
        return instance.retryOnFailure;
    }
}
