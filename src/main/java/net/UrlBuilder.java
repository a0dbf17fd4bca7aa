package net;

import android.net.Uri;

import java.util.Map;

/** Builds request URLs: a base URL with query parameters added. */
public class UrlBuilder {

    /** url with each of params appended as an encoded query parameter (after any it already has). */
    public static String buildUrl(String url, Map<String, String> params) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                builder.appendQueryParameter(e.getKey(), e.getValue());
            }
        }
        return builder.build().toString();
    }
}
