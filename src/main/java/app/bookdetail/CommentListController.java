/*
 * Keeps the book-detail adapter's comment section in step with comment callbacks. Each callback
 * that changes the list posts its work to the application handler, and drops it if the fragment is
 * null or its UI is destroyed. Rows are BookDescTypeBean items keyed by type: 6 is the comment
 * title, 7 a comment, 8 a reply, 9 comment kind 2, and 10 the all-comments or no-comments label. A
 * loaded comment list is shown at once when a title row exists, and otherwise is held for
 * getComments. Single comments and replies are spliced in by position, with notifyItemInserted
 * after each insert.
 */
package app.bookdetail;

import android.text.TextUtils;

import app.store.view.CommentCallback;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.nativeBookStore.adapter.BookDetailDescAdapter;
import com.torbedor.iReader.nativeBookStore.fragment.BookDetailFragment;
import com.torbedor.iReader.nativeBookStore.fragment.CommonFragmentBase;
import com.torbedor.iReader.nativeBookStore.model.BookDescTypeBean;
import com.torbedor.iReader.nativeBookStore.model.CommentBean;
import com.torbedor.iReader.nativeBookStore.model.CommentMoreReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentTypeBean;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

public class CommentListController implements CommentCallback {
    public BookDetailDescAdapter adapter;
    public CommonFragmentBase fragment;
    /**
     * Upper bound on type 7 rows that onCommentLoaded will add; showComments inserts its whole
     * list without checking it.
     */
    public final static int MAX_COMMENTS = 5;
    /**
     * Null until applyComments runs while no title row exists; lists that are shown directly are
     * not stored here.
     */
    public List<CommentTypeBean> comments;

    public CommentListController(BookDetailDescAdapter adapter, CommonFragmentBase fragment) {
        this.adapter = adapter;
        this.fragment = fragment;
    }

    private void applyComments(List<CommentTypeBean> list) {
        // without the comment title row (type 6) the list is only kept for later
        if (adapter.findItemByType(6) == null) {
            this.comments = list;
        } else {
            showComments(list);
        }
    }

    public List<CommentTypeBean> getComments() {
        return comments;
    }

