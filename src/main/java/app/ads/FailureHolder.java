/*
 * Wraps a non-null Throwable. Passing null raises a NullPointerException through throw null.
 */
package app.ads;

public final class FailureHolder {

    public FailureHolder(Throwable cause) {
        if (cause == null) {
            throw null;
        }
        this.cause = cause;
    }

    public static final FailureHolder FINISHING_FAILURE =
            new FailureHolder(
                    new Throwable("Failure occurred while trying to finish a future.") {
                        // Returning this unchanged means the shared Throwable never records a
                        // stack trace.
                        @Override
                        public final synchronized Throwable fillInStackTrace() {
                            return this;
                        }
                    });

    public final Throwable cause;
}
