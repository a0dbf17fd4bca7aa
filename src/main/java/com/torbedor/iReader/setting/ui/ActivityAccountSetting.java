/*
 * Shows the account-binding settings screen: a row each for phone, email and several third-party
 * platforms, plus a row for account cancellation. On create it asks the server for the current
 * bindings, parses them into boundPhone, boundEmail and boundPlatforms, and refreshes the rows on
 * the main handler so each unbound row offers an enabled bind button. Clicking an enabled row
 * starts that platform's flow: a phone dialog, an email or LINE activity for result, or, for
 * Facebook, Google and WeChat, startPlatformLogin plus the SDK login. SDK outcomes go to
 * ThirdPartyAuth keyed on loginPlatform, which must therefore be set before the SDK login starts.
 * bindListener receives bind outcomes and reloads the list on success.
 */
package com.torbedor.iReader.setting.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.login.DefaultAudience;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.tasks.Task;
import com.safedk.android.utils.Logger;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Line_ComponentCheckBox;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.Login.ui.LoginMailActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.SettingGroupLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.ActivityCancelAccount;
import com.torbedor.read.kt.viewmodel.CancelAccountViewModel;

import app.account.AuthorLoginHelper;
import app.account.BindingListener;
import app.account.LoginListener;
import app.account.PhoneBindDialog;
import app.account.ThirdPartyBinder;
import app.account.ThirdPartyBinder2;

import account.DecimalCounter;

import app.login.error.AccountStore;
import app.login.error.AuthResult;
import app.login.error.ThirdPartyAuth;
import app.login.error.WxApiFactory;

import app.statistic.TechEventTracker;

import app.util.StringUtils;

import app.util3.LanguageManager;

import com.facebook.FacebookSdk;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.HashMap;
import java.util.Map;

