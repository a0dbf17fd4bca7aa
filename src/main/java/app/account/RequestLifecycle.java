/*
 * Marks a request's start and lets asynchronous callbacks ask whether that request is still valid.
 */
package app.account;

public interface RequestLifecycle {
    void onStart();

    boolean isStillValid();
}
