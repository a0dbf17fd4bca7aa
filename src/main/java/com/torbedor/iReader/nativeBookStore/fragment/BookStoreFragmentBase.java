package com.torbedor.iReader.nativeBookStore.fragment;

import android.os.Bundle;
import android.view.KeyEvent;

import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.tools.Util;

public abstract class BookStoreFragmentBase extends CommonFragmentBase {

    public static final String NAV_DATA_KEY = "NAV_DATA";
    public static final int STORE_TYPE = 2;

    /** The page this fragment shows, compared with the manager's current page. */
    public String pageUrl;
    public boolean showBack = true;
    public Bundle storeData;
    public String pageInfo;
    public int fragmentId;

    /** A home tab was selected (true) or left (false). */
    public void setTabSelected(boolean selected) {
        onVisibilityChanged(selected);
    }

    public void setShowBackButton(boolean show) {
        showBack = show;
    }

    /** Whether the page wants the store's title bar; detail pages draw their own. */
    public boolean showTitleBar = true;
    /** Whether the page wants the store's loading view while its data comes in. */
    public boolean showLoading = true;

    public void setShowTitleBar(boolean show) {
        showTitleBar = show;
    }

    public void setShowLoading(boolean show) {
        showLoading = show;
    }

    /** Whether the page reloads its data by itself when it shows again. */
    public boolean autoRefresh = true;

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    /** Data loaded ahead for the page, used before its own request returns. */
    public void setStoreData(Bundle storeData) {
        this.storeData = storeData;
    }

    public void setPageInfo(String pageInfo) {
        this.pageInfo = pageInfo;
    }

    public void setFragmentId(int fragmentId) {
        this.fragmentId = fragmentId;
    }

    /**
     * False when this fragment has no page url.
     */
    public boolean isCurrentPage() {
        String pageUrl = this.pageUrl;
        if (pageUrl != null && pageUrl.equals(BookStoreFragmentManager.getInstance().getCurrentPageUrl())) {
            return true;
        }
        return false;
    }

    /**
     * Only the back key is handled. A back press caught by the double-click filter is consumed
     * without going back. Otherwise goBack's result decides whether the event is consumed.
     */
    @Override
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {

        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (!Util.doubleClickFilter(0L)) {
                if (BookStoreFragmentManager.getInstance().goBack()) {
                    return true;
                }
                return false;
            } else {
                return true;// 过滤快速重复点击
            }
        }
        return false;
    }
}
