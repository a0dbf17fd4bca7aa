package cache;

import org.greenrobot.eventbus.EventBus;

/** The app's event bus (EventBus's default bus): subscribers are added and removed, events posted to them. */
public class StoreCache {
    private static final StoreCache instance = new StoreCache();

    public static StoreCache getInstance() {
        return instance;
    }

    public void add(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public void insert(Object subscriber) {
        add(subscriber);
    }

    public void remove(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public void delete(Object subscriber) {
        remove(subscriber);
    }

    public boolean contains(Object subscriber) {
        return EventBus.getDefault().isRegistered(subscriber);
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
