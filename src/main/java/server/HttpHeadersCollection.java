/*
 * Holds request headers as a public HashMap from name to value; HttpServer fills it while parsing
 * and passes it to handlers through the session. Lookups are exact and case-sensitive, and setting
 * a name again replaces its earlier value.
 */
package server;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class HttpHeadersCollection {
    public Map<String, String> headers = new HashMap<>();

    public boolean containsHeader(String key) {
        return this.headers.containsKey(key);
    }

    /**
     * Returns the map's live view, so later setHeader calls show up in it.
     */
    public Collection<Map.Entry<String, String>> getEntries() {
        return this.headers.entrySet();
    }

    public String toString() {
        String str = "HttpHeadersCollection...\n";
        Iterator<Map.Entry<String, String>> iterator = this.headers.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            // Lines follow HashMap iteration order, which need not match the order the headers
            // arrived in.
            str = str + (String) entry.getKey() + ": " + (String) entry.getValue() + "\n";
        }

        return str;
    }

    public void setHeader(String key, String value) {
        this.headers.put(key, value);
    }

    public Collection<String> getValues() {
        return this.headers.values();
    }

    public String getHeader(String key) {
        return (String) this.headers.get(key);
    }

    public Collection<String> getNames() {
        return this.headers.keySet();
    }
}
