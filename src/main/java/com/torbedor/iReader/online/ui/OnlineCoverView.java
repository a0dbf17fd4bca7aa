/*
 * Hosts online pages as a vertical stack: a title bar on top, then either one ProgressWebView or a
 * tab strip above a pager with one ProgressWebView per item. A null webView field marks the tabbed
 * mode, and most methods branch on it to act on the single view or the pager's current page. In
 * tabbed mode each item's enabled flag means its page still has to be loaded: page selection loads
 * it and clears the flag, and an account change sets it again on the other tabs. Title bar icon
 * clicks go to the operation listener as event codes, and the hosting ActivityOnline gets the
 * selected web view and swipe rules.
 */
package com.torbedor.iReader.online.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

import data.bean.BaseItem;
import data.bean.ShowCategory;
import app.report.ReportCache;
import app.util3.TabLayoutUtils;
import app.online.ui.WebViewActionHandler;

public class OnlineCoverView extends LinearLayout implements WebViewActionHandler {

    /**
     * Event codes are distinct powers of two; the title bar clicks send 1, 2, 8 and 128 as the
     * flag argument of onOperation.
     */
    public static final int EVENT_ICON_LEFT = 1;
    public static final int EVENT_BOOKSHELF = 2;
    public static final int EVENT_FLAG_4 = 4;
    public static final int EVENT_SEARCH = 8;
    public static final int EVENT_FLAG_16 = 16;
    public static final int EVENT_FLAG_32 = 32;
    public static final int EVENT_FLAG_64 = 64;
    public static final int EVENT_WRITE = 128;
    /**
     * One view per item, in the same order as items, so a pager position indexes both lists.
     */
    public List<ProgressWebView> webViews;
    public ZYViewPager viewPager;
    public Context context;
    public TabLayout tabLayout;
    public View homeIcon;
    public View searchIcon;
    /**
     * Non-null only in single-page mode; tabbed mode keeps it null and uses webViews instead.
     */
    public ProgressWebView webView;
    /**
     * Tab items from ReportCache; an item's enabled flag is true while its page is still waiting
     * to be loaded.
     */
    public List<BaseItem> items;
    public View writeIcon;

    /**
     * Acts on the pager's current view when there is no single view, and does nothing when there
     * are no tab views.
     */
    public void stopLoading() {
        if (webView == null) {
            if (webViews == null || webViews.size() == 0)
                return;
            webViews.get(viewPager.getCurrentItem()).resetWebView();
        } else {
            webView.resetWebView();
        }
    }

    /**
     * In tabbed mode the argument is only checked for emptiness: the current tab loads its item's
     * resolved URL and is marked as loaded.
     */
    public void loadPage(String url) {
        if (TextUtils.isEmpty(url))
            return;
        if (webView == null) {
            if (webViews == null || webViews.size() == 0)
                return;
            webViews.get(viewPager.getCurrentItem()).loadUrl2(URL.resolveUrl(items.get(viewPager.getCurrentItem()).getUrl()));
            items.get(viewPager.getCurrentItem()).setEnabled(false);
        } else {
            webView.loadUrl2(url);
        }
    }

    /**
     * Must run before initViewPager, which binds the pager to this tabLayout; added after the
     * title bar, so the tabs sit beneath it at a fixed bottom-bar height.
     */
    public void initTabLayout() {
        LinearLayout ll = (LinearLayout) View.inflate(context, R.layout.public_tab_layout, null);
        tabLayout = ll.findViewById(R.id.public_tablayout);
        TabLayoutUtils.applyLightColors(tabLayout);
        int tabHeight = (int) getResources().getDimension(R.dimen.bookcity_bottom_bar_height);
        LayoutParams params = new LayoutParams(-1, tabHeight);
        addView(ll, params);
        fillTabTitles(items);
    }

