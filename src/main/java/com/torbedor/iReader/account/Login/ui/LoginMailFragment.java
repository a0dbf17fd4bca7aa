/*
 * Shows an email and password login form, checks the input and starts a LoginController sign-in.
 * initViews binds the widgets and routes every click through one handler. It also attaches one
 * TextWatcher to both fields and queues a one-time layout pass that positions bottomView. A login
 * click sends the trimmed values to loginWithEmail, which builds the controller on first use and
 * gives it loginCallback and a MergeAccountChangeListener that holds this fragment. When that
 * listener sees the user decline an account switch, it sets mergeCancelled, and that flag changes
 * which error tip a later failure shows.
 */
package com.torbedor.iReader.account.Login.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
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
import com.torbedor.iReader.ui.extension.view.FixedAutoCompleteTextView;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.read.R;

import app.account.AccountChangeListener;
import app.account.LoginController;
import app.account.LoginListener;
import app.account.LoginType;

import account.EmailSuggestAdapter;

import java.util.HashMap;
import java.util.Map;

import app.util.StringUtils;

import app.login.error.ThirdPartyAuth;

import app.statistic.TechEventTracker;

/**
 * Description:邮箱登录
 * Project:iReader
 */
public class LoginMailFragment extends LoginMailBaseFragment implements View.OnClickListener {
    public static final String TAG = "LoginMailFragment";

    public FixedAutoCompleteTextView accountInput;
    public EditText pwdInput;
    public Button loginButton;
    public TextView forgetPwdView;
    public TextView registerView;

    public ImageView clearButton;
    public ImageView showPwdButton;

    /**
     * True while the password shows as plain text; only the showPwdButton click flips it, so it
     * starts false to match the masked field.
     */
    public boolean pwdVisible = false;
    /**
     * Stays null until the first login attempt that passes validation and the network check, which
     * is why onDetach checks it before clearing listeners.
     */
    public LoginController loginManager;

    public ZYShadowLinearLayout shadowLayout;


    /**
     * Creates the fragment with no arguments set.
     */
    public static LoginMailFragment newInstance() {
        LoginMailFragment container = new LoginMailFragment();
        return container;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        titleBar.setTitle(R.string.login_mail_title);

        shadowLayout = view.findViewById(R.id.login_mail_shadow_layout);
        accountInput = view.findViewById(R.id.login_mail_account);
        pwdInput = view.findViewById(R.id.login_mail_pwd);
        loginButton = view.findViewById(R.id.login_mail_login);
        forgetPwdView = view.findViewById(R.id.login_mail_forget_pwd);
        registerView = view.findViewById(R.id.login_mail_register);
        clearButton = view.findViewById(R.id.login_mail_account_clear);
        showPwdButton = view.findViewById(R.id.login_mail_pwd_show);

        // Waits for the first global layout so bottomView and forgetPwdView have real heights and
        // window positions when adjustBottomLayout reads them; the listener removes itself, so
        // this runs once per initViews.
        bottomView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                onLayoutReady(LoginMailFragment.this);
                bottomView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        EmailSuggestAdapter.attach(accountInput);

        loginButton.setOnClickListener(this);
        forgetPwdView.setOnClickListener(this);
        registerView.setOnClickListener(this);
        showPwdButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        // A tap on the background reaches this handler and hides the keyboard for both fields.
        rootView.setOnClickListener(this);

        // Both fields share one watcher that rechecks both fields on every edit, so typing in
        // either one updates the button and both icons.
        accountInput.addTextChangedListener(inputWatcher);
        pwdInput.addTextChangedListener(inputWatcher);
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_mail_layout;
    }

