/*
 * Turns a URL's query and fragment into a Bundle of decoded strings; fragment values override
 * query values with the same key.
 */
package auth;

import android.os.Bundle;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;

public class UrlParser {	
	
    public static Bundle parseUrl(String url) {
        try {
            URL u = new URL(url);
            Bundle b = parseQuery(u.getQuery());
            b.putAll(parseQuery(u.getRef()));
			return b;
		} catch (MalformedURLException e) {
			return new Bundle();
		}
	}

	public static Bundle parseQuery(String s) {
		Bundle params = new Bundle();

		if (s != null) {
			String[] array = s.split("&");
			for (String parameter : array) {
				// Splitting on every "=" means "a=b=c" keeps only "b", and "=x" is stored under
				// the empty key.
				String[] keyValueItem = parameter.split("=");
				// a parameter without a value ("key" or "key=") maps to an empty string
				String value = keyValueItem.length > 1 ? URLDecoder.decode(keyValueItem[1]) : "";
				params.putString(URLDecoder.decode(keyValueItem[0]), value);
			}
		}
		return params;
	}
}
