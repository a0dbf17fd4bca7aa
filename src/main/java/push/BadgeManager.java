/*
 * Keeps a per-user unread message count and timestamp in preferences, and sends a clamped count to
 * the home-screen launcher through vendor-specific broadcasts. updateBadge clamps the number and
 * picks one sender by Build.MANUFACTURER, and clearIconBadge sends a zero through it once per
 * stored flag. Every count and time accessor first reads the user name from SPHelper, then keys
 * the value in SPHelperTemp by appending that name, so each account has its own counters and an
 * empty name reads 0 and writes nothing. sendPullBroadcast separately tells in-app receivers to
 * refresh the message center.
 */
package push;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.read.ui.activity.WelcomeActivity;

/**
 * 小红点管理器
 */
public class BadgeManager {

    public static final String MSG_NUM_TIME_KEY = "MsgCenter_MsgNumTime";
    public static final String MSG_NUM_KEY = "MsgCenter_MsgNum";

    /**
     * Lazily created singleton, volatile so the double-checked locking in getInstance publishes a
     * fully built object.
     */
    public static volatile BadgeManager instance;
    public boolean enabled;

    /**
     * Checks once without the lock for the common case, then again inside it so two racing first
     * callers still create a single instance.
     */
    public static BadgeManager getInstance() {
        if (instance == null) {
            synchronized (BadgeManager.class) {
                if (instance == null) {
                    instance = new BadgeManager();
                }
            }
        }
        return instance;
    }

    /**
     * 小米
     */
    private void sendXiaomiBadge(Context c, int count) {
        // The count goes out as the message-text extra, and the launcher component is given only
        // as the class name from getLauncherClassName.
        Intent intent = new Intent("android.intent.action.APPLICATION_MESSAGE_UPDATE");
        String launcherClassName = getLauncherClassName(c);
        intent.putExtra("android.intent.extra.update_application_component_name", launcherClassName);
        intent.putExtra("android.intent.extra.update_application_message_text", count);
        c.sendBroadcast(intent);
    }

    /**
     * 三星
     */
    private void sendSamsungBadge(Context c, int count) {
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", c.getPackageName());
        intent.putExtra("badge_count_class_name", getLauncherClassName(c));
        c.sendBroadcast(intent);
    }

