/*
 * Runnable that sends a windowVisibilityChanged event through zzcbq.while__13, with isVisible
 * carried as the string true or false.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcbq;

public final class VisibilityNotifier implements Runnable {
    public final zzcbq webView;
    public final boolean visible;

    public VisibilityNotifier(zzcbq webView, boolean visible) {
        this.webView = webView;
        this.visible = visible;
    }

    @Override
    public final void run() {
        zzcbq.while__13(webView, "windowVisibilityChanged",
                new String[]{"isVisible", String.valueOf(visible)});
    }
}
