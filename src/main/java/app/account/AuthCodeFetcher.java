/*
 * Fetches an auth code from the server and blocks the calling thread until the answer arrives.
 * fetchAuthCode builds a signed, key-sorted parameter map from the current Account and starts the
 * request through UrlRewritingClient. It then waits on lock. The HTTP listener marks the fetch
 * finished on failure (what 0) or after parsing a response (what 5). finished and authCode are
 * shared between the caller and the callback and are handed over through lock.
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

public class AuthCodeFetcher {

    public UrlRewritingClient httpRequest;
    public AuthListener listener;

    public int responseCode;
    public String authCode;

    /**
     * Guarded by lock. markFinished sets it, and fetchAuthCode checks it before waiting.
     */
    public boolean finished;
    public final Object lock = new Object();

    public class AuthCodeRequestKeys {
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

    public class AuthCodeResponseKeys {
	/** Response. **/
	// Status.
	public static final String KEY_CODE = "code";
	// Message.
	public static final String KEY_MSG = "msg";
	// Body.
	public static final String KEY_BODY = "body";
	// Auth code.
	public static final String KEY_AUTH_CODE = "auth_code";
    }

    public AuthCodeFetcher() {
    }

    private void markFinished() {

	synchronized (lock) {
	    finished = true;
	    lock.notifyAll();
	}
    }

    public String fetchAuthCode(String appId, String packageName,
	    String packageHash) {

	// Resetting before each request keeps a previous call's code from being returned when this one
	// fails.
	synchronized (lock) {
	    finished = false;
	    authCode = null;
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
		    // parseResponse writes authCode before markFinished takes the lock, so the waiting
		    // thread sees the new value once it wakes.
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
		URL.appendCommonParams(URL.SLOGIN_GENAUTHCODE_URL), reqMap);

	synchronized (lock) {
	    // Checking finished under the lock covers a callback that fires before wait is reached. In
	    // that case the thread returns at once instead of sleeping. If interrupted, the thread
	    // prints the trace and returns whatever authCode currently holds.
	    if (!finished) {
		try {
		    lock.wait();
		} catch (InterruptedException e) {
		    e.printStackTrace();
		}
	    }
	}

	// Null on failure or a nonzero code.
	return authCode;
    }

    /**
     * Only code 0 leads to reading body.auth_code. A nonzero code, malformed JSON or a missing
     * field returns false and leaves authCode null. responseCode keeps the last code that was
     * read.
     */
    public boolean parseResponse(String response) {
	try {
	    JSONObject obj = new JSONObject(response);
	    responseCode = obj.getInt(AuthCodeResponseKeys.KEY_CODE);
	    if (responseCode == 0) {
		JSONObject body = obj
			.getJSONObject(AuthCodeResponseKeys.KEY_BODY);
		authCode = body
			.getString(AuthCodeResponseKeys.KEY_AUTH_CODE);
		return true;
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	}
	return false;
    }

    public Map<String, String> buildParams(String appId, String packageName,
	    String packageHash) {
	// The TreeMap keeps keys in natural order, so the string passed to signData lists app_id,
	// package_hash, package_name, session_id, timestamp and user_name in that order. sign is added
	// only afterwards, so it is never part of its own input.
	SortedMap<String, String> reqMap = new TreeMap<String, String>();
	reqMap.put(AuthCodeRequestKeys.KEY_USER_NAME, Account.getInstance()
		.getUserName());
	reqMap.put(AuthCodeRequestKeys.KEY_SESSION_ID, Account.getInstance()
		.getSessionId());
	// The timestamp is the current time in milliseconds, so identical inputs still produce a
	// different signature on every call.
	reqMap.put(AuthCodeRequestKeys.KEY_TIMESTAMP,
		String.valueOf(System.currentTimeMillis()));
	reqMap.put(AuthCodeRequestKeys.KEY_APP_ID, appId);
	reqMap.put(AuthCodeRequestKeys.KEY_PACKAGE_NAME, packageName);
	reqMap.put(AuthCodeRequestKeys.KEY_PACKAGE_HASH, packageHash);
	String sortedParamString = Util.getSortedParamStr(reqMap);
	reqMap.put(AuthCodeRequestKeys.KEY_SIGN,
		Account.getInstance().signData(sortedParamString));
	return reqMap;
    }
}
