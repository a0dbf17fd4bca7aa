/*
 * Base activity for screens that host a CustomWebView. It turns handler messages, activity results
 * and broadcasts into either JavaScript calls on the page or native actions. Payment flows share
 * state across these paths: payCode and payExtra ride along in later messages, and payResult is
 * stored by onActivityResult and reported as message 601 or 602 on the next onResume. The
 * broadcast receiver is registered on message 626 and unregistered when a result message arrives
 * or in onDestroy. An error overlay is added beside the web view by showErrorView and removed 200
 * ms after postHideErrorView.
 */
package com.torbedor.iReader.online.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.catchGift.ActivityUserCameraPermission;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;
import com.torbedor.iReader.uploadicon.ActivityUploadIcon;
import com.torbedor.read.R;

import java.io.InputStream;
import java.util.ArrayList;

import app.book2.CartoonBookUtil;
import app.download.HeadInfo;
import app.download.TaskManager;
import app.download.TaskResult;
import app.fee.AutoOrderManager;
import app.fee.FeeSmsChainSender;
import app.fee.WxPayTask;
import app.download2.JsBridgeActions;
import uploadicon.MediaPicker;
import app.online.ui.AlipayPayHelper;
import pay.PayResultHandler;
import app.permission.PermissionUtils;
import app.update.SoftUpdateManager;
import app.util.PackageUtils;
import app.util.StringUtils;

public class ActivityOnlineBase extends ActivityBase {
    public CustomWebView webView;
    public boolean isFirstLoad = false;
    public boolean isPaused = false;
    public View errorView = null;

    /**
     * payCode and payExtra are passed as the two int arguments of the pay result messages this
     * class sends; messages 611, 616 and 617 set them to 2 and 0.
     */
    public int payCode;
    public int payExtra;
    public WxRegisterReceiver wxRegisterReceiver;
    public ZYContextMenu contextMenu;
    /**
     * -1 means no pending result. onActivityResult sets 0 or 1, and onResume forwards it as
     * message 602 or 601 and then resets it to -1.
     */
    public int payResult = -1;

