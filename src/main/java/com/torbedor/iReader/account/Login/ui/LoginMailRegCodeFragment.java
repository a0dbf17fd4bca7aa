/*
 * Drives the mail activation-code screen. onCreate reads the account, password and launch type
 * from the arguments, and initViews wires the views and then starts a first password request
 * through initCallbacks. Network results come back through three static callback classes that hold
 * the fragment weakly, so onDetach can cut them off by clearing their references; each callback
 * hops to the UI thread before touching views. The launch type picks the branch throughout: type 3
 * binds by code while other types log in by code. The already-activated button starts a separate
 * LoginController login whose listeners are field initializers, with account-switch prompts
 * handled by SwitchAccountListener.
 */
package com.torbedor.iReader.account.Login.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.read.R;

import app.account.AccountChangeListener;
import app.account.LoginController;
import app.account.LoginListener;
import app.account.LoginType;
import app.account.BindListener;

import app.login.error.ThirdPartyAuth;

import app.statistic.TechEventTracker;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 邮箱激活
 */
public class LoginMailRegCodeFragment extends LoginMailBaseFragment implements View.OnClickListener {
    /**
     * Returned both as the page name and as the fragment tag.
     */
    public static final String TAG = "LoginMailRegCodeFragment";

    @Override
    public String getPageName() {
        return TAG;
    }

    public LinearLayout contentLayout;
    public EditText codeInput;
    public Button confirmButton;
    public Button alreadyActiveButton;
    public TextView resendView;
    public TextView restartView, exitView;
    public ImageView clearButton;
    /**
     * Counts failed code submissions through onActiveMailSent and is reset to 0 in initCallbacks
     * each time the views are built.
     */
    public int sendCount;
    public String mailAccount, mailPassword;

    /**
     * Created lazily by requestEmailVerification and reused on later taps; onDetach strips its
     * listeners and drops it.
     */
    public LoginController mailLoginTask;
    /**
     * Weak callbacks for resending, for the first request and for code submission; created in
     * initCallbacks and released in onDetach.
     */
    public WeakResendCallback resendCallback;
    public WeakActiveCallback verifyCallback;
    public WeakProgressListener activeCallback;


    /**
     * Clears each callback's weak reference before dropping it, so a request still in flight finds
     * a null fragment and returns without touching views.
     */
    private void releaseCallbacks() {
        if (verifyCallback != null) {
            verifyCallback.clearFragment();
            verifyCallback = null;
        }

        if (resendCallback != null) {
            resendCallback.clearFragment();
            resendCallback = null;
        }

        if (activeCallback != null) {
            activeCallback.clearFragment();
            activeCallback = null;
        }

    }

    public static LoginMailRegCodeFragment newInstance() {
        LoginMailRegCodeFragment fragment = new LoginMailRegCodeFragment();
        return fragment;
    }

