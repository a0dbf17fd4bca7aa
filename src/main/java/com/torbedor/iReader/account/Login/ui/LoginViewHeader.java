/*
 * A header bar for the login panels. It inflates a layout with a left button and a middle title,
 * and updateButtons picks the title text from a numeric style code. Clicks on the left view reach
 * the SideCallback as Side.left. While no listener is set, clicks are ignored.
 */
package com.torbedor.iReader.account.Login.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbedor.read.R;

import account.SideCallback;

/**
 * 登陆面板头部
 * 
 * 
 */
public class LoginViewHeader extends RelativeLayout
{
	public TextView leftView;
	public TextView rightView;
	public TextView middleView;

	/**
	 * Optional; onClick checks it for null before each call.
	 */
	public SideCallback listener;

	public LoginViewHeader(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initView(context);

	}

	public LoginViewHeader(Context context)
	{
		super(context);
		initView(context);

	}

	public LoginViewHeader(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initView(context);

	}

	public void setListener(SideCallback listener)
	{
		this.listener = listener;
	}

	private void initView(Context context)
	{
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.account_block_header, this);

		leftView = (TextView) findViewById(R.id.account_block_header_left);
		middleView = (TextView) findViewById(R.id.account_block_header_middle);

		// Only the left view gets the click listener here.
		leftView.setOnClickListener(clickListener);
	}

	/**
	 * Every listed style shows both views, and only the title differs. Example: 1001 or 10011
	 * gives the change-password title, and 101 or 1010 gives the bind-phone title. A style that is
	 * not listed leaves visibility and title unchanged.
	 */
	public void updateButtons(int style)
	{
		switch (style)
		{
			case 1:
				leftView.setVisibility(View.VISIBLE);
				middleView.setVisibility(View.VISIBLE);
				middleView.setText(R.string.login_login);
				break;
			case 10:
			case 12:
			case 120:
				leftView.setVisibility(View.VISIBLE);
				middleView.setVisibility(View.VISIBLE);
				middleView.setText(R.string.login_login);
				break;
			case 100:
				leftView.setVisibility(View.VISIBLE);
				middleView.setVisibility(View.VISIBLE);
				middleView.setText(R.string.login_login);
				break;
			case 101:
			case 1010:
				leftView.setVisibility(View.VISIBLE);
				middleView.setVisibility(View.VISIBLE);
				middleView.setText(R.string.login_bund_phone);
				break;
			case 1000:
			case 10000:
				leftView.setVisibility(View.VISIBLE);
				middleView.setVisibility(View.VISIBLE);
				middleView.setText(R.string.login_forget);
				break;
			case 1001:
			case 10011:
				leftView.setVisibility(View.VISIBLE);
				middleView.setVisibility(View.VISIBLE);
				middleView.setText(R.string.login_change_pwd);
				break;
			// These four codes show the set-password title.
			case 1200:
			case 10100:
			case 100000:
			case 100110:
				leftView.setVisibility(View.VISIBLE);
				middleView.setVisibility(View.VISIBLE);
				middleView.setText(R.string.login_set_pwd);
				break;
		}
	}

	public OnClickListener clickListener = new OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// Views are compared by identity, so only the exact inflated instances match.
			if (leftView == v && null != listener)
			{
				listener.onSideChosen(SideCallback.Side.left);
			}
			else if (rightView == v && null != listener)
			{
				listener.onSideChosen(SideCallback.Side.right);
			}
		}
	};

}
