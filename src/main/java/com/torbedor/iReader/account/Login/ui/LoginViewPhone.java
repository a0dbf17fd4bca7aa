/*
 * A phone-number login panel whose visible parts depend on an int state code. Some states show
 * only the phone field with a Next button. Others hide the phone field and show the code field,
 * the tips and a login or Next button. Text changes, state changes and error updates all go
 * through refreshLayout, which recomputes visibility and whether submit is enabled from the
 * fields, the state and errorMsg. Requesting a code sends the phone number to pcodeListener, and
 * submitting sends phone and code to loginListener as a Phone login.
 */
package com.torbedor.iReader.account.Login.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.account.LoginType;

import account.AuthResultCallback;
import account.IndexClickListener;
import account.TextCallback;

public class LoginViewPhone extends LinearLayout
{
	public EditText phoneEdit;
	public EditText passwordEdit;
	public TextView getPasswordView;
	public TextView errorMsgView;
	public TextView passwordTitleView;
	public TextView sendMsgView;
	public TextView changePwdView;

	public Button submitButton;
	public LinearLayout nameInputLayout;
	public LinearLayout passwordInputLayout;
	public LinearLayout pcodeLayout;
	public LinearLayout tipsLayout;

	/**
	 * All three listeners are optional, and each click handler checks its listener for null.
	 */
	public AuthResultCallback loginListener;
	public TextCallback pcodeListener;
	public IndexClickListener changePwdListener;

	/**
	 * Set when the get-code view is pressed; nothing in this class resets it.
	 */
	public boolean smsSent;
	/**
	 * Tracks the get-code view's enabled flag. It is cleared while a request is sending and set
	 * again only through updateGetPasswordButton.
	 */
	public boolean getPasswordEnabled;
	public boolean loginInProgress;
	/**
	 * Only setState changes this step code. Its default, 0, matches no case in refreshLayout, so
	 * the inflated visibility is kept until setState is called.
	 */
	public int state;
	public String errorMsg;

	public LoginViewPhone(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initView(context);
	}

	public LoginViewPhone(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initView(context);
	}

	public LoginViewPhone(Context context)
	{
		super(context);
		initView(context);
	}

	/**
	 * Unlike setState, this keeps the current step and only re-evaluates the layout, so an empty
	 * message hides the error view.
	 */
	public void setErrorMsg(String errorMsg)
	{
		this.errorMsg = errorMsg;
		errorMsgView.setText(errorMsg);
		refreshLayout();
	}

	public void setLoginListener(AuthResultCallback loginListener)
	{
		this.loginListener = loginListener;
	}
	
	public void setOnUiChangePWDClickListener(IndexClickListener listener){
		this.changePwdListener = listener;
	}

	public void setPcodeListener(TextCallback pcodeListener)
	{
		this.pcodeListener = pcodeListener;
	}

	/**
	 * Setting the text fires phoneWatcher, so the layout and the submit state update at once.
	 */
	public void setPhoneNum(String phoneNum)
	{
		if (!TextUtils.isEmpty(phoneNum))
		{
			phoneEdit.setText(phoneNum);
			phoneEdit.setSelection(phoneNum.length());
		}
	}

	/**
	 * 锁住不可编辑
	 */
	public void lockPhone()
	{
		// The field and its container are both disabled and the container's highlight is cleared.
		// focusListener requires an enabled field, so the container stays unhighlighted
		// afterwards.
		phoneEdit.setEnabled(false);
		ViewGroup parent = ((ViewGroup) phoneEdit.getParent());
		parent.setSelected(false);
		parent.setEnabled(false);
	}

	/**
	 * Filling the code field fires passwordWatcher, which re-evaluates whether submit is enabled.
	 */
	public void setSMSCode(String smsCode)
	{
		if (!TextUtils.isEmpty(smsCode))
		{
			passwordEdit.setText(smsCode);
			passwordEdit.setSelection(smsCode.length());
		}
	}

