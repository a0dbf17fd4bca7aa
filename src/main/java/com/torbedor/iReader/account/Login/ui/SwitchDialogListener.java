/*
 * Receives the switch dialog's answer, stores it on its SwitchAccountListener and wakes the thread
 * waiting on that listener's lock.
 */
package com.torbedor.iReader.account.Login.ui;

import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;

public class SwitchDialogListener implements ListenerDialogEvent {
    public final SwitchAccountListener owner;

    public SwitchDialogListener(SwitchAccountListener owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(int which, Object userdata, Object sign, int flag) {
        // A null answer counts as refusal.
        owner.switchConfirmed = userdata == null ? false : (Boolean) userdata;
        synchronized (owner.dialogLock) {
            owner.dialogLock.notifyAll();
        }
    }

}
