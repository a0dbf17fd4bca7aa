package purchase;

import android.webkit.WebView;

import com.torbedor.iReader.nativeBookStore.activity.ActivityCharge;

/**
 * The web page's native top-up (JavascriptAction.nativeRecharge): opens the app's own recharge
 * screen over the page, where the user picks the amount and pays through Play billing. The page's
 * money id selects nothing there (the screen has no option for it).
 */
public class BookFeeLauncher {

    public void launchFeeRequest(String moneyId, WebView webView) {
        ActivityCharge.start(webView.getContext(), "");
    }
}
