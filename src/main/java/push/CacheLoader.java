/*
 * Resolves a set of notification image URLs to local file paths, using the MD5-named file in the
 * cache directory when it exists and otherwise starting an asynchronous download into that path.
 * Results collect in one map guarded by the class lock, and the callback fires once the map holds
 * an entry for every URL, or with null on empty input or when a download result cannot be read.
 */
package push;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.MD5;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import app.http.monitor.PingResult;

import app.net2.UrlRewritingClient;

/**
 * 通知栏消息 图片缓存加载工具类
 */
public class CacheLoader {

    public interface LoadCallback {
        public void onComplete(Map<String, String> paths);
    }

    /**
     * 批量加载
     *
     * @param callback
     * @param urls
     */
    public static void prefetchImages(final LoadCallback callback, final HashSet<String> urls) {
        if (urls == null || urls.isEmpty()) {
            if (callback != null) callback.onComplete(null);
            return;
        }
        final Map<String, String> result = new HashMap<>();
        // cnt is fixed up front and completion is detected by map size reaching it, so hits and
        // downloads may finish in any order, e.g. with three URLs and two cached, the first
        // download reply completes the set.
        int cnt = urls.size();
        for (final String url : urls) {
            String cachePath = PATH.getCacheDir() + MD5.getMD5(url);
            if (FILE.isExist(cachePath)) {
                synchronized (CacheLoader.class) {
                    result.put(url, cachePath);
                    if (result.size() == cnt && callback != null) {
                        callback.onComplete(result);
                    }
                }
            } else {
                UrlRewritingClient rewrite = new UrlRewritingClient();
                rewrite.setListener((req, code, rs) -> {
                    synchronized (CacheLoader.class) {
                        try {
                            PingResult pr = (PingResult) rs;
                            // A downloaded URL maps to the result's rawOutput, not to cachePath as
                            // a cache hit does.
                            result.put(url, pr.rawOutput);
                            if (result.size() == cnt && callback != null) {
                                callback.onComplete(result);
                            }
                        } catch (Exception e) {
                            if (callback != null) callback.onComplete(null);
                        }
                    }
                });
                rewrite.downloadAsyncNoCache(URL.applyEnvAndParams(url), cachePath);
            }
        }
    }
}
