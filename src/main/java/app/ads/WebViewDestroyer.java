/*
 * Runnable that destroys the WebView read from its owner at construction time, so the view that
 * gets destroyed is fixed when this object is created, not when it runs.
 */
package app.ads;

import android.webkit.WebView;

import com.google.android.gms.internal.ads.zzfhs;

public final class WebViewDestroyer implements Runnable {
    public final WebView webView;
    public final zzfhs owner;

    public WebViewDestroyer(zzfhs owner) {
        this.owner = owner;
        this.webView = zzfhs.while__10(owner);
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.webView.destroy();
    }
}
