/*
 * Calls createWxApiForShare with the receiving context when WeChat's refresh action arrives, and
 * discards the result. A null-string action, or any other action, is ignored.
 */
package com.torbedor.read.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.login.error.WxApiFactory;
import app.util.StringUtils;

public class WxRegisterReceiver extends BroadcastReceiver {
	public WxRegisterReceiver() {
	}

	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (StringUtils.isNullString(action)) {
			return;
		}
		if (action.equals("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")) {
			WxApiFactory.createWxApiForShare(context);
		}
	}

}
