/*
 * Drives the comment screens of a store topic. It builds GET URLs for the hot comments, the paged
 * comment list, one comment's detail and one comment's reply pages, parses the JSON into flat
 * lists of CommentTypeBean rows and hands those to the CommentCallback view. It also posts new
 * comments, replies, likes and deletions. The list and detail loads share the paging state (page,
 * hasMore, loading), so resetPaging must run before reloading from the top. loadHotComments with
 * loadList true chains into loadCommentList, and the hot rows wait in cachedComments until the
 * first list page arrives and puts them in front.
 */
package bookstore2;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.nativeBookStore.model.CommentBean;
import com.torbedor.iReader.nativeBookStore.model.CommentMoreReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentTopicBean;
import com.torbedor.iReader.nativeBookStore.model.CommentTypeBean;
import com.torbedor.iReader.nativeBookStore.ui.window.BookDetailCommentOnWindow;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.iReader.tools.SimpleMsgDialogUtil;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.iReader.ui.window.WindowControl;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import app.http.monitor.HttpRequest;
import app.store.view.CommentCallback;

/**
 * 评论 Presenter
 */
public class BookDetailCommentPresenter extends BasePresenter {

    /**
     * Sort modes held in sortType. Only SORT_HOT and SORT_BY_USER change the URL in
     * loadCommentList, so SORT_NONE and SORT_LATEST, which is also the default, both send the same
     * unordered request.
     */
    public final static int SORT_NONE = 0;
    public final static int SORT_LATEST = 1;
    public final static int SORT_DEFAULT = SORT_LATEST;
    public final static int SORT_HOT = 2;
    public final static int SORT_BY_USER = 3;

    /**
     * REPLY_PREVIEW_COUNT is the starting value of replyPreviewCount, the cap on reply rows that
     * parseCommentBeans places under each comment.
     */
    public static final int REPLY_PREVIEW_COUNT = 5;
    public static final int HOT_COMMENT_COUNT = 5;

    /**
     * detach sets this to null after the base class detaches.
     */
    public CommentCallback view;
    public String topicId;

    /**
     * checkNetworkReady sets loading before each hot, list or detail request, and the response
     * handlers clear it; while it is set, the scroll listeners start no new load. hasMore comes
     * from the server's page info and stops scroll paging. page is the 1-based page of the next
     * request and advances only after a non-empty result.
     */
    public boolean loading = false;
    public boolean hasMore = true;
    public int page = 1;
    public int pageSize = 10;

    public int replyPreviewCount = REPLY_PREVIEW_COUNT;

    public int sortType = SORT_DEFAULT;
    /**
     * Comment whose detail and reply pages loadCommentDetail requests; it must be set before that
     * call.
     */
    public String commentId;
    public String channel;
    public String userNameFilter;
    /**
     * Hot comment rows kept between loadHotComments and the first page of loadCommentList, which
     * puts them in front and then clears the field. With loadList false they go straight to the
     * view instead.
     */
    public ArrayList<CommentTypeBean> cachedComments;
    public int replyPosition = 0;
    /**
     * Picks the analytics label ("all_comment_..." or "detail_comment_...") for reply and like
     * clicks.
     */
    public boolean fromAllComments = true;

    public BookDetailCommentPresenter(CommentCallback view, String topicId) {
        // The view must also be a BookStoreFragmentBase, or this cast throws ClassCastException
        // before any field is set.
        super((BookStoreFragmentBase) view);
        this.view = view;
        this.topicId = topicId;
    }

    public String getTopicIdText() {
        // A null or empty topicId gives the literal text "null", so callers that build strings get
        // a fixed marker rather than an empty segment.
        return TextUtils.isEmpty(topicId) ? "null" : topicId;
    }

