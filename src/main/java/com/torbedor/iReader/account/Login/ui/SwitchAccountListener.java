/*
 * Asks the user whether to switch accounts before a login replaces the current one, blocking the
 * calling thread until the answer arrives. Empty or identical accounts pass at once; otherwise it
 * registers a SwitchDialogListener, posts a dialog request to the activity handler and waits on
 * dialogLock until that listener stores the choice in switchConfirmed and notifies.
 */
package com.torbedor.iReader.account.Login.ui;

import android.os.Message;
import android.text.TextUtils;

import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.read.R;

import app.account.AccountChangeListener;

public class SwitchAccountListener implements AccountChangeListener {
    /**
     * Written by SwitchDialogListener before it notifies; read once the wait returns.
     */
    public boolean switchConfirmed;
    public final Object dialogLock;
    public final LoginMailRegCodeFragment fragment;

    @Override
    public boolean onBeforeAccountChange(String fromAccount, String toAccount, int toLoginType) {
        if (TextUtils.isEmpty(fromAccount)) {
            return true;
        }

        if (fromAccount.equals(toAccount)) {//帐号相同
            return true;
        }

        String msg = String.format(fragment.getString(R.string.login_msg_switch_account), toAccount);
        FragmentActivityBase activity = fragment.activity;
        // Without an activity no dialog can be shown, so the switch is refused.
        if (activity == null) {//无法显示切换帐号的对话框
            return false;
        }
        
        activity.setDialogEventListener(new SwitchDialogListener(this), null);

        Message mes = new Message();
        String[] msgs = {fragment.getString(R.string.login_switch_account), msg};
        mes.what = 3103;
        mes.arg1 = R.array.alert_btn_d;
        mes.arg2 = 0;
        mes.obj = msgs;
        fragment.activity.mHandler.sendMessage(mes);

        // The caller must not be on the thread mHandler dispatches on, or the dialog is never
        // shown and the wait never ends; an interrupt returns whatever switchConfirmed holds.
        synchronized (dialogLock) {
            try {
                dialogLock.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        
        return switchConfirmed;
    }

    public SwitchAccountListener(LoginMailRegCodeFragment f) {
        fragment = f;
        dialogLock = new Object();
    }

    @Override
    public boolean onAfterAccountChange(String fromAccount, String toAccount) {
        return false;
    }
    
}
