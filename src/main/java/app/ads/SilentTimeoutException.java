/*
 * TimeoutException that records no stack trace; fillInStackTrace puts an empty trace in its place.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfwm;

import java.util.concurrent.TimeoutException;

public final class SilentTimeoutException extends TimeoutException {
    /**
     * The zzfwm argument is not stored; only the message reaches TimeoutException.
     */
    public SilentTimeoutException(String message, zzfwm source) {
        super(message);
    }

    @Override
    public final synchronized Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
