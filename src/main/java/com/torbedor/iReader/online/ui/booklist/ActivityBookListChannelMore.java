/*
 * Shows a paged, endlessly scrolling list of book lists, fetched either by category (intent extra
 * booklist_type 1, with booklist_class_id) or by tag (booklist_tag_str). onCreate builds the views
 * and calls loadData, which sends a signed request. Its response goes to parseResponse, which
 * parses the entries and then posts to mHandler a merge into bookLists, deduplicated by id through
 * bookListIds, before handing a copy to BookListAdapter. The shared loading flag gates loadMore,
 * so reaching the end of the list sends one request at a time, and page advances only after a
 * parsed response. Tapping a row opens the detail screen, and onActivityResult copies any changed
 * like and favourite counts back into the tapped entry.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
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
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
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
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 书单频道更多列表页
 */
public class ActivityBookListChannelMore extends ActivityBase {
    public ListView listView;
    public View footerView;
    public View loadMoreProgress;
    public TextView loadMoreText;
    public BookListAdapter adapter;
    public String title = "";
    /**
     * Value sent as the request's start parameter. It begins at 1 and grows by pageSize after each
     * parsed response, so it runs 1, 11, 21 and so on, acting as an item offset rather than a page
     * number.
     */
    public int page = 1;
    public int pageSize = 10;
    /**
     * Total reported by the latest response; compared with page to decide whether more entries
     * remain.
     */
    public int totalCount;

    public ZYTitleBar titleBar;
    public View noNetView;

    /**
     * Set when another request may be sent. loadMore clears it before loading, so repeated scroll
     * callbacks send only one request until a response or a footer tap sets it again.
     */
    public boolean loading = false;

    /**
     * Ids already merged; an entry from a later response whose id is already here is skipped.
     */
    public HashSet<String> bookListIds = new HashSet<>();
    public ArrayList<BookListFieldKeys> bookLists = new ArrayList<>();

