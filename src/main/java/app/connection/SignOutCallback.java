/*
 * On sign-out, posts a SignOutRunnable built from this callback to the handler from
 * GoogleApiManager.char__5 for the manager's field n, so the follow-up runs there rather than on
 * the caller's thread.
 */
package app.connection;

import com.google.android.gms.common.api.internal.GoogleApiManager;
import com.google.android.gms.common.api.internal.zabq;
import com.google.android.gms.common.internal.BaseGmsClient;

public final class SignOutCallback implements BaseGmsClient.SignOutCallbacks {
    public final zabq apiManager;

    public SignOutCallback(zabq apiManager) {
        this.apiManager = apiManager;
    }

    @Override
    public final void while__4() {
        GoogleApiManager.char__5(this.apiManager.n).post(new SignOutRunnable(this));
    }
}
