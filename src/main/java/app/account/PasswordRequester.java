/*
 * Sends password reset and change requests and reports each result to a PasswordCallback. Every
 * request method builds a parameter map, signs it with signParams, calls callback.onStart, and
 * posts through a new UrlRewritingClient wired to the shared listener. The listener reports event
 * 0 as a failure with ERROR_FAILED. It passes event 5 replies through parseLoginResponse, so a
 * successful reply also updates the stored account like a login.
 */
package app.account;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.URL;
import com.torbedor.net.OnHttpEventListener;

import java.util.HashMap;
import java.util.Map;

import app.http.monitor.HttpRequest;
import app.net2.UrlRewritingClient;

public class PasswordRequester extends AccountSessionBase {

    public enum PasswordMode {
        RestByPcodeSid, ChangeByOldPwd, ChangeByPcode
    }

    public class PasswordRequestKeys {
        public static final String phoneKey = "phone";
        public static final String pcodeKey = "pcode";
        public static final String pcodeSidKey = "pcode_sid";
        public static final String passwordKey = "password";
        public static final String oldPwdKey = "old_pwd";
        public static final String newPwdKey = "new_pwd";
        public static final String userNameKey = "user_name";
        public static final String sessionIdKey = "session_id";
        public static final String channelIdKey = "channel_id";
        public static final String versionIdKey = "version_id";
        public static final String deviceKey = "device";
    }

    public class PasswordResponseKeys {
        public static final String codeKey = "code";
        public static final String msgKey = "msg";
        public static final String bodyKey = "body";
    }

    /**
     * Must be set before a request starts for onStart to reach it; results look it up again when
     * they arrive.
     */
    public PasswordCallback callback;
    /**
     * Replaced on every request, so only the most recent client is kept.
     */
    public UrlRewritingClient httpTask;

    // 修改+重置密码
    public void loginByPcodeSid(String pcodeSid, String newPassword) {
        Map<String, String> map = new HashMap<String, String>();
        map.put(PasswordRequestKeys.pcodeSidKey, pcodeSid);
        map.put(PasswordRequestKeys.passwordKey, newPassword);
        map.put(PasswordRequestKeys.sessionIdKey, Account.getInstance().getSessionId());
        map.put(PasswordRequestKeys.deviceKey, DeviceInfor.model);
        map.put(PasswordRequestKeys.versionIdKey, Device.VERSION_NAME);
        map.put(PasswordRequestKeys.channelIdKey, Device.getVersionId());
        AccountSessionBase.signParams(map);

        httpTask = new UrlRewritingClient(listener);
        if (callback != null) {
            callback.onStart();
        }
        httpTask.fetchWithParams(URL.appendCommonParams(URL.SPASSWORD_CHANGE_BY_SID_URL), map);
    }

    // 忘记密码
    public void resetPasswordByPcodeSid(String pcodeSid, String newPassword) {
        // Sends only the sid and the new password, plus the timestamp and sign that signParams
        // adds.
        Map<String, String> map = new HashMap<String, String>();

        map.put(PasswordRequestKeys.pcodeSidKey, pcodeSid);
        map.put(PasswordRequestKeys.passwordKey, newPassword);

        AccountSessionBase.signParams(map);

        httpTask = new UrlRewritingClient(listener);
        if (callback != null) {
            callback.onStart();
        }
        httpTask.fetchWithParams(URL.appendCommonParams(URL.SPASSWORD_RESET_URL), map);
    }

    // 修改密码
    public void changePassword(String oldPwd, String newPwd) {
        Map<String, String> map = new HashMap<String, String>();
        // Identifies the account by the currently stored user name rather than by a sid.
        map.put(PasswordRequestKeys.userNameKey, Account.getInstance().getUserName());
        map.put(PasswordRequestKeys.oldPwdKey, oldPwd);
        map.put(PasswordRequestKeys.newPwdKey, newPwd);
        map.put(PasswordRequestKeys.sessionIdKey, Account.getInstance().getSessionId());
        map.put(PasswordRequestKeys.deviceKey, DeviceInfor.model);
        map.put(PasswordRequestKeys.versionIdKey, Device.VERSION_NAME);
        map.put(PasswordRequestKeys.channelIdKey, Device.getVersionId());

        AccountSessionBase.signParams(map);
        httpTask = new UrlRewritingClient(listener);
        if (callback != null) {
            callback.onStart();
        }
        httpTask.fetchWithParams(URL.appendCommonParams(URL.SPASSWORD_CHANGE_URL), map);
    }


    /**
     * Created with the instance and shared by all three request methods. Events other than 0 and 5
     * are ignored.
     */
    public OnHttpEventListener listener = new OnHttpEventListener() {

        @Override
        public void onHttpEvent(HttpRequest call, int event, Object data) {
            boolean success = false;
            switch (event) {
                case 0: // request failed
                    // The callback is fetched at result time, so one set after the request started
                    // still gets the result.
                    if (getCallback(PasswordRequester.this) != null) {
                        getCallback(PasswordRequester.this).onResult(success,
                                ERROR_FAILED);
                    }
                    break;
                case 5: // response received
                    // The reported code is 0 on success, the server's code, ERROR_USER_CHANGED, or
                    // -1 when parsing fails early.
                    success = parseLoginResponse((String) data);
                    if (getCallback(PasswordRequester.this) != null) {
                        getCallback(PasswordRequester.this).onResult(success, responseCode);
                    }

                    break;
            }

        }
    };

    public void setCallback(PasswordCallback callback) {
        this.callback = callback;

    }

    public static PasswordCallback getCallback(PasswordRequester requester) {
        return requester.callback;
    }
}
