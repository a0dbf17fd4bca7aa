/*
 * Asks the user before one account ID replaces another, and blocks the calling thread until the
 * user answers. A dialog listener is registered on the activity, and a message carrying the title
 * and text is posted to the activity's handler. The thread then waits on a shared lock. The
 * listener stores the user's choice in mergeResult. On OK it starts a merge request and hands this
 * instance to a MergeCallback. On cancel it marks the activity's merge as confirmed and wakes the
 * waiting thread. The static helpers let code that holds an instance set the result and reach the
 * lock.
 */
package com.torbedor.iReader.account.Login.ui;

import android.os.Message;
import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.read.R;

import app.account.AccountChangeListener;

import account.MergeCallback;

import java.util.HashMap;
import java.util.Map;

import app.statistic.TechEventTracker;

/**
 * 账户切换处理类
 */
public class LoginBaseActivity$AccountSwitchListener implements AccountChangeListener {
        /**
         * Value returned by onBeforeAccountChange. It is set by the dialog listener, by
         * setMergeResult, or directly when no dialog is needed.
         */
        public boolean mergeResult;
        public final LoginBaseActivity activity;
        /**
         * Monitor that the calling thread waits on after posting the dialog. Whatever ends the
         * decision must call notifyAll on it, or that thread stays blocked.
         */
        public final Object lock;

        public LoginBaseActivity$AccountSwitchListener(LoginBaseActivity activity) {
            this.activity = activity;
            lock = new Object();
        }

        public static boolean setMergeResult(LoginBaseActivity$AccountSwitchListener listener, boolean mergeResult) {
            listener.mergeResult = mergeResult;
            return mergeResult;
        }

        public static Object getLock(LoginBaseActivity$AccountSwitchListener listener) {
            return listener.lock;
        }

        @Override
        public boolean onBeforeAccountChange(String fromID, String toID, int nMergeState) {
            // With no previous account, or with the same ID on both sides, there is nothing to
            // merge, so the switch is allowed with no prompt.
            if (TextUtils.isEmpty(fromID)) {
                return true;
            } else if (fromID.equals(toID)) {
                return true;
            }

            Map<String, String> map = new HashMap<>();
            map.put("c", fromID);
            map.put("n", toID);
            TechEventTracker.info(TechEventTracker.EventCategory.LOGIN.name(), "r_change", map);

            String.format(activity.getString(R.string.login_msg_switch_account), toID);
            String msg = activity.getString(R.string.login_msg_switch_account_tip);

            // The listener is set before the message is sent, so it is in place when the dialog
            // answers. ok is cast to Boolean, and null counts as cancel.
            activity.setDialogEventListener((what, ok, cancel, message) -> {
                mergeResult = ok == null ? false : (boolean) ok;
                if (mergeResult) {
                    APP.trackEvent(0, "login", "login_merge_start", new String[]{"c", "n"}, new String[]{fromID, toID});
                    // This branch does not notify the lock; the MergeCallback receives this
                    // listener instead.
                    RequestUtil.onGetData(false,
                            "https://api.sample-app.example/user/asset/merge?visitorUser=" + fromID + "&securityUser=" + toID,
                            new MergeCallback(this, fromID, toID));
                } else {
                    LoginBaseActivity.setMergeConfirmed(activity, true);
                    synchronized (lock) {
                        lock.notifyAll();
                    }
                }
            }, null);

            // Only states 0 to 3 show a dialog, and any other value returns true at once. State 0
            // alone has a title and the cancel-and-ok buttons. For example, state 2 shows the
            // limit4 text with only an OK button.
            if (nMergeState >= 0 && nMergeState <= 3) {
                String[] okCancel;
                String title = "";
                Message message = new Message();
                switch (nMergeState) {
                    case 0:
                        title = activity.getString(R.string.switch_account);
                        message.arg1 = R.array.alert_cancel_and_ok;
                        msg = activity.getString(R.string.login_msg_switch_account_merge_limit1);
                        break;
                    case 1:
                        message.arg1 = R.array.ok;
                        msg = activity.getString(R.string.login_msg_switch_account_merge_limit3);
                        break;
                    case 2:
                        message.arg1 = R.array.ok;
                        msg = activity.getString(R.string.login_msg_switch_account_merge_limit4);
                        break;
                    case 3:
                        message.arg1 = R.array.ok;
                        msg = activity.getString(R.string.login_msg_switch_account_merge_limit2);
                        break;

                }
                okCancel = new String[]{title, msg};
                message.what = 3103;
                message.arg2 = 0;
                // obj holds {title, msg}; title stays empty for states 1 to 3.
                message.obj = okCancel;
                activity.mHandler.sendMessage(message);
                APP.trackEvent(0, "login", "login_merge_status", new String[]{"c", "s", "n"}, new String[]{fromID, String.valueOf(nMergeState), toID});
                // 等待用户在对话框中确认
                synchronized (lock) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                mergeResult = true;
            }


            return mergeResult;
        }

        @Override
        public boolean onAfterAccountChange(String fromID, String toID) {
            // Always returns false; nothing is done after the switch.
            return false;
        }
    }