    /**
     * Height is wrap-content with weight 1, so the pager takes the space left under the title bar
     * and tabs. With null items the list stays empty and no adapter or listener is set.
     */
    public void initViewPager() {
        viewPager = new ZYViewPager(context);
        viewPager.setBackgroundColor(Color.WHITE);
        LayoutParams params = new LayoutParams(-1, -2);
        params.weight = 1;
        addView(viewPager, params);

        webViews = new ArrayList<>();
        if (items == null)
            return;
        // Creates one empty view per item; none loads here, so pages load only when selected or
        // through loadPage and retryLoad.
        for (int i = 0; i < items.size(); i++) {
            webViews.add(new ProgressWebView(context));
        }
        AdapterOnlineViewPager mAdapter = new AdapterOnlineViewPager(webViews);
        viewPager.setAdapter(mAdapter);
        TabLayoutUtils.bindViewPager(tabLayout, viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(final int position) {
                // Guards against a position past the item list before any indexing.
                if (items == null || position >= items.size()) {
                    return;
                }
                // First visit to a tab: load its URL, mark it loaded, and clear history so back
                // does not step to the empty state before this load.
                if (items.get(position).isEnabled()) {
                    webViews.get(position).loadUrl2(URL.resolveUrl(items.get(position).getUrl()));
                    items.get(position).setEnabled(false);
                    webViews.get(position).getWebView().clearHistory();
                }
                if (getContext() instanceof ActivityOnline) {
                    ((ActivityOnline) getContext()).setCurrentWebView(webViews.get(position).getWebView());
                }
                // Title is set in a posted task, not inline, so it runs after the page change
                // callback has returned.
                IreaderApplication.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        getTitleBarOf(OnlineCoverView.this).setTitleText(items.get(position).getName());
                    }
                });
                updatePageNavigation(OnlineCoverView.this,position);
                viewPager.setEnable(true);
                // A page that failed earlier is reloaded whenever its tab is selected again.
                if (webViews.get(position).getWebView().hasLoadError()) {
                    webViews.get(position).getWebView().reload();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Needs titleBar from initTitleBar and at least one item; loadData later replaces this
        // title with the default tab's name.
        titleBar.setTitleText(items.get(0).getName());
    }

    @Override
    public void onWebViewAction(CustomWebView webView, int type, Object data) {
        // type 4 carries the page title
        if (type == 4) {
            String title = (String) data;
            if (!TextUtils.isEmpty(title)) {
                // Titles containing this literal text are not shown.
                if (!title.contains("books.example")) {
                    setTitleBarText(title);
                }
            }
        }
    }

