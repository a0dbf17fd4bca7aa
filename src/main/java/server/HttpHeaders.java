/*
 * Holds a map of HTTP header names to values, read and replaced through its getter and setter.
 */
package server;

import java.util.Map;

public class HttpHeaders {

    public Map<String, String> headers;

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void copyFrom(HttpHeaders copy) {

    }

    public static HttpHeaders parse(String line) {
        return null;
    }
}
