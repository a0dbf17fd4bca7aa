package app.taskcache;

import android.content.Context;
import android.content.IntentFilter;

import com.torbedor.iReader.Platform.msg.channel.BroadcastReceiverRate;
import com.torbedor.iReader.tools.LOG;

public class TaskAlarmScheduler {

    //任务调度控制器，管理闹钟、监听器和任务锁。
    public TaskAlarmController controller;
    //广播接收器
    public BroadcastReceiverRate receiver;
    //单例实例。
    public static TaskAlarmScheduler instance;
    //最近一次请求刷新配置的时间戳。
    public long lastClearTime;

    /**
     * 获取调度器单例。
     *
     * @return {@link TaskAlarmScheduler} 全局共享实例。
     */
    public static TaskAlarmScheduler getInstance() {
        if (instance == null){
            synchronized (TaskAlarmScheduler.class){
                instance = new TaskAlarmScheduler();
            }
        }
        return instance;
    }

    /**
     * 请求最新任务配置，如失败静默忽略。
     */
    private void requestConfig() {
        try {
            // The config task carries the current subscription flag. Its id, CONFIG_TASK_ID, gets
            // a per-id lock like any other task.
            Task task2 = new ConfigSyncTask(TaskAlarmController.CONFIG_TASK_ID,controller.subscriptionFlag);
            scheduleTask(task2);
        }catch (Throwable e){
        }
    }

    //刷新任务配置，10秒内最多请求一次
    public synchronized void refreshTasks() {
        // Calls made within 10 000 ms of the last request return at once. requestConfig swallows
        // its own errors, so even a failed request starts a new 10 s window.
        if (System.currentTimeMillis() - lastClearTime < 10 * 1000L) {
            return;
        }
        requestConfig();
        lastClearTime = System.currentTimeMillis();
    }

    public synchronized TaskAlarmController getController(){
        return controller;
    }

    //释放调度控制器：清理锁、注销广播接收器并取消闹钟
    public synchronized void release(){
        try {
            // The steps run in this order, and the first exception skips the rest.
            // unregisterReceiver throws IllegalArgumentException if enableAlarmChannel never
            // registered the receiver.
            controller.lockManager.clearLocks();
            controller.context.unregisterReceiver(receiver);
            controller.cancelAlarm();
        } catch (Exception e) {
        }
    }

    /**
     * 初始化调度器，创建调度控制器和广播接收器。
     *
     * @param context 应用上下文，将在内部转换为 ApplicationContext。
     * @param listener 回调监听器。
     * @param flag 订阅标识。
     */
    public synchronized void init(Context context,TaskListener listener,String flag) {
        // Each call builds a new controller and receiver. The previous ones are not released here.
        controller = new TaskAlarmController(context,listener,flag);
        receiver = new BroadcastReceiverRate();
    }

    public synchronized void initWithDefault(Context context,TaskListener listener) {
        // The default flag "N" is the same value that resetSubscription sets.
        init(context, listener, "N");
    }

    /**
     * 为任务绑定锁对象，避免并发执行。
     *
     * @param task2 任务实例，可为空。
     */
    private void attachLock(Task task2) {
        if (task2 == null){
            return;
        }
        task2.setLock(controller.lockManager.lockFor(task2.getTaskId()));
    }

    //设置闹钟并注册广播接收器。
    public synchronized void enableAlarmChannel() {
        LOG.I("LOG","----enableAlarmChannel-----");
        try {
            controller.scheduleAlarm();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.torbedor.iReader.msg");
            // The receiver listens for MSG_ACTION, which is the action the alarm PendingIntent
            // broadcasts.
            controller.context.registerReceiver(receiver, filter);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public synchronized void scheduleTask(Task task2) {
        // The lock has to be attached first, because removeLock only runs tasks whose id already
        // has a registered lock.
        attachLock(task2);
        controller.lockManager.removeLock(task2);
    }

    public final void notifyTaskEvent(int taskId,int interval,String version,String filePath,String data){
        // The flag is reset before the listener is called, so the next config request sends "N".
        controller.resetSubscription();
        if (controller.listener != null){
            controller.listener.onTaskEvent(taskId,interval,version,filePath,data);
        }
    }

    public final void notifyTaskStatus(int taskId,String oldVersion,String filePath,String oldData,String newData){
        controller.resetSubscription();
        if (controller.listener != null){
            controller.listener.onTaskStatus(taskId,oldVersion,filePath,oldData,newData);
        }
    }
}
