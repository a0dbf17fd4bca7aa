/*
 * Shows an authorization page in a WebView dialog that fills the window, and turns the first
 * navigation starting with the redirect base into a callback result. The constructor builds the
 * window, then creates the WebView and starts loading the URL. The inner RedirectClient watches
 * page starts and load errors, dismisses the dialog, and sends the redirect URL through the static
 * dispatchRedirect into handleRedirect. handleRedirect parses the URL's query and fragment
 * parameters with UrlParser. The WebView stays invisible until a page finishes loading, and onStop
 * detaches and destroys it.
 */
package auth;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

public class AuthDialog extends Dialog implements View.OnTouchListener {

    public String url;
    public String redirectBase;

    public AuthCallback callback;
    public RelativeLayout container;
    public WebView webView;

    /**
     * The fields are assigned before the empty check, and the check runs before any view is
     * created, so a null or empty redirectBase throws IllegalArgumentException without loading a
     * page. initWindow must run before initWebView because initWebView adds the WebView to the
     * container that initWindow creates.
     */
    public AuthDialog(Context context, String authUrl, String redirectBase, AuthCallback listener) {
        super(context);
        this.callback = listener;
        this.url = authUrl;
        this.redirectBase = redirectBase;
        if(TextUtils.isEmpty(redirectBase)) {
			throw new IllegalArgumentException("redirectBase empty");
		}
        initWindow(context);
        initWebView(context);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The WebView is removed from its container before it is destroyed, and this happens each
        // time the dialog stops.
        container.removeView(webView);
        webView.destroy();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the WebView's own history, and only falls through to the
        // dialog's default back handling when there is no earlier page.
        if(webView.canGoBack()) {
            webView.goBack();
        }else {
            super.onBackPressed();
        }
    }

    private void initWindow(Context context) {
        // requestWindowFeature has to come before any content is added, which is why it precedes
        // addContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);
        // ADJUST_RESIZE shrinks the window when the soft keyboard opens, so input fields in the
        // page stay reachable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        container = new RelativeLayout(getContext());
        addContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void initWebView(Context context) {
        webView = new WebView(context); 
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSavePassword(false);
        webView.setWebViewClient(new RedirectClient());
        webView.loadUrl(url);
        webView.requestFocus();
        webView.setScrollBarStyle(0);
        // The view stays hidden until onPageFinished makes it visible, so a page still loading is
        // not shown.
        webView.setVisibility(View.INVISIBLE);
        container.addView(webView);
    }

    /**
     * Query and fragment parameters both end up in values. Any "error" key, even one with an empty
     * value, leads to onError; otherwise the whole bundle goes to onSuccess. For example, a
     * redirect whose query is code=abc&state=x gives onSuccess with both keys. With a null
     * callback the result is dropped.
     */
    private void handleRedirect(WebView webview, String url) {
        Bundle values = UrlParser.parseUrl(url);
        String error = values.getString("error");
        if (callback != null) {
            if(error == null) {
                callback.onSuccess(values);
            }else {
                callback.onError();
            }
        }
    }

    public class RedirectClient extends WebViewClient {
    	
    	/**
    	 * Set when the redirect is first seen. It blocks a second dispatch and makes
    	 * onReceivedError ignore errors that come after the redirect.
    	 */
    	public boolean handled = false;

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            getWebView(AuthDialog.this).setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap bitmap) {
        	// This is a prefix match, so any URL beginning with the redirect base counts. The
        	// dialog is dismissed before the result is dispatched, then loading is stopped, and
        	// super is skipped for this URL.
        	if (url.startsWith(getRedirectBase(AuthDialog.this)) && !handled) {
        		handled = true;
				AuthDialog.this.dismiss();
				dispatchRedirect(AuthDialog.this, view, url);
				view.stopLoading();
				return;
			}
        	super.onPageStarted(view, url, bitmap);
        }

        @Override
        public void onReceivedError(WebView webview, int errcode, String desp, String fallingUrl) {
            super.onReceivedError(webview, errcode, desp, fallingUrl);
            // Until a redirect is handled, each load error dismisses the dialog and reports
            // onError to the callback, if there is one.
            if (handled) {
                return;
            }
            AuthDialog.this.dismiss();
            if (getCallback(AuthDialog.this) != null) {
				getCallback(AuthDialog.this).onError();
			}
        }
    }

    /**
     * These static accessors let the inner client reach the dialog's fields through an explicit
     * dialog instance.
     */
    public static AuthCallback getCallback(AuthDialog dialog) {
        return dialog.callback;
    }

	public static void dispatchRedirect(AuthDialog dialog, WebView view, String url) {
		dialog.handleRedirect(view, url);
	}
	
	public static WebView getWebView(AuthDialog dialog) {
		return dialog.webView;
	}
	
	public static String getRedirectBase(AuthDialog dialog) {
		return dialog.redirectBase;
	}
}
