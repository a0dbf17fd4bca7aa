/*
 * Single-method interface for objects that can be told to refresh.
 */
package app.popup;

public interface Refreshable {
    void refresh();
}
