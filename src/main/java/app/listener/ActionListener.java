/*
 * Callbacks a host implements to learn of dismissal, saved book tags, opened links and events, and
 * to answer URL whitelist checks.
 */
package app.listener;

import java.util.Set;

public interface ActionListener {
    void onDismissed();

    void onTagsSaved(String bookId, Set<String> tags);

    boolean isWhitelisted(String url);

    void onLinkOpened(String destination, String from);

    void onUrlOpened(String destination);

    void onEventReported(String type, String name);
}