	/**
	 * format takes the phone text as its only argument. Example: "Sent to %s" with the phone text
	 * 123 gives "Sent to 123". The message text is updated even when the view is hidden.
	 */
	public void showSendMsg(boolean visibility,String format)
	{
		String phone = phoneEdit.getText().toString();
		String msg = String.format(format,phone);
		sendMsgView.setText(msg);
		if (visibility)
		{
			sendMsgView.setVisibility(View.VISIBLE);
		}
		else
		{
			sendMsgView.setVisibility(View.GONE);
		}
	}

	/**
	 * Sets the flag, the enabled state and the label together. This is the only way here to
	 * re-enable the view after a press.
	 */
	public void updateGetPasswordButton(boolean visibility,boolean enabled, String text)
	{
		getPasswordEnabled = enabled;

		getPasswordView.setEnabled(enabled);
		getPasswordView.setText(text);
		if (visibility)
		{
			getPasswordView.setVisibility(View.VISIBLE);
		}
		else
		{
			getPasswordView.setVisibility(View.GONE);
		}
	}

	private void initView(Context context)
	{
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.account_block_phonenum_login, this);
		phoneEdit = (EditText) findViewById(R.id.account_block_phonenum_login_name);
		passwordEdit = (EditText) findViewById(R.id.account_block_phonenum_login_password);
		getPasswordView = (TextView) findViewById(R.id.account_block_phonenum_login_getPassword);
		errorMsgView = (TextView) findViewById(R.id.account_block_phonenum_login_errormsg);
		passwordTitleView = (TextView) findViewById(R.id.account_block_phonenum_login_password_title);
		sendMsgView = (TextView) findViewById(R.id.account_block_phonenum_login_sendmsg);
		submitButton = (Button) findViewById(R.id.account_block_phonenum_login_submit);
		nameInputLayout = (LinearLayout) findViewById(R.id.account_block_phonenum_login_layout_nameinput);
		passwordInputLayout = (LinearLayout) findViewById(R.id.account_block_phonenum_login_layout_passwordinput);
		pcodeLayout = (LinearLayout) findViewById(R.id.account_block_phonenum_login_layout_pcode);
		tipsLayout = (LinearLayout) findViewById(R.id.account_block_phonenum_login_layout_tips);
		changePwdView = (TextView) findViewById(R.id.account_block_phonenum_login_changepwd_pwd);

		// The get-code view starts out enabled.
		getPasswordEnabled = true;

		getPasswordView.setOnClickListener(getPasswordClickListener);
		submitButton.setOnClickListener(submitClickListener);

		phoneEdit.addTextChangedListener(phoneWatcher);
		passwordEdit.addTextChangedListener(passwordWatcher);

