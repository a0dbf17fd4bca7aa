/*
 * Shows the usage terms as two text blocks under a titled bar. The text is filled 300 ms after
 * onCreate through mHandler, finishing plays the push-right animation, and each resume reports the
 * screen name through BEvent.
 */
package com.torbedor.iReader.app.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

/**
 * 使用协议
 */
@Deprecated
public class ActivityLegalProvision extends ActivityBase
{
	public TextView legalTermsText;
	public TextView legalTermsText2;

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
		setContentView(R.layout.about_legalprovision);

		legalTermsText = (TextView) findViewById(R.id.legalprovision);
		legalTermsText2 = (TextView) findViewById(R.id.legalprovision2);

		ZYTitleBar titleBar = (ZYTitleBar) findViewById(R.id.public_top);
		Util.setContentDesc(titleBar.getLeftIconView(), "back_button");
		titleBar.setTitleTextResource(R.string.about_legal_provision);

		// Both views start empty and get their resource strings 300 ms later on mHandler. If the
		// activity is gone by then, the runnable still sets text on its views.
		mHandler.postDelayed(() -> {
			legalTermsText.setText(APP.getString(R.string.LegalTerms_Content));
			legalTermsText2.setText(APP.getString(R.string.LegalTerms_Content2));
		}, 300);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		BEvent.gaSendScreen("ActivityLegalProvision");
	}

}
