/*
 * Holds the state of one window that shows a web page: its container view, the WindowWebView
 * inside it, loaded and showing flags, and a listener to fire on teardown. handleBackPressed sends
 * the back key through web history first and then window removal, and canGoBack answers the same
 * question without acting. releaseWindow resets every field and notifies the listener, so after it
 * the object holds no view.
 */
package app.promo;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import app.window.ClickListener;
import app.window.WindowManager;

import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.bookCityWindow.CommonWindow;
import com.torbedor.iReader.bookCityWindow.WindowWebView;

public class CommonWebWindow {
    public CommonWindow commonWindow;
    public WindowWebView  webView;
    public boolean isLoaded;
    public boolean isShowing;
    public ClickListener windowListener;

    /**
     * String keys under which window parameters such as data, callback, before-close handler and
     * location are named.
     */
    public class WindowParamKeys {
        public final static String DATA = "data";
        public final static String CALLBACK = "callback";
        public final static String BEFORE_CLOSE = "before_close";
        public final static String LOCATION = "location";
    }

    /**
     * Teardown runs in a fixed order: detach the container from its parent, reset both flags, drop
     * the progress listener so the discarded web view stops calling back, then fire windowListener
     * and clear it so a second release cannot fire it again, and last clear the shared
     * WindowManager data callback.
     */
    private void releaseWindow() {
        // CommonWindow is a RelativeLayout here, so a local copy is enough for the null and parent
        // checks.
        RelativeLayout commonWindow = this.commonWindow;
        if (commonWindow != null) {
            ViewGroup parent = (ViewGroup) commonWindow.getParent();
            if (parent != null) {
                parent.removeView(this.commonWindow);
            }
        }
        this.commonWindow = null;
        isShowing = false;
        isLoaded = false;

        if (webView != null) {
            webView.setmIWbViewProgListener(null);
        }
        webView = null;

        if (windowListener != null) {
            windowListener.onClick();
            setWindowListener(null);
        }
        WindowManager.getInstance().setDataCallback(null);
    }


    /**
     * Web history wins: with pages to go back to, only the web view steps back and the window
     * stays. With no history but a visible container, WindowManager removes it using STATUS_FULL.
     * Returns false when neither applies, leaving the key to the caller.
     */
    public boolean handleBackPressed() {
        WebView webView = this.webView;
        if (webView!=null&&webView.canGoBack()) {
            this.webView.goBack();
            return true;
        }
        if (commonWindow != null && commonWindow.isShown()) {
            WindowManager.getInstance().removeWindow(STATUS_FULL, commonWindow);
            return true;
        }
        return false;
    }

    /**
     * Same two tests as handleBackPressed, with no side effects, so a caller can ask before
     * acting.
     */
    public boolean canGoBack() {
        if (webView!=null&&webView.canGoBack()) {
            return true;
        }
        return commonWindow != null && commonWindow.isShown();
    }

    public void setWindowListener(ClickListener listener) {
        this.windowListener = listener;
    }

    public static final int STATUS_OPEN = 1;
    public static final int STATUS_FULL = 3;

    /**
     * The app version id is appended, so the value stored under this key is kept apart for each
     * app version.
     */
    public static final String RUN_TIMES_KEY = "RunTimes" + Device.VERSION_ID;
    public static final String OLD_USER_FIRST_SHOW_FLAG = "oduf";
    public static final String OLD_USER_FIRST_SHOW_KEY = "oldUsrAndFirstShow";
    public static final int    DISMISS_DELAY_DAYS = 30;
    public static final int    STATE_ACTIVE = 1;
    public static final int    STATE_NONE = 0;
}
