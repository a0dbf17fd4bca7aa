/*
 * Extends a download-capable WebView with page-load bookkeeping, per-URL flags and URL routing for
 * the app's online pages. The WebViewClient and WebChromeClient are installed only by
 * setEventListener, so it has to run before loads for any of the callbacks below to fire. From
 * then on, load, resource, title, progress and navigation events are forwarded to the
 * WebViewActionHandler with numeric action codes. The callbacks share the pendingLoads counter and
 * the loadError and errorShown flags, which decide when the busy dialog (driven through the
 * hosting activity's handler) is hidden and when the error action is sent. Each page start
 * rewrites a session/sequence marker in that URL's cookie, and navigations are routed through
 * handleUrl.
 */
package com.torbedor.iReader.online.ui;

import app.callback.ResultCallback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.AbsDownloadWebView;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.online.JavascriptAction;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.EventPaypalAgreementResult;

import java.util.HashMap;

import app.analytics5.StatManager;
import app.eventbus.SetWrapper;
import app.online.ui.StateListener;
import app.online.ui.WebViewActionHandler;
import app.util.PackageUtils;
import app.util.StringUtils;

public class CustomWebView extends AbsDownloadWebView {

    /**
     * Lets a caller take over a navigation; returning true stops handleUrl from going further with
     * that URL.
     */
    public interface UrlInterceptor {
        boolean interceptUrl(CustomWebView v, String url);
    }

    /**
     * Keyed by the page's original URL, filled by setUrlLoadType and read by isDefaultLoadType and
     * isSpecialLoadType.
     */
    public HashMap<String, Integer> urlLoadTypes = new HashMap<>();
    /**
     * Keyed by the page's original URL, filled by setUrlBackButtonAction and read by
     * isBackButtonUrl and isBackButtonAltUrl.
     */
    public HashMap<String, Integer> urlBackButtonActions = new HashMap<>();

    public static final int TYPE_NORMAL = 0; // 普通网页
    public static final int TYPE_SPECIAL = 1; // 特定导航页
    /**
     * TYPE_ALT has the same value as TYPE_SPECIAL, but the two are compared against different
     * maps.
     */
    public static final int TYPE_ALT = 1; // 替代功能
    public static final int TYPE_BACK = 2; // 后退功能

    public UrlInterceptor loadUrlProcesser;
    public WebViewActionHandler eventListener;
    /**
     * Counts page starts not yet matched by a finish or an overridden navigation; it can go
     * negative, and onPageStarted clamps it back to zero.
     */
    public int pendingLoads;
    /**
     * Set by onReceivedError and cleared by loadUrl, reload and setEventListener; while it is set,
     * no dialog is shown and titles are replaced with the network error text.
     */
    public boolean loadError;
    /**
     * Set once the error action has been sent, so that dismissing the dialog keeps loadError set.
     */
    public boolean errorShown;
    /**
     * Guards hideDialog so the hide message is sent once per showDialog.
     */
    public boolean dialogHidden;

    public static final int NO_VALUE = -1;
    public int defaultCacheMode = NO_VALUE;
    /**
     * Read by applyCacheMode on every loadUrl; any value other than the two handled modes falls
     * back to the device-based default.
     */
    public int cacheMode;
    public boolean forceBack;

    public StateListener scrollListener;

    public CustomWebView(Context context) {
        super(context);
    }

    /**
     * Each call advances the StatManager sequence, so two calls give different values, for example
     * _CookieSN=si_S|sn_5|CookieEnd and then sn_6.
     */
    private String getCookieSN() {
        return "_CookieSN=si_" + StatManager.getInstance().getSessionId() + "|sn_" + StatManager.getInstance().nextSequence() + "|CookieEnd";
    }

