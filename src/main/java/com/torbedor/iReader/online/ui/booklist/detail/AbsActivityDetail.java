/*
 * Base activity for booklist detail screens. onCreate runs initialize, which calls the subclass
 * bindViews, builds the replenish footer part, wires the no-network view, and then either loads
 * data or shows the no-network view. Paging goes through loadMoreListener: it requests currentPage
 * for bookListId, appends the parsed books, and counts them against totalCount. When the count is
 * reached or an empty page comes back, hasMore is cleared and updateReplenishList attaches the
 * replenish section as the list footer. The loading flag allows one page request at a time, and
 * every completion path clears it on the UI thread. reset restores the paging fields and runs
 * initialize again.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Share.Share;
import com.torbedor.iReader.Platform.Share.ShareStatusBook;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.general.ListLayoutView;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import app.booklist4.BaseListAdapter;
import app.booklist4.BookBase;
import app.booklist4.BookDetail;
import app.booklist4.BookListDetailAdapter;
import app.booklist4.BookListInfo;
import app.booklist4.BooklistApi;
import app.booklist4.BooklistParser;
import app.booklist4.BooklistUtils;
import app.booklist4.ReplenishAdapter;
import app.http.monitor.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 书单详情抽象类，可能会有两部分，一部分是书单详情，一部分是补充
 *
 */
public abstract class AbsActivityDetail extends ActivityBase {

    /**
     * 书单的具体json的key值
     */
    public class BookListJsonKeys {
        // 书单基本信息
        public static final String LIST_ID = "id", STATUS = "status", CREATE_TIME = "create_time", UPDATE_TIME = "update_time";
        public static final String NAME = "name", COUNT = "count", TOTAL = "total", DESCRIPTION = "description", COMMENT_NUM = "comment_num";
        public static final String IS_PUBLIC = "is_public", TYPE = "type", LIST_LIKABLE = "likable", LIKE = "like", FAV_NUM = "fav_num";

        public static final String CAN_ADD = "can_add", TAGS = "tags", FAVORITE_ABLE = "favorite_able";

        // 书单发布者相关信息
        public static final String USER_LEVEL = "user_level", USER_NAME = "user_name", AVATAR = "avatar", USER_NICK = "user_nick";

        // 书单具体行卡片信息
        public static final String ADDITION_BOOKS="addition_books", BOOKS = "books", TOTAL_COUNT = "total";

    }

    /**
     * 书籍json的key值
     */
    public class BookJsonKeys {
        public static final String ID = "id", BOOK_NAME = "name", BOOK_TYPE = "book_type";
        public static final String AUTHOR_NAME = "author", COVER = "cover", CAN_ADD_BOOKSHELF = "can_add_bookshelf";
        public static final String DESCRIPTION = "description", IS_ISBN = "is_isbn";
        public static final String IS_REMOVED = "is_removed", LIKABLE = "likable", COPYRIGHT = "copyright";
        public static final String LIKE = "like", READABLE = "readable", FEE_UNIT = "fee_unit";

    }

    /**
     * 评论返回的json中的key值
     */
    public class CommentJsonKeys {
        public static final String AUTHOR = "author", NICK_NAME = "nick_name", LIKE_NUM = "like_num";
        public static final String COMMENT_ID = "cmnt_id";
        public static final String BOOK_ID = "book_id", NAME = "name";

    }

    public ListLayoutView replenishListView;
    public TextView rightContentText;
    public TextView leftTitleText;
    public TextView hotText;
    public TextView titleText;
    public TextView commentCountText;
    public ViewCenterDrawableTV defaultTipView, emptyView;
    // 书单详情
    public BooklistApi requester;

    /**
     * List id sent with page requests, the replenish adapter and the share event.
     */
    public String bookListId;

    public int pageSize;
    public BookListDetailAdapter bookAdapter;
    /* 补充书单列表adapter */
    public ReplenishAdapter adapter;
    public TextView descriptionText, nameText, updateText, createTimeText, authorText, countText;
    public TextView likeText, favoriteText, tagText, emptyText;

    /**
     * Filled by subclasses. Its pageSize field is what the comment count text shows, and
     * onActivityResult replaces it.
     */
    public BookListInfo bookListInfo;
    public View loadMoreView;
    public View dividerLine;