import jp.line.android.sdk.LineSdkContextManager;
import jp.line.android.sdk.login.LineAuthManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityAccountSetting extends FragmentActivityBase implements View.OnClickListener {
    /**
     * Used both as the screen name sent on every resume and as the category of every analytics
     * event fired here.
     */
    public static final String TAG = "ActivityAccountSetting";

    /**
     * Request codes matched in onActivityResult to route each returned result to its handler.
     */
    public static final int REQUEST_GOOGLE_SIGN_IN = 1002;
    public static final int REQUEST_MAIL_LOGIN = 1001;
    public static final int REQUEST_LINE_LOGIN = 1003;
    public static final int REQUEST_CODE_OTHER = 1004;

    /**
     * Created at the end of initViews and passed with each error code to
     * ThirdPartyAuth.getLoginErrorMessage, so it must exist before any bind failure is reported.
     */
    public DecimalCounter bindHelper;
    public ZYTitleBar titleBar;

    public Line_ComponentCheckBox huaweiBindBox;
    public Line_ComponentCheckBox facebookBindBox;
    public Line_ComponentCheckBox googlePlusBindBox;
    public Line_ComponentCheckBox lineBindBox;
    public Line_ComponentCheckBox wechatBindBox;
    public Line_ComponentCheckBox mailBindBox;
    public Line_ComponentCheckBox phoneBindBox;
    public Line_ComponentCheckBox cancelAccountBox;

    /**
     * Created lazily on the first phone-row click and reused on later clicks; released and cleared
     * in onDestroy.
     */
    public PhoneBindDialog phoneLoginHelper;
    /**
     * Keyed by the server's platform tag; an entry's presence marks that platform as bound. It is
     * cleared on every parse, and a repeated tag in the list keeps the last item.
     */
    public HashMap<String, BindInfo> boundPlatforms = new HashMap<>();
    public String boundPhone; // Bound phone number
    public String boundEmail; // Bound email address
    /**
     * Set by startPlatformLogin before any SDK login, and read later by the cancel, error and
     * success notifications and by bindListener to label analytics.
     */
    public String loginPlatform; // Tag for current login platform, e.g. "weixin"
    /**
     * Recreated for each Facebook login; onActivityResult forwards every result to it while it is
     * non-null.
     */
    public CallbackManager callbackManager;
    /**
     * Built by initGoogleSignIn during initData, and rebuilt lazily in loginWithGoogle if it is
     * null.
     */
    public GoogleSignInClient googleSignInClient;

    /**
     * Enabling a row's right text means "not bound yet": handleBoxClick ignores clicks on rows
     * whose right text is disabled. Bound rows show the number, address or nickname instead of the
     * default label. Must run on the main thread since it touches views.
     */
    private void refreshBindViews() {
        // Phone
        if (!TextUtils.isEmpty(boundPhone)) {
            // optString yields an empty string for a missing key, so an absent phone falls to the
            // unbound branch below.
            phoneBindBox.setRightTextEnable(false);
            phoneBindBox.setText(boundPhone);
        } else {
            phoneBindBox.setRightTextEnable(true);
            phoneBindBox.setText(APP.getString(R.string.setting_account_phone));
        }

        // Email
        if (!TextUtils.isEmpty(boundEmail)) {
            mailBindBox.setRightTextEnable(false);
            mailBindBox.setText(boundEmail);
        } else {
            mailBindBox.setRightTextEnable(true);
            mailBindBox.setText(APP.getString(R.string.setting_account_mail));
        }

        // The server tags used as keys here must match those in parseBindList's input; an
        // unmatched tag leaves its row unbound.
        BindInfo huawei = boundPlatforms.get("huawei");
        refreshBindBox(huaweiBindBox, huawei, "huawei");
        BindInfo fb = boundPlatforms.get("facebook");
        refreshBindBox(facebookBindBox, fb, "facebook");
        BindInfo gp = boundPlatforms.get("google_plus");
        refreshBindBox(googlePlusBindBox, gp, "google_plus");
        BindInfo wx = boundPlatforms.get("weixin");
        refreshBindBox(wechatBindBox, wx, "weixin");
        BindInfo line = boundPlatforms.get("line");
        refreshBindBox(lineBindBox, line, "line");
    }

    /**
     * A null bindInfo means no server entry for platformTag, so the row gets its default title and
     * an enabled bind button.
     */
    private void refreshBindBox(Line_ComponentCheckBox bindBox, BindInfo bindInfo, String platformTag) {
        if (bindInfo != null) {
            bindBox.setRightTextEnable(false);
            bindBox.setText(bindInfo.nickname);
        } else {
            bindBox.setRightTextEnable(true);
            bindBox.setText(getPlatformTitle(platformTag));
        }
    }

    /**
     * Maps a platform tag to its default row label; any tag not listed returns an empty string.
     */
    private String getPlatformTitle(String platform) {
        if ("facebook".equals(platform)) {
            return APP.getString(R.string.setting_account_fb);
        } else if ("google_plus".equals(platform)) {
            return APP.getString(R.string.setting_account_gp);
        } else if ("weixin".equals(platform)) {
            return APP.getString(R.string.setting_account_wx);
        } else if ("line".equals(platform)) {
            return APP.getString(R.string.setting_account_line);
        } else if ("email".equals(platform)) {
            return APP.getString(R.string.setting_account_mail);
        } else if ("instagram".equals(platform)) {
            return APP.getString(R.string.setting_account_ins);
        } else if ("huawei".equals(platform)) {
            return APP.getString(R.string.setting_account_hw);
        }
        return "";
    }

    /**
     * Every row's right text starts disabled, so no bind click is acted on until the bind list
     * arrives and refreshBindViews enables the unbound rows.
     */
    private void initViews() {
        titleBar = findViewById(R.id.public_top);

        SettingGroupLinearLayout otherPlatform = findViewById(R.id.group_title_other_platform);
        phoneBindBox = findViewById(R.id.setting_account_phone_bind);
        huaweiBindBox = findViewById(R.id.setting_account_huawei_bind);
        facebookBindBox = findViewById(R.id.setting_account_fb_bind);
        googlePlusBindBox = findViewById(R.id.setting_account_gp_bind);
        wechatBindBox = findViewById(R.id.setting_account_wx_bind);
        lineBindBox = findViewById(R.id.setting_account_line_bind);
        // The LINE row is hidden whenever the detected app language begins with "en-".
        if (LanguageManager.detectAppLanguage().startsWith("en-")) {
            lineBindBox.setVisibility(View.GONE);
        }
        mailBindBox = findViewById(R.id.setting_account_mail_bind);
        // When third-party login is unavailable, the WeChat, email and LINE rows are all hidden.
        if (!APP.isThirdPartyLoginAvailable()) {
            wechatBindBox.setVisibility(View.GONE);
            mailBindBox.setVisibility(View.GONE);
            lineBindBox.setVisibility(View.GONE);
        }

        // 25 dp converted to pixels for the icon padding; the right button uses 50 dp width and a
        // 25 dp right margin.
        int dip25 = Util.dipToPixel(APP.getAppContext(), 25);

        titleBar.setTitleTextResource(R.string.setting_account_setting);
        otherPlatform.setGroupTitle(R.string.setting_account_other_platform_title);

        int rightWidth = Util.dipToPixel(APP.getAppContext(), 50);
        int rightRightMargin = Util.dipToPixel(APP.getAppContext(), 25);
        phoneBindBox.setRightTextWidth(rightWidth, rightRightMargin);
        phoneBindBox.setTextIdWithReset(R.string.setting_account_phone);
        phoneBindBox.setRightText(R.string.setting_account_status_bind);
        phoneBindBox.setRightTextBackground(R.drawable.bind_account_btn);
        phoneBindBox.setRightTextEnable(false);
        phoneBindBox.setIcon(R.drawable.bind_type_phone);
        phoneBindBox.setIconPaddingRight(dip25);

        // The Huawei row is hidden regardless of language or login availability, though
        // refreshBindViews still updates its content.
        huaweiBindBox.setVisibility(View.GONE);

        facebookBindBox.setRightTextWidth(rightWidth, rightRightMargin);
        facebookBindBox.setTextIdWithReset(R.string.setting_account_fb);
        facebookBindBox.setRightText(R.string.setting_account_status_bind);
        facebookBindBox.setRightTextBackground(R.drawable.bind_account_btn);
        facebookBindBox.setRightTextEnable(false);
        facebookBindBox.setIcon(R.drawable.bind_type_fb);
        facebookBindBox.setIconPaddingRight(dip25);

        googlePlusBindBox.setRightTextWidth(rightWidth, rightRightMargin);
        googlePlusBindBox.setTextIdWithReset(R.string.setting_account_gp);
        googlePlusBindBox.setRightText(R.string.setting_account_status_bind);
        googlePlusBindBox.setRightTextBackground(R.drawable.bind_account_btn);
        googlePlusBindBox.setRightTextEnable(false);
        googlePlusBindBox.setIcon(R.drawable.bind_type_gp);
        googlePlusBindBox.setIconPaddingRight(dip25);

        wechatBindBox.setRightTextWidth(rightWidth, rightRightMargin);
        wechatBindBox.setTextIdWithReset(R.string.setting_account_wx);
        wechatBindBox.setRightText(R.string.setting_account_status_bind);
        wechatBindBox.setRightTextBackground(R.drawable.bind_account_btn);
        wechatBindBox.setRightTextEnable(false);
        wechatBindBox.setIcon(R.drawable.bind_type_wx);
        wechatBindBox.setIconPaddingRight(dip25);

        lineBindBox.setRightTextWidth(rightWidth, rightRightMargin);
        lineBindBox.setTextIdWithReset(R.string.setting_account_line);
        lineBindBox.setRightText(R.string.setting_account_status_bind);
        lineBindBox.setRightTextBackground(R.drawable.bind_account_btn);
        lineBindBox.setRightTextEnable(false);
        lineBindBox.setIcon(R.drawable.bind_type_line);
        lineBindBox.setIconPaddingRight(dip25);

        mailBindBox.setRightTextWidth(rightWidth, rightRightMargin);
        mailBindBox.setTextIdWithReset(R.string.setting_account_mail);
        mailBindBox.setRightText(R.string.setting_account_status_bind);
        mailBindBox.setRightTextBackground(R.drawable.bind_account_btn);
        mailBindBox.setRightTextEnable(false);
        mailBindBox.setIcon(R.drawable.bind_type_mail);
        mailBindBox.setIconPaddingRight(dip25);

        phoneBindBox.setOnClickListener(this);
        huaweiBindBox.setOnClickListener(this);
        facebookBindBox.setOnClickListener(this);
        googlePlusBindBox.setOnClickListener(this);
        wechatBindBox.setOnClickListener(this);
        lineBindBox.setOnClickListener(this);
        mailBindBox.setOnClickListener(this);

        cancelAccountBox = findViewById(R.id.cancel_account_id);
        cancelAccountBox.setText(APP.getString(R.string.cancel_account));
        cancelAccountBox.setOnClickListener(this);

        // Created last, so any error message lookup made after initViews finds it set.
        bindHelper = new DecimalCounter();
    }

    /**
     * Starts the bind-list request and then logs out of the SDK sessions, so a later bind asks the
     * user afresh.
     */
    private void initData() {
        fetchBindList();
        logoutAll();
    }

    /**
     * Static accessors let the anonymous listeners and lambdas reach private state and methods of
     * the activity.
     */
    public static void reloadBindList(ActivityAccountSetting activity) {
        activity.fetchBindList();
    }

    public static DecimalCounter getBindHelper(ActivityAccountSetting activity) {
        return activity.bindHelper;
    }

    public static String getLoginPlatform(ActivityAccountSetting activity) {
        return activity.loginPlatform;
    }

    public static PhoneBindDialog getPhoneLoginHelper(ActivityAccountSetting activity) {
        return activity.phoneLoginHelper;
    }

    /**
     * Initializes the Facebook SDK only if it is not yet initialized, builds the Google client,
     * and logs out of LINE when its auth manager is available.
     */
    private void logoutAll() {
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(getApplicationContext());
        }
        initGoogleSignIn();
        LineAuthManager lineAuthManager = LineSdkContextManager.getSdkContext().getAuthManager();
        if (lineAuthManager != null) {
            lineAuthManager.logout();
        }
    }

    /**
     * Called right after startPlatformLogin("facebook"), so loginPlatform is already "facebook"
     * when the callbacks report.
     */
    private void loginWithFacebook() {
        final int netType = Device.getDeviceType(getApplicationContext());
        // A device type of -1 is handled as a network error: a toast is shown and no login starts.
        if (netType == -1) {
            APP.showToast(R.string.tip_net_error);
            return;
        }
        final LoginManager loginManager = LoginManager.getInstance();
        loginManager.goto__4();
        loginManager.setDefaultAudience(DefaultAudience.FRIENDS);
        loginManager.setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK);
        // A fresh callback manager per attempt; the callback registered on it receives the result
        // once onActivityResult forwards it.
        callbackManager = CallbackManager.Factory.create();
        FacebookCallback<LoginResult> callback = new FacebookCallback<LoginResult>() {
            @Override
            public void onCancel() {
                ActivityAccountSetting.onLoginCancel(ActivityAccountSetting.this);
            }

            @Override
            public void onError(FacebookException error) {
                ActivityAccountSetting.onLoginError(ActivityAccountSetting.this, error.getMessage());
            }

            @Override
            public void onSuccess(LoginResult result) {
                // A null result is dropped without notifying anyone, so the pending bind gets no
                // success or error.
                if (result == null) {
                    return;
                }
                AccessToken token = result.getAccessToken();
                AuthResult authResult = new AuthResult("facebook");
                authResult.token = token.boolean__3();
                authResult.url = token.return__3();
                // getTime() gives the date's value in milliseconds.
                authResult.timestamp = token.public__4().getTime();
                ActivityAccountSetting.saveLoginInfo(ActivityAccountSetting.this, authResult);
            }
        };
        loginManager.registerCallback(callbackManager, callback);
        loginManager.import__8(this, null);
    }

    /**
     * The progress dialog shown here is hidden in onActivityResult, or right away if the sign-out
     * task fails.
     */
    private void loginWithGoogle() {
        APP.showProgressDialog(getString(R.string.dealing_tip));
        if (googleSignInClient == null) {
            initGoogleSignIn();
        }
        try {
            // Signs out of the previous Google session before launching the sign-in intent; if
            // signOut throws, the intent is launched without signing out.
            Task<Void> task = googleSignInClient.signOut();
            task.addOnCompleteListener(t -> {
                if (t.isSuccessful()) {
                    startActivityForResultSafe(this, googleSignInClient.getSignInIntent(), REQUEST_GOOGLE_SIGN_IN);
                } else {
                    APP.hideProgressDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            startActivityForResultSafe(this, googleSignInClient.getSignInIntent(), REQUEST_GOOGLE_SIGN_IN);
        }
    }

    public static void onLoginCancel(ActivityAccountSetting activity) {
        activity.cancelPendingLogin();
    }

    /**
     * Reports the cancel for whatever platform loginPlatform currently holds.
     */
    private void cancelPendingLogin() {
        ThirdPartyAuth.notifyCancel(loginPlatform);
    }

    public static void onLoginError(ActivityAccountSetting activity, String errorMessage) {
        activity.reportLoginError(errorMessage);
    }

    private void reportLoginError(String errorMessage) {
        ThirdPartyAuth.notifyError(loginPlatform, errorMessage);
    }

    /**
     * Success path for Facebook; both it and bindThirdPartyAccount end in saveBindInfo.
     */
    public static void saveLoginInfo(ActivityAccountSetting activity, AuthResult authResult) {
        activity.saveBindInfo(authResult);
    }

    /**
     * Requests an ID token for the client id in the google_sign_in_id string resource, plus the
     * user's email; onActivityResult reads the ID token back from the account.
     */
    private void initGoogleSignIn() {
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(APP.getString(R.string.google_sign_in_id))
                .requestEmail().build();
        googleSignInClient = GoogleSignIn.getClient(this, options);
    }

    /**
     * Needs WeChat installed and its API supported; otherwise, or when sendReq returns false, it
     * reports an empty error for loginPlatform and shows the not-installed toast.
     */
    private void loginWithWechat() {
        String appId = ThirdPartyAuth.getAppId(getApplicationContext(), "weixin");
        IWXAPI api = WXAPIFactory.createWXAPI(getApplicationContext(), appId);
        if (WxApiFactory.isWxInstalled(this, api) && WxApiFactory.isShareApiSupported(this, api)) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_message,snsapi_userinfo,snsapi_friend";
            req.state = "SAMPLE_APP";
            boolean sent = api.sendReq(req);
            APP.hideProgressDialog();
            // A sent request ends here with only the dialog hidden; the auth response is not
            // handled in this class.
            if (sent) return;
        }
        reportLoginError("");
        APP.hideProgressDialog();
        APP.showToast(R.string.weixin_not_install_or_support);
    }

    /**
     * The request is started first and the progress dialog shown after; the callback hides it for
     * codes 0 and 5, and other codes are not handled.
     */
    private void fetchBindList() {
        String url = "https://api.bookapp.example/user/bind/list";
        RequestUtil.onGetData(true, false, url, (success, code, body) -> {
            if (code == 0) {
                APP.hideProgressDialog();
            } else if (code == 5) {
                // Code 5 carries the response body with the bind list
                APP.hideProgressDialog();
                if (body == null) return;
                // The body is cast to String, so the callback must deliver the raw JSON text for
                // code 5.
                String json = (String) body;
                parseBindList(json);
                // Parsing runs on the callback's thread; only the view refresh is posted to the
                // main handler.
                IreaderApplication.getInstance().getHandler().post(this::refreshBindViews);
            }
        });
        APP.showProgressDialog(getString(R.string.dealing_tip));
    }

    /**
     * Example:
     * {"code":0,"body":{"phone":"","email":"","bind_list":[{"platform":"line","nick":"reader1"}]}}
     * leaves only "line" in the map, so the LINE row shows reader1 with its button disabled while
     * phone, email and the other rows stay bindable.
     */
    private void parseBindList(String json) {
        try {
            // Cleared before parsing so a binding the server no longer lists disappears; a parse
            // failure leaves the map empty or partly filled.
            boundPlatforms.clear();
            JSONObject jsonObject = new JSONObject(json);
            int errorCode = jsonObject.optInt("code");
            // A non-zero code or a missing body leaves boundPhone and boundEmail at their previous
            // values.
            if (errorCode == 0) {
                JSONObject body = jsonObject.optJSONObject("body");
                if (body != null) {
                    boundPhone = body.optString("phone");
                    boundEmail = body.optString("email");

                    JSONArray list = body.optJSONArray("bind_list");
                    if (list != null) {
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject item = list.getJSONObject(i);
                            // A missing platform key yields an empty tag, which no row looks up.
                            String platform = item.optString("platform");
                            String nickname = item.optString("nick");
                            BindInfo info = new BindInfo();
                            info.platform = platform;
                            info.nickname = nickname;
                            boundPlatforms.put(platform, info);
                        }
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bind callbacks may arrive off the main thread, so each one posts its UI work to the
     * application handler.
     */
    public BindingListener bindListener = new BindingListener() {

        @Override
        public void onBundStart() {
            IreaderApplication.getInstance().getHandler().post(() -> ActivityAccountSetting.this.showProgressDialog(getString(R.string.progressing)));
        }

        // On success the bind list is reloaded so the new binding's row turns disabled and shows
        // the nickname.
        @Override
        public void onBundComplete(boolean success, int errorCode) {
            IreaderApplication.getInstance().getHandler().post(() -> {
                ActivityAccountSetting.this.hideProgressDialog();
                if (success) {
                    APP.showToast(R.string.bind_status_success);
                    // reload bind list
                    reloadBindList(ActivityAccountSetting.this);
                    Map<String, String> data = new HashMap<>();
                    // Tracking data: "c" is the user name, "m" the platform label and "msg" the
                    // message, empty on success.
                    data.put("c", Account.getInstance().getUserName());
                    if ("weixin".equals(loginPlatform)) {
                        data.put("m", "wechat");
                        BEvent.gaEvent(ActivityAccountSetting.TAG, "add_logindone", "add_logindone_Wechat", null);
                    } else if ("facebook".equals(loginPlatform)) {
                        data.put("m", "facebook");
                        BEvent.gaEvent(ActivityAccountSetting.TAG, "add_logindone", "add_logindone_FB", null);
                    } else if ("google_plus".equals(loginPlatform)) {
                        data.put("m", "google");
                        BEvent.gaEvent(ActivityAccountSetting.TAG, "add_logindone", "add_logindone_G+", null);
                    } else if ("line".equals(loginPlatform)) {
                        data.put("m", "line");
                        BEvent.gaEvent(ActivityAccountSetting.TAG, "add_logindone", "add_logindone_Line", null);
                    }
                    data.put("msg", "");
                    TechEventTracker.info("login", "login_success", data);
                } else {
                    APP.showToast(APP.getString(R.string.bind_status_fail) + ", " + ThirdPartyAuth.getLoginErrorMessage(bindHelper, errorCode));
                    Map<String, String> data = new HashMap<>();
                    data.put("c", Account.getInstance().getUserName());
                    // Maps weixin to "wechat" and google_plus to "google"; any other tag, such as
                    // "line" or "facebook", is sent unchanged.
                    data.put("m", "weixin".equals(loginPlatform) ? "wechat" : "google_plus".equals(loginPlatform) ? "google" : loginPlatform);
                    data.put("msg", APP.getString(R.string.bind_status_fail) + ", " + ThirdPartyAuth.getLoginErrorMessage(bindHelper, errorCode));
                    TechEventTracker.error("login", "login_failure", data);
                }
            });
        }

        @Override
        public void onBundCancel() {
            IreaderApplication.getInstance().getHandler().post(() -> {
                ActivityAccountSetting.this.hideProgressDialog();
                APP.showToast(R.string.bind_action_cancel);
            });
        }
    };

    /**
     * The slide-right transition is applied after super.finish for the closing animation.
     */
    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The progress dialog is hidden for every returned result, whatever the request code.
        APP.hideProgressDialog();
        if (callbackManager != null) {
            // Forwarded for every request code; the Facebook manager acts only on results for its
            // own requests.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == REQUEST_GOOGLE_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            // A null or failed Google result returns without notifying, so no toast or error is
            // reported.
            if (result == null || !result.isSuccess()) return;
            GoogleSignInAccount acct = result.getSignInAccount();
            if (acct != null) {
                String idToken = acct.getIdToken();
                String accessToken = acct.getServerAuthCode();
                // The ID token goes in as token and the server auth code as url, with empty userId
                // and openId.
                bindThirdPartyAccount(idToken, accessToken, "", "", "google_plus");
            }
        } else if (requestCode == REQUEST_MAIL_LOGIN && resultCode == RESULT_OK) {
            // After a successful email bind the list is refetched 300 ms later on the activity's
            // handler.
            getHandler().postDelayed(this::fetchBindList, 300);
        } else if (requestCode == REQUEST_LINE_LOGIN) {
            // The LINE bridge reports through the isLoginSuccess extra; the resultCode is not
            // checked, and only a true value refetches.
            if (data == null) return;
            boolean isLoginSuccess = data.getBooleanExtra("isLoginSuccess", false);
            if (isLoginSuccess) {
                fetchBindList();
            }
        }
    }

    private void doNothing() {
    }

    @Override
    public void onClick(View v) {
        // While an account cancellation is pending, every row but the cancel row first shows the
        // reopen dialog, which carries handleBoxClick as its callback instead of calling it
        // directly.
        if (CancelAccountViewModel.Companion.hasPendingCancel() && v != cancelAccountBox) {
            CancelAccountViewModel.Companion.showCancelDialog(
                    this,
                    APP.getString(R.string.reopen_account),
                    APP.getString(R.string.the_account_is_under_review_tip_by_login),
                    APP.getString(R.string.reopen_account_btn_login),
                    null,
                    () -> handleBoxClick(v)
            );
        } else {
            handleBoxClick(v);
        }
    }

    @Override
    public void onCreate(Bundle arg0) {
        // Set before super.onCreate so the flag is already in place when the base class's onCreate
        // runs.
        mIsInitBaseStatusBar = true;
        super.onCreate(arg0);
        // The layout must be set before initViews looks up the rows, and initViews must run before
        // initData's refresh needs them.
        setContentView(R.layout.setting_account);
        initViews();
        initData();
    }

    /**
     * Sets loginPlatform before anything else so every later notification uses this platform. A
     * new binder per call is wired to bindListener before auth starts; the caller launches the SDK
     * login afterwards.
     */
    private void startPlatformLogin(String platform) {
        this.loginPlatform = platform;
        ThirdPartyBinder binder = new ThirdPartyBinder2();
        binder.setListener(bindListener);
        AuthorLoginHelper helper = new AuthorLoginHelper(binder);
        helper.startAuth(getApplicationContext(), platform);
    }

    /**
     * Releases the phone dialog and drops the SDK client references held by this activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        googleSignInClient = null;
        callbackManager = null;
        if (phoneLoginHelper != null) {
            phoneLoginHelper.release();
            phoneLoginHelper = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        BEvent.gaSendScreen(TAG);
    }

    /**
     * Each branch first checks the row's right text: a disabled button means already bound, and
     * the click is ignored.
     */
    private void handleBoxClick(View v) {
        Intent intent;
        if (v == phoneBindBox) {
            if (!phoneBindBox.isRightTextEnabled()) return;
            if (phoneLoginHelper == null) {
                phoneLoginHelper = PhoneBindDialog.newInstance(1);
            }
            // Re-initialized with a new listener on every click, so only the latest listener's
            // results reach this screen.
            phoneLoginHelper.init(ActivityAccountSetting.this, new LoginListener() {

                @Override
                public void onFinish() {
                    showProgressDialog(getString(R.string.progressing));
                }

                @Override
                public void onResult(boolean success, int errorCode, String errorMsg, boolean isExist, boolean isProvideVerificationCode) {
                    APP.hideProgressDialog();
                    if (success) {
                        // Released after success but the reference is kept, so a later click calls
                        // init on the same instance.
                        phoneLoginHelper.release();
                        APP.showToast(R.string.bind_status_success);
                        reloadBindList(ActivityAccountSetting.this);
                        BEvent.gaEvent(ActivityAccountSetting.TAG, "add_logindone", "add_logindone_Phone", null);
                        Map<String, String> data = new HashMap<>();
                        data.put("c", Account.getInstance().getUserName());
                        data.put("m", "phone");
                        data.put("msg", "");
                        TechEventTracker.info("login", "login_success", data);
                    } else {
                        String stateMsg = ThirdPartyAuth.getLoginErrorMessage(bindHelper, errorCode);
                        // Joins the fail text and stateMsg with no separator, unlike the ", " used
                        // for third-party binds.
                        String toast = TextUtils.isEmpty(stateMsg) ? APP.getString(R.string.bind_status_fail) : (APP.getString(R.string.bind_status_fail) + stateMsg);
                        Map<String, String> data = new HashMap<>();
                        data.put("c", Account.getInstance().getUserName());
                        data.put("m", "phone");
                        data.put("msg", toast);
                        TechEventTracker.error("login", "login_failure", data);
                        APP.showToast(toast);
                    }
                }
            });
            BEvent.gaEvent(ActivityAccountSetting.TAG, "add_login", "add_login_Phone", null);
        } else if (v == facebookBindBox) {
            if (!facebookBindBox.isRightTextEnabled()) return;
            startPlatformLogin("facebook");
            loginWithFacebook();
            BEvent.gaEvent(ActivityAccountSetting.TAG, "add_login", "add_login_FB", null);
        } else if (v == googlePlusBindBox) {
            if (!googlePlusBindBox.isRightTextEnabled()) return;
            startPlatformLogin("google_plus");
            loginWithGoogle();
            BEvent.gaEvent(ActivityAccountSetting.TAG, "add_login", "add_login_G+", null);
        } else if (v == wechatBindBox) {
            if (!wechatBindBox.isRightTextEnabled()) return;
            startPlatformLogin("weixin");
            loginWithWechat();
            BEvent.gaEvent(ActivityAccountSetting.TAG, "add_login", "add_login_Wechat", null);
        } else if (v == lineBindBox) {
            if (!lineBindBox.isRightTextEnabled()) return;
            // LINE goes through a bridge activity with no transition animation; its result comes
            // back under REQUEST_LINE_LOGIN.
            intent = new Intent(this, ActivityLineLoginBridge.class);
            startActivityForResultSafe(this, intent, REQUEST_LINE_LOGIN);
            Util.overridePendingTransition(this, 0, 0);
        } else if (v == mailBindBox) {
            if (!mailBindBox.isRightTextEnabled()) return;
            intent = new Intent(this, LoginMailActivity.class);
            // launchType 2 is what the email login activity receives for this binding flow.
            intent.putExtra("launchType", 2);
            startActivityForResultSafe(this, intent, REQUEST_MAIL_LOGIN);
            Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
        }  else if (v == cancelAccountBox) {
            // Without a pending cancellation the cancel screen opens; with one, a review notice is
            // shown with no callbacks.
            if (!CancelAccountViewModel.Companion.hasPendingCancel()) {
                ActivityCancelAccount.Companion.start(this);
            } else {
                CancelAccountViewModel.Companion.showCancelDialog(
                        this,
                        APP.getString(R.string.reopen_account),
                        APP.getString(R.string.the_account_is_under_review),
                        APP.getString(R.string.reopen_account_btn),
                        null,
                        null
                );
            }
        }
    }

    /**
     * If either value fails StringUtils.isNotNullLiteral, the dialog is hidden, an
     * authorization-failure toast is shown and nothing is saved.
     */
    private void bindThirdPartyAccount(String token, String url, String userId, String openId, String platform) {
        if (!StringUtils.isNotNullLiteral(token) || !StringUtils.isNotNullLiteral(url)) {
            APP.hideProgressDialog();
            APP.showToast(R.string.authorize_failure);
            return;
        }
        APP.runTask(() -> {
            try {
                AuthResult result = new AuthResult(platform);
                result.token = token;
                result.url = url;
                result.userId = userId;
                result.openId = openId;
                // Stored under loginPlatform, not the platform argument, so both must agree for
                // the binding to land under the right key.
                AccountStore.saveAuthResult(getApplicationContext(), loginPlatform, result);
                saveBindInfo(result);
            } catch (Exception e) {
                e.printStackTrace();
                APP.hideProgressDialog();
                APP.showToast(R.string.authorize_failure);
            }
        });
    }

    /**
     * Despite its name it stores nothing here; it hands the result to ThirdPartyAuth as a success
     * for loginPlatform.
     */
    private void saveBindInfo(AuthResult result) {
        ThirdPartyAuth.notifySuccess(loginPlatform, result);
    }

    /**
     * Logs a fixed line before launching; a null intent is ignored silently and nothing is
     * started.
     */
    public static void startActivityForResultSafe(FragmentActivityBase activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/ui/FragmentActivityBase;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * One server bind-list entry: the platform tag used as the map key and the nickname shown on
     * that platform's row.
     */
    public static class BindInfo {
        public String nickname;
        public String platform;

        public BindInfo() {}
    }
}
