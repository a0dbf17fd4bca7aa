/*
 * Pairs the Status of an add-account request with the resulting Account; both shown producers pass
 * a null account on their failure paths, so callers should check the status before the account.
 */
package app.auth.proxy;

import android.accounts.Account;

import com.google.android.gms.auth.account.WorkAccountApi;
import com.google.android.gms.common.api.Status;

public final class AddAccountResultImpl implements WorkAccountApi.AddAccountResult {
    public final Account account;
    public final Status status;

    public AddAccountResultImpl(Status status, Account account) {
        this.status = status;
        this.account = account;
    }

    @Override
    public final Account getAccount() {
        return this.account;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }
}
