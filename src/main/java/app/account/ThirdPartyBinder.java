/*
 * Sends a third-party sign-in to the server to bind it to the account. bind checks the required
 * arguments, notifies the listener and reuses one UrlRewritingClient held in httpRequest. It then
 * records the platform as a pending login, builds an encrypted bindinfo parameter, signs the
 * sorted parameters together with a timestamp and posts them with X-ZY headers. The reply arrives
 * through httpListener, which checks isStillValid and passes the body to the inherited
 * parseLoginResponse. Through dispatchResult and notifyResult, it then saves the login on success
 * and reports the result and responseCode to the BindingListener.
 */
package app.account;

import android.text.TextUtils;

import com.torbedor.iReader.JNI.runtime.Security;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.net.OnHttpEventListener;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

import account.LoginRecorder;
import app.http.monitor.HttpRequest;
import app.net2.UrlRewritingClient;
import app.util3.Base64Codec;
import app.util3.DesCipher;
import app.util3.RsaKeyUtils;

public class ThirdPartyBinder extends AccountSessionBase {

    /**
     * JSON field names used inside the encrypted bind payload and its outer wrapper.
     */
    public class BindRequestKeys {
        public static final String PKG_NAME = "pkg_name";
        public static final String UID = "uid";
        public static final String AUTH_TOKEN = "auth_token";
        public static final String EXPIRES_IN = "expires_in";
        public static final String AUTH_MODE = "auth_mode";
        public static final String PLATFORM = "platform";
        public static final String NICK = "nick";
        public static final String AVATAR = "avatar";
        public static final String DATA = "Data";
        public static final String DES_KEY = "DesKey";
        public static final String REFRESH_TOKEN = "refresh_token";
        public static final String REFRESH_EXPIRES_IN = "refresh_expires_in";
    }

    /**
     * Request parameter names; buildBindParams sends its payload under BINDINFO.
     */
    public class BindParamKeys {
        public static final String BINDINFO = "bindinfo";
        public static final String USER_NAME = "user_name";
        public static final String CHANNEL_ID = "channel_id";
        public static final String VERSION_ID = "version_id";
        public static final String IMEI = "imei";
        public static final String DEVICE = "device";
        public static final String VER = "ver";
        public static final String IS_MERGEME = "is_mergeme";
        public static final String IS_BINDME = "is_bindme";
        public static final String IP = "ip";
        public static final String LOCALE = "locale";
    }

    /**
     * Receives start, cancel and completion events; every call to it is skipped when it is null.
     */
    public BindingListener listener;
    /**
     * Created on the first bind and reused afterwards, so every bind on this instance reports
     * through httpListener.
     */
    public UrlRewritingClient httpRequest;
    public boolean pending;

