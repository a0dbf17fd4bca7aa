/*
 * Shows a book topic's comments in one of two modes. It shows either one comment with its paged
 * replies, when a "commentBean" argument is given, or the whole comment list, with sort tabs when
 * a "channel" argument is present. onCreateView reads the arguments, creates the presenter, builds
 * the views through initViews, and then starts exactly one of three loads. The presenter answers
 * through the CommentCallback methods, which post their work to the application handler and stop
 * early once the UI is destroyed, then update the adapter and the shared message area
 * (netErrorContainer). onDestroy detaches the presenter and sets it to null, so delayed tasks and
 * listeners check for null first.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.BookStoreMainActivity;
import com.torbedor.iReader.nativeBookStore.model.CommentBean;
import com.torbedor.iReader.nativeBookStore.model.CommentMoreReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentTypeBean;
import com.torbedor.iReader.ui.extension.view.PinnedSectionListView;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.window.WindowControl;
import com.torbedor.read.R;

import java.io.Serializable;
import java.util.List;

import app.comment.CommentListAdapter;

import app.store.view.CommentCallback;

import bookstore2.BookDetailCommentPresenter;

import app.bookstore.ActivityBadgeFlags;

public class DetailCommentFragment extends BookStoreFragmentBase implements CommentCallback, View.OnClickListener {
    public PinnedSectionListView listView;
    public CommentListAdapter adapter;
    public BookDetailCommentPresenter presenter;

    public View netErrorContainer;
    public TextView netErrorText;
    public ImageView netErrorImage;
    public ZYTitleBar titleBar;
    public BookStoreMainActivity activity;
    public ViewStub viewStub;

    /**
     * When non-empty, this both turns on the sort bar and makes the list-mode load use
     * loadCommentList instead of loadHotComments.
     */
    public String channel;
    public LinearLayout addCommentRootLayout;
    public ZYShadowLinearLayout rootLayout;
    public View rootView;
    public String topicId;
    public TextView authorConditionView;
    public TextView hotConditionView;
    public TextView timeConditionView;
    public TextView selectedConditionView;

    /**
     * Read from "isNeedLoadSystemBar" (default true). When true the title bar is adjusted for the
     * status bar; otherwise the root layout's shadow offset is reset.
     */
    public boolean needSystemBar = true;

    /**
     * A non-null value switches the fragment to single-comment mode. This changes the adapter
     * seed, the title, the first load and whether scrolling pages the list.
     */
    public CommentBean commentBean;

    /**
     * Expects presenter, commentBean and channel to be set already, as onCreateView does, because
     * the adapter is built from the presenter.
     */
    public void initViews(View root) {

        listView = root.findViewById(R.id.book_detail_comment_list);
        listView.setShadowVisible(false);
        titleBar = root.findViewById(R.id.public_title);
        viewStub = root.findViewById(R.id.comment_order_viewStub);
        rootLayout = root.findViewById(R.id.detail_comment_root_layout);

        addCommentRootLayout = root.findViewById(R.id.add_comment_root_layout);
        // The seeded more-replies row is already marked loading, with page 1, size 10 and the
        // comment's id. This matches the loadMoreReplies(mId, 1, 10, 0) call made in onCreateView,
        // so the row shows a loading state until onMoreRepliesLoaded or onCommentCountLoaded
        // updates it.
        if (commentBean != null) {
            adapter = new CommentListAdapter(presenter, false);
            adapter.addItem(CommentTypeBean.create(commentBean));
            CommentMoreReplyBean moreReplyBean = new CommentMoreReplyBean();
            moreReplyBean.isLoadingMore = true;
            moreReplyBean.page = 1;
            moreReplyBean.pageSize = 10;
            moreReplyBean.parentId = commentBean.mId;
            adapter.addItem(CommentTypeBean.create(moreReplyBean));
            titleBar.setTitleText(APP.getString(R.string.comment_detail_title));
        } else {
            adapter = new CommentListAdapter(presenter);
            titleBar.setTitleText(APP.getString(R.string.comment_detail_all_title));
        }

        // The sort bar is inflated only when a channel is given. The time tab starts out selected,
        // so a first click on it is ignored by onClick.
        if (!TextUtils.isEmpty(channel)) {
            adapter.setHasConditionBar(true);
            View viewGroup = viewStub.inflate();
            timeConditionView = viewGroup.findViewById(R.id.comment_time_condition);
            hotConditionView = viewGroup.findViewById(R.id.comment_hot_condition);
            authorConditionView = viewGroup.findViewById(R.id.comment_author_condition);
            timeConditionView.setOnClickListener(this);
            hotConditionView.setOnClickListener(this);
            authorConditionView.setOnClickListener(this);
            selectedConditionView = timeConditionView;
        } else {
            adapter.setHasConditionBar(false);
        }

        listView.setAdapter(adapter);

        if (needSystemBar) {
            titleBar.adjustForStatusBar();
        } else {
            rootLayout.resetShadowOffset();
        }

        // Adding a comment is allowed only when ActivityBadgeFlags.requireLogin passes for the host
        // activity.
        addCommentRootLayout.setOnClickListener(v -> {
            if (ActivityBadgeFlags.requireLogin(getActivity())) {
                presenter.showSendCommentWindow("comment_click");
            }
        });
        titleBar.setIconOnClickListener(v -> BookStoreFragmentManager.getInstance().popBackStack());

        // Scrolling is forwarded to onListScroll, which pages only in full-list mode.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                DetailCommentFragment.this.onListScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        });

        netErrorContainer = root.findViewById(R.id.net_error_container);
        netErrorText = root.findViewById(R.id.net_error_tv);
        netErrorImage = root.findViewById(R.id.net_error_iv);

    }

    public void refreshList() {
        adapter.removeFooter();
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while a load is running, so the sort order cannot change under a
        // pending request.
        if (presenter.isLoading())
            return;
        // Each tab maps to a presenter sort type: time is 1, hot is 2 and editor/author is 3.
        // Clicking the tab that is already selected returns before anything reloads.
        if (v == timeConditionView) {
            if (selectedConditionView == timeConditionView)
                return;
            presenter.setSortType(1);
            selectConditionTab(timeConditionView);
            BEvent.gaEvent("NativeStoreActivity", "homecomment", "homecomment_all_bytime_" + topicId, null);
        } else if (v == hotConditionView) {
            if (selectedConditionView == hotConditionView)
                return;
            presenter.setSortType(2);
            selectConditionTab(hotConditionView);
            BEvent.gaEvent("NativeStoreActivity", "homecomment", "homecomment_all_byhot_" + topicId, null);
        } else if (v == authorConditionView) {
            if (selectedConditionView == authorConditionView)
                return;
            presenter.setSortType(3);
            selectConditionTab(authorConditionView);
            BEvent.gaEvent("NativeStoreActivity", "homecomment", "homecomment_all_selecteditor_" + topicId, null);
        }
        // After a sort change, paging restarts and the list reloads. The adapter is cleared with
        // null so the old order disappears until onCommentTypesLoaded fills it.
        presenter.resetPaging();
        presenter.loadCommentList();
        adapter.setComments(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gestures are turned off while this fragment lives, and onDestroy restores them through
        // refreshGuesture.
        if (getActivity() instanceof BookStoreMainActivity) {
            activity = (BookStoreMainActivity) getActivity();
            activity.setGuestureEnable(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no arguments nothing is set up, and the current rootView field is returned as it
        // is.
        if (null == getArguments())
            return rootView;

        topicId = getArguments().getString("topicId");
        presenter = new BookDetailCommentPresenter(this, topicId);
        channel = getArguments().getString("channel");
        needSystemBar = getArguments().getBoolean("isNeedLoadSystemBar", true);
        // A comment passed in puts the fragment in single-comment mode and sets the presenter's
        // fromAllComments flag to false.
        Serializable serializable = getArguments().getSerializable("commentBean");
        if (serializable != null) {
            commentBean = (CommentBean) serializable;
            presenter.fromAllComments = false;
        }
        presenter.setUserNameFilter(getArguments().getString("editorUser"));
        if (!TextUtils.isEmpty(channel))
            presenter.setChannel(channel);
        rootView = inflater.inflate(R.layout.book_detail_comment_list, null);
        initViews(rootView);

        // The write window opens 300 ms later. The null check covers a fragment that was destroyed
        // in the meantime.
        if (getArguments().getBoolean("KEY_IS_SHOW_WRITE_COMMENTS_WINDOW", false))
            APP.postDelayed(300L, () -> {
                if (presenter != null)
                    presenter.openSendCommentWindow();
            });

        // Single-comment mode loads page 1 of replies, size 10. A channel loads the sortable list.
        // Otherwise hot comments load.
        if (commentBean != null)
            presenter.loadMoreReplies(commentBean.mId, 1, 10, 0);
        else if (!TextUtils.isEmpty(channel))
            presenter.loadCommentList();
        else
            presenter.loadHotComments(true);
        return wrapRootView(rootView);
    }

    @Override
    public void onDestroy() {
        // Setting the presenter to null after detach makes the retry listener, the delayed
        // write-window task and onListScroll do nothing afterwards.
        super.onDestroy();
        if (presenter != null)
            presenter.detach();
        presenter = null;
        if (activity != null) {
            activity.refreshGuesture();
        }
    }

    /**
     * The same name is passed to umOnPageStart in onResume and umOnPageEnd in onPause, so the two
     * calls pair up.
     */
    public String getUmPageName() {
        return "store_bookdetails_comment_page";
    }

    @Override
    public String getFragmentName() {
        return "DetailCommentFragment";
    }

    @Override
    public void onPause() {
        super.onPause();
        BEvent.umOnPageEnd(getUmPageName());
    }

    @Override
    public void onResume() {
        super.onResume();
        BEvent.umOnPageStart(getUmPageName());
        if (isCurrentPage()) {
            BEvent.gaSendScreen("DetailCommentFragment");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Hides the message area and gives the adapter loading status 1, the same status
     * onCommentTypesLoaded sets after data arrives.
     */
    @Override
    public void onCommentError() {
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isUiDestroyed())
                return;
            netErrorContainer.setVisibility(View.GONE);
            adapter.setLoadingStatus(1);
        });
    }

    /**
     * Asks the presenter to page only in full-list mode. Single-comment replies page through the
     * more-replies row instead.
     */
    public void onListScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (presenter != null && commentBean == null) {
            presenter.onScrollLoadMoreList(firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onCommentDeleted(int count) {
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isUiDestroyed())
                return;
            // A count of 1 replaces the list with a full-area message whose text is tappable to
            // retry through retryClickListener. Any other count sets adapter status 2 and shows a
            // toast. The span colours the text after the first full-width comma; if there is none,
            // indexOf gives -1, so the span starts at 0 and covers the whole text.
            if (count == 1) {
                netErrorContainer.setVisibility(View.VISIBLE);
                netErrorContainer.setOnClickListener(null);
                String mText = APP.getString(R.string.cartoon_chapter_load_error);
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder(mText);
                ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.md_text_color));
                stringBuilder.setSpan(span, mText.indexOf('\uFF0C') + 1, mText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                netErrorText.setText(stringBuilder);
                netErrorText.setOnClickListener(retryClickListener);
                netErrorImage.setVisibility(View.VISIBLE);
            }else{
                adapter.setLoadingStatus(2);
                APP.showToast(R.string.net_error_toast);

            }

        });
    }

    @Override
    public void onCommentLoaded(CommentBean commentBean) {
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isUiDestroyed())
                return;
            netErrorContainer.setVisibility(View.GONE);
            netErrorImage.setVisibility(View.GONE);
            adapter.insertComment(commentBean);
        });
    }

    @Override
    public void onReplyLoaded(CommentReplyBean commentReplyBean, int position) {
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isUiDestroyed())
                return;
            adapter.addReply(commentReplyBean, position);
        });
    }

    @Override
    public void onCommentTypesLoaded(boolean isPullToRefresh, boolean isLoadingMore, List<CommentTypeBean> list) {
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isUiDestroyed())
                return;
            if (!isLoadingMore && presenter.getSortType() == 3 &&
                    (list == null || list.size() == 0)) {
                netErrorContainer.setVisibility(View.VISIBLE);
                netErrorImage.setVisibility(View.GONE);
                netErrorText.setText(R.string.comment_only_editor_no_content);
            } else {
                netErrorContainer.setVisibility(View.GONE);
            }
            adapter.setLoadingStatus(1);
            if (list != null && list.size() > 0) {
                if (isLoadingMore)
                    adapter.appendComments(list);
                else
                    adapter.setComments(list);
            }
            // This check runs after the data update. It shows the generic empty text whenever the
            // list has at most one row and no message was set above.
            if (adapter.getCount() <= 1 && netErrorContainer.getVisibility() != View.VISIBLE) {
                netErrorContainer.setVisibility(View.VISIBLE);
                netErrorImage.setVisibility(View.GONE);
                netErrorText.setText(R.string.book_comment_send_empty);
            }
            if (!isPullToRefresh)
                refreshList();
        });
    }

    @Override
    public void onMoreRepliesLoaded(int position, CommentMoreReplyBean nextPageReplyBean,
                                    List<CommentTypeBean> list) {
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isUiDestroyed())
                return;
            int nextIndex = position + 1;
            if (nextIndex < adapter.getCount()) {
                CommentMoreReplyBean replyBean = ((CommentTypeBean) adapter.getItem(nextIndex)).mCommentMoreReplyBean;
                if (replyBean != null && nextPageReplyBean != null) {
                    replyBean.isLoadingMore = nextPageReplyBean.isLoadingMore;
                    replyBean.page = nextPageReplyBean.page;
                    replyBean.pageCount = nextPageReplyBean.pageCount;
                }
            }
            if (list != null && list.size() > 0) {
                adapter.insertReplies(list, position);
            } else if (position >= 0 && ((CommentTypeBean) adapter.getItem(position)).mType == 0) {
                adapter.removeItem(nextIndex);
            } else
                adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onCommentPosted(String errorMsg, int startCode) {
        APP.hideProgressDialog();
        APP.showToast(R.string.comment_delete_failure);
    }

    @Override
    public void onReplyPosted(String replyId, int position) {
        APP.hideProgressDialog();
        APP.showToast(R.string.comment_delete_success);
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isUiDestroyed())
                return;
            CommentTypeBean item = (CommentTypeBean) adapter.getItem(position);
            int type = item.mType;
            if (type == 0) {
                item.mCommentBean.mStatus = "delete";
            } else if (type == 1) {
                item.mCommentReplyBean.status = "delete";
            }
            adapter.notifyDataSetChanged();
        });
    }


    @Override
    public void onCommentCountLoaded(int position) {
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isUiDestroyed())
                return;
            int nextIndex = position + 1;
            try {
                if (nextIndex >= adapter.getCount()) {
                    return;
                }
                CommentMoreReplyBean moreReplyBean = ((CommentTypeBean) adapter.getItem(nextIndex)).mCommentMoreReplyBean;
                if (moreReplyBean == null)
                    return;
                moreReplyBean.isLoadingMore = false;
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
            }
        });
    }

    /**
     * Same value as KeyEvent.KEYCODE_BACK.
     */
    private static final int KEYCODE_BACK = 4;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KEYCODE_BACK) {
            WindowControl windowControl = this.windowControl;
            if (windowControl != null) {
                if (windowControl.isShowing(900000014)) {
                    this.windowControl.dissmiss(900000014);
                    return true;
                }
                if (this.windowControl.isShowing(900000012)) {
                    this.windowControl.dissmiss(900000012);
                    return true;
                }
            }
            if (getActivity() != null && getActivity().getSupportFragmentManager().getFragments().size() <= 1) {
                getActivity().finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 选中某个排序 tab
     */
    private void selectConditionTab(TextView view) {
        if (selectedConditionView == view)
            return;
        selectedConditionView.setTextColor(getResources().getColor(R.color.store_item_bar_more_color));
        selectedConditionView = view;
        view.setTextColor(getResources().getColor(R.color.md_text_color));
    }

    /**
     * Set on the message text by onCommentDeleted. It reloads the list unless the presenter is
     * already gone.
     */
    public View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (presenter != null)
                presenter.loadCommentList();
        }
    };

    /**
     *
     * @param topicId topicId
     * @param needWriteWindow 是否弹出写评论窗口
     */
    public static void launch(String topicId, boolean needWriteWindow) {
        Bundle bundle = new Bundle();
        bundle.putString("topicId", topicId);
        bundle.putBoolean("KEY_IS_SHOW_WRITE_COMMENTS_WINDOW", needWriteWindow);
        BookStoreFragmentManager.getInstance().startFragment(2, bundle, true);
    }
}
