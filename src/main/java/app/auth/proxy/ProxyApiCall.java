/*
 * Base for calls against AuthProxy.API. doExecute casts the client to zzak and hands its context
 * and its service, cast to zzan, to the subclass's execute, which issues the actual request.
 * Failures before a reply become a ProxyResultImpl holding only the status.
 */
package app.auth.proxy;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.auth.api.AuthProxy;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.internal.auth.zzak;
import com.google.android.gms.internal.auth.zzan;

public abstract class ProxyApiCall extends BaseImplementation.ApiMethodImpl {
    public ProxyApiCall(GoogleApiClient googleApiClient) {
        super(AuthProxy.API, googleApiClient);
    }

    public abstract void execute(Context context, zzan zzan) throws RemoteException;

    @Override
    public Result createFailedResult(Status status) {
        // The response of this result stays null, so callers must check getStatus before reading
        // getResponse.
        return new ProxyResultImpl(status);
    }

    @Override
    public void doExecute(Api.AnyClient anyClient) throws RemoteException {
        zzak zzak = (zzak) anyClient;
        execute(zzak.getContext(), (zzan) zzak.getService());
    }
}
