/*
 * Asks the server to send a verification code to a phone and reports the outcome through a
 * ProgressCallback. requestVerifyCode signs the parameters, tells the callback which transMode
 * page to show, and posts the request. The handler parses the reply into the code, interval and
 * remains fields, which the callback reads back through the static accessors. The failure event
 * and the response event both run the same parse, so the reported values depend on what data each
 * event carries.
 */
package app.account;

import android.text.TextUtils;

import com.torbedor.iReader.app.URL;
import com.torbedor.net.OnHttpEventListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.http.monitor.HttpRequest;
import app.net2.UrlRewritingClient;

// 请求验证码功能
public class PhoneCodeRequester {


    public static final int ONE = 1;
    public static final int ZERO = 0;

    public enum CodeChannel {
        sms, phone
    }

    public ProgressCallback callbackHolder;
    public UrlRewritingClient httpTask;
    public String countryCode;
    /**
     * Written by parseCodeResponse. interval and remains default to 120 when the body omits them,
     * and keep earlier values if parsing stops before them.
     */
    public int interval, remains, code;

    public class CodeRequestKeys {

        public static final String transModeKey = "trans_mode";
        public static final String phoneKey = "phone";
        public static final String flagKey = "flag";
        public static final String countryCodeKey = "country_code";

        /**
         * Sent as flag: oneValue for a binding request, zeroValue otherwise.
         */
        public static final String zeroValue = "0";
        public static final String oneValue = "1";

    }

    public class CodeResponseKeys {

        public static final String codeKey = "code";
        public static final String msgKey = "msg";
        public static final String bodyKey = "body";
        public static final String remainsKey = "remains";
        public static final String intervalKey = "interval";

    }


    // 获取验证码
    public void requestVerifyCode(String phone, final int transMode, boolean isBind) {
        Map<String, String> map = new HashMap<String, String>();
        // The country code is sent only when it is non-empty; set it with setCountryCode before
        // requesting.
        if (!TextUtils.isEmpty(countryCode)) {
            map.put(CodeRequestKeys.countryCodeKey, countryCode);
        }

        map.put(CodeRequestKeys.phoneKey, phone);
        // transMode is sent as a decimal string and passed back unchanged in every callback.
        map.put(CodeRequestKeys.transModeKey, String.valueOf(transMode));
        map.put(CodeRequestKeys.flagKey, (isBind ? CodeRequestKeys.oneValue : CodeRequestKeys.zeroValue));


        AccountSessionBase.signParams(map);

        httpTask = new UrlRewritingClient(new OnHttpEventListener() {

            @Override
            public void onHttpEvent(HttpRequest call, int event, Object data) {
                boolean success = false;
                switch (event) {
                    // On failure the event data is parsed as if it were a response. If the cast
                    // throws, the callback gets -1 and remains as its last argument.
                    case 0: // request failed
                        try {
                            success = checkResponse(PhoneCodeRequester.this, (String) data);
                            if (getCallback(PhoneCodeRequester.this) != null) {
                                getCallback(PhoneCodeRequester.this).onSyncResult(success, getCode(PhoneCodeRequester.this)
                                        , transMode, getRemains(PhoneCodeRequester.this));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (getCallback(PhoneCodeRequester.this) != null) {
                                getCallback(PhoneCodeRequester.this).onSyncResult(false, -1
                                        , transMode, getRemains(PhoneCodeRequester.this));
                            }
                        }
                        break;
                    case 5: // response received
                        // The result and code come from the fields the parse just wrote.
                        success = checkResponse(PhoneCodeRequester.this, (String) data);
                        if (getCallback(PhoneCodeRequester.this) != null) {
                            getCallback(PhoneCodeRequester.this).onSyncResult(success, getCode(PhoneCodeRequester.this)
                                    , transMode, getRemains(PhoneCodeRequester.this));
                        }
                        break;
                }

            }
        });

        // Called before the request is posted, so the page switches even if sending later fails.
        if (callbackHolder != null) {
            callbackHolder.onPageChanged(transMode);
        }
        httpTask.fetchWithParams(URL.appendCommonParams(URL.SPCODE_SEND_URL), map);
    }


    /**
     * Returns true only when code is readable and equal to 0 and body exists. For example,
     * {"code":0,"body":{"remains":3}} gives true, remains 3 and interval 120. Without body,
     * optJSONObject returns null and the next optInt throws, which returns false after code is
     * already stored.
     */
    private boolean parseCodeResponse(String str) {
        boolean res = true;
        try {
            JSONObject res_json = new JSONObject(str);
            code = res_json.getInt(CodeResponseKeys.codeKey);
            // Uses the literal "body", the same text as bodyKey.
            JSONObject bodyObject = res_json.optJSONObject("body");
            interval = bodyObject.optInt(CodeResponseKeys.intervalKey, 120);
            remains = bodyObject.optInt(CodeResponseKeys.remainsKey, 120);
            if (code != 0) {
                res = false;
            }
        } catch (Exception e) {
            res = false;
        }
        return res;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * Static entry to the private parser, used by the anonymous handler.
     */
    public static boolean checkResponse(PhoneCodeRequester requester, String response) {
        return requester.parseCodeResponse(response);
    }

    public void setCallback(ProgressCallback callback) {
        this.callbackHolder = callback;

    }

    public static ProgressCallback getCallback(PhoneCodeRequester requester) {
        return requester.callbackHolder;
    }

    public static int getCode(PhoneCodeRequester requester)

    {
        return requester.code;
    }

    public static int getInterval(PhoneCodeRequester requester)

    {
        return requester.interval;
    }

    public static int getRemains(PhoneCodeRequester requester)

    {
        return requester.remains;
    }

}
