/*
 * Builds and sends the account login and phone-binding requests, then reports the server's answer
 * to a LoginListener. requestLogin records the login type and phone number in the inherited
 * session state and picks an endpoint. buildParams then assembles the signed form fields for that
 * type, and the request goes out with sign and timestamp headers. Results come back through
 * httpListener, which checks isStillValid, parses the response and passes the inherited result
 * fields to the listener. Set the listener, merge flag and extra parameters before calling login,
 * because buildParams and the callback read these fields on every request.
 */
package app.account;

import android.text.TextUtils;

import app.http.monitor.HttpRequest;
import app.net2.UrlRewritingClient;
import app.util3.LanguageManager;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.URL;
import com.torbedor.net.OnHttpEventListener;

import java.util.HashMap;
import java.util.Map;

public class LoginController extends AccountSessionBase {

    public Map<String, String> headers;
    /**
     * Replaced by a new client on every requestLogin call, so it only ever refers to the most
     * recent request.
     */
    public UrlRewritingClient request;
    public LoginListener listener;
    /**
     * When true, phone-type requests send is_bindme as "0" instead of "1"; a Forget request sets
     * it only for its own duration.
     */
    public boolean skipBind;
    /**
     * Only the phone and user-name/password branches read this; the AuthCode and Email branches
     * always send is_mergeme "1" whatever its value.
     */
    public boolean mergeMe;
    /**
     * Merged last, so an entry here replaces a built-in field with the same key, such as ver or
     * imei.
     */
    public Map<String, String> extraParams;


    /**
     * Starts from the app locale and adds the fields for the chosen branch; the password argument
     * holds the verification code for phone types and the auth code for AuthCode. For example,
     * Phone with skipBind false and mergeMe true gives locale, phone, pcode, ver "1.0", channel,
     * version, imei, device, user_name, is_bindme "1" and is_mergeme "1". A type not listed gets
     * only locale and extras.
     */
    private Map<String, String> buildParams(LoginType type, String account, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("locale", LanguageManager.detectAppLanguage());
        switch (type) {
            case Phone:
            case Forget:
            case ChangePwd:
            case BundPhone:
            case PhoneBind:
                params.put(PhoneParams.phoneKey, account);
                params.put(PhoneParams.pcodeKey, password);
                params.put(PhoneParams.verKey, "1.0");
                params.put(PhoneParams.channelIdKey, Device.CUSTOMER_ID);
                params.put(PhoneParams.versionIdKey, Device.VERSION_ID);
                params.put(PhoneParams.imeiKey, DeviceInfor.getEncodedAndroidId());
                params.put(PhoneParams.deviceKey, DeviceInfor.model);
                params.put(PhoneParams.userNameKey, Account.getInstance().getUserName());
                params.put(PhoneParams.isBindMeKey, skipBind ? "0" : "1");
                if (mergeMe) {
                    params.put(PhoneParams.isMergeMeKey, "1");
                    break;
                }
                break;
            case TorbedorId:
                params.put(TorbedorIdParams.userNameKey, account);
                params.put(TorbedorIdParams.passwordKey, password);
                params.put(TorbedorIdParams.imeiKey, DeviceInfor.getEncodedAndroidId());
                params.put(TorbedorIdParams.verKey, "1.0");
                params.put(TorbedorIdParams.channelIdKey, Device.CUSTOMER_ID);
                params.put(TorbedorIdParams.versionIdKey, Device.VERSION_ID);
                params.put(TorbedorIdParams.deviceKey, DeviceInfor.model);
                if (mergeMe) {
                    params.put(TorbedorIdParams.isMergeMeKey, "1");
                    break;
                }
                break;
            case AuthCode:
                params.put(AuthCodeParams.userNameKey, account);
                params.put(AuthCodeParams.authCodeKey, password);
                params.put(AuthCodeParams.imeiKey, DeviceInfor.getEncodedAndroidId());
                params.put(AuthCodeParams.verKey, "1.0");
                params.put(AuthCodeParams.channelIdKey, Device.CUSTOMER_ID);
                params.put(AuthCodeParams.versionIdKey, Device.VERSION_ID);
                params.put(AuthCodeParams.refreshTokenKey, "0");
                params.put(AuthCodeParams.isMergeMeKey, "1");
                // p1 carries the current account's user id, so the server receives the old
                // identity alongside the new credentials.
                params.put(AuthCodeParams.p1Key, Account.getInstance().getUserId());
                break;
            case Email:
                params.put(EmailParams.emailKey, account);
                params.put(EmailParams.passwordKey, password);
                params.put(EmailParams.verKey, "1.0");
                params.put(EmailParams.channelIdKey, Device.CUSTOMER_ID);
                params.put(EmailParams.versionIdKey, Device.VERSION_ID);
                params.put(EmailParams.imeiKey, DeviceInfor.getEncodedAndroidId());
                params.put(EmailParams.deviceKey, DeviceInfor.model);
                params.put(EmailParams.refreshTokenKey, "0");
                params.put(EmailParams.isMergeMeKey, "1");
                params.put(EmailParams.p1Key, Account.getInstance().getUserId());
                break;
        }
        if (extraParams != null && !extraParams.isEmpty()) {
            params.putAll(extraParams);
        }
        // Runs after the extras are merged, so it sees the final map; requestLogin later reads the
        // timestamp and sign entries from this map.
        signParams(params);
        return params;
    }

