/*
 * One list's header fields, paging numbers and two BookBase collections; pageState is the only
 * object field that starts non-null, so items and recommendations stay null until filled.
 */
package app.booklist4;

import java.util.ArrayList;

public class BookListInfo {
    public ArrayList<BookBase> items;
    public ArrayList<BookBase> recommendations;
    public BookInfo pageState = new BookInfo();
    public int status;
    public int errorCode;
    public String listId;
    public String title;
    public String subtitle;
    public String author;
    public String coverUrl;
    public String description;
    public int totalCount;
    public int pageIndex;
    public int pageSize;
    public String sortOrder;
    public String shareUrl;
    public String source;
    public int version;
}
