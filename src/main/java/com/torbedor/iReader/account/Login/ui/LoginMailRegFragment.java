/*
 * Drives the email account-entry step, which is shared by three launch types read from the
 * "launchType" argument: types 1 and 3 collect an email and a password, and type 2 collects only
 * an email. A confirm click validates the input locally, then starts a login-manager request
 * through one of two static callback classes that hold the fragment weakly. Their completion
 * handlers move back to the UI thread and either show a tip or open the next fragment, passing the
 * account and type, plus the password for types 1 and 3. The callbacks are created in initViews
 * and released in onDetach, so a request that finishes later only dismisses the progress dialog.
 */
package com.torbedor.iReader.account.Login.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewStub;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.read.R;

import app.account.EmailCheckCallback;

import account.EmailSuggestAdapter;

import java.lang.ref.WeakReference;

import app.util.StringUtils;

import app.login.error.ThirdPartyAuth;

/**
 * 邮箱账号注册、找回密码、绑定邮箱的账号输入页
 */
public class LoginMailRegFragment extends LoginMailBaseFragment implements View.OnClickListener {

    public static final String TAG = "LoginMailRegFragment";

    @Override
    public String getPageName() {
        return TAG;
    }

    /**
     * Minimum trimmed password length for types 1 and 3; a trimmed "abc12" (5 characters) is
     * rejected with the length tip.
     */
    public static final int MIN_PWD_LENGTH = 6;
    
    public AutoCompleteTextView accountEdit;
    public Button confirmButton;
    public TextView goBackView;
    public ImageView accountClearView;
    public ImageView pwdShowView;
    /**
     * Tracks whether the password is shown as plain text; starts false to match the masked default
     * and flips on each toggle click.
     */
    public boolean pwdVisible = false;
    public EditText pwdEdit;
    /**
     * Holds the password row; it is inflated only when type is not 2, so for type 2 pwdEdit and
     * pwdShowView stay null.
     */
    public ViewStub pwdViewStub;
    
    /**
     * Trimmed email captured on a valid confirm click; both requests and navigateNext read it, so
     * it must be set before they run.
     */
    public String account;
    /**
     * Trimmed password, captured only for types other than 2; for type 2 it is never set and never
     * forwarded.
     */
    public String pwd;
    
    /**
     * Both callbacks are created in initViews and set to null in releaseCallbacks.
     */
    public SendCodeCallback sendCodeCallback;
    public AccountCheckCallback checkCallback;

    public static LoginMailRegFragment newInstance() {
        return new LoginMailRegFragment();
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Only a present bundle overrides type; when the key is absent the type becomes 0.
        final Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("launchType", 0);
        }
        
