/*
 * Builds signed HTTP requests. Each GET and POST copies the URL's query pairs, any form data and a
 * millisecond timestamp into one map, sorts it into a string and signs it, then sends the
 * signature, the client params and that same timestamp as X-ZY headers. GETs go through
 * HttpCacheHandler, while POSTs and uploads go through UrlRewritingClient. The typed helpers wrap
 * these calls and turn listener events into callbacks: event 5 carries the response text, event 0
 * a failure, and other events are ignored. Downloads skip the signing step.
 */
package com.torbedor.iReader.tools;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbedor.iReader.JNI.runtime.Security;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.net.OnHttpEventListener;

import java.util.HashMap;
import java.util.Map;

import app.net2.UrlRewritingClient;
import app.util.StringUtils;
import http.cache.HttpCacheHandler;

import org.json.JSONObject;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class RequestUtil {

    public static void onGetData(boolean isSingleCache, String url, OnHttpsEventCacheListener listener) {
        // Passes isUseSign false, so the signature comes from Security.hash rather than the
        // account.
        onGetData(false, isSingleCache, url, listener);
    }

    public static void onPostData(String url, Map<String, String> params, OnHttpEventListener listener) {
        onPostData(false, url, params, listener);
    }

    public static void onPostFile(String url, Map<String, String> data, String path, OnHttpEventListener listener) {
        String timeStamp = String.valueOf(System.currentTimeMillis());

        // 带入的params去掉url后的params并拼接一起
        Map<String, String> params = new HashMap<>();
        // Only pairs with exactly one '=' are kept: "?a=1&flag&b=x=y" contributes just a=1.
        int index = url.indexOf("?");
        if (index >= 0 && index < url.length()) {
            String queryString = url.substring(index + 1);
            String[] queryValues = queryString.split("&");
            for (String queryValue : queryValues) {
                String[] kv = queryValue.split("=");
                if (kv.length == 2) params.put(kv[0], kv[1]);
            }
        }
        // Form fields override URL pairs that share a key, and the timestamp is set last so it
        // overrides both.
        if (data != null) params.putAll(data);
        params.put("timestamp", timeStamp);

        String sortedParamStr = Util.getSortedParamStr(params);
        // Uploads always use Security.hash, never the account signature.
        String sign = Security.hash(sortedParamStr);

        Map<String, String> headerParams = new HashMap<>();
        headerParams.put("X-ZY-Sign", sign);
        headerParams.put("X-ZY-Client", URL.getDefaultQueryParams());
        headerParams.put("X-ZY-Timestamp", timeStamp);

        // Request.
        UrlRewritingClient uc = new UrlRewritingClient(listener);
        uc.addHeaders(headerParams);
        // Only data goes out as form fields; the URL pairs are signed but stay in the url.
        uc.uploadForm(url, data, path, false);
    }

    /**
     * 通过http请求获取内容，并解析成实体对象
     *
     * @param url      请求地址
     * @param clazz    实体类
     * @param callback 请求回调
     */
    public static <T extends Result> void getObjectData(String url, Class<T> clazz, ResultCallback<T> callback) {
        // The response text is parsed by Gson into clazz; a JsonSyntaxException goes to onFailure
        // and onResult is not called.
        onGetData(false, false, url, (isSuccess, what, message) -> {
            if (what == 5) {
                if (callback != null) {
                    T res;
                    try {
                        res = new Gson().fromJson((String) message, clazz);
                    } catch (JsonSyntaxException e) {
                        callback.onFailure(e.getMessage());
                        return;
                    }
                    callback.onResult(res);
                }
            } else {
                // Events other than 5 and 0 reach neither callback method.
                if (what == 0) {
                    if (callback != null) {
                        callback.onFailure(message);
                    }
                }
            }
        });
    }

    public static void onGetData(boolean isUseSign, boolean isSingleCache, String url, OnHttpsEventCacheListener listener) {
        // The cache handler is created first with the caller's listener and receives isSingleCache
        // unchanged.
        HttpCacheHandler httpsHandler = HttpCacheHandler.create(isSingleCache, listener);
        String timeStamp = String.valueOf(System.currentTimeMillis());

        Map<String, String> params = new HashMap<>();
        int index = url.indexOf("?");
        if (index >= 0 && index < url.length()) {
            String queryString = url.substring(index + 1);
            String[] queryValues = queryString.split("&");
            if (queryValues != null) {
                for (String queryValue : queryValues) {
                    String[] kv = queryValue.split("=");
                    if (kv != null && kv.length == 2) {
                        params.put(kv[0], kv[1]);
                    }
                }
            }
        }
        params.put("timestamp", timeStamp);

        String sortedParamStr = Util.getSortedParamStr(params);
        // isUseSign chooses the account's signData over Security.hash.
        String sign = isUseSign ? Account.getInstance().signData(sortedParamStr) : Security.hash(sortedParamStr);

        Map<String, String> headerParams = new HashMap<>();
        headerParams.put("X-ZY-Sign", sign);
        String queryParams = URL.getDefaultQueryParams();
        headerParams.put("X-ZY-Client", queryParams);
        headerParams.put("X-ZY-Timestamp", timeStamp);
        // Passes the url both unchanged and with the client params appended after '&'.
        httpsHandler.load(url, url + "&" + queryParams, headerParams);
    }

    public static void onPostData(boolean isUseSign, @NonNull String url, Map<String, String> data, OnHttpEventListener listener) {
        String timeStamp = String.valueOf(System.currentTimeMillis());

        // 带入的params去掉url后的params并拼接一起
        Map<String, String> params = new HashMap<>();
        int index = url.indexOf("?");
        if (index >= 0 && index < url.length()) {
            String queryString = url.substring(index + 1);
            String[] queryValues = queryString.split("&");
            for (String queryValue : queryValues) {
                String[] kv = queryValue.split("=");
                if (kv.length == 2) params.put(kv[0], kv[1]);
            }
        }
        if (data != null) params.putAll(data);
        params.put("timestamp", timeStamp);

        String sortedParamStr = Util.getSortedParamStr(params);
        String sign = isUseSign ? Account.getInstance().signData(sortedParamStr) : Security.hash(sortedParamStr);

        Map<String, String> headerParams = new HashMap<>();
        headerParams.put("X-ZY-Sign", sign);
        headerParams.put("X-ZY-Client", URL.getDefaultQueryParams());
        headerParams.put("X-ZY-Timestamp", timeStamp);

        UrlRewritingClient uc = new UrlRewritingClient(listener);
        // Only data is sent, not the merged map; the signature also covers the URL pairs and the
        // timestamp, and the timestamp travels only in the header.
        uc.sendWithHeaders(url, data, headerParams);
    }

    public static void getJsonData(String url, JsonCallback callback) {
        // Same event handling as getObjectData, but the text goes to parseJsonResponse.
        onGetData(false, false, url, (isSuccess, what, message) -> {
            if (what == 5) {
                parseJsonResponse(callback, (String) message);
            } else {
                if (what == 0) {
                    if (callback != null) {
                        callback.onFailure(message);
                    }
                }
            }
        });
    }

    /**
     * A missing "code" reads as 0 and counts as success. A "body" object is passed as is. A
     * non-object body string is wrapped under "data". A message that is not valid JSON is reported
     * through onFailure. Exceptions thrown by the callback are only printed, and no callback follows.
     */
    public static void parseJsonResponse(JsonCallback callback, String message) {
        // With a null callback the message is not parsed at all.
        if (callback != null) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(message);
            } catch (Exception e) {
                callback.onFailure("json parse error: " + e.getMessage());
                return;
            }
            try {
                int code = jsonObject.optInt("code");
                if (code != 0) {
                    // Example: {"code":3,"msg":"x"} gives "reponse error! code: 3, msg: x".
                    callback.onFailure("reponse error! code: " + code + ", msg: " + jsonObject.optString("msg"));
                    return;
                }
                JSONObject body = jsonObject.optJSONObject("body");
                if (body != null) {
                    callback.onSuccess(body);
                } else {
                    // Reached when body is not an object; for {"body":"abc"} optString gives
                    // "abc", which is wrapped as {"data":"abc"}.
                    String data = jsonObject.optString("body");
                    if (StringUtils.isNotNullLiteral(data)) {
                        JSONObject wrap = new JSONObject();
                        wrap.put("data", data);
                        callback.onSuccess(wrap);
                    } else {
                        callback.onFailure("body is null!");
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void postJsonData(Map<String, String> params, String url, JsonCallback callback) {
        // Form-post variant of getJsonData; params is the signed form data and also the body.
        onPostData(false, url, params, (source, method, m) -> {
            if (method == 5) {
                parseJsonResponse(callback, (String) m);
            } else {
                if (method == 0) {
                    if (callback != null) {
                        callback.onFailure(m);
                    }
                }
            }
        });
    }

    /**
     * onFailure receives either the listener's message object or a String built in
     * parseJsonResponse.
     */
    public interface JsonCallback {
        void onSuccess(@NonNull JSONObject jsonObject);

        void onFailure(@Nullable Object msg);
    }

    /**
     * Used by getObjectData; onResult gets the object Gson parsed from the response.
     */
    public interface ResultCallback<T extends Result> {
        void onResult(@NonNull T res);

        void onFailure(@Nullable Object msg);
    }

    public static void downloadFile(String url, String destFilePath, OnHttpEventListener listener) {
        // No signature headers are added; URL.applyEnvAndParams rewrites the url, and the download
        // runs asynchronously and reports to listener.
        String u = URL.applyEnvAndParams(url);
        UrlRewritingClient client = new UrlRewritingClient();
        client.setListener(listener);
        client.downloadAsync(u, destFilePath);
    }

}