    /**
     * Sends message 4 to whichever base activity hosts the view; other contexts only get the flag
     * set.
     */
    private void hideDialog() {

        if (dialogHidden == false) {
            dialogHidden = true;
            LOG.I("dialog", "WebView hide");
            Context context = this.getContext();
            if (context instanceof ActivityBase) {
                ((ActivityBase) context).getHandler().sendEmptyMessage(4);
            } else if (context instanceof FragmentActivityBase) {
                ((FragmentActivityBase) context).getHandler().sendEmptyMessage(4);
            }
        }

    }

    private void applyCacheMode() {

        int mode = WebSettings.LOAD_DEFAULT;

        // cacheMode starts at 0, which is not one of the two handled constants, so an unset mode
        // takes the default branch.
        switch (this.cacheMode) {

            case WebSettings.LOAD_NO_CACHE:
                mode = WebSettings.LOAD_NO_CACHE;
                break;

            case WebSettings.LOAD_CACHE_ELSE_NETWORK:
                mode = WebSettings.LOAD_CACHE_ELSE_NETWORK;
                break;

            default:

                mode = Device.getDeviceType() == -1 ? WebSettings.LOAD_CACHE_ELSE_NETWORK
                        : WebSettings.LOAD_DEFAULT;
                break;

        }

        // setCacheMode failures are only printed, leaving the previous mode active for this load.
        try {
            getSettings().setCacheMode(mode);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void showDialog() {
        // ActivityOnline hosts get no busy dialog, and dialogHidden is left unchanged for them.
        if (getContext() instanceof ActivityOnline) {
            return;
        }
        dialogHidden = false;
        Context context = this.getContext();
        if (context instanceof ActivityBase) {
            ((ActivityBase) context).setDialogListener(new ResultCallback() {

                @Override
                public void onResult(Object msg) {

                    if (errorShown == true) {
                        loadError = true;
                    }

                    stopLoading();
                    ((ActivityBase) CustomWebView.this.getContext()).getHandler().sendEmptyMessage(101);

                }

            }, null);

            // Message 3 carries the dealing_tip text to the activity handler.
            Message m = new Message();
            m.what = 3;
            m.obj = this.getResources().getString(R.string.dealing_tip);
            ((ActivityBase) this.getContext()).getHandler().sendMessage(m);
        } else if (context instanceof FragmentActivityBase) {
            ((FragmentActivityBase) context).setDialogListener(new ResultCallback() {

                @Override
                public void onResult(Object msg) {

                    if (errorShown == true) {
                        loadError = true;
                    }

                    stopLoading();
                    ((FragmentActivityBase) CustomWebView.this.getContext()).getHandler().sendEmptyMessage(101);

                }

            }, null);

            Message m = new Message();
            m.what = 3;
            m.obj = this.getResources().getString(R.string.dealing_tip);
            ((FragmentActivityBase) this.getContext()).getHandler().sendMessage(m);
        }

    }

    /**
     * True only when the current original URL was tagged with TYPE_BACK; an empty URL or an
     * untagged URL gives false.
     */
    public boolean isBackButtonUrl() {
        if (TextUtils.isEmpty(this.getOriginalUrl())) {
            return false;
        }
        Integer type = urlBackButtonActions.get(this.getOriginalUrl());
        if (type == null) {
            return false;
        }
        if (TYPE_BACK == type) {
            return true;
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void loadUrl(String url) {

        // Clearing the error before each load lets onPageStarted show the dialog again.
        loadError = false;
        applyCacheMode();
        // Only the URL rewritten by URL.applyEnvAndParams reaches the WebView.
        super.loadUrl(URL.applyEnvAndParams(url));

    }

    public boolean hasLoadError() {
        return loadError;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public void reload() {

        loadError = false;
        super.reload();
    }

    public void markForceBack() {
        this.forceBack = true;
    }

    public void setCacheMode(int mode) {
        this.cacheMode = mode;
    }

    public void setLoadUrlProcesser(UrlInterceptor loadUrlProcesser) {
        this.loadUrlProcesser = loadUrlProcesser;
    }

    public void setShowImage(boolean showImage) {
        // no image
        getSettings().setBlockNetworkImage(!showImage);
    }

    /**
     * The lookup is posted to the application's handler, so the URL is read when the runnable runs
     * and not at call time; nothing is stored if the WebView has no original URL by then.
     */
    public void setUrlBackButtonAction(final int action) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {

            @Override
            public void run() {
                String url = CustomWebView.this.getOriginalUrl();
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                urlBackButtonActions.put(url, action);

            }
        });
    }

    /**
     * Posted like setUrlBackButtonAction, and any exception thrown while reading the URL or
     * storing the type is swallowed.
     */
    public void setUrlLoadType(final int type) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {

            @Override
            public void run() {
                try {
                    String url = CustomWebView.this.getOriginalUrl();
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    urlLoadTypes.put(url, type);
                } catch (Exception e) {

                }

            }
        });
    }

    public void setWebViewScrollListener(StateListener listener) {
        this.scrollListener = listener;
    }

    /**
     * Untagged pages count as normal: an empty URL, a missing entry or TYPE_NORMAL all return
     * true.
     */
    public boolean isDefaultLoadType() {
        if (TextUtils.isEmpty(this.getOriginalUrl())) {
            return true;
        }
        Integer type = urlLoadTypes.get(this.getOriginalUrl());
        if (type == null) {
            return true;
        }
        if (TYPE_NORMAL == type) {
            return true;
        }
        return false;
    }

    /**
     * Unlike isDefaultLoadType, an empty or unknown URL returns false here.
     */
    public boolean isSpecialLoadType() {
        if (TextUtils.isEmpty(this.getOriginalUrl())) {
            return false;
        }
        Integer integer = urlLoadTypes.get(this.getOriginalUrl());
        if (integer == null) {
            return false;
        }
        if (integer.intValue() == TYPE_SPECIAL) {
            return true;
        }
        return false;
    }

    /**
     * Called from setEventListener, so the settings and the TorbeDorJS bridge are applied each
     * time a listener is set.
     */
    public void initSettings() {
        Context context = getContext();

        WebSettings s = getSettings();
        s.setJavaScriptEnabled(true);

        // setMixedContentMode exists only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            s.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        s.setCacheMode(WebSettings.LOAD_DEFAULT);
        s.setDomStorageEnabled(true);

        s.setSavePassword(false);
        s.setSaveFormData(false);
        s.setSupportZoom(true);

        // With file access disabled, pages cannot read local files through file URLs.
        s.setAllowFileAccess(false);
        s.setAllowFileAccessFromFileURLs(false);
        s.setAllowUniversalAccessFromFileURLs(false);
        // Pages loaded here can call JavascriptAction methods through the window object named
        // TorbeDorJS.
        this.addJavascriptInterface(new JavascriptAction(this), "TorbeDorJS");
    }

    /**
     * True only for URLs tagged with TYPE_ALT in urlBackButtonActions.
     */
    public boolean isBackButtonAltUrl() {
        if (TextUtils.isEmpty(this.getOriginalUrl())) {
            return false;
        }
        Integer type = urlBackButtonActions.get(this.getOriginalUrl());
        if (type == null) {
            return false;
        }
        if (TYPE_ALT == type) {
            return true;
        }
        return false;

    }

    public boolean isForceBack() {
        return forceBack;
    }

    /**
     * Returns false when there is no history, leaving the caller to handle the back press.
     */
    public boolean goBackIfPossible() {
        if (canGoBack()) {
            this.goBack();
            return true;
        }
        return false;
    }

    private void syncCookie(String url) {
        try {
            // createInstance must run before CookieSyncManager.getInstance, which is called below.
            CookieSyncManager.createInstance(getContext());
            CookieManager cookieManager = CookieManager.getInstance();
            String cookie = cookieManager.getCookie(url);
            // The cookie is rewritten on every page start, so the sequence number advances each
            // time.
            cookie = mergeCookieSN(cookie);

            cookieManager.setCookie(url, cookie);

            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Swaps an existing marker in place or appends one: "a=1" becomes "a=1;
     * _CookieSN=...|CookieEnd", and a blank cookie becomes just the marker.
     */
    private String mergeCookieSN(String oldCookie) {
        String cookie = oldCookie;
        if (StringUtils.isBlank(cookie)) {
            cookie = "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(cookie);
        int first = cookie.indexOf("_CookieSN");
        int end = cookie.indexOf("|CookieEnd");
        // Both markers must be present; then the span from _CookieSN through the end of |CookieEnd
        // is replaced, keeping the other cookie pairs.
        if (first >= 0 && end > 0) {
            int last = end + "|CookieEnd".length();
            sb.replace(first, last, getCookieSN());
        } else {
            if (cookie.length() > 0) {
                sb.append("; ");
            }
            sb.append(this.getCookieSN());
        }
        return sb.toString();
    }

    public void setEventListener(WebViewActionHandler handler) {
        this.eventListener = handler;
        // Resetting the counter and the error flag starts the new listener from a clean load
        // state.
        this.pendingLoads = 0;
        loadError = false;
        this.initSettings();
        this.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        this.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                eventListener.onWebViewAction(CustomWebView.this, 2, url);
                // The first jpg or png resource hides the dialog early and sends action 5 with the
                // page URL.
                if (url.indexOf(".jpg") > 0 || url.indexOf(".png") > 0) {
                    hideDialog(); // 加载到图片隐藏等待动画对话框
                    eventListener.onWebViewAction(CustomWebView.this, 5,
                            view.getUrl());
                }
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                String title = view.getTitle();
                // about:blank finishes only settle the counter and send none of the events below.
                if ("about:blank".equals(url) || "about:blank".equals(title)) {
                    pendingLoads--;
                    return;
                }
                // A non-empty title clears forceBack, as onReceivedTitle also does.
                if (TextUtils.isEmpty(title) == false)
                    forceBack = false;

                eventListener.onWebViewAction(CustomWebView.this, 4, title);

                pendingLoads--;
                // A successful finish sends action 6 and clears errorShown, so a later error can
                // be reported again.
                if (loadError == false) {

                    errorShown = false;
                    eventListener.onWebViewAction(CustomWebView.this, 6, url);
                }

                // all pending loads are done and one of them failed
                if (loadError == true && pendingLoads <= 0) {
                    eventListener.onWebViewAction(CustomWebView.this, 0, NO_VALUE);
                    errorShown = true;
                }

                // Action 3 is sent for every non-blank finish, whether or not it failed.
                eventListener.onWebViewAction(CustomWebView.this, 3, url);

                super.onPageFinished(view, url);
                // The dialog stays up until every started page has finished; for example two
                // starts and one finish leave pendingLoads at 1.
                if (pendingLoads == 0) {
                    hideDialog();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Clamping matters because shouldOverrideUrlLoading also decrements, which can
                // leave the counter below zero before the next start.
                if (pendingLoads < 0) {
                    pendingLoads = 0;
                }
                pendingLoads++;
                pageUrl = url;
                // After an error the dialog is not shown again until loadUrl or reload clears
                // loadError.
                if (!loadError)
                    showDialog();

                // Refreshes the session/sequence cookie for the URL before the page request
                // continues.
                syncCookie(url);
                eventListener.onWebViewAction(CustomWebView.this, 1, url);

                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                // Only flags the error; the error action itself is sent from onPageFinished once
                // the counter reaches zero or below.
                loadError = true;

                // On SDK versions below 14, a zero counter is set to 2 and then lowered to 1 by
                // the next check, so one later finish brings it back to zero.
                if (DeviceInfor.sdkVersion < 14 && pendingLoads == 0) {
                    pendingLoads = 2;
                }

                if (DeviceInfor.sdkVersion < 14 && pendingLoads > 0) {
                    pendingLoads--;
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each overridden navigation is balanced here against the onPageStarted that the
                // follow-up load will produce.
                pendingLoads--;
                return handleUrl(view, url);

            }
        });

        this.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Scales the progress by 5/3 with integer math: 60 gives 6000*5=30000, /3=10000,
                // /100=100, and 90 gives 150.
                eventListener.onWebViewAction(CustomWebView.this, 7,
                        newProgress * 100 * 5 / 3 / 100);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {

                // Blank titles are ignored so they do not clear forceBack or hide the dialog.
                if ("about:blank".equals(title)) {
                    return;
                }

                LOG.I("ireader2", "onReceivedTitle:" + title);
                forceBack = false;
                String rev_title = title;
                // While an error is set, both the listener and the base class get the network
                // error text in place of the page title.
                if (loadError) {
                    rev_title = APP.getString(R.string.tip_online_internet_error);
                }
                hideDialog();
                eventListener.onWebViewAction(CustomWebView.this, 4, rev_title);
                super.onReceivedTitle(view, rev_title);
            }

        });
    }

    /**
     * 兼容中转跳转方式 <br/>
     * If the url contains launch=outside, it is opened in an external browser.
     * 
     * @param pView, the view
     * @param pUrl, the url
     * @return always true, the url is handled here
     */
    public boolean handleUrl(WebView pView, String pUrl) {
        try {
            // URLs with launch=outside are given to APP.openOutside; if that throws, a toast asks
            // for a web browser, and the URL counts as handled either way.
            if (pUrl.toLowerCase().contains("launch=outside")) {
                APP.openOutside(pUrl);
                return true;
            }
        } catch (Exception e1) {
            APP.showToast(APP.getString(R.string.need_web_browser));
            return true;
        }

        if (handleSpecialUrl(pUrl)) {
            return true;
        }

        // When an interceptor is set but declines the URL, the page is not loaded here; only
        // action 8 is sent.
        if (loadUrlProcesser != null && loadUrlProcesser.interceptUrl(this, pUrl)) {
            return true;
        }
        if (loadUrlProcesser == null) {
            pView.loadUrl(pUrl);
        }
        // Action 8 is sent for every URL that reaches this point, and handleUrl returns true on
        // every path, so the WebView never loads the URL itself.
        this.eventListener.onWebViewAction(this, 8, pUrl);
        return true;
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns true when the URL was consumed here; a PayPal approval URL without a ba_token falls
     * through and returns false.
     */
    public boolean handleSpecialUrl(String pUrl) {
        if (TextUtils.isEmpty(pUrl)) {
            return false;
        }

        if (pUrl.startsWith("https://chat.whatsapp.com")) {// 唤起 WhatsApp APP
            // When the messaging app is missing, a toast is shown and the URL still counts as
            // handled.
            if (PackageUtils.getPackageInfo2(APP.getCurrActivity(), "com.whatsapp") == null) {
                APP.showToast(R.string.tips_not_install_app);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(pUrl));
                intent.setPackage("com.whatsapp");
                startActivityWithLog(intent);
            }
            return true;
        } else if (pUrl.startsWith("http://paypalapproval/")) {// PayPal授权成功
            // The ba_token query parameter is sent with the success event, and the hosting
            // activity is finished.
            Uri uri = Uri.parse(pUrl);
            String baToken = uri.getQueryParameter("ba_token");
            if (!TextUtils.isEmpty(baToken)) {
                SetWrapper.post(new EventPaypalAgreementResult(true, baToken));
                Context context = getContext();
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
                return true;
            }
        } else if (pUrl.startsWith("http://paypalapprovalcancel/")) {// PayPal取消授权
            // A cancel posts a failure event with a null token and closes the hosting activity.
            SetWrapper.post(new EventPaypalAgreementResult(false, null));
            Context context = getContext();
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
            return true;
        }

        return false;
    }

    /**
     * Logs a fixed trace message and then starts the activity through APP; a null intent is logged
     * but not started.
     */
    public static void startActivityWithLog(Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/APP;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        APP.startActivity(intent);
    }
}
