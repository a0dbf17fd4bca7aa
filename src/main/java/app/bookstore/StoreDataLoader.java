/*
 * Fetches store data for the home page or for a single channel through a caching HTTP handler,
 * then parses the body and reports the result through a DataCallback. Each call invokes onStart,
 * builds a cache key from the URL plus common query params, and passes a handler callback that
 * routes stamp code 0 to onError and code 5 to parsing. Network bodies, as opposed to bodies
 * served from cache, are written to the shared HTTP cache under that key. Requests carry a
 * signature header hashed from the sorted timestamp and request params, plus the client params and
 * the same timestamp.
 */
package app.bookstore;

import android.text.TextUtils;

import com.torbedor.iReader.JNI.runtime.Security;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean;
import com.torbedor.iReader.nativeBookStore.model.HomePageBean;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import http.cache.HttpCacheHandler;
import http.cache.OverseaHttpCache;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreDataLoader {

    /**
     * Uses the default path, with caching allowed (noCache false).
     */
    public static void loadHomePage(int navType, DataCallback<HomePageBean> callback) {
        loadHomePageData(navType, callback, false);
    }

    public static void loadHomePageData(int navType, DataCallback<HomePageBean> callback, boolean noCache) {
        String url = "https://api.store.example/store/nav?nav_type=" + navType;
        String defaultQueryParams = URL.getDefaultQueryParams();
        String queryParams = URL.buildQueryParams(false);
        // The URL and the query params are joined with '&'. The cache put below uses this same
        // key, so later loads can find the stored body.
        String cacheKey = url + "&" + queryParams;
        callback.onStart();
        // stamp code 0 carries an error message, 5 carries the response body
        HttpCacheHandler httpCacheHandler = HttpCacheHandler.createWithMemory(noCache, true, ((isCache, stampCode, stampObject) -> {
            if (stampCode == 0) {
                if (stampObject == null) {
                    return;
                }
                String errorMsg = (String) stampObject;
                callback.onError(errorMsg);
            } else if (stampCode == 5) {
                if (stampObject == null) {
                    return;
                }
                String responseBody = (String) stampObject;
                LOG.I("HOME_PAGE_DATA", responseBody);
                HomePageBean homePageBean = BookStoreJsonParser.parseHomePage(responseBody);
                // Only network bodies are stored, so a body read from cache is not written back
                // again.
                if (!isCache) {
                    try {
                        OverseaHttpCache.getInstance().put(cacheKey, responseBody.getBytes("UTF-8"));
                    } catch (Exception e) {
                        // A closed cache is silenced and any other write failure is only printed.
                        // In both cases the parsed page is still delivered.
                        if ("cache is closed".equals(e.getMessage())) {
                            // the cache has been shut down; nothing to report
                        } else {
                            e.printStackTrace();
                        }
                    }
                }
                // A parsed body with a nonzero code counts as failure; for example, code 1 leads
                // to onError("code error").
                if (homePageBean.code == 0) {
                    callback.onSuccess(homePageBean, isCache);
                } else {
                    callback.onError("code error");
                }

            }
        }));
        // One timestamp feeds both the signed map and the timestamp header, so the two values
        // match.
        String ts = String.valueOf(System.currentTimeMillis());
        Map<String, String> map = new HashMap<>();
        map.put("timestamp", ts);
        map.put("nav_type", String.valueOf(navType));
        // The params are sorted before hashing, so the signature does not depend on HashMap order.
        // Only timestamp and nav_type are signed; the query params are not.
        String signStr = Util.getSortedParamStr(map);
        String secret = Security.hash(signStr);
        Map<String, String> header = new HashMap<>();
        header.put("X-ZY-Sign", secret);
        header.put("X-ZY-Client", defaultQueryParams);
        header.put("X-ZY-Timestamp", ts);
        httpCacheHandler.load(url, cacheKey, header);
    }

    /**
     * Loads the item list for one channel. PageTrackUtil adds track to the URL before the key is
     * built.
     */
    public static void loadChannel(String channelId, String track, DataCallback<List<BaseStoreItemBean>> callback, boolean noCache) {
        String url = "https://api.store.example/store/channel?channel_id=" + channelId;
        url = PageTrackUtil.appendTrackParam(url, track);
        String defaultQueryParams = URL.getDefaultQueryParams();
        String queryParams = URL.buildQueryParams(false);
        // The cache key is the URL and the query params joined directly, and the cache put below
        // reuses it.
        String cacheKey = url + queryParams;
        callback.onStart();

        // stamp code 0 carries an error message, 5 carries the response body
        HttpCacheHandler httpCacheHandler = HttpCacheHandler.createWithMemory(noCache, true, ((isCache, stampCode, stampObject) -> {
            if (stampCode == 0) {
                if (stampObject == null) {
                    return;
                }
                String errorMsg = (String) stampObject;
                callback.onError(errorMsg);
            } else if (stampCode == 5) {
                if (stampObject == null) {
                    return;
                }
                String responseBody = (String) stampObject;
                List<BaseStoreItemBean> list;
                // Parsing and the cache write share one try block. A parse exception therefore
                // becomes onError with its message, and onSuccess is skipped.
                try {
                    list = BookStoreJsonParser.parseChannel(responseBody);
                    if (!isCache) {
                        try {
                            OverseaHttpCache.getInstance().put(cacheKey, responseBody.getBytes("UTF-8"));
                        } catch (Exception e) {
                            if ("cache is closed".equals(e.getMessage())) {
                                // the cache has been shut down; nothing to report
                            } else {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    callback.onError(e.getMessage());
                    return;
                }

                callback.onSuccess(list, isCache);
            }
        }));
        String ts = String.valueOf(System.currentTimeMillis());
        Map<String, String> map = new HashMap<>();
        map.put("timestamp", ts);
        map.put("channel_id", channelId);
        // A null or empty track is left out of the signed params.
        if (!TextUtils.isEmpty(track)) {
            map.put("track", track);
        }
        String signStr = Util.getSortedParamStr(map);
        String secret = Security.hash(signStr);
        Map<String, String> header = new HashMap<>();
        header.put("X-ZY-Sign", secret);
        header.put("X-ZY-Client", defaultQueryParams);
        header.put("X-ZY-Timestamp", ts);
        // Sends the signed request; the error or body comes back through the callback above.
        httpCacheHandler.load(url, cacheKey, header);
    }


}
