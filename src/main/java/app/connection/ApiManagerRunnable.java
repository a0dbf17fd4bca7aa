/*
 * Wraps one zabq so that calling zabq.import__5 on it can be queued anywhere a Runnable is
 * accepted.
 */
package app.connection;

import com.google.android.gms.common.api.internal.zabq;

public final class ApiManagerRunnable implements Runnable {
    public final zabq apiManager;

    public ApiManagerRunnable(zabq apiManager) {
        this.apiManager = apiManager;
    }

    @Override
    public final void run() {
        zabq.import__5(this.apiManager);
    }
}