    public OnHttpEventListener httpListener = new OnHttpEventListener() {
        @Override
        public void onHttpEvent(HttpRequest request, int eventType, Object data) {
            switch (eventType) {
            case 0: // request failed
                LOG.I("LOG", "---HTTP.EVENT_ON_ERROR---");
                // When isStillValid reports false, both failure and response events become
                // onBundCancel, so an answer that is no longer wanted never reaches
                // onBundComplete.
                if (!isStillValid()) {
                    if (listener != null) {
                        listener.onBundCancel();
                    }
                    return;
                }
                if (listener != null) {
                    listener.onBundComplete(false, -1);
                }
                break;
            case 5: // response received
                if (!isStillValid()) {
                    if (listener != null) {
                        listener.onBundCancel();
                    }
                    return;
                }
                String response = (String) data;
                // responseCode is logged and forwarded only after parseLoginResponse has run on
                // this body.
                boolean ret = parseLoginResponse(response);
                LOG.I("LOG", "Ret:" + ret + " mErrorno:" + responseCode);
                if (listener != null) {
                    dispatchResult(ThirdPartyBinder.this, ret, responseCode);
                }
                break;
            }
        }
    };
    /**
     * Static bridge from the anonymous listener to the private notifyResult.
     */
    public static void dispatchResult(ThirdPartyBinder thirdPartyBinder, boolean ret, int responseCode) {
        thirdPartyBinder.notifyResult(ret,responseCode);
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public void setListener(BindingListener listener) {
        this.listener = listener;
    }

    /**
     * Stored in the inherited defaultAvatar, which buildBindParams adds to the payload only when
     * non-empty; setNick works the same way for defaultNick.
     */
    public void setAvatar(String drawable) {
        this.defaultAvatar = drawable;
    }

    public void setNick(String string) {
        this.defaultNick = string;
    }

    public void bindSimple(String platform, int auth_mode, String app_uuid, String authToken, String expiresIn) {
        bind(platform, auth_mode, app_uuid, authToken, expiresIn, null, null);
    }

    public void bind(String platform, int auth_mode, String app_uuid, String authToken, String expiresIn,
            String refreshToken, String refreshExpiresIn) {

        // A missing platform, uid or token cancels before any request or pending record is made.
        // expiresIn and the refresh values may be empty.
        if (TextUtils.isEmpty(platform) || TextUtils.isEmpty(app_uuid) || TextUtils.isEmpty(authToken)) {
            if (listener != null) {
                listener.onBundCancel();
            }
            return;
        }

        if (listener != null) {
            listener.onBundStart();
        }
        if (httpRequest == null) {
            httpRequest = new UrlRewritingClient(httpListener);

        }
        onStart();

        try {
            // save pending state.
            LoginRecorder.setPendingLogin(platform);

            // If buildBindParams fails, it returns null, the put below throws, and the catch
            // reports onBundComplete(false, -1).
            Map<String, String> params = buildBindParams(platform, auth_mode, app_uuid, authToken, expiresIn, refreshToken, refreshExpiresIn);
            // The timestamp is added before signing, so Security.hash covers the sorted string of
            // both bindinfo and timestamp. The same value is also sent in X-ZY-Timestamp.
            String timestamp = String.valueOf(System.currentTimeMillis());
            params.put("timestamp", timestamp);
            String signData = Util.getSortedParamStr(params);
            String sign = Security.hash(signData);
            Map<String, String> headMap = new HashMap<>();
            headMap.put("X-ZY-Sign", sign);
            headMap.put("X-ZY-Client", URL.getDefaultQueryParams());
            headMap.put("X-ZY-Timestamp", timestamp);
            httpRequest.sendWithHeaders("https://api.books.example/user/login/bindingV2", params, headMap);
        } catch (Exception e) {
            if (listener != null) {
                listener.onBundComplete(false, -1);
            }
            e.printStackTrace();
        }
    }

    public Map<String, String> buildBindParams(String platform, int auth_mode, String app_uuid, String authToken,
            String expiresIn, String refreshToken, String refreshExpiresIn) {

        Map<String, String> requestParams = null;
        try {
            requestParams = new HashMap<String, String>();
            // nextInt(89999999) yields 0 to 89999998, so adding 10000000 gives keys from 10000000
            // to 99999998. Example: a draw of 0 gives 10000000.
            Random r = new SecureRandom();
            // eight-digit DES key
            String desKey = String.valueOf(r.nextInt(89999999) + 10000000);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put(BindRequestKeys.PKG_NAME, DeviceInfor.getPackageName());
            jsonObject.put(BindRequestKeys.PLATFORM, platform);
            // Only the google_plus platform gets the extra api_version field.
            if ("google_plus".equals(platform)) {
                jsonObject.put("api_version", "v3");
            }
            jsonObject.put(BindRequestKeys.AUTH_MODE, auth_mode);
            jsonObject.put(BindRequestKeys.UID, app_uuid);
            jsonObject.put(BindRequestKeys.AUTH_TOKEN, authToken);
            jsonObject.put(BindRequestKeys.EXPIRES_IN, expiresIn);

            if (!TextUtils.isEmpty(defaultNick)) {
                jsonObject.put(BindRequestKeys.NICK, defaultNick);
            }
            if (!TextUtils.isEmpty(defaultAvatar)) {
                jsonObject.put(BindRequestKeys.AVATAR, defaultAvatar);
            }
            if (!TextUtils.isEmpty(refreshToken)) {
                jsonObject.put(BindRequestKeys.REFRESH_TOKEN, refreshToken);
            }
            if (!TextUtils.isEmpty(refreshExpiresIn)) {
                jsonObject.put(BindRequestKeys.REFRESH_EXPIRES_IN, refreshExpiresIn);
            }

            // The payload bytes go through DesCipher.encryptDesCbc with the random key and are
            // then Base64 encoded. The key itself goes through RsaKeyUtils.encryptWithPublicKey
            // with the embedded key string. Both results are wrapped as DesKey and Data in one
            // JSON string.
            String data = jsonObject.toString();
            byte[] encryptData = DesCipher.encryptDesCbc(data.getBytes("UTF-8"), desKey);
            String encodedData = Base64Codec.encode(encryptData);
            String encodedKey = RsaKeyUtils.encryptWithPublicKey(desKey,
                    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCAqSnnZ9BVOZjIMTkATIn29nM0hLOsQsXlPbqrGE4CUmDCncVBHdkfEIF73tSKjhYfLuPH1gDtHRKeCC1DQ4uYJL83oeHtXSldGUlfuv9rh0Q/2Hxl3iG8TUc1drTKTZFfkQWWseTb3vAx8Ggse9xZNTjI6enOEjNyGlAIF+RKrwIDAQAB");

            JSONObject bindObj = new JSONObject();
            bindObj.put(BindRequestKeys.DES_KEY, encodedKey);
            bindObj.put(BindRequestKeys.DATA, encodedData);

            requestParams.put(BindParamKeys.BINDINFO, bindObj.toString());

        } catch (Exception e) {
            return null;
        }
        return requestParams;
    }

    /**
     * LoginRecorder.saveLogin runs only for a successful result and only when a listener is set,
     * before onBundComplete is called.
     */
    private void notifyResult(boolean ret, int errorno) {
        if (listener != null) {
            if (ret) {
                LoginRecorder.saveLogin();
            }
            listener.onBundComplete(ret, errorno);
        }
    }

}
