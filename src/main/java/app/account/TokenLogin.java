/*
 * Requests an access token for an app on behalf of the logged-in account, identifying the app by
 * app id, package name and package hash. buildSignedParams puts the user, session, timestamp and
 * app fields into a sorted map and signs the sorted parameter string with the account's signData.
 * login posts that map, and the handler fills the shared AuthToken from a successful reply. Every
 * handled event sets the token's status to resultCode and calls onAuthResult with a success flag,
 * the code and the token.
 */
package app.account;

import android.text.TextUtils;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.AuthToken;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.Util;
import com.torbedor.net.OnHttpEventListener;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONObject;

import app.http.monitor.HttpRequest;
import app.net2.UrlRewritingClient;

public class TokenLogin {


    public class TokenRequestKeys {
        public static final String sessionIdKey = "session_id";
        public static final String userNameKey = "user_name";
        public static final String timestampKey = "timestamp";

        public static final String appIdKey = "app_id";
        public static final String packageNameKey = "package_name";
        public static final String packageHashKey = "package_hash";

        public static final String signKey = "sign";
    }

    public class TokenResponseKeys {
        public static final String codeKey = "code";
        public static final String msgKey = "msg";
        public static final String bodyKey = "body";
        public static final String openUidKey = "open_uid";
        public static final String accessTokenKey = "access_token";
        public static final String expiresInKey = "expires_in";

    }

    public UrlRewritingClient httpTask;
    public AuthListener callback;


    /**
     * Set from the reply's code, or to -1 on a "recv timeout" failure; otherwise it keeps the
     * value from an earlier call, starting at 0.
     */
    public int resultCode;

    /**
     * One AuthToken is reused across calls, and fields from an earlier success stay unless they
     * are overwritten.
     */
    public AuthToken token = new AuthToken();


    /**
     * Replaces the stored callback on each call. The client is not kept in httpTask.
     */
    public void login(String appId, String packageName, String packageHash, AuthListener callback) {
        this.callback = callback;
        Map<String, String> map = buildSignedParams(appId, packageName, packageHash);
        new UrlRewritingClient(new OnHttpEventListener() {

            @Override
            public void onHttpEvent(HttpRequest call, int event, Object data) {
                boolean res = false;
                switch (event) {
                    case 0: // request failed
                        // Only the exact "recv timeout" text sets -1. Other failures report
                        // whatever resultCode already holds, still with success false.
                        if (data instanceof String && "recv timeout".equals((String) data)) {
                            resultCode = -1;
                        }
                        token.setStatus(resultCode);
                        if (TokenLogin.this.callback != null) {
                            TokenLogin.this.callback.onAuthResult(false, resultCode, token, null);
                        }
                        break;
                    case 5: // response received
                        res = parseTokenResponse((String) data);
                        token.setStatus(resultCode);
                        // res alone decides the success flag, and resultCode is reported in both
                        // cases.
                        if (!res && TokenLogin.this.callback != null)
                            TokenLogin.this.callback.onAuthResult(false, resultCode, token, null);
                        if (res && TokenLogin.this.callback != null)
                            TokenLogin.this.callback.onAuthResult(true, resultCode, token, null);
                        break;
                }

            }
        }).fetchWithParams(URL.appendCommonParams(URL.OPEN_TOKEN_CLIENTCRED_URL), map);

    }


    public Map<String, String> buildSignedParams(String appId, String packageName, String packageHash) {

        // The signature goes through getSortedParamStr. The sign entry is added after signing, so
        // it is not part of the signed text.
        SortedMap<String, String> map = new TreeMap<String, String>();


        map.put(TokenRequestKeys.userNameKey, Account.getInstance().getUserName());
        map.put(TokenRequestKeys.sessionIdKey, Account.getInstance().getSessionId());

        map.put(TokenRequestKeys.timestampKey, String.valueOf(System.currentTimeMillis()));

        map.put(TokenRequestKeys.appIdKey, appId);
        map.put(TokenRequestKeys.packageNameKey, packageName);
        map.put(TokenRequestKeys.packageHashKey, packageHash);


        String rawParams = Util.getSortedParamStr(map);
        // Signs with the account's signData, not the Security.hash used by signParams.
        String signature = Account.getInstance().signData(rawParams);

        map.put(TokenRequestKeys.signKey, signature);

        return map;

    }


    /**
     * Returns true only for code 0 with a non-empty open_uid, a non-empty access_token and a
     * numeric expires_in. For example, code 0 with an empty access_token returns false and leaves
     * resultCode at 0. Any exception also returns false.
     */
    public boolean parseTokenResponse(String str) {
        boolean res = false;
        try {

            JSONObject jsonObject = new JSONObject(str);
            // getInt throws when code is missing, leaving resultCode at its previous value.
            resultCode = jsonObject.getInt(TokenResponseKeys.codeKey);
            if (resultCode == 0) {

                JSONObject bodyObject = jsonObject.getJSONObject(TokenResponseKeys.bodyKey);
                String uid = bodyObject.getString(TokenResponseKeys.openUidKey);
                // This local shadows the token field, which is why the field is written through
                // this.token.
                String token = bodyObject.getString(TokenResponseKeys.accessTokenKey);
                long expires = bodyObject.getLong(TokenResponseKeys.expiresInKey);
                if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(token)) {
                    this.token.setUserId(uid);
                    this.token.setToken(token);
                    this.token.setExpires(expires);
                    res = true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }


}
