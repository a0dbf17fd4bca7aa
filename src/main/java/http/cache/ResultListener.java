/*
 * Receives a request's outcome; HttpCache implements it to forward results to callbacks.
 */
package http.cache;

public interface ResultListener {
    void onResult(CacheRequest req, ResponseType type, Object result, FetchCallback.DataSource src);
}