    public String getSubtitle() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_mail_register_code_layout;
    }

    public String getFragmentTag() {
        return TAG;
    }

    /**
     * Must run after the views are found, because verifyCallback.onStart disables resendView;
     * initViews calls it last, so the first request goes out each time the views are built.
     */
    private void initCallbacks() {
        sendCount = 0;
        resendCallback = new WeakResendCallback(this);
        verifyCallback = new WeakActiveCallback(this);
        activeCallback = new WeakProgressListener(this);
        startVerify();
    }

    private void startVerify() {
        // Type 1 sends the login action; every other type, including 3, sends bind.
        String action = type == 1 ? "login" : "bind";
        getLoginManager().loginWithPassword(mailAccount, mailPassword, action, verifyCallback);
    }

    /**
     * Example: input of only spaces trims to empty, so confirm stays disabled and the clear icon
     * is made invisible, which keeps its space in the layout.
     */
    private void checkButtonEnable() {
        String input = codeInput.getText().toString().trim();
        if (!TextUtils.isEmpty(input)) {
            confirmButton.setEnabled(true);
            clearButton.setVisibility(View.VISIBLE);
        } else {
            confirmButton.setEnabled(false);
            clearButton.setVisibility(View.INVISIBLE);
        }
    }

    private void onActiveMailSent() {
        sendCount++;
        // Uses ==, so after three failures the tip shows once; the fourth and later failures show
        // nothing from here.
        if (sendCount == 3) {
            showTip(APP.getString(R.string.login_mail_active_sended));
        }
    }

    /**
     * Posts through the application handler rather than the current activity, and re-enables
     * resend so the user can retry after a cancel or an unmapped error.
     */
    private void showRequestError() {
        if (!isLoginActivityAlive()) {
            return;
        }

        IreaderApplication.getInstance().getHandler().post(new Runnable() {

            @Override
            public void run() {
                resendView.setEnabled(true);
                showTipRes(R.string.login_mail_request_error);
            }
        });
    }

    private void showLoginError(final int errorCode) {
        if (!isLoginActivityAlive()) {
            return;
        }

        APP.getCurrActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // WeakResendCallback routes every onFail state here, and a state of 0 is treated
                // as a sent mail rather than an error.
                if (errorCode != 0) {
                    String message = ThirdPartyAuth.getLoginErrorMessage(null, errorCode);
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("c", Account.getInstance().getUserName());
                    params.put("m", "email");
                    params.put("msg", message);
                    TechEventTracker.error("login", "login_failure", params);
                    // When no message is mapped for the code, the unknown-error string is
                    // formatted with the number, e.g. code 5 fills its placeholder with 5.
                    showTip(TextUtils.isEmpty(message)
                            ? String.format(APP.getString(R.string.login_mail_unknow_error), errorCode) : message);
                } else {
                    showTipRes(R.string.login_mail_send_succ);
                }
            }
        });
    }

    /**
     * Receives the state from WeakActiveCallback.onFail: 0 shows the sent tip and any other value
     * the failure tip; resend is re-enabled in both cases after onStart disabled it.
     */
    private void onResendResult(final int state) {
        if (!isLoginActivityAlive()) {
            return;
        }

        APP.getCurrActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                resendView.setEnabled(true);
                if (state != 0) {
                    showTip(APP.getString(R.string.login_mail_active_send_fail));
                } else {
                    showTip(APP.getString(R.string.login_mail_active_send_succ));
                }
            }
        });
    }


    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        // Type 3 is the bind flow; every other type gets the registration title.
        if (type == 3) {
            titleBar.setTitle(R.string.account_mail_bind_title);
        } else {
            titleBar.setTitle(R.string.login_mail_reg_title);
        }

        codeInput = (EditText) rootView.findViewById(R.id.login_mail_reg_code);
        confirmButton = (Button) rootView.findViewById(R.id.login_mail_reg_code_confirm);
        alreadyActiveButton = (Button) rootView.findViewById(R.id.login_mail_reg_already_active);
        resendView = (TextView) rootView.findViewById(R.id.login_mail_reg_code_resend);
        restartView = (TextView) rootView.findViewById(R.id.login_mail_reg_code_restart);
        exitView = (TextView) rootView.findViewById(R.id.login_mail_reg_code_exit);
        clearButton = (ImageView) rootView.findViewById(R.id.login_mail_reg_code_clear);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.content_layout);

        // Type 3 has no exit option, so onClick never sees exitView for it.
        if (type == 3) {//绑定已有邮箱没有退出
            exitView.setVisibility(View.GONE);
        }

        confirmButton.setOnClickListener(this);
        alreadyActiveButton.setOnClickListener(this);
        resendView.setOnClickListener(this);
        restartView.setOnClickListener(this);
        exitView.setOnClickListener(this);
        clearButton.setOnClickListener(this);

        // Taps on the root or content area reach onClick, which only hides the keyboard.
        this.rootView.setOnClickListener(this);
        contentLayout.setOnClickListener(this);

        codeInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkButtonEnable();
            }
        });

        // Last, so every view the callbacks may touch is already found.
        initCallbacks();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mailAccount = bundle.getString("mailAccount");
            mailPassword = bundle.getString("mailPwd");
            // A missing key leaves type at 0; a type rejected by isValidType sends the user back.
            type = bundle.getInt("launchType", 0);
        }
        if (!isValidType()) {
            goBack();
        }
        // Runs even after the type check went back; an empty account or password shows a tip and
        // goes back.
        checkAccountInput();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Callbacks are released first so results arriving after detach are dropped, then the
        // controller and the fragment-bound listeners are unhooked so nothing pending refers to
        // this fragment.
        releaseCallbacks();
        if (mailLoginTask != null) {
            mailLoginTask.setListener(null);
            mailLoginTask.setAccountChangeListener(null);
            mailLoginTask = null;
        }
        progressListener = null;
        accountSwitchListener = null;
    }

    @Override
    public void onClick(View v) {

        if (v == clearButton) {
            codeInput.setText("");
        } else if (v == confirmButton) {
            // Not trimmed here, unlike checkButtonEnable, so surrounding spaces are sent as typed.
            String verifyCode = codeInput.getText().toString();
            hideKeyboard(codeInput);
            if (type == 3) {
                bindEmailCode(verifyCode);
            } else {
                registerEmailCode(verifyCode);
            }
            BEvent.gaEvent("LoginMailActivity", "c-mail-active", getTypeName(), null);
        } else if (v == alreadyActiveButton) {
            // Type 1 runs a full mail login to check activation; type 3 reports RESULT_OK to the
            // caller and closes; other types only log the event.
            if (type == 1) {
                requestEmailVerification(mailAccount, mailPassword);
            } else if (type == 3) {
                if (activity != null) {
                    activity.setResult(Activity.RESULT_OK);
                }
                finishActivity();
            }

            BEvent.gaEvent("LoginMailActivity", "c-mail-actived", getTypeName(), null);

        } else if (v == resendView) {
            resendCode();
            BEvent.gaEvent("LoginMailActivity", "c-mail-resend", getTypeName(), null);

        } else if (v == restartView) {
            // Type 1 returns to the registration fragment by its tag; type 3 clears the whole back
            // stack; other types only log.
            if (type == 1) {
                popBackStackTo("LoginMailRegFragment");
            } else if (type == 3) {
                popAllBackStack();
            }
            BEvent.gaEvent("LoginMailActivity", "c-mail-change", getTypeName(), null);

        } else if (v == exitView) {
            finishActivity();

            BEvent.gaEvent("LoginMailActivity", "c-mail-phone", getTypeName(), null);
        } else if (v == rootView || v == contentLayout) {
            hideKeyboard(codeInput);
        }
    }


    private void setResendEnabled(boolean enable) {
        resendView.setEnabled(enable);
    }

    private void bindEmailCode(String verifyCode) {
        if (!checkAccountInput()) {
            return;
        }

        // A network type of -1 stops the bind before any request, with a tip.
        if (DeviceInfor.getNetType(APP.getAppContext()) == -1) {
            showTip(APP.getString(R.string.cartoon_download_network_prompt));
            return;
        }

        clearTip();
        // The result arrives in WeakProgressListener.onResult, which forwards it to
        // onActiveResult.
        getLoginManager().requestEmailPcode(mailAccount, verifyCode, activeCallback);
    }

    private boolean checkAccountInput() {
        if (TextUtils.isEmpty(mailAccount) || TextUtils.isEmpty(mailPassword)) {
            showTipRes(R.string.login_mail_account_null_exit);
            goBack();
            return false;
        }
        return true;
    }

    private void registerEmailCode(String verifyCode) {
        if (!checkAccountInput()) {
            return;
        }

        if (DeviceInfor.getNetType(APP.getAppContext()) == -1) {
            showTip(APP.getString(R.string.cartoon_download_network_prompt));
            return;
        }

        clearTip();
        // Same path as binding but logs in by code; the result also ends in onActiveResult.
        getLoginManager().loginByEmailPcode(mailAccount, verifyCode, activeCallback);
    }

    private void resendCode() {
        if (!checkAccountInput()) {
            return;
        }

        if (DeviceInfor.getNetType(APP.getAppContext()) == -1) {
            showTip(APP.getString(R.string.login_network_invalid));
            return;
        }

        clearTip();
        String action = type == 1 ? "login" : "bind";
        // Repeats the startVerify request but with resendCallback, so its outcome goes to
        // showLoginError instead of onResendResult.
        getLoginManager().loginWithPassword(mailAccount, mailPassword, action, resendCallback);
    }

    /**
     * May run off the main thread; UI work is posted to the current activity, while the analytics
     * event at the end is sent at once from the calling thread for every type.
     */
    private void onActiveResult(final boolean success, final int errorCode) {
        if (!isLoginActivityAlive()) {
            return;
        }
        // Type 1 finishes through onBindEmailSuccess; other types open BindMailStatusFragment with
        // the mail address.
        if (type == 1) {
            APP.getCurrActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (success) {
                        onBindEmailSuccess();
                    } else {
                        String message = ThirdPartyAuth.getLoginErrorMessage(null, errorCode);
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("c", Account.getInstance().getUserName());
                        params.put("m", "email");
                        params.put("msg", message);
                        TechEventTracker.error("login", "login_failure", params);
                        // An empty mapped message falls back to the generic request error, which
                        // also re-enables resend; every failure is then counted by
                        // onActiveMailSent.
                        if (TextUtils.isEmpty(message)) {
                            showRequestError();
                        } else {
                            showTip(message);
                        }
                        onActiveMailSent();
                    }
                }
            });
        } else {
            APP.getCurrActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (success) {
                        Bundle bundle = new Bundle();
                        bundle.putString("mailAccount", mailAccount);
                        openFragment(BindMailStatusFragment.newInstance(), bundle);

                        // The returned message is discarded; the success event is logged with an
                        // empty message.
                        ThirdPartyAuth.getLoginErrorMessage(null, errorCode);
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("c", Account.getInstance().getUserName());
                        params.put("m", "email");
                        params.put("msg", "");
                        TechEventTracker.info("login", "login_success", params);
                    } else {
                        String message = ThirdPartyAuth.getLoginErrorMessage(null, errorCode);
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("c", Account.getInstance().getUserName());
                        params.put("m", "email");
                        params.put("msg", message);
                        TechEventTracker.error("login", "login_failure", params);
                        if (TextUtils.isEmpty(message)) {
                            showRequestError();
                        } else {
                            showTip(message);
                        }
                        onActiveMailSent();
                    }
                }
            });
        }

        if (success) {
            BEvent.gaEvent("LoginMailActivity", "mail-active_succ", getTypeName(), null);
        } else
            BEvent.gaEvent("LoginMailActivity", "mail-active_fail", getTypeName(), null);

    }


    private void requestEmailVerification(String mail, String password) {
        // Built once and reused, so repeated taps share one controller and the listeners attached
        // at creation.
        if (mailLoginTask == null) {
            mailLoginTask = new LoginController();
            mailLoginTask.setListener(progressListener);
            mailLoginTask.setAccountChangeListener(accountSwitchListener);
        }

        mailLoginTask.login(LoginType.Email, mail, password);
    }

    /**
     * Listener for the already-activated login: onFinish opens a progress dialog, and onResult
     * hides it before posting the outcome to the application handler.
     */
    public LoginListener progressListener = new LoginListener() {
        @Override
        public void onFinish() {
            APP.showProgressDialog(getString(R.string.progressing));
        }

        @Override
        public void onResult(final boolean success, final int errorCode, String message, boolean restored, boolean isLogFinished) {
            APP.hideProgressDialog();
            IreaderApplication.getInstance().getHandler().post(new Runnable() {

                @Override
                public void run() {
                    if (success) {
                        onBindEmailSuccess();
                        BEvent.gaEvent("LoginMailRegCodeFragment", "button_press", "click_maildone", null);
                    } else if (errorCode == 30001) {
                        showTipRes(R.string.login_not_active);
                    } else {
                        popAllBackStack();
                    }
                }
            });
        }

    };

    /**
     * A field initializer, so it exists before requestEmailVerification hands it to the
     * controller.
     */
    public AccountChangeListener accountSwitchListener = new SwitchAccountListener(this);

    /**
     * Handles the resend request: shows a progress dialog on start and sends every onFail state,
     * including 0, to showLoginError.
     */
    public static class WeakResendCallback implements BindListener {
        public WeakReference<LoginMailRegCodeFragment> fragmentRef;

        public WeakResendCallback(LoginMailRegCodeFragment fragment) {
            fragmentRef = new WeakReference<LoginMailRegCodeFragment>(fragment);
        }

        public void clearFragment() {
            fragmentRef.clear();
        }

        @Override
        public void onStart() {
            LoginMailRegCodeFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            APP.showProgressDialog(APP.getString(R.string.progressing));
        }

        @Override
        public void onCancel() {
            // The dialog is hidden before the null check, so it closes even after the fragment is
            // gone.
            APP.hideProgressDialog();
            LoginMailRegCodeFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            fragment.showRequestError();
        }

        @Override
        public void onFail(int state, String errorMsg) {
            APP.hideProgressDialog();
            LoginMailRegCodeFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            fragment.showLoginError(state);

        }

    }

    /**
     * Handles the first request from startVerify: on start it shows a sending tip and disables
     * resend until onResendResult or showRequestError enables it again.
     */
    public static class WeakActiveCallback implements BindListener {
        public WeakReference<LoginMailRegCodeFragment> fragmentRef;

        public WeakActiveCallback(LoginMailRegCodeFragment fragment) {
            fragmentRef = new WeakReference<LoginMailRegCodeFragment>(fragment);
        }

        public void clearFragment() {
            fragmentRef.clear();
        }

        @Override
        public void onStart() {
            LoginMailRegCodeFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            fragment.showTip(APP.getString(R.string.login_mail_active_sending));
            fragment.setResendEnabled(false);

        }

        @Override
        public void onCancel() {
            LoginMailRegCodeFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            fragment.showRequestError();
        }

        @Override
        public void onFail(int state, String errorMsg) {
            LoginMailRegCodeFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            fragment.onResendResult(state);
        }

    }

    /**
     * Handles code submission: onResult hides the dialog unconditionally, then forwards to
     * onActiveResult only while the fragment is still reachable.
     */
    public static class WeakProgressListener implements LoginListener {
        public WeakReference<LoginMailRegCodeFragment> fragmentRef;

        public WeakProgressListener(LoginMailRegCodeFragment fragment) {
            this.fragmentRef = new WeakReference<LoginMailRegCodeFragment>(fragment);
        }

        public void clearFragment() {
            fragmentRef.clear();
        }

        @Override
        public void onFinish() {
            LoginMailRegCodeFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            APP.showProgressDialog(APP.getString(R.string.progressing));
        }

        @Override
        public void onResult(boolean success, int errorCode, String errorMsg, boolean register, boolean bindBookFlag) {
            APP.hideProgressDialog();
            LoginMailRegCodeFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            fragment.onActiveResult(success, errorCode);
        }
    }

}
