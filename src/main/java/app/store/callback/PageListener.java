/*
 * Callback that decides whether a page should load and is told when the page changes.
 */
package app.store.callback;

public interface PageListener{
    boolean shouldLoadPage(int page, int totalPages);
    void onPageChanged(int page);
}