    /**
     * SONY
     */
    private void sendSonyBadge(Context c, int count) {
        Intent intent = new Intent();
        boolean isShow = false;
        // The show flag follows the count: 0 hides the badge and any other value shows it.
        if (count != 0) {
            isShow = true;
        }
        intent.setAction("com.sonyericsson.home.action.UPDATE_BADGE");
        intent.putExtra("com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE",
                isShow);
        intent.putExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE",
                count);
        intent.putExtra("com.sonyericsson.home.intent.extra.badge.ACTIVITY_NAME",
                getLauncherClassName(c));
        intent.putExtra("com.sonyericsson.home.intent.extra.badge.PACKAGE_NAME",
                c.getPackageName());
        c.sendBroadcast(intent);
    }

    private void sendHtcBadge(Context c, int count) {
        // Runs only until the htcnumcleared flag is set, and the flag is written before sending,
        // so later calls return at once. Both broadcasts carry a count of 0, first for the package
        // shortcut and then for the launcher component in flattened short form.
        if (SPHelper.getInstance().getBoolean("htcnumcleared", false)) {
            return;
        }
        SPHelper.getInstance().setBoolean("htcnumcleared", true);
        Intent localIntent = new Intent("com.htc.launcher.action.UPDATE_SHORTCUT");
        localIntent.putExtra("packagename", c.getPackageName());
        localIntent.putExtra("count", 0);
        c.sendBroadcast(localIntent);
        Intent intent = new Intent("com.htc.launcher.action.SET_NOTIFICATION");
        ComponentName localComponentName = new ComponentName(c.getPackageName(), getLauncherClassName(c));
        intent.putExtra("com.htc.launcher.extra.COMPONENT", localComponentName.flattenToShortString());
        intent.putExtra("com.htc.launcher.extra.COUNT", 0);
        c.sendBroadcast(intent);
    }

    /**
     * 获取消息的数量
     */
    public synchronized int getMsgNum() {
        // Returns 0 when no user name is stored, otherwise reads MSG_NUM_KEY plus the name, e.g.
        // "MsgCenter_MsgNumu1" for user u1, defaulting to 0.
        String userName = SPHelper.getInstance().getString("UserName", "");
        if (!TextUtils.isEmpty(userName)) {
            return SPHelperTemp.getInstance().getInt(MSG_NUM_KEY + userName, 0);
        }
        return 0;
    }

    /**
     * 设置消息的数量
     */
    public synchronized void setMsgNum(int msgNum) {
        // With no stored user name the write is dropped, so a count set before a name exists is
        // not kept.
        String userName = SPHelper.getInstance().getString("UserName", "");
        if (!TextUtils.isEmpty(userName)) {
            SPHelperTemp.getInstance().setInt(MSG_NUM_KEY + userName, msgNum);
        }
    }

    /**
     * 获取消息的时间
     */
    public synchronized long getMsgNumTime() {
        // Same per-user key scheme as getMsgNum but with MSG_NUM_TIME_KEY; 0 means either no user
        // or no saved time.
        String userName = SPHelper.getInstance().getString("UserName", "");
        if (!TextUtils.isEmpty(userName)) {
            return SPHelperTemp.getInstance().getLong(MSG_NUM_TIME_KEY + userName, 0L);
        }
        return 0;
    }

    /**
     * 设置消息的时间
     */
    public synchronized void setMsgNumTime(long time) {
        String userName = SPHelper.getInstance().getString("UserName", "");
        if (!TextUtils.isEmpty(userName)) {
            SPHelperTemp.getInstance().setLong(MSG_NUM_TIME_KEY + userName, time);
        }
    }

    /**
     * 发送广播更新主页面消息中心提示红点
     */
    public void sendPullBroadcast(Context context, String url) {
        // A null context is ignored, and the url extra is passed through unchanged.
        if (context == null) return;
        Intent intent = new Intent();
        intent.setAction("com.example.readFree_pull_msgcenter_num");
        intent.putExtra("url", url);
        context.sendBroadcast(intent);
    }

    public static String getLauncherClassName(Context context) {
        // Ignores the context and always names WelcomeActivity, which every vendor sender uses as
        // the badged component.
        return WelcomeActivity.class.getName();
    }

    /** 清除桌面图标角标*/
    public void clearIconBadge(Context context) {
        // The iconnumcleared flag is set only after updateBadge returns, so an exception while
        // sending leaves the clear to be tried again on the next call.
        if (SPHelper.getInstance().getBoolean("iconnumcleared", false)) {
            return;
        }
        updateBadge(context, 0);
        SPHelper.getInstance().setBoolean("iconnumcleared", true);
    }

    public void updateBadge(Context context, int num) {
        // Clamps into 0..99 before dispatch, e.g. -3 becomes 0 and 150 becomes 99.
        if (num < 0) {
            num = 0;
        }
        if (num > 99) {
            num = 99;
        }
        // The first two branches need the manufacturer string to match exactly ignoring case, the
        // last two only need it as a substring of the lower-cased value; any other manufacturer
        // gets no broadcast.
        if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi"))
            sendXiaomiBadge(context, num);
        else if (Build.MANUFACTURER.equalsIgnoreCase("samsung"))
            sendSamsungBadge(context, num);
        else if (Build.MANUFACTURER.toLowerCase().contains("sony"))
            sendSonyBadge(context, num);
        else if (Build.MANUFACTURER.toLowerCase().contains("htc"))
            sendHtcBadge(context, num);
    }
}
