/*
 * A web page container whose pull-to-refresh spinner also serves as the page-load indicator. It
 * nests a CustomWebView in a FrameLayout inside a ZYSwipeRefreshLayout and registers itself with
 * the web view both as event listener and through setLoadUrlProcesser. onWebViewAction maps
 * numeric event codes to spinner and no-data-view changes, then forwards every event to
 * webListener. progressBarShown decides whether the load-start codes 1 and 8 start the spinner.
 * The no-data view is added as a sibling of the web view in the FrameLayout and is removed 200 ms
 * after hideNoDataView. Events 0 and 3 consume the static ActivityOnline.clearHistoryOnLoad flag.
 */
package com.torbedor.iReader.online.ui;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.online.ui.WebViewActionHandler;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.PullToRefresh.ZYSwipeRefreshLayout;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

/**
 * 带进度条的webview
 */
public class ProgressWebView extends RelativeLayout implements CustomWebView.UrlInterceptor,
        WebViewActionHandler {

    /**
     * Delegates to the externally set urlInterceptor; when none is set it returns false and the
     * URL is not intercepted.
     */
    @Override
    public boolean interceptUrl(CustomWebView view, String url) {
        return urlInterceptor != null ? urlInterceptor.shouldInterceptUrl(this, url) : false;
    }

    public interface UrlInterceptor {
        boolean shouldInterceptUrl(ProgressWebView webView, String url);
    }

    public Context context;

    public ZYSwipeRefreshLayout refreshLayout;

    public CustomWebView webView;

    public ProgressWebView(Context context) {
        super(context);
        this.context = context;
        initWebView();
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initWebView();
    }

    public ProgressWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initWebView();
    }

    private void stopRefreshing() {
        refreshLayout.stopRefreshing();
    }

    private void startRefreshing() {
    	 refreshLayout.startRefreshing();
    }

    /**
     * Set to true on construction, on pull-down and by setShouldShowProgressBar(true); it is read
     * only by event codes 1 and 8.
     */
    public boolean progressBarShown;
    private void initWebView() {
        createWebView();
        progressBarShown = true;
        refreshLayout.setRefreshableView(webView);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down is treated as a visible load, so the spinner stays for the
                // load-start events. With an empty original URL nothing is loaded, so the spinner
                // is stopped here.
                progressBarShown = true;
                BEvent.event("pulldown_refresh");


                String url = webView.getOriginalUrl();
                if(!TextUtils.isEmpty(url)) {
                    webView.stopLoading();
                    // 错误页(chromewebdata)直接reload,否则重新加载原始url
                    if(url.contains("data:text/html,chromewebdata")){
                        webView.reload();
                    }else {
                        webView.loadUrl(url);
                    }
                } else {
                    stopRefreshing();
                }
            }
        });
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setVerticalScrollBarEnabled(false);
        webView.setShowImage(true);
        // On touch down and up the web view takes focus if it lacks it; returning false leaves the
        // touch to be handled by the web view as usual.
        webView.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
                    if (!v.hasFocus()) {
                        v.requestFocus();
                    }
                }

                return false;
            }
        });
        webView.setEventListener(this);

    }

    /**
     * Builds the tree this, then refreshLayout, then frameLayout, then webView; frameLayout is the
     * parent that showNoDataView and removeNoDataRunnable work on.
     */
    public void createWebView() {
        refreshLayout = new ZYSwipeRefreshLayout(context);
        refreshLayout.setColorSchemeColors(context.getResources().getColor(R.color.app_theme_color));
        RelativeLayout.LayoutParams refreshLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(refreshLayout, refreshLayoutParams);

        FrameLayout frameLayout = new FrameLayout(context);
        LinearLayout.LayoutParams frameLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        refreshLayout.addView(frameLayout, frameLayoutParams);

        webView = new CustomWebView(context);
        webView.setUrlLoadType(1);
        FrameLayout.LayoutParams webViewParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        frameLayout.addView(webView, webViewParams);
        webView.setLoadUrlProcesser(this);
    }

    /**
     * Returns true only when the current page is not a back-button URL and a back step was taken,
     * and it starts the spinner in that case; otherwise it returns false and the caller handles
     * back itself.
     */
    public boolean tryReload() {
        if (!webView.isBackButtonUrl() && webView.goBackIfPossible()) {
            setShouldShowProgressBar(true);
            return true;
        }
        return false;
    }

    /**
     * Runs 200 ms after hideNoDataView; more than one child in the web view's parent means the
     * no-data view is still attached. noDataView itself stays cached for reuse.
     */
    public Runnable removeNoDataRunnable = new Runnable() {

        @Override
        public void run() {
            ViewGroup parent = (ViewGroup) webView.getParent();
            // 无数据页仍在时将其移除
            if (parent.getChildCount() > 1) {
                parent.removeView(noDataView);
            }
            parent.postInvalidate();
        }
    };

    /**
     * 显示无网络状态
     */
    public void showNoDataView() {
        // Cancels a pending removal, so a hide followed quickly by a show does not remove the view
        // that has just been shown again.
        Handler handler = getHandler();
        if (handler != null) {
            handler.removeCallbacks(removeNoDataRunnable);
        }

        ViewGroup parent = (ViewGroup) webView.getParent();
        // The no-data view is already attached, so only the web view is hidden again.
        if (parent.getChildCount() > 1) {
            webView.setVisibility(View.GONE);
            return;
        }

        // The no-data view is created once and reused on later calls.
        createNoDataView();
        webView.setVisibility(View.GONE);
        parent.addView(noDataView);
        parent.postInvalidate();
    }

    public CustomWebView getWebView() {
        return webView;
    }

    /**
     * The web view is shown at once but the no-data view is removed only after 200 ms; if there is
     * no handler yet, no removal is scheduled and the view stays attached.
     */
    public void hideNoDataView() {
        webView.setVisibility(View.VISIBLE);
        Handler handler = getHandler();
        if (handler != null) {
            handler.postDelayed(removeNoDataRunnable, 200);
        }
    }

    /**
     * 停止webview刷新及加载
     */
    public boolean stopLoadingAndRefreshing() {
        // Loading is always stopped; the result is true only if the spinner was running and has
        // now been stopped.
        webView.stopLoading();
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            stopRefreshing();
            return true;
        }
        return false;
    }

    public View noDataView = null;

    public void createNoDataView() {
        if (noDataView == null) {
            NoDataView nodata = new NoDataView(context);
            // The retry action in the no-data view reloads the current page.
            nodata.showNetworkError((v) -> {
                webView.reload();
            });
            noDataView = nodata;
        }
    }

    public void setCacheMode(int cacheMode) {
        webView.setCacheMode(cacheMode);
    }

    public void resetWebView() {
        webView.stopLoading();
        webView.clearView();
    }

    public void loadUrl2(String url) {
        webView.loadUrl(url);
    }

    public UrlInterceptor urlInterceptor;
    public void setLoadUrlProcesser(UrlInterceptor processer) {
        urlInterceptor = processer;
    }

    public WebViewActionHandler webListener;

    /**
     * Stores the flag and at once starts or stops the spinner to match it.
     */
    public void setShouldShowProgressBar(boolean show) {
        progressBarShown = show;
        if (refreshLayout != null) {
            if (show) {
                startRefreshing();
            } else {
                stopRefreshing();
            }
        }
    }

    public void setWebListener(WebViewActionHandler webListener) {
        this.webListener = webListener;
    }

    /**
     * Posted with a 600 ms delay by event codes 0 and 3.
     */
    public Runnable stopRefreshRunnable = new Runnable() {

        @Override
        public void run() {
            stopRefreshing();
        }
    };


    @Override
    public void onWebViewAction(CustomWebView webView, int type, Object extra) {
        switch (type) {
            case 0: {
                // clearHistoryOnLoad is a one-shot flag: the first event 0 or 3 after it is set
                // clears the history and resets the flag, so later loads keep their history.
                if (ActivityOnline.clearHistoryOnLoad) {
                    ActivityOnline.clearHistoryOnLoad = false;
                    this.webView.clearHistory();
                }

                if (refreshLayout != null) {
                    // The spinner stops 600 ms later, not at once; code 0 also shows the no-data
                    // view.
                    refreshLayout.postDelayed(stopRefreshRunnable, 600);
                }
                showNoDataView();
            }
            break;

            case 1: {
                if (progressBarShown) {
                    startRefreshing();
                }
            }
            break;

            case 3: {
                if (ActivityOnline.clearHistoryOnLoad) {
                    ActivityOnline.clearHistoryOnLoad = false;
                    this.webView.clearHistory();
                }

                if (refreshLayout != null) {
                    refreshLayout.postDelayed(stopRefreshRunnable, 600);
                }
            }
            break;

            case 6: {
                hideNoDataView();
            }
            break;

            case 7: {
                // Only an Integer extra of 100 or more stops the spinner; for example 100 stops
                // it, while 80 or a non-Integer extra leaves it running.
                if (extra instanceof Integer && (Integer) extra >= 100) {
                    stopRefreshing();
                }
            }
            break;

            case 8: {
                if (progressBarShown) {
                    startRefreshing();
                }
            }
            break;
            default:
            break;
        }

        // Every event is forwarded after it is handled here, including unlisted codes; the webView
        // passed on is the method parameter, not the field.
        if (webListener != null) {
            webListener.onWebViewAction(webView, type, extra);
        }
    }
}
