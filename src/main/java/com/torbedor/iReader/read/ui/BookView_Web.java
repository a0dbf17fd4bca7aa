/*
 * A WebView for book pages that saves and restores its scroll position as a fraction of the
 * content range. loadUrl sorts each URL into three cases. A null URL, an empty one, or the proxy
 * URL first loads a small centered placeholder page showing the URL text. URLs that contain the
 * proxy URL, but not "b10/app", load in place with a chosen initial scale. Any other URL is handed
 * to an ACTION_VIEW intent.
 */
package com.torbedor.iReader.read.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.safedk.android.utils.Logger;

import app.proxy.ProxyServer;

public class BookView_Web extends WebView {

    /**
     * Holds a one-shot initial scale. loadUrl applies it when it is 0 or more and then sets it to
     * -1.
     */
    public int zoom;

    public BookView_Web(Context context) {
        super(context);
    }

    public BookView_Web(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookView_Web(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    /**
     * perX、perY为0-1之间的比例
     */
    public void scrollToPercent(float perX, float perY) {
        // The fraction is multiplied by the full scroll range and truncated; for example, perX 0.5
        // with a horizontal range of 2000 gives x = 1000.
        int x = (int) (perX * this.computeHorizontalScrollRange());
        int y = (int) (perY * this.computeVerticalScrollRange());
        this.scrollTo(x, y);
        this.invalidate();
    }

    public void clearState() {

    }

    /**
     * 获取X轴滚动距离与总距离的比值
     *
     * @return 比值
     */
    public float getScrollXPercent() {
        int scrollRange = this.computeHorizontalScrollRange();
        int scrollx = this.getScrollX();
        float percent = 0.0f;
        // Both guards keep the result at 0.0 when nothing has scrolled or the range is not
        // positive, which also avoids dividing by zero.
        if (scrollRange > 0 && scrollx > 0) {
            percent = (float) scrollx / (float) scrollRange;
        }
        return percent;
    }

    /**
     * 获取Y轴滚动距离与总距离的比值
     *
     * @return 比值
     */
    public float getScrollYPercent() {
        int scrolly = this.getScrollY();
        int scrollRange = this.computeVerticalScrollRange();
        float percent = 0.0f;
        // Example: scrollY 300 with a vertical range of 1200 returns 0.25.
        if (scrolly > 0 && scrollRange > 0) {
            percent = (float) scrolly / (float) scrollRange;
        }
        return percent;
    }

    @Override
    public void loadUrl(String url) {
        ProxyServer server = ProxyServer.getInstance();
        // The URL is formatted with %s, so a null URL shows as the text "null" in the placeholder.
        if (url == null || url.length() < 1 || server.getProxyUrl().equalsIgnoreCase(url)) {
            String emptyPage = "<html><body><table width='100%25' height='100%25' border=0><tr><td align=center valign=middle><b><br><br>"
                    + String.format("%s", url) +
                    "</b></td></tr></table></body></html>";
            this.loadDataWithBaseURL(null, emptyPage, "text/html", "UTF-8", null);
            // Only null stops here; the other placeholder cases go on to the tests below with the
            // same URL.
            if (url == null) {
                return;
            }
        }

        // Both substring tests run on the lowercased URL, while getProxyUrl() is used as returned.
        if (!url.toLowerCase().contains("b10/app") && url.toLowerCase().contains(server.getProxyUrl())) {
            if (this.zoom >= 0) {
                setInitialScale(this.zoom);
                // Setting -1 makes the chosen zoom apply to only one load; later loads keep the
                // current zoom instead.
                this.zoom = -1;
            } else {
                float scale = BookView_Web.this.getScale();
                // getScale() is a factor while setInitialScale takes a percent; for example, a
                // scale of 1.5 becomes 150.
                setInitialScale((int) (scale * 100));
            }

            super.loadUrl(url);
            return;
        }
        // startActivity throws when no activity can handle the intent, and this catch keeps that
        // failure from leaving loadUrl.
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            safedkStartActivity(getContext(), intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void safedkStartActivity(Context context, Intent intent) {
        // Logs a fixed marker line before each start request; a null intent is logged and then
        // ignored.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

}
