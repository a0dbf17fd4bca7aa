/*
 * Runs a LINE sign-in, binds the result to the user's account and then closes itself. onCreate
 * starts a binding flow through AuthorLoginHelper with bindListener attached, then logs out of
 * LINE and starts a fresh LINE login. When the login future completes, success passes the token
 * fields to ThirdPartyAuth.notifySuccess, cancel goes to notifyCancel and other outcomes go to
 * notifyError. The binding flow reports back through bindListener, which updates the dialog, shows
 * a toast and finishes. Every finishing path here waits 500 ms and sets RESULT_OK.
 */
package com.torbedor.iReader.setting.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.read.R;

import app.account.AuthorLoginHelper;
import app.account.BindingListener;
import app.account.ThirdPartyBinder;
import app.account.ThirdPartyBinder2;

import account.DecimalCounter;

import jp.line.android.sdk.LineSdkContextManager;
import jp.line.android.sdk.login.LineAuthManager;
import jp.line.android.sdk.login.LineLoginFuture;
import jp.line.android.sdk.login.LineLoginFutureListener;

import app.login.error.AuthResult;
import app.login.error.ThirdPartyAuth;

/**
 * Line的第三方登陆
 */
public class ActivityLineLoginBridge extends FragmentActivityBase {

    /**
     * Set to "line" in onCreate. It picks the analytics label and is the key passed to each
     * ThirdPartyAuth notify call.
     */
    public String loginType;
    /**
     * Each callback posts its work to the application's handler instead of touching the dialog or
     * toasts directly.
     */
    public BindingListener bindListener = new BindingListener() {
        @Override
        public void onBundStart() {
            IreaderApplication.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    showProgressDialog(getString(R.string.progressing));
                }
            });
        }

        @Override
        public void onBundComplete(final boolean success, final int code) {
            IreaderApplication.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                    Intent intent = new Intent();
                    if (success) {
                        APP.showToast(R.string.bind_status_success);
                        // With loginType set to "line" in onCreate, only the Line branch fires in
                        // this activity.
                        if ("weixin".equals(getLoginType())) {
                            BEvent.gaEvent("ActivityAccountSetting", "add_logindone", "add_logindone_Wechat", null);
                        } else if ("facebook".equals(getLoginType())) {
                            BEvent.gaEvent("ActivityAccountSetting", "add_logindone", "add_logindone_FB", null);
                        } else if ("google_plus".equals(getLoginType())) {
                            BEvent.gaEvent("ActivityAccountSetting", "add_logindone", "add_logindone_G+", null);
                        } else if ("line".equals(getLoginType())) {
                            BEvent.gaEvent("ActivityAccountSetting", "add_logindone", "add_logindone_Line", null);
                        }

                        intent.putExtra("isLoginSuccess", true);
                    } else {
                        // The failure toast joins bind_status_fail with the message that
                        // ThirdPartyAuth maps from code.
                        APP.showToast(APP.getString(R.string.bind_status_fail) + ", "
                                + ThirdPartyAuth.getLoginErrorMessage(new DecimalCounter(), code));
                        intent.putExtra("isLoginSuccess", false);
                    }
                    // Both branches finish with RESULT_OK, so the caller must read the
                    // isLoginSuccess extra to tell them apart.
                    finishWithResult(intent);
                }
            });
        }

        @Override
        public void onBundCancel() {
            IreaderApplication.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                    APP.showToast(R.string.bind_action_cancel);
                    finishLoginActivity();
                }
            });
        }
    };

    private void bindLoginAccount(final String type) {
        // A new binder and helper are made on each call, with bindListener receiving their start,
        // complete and cancel events.
        ThirdPartyBinder thirdPartyBinder = new ThirdPartyBinder2();
        thirdPartyBinder.setListener(bindListener);
        final AuthorLoginHelper helper = new AuthorLoginHelper(thirdPartyBinder);
        helper.startAuth(getApplicationContext(), type);
    }

    private void unbindLoginType() {
        ThirdPartyAuth.notifyCancel(loginType);
    }

    private void submitLoginToken(AuthResult res) {
        ThirdPartyAuth.notifySuccess(loginType, res);
    }

    private void logLoginError(String msg) {
        ThirdPartyAuth.notifyError(loginType, msg);
    }

    private void finishWithOk() {
        // The finish is delayed 500 ms and uses no animation. RESULT_OK is set even after errors
        // or cancels.
        mHandler.postDelayed(new Runnable() {
            public void run() {
                setResult(RESULT_OK);
                finishNoAnim();
            }
        }, 500);
    }

    private void setResultAndFinish(final Intent intent) {
        mHandler.postDelayed(new Runnable() {
            public void run() {
                setResult(RESULT_OK, intent);
                finishNoAnim();
            }
        }, 500);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // This flag is cleared before super.onCreate so the base class sees it during its own
        // setup, and the status bar is then made transparent here instead.
        mIsInitBaseStatusBar = false;
        super.onCreate(savedInstanceState);
        SystemBarUtil.setMainStatusBarTransparent(this);
        // The binding flow starts first, then loginType is set, and then the LINE login runs,
        // whose outcome is reported to ThirdPartyAuth under loginType.
        bindLoginAccount("line");
        loginType = "line";
        startLineLogin();
        BEvent.gaEvent("ActivityAccountSetting", "add_login", "add_login_Line", null);
    }

    @Override
    public boolean isEnableGuesture() {
        return false;
    }

    private void startLineLogin() {
        final LineAuthManager am = LineSdkContextManager.getSdkContext().getAuthManager();
        // With no auth manager, the activity just finishes, with no toast and no ThirdPartyAuth
        // notification.
        if(am == null){
            finishWithOk();
            return;
        }
        am.logout();
        final LineLoginFuture loginFuture = am.login(this);
        loginFuture.addFutureListener(new LineLoginFutureListener() {

            @Override
            public void loginComplete(LineLoginFuture future) {
                APP.hideProgressDialog();
                // Any progress other than SUCCESS or CANCELED is treated as an error.
                switch (future.getProgress()) {
                    case SUCCESS:
                        saveAccessToken(future);
                        break;
                    case CANCELED:
                        handleLoginCancel(future);
                        break;
                    default: {
                        onLoginError(future);
                        break;
                    }
                }
            }
        });
        // The dialog is shown after the listener is attached, and loginComplete hides it with
        // APP.hideProgressDialog.
        showProgressDialog(getString(R.string.progressing));
    }

    private String getLoginType() {
        return loginType;
    }

    private void finishLoginActivity() {
        finishWithOk();
    }

    private void saveAccessToken(LineLoginFuture future) {
        // With no token, a toast is shown, the error is sent to ThirdPartyAuth and the activity
        // finishes.
        if (future.getAccessToken() == null) {
            IreaderApplication.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    APP.showToast(R.string.authorize_failure);
                }
            });
            logLoginError("login error");
            finishWithOk();
            return;
        }
        // mid goes into token, the access-token string into url and expire into timestamp. On this
        // path the activity stays open until bindListener reports completion or cancel.
        final AuthResult res = new AuthResult("line");
        res.token = future.getAccessToken().mid;
        res.url = future.getAccessToken().accessToken;
        res.timestamp = future.getAccessToken().expire;
        submitLoginToken(res);
    }

    private void onLoginError(LineLoginFuture future) {
        // Unlike the null-token case, this toast is shown directly rather than posted to the
        // handler.
        logLoginError("login error");
        APP.showToast(R.string.authorize_failure);
        finishWithOk();
    }

    private void handleLoginCancel(LineLoginFuture future) {
        // Cancel notifies ThirdPartyAuth and finishes without a toast.
        unbindLoginType();
        finishWithOk();
    }

    private void finishWithResult(Intent intent) {
        setResultAndFinish(intent);
    }
}
