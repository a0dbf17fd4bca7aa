/*
 * Asks the server to issue a device id for a user name. A request is sent at most once every two
 * minutes, counted across all instances through the static lastRequestTime. requestLogin
 * throttles, builds a signed parameter map, calls onComplete, then sends the request. The HTTP
 * listener parses the reply and reports (success, code) to the AuthCallback. A failed request
 * reports (false, -1). On success the id is stored through Account.setDeviceId, and an
 * EventAccountReady is posted on the event bus.
 */
package app.account;

import android.text.TextUtils;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.URL;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.kt.model.EventAccountReady;

import app.eventbus.SetWrapper;
import app.http.monitor.HttpRequest;
import app.net2.UrlRewritingClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * This class provide interface to request user account from server.
 */
public class LoginRequester {

    /**
     * 120,000 ms is two minutes between allowed requests.
     */
    public static final int LOGIN_INTERVAL_MS = 120_000;

    /**
     * Static, so the throttle is shared by every LoginRequester. Starting at 0 lets the first call
     * through.
     */
    public static long lastRequestTime = 0L;

    public UrlRewritingClient httpRequest;

    public int responseCode;

    public AuthCallback callback;

    /**
     * Request key.
     */
    public class RequestKeys {

        /* Request parameter key */

        public static final String KEY_USER_NAME = "user_name";
    }

    /**
     * Response key.
     */
    public class LoginResponseKeys {

        /* Server response key */

        public static final String KEY_CODE = "code";
        public static final String KEY_BODY = "body";
        public static final String KEY_ZYEID = "zyeid";
    }

    /**
     * User account request feature.
     */
    public void requestLogin(String userName) {
        long curTime = System.currentTimeMillis();
        // Math.abs also throttles when the clock moves backwards. For example, with last=1,000,000
        // and now=1,100,000 the gap is 100,000 < 120,000, so the method returns without any
        // callback.
        if (Math.abs(curTime - lastRequestTime) < LOGIN_INTERVAL_MS) {
            return;
        }
        // The time is recorded before the request is sent, so a request that fails still blocks
        // retries for the full interval.
        lastRequestTime = curTime;
        // Create HTTP request.
        httpRequest = new UrlRewritingClient(new OnHttpEventListener() {

            @Override
            public void onHttpEvent(HttpRequest request, int what, Object arg) {
                boolean result = false;
                switch (what) {
                    case 0: { // request failed
                        if (callback != null) {
                            callback.onResult(false, -1);
                        }
                        break;
                    }
                    case 5: { // request succeeded
                        // 1.Parse response.
                        result = parseLoginResponse((String) arg);
                        // 2.Notify listener.
                        if (callback != null) {
                            // If parsing failed before reading the code, responseCode is -1.
                            callback.onResult(result, responseCode);
                        }
                        break;
                    }

                    default:
                        break;
                }
            }
        });

        // Build parameter.
        Map<String, String> reqMap = buildParams(userName);

        // Request login.
        if (callback != null) {
            // onComplete fires before the request is sent. Any onResult comes later from the HTTP
            // listener.
            callback.onComplete();
        }
        httpRequest.fetchWithParams(URL.appendCommonParams(URL.SZYEID_ON_EMPTY_SET_URL), reqMap);
    }

    /**
     * Build request parameter.
     */
    private Map<String, String> buildParams(String userName) {
        Map<String, String> reqMap = new HashMap<String, String>();
        reqMap.put(RequestKeys.KEY_USER_NAME, userName);
        AccountSessionBase.signParams(reqMap);
        return reqMap;
    }

    /**
     * Parse response.
     */
    private boolean parseLoginResponse(String firstResp) {
        // Reset on every parse, so a code from an earlier response never reaches the callback.
        responseCode = -1;
        try {
            JSONObject response = new JSONObject(firstResp);
            responseCode = response.getInt(LoginResponseKeys.KEY_CODE);
            if (responseCode != 0) {
                return false;
            }
            JSONObject body = response.getJSONObject(LoginResponseKeys.KEY_BODY);
            String zye_id = body.getString(LoginResponseKeys.KEY_ZYEID);
            // An empty zyeid with code 0 falls through to false, and the callback then receives
            // (false, 0).
            if (!TextUtils.isEmpty(zye_id)) {
                Account.getInstance().setDeviceId(zye_id);
                // post zyeid success bus
                SetWrapper.post(new EventAccountReady());
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
