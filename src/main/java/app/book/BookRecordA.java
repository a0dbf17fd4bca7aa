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
    // a book bundled with the app, as its list in the assets describes it
    public String fileName;
    public String categoryFlag;
    public int resType;
    public int display;
    public String bookId;
    public String resPath;
    public String coverName;
    public int resourceId;
    public String resourceName;
}
