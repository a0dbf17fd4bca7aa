/*
 * Callback for WindowWebView events, carrying an int type (TYPE_ONE to TYPE_FOUR are declared) and
 * an untyped payload.
 */
package app.window;

import com.torbedor.iReader.bookCityWindow.WindowWebView;

public interface WindowWebCallback {

    void onEvent(WindowWebView webView, int type, Object object);

    int TYPE_ONE = 1;
    int TYPE_TWO = 2;
    int TYPE_THREE = 3;
    int TYPE_FOUR = 4;
}
