/*
 * Callback that receives the BookSettings of one book.
 */
package app.action;

import app.book.BookSettings;

public interface BookCallback {
    void onBook(BookSettings bookSettings);

}
