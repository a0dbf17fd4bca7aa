/*
 * Shared comment fields whose identity is reduced to userId, so the adapter's contains() and
 * remove(Object) calls match by author.
 */
package app.booklist3;

import java.util.ArrayList;

import app.booklist4.BooklistUtils;
import app.booklist4.CommentBook;

public class CommentBase
{
	/** 用户id */
	public String userId;
	/** 用户名称 */
	public String userName;
	/** 昵称 */
	public String nickname;
	/** 评论内容 */
	public String content;
	/** 评论时间 */
	public String time;
	
	public ArrayList<CommentBook> attachments = new ArrayList<CommentBook>();
	
	/**
	 * Equality rests on userId alone, and two null ids count as equal; content, time and
	 * attachments are ignored, so two different comments by one user are equal.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}

		if (obj == null)
		{
			return false;
		}

		// Because of this, a Comment never equals a ReplyComment with the same userId.
		if (getClass() != obj.getClass())
		{
			return false;
		}

		CommentBase other = (CommentBase) obj;

		if (userId == null)
		{
			if (other.userId != null)
			{
				return false;
			}
		}
		else if (!userId.equals(other.userId))
		{
			return false;
		}

		return true;
	}

	/**
	 * Agrees with equals by hashing only userId: the result is 31 plus userId.hashCode(), or 31
	 * when userId is null.
	 */
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((userId == null) ? 0 : userId.hashCode());
		return result;
	}
	
	/**
	 * Row text is content followed by the joined book names of the attachments; a null content
	 * shows as the word null through string concatenation.
	 */
	public String getDisplayText()
	{
		return content + BooklistUtils.joinBookNames(attachments);
	}
}
