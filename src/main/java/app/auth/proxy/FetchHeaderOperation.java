/*
 * Requests a header string from the service: execute, reached through
 * SpatulaHeaderApiCall.doExecute, calls while__4 on the service with a HeaderCallback that
 * completes this operation.
 */
package app.auth.proxy;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.auth.zzan;
import com.google.android.gms.internal.auth.zzar;

public final class FetchHeaderOperation extends SpatulaHeaderApiCall {
    public FetchHeaderOperation(zzar zzar, GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    @Override
    public final void execute(Context context, zzan zzan) throws RemoteException {
        zzan.while__4(new HeaderCallback(this));
    }
}
