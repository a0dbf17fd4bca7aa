/*
 * Sends one ProxyRequest through AuthProxy.API: ProxyApiCall.doExecute supplies the service, and
 * execute passes it the stored request with a ProxyResponseCallback that turns the reply into this
 * operation's result.
 */
package app.auth.proxy;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.auth.api.proxy.ProxyRequest;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.auth.zzan;
import com.google.android.gms.internal.auth.zzar;

public final class ProxyRequestOperation extends ProxyApiCall {
    public final ProxyRequest request;

    public ProxyRequestOperation(zzar zzar, GoogleApiClient googleApiClient, ProxyRequest request) {
        super(googleApiClient);
        this.request = request;
    }

    @Override
    public final void execute(Context context, zzan zzan) throws RemoteException {
        zzan.while__5(new ProxyResponseCallback(this), this.request);
    }
}