    /**
     * Items come from ReportCache by URL. With none, a single web view is added and nothing is
     * loaded into it; otherwise tabs and pager are built and the default tab is chosen.
     */
    private void loadData(String url) {
        setOrientation(VERTICAL);
        initTitleBar(false);
        List<BaseItem> items = ReportCache.getInstance().getItems(url);
        this.items = items;
        if (items == null || items.size() == 0) {
            webView = new ProgressWebView(context);
            webView.setBackgroundColor(Color.WHITE);
            LayoutParams params = new LayoutParams(-1, -2);
            params.weight = 1;
            webView.setWebListener(OnlineCoverView.this);
            addView(webView, params);
        } else {
            initTabLayout();
            initViewPager();
            int toSelect = 0;
            // Picks the first ShowCategory whose showDefault is 1; if none, tab 0 stays selected.
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof ShowCategory) {
                    ShowCategory category = (ShowCategory) items.get(i);
                    if (category.getShowDefault() == 1) {
                        toSelect = i;
                        break;
                    }
                }
            }
            // The pager already starts at 0, so only other positions need an explicit selection of
            // page and tab.
            if (toSelect != 0) {
                viewPager.setCurrentItem(toSelect);
                TabLayoutUtils.selectTab(tabLayout, toSelect);
            }
            titleBar.setTitleText(items.get(toSelect).getName());
        }
    }

    /**
     * Static route into updateNavigation, used by the anonymous page listener.
     */
    public static void updatePageNavigation(OnlineCoverView cv, final int toSelect) {
        cv.updateNavigation(toSelect);
    }

    /**
     * Applies swipe limits only when the host is an ActivityOnline with web control active;
     * otherwise it calls a method that does nothing.
     */
    private void updateNavigation(final int toSelect) {
        if (!(getContext() instanceof ActivityOnline))
            return;
        if (((ActivityOnline) getContext()).isWebControlActive()) {
            setScrollEnabled(toSelect);
        } else {
            noopPageChange(toSelect);
        }
    }


    /**
     * Tabbed mode reloads the item's configured URL rather than the web view's own; single mode
     * reloads the page's original URL. Exceptions, such as a bad index, are printed and the call
     * does nothing.
     */
    public void reloadCurrentPage() {
        try {
            if (viewPager != null) {
                int pos = viewPager.getCurrentItem();
                final String url = URL.resolveUrl(items.get(pos).getUrl());
                webViews.get(pos).getWebView().loadUrl(url);
            } else {
                if (webView == null)
                    return;
                if (webView.getWebView() == null)
                    return;
                webView.getWebView().loadUrl(webView.getWebView().getOriginalUrl());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The cast comes before the null check but is safe, because the cast of a null parent
        // gives null and getParent() is tested first.
        ViewGroup vg = (ViewGroup) getParent();
        // Touches are dispatched only when this view is the topmost child of its parent, or has no
        // parent, and is not scrolled sideways; otherwise false is returned and children never see
        // the event.
        if (getParent() == null || vg.getChildAt(vg.getChildCount() - 1) == this) {
            if (getScrollX() == 0) {
                return super.dispatchTouchEvent(ev);
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Titles are set one per item in list order, so tab i matches page i.
     */
    private void fillTabTitles(List<BaseItem> items) {
        if (items == null || items.size() == 0)
            return;
        List<String> tabTitles = new ArrayList<>();
        for (BaseItem item : items) {
            tabTitles.add(item.getName());
        }
        TabLayoutUtils.setTabTitles(tabLayout, tabTitles);
    }

    /**
     * Returns the value after the first occurrence of the key text, up to the next '&'. Example:
     * key usr in page?usr=u1&zysid=s2 gives u1. The key matches anywhere in the URL, and the
     * character after it is skipped whether or not it is '='.
     */
    public String getUrlParam(String url, String paramKey) {
        if (url == null || paramKey == null)
            return null;
        if (!url.contains(paramKey))
            return null;
        String param = url.substring(url.indexOf(paramKey));
        param = param.substring(paramKey.length() + 1);
        int i = param.indexOf("&");
        if (i == -1)
            i = param.length();
        param = param.substring(0, i);
        return param;
    }

    /**
     * Like getUrlParam but keeps the key, so the same example gives usr=u1, a piece that can be
     * cut out of the URL whole.
     */
    public String getUrlParamRaw(String url, String paramKey) {
        if (url == null || paramKey == null)
            return null;
        if (!url.contains(paramKey))
            return null;
        String param = url.substring(url.indexOf(paramKey));
        int i = param.indexOf("&");
        if (i == -1)
            i = param.length();
        param = param.substring(0, i);
        return param;
    }

    /**
     * The cover container may scroll right only while the first tab is selected; scrolling left is
     * always turned off here.
     */
    private void setScrollEnabled(int toSelect) {
        if (getContext() instanceof ActivityOnline &&
                ((ActivityOnline) getContext()).getCoverContainer() != null) {
            if (toSelect == 0) {
                ((ActivityOnline) getContext()).getCoverContainer().setCanScrollRight(true);
            } else {
                ((ActivityOnline) getContext()).getCoverContainer().setCanScrollRight(false);
            }
            ((ActivityOnline) getContext()).getCoverContainer().setCanScrollLeft(false);
        }
    }

    /**
     * Single-page mode counts as position 0, so it gets the first-tab swipe rules.
     */
    public void refreshPageState() {
        if (viewPager == null) {
            updateNavigation(0);
        } else {
            updateNavigation(viewPager.getCurrentItem());
        }
    }

    /**
     * Falls back to the current tab's view; with neither kind of view it creates one that is not
     * added to the layout and keeps it in webView, which switches later calls to single-page mode.
     */
    public ProgressWebView getProgressWebView() {
        if (webView == null) {
            if (webViews == null || webViews.size() == 0) {
                webView = new ProgressWebView(getContext());
                return webView;
            } else {
                return webViews.get(viewPager.getCurrentItem());
            }
        }
        return webView;
    }

    public OnlineTitleBar getTitleBar() {
        return titleBar;
    }

    /**
     * TabLayout extends HorizontalScrollView, so the strip is returned as that type; null in
     * single-page mode.
     */
    public HorizontalScrollView getTopTab() {
        return tabLayout;
    }

    public ZYViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Marks the current tab as loaded so selecting it does not load its URL again; the size check
     * avoids an out-of-range index.
     */
    public void clearCurrentItemFlag() {
        if (items != null && viewPager != null && items.size() > viewPager.getCurrentItem()) {
            items.get(viewPager.getCurrentItem()).setEnabled(false);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Compares the page's usr parameter with the current user name, and, when a token exists, its
     * zysid with the session id. A missing parameter gives null, which never equals, so it counts
     * as a change. Only URLs that pass URL.isIreaderHost are checked.
     */
    public void reloadIfAccountChanged() {
        try {
            if (viewPager != null) {
                int currentItem = viewPager.getCurrentItem();
                final String url = webViews.get(currentItem).getWebView().getOriginalUrl();
                if (TextUtils.isEmpty(url))
                    return;
                if (!URL.isIreaderHost(url))
                    return;
                final String usr = getUrlParam(url, "usr");
                final String zysid = getUrlParam(url, "zysid");
                if (!Account.getInstance().getUserName().equals(usr) ||
                        (Account.getInstance().hasToken() && !Account.getInstance().getSessionId().equals(zysid))) {
                    // The current tab reloads now, and every other tab is flagged so it reloads
                    // when next selected.
                    webViews.get(currentItem).getWebView().loadUrl(URL.resolveUrl(items.get(currentItem).getUrl()));
                    for (int i = 0; i < items.size(); i++) {
                        if (i != currentItem)
                            items.get(i).setEnabled(true);
                    }
                }
            } else {
                if (webView == null)
                    return;
                if (webView.getWebView() == null)
                    return;
                final String url = webView.getWebView().getOriginalUrl();
                if (TextUtils.isEmpty(url))
                    return;
                if (!URL.isIreaderHost(url))
                    return;
                final String usr = getUrlParam(url, "usr");
                final String zysid = getUrlParam(url, "zysid");
                if (!Account.getInstance().getUserName().equals(usr) ||
                        (Account.getInstance().hasToken() && !Account.getInstance().getSessionId().equals(zysid))) {
                    // Single-page mode keeps the page and swaps only its account parameters, then
                    // clears history so back does not return to the old account's page.
                    String loadUrl = buildAccountUrl(url);
                    webView.getWebView().loadUrl(loadUrl);
                    webView.getWebView().clearHistory();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Strips the old account parameters from the url and appends the current account's
    public String buildAccountUrl(String url) {
        // Cuts out each raw key=value piece, then mends the separators. Example:
        // page?usr=u1&zysid=s2&k=1 becomes page?&&k=1, then page?&k=1, then page?k=1, and then '&'
        // and the account cookie are appended. A URL with no '?' gets '?' before the cookie.
        if (TextUtils.isEmpty(url))
            return url;
        String zysid = getUrlParamRaw(url, "zysid");
        String zyeid = getUrlParamRaw(url, "zyeid");
        String usr = getUrlParamRaw(url, "usr");
        String rgt = getUrlParamRaw(url, "rgt");
        String p1 = getUrlParamRaw(url, "p1");
        if (zysid != null) {
            url = url.replace(zysid, "");
        }
        if (zyeid != null) {
            url = url.replace(zyeid, "");
        }
        if (usr != null) {
            url = url.replace(usr, "");
        }
        if (rgt != null) {
            url = url.replace(rgt, "");
        }
        if (p1 != null) {
            url = url.replace(p1, "");
        }
        // Repeated because cutting several neighbouring pieces can leave runs longer than two '&'
        // characters.
        while (url.contains("&&")) {
            url = url.replace("&&", "&");
        }
        if (url.contains("?&"))
            url = url.replace("?&", "?");
        url = url + (url.contains("?") ? "&" : "?") + Account.getInstance().getCookie();
        return url;
    }

    /**
     * Needs titleBar, which every constructor except the context-only one creates.
     */
    public void setBackIconVisiable(int visiable) {
        titleBar.setIconVisiable(visiable);
    }

    /**
     * Does nothing; updateNavigation calls it when web control is inactive.
     */
    private void noopPageChange(int toSelect) {
    }

    /**
     * Receives the title bar click events with one of the EVENT codes as flag; the data argument
     * is always null here.
     */
    public interface CoverViewOperationListener {
        void onOperation(OnlineCoverView cv, int flag, Object in);
    }

    public CoverViewOperationListener operationListener;

    public void setCoverViewOperationListener(CoverViewOperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public OnlineTitleBar titleBar;

    /**
     * Showing the write icon hides the search and home icons; hiding it leaves them hidden.
     */
    public void setEditIconVisiable(int visiable) {
        if (visiable == View.VISIBLE) {
            setSearchIconVisiable(View.GONE);
            setHomeIconVisiable(View.GONE);
            if (writeIcon != null) {
                writeIcon.setVisibility(View.VISIBLE);
            }
        } else {
            if (writeIcon != null) {
                writeIcon.setVisibility(View.GONE);
            }
        }
    }


    /**
     * The icons are null when the title bar was built with hideIcons, so the setters check for
     * null first.
     */
    public void setHomeIconVisiable(int visiable) {
        if (this.homeIcon != null) {
            this.homeIcon.setVisibility(visiable);
        }
    }


    public void setLeftIconListener(OnClickListener listener) {
        if (titleBar != null) {
            titleBar.setIconOnClickListener(listener);
        }
    }

    /**
     * Tabbed mode sets the interceptor on every tab view, including tabs that have not loaded yet.
     */
    public void setLoadUrlProcesser(ProgressWebView.UrlInterceptor loadUrlProcesser) {
        if (webView == null) {
            for (ProgressWebView pw : webViews) {
                pw.setLoadUrlProcesser(loadUrlProcesser);
            }
        } else {
            webView.setLoadUrlProcesser(loadUrlProcesser);
        }
    }

    public void setSearchIconVisiable(int visiable) {
        if (this.searchIcon != null) {
            this.searchIcon.setVisibility(visiable);
        }
    }

    /**
     * Only the current tab is changed in tabbed mode; other tabs keep their own setting.
     */
    public void setShouldShowProgressBar(boolean shouldShow) {
        if (webView == null) {
            if (webViews == null || webViews.size() == 0)
                return;
            webViews.get(viewPager.getCurrentItem()).setShouldShowProgressBar(shouldShow);
        } else {
            webView.setShouldShowProgressBar(shouldShow);
        }
    }

    /**
     * Ignored in tabbed mode, so titles from loaded pages do not replace the tab names in the
     * title bar.
     */
    public void setTitleBarText(String text) {
        if (viewPager != null)
            return;
        titleBar.setTitleText(text);
    }

    public void setTitleTextVisiable(int visiable) {
        titleBar.setTitleTextVisiable(visiable);
    }

    /**
     * Unlike the other setters, this does not check webViews for null in tabbed mode.
     */
    public void setWebViewCacheMode(int cacheMode) {
        if (webView != null) {
            webView.setCacheMode(cacheMode);
        } else {
            for (int i = 0; i < webViews.size(); i++) {
                webViews.get(i).setCacheMode(cacheMode);
            }
        }
    }

    /**
     * Static access used from the posted Runnable in the page listener.
     */
    public static OnlineTitleBar getTitleBarOf(OnlineCoverView cv) {
        return cv.titleBar;
    }

    /**
     * Retries only after a load error. A tab reloads its item's configured URL and is marked as
     * loaded; the single view reloads its current page. Exceptions are printed.
     */
    public void retryLoad() {
        try {
            if (webView == null) {
                if (webViews == null || webViews.size() == 0)
                    return;
                if (webViews.get(viewPager.getCurrentItem()).getWebView().hasLoadError()) {
                    webViews.get(viewPager.getCurrentItem()).loadUrl2(URL.resolveUrl(items.get(viewPager.getCurrentItem()).getUrl()));
                    items.get(viewPager.getCurrentItem()).setEnabled(false);
                }
            } else {
                if (webView.getWebView().hasLoadError())
                    webView.getWebView().reload();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the title bar first, so it is always the top child of this vertical layout. With
     * hideIcons true there is no left-icon listener and no right icons, so the icon fields stay
     * null.
     */
    public void initTitleBar(boolean hideIcons) {
        titleBar = new OnlineTitleBar(context);
        titleBar.setBackgroundColor(getResources().getColor(R.color.public_white));
        int height = (int) getResources().getDimension(R.dimen.default_public_top_hei);
        LayoutParams params = new LayoutParams(-1, height);
        addView(titleBar, params);
        if (!hideIcons) {
            titleBar.setIconOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (operationListener != null) {
                        operationListener.onOperation(OnlineCoverView.this, EVENT_ICON_LEFT, null);
                    }
                }
            });
            // Icons are added in this order: bookshelf, then search, then write; write starts
            // hidden.
            homeIcon = titleBar.addImageIcon(0, 0, R.drawable.online_bookshelf);
            searchIcon = titleBar.addImageIcon(0, 0, R.drawable.icon_search_black);
            writeIcon = titleBar.addImageIcon(0,0,R.drawable.my_icon_write);
            writeIcon.setVisibility(GONE);
            homeIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (operationListener != null) {
                        operationListener.onOperation(OnlineCoverView.this, EVENT_BOOKSHELF, null);
                    }
                }
            });
            // The host activity can hide the bookshelf and search icons; their click listeners are
            // still set.
            if (getContext() instanceof ActivityOnline && !((ActivityOnline) getContext()).isShowRightIcon()) {
                homeIcon.setVisibility(GONE);
                searchIcon.setVisibility(GONE);
            }
            searchIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (operationListener != null) {
                        operationListener.onOperation(OnlineCoverView.this, EVENT_SEARCH, null);
                    }
                }
            });
            writeIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (operationListener != null) {
                        operationListener.onOperation(OnlineCoverView.this, EVENT_WRITE, null);
                    }
                }
            });
        }
    }

    /**
     * Single-page layout: title bar, then one web view with weight 1 below it, which reports
     * actions such as title changes back to this view.
     */
    public void initViews(boolean hideIcons) {
        setOrientation(VERTICAL);
        initTitleBar(hideIcons);
        webView = new ProgressWebView(context);
        webView.setBackgroundColor(Color.WHITE);
        LayoutParams params = new LayoutParams(-1, -2);
        params.weight = 1;
        webView.setWebListener(this);
        addView(webView, params);
    }



    /**
     * Builds no children; titleBar, webView and webViews stay null until an init method is called.
     */
    public OnlineCoverView(Context context) {
        super(context);
        this.context = context;
    }

    public OnlineCoverView(Context context, boolean hideIcons) {
        super(context);
        this.context = context;
        initViews(hideIcons);
    }

    /**
     * Chooses tabbed or single layout from the items that ReportCache holds for this URL.
     */
    public OnlineCoverView(Context context, String url) {
        super(context);
        this.context = context;
        loadData(url);
    }

    /**
     * Layout inflation constructors build the single-page layout with icons shown.
     */
    public OnlineCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(false);
    }

    public OnlineCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews(false);
    }

}
