/*
 * Receives book and folder events; TYPE_BOOK is 1 and TYPE_FOLDER is 2.
 */
package app.action;

public interface ShelfItemCallback {
    int TYPE_BOOK = 1;
    int TYPE_FOLDER = 2;

    void onBookEvent(int type, Object obj);

    void onFolderEvent(int type, Object obj);
}
