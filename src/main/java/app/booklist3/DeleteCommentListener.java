/*
 * Handles the delete response for one comment or reply. Message 0, a null body or unparsable JSON
 * shows a failure toast. A code of 0 shows success and posts a DeleteCommentRunnable to the
 * current handler, and any other code shows the server's msg text.
 */
package app.booklist3;

import com.torbedor.iReader.app.APP;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import app.http.monitor.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteCommentListener implements OnHttpEventListener
{
	/**
	 * Captured when delete was chosen; DeleteCommentRunnable reads them, so position must still
	 * index the same row when the response arrives.
	 */
	public final boolean isChild;
	public final int position;
	public final Comment parent;
	public final Comment reply;
	public final CommentDetailAdapter outer;

	public DeleteCommentListener(CommentDetailAdapter aOuterInstance, boolean isChild, int position, Comment parent, Comment reply)
	{
		this.outer = aOuterInstance;
		this.isChild = isChild;
		this.position = position;
		this.parent = parent;
		this.reply = reply;
	}

	@Override
	public void onHttpEvent(final HttpRequest httpRequest, int msgId, Object obj)
	{
		switch (msgId)
		{
		case 0:
			APP.showToast(APP.getString(R.string.booklist_detail_delete_fail));
			break;

		case 5:
			if (obj != null)
			{
				try
				{
					JSONObject json = new JSONObject((String) obj);
					int code = json.getInt("code");
					if (code == 0)
					{
						APP.showToast(APP.getString(R.string.booklist_detail_delete_sucess));
						APP.getCurrHandler().post(new DeleteCommentRunnable(this));
					}
					else
					{
						// A missing msg key throws JSONException, which ends in the failure toast
						// below.
						APP.showToast(json.getString("msg"));
					}
				}
				catch (JSONException e)
				{
					e.printStackTrace();
					APP.showToast(APP.getString(R.string.booklist_detail_delete_fail));
				}
			}
			else
			{
				APP.showToast(APP.getString(R.string.booklist_detail_delete_fail));
			}
			break;

		default:
			break;
		}
	}
}
