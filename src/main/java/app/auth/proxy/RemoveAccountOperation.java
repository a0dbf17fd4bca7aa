/*
 * Asynchronous call asking the service to remove one Account. doExecute casts the client to zzr,
 * takes its service as zzc and calls while__4 with a RemoveAccountCallback and the account, and
 * that callback sets the result when the service answers. createFailedResult covers failures
 * before that reply with a result that holds only the status.
 */
package app.auth.proxy;

import android.accounts.Account;
import android.os.RemoteException;

import com.google.android.gms.auth.account.zzc;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.internal.auth.zzh;
import com.google.android.gms.internal.auth.zzr;

public final class RemoveAccountOperation extends BaseImplementation.ApiMethodImpl {
    public final Account account;

    public RemoveAccountOperation(zzh zzh, Api<?> api, GoogleApiClient googleApiClient, Account account) {
        super(api, googleApiClient);
        this.account = account;
    }

    @Override
    public final Result createFailedResult(Status status) {
        return new RemoveAccountResultImpl(status);
    }

    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        ((zzc) ((zzr) anyClient).getService()).while__4(new RemoveAccountCallback(this), this.account);
    }
}
