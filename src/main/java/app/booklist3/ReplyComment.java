/*
 * Reply record: CommentBase fields plus a target user id and two counts.
 */
package app.booklist3;

public class ReplyComment extends CommentBase
{
	public String replyToUserId;
	public int repliesCount;
	public int replyCount;
}
