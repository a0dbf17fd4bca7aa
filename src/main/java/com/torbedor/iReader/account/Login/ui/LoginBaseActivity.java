/*
 * Base screen for logging in; subclasses supply the views through initViews. onCreate reads the
 * launch data and launcher type from the intent, signs out earlier third-party sessions and
 * registers a local exit broadcast. The login routes are phone, WeChat, Google, LINE, Facebook and
 * a generic platform binder. The SDK routes turn their tokens into an AuthResult, save it with
 * AccountStore under tag, and report it to ThirdPartyAuth. The phone and platform routes share
 * accountChangeListener, so account merges go through its blocking dialog. Every success ends in
 * finishWithResult, which returns launchData to the caller with RESULT_OK; listener callbacks post
 * to the application handler before touching progress dialogs or toasts.
 */
package com.torbedor.iReader.account.Login.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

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
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.safedk.android.utils.Logger;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.LauncherByType;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;

import app.account.AccountChangeListener;
import app.account.AuthorLoginHelper;
import app.account.BindingListener;
import app.account.LoginController;
import app.account.LoginListener;
import app.account.LoginType;
import app.account.PhoneCodeRequester;
import app.account.ProgressCallback;
import app.account.ThirdPartyBinder;

import account.DecimalCounter;
import account.LoginRecorder;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import jp.line.android.sdk.LineSdkContextManager;
import jp.line.android.sdk.login.LineAuthManager;
import jp.line.android.sdk.login.LineLoginFuture;

import app.util.StringUtils;

import com.facebook.FacebookSdk;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import app.analytics2.AppPrefs;
import app.analytics2.SensorDataReporter;

import app.login.error.AuthResult;
import app.login.error.AccountStore;
import app.login.error.ThirdPartyAuth;
import app.login.error.WxApiFactory;

import app.statistic.TechEventTracker;

import app.eventbus.SubscriptionManager;

public abstract class LoginBaseActivity extends FragmentActivityBase {

    public static final String TAG = "LoginActivity";
    /**
     * onActivityResult matches REQUEST_CODE_GOOGLE_SIGN_IN; loginWithGoogle passes the literal
     * 1002, which must stay equal to it.
     */
    public static final int REQUEST_CODE_LOGIN = 1001;
    public static final int REQUEST_CODE_GOOGLE_SIGN_IN = 1002;
    public static final int REQUEST_CODE_PHONE_LOGIN = 1003;
    /**
     * Local broadcast that closes this screen; the receiver reads the boolean extra "loginStatus".
     */
    public static final String ACTION_EXIT = "com.torbedor.iReader.account.LoginActivity.exit"; // 退出广播
    public static final String KEY_DATA = "data";
    public static final String KEY_LAUNCHER_BY = "LauncherBy";
    public static final String KEY_LAUNCHER_FOR = "LauncherFor";
    public static final String KEY_LOGIN_PHONE_NUM = "LoginPhoneNum";

    /**
     * Extra read from KEY_DATA in onCreate and sent back unchanged on a successful finish.
     */
    public String launchData;
    public LauncherByType launcherType;
    /**
     * Key under which auth results, errors and cancels are saved with AccountStore and reported to
     * ThirdPartyAuth.
     */
    public String tag;
    public ThirdPartyBinder thirdPartyLogin;
    public LoginController phoneVerifier;
    public LoginRecorder statsTracker = new LoginRecorder();
    public PhoneCodeRequester phoneLoginHelper;
    /**
     * Created in onCreate. loginWithPhone sets it to 120, and phoneLoginCallback.onFinish picks
     * the dialog text by testing for 1. It is also passed to ThirdPartyAuth to map error codes.
     */
    public DecimalCounter loginRequest;
    public GoogleSignInClient googleSignInClient;
    /**
     * Handed to PhoneCodeRequester in loginWithPhone and cleared in onDestroy.
     */
    public ProgressCallback loginCallback;
    /**
     * A new one is created for each Facebook login, and onActivityResult forwards results to it.
     */
    public CallbackManager callbackManager;

