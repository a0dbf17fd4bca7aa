/*
 * Runs an OAuth authorization-code flow. authorize stores the listener, creates the Handler once,
 * and opens an AuthDialog on an authorize URL built from the client id, response type, redirect
 * URI and a random state. When the dialog returns a redirect, the state is checked and the code is
 * exchanged at the token URL through UrlRewritingClient. That client's callback posts MSG_SUCCESS
 * with the parsed bundle or MSG_FAILURE, and the Handler forwards these to the listener.
 * Subclasses supply only the two endpoint URLs, and the client id, secret and redirect URI are
 * read when the requests are built.
 */
package auth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.http.monitor.HttpRequest;
import app.net2.UrlRewritingClient;

import com.torbedor.net.OnHttpEventListener;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.HashMap;

public abstract class OAuthClient {

	public static final int MSG_SUCCESS = 1;
	public static final int MSG_FAILURE = 0;

	public String clientId;
	public String clientSecret;
	public String redirectUri;
	
	public Handler handler;
	public AuthCallback listener;

	private void initHandler() {
		// The no-argument Handler binds to the looper of the thread that first calls authorize, so
		// token results reach the listener on that thread.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case MSG_SUCCESS:
					if (listener != null) {
						listener.onSuccess(msg.getData());
					}
					break;
				case MSG_FAILURE:
					if (listener != null) {
						listener.onError();
					}
					break;
				}
			}
		};
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public abstract String getAuthorizeUrl();
	
	public abstract String getTokenUrl();
	
	public String getRedirectUri() {
		return redirectUri;
	}

	public void authorize(Activity context, AuthCallback listener) {
		this.listener = listener;
		// The handler is created only once. A later authorize reuses it and replaces only the
		// listener, which the handler reads each time a message arrives.
		if (handler == null) {
			initHandler();
		}
		showAuthDialog(context, new BaseLoginRequest());
	}
	
	public void setClientSecret(String clientSecret) {
		this.clientSecret = clientSecret;
	}
	
	public void setRedirectUri(String redirectUri) {
		this.redirectUri = redirectUri;
	}

	public void showAuthDialog(Context context, BaseLoginRequest params) {
		params.addParam(OAuthConstants.CLIENT_ID, clientId);
		params.addParam(OAuthConstants.RESPONSE_TYPE, OAuthConstants.CODE);
		params.addParam(OAuthConstants.REDIRECT_URI, redirectUri);
		// 130 random bits written in base 32 give a state of up to 26 characters. The anonymous
		// callback keeps this value to compare with the one echoed back in the redirect.
		final String state = new BigInteger(130, new SecureRandom()).toString(32);
		params.addParam(OAuthConstants.STATE, state);
		String getUrl = params.buildUrl(getAuthorizeUrl());
		new AuthDialog(context, getUrl, getRedirectUri(), new AuthCallback() {
			
			@Override
			public void onSuccess(Bundle values) {
				// A missing or different state fails the flow before the code is used. All three
				// callbacks forward to the listener field, not to a captured parameter.
				if (!state.equals(values.getString(OAuthConstants.STATE))) {
					listener.onError();
					return;
				}
				String code = values.getString(OAuthConstants.CODE_KEY);
				if(!TextUtils.isEmpty(code)) {
					requestToken(code);
				} else {
					listener.onError();
				}
			}
			
			@Override
			public void onError() {
				listener.onError();
			}
			
			@Override
			public void onCancel() {
				listener.onCancel();
			}
		}).show();
	}

	public void requestToken(String code) {
		BaseLoginRequest params = new BaseLoginRequest();
		params.addParam(OAuthConstants.CLIENT_ID, clientId);
		params.addParam(OAuthConstants.CLIENT_SECRET, clientSecret);
		params.addParam(OAuthConstants.GRANT_TYPE, OAuthConstants.AUTHORIZATION_CODE);
		params.addParam(OAuthConstants.CODE, code);
		params.addParam(OAuthConstants.REDIRECT_URI, redirectUri);
		UrlRewritingClient client = new UrlRewritingClient(new OnHttpEventListener() {

			@Override
			public void onHttpEvent(HttpRequest position, int receivedSize, Object object) {
				// 0: request failed, 5: response body received
				switch (receivedSize) {
				case 0:
					handler.sendEmptyMessage(MSG_FAILURE);
					break;
				case 5:
					// For event 5 the object is cast to String. A null parse result or an
					// unsuccessful response sends MSG_FAILURE. Event numbers other than 0 and 5
					// send no message.
					BookListResponse response = BookListResponse.parse((String) object);
					Message message;
					if (response != null && response.isSuccess()) {
						Bundle bundle = BookListResponse.toBundle(response);
						message = new Message();
						message.what = MSG_SUCCESS;
						message.setData(bundle);
						handler.sendMessage(message);
					} else {
						handler.sendEmptyMessage(MSG_FAILURE);
					}
					break;
				}
			}
		});
		// Every parameter, including the secret and the code, goes into the URL query through
		// buildUrl; the map passed to fetchWithParams is empty.
		String url = params.buildUrl(getTokenUrl());
		client.fetchWithParams(url, new HashMap<Object, Object>());
	}
}
