/*
 * An id-and-password login panel. Edits in either field, setErrorMsg and onStateChanged all run
 * refreshSubmit. refreshSubmit enables submit from the two fields and shows the error view only
 * while errorMsg is non-empty. Submitting sends name and password to loginListener with the
 * TorbedorId login type, and the forget link calls forgetListener. Either listener may be null, in
 * which case its call is skipped.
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

import app.account.LoginType;

import account.AuthResultCallback;
import account.VoidCallback;

/**
 * “掌阅id+密码”输入区域
 */
public class LoginViewTorbedorId extends LinearLayout
{
	public AuthResultCallback loginListener;
	public VoidCallback forgetListener;

	public EditText nameEdit;
	public EditText passwordEdit;
	public TextView forgetView;
	public TextView errorMsgView;
	/**
	 * Kept until setErrorMsg replaces it; nothing here clears it, so onStateChanged keeps showing
	 * an earlier error.
	 */
	public String errorMsg;
	public Button submitButton;

	public LoginViewTorbedorId(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initView(context);
	}

	public LoginViewTorbedorId(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initView(context);
	}

	public LoginViewTorbedorId(Context context)
	{
		super(context);
		initView(context);
	}

	public void setErrorMsg(String errorMsg)
	{
		this.errorMsg = errorMsg;
		errorMsgView.setText(errorMsg);
		refreshSubmit();
	}

	public void setForgetPasswordListener(VoidCallback forgetListener)
	{
		this.forgetListener = forgetListener;
	}

	public void setLoginListener(AuthResultCallback loginListener)
	{
		this.loginListener = loginListener;
	}

	/**
	 * A null or empty id leaves both fields alone. Otherwise the id is filled with the cursor at
	 * its end, and focus moves to the password field.
	 */
	public void setTorbedorId(String torbedorId)
	{
		if (false == TextUtils.isEmpty(torbedorId))
		{
			nameEdit.setText(torbedorId);
			nameEdit.setSelection(torbedorId.length());
			passwordEdit.requestFocus();
		}
	}

	private void initView(Context context)
	{
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.account_block_zhangyueid_login, this);
		nameEdit = (EditText) findViewById(R.id.account_block_zhangyueid_login_name);
		passwordEdit = (EditText) findViewById(R.id.account_block_zhangyueid_login_password);
		forgetView = (TextView) findViewById(R.id.account_block_zhangyueid_login_forget);
		errorMsgView = (TextView) findViewById(R.id.account_block_zhangyueid_login_errormsg);
		submitButton = (Button) findViewById(R.id.account_block_zhangyueid_login_submit);
		// refreshSubmit is not run here, so the button keeps its inflated state until the first
		// edit or setErrorMsg.
		nameEdit.addTextChangedListener(nameWatcher);
		passwordEdit.addTextChangedListener(passwordWatcher);
		forgetView.setOnClickListener(forgetClickListener);
		submitButton.setOnClickListener(submitClickListener);
	}

	public TextWatcher nameWatcher = new TextWatcher()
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
			refreshSubmit();
		}
	};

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
			refreshSubmit();
		}
	};

	private boolean isPasswordValid()
	{
		String g = passwordEdit.getText().toString();
		// Needs six or more characters; for example, a five-character password keeps submit
		// disabled.
		if (TextUtils.isEmpty(g) || g.length() < 6)
		{
			return false;
		}
		return true;
	}

	private boolean isNameValid()
	{
		String g = nameEdit.getText().toString();
		// Returns false only for an empty name, so a non-empty name of any length passes; for
		// example, "ab" is accepted.
		if (TextUtils.isEmpty(g) && g.length() < 6)
		{
			return false;
		}
		return true;
	}

	private void refreshSubmit()
	{
		boolean showStateMsg = !TextUtils.isEmpty(errorMsg);
		boolean name = isNameValid();
		boolean password = isPasswordValid();

		// Example: name "ab" with password "abcdef" enables submit, while "abcde" keeps it
		// disabled.
		submitButton.setEnabled(name && password);

		int vis = showStateMsg ? View.VISIBLE : View.GONE;
		errorMsgView.setVisibility(vis);
	}

	public OnClickListener forgetClickListener = new OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			if (forgetListener != null)
				forgetListener.onConfirm();
		}
	};

	public OnClickListener submitClickListener = new OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// Reachable only while the button is enabled, that is, after refreshSubmit has
			// accepted both fields.
			if (loginListener != null)
			{
				// These locals hold the typed name and password, which are sent under
				// LoginType.TorbedorId.
				String phoneNum = nameEdit.getText().toString();
				String sms = passwordEdit.getText().toString();
				loginListener.onAuthResult(LoginType.TorbedorId, phoneNum, sms);
			}
		}
	};

	/**
	 * The style argument is not read; this only re-applies the submit and error-view rules.
	 */
	public void onStateChanged(int style)
	{
		refreshSubmit();
	}

}
