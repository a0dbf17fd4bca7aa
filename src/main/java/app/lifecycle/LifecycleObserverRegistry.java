/*
 * Keeps lifecycle observers in a set backed by a WeakHashMap, so each entry is weakly referenced
 * and can vanish once nothing else holds the observer. It relays onStart, onStop and onDestroy to
 * each observer in the list that CollectionUtil.snapshot returns for that set. The set field is
 * public, so code can also change it directly, without these methods.
 */
package app.lifecycle;

import androidx.annotation.NonNull;

import collection.CollectionUtil;
import observer.LifecycleObserver;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 生命周期观察者注册表。
 * 负责将生命周期事件（启动、停止、销毁）分发给所有注册的观察者。
 */
public final class LifecycleObserverRegistry implements CartoonReadSession {

    // 使用 WeakHashMap 确保观察者不会导致内存泄露
    public final Set<LifecycleObserver<?>> observers = Collections.newSetFromMap(new WeakHashMap<>());

    public void addObserver(@NonNull final LifecycleObserver<?> observer) {
        // Adding an observer already in the set changes nothing, because membership follows equals
        // and hashCode.
        observers.add(observer);
    }

    public void removeObserver(@NonNull final LifecycleObserver<?> observer) {
        observers.remove(observer);
    }

    public void clearObservers() {
        observers.clear();
    }

    /**
     * 获取当前所有观察者
     */
    @NonNull
    public List<LifecycleObserver<?>> getObservers() {
        // Returns the CollectionUtil.snapshot result instead of the live set field.
        return CollectionUtil.snapshot(observers);
    }

    @Override
    public void onDestroy() {
        for (LifecycleObserver<?> observer : CollectionUtil.snapshot(observers)) {
            observer.onDestroy();
        }
    }

    @Override
    public void onStart() {
        for (LifecycleObserver<?> observer : CollectionUtil.snapshot(observers)) {
            observer.onStart();
        }
    }

    @Override
    public void onStop() {
        for (LifecycleObserver<?> observer : CollectionUtil.snapshot(observers)) {
            observer.onStop();
        }
    }

}
