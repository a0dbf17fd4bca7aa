/*
 * Reports the outcome of a book list action: the new list id, or failure.
 */
package app.booklist.ui;

public interface BookListCallback {

    void onSuccess(int bookListId);
    
    void onFailure();
}
