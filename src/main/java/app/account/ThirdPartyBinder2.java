/*
 * Binds a third-party identity to the current account by posting it, with device, version and
 * locale data, to the bind endpoint. bind checks the required values, signals start, builds the
 * params through buildBindParams and sends them. bindCallback then reports the outcome to
 * listener, which comes from ThirdPartyBinder.
 */
package app.account;

import android.text.TextUtils;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.net.OnHttpEventListener;

import app.util3.LanguageManager;

import java.util.Map;

import org.json.JSONObject;

public class ThirdPartyBinder2 extends ThirdPartyBinder {
	public final static int RESULT_OK = 0;

	// event 0：请求出错；5：请求完成
	public OnHttpEventListener bindCallback = (request, event, msg) -> {

		// Event 0 reports failure with code -1, and event 5 reports the parsed result. If
		// isStillValid rejects the request, either event becomes onBundCancel instead.
		switch (event) {
			case 0: {
				if (!isStillValid()) {
					if(listener != null){
						listener.onBundCancel();
					}
					return;
				}
				if (listener != null)
					listener.onBundComplete(false, -1);
			}
			break;
			case 5: {
				if (!isStillValid()) {
					if(listener != null){
						listener.onBundCancel();
					}
					return;
				}
				boolean isOK = parseBindResult((String) msg);
				if (listener != null)
					listener.onBundComplete(isOK, responseCode);
			}
			break;
		}
	};

	/**
	 * Only code 0 counts as success. responseCode keeps any parsed code, and unparsable JSON
	 * returns false, leaving responseCode as it was.
	 */
	private boolean parseBindResult(String response) {
		JSONObject json = null;
		int code;
		try {
			json = new JSONObject(response);
			code = json.optInt("code");

			responseCode = code;
			if (code == RESULT_OK) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public void bind(String uuid, int type, String authorToken, String userSource,
					 String nick, String avatar, String authExpires) {
		// A missing uuid, token or source cancels without sending anything or signalling start.
		if (TextUtils.isEmpty(uuid) || TextUtils.isEmpty(authorToken) || TextUtils.isEmpty(userSource)) {
			if (listener != null)
				listener.onBundCancel();
			return;
		}
		if (listener != null)
			listener.onBundStart();
		onStart();
		try {
			Map<String, String> params = buildBindParams(uuid, type, authorToken, userSource, nick, avatar, authExpires);
			RequestUtil.onPostData(true, "https://api.bookapp.example/user/bind/third", params, bindCallback);
		} catch (Exception e) {
			if (listener != null)
				listener.onBundComplete(false, -1);
			e.printStackTrace();
		}
	}

	@Override
	public Map<String, String> buildBindParams(String openId, int type, String
			authorToken, String userSource, String nick, String avatar, String authExpires) {
		Map<String, String> params = super.buildBindParams(openId, type, authorToken, userSource, nick, avatar, authExpires);
		params.put("imei", DeviceInfor.getEncodedAndroidId());
		params.put("ver", "1.0");
		params.put("channel_id", Device.CUSTOMER_ID);
		params.put("version_id", Device.VERSION_ID);
		params.put("device", DeviceInfor.model);
		// Adds the current account's user name, and adds is_mergeme only while the inherited
		// pending flag is set.
		params.put("user_name", Account.getInstance().getUserName());
		params.put("is_bindme", "1");// 是否为绑定自己的
		params.put("locale", LanguageManager.detectAppLanguage());
        if(pending) params.put("is_mergeme", "1");
		return params;
	}



}
