/*
 * Declares one accessor that returns a non-null set of lifecycle callbacks.
 */
package app.lifecycle;

import androidx.annotation.NonNull;

import java.util.Set;

import callback.LifecycleCallback;

/**
 * 生命周期回调提供者接口。
 * 负责暴露生命周期回调集合。
 */
public interface LifecycleCallbackProvider {
    @NonNull
    Set<LifecycleCallback> getCallbacks();
}
