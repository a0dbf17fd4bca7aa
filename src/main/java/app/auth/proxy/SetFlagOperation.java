/*
 * Sends the enabled flag to the service through double__3 and completes as soon as that call
 * returns, with no callback from the service.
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

public final class SetFlagOperation extends BaseImplementation.ApiMethodImpl {
    public final boolean enabled;

    public SetFlagOperation(zzh zzh, Api<?> api, GoogleApiClient googleApiClient, boolean enabled) {
        super(api, googleApiClient);
        this.enabled = enabled;
    }

    @Override
    public final Result createFailedResult(Status status) {
        return new StatusResultImpl(status);
    }

    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        ((zzc) ((zzr) anyClient).getService()).double__3(this.enabled);
        // Reached only if double__3 returned normally, so RESULT_SUCCESS means only that the call
        // returned. A RemoteException skips this line and leaves the result unset here.
        setResult(new StatusResultImpl(Status.RESULT_SUCCESS));
    }
}