    /**
     * Called last in onCreate, after the intent fields and loginRequest are set, so subclasses can
     * use them.
     */
    public abstract void initViews();

    /**
     * 手机号登录回调
     */
    public LoginListener phoneLoginCallback = new LoginListener() {
        @Override
        public void onResult(boolean success, int resultCode, String message, boolean needShowSwitchToastTest, boolean needBindWeChat) {
            // Result handling is posted to the application handler. On success the screen finishes
            // first, then "Phone" is saved as the login name and the event is logged.
            IreaderApplication.getInstance().getHandler().post(() -> {
                hideProgressDialog();
                if (success) {
                    finishWithResult(true);
                    LoginRecorder.saveLoginName("Phone");
                    Map<String, String> map = new HashMap<>();
                    String userName = Account.getInstance().getUserName();
                    map.put("c", userName);
                    map.put("m", "phone");
                    map.put("msg", "");

                    TechEventTracker.info("login", "login_success", map);

                } else {
                    // An empty mapped message falls back to the generic login_errno_30002 toast.
                    String msg = ThirdPartyAuth.getLoginErrorMessage(loginRequest, resultCode);
                    Map<String, String> map = new HashMap<>();
                    String userName = Account.getInstance().getUserName();
                    map.put("c", userName);
                    map.put("m", "phone");
                    map.put("msg", msg);

                    TechEventTracker.error("login", "login_failure", map);

                    if (TextUtils.isEmpty(msg)) {
                        APP.showToast(R.string.login_errno_30002);
                    } else {
                        APP.showToast(msg);
                    }
                }
            });
        }

        @Override
        public void onFinish() {
            // A value of 1 shows the loading text through the two-argument overload; any other
            // value, such as 120 after loginWithPhone, shows the progressing text.
            if (loginRequest.getValue() == 1) {
                showProgressDialog(getString(R.string.loading), false);
            } else {
                showProgressDialog(getString(R.string.progressing));
            }
        }
    };

    @Override
    public boolean isEnableGuesture() {
        return false;
    }

    /**
     * Set to true by the switch listener when the user cancels the merge dialog; onBundComplete
     * then skips its failure toast.
     */
    public boolean mergeConfirmed = false;

    /**
     * Static setter called by LoginBaseActivity$AccountSwitchListener.
     */
    public static boolean setMergeConfirmed(LoginBaseActivity activity, boolean confirmed) {
        activity.mergeConfirmed = confirmed;
        return confirmed;
    }

    public static boolean isMergeConfirmed(LoginBaseActivity activity) {
        return activity.mergeConfirmed;
    }

    /**
     * 账号合并
     */
    public AccountChangeListener accountChangeListener = new LoginBaseActivity$AccountSwitchListener(this);

    /**
     * 验证回调
     */
    public BindingListener authListener = new BindingListener() {
        @Override
        public void onBundStart() {
            IreaderApplication.getInstance().getHandler().post(() -> showProgressDialog(getString(R.string.progressing)));
        }

        @Override
        public void onBundCancel() {
            IreaderApplication.getInstance().getHandler().post(() -> {
                hideProgressDialog();
                APP.showToast(R.string.authorize_failure);
            });
        }

        @Override
        public void onBundComplete(boolean success, int returnCode) {
            // On success the subscription state is updated before the screen finishes with
            // RESULT_OK.
            IreaderApplication.getInstance().getHandler().post(() -> {
                hideProgressDialog();
                if (success) {
                    SubscriptionManager.setProductSubscribeState();
                    finishWithResult(true);
                } else {
                    // A failed bind shows no toast once a cancelled merge has set mergeConfirmed.
                    if (!isMergeConfirmed(LoginBaseActivity.this)) {
                        APP.showToast(R.string.authorize_failure);
                    }
                }
            });
        }

    };

