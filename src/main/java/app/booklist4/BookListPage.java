/*
 * A page of BookEntry rows; books starts as an empty list, never null.
 */
package app.booklist4;

import java.util.ArrayList;

public class BookListPage {
    public ArrayList<BookEntry> books = new ArrayList<>();
    public int total;
    public int page;
}
