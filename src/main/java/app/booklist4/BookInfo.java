/*
 * Serializable record of one book: its file path, name, page count, author, format, file size and
 * cover URL.
 */
package app.booklist4;

import java.io.Serializable;

public class BookInfo implements Serializable {

    public static final long serialVersionUID = 8440157263304885216L;

    public String path;
    public String name;
    public int pageCount;
    public String author;
    public String format;
    public int fileSize;
    public String coverUrl;
}
