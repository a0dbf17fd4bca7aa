/*
 * Bound service that answers account requests from other apps, identifying each caller by
 * resolving its process id to a package name and then to that package's signature. Session-id and
 * auth-code requests require the caller's signature to match tokenClientSignature, and user-name
 * requests require userNameClientSignature; token update and verify requests accept any caller
 * whose signature resolves. A token request first tries a JSON record cached in the "auth"
 * preferences under the appId. Otherwise it launches AuthorActivity and blocks on authLock until
 * notified, then copies the result from tokenCache if authGranted is set. Every binder method is
 * synchronized on the stub, so while one request waits, other calls queue behind it.
 */
package com.torbedor.iReader.account;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.account.Login.ui.AuthorActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

import app.account.AccountProvider;
import app.account.AuthCodeFetcher;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Bound service that hands out per-app account tokens to client apps.
 * <p>
 * Callers are identified by the package name of the calling process and the signature of that package.
 * Tokens are cached in the "auth" preferences; when a new token is needed, {@link AuthorActivity} is shown
 * and the binder thread waits on {@link #authLock} until the activity reports the result through
 * {@link #authGranted} and {@link #tokenCache}.
 * </p>
 */
public class AccountService extends Service {
	
	/**
	 * Preferences file whose entries are keyed by appId, each holding a JSON string built from the
	 * AuthJsonKeys fields.
	 */
	public static final String AUTH_PREFS = "auth";
	
	/**
	 * Field names of the cached JSON record; the expires value is stored as absolute epoch
	 * milliseconds, not seconds.
	 */
	public class AuthJsonKeys {
        public static final String KEY_UID = "uid";
        public static final String KEY_SIGN = "sign";
        public static final String KEY_NAME = "name";
        public static final String KEY_TOKEN = "token";
        public static final String KEY_EXPIRES = "expires";
    }
	
	/**
	 * Read by appId after the wait; the entry must be in place before authLock is notified, or the
	 * client's token is left as passed in.
	 */
	public static HashMap<String, AuthToken> tokenCache = new HashMap<String, AuthToken>();
	
	/**
	 * Checked after waking; if false, the client's token is not touched.
	 */
	public static boolean authGranted;
	
	/**
	 * Monitor that the binder thread waits on while the activity asks the user.
	 */
	public static final Object authLock = new Object();
	
	public static final String tokenClientSignature = "7934ddf98821f51128f8cdeda3171277";
	
	public static final String userNameClientSignature = "669f6cf679b3865988a6eb4173d0b909";
	
	public final AccountProvider.Stub binder = new AccountProvider.Stub() {
		
		// Sent to the activity as the "showLogin" extra; since onBind returns this one binder, a
		// setAutoLogin call from any client changes it for all later requests.
		public boolean showLogin = true;
		
		@Override
		public synchronized String getSessionId(String appId) throws RemoteException {
			// The calling pid is only meaningful inside an incoming binder call, so it is read
			// first.
			int clientPID = Binder.getCallingPid();
			String clientPackage = Util.getPackageNameByPid(AccountService.this, clientPID);
			if (clientPackage == null) {
				return null;
			}
			String clientSignature = Util.getPackageSignatureByPackageName(AccountService.this, clientPackage);
			// A null signature also fails here, because equals on the constant returns false for
			// null.
			if (!tokenClientSignature.equals(clientSignature)) {
				return null;
			}
			Account account = Account.getInstance();
			return account.getUserSign(appId);
		}
		
		@Override
		public synchronized String getUserName(String appId) throws RemoteException {
			int clientPID = Binder.getCallingPid();
			String clientPackage = Util.getPackageNameByPid(AccountService.this, clientPID);
			if (clientPackage == null) {
				return null;
			}
			String clientSignature = Util.getPackageSignatureByPackageName(AccountService.this, clientPackage);
			if (clientSignature == null) {
				return null;
			}
			if (!userNameClientSignature.equals(clientSignature)) {
				return null;
			}
			Account account = Account.getInstance();
			return account.getUserName();
		}
		
		@Override
		public synchronized void setAutoLogin(boolean b) throws RemoteException {
			showLogin = b;
		}
		
		@Override
		public synchronized String getAuthInfo(String appId) throws RemoteException {
			int clientPID = Binder.getCallingPid();
			String clientPackage = Util.getPackageNameByPid(AccountService.this, clientPID);
			if (clientPackage == null) {
				return null;
			}
			String clientSignature = Util.getPackageSignatureByPackageName(AccountService.this, clientPackage);
			if (clientSignature == null) {
				return null;
			}
			if (!tokenClientSignature.equals(clientSignature)) {
				return null;
			}
			// Passes the resolved package and signature along with appId to build the auth code.
			return new AuthCodeFetcher().fetchAuthCode(appId, clientPackage, clientSignature);
		}
		
		@Override
		public synchronized boolean updateToken(String appId, boolean forceUpdate, AuthToken updateToken) throws RemoteException {
			int clientPID = Binder.getCallingPid();
			String clientPackage = Util.getPackageNameByPid(AccountService.this, clientPID);
			if (clientPackage == null) {
				return false;
			}
			String clientSignature = Util.getPackageSignatureByPackageName(AccountService.this, clientPackage);
			if (clientSignature == null) {
				return false;
			}
			// A usable cached record satisfies the request without any UI unless forceUpdate is
			// set.
			if (!forceUpdate && loadCachedToken(appId, clientPackage, clientSignature, updateToken)) {
				return true;
			}
			// display to user an authentication dialog to grant or reject app's request
			Intent intent = new Intent(AccountService.this, AuthorActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("appId", appId);
			intent.putExtra("packageSign", clientSignature);
			intent.putExtra("packageName", clientPackage);
			intent.putExtra("showLogin", showLogin);
			// 1 marks an update request; verifyToken sends 0 for the same activity.
			intent.putExtra("authFlag", 1);
			// The activity is started while authLock is held, so it cannot notify before this
			// thread reaches wait and releases the lock.
			synchronized(authLock) {
				startActivityLogged(AccountService.this, intent);
				try {
					authLock.wait();
					if (authGranted) {
						AuthToken bak = tokenCache.get(appId);
						// An entry with user ID and token fills all four fields; an entry missing
						// either passes only its status, so the client can still see why.
						if (bak != null && bak.isValid()) {
							updateToken.setUserId(bak.getUserId());
							updateToken.setToken(bak.getToken());
							updateToken.setExpires(bak.getExpires());
							updateToken.setStatus(bak.getStatus());
						} else if (bak != null) {
							updateToken.setStatus(bak.getStatus());
						}
					}
				} catch(InterruptedException e) {
					// On interruption the token keeps whatever it held, and the validity check
					// below decides the result.
					e.printStackTrace();
				}
			}
			// Valid means both user ID and token are non-empty; only such tokens are written to
			// preferences.
			boolean valid = updateToken.isValid();
			if (valid) {
				saveAuthToken(appId, clientPackage, clientSignature, updateToken);
			}
			return valid;
		}
		
		@Override
		public synchronized boolean verifyToken(String appId, AuthToken verifyToken) throws RemoteException {
			int clientPID = Binder.getCallingPid();
			String clientPackage = Util.getPackageNameByPid(AccountService.this, clientPID);
			if (clientPackage == null) {
				return false;
			}
			String clientSignature = Util.getPackageSignatureByPackageName(AccountService.this, clientPackage);
			if (clientSignature == null) {
				return false;
			}
			// display to user an authentication dialog to grant or reject app's request
			Intent intent = new Intent(AccountService.this, AuthorActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("appId", appId);
			intent.putExtra("packageSign", clientSignature);
			intent.putExtra("packageName", clientPackage);
			intent.putExtra("showLogin", showLogin);
			intent.putExtra("authFlag", 0);
			synchronized(authLock) {
				startActivityLogged(AccountService.this, intent);
				try {
					authLock.wait();
					if (authGranted) {
						AuthToken bak = tokenCache.get(appId);
						if (bak != null && bak.isValid()) {
							verifyToken.setUserId(bak.getUserId());
							verifyToken.setToken(bak.getToken());
							verifyToken.setExpires(bak.getExpires());
							verifyToken.setStatus(bak.getStatus());
						} else if (bak != null) {
							verifyToken.setStatus(bak.getStatus());
						}
					}
				} catch(InterruptedException e) {
					e.printStackTrace();
				}
			}
			// Unlike updateToken, a verified token is not saved to preferences.
			return verifyToken.isValid();
		}

		private boolean loadCachedToken(String appId, String clientPackage, String clientSignature, AuthToken token) {
			try {
				SharedPreferences prefs = AccountService.this.getSharedPreferences(AUTH_PREFS, Context.MODE_PRIVATE);
				// A missing key yields null, which falls through to false.
				String json = prefs.getString(appId, null);
				Account account = Account.getInstance();
				// A record is reused only when the account's current sign for this appId equals
				// the stored uid, so another signed-in account does not get it; a null sign throws
				// and is caught as false.
				String sign = account.getUserSign(appId);
				if (!TextUtils.isEmpty(json)) {
					JSONObject jobject = new JSONObject(json);
					String uid = jobject.getString(AuthJsonKeys.KEY_UID);
					String package_ = jobject.getString(AuthJsonKeys.KEY_NAME);
					String package_sign = jobject.getString(AuthJsonKeys.KEY_SIGN);
					String tk = jobject.getString(AuthJsonKeys.KEY_TOKEN);
					// getString and getLong throw when a field is missing, which the catch turns
					// into false.
					long expires = jobject.getLong(AuthJsonKeys.KEY_EXPIRES);
					if (sign.equals(uid) && clientPackage.equals(package_) && clientSignature.equals(package_sign)
							&& expires >= System.currentTimeMillis()) {
						token.setUserId(uid);
						token.setToken(tk);
						// Converts the absolute expiry back to remaining seconds, e.g. a stored
						// time 90,000 ms ahead gives 90; status is not set on this path.
						token.setExpires((expires - System.currentTimeMillis()) / 1000L);
						return true;
					} else {
						return false;
					}
				} else {
					return false;
				}
			} catch (Exception e) {
				return false;
			}
		}
		
		private boolean saveAuthToken(String appId, String clientPackage, String clientSignature, AuthToken token) {
			try {
				SharedPreferences prefs = AccountService.this.getSharedPreferences(AUTH_PREFS, Context.MODE_PRIVATE);
				JSONObject jobject = new JSONObject();
				jobject.put(AuthJsonKeys.KEY_NAME, clientPackage);
				jobject.put(AuthJsonKeys.KEY_SIGN, clientSignature);
				jobject.put(AuthJsonKeys.KEY_UID, token.getUserId());
				jobject.put(AuthJsonKeys.KEY_TOKEN, token.getToken());
				// Inverse of the load conversion: 3600 seconds becomes now plus 3,600,000 ms.
				jobject.put(AuthJsonKeys.KEY_EXPIRES, System.currentTimeMillis() + token.getExpires() * 1000L);
				// Stores the record under appId, in place of any earlier record for that app.
				Util.setSetting(prefs, appId, jobject.toString());
				return true;
			} catch (Exception e) {
				return false;
			}
		}

	};
	
	public AccountService() {
		// Runs application initialization when the service is constructed, before any binder call
		// arrives.
		APP.ensureInit();
	}

	// Logs the call before starting the activity; a null intent is ignored.
	public static void startActivityLogged(Service service, Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Service;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) {
			return;
		}
		service.startActivity(intent);
	}

	@Override
	public IBinder onBind(Intent intent) {
		// The same binder instance is returned to every client.
		return binder;
	}
}
