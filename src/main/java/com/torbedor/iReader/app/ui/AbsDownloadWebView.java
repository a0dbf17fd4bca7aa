package com.torbedor.iReader.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import org.json.JSONObject;

import app.util.StringUtils;

/**
 * Web view of pages that download books and apps: the page asks to be told of book downloads
 * (notifyDownloadStatus, then isReady) and registers a script callback for an app's download
 * progress (RegisterMethod).
 */
public class AbsDownloadWebView extends WebView {

    /** A page's script callback for the download progress of one app (or of every app when packageName is empty). */
    public static class RegisterMethod {
        public String callbackName;
        public String packageName;

        public void parseFrom(JSONObject data) {
            callbackName = data.optString("callback", null);
            packageName = data.optString("packName", null);
        }

        public boolean isActive() {
            return !StringUtils.isNullString(callbackName);
        }
    }

    private RegisterMethod registerApkMethod;
    private boolean ready;
    /** The page shown, noted as it starts loading, so the page's script bridge can tell the app's own pages. */
    public volatile String pageUrl;

    public AbsDownloadWebView(Context context) {
        super(context);
    }

    public AbsDownloadWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsDownloadWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RegisterMethod getRegisterApkMethod() {
        return registerApkMethod;
    }

    public void setRegisterApkMethod(RegisterMethod method) {
        registerApkMethod = method;
    }

    /** The page is (or is no longer) listening for book download status. */
    public void notifyDownloadStatus(boolean ready) {
        this.ready = ready;
    }

    public boolean isReady() {
        return ready;
    }
}
