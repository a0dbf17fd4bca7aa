/*
 * Plain data holder tying a book id to its file path, author and cover path.
 */
package app.booknote;

public class BookRecord {
    public String filePath;
    public int bookId;
    public String author;
    public String coverPath;

}