    /**
     * On phones, sets bottomView's top margin so that the view ends marginBottom pixels above the
     * bottom of the display; tablets keep the fixed dimension. Returns early if called before the
     * views are bound.
     */
    private void adjustBottomLayout() {
        if (forgetPwdView == null || bottomView == null) {
            return;
        }

        int marginTop = APP.getResources().getDimensionPixelOffset(R.dimen.login_bottom_text_margin_top);
        int marginBottom = APP.getResources().getDimensionPixelOffset(R.dimen.login_bottom_text_margin_bottom);

        if (!APP.isTablet()) {
            DisplayMetrics dm = APP.getDisplayMetrics(getContext());
            int[] point = new int[2];
            forgetPwdView.getLocationInWindow(point);
            // Example: heightPixels 1920, bottomView height 100, forgetPwdView top at 1200 and
            // height 60, marginBottom 40, gives 1920 - 100 - 1260 - 40 = 520; a negative result is
            // applied unchanged.
            marginTop = dm.heightPixels - bottomView.getHeight() - (point[1] + forgetPwdView.getHeight()) - marginBottom;
        }

        // The cast requires bottomView's parent to be a LinearLayout. New params get centred
        // gravity and both margins; existing params only get a new top margin and keep their
        // bottom margin and gravity.
        LinearLayout.LayoutParams fp = (LinearLayout.LayoutParams) bottomView.getLayoutParams();
        if (fp == null) {
            fp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            fp.gravity = Gravity.CENTER_HORIZONTAL;
            fp.bottomMargin = marginBottom;
            fp.topMargin = marginTop;
        } else {
            fp.topMargin = marginTop;
        }
        bottomView.setLayoutParams(fp);
    }


