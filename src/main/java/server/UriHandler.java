/*
 * Request handler contract: matches picks the URIs it accepts, and handle serves them on a
 * session.
 */
package server;

public interface UriHandler {

    boolean matches(String uri);

    void handle(String uri, SocketSession session) throws Exception;

}
