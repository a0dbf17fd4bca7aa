/*
 * Base for settings screens that are driven by handler messages. Code 128 drops any queued message
 * 3, hides the progress dialog and refreshes the list through adapter and refreshData. Code 131
 * hides the dialog and shows a network-error toast. Finishing plays a slide-right transition.
 */
package com.torbedor.iReader.setting.ui;

import app.callback.ResultCallback;

import android.os.Message;
import android.view.View;
import android.widget.BaseAdapter;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public abstract class AbsActivitySetting extends ActivityBase implements
		View.OnClickListener, ResultCallback {

	public abstract void refreshData();

	public BaseAdapter adapter;

	@Override
	public void finish() {
		super.finish();

		Util.overridePendingTransition(this, R.anim.push_right_in,
				R.anim.push_right_out);
	}

	@Override
	public void onHandleMessage(Message msg) {
		super.onHandleMessage(msg);
		switch (msg.what) {

		case 128:
			mHandler.removeMessages(3);
			hideProgressDialog();
			// adapter must already be set by the subclass when message 128 arrives, or this line
			// throws.
			adapter.notifyDataSetChanged();
			refreshData();
			break;
		case 131:
			hideProgressDialog();
			APP.showToast(R.string.tip_internet_error);
			break;
		default:
			break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		hideProgressDialog();
	}

}
