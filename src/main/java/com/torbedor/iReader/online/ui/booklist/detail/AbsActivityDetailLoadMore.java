/*
 * Generic paged list activity. onCreate has the subclass set its layout, finds the title bar, adds
 * the footer and adapter, asks for the first page, and then watches scrolling. hasMore also serves
 * as the busy flag: loadMore clears it before calling requestData, and addLoadedCount sets it
 * again while loadedCount is below totalCount. The subclass onDataLoaded parses each response and
 * calls appendBooks and addLoadedCount. A failed request enables the footer so a tap retries.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import java.util.ArrayList;

import app.booklist4.BaseListAdapter;
import app.http.monitor.HttpRequest;

public abstract class AbsActivityDetailLoadMore<T> extends ActivityBase {

    public BaseListAdapter<T> adapter;
    public ListView listView;
    public View loadMoreView, loadMoreProgress;
    public TextView loadMoreText;
    public String bookListId;
    public int totalCount;
    public int page = 1;
    public int loadedCount = 0;
    public boolean hasMore = true;
    public ZYTitleBar titleBar;
    public View placeholderView;
    public ArrayList<T> books;

    /**
     * The progress view's background must be an AnimationDrawable, because the cast fails
     * otherwise. The footer stays disabled until an error enables it. A tap disables it again,
     * sets hasMore so loadMore goes ahead, and shows the working text.
     */
    private void addLoadMoreFooter() {
        loadMoreView = View.inflate(this, R.layout.booklist_channel_footerview, null);
        loadMoreProgress = loadMoreView.findViewById(R.id.load_more_progress);

        AnimationDrawable animationDrawable = (AnimationDrawable) loadMoreProgress.getBackground();
        animationDrawable.start();

        loadMoreText = (TextView) loadMoreView.findViewById(R.id.load_more_text);
        loadMoreView.setEnabled(false);
        loadMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMoreView.setEnabled(false);
                hasMore = true;
                loadMoreProgress.setVisibility(View.VISIBLE);
                loadMoreText.setText(getResources().getString(R.string.dealing_tip));
                loadMore();
            }
        });
        listView.addFooterView(loadMoreView);
    }

    /**
     * Clearing hasMore first stops scroll events from sending a second request while one is in
     * flight.
     */
    private void loadMore() {
        if (hasMore) {
            hasMore = false;
            requestData(page, httpListener);
        }
    }

    public OnHttpEventListener httpListener = new OnHttpEventListener() {

        @Override
        public void onHttpEvent(HttpRequest mReqInfo, int event, Object obj) {
            // Case 0 turns the footer into a tappable retry. Case 5 passes the response object to
            // the subclass.
            switch (event) {
                case 0:
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadMoreView.setEnabled(true);
                            hasMore = false;
                            loadMoreProgress.setVisibility(View.GONE);
                            loadMoreText.setText(getResources().getString(R.string.cloud_note_error));
                        }
                    });
                    break;
                case 5:

                    onDataLoaded(obj);

                    break;
            }

        }

    };


    /**
     * The footer is added before setAdapter, which older platform versions require for ListView
     * footers.
     */
    private void init() {
        listView = (ListView) findViewById(R.id.booklist_lv);
        listView.setDrawingCacheEnabled(true);

        addLoadMoreFooter();
        adapter = createAdapter();
        listView.setAdapter(adapter);
        loadMore();
    }

    /**
     * The parameter shadows the field, hence the qualified name. With totalCount 30 and pages of
     * 10, the third page brings the count to 30, which is not below 30, so the end state is shown.
     */
    public void addLoadedCount(int loadedCount) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AbsActivityDetailLoadMore.this.loadedCount += loadedCount;
                if (AbsActivityDetailLoadMore.this.loadedCount < totalCount) {
                    hasMore = true;
                } else {
                    hasMore = false;
                    showLoadEnd();
                }
            }
        });
    }

    /**
     * 子类放置setContentView
     */
    public abstract void setLayout();

    public abstract void onDataLoaded(Object data);

    public abstract BaseListAdapter<T> createAdapter();

    public abstract void requestData(int page, OnHttpEventListener listener);

    public void setupScrollListener() {
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int lastVisibleItem;

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // The extra -1 skips the footer row. With 10 adapter items, first 5 and 6 visible,
                // the value is 9, which equals getCount()-1, so the footer is on screen.
                lastVisibleItem = firstVisibleItem + visibleItemCount - 1 - 1;
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                LOG.I("LOG","onScrollStateChanged:" + scrollState);
                // Loading starts only when scrolling stops with the last item visible and a footer
                // still attached.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (lastVisibleItem == adapter.getCount() - 1 && listView.getFooterViewsCount() > 0) {
                        loadMore();
                    }
                }

            }
        });
        listView.setOnItemClickListener(null);
    }

    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(AbsActivityDetailLoadMore.this, R.anim.push_right_in,
                R.anim.push_right_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout();
        findTitleBar();
        init();
        setupScrollListener();
    }

    public void findTitleBar() {
        titleBar = (ZYTitleBar) findViewById(R.id.public_title);
    }

    /**
     * Clears hasMore so neither scrolling nor loadMore sends more requests.
     */
    public void showLoadEnd() {
        hasMore = false;
        loadMoreProgress.setVisibility(View.GONE);
        loadMoreText.setText("END");
    }

    public void appendBooks(final ArrayList<T> books) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // books keeps only the latest page. page advances in the same Runnable after the
                // items are added.
                AbsActivityDetailLoadMore.this.books = books;
                adapter.addItems(books);
                adapter.notifyDataSetChanged();
                page++;
            }
        });
    }
}
