/*
 * Web view that hosts a pop-up's page. The constructors configure it once with JavaScript on and
 * file access off, and register a JavascriptAction under the name TorbeDorJS. Page events go to a
 * WindowWebCallback as numeric codes: 2 carries the received title, 3 marks a finished page and 4
 * a load error. setSize fixes its height as a fraction of the display and pins it to the parent's
 * bottom.
 */
package com.torbedor.iReader.bookCityWindow;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import app.window.WindowWebCallback;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.ui.AbsDownloadWebView;
import com.torbedor.iReader.online.JavascriptAction;
import com.torbedor.read.R;

public class WindowWebView extends AbsDownloadWebView {

    public WindowWebCallback progressListener;


    public WindowWebView(Context context) {
        super(context);

        initWebView();

    }

    public WindowWebView(Context context, AttributeSet attrs) {
        super(context, attrs);


        initWebView();
    }


    private void initWebView() {
        WebSettings webSettings = this.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //关闭文件访问
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        //增加JS接口
        this.addJavascriptInterface(new JavascriptAction(this), "TorbeDorJS");

        this.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Records the URL in the inherited pageUrl field as each load starts.
                pageUrl = url;
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);

                if (progressListener != null) {
                    progressListener.onEvent(WindowWebView.this, 3, "");
                }

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlStr) {
                try {
                    // URLs containing launch=outside in any letter case open in the external
                    // browser. If the check or the opening throws, a toast is shown and the URL is
                    // still reported as handled.
                    if (urlStr.toLowerCase().contains("launch=outside")) {
                        APP.openInBrowser(urlStr);
                        return true;
                    }

                } catch (Exception e) {
                    APP.showToast(APP.getString(R.string.need_web_browser));
                    return true;
                }

                // Every other URL loads in this same view, and returning true keeps the default
                // handling from running.
                view.loadUrl(urlStr);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (progressListener != null) {
                    progressListener.onEvent(WindowWebView.this, 4, "");
                }
            }

            @Override
            public void onLoadResource(WebView view, String url) {

                super.onLoadResource(view, url);
            }
        });

        this.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {

                if (progressListener != null) {
                    progressListener.onEvent(WindowWebView.this, 2, title);
                }
                super.onReceivedTitle(view, title);
            }


        });
    }

    public void setSize(int size) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Pinned to the parent's bottom with fresh params, replacing any layout params set
        // earlier.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        // Height uses integer maths with the multiply done first. On a 1920-pixel display, size 1
        // gives 480, size 2 gives 822, and size 3 or any other value gives 1200.
        switch (size) {
            case 1:
                params.height = DeviceInfor.DisplayHeight() * 1 / 4;
                break;
            case 2:
                params.height = DeviceInfor.DisplayHeight() * 3 / 7;
                break;
            case 3:
                params.height = DeviceInfor.DisplayHeight() * 5 / 8;
                break;
            default:
                params.height = DeviceInfor.DisplayHeight() * 5 / 8;
                break;
        }

        setLayoutParams(params);
    }

    /**
     * Only one callback is held; a new call replaces the previous one.
     */
    public void setmIWbViewProgListener(WindowWebCallback progressListener) {
        this.progressListener = progressListener;
    }
}
