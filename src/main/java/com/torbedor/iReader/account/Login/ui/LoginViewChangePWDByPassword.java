/*
 * Custom LinearLayout for changing a password with the old one: it inflates its own layout and
 * wires two fields, a submit button, an error line and a link to the phone-based method. A shared
 * watcher keeps submit enabled only while isInputValid passes. Submit hands both raw texts to the
 * PairCallback, and the link passes index 1 to the IndexClickListener. Callers set both listeners
 * and drive the error line through setErrorMsg and clearError.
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

import com.torbedor.read.R;

import account.PairCallback;
import account.IndexClickListener;

public class LoginViewChangePWDByPassword extends LinearLayout {

    public EditText oldPwdEdit;
    public EditText newPwdEdit;
    public Button submitButton;
    public TextView errorView;
    public TextView pwdByPhoneView;
    
    /**
     * Receives the old and new password untrimmed; when it is null, a submit click only hides the
     * error line.
     */
    public PairCallback listener;
    public IndexClickListener changeListener;
    /**
     * Last message from setErrorMsg; resetFields shows the error line only when this is non-empty.
     */
    public String errorMsg;
    
    /**
     * One watcher is attached to both fields, so editing either one re-evaluates the pair.
     */
    public TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // 输入校验
            if (isInputValid()) {
                submitButton.setEnabled(true);
            } else {
                submitButton.setEnabled(false);
            }
        }
    };
    
    public OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Hides any earlier error before handing the texts to the listener.
            if (v.equals(submitButton)) {
                errorView.setVisibility(View.GONE);
                
                if (listener != null) {
                    // 提交
                    listener.onResult(oldPwdEdit.getText().toString(), newPwdEdit.getText().toString());
                }
            } else if (v.equals(pwdByPhoneView)){
                // Passes index 1 to switch to the phone-based method; nothing happens when no
                // listener is set.
                if (changeListener != null) {
                    // 切换修改密码方式：旧密码 or 手机号
                    changeListener.onClick(1);
                }
            }
        }
    };
    
    public OnFocusChangeListener focusListener = new OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Marks the field's parent selected only while the field is enabled and focused; the
            // parent must be a ViewGroup for this cast.
            ViewGroup parent = (ViewGroup) v.getParent();
            parent.setSelected(v.isEnabled() && hasFocus);
        }
    };
    
    /**
     * Every constructor runs initView, so the view is built the same way whether it is created in
     * code or from XML.
     */
    public LoginViewChangePWDByPassword(Context context) {
        super(context);
        initView(context);
    }

    public LoginViewChangePWDByPassword(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoginViewChangePWDByPassword(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates into this layout itself, so the ids below are found among its own children.
        inflater.inflate(R.layout.account_block_password_change_by_old, this);
        
        oldPwdEdit = (EditText) findViewById(R.id.account_block_password_change_oldpwd);
        newPwdEdit = (EditText) findViewById(R.id.account_block_password_change_newpwd);
        submitButton = (Button) findViewById(R.id.account_block_password_change_submit);
        errorView = (TextView) findViewById(R.id.account_block_password_change_errormsg);
        pwdByPhoneView = (TextView) findViewById(R.id.account_block_password_change_pwd_by_phone);
        
        newPwdEdit.addTextChangedListener(textWatcher);
        oldPwdEdit.addTextChangedListener(textWatcher);
        
        submitButton.setOnClickListener(clickListener);
        pwdByPhoneView.setOnClickListener(clickListener);
        
        oldPwdEdit.setOnFocusChangeListener(focusListener);
        newPwdEdit.setOnFocusChangeListener(focusListener);
    }
    
    public void setListener(PairCallback l) {
        listener = l;
    }
    
    public void setOnUiChangePWDClickListener(IndexClickListener l) {
        changeListener = l;
    }
    
    public void setErrorMsg(String str) {
        errorMsg = str;
        
        // 显示错误消息
        errorView.setText(str);
        errorView.setVisibility(View.VISIBLE);
    }
    
    public void clearError(int attemptCount) {
        // errorMsg is cleared before resetFields runs, so the error line always ends hidden.
        errorMsg = null;
        
        // 清理错误消息
        errorView.setText("");
        errorView.setVisibility(View.GONE);
        
        // Emptying both fields triggers the watcher, and submit ends disabled.
        resetFields();
    }
    
    public void setSMSCode(String code) {
        // Null or empty codes are ignored; otherwise the code fills the new-password field with
        // the cursor at its end.
        if (!TextUtils.isEmpty(code)) {
            newPwdEdit.setText(code);
            newPwdEdit.setSelection(code.length());
        }
    }
    
    /**
     * Same call as a submit click, but it does not hide the error line.
     */
    public void submit() {
        if (listener != null) {
            listener.onResult(oldPwdEdit.getText().toString(), newPwdEdit.getText().toString());
        }
    }
    
    private void resetFields() {
        boolean showError = !TextUtils.isEmpty(errorMsg);
        newPwdEdit.setText("");
        oldPwdEdit.setText("");
        submitButton.setEnabled(false);
        
        // 有错误消息时错误提示可见
        errorView.setVisibility(showError ? View.VISIBLE : View.GONE);
    }
    
    private boolean isInputValid() {
        // Unlike the fragments, this check does not trim, and the old password has no length rule:
        // old "a" with new "123456" passes, while new "12345" fails.
        String oldPwd = oldPwdEdit.getText().toString();
        String newPwd = newPwdEdit.getText().toString();
        
        /*
         * 输入校验策略：
         * 1) 新旧密码都不能为空；
         * 2) 新密码要大于等于6位；
         */
        if (TextUtils.isEmpty(newPwd) 
                || newPwd.length() < 6
                || TextUtils.isEmpty(oldPwd)) {
            return false;
        } else {
            return true;
        }
    }
}