    /**
     * Row last tapped, recorded before opening the detail screen; onActivityResult uses it to find
     * the entry to update.
     */
    public int selectedPosition;

    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * Handles the detail screen's result for request code 65537. The extras collect and doLike
     * replace the favourite and like counts of the entry at selectedPosition, and -1 marks an
     * absent extra, so only returned counts change. The adapter's list is a shallow copy holding
     * the same entry objects, so setItems is called again to redraw the rows.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //从书单详情返回处理＂喜欢/收藏＂
        if (requestCode == 65537) {
            if (data != null) {
                int star = data.getIntExtra("collect", -1);
                int like = data.getIntExtra("doLike", -1);
                if (bookLists != null) {
                    BookListFieldKeys fieldKeys = bookLists.get(selectedPosition);
                    if (fieldKeys != null && adapter != null) {
                        if (star != -1) {
                            fieldKeys.favNum = star;
                        }
                        if (like != -1) {
                            fieldKeys.likeNum = like;
                        }
                        adapter.setItems(bookLists);
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.booklist_channel_more);
        initViews();
        // initViews must run first, because loadData uses noNetView, listView, titleBar and the
        // footer views.
        loadData();
    }

    private void initTitleBar() {
        titleBar = (ZYTitleBar) findViewById(R.id.public_title);
        titleBar.setIcon(R.drawable.online_selector_return_button);
        titleBar.setIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initViews() {
        initTitleBar();
        noNetView = (View) findViewById(R.id.booklist_channel_no_net);
        noNetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DeviceInfor.getNetType(APP.getAppContext()) == -1) {
                    APP.showToast(R.string.booklist_nonet_toast);
                } else {
                    loadData();
                }
            }
        });
        listView = (ListView) findViewById(R.id.booklist_channel_more_listview);
        footerView = View.inflate(this, R.layout.booklist_channel_footerview, null);
        loadMoreProgress = footerView.findViewById(R.id.load_more_progress);
        // The footer's progress background is an AnimationDrawable, started once here and
        // afterwards only shown or hidden.
        AnimationDrawable drawable = (AnimationDrawable) loadMoreProgress.getBackground();
        drawable.start();
        loadMoreText = (TextView) footerView.findViewById(R.id.load_more_text);
        // The footer is tappable only after a failed request, so a tap retries the same page; it
        // sets loading so the following loadMore call goes through.
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                footerView.setEnabled(false);
                loadMoreProgress.setVisibility(View.VISIBLE);
                loadMoreText.setText(getResources().getString(R.string.dealing_tip));
                loading = true;
                loadMore();
            }
        });
        // Kept disabled while requests succeed; only the error paths enable it.
        footerView.setEnabled(false);
        listView.addFooterView(footerView);
        adapter = new BookListAdapter();
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {}

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // True once the last row, counting the footer, is on screen; loadMore then acts
                // only if loading is set.
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    loadMore();
                }
            }
        });
    }

    public void loadData() {
        // Only the first request checks connectivity. With no network, the no-net view replaces
        // the list and nothing is sent; tapping that view calls loadData again.
        if (page == 1) {
            if (DeviceInfor.getNetType(APP.getAppContext()) == -1) {
                noNetView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.INVISIBLE);
                return;
            } else {
                noNetView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
        }
        UrlRewritingClient client = new UrlRewritingClient(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpRequest monitor, int event, Object param) {
                // 5：请求完成，param 为返回数据；0：请求出错
                switch (event) {
                    // Event 5 carries the response text. A null body returns without touching the
                    // footer or page.
                    case 5:
                        if (param == null) {
                            return;
                        }
                        String json = (String) param;
                        parseResponse(json);
                        break;
                    // Event 0 is a failed request: the footer shows an error and becomes tappable
                    // for a retry, and page is not advanced.
                    case 0:
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                footerView.setEnabled(true);
                                loading = false;
                                loadMoreProgress.setVisibility(View.GONE);
                                loadMoreText.setText(getResources().getString(R.string.cloud_note_error));
                            }
                        });
                        break;
                }
            }
        });

        String requestUrl = "";
        Map<String, String> params = new HashMap<>();

        // Type 1 asks by category id; any other type asks by tag, and a non-empty tag becomes the
        // title at once. Both send start as the current page and size as pageSize, for example
        // start=11 and size=10 for the second request.
        if (getIntent().getIntExtra("booklist_type", 0) == 1) {
            requestUrl = URL.BOOKLIST_LIST_URL;
            String classId = getIntent().getStringExtra("booklist_class_id");
            params.put("user_name", Account.getInstance().getUserName());
            params.put("class_id", classId);
            params.put("start", String.valueOf(page));
            params.put("size", String.valueOf(pageSize));
        } else {
            requestUrl = URL.BOOKLIST_LIST_BY_TAG_URL;
            String tagName = getIntent().getStringExtra("booklist_tag_str");
            if (!TextUtils.isEmpty(tagName)) {
                titleBar.setTitleText(tagName);
            }
            params.put("user_name", Account.getInstance().getUserName());
            params.put("tag", tagName);
            params.put("start", String.valueOf(page));
            params.put("size", String.valueOf(pageSize));
        }

        // Signing runs only once every parameter is in the map. The common parameters go onto the
        // URL, not into this map.
        AccountSessionBase.signParams(params);
        String finalUrl = URL.appendCommonParams(requestUrl);
        client.fetchWithParams(finalUrl, params);
    }

    /**
     * Clears the flag before calling loadData, so one setting of loading yields at most one
     * request.
     */
    public void loadMore() {
        if (loading) {
            loading = false;
            loadData();
        }
    }

    /**
     * Parses into a local list first and changes shared state only inside the posted runnable.
     * Type 1 reads body.class_name, body.booklist_info.total and body.booklist_info.book_lists.
     * Type 2 reads body.total and body.book_lists directly.
     */
    private void parseResponse(String response) {
        try {
            final ArrayList<BookListFieldKeys> parsed = new ArrayList<>();
            JSONObject json = new JSONObject(response);
            if (getIntent().getIntExtra("booklist_type", 0) == 1) {  // class类型
                JSONObject body = json.optJSONObject("body");
                title = body.optString("class_name");
                JSONObject booklistInfo = body.optJSONObject("booklist_info");
                totalCount = booklistInfo.optInt("total");
                JSONArray bookListsArray = booklistInfo.optJSONArray("book_lists");
                for (int i = 0; i < bookListsArray.length(); i++) {
                    JSONObject bookListJsonObject = bookListsArray.optJSONObject(i);
                    BookListFieldKeys bookList = new BookListFieldKeys();
                    bookList.description = bookListJsonObject.optString("description");//描述
                    bookList.commentNum = bookListJsonObject.optInt("comment_num");// 评论数
                    bookList.createTime = bookListJsonObject.optString("create_time");//创建时间
                    bookList.userNick = bookListJsonObject.optString("user_nick");//创建的用户昵称
                    bookList.id = bookListJsonObject.optString("id");//书单的id
                    bookList.name = bookListJsonObject.optString("name");//书单的名字
                    bookList.count = bookListJsonObject.optInt("count");//书单内书的数量
                    bookList.likeNum = bookListJsonObject.optInt("like");//“喜欢”数
                    bookList.cover = bookListJsonObject.optString("cover");//书单封面图片链接
                    bookList.userLevel = bookListJsonObject.optInt("user_level");//创建的用户等级
                    bookList.type = bookListJsonObject.optString("type");//书单所属种类
                    bookList.favNum = bookListJsonObject.optInt("fav_num");//收藏数
                    // Each tag and a "、" separator are appended to the entry's existing tags
                    // value, then the last character is cut off when there was at least one tag.
                    // For ["A","B"], "A、B、" is appended, then trimmed so "A、B" is added.
                    JSONArray label = bookListJsonObject.optJSONArray("tags");//标签
                    for (int j = 0; j < label.length(); j++) {
                        bookList.tags = bookList.tags + label.optString(j) + "、";
                    }
                    if (label.length() > 0) {
                        bookList.tags = bookList.tags.substring(0, bookList.tags.length() - 1);
                    }
                    parsed.add(bookList);
                }
            } else if (getIntent().getIntExtra("booklist_type", 0) == 2) {
                JSONObject body = json.optJSONObject("body");
                totalCount = body.optInt("total");
                JSONArray bookListsArray = body.optJSONArray("book_lists");
                for (int i = 0; i < bookListsArray.length(); i++) {
                    JSONObject bookListJsonObject = bookListsArray.optJSONObject(i);
                    BookListFieldKeys bookList = new BookListFieldKeys();
                    bookList.description = bookListJsonObject.optString("description");//描述
                    bookList.commentNum = bookListJsonObject.optInt("comment_num");// 评论数
                    bookList.createTime = bookListJsonObject.optString("create_time");//创建时间
                    bookList.userNick = bookListJsonObject.optString("user_nick");//创建的用户昵称
                    bookList.id = bookListJsonObject.optString("id");//书单的id
                    bookList.name = bookListJsonObject.optString("name");//书单的名字
                    bookList.count = bookListJsonObject.optInt("count");//书单内书的数量
                    bookList.likeNum = bookListJsonObject.optInt("like");//“喜欢”数
                    bookList.cover = bookListJsonObject.optString("cover");//书单封面图片链接
                    bookList.userLevel = bookListJsonObject.optInt("user_level");//创建的用户等级
                    bookList.type = bookListJsonObject.optString("type");//书单所属种类
                    bookList.favNum = bookListJsonObject.optInt("fav_num");//收藏数
                    JSONArray label = bookListJsonObject.optJSONArray("tags");//标签
                    for (int j = 0; j < label.length(); j++) {
                        bookList.tags = bookList.tags + label.optString(j) + "、";
                    }
                    if (label.length() > 0) {
                        bookList.tags = bookList.tags.substring(0, bookList.tags.length() - 1);
                    }
                    parsed.add(bookList);
                }
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The merge keeps response order and drops ids already known, so a response
                    // overlapping earlier entries adds only new ones.
                    for (BookListFieldKeys bookList : parsed) {
                        if (!bookListIds.contains(bookList.id)) {
                            bookListIds.add(bookList.id);
                            bookLists.add(bookList);
                        }
                    }
                    // With pageSize 10 and a total of 25, page goes from 1 to 11 and then to 21,
                    // both at most 25, so the footer keeps its loading text. After the third
                    // response page becomes 31, above 25, and the footer shows END.
                    page += pageSize;
                    if (page <= totalCount) {
                        loading = true;
                        loadMoreText.setText(getResources().getString(R.string.dealing_tip));
                        loadMoreProgress.setVisibility(View.VISIBLE);
                    } else {
                        loading = false;
                        loadMoreText.setText("END");
                        loadMoreProgress.setVisibility(View.GONE);
                        // The footer is removed only when everything fit in one request (total at
                        // most pageSize). Otherwise END stays below the list.
                        if (totalCount <= pageSize) {
                            listView.removeFooterView(footerView);
                        }
                    }
                    // Only category responses set title; for tag requests it stays empty, keeping
                    // the tag title set in loadData.
                    if (!TextUtils.isEmpty(title)) {
                        titleBar.setTitleText(title);
                    }
                    if (adapter != null) {
                        adapter.setItems(bookLists);
                    }
                }
            });
        } catch (Exception e) {
            // A response missing body or its arrays lands here. Page stays as it was, and the
            // footer offers tap-to-retry.
            e.printStackTrace();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    footerView.setEnabled(true);
                    loading = false;
                    loadMoreProgress.setVisibility(View.GONE);
                    loadMoreText.setText(getResources().getString(R.string.cloud_note_error));
                }
            });
        }
    }

    /**
     * Renders items, a separate copy of bookLists that only setItems replaces; rows reuse their
     * views through BookListViewHolder.
     */
    public class BookListAdapter extends BaseAdapter {

        public ArrayList<BookListFieldKeys> items = new ArrayList<BookListFieldKeys>();

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // The background placeholder depends only on the row position and is set before any
            // cover loads.
            int placeholderImage = ActivityBookListChannel.getPlaceholderImage(position);
            BookListViewHolder holder = null;
            View view = convertView;
            if (view == null) {
                holder = new BookListViewHolder();
                view = View.inflate(ActivityBookListChannelMore.this, R.layout.booklist_channel_item, null);
                holder.bgPic = ((ImageView) view.findViewById(R.id.booklist_pic_bg));
                holder.titleLayout = view.findViewById(R.id.booklist_title_ll);
                holder.titleName = ((TextView) view.findViewById(R.id.booklist_title_name));
                holder.moreText = ((TextView) view.findViewById(R.id.booklist_title_more));
                holder.iconView = ((BookListChannelIconView) view.findViewById(R.id.booklist_pic));
                holder.itemTextView = (BookListItemTextView) view.findViewById(R.id.booklist_item_textview);
                view.setTag(holder);
            } else {
                holder = (BookListViewHolder) view.getTag();
            }
            final BookListViewHolder finalHolder = holder;
            BookListFieldKeys bookList = items.get(position);
            holder.bookList = bookList;
            // The section header in the shared item layout is always hidden in this list.
            holder.titleLayout.setVisibility(View.GONE);
            holder.bgPic.setImageResource(placeholderImage);

            //加载图片
            holder.tagText = FileDownloadConfig.getDownloadFullIconPathHashCode(bookList.cover);
            Bitmap tempBitmap = VolleyLoader.getInstance().getCachedBitmap(holder.tagText, ActivityBookListChannel.COVER_WIDTH, ActivityBookListChannel.COVER_HEIGHT);
            // With no usable cached bitmap, the icon resets to the default cover and the download
            // fades in. A cache hit is shown at once with no fade.
            if (BitmapUtils.isBitmapInvalid(tempBitmap)) {
                holder.iconView.reset();
                VolleyLoader.getInstance().get(bookList.cover,
                        holder.tagText, new ImageListener() {
                            @Override
                            public void onErrorResponse(ErrorVolley error) {
                            }

                            @Override
                            public void onResponse(ImageContainer response,
                                                   boolean isImmediate) {
                                // A recycled row may now show another entry, so the bitmap is
                                // applied only if its cache key still equals the holder's current
                                // tagText.
                                if (!BitmapUtils.isBitmapInvalid(response.mBitmap) && response.mCacheKey.equals(finalHolder.tagText)) {
                                    finalHolder.iconView.setBitmapAnim(response.mBitmap);
                                    finalHolder.iconView.postInvalidate();
                                }
                            }
                        }, ActivityBookListChannel.COVER_WIDTH, ActivityBookListChannel.COVER_HEIGHT);
            } else {
                holder.iconView.setBitmap(tempBitmap);
            }
            holder.itemTextView.setTexts(bookList.name, bookList.userNick,
                    "标签：" + bookList.tags, bookList.description,
                    bookList.count + "本", "LV" + bookList.userLevel,
                    String.valueOf(bookList.favNum), String.valueOf(bookList.likeNum));

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Stored before navigating, so the counts returned to onActivityResult go
                        // to this entry.
                        ActivityBookListChannelMore.this.selectedPosition = position;
                        BookListNavigator.openBookListDetailForResult(ActivityBookListChannelMore.this,
                                finalHolder.bookList.id);
                        HashMap<String, String> params = new HashMap<>();
                        params.put("page", "1");
                        params.put("bklist", finalHolder.bookList.id);
                        BEvent.event("bkDetail_view", params);
                    } catch (Exception e) {
                    }
                }
            });
            return view;
        }

        /**
         * ArrayList.clone makes a shallow copy. Later additions to bookLists don't reach the
         * adapter until the next setItems call, but field changes on an entry are shared. A null
         * list is ignored.
         */
        public void setItems(ArrayList<BookListFieldKeys> arrayList) {
            if (arrayList != null) {
                items = (ArrayList<BookListFieldKeys>) arrayList.clone();

                notifyDataSetChanged();
            }
        }

    }

    /**
     * Cached row views plus the bound entry and its cover cache key, stored as the row view's tag.
     */
    public static class BookListViewHolder {
        public ImageView bgPic;
        public BookListChannelIconView iconView;
        public BookListItemTextView itemTextView;
        public TextView titleName;
        public TextView moreText;
        public View titleLayout;
        public BookListFieldKeys bookList;
        public String tagText;
    }
}
