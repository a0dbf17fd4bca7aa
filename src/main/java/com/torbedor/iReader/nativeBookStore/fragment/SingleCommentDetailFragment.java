/*
 * Shows one comment with its replies, building on DetailCommentFragment. onCreateView reads the
 * topic, channel and comment id from the arguments, configures a BookDetailCommentPresenter,
 * builds the views and starts loading the detail. Loaded items are appended through
 * onCommentTypesLoaded, which also records the first item's comment as topComment so the reply bar
 * can name its author. Each new reply is inserted at index 1, just below that comment.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.nativeBookStore.model.CommentBean;
import com.torbedor.iReader.nativeBookStore.model.CommentReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentTypeBean;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.bookstore.ActivityBadgeFlags;

import java.util.List;

import bookstore2.BookDetailCommentPresenter;

/**
 * 单条评论详情
 */
public class SingleCommentDetailFragment extends DetailCommentFragment {

    /**
     * Id of the comment shown; the reply bar passes it as both the second and third argument of
     * showReplyWindow.
     */
    public String commentId;

    public LinearLayout bottomLayout;
    public ViewStub bottomLayoutStub;
    /**
     * Comment shown first in the list; the reply bar does nothing until this is set.
     */
    public CommentBean topComment;

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);

        titleBar.setTitleTextResource(R.string.read_comment);

        //调整合适的底边距以适应底部view
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) listView.getLayoutParams();
        params.bottomMargin = Util.dipToPixel2(APP.getAppContext(), 48);
        listView.setLayoutParams(params);

        bottomLayoutStub = (ViewStub) rootView.findViewById(R.id.comment_bottom_layout);
        // The stub is inflated immediately, so the reply bar is always present on this screen.
        bottomLayout = (LinearLayout) bottomLayoutStub.inflate();
        bottomLayout.setOnClickListener(v -> {
            if (this.topComment == null) {
                return;
            }
            // The reply window opens only when requireLogin returns true, and its title includes
            // the top comment's nickname.
            if (ActivityBadgeFlags.requireLogin(SingleCommentDetailFragment.this.getActivity())) {
                presenter.showReplyWindow(
                        String.format(APP.getString(R.string.comment_reply_window_title), topComment.mUserNick),
                        commentId,
                        commentId,
                        null,
                        0);
                BEvent.gaEvent("mycomment", "mycomment_reply", null, null);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are required here: a null bundle would throw at the first getString.
        Bundle bundle = getArguments();
        this.topicId = bundle.getString("topicId");
        String channel = bundle.getString("channel");
        commentId = bundle.getString("commentId");
        presenter = new BookDetailCommentPresenter(this, topicId);
        presenter.setChannel(channel);
        presenter.setCommentId(commentId);
        presenter.setReplyPosition(1);//回复插入位置为1，因为0位存放的是评论

        rootView = inflater.inflate(R.layout.book_detail_comment_list, null);
        initViews(rootView);
        // Ratings are hidden for the book channel.
        adapter.setHideRating("book".equals(channel));
        // Paging is reset before the detail load, so loading starts from the first page.
        presenter.resetPaging();
        presenter.loadCommentDetail();
        return wrapRootView(rootView);
    }

    @Override
    public void onListScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (presenter != null) {
            // Scroll positions go to the presenter, which decides when to fetch more.
            presenter.onScrollLoadMore(firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onCommentTypesLoaded(boolean hasMore, boolean hasLoadedTopic, List<CommentTypeBean> items) {
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isUnavailable()) {
                return;
            }
            // topComment is taken from the first item only while hasLoadedTopic is false. Type 6
            // items wrap the comment in mCommentTopicBean; other types hold it directly.
            if (!hasLoadedTopic && items != null && items.size() > 0) {
                if (items.get(0).mType == 6) {
                    topComment = items.get(0).mCommentTopicBean.mCommentBean;
                } else {
                    topComment = items.get(0).mCommentBean;
                }
            }
            if (items != null && items.size() > 0) {
                adapter.appendComments(items);
            }
            // When no more pages exist, the footer is removed so the list stops offering
            // load-more.
            if (!hasMore) {
                adapter.removeFooter();
            }
        });
    }

    @Override
    public void onReplyLoaded(final CommentReplyBean replyBean, final int position) {
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isUnavailable()) {
                return;
            }
            // The adapter's own list is changed in place and then redrawn with
            // notifyDataSetChanged. Index 1 matches the reply position set in onCreateView.
            List<CommentTypeBean> list = adapter.getItemList();
            //添加回复引用
            list.add(1, CommentTypeBean.createTopicReply(replyBean));
            adapter.notifyDataSetChanged();
        });
    }


}
