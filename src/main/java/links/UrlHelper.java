package links;

import android.text.TextUtils;

/** Adds query text to request URLs. */
public class UrlHelper {

    /** url with query ("k=v&k2=v2") appended after its own parameters; url itself when query is empty. */
    public static String appendQuery(String url, String query) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(query)) {
            return url;
        }
        return url + (url.indexOf('?') >= 0 ? "&" : "?") + query;
    }
}
