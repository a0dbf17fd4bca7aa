package app.taskcache;

import android.text.TextUtils;

import com.torbedor.net.OnHttpEventListener;

import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONObject;

import app.http.monitor.HttpRequest;
import app.net2.UrlRewritingClient;

/**
 * A cached task. run() executes under the shared per-id lock, and state chooses between recording
 * the run directly and fetching content first.
 */
public class Task implements Runnable{

    public static final int STATE_IDLE = 0;    //直接记录执行，到期时通知监听器
    public static final int STATE_FETCH = 1;   //先从 data 中的地址拉取内容

    public int taskId;
    public long intervalSeconds;
    public String version;
    //上次执行时间
    public long lastRunTime;
    //开关
    public boolean enabled;

    public ReentrantLock lock;
    //任务状态
    public int state;
    public String data;

    public Task(int taskId) {
        this.taskId = taskId;
    }

    public int getTaskId() {
        return taskId;
    }

    public ReentrantLock getLock() {
        return lock;
    }

    //距上次执行已超过间隔且开关开启时返回 true
    public boolean isDue(){
        // The interval is in seconds and the times are in ms. For example, intervalSeconds 600
        // needs more than 600 000 ms since lastRunTime. A disabled task is never due.
        return System.currentTimeMillis() - lastRunTime > intervalSeconds * 1000L && enabled;
    }


    public String toJson(){
        JSONObject jsonObject = new JSONObject();
        String content = "";
        try {
            jsonObject.put("task", taskId);
            jsonObject.put("interval", intervalSeconds);
            jsonObject.put("version", version);
            jsonObject.put("preTime", lastRunTime);
            jsonObject.put("flag", enabled ? "Y" : "N");
            jsonObject.put("data", data);
            content = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns an empty string if any put throws.
        return content;
    }

    /**
     * 记录任务执行时间，并将任务信息写入缓存
     */
    public void recordRun(){
        lastRunTime = System.currentTimeMillis();
        String content =  toJson();
        // The cache entry is keyed by the task id as a string. ConfigSyncTask reads it back to
        // compare versions.
        DataCache.getInstance().writeFile(String.valueOf(taskId),content);
    }

    @Override
    public void run(){
        // A task with no lock set does nothing. scheduleTask attaches one before running the task.
        if (lock != null){
            lock.lock();
            execute();
            lock.unlock();
        }
    }

    public void populate(long ts,long intervalSeconds,boolean enabled,String version,String args,int route) {
        this.lastRunTime = ts;
        this.intervalSeconds = intervalSeconds;
        this.enabled = enabled;
        this.version = version;
        this.data = args;
        this.state = route;
    }

    public void setLock(ReentrantLock reentrantLock){
        this.lock = reentrantLock;
    }

    public void execute(){
        // Due-ness is read before recordRun, because recordRun sets lastRunTime to now and would
        // make the check false.
        boolean isDue = isDue();
        switch (state){
            case STATE_IDLE:
                recordRun();
                if (isDue){
                    TaskAlarmScheduler.getInstance().notifyTaskEvent(taskId,(int) intervalSeconds,version,
                            DataCache.getInstance().getFilePath(String.valueOf(taskId)),data);
                }
                break;
            case STATE_FETCH:
                fetchRemoteData();
                break;
        }
    }

    private void fetchRemoteData(){
        // Empty data means there is no address, so the task ends without recording a run.
        if (TextUtils.isEmpty(data)){
            return;
        }
        String url = data;
        UrlRewritingClient urlRewritingClient = new UrlRewritingClient();
        urlRewritingClient.setListener(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpRequest httpRequest, int event, Object args) {
                //5：已读取到响应内容
                if (event == 5 && args != null){
                    // The fetched body replaces the URL in data, so the entry that recordRun
                    // writes holds the content instead of the address.
                    data = (String) args;
                    state = STATE_IDLE;
                    boolean isDue = isDue();
                    recordRun();
                    if (isDue){
                        TaskAlarmScheduler.getInstance().notifyTaskEvent(taskId,(int) intervalSeconds,version,
                                DataCache.getInstance().getFilePath(String.valueOf(taskId)),data);
                    }
                }
            }
        });
        urlRewritingClient.getAsync(url);
    }
}