		phoneEdit.setOnFocusChangeListener(focusListener);
		passwordEdit.setOnFocusChangeListener(focusListener);
		changePwdView.setOnClickListener(changePwdClickListener);
		// Runs with state 0 at this point, so only the change-password link, the submit enabled
		// flag and the error view are set.
		refreshLayout();
	}

	public TextWatcher phoneWatcher = new TextWatcher()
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
			refreshLayout();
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
			refreshLayout();
		}
	};

	/**
	 * Highlights the field's container while the field has focus, but never for a disabled field
	 * such as a locked phone field.
	 */
	public OnFocusChangeListener focusListener = new OnFocusChangeListener()
	{
		@Override
		public void onFocusChange(View v, boolean hasFocus)
		{
			((ViewGroup) v.getParent()).setSelected(v.isEnabled() && hasFocus);
		}
	};

	public OnClickListener getPasswordClickListener = new OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// Without a pcodeListener the view is not disabled, but smsSent, focus and layout are
			// still updated below.
			if (pcodeListener != null)
			{
				getPasswordEnabled = false;
				getPasswordView.setText(R.string.login_tip_sending);
				getPasswordView.setEnabled(false);
				String phoneNum = phoneEdit.getText().toString();
				pcodeListener.onSubmit(phoneNum);
			}

			smsSent = true;
			passwordEdit.requestFocus();
			refreshLayout();
			BEvent.event("FeatureCode.Unreach");
		}
	};

	public OnClickListener submitClickListener = new OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// Sends the raw texts without rechecking them. The button is clickable only after
			// refreshLayout has enabled it.
			if (loginListener != null)
			{
				String phoneNum = phoneEdit.getText().toString();
				String sms = passwordEdit.getText().toString();
				loginListener.onAuthResult(LoginType.Phone, phoneNum, sms);
			}
		}
	};
	
	public OnClickListener changePwdClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (changePwdListener != null){
				// Always reports index 0.
				changePwdListener.onClick(0);
			}
		}
	};

	private boolean isPasswordFilled()
	{
		String g = passwordEdit.getText().toString();
		if (TextUtils.isEmpty(g))
		{
			return false;
		}
		return true;
	}

	private boolean isPhoneValid()
	{
		String phone = phoneEdit.getText().toString();
		if (TextUtils.isEmpty(phone))
		{
			return false;
		}
		// Empty text is rejected before Util.isPhoneNumber is called.
		return Util.isPhoneNumber(phone);
	}

	private void refreshLayout()
	{
		boolean valid = isPhoneValid();
		boolean filled = isPasswordFilled();
		boolean showStateMsg = !TextUtils.isEmpty(errorMsg);

		// needCheck is true only in the states that show the code field. There, submit also needs
		// a non-empty code; in every other state a valid phone is enough.
		boolean needCheck = false;
		int changePWDVis;
		switch (state) {
			case 10:
			case 12:
			case 101:
			case 1000:
			case 1001:
				submitButton.setText(R.string.login_next);
				nameInputLayout.setVisibility(View.VISIBLE);
				passwordInputLayout.setVisibility(View.GONE);
				pcodeLayout.setVisibility(View.GONE);
				tipsLayout.setVisibility(View.GONE);
				submitButton.setVisibility(View.VISIBLE);
				break;
			// These states hide the phone field but still require its text to be a valid phone, so
			// the number must be entered in an earlier step or through setPhoneNum.
			case 120:
				needCheck = true;
				submitButton.setText(R.string.login_login);
				nameInputLayout.setVisibility(View.GONE);
				passwordInputLayout.setVisibility(View.VISIBLE);
				pcodeLayout.setVisibility(View.VISIBLE);
				tipsLayout.setVisibility(View.VISIBLE);
				submitButton.setVisibility(View.VISIBLE);
				// This runs on every refresh, so in these states focus returns to the code field
				// after each text change.
				passwordEdit.requestFocus();
				break;
			case 1010:
			case 10000:
			case 10011:
				needCheck = true;
				submitButton.setText(R.string.login_next);
				nameInputLayout.setVisibility(View.GONE);
				passwordInputLayout.setVisibility(View.VISIBLE);
				pcodeLayout.setVisibility(View.VISIBLE);
				tipsLayout.setVisibility(View.VISIBLE);
				submitButton.setVisibility(View.VISIBLE);
				passwordEdit.requestFocus();
				break;
			default:
				break;
		}
		
		int viewState = state;
		// The change-password link appears only in state 1001.
		changePWDVis = viewState == 1001?View.VISIBLE:View.GONE;
		changePwdView.setVisibility(changePWDVis);

		// Example: in state 120 with a valid phone and an empty code, enable is false; in state 10
		// with a valid phone it is true even with no code.
		boolean enable = needCheck ? (valid && filled) : valid;
		submitButton.setEnabled(enable);

		int errorVis = showStateMsg ? View.VISIBLE : View.GONE;
		errorMsgView.setVisibility(errorVis);
	}

	/**
	 * Sends the same values as the submit button, but skips the enabled check.
	 */
	public void submitLogin()
	{
		if (null != loginListener)
		{
			String name = phoneEdit.getText().toString();
			String p = passwordEdit.getText().toString();
			loginListener.onAuthResult(LoginType.Phone, name, p);
		}
	}

	/**
	 * The error is cleared before the relayout, so an error from the previous step does not carry
	 * over.
	 */
	public void setState(int style)
	{
		state = style;
		errorMsg = null;
		errorMsgView.setText("");
		errorMsgView.setVisibility(View.GONE);
		refreshLayout();
	}
}