    public int getSortType() {
        return sortType;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setReplyPosition(int replyPosition) {
        this.replyPosition = replyPosition;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public void setReplyPreviewCount(int count) {
        this.replyPreviewCount = count;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    // 按用户名筛选评论列表时使用的用户名参数
    public void setUserNameFilter(String userNameFilter) {
        this.userNameFilter = userNameFilter;
    }

    /**
     * 加载热门评论列表
     * 
     * @param loadList 是否加载主评论列表
     */
    public void loadHotComments(boolean loadList) {
        // checkNetworkReady sets loading. With no network it notifies the view, clears loading and
        // returns false, and no request goes out.
        if (!checkNetworkReady()) {
            return;
        }

        // Always asks for page 1 with size 5 and reply previews. Unlike loadCommentList, it
        // ignores page, pageSize and sortType.
        String url = "https://api.bookstore.example/store/comment/list?need_reply=1&type=hot&topic_id=" + topicId + "&page=1&size=5";
        if (!TextUtils.isEmpty(channel)) {
            url = url + "&channel=" + channel;
        }
        RequestUtil.onGetData(false, url, new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean isRefresh, int stateCode, Object obj) {
                // Only state codes 5 and 0 are handled. Any other state leaves loading set, which
                // blocks scroll loads.
                switch (stateCode) {
                    case 5:
                        if (!isAttached()) {
                            return;
                        }
                        String data = (String) obj;
                        // parseHotComments fills cachedComments. When loadList is true, the list
                        // request follows, and its checkNetworkReady sets loading again, so the
                        // flag stays on across the chain.
                        parseHotComments(loadList, data);
                        if (loadList) {
                            loadCommentList();
                        } else {
                            loading = false;
                            // Passes whatever parseHotComments left. That is the earlier value of
                            // cachedComments, possibly null, when the body was missing or parsing
                            // threw.
                            view.onCommentTypesLoaded(false, false, cachedComments);
                        }
                        break;
                    case 0:
                        if (!isAttached()) {
                            return;
                        }
                        // A failed hot request still loads the main list when asked, just without
                        // hot rows in front.
                        if (loadList) {
                            loadCommentList();
                        } else {
                            loading = false;
                            view.onCommentTypesLoaded(false, false, null);
                        }
                        break;
                }
            }
        });
    }

    /**
     * 加载评论的详情，主要是加载评论的回复列表
     */
    public void loadCommentDetail() {
        if (!checkNetworkReady()) {
            return;
        }

        // Uses the shared page and pageSize, so each onScrollLoadMore call asks for the next reply
        // page of the same comment.
        String url = "https://api.bookstore.example/store/comment/detail?comment_id=" + commentId + "&need_reply=1&topic_id="
                + topicId + "&page=" + page + "&size=" + pageSize;
        if (!TextUtils.isEmpty(channel)) {
            url = url + "&channel=" + channel;
        }
        RequestUtil.onGetData(false, url, new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean isRefresh, int stateCode, Object obj) {
                switch (stateCode) {
                    case 5:
                        if (!isAttached()) {
                            return;
                        }
                        String data = (String) obj;
                        // parseCommentInfo reports to the view and advances page itself, so only
                        // loading is cleared here.
                        parseCommentInfo(commentId, data);
                        loading = false;
                        break;
                    case 0:
                        if (!isAttached()) {
                            return;
                        }
                        loading = false;
                        // On failure the view gets onCommentCountLoaded(0) and page stays as it
                        // was.
                        view.onCommentCountLoaded(0);
                        break;
                }
            }
        });
    }

    /**
     * 加载评论列表
     */
    public void loadCommentList() {
        if (!checkNetworkReady()) {
            return;
        }

        // The shared page and pageSize drive paging. resetPaging returns this request to page 1.
        String url = "https://api.bookstore.example/store/comment/list?need_reply=1&topic_id=" + topicId + "&page=" + page + "&size="
                + pageSize;
        if (sortType == SORT_HOT) {
            // 加热门排序标签
            url += "&order=hot";
        } else if (sortType == SORT_BY_USER) {
            // 加自定义用户排序 参数
            if (!TextUtils.isEmpty(userNameFilter)) {
                // Uri.encode percent-escapes the filter. With an empty filter, SORT_BY_USER sends
                // the same request as the default sort.
                url += "&user_names=" + Uri.encode(userNameFilter);
            }
        }
        if (!TextUtils.isEmpty(channel)) {
            // channel is appended unencoded, as in every other URL built here.
            url = url + "&channel=" + channel;
        }
        RequestUtil.onGetData(false, url, new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean isRefresh, int stateCode, Object obj) {
                switch (stateCode) {
                    case 5:
                        if (!isAttached()) {
                            return;
                        }
                        // A null body at state 5 clears loading and returns.
                        if (obj == null) {
                            loading = false;
                            return;
                        }
                        String data = (String) obj;
                        // onCommentListReceived clears loading on each of its paths.
                        onCommentListReceived(data);
                        break;
                    case 0:
                        if (!isAttached()) {
                            return;
                        }
                        loading = false;
                        // Failure uses the same view call, with the current page, as the
                        // no-network path in checkNetworkReady.
                        view.onCommentDeleted(page);
                        break;
                }
            }
        });
    }

    /**
     * 重置分页
     */
    public void resetPaging() {
        // Leaves cachedComments and loading unchanged. Call it before reloading so the next
        // request starts from page 1 with paging re-enabled.
        page = 1;
        hasMore = true;
    }

    /**
     * 加载更多评论列表的滚动监听，用于加载更多评论
     */
    public void onScrollLoadMoreList(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // True once the visible window reaches the end of the list. For example, first 5 + visible
        // 5 >= total 10 triggers a load, while first 3 + visible 5 against total 10 does not.
        boolean canLoadMore = (firstVisibleItem + visibleItemCount) >= totalItemCount;
        if (canLoadMore && hasMore && !loading) {
            loadCommentList();
        }
    }

    /**
     * Same end-of-list test as onScrollLoadMoreList, but it pages the current comment's replies
     * through loadCommentDetail.
     */
    public void onScrollLoadMore(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        boolean canLoadMore = (firstVisibleItem + visibleItemCount) >= totalItemCount;
        if (canLoadMore && hasMore && !loading) {
            loadCommentDetail();
        }
    }

    /**
     * 打开回复评论Window
     * 
     * @param hint 输入提示文字
     * @param fatherId 父评论ID
     * @param commentId 被回复评论ID
     * @param replyUser 回复对象
     * @param position 回复在列表的位置
     */
    public void showReplyWindow(String hint, final String fatherId, final String commentId, final CommentReplyBean replyUser,
            final int position) {
        // Creates the fragment's WindowControl on first use. getFragment must be non-null here,
        // because this method does not check it.
        if (getFragment().windowControl == null) {
            getFragment().windowControl = new WindowControl(getHostActivity());
        }
        BookDetailCommentOnWindow replyWindow = new BookDetailCommentOnWindow(getContext());
        replyWindow.setCommentType(2);
        replyWindow.setCommentTitle(hint);
        replyWindow.setSendCommentListener(new BookDetailCommentOnWindow.SendCommentListener() {

            @Override
            public void onSendComment(String content, int vote) {
                // The captured ids, replied user and list position travel through sendReply into
                // handleReplySent, so the new reply reaches the right row.
                sendReply(content, fatherId, commentId, replyUser, position);
            }

            @Override
            public void dismiss() {
                if (getFragment() == null) {
                    return;
                }
                WindowControl windowControl = getFragment().windowControl;
                // Returns early when getFragment is null, and closes the window only when id
                // 900000014 is showing.
                if (windowControl != null && windowControl.isShowing(900000014)) {
                    windowControl.dissmiss(900000014);
                }
            }
        });
        // If a reply window is already showing under id 900000014, the new one is dropped and no
        // click event is logged.
        if (getFragment().windowControl.isShowing(900000014)) {
            return;
        }
        getFragment().windowControl.show(900000014, replyWindow);
        // The event label depends on fromAllComments, and the replied comment's id is passed along
        // with it.
        BEvent.firebaseEvent("comment_click", fromAllComments ? "all_comment_reply" : "detail_comment_reply", commentId);
    }

    public void openSendCommentWindow() {
        // Opens the send window with an empty source label.
        showSendCommentWindow("");
    }

    /**
     * 打开发表评论评论Window
     */
    public void showSendCommentWindow(final String from) {
        if (getFragment().windowControl == null) {
            getFragment().windowControl = new WindowControl(getHostActivity());
        }
        BookDetailCommentOnWindow commentWindow = new BookDetailCommentOnWindow(getContext());
        // Type 3 is set only when a channel is set. Otherwise the window keeps its default type.
        if (!TextUtils.isEmpty(channel)) {
            commentWindow.setCommentType(3);
        }
        commentWindow.setSendCommentListener(new BookDetailCommentOnWindow.SendCommentListener() {

            @Override
            public void onSendComment(String content, int vote) {
                sendComment(content, vote);
                // The source-labelled event is logged after sendComment has queued the request,
                // not after the server answers.
                if(StringUtils.isNotNullLiteral(from)) {
                    BEvent.firebaseEvent(from, "all_comment_send");
                }
            }

            @Override
            public void dismiss() {
                if(getFragment() == null){
                    return;
                }
                if (getFragment().windowControl != null && getFragment().windowControl.isShowing(900000012)) {
                    getFragment().windowControl.dissmiss(900000012);
                }
            }
        });
        // Guarded by id 900000012, the same id that dismiss and handleCommentSent close.
        if (getFragment().windowControl.isShowing(900000012)) {
            return;
        }
        getFragment().windowControl.show(900000012, commentWindow);
        // This event is logged only on the book detail path, where no channel is set.
        if (TextUtils.isEmpty(channel)) {
            BEvent.gaEvent("NativeStoreActivity", "bookdetail_comment", "bookdetail_comment_" + topicId, null);
        }
        if(StringUtils.isNotNullLiteral(from)) {
            BEvent.firebaseEvent(from, "all_send_comment");
        }
    }

    /**
     * 打开删除评论对话框
     * 
     * @param commentId 评论ID
     * @param position 删除评论在列表的位置
     */
    public void showDeleteCommentDialog(final String commentId, final int position) {
        // The index that was tapped is ignored. The decision comes from the listener's Object
        // argument.
        SimpleMsgDialogUtil.showMsgSelectDialog(APP.getCurrActivity(), APP.getString(R.string.local_item_delete),
                APP.getString(R.string.comment_confirm_delete_tip), R.array.alert_btn_d, new Listener_CompoundChange() {
                    @Override
                    public void onCompoundChangeListener(View v, CharSequence chars, final int index, Object bookFile) {
                        // Deletion runs only when that argument is Boolean true. Any other value,
                        // including null, does nothing.
                        if (bookFile instanceof Boolean && (Boolean) bookFile) {
                            deleteComment(commentId, position);
                        }
                    }
                });
    }

    /**
     * 加载某一评论回复列表
     * 
     * @param commentId 评论 ID
     * @param fromPage 需要加载的页
     * @param pageSize 每页加载的数量
     * @param position 评论在列表中的位置
     */
    public void loadMoreReplies(final String commentId, final int fromPage, int pageSize, final int position) {
        // Skips checkNetworkReady, so loading and page are untouched. The caller supplies the
        // reply page, for example the page stored in a CommentMoreReplyBean row by
        // parseCommentBeans.
        String url = "https://api.bookstore.example/store/comment/info?need_reply=1&comment_id=" + commentId + "&page=" + fromPage
                + "&size=" + pageSize;
        if (!TextUtils.isEmpty(channel)) {
            url = url + "&channel=" + channel;
        }
        RequestUtil.onGetData(false, url, new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean isRefresh, int stateCode, Object obj) {
                switch (stateCode) {
                    case 5:
                        if (!isAttached()) {
                            return;
                        }
                        String data = (String) obj;
                        // parseMoreReplies always calls onMoreRepliesLoaded, with null parts when
                        // parsing fails.
                        parseMoreReplies(commentId, position, data);
                        break;
                    case 0:
                        if (!isAttached()) {
                            return;
                        }
                        // On failure the row's position is passed to onCommentCountLoaded.
                        view.onCommentCountLoaded(position);
                        break;
                }
            }
        });
        // These events are logged when the request is queued, whatever its result.
        if (!TextUtils.isEmpty(channel)) {
            BEvent.gaEvent("NativeStoreActivity", "homecomment", "channel_more_comment_" + topicId, null);
        } else {
            BEvent.gaEvent("NativeStoreActivity", "bookdetail_more_comment", "bookdetail_more_comment_" + topicId, null);
        }
    }

    /**
     * 喜欢评论
     * 
     * @param commentId 评论ID
     */
    public void likeComment(String commentId) {
        // The same id is sent as both comment_id and root_comment_id.
        Map<String, String> map = new HashMap<String, String>();
        map.put("comment_id", commentId);
        map.put("topic_id", topicId);
        if (!TextUtils.isEmpty(channel)) {
            map.put("channel", channel);
        }
        map.put("root_comment_id", commentId);
        // The listener is empty, so the response is not read and nothing in the UI changes here.
        RequestUtil.onPostData("https://api.bookstore.example/store/comment/like", map, new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpRequest httpRequest, int stateCode, Object obj) {
            }
        });
        BEvent.firebaseEvent("comment_click", fromAllComments ? "all_comment_like" : "detail_comment_like", commentId);
    }

    /**
     * A list is produced only when code is 0 and body.comments exists. On page 1 a header row
     * comes first, built from comments.info and wrapped in the topic when body.topic parses; reply
     * rows follow.
     */
    private void parseCommentInfo(String commentId, String data) {
        List<CommentTypeBean> comments = null;
        try {
            JSONObject dataObject = new JSONObject(data);
            if (dataObject.optInt("code") == 0) {
                JSONObject bodyObject = dataObject.optJSONObject("body");
                if (bodyObject != null) {
                    JSONObject commentsObject = bodyObject.optJSONObject("comments");
                    if (commentsObject != null) {
                        comments = new ArrayList<CommentTypeBean>();
                        // The header belongs only to the first page, so later pages carry reply
                        // rows alone.
                        if (page == 1) {
                            CommentBean commentBean = CommentBean.parse(commentsObject.optJSONObject("info"));
                            CommentTopicBean topicBean = CommentTopicBean.parse(bodyObject.optJSONObject("topic"));
                            if (topicBean != null) {
                                topicBean.mCommentBean = commentBean;
                                // topicType is 0 only when channel equals "book". Any other
                                // channel, including null, gives 1.
                                if ("book".equals(channel)) {
                                    topicBean.topicType = 0;
                                } else {
                                    topicBean.topicType = 1;
                                }
                                comments.add(CommentTypeBean.create(topicBean));
                            } else {
                                comments.add(CommentTypeBean.create(commentBean));
                            }
                        }
                        JSONArray replyListObject = commentsObject.optJSONArray("reply_list");
                        if (replyListObject != null) {
                            for (int i = 0; i < replyListObject.length(); i++) {
                                CommentReplyBean replyBean = CommentReplyBean.parse(replyListObject.getJSONObject(i));
                                if (replyBean != null) {
                                    // Tags each reply with the comment being viewed so the view
                                    // can link it to its parent.
                                    replyBean.parentCommentId = commentId;
                                    comments.add(CommentTypeBean.createTopicReply(replyBean));
                                }
                            }
                        }
                        JSONObject pageObject = commentsObject.optJSONObject("page");
                        if (pageObject != null) {
                            // For example, current_page 2 of page_count 3 keeps paging, while 3 of
                            // 3 stops it. A missing page object leaves hasMore as it was.
                            hasMore = pageObject.optInt("current_page") < pageObject.optInt("page_count");
                        }
                    }
                }
            }
        } catch (Exception e) {
           e.printStackTrace();
        }

        // comments stays null when code is not 0, when body or comments is missing, or when
        // parsing throws before the list is created. Paging stops in each of those cases.
        if (comments == null) {
            hasMore = false;
        }

        // The second argument is true for every page after the first, so the view appends rather
        // than replaces.
        view.onCommentTypesLoaded(hasMore, (page != 1), comments);
        // Only a non-empty result advances page. An empty list still goes to the view, with the
        // page unchanged.
        if (comments != null && comments.size() > 0) {
            page++;
        }
    }

    /**
     * Any exception is swallowed, and the rows built so far are still passed along. moreReplyBean
     * stays null unless the page object was read.
     */
    private void parseMoreReplies(String commentId, int position, String data) {
        List<CommentTypeBean> comments = null;
        CommentMoreReplyBean moreReplyBean = null;
        try {
            JSONObject dataObject = new JSONObject(data);
            if (dataObject.optInt("code") == 0) {
                JSONObject bodyObject = dataObject.optJSONObject("body");
                JSONArray replyListObject = bodyObject.optJSONArray("reply_list");
                comments = new ArrayList<CommentTypeBean>();
                for (int i = 0; i < replyListObject.length(); i++) {
                    CommentReplyBean replyBean = CommentReplyBean.parse(replyListObject.getJSONObject(i));
                    // Marks each fetched reply with the comment whose replies were requested.
                    replyBean.parentCommentId = commentId;
                    comments.add(CommentTypeBean.create(replyBean));
                }
                JSONObject pageObject = bodyObject.optJSONObject("page");
                int currentPage = pageObject.optInt("current_page");
                int pageCount = pageObject.optInt("page_count");
                moreReplyBean = new CommentMoreReplyBean();
                try {
                    // Stores the next page to request. For example, current_page 2 with page_count
                    // 4 gives page 3.
                    moreReplyBean.page = currentPage + 1;
                    moreReplyBean.pageCount = pageCount;
                    moreReplyBean.isLoadingMore = false;
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
        }
        // Called on every path, so the view must handle null comments and a null moreReplyBean.
        view.onMoreRepliesLoaded(position, moreReplyBean, comments);
    }

    /**
     * Replaces cachedComments only when parseCommentBeans returns. A missing body or an exception
     * leaves the earlier value in place.
     */
    private void parseHotComments(boolean loadList, String data) {
        try {
            JSONObject dataObject = new JSONObject(data);
            JSONObject bodyObject = dataObject.optJSONObject("body");
            if (bodyObject == null) {
                return;
            }
            cachedComments = parseCommentBeans(bodyObject);
            // When the list will follow and there are hot rows, marker rows made with types 3 and
            // 4 are placed before and after them.
            if (loadList && cachedComments.size() != 0) {
                cachedComments.add(0, CommentTypeBean.create(3));
                cachedComments.add(CommentTypeBean.create(4));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Flattens each comment into one row, followed by up to replyPreviewCount reply rows and, when
     * some replies are left out, one load-more row. If "data" is missing, jsonArray is null and
     * length() throws; both callers catch that exception.
     */
    private ArrayList<CommentTypeBean> parseCommentBeans(JSONObject bodyObject) throws Exception {
        ArrayList<CommentTypeBean> comments = new ArrayList<CommentTypeBean>();
        JSONArray jsonArray = bodyObject.optJSONArray("data");
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject obj = jsonArray.optJSONObject(i);
            CommentBean bean = new CommentBean();
            bean.mContent = obj.optString("content");
            bean.mId = obj.optString("id");
            bean.mAgree = obj.optInt("agree");
            bean.mReplyAll = obj.optInt("reply_all");
            bean.mVote = obj.optInt("vote");
            bean.mReply = obj.optInt("reply");
            bean.mCreateTime = obj.optString("create_time");
            bean.mStatus = obj.optString("status");
            JSONObject userObject = obj.optJSONObject("user");
            if (userObject != null) {
                bean.mUserNick = userObject.optString("nick");
                bean.mUserAvatar = userObject.optString("avatar");
                bean.mUserName = userObject.optString("name");
                bean.mIsVip = userObject.optBoolean("is_vip", false);
            }
            comments.add(CommentTypeBean.create(bean));

            JSONArray replyList = obj.optJSONArray("reply_list");
            if (replyList != null) {
                // Takes the smaller of the reply count and replyPreviewCount. For example, 8
                // replies with a cap of 5 gives 5.
                int len = replyList.length() > replyPreviewCount ? replyPreviewCount : replyList.length();
                for (int j = 0; j < len; j++) {
                    CommentReplyBean replyBean = CommentReplyBean.parse(replyList.getJSONObject(j));
                    replyBean.parentCommentId = bean.mId;
                    comments.add(CommentTypeBean.create(replyBean));
                }
                // For example, reply_all 12 with 5 previews shown adds the row. An empty
                // reply_list adds none, even when reply_all is above zero.
                if (len > 0 && len < bean.mReplyAll) {
                    CommentMoreReplyBean moreReplyBean = new CommentMoreReplyBean();
                    // Page 2 with a page size equal to the number shown makes the next request, at
                    // that size, skip exactly the replies already displayed.
                    moreReplyBean.page = 2;
                    moreReplyBean.pageSize = len;
                    moreReplyBean.parentId = bean.mId;
                    comments.add(CommentTypeBean.create(moreReplyBean));
                }
            }
        }
        return comments;
    }

    /**
     * root_comment_id carries fatherId, the top comment, and comment_id carries the comment being
     * answered.
     */
    private void sendReply(final String content, final String fatherId, final String commentId,
            final CommentReplyBean replyUser, final int position) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("topic_id", topicId);
        map.put("content", content);
        map.put("comment_id", commentId);
        map.put("root_comment_id", fatherId);
        if (!TextUtils.isEmpty(channel)) {
            map.put("channel", channel);
        }
        // The progress dialog is hidden on state 5, through handleReplySent, and on state 0. Other
        // states leave it showing.
        APP.showProgressDialog(APP.getString(R.string.book_comment_sending));
        RequestUtil.onPostData("https://api.bookstore.example/store/comment/add", map, new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpRequest httpRequest, int stateCode, Object obj) {
                switch (stateCode) {
                    case 5:
                        if (!isAttached()) {
                            return;
                        }
                        // The answered commentId goes in as handleReplySent's fatherId, so the new
                        // reply's parentId is the answered comment, not the root.
                        handleReplySent(commentId, replyUser, obj, position);
                        break;
                    case 0:
                        if (!isAttached()) {
                            return;
                        }
                        APP.hideProgressDialog();
                        APP.showToast(APP.getString(R.string.book_comment_send_error));
                        break;
                }
            }
        });
        // These events are logged when the request is queued, before any result arrives.
        if (!TextUtils.isEmpty(channel)) {
            BEvent.gaEvent("NativeStoreActivity", "homecomment", "homecomment_replyadditionalcomm_" + topicId, null);
        } else {
            BEvent.gaEvent("NativeStoreActivity", "bookdetail_comment", "bookdetail_reply_" + topicId, null);
        }
    }

    /**
     * The reply row is built locally from the response body and the replied user.
     */
    private void handleReplySent(final String fatherId, final CommentReplyBean replyUser, Object obj, final int position) {
        APP.hideProgressDialog();
        try {
            String data = (String) obj;
            JSONObject dataObject = new JSONObject(data);
            if (dataObject.optInt("code") == 0) {
                JSONObject bodyObject = dataObject.optJSONObject("body");
                final CommentReplyBean resultReply = new CommentReplyBean();
                resultReply.id = bodyObject.optString("id");
                resultReply.createTime = bodyObject.optString("create_time");
                resultReply.userName = bodyObject.optString("user_name");
                resultReply.nickName = bodyObject.optString("user_nick");
                resultReply.content = bodyObject.optString("content");
                resultReply.parentId = fatherId;
                // When answering a reply, the new reply takes that reply's parentId and author.
                // Otherwise its parent is the answered comment itself.
                if (replyUser != null) {
                    resultReply.parentCommentId = replyUser.parentId;
                    resultReply.repliedNickName = replyUser.nickName;
                    resultReply.repliedUserName = replyUser.userName;
                } else {
                    resultReply.parentCommentId = fatherId;
                }

                APP.showToast(APP.getString(R.string.book_comment_send_succ));
                // The window is closed and the view updated on the app handler. Whether the
                // fragment is still available is checked when the Runnable runs, not when it is
                // posted.
                IreaderApplication.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (getFragment() != null && !getFragment().isUnavailable()) {
                            if (getFragment().windowControl == null) {
                                getFragment().windowControl = new WindowControl(getHostActivity());
                            }
                            if (getFragment().windowControl.isShowing(900000014)) {
                                getFragment().windowControl.dissmiss(900000014);
                            }
                            view.onReplyLoaded(resultReply, position);
                        }
                    }
                });
                // Returns so the success path skips the error toast below.
                return;
            }
        } catch (Exception e) {
        }
        // Reached on a non-zero code or on any exception, for example a missing body making
        // bodyObject null.
        APP.showToast(APP.getString(R.string.book_comment_send_error));
    }

    /**
     * vote is sent as its decimal string and also copied into the local row built on success.
     */
    private void sendComment(final String content, final int vote) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("topic_id", topicId);
        map.put("content", content);
        map.put("vote", String.valueOf(vote));
        if (!TextUtils.isEmpty(channel)) {
            map.put("channel", channel);
        }
        APP.showProgressDialog(APP.getString(R.string.book_comment_sending));
        RequestUtil.onPostData("https://api.bookstore.example/store/comment/add", map, new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpRequest httpRequest, int stateCode, Object obj) {
                switch (stateCode) {
                    case 5:
                        if (!isAttached()) {
                            return;
                        }
                        handleCommentSent(obj, vote);
                        break;
                    case 0:
                        if (!isAttached()) {
                            return;
                        }
                        APP.hideProgressDialog();
                        APP.showToast(APP.getString(R.string.book_comment_send_error));
                        break;
                }
            }
        });
        // On the book detail path without a channel, the only event is the success event in
        // handleCommentSent.
        if (!TextUtils.isEmpty(channel)) {
            BEvent.gaEvent("NativeStoreActivity", "homecomment", "homecomment_publishmaincomm_" + topicId, null);
        }

    }

    /**
     * The new row starts with zero agree and reply counts, can be agreed, and uses the signed-in
     * account's avatar rather than a value from the response.
     */
    private void handleCommentSent(Object obj, final int vote) {
        APP.hideProgressDialog();
        try {
            String data = (String) obj;
            JSONObject dataObject = new JSONObject(data);
            if (dataObject.optInt("code") == 0) {
                JSONObject bodyObject = dataObject.optJSONObject("body");
                final CommentBean bean = new CommentBean();
                bean.mId = bodyObject.optString("id");
                bean.mCreateTime = bodyObject.optString("create_time");
                bean.mUserName = bodyObject.optString("user_name");
                bean.mUserNick = bodyObject.optString("user_nick");
                bean.mContent = bodyObject.optString("content");
                bean.mIsCanAgree = true;
                bean.mAgree = 0;
                bean.mReplyAll = 0;
                bean.mReply = 0;
                bean.mVote = vote;
                bean.mUserAvatar = Account.getInstance().getUserAvatar();

                APP.showToast(APP.getString(R.string.book_comment_send_succ));
                IreaderApplication.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (getFragment() != null && !getFragment().isUnavailable()) {
                            if (getFragment().windowControl == null) {
                                getFragment().windowControl = new WindowControl(getHostActivity());
                            }
                            if (getFragment().windowControl.isShowing(900000012)) {
                                getFragment().windowControl.dissmiss(900000012);
                            }
                            // The view receives the locally built comment only if the fragment is
                            // still present and available.
                            view.onCommentLoaded(bean);
                        }
                    }
                });

                // Logged for every successful send, whether or not a channel is set.
                BEvent.gaEvent("NativeStoreActivity", "bookdetail_comment_suc", "bookdetail_comment_suc_" + topicId, null);
                return;
            }
        } catch (Exception e) {
        }
        APP.showToast(APP.getString(R.string.book_comment_send_error));
    }

    /**
     * Which view call is made depends only on the server result; the caller supplies the position
     * used in either case.
     */
    private void deleteComment(final String commentId, final int position) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("comment_id", commentId);
        map.put("topic_id", topicId);
        if (!TextUtils.isEmpty(channel)) {
            map.put("channel", channel);
        }
        APP.showProgressDialog(APP.getString(R.string.comment_deleting_progress));
        RequestUtil.onPostData("https://api.bookstore.example/store/comment/delete", map, new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpRequest httpRequest, int stateCode, Object obj) {
                switch (stateCode) {
                    case 5:
                        if (!isAttached()) {
                            return;
                        }
                        String data = (String) obj;

                        try {
                            JSONObject jo = new JSONObject(data);
                            if (jo.optInt("code") == 0) {

                                // Only a code 0 reply reaches onReplyPosted. A non-zero code, a
                                // parse error and state 0 all reach onCommentPosted.
                                view.onReplyPosted(commentId, position);
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        view.onCommentPosted(commentId, position);
                        break;
                    case 0:
                        if (!isAttached()) {
                            return;
                        }
                        view.onCommentPosted(commentId, position);
                        break;
                }
            }
        });

        if (!TextUtils.isEmpty(channel)) {
            BEvent.gaEvent("NativeStoreActivity", "homecomment", "homecomment_delete_" + topicId, null);
        } else {
            BEvent.gaEvent("NativeStoreActivity", "bookdetail_del_comment", "bookdetail_del_comment_" + topicId, null);
        }
    }

    /**
     * 设置加载标记并检查网络，无网络时通知视图、清除加载标记并返回 false
     */
    private boolean checkNetworkReady() {
        // loading is set before the network check, so the no-network branch must clear it again.
        loading = true;
        // 没网络
        if (-1 == DeviceInfor.getNetType(APP.getAppContext())) {
            view.onCommentDeleted(page);
            loading = false;
            return false;
        }

        // On the path where the network is present, the view gets onCommentError before the
        // request is sent.
        view.onCommentError();
        return true;
    }

    /**
     * Clears loading on every path, and reports failures through onCommentDeleted with the current
     * page.
     */
    private void onCommentListReceived(String data) {
        try {
            JSONObject dataObject = new JSONObject(data);
            JSONObject bodyObject = dataObject.optJSONObject("body");
            if (bodyObject == null) {
                // 非法数据，直接返回
                loading = false;
                view.onCommentDeleted(page);
                return;
            }
            ArrayList<CommentTypeBean> comments = parseCommentBeans(bodyObject);
            JSONObject pageObject = bodyObject.optJSONObject("page");
            if (pageObject != null) {
                // For example, page_count 3 while requesting page 3 gives false. A missing page
                // object keeps the earlier value.
                hasMore = pageObject.optInt("page_count") > page;
            }
            // Hot rows go in front of the first page only and are then cleared, so they show again
            // only after loadHotComments runs again.
            if (page == 1 && cachedComments != null) {
                comments.addAll(0, cachedComments);
                cachedComments = null;
            }
            // An empty merged list ends paging even if the server reported more pages.
            if (comments.size() == 0) {
                hasMore = false;
            }

            view.onCommentTypesLoaded(hasMore, (page != 1), comments);
            if (comments.size() > 0) {
                page++;
            }
            loading = false;
        } catch (Exception e) {
            // Parse errors, including a missing "data" array, end the same way as a missing body.
            loading = false;
            view.onCommentDeleted(page);
        }
    }

    @Override
    public void detach() {
        // After the base class detaches, the view reference is dropped.
        super.detach();
        view = null;
    }

}
