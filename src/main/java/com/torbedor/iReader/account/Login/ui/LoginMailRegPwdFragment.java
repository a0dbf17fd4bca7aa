/*
 * Password-entry step that is reached with an email in its "mailAccount" argument. On creation it
 * reads the account and the launch type, and it goes back right away when the type is invalid or
 * the account is empty. A watcher shows the visibility toggle and enables confirm once the trimmed
 * password reaches 6 characters. The confirm click checks the rules again and opens
 * LoginMailRegCodeFragment with account, password and type.
 */
package com.torbedor.iReader.account.Login.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import app.util.StringUtils;

/**
 * 邮箱账号注册，设置密码页
 */
public class LoginMailRegPwdFragment extends LoginMailBaseFragment implements
        View.OnClickListener {

    public static final String TAG = "LoginMailRegPwdFragment";
    
    /**
     * Email from the previous page; it is never edited here, only forwarded.
     */
    public String account;
    public String pwd;
    
    public EditText pwdEdit;
    public ImageView pwdShowView;
    /**
     * Whether the password is currently shown as plain text; flipped on each toggle click.
     */
    public boolean pwdVisible = false;
    public Button confirmButton;

    public static LoginMailRegPwdFragment newInstance() {
        return new LoginMailRegPwdFragment();
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    public String getHeaderTitle() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_mail_register_pwd_layout;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle bundle = getArguments();
        if (bundle != null) {
            account = bundle.getString("mailAccount");
            type = bundle.getInt("launchType", 0);
        }
        
        if (!isValidType()) {
            goBack();
        }
        
        // Runs after the type check, so an empty or missing account also sends the user back.
        checkAccountPresent();
    }
    
    @Override
    public void initViews(View view) {
        super.initViews(view);
        
        // Title follows the launch type; other values leave it untouched.
        if (type == 1) {
            titleBar.setTitle(R.string.login_mail_reg_title);
        } else if (type == 2) {
            titleBar.setTitle(R.string.login_mail_forget_pwd_title);
        } else if (type == 3) {
            titleBar.setTitle(R.string.account_mail_bind_title);
        }
        
        pwdEdit = (EditText) view
                .findViewById(R.id.login_mail_register_pwd);
        confirmButton = (Button) view
                .findViewById(R.id.login_mail_register_pwd_confirm);
        pwdShowView = (ImageView) view
                .findViewById(R.id.login_mail_register_pwd_show);
        
        confirmButton.setOnClickListener(this);
        pwdShowView.setOnClickListener(this);
        rootView.setOnClickListener(this);
        
        pwdEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String pwdStr = pwdEdit.getText().toString().trim();
                // GONE collapses the toggle when the trimmed text is empty, unlike the INVISIBLE
                // used on the account page.
                if (pwdStr.length() > 0) {
                    pwdShowView.setVisibility(View.VISIBLE);
                } else {
                    pwdShowView.setVisibility(View.GONE);
                }
                
                // Confirm enables at 6 trimmed characters; for example, "abc12 " trims to 5 and
                // stays disabled. This 6 and the one in the click check mirror MIN_PWD_LENGTH in
                // LoginMailRegFragment, so keep them equal.
                if (pwdStr.length() >= 6) {
                    confirmButton.setEnabled(true);
                } else {
                    confirmButton.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == pwdShowView) {
            // Masked text (pwdVisible false) switches to plain display and the hide icon; the flag
            // flips afterwards to match, and the cursor returns to the end.
            if (pwdVisible) {
                pwdShowView.setImageResource(R.drawable.login_show_pwd);
                pwdEdit.setTransformationMethod(PasswordTransformationMethod
                        .getInstance());
            } else {
                pwdShowView.setImageResource(R.drawable.login_hide_pwd);
                pwdEdit.setTransformationMethod(HideReturnsTransformationMethod
                        .getInstance());
            }
            pwdEdit.setSelection(pwdEdit.getText().toString().length());
            
            pwdVisible = !pwdVisible;
        } else if (v == confirmButton) {
            // 密码检测
            pwd = pwdEdit.getText().toString().trim();
            // Re-checks on click because the button state covers only length: empty, then under 6,
            // then isAlphanumeric, each stopping with its own tip.
            if (TextUtils.isEmpty(pwd)) {
                showTip(APP.getString(R.string.login_mail_pwd_is_null));
                return;
            } else if (pwd.length() < 6) {
                showTip(APP.getString(R.string.login_mail_pwd_len_not_valid));
                return;
            } else if (!StringUtils.isAlphanumeric(pwd)) {
                showTip(APP.getString(R.string.login_mail_pwd_char_not_valid));
                return;
            }
            
            hideKeyboard(pwdEdit);
            Bundle bundle = new Bundle();
            // The password is forwarded trimmed, as it was validated.
            bundle.putString("mailAccount", account); // 透传账号至下一个bundle
            bundle.putString("mailPwd", pwd); // 透传密码至下一个bundle
            bundle.putInt("launchType", type); // 透传邮箱账号类型至下一个bundle
            openFragment(LoginMailRegCodeFragment.newInstance(), bundle);
            
            BEvent.gaEvent("LoginMailActivity", "c-mail-pwd", getTypeName(), null);
        } else if (v == rootView) {
            hideKeyboard(pwdEdit);
        }
    }
    
    /**
     * Returns false after calling goBack when the account is null or empty.
     */
    private boolean checkAccountPresent() {
        if (TextUtils.isEmpty(account)) {
            // 异常情况，直接返回，回退至前一级页面
            goBack();
            return false;
        }
        return true;
    }
}
