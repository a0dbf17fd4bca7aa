/*
 * Implements Cache with no storage: get returns null and every other method does nothing, so each
 * lookup misses.
 */
package app.image;

import app.cache.Cache;

/** 提供一个默认的空的实现 */
public class NoOpCache implements Cache {
    @Override
    public void clear() {}

    @Override
    public Cache.CacheEntry get(String key) {
        return null;
    }

    @Override
    public void put(String key, Cache.CacheEntry entry) {}

    @Override
    public void invalidate(String key, boolean fullExpire) {}

    @Override
    public void remove(String key) {}

    @Override
    public void initialize() {}
}