    /**
     * Posts applyComments to the application handler; both boolean flags are ignored.
     */
    @Override
    public void onCommentTypesLoaded(boolean isBookCommentLoadSuc, boolean isAdComment, List<CommentTypeBean> datas) {
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isFragmentGone(fragment)) {
                return;
            }
            applyComments(datas);
        });
    }

    /**
     * Turns each comment into a row and lets insertSortedItems place it, so mType 1 becomes a type
     * 8 row. It then sets the type 10 label, updating an existing label in place or inserting a
     * new one sorted.
     */
    public void showComments(List<CommentTypeBean> datas) {
        String all;
        if (datas != null && datas.size() > 0) {

            List<BookDescTypeBean> list = new ArrayList<BookDescTypeBean>();
            for (CommentTypeBean commentTypeBean : datas) {
                BookDescTypeBean bean = new BookDescTypeBean();
                bean.data = commentTypeBean;
                // maps the comment kind to the adapter's row type
                switch (commentTypeBean.mType) {
                    case 0:
                        bean.type = 7;
                        break;
                    case 1:
                        bean.type = 8;
                        break;
                    case 2:
                        bean.type = 9;
                        break;
                }
                list.add(bean);
            }
            adapter.insertSortedItems(list);
            all = APP.getString(R.string.book_detail_all_comment);
        } else { // 无评论
            // Dropping the title row means later applyComments calls will only store their lists
            // instead of showing them.
            adapter.removeItemsByType(6);
            all = APP.getString(R.string.book_detail_no_comment);
        }
        // type 10 is the row carrying the all-comments / no-comments label
        BookDescTypeBean allCommentTitle = adapter.findItemByType(10);
        if (allCommentTitle != null) {
            allCommentTitle.data = all;
            // The position is looked up again because the sorted inserts above may have shifted
            // the label.
            adapter.notifyItemChanged(adapter.indexOfItem(allCommentTitle));
        } else {
            allCommentTitle = new BookDescTypeBean();
            allCommentTitle.type = 10;
            allCommentTitle.data = all;
            adapter.insertSortedItem(allCommentTitle);
        }
    }

    /**
     * Comment counts are not used by this controller; the callback is empty.
     */
    @Override
    public void onCommentCountLoaded(int num) {

    }

    @Override
    public void onCommentLoaded(CommentBean comment) {
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isFragmentGone(fragment)) {
                return;
            }
            if (comment == null) return;

            // count the comment rows (type 7) already shown
            int count = 0;
            for (int i = 0; i < adapter.getItemCount(); i++) {
                BookDescTypeBean item = adapter.getItems().get(i);
                if (item.type == 7) {
                    count++;
                }
            }
            // Returns once count reaches MAX_COMMENTS, so with 5 rows already present no
            // sixth is inserted.
            if (count >= MAX_COMMENTS) return;
            // insert right after the last row of the comment section
            int index = -1;
            // Scanning from the end makes the first hit the last section row; with types 5, 6, 7,
            // 7 at positions 3 to 6, index becomes 7.
            for (int i = adapter.getItemCount() - 1; i >= 0; i--) {
                BookDescTypeBean item = adapter.getItems().get(i);
                if (item.type == 7 ||
                        item.type == 8 ||
                        item.type == 9 ||
                        item.type == 6 ||
                        item.type == 5
                ) {
                    index = i + 1;
                    break;
                }
            }
            // With no section row at all there is no anchor, so the comment is dropped.
            if (index < 0) return;
            // For a first comment with no title, trace index 7: the title goes at 7 and index
            // becomes 8. A new label also goes at 8, then the comment below is added at 8 and
            // pushes the label to 9, giving title, comment, label.
            if (count == 0 && adapter.findItemByType(6) == null) {
                BookDescTypeBean commentTitle = new BookDescTypeBean();
                commentTitle.type = 6;
                adapter.getItems().add(index, commentTitle);
                adapter.notifyItemInserted(index);
                index++;

                BookDescTypeBean commentAllTitle = adapter.findItemByType(10);
                if(commentAllTitle != null) {
                    commentAllTitle.data = APP.getString(R.string.book_detail_all_comment);
                    adapter.notifyItemChanged(adapter.indexOfItem(commentAllTitle));
                }else {
                    commentAllTitle = new BookDescTypeBean();
                    commentAllTitle.type = 10;
                    commentAllTitle.data = APP.getString(R.string.book_detail_all_comment);
                    adapter.getItems().add(index, commentAllTitle);
                    adapter.notifyItemInserted(index);
                }
            }
            BookDescTypeBean bean = new BookDescTypeBean();
            bean.type = 7;
            bean.data = CommentTypeBean.create(comment);

            // Without a new title, the comment lands just after the last section row, which can be
            // a reply to an earlier comment.
            adapter.getItems().add(index, bean);
            adapter.notifyItemInserted(index);
            // Only a BookDetailFragment is told about the comment; any other fragment just gets
            // the new row.
            if (fragment instanceof BookDetailFragment) {
                ((BookDetailFragment) fragment).addComment(comment);
            }
        });
    }

    /**
     * Adds a type 8 row under every type 7 row whose comment id equals the reply's parent id;
     * totalPages is unused.
     */
    @Override
    public void onReplyLoaded(CommentReplyBean bean, int totalPages) {
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isFragmentGone(fragment)) {
                return;
            }
            // A reply without a parent id has no row to attach to and is dropped.
            if (bean == null || TextUtils.isEmpty(bean.parentCommentId)) return;
            // A failure, such as a type 7 row whose data is not a CommentTypeBean, is printed and
            // ends the rest of the scan.
            try {
                int index = -1;
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    BookDescTypeBean item = adapter.getItems().get(i);
                    if (item.type == 7) {
                        CommentTypeBean comment = (CommentTypeBean) item.data;
                        if (bean.parentCommentId.equals(comment.mCommentBean.mId)) {
                            BookDescTypeBean bean2 = new BookDescTypeBean();
                            bean2.type = 8;
                            bean2.data = CommentTypeBean.create(bean);
                            // Each reply goes directly under its parent, so a later reply appears
                            // above earlier ones. The loop continues after a match; the new row is
                            // type 8, so it is never matched again, and getItemCount grows with
                            // each insert.
                            index = adapter.indexOfItem(item) + 1;
                            adapter.getItems().add(index, bean2);
                            adapter.notifyItemInserted(index);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Further reply pages are not handled here; the callback is empty.
     */
    @Override
    public void onMoreRepliesLoaded(int totalPages, CommentMoreReplyBean moreReply, List<CommentTypeBean> newReplies) {

    }

    @Override
    public void onReplyPosted(String parentCommentId, int commentState) {
        // The dialog and toast are handled on the calling thread before the post, so they happen
        // even when the fragment is gone.
        APP.hideProgressDialog();
        APP.showToast(R.string.comment_delete_success);
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isFragmentGone(fragment)) {
                return;
            }
            if (TextUtils.isEmpty(parentCommentId)) return;
            try {
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    BookDescTypeBean bean = adapter.getItems().get(i);
                    // Only comment and reply rows are checked. mType 0 matches on the comment id,
                    // mType 1 on the reply id, and only the first match is flagged and redrawn.
                    if (bean.type == 7
                            || bean.type == 8) {
                        CommentTypeBean comment = (CommentTypeBean) bean.data;
                        if (comment.mType == 0 && parentCommentId.equals(comment.mCommentBean.mId)) {
                            comment.mCommentBean.mIsBookDetailDeleted = true;
                            adapter.notifyItemChanged(i);
                            break;
                        } else if (comment.mType == 1 && parentCommentId.equals(comment.mCommentReplyBean.id)) {
                            comment.mCommentReplyBean.mIsBookDetailDeleted = true;
                            adapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });
    }

    /**
     * Only dismisses the progress dialog and shows the failure toast; the list is untouched and
     * both arguments are ignored.
     */
    @Override
    public void onCommentPosted(String deletedCommentId, int commentState) {
        APP.hideProgressDialog();
        APP.showToast(R.string.comment_delete_failure);
    }

    /**
     * Empty: this result leaves the rows unchanged.
     */
    @Override
    public void onCommentDeleted(int commentState) {

    }

    /**
     * Errors are ignored; no row or message changes.
     */
    @Override
    public void onCommentError() {

    }

    /**
     * Checked inside each posted runnable because the fragment can be destroyed between the
     * callback and the moment the handler runs it.
     */
    private boolean isFragmentGone(CommonFragmentBase fragment) {
        return fragment == null || fragment.isUiDestroyed();
    }
}