    // 分页次数
    public int currentPage = 1;
    // 是否可以加载更多
    public boolean hasMore = true;
    // 目前显示的数量
    public int loadedCount = 0;
    // 总数
    public int totalCount;
    /**
     * Set when a page request starts. The error, empty-page, success and failure paths each clear
     * it on the UI thread.
     */
    public boolean loading = false;

    /**
     * Footer row inside the replenish list. updateReplenishList creates it only when
     * pageState.fileSize is above 3.
     */
    public RelativeLayout loadMoreLayout;

    public ViewLoadMore loadMoreListView;


    /**
     * Inflated part holding the replenish title, list and default tip. updateReplenishList
     * attaches it as a footer of loadMoreListView.
     */
    public View replenishView;
    public LinearLayout titleLayout;
    public View noNetView;
    // 模式相关
    public final static int MODE_PRIMARY = 1;// 书单详情
    public final static int MODE_SECONDARY = 2;// 书单补充
    /* 加载更多点击 */
    public View.OnClickListener loadMoreClickListener;

    /* ListView加载更多 */
    public ViewLoadMore.OnLoadMoreListener loadMoreListener;

    /**
     * The listeners are built here so they exist before initialize wires them to views. They reach
     * the activity's fields through the enclosing instance.
     */
    public AbsActivityDetail() {
        loadMoreClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Load-more rows and the no-network view both route here, so the subclass tells
                // them apart by the view passed in.
                onViewClicked(v);
            }
        };
        loadMoreListener = new ViewLoadMore.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // After the last page, or while a request is running, the call returns without a
                // request. loading is checked and set here before the request is sent.
                if (!hasMore) {

                    return;
                }
                if (loading) {
                    return;

                } else {
                    loading = true;
                }

                // currentPage advances only in appendBooks once items are added, so a failed page
                // is asked for again with the same number.
                requester.fetchBooklistBooksPaged(bookListId, currentPage, getRequestType(),
                        new OnHttpEventListener() {

                            @Override
                            public void onHttpEvent(HttpRequest mReqInfo, int event, Object obj) {
                                switch (event) {
                                    // Case 0 shows the list's error state. Case 5 carries the
                                    // response text in obj and is parsed below.
                                    case 0:
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                loadMoreListView.showError();
                                                loading = false;
                                            }
                                        });
                                        break;
                                    case 5:
                                        if (obj == null) {
                                            resetLoading(AbsActivityDetail.this);
                                            return;
                                        }
                                        String json = (String) obj;
                                        try {
                                            JSONObject jsonObject = new JSONObject(json);
                                            // body stays an empty array unless msg is OK.
                                            // getString and getJSONArray throw on missing keys,
                                            // which the catch below turns into resetLoading.
                                            JSONArray body = new JSONArray();
                                            String msg = jsonObject.getString("msg");
                                            if (msg != null && "OK".equalsIgnoreCase(msg)) {
                                                body = jsonObject.getJSONArray("body");

                                                if (body != null) {
                                                    final int length = body.length();
                                                    // An empty page ends paging. hasMore is cleared
                                                    // before updateReplenishList, so a later
                                                    // addLoadedCount returns early.
                                                    if (length == 0) {
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                hasMore = false;
                                                                updateReplenishList();
                                                                loading = false;
                                                            }
                                                        });
                                                    } else {
                                                        final ArrayList<BookBase>
                                                                books = BooklistParser.parseBooklistBooks(body);
                                                        if (books != null && books.size() > 0) {
                                                            // appendBooks adds the items and advances
                                                            // currentPage in a Runnable posted to mHandler. The
                                                            // count is added separately through runOnUiThread,
                                                            // where reaching totalCount can end paging.
                                                            appendBooks(books);
                                                            runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    addLoadedCount(books.size());
                                                                    loading = false;
                                                                }
                                                            });
                                                        } else {
                                                            resetLoading(AbsActivityDetail.this);
                                                        }
                                                    }
                                                } else {
                                                    resetLoading(AbsActivityDetail.this);
                                                }
                                            } else {
                                                resetLoading(AbsActivityDetail.this);
                                            }
                                        } catch (Exception e) {
                                            resetLoading(AbsActivityDetail.this);
                                        }
                                        break;
                                }

                            }

                        });
            }
        };

    }

    /* 有网络时加载数据 */
    public abstract void loadData();

    /**
     * Hook called by checkNetwork after the no-network view is shown. It does nothing here.
     */
    public void onNoNetwork() {

    }

    public void setNoNetClickListener() {
        noNetView.setOnClickListener(loadMoreClickListener);
    }

    /**
     * The share event is recorded before the network check, so it is logged even when sharing
     * stops there.
     */
    public void share() {
        HashMap<String, String> eventMap = new HashMap<>();
        eventMap.put("id", bookListId);
        eventMap.put("pos", "bklist");
        BEvent.event("share", eventMap);
        if (BooklistUtils.isNetworkUnavailable()){
            return;
        }
        // A list whose author equals "check" (ignoring case) shows a prompt toast instead of
        // sharing.
        if (bookListInfo!=null&&"check".equalsIgnoreCase(bookListInfo.author)){
            APP.showToast(R.string.booklist_detail_share_prompt);
            return;
        }
        // Sharing needs at least one item; the first item is cast to BookDetail and its comment
        // becomes the share text.
        if (bookListInfo!=null&&bookListInfo.items!=null&&bookListInfo.items.size()>0){
            BookDetail book=(BookDetail) bookListInfo.items.get(0);
            if (book!=null){
                // The URL adds pageState.name, an id parameter set to the same name, and
                // act=share. It then goes through URL.applyEnvAndParams. The title is the "my
                // booklist" string joined to pageState.format.
                String url = URL.BOOKLIST_DETAIL_URL + bookListInfo.pageState.name +"&id=" + bookListInfo.pageState.name + "&act=share";
                JSONObject detail = BooklistUtils.buildActivityShareJson(APP.getString(R.string.my_booklist_my) + ":" + bookListInfo.pageState.format,
                        bookListInfo.pageState.coverUrl, URL.applyEnvAndParams(url), book.comment);
                Share.getInstance().shareWeb(this,detail,new ShareStatusBook());
            }else {
                APP.showToast(APP.getString(R.string.booklist_detail_can_not_share));
            }
        }else {
            // With no bookListInfo a network error toast is shown. With no items a cannot-share
            // toast is shown.
            if (bookListInfo==null){
                APP.showToast(R.string.tip_net_error);
            }else if (bookListInfo.items==null||bookListInfo.items.size()==0){
                APP.showToast(APP.getString(R.string.booklist_detail_can_not_share));
            }
        }
    }


    /******************************** 以下是在不同的情况下显示书单补充相关 ********************************/

    /* 加载完数据时调用 */
    public void addLoadedCount(int count) {
        // Counts are ignored once paging has ended. With totalCount 25 and pages of 10, the count
        // goes to 10 and then 20 with more to come; at 25 paging ends and the replenish section is
        // shown.
        if (!hasMore) {
            return;
        }
        loadedCount += count;
        if (loadedCount < totalCount) {
            hasMore = true;
        } else {
            hasMore = false;
            updateReplenishList();
        }
    }

    /* 初始化补充列表 */
    public void initReplenishView() {
        loadMoreListView = (ViewLoadMore) findViewById(R.id.listView_lv);
        replenishView = View.inflate(getApplicationContext(), R.layout.booklist_detail_replenish_part, null);
        rightContentText = (TextView) replenishView.findViewById(R.id.common_right_content_tv);
        titleLayout = (LinearLayout) replenishView.findViewById(R.id.replenish_title_ll);
        replenishListView = (ListLayoutView) replenishView.findViewById(R.id.booklist_replenish_book_lv);
        leftTitleText = (TextView) replenishView.findViewById(R.id.common_left_title_tv);
        hotText = (TextView) replenishView.findViewById(R.id.hot_tv);
        dividerLine = replenishView.findViewById(R.id.divide_line);
        defaultTipView = (ViewCenterDrawableTV) replenishView.findViewById(R.id.replenish_default_tv);
        leftTitleText.setText(APP.getString(R.string.booklist_detail_repenish));
        noNetView = findViewById(R.id.booklist_channel_no_net);
        // The edit screen drops the title padding and shows the divider, and the detail screen
        // shows the hot label.
        if (this instanceof ActivityDetailEdit) {
            titleLayout.setPadding(0, 0, 0, 0);
            dividerLine.setVisibility(View.VISIBLE);
        }
        if (this instanceof ActivityDetail) {
            hotText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The slide transition is set after super.finish so it applies to this activity's exit.
        Util.overridePendingTransition(AbsActivityDetail.this, R.anim.push_right_in, R.anim.push_right_out);
    }

    public abstract void onViewClicked(View v);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 65539 with result data updates the count. A missing commentCount extra
        // keeps the current value. The detail screen prefixes a label, while the edit screen shows
        // the bare number.
        if (requestCode == 65539 && data != null) {
            if (bookListInfo != null) {
                bookListInfo.pageSize = data.getIntExtra("commentCount", bookListInfo.pageSize);
                if (this instanceof ActivityDetail && commentCountText != null) {
                    commentCountText.setText(APP.getString(R.string.booklist_detail_comment_reduce)+bookListInfo.pageSize);
                } else if (this instanceof ActivityDetailEdit && commentCountText != null) {
                    commentCountText.setText(bookListInfo.pageSize + "");
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initialize runs right after super.onCreate, so bindViews in a subclass sees a created
        // activity but must set up views itself.
        initialize();
    }

    /**
     * The paging fields go back to their start values before initialize rebinds views and checks
     * the network again, so loadData starts from page 1.
     */
    public void reset() {
        currentPage = 1;
        hasMore = true;
        loadedCount = 0;
        totalCount = 0;
        loading = false;
        initialize();
    }

    public void checkNetwork() {
        // A net type of -1 is taken as no connection, so no data is requested.
        if (DeviceInfor.getNetType(APP.getAppContext()) == -1) {
            noNetView.setVisibility(View.VISIBLE);
            onNoNetwork();
        } else {
            loadData();
        }
    }

    /* 更新补充书单列表内容 */
    public void updateReplenishList() {
        if (bookListInfo != null) {
            if (bookListInfo.recommendations != null && bookListInfo.recommendations.size() > 0) {
                adapter = new ReplenishAdapter(this, bookListInfo.recommendations, bookListId,
                        bookListInfo.pageState.format, bookListInfo.pageState.author);
                replenishListView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                // A pageState.fileSize of 5 adds a load-more row labelled with 5, while 3 or less
                // adds none.
                int size = bookListInfo.pageState.fileSize;
                if (size > 3) {
                    loadMoreLayout = addLoadMoreFooter(replenishListView, size);
                }
                loadMoreListView.removeFooter();
                defaultTipView.setVisibility(View.GONE);
                loadMoreListView.addFooterView(replenishView);
                loadMoreListView.setHasAddBooksFootView(true);
            } else {
                if (this instanceof ActivityDetailEdit) {
                    loadMoreListView.removeFooter();
                    defaultTipView.setVisibility(View.VISIBLE);
                    loadMoreListView.addFooterView(replenishView);
                }
                if (this instanceof ActivityDetail) {
                    loadMoreListView.showEnd();
                }

            }
        }
    }

    /* 初始化 */
    public final void initialize() {
        bindViews();
        initReplenishView();
        setNoNetClickListener();
        checkNetwork();
    }

    // 结束加载
    public static void resetLoading(AbsActivityDetail activity) {
        activity.clearLoading();
    }

    private void clearLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loading = false;
            }
        });
    }

    public abstract String getRequestType();

    public abstract void bindViews();

    /**
     * If bookAdapter is null, nothing is added and currentPage stays, so the same page is asked
     * for again.
     */
    public void appendBooks(final ArrayList books) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                BaseListAdapter adapter;
                adapter = bookAdapter;
                if (adapter != null) {
                    adapter.addItems(books);
                    bookAdapter.notifyDataSetChanged();
                    currentPage++;
                }
            }
        });
    }

    /**
     * The row is 45 dp high, its text is built by IMenu.file2ShelfHTML from the load-more string
     * and size, and its clicks go to onViewClicked.
     */
    public RelativeLayout addLoadMoreFooter(ViewGroup container, int size) {
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(getApplicationContext())
                .inflate(R.layout.booklist_detail_item_load_more, null);
        TextView textView = (TextView) layout
                .findViewById(R.id.click_load_more_tv);
        String replenishText = APP.getString(R.string.booklist_detail_load_more);
        textView.setText(IMenu.file2ShelfHTML(replenishText, size));
        container.addView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, Util.dipToPixel2(APP
                .getAppContext(), 45)));
        layout.setOnClickListener(loadMoreClickListener);
        return layout;
    }
}
