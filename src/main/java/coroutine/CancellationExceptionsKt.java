/*
 * Kotlin-style helpers that build a java.util.concurrent.CancellationException with a cause
 * attached, plus an empty noop method.
 */
package coroutine;

import java.util.concurrent.CancellationException;

import kotlin.SinceKotlin;
import kotlin.internal.InlineOnly;

public final class CancellationExceptionsKt {
    @SinceKotlin(version = "1.4")
    @InlineOnly
    public static final CancellationException newCancellationException(String message, Throwable cause) {
        // initCause can be called only once per throwable; a null cause is allowed.
        CancellationException $this$apply = new CancellationException(message);
        $this$apply.initCause(cause);
        return $this$apply;
    }

    @SinceKotlin(version = "1.4")
    @InlineOnly
    public static final CancellationException cancellationExceptionOf(Throwable $this$cancellationExceptionOf) {
        // The message is the cause's toString, or null when the cause is null.
        CancellationException $this$apply = new CancellationException($this$cancellationExceptionOf != null ? $this$cancellationExceptionOf.toString() : null);
        $this$apply.initCause($this$cancellationExceptionOf);
        return $this$apply;
    }

    @SinceKotlin(version = "1.4")
    public static void noop() {}
}
