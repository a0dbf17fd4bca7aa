/*
 * Callback that receives the book a user taps in the local search results.
 */
package localsearch;

import app.book.BookSettings;

public interface BookSearchListener {
    public void onBookSelected(BookSettings book);
}
