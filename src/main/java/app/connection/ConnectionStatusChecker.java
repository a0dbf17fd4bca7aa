/*
 * Implements zaj's isConnected by returning whatever else__4 reports on the wrapped zabe,
 * computing nothing itself.
 */
package app.connection;

import com.google.android.gms.common.api.internal.zabe;
import com.google.android.gms.common.internal.zaj;

public final class ConnectionStatusChecker
        implements zaj {
    public final zabe manager;

    public ConnectionStatusChecker(zabe manager) {
        this.manager = manager;
    }

    @Override
    public final boolean isConnected() {
        return this.manager.else__4();
    }
}
