/*
 * Result of a proxy request in one of two forms: the Status-only constructor, used by
 * createFailedResult, leaves response null, while the response constructor always sets
 * RESULT_SUCCESS. Callers should check getStatus before reading getResponse.
 */
package app.auth.proxy;

import com.google.android.gms.auth.api.proxy.ProxyApi;
import com.google.android.gms.auth.api.proxy.ProxyResponse;
import com.google.android.gms.common.api.Status;

public final class ProxyResultImpl implements ProxyApi.ProxyResult {
    public Status status;
    public ProxyResponse response;

    public ProxyResultImpl(Status status) {
        this.status = status;
    }

    @Override
    public final ProxyResponse getResponse() {
        return this.response;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }

    public ProxyResultImpl(ProxyResponse proxyResponse) {
        this.response = proxyResponse;
        this.status = Status.RESULT_SUCCESS;
    }
}
