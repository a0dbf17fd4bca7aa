/*
 * Declares start and stop hooks, each acting on a non-null CartoonReadSession.
 */
package app.lifecycle;

import androidx.annotation.NonNull;

/**
 * 生命周期观察者处理接口。
 */
public interface LifecycleHandler {
    void startObserver(@NonNull CartoonReadSession observer);

    void stopObserver(@NonNull CartoonReadSession observer);
}
