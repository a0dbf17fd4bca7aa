/*
 * Obtains an authorization code for an app from the server, synchronously. fetchAuthorizationCode
 * builds a signed parameter map and sends it to the open authorization-code URL. It then waits on
 * lock until the listener reports failure or a parsed response. The result is returned only when
 * the server answered code 0 with an authorization_code in its body, and null otherwise. finished
 * and authorizationCode are the state shared between the calling thread and the HTTP callback.
 */
package app.account;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.Util;
import com.torbedor.net.OnHttpEventListener;

import app.http.monitor.HttpRequest;
import app.net2.UrlRewritingClient;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONObject;

public class AuthorizationCodeFetcher {

    public UrlRewritingClient httpRequest;
    public AuthListener listener;

    public int responseCode;
    public String authorizationCode; // 授权码

    /**
     * Read and written under lock. It tells the caller whether to wait or the result is already
     * in.
     */
    public boolean finished;
    public final Object lock = new Object();

    public class AuthorizationCodeRequestKeys {
	// App id.
	public static final String KEY_APP_ID = "app_id";
	// Package name.
	public static final String KEY_PACKAGE_NAME = "package_name";
	// Package hash.
	public static final String KEY_PACKAGE_HASH = "package_hash";
	// User name.
	public static final String KEY_USER_NAME = "user_name";
	// Session id.
	public static final String KEY_SESSION_ID = "session_id";
	// Timestamp.
	public static final String KEY_TIMESTAMP = "timestamp";
	// Sign.
	public static final String KEY_SIGN = "sign";
    }

    public class AuthorizationCodeResponseKeys {
	/** Response. **/
	// Status.
	public static final String KEY_CODE = "code";
	// Message.
	public static final String KEY_MSG = "msg";
	// Body.
	public static final String KEY_BODY = "body";
	// Auth code.
	public static final String KEY_AUTHORIZATION_CODE = "authorization_code";
    }

    public AuthorizationCodeFetcher() {
    }

    private void markFinished() {

	synchronized (lock) {
	    finished = true;
	    lock.notifyAll();
	}
    }

    public String fetchAuthorizationCode(String appId, String packageName,
	    String packageHash) {

	// The reset happens before the request starts, so an earlier value cannot be returned after a
	// failed or interrupted call.
	synchronized (lock) {
	    finished = false;
	    authorizationCode = null;
	}

	// Build parameters.
	Map<String, String> reqMap = buildParams(appId, packageName, packageHash);

	UrlRewritingClient client = new UrlRewritingClient(new OnHttpEventListener() {

	    @Override
	    public void onHttpEvent(HttpRequest request, int what, Object arg) {
		switch (what) {
		case 0: { // request failed
		    markFinished();
		    break;
		}

		case 5: { // request succeeded
		    // The field is written before markFinished releases the lock through notifyAll, so the
		    // woken caller observes the parsed code.
		    parseResponse((String) arg);
		    markFinished();
		    break;
		}

		default:
		    break;
		}
	    }
	});

	// Request.
	client.fetchWithParams(
		URL.appendCommonParams(URL.OPEN_AUTHCODE_GENERATE_URL), reqMap);

	synchronized (lock) {
	    // Waiting only when finished is still false avoids hanging if the callback already ran. An
	    // interrupt ends the wait early, and the method returns the field as it stands.
	    if (!finished) {
		try {
		    lock.wait();
		} catch (InterruptedException e) {
		    e.printStackTrace();
		}
	    }
	}

	// Null on failure or a nonzero code.
	return authorizationCode;
    }

    /**
     * Code 0 leads to reading body.authorization_code. Anything else, or a parse exception,
     * returns false with authorizationCode still null. Nonzero codes stay in responseCode.
     */
    public boolean parseResponse(String response) {
	try {
	    JSONObject obj = new JSONObject(response);
	    responseCode = obj.getInt(AuthorizationCodeResponseKeys.KEY_CODE);
	    if (responseCode == 0) {
		JSONObject body = obj
			.getJSONObject(AuthorizationCodeResponseKeys.KEY_BODY);
		authorizationCode = body
			.getString(AuthorizationCodeResponseKeys.KEY_AUTHORIZATION_CODE);
		return true;
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	}
	return false;
    }

    public Map<String, String> buildParams(String appId, String packageName,
	    String packageHash) {
	// Keys stay sorted so getSortedParamStr sees a fixed order. The signature covers every
	// parameter except sign, which is inserted after signing.
	SortedMap<String, String> reqMap = new TreeMap<String, String>();
	reqMap.put(AuthorizationCodeRequestKeys.KEY_USER_NAME, Account
		.getInstance().getUserName());
	reqMap.put(AuthorizationCodeRequestKeys.KEY_SESSION_ID, Account
		.getInstance().getSessionId());
	// A millisecond timestamp makes each request's signed string unique, even for repeated
	// identical arguments.
	reqMap.put(AuthorizationCodeRequestKeys.KEY_TIMESTAMP,
		String.valueOf(System.currentTimeMillis()));
	reqMap.put(AuthorizationCodeRequestKeys.KEY_APP_ID, appId);
	reqMap.put(AuthorizationCodeRequestKeys.KEY_PACKAGE_NAME, packageName);
	reqMap.put(AuthorizationCodeRequestKeys.KEY_PACKAGE_HASH, packageHash);
	String sortedParamString = Util.getSortedParamStr(reqMap);
	reqMap.put(AuthorizationCodeRequestKeys.KEY_SIGN,
		Account.getInstance().signData(sortedParamString));
	return reqMap;
    }
}
