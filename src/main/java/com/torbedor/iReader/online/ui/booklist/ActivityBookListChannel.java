/*
 * Shows a channel of book lists grouped under class headers, plus a tag browser and a search mode
 * handled by BookListChannelLayout. onCreate builds the views and then starts two requests:
 * loadBookLists fetches the grouped index, which parseMoreBookLists flattens into bookLists, and
 * loadTags fetches tag groups, which parseTags stores and renderTagGroups inflates. The last
 * group's class id and start are kept in classId and page. Scrolling to the end calls loadMore,
 * which pages that one class through parseBookLists, and the loadingMore flag stops repeated
 * scroll callbacks from resending a pending request. Response handlers post every view change
 * through mHandler, and BookListAdapter binds snapshots of the shared bookLists list.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.tools.UiUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.general.LimitGridView;
import com.torbedor.iReader.ui.general.RoundRectDrawable;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import app.account.AccountSessionBase;
import app.booklist.ui.BookListFieldKeys;
import app.http.monitor.HttpRequest;
import app.launcher.BookListNavigator;
import app.net2.UrlRewritingClient;
import app.util.BitmapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 阅读圈
 */
public class ActivityBookListChannel extends ActivityBase {

    /**
     * Its mode field is read by the back icon and the back key; in mode 11 both toggle search mode
     * instead of leaving the screen.
     */
    private BookListChannelLayout channelLayout;
    private View noNetView;
    private View searchNoNetView;
    // title
    private ZYTitleBar titleBar;

    private View searchLoading;
    private View searchLoadingIcon;

    private ListView listView;
    private View footerView;
    private TextView footerText;
    private View footerProgress;

    private LinearLayout tagsContainer;
    private BookListAdapter adapter;

    /**
     * Gate for loadMore. True means the next scroll to the end or footer tap may request a page;
     * loadMore clears it before sending, and a parsed page sets it again only while more rows
     * remain.
     */
    private boolean loadingMore = false;
    private LinkedHashMap<String, ArrayList<String>> tagGroups = new LinkedHashMap<String, ArrayList<String>>();

    /**
     * Value sent as the start parameter. parseMoreBookLists sets it to the last group's size plus
     * one, and each parsed page adds pageSize, so with a size of 3 the requests start at 4, then
     * 14, then 24.
     */
    private int page = 1;// 加载booklist一个booklist的page
    private int pageSize = 10;// 加载booklist一个booklist的pagesize
    /**
     * Flat list behind the adapter: each class group's rows in order, with the first row of a
     * group carrying its header fields, followed by rows paged in by loadMore.
     */
    private ArrayList<BookListFieldKeys> bookLists = new ArrayList<BookListFieldKeys>();
    /**
     * Holds ids of rows from the last index group and from later pages; only those rows are
     * checked against it.
     */
    private HashSet<String> bookListIds = new HashSet<String>();// 过滤重复id
    /**
     * Taken from the last group of the index; the value yes removes the footer.
     */
    private String hasMore;// 加载一个booklist的more值
    /**
     * Class of the last group in the index; loadMore pages only this class.
     */
    private String classId;// 加载一个booklist的classId
    /**
     * Row count reported by the most recent loadMore response; paging stops once page passes it.
     */
    private int total;// 加载一个booklist的总数

    public static final String EXTRA_TYPE = "booklist_type";
    public static final int TYPE_CLASS = 1;
    public static final int TYPE_TAG = 2;
    public static final String EXTRA_CLASS_ID = "booklist_class_id";
    public static final String EXTRA_TAG_STR = "booklist_tag_str";

    /**
     * 启动模式
     */
    public static final String EXTRA_ENTRY_TYPE = "entry_type";
    // 默认为列表模式
    public static final int MODE_CLASS = 1;
    // 标签搜索结果页面
    public static final int MODE_TAG = 2;

    /**
     * Has a single entry, so getPlaceholderImage always returns bookshelf_out whatever the
     * position.
     */
    public static final Integer[] PLACEHOLDER_IMAGES = { R.drawable.bookshelf_out };

    /**
     * 根据position得到bg图片id
     */
    public static int getPlaceholderImage(int position) {
        return PLACEHOLDER_IMAGES[position % PLACEHOLDER_IMAGES.length];
    }

