/*
 * Turns an HTTP response body and its headers into a cache record with two deadlines in epoch
 * milliseconds. Past freshUntil isStale is true, and past expiresAt isExpired is true.
 * fromResponse takes both from Cache-Control, or from Date and Expires when Cache-Control is
 * absent, and returns null when the response forbids caching. A deadline of 0 keeps the matching
 * check false.
 */
package http.cache;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;

public class CacheEntry {
    public byte[] body;
    public String etag;
    public long freshUntil = 0;
    public long expiresAt = 0;
    /**
     * 0代表没有date字段
     */
    public long date;

    /** All response headers. */
    public Map<String, String> headers = Collections.emptyMap();

    /**
     * 判断缓存是否过期
     */
    public boolean isStale() {
        return freshUntil != 0 && freshUntil < System.currentTimeMillis();
    }

    /**
     * 判断缓存是否彻底过期，不能再使用
     */
    public boolean isExpired() {
        return expiresAt != 0 && expiresAt < System.currentTimeMillis();
    }

    /**
     * Headers are looked up by lower-case name, so the map's keys must be lower case. Any
     * exception thrown while reading them is swallowed, which leaves both deadlines at 0.
     */
    public static CacheEntry fromResponse(byte[] body, Map<String, String> headers) {
        long freshTime = 0, lostTime = 0, now = System.currentTimeMillis();
        long date = 0;
        String etag = null, cacheControl = null;
        try {
            // Date
            String str = headers.get("date");
            if (str != null) {
                date = parseHttpDate(str);
            }
            // Cache-Control
            boolean haveCacheControl = false;
            cacheControl = headers.get("cache-control");
            if (cacheControl != null) {
                haveCacheControl = true;
                String[] directives = cacheControl.split(",");
                for (int i = 0; i < directives.length; i++) {
                    directives[i] = directives[i].trim();
                    if (directives[i].equals("no-cache")
                            || directives[i].equals("no-store")) {
                        return null;
                    } else if (directives[i].startsWith("max-age=")) {
                        try { // parse整数出错
                            // max-age is in seconds. A value that does not parse leaves freshTime
                            // unchanged.
                            freshTime = Long.parseLong(directives[i].substring(8));
                        } catch (Exception ignored) {

                        }
                    } else if (directives[i].equals("must-revalidate")
                            || directives[i].equals("proxy-revalidate")) {
                        // 这里必须检测，如果带有must-revalidate必须取消freshtime
                        freshTime = 0;
                    }
                }
            }
            // Expires
            str = headers.get("expires");
            if (str != null) { // 明文要求缓存的截止时间
                lostTime = parseHttpDate(str);
            }
            // ETag.
            etag = headers.get("etag");
            // 获得过期时间。
            // 如果存在cache-control，则不再考虑expires；否则按date与expires的差值计算
            if (haveCacheControl) {
                // 明文要求缓存
                lostTime = freshTime * 1000 + now;
                // With Cache-Control, Expires is ignored and both deadlines equal now plus
                // max-age: max-age=60 at now=1,000,000 gives 1,060,000. With no max-age, or with
                // must-revalidate, both deadlines are now itself.
                freshTime = lostTime;
            } else {
                // 没有要求缓存则考虑date和expires之间的关系。一般date不太可能不存在，如果不存在啥也缓存不了
                if (date > 0 && date <= lostTime) {
                    // The server's lifetime, Expires minus Date, is moved onto the local clock:
                    // Date 12:00:00 and Expires 12:05:00 give now plus 300,000 ms for both
                    // deadlines.
                    freshTime = lostTime = now + (lostTime - date);
                } else {
                    // No Date, or an Expires before Date, gives a lifetime of zero, so the entry
                    // counts as outdated as soon as the clock passes now.
                    freshTime = lostTime = now;
                }
            }

        } catch (Exception e) {

        }
        CacheEntry entry = new CacheEntry();
        entry.body = body;
        entry.etag = etag;
        entry.freshUntil = freshTime;
        entry.expiresAt = lostTime;
        entry.date = date;
        entry.headers = headers;
        return entry;
    }

    /**
     * Parse HTTP_DATE
     */
    public static long parseHttpDate(String str) {
        long time = 0;
        try {
            // Parses the RFC 1123 form used by HTTP dates. Locale.US keeps day and month names in
            // English whatever the device locale, and a string that fails to parse yields 0.
            time = new SimpleDateFormat(
                    "EEE, dd MMM yyyy HH:mm:ss z", Locale.US).parse(str)
                    .getTime();
        } catch (ParseException e) {

        }
        return time;
    }


}
