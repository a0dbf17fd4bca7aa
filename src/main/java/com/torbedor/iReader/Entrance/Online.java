package com.torbedor.iReader.Entrance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.online.ui.ActivityWeb;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

/**
 * Opens web pages in ActivityWeb. naviIndex and title go to the page as the extras "naviIndex"
 * and "title"; the overloads without an activity start from the current one and do nothing when
 * there is none.
 */
public class Online {

    public static void startOnlineURL(Activity activity, String url, int naviIndex, String title) {
        startWeb(activity, url, naviIndex, title, null);
    }

    /** haveDownloadManager adds the download manager button to the page's title bar. */
    public static void startOnlineURL(Activity activity, String url, boolean haveDownloadManager) {
        Bundle extras = new Bundle();
        extras.putBoolean("haveDownloadManager", haveDownloadManager);
        startWeb(activity, url, -1, "", extras);
    }

    public static void startOnlineURL(String url, int naviIndex, String title) {
        startOnlineURL(APP.getCurrActivity(), url, naviIndex, title);
    }

    public static void openUrl(Activity activity, String url) {
        startOnlineURL(activity, url, -1, "");
    }

    public static void openUrl(String url, int naviIndex, String title) {
        startOnlineURL(APP.getCurrActivity(), url, naviIndex, title);
    }

    /** needStartBookShelf makes leaving the page open the bookshelf. */
    public static void openUrl(String url, int naviIndex, String title, boolean needStartBookShelf) {
        openUrl(APP.getCurrActivity(), url, naviIndex, title, needStartBookShelf);
    }

    /** isForPay shows the page as a payment page (progress dialog, pay title bar). */
    public static void openUrl(String url, int naviIndex, String title, boolean isForPay, boolean needStartBookShelf) {
        Bundle extras = new Bundle();
        extras.putBoolean("isForPay", isForPay);
        extras.putBoolean("needStartBookShelf", needStartBookShelf);
        startWeb(APP.getCurrActivity(), url, naviIndex, title, extras);
    }

    public static void openUrl(Activity activity, String url, int naviIndex, String title, boolean needStartBookShelf) {
        Bundle extras = new Bundle();
        extras.putBoolean("needStartBookShelf", needStartBookShelf);
        startWeb(activity, url, naviIndex, title, extras);
    }

    public static void openUrlWithBundle(Activity activity, String url, Bundle extras) {
        startWeb(activity, url, -1, "", extras);
    }

    public static void openOnlineUrl(String url, int naviIndex, String title) {
        openUrl(url, naviIndex, title);
    }

    public static void openOnlineUrl(Activity activity, String url, boolean haveDownloadManager, boolean needStartBookShelf) {
        Bundle extras = new Bundle();
        extras.putBoolean("haveDownloadManager", haveDownloadManager);
        extras.putBoolean("needStartBookShelf", needStartBookShelf);
        startWeb(activity, url, -1, "", extras);
    }

    public static void openNaviUrl(Activity activity, String url, int naviIndex) {
        startOnlineURL(activity, url, naviIndex, "");
    }

    public static void openWebPage(String url, int naviIndex, String title) {
        openUrl(url, naviIndex, title);
    }

    public static void openWebPage(String url, int naviIndex, String title, boolean needStartBookShelf) {
        openUrl(url, naviIndex, title, needStartBookShelf);
    }

    public static void openWebPageSimple(String url, int naviIndex, String title) {
        openUrl(url, naviIndex, title);
    }

    public static void openWebPageFromActivity(Activity activity, String url, int naviIndex, String title, boolean needStartBookShelf) {
        openUrl(activity, url, naviIndex, title, needStartBookShelf);
    }

    public static void enterLinkBrowser(Activity activity, String url, int naviIndex, String title, boolean needStartBookShelf) {
        openUrl(activity, url, naviIndex, title, needStartBookShelf);
    }

    /** customHeader goes to the page as "rightStr", the title bar's right-hand text. */
    public static void openInWebView(String url, int naviIndex, String customHeader) {
        Bundle extras = new Bundle();
        extras.putString("rightStr", customHeader);
        startWeb(APP.getCurrActivity(), url, naviIndex, "", extras);
    }

    private static void startWeb(Activity activity, String url, int naviIndex, String title, Bundle extras) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(activity, ActivityWeb.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra("url", url);
        intent.putExtra("naviIndex", naviIndex);
        intent.putExtra("title", title);
        activity.startActivity(intent);
        Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
    }
}