    /**
     * Lets other components close this screen with a result; a missing loginStatus extra defaults
     * to false and finishes as cancelled.
     */
    public BroadcastReceiver exitReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_EXIT.equals(intent.getAction())) {
                final boolean loginStatus = intent.getBooleanExtra("loginStatus", false);
                finishWithResult(loginStatus);
            }
        }

    };

    public void loginWithWeixin() {
        // Builds the WeChat API with the app id registered for "weixin". The app must be installed
        // and support the API before an auth request is sent.
        String appid = ThirdPartyAuth.getAppId(getApplicationContext(), "weixin");
        IWXAPI mWeixinAPI = WXAPIFactory.createWXAPI(getApplicationContext(), appid);
        APP.showProgressDialog(getString(R.string.dealing_tip));
        if (WxApiFactory.isWxInstalled(LoginBaseActivity.this, mWeixinAPI)
                && WxApiFactory.isShareApiSupported(LoginBaseActivity.this, mWeixinAPI)) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_message,snsapi_userinfo,snsapi_friend";
            req.state = "sample_app";
            // The auth reply does not come back to this method. The progress dialog is hidden as
            // soon as the request is sent.
            boolean flag = mWeixinAPI.sendReq(req);
            LOG.I("weixin", "flag=" + flag);

            SensorDataReporter.INSTANCE.registerSuperPropertyPairs("bind_type","wechat");

            APP.hideProgressDialog();
        } else {
            // An empty error is reported under tag before the not-installed toast.
            reportLoginError("");
            APP.hideProgressDialog();
            APP.showToast(R.string.weixin_not_install_or_support);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (null != intent) {
            Bundle bundle = intent.getExtras();
            if (null != bundle) {
                launchData = bundle.getString(KEY_DATA);
                try {
                    // If the cast fails, launcherType stays null, which launcherTypeToString
                    // reports as "Unknow".
                    launcherType = (LauncherByType) bundle.getSerializable(KEY_LAUNCHER_BY);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        loginRequest = new DecimalCounter();
        logoutThirdPartySessions();
        registerExitReceiver();
        initViews();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterExitReceiver();
        // After unregistering the receiver, the SDK client references are dropped.
        googleSignInClient = null;
        loginCallback = null;
        callbackManager = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 确保SDK已初始化
        ensureSdkInitialized();
    }

    public void ensureSdkInitialized() {
        // Initializes the Facebook SDK if it is not yet initialized. It runs on every resume and
        // before sessions are cleared.
        if (FacebookSdk.isInitialized() == false) {
            FacebookSdk.sdkInitialize(getApplicationContext());
        }
    }

    // 结束登录页并返回登录结果
    public void finishWithResult(boolean success) {
        // Success returns launchData under KEY_DATA with RESULT_OK; failure sets RESULT_CANCELED
        // with no data.
        if (success) {
            Intent data = new Intent();
            data.putExtra(KEY_DATA, launchData);
            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    public void clearAccountData() {
        // Reports a cancelled auth for this screen's tag.
        ThirdPartyAuth.notifyCancel(tag);
    }

    public void registerExitReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(exitReceiver,
                new IntentFilter(ACTION_EXIT));
    }

    public void unregisterExitReceiver() {
        // Pairs with registerExitReceiver from onCreate; the receiver field is nulled afterwards.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(exitReceiver);
        exitReceiver = null;
    }

    /**
     * 谷歌登录
     */
    public void loginWithGoogle() {
        APP.showProgressDialog(getString(R.string.dealing_tip));
        // The client exists only if Play services were available in onCreate, so it is built here
        // when needed.
        if (googleSignInClient == null) {
            initGoogleSignIn();
        }
        try {
            // Signs out first so an earlier Google account is not reused; the account picker opens
            // only when sign-out succeeds. A failed task just hides the progress dialog.
            googleSignInClient.signOut().addOnCompleteListener(task -> {
                if (task.isSuccessful() && googleSignInClient != null) {
                    safeStartActivityForResult(LoginBaseActivity.this, googleSignInClient.getSignInIntent(), 1002);
                } else {
                    APP.hideProgressDialog();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            // If signOut throws, the sign-in intent is started directly.
            safeStartActivityForResult(LoginBaseActivity.this, googleSignInClient.getSignInIntent(), 1002);
        }
    }

    public void loginWithLine() {
        LineAuthManager manager = LineSdkContextManager.getSdkContext().getAuthManager();
        // Logs out before login so each attempt starts a fresh LINE session.
        manager.logout();
        LineLoginFuture future = manager.login(this);
        future.addFutureListener(future1 -> {
            APP.hideProgressDialog();
            switch (future1.getProgress()) {
                case SUCCESS:
                    // A success without an access token shows only a toast and reports nothing to
                    // ThirdPartyAuth.
                    if (future1.getAccessToken() == null) {
                        IreaderApplication.getInstance().getHandler().post(() -> APP.showToast(R.string.authorize_failure));
                    } else {
                        AuthResult authResult = new AuthResult("line");
                        // mid goes to token, the access token to url, and the expiry to timestamp.
                        // These are the same AuthResult slots that Facebook fills.
                        authResult.token = future1.getAccessToken().mid;
                        authResult.url = future1.getAccessToken().accessToken;
                        authResult.timestamp = future1.getAccessToken().expire;
                        AccountStore.saveAuth(getApplicationContext(), tag, authResult);
                        bindThirdPartyAccount(authResult);
                    }
                    break;

                // A cancel reports "user cancel"; any other outcome reports "login error" and
                // toasts.
                case CANCELED:
                    reportLoginError("user cancel");
                    break;

                default:
                    reportLoginError("login error");
                    IreaderApplication.getInstance().getHandler().post(() -> APP.showToast(R.string.authorize_failure));
            }
        });
        // Shown after the listener is attached; the listener hides it again when the future
        // completes.
        showProgressDialog(getString(R.string.loading));
    }

    public void logoutThirdPartySessions() {
        ensureSdkInitialized();
        // 初始化Google登录
        int errorCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        // The Google client is built only when Play services report SUCCESS; otherwise
        // loginWithGoogle builds it later.
        if (errorCode == ConnectionResult.SUCCESS) {
            initGoogleSignIn();
        }
        // 清理Line登录
        LineAuthManager manager = LineSdkContextManager.getSdkContext().getAuthManager();
        // The LINE manager is logged out only when the SDK context returns one.
        if (manager != null) {
            manager.logout();
        }
    }

    /**
     * 初始化谷歌登录
     */
    public void initGoogleSignIn() {
        GoogleSignInOptions gso = null;
        GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        // Requests an ID token for the configured client id, plus the email; onActivityResult
        // later passes that ID token on.
        builder.requestIdToken(APP.getString(R.string.google_sign_in_id));
        builder.requestEmail();
        gso = builder.build();
        googleSignInClient = GoogleSignIn.getClient(this, gso);
    }



    /**
     * 上报第三方登录出错事件
     *
     * @param e
     */
    public void reportLoginError(String e) {
        // Reports a login error message under tag.
        ThirdPartyAuth.notifyError(tag, e);
    }

    /**
     * 上报入参出错
     */
    public void reportParamsError() {
        // Reports a fixed parameter error under tag.
        ThirdPartyAuth.notifyError(tag, "Params is Error!");
    }

    /**
     * Facebook登录
     */
    public void loginWithFacebook() {
        // A device type of -1 shows the network-error toast and reports a parameter error without
        // starting Facebook login.
        if (Device.getDeviceType(getApplicationContext()) == -1) {
            APP.showToast(R.string.tip_net_error);
            reportParamsError();
            return;
        }
        // 清除已经登录的账号打开登录页面
        LoginManager manager = LoginManager.getInstance();
        try {
            // Errors from logging out are ignored so the login can still start.
            manager.logOut();
        } catch (Exception e) {

        }
        manager.setDefaultAudience(DefaultAudience.FRIENDS);
        manager.setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK);
        // A fresh callback manager for each attempt, registered below; onActivityResult feeds it
        // the login result.
        callbackManager = CallbackManager.Factory.create();
        FacebookCallback<LoginResult> callback = new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // A null result is ignored, and nothing is reported.
                if (null == loginResult) {
                    return;
                }

                Map<String, String> map = new HashMap<>();
                String userName = Account.getInstance().getUserName();
                map.put("c", userName);
                map.put("m", "facebook");
                map.put("msg", "");

                TechEventTracker.info("login", "login_third_success", map);

                SensorDataReporter.INSTANCE.registerSuperPropertyPairs("bind_type","facebook");

                AccessToken token = loginResult.getAccessToken();
                AuthResult authResult = new AuthResult("facebook");
                // The user id goes to token, the token string to url, and the expiry in
                // milliseconds to timestamp.
                authResult.token = token.getUserId();
                authResult.url = token.getToken();
                authResult.timestamp = token.getExpires().getTime();
                AccountStore.saveAuth(getApplicationContext(), tag, authResult);
                bindThirdPartyAccount(authResult);
            }

            @Override
            public void onCancel() {
                reportLoginError("user cancel");
            }

            @Override
            public void onError(FacebookException e) {
                Map<String, String> map = new HashMap<>();
                String userName = Account.getInstance().getUserName();
                map.put("c", userName);
                map.put("m", "facebook");
                map.put("msg", e.getMessage());
                TechEventTracker.error("login", "login_third_failure", map);

                // Logs the failure, then reports the exception message under tag.
                reportLoginError(e.getMessage());
            }
        };

        manager.registerCallback(callbackManager, callback);
        // Requests the email and public_profile read permissions; the outcome arrives through
        // onActivityResult and callbackManager.
        manager.logInWithReadPermissions(this, Arrays.asList("email", "public_profile"));
    }

    /**
     * 第三方平台登录授权回调处理
     *
     * @param token
     * @param url
     * @param userid
     * @param extends1
     * @param platform
     */
    private void loginWithThirdParty(String token, String url, String userid, String extends1, String platform) {

        // Both token and url must pass isNotNullLiteral. Otherwise the progress dialog is hidden
        // and a failure toast is shown, with nothing saved.
        if (StringUtils.isNotNullLiteral(token) && StringUtils.isNotNullLiteral(url)) {
            // Saving and reporting run in the background; any exception hides progress and shows
            // the failure toast.
            APP.runInBackground(() -> {
                try {

                    AuthResult authResult = new AuthResult(platform);
                    authResult.token = token;
                    authResult.url = url;
                    authResult.userId = userid;
                    authResult.openId = extends1;
                    AccountStore.saveAuth(getApplicationContext(), tag, authResult);
                    bindThirdPartyAccount(authResult);

                } catch (Exception e) {
                    e.printStackTrace();
                    APP.hideProgressDialog();
                    APP.showToast(R.string.authorize_failure);
                }
            });

        } else {
            APP.hideProgressDialog();
            APP.showToast(R.string.authorize_failure);
        }
    }

    public String launcherTypeToString(LauncherByType launcherType) {
        // Maps each listed enum constant to its own name. null, Unknow and any unlisted value give
        // "Unknow"; for example, QRCode gives "QRCode".
        String launcherFrom = "Unknow";
        if (launcherType == null || launcherType == LauncherByType.Unknow) {
            launcherFrom = "Unknow";
        } else if (launcherType == LauncherByType.Person) {
            launcherFrom = "Person";
        } else if (launcherType == LauncherByType.ExitApp) {
            launcherFrom = "ExitApp";
        } else if (launcherType == LauncherByType.Cloud) {
            launcherFrom = "Cloud";
        } else if (launcherType == LauncherByType.QRCode) {
            launcherFrom = "QRCode";
        } else if (launcherType == LauncherByType.JSAuthor) {
            launcherFrom = "JSAuthor";
        } else if (launcherType == LauncherByType.JSSwitchUser) {
            launcherFrom = "JSSwitchUser";
        } else if (launcherType == LauncherByType.OpenAuthor) {
            launcherFrom = "OpenAuthor";
        } else if (launcherType == LauncherByType.AppLock) {
            launcherFrom = "AppLock";
        } else if (launcherType == LauncherByType.OnlineShop) {
            launcherFrom = "OnlineShop";
        } else if (launcherType == LauncherByType.Welcome) {
            launcherFrom = "Welcome";
        } else if (launcherType == LauncherByType.JSChangePwd) {
            launcherFrom = "JSChangePwd";
        } else if (launcherType == LauncherByType.JSBindPhone) {
            launcherFrom = "JSBindPhone";
        } else if (launcherType == LauncherByType.SEARCH) {
            launcherFrom = "SEARCH";
        } else if (launcherType == LauncherByType.AUTOBUY) {
            launcherFrom = "AUTOBUY";
        }
        return launcherFrom;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The progress dialog is hidden for every returned result, whatever its request code.
        APP.hideProgressDialog();
        if (callbackManager != null) // Facebook唤起
            callbackManager.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_GOOGLE_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            // On success the event is logged and the email is stored under USER_GOOGLE_EMAIL. Then
            // the ID token and server auth code go to loginWithThirdParty as "google_plus". A null
            // or failed result is only logged.
            if (result != null && result.isSuccess()) {
                Map<String, String> map = new HashMap<>();
                String userName = Account.getInstance().getUserName();
                map.put("c",userName);
                map.put("m","google");
                TechEventTracker.info(TechEventTracker.EventCategory.LOGIN.name(), "login_success", map);

                SensorDataReporter.INSTANCE.registerSuperPropertyPairs("bind_type","google");

                GoogleSignInAccount account = result.getSignInAccount();
                if (account != null) {
                    AppPrefs.INSTANCE.putString("USER_GOOGLE_EMAIL", account.getEmail());
                    loginWithThirdParty(account.getIdToken(), account.getServerAuthCode(), "", "", "google_plus");
                }
            }else {

                Map<String, String> map = new HashMap<>();
                String userName = Account.getInstance().getUserName();
                map.put("c",userName);
                map.put("m","google");
                TechEventTracker.error(TechEventTracker.EventCategory.LOGIN.name(), "login_failure", map);

            }
        }
    }

    public void sendPhoneVerifyCode(LoginType loginType, String phone, String verifyCode, String countryCode) {
        // Each call builds a new LoginController with the phone callback and the shared switch
        // listener. The country code is added only when it is non-empty.
        phoneVerifier = new LoginController();
        phoneVerifier.setListener(phoneLoginCallback);
        phoneVerifier.setAccountChangeListener(accountChangeListener);
        if (!TextUtils.isEmpty(countryCode)) {
            Map<String,String> extra = new HashMap<>();
            extra.put("country_code",countryCode);
            phoneVerifier.setExtraParams(extra);
        }
        phoneVerifier.login(loginType, phone, verifyCode);
    }

    public void loginWithPhone(String countryCode, String phoneNum, int sendVerifyCodeType) {
        // Sets loginRequest to 120 before the code request, so onFinish shows the progressing
        // text.
        loginRequest.setValue(120);
        phoneLoginHelper = new PhoneCodeRequester();
        phoneLoginHelper.setCountryCode(countryCode);
        phoneLoginHelper.setCallback(loginCallback);
        phoneLoginHelper.requestVerifyCode(phoneNum, sendVerifyCodeType, false);
    }

    public void loginWithPlatform(String platform) {
        LOG.E("jdoe", "platform: " + platform);
        // A new binder for each call carries authListener and accountChangeListener;
        // AuthorLoginHelper starts the auth for the named platform.
        thirdPartyLogin = new ThirdPartyBinder();
        thirdPartyLogin.setListener(authListener);
        thirdPartyLogin.setAccountChangeListener(accountChangeListener);
        new AuthorLoginHelper(thirdPartyLogin).startAuth(getApplicationContext(), platform);
    }

    /**
     * 第三方平台授权成功后，回传授权结果
     */
    public void bindThirdPartyAccount(AuthResult authResult) {
        // Reports the successful auth result under tag.
        ThirdPartyAuth.notifySuccess(tag, authResult);
    }

    public DecimalCounter getLoginRequest() {
        return loginRequest;
    }

    public static void safeStartActivityForResult(FragmentActivityBase activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/ui/FragmentActivityBase;->startActivityForResult(Landroid/content/Intent;I)V");
        // A null intent is dropped silently; otherwise the activity is started for a result with
        // the given request code.
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

}
