/*
 * Fetches the signed-in user's profile. onStart builds a parameter map of user name, session id
 * and timestamp, signs its sorted form through the Account singleton and posts it; the listener
 * hands any response to handleUserInfoResponse. A code-0 body is stored in Account, and nick,
 * avatar, phone and SEX are reported in a Bundle; otherwise errno and errmsg are reported.
 * setCallback must run before onStart for the callback to receive onStart's own notification.
 */
package app.account;

import android.os.Bundle;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.Util;
import com.torbedor.net.OnHttpEventListener;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONObject;

import app.http.monitor.HttpRequest;
import app.net2.UrlRewritingClient;

public class UserInfoLoader {

    public UserInfoCallback callback;
    public UrlRewritingClient httpRequest;

    /**
     * Static accessor used by the anonymous listener. It reads the field when the event arrives,
     * so a callback set after onStart still gets the failure.
     */
    public static UserInfoCallback getCallback(UserInfoLoader loader) {
        return loader.callback;
    }

    /**
     * The parameters, including their timestamp, are fixed before the client is built and before
     * callback.onStart fires.
     */
    public void onStart() {
        Map<String, String> params = buildSignedParams();
        UrlRewritingClient request = new UrlRewritingClient(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpRequest httpRequest, int eventType, Object data) {
                switch (eventType) {
                case 0: // request failed
                    if (getCallback(UserInfoLoader.this) != null) {
                        Bundle result = new Bundle();
                        // A transport failure is reported as errno -1 with no errmsg, and Account
                        // is left untouched.
                        result.putInt("errno", -1);
                        getCallback(UserInfoLoader.this).onResult(false, result);
                    }
                    break;
                case 5: // response received
                    handleUserInfoResponse((String) data);
                    break;
                }
            }
        });
        if (callback != null) {
            callback.onStart();
        }
        request.fetchWithParams(URL.appendCommonParams(URL.SCOMM_USER_INFO_URL), params);
    }
    public void setCallback(UserInfoCallback cb) {
        this.callback = cb;
    }
    public class UserInfoRequestKeys {
        public static final String SIGN = "sign";
        public static final String USER_NAME = "user_name";
        public static final String SESSION_ID = "session_id";
        public static final String TIMESTAMP = "timestamp";
    }

    public class UserInfoResponseKeys {
        public static final String SEX_KEY = "SEX";
        public static final String CODE = "code";
        public static final String MSG = "msg";
        public static final String BODY = "body";
        public static final String NICK = "nick";
        public static final String AVATAR = "avatar";
        public static final String PHONE = "phone";
    }

    public Map<String, String> buildSignedParams() {
        // TreeMap keeps the keys sorted. The sign is computed over the three fields and only then
        // added to the map, so it is not part of the string it signs.
        SortedMap<String, String> pairs = new TreeMap<>();
        pairs.put(UserInfoRequestKeys.USER_NAME, Account.getInstance().getUserName());
        pairs.put(UserInfoRequestKeys.SESSION_ID, Account.getInstance().getSessionId());
        pairs.put(UserInfoRequestKeys.TIMESTAMP, String.valueOf(System.currentTimeMillis()));
        String paramStr = Util.getSortedParamStr(pairs);
        String signed = Account.getInstance().signData(paramStr);
        pairs.put(UserInfoRequestKeys.SIGN, signed);
        return pairs;
    }

    public boolean handleUserInfoResponse(String content) {

        String msg = "";
        Bundle result = new Bundle();
        int errorCode = 0;
        try {
            JSONObject root = new JSONObject(content);
            // getInt throws when code is absent, and getJSONObject throws when body is missing.
            // Both land in the catch with errorCode still at its last value, so a missing code is
            // reported as errno 0 with success false. Example: {"msg":"x"} gives onResult(false)
            // with errno 0 and an empty errmsg.
            errorCode = root.getInt(UserInfoResponseKeys.CODE);
            if (errorCode == 0) {
                JSONObject body = root.getJSONObject(UserInfoResponseKeys.BODY);
                if (body != null) {
                    // The body is stored in Account whether or not a callback is set, and the
                    // method then returns true.
                    Account.getInstance().updateUserInfo(body.toString());
                    if (callback != null) {
                        parseUserInfo(body.toString(), result);
                        callback.onResult(true, result);
                    }
                    return true;
                }
            } else {
                msg = root.optString(UserInfoResponseKeys.MSG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (callback != null) {
            result.putInt("errno", errorCode);
            result.putString("errmsg", msg);
            callback.onResult(false, result);
        }
        return false;
    }

    /**
     * Missing text fields become empty strings and a missing SEX becomes 0, so all four keys are
     * always present when the content parses as a JSON object.
     */
    private void parseUserInfo(String content, Bundle result) {
        try {
            JSONObject jsonObject = new JSONObject(content);
            String nick = jsonObject.optString(UserInfoResponseKeys.NICK);
            String avatar = jsonObject.optString(UserInfoResponseKeys.AVATAR);
            String phone = jsonObject.optString(UserInfoResponseKeys.PHONE);
            int sex = jsonObject.optInt(UserInfoResponseKeys.SEX_KEY);
            result.putString(UserInfoResponseKeys.NICK, nick);
            result.putString(UserInfoResponseKeys.AVATAR, avatar);
            result.putString(UserInfoResponseKeys.PHONE, phone);
            result.putInt(UserInfoResponseKeys.SEX_KEY, sex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
