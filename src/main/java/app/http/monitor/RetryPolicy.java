/*
 * Single-method callback that answers, for a request and a throwable, whether to retry.
 */
package app.http.monitor;

public interface RetryPolicy {
    boolean shouldRetry(HttpRequest request, Throwable t);

}