        if (!isValidType()) {
            goBack();
        }
    }

    public String getFragmentTag() {
        return TAG;
    }

    public String getHeaderTitle() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_mail_register_layout;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        
        accountEdit = (AutoCompleteTextView) view.findViewById(R.id.login_mail_register_account);
        confirmButton = (Button) view.findViewById(R.id.login_mail_register_confirm);
        goBackView = (TextView) view.findViewById(R.id.login_mail_register_goback);
        accountClearView = (ImageView) view.findViewById(R.id.login_mail_register_account_clear);
        pwdViewStub = (ViewStub) view.findViewById(R.id.reg_pwd_viewstub);
        
        EmailSuggestAdapter.attach(accountEdit);
        
        // Title follows the launch type; any other value leaves the title untouched here.
        if (type == 1) {
            titleBar.setTitle(R.string.login_mail_reg_title);
        } else if (type == 2) {
            titleBar.setTitle(R.string.login_mail_forget_pwd_title);
        } else if (type == 3) {
            titleBar.setTitle(R.string.account_mail_bind_title);
        }
        
        // 找回密码，不需要展示密码输入框
        if (type != 2) {
            // Inflating here is what makes pwdEdit exist for the confirm-click checks on every
            // type other than 2.
            setupPwdWatcher(view);
        }
        
        // 非注册流程，不需要展示返回按钮
        if (type != 1) {
            goBackView.setVisibility(View.GONE);
        }
        
        confirmButton.setOnClickListener(this);
        goBackView.setOnClickListener(this);
        accountClearView.setOnClickListener(this);
        // Taps on the empty background reach onClick and only hide the keyboard.
        rootView.setOnClickListener(this);
        
        accountEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 不需要实现
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 不需要实现
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables confirm and shows the clear icon once the trimmed text is non-empty, so
                // input of only spaces counts as empty; INVISIBLE keeps the icon's space so the
                // field does not shift.
                if (!TextUtils.isEmpty(accountEdit.getText().toString().trim())) {
                    confirmButton.setEnabled(true);
                    accountClearView.setVisibility(View.VISIBLE);
                } else {
                    confirmButton.setEnabled(false);
                    accountClearView.setVisibility(View.INVISIBLE);
                }
            }
        });
        
        // Each callback keeps only a weak reference to this fragment, so a pending request does
        // not hold it in memory.
        sendCodeCallback = new SendCodeCallback(this);
        checkCallback = new AccountCheckCallback(this);
    }

    private void setupPwdWatcher(View view) {
        // Inflating replaces the stub in the hierarchy, which is why the password views are looked
        // up on the passed view afterwards.
        pwdViewStub.inflate();
        pwdEdit = (EditText) view.findViewById(R.id.login_mail_register_pwd);
        pwdShowView = (ImageView) view.findViewById(R.id.login_mail_register_pwd_show);
        
        pwdShowView.setOnClickListener(this);
        pwdEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The toggle icon appears only for trimmed non-empty text; the password does not
                // gate the confirm button, and the click handler checks it instead.
                String pwd = pwdEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(pwd)) {
                    pwdShowView.setVisibility(View.VISIBLE);
                } else {
                    pwdShowView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }
    
    /** 请求账号验证码 */
    private void requestSendCode() {
        // Used for type 2; sendCodeCallback routes the result code to handleSendCodeError.
        getLoginManager().checkEmailRegistered(account, sendCodeCallback);
    }
    
    /** 请求账号验证 */
    private void requestAccountCheck() {
        // Used for types 1 and 3; checkCallback passes its success flag to handleAccountCheck as
        // the exists flag.
        getLoginManager().checkEmailSigned(account, checkCallback);
    }

    /**
     * Builds the next page's arguments: type 1 or 3 opens LoginMailRegCodeFragment with account,
     * type and password; type 2 opens LoginMailForgetPwdFragment with only account and type; any
     * other type opens nothing.
     */
    private void navigateNext() {
        Bundle bundle = new Bundle();
        bundle.putString("mailAccount", account); // 透传账号至下一个bundle
        bundle.putInt("launchType", type);
        
        final int targetType = type;
        if (targetType == 1
                || targetType == 3) {
            bundle.putString("mailPwd", pwd); // 透传密码至下一个bundle
            openFragment(LoginMailRegCodeFragment.newInstance(), bundle);
        } else if (targetType == 2) {
            openFragment(LoginMailForgetPwdFragment.newInstance(), bundle);
        }
    }
    
    @Override
    public void onClick(View v) {
        // 显示/隐藏密码
        if (v == pwdShowView) {
            // This is a separate if, not part of the chain below, and that chain cannot match
            // pwdShowView, so nothing else runs; for type 2 pwdShowView is null and v never equals
            // it.
            if (pwdVisible) {
                pwdShowView.setImageResource(R.drawable.login_show_pwd);
                // While masked (pwdVisible false), the else branch switches to
                // HideReturnsTransformationMethod so the characters show, and swaps the icon; the
                // flag flips afterwards, so it matches what is displayed.
                pwdEdit.setTransformationMethod(PasswordTransformationMethod
                        .getInstance());
            } else {
                pwdShowView.setImageResource(R.drawable.login_hide_pwd);
                pwdEdit.setTransformationMethod(HideReturnsTransformationMethod
                        .getInstance());
            }
            // Puts the cursor back at the end of the text after the switch.
            pwdEdit.setSelection(pwdEdit.getText().toString().length());

            pwdVisible = !pwdVisible;
        }
        
        // 账号清理
        if (v == accountClearView) {
            // Clearing fires the account watcher, which disables confirm and hides this icon.
            accountEdit.setText("");
        } else if (v == confirmButton) {
            // 账号检测
            account = accountEdit.getText().toString().trim();
            // Checks run in order: empty, email format, then, for types other than 2, empty
            // password, length and characters, then network; the first failure shows its tip and
            // returns, so no request is sent.
            if (TextUtils.isEmpty(account)) {
                showTip(APP.getString(R.string.login_mail_account_is_null));
                return;
            } else if (!StringUtils.isEmail(account)) {
                showTip(APP.getString(R.string.login_mail_account_not_vaild));
                return;
            }
            
            // 密码检测
            if (type != 2) {
                // pwdEdit exists here because the stub was inflated for every type other than 2.
                pwd = pwdEdit.getText().toString().trim();
                if (TextUtils.isEmpty(pwd)) {
                    showTip(APP.getString(R.string.login_mail_pwd_is_null));
                    return;
                } else if (pwd.length() < MIN_PWD_LENGTH) {
                    showTip(APP.getString(R.string.login_mail_pwd_len_not_valid));
                    return;
                } else if (!StringUtils.isAlphanumeric(pwd)) {
                    showTip(APP.getString(R.string.login_mail_pwd_char_not_valid));
                    return;
                }
            }
            
            // A net type of -1 stops the click with the network tip before any request is made.
            if (DeviceInfor.getNetType(APP.getAppContext()) == -1) {
                showTip(APP.getString(R.string.login_network_invalid));
                return;
            }
            
            // 发请求，启动账号检测
            clearTip();
            // Type 1 or 3 starts the account check and type 2 the send-code request; other types
            // send nothing, but the event below is still logged.
            hideKeyboard(accountEdit);
            
            final int targetType = type;
            if (targetType == 1
                    || targetType == 3) {
                // 检测账号是否已存在
                requestAccountCheck();
            } else if (targetType == 2) {
                // 请求验证码
                requestSendCode();
            }
            // Logged only after all checks pass, with getTypeName as the label.
            BEvent.gaEvent("LoginMailActivity", "c-mail-acc", getTypeName(), null);
        } else if (v == goBackView) {
            // 回到邮箱注册入口页
            if (getFragmentManager() == null || getFragmentManager().findFragmentByTag("LoginMailFragment") == null) {
                // Opens a fresh LoginMailFragment when no fragment manager is attached or no
                // fragment tagged "LoginMailFragment" exists; otherwise it calls goBack.
                openFragment(LoginMailFragment.newInstance(), null);
            } else {
                goBack();
            }
        } else if (v == rootView) {
            hideKeyboard(accountEdit);
        }
    }
    
    private void handleSendCodeError(final int errCode) {
        // Returns early when the login activity is gone; otherwise the result is handled on the
        // current activity's UI thread, whichever thread delivered the callback.
        if (!isLoginActivityAlive()) {
            return;
        }
        
        APP.getCurrActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Zero opens the next page; any other code shows the message that ThirdPartyAuth
                // maps it to.
                if (errCode == 0) {
                    // 验证码发送成功，进入下一页
                    navigateNext();
                } else {
                    // 验证码发送失败，提示原因
                    String msg = ThirdPartyAuth.getLoginErrorMessage(null, errCode);
                    // When no mapped message exists, the code is formatted into
                    // login_mail_unknow_error; for example, code 5 is inserted into that text.
                    showTip(TextUtils.isEmpty(msg) ? String.format(APP.getString(R.string.login_mail_unknow_error), errCode) : msg);
                }
            }
        });
    }
    
    private void handleAccountCheck(final boolean isExist) {
        if (!isLoginActivityAlive()) {
            return;
        }
        
        APP.getCurrActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // isExist is the check callback's success flag: false opens the next page, and
                // true keeps the user here with the account-exists tip.
                if (!isExist) {
                    // 账号不存在，进入下一页
                    navigateNext();
                } else {
                    // 账号已存在，提示用户更改邮箱账号
                    showTip(APP.getString(R.string.login_mail_account_exist));
                }
            }
        });
    }
    
    private void showNetworkError() {
        // Posts through the application handler rather than the current activity, and without the
        // activity-alive check that the other handlers use.
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            
            @Override
            public void run() {
                showTipRes(R.string.login_mail_request_error);
            }
        });
    }
    
    @Override
    public void onDetach() {
        super.onDetach();
        
        // Clears the weak references so any request finishing after detach only hides the progress
        // dialog.
        releaseCallbacks();
    }
    
    private void releaseCallbacks() {
        if (checkCallback != null) {
            checkCallback.clearRef();
            checkCallback = null;
        }
        
        if (sendCodeCallback != null) {
            sendCodeCallback.clearRef();
            sendCodeCallback = null;
        }
    }
    
    /**
     * Relays the account check to the fragment; the progress dialog is shown only while the
     * fragment is reachable, but it is hidden on every completion or cancel, even after the
     * fragment is gone.
     */
    public static class AccountCheckCallback implements EmailCheckCallback {

        public WeakReference<LoginMailRegFragment> fragmentRef;
        
        public AccountCheckCallback(LoginMailRegFragment fragment) {
            fragmentRef = new WeakReference<LoginMailRegFragment>(fragment);
        }
        
        public void clearRef() {
            // After this, get returns null, so completions stop reaching the fragment.
            fragmentRef.clear();
        }
        
        @Override
        public void onStart() {
            LoginMailRegFragment fragment = fragmentRef.get();
            if (fragment != null) {
                APP.showProgressDialog(APP.getString(R.string.progressing));
            }
        }
        
        @Override
        public void onComplete(boolean success, int errCode) {
            APP.hideProgressDialog();
            
            LoginMailRegFragment fragment = fragmentRef.get();
            if (fragment != null) {
                // success is forwarded as the exists flag; errCode is ignored on this path.
                fragment.handleAccountCheck(success);
            }
        }

        @Override
        public void onCancel() {
            APP.hideProgressDialog();
            
            LoginMailRegFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.showNetworkError();
            }
        }
    }
    
    /**
     * Same shape as AccountCheckCallback, but it forwards errCode instead of the success flag, so
     * only the code decides between navigating and showing an error.
     */
    public static class SendCodeCallback implements EmailCheckCallback {

        public WeakReference<LoginMailRegFragment> fragmentRef;
        
        public SendCodeCallback(LoginMailRegFragment fragment) {
            fragmentRef = new WeakReference<LoginMailRegFragment>(fragment);
        }
        
        public void clearRef() {
            fragmentRef.clear();
        }
        
        @Override
        public void onStart() {
            LoginMailRegFragment fragment = fragmentRef.get();
            if (fragment != null) {
                APP.showProgressDialog(APP.getString(R.string.progressing));
            }
        }

        @Override
        public void onComplete(boolean success, int errCode) {
            APP.hideProgressDialog();
            
            LoginMailRegFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.handleSendCodeError(errCode);
            }
        }

        @Override
        public void onCancel() {
            APP.hideProgressDialog();
            
            LoginMailRegFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.showNetworkError();
            }
        }
    }
}
