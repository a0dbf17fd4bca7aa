package app.cloud;

import android.os.SystemClock;

import app.account.RequestLifecycle;
import app.booknote.NoteCallback;
import app.net2.UrlRewritingClient;
import app.util.StringUtils;

import java.util.ArrayList;

/**
 * 云同步网络请求异步任务基类
 * <p>所有任务实例共享 {@code lastStartTime} 静态变量，每次 {@link #onStart()}
 * 将其与本实例的 {@code startTime} 更新为当前时间。通过 {@link #isStillValid()}
 * 判断本实例是否仍为最新启动的任务，已被新任务覆盖时调用方丢弃结果。</p>
 */
public abstract class AbsCloudTask extends Thread implements RequestLifecycle {

    /**
     * 全局任务开始时间戳，每次 {@link #onStart()} 更新为当前 {@link SystemClock#uptimeMillis()}。
     */
    public static long lastStartTime;
    /** 本实例的启动时间戳，用于判断是否为最新任务 */
    public long startTime;

    /**
     * Moves lastStartTime forward, so every running task fails isStillValid unless it started in
     * the same millisecond.
     */
    public static void resetStartTime() {
        synchronized (AbsCloudTask.class) {
            lastStartTime = SystemClock.uptimeMillis();
        }
    }

    public NoteCallback listener;

    // HTTP请求发送器
    public UrlRewritingClient worker;

    // Set by cancelTask, guarded by the class lock
    private boolean cancelled;

    public String token;

    // 请求书籍ID列表
    public ArrayList<Long> bookIDs;

    // 用户名
    public String userName;

    // 权益名
    public String rightsName;

    // 构造函数
    public AbsCloudTask(ArrayList<Long> bookIDs, String user, String rights, String cloudToken) {
        super("AbsTask");
        this.bookIDs = bookIDs;
        this.token = cloudToken;
        userName = user;
        rightsName = rights;
    }

    @Override
    public void onStart() {
        // Both timestamps are set under the class lock, and only the most recently started task
        // keeps a matching pair.
        synchronized (AbsCloudTask.class) {
            startTime = SystemClock.uptimeMillis();
            lastStartTime = startTime;
            try {
                // Thread.start throws if this instance was already started, and that exception is
                // swallowed. The timestamps have still moved, so older tasks are invalidated
                // anyway.
                start();
            } catch (Exception e) {
                //do nothing
            }
        }
    }

    /**
     * 取消当前的网络请求
     */
    public void cancelTask() {
        synchronized (AbsCloudTask.class) {
            // This uses the same class lock as the start-time updates. worker is kept so that
            // doWork can still reach it.
            cancelled = true;
            if (worker != null)
            worker.cancel();
        }
    }

    /**
     * 需要子项去实现
     */
    public abstract void doWork();


    @Override
    public void run() {
        // The client is created before the user-name check. A blank name reports 0 and skips
        // doWork.
        UrlRewritingClient client = new UrlRewritingClient();
        synchronized (AbsCloudTask.class) {
            if (cancelled)
                return;
            worker = client;
        }
        // 用户名为空时直接回调失败
        if (StringUtils.isBlank(userName)) {
            if (listener != null)
                listener.onCount(0);
            return;
        }
        doWork();
    }

    @Override
    public boolean isStillValid() {
        synchronized (AbsCloudTask.class) {
            return (lastStartTime == startTime);
        }
    }

    public void setListener(NoteCallback listener) {
        this.listener = listener;
    }
}
