/*
 * Receives WeChat pay results through the login-configured API from WxApiFactory and ignores
 * incoming requests. For a pay response, it shows a toast, sends one of three app-wide broadcasts
 * and logs an analytics event; any other response, or a null one, only finishes the activity.
 */
package com.torbedor.read.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.read.R;

import app.login.error.WxApiFactory;

public class WXPayEntryActivity extends ActivityBase implements IWXAPIEventHandler {
	public static final String TAG = "WXPayEntryActivity";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		WxApiFactory.createWxApiForLogin(getApplicationContext()).handleIntent(getIntent(), this);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent comes before handleIntent so that the new intent is parsed instead of the
		// original one.
		setIntent(intent);
		WxApiFactory.createWxApiForLogin(getApplicationContext()).handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp == null) {
			finish();
			return;
		}
		// Non-pay responses skip all reporting and only finish.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			switch (resp.errCode) {
				// Code 0 is success and -2 is cancel; any other code goes into the toast and into
				// the event label, for example -1 gives "errCode_-1".
				case 0:
					APP.showToast(R.string.wx_pay_result_success);
					sendResultBroadcast("com.torbedor.iReader.RECEIVER_FEE_WX_REGISTER_OK");
					BEvent.gaEvent("wx_pay", "pay_success", null, null);
					break;
				case -2:
					APP.showToast(R.string.wx_pay_result_cancle);
					sendResultBroadcast("com.torbedor.iReader.RECEIVER_FEE_WX_REGISTER_CANCEL");
					BEvent.gaEvent("wx_pay", "pay_cancel", null, null);
					break;
				default:
					APP.showToast(APP.getString(R.string.wx_pay_result_failure) + " " + resp.errCode);
					sendResultBroadcast("com.torbedor.iReader.RECEIVER_FEE_WX_REGISTER_FAIL");
					BEvent.gaEvent("wx_pay", "pay_failure", "errCode_" + resp.errCode, null);
			}
		}
		finish();
	}

	private void sendResultBroadcast(String action) {
		Intent intent = new Intent(action);
		// The broadcast carries only an action and is sent through the application context.
		APP.getAppContext().sendBroadcast(intent);
	}
}