    @Override
    public void onClick(View view) {
        // Compares the clicked view by identity against each bound widget; a view that matches
        // none is ignored.
        if (view == showPwdButton) {
            if (pwdVisible) {
                showPwdButton.setImageResource(R.drawable.login_show_pwd);
                pwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                showPwdButton.setImageResource(R.drawable.login_hide_pwd);
                pwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            // Changing the transformation method can move the cursor, so it is put back at the end
            // of the text.
            pwdInput.setSelection(pwdInput.getText().toString().length());
            // The flag flips only after the branch above, so that branch acts on the state from
            // before the click.
            pwdVisible = !pwdVisible;
        } else if (view == clearButton) {
            accountInput.setText("");
        } else if (view == loginButton) {
            // Spaces at the start or end of the password are trimmed before it is sent, as they
            // are for the email.
            loginWithEmail(accountInput.getText().toString().trim(), pwdInput.getText().toString().trim());
            BEvent.gaEvent("LoginMailActivity", "c-mail-ok", null, null);
        } else if (view == forgetPwdView) {
            Bundle bundle = new Bundle();
            // The same LoginMailRegFragment serves both flows; launchType 2 marks the
            // forgot-password path and 1 the register path.
            bundle.putInt("launchType", 2);
            openFragment(LoginMailRegFragment.newInstance(), bundle);
            BEvent.gaEvent("LoginMailActivity", "c-for-mail", null, null);
        } else if (view == registerView) {
            // If a fragment tagged LoginMailRegFragment is already in the manager, going back
            // returns to it instead of stacking a second copy.
            if (getFragmentManager() != null && getFragmentManager().findFragmentByTag("LoginMailRegFragment") != null) {
                goBack();
            } else {
                Map<String, String> map = new HashMap<>();
                map.put("c", Account.getInstance().getUserName());
                TechEventTracker.info(TechEventTracker.EventCategory.LOGIN.name(), "r_start_auto_register", map);
                Bundle bundle = new Bundle();
                bundle.putInt("launchType", 1);
                openFragment(LoginMailRegFragment.newInstance(), bundle);
                BEvent.gaEvent("LoginMailActivity", "c-reg-mail", null, null);
            }
        } else if (view == rootView) {
            hideKeyboard(accountInput, pwdInput);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Screen height changes on rotation, so the bottom margin is worked out again and the
        // shadow is redrawn to the new bounds.
        adjustBottomLayout();

        if (shadowLayout != null) {
            shadowLayout.updateShadowBounds();
        }
    }

    @Override
    public void onDetach() {
        // Removes the controller's listeners so a late result or account change does not reach the
        // detached fragment, then drops the field references.
        super.onDetach();
        if (loginManager != null) {
            loginManager.setListener(null);
            loginManager.setChangeListener(null);
        }
        inputWatcher = null;
        accountChangeListener = null;
        loginCallback = null;
    }

    private void loginWithEmail(String username, String password) {
        // The "empty" tip appears only when both fields are empty. An empty username with a
        // password fails isEmail and gets the "not valid" tip. inputWatcher disables the button
        // unless both fields have text.
        if (TextUtils.isEmpty(username) && TextUtils.isEmpty(password)) {
            showTip(APP.getString(R.string.login_mail_account_is_null));
            return;
        } else if (!StringUtils.isEmail(username)) {
            showTip(APP.getString(R.string.login_mail_account_not_vaild));
            return;
        }

        // without a network only a tip is shown and the login attempt stops here
        if (DeviceInfor.getNetType(APP.getAppContext()) == -1) {
            showTip(APP.getString(R.string.login_network_invalid));
            return;
        }

        // Removes any earlier tip so it does not stay up while the new request runs.
        clearTip();

        hideKeyboard(accountInput, pwdInput);

        // The listeners are attached only when the controller is created; later attempts reuse the
        // same controller and listeners.
        if (loginManager == null) {
            loginManager = new LoginController();
            loginManager.setListener(loginCallback);
            loginManager.setChangeListener(accountChangeListener);
        }

        loginManager.login(LoginType.Email, username, password);
    }

    /**
     * Set to true through setMergeCancelled when the user declines the switch dialog; nothing in
     * this class sets it back to false, so it also affects later failures.
     */
    public boolean mergeCancelled = false;

    /**
     * onFinish shows the progress dialog and onResult hides it. onResult then posts the outcome to
     * the application handler, so tips and events run there.
     */
    public LoginListener loginCallback = new LoginListener() {
        @Override
        public void onFinish() {
            APP.showProgressDialog(getString(R.string.progressing));
        }

        @Override
        public void onResult(boolean success, int errno, String errMsg, boolean isMovedPwd, boolean isBind) {
            APP.hideProgressDialog();
            IreaderApplication.getInstance().getHandler().post(() -> {
                if (success) {
                    onBindEmailSuccess();
                    BEvent.gaEvent("LoginMailActivity", "login-mail-succ", null, null);
                } else {
                    // Maps errno to a message. An empty message gets the generic errno-30002 text
                    // unless a merge was declined; after a decline, the mapped message is shown
                    // even when it is empty.
                    String error = ThirdPartyAuth.getLoginErrorMessage(null, errno);
                    if (TextUtils.isEmpty(error) && !mergeCancelled) {
                        showTipRes(R.string.login_errno_30002);
                    } else {
                        showTip(error);
                    }
                    // The failure label joins "error" with the code, for example errno 5 gives
                    // "error5".
                    BEvent.gaEvent("LoginMailActivity", "login-mail-fail", "error" + errno, null);
                }
            });
        }
    };

    /**
     * Only afterTextChanged does any work; the other two callbacks are empty.
     */
    public TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Whitespace-only input counts as empty here, matching the trimming done before login.
            if (TextUtils.isEmpty(accountInput.getText().toString().trim()) || TextUtils.isEmpty(pwdInput.getText().toString().trim())) {
                loginButton.setEnabled(false);
            } else {
                loginButton.setEnabled(true);
            }

            if (!TextUtils.isEmpty(accountInput.getText().toString().trim())) {
                clearButton.setVisibility(View.VISIBLE);
            } else {
                clearButton.setVisibility(View.INVISIBLE);
            }

            if (!TextUtils.isEmpty(pwdInput.getText().toString().trim())) {
                showPwdButton.setVisibility(View.VISIBLE);
            } else {
                showPwdButton.setVisibility(View.INVISIBLE);
            }
        }
    };

    @Override
    public String getPageName() {
        return "LoginMailFragment";
    }

    @Override
    public String getTitle() {
        return null;
    }

    /**
     * Static entry point used by the one-time layout listener in initViews.
     */
    public static void onLayoutReady(LoginMailFragment activity) {
        activity.adjustBottomLayout();
    }

    /**
     * Returns the value it stores, so a caller can use the assignment inside an expression.
     */
    public static boolean setMergeCancelled(LoginMailFragment fragment, boolean cancelled) {
        fragment.mergeCancelled = cancelled;
        return cancelled;
    }

    /**
     * Built with this fragment when the fragment is constructed. The listener uses the fragment's
     * activity, handler and strings, and sets mergeCancelled on it.
     */
    public AccountChangeListener accountChangeListener = new MergeAccountChangeListener(this);

}
