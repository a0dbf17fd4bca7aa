package app.cache;

import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.cache.base.Response;

/**
 * A request whose result is delivered to a listener, keyed for caching. Subclasses deliver the
 * parsed result; errors go to the error listener. A cancelled request delivers nothing more.
 */
public abstract class CacheRequest<T> {

    public enum Priority {
        LOW, NORMAL
    }

    private final String url;
    private final Response.ErrorListener errorListener;
    private BackoffRetryPolicy retryPolicy;
    private volatile boolean canceled;

    /** method is the HTTP method, 0 for GET. */
    public CacheRequest(int method, String url, Response.ErrorListener errorListener) {
        this.url = url;
        this.errorListener = errorListener;
    }

    public String getUrl() {
        return url;
    }

    public Priority getPriority() {
        return Priority.NORMAL;
    }

    public String getCacheKey() {
        return getUrl();
    }

    public void setRetryPolicy(BackoffRetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
    }

    public BackoffRetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    public abstract void deliverResponse(T data);

    public void deliverError(ErrorVolley error) {
        if (!canceled && errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }
}
