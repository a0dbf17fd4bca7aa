/*
 * Lets a component receive web view actions identified by an integer type, 0 through 8 per the
 * constants, with an untyped data payload.
 */
package app.online.ui;

import com.torbedor.iReader.online.ui.CustomWebView;

public interface WebViewActionHandler {
    
    int TYPE_ZERO = 0;
    int TYPE_ONE = 1;
    int TYPE_TWO = 2;
    int TYPE_THREE = 3;
    int TYPE_FOUR = 4;
    int TYPE_FIVE = 5;
    int TYPE_SIX = 6;
    int TYPE_SEVEN = 7;
    int TYPE_EIGHT = 8;

    void onWebViewAction(CustomWebView webView, int type, Object data);
}
