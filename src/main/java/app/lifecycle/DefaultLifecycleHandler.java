/*
 * Starts a session by calling its onStart, while stopping does nothing, so a stopped session gets
 * no onStop call.
 */
package app.lifecycle;

import androidx.annotation.NonNull;

public class DefaultLifecycleHandler implements LifecycleHandler {
    @Override
    public void startObserver(@NonNull CartoonReadSession observer) {
        observer.onStart();
    }

    @Override
    public void stopObserver(@NonNull CartoonReadSession observer) {
    }
}
