/*
 * Unchecked exception carrying no message or cause.
 */
package app.analytics4;

public final class AppFailureException extends RuntimeException {
    public AppFailureException() {
        super();
    }
}
