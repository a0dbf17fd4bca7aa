/*
 * Wraps the account server's email endpoints: checking whether an email is signed or registered,
 * password login, requesting a pcode and logging in with one. Each public method first notifies
 * its callback, builds a parameter map that is passed through the inherited signParams, and sends
 * it with a new UrlRewritingClient. The anonymous listener turns event type 0 or 5 into callback
 * calls. loginByEmailPcode also reads responseCode, pcodeSid, newlyBound and mergedFlag from the
 * instance after the inherited parseLoginResponse has run on the reply.
 */
package app.account;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.URL;
import com.torbedor.net.OnHttpEventListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.http.monitor.HttpRequest;
import app.net2.UrlRewritingClient;

public class EmailLoginApi extends AccountSessionBase {

    /**
     * Static bridge used from the anonymous listener in checkEmailSigned; it returns what
     * parseSignedFlag reads from the response text.
     */
    public static boolean isSignedResponse(EmailLoginApi emailLoginApi, String s) {
        return emailLoginApi.parseSignedFlag(s);
    }

    /**
     * Returns the boolean at body.signed. A missing body, a missing flag or text that is not JSON
     * all give false. Example: {"body":{"signed":true}} yields true, while {"code":3} yields
     * false.
     */
    private boolean parseSignedFlag(String content) {
        boolean signed = false;
        try {
            JSONObject root = new JSONObject(content);
            JSONObject body = root.optJSONObject("body");
            if (body != null) {
                signed = body.optBoolean("signed", false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            signed = false;
        }
        return signed;
    }

    /**
     * Each builder fills a fresh HashMap and passes it to signParams last, so every field must be
     * put before that call for signParams to see it.
     */
    private Map<String, String> buildEmailParams(String email) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("email", email);
        signParams(params);
        return params;
    }

    /**
     * Builds the same email and pcode map as buildEmailPcodeParams.
     */
    private Map<String, String> buildLoginParams(String email, String pcode) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("email", email);
        params.put("pcode", pcode);
        signParams(params);
        return params;
    }

