/*
 * Pairs a ConnectionResult with an integer error code; the result goes through
 * Preconditions.while__7 before being stored, and both values stay fixed after construction.
 */
package app.connection;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.Preconditions;

public final class ConnectionOutcome {
    public final ConnectionResult result;
    public final int errorCode;

    public ConnectionOutcome(ConnectionResult result, int errorCode) {
        Preconditions.while__7(result);
        this.result = result;
        this.errorCode = errorCode;
    }

    public final ConnectionResult getResult() {
        return this.result;
    }

    public final int getErrorCode() {
        return this.errorCode;
    }
}
