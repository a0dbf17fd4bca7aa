package app.book;

/**
 * Plain data holder for one book's metadata; fields are set directly, without validation.
 */
public class BookRecordA {
    public String bookName;
    public String author;
    public String isbn;
    public String publisher;
    public String language;
    public int fileType;
    public int pageCount;
    public int chapterCount;
    public String coverPath;
}
