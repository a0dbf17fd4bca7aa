/*
 * Completes a RemoveAccountOperation from the service's boolean reply: true gives RESULT_SUCCESS,
 * and false gives the status from zzh.while__7().
 */
package app.auth.proxy;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.auth.zzh;

public final class RemoveAccountCallback extends CartoonReadSession {
    public final RemoveAccountOperation operation;

    public RemoveAccountCallback(RemoveAccountOperation operation) {
        this.operation = operation;
    }

    @Override
    public final void zza(boolean z) {
        operation.setResult(new RemoveAccountResultImpl(z ? Status.RESULT_SUCCESS : zzh.while__7()));
    }
}
