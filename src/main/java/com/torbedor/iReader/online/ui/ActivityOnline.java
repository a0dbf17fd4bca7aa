package com.torbedor.iReader.online.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import app.launcher.CloudNavigator;
import app.online.ui.OnlineGuideController;

/**
 * The app's web page: the stack of page covers that the guide controller (webControl) drives, each
 * cover under its own title bar (the activity's bar stays hidden, so one shows). Pages load through
 * loadWebUrl; each link the pages open becomes a cover.
 */
public class ActivityOnline extends ActivityOnlineBase implements OnlineGuideController.GuideCallback {

    /** Set when the next page starts a fresh history; the page clears it once loaded. */
    public static boolean clearHistoryOnLoad;

    public OnlineTitleBar titleBar;
    public OnlineCoverViewContainer container;
    public OnlineGuideController webControl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new OnlineTitleBar(this);
        titleBar.setVisibility(View.GONE);
        root.addView(titleBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        container = new OnlineCoverViewContainer(this);
        root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        webControl = new OnlineGuideController(this, container);
        webControl.setCallback(this);
    }

    public void loadWebUrl(String url) {
        webControl.loadUrl(url);
    }

    /** Hides the items on the right of the title bar. */
    public void hideTopTab() {
        if (titleBar.getRightLayout() != null) {
            titleBar.getRightLayout().setVisibility(View.GONE);
        }
    }

    /** False once hideTopTab has hidden the right side of the title bar; the page covers follow it. */
    public boolean isShowRightIcon() {
        return titleBar.getRightLayout() == null || titleBar.getRightLayout().getVisibility() == View.VISIBLE;
    }

    public OnlineCoverViewContainer getCoverContainer() {
        return container;
    }

    public OnlineCoverView getCurrentCoverView() {
        return webControl.currentCover;
    }

    public boolean isWebControlActive() {
        return webControl != null;
    }

    public void setCurrentWebView(CustomWebView webView) {
        setWebView(webView);
    }

    /** The page's edit command: Tag names the page to open. */
    public void onNaviEvent(int command, String tag) {
        if (command >= 0 && tag != null && !tag.isEmpty()) {
            loadWebUrl(tag);
        }
    }

    /** The page shows or hides an icon of the title bar (cart, parsing). */
    public void onDownloadStateChanged(WebView webView, int iconId, int visible) {
        View icon = titleBar.findViewById(iconId);
        if (icon != null) {
            icon.setVisibility(visible == 1 ? View.VISIBLE : View.GONE);
        }
    }

    /** Shows or hides the title bar's edit items. */
    public void updateWriteIcon(int visibility) {
        if (titleBar.getRightLayout() != null) {
            titleBar.getRightLayout().setVisibility(visibility);
        }
    }

    @Override
    public void onLoadUrl(String url, boolean flag) {
        webControl.createCover(url, false);
    }

    @Override
    public void onLoginRequired() {
        CloudNavigator.startLogin(this);
    }

    @Override
    public void onPageReturn() {
        finish();
    }

    /** The swipe that closes the page works only while the pages have no history to go back to. */
    @Override
    public void onCanGoBackChanged(boolean enable) {
        setGuestureEnable(enable);
    }

    @Override
    public void onWebViewAttached(CustomWebView webView) {
        setWebView(webView);
    }

    @Override
    public boolean shouldSkipGuide() {
        return isFinishing();
    }
}
