/*
 * A Runnable that, when run, reports a ConnectionResult with code 4 through double__3 on the
 * object that zact.while__8 returns for its owner.
 */
package app.connection;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zact;

public final class FailWithInternalErrorTask
        implements Runnable {
    public final zact owner;

    public FailWithInternalErrorTask(zact manager) {
        this.owner = manager;
    }

    @Override
    public final void run() {
        zact.while__8(this.owner).double__3(new ConnectionResult(4));
    }
}
