/*
 * Runnable that sends the "surfaceCreated" event, with no arguments, for the zzcbq through its
 * static while__13.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcbq;

public final class SurfaceCreatedNotifier implements Runnable {
    public final zzcbq webView;

    @Override
    public final void run() {
        zzcbq.while__13(this.webView, "surfaceCreated", new String[0]);
    }

    public SurfaceCreatedNotifier(zzcbq webView) {
        this.webView = webView;
    }
}
