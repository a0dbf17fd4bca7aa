package app.taskcache;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.torbedor.iReader.plugin.PluginManager;
import com.torbedor.iReader.tools.FILE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Holds the alarm, lock manager, listener and subscription flag. The static helpers build the
 * task-id query.
 */
public class TaskAlarmController {

    public static final String INTERVAL_KEY = "interval";
    public static final String FLAG_KEY = "flag";
    public static final String VERSION_KEY = "version";
    public static final String TASK_KEY = "task";
    public static final String DATA_KEY = "data";
    public static final String PRE_TIME_KEY = "preTime";
    public static final String ROUTE_KEY = "route";
    public static final String SHELF_MSG_SWITCH_KEY = "shelfMsgSwitch";
    public static final String MAA_SWITCH_KEY = "maaSwitch";

    /**
     * The id of the config sync task. It is not in allTaskIds, so it is never reported as missing.
     */
    public static final int CONFIG_TASK_ID = 999;
    @Deprecated
    public final static int TASK_ID_0 = 0;//已作废
    @Deprecated
    public final static int TASK_ID_1 = 1;//已作废
    @Deprecated
    public final static int TASK_ID_2 = 2;//已作废
    @Deprecated
    public final static int TASK_ID_3 = 3;//已作废
    @Deprecated
    public final static int TASK_ID_4 = 4;//已作废
    public final static int TASK_ID_5 = 5;
    @Deprecated
    public final static int TASK_ID_6 = 6;//已作废
    public final static int TASK_ID_7 = 7;
    public final static int TASK_ID_8 = 8;
    public final static int TASK_ID_9 = 9;
    @Deprecated
    public final static int TASK_ID_10 = 10;//已作废
    @Deprecated
    public final static int TASK_ID_11 = 11;//已作废
    @Deprecated
    public final static int TASK_ID_12 = 12;//已作废
    @Deprecated
    public final static int TASK_ID_13 = 13;//已作废
    @Deprecated
    public final static int TASK_ID_14 = 14;//已作废
    public final static int TASK_ID_17 = 17;
    public final static int TASK_ID_18 = 18;

    public final static String MSG_ACTION = "com.torbedor.iReader.msg";
    /**
     * 10 * 60 * 1000 = 600 000 ms, the repeat period of the alarm.
     */
    public final static int ALARM_INTERVAL_MS = 10 * 60 * 1000;

    public final Map<Integer, Integer> taskCache;
    public final TaskLockManager lockManager;

    public final AlarmManager alarmManager;
    public final PendingIntent alarmIntent;
    public String subscriptionFlag;
    public final TaskListener listener;

    public final Context context;
    public final ArrayList<Integer> taskIds ;

    /**
     * 构造方法，初始化闹钟、锁管理器和监听器。
     *
     * @param context 上下文，内部使用其 ApplicationContext
     * @param listener 任务回调监听器
     * @param oldUser 订阅标识
     */
    public TaskAlarmController(Context context, TaskListener listener, String oldUser){
        // The application context is kept. The receiver is registered and unregistered on this
        // same context.
        this.context = context.getApplicationContext();
        this.lockManager = new TaskLockManager();
        this.taskCache = new HashMap<>();
        this.alarmManager = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(MSG_ACTION);
        // From Android 12 (API 31), PendingIntent requires an explicit mutability flag, so
        // FLAG_MUTABLE is passed there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Request code 0 with FLAG_UPDATE_CURRENT gives one PendingIntent for this action, so
            // cancelAlarm cancels the alarm that scheduleAlarm set.
            this.alarmIntent = PendingIntent.getBroadcast(this.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        } else {
            this.alarmIntent = PendingIntent.getBroadcast(this.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        this.listener = listener;
        this.subscriptionFlag = oldUser;
        this.taskIds = new ArrayList<>();
        this.taskIds.add(TASK_ID_6);
    }

    /**
     * 将订阅标识重置为 "N"
     */
    public void resetSubscription(){
        this.subscriptionFlag = "N";
    }

    /**
     * 查找本地没有缓存文件的任务编号
     *
     * @return 缺失的任务编号，全部存在时返回 null
     */
    public static Integer[] findMissingTaskIds() {

        int[] allTaskIds = allTaskIds();
        ArrayList<Integer> missingIds = new ArrayList<>();
        for (int i = 0; i < allTaskIds.length; i++) {
            // Presence is tested by file path only, so an empty file counts as present.
            if (!FILE.isExist(DataCache.getInstance().getFilePath(String.valueOf(allTaskIds[i])))){
                missingIds.add(allTaskIds[i]);
            }
        }
        if (missingIds.isEmpty()){
            return null;
        }else {
            return missingIds.toArray(new Integer[missingIds.size()]);
        }
    }

    public static int[] allTaskIds(){
        // Includes the deprecated ids. They are still queried with version 0 when their file is
        // missing.
        return new int[]{TASK_ID_0,TASK_ID_1,TASK_ID_2,TASK_ID_3,TASK_ID_4,TASK_ID_5,TASK_ID_6,TASK_ID_7,TASK_ID_8,TASK_ID_9,
                TASK_ID_10,TASK_ID_11,TASK_ID_12,TASK_ID_13,TASK_ID_14,TASK_ID_17,TASK_ID_18};
    }

    /**
     * 生成包含全部任务编号、版本均为 0 的请求参数；包含任务 17 时附带默认插件信息。
     */
    public static String buildTaskQuery() {
        int[] allTaskIds = allTaskIds();
        StringBuilder tasks = new StringBuilder();
        StringBuilder version = new StringBuilder();
        int len = allTaskIds == null ? 0 : allTaskIds.length;
        boolean queryPlugin = false;
        tasks.append("tasks=");
        version.append("&versions=");
        for (int i = 0; i < len; i++) {
            if (allTaskIds[i] == TaskAlarmController.TASK_ID_17){
                queryPlugin = true;
            }
            tasks.append(allTaskIds[i]).append(",");
            version.append("0,");
        }
        JSONObject data = null;
        if (queryPlugin) {
            data = PluginManager.getDefaultPluginJson();
        }
        if (len > 0) {
            tasks.deleteCharAt(tasks.length() - 1);
            version.deleteCharAt(version.length() - 1);
            if (data != null){
                // For example, tasks=5,7&versions=0,0, with &data=... appended when the default
                // plugin JSON is non-null.
                return tasks.toString() + version.toString() + "&data=" + data.toString();
            }else {
                return tasks.toString() + version.toString();
            }
        }
        return "";
    }

    /**
     * 设置每 10 分钟重复一次的闹钟，1 秒后首次触发。
     */
    public void scheduleAlarm() {
       // RTC does not wake the device, so an alarm that comes due during sleep fires at the next
       // wake. From API 19, setRepeating is inexact.
       alarmManager.setRepeating(AlarmManager.RTC,System.currentTimeMillis() + 1000L ,ALARM_INTERVAL_MS,alarmIntent);
    }

    public void cancelAlarm(){
        alarmManager.cancel(alarmIntent);
    }
}
