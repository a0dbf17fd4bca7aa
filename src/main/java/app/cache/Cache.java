package app.cache;

/** A keyed store of raw response data. */
public interface Cache {

    /** One stored response: its bytes. */
    class CacheEntry {
        public byte[] data;
    }

    void initialize();

    CacheEntry get(String key);

    void put(String key, CacheEntry entry);

    /** Drops the entry; with fullExpire false a cache may keep it for a revalidating read. */
    void invalidate(String key, boolean fullExpire);

    void remove(String key);

    void clear();
}
