/*
 * Runs a third-party authorization screen and reports a granted/denied outcome to AccountService
 * through a shared lock, flag and token cache. onCreate validates the caller's app id, package
 * name and signature extras, then either shows the account and app details at once or first sends
 * the user to LoginActivity. Showing the details starts a 3-second timeout and an authorization
 * request. Two independent bits must both be set before the flow succeeds: one comes from the
 * timeout or the submit button, the other from the authorization result. Back, the header's left
 * side, a failed login or bad input end the flow as not granted.
 */
package com.torbedor.iReader.account.Login.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.AccountService;
import com.torbedor.iReader.account.AuthToken;
import com.torbedor.iReader.account.LauncherByType;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.account.AuthCodeFetcher;
import app.account.AuthListener;
import app.account.TokenLogin;

import account.SideCallback;

/**
 * author activity to receive the authority request
 * <p>
 * request from third party
 */
public class AuthorActivity extends Activity {
    // extra
    public static final String EXTRA_APP_ID = "appId";
    public static final String EXTRA_PACKAGE_SIGN = "packageSign";
    public static final String EXTRA_PACKAGE_NAME = "packageName";
    public static final String EXTRA_SHOW_LOGIN = "showLogin";
    public static final String EXTRA_AUTH_FLAG = "authFlag";

    // package name
    public static final String TING_READER_PACKAGE = "com.torbedor.tingreader";

    public static final String EMPTY_VALUE = "";
    // timeout
    public static final int MSG_AUTH_TIMEOUT = 65536 * 3;
    public static final int TIMEOUT_MILLIS = 3000;

    /**
     * Status which, on a failed result after the details screen was shown, sends the user to
     * LoginActivity again instead of completing the flow.
     */
    public static final int AUTH_STATUS_BOUND = 6;
    // step flags
    public static final int STEP_TOKEN_READY = 1;
    public static final int STEP_ACCOUNT_READY = 2;
    public static final int STEP_COMPLETE = 3;

    /**
     * Bit 0 of authFlag selects the token-login request; any flag without that bit uses the
     * auth-code fetch instead.
     */
    public static final int FLAG_NONE = 0;
    public static final int FLAG_DIRECT_AUTH = 1;

    /**
     * Set once the details screen is filled in; a failed authorization result takes a different
     * branch depending on it.
     */
    public boolean hasAuthorized;

    public String appId;
    public String packageSign;
    public String packageName;

    public LoginViewHeader header;
    public ImageView appIconView;
    public ImageView avatarView;
    public ImageView ireaderIconView;

    public TextView appNameView;
    public TextView nickView;
    public Button submitButton;

