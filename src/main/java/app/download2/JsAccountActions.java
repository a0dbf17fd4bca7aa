/*
 * Carries out account requests that web pages send as JSON: SMS phone binding and
 * auto-registration through SmsSender, password change, phone binding and login screens, Weibo/QQ
 * authorization, login-data sync, and handing off to a listen-book app. The SMS flows start the
 * send first and then show a cancelable progress dialog whose callback calls SmsSender.reset().
 * The screen flows start LoginActivity with request code 0x7000; LauncherBy, LauncherFor and the
 * request JSON under "data" tell it which flow to run. Weibo and QQ authorization run on the
 * application handler, with an AuthParams listener and the shared static accountListener.
 */
package app.download2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.LauncherByType;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.account.AccountAction;
import app.account.AccountChangeListener;
import app.account.AuthorLoginHelper;
import app.account.BindingListener;
import app.account.ThirdPartyBinder;
import app.account.UserInfoCallback;
import app.account.UserInfoLoader;
import app.callback.ResultCallback;
import app.core.SmsSender;
import app.login.error.ThirdPartyAuth;
import app.util.PackageUtils;
import app.util.StringUtils;
import uploadicon.MediaPicker;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Holds no fields of its own, so one instance can serve every request.
 */
public class JsAccountActions {

    /**
     * Returns true once the send has started and the dialog is shown, and false if any of the
     * three keys is missing or anything else throws.
     */
    public boolean bindPhone(JSONObject jsonData) {
        try {

            // getString throws on a missing key, so nothing is sent unless "TailNo", "Command" and
            // "ResultUrl" are all present.
            String phnNum = jsonData.getString("TailNo");
            // 短信内容
            String byteMsg = jsonData.getString("Command");
            // callback
            String callback = jsonData.getString("ResultUrl");

            // The callback hides the dialog that the next statement shows; a result code of 1
            // forwards the extra data as message 13, and any other code shows the binding-error
            // toast.
            SmsSender.sendWithCallback(phnNum, byteMsg, new SmsSender.ResultCallback() {

                @Override
                public void onResult(int code, Object extraData) {
                    APP.hideProgressDialog();
                    if (code == 1) {
                        APP.sendMessage(13, extraData);
                    } else {
                        APP.showToast(R.string.app_bind_phone_num_error);
                    }
                }
            }, callback);

            // The dialog's callback calls SmsSender.reset(), so closing it drops the pending send.
            APP.showCancelableProgressDialog(APP.getString(R.string.app_bind_phone_num),
                    new app.callback.ResultCallback() {

                        @Override
                        public void onResult(Object value) {
                            SmsSender.reset();
                        }
                    }, null);
            return true;
        } catch (Exception e) {
            LOG.E("json", "onBindPhone");
        }
        return false;
    }

    /**
     * Parses the request JSON and acts as the BindingListener for third-party authorization.
     */
    public static class AuthParams implements BindingListener {

        public String actionType;
        public String url;
        public String navIndex;

        /**
         * Missing keys become "" or "0" for NavIndex; if the string is not valid JSON the
         * exception is swallowed and all three fields stay null.
         */
        public AuthParams(String authParams) {
            try {
                JSONObject jsonData = new JSONObject(authParams);
                actionType = jsonData.optString("ActionType", "");
                url = jsonData.optString("Url", "");
                navIndex = jsonData.optString("NavIndex", "0");
            } catch (Exception ex) {
            }
        }

        @Override
        public void onBundStart() {

        }

        @Override
        public void onBundCancel() {

        }

