/*
 * Completes a FetchHeaderOperation from the string the service returns.
 */
package app.auth.proxy;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.auth.zzaj;
import com.google.android.gms.internal.auth.zzax;

public final class HeaderCallback extends zzaj {
    public final FetchHeaderOperation operation;

    public HeaderCallback(FetchHeaderOperation operation) {
        this.operation = operation;
    }

    @Override
    public final void zzb(String str) {
        // A null string still completes the operation, but with a result built by statusToResult
        // from a Status with code 3006 instead of a header.
        if (str != null) {
            this.operation.setResult(new zzax(str));
        } else {
            this.operation.setResult(SpatulaHeaderApiCall.statusToResult(new Status(3006)));
        }
    }
}
