/*
 * Handles a mail account taken from the fragment's arguments and lets the user resend a request
 * for it, return to the root screen, or go back one step. A resend checks connectivity, clears the
 * tip and calls checkEmailRegistered on the shared EmailLoginApi. The static callback for that
 * call holds this fragment only through a weak reference. While the fragment is still reachable,
 * the callback shows a progress dialog on start, hides it on completion or cancel, and hands the
 * outcome to handlers. Those handlers queue tip updates only while LoginMailActivity is the
 * current activity. onDetach releases the callback, so later results are ignored.
 */
package com.torbedor.iReader.account.Login.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.read.R;

import app.account.EmailCheckCallback;

import app.login.error.ThirdPartyAuth;

import app.statistic.TechEventTracker;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class LoginMailForgetPwdFragment extends LoginMailBaseFragment implements View.OnClickListener {

    public static final String TAG = "LoginMailForgetPwdFragment";

    public TextView restartText;
    public Button confirmButton;
    public TextView resendText;

    /**
     * Created in initViews and released in onDetach.
     */
    public ForgetPwdRequestCallback resultCallback;

    public String mailAccount;

    @Override
    public void initViews(View view) {
        super.initViews(view);
        confirmButton = view.findViewById(R.id.login_mail_forget_pwd_confirm);
        resendText = view.findViewById(R.id.login_mail_forget_pwd_resend);
        restartText = view.findViewById(R.id.login_mail_forget_pwd_restart);

        confirmButton.setOnClickListener(this);
        resendText.setOnClickListener(this);
        restartText.setOnClickListener(this);
        resultCallback = new ForgetPwdRequestCallback(this);
    }

    @Override
    public void onClick(View v) {
        if (v == confirmButton) {
            // Confirm pops every back stack entry, returning to the root fragment placed by the
            // activity.
            popAllBackStack();
        } else if (v == resendText) {
            requestSendEmail();
            BEvent.gaEvent("LoginMailActivity", "c-mail-resend", getTypeName(), null);
        } else if (v == restartText) {
            goBack();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mailAccount = arguments.getString(LoginMailActivity.MAIL_ACCOUNT_KEY);
        }
        // Without an account the screen leaves at once. For example, missing arguments leave
        // mailAccount null, TextUtils.isEmpty returns true, and goBack pops this entry or, at the
        // root, finishes the activity; super.onCreate has already set activity by then.
        if (TextUtils.isEmpty(mailAccount)) {
            goBack();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (resultCallback != null) {
            resultCallback.release();
            resultCallback = null;
        }
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_mail_forget_pwd_layout;
    }

    private void requestSendEmail() {
        int netType = DeviceInfor.getNetType(APP.getAppContext());
        // A net type of -1 is treated as no connection: the tip says so and no request is sent.
        if (netType == -1) {
            showTip(APP.getString(R.string.login_network_invalid));
            return;
        }
        // The old tip is cleared before the request, so only the new result is shown.
        clearTip();
        getLoginManager().checkEmailRegistered(mailAccount, resultCallback);
    }

    private void handleSendResult(int resultCode) {
        // Results are dropped unless LoginMailActivity is the current, not finishing, activity.
        if (!isLoginActivityAlive()) {
            return;
        }
        APP.getCurrActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Result code 0 counts as success and logs login_success. Any other code logs
                // login_failure and shows the message ThirdPartyAuth maps from that code. Both log
                // the current user name with method "email".
                if (0 == resultCode) {
                    Map<String, String> map = new HashMap<>();
                    map.put("c", Account.getInstance().getUserName());
                    map.put("m", "email");
                    map.put("msg", "");
                    TechEventTracker.info("login", "login_success", map);
                    showTipRes(R.string.login_mail_send_succ);
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("c", Account.getInstance().getUserName());
                    map.put("m", "email");
                    map.put("msg", "");
                    TechEventTracker.error("login", "login_failure", map);
                    String errorTip = ThirdPartyAuth.getLoginErrorMessage(null, resultCode);
                    showTip(errorTip);
                }
            }
        });
    }

    private void handleRequestError() {
        if (!isLoginActivityAlive()) {
            return;
        }
        // The error tip is posted through the application's handler rather than through the
        // current activity.
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                showTipRes(R.string.login_mail_request_error);
            }
        });
    }

    public static class ForgetPwdRequestCallback implements EmailCheckCallback {

        /**
         * Weak, so a pending request does not keep a closed fragment in memory; once the reference
         * is cleared or collected, every callback does nothing.
         */
        public WeakReference<LoginMailForgetPwdFragment> fragmentRef;

        public ForgetPwdRequestCallback(LoginMailForgetPwdFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        public void release() {
            fragmentRef.clear();
        }

        @Override
        public void onStart() {
            LoginMailForgetPwdFragment f = fragmentRef.get();
            if (f != null) {
                APP.showProgressDialog(APP.getString(R.string.progressing));
            }
        }

        @Override
        public void onComplete(boolean success, int resultCode) {
            LoginMailForgetPwdFragment f = fragmentRef.get();
            // The success flag is not read; only resultCode decides the outcome.
            if (f != null) {
                APP.hideProgressDialog();
                dispatchSendResult(f, resultCode);
            }
        }

        @Override
        public void onCancel() {
            // A cancelled request is shown as a request error.
            LoginMailForgetPwdFragment f = fragmentRef.get();
            if (f != null) {
                APP.hideProgressDialog();
                dispatchRequestError(f);
            }
        }
    }

    public static LoginMailForgetPwdFragment newInstance() {
        LoginMailForgetPwdFragment fragment = new LoginMailForgetPwdFragment();
        return fragment;
    }

    /**
     * Forwards to the private handlers from the static callback.
     */
    public static void dispatchSendResult(LoginMailForgetPwdFragment f, int resultCode) {
        f.handleSendResult(resultCode);
    }

    public static void dispatchRequestError(LoginMailForgetPwdFragment f) {
        f.handleRequestError();
    }

    @Override
    public String getPageName() {
        return TAG;
    }

}
