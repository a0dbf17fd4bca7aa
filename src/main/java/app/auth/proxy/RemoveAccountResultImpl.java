/*
 * Result of an account removal that carries only a Status; success or failure is read from
 * getStatus.
 */
package app.auth.proxy;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class RemoveAccountResultImpl implements Result {
    public final Status status;

    public RemoveAccountResultImpl(Status status) {
        this.status = status;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }
}