    /**
     * Computed once when the class loads, from 90 by 120 dp converted with the app context;
     * getView passes this same pair to the cache lookup and to the download request.
     */
    public static final int COVER_WIDTH = Util.dipToPixel(APP.getAppContext(), 90);
    public static final int COVER_HEIGHT = Util.dipToPixel(APP.getAppContext(), 120);

    /**
     * Adapter position of the row last opened for detail; onActivityResult writes the returned
     * counts into the bookLists entry at this index.
     */
    private int selectedPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.booklist_channel);
        AccountSessionBase.checkAccountState();

        // initViews must run before the loads, because both requests touch views it looks up, such
        // as noNetView, listView and searchLoading.
        initViews();
        loadBookLists();
        loadTags();
        int type = getIntent().getIntExtra(EXTRA_ENTRY_TYPE, MODE_CLASS);
        // On MODE_TAG entry the search mode is toggled after a 300 ms delay through mHandler;
        // MODE_CLASS, the default when the extra is absent, leaves the list showing.
        if (type == MODE_TAG) {
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    channelLayout.toggleSearchMode();
                }
            }, 300);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 65537 that carry data are handled. Each count extra
        // defaults to -1 when absent, and -1 leaves the stored count untouched, so a result
        // holding only collect updates favNum and keeps likeNum.
        if (requestCode == 65537 && data != null) {
            // 回执携带收藏状态
            int cardNoticeInfo = data.getIntExtra("collect", -1);
            int likeCount = data.getIntExtra("doLike", -1);

            if (bookLists != null) {
                BookListFieldKeys bookListCache = bookLists.get(selectedPosition);
                if (bookListCache != null && adapter != null) {
                            if (cardNoticeInfo != -1) {
                                bookListCache.favNum = cardNoticeInfo;
                                
                            }
                            if (likeCount != -1) {
                                bookListCache.likeNum = likeCount;
                            }
                    // updateItems clones the list, but the clone holds the same BookListFieldKeys
                    // objects, so the edited counts show after the redraw this triggers.
                    adapter.updateItems(bookLists);
                }
            }

        }
    }

    // 标题栏
    private void initTitleBar() {
        titleBar = (ZYTitleBar) findViewById(R.id.public_title);
        titleBar.setIcon(R.drawable.online_selector_return_button);
        titleBar.setTitleText(getResources().getString(R.string.booklist_channel_title));
        // 返回按钮
        titleBar.setIconOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // In mode 11 the back icon toggles search mode and stays on this screen, as
                // onKeyDown does for the back key; in any other mode it finishes.
                if (channelLayout.mode == 11) {
                    channelLayout.toggleSearchMode();
                    return;
                }
                finish();
            }
        });
        // 自定义搜索按钮
        TextView textView = new TextView(this);
        // Plain TextView added to the right of the title bar; tapping it toggles the channel
        // layout's search mode.
        textView.setTextSize(14);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setBackgroundResource(R.drawable.img_btn_bg_selector);
        textView.setGravity(Gravity.CENTER);
        textView.setText(getResources().getString(R.string.booklist_channel_search));
        textView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                channelLayout.toggleSearchMode();
            }
        });
        textView.setPadding(Util.dipToPixel(this, 5), 0, Util.dipToPixel(this, 5), 0);
        titleBar.addRightView(LayoutParams.WRAP_CONTENT, Util.dipToPixel(this, 33), 0, Util.dipToPixel(this, 10), textView);
        // 自定义我的书单按钮
        TextView textViewMylist = new TextView(this);
        textViewMylist.setTextSize(14);
        textViewMylist.setTextColor(Color.parseColor("#999999"));
        textViewMylist.setBackgroundResource(R.drawable.img_btn_bg_selector);
        textViewMylist.setGravity(Gravity.CENTER);
        textViewMylist.setText(getResources().getString(R.string.my_booklist_title));
        textViewMylist.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityBookListChannel.this, ActivityMyBookList.class);
                startActivity(intent);
                Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);

            }
        });
        textViewMylist.setPadding(Util.dipToPixel(this, 5), 0, Util.dipToPixel(this, 5), 0);
        titleBar.addRightView(LayoutParams.WRAP_CONTENT, Util.dipToPixel(this, 33), 0, Util.dipToPixel(this, 10), textViewMylist);
    }

    private void initViews() {
        initTitleBar();
        // 搜索区域
        searchLoading = findViewById(R.id.booklist_search_loadding);
        searchLoadingIcon = findViewById(R.id.booklist_search_loadding_iv);
        // 无网页面
        noNetView = findViewById(R.id.booklist_channel_no_net);
        // Retry tap: while getNetType still returns -1 only a toast is shown; otherwise the index
        // is requested again, and loadBookLists itself hides this view.
        noNetView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (DeviceInfor.getNetType(APP.getAppContext()) == -1) {
                    APP.showToast(R.string.booklist_nonet_toast);
                    return;
                }
                loadBookLists();
            }
        });
        // 没有标签无网页面
        searchNoNetView = findViewById(R.id.booklist_search_no_net);
        // Same retry rule as noNetView, but it reloads the tag groups.
        searchNoNetView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (DeviceInfor.getNetType(APP.getAppContext()) == -1) {
                    APP.showToast(R.string.booklist_nonet_toast);
                    return;
                }

                loadTags();
            }
        });
        // 搜索框
        findViewById(R.id.booklist_channel_search_ll).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityBookListChannel.this, ActivityBookListChannelSearch.class);
                startActivity(intent);
                Util.overridePendingTransition(APP.getCurrActivity(), 0, 0);
                BEvent.event("bklistSearch");
            }
        });

        channelLayout = (BookListChannelLayout) findViewById(R.id.channel_layout);
        tagsContainer = (LinearLayout) findViewById(R.id.booklist_channel_search_tags_ll);

        listView = (ListView) findViewById(R.id.booklist_channel_listview);
        // The footer is inflated once; its progress animation starts here and keeps running, and
        // later code only toggles its visibility.
        footerView = View.inflate(this, R.layout.booklist_channel_footerview, null);
        footerProgress = footerView.findViewById(R.id.load_more_progress);
        ((AnimationDrawable) footerProgress.getBackground()).start();
        footerText = (TextView) footerView.findViewById(R.id.load_more_text);
        // Footer tap is the retry path: the error handlers enable the footer, and a tap disables
        // it again, sets loadingMore so loadMore does not return early, and sends the same page
        // request.
        footerView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                footerView.setEnabled(false);
                footerProgress.setVisibility(View.VISIBLE);
                footerText.setText(getResources().getString(R.string.dealing_tip));
                loadingMore = true;
                loadMore();
            }
        });
        // Disabled until a page request fails, so its click listener does not fire before then.
        footerView.setEnabled(false);
        listView.addFooterView(footerView);
        adapter = new BookListAdapter();
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // True whenever the last item, footer included, is on screen. This holds on many
                // scroll callbacks, so loadMore relies on loadingMore to ignore all but the first.
                // Example: first visible 8, 5 visible, 13 items gives 8 + 5 = 13 and a call.
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    loadMore();
                }
            }
        });
    }

    /**
     * 查询网络的所有booklist
     */
    public void loadBookLists() {
        // Without a network only the no-network view is shown and no request is made; with one,
        // the list is shown first so a later failure can hide it again.
        if (DeviceInfor.getNetType(APP.getAppContext()) == -1) {
            noNetView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.INVISIBLE);
            return;
        } else {
            noNetView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }

        // Event 5 passes the response text to parseMoreBookLists, ignoring a null payload; event 0
        // shows the no-network view through mHandler; other event types do nothing.
        UrlRewritingClient client = new UrlRewritingClient(new OnHttpEventListener() {

            @Override
            public void onHttpEvent(HttpRequest request, int evType, Object param) {
                switch (evType) {
                case 5: {
                    if (param == null) {
                        return;
                    }
                    String rev = (String) param;
                    parseMoreBookLists(rev);
                    break;
                }
                case 0:
                    mHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            noNetView.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.INVISIBLE);
                        }
                    });
                    break;
                }
            }
        });

        String url = URL.BOOKLIST_INDEXPAGE_URL;
        Map<String, String> params = new HashMap<String, String>();
        // 登录标识
        params.put("user_name", Account.getInstance().getUserName());
        AccountSessionBase.signParams(params);
        url = URL.appendCommonParams(url);
        client.fetchWithParams(url, params);
    }

    /**
     * 加载更多
     */
    public void loadMore() {
        // Returns at once unless loadingMore was set, and clears it before the request, so
        // repeated onScroll calls while waiting send nothing.
        if (loadingMore == false)
            return;
        loadingMore = false;
        // Event 5 hands the page to parseBookLists; event 0 re-enables the footer with the error
        // text, so a tap can retry.
        UrlRewritingClient client = new UrlRewritingClient(new OnHttpEventListener() {

            @Override
            public void onHttpEvent(HttpRequest request, int evType, Object param) {
                switch (evType) {
                case 5: {
                    if (param == null) {
                        return;
                    }
                    String rev = (String) param;
                    parseBookLists(rev);
                    break;
                }
                case 0:
                    mHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            footerView.setEnabled(true);
                            loadingMore = false;
                            footerProgress.setVisibility(View.GONE);
                            footerText.setText(getResources().getString(R.string.cloud_note_error));
                        }
                    });
                    break;
                }
            }
        });

        String url = URL.BOOKLIST_LIST_URL;
        Map<String, String> params = new HashMap<String, String>();
        // 登录标识
        params.put("user_name", Account.getInstance().getUserName());
        // classId and page come from the last index group or the previous page, so this fetches
        // the next slice of that one class.
        params.put("class_id", classId);
        params.put("start", String.valueOf(page));
        params.put("size", String.valueOf(pageSize));
        AccountSessionBase.signParams(params);
        url = URL.appendCommonParams(url);
        client.fetchWithParams(url, params);
        BEvent.event("bkChannel_refresh");
    }

    public void loadTags() {
        // 没有网络
        if (DeviceInfor.getNetType(APP.getAppContext()) == -1) {
            searchNoNetView.setVisibility(View.VISIBLE);
            return;
        }
        searchNoNetView.setVisibility(View.GONE);
        // The loading view and its animation stay visible until parseTags or the failure handler
        // hides them.
        searchLoading.setVisibility(View.VISIBLE);
        ((AnimationDrawable) searchLoadingIcon.getBackground()).start();

        // Event 5 passes the response text to parseTags; event 0 hides the loading view and shows
        // the tag retry view.
        UrlRewritingClient client = new UrlRewritingClient(new OnHttpEventListener() {

            @Override
            public void onHttpEvent(HttpRequest request, int evType, Object param) {
                switch (evType) {
                case 5: {
                    if (param == null) {
                        return;
                    }
                    String rev = (String) param;
                    parseTags(rev);
                    break;
                }
                case 0:
                    // 如果有加载动画移除
                    mHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            // On failure the loading view is hidden, the same as on the success
                            // path.
                            searchLoading.setVisibility(View.GONE);
                            tagsContainer.invalidate();
                            searchNoNetView.setVisibility(View.VISIBLE);
                        }
                    });
                    break;
                }
            }
        });

        String url = URL.BOOKLIST_ALL_TAGS_URL;
        Map<String, String> params = new HashMap<String, String>();
        // Unlike the book list requests, the tag request carries no user_name.
        AccountSessionBase.signParams(params);
        url = URL.appendCommonParams(url);
        client.fetchWithParams(url, params);
    }

    private void parseBookLists(String rev) {
        try {
            // A missing "body", "booklist_info", "book_lists" or "tags" throws inside the try. The
            // footer then shows the error and is enabled so a tap can retry.
            JSONObject booklistInfo = new JSONObject(rev).optJSONObject("body").optJSONObject("booklist_info");
            // total is read before the rows; the posted step compares the advanced page against
            // it.
            total = booklistInfo.optInt("total");
            JSONArray bookListArr = booklistInfo.optJSONArray("book_lists");

            for (int i = 0; i < bookListArr.length(); i++) {
                JSONObject obj = bookListArr.optJSONObject(i);
                BookListFieldKeys bookList = new BookListFieldKeys();

                bookList.description = obj.optString("description");
                bookList.commentNum = obj.optInt("comment_num");
                bookList.createTime = obj.optString("create_time");
                bookList.userNick = obj.optString("user_nick");
                bookList.id = obj.optString("id");
                bookList.name = obj.optString("name");
                bookList.count = obj.optInt("count");
                bookList.likeNum = obj.optInt("like");
                bookList.cover = obj.optString("cover");
                bookList.userLevel = obj.optInt("user_level");
                bookList.type = obj.optString("type");
                bookList.favNum = obj.optInt("fav_num");
                // Each tag is appended with a trailing 、 to whatever tags already holds, and the
                // last character is then cut, so tags a and b add a、b; with no tags the value is
                // left unchanged.
                JSONArray tagsArr = obj.optJSONArray("tags");
                for (int k = 0; k < tagsArr.length(); k++) {
                    String tag = tagsArr.optString(k);
                    bookList.tags = bookList.tags + tag + "、";
                }
                if (tagsArr.length() > 0) {
                    bookList.tags = bookList.tags.substring(0, bookList.tags.length() - 1);
                }
                // Rows whose id is already known, from the last index group or an earlier page,
                // are skipped.
                if (!bookListIds.contains(bookList.id)) {
                    bookListIds.add(bookList.id);
                    bookLists.add(bookList);
                }
            }
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    // Example: page 4, pageSize 10 and total 12 give page 14, which is over 12, so
                    // paging stops with END; with total 30 loadingMore is set and the next scroll
                    // to the end asks for start 14.
                    page += pageSize;
                    if (page > total) {
                        loadingMore = false;
                        footerText.setText("END");
                        footerProgress.setVisibility(View.GONE);
                    } else {
                        loadingMore = true;
                        footerText.setText(getResources().getString(R.string.dealing_tip));
                        footerProgress.setVisibility(View.VISIBLE);
                    }
                    // The adapter gets a new snapshot even when paging has stopped, so the rows of
                    // the final page still show.
                    if (adapter != null) {
                        adapter.updateItems(bookLists);
                    }

                }
            });

        } catch (Exception e) {
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    footerView.setEnabled(true);
                    loadingMore = false;
                    footerProgress.setVisibility(View.GONE);
                    footerText.setText(getResources().getString(R.string.cloud_note_error));
                }
            });
            e.printStackTrace();
        }
    }

    /**
     * Adds one inflated block per tagGroups entry to tagsContainer, in the map's insertion order.
     */
    private void renderTagGroups() {
        for (Map.Entry<String, ArrayList<String>> entry : tagGroups.entrySet()) {
            String title = entry.getKey();
            // Captured as final so each grid's click listener and adapter read their own group's
            // list.
            final ArrayList<String> tags = entry.getValue();
            View tagItem = View.inflate(this, R.layout.booklist_channel_tag_item, null);
            // title
            TextView titleTv = (TextView) tagItem.findViewById(R.id.booklist_tags_name);
            titleTv.setText(title);
            LimitGridView tagsGrid = (LimitGridView) tagItem.findViewById(R.id.booklist_tags_limit);

            tagsGrid.setGridViewMode(1);
            tagsGrid.setFixedLineCount(4);
            // Four tags per line; the row limit is size / 4 + 1, so 9 tags give 3 rows and 8 tags
            // also give 3.
            tagsGrid.setMaxRowCount(tags.size() / 4 + 1);
            tagsGrid.setMinSpacingX(Util.dipToPixel(this, 7.5f));
            tagsGrid.setMinSpacingY(Util.dipToPixel(this, 7.5f));

            // A tag tap opens ActivityBookListChannelMore with the tag text and TYPE_TAG, then
            // logs tagClick with that tag.
            tagsGrid.setItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(ActivityBookListChannel.this, ActivityBookListChannelMore.class);
                    intent.putExtra(EXTRA_TAG_STR, tags.get(position));
                    intent.putExtra(EXTRA_TYPE, TYPE_TAG);
                    startActivity(intent);
                    Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
                    HashMap<String, String> properties = new HashMap<String, String>();
                    properties.put("tag", tags.get(position));
                    BEvent.event("tagClick", properties);
                }
            });
            tagsGrid.setAdapter(new BaseAdapter() {

                @Override
                public int getCount() {

                    return tags.size();
                }

                @Override
                public Object getItem(int position) {

                    return tags.get(position);
                }

                @Override
                public long getItemId(int position) {

                    return position;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {

                    // A fresh view is inflated on each call. Its background is a pressed-state
                    // drawable built from two framed rounded rects, with the pressed one slightly
                    // lighter.
                    View item = LayoutInflater.from(ActivityBookListChannel.this).inflate(R.layout.booklist_channel_general_text_view, parent, false);
                    TextView textView = (TextView) item.findViewById(R.id.search_general__text_view_text);
                    RoundRectDrawable pressedDrawable = new RoundRectDrawable(Color.rgb(248, 248, 248));
                    pressedDrawable.setFrameColor(Color.rgb(238, 238, 238));
                    pressedDrawable.setHasFrame(true);
                    RoundRectDrawable drawable = new RoundRectDrawable(Color.rgb(240, 240, 240));
                    drawable.setFrameColor(Color.rgb(230, 230, 230));
                    drawable.setHasFrame(true);
                    textView.setBackgroundDrawable(UiUtil.getPressedStateDrawable(pressedDrawable, drawable));
                    textView.setText(tags.get(position));
                    return item;
                }
            });
            ((BaseAdapter) tagsGrid.getAdapter()).notifyDataSetChanged();
            tagsContainer.addView(tagItem);
        }
    }
    private void parseTags(String data) {
        try {
            // Cleared first so a reload replaces the groups instead of extending them.
            // LinkedHashMap keeps server order, and a repeated group name overwrites the earlier
            // values but keeps the earlier position.
            this.tagGroups.clear();

            JSONArray results = new JSONObject(data).optJSONArray("body");
            for (int i = 0; i < results.length(); i++) {
                JSONObject resObj = results.optJSONObject(i);
                // A group without a values array leaves tagValues null, so the loop throws and the
                // catch hides the loading view and shows the tag retry view.
                JSONArray tagValues = resObj.optJSONArray("values");
                String key = resObj.optString("name");
                ArrayList<String> values = new ArrayList<String>();
                for (int j = 0; j < tagValues.length(); j++) {
                    String value = tagValues.getString(j);
                    values.add(value);
                }
                tagGroups.put(key, values);
            }
            // renderTagGroups runs on mHandler after the loading view is hidden.
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    searchLoading.setVisibility(View.GONE);
                    tagsContainer.invalidate();
                    renderTagGroups();
                }
            });
        } catch (Exception e) {
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    searchLoading.setVisibility(View.GONE);
                    tagsContainer.invalidate();
                    searchNoNetView.setVisibility(View.VISIBLE);
                }
            });
            e.printStackTrace();
        }
    }
    private void parseMoreBookLists(String rev) {
        try {
            // The body is an array of class groups, each with its own booklist_info and paging
            // fields.
            JSONArray results = new JSONObject(rev).optJSONArray("body");

            for (int j = 0; j < results.length(); j++) {
                JSONObject jsObj = results.optJSONObject(j);

                // 是否显示more
                String more = jsObj.optString("has_more");
                // 标题
                String title = jsObj.optString("class_name");
                // 点击more的classID
                String classId = jsObj.optString("id");
                // size is read as the group's start; it is stored on the group's first row, and
                // for the last group it becomes page = size + 1 for loadMore.
                int start = jsObj.optInt("size");

                JSONObject booklistInfo = jsObj.optJSONObject("booklist_info");
                JSONArray bookListArr = booklistInfo.optJSONArray("book_lists");
                int total = booklistInfo.optInt("total");
                // Only the last group's paging state is kept, so loadMore always continues that
                // class.
                if (j == results.length() - 1) {
                    // 将更多的状态保存
                    this.hasMore = more;
                    this.classId = classId;
                    this.page = start + 1;
                }

                for (int i = 0; i < bookListArr.length(); i++) {
                    JSONObject obj = bookListArr.optJSONObject(i);
                    BookListFieldKeys bookList = new BookListFieldKeys();
                    // Header fields go on a group's first row only, because getView shows a header
                    // just for rows with a non-empty classId; className is set on every row and is
                    // used in the click event.
                    if (i == 0) {
                    bookList.hasMore = more;
                    bookList.classId = classId;

                        bookList.total = total;
                        bookList.start = start;
                    }
                    bookList.className = title;

                    bookList.description = obj.optString("description");
                    bookList.commentNum = obj.optInt("comment_num");
                    bookList.createTime = obj.optString("create_time");
                    bookList.userNick = obj.optString("user_nick");
                    bookList.id = obj.optString("id");
                    bookList.name = obj.optString("name");
                    bookList.count = obj.optInt("count");
                    bookList.likeNum = obj.optInt("like");
                    bookList.cover = obj.optString("cover");
                    bookList.userLevel = obj.optInt("user_level");
                    bookList.type = obj.optString("type");
                    bookList.favNum = obj.optInt("fav_num");

                    JSONArray tagsArr = obj.optJSONArray("tags");
                    for (int k = 0; k < tagsArr.length(); k++) {
                        String tag = tagsArr.optString(k);
                        bookList.tags = bookList.tags + tag + "、";
                    }
                    if (tagsArr.length() > 0) {
                        bookList.tags = bookList.tags.substring(0, bookList.tags.length() - 1);
                    }

                    // Rows of the last group are recorded in bookListIds so pages from loadMore
                    // skip them; rows of other groups are added without a check.
                    if (j == results.length() - 1) {
                        if (!bookListIds.contains(bookList.id)) {
                            bookListIds.add(bookList.id);
                            bookLists.add(bookList);
                        }
                    } else {

                        bookLists.add(bookList);
                    }
                }
            }

            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    // hasMore here is the last group's value. When it is yes the footer is removed
                    // and loadingMore is left unchanged; any other value sets loadingMore so that
                    // scrolling to the end starts paging.
                    if ("yes".equals(hasMore)) {
                        // 移除尾布局
                        listView.removeFooterView(footerView);
                    }else {
                        loadingMore = true;
                    }
                    // With no rows at all, the adapter is not updated and the footer is removed in
                    // a further mHandler post.
                    if (adapter != null && bookLists != null && bookLists.size() > 0) {
                        adapter.updateItems(bookLists);
                    }else {
                        // 没有数据时移除尾布局
                        mHandler.post(new Runnable() {
                            
                            @Override
                            public void run() {
                                listView.removeFooterView(footerView);
                            }
                        });
                    }
                }
            });

        } catch (Exception e) {
            // A failure drops every row and id gathered so far, so the retry from noNetView starts
            // from an empty list; fields such as page that were set before the failure keep their
            // values.
            bookLists.clear();
            bookListIds.clear();
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    noNetView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.INVISIBLE);
                }
            });
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        // Every finish, including the one from the back icon, plays the slide-right transition.
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back in mode 11 is consumed to toggle search mode; all other keys and modes get the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (channelLayout.mode == 11) {
                channelLayout.toggleSearchMode();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Binds rows from its own copy of the list, so bookLists changes are counted only after
     * updateItems is called.
     */
    class BookListAdapter extends BaseAdapter {

        private ArrayList<BookListFieldKeys> items = new ArrayList<BookListFieldKeys>();

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int index) {
            return index;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * A null argument is ignored and the previous items are kept. The clone copies the list
         * but not its elements, so rows added to bookLists stay hidden until the next call, while
         * field edits show on redraw.
         */
        public void updateItems(ArrayList<BookListFieldKeys> bookLists) {
            if (bookLists != null) {
                items = (ArrayList<BookListFieldKeys>) bookLists.clone();
                notifyDataSetChanged();
            }
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view;
            final BookListHolder holder;
            BookListFieldKeys field = items.get(position);
            // View-holder pattern: a new row stores its child views in its tag, and a recycled row
            // reads them back.
            if (convertView == null) {
                holder = new BookListHolder();
                view = View.inflate(ActivityBookListChannel.this, R.layout.booklist_channel_item, null);
                holder.itemText = (BookListItemTextView) view.findViewById(R.id.booklist_item_textview);
                holder.picBg = (ImageView) view.findViewById(R.id.booklist_pic_bg);
                holder.bottomLayout = view.findViewById(R.id.booklist_bottom_ll);
                holder.titleBg = view.findViewById(R.id.booklist_channel_title_bg);
                holder.titleLayout = view.findViewById(R.id.booklist_title_ll);
                holder.titleName = (TextView) view.findViewById(R.id.booklist_title_name);
                holder.titleMore = (TextView) view.findViewById(R.id.booklist_title_more);
                holder.picView = (BookListChannelIconView) view.findViewById(R.id.booklist_pic);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (BookListHolder) view.getTag();
            }
            // Reset on every bind because a recycled row may still show the separator from its
            // previous item.
            holder.titleBg.setVisibility(View.GONE);
            holder.item = field;
            // Only the group-first rows from parseMoreBookLists set classId, so only they show a
            // header. The more link also needs hasMore yes and total greater than start, for
            // example total 25 with start 3.
            if (!TextUtils.isEmpty(field.classId)) {
                holder.titleLayout.setVisibility(View.VISIBLE);
                if ("yes".equals(field.hasMore) && field.total > field.start) {
                    holder.titleMore.setVisibility(View.VISIBLE);
                    holder.titleMore.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            HashMap<String, String> properties = new HashMap<String, String>();
                            properties.put("block", holder.item.className);
                            BEvent.event("bklist_more", properties);
                            Intent intent = new Intent(ActivityBookListChannel.this, ActivityBookListChannelMore.class);
                            intent.putExtra(ActivityBookListChannel.EXTRA_CLASS_ID, holder.item.classId);
                            intent.putExtra(EXTRA_TYPE, TYPE_CLASS);
                            startActivity(intent);
                            Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
                        }
                    });
                } else {
                    holder.titleMore.setVisibility(View.GONE);
                }
                holder.titleName.setText(field.className);
                // The separator is shown above every header except the one at the top of the list.
                if (position != 0) {
                    holder.titleBg.setVisibility(View.VISIBLE);
                }
            } else {
                holder.titleLayout.setVisibility(View.GONE);
            }
            // bgpic
            holder.picBg.setImageResource(getPlaceholderImage(position));

            // pic
            holder.coverKey = FileDownloadConfig.getDownloadFullIconPathHashCode(field.cover);
            Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(holder.coverKey, COVER_WIDTH, COVER_HEIGHT);
            // On a cache miss the icon view is reset and the cover is fetched at the cover size; a
            // cache hit is set directly, without the animation.
            if (BitmapUtils.isBitmapInvalid(bitmap)) {
                holder.picView.reset();
                VolleyLoader.getInstance().get(field.cover, holder.coverKey, new ImageListener() {

                    @Override
                    public void onResponse(ImageContainer response, boolean isImmediate) {
                        if (BitmapUtils.isBitmapInvalid(response.mBitmap)) {
                            return;
                        }
                        // A recycled row may have moved on to another cover while this one loaded;
                        // comparing cache keys drops bitmaps meant for the old item.
                        if (response.mCacheKey.equals(holder.coverKey)) {
                            holder.picView.setBitmapAnim(response.mBitmap);
                        }
                    }

                    @Override
                    public void onErrorResponse(ErrorVolley error) {

                    }
                }, COVER_WIDTH, COVER_HEIGHT);

            } else {

                holder.picView.setBitmap(bitmap);
            }

            // textview
            holder.itemText.setData(field.name, field.userNick, "标签：" + field.tags, field.description, field.count + "本", "LV" + field.userLevel, String.valueOf(field.favNum), String.valueOf(field.likeNum));
            holder.bottomLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        // Recorded before the detail screen opens for a result, so
                        // onActivityResult updates this row; exceptions from opening or logging
                        // are caught and dropped.
                        selectedPosition = position;
                        BookListNavigator.openBookListDetailForResult(ActivityBookListChannel.this, holder.item.id);
                        HashMap<String, String> properties = new HashMap<String, String>();
                        // rec_pos joins class name and adapter position, such as className_4 for
                        // the fifth row.
                        properties.put("rec_pos", holder.item.className + "_" + position);
                        properties.put("bklist", holder.item.id);
                        BEvent.event("bkChannel_view", properties);
                        HashMap<String, String> properties1 = new HashMap<String, String>();
                        properties1.put("page", "1");
                        properties1.put("bklist", holder.item.id);
                        BEvent.event("bkDetail_view", properties1);

                    } catch (Exception e) {
                    }
                }
            });
            return view;
        }

    }

    /**
     * Per-row cache of child views plus the bound item and cover key; the click listeners and the
     * cover callback read it back.
     */
    static class BookListHolder {
        private ImageView picBg;
        private BookListChannelIconView picView;
        private BookListItemTextView itemText;
        private View titleBg;
        private View titleLayout;
        private TextView titleName;
        private TextView titleMore;
        private View bottomLayout;
        private BookListFieldKeys item;
        private String coverKey;
    }

}
