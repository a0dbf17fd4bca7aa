/*
 * Decides, for an account change reported by the login flow, whether the switch may go ahead, and
 * can hold the calling thread until the user answers a dialog. A missing source name or matching
 * names pass at once. Otherwise the switch is logged, a dialog listener is registered on the
 * fragment's activity, a dialog message is posted to the fragment's handler and, for status 0 to
 * 3, the call waits on lock. A decline sets mergeCancelled on the fragment and wakes the waiter; a
 * confirm starts the asset merge request with a MailMergeCallback. userConfirmed is written by the
 * dialog listener and read once the wait ends.
 */
package com.torbedor.iReader.account.Login.ui;

import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.read.R;

import app.account.AccountChangeListener;

import account.MailMergeCallback;

import java.util.HashMap;
import java.util.Map;

import app.statistic.TechEventTracker;

/**
 * Asks the user to confirm an account switch and merges the visitor's assets when confirmed.
 */
public class MergeAccountChangeListener implements AccountChangeListener {

    public final LoginMailFragment fragment;
    /**
     * The value onBeforeAccountChange returns; the dialog listener and setUserConfirmed write it.
     */
    public boolean userConfirmed;
    /**
     * Monitor that the waiting call sleeps on; getLock exposes it so code outside this class can
     * notify it.
     */
    public final Object lock;

    public MergeAccountChangeListener(LoginMailFragment fragment) {
        this.fragment = fragment;
        this.lock = new Object();
    }

    /**
     * Stores the flag on the given listener and returns the same value.
     */
    public static boolean setUserConfirmed(MergeAccountChangeListener listener, boolean confirmed) {
        listener.userConfirmed = confirmed;
        return confirmed;
    }

    public static Object getLock(MergeAccountChangeListener listener) {
        return listener.lock;
    }

    @Override
    public boolean onBeforeAccountChange(String usernameSource, String usernameDest, int status) {
        // With no source username there is nothing to switch away from, so the change is allowed
        // without a prompt.
        if (TextUtils.isEmpty(usernameSource)) {
            return true;
        }

        if (usernameSource.equals(usernameDest)) {
            return true;
        }

        Map<String, String> map = new HashMap<>();
        map.put("c", usernameSource);
        map.put("n", usernameDest);
        TechEventTracker.info(TechEventTracker.EventCategory.LOGIN.name(), "r_change", map);

        // Default text naming the destination account; each status case below replaces it, and an
        // out-of-range status never uses it.
        String msg = String.format(fragment.getString(R.string.login_msg_switch_account), usernameDest);

        String[] items = null;

        FragmentActivityBase activity = fragment.activity;
        // Without an activity no dialog can be shown, so the change is refused before any listener
        // is registered.
        if (activity == null) {
            return false;
        }

        activity.setDialogEventListener((d, w, which, keyEvent) -> {
            // A null choice counts as a decline. A decline marks the fragment and wakes the
            // waiter. A confirm starts the merge request and passes this listener to
            // MailMergeCallback without notifying here.
            boolean ok = w != null ? (boolean) w : false;
            userConfirmed = ok;
            if (userConfirmed) {
                APP.logEvent(0, "login", "login_merge_start", new String[]{"c", "n"}, new String[]{usernameSource, usernameDest});

                // Both usernames go into the query URL encoded with Uri.encode, so for example "a
                // b" becomes "a%20b".
                RequestUtil.onGetData(false, "https://api.bookservice.example/user/asset/merge?visitorUser=" + Uri.encode(usernameSource) + "&securityUser=" + Uri.encode(usernameDest), new MailMergeCallback(this, usernameSource, usernameDest));
            } else {
                LoginMailFragment.setMergeCancelled(fragment, true);
                synchronized (lock) {
                    lock.notifyAll();
                }
            }
        }, null);

        // A status outside 0 to 3 approves the switch at once, with no dialog and no wait, though
        // the dialog listener stays registered.
        if (status < 0 || status > 3) {
            userConfirmed = true;
        } else {

            // Status 0 shows the switch label plus a limit message with cancel and ok buttons;
            // statuses 1 to 3 show an empty first item, their own limit message and only an ok
            // button.
            Message message = new Message();
            switch (status) {
                case 0:
                    msg = fragment.getString(R.string.login_msg_switch_account_merge_limit1);
                    items = new String[]{fragment.getString(R.string.switch_account), msg};
                    message.arg1 = R.array.alert_cancel_and_ok;
                    break;
                case 1:
                    msg = fragment.getString(R.string.login_msg_switch_account_merge_limit3);
                    items = new String[]{"", msg};
                    message.arg1 = R.array.ok;
                    break;
                case 2:
                    msg = fragment.getString(R.string.login_msg_switch_account_merge_limit4);
                    items = new String[]{"", msg};
                    message.arg1 = R.array.ok;
                    break;
                case 3:
                    msg = fragment.getString(R.string.login_msg_switch_account_merge_limit2);
                    items = new String[]{"", msg};
                    message.arg1 = R.array.ok;
                    break;
            }

            // The fragment's handler receives what 3103, the button array in arg1, 0 in arg2 and
            // the item strings in obj.
            message.what = 3103;
            message.arg2 = 0;
            message.obj = items;
            fragment.handler.sendMessage(message);

            APP.logEvent(0, "login", "login_merge_status", new String[]{"c", "s", "n"}, new String[]{usernameSource, String.valueOf(status), usernameDest});

            // wait for result
            synchronized (lock) {
                try {
                    // An interrupt ends the wait early; the stack trace is printed and
                    // userConfirmed is returned with whatever value it holds.
                    lock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        return userConfirmed;
    }


    @Override
    public boolean onAfterAccountChange(String usernameSource, String usernameDest) {
        return false;
    }
    
}
