/*
 * Callbacks for updating one reply at a list position and for receiving the store comment types.
 */
package app.store.view;

import com.torbedor.iReader.nativeBookStore.model.CommentReplyBean;
import com.torbedor.iReader.nativeBookStore.model.StoreCommentTypeBean;

import java.util.List;

public interface CommentReplyCallback {
	public void onReplyUpdated(CommentReplyBean item, int position);
	public void onStoreCommentTypesLoaded(List<StoreCommentTypeBean> data);


}
