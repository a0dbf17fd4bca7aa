/*
 * Holds app-wide static state for the activity floating badge: three local hide switches, the last
 * computed badge bitmask and two show switches for the activity and task entries.
 * computeBadgeFlags turns server activity info into a bitmask, clears the bits whose hide switch
 * is set and stores the result. getBadgeFlags then returns that value until the next compute or
 * setBadgeFlags call. requireLogin stands apart and sends a user without a token to the login
 * page.
 */
package app.bookstore;

import android.app.Activity;
import android.content.Intent;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.ActivityCommonInfo;
import com.torbedor.read.kt.model.Invitees;

/**
 * Activity 浮动按钮显示相关的禁止标记与位图（挽留 / 充值 / 邀请）。
 */
public class ActivityBadgeFlags {
    // 禁止显示的 Flag（挽留/充值）
    public static boolean hideRetain = false;
    public static boolean hideRecharge = false;

    // 禁止显示邀请入口
    public static boolean hideInvite = false;

    public static void setHideRetain(boolean hide) {
        hideRetain = hide;
    }

    public static void setHideInvite(boolean hide) {
        hideInvite = hide;
    }

    /**
     * 未登录时打开登录页
     * @param context
     * @return false 已打开登录页，否则 true
     */
    public static boolean requireLogin(Activity context) {
        // A null context returns true even without a token, so callers get false only when the
        // login page was actually started.
        if (context != null && !Account.getInstance().hasToken()) {
            context.startActivity(new Intent(context, LoginActivity.class));
            APP.showToast(R.string.please_login);
            return false;
        }
        return true;
    }
    /**
     * Distinct bits, so several entries combine with OR; invite plus recharge gives 0x06.
     */
    public static final int FLAG_RETAIN = 0x01;
    public static final int FLAG_RECHARGE = 0x02;
    public static final int FLAG_INVITE = 0x04;
    public static int badgeFlags = 0;

    /**
     * Compute the possible badge flags according to server info and local "hide" flags.
     */
    public static int computeBadgeFlags(ActivityCommonInfo activityCommonInfo) {
        int flag = 0;
        if (activityCommonInfo != null) {
            if (activityCommonInfo.getInvitationEntry() != null) {
                Invitees invitees = activityCommonInfo.getInvitationEntry().getInvitees();
                // The invite bit needs invitees, an inviter, a non-cash invitation and
                // invitees.canShow(); if any of these is missing the bit stays clear.
                if (invitees != null && activityCommonInfo.getInvitationEntry().getInviter() != null && !activityCommonInfo.getInvitationEntry().isCashType() && invitees.canShow()) {
                    flag |= FLAG_INVITE;
                }
            }
            if (activityCommonInfo.getRecharge_floatingwindow() != null && activityCommonInfo.getRecharge_floatingwindow().getCountDown() > 0) {
                flag |= FLAG_RECHARGE;
            }
            if(activityCommonInfo.getToRetain() != null && activityCommonInfo.getToRetain().getReceivePrize() != null && activityCommonInfo.getToRetain().getReceivePrize().getCountDownNum() > 0L){
                flag |= FLAG_RETAIN;
            }
        }
        // Hide switches are applied after the server checks, so a local hide always wins; e.g.
        // server bits 0x07 with hideRecharge set give 0x05. A null info yields 0.
        if(hideInvite) flag &= ~FLAG_INVITE;
        if(hideRecharge) flag &= ~FLAG_RECHARGE;
        if(hideRetain) flag &= ~FLAG_RETAIN;
        setBadgeFlags(flag);
        return flag;
    }

    public static void setBadgeFlags(int flag) {
        badgeFlags = flag;
    }


    public static int getBadgeFlags() {
        return badgeFlags;
    }

    public static void setHideRecharge(boolean isHideRecharge) {
        hideRecharge = isHideRecharge;
    }

    // Whether the activity entry and the task entry show their badge.
    public static boolean showActivityBadge = false;
    public static boolean showTaskBadge = false;

    public static void setShowActivityBadge(boolean show) {
        showActivityBadge = show;
    }

    public static void setShowTaskBadge(boolean show) {
        showTaskBadge = show;
    }
}
