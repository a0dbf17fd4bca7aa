/*
 * A BookBase carrying remark, nickname, comment id and like-count text.
 */
package app.booklist4;

public class CommentBook extends BookBase {
    public String remark = "";
    public String nickName;
    public String commentId;
    public String likeNum;
}
