/*
 * Offers two resend options, phone or SMS. Both containers share one click listener, which maps
 * the clicked view to a VerifyMethod and passes it to the listener.
 */
package com.torbedor.iReader.account.Login.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.torbedor.read.R;

import account.VerifyCallback;

/**
 * 重新发送方式选项卡
 * 
 * 
 */
public class LoginViewResend extends LinearLayout
{
	public LinearLayout phoneButton;
	public LinearLayout smsButton;
	/**
	 * Must be set before either option can be clicked, because the click handler calls it without
	 * a null check.
	 */
	public VerifyCallback listener;

	public LoginViewResend(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initView(context);
	}

	public LoginViewResend(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initView(context);
	}

	public LoginViewResend(Context context)
	{
		super(context);
		initView(context);
	}

	public void setListener(VerifyCallback listener)
	{
		this.listener = listener;
	}

	private void initView(Context context)
	{
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.account_block_phonenum_resend, this);

		phoneButton = (LinearLayout) findViewById(R.id.account_block_phonenum_resend_phone);
		smsButton = (LinearLayout) findViewById(R.id.account_block_phonenum_resend_sms);

		phoneButton.setOnClickListener(clickListener);
		smsButton.setOnClickListener(clickListener);
	}

	public OnClickListener clickListener = new OnClickListener()
	{
		public void onClick(View v)
		{
			// Any view other than phoneButton maps to sms, so only the two wired containers should
			// use this listener.
			VerifyCallback.VerifyMethod targetMethod = phoneButton == v ? VerifyCallback.VerifyMethod.phone : VerifyCallback.VerifyMethod.sms;
			listener.onVerifyChosen(targetMethod);
		}
	};

	/**
	 * The state argument is not read. Focus moves to the phone option only while this view is
	 * visible.
	 */
	public void updateFocus(int state)
	{
		if (getVisibility() == View.VISIBLE)
		{
			phoneButton.requestFocus();
		}
	}

}
