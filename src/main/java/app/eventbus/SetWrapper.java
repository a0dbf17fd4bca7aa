/*
 * Static front over the StoreCache singleton used as an event bus: objects are added or removed as
 * subscribers, and events are posted through it. register and unregister check contains first, so
 * a second call skips the insert or delete, while addSafely swallows any exception.
 */
package app.eventbus;

import cache.StoreCache;

public class SetWrapper {

    public static void addSafely(Object object) {
        try {
            StoreCache.getInstance().add(object);
        } catch (Exception ignore) {
        }
    }

    /**
     * Unlike unregister, this removes without checking contains first, and it lets exceptions
     * propagate.
     */
    public static void remove(Object object) {
        StoreCache.getInstance().remove(object);
    }

    public static void addIfAbsent(Object object) {
        if (!contains(object)){
            StoreCache.getInstance().insert(object);
        }
    }

    public static void removeIfPresent(Object object) {
        if (contains(object)){
            StoreCache.getInstance().delete(object);
        }
    }

    /** Subscribes object to the app's events (once). */
    public static void register(Object object) {
        addIfAbsent(object);
    }

    public static void unregister(Object object) {
        removeIfPresent(object);
    }

    public static void postEvent(Object event) {
        post(event);
    }

    public static void post(Object event) {
        StoreCache.getInstance().post(event);
    }

    /** Asks the screens showing the account (balance, vouchers) to load it again. */
    public static void refresh() {
        post(new com.torbedor.read.kt.model.EventRefreshAccountInfo());
    }

    public static boolean contains(Object object) {
        return StoreCache.getInstance().contains(object);
    }

    @Deprecated
    public static void init() {
    }
}
