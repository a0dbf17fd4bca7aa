/*
 * Applies a confirmed delete to the adapter's data and redraws. Deleting a top-level comment drops
 * its row, shifts later page entries down by one and lowers the activity's reply count. Deleting a
 * reply changes only its parent.
 */
package app.booklist3;

import java.util.HashMap;
import java.util.Map;

public class DeleteCommentRunnable implements Runnable
{
	public final DeleteCommentListener listener;

	public DeleteCommentRunnable(DeleteCommentListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void run()
	{
		if (!listener.isChild)
		{
			HashMap<Integer, Integer> pageNumbers = CommentDetailAdapter.getPageNumbers(listener.outer);
			pageNumbers.remove(listener.position);

			// shift the page numbers of the following positions down by one
			HashMap<Integer, Integer> shifted = new HashMap<Integer, Integer>();
			// Example: deleting position 2 from {1:3, 2:2, 4:5} removes key 2, then moves key 4 to
			// 3, giving {1:3, 3:5}, so each page number stays with its row.
			for (Map.Entry<Integer, Integer> entry : pageNumbers.entrySet())
			{
				int position = entry.getKey();
				if (position > listener.position && position > 0)
				{
					shifted.put(position - 1, entry.getValue());
				}
				else
				{
					shifted.put(position, entry.getValue());
				}
			}
			pageNumbers.clear();
			pageNumbers.putAll(shifted);

			CommentDetailAdapter.getActivity(listener.outer).decreaseReplyCount();
			// remove takes an int here, so it removes by index.
			CommentDetailAdapter.getComments(listener.outer).remove(listener.position);
			listener.outer.notifyDataSetChanged();

		}
		else
		{
			listener.parent.replyCount--;
			// Removal goes by equals, so the first held reply with the same userId is the one
			// removed.
			listener.parent.replies.remove(listener.reply);
			listener.outer.notifyDataSetChanged();
		}
	}
}
