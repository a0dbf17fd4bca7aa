/*
 * Bottom-anchored pay activity that loads the url extra into its web view once, on the first
 * onStart, and finishes if none was given. onCreate sizes the window: on phones the width is the
 * shorter screen side. The frame takes three quarters of the height, or the full height when
 * opened from the read page, where the top bar is also hidden. Closing goes through message 603,
 * from back with no history or from the close button, which resets DownloadInfo and finishes.
 * Unhandled messages fall through to ActivityOnlineBase.
 */
package com.torbedor.iReader.online.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import backup.DownloadInfo;
import app.download4.ChapterDownloadManager;
import app.online.ui.WebViewActionHandler;

public class ActivityReFee extends ActivityOnlineBase {
    public boolean urlLoaded;
    public String url;
    public boolean fromReadPage = false;
    public TextView orderTitleView;
    /**
     * Action 4 copies the string param into the order title when that view exists; it stays null
     * when opened from the read page. Action 5 sends handler message 4.
     */
    public WebViewActionHandler webViewActionHandler = new WebViewActionHandler() {
        @Override
        public void onWebViewAction(CustomWebView webView, int code, Object param) {
            switch (code) {
                case 4:
                    if (getOrderTitle(ActivityReFee.this) != null) {
                        String title = (String) param;
                        getOrderTitle(ActivityReFee.this).setText(title);
                    }
                    break;
                case 5:
                    mHandler.sendEmptyMessage(4);
                    break;
                default:
                    break;
            }
        }
    };

    public static TextView getOrderTitle(ActivityReFee fee) {
        return fee.orderTitleView;
    }

    @Override
    public boolean isCanInitStatusBar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.online_fee);

        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to false when the extra is missing.
            fromReadPage = intent.getBooleanExtra("isFromReadPage", false);
        }

        if (fromReadPage) {
            findViewById(R.id.online_fee_top_layout).setVisibility(View.GONE);
        }

        BEvent.event("pop03");
        ChapterDownloadManager.getInstance().setAutoResume(true);

        DisplayMetrics dm = APP.getDisplayMetrics(this);
        WindowManager.LayoutParams wLP = getWindow().getAttributes();
        wLP.gravity = Gravity.BOTTOM;
        wLP.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(wLP);
        int w, h;
        // For example, a phone at 1080x1920 gives w 1080 and h 1920, so the frame is 1080x1440. In
        // landscape 1920x1080, w equals h at 1080, so h becomes 1920. Tablets use the raw width
        // and height.
        if (APP.isTablet()) {
            w = dm.widthPixels;
            h = dm.heightPixels;
        } else {
            w = dm.widthPixels < dm.heightPixels ? dm.widthPixels : dm.heightPixels;
            h = dm.heightPixels;
            if (w == h) {
                h = dm.widthPixels;
            }
        }
        findViewById(R.id.online_fee_frame).setLayoutParams(new FrameLayout.LayoutParams(w, !fromReadPage ? h * 3 / 4 : h));

        if (!fromReadPage) {
            orderTitleView = findViewById(R.id.tv_order_title);
            findViewById(R.id.online_fee_x).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    APP.sendEmptyMessage(603);
                }
            });
        }


        webView = findViewById(R.id.online_fee_webview);
        webView.setEventListener(webViewActionHandler);

        setGuestureEnable(false);
        if (intent != null) {
            url = intent.getStringExtra("url");
        }
        // FLAG_SECURE keeps this window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // urlLoaded limits the load to the first start, so returning to the foreground does not
        // reload the page.
        if (!urlLoaded) {
            urlLoaded = true;
            if (url != null) {
                webView.loadUrl(url);
            } else {
                finish();
            }
        }
    }

    @Override
    public void finish() {
        BEvent.event("pop0301");
        // The exit animation is set after super.finish so that it replaces the default transition.
        super.finish();
        Util.overridePendingTransition(this, 0, R.anim.slide_out_bottom_500);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 0x6000 asks the page to close through clientWindowClose, after the base
        // class has handled the result.
        if (resultCode == 0x6000) {
            webView.loadUrl("javascript:clientWindowClose()");
        }
    }

    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            case 101:
                // 101 closes only when the web view has no back history.
                if (!webView.canGoBack()) {
                    finish();
                }
                break;
            case 90018:
                APP.showToast(APP.getString(R.string.quit_auto_read));
                break;
            case 603:
                // 603 resets DownloadInfo before closing; 80050 closes without resetting.
                DownloadInfo.getInstance().resetType();
                hideProgressDialog();
                finish();
                break;
            case 80050:
                hideProgressDialog();
                finish();
                break;
            default:
                super.onHandleMessage(msg);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back walks web history first and only sends 603 once there is none. It always
            // reports the key as handled.
            case KeyEvent.KEYCODE_BACK:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    APP.sendEmptyMessage(603);
                }
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                return true;
            default:
                return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