    /**
     * The activation_code argument is sent under the key type, and refresh_mytoken is fixed at
     * "0". The user name comes from the current Account singleton, and the device id, model,
     * channel and version come from static device data.
     */
    private Map<String, String> buildPasswordLoginParams(String email, String passwd, String activation_code) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("email", email);
        params.put("password", passwd);
        params.put("imei", DeviceInfor.getEncodedAndroidId());
        params.put("device", DeviceInfor.model);
        params.put("channel_id", Device.CUSTOMER_ID);
        params.put("version_id", Device.VERSION_NAME);
        params.put("refresh_mytoken", "0");
        params.put("type", activation_code);
        params.put("user_name", Account.getInstance().getUserName());
        signParams(params);
        return params;
    }

    private Map<String, String> buildEmailPcodeParams(String email, String pcode) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("email", email);
        params.put("pcode", pcode);
        signParams(params);
        return params;
    }

    /**
     * onStart runs synchronously before the request is sent; the outcome arrives later through the
     * listener.
     */
    public void checkEmailSigned(String email, final EmailCheckCallback cb) {
        if (cb != null) {
            cb.onStart();
        }

        UrlRewritingClient client = new UrlRewritingClient(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpRequest request, int eventType, Object data) {
                // Event types other than 0 and 5 fall through the switch, so the progress dialog
                // and the callback are touched only on failure or on a response.
                switch (eventType) {
                case 0: // request failed
                    APP.hideProgressDialog();
                    if (cb != null) {
                        cb.onCancel();
                    }

                    break;
                case 5: // response received
                    APP.hideProgressDialog();
                    // A null body counts as a cancel rather than as an unsigned email.
                    if (data != null) {
                        String response = (String) data;
                        boolean ret = EmailLoginApi.isSignedResponse(EmailLoginApi.this, response);
                        if (cb != null) {
                            // The code argument is always 0 here; only the boolean carries the
                            // outcome.
                            cb.onComplete(ret, 0);
                        }
                    } else {
                        if (cb != null) {
                            cb.onCancel();
                        }
                    }
                    break;
                }

            }
        });
        Map<String, String> params = buildEmailParams(email);
        client.fetchWithParams(URL.appendCommonParams(URL.SMAIL_VERIFY_URL), params);
    }

    /**
     * Sends the email to the forgotten-password endpoint and reports the server's code rather than
     * a boolean.
     */
    public void checkEmailRegistered(String email, final EmailCheckCallback cb) {
        if (cb != null) {
            cb.onStart();
        }

        UrlRewritingClient client = new UrlRewritingClient(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpRequest request, int eventType, Object data) {
                switch (eventType) {
                case 0: // request failed
                    APP.hideProgressDialog();
                    if (cb != null) {
                        cb.onCancel();
                    }
                    break;
                case 5: // response received
                    APP.hideProgressDialog();
                    if (data != null) {
                        try {
                            JSONObject object = new JSONObject((String) data);
                            // optInt reads a missing code as 0. The boolean passed on is always
                            // false, so the outcome lives only in the code. Example: {"code":5}
                            // gives onComplete(false, 5), and text that is not JSON lands in the
                            // catch and gives onCancel.
                            int code = object.optInt("code");
                            if (cb != null) {
                                cb.onComplete(false, code);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (cb != null) {
                                cb.onCancel();
                            }
                        }
                    } else {
                        if (cb != null) {
                            cb.onCancel();
                        }
                    }
                    break;
                }

            }
        });
        Map<String, String> params = buildEmailParams(email);
        client.fetchWithParams(URL.appendCommonParams(URL.SMAIL_PASSWORD_FORGET_URL), params);
    }

    /**
     * The listener is driven only through onStart, onFail and onCancel; this method never calls a
     * success callback.
     */
    public void loginWithPassword(String email, String passwd, String activation_code, final BindListener cb) {
        if (cb != null) {
            cb.onStart();
        }

        UrlRewritingClient client = new UrlRewritingClient(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpRequest request, int eventType, Object data) {
                switch (eventType) {
                case 0: // request failed
                    APP.hideProgressDialog();
                    if (cb != null) {
                        cb.onCancel();
                    }

                    break;
                case 5: // response received
                    APP.hideProgressDialog();
                    try {
                        JSONObject object = new JSONObject((String) data);
                        // Every response that parses as JSON goes to onFail with its code and msg,
                        // whatever the code is. optString gives an empty message when msg is
                        // absent.
                        int code = object.optInt("code");
                        String message = object.optString("msg");
                        if (cb != null) {
                            cb.onFail(code, message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (cb != null) {
                            cb.onCancel();
                        }
                    }
                    break;
                }
            }
        });

        Map<String, String> params = buildPasswordLoginParams(email, passwd, activation_code);
        client.fetchWithParams(URL.appendCommonParams(URL.SMAIL_ACTIVATE_URL), params);
    }

    /**
     * Sends the email and pcode and reports whether the server answered code 0. Note that onFinish
     * is called before the request is sent, not after it completes.
     */
    public void requestEmailPcode(String email, String pcode, final LoginListener cb) {
        if (cb != null) {
            cb.onFinish();
        }

        UrlRewritingClient client = new UrlRewritingClient(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpRequest request, int eventType, Object data) {
                switch (eventType) {
                case 0: // request failed
                    if (cb != null) {
                        // For this request the last three result arguments are fixed at null,
                        // false and false.
                        cb.onResult(false, -1, null, false, false);
                    }
                    break;
                case 5: // response received
                    String response = (String) data;
                    // -1 remains when the text is not JSON or has no code, so only an explicit
                    // code of 0 counts as success. Example: {"code":0} gives onResult(true, 0,
                    // ...), while {"msg":"x"} gives onResult(false, -1, ...).
                    int code = -1;
                    try {
                        JSONObject object = new JSONObject(response);
                        code = object.optInt("code", -1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (cb != null) {
                        cb.onResult(code == 0, code, null, false, false);
                    }
                    break;
                }
            }
        });

        Map<String, String> params = buildEmailPcodeParams(email, pcode);
        client.fetchWithParams(URL.appendCommonParams(URL.SMAIL_BIND_PCODE_URL), params);
    }

    public void loginByEmailPcode(String email, String pcode, final LoginListener cb) {
        if (cb != null) {
            cb.onFinish();
        }

        UrlRewritingClient client = new UrlRewritingClient(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpRequest request, int eventType, Object data) {
                switch (eventType) {
                case 0: // request failed
                    if (cb != null) {
                        cb.onResult(false, -1, null, false, false);
                    }
                    break;
                case 5: // response received
                    // parseLoginResponse, inherited from AccountSessionBase, runs first. The four
                    // instance fields passed to onResult are then read right after it has
                    // processed this response.
                    boolean isLogin = EmailLoginApi.this.parseLoginResponse((String) data);
                    if (cb != null) {
                        cb.onResult(isLogin, EmailLoginApi.this.responseCode, EmailLoginApi.this.pcodeSid, EmailLoginApi.this.newlyBound, EmailLoginApi.this.mergedFlag);
                    }
                    break;
                }
            }
        });

        // Unlike the other requests, this one uses sendWithHeaders. The timestamp and sign entries
        // of the signed map are copied into X-ZY headers, and Map.get yields null for either entry
        // the map lacks.
        Map<String, String> params = buildLoginParams(email, pcode);
        String timestamp = params.get("timestamp");
        String sign = params.get("sign");
        Map<String, String> headMap = new HashMap<>();
        headMap.put("X-ZY-Sign", sign);
        headMap.put("X-ZY-Client", URL.getDefaultQueryParams());
        headMap.put("X-ZY-Timestamp", timestamp);
        client.sendWithHeaders(URL.appendCommonParams("https://api.books.example/user/login/email/pcodeV2"), params, headMap);
    }

}
