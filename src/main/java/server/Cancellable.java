/*
 * Single-method interface reporting whether something has been cancelled.
 */
package server;

public interface Cancellable {
    boolean isCancelled();
}
