/*
 * Top-level comment record adding reply target, server reply count and nested Comment lists.
 */
package app.booklist3;

import java.util.ArrayList;

public class Comment extends CommentBase
{
	public String replyToUserId;
	public int replyCount;
	
	/** 回复列表 */
	public ArrayList<Comment> replies = new ArrayList<Comment>();

	public ArrayList<Comment> pictures = new ArrayList<Comment>();
}
