/*
 * A book row for the cover list, holding the cover address, like count and latest comment; several
 * fields start non-null rather than null.
 */
package app.booklist4;

import app.booklist3.ReplyComment;

public class BookEntry extends BookBase {
    public String coverUrl = "";
    public String tag = "";
    public String bookUuid = "";
    public String commentId;
    public int likeCount;
    public ReplyComment latestComment = new ReplyComment();
    public String sourceName;
}
