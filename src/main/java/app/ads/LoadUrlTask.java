/*
 * Wraps a single webView.loadUrl call as a Runnable so it can be posted; Android requires WebView
 * methods to be called on the WebView's own thread.
 */
package app.ads;

import android.webkit.WebView;

import com.google.android.gms.internal.ads.zzfhi;

/**
 * WebView URL 加载任务
 */
public final class LoadUrlTask implements Runnable {
    public final WebView webView;
    public final String url;

    public LoadUrlTask(zzfhi impl, WebView webView, String url) {
        this.webView = webView;
        this.url = url;
    }

    @Override
    public final void run() {
        webView.loadUrl(url);
    }
}
