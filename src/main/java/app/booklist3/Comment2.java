package app.booklist3;

import java.util.ArrayList;

/**
 * Detail-list comment. Equality comes from CommentBase's userId.
 */
public class Comment2 extends CommentBase
{
	public String replyToUserId;
	public int replyCount;
	
	/** 回复列表 */
	public ArrayList<Comment2> replies = new ArrayList<Comment2>();

	/**
	 * Searched by userId to name reply targets.
	 */
	public ArrayList<Comment2> pictures = new ArrayList<Comment2>();
}
