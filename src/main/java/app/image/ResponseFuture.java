/*
 * Blocks a caller until a CacheRequest succeeds or fails, acting as both its success and error
 * listener. onSuccess and onErrorResponse record the outcome under the object's monitor and wake
 * waiters with notifyAll, while both get methods wait on that monitor in doGet. setRequest must
 * link the request before cancel or isCancelled can do anything.
 */
package app.image;

import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.cache.base.Response;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.cache.CacheRequest;

/**
 * A Future that represents a request.
 *
 * Used by providing as your response and error listeners.
 */
public class ResponseFuture<T> implements Future<T>, Response.SuccessListener<T>, Response.ErrorListener {

    /** The request being cancelled */
    public CacheRequest<?> request;

    /** Whether or not the response has been delivered */
    public boolean done = false;

    /** The cached response or error delivered in onSuccess and onErrorResponse */
    public T result;
    public ErrorVolley error;

    /** Creates a new future. */
    public static <E> ResponseFuture<E> create() {
        return new ResponseFuture<E>();
    }

    @Override
    public synchronized boolean cancel(boolean mayInterruptIfRunning) {
        // Without a linked request there is nothing to cancel.
        if (request == null) {
            return false;
        }

        // Only a request that is not done yet is cancelled.
        if (!isDone()) {
            request.cancel();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public synchronized void onSuccess(T response) {
        done = true;
        result = response;
        notifyAll();
    }

    @Override
    public synchronized void onErrorResponse(ErrorVolley volleyError) {
        // done stays false on error; isDone and doGet check error separately.
        error = volleyError;
        notifyAll();
    }

    @Override
    public T get() throws InterruptedException, ExecutionException {
        try {
            return doGet(null);
        } catch (TimeoutException e) {
            // doGet with no timeout waits without a limit, so a TimeoutException is rethrown as an
            // AssertionError.
            throw new AssertionError(e);
        }
    }

    @Override
    public T get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        // For example, 2 SECONDS becomes 2000 ms.
        return doGet(TimeUnit.MILLISECONDS.convert(timeout, unit));
    }

    private synchronized T doGet(Long timeoutMs)
            throws InterruptedException, ExecutionException, TimeoutException {
        // An error takes precedence over any result.
        if (error != null) {
            throw new ExecutionException(error);
        }

        if (done) {
            return result;
        }

        // A null timeout waits until notified. A timeout of 0 or less does not wait at all and
        // goes straight to the checks below.
        if (timeoutMs == null) {
            wait(0);
        } else if (timeoutMs > 0) {
            wait(timeoutMs);
        }

        if (error != null) {
            throw new ExecutionException(error);
        }

        // If the request is still not done after the single wait, this is reported as a timeout.
        if (!done) {
            throw new TimeoutException();
        }

        return result;
    }

    @Override
    public boolean isCancelled() {
        if (request == null) {
            return false;
        }
        return request.isCanceled();
    }

    @Override
    public synchronized boolean isDone() {
        // True after a success, an error, or cancellation of the linked request.
        return done || error != null || isCancelled();
    }

    public void setRequest(CacheRequest<?> request) {
        this.request = request;
    }
}