    /**
     * Sets the first completion bit when the delayed timeout message arrives, so the flow can
     * finish without a button press.
     */
    public Handler timeoutHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_AUTH_TIMEOUT) {
                markStep(STEP_TOKEN_READY);
            }
        }

    };

    /**
     * Pressing submit sets the same bit as the timeout, which only ends the flow early if the
     * authorization result has already arrived.
     */
    public View.OnClickListener submitClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            markStep(STEP_TOKEN_READY);
        }
    };

    /**
     * Choosing the left side cancels the pending timeout and ends the flow as not granted.
     */
    public SideCallback headerListener = new SideCallback() {
        @Override
        public void onSideChosen(SideCallback.Side side) {
            if (side == SideCallback.Side.left) {
                timeoutHandler.removeMessages(MSG_AUTH_TIMEOUT);
                token.setStatus(-10);
                finishAuthFlow(false);
            }
        }
    };

    public AuthListener authListener = new AuthListener() {
        @Override
        public void onStart() {
        }

        @Override
        public void onAuthResult(boolean isSuccess, int status, AuthToken token, String msg) {
            if (isSuccess) {
                AuthorActivity.this.token = token;
                markStep(STEP_ACCOUNT_READY);
            } else {
                // Failed after the authorization screen was shown
                if (!isSuccess && hasAuthorized && -1 != Device.getDeviceType()) {
                    if (null != token && null != AuthorActivity.this.token) {
                        AuthorActivity.this.token.setStatus(token.getStatus());
                    }
                    if (null != token && (token.getStatus() == AUTH_STATUS_BOUND)) {
                        AuthorActivity.this.startLoginActivity();
                    } else {
                        markStep(STEP_ACCOUNT_READY);
                    }
                } else {
                    if (null != token && null != AuthorActivity.this.token) {
                        AuthorActivity.this.token.setStatus(token.getStatus());
                    }
                    markStep(STEP_ACCOUNT_READY);
                }
            }
        }
    };

    /**
     * Created fresh in onCreate and replaced by the token from a successful result; its status
     * carries the outcome code into finishAuthFlow.
     */
    public AuthToken token;

    /**
     * Accumulated step bits; only markStep changes it.
     */
    public int step;

    public int authFlag;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 28672 is the request code used by startLoginActivity; a successful login continues to
        // the details screen, while any other result ends the flow as not granted.
        if (requestCode == 28672) {
            if (resultCode == RESULT_OK) {
                showAuthorizedInfo();
            } else {
                token.setStatus(-12);
                finishAuthFlow(false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Cancels the timeout and reports the denial before the default back handling runs; an
        // IllegalStateException from that handling is printed and ignored.
        if (null != timeoutHandler) {
            timeoutHandler.removeMessages(MSG_AUTH_TIMEOUT);
        }
        if (null != token) {
            token.setStatus(-10);
        }
        finishAuthFlow(false);
        try {
            super.onBackPressed();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        authFlag = FLAG_NONE;

        appId = null;
        packageSign = null;
        packageName = null;
        token = new AuthToken();

        boolean showLogin = true;
        Intent intent = getIntent();
        if (null != intent) {
            appId = intent.getStringExtra(EXTRA_APP_ID);
            packageSign = intent.getStringExtra(EXTRA_PACKAGE_SIGN);
            packageName = intent.getStringExtra(EXTRA_PACKAGE_NAME);
            showLogin = intent.getBooleanExtra(EXTRA_SHOW_LOGIN, true);
            // When the flag extra is absent the token-login path is used; with no intent at all
            // authFlag stays FLAG_NONE.
            authFlag = intent.getIntExtra(EXTRA_AUTH_FLAG, FLAG_DIRECT_AUTH);
        }

        setContentView(R.layout.account_author);

        header = (LoginViewHeader) findViewById(R.id.account_main_header);

        appIconView = (ImageView) findViewById(R.id.icon_app);
        avatarView = (ImageView) findViewById(R.id.icon_avatar);
        ireaderIconView = (ImageView) findViewById(R.id.icon_ireader);
        appNameView = (TextView) findViewById(R.id.tex_author_app_name);
        nickView = (TextView) findViewById(R.id.tex_account_nick);

        submitButton = (Button) findViewById(R.id.btn_author_submit);

        // Any missing or empty extra ends the flow as not granted before a listener or timeout is
        // set up.
        if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(appId) || TextUtils.isEmpty(packageSign)) {
            token.setStatus(-104);
            finishAuthFlow(false);
        } else {
            header.setListener(headerListener);
            // The timeout starts here, before login, so it may already have set its bit by the
            // time authorization finishes.
            timeoutHandler.sendEmptyMessageDelayed(MSG_AUTH_TIMEOUT, TIMEOUT_MILLIS);

            // An existing account with a token skips login; otherwise login is shown only if the
            // caller allowed it.
            if (Account.getInstance().hasAccount() && Account.getInstance().hasToken()) {
                showAuthorizedInfo();
            } else {
                if (showLogin) {
                    startLoginActivity();
                } else {
                    token.setStatus(-11);
                    finishAuthFlow(false);
                }
            }
        }
    }

    /**
     * Opens login marked as launched for authorization; its result comes back through
     * onActivityResult with the same request code.
     */
    private void startLoginActivity() {
        // Login
        Intent intent = new Intent(AuthorActivity.this, LoginActivity.class);
        intent.putExtra("LauncherBy", LauncherByType.OpenAuthor);
        startActivityForResult(intent, 28672);
    }

    /**
     * Fills in the caller app's icon and label, the user's nickname and a 48x48 cached avatar,
     * then starts authorization; if the calling package cannot be found the flow ends as not
     * granted.
     */
    private void showAuthorizedInfo() {
        PackageInfo packageInfo = null;
        packageInfo = Util.getPackageInfoByPackageName(this, packageName);
        if (null != packageInfo && null != packageInfo.applicationInfo) {
            String avatar = Account.getInstance().getUserAvatar();
            String filePath = PATH.getCacheMd5Path(avatar);
            Bitmap avatarBm = VolleyLoader.getInstance().get(filePath, 48, 48);

            Drawable appIconDrawable = null;
            // If the icon or label cannot be loaded the error is ignored and those views keep
            // their previous content.
            try {
                appIconDrawable = packageInfo.applicationInfo.loadIcon(getPackageManager());
                appNameView.setText(packageInfo.applicationInfo.loadLabel(getPackageManager()));
            } catch (Exception e) {

            }
            ireaderIconView.setImageResource(R.drawable.icon);
            nickView.setText(Account.getInstance().getNickName());

            if (null != avatarBm) {
                avatarView.setImageBitmap(avatarBm);
            }

            if (null != appIconDrawable) {
                appIconView.setImageDrawable(appIconDrawable);
            }
            // The submit listener is attached only here, so the button does nothing until the
            // details are shown.
            submitButton.setOnClickListener(submitClickListener);
            hasAuthorized = true;

            authorize(appId, packageName, packageSign, authFlag);
        } else {
            token.setStatus(-104);
            finishAuthFlow(false);
        }
    }

    /**
     * Starts one of two requests, depending on bit 0 of flag; both end by setting
     * STEP_ACCOUNT_READY.
     */
    private void authorize(final String appId, final String packageName, final String packageSign, int flag) {
        if ((flag & FLAG_DIRECT_AUTH) == FLAG_DIRECT_AUTH) {

            TokenLogin tokenLogin = new TokenLogin();
            tokenLogin.login(appId, packageName, packageSign, authListener);

        } else if ((flag & FLAG_NONE) == FLAG_NONE) {
            // Because FLAG_NONE is zero, the else-if test always holds, so every flag without bit
            // 0 lands here; the code is fetched on a separate thread and stored with the account's
            // user name in the current token.
            Thread th = new Thread(new Runnable() {

                @Override
                public void run() {
                    AuthCodeFetcher fetcher = new AuthCodeFetcher();
                    String code = fetcher.fetchAuthCode(appId, packageName, packageSign);
                    token.setToken(code);
                    token.setUserId(Account.getInstance().getUserName());
                    markStep(STEP_ACCOUNT_READY);
                }

            }, "authCode");
            th.start();

        }
    }

    /**
     * Publishes the result under AccountService.authLock and wakes one waiting thread; a
     * successful token is cached under the caller's appId before the activity finishes.
     */
    private void finishAuthFlow(boolean result) {
        synchronized (AccountService.authLock) {
            AccountService.authGranted = result;
            AccountService.authLock.notify();
            if (result && null != token) {
                AccountService.tokenCache.put(appId, token);
            }
        }
        finish();
    }

    /**
     * Merges the given bit into step and finishes with a granted result once both bits are
     * present.
     */
    private void markStep(int check) {
        step = step | check;
        if ((step & STEP_COMPLETE) == STEP_COMPLETE) {
            finishAuthFlow(true);
        }
    }
}