    /**
     * 发起登录请求
     */
    public void requestLogin(LoginType type, String account, String password) {
        // An empty account or password returns without calling onStart or notifying the listener,
        // so the caller gets no callback at all.
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
            onStart();
            String requestUrl = null;
            // Saved because the Forget case changes the shared skipBind field, and buildParams
            // reads that field before it is restored.
            boolean previousSkipBind = skipBind;
            // Phone, Forget, ChangePwd and BundPhone use the same endpoint and differ only in the
            // recorded loginType. AuthCode leaves phoneNumber as it was, and a type not listed
            // leaves requestUrl null.
            switch (type) {
                case Phone:
                    phoneNumber = account;
                    loginType = LoginType.Phone;
                    requestUrl = URL.appendCommonParams("https://api.books.example/user/login/phoneV2");
                    break;
                case TorbedorId:
                    phoneNumber = account;
                    loginType = LoginType.TorbedorId;
                    requestUrl = URL.appendCommonParams(URL.SLOGIN_URL);
                    break;
                case AuthCode:
                    loginType = LoginType.AuthCode;
                    requestUrl = URL.appendCommonParams(URL.SLOGIN_AUTHCODE_URL);
                    break;
                case Forget:
                    phoneNumber = account;
                    skipBind = true;
                    loginType = LoginType.Forget;
                    requestUrl = URL.appendCommonParams("https://api.books.example/user/login/phoneV2");
                    break;
                case ChangePwd:
                    phoneNumber = account;
                    loginType = LoginType.ChangePwd;
                    requestUrl = URL.appendCommonParams("https://api.books.example/user/login/phoneV2");
                    break;
                case BundPhone:
                    phoneNumber = account;
                    loginType = LoginType.BundPhone;
                    requestUrl = URL.appendCommonParams("https://api.books.example/user/login/phoneV2");
                    break;
                case PhoneBind:
                    phoneNumber = account;
                    loginType = LoginType.PhoneBind;
                    requestUrl = URL.appendCommonParams(URL.SBIND_PHONE_URL);
                    break;
                case Email:
                    phoneNumber = account;
                    loginType = LoginType.Email;
                    requestUrl = URL.appendCommonParams("https://api.books.example/user/login/emailV2");
                    break;
            }

            Map<String, String> params = buildParams(type, account, password);
            // The Forget change to skipBind applies to this request only.
            skipBind = previousSkipBind;

            request = new UrlRewritingClient(httpListener);
            // If these keys are absent from the map, the headers carry null values instead.
            String timestamp = params.get("timestamp");
            String sign = params.get("sign");
            Map<String, String> _headers = new HashMap<>();
            _headers.put("X-ZY-Sign", sign);
            _headers.put("X-ZY-Client", URL.getDefaultQueryParams());
            _headers.put("X-ZY-Timestamp", timestamp);
            request.sendWithHeaders(requestUrl, params, _headers);
        }
    }

    /**
     * Events 0 and 5 are handled and every other event code is ignored. Both handled branches
     * return early when isStillValid is false, so a superseded session never reaches the listener.
     */
    public OnHttpEventListener httpListener = new OnHttpEventListener() {

        @Override
        public void onHttpEvent(HttpRequest sender, int event, Object data) {
            if (event == 0) {
                if (!isStillValid()) {
                    return;
                }
                if (listener != null) {
                    // Event 0 reports failure with code -1 and a null session id, without parsing
                    // anything.
                    listener.onResult(false, -1, null, false, false);
                }
            } else if (event == 5) {
                if (!isStillValid()) {
                    return;
                }
                // Event 5 treats data as the response body String; parseLoginResponse both returns
                // success and fills responseCode, pcodeSid, newlyBound and mergedFlag, which are
                // read on the next line.
                boolean success = parseLoginResponse((String) data);
                if (listener != null) {
                    listener.onResult(success, responseCode, pcodeSid, newlyBound, mergedFlag);
                }
            }
        }
    };

    /**
     * Form field names for the phone-based request types; the branches in buildParams must use the
     * matching holder for their type.
     */
    public class PhoneParams {
        public final static String phoneKey = "phone";
        public final static String pcodeKey = "pcode";
        public final static String verKey = "ver";
        public final static String channelIdKey = "channel_id";
        public final static String versionIdKey = "version_id";
        public final static String ipKey = "ip";
        public final static String imeiKey = "imei";
        public final static String deviceKey = "device";
        public final static String userNameKey = "user_name";
        public final static String isBindMeKey = "is_bindme";
        public final static String isMergeMeKey = "is_mergeme";
    }

    public class TorbedorIdParams {
        public final static String userNameKey = "user_name";
        public final static String passwordKey = "password";
        public final static String imeiKey = "imei";
        public final static String verKey = "ver";
        public final static String channelIdKey = "channel_id";
        public final static String versionIdKey = "version_id";
        public final static String deviceKey = "device";
        public final static String isMergeMeKey = "is_mergeme";
    }

    public class AuthCodeParams {
        public final static String userNameKey = "user_name";
        public final static String refreshTokenKey = "refresh_mytoken";
        public final static String authCodeKey = "auth_code";
        public final static String imeiKey = "imei";
        public final static String verKey = "ver";
        public final static String channelIdKey = "channel_id";
        public final static String versionIdKey = "version_id";
        public final static String deviceKey = "device";
        public final static String isMergeMeKey = "is_mergeme";
        public final static String p1Key = "p1";
    }

    public class EmailParams {
        public final static String emailKey = "email";
        public final static String passwordKey = "password";
        public final static String refreshTokenKey = "refresh_mytoken";
        public final static String imeiKey = "imei";
        public final static String verKey = "ver";
        public final static String channelIdKey = "channel_id";
        public final static String versionIdKey = "version_id";
        public final static String deviceKey = "device";
        public final static String isMergeMeKey = "is_mergeme";
        public final static String p1Key = "p1";
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * onFinish is sent to the listener before the request starts. An exception thrown while
     * building or sending the request is reported as failure code -1 with an empty-string session
     * id, unlike the null used by httpListener.
     */
    public void login(LoginType type, String account, String password) {
        try {
            if (listener != null) {
                listener.onFinish();
            }
            requestLogin(type, account, password);
        } catch (Exception e) {
            if (listener != null) {
                listener.onResult(false, -1, "", false, false);
            }
            e.printStackTrace();
        }
    }

    public void setListener(LoginListener listener) {
        this.listener = listener;
    }

    /**
     * 新的账号登录时，是否合并当前账号
     */
    public void setMergeMe(boolean mergeMe) {
        // Read by buildParams on each request, so it must be set before login is called.
        this.mergeMe = mergeMe;
    }

    /**
     * 设置登录接口的拓展参数
     */
    public void setExtraParams(Map<String, String> params) {
        // The map is kept by reference, so later changes to it by the caller show up in the next
        // request.
        this.extraParams = params;
    }
}
