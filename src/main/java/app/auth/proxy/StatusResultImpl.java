/*
 * Result carrying only a Status, used by SetFlagOperation both for success and for failures before
 * the call.
 */
package app.auth.proxy;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class StatusResultImpl implements Result {
    public final Status status;

    public StatusResultImpl(Status status) {
        this.status = status;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }
}