        /**
         * Only success is acted on: it shows the authorized toast, and nothing more happens when
         * there is no current handler. Failure and errCode are ignored.
         */
        @Override
        public void onBundComplete(boolean success, int errCode) {
            if (success) {
                APP.showToast(APP.getString(R.string.authorize_sucess));
                Handler handler = APP.getCurrHandler();
                if (handler == null) {
                    return;
                }
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                    }
                });
            }
        }
    }

    /**
     * Resets the stored auth state for the named platform, "" if the key is absent; any exception
     * is swallowed.
     */
    public void shareByPlatform(JSONObject data) {
        try {
            String platform = data.optString("platform", "");
            ThirdPartyAuth.resetAuthState(APP.getAppContext(), platform);
        } catch (Exception e) {

        }
    }

    /**
     * One static listener that all authorizations share; both hooks return true whatever accounts
     * are passed.
     */
    public static AccountChangeListener accountListener = new AccountChangeListener() {

        @Override
        public boolean onBeforeAccountChange(String oldAccountName, String newAccountName, int loginType) {
            return true;
        }

        @Override
        public boolean onAfterAccountChange(String oldAccountName, String newAccountName) {
            return true;
        }
    };

    public static AccountChangeListener getAccountListener() {
        return accountListener;
    }

    /**
     * Passes the serialized JSON to Account.applyLoginData. Null data does nothing, while an empty
     * object serializes to "{}" and is still passed on.
     */
    public void syncAccount(JSONObject data) {
        String userAuth = "";

        if (data != null && !data.toString().equals("")) {
            userAuth = data.toString();
        }

        if (!StringUtils.isNullString(userAuth)) {
            Account.getInstance().applyLoginData(userAuth);
        }
    }

    /**
     * All four keys are required; a missing one throws, and the catch shows the listen-book
     * failure toast.
     */
    public static void openListenBook(Activity activity, WebView webView, JSONObject json) {
        try {
            int minVersion = json.getInt("minVersion");
            String packageName = json.getString("packageName");
            String callbackUrl = json.getString("downloadUrl");
            String jsonData = json.getString("data");

            // The app counts as installed only at minVersion or later, so an older install is
            // handled like no install.
            boolean isInstalled = PackageUtils.isInstalledWithVersion(activity, packageName, minVersion);

            HashMap<String, String> props = new HashMap<>();
            // Records "tg" as "1" or "0" for the installed check before choosing a branch.
            props.put("tg", isInstalled ? "1" : "0");
            BEvent.event("go_listening", props);

            if (isInstalled) {
                PackageUtils.launchAppWithParam(activity, packageName, jsonData);
            } else {
                // loadUrl runs on the UI thread, so the fallback page can be loaded even when this
                // is called from another thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl(callbackUrl);
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            APP.showToast("启动听书失败");
        }
    }

    /**
     * Needs both an account and a token; otherwise it shows the login-required toast and never
     * contacts the loader.
     */
    public void changePassword(final Activity myactivity, final JSONObject object) {
        boolean isLogin = Account.getInstance().hasAccount() && Account.getInstance().hasToken();

        if (!isLogin) {
            APP.showToast(R.string.please_login);
            return;
        }

        UserInfoLoader changePwd = new UserInfoLoader();
        // The result bundle is read in both branches, so the loader must always pass one.
        changePwd.setCallback(new UserInfoCallback() {

            @Override
            public void onStart() {
                APP.showProgressDialog(APP.getString(R.string.progressing));
            }

            @Override
            public void onResult(boolean success, Bundle bundle) {
                APP.hideProgressDialog();
                if (success) {
                    LauncherByType launcherType = LauncherByType.JSChangePwd;
                    AccountAction actionType = AccountAction.CHANGE_PWD;
                    String phoneNumber = bundle.getString("phone");
                    // The phone number is added only when it is non-empty, so LoginActivity gets
                    // the extra only when a number is known.
                    Intent intent = new Intent(myactivity, LoginActivity.class);

                    intent.putExtra("LauncherBy", launcherType);
                    intent.putExtra("LauncherFor", actionType);
                    intent.putExtra("data", object.toString());
                    if (!TextUtils.isEmpty(phoneNumber)) {
                        intent.putExtra("LoginPhoneNum", phoneNumber);
                    }
                    // Uses the same request code 0x7000 as launchBindPhone and authorize.
                    myactivity.startActivityForResult(intent, 0x7000);
                    Util.overridePendingTransition(myactivity, R.anim.options_panel_enter, R.anim.options_panel_out);
                } else {
                    String errmsg = bundle.getString("errmsg");
                    if (TextUtils.isEmpty(errmsg)) {
                        APP.showToast(R.string.tip_net_error);
                    } else {
                        APP.showToast(errmsg);
                    }
                }
            }
        });
        // The callback is registered first, so its onStart and onResult are in place before the
        // loader begins.
        changePwd.onStart();
    }

    public void uploadFile(Activity activity, JSONObject json) {
        // A missing "uploadUrl" is passed to MediaPicker as "".
        MediaPicker.setSourceUrl(activity, json.optString("uploadUrl"));
    }

    /**
     * Opens LoginActivity in bind-phone mode; data must not be null because it is serialized into
     * the intent.
     */
    public void launchBindPhone(Activity activity, JSONObject data) {
        LauncherByType launcherType = LauncherByType.JSBindPhone;
        AccountAction actionType = AccountAction.BIND_PHONE;
        Intent intent = new Intent(activity, LoginActivity.class);

        intent.putExtra("LauncherBy", launcherType);
        intent.putExtra("LauncherFor", actionType);
        intent.putExtra("data", data.toString());
        activity.startActivityForResult(intent, 0x7000);
        Util.overridePendingTransition(activity, R.anim.options_panel_enter, R.anim.options_panel_out);
    }

    /**
     * Works like bindPhone but needs four keys; failures return false without logging.
     */
    public boolean autoRegister(JSONObject jsonData) {
        try {
            String tailNo = jsonData.getString("TailNo");
            String command = jsonData.getString("Command");
            String redirectUrl = jsonData.getString("RedirectUrl");
            String checkUrl = jsonData.getString("CheckUrl");
            // Code 1 forwards the extra data as message 16, and any other code sends empty message
            // 19.
            SmsSender.sendWithCallback(tailNo, command, new SmsSender.ResultCallback() {

                @Override
                public void onResult(int code, Object extraData) {
                    if (code == 1) {
                        APP.sendMessage(16, extraData);
                    } else {
                        APP.sendEmptyMessage(19);
                    }
                }
            }, checkUrl + "|" + redirectUrl);
            APP.showCancelableProgressDialog(APP.getString(R.string.app_auto_register),
                    new app.callback.ResultCallback() {

                        @Override
                        public void onResult(Object value) {
                            SmsSender.reset();
                        }
                    }, null);
            return true;
        } catch (Exception ex) {
        }
        return false;
    }

    /**
     * Type is matched ignoring case; any value other than weibo, qq or ireader does nothing.
     */
    public void authorize(Activity activity, JSONObject params) {
        String type = params.optString("Type", "");
        if (type.equalsIgnoreCase("weibo")) {

            // Authorization is posted to the application handler. Each post builds a new binder
            // and helper, and an AuthParams built from the same params listens for the result.
            IreaderApplication.getInstance().getHandler().post(new Runnable() {

                @Override
                public void run() {
                    ThirdPartyBinder binder = new ThirdPartyBinder();
                    binder.setListener(new AuthParams(params.toString()));
                    binder.setAccountChangeListener(getAccountListener());
                    AuthorLoginHelper helper = new AuthorLoginHelper(binder);
                    helper.startAuth(APP.getAppContext(), "weibo");
                }
            });

        } else if (type.equalsIgnoreCase("qq")) {
            IreaderApplication.getInstance().getHandler().post(new Runnable() {

                @Override
                public void run() {
                    ThirdPartyBinder binder = new ThirdPartyBinder();
                    binder.setListener(new AuthParams(params.toString()));
                    binder.setAccountChangeListener(getAccountListener());
                    AuthorLoginHelper helper = new AuthorLoginHelper(binder);
                    helper.startAuth(APP.getAppContext(), "qq");
                }
            });
        } else if (type.equalsIgnoreCase("ireader")) {
            // BySwitchUser true switches the launch mode from JSAuthor to JSSwitchUser; optBoolean
            // reads a missing key as false.
            LauncherByType launcherType = LauncherByType.JSAuthor;
            boolean isSwitch = false;
            if (params != null) {
                isSwitch = params.optBoolean("BySwitchUser");
            }
            if (isSwitch) {
                launcherType = LauncherByType.JSSwitchUser;
            }
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("data", params.toString());
            intent.putExtra("LauncherBy", launcherType);
            activity.startActivityForResult(intent, 0x7000);
            Util.overridePendingTransition(activity, R.anim.options_panel_enter, R.anim.options_panel_out);
        }
    }

}
