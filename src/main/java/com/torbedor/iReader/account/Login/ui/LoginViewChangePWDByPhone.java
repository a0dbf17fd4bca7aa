/*
 * A password-entry panel. It inflates its layout and enables the submit button only while the
 * field holds at least six characters. On submit it hands the field's text to the StringCallback
 * listener. An error shown by setErrorMsg stays visible until resetState clears errorMsg and the
 * field. The button click and submit() send the same text, and both do nothing while no listener
 * is set.
 */
package com.torbedor.iReader.account.Login.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.read.R;

import account.StringCallback;

public class LoginViewChangePWDByPhone extends LinearLayout
{
	/**
	 * Receives the field's text on submit and may stay null, in which case both submit paths skip
	 * the call.
	 */
	public StringCallback listener;
	public EditText oldPwdEdit;
	public Button submitButton;
	public TextView errorMsgView;
	/**
	 * Holds the last message given to setErrorMsg; refreshState reads it to decide whether the
	 * error view stays visible.
	 */
	public String errorMsg;

	public LoginViewChangePWDByPhone(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initView(context);
	}

	public LoginViewChangePWDByPhone(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initView(context);
	}

	public LoginViewChangePWDByPhone(Context context)
	{
		super(context);
		initView(context);
	}

	public void setErrorMsg(String errorMsg)
	{
		this.errorMsg = errorMsg;
		// The view is made visible even for an empty or null message; only resetState hides it
		// again.
		errorMsgView.setText(errorMsg);
		errorMsgView.setVisibility(View.VISIBLE);
	}

	public void setListener(StringCallback listener)
	{
		this.listener = listener;
	}

	public void setSMSCode(String smsCode)
	{
		// A null or empty code leaves the field as it is. Otherwise the cursor goes to the end, so
		// typing continues after the filled code.
		if (!TextUtils.isEmpty(smsCode))
		{
			oldPwdEdit.setText(smsCode);
			oldPwdEdit.setSelection(smsCode.length());
		}
	}

	private void initView(Context context)
	{
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.account_block_password_change, this);
		oldPwdEdit = (EditText) findViewById(R.id.account_block_password_change_oldpwd);
		submitButton = (Button) findViewById(R.id.account_block_password_change_submit);
		errorMsgView = (TextView) findViewById(R.id.account_block_password_change_errormsg);
		// The watcher is attached before any text is set, so later setText calls such as
		// setSMSCode also re-evaluate the button.
		oldPwdEdit.addTextChangedListener(passwordWatcher);
		submitButton.setOnClickListener(submitClickListener);
	}

	public TextWatcher passwordWatcher = new TextWatcher()
	{
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{
		}

		@Override
		public void afterTextChanged(Editable s)
		{
			// Example: five typed characters disable the button and six enable it.
			if (isPasswordLongEnough())
			{
				submitButton.setEnabled(true);
			}
			else
			{
				submitButton.setEnabled(false);
			}
		}
	};

	private boolean isPasswordLongEnough()
	{
		String g = oldPwdEdit.getText().toString();
		// isEmpty also covers null, and any length of six or more passes.
		if (TextUtils.isEmpty(g) || g.length() < 6)
		{
			return false;
		}
		return true;
	}

	private void refreshState()
	{
		boolean showStateMsg = !TextUtils.isEmpty(errorMsg);
		// Clearing the field fires passwordWatcher, which already disables the button; the
		// explicit setEnabled keeps it off either way.
		oldPwdEdit.setText("");
		submitButton.setEnabled(false);
		int oldPwdVis = View.GONE;
		// refreshState is called only from resetState, after errorMsg has been nulled, so there
		// this always resolves to GONE.
		errorMsgView.setVisibility(showStateMsg ? View.VISIBLE : oldPwdVis);
	}

	public void resetState(int state)
	{
		errorMsg = null;
		errorMsgView.setText("");
		errorMsgView.setVisibility(View.GONE);
		refreshState();
	}

	public OnClickListener submitClickListener = new OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// The earlier error view is hidden before the text is sent, though errorMsg itself
			// keeps its value.
			errorMsgView.setVisibility(View.GONE);
			if (null != listener)
			{
				String oldPwd = oldPwdEdit.getText().toString();
				listener.onSelected(oldPwd);
			}
		}
	};

	public void submit()
	{
		// Follows the same path as the button click, but leaves the error view as it is.
		if (null != listener)
		{
			String oldPwd = oldPwdEdit.getText().toString();
			listener.onSelected(oldPwd);
		}
	}
}
