/*
 * Defers one call on a zaaw: run gets its target from zaaw.double__8 and passes it the value of
 * zaaw.while__12, and both are read at run time.
 */
package app.connection;

import com.google.android.gms.common.api.internal.zaaw;

public final class ClientStopRunnable implements Runnable {
    public final zaaw apiClient;

    public ClientStopRunnable(zaaw apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public final void run() {
        zaaw.double__8(this.apiClient).while__4(zaaw.while__12(this.apiClient));
    }
}
