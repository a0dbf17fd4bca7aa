/*
 * Identity fields shared by BookEntry and BookDetail; every field starts null.
 */
package app.booklist4;

/**
 * 书单中图书的基础字段。
 */
public class BookBase {
    public String bookId;
    public String bookName;
    public String author;
}
