/*
 * Callbacks for a comment screen: the comment count, comment and reply data, pages of typed
 * comments, posted and deleted comments, and errors.
 */
package app.store.view;

import com.torbedor.iReader.nativeBookStore.model.CommentBean;
import com.torbedor.iReader.nativeBookStore.model.CommentMoreReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentTypeBean;

import java.util.List;

public interface CommentCallback {
	

	public void onCommentCountLoaded(int count);

	/**
	 * Carries the comment id with its extra replies and the typed comment list.
	 */
	public void onMoreRepliesLoaded(int commentId, CommentMoreReplyBean commentMoreReplyBean, List<CommentTypeBean> data);

	/**
	 * Carries the reply data together with a first visible item position.
	 */
	public void onReplyLoaded(CommentReplyBean data, int findFirstVisibleItemPosition);

	public void onReplyPosted(String content, int count);

	public void onCommentError();

	public void onCommentPosted(String content, int count);

	public void onCommentLoaded(CommentBean data);

	/**
	 * Each page of typed comments comes with a clear flag and isLoadOver.
	 */
	public void onCommentTypesLoaded(boolean clear, boolean isLoadOver, List<CommentTypeBean> data);

	public void onCommentDeleted(int position);

}