    /**
     * Registers one receiver for the three register actions; called on message 626. The field
     * keeps the instance so that unregisterWxReceiver can remove it later.
     */
    private void registerWxReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.torbedor.iReader.RECEIVER_FEE_WX_REGISTER_OK");
        filter.addAction("com.torbedor.iReader.RECEIVER_FEE_WX_REGISTER_FAIL");
        filter.addAction("com.torbedor.iReader.RECEIVER_FEE_WX_REGISTER_CANCEL");
        wxRegisterReceiver = new WxRegisterReceiver();
        registerReceiver(wxRegisterReceiver, filter);
    }

    /**
     * Swallows the exception unregisterReceiver throws when the receiver is not currently
     * registered. This lets every result message and onDestroy call it unconditionally.
     */
    private void unregisterWxReceiver() {
        try {
            unregisterReceiver(wxRegisterReceiver);
        } catch (Exception e) {
        }
    }

    /**
     * Maps OK to message 624, FAIL to 625 and CANCEL to 636, so the real work runs later on
     * mHandler rather than inside onReceive. A null intent, a null action or any other action is
     * ignored.
     */
    public class WxRegisterReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null)
                return;
            String action = intent.getAction();

            if (action != null) {
                switch (action) {
                    case "com.torbedor.iReader.RECEIVER_FEE_WX_REGISTER_OK": {
                        mHandler.sendEmptyMessage(624);
                        break;
                    }
                    case "com.torbedor.iReader.RECEIVER_FEE_WX_REGISTER_FAIL": {
                        mHandler.sendEmptyMessage(625);
                        break;
                    }
                    case "com.torbedor.iReader.RECEIVER_FEE_WX_REGISTER_CANCEL": {
                        mHandler.sendEmptyMessage(636);
                        break;
                    }
                    default:
                }
            }

        }
    }

    /**
     * Runs the page's nativeBack with no callback, so the activity finishes unless the script
     * yields the string true. Returns false only when no web view has been set.
     */
    public boolean handleBack() {
        return evaluateNativeBack(null);
    }

    /**
     * A parent with more than one child means the error overlay is still attached beside the web
     * view, so the page is reloaded; otherwise nothing happens.
     */
    public void reloadIfErrorShown() {
        ViewGroup parent = (ViewGroup) getWebView2().getParent();
        if (parent.getChildCount() > 1) {
            getWebView2().reload();
        }
    }

    public void setWebView(CustomWebView webView) {
        this.webView = webView;
    }


    // 显示 没有网络页面
    public void showErrorView() {
        // Cancels any pending delayed hide first; otherwise a hide posted just before would remove
        // the overlay added here.
        mHandler.removeCallbacks(hideErrorRunnable);
        ViewGroup parent = (ViewGroup) getWebView2().getParent();
        // A child count above one means the overlay is already shown, so it is not added a second
        // time.
        if (parent.getChildCount() > 1) {
            return;
        }
        createErrorView();
        parent.addView(errorView);
        parent.postInvalidate();
    }

    /**
     * Set by installPluginFromAssets. onResume clears it and calls
     * JsBridgeActions.notifyClientUnClock once.
     */
    public boolean needsReloadAfterInstall = false;

    /**
     * Sets the flag before opening the asset, so onResume notifies the page even when the open
     * fails. The asset is copied to PATH.getCacheDir() concatenated with its name (alipay.apk
     * becomes that dir string plus alipay.apk). That path is then handed to
     * PackageUtils.launchAppDetail.
     */
    public void installPluginFromAssets(String assetName) {
        needsReloadAfterInstall = true;
        InputStream stream;
        try {
            stream = APP.getAppContext().getAssets().open(assetName);
        } catch (Exception e) {
            LOG.E("ireader2", "huaFuBaoInstall error");
            return;
        }
        String cachePath = PATH.getCacheDir() + assetName;
        FILE.copy(stream, cachePath);
        PackageUtils.launchAppDetail(getApplicationContext(), cachePath);
    }

    public void showContextMenu(final String url) {
        // A second call while the menu is showing does nothing. When this activity is embedded in
        // a parent, the menu is built on the parent instead.
        if (contextMenu != null && contextMenu.isShowing())
            return;
        if (getParent() != null)
            contextMenu = new ZYContextMenu(getParent());
        else
            contextMenu = new ZYContextMenu(this);
        ArrayList<Aliquot> aliquots = IMenu.initIconButton();
        contextMenu.build(aliquots, 19, new ListenerSlideText() {

            @Override
            public void onSlideClick(View view) {
                getContextMenu(ActivityOnlineBase.this).dismiss();
                Intent intent;
                // Item id 1 opens the camera for request 186 when CAMERA is granted, or a
                // permission screen otherwise. Id 2 opens the upload screen for request 187. Other
                // ids only dismiss the menu.
                switch (((Aliquot) view.getTag()).mAliquotId) {
                    case 1:
                        boolean isPermissionGranted = PermissionUtils.hasAllPermissions(APP.getCurrActivity(),
                                "android.permission.CAMERA");
                        if (isPermissionGranted) {
                            intent = MediaPicker.createCameraIntent(ActivityOnlineBase.this);
                            startActivityForResult(intent, 186);
                        } else {
                            intent = new Intent(ActivityOnlineBase.this, ActivityUserCameraPermission.class);
                            startActivity(intent);
                        }

                        break;
                    case 2:
                        intent = new Intent(ActivityOnlineBase.this,
                                ActivityUploadIcon.class);
                        startActivityForResult(intent, 187);
                        break;
                    default:
                        break;
                }

            }
        });
        contextMenu.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null || data.getExtras() == null) {
            return;
        }
        String action = data.getAction();
        if (!StringUtils.isBlank(action) && action.indexOf("com.alipay.android.app.pay") > -1) {
            //支付宝
            int msgID = action.equals("com.alipay.android.app.pay.ACTION_PAY_SUCCESS") ? 614 : 615;
            APP.sendMessage(msgID, payCode, payExtra);
        } else if (!TextUtils.isEmpty(data.getExtras().getString("pay_result"))) {
            String result = data.getExtras().getString("pay_result");
            payResult = 0;
            payCode = 2;
            if (result.equalsIgnoreCase("success")) {
                payResult = 1;
            }
        }
    }

    @Override
    public void onDestroy() {
        unregisterWxReceiver();
        super.onDestroy();
        if (getWebView2() != null) {
            getWebView2().destroy();
        }
    }

    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            case 13:
            case 100:
                getWebView2().loadUrl((String) msg.obj);
                break;
            case 102:
                getWebView2().reload();
                break;
            case 628:
                String ret = (String) msg.obj;
                // The token string is placed between single quotes as the script's string
                // argument.
                getWebView2().loadUrl("javascript:getTokenResult('" + ret + "')");
                break;
            case 626:
                APP.hideProgressDialog();
                // Registers the receiver here, ahead of the broadcasts that lead to 624, 625 or
                // 636.
                registerWxReceiver();
                break;
            case 633:
                unregisterWxReceiver();
                hideProgressDialog();
                getWebView2().loadUrl("javascript:payeco_status(true)");
                break;
            case 634:
                unregisterWxReceiver();
                hideProgressDialog();
                getWebView2().loadUrl("javascript:payeco_status(false)");
                break;
            case 636:
                unregisterWxReceiver();
                hideProgressDialog();
                break;
            case 670:
                try {
                    hideProgressDialog();
                    String url = (String) msg.obj;
                    webView.loadUrl(url);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            case 910027:
                try {
                    // msg.obj.toString() is inserted without quotes, so it must already form a JS
                    // expression. The catch also covers a null obj or webView.
                    webView.loadUrl("javascript:fbAdCallback(" + msg.obj.toString() + ")");
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            case 660:
                try {
                    hideProgressDialog();
                    webView.loadUrl("javascript:getGooglePayResult(" + msg.obj.toString() + ")");
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            case 629:
                unregisterWxReceiver();
                hideProgressDialog();
                getWebView2().loadUrl("javascript:qq_wallet_status(true)");
                break;
            case 630:
                unregisterWxReceiver();
                hideProgressDialog();
                getWebView2().loadUrl("javascript:qq_wallet_status(false)");
                break;
            case 602:
            case 603:
                if (getWebView2() != null) {
                    getWebView2().loadUrl("javascript:smsSendConfirm(false)");
                }
                hideProgressDialog();
                break;
            case 601:
            case 605:
                getWebView2().loadUrl("javascript:smsSendConfirm(true)");
                hideProgressDialog();
                break;
            case 613: {
                String payInfo = (String) msg.obj;
                boolean paySuccess = false;
                // 返回结果首段含 9000 视为支付成功
                if (payInfo != null && payInfo.indexOf(";") >= 0) {
                    String[] parts = payInfo.split(";");
                    if (parts != null && parts.length > 0 && parts[0].indexOf("9000") >= 0) {
                        paySuccess = true;
                    }
                }
                APP.sendMessage(paySuccess ? 614 : 615, payCode, payExtra);
                break;
            }
            case 614:
                getWebView2().loadUrl("javascript:alipay_status(true)");
                hideProgressDialog();
                break;
            case 615:
                getWebView2().loadUrl("javascript:alipay_status(false)");
                hideProgressDialog();
                break;
            case 617:
                // Messages 617, 611 and 616 set payCode to 2 and payExtra to 0 before starting
                // payment or handing the order string to PayResultHandler. Later result messages
                // therefore carry those values.
                APP.hideProgressDialog();
                payCode = 2;
                payExtra = 0;
                new AlipayPayHelper().startPay(this, (String) msg.obj, payCode, payExtra);
                break;
            case 611:
                APP.hideProgressDialog();
                payCode = 2;
                payExtra = 0;
                PayResultHandler.getInstance().handleResult((String) msg.obj);
                break;
            case 616:
                APP.hideProgressDialog();
                payCode = 2;
                payExtra = 0;
                PayResultHandler.getInstance().handleResultOrder((String) msg.obj);
                break;
            case 612:
                hideProgressDialog();
                // Without external storage, a toast replaces the install dialog. Declining the
                // dialog sends 615.
                if (!SDCARD.isExternalStorageAvailable()) {
                    APP.showToast(R.string.zhifubao_install_error_no_sdcard);
                    break;
                }
                showInstallDialog(APP.getString(R.string.zhifubao_install_tip), "alipay.apk");
                break;
            case 624:
            case 625:
                unregisterWxReceiver();
                hideProgressDialog();
                try {
                    // The pending URL is loaded once and then cleared, so a repeated 624 or 625
                    // only closes the dialog. Any exception here is swallowed.
                    if (!TextUtils.isEmpty(WxPayTask.waitUrl)) {
                        webView.loadUrl(WxPayTask.waitUrl);
                    }
                    WxPayTask.waitUrl = null;
                } catch (Exception e) {
                }
                break;
            case 606:
                // The bundle must hold a FeeSmsChainSender under feeSMS; each 606 advances that
                // chain by one step.
                Bundle bundle = msg.getData();
                FeeSmsChainSender feeSmsChainSender = (FeeSmsChainSender) bundle.getSerializable("feeSMS");
                feeSmsChainSender.sendNext();
                break;
            case 600:
                APP.hideProgressDialog();
                // While the activity is stopped, the result goes to AutoOrderManager instead of
                // opening ActivityFee. Otherwise ActivityFee starts for request 4096, using the
                // parent activity (if any) as the context and for the slide-in animation.
                if (isStoped()) {
                    AutoOrderManager.getInstance().dispatchResult();
                    break;
                }
                Activity activity = getParent() != null ? getParent() : this;
                Intent it = new Intent(activity, ActivityFee.class);
                startActivityForResult(it, 4096);
                Util.overridePendingTransition(activity, R.anim.slide_in_bottom_500, 0);
                break;
            case 910003:
                HeadInfo headInfo = (HeadInfo) msg.obj;
                TaskManager.getInstance().updateTaskInfo(headInfo);
                break;
            case 910004:
                HeadInfo hf = (HeadInfo) msg.obj;
                TaskManager.getInstance().invalidateTask(hf);
                break;
            case 910017:
                CartoonBookUtil.openBookFromResult((TaskResult) msg.obj);
                break;
            case 910018:
                APP.showToast(getString(R.string.network_general_error));
                break;
            case 1111113:
                SoftUpdateManager.showUpdateDialog(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        // The catch keeps a missing or failing web view from breaking the pause.
        super.onPause();
        try {
            getWebView2().onPause();
            getWebView2().pauseTimers();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        // Order matters. A pending payResult is reported first (1 to 601, any other value to 602)
        // and cleared. Then the install flag triggers notifyClientUnClock. Finally the web view
        // resumes and onActivityResume is called inside try, so a missing page function only logs.
        super.onResume();
        if (payResult != -1) {
            APP.sendMessage(payResult == 1 ? 601 : 602, payCode, payExtra);
            payResult = -1;
        }
        if (needsReloadAfterInstall) {
            needsReloadAfterInstall = false;
            JsBridgeActions.notifyClientUnClock(getWebView2());
        }
        try {
            getWebView2().onResume();
            getWebView2().resumeTimers();
            getWebView2().evaluateJavascript("try{onActivityResume()}catch(e){console.log(e.message);}", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public CustomWebView getWebView2() {
        return webView;
    }

    /**
     * Removes the overlay only while it is attached (more than one child), so running after it is
     * gone does no harm.
     */
    public Runnable hideErrorRunnable = new Runnable() {
        @Override
        public void run() {
            ViewGroup parent = (ViewGroup) getWebView2().getParent();
            if (parent.getChildCount() > 1) {
                parent.removeView(errorView);
            }
            parent.postInvalidate();
        }
    };

    public void postHideErrorView() {
        // showErrorView removes this callback, so an error reported within the 200 ms keeps the
        // overlay shown.
        mHandler.postDelayed(hideErrorRunnable, 200);
    }

    // 创建错误页面
    public void createErrorView() {
        // The overlay is inflated once and reused for every later show and hide.
        if (errorView == null) {
            errorView = View.inflate(this, R.layout.online_error, null);
        }
    }

    public static ZYContextMenu getContextMenu(ActivityOnlineBase activity) {
        return activity.contextMenu;
    }

    /**
     * Runs nativeBack asynchronously and returns true at once whenever a web view exists. With a
     * callback, the raw result string is passed on. Without one, the activity finishes on the UI
     * thread for any result other than "true", including the result when nativeBack is absent and
     * the catch runs.
     */
    public boolean evaluateNativeBack(ValueCallback<String> callback) {
        if (webView != null) {
            webView.evaluateJavascript("try{nativeBack()}catch(e){console.log(e.message);}", (value) -> {
                LOG.I("evaluateJavascript", value);
                if (callback != null) {
                    callback.onReceiveValue(value);
                } else {
                    if (!"true".equals(value)) {
                        APP.postToUiThread(()-> finish());
                    }
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Shows a dialog whose extra is the asset name. Yes installs that asset. No sends 615 for
     * alipay.apk and 603 for any other asset. A null msg or extra does nothing.
     */
    public void showInstallDialog(String text, final String type) {
        APP.showDialog(text, new ListenerDialogEvent() {
            @Override
            public void onEvent(int eventCode, Object msg, Object extra, int requestCode) {
                Boolean ok = (Boolean) msg;
                if (extra != null && ok != null) {
                    String strType = (String) extra;
                    if (ok) {
                        installPluginFromAssets(strType);
                    } else {
                        if (strType.equals("alipay.apk")) {
                            APP.sendEmptyMessage(615);
                        } else {
                            APP.sendEmptyMessage(603);
                        }

                    }
                }
            }
        },type);
    }
}
