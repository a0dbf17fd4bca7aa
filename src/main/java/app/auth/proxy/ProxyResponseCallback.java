/*
 * Completes a ProxyRequestOperation by wrapping the ProxyResponse from the service, as given, in a
 * ProxyResultImpl with status RESULT_SUCCESS.
 */
package app.auth.proxy;

import com.google.android.gms.auth.api.proxy.ProxyResponse;
import com.google.android.gms.internal.auth.zzaj;

public final class ProxyResponseCallback extends zzaj {
    public final ProxyRequestOperation operation;

    public ProxyResponseCallback(ProxyRequestOperation operation) {
        this.operation = operation;
    }

    @Override
    public final void while__4(ProxyResponse proxyResponse) {
        this.operation.setResult(new ProxyResultImpl(proxyResponse));
    }
}
