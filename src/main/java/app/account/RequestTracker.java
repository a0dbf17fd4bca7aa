package app.account;

/** A request that knows when it started and whether a later request has made it stale. */
public interface RequestTracker {
    void onStart();

    boolean isStillValid();
}
