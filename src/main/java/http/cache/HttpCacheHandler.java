/*
 * Runs a GET through UrlRewritingClient, puts a response cache in front of it, and reports to an
 * OnHttpsEventCacheListener. With caching on, load first replays any copy held for the key: from
 * the static in-memory map, or else from the encrypted disk cache. It then always sends the
 * network request, so the listener can be called twice for one load. Replies whose JSON code is 0
 * are written back under the same key.
 */
package http.cache;

import android.text.TextUtils;

import app.http.monitor.HttpRequest;
import app.net2.UrlRewritingClient;
import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.net.OnHttpEventListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HttpCacheHandler {

    public boolean useCache;
    public String url;
    public String cacheKey;
    public OnHttpsEventCacheListener listener;
    public boolean saveToMemory = false;
    /**
     * Shared by every handler and filled only by handlers whose saveToMemory is true. This class
     * only adds to it.
     */
    public static HashMap<String, String> memoryCache = new HashMap<String, String>();
    public UrlRewritingClient httpClient = new UrlRewritingClient(new OnHttpEventListener() {
        @Override
        public void onHttpEvent(HttpRequest req, int what, Object msgObj) {
            // Event 5 carries the response body as a String. Every other event goes straight to
            // the listener.
            if (what == 5) {
                // 正常逻辑发成功回调
                if (useCache) {
                    try {
                        String res = (String) msgObj;
                        JSONObject json = new JSONObject(res);
                        int code = json.optInt("code");
                        if (code == 0) {
                            // saveToCache stores the reply under the cacheKey set by the most
                            // recent load call.
                            saveToCache(res);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (listener != null) {
                    listener.onHttpEvent(false, what, msgObj);
                }
            } else if (listener != null) {
                listener.onHttpEvent(false, what, msgObj);
            }
        }
    });

    public static void openCache() {
        // getInstance opens the disk cache if it is not open yet.
        OverseaHttpCache.getInstance();
    }

    public static void closeCache() {
        if (OverseaHttpCache.getInstance() != null) {
            OverseaHttpCache.getInstance().close();
        }
    }

    public static HttpCacheHandler create(boolean use, OnHttpsEventCacheListener listener) {
        return new HttpCacheHandler(use, listener);
    }

    public static HttpCacheHandler createWithMemory(boolean use, boolean withMemoryCache,  OnHttpsEventCacheListener listener) {
        HttpCacheHandler handler = new HttpCacheHandler(use, listener);
        // Handlers made here save to memory when withMemoryCache is true.
        handler.saveToMemory = withMemoryCache;
        return handler;
    }

    public HttpCacheHandler(boolean use, OnHttpsEventCacheListener l) {
        useCache = use;
        listener = l;
    }

    public void load(String url, String key, Map<String, String> params) {
        this.url = url;
        this.cacheKey = key;

        if (useCache) {
            String json = memoryCache.get(cacheKey);
            if (!TextUtils.isEmpty(json)) {
                if (listener != null) {
                    // A memory hit is reported with isCache false, while a disk hit below passes
                    // true.
                    listener.onHttpEvent(false, 5, json);
                }
            } else {
                try {
                    // Disk read failures are ignored and treated as a miss. The network request
                    // still follows.
                    byte[] cache = OverseaHttpCache.getInstance().get(cacheKey);
                    if (cache != null) {
                        String cacheStr = new String(cache, "UTF-8");
                        if (listener != null) {
                            listener.onHttpEvent(true, 5, cacheStr);
                        }
                    }
                } catch (Exception ignored) {

                }

            }
        }

        httpClient.prepareAndGet(this.url, params);
    }

    public UrlRewritingClient getHttpClient() {
        return httpClient;
    }


    private void saveToCache(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            if (saveToMemory) {
                memoryCache.put(cacheKey, json);
            }
            // The memory copy is written before the disk one, and the disk write is flushed at
            // once.
            OverseaHttpCache.getInstance().put(cacheKey, json.getBytes("UTF-8"));
            OverseaHttpCache.getInstance().flush();
        } catch (Exception e) {
            // An exception whose message is "cache is closed" is dropped without printing a trace.
            if (!"cache is closed".equals(e.getMessage())) {
                e.printStackTrace();
            }
        }

    }


}
