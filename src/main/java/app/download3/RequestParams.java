/*
 * Carries what HttpDownloader needs for one request: the url, extra HTTP headers such as Range,
 * free-form attributes and a ready flag. Both maps start empty, so lookups of unset names return
 * null.
 */
package app.download3;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 下载请求参数
 */
public class RequestParams implements Serializable {
    public static final long serialVersionUID = 5923428928478619075L;

    public static final int TYPE_STRING = 1000;

    public static final int TYPE_BINARY = 1001;

    public Map<String, Object> attributes;   //附加属性
    public Map<String, String> headers;
    public String url;
    /**
     * Starts false; only setReady changes it.
     */
    public boolean ready;

    public RequestParams() {
        this.attributes = new HashMap<>();
        this.headers = new HashMap<>();
        this.ready = false;
    }

    //GET Head
    public String getHeader(String name) {
        return this.headers.get(name);
    }

    public boolean isReady() {
        return this.ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void putAttribute(String key, Object value) {
        this.attributes.put(key, value);
    }

    /**
     * Setting a name again replaces its earlier value.
     */
    public void putHeader(String name, String value) {
        this.headers.put(name, value);
    }

    public Object getAttribute(String key) {
        return this.attributes.get(key);
    }
}
