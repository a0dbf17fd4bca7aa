package com.torbedor.iReader.httpCache;

/**
 * Hears a cached request's events: what 0 is an error (obj its message), 5 a body (obj the
 * response text); isCache tells whether the body came from the disk cache.
 */
public interface OnHttpsEventCacheListener {

    void onHttpEvent(boolean isCache, int what, Object obj);
}
