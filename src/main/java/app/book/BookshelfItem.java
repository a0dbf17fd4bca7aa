package app.book;

/**
 * A shelf book chosen to go into a book list (BooklistApi.addBooksToBooklist): its online book id
 * and its name.
 */
public class BookshelfItem {
    public int bookId;
    public String bookName;

    public BookshelfItem(int bookId, String bookName) {
        this.bookId = bookId;
        this.bookName = bookName;
    }
}
