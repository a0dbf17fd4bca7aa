/*
 * Asynchronous API call that asks the connected service to add an account under accountName.
 * doExecute casts the client to zzr, takes its service as zzc and calls while__5 with the name and
 * a new AddAccountCallback bound to this operation, and that callback later supplies the result.
 */
package app.auth.proxy;

import android.os.RemoteException;

import com.google.android.gms.auth.account.zzc;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.internal.auth.zzh;
import com.google.android.gms.internal.auth.zzr;

public final class AddAccountOperation extends BaseImplementation.ApiMethodImpl {
    public final String accountName;

    public AddAccountOperation(zzh zzh, Api<?> api, GoogleApiClient googleApiClient, String accountName) {
        super(api, googleApiClient);
        this.accountName = accountName;
    }

    /**
     * Used when the call fails before any reply arrives, so the result carries the status and a
     * null account.
     */
    @Override
    public final Result createFailedResult(Status status) {
        return new AddAccountResultImpl(status, null);
    }

    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        ((zzc) ((zzr) anyClient).getService()).while__5(new AddAccountCallback(this), this.accountName);
    }
}
