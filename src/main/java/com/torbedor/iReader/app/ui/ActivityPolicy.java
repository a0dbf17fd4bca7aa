/*
 * Shows the privacy text on the legal-provision layout and fills it 300 ms after onCreate through
 * mHandler. Finishing plays the push-right animation, and each resume reports the screen name.
 */
package com.torbedor.iReader.app.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

// 隐私协议
public class ActivityPolicy extends ActivityBase
{
	public TextView policyText;

	@Override
	public void finish()
	{
		super.finish();
		Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Reuses the legal-provision layout but fills only its first text view; the second view is
		// left as the layout defines it.
		setContentView(R.layout.about_legalprovision);
		ZYTitleBar titleBar = (ZYTitleBar) findViewById(R.id.public_top);
		policyText = (TextView) findViewById(R.id.legalprovision);
		Util.setContentDesc(titleBar.getLeftIconView(), "back_button");
		titleBar.setTitleTextResource(R.string.login_bottom_text_third);

		mHandler.postDelayed(() -> policyText.setText(APP.getString(R.string.policy_content)), 300);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		BEvent.gaSendScreen("ActivityPolicy");
	}

}
