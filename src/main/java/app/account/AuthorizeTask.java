/*
 * Sends a signed authorization request to the QR-code login endpoint and reports the outcome to a
 * StatusCallback as status 1, 2 or 3. execute fills the caller's map with the account name,
 * session id and timestamp, signs the sorted parameters, adds the signature and posts them. The
 * response comes back through handleResult or notifyListener. cancel only raises a flag that both
 * of those check. parseParams builds the input map from a JSON object with parallel "keys" and
 * "values" entries.
 */
package app.account;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.Util;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.http.monitor.HttpRequest;

import app.net2.UrlRewritingClient;

//授权
public class AuthorizeTask {
    public HashMap<String, String> params;
    public UrlRewritingClient httpTask;
    /**
     * Set by cancel() and checked before any status is delivered; the HTTP request itself keeps
     * running.
     */
    public boolean cancelled = false;
    public StatusCallback listener;

    public AuthorizeTask(HashMap<String, String> params) {
        this.params = params;
    }

    public class ParamKeys {
        public static final String USER_NAME = "user_name";
        public static final String SESSION_ID = "session_id";
        public static final String TIMESTAMP = "timestamp";
        public static final String SIGN = "sign";
    }

    /**
     * With null or empty params, this returns before any request is made and the callback is never
     * called. The caller's map is changed in place and gains the four ParamKeys entries.
     */
    public void execute(StatusCallback callback) {
        listener = callback;
        if (null == params || params.isEmpty()) {
            return;
        }
        httpTask = new UrlRewritingClient(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpRequest task, int e, Object o) {
                // Event 5 carries the response body as a String; event 0 becomes status 2; every
                // other event is ignored.
                if (e == 5) {
                    String response = (String) o;
                    handleResult(response);
                } else if (e == 0) {
                    notifyListener(2);
                }
            }
        });
        params.put(ParamKeys.USER_NAME, Account.getInstance().getUserName());
        params.put(ParamKeys.SESSION_ID, Account.getInstance().getSessionId());
        // The timestamp is added before signing so that it is covered by the signature.
        long time = System.currentTimeMillis();
        params.put(ParamKeys.TIMESTAMP, String.valueOf(time));
        String paramContent = Util.getSortedParamStr(params);
        // The signature is computed before SIGN itself is put into the map, so it covers every
        // other entry. A key added after this line would be sent unsigned.
        String sign = Account.getInstance().signData(paramContent);
        params.put(ParamKeys.SIGN, sign);

        String url = URL.applyEnvAndParams(URL.SLOGIN_SETQRCODE_URL);
        httpTask.fetchWithParams(url, params);
    }

    public void cancel() {
        cancelled = true;
    }

    /**
     * Status 1 on code 0, and status 3 when the body is not JSON or carries any other code.
     */
    private void handleResult(String result) {
        if (cancelled) {
            return;
        }
        try {
            JSONObject json = new JSONObject(result);
            int code = json.getInt("code");
            if (code == 0) {
                APP.showToast(APP.getResources().getString(R.string.authorize_sucess));
                if (null != listener) {
                    listener.onStatus(1);
                }

            } else {
                notifyListener(3);
            }
        } catch (JSONException e) {
            notifyListener(3);
        }
    }


    private void notifyListener(int status) {
        if (cancelled) {
            return;
        }
        if (null != listener) {
            listener.onStatus(status);
        }
    }

    /**
     * Returns null when "keys" or "values" is missing or when any listed key has no value, because
     * getString throws. For example, keys ["a"] and values {"a":"x"} give {a=x}, and an empty keys
     * array gives an empty map.
     */
    public static HashMap<String, String> parseParams(JSONObject json) {
        HashMap<String, String> params = null;
        try {
            JSONArray keysArray = json.getJSONArray("keys");
            JSONObject valusJson = json.getJSONObject("values");
            int len = keysArray == null ? 0 : keysArray.length();
            params = new HashMap<String, String>();
            for (int i = 0; i < len; i++) {
                String key = keysArray.getString(i);
                String value = valusJson.getString(key);
                params.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            params = null;
        }

        return params;
    }

}
