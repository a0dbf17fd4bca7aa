/*
 * Receives the account reply for an AddAccountOperation and completes it: a non-null account
 * yields RESULT_SUCCESS, and a null account yields the status from zzh.while__7() with no account.
 */
package app.auth.proxy;

import android.accounts.Account;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.auth.zzh;

public final class AddAccountCallback extends CartoonReadSession {
    public final AddAccountOperation operation;

    public AddAccountCallback(AddAccountOperation operation) {
        this.operation = operation;
    }

    @Override
    public final void while__4(Account account) {
        this.operation.setResult(new AddAccountResultImpl(account != null ? Status.RESULT_SUCCESS : zzh.while__7(), account));
    }
}
