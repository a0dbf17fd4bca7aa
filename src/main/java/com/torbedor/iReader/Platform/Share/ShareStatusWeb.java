package com.torbedor.iReader.Platform.Share;

import android.webkit.WebView;

/**
 * Share status for a share started by a web page: shows the same toasts and dialogs as
 * ShareStatus, then tells the page through its shareStatus(status) script.
 */
public class ShareStatusWeb extends ShareStatus {
    private final WebView mWebView;

    public ShareStatusWeb(WebView webView) {
        mWebView = webView;
    }

    @Override
    public void onShareStatus(MessageReq req, int status, String msg) {
        super.onShareStatus(req, status, msg);
        if (mWebView != null && status != 7 && status != 8) {
            mWebView.post(() -> mWebView.loadUrl("javascript:shareStatus(" + status + ")"));
        }
    }
}
