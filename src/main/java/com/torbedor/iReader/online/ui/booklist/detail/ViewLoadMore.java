/*
 * A ListView with a footer that asks a listener for more rows, either when scrolling stops with
 * the last item in view or when the footer is tapped after showError. onScroll records the last
 * visible position and onScrollStateChanged uses it to trigger loadMore; showEnd, hideFooter,
 * showError and removeFooter change what the footer shows. Three optional listeners receive load
 * requests, scroll starts and every scroll callback.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.read.R;

public class ViewLoadMore extends ListView implements AbsListView.OnScrollListener{

    public int lastVisibleItem;
    public View footerView;
    public View progressView;
    public TextView footerText;
    public boolean hasAddBooksFootView;

    public ViewLoadMore(Context context) {
        super(context);
        init(context);
    }

    public ViewLoadMore(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ViewLoadMore(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context context) {
        initFooter();
        setOnScrollListener(this);
    }

    private void initFooter() {
        footerView = View.inflate(getContext(), R.layout.booklist_channel_footerview, null);
        progressView = footerView.findViewById(R.id.load_more_progress);
        // The progress view's background must be an AnimationDrawable, or this cast fails while
        // the list is constructed.
        AnimationDrawable drawable = ((AnimationDrawable)progressView.getBackground());
        drawable.start();
        footerText = (TextView) footerView.findViewById(R.id.load_more_text);
        // Disabled, so taps do not reach the click listener until showError enables it for a
        // retry.
        footerView.setEnabled(false);
        footerView.setOnClickListener(new OnClickListener(){

            @Override
            public void onClick(View v) {
                progressView.setVisibility(View.VISIBLE);
                footerText.setText(getResources().getString(R.string.dealing_tip));
                loadMore();
            }
        });
        // With a footer present ListView wraps the adapter, so counts seen in onScrollStateChanged
        // include this footer row.
        addFooterView(footerView);
    }

    public void loadMore() {
        // Without a listener this does nothing; each qualifying idle stop at the bottom calls it
        // again.
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    public void removeFooter() {
        removeFooterView(footerView);
    }

    /**加载去了所有的数据*/
    public void showEnd() {
        // The footer stays in the list, so idle stops at the bottom still call loadMore.
        progressView.setVisibility(View.GONE);
        footerText.setText("END");
    }

    public void hideFooter() {
        // Hides the content but keeps the footer, so getFooterViewsCount stays above 0 and idle
        // stops at the bottom still call loadMore.
        progressView.setVisibility(View.GONE);
        footerText.setVisibility(View.GONE);
    }
    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Example: first visible 10 with 6 visible gives 15.
        lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
        // Called on every scroll callback, not only at the bottom.
        if (scrollCallback != null) {
            scrollCallback.onScrolled();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // scrollIdleListener is told when scrolling starts, by touch or fling.
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL || scrollState == SCROLL_STATE_FLING ){
            if (scrollIdleListener != null) {
                scrollIdleListener.onScrollActive();
            }
        }

        // Example: 20 rows plus the footer give a count of 21, so loading starts when scrolling
        // stops with position 20, the footer, visible.
        if (scrollState == SCROLL_STATE_IDLE
                && getAdapter() != null
                && lastVisibleItem == getAdapter().getCount() -1) {
            // After removeFooter, with no other footer present, idle stops at the bottom load
            // nothing.
            if (getFooterViewsCount() > 0) {
                loadMore();
            }
        }
    }

    public void showError() {
        // Enables the footer so a tap retries through the click listener, which shows the progress
        // view again.
        footerView.setEnabled(true);
        progressView.setVisibility(View.GONE);
        footerText.setText(getResources().getString(R.string.cloud_note_error));
    }

    public void setHasAddBooksFootView(boolean hasAddBooksFootView) {
        this.hasAddBooksFootView = hasAddBooksFootView;
    }

    public OnLoadMoreListener loadMoreListener;

    public void setILoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public OnScrollIdleListener scrollIdleListener;

    public void setIOnScrollIdleListener(OnScrollIdleListener onScrollActiveListener) {
        this.scrollIdleListener = onScrollActiveListener;
    }

    public interface OnScrollIdleListener {
        void onScrollActive();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
    public OnScrollCallback scrollCallback;
    public void setIOnScrollListener(OnScrollCallback ons) {
        scrollCallback = ons;
    }

    public interface OnScrollCallback {
        void onScrolled();
    }
}
