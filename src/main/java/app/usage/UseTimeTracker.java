/*
 * Measures how long the app stays in the foreground and reports it. Activity lifecycle callbacks
 * count the started activities and start a session clock when the app comes forward. When the last
 * activity stops, they call flushUsage, which queues an upload on a single background thread.
 * buildUsageJson appends each session's length in seconds to a record stored under
 * use_time_recoder, and moves today's entry into history when the server date changes. A
 * successful reply clears that record, and nothing runs until registerLifecycle has been called.
 */
package app.usage;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.DB.UseTimeUploadBean;
import com.torbedor.iReader.task.TaskUtil;

import java.util.Date;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import com.google.gson.Gson;

import app.api.ReportService;

public class UseTimeTracker {
    public static volatile UseTimeTracker instance = null;
    /**
     * Stays balanced across configuration changes: a stop caused by a configuration change does
     * not decrement, and the start that follows does not increment.
     */
    public int startedActivityCount = 0;
    public boolean configChanging = false;
    /**
     * Read from uptimeMillis, which stops during deep sleep, so a session counts only the time the
     * device was awake.
     */
    public long sessionStartTime;
    /**
     * Set when a session clock starts and cleared once uploadScheduled confirms it. While
     * uploadScheduled is false, each start restarts the clock.
     */
    public boolean reportPending = false;
    public boolean uploadScheduled = false;

    public Executor executor;

    public static UseTimeTracker getInstance() {
        if (instance == null) {
            synchronized (UseTimeTracker.class) {
                if (instance == null) {
                    instance = new UseTimeTracker();
                }
            }
        }
        return instance;
    }

    public UseTimeTracker() {
        executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Passing -1 makes buildUsageJson measure up to now. Like every call to it, this also appends
     * a session and writes the record back.
     */
    public String getUsageJson() {
        return buildUsageJson(-1);
    }

    private boolean isScreenOn(Context ctx) {
        PowerManager pm = (PowerManager) ctx.getSystemService(Context.POWER_SERVICE);
        if (pm != null) {
            if (Build.VERSION.SDK_INT >= 20) {
                return pm.isInteractive();
            } else {
                return pm.isScreenOn();
            }
        }
        return false;
    }

    public void registerLifecycle(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                // The clock restarts when the app comes forward from zero started activities, or
                // when the current session was never confirmed by a resume with the screen on.
                if (startedActivityCount == 0 || !uploadScheduled) {
                    sessionStartTime = SystemClock.uptimeMillis();
                    reportPending = true;
                }
                if (configChanging) {
                    configChanging = false;
                } else {
                    startedActivityCount++;
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // A resume with the screen off leaves the session unconfirmed, so the next start
                // restarts its clock.
                if (reportPending && isScreenOn(activity)) {
                    uploadScheduled = true;
                }
                if (uploadScheduled) {
                    reportPending = false;
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                // The activity is being recreated, so the count is kept and configChanging tells
                // the next start not to increment.
                if (activity.isChangingConfigurations()) {
                    configChanging = true;
                } else {
                    startedActivityCount--;
                    // Zero means the app has left the foreground. The session ends here, and the
                    // next start begins a new one.
                    if (startedActivityCount == 0) {
                        uploadScheduled = false;
                        flushUsage();
                    }
                }

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }


    public void flushUsage() {
        uploadUsage(false);
    }

    public void uploadUsage(boolean needReset) {
        // The duration is taken on the calling thread at call time: a session that began at 5000
        // ms and is flushed at 125000 ms reports 120 seconds, however long the queue waits. The
        // single-thread executor runs uploads one at a time.
        final long uploadTime = (SystemClock.uptimeMillis() - sessionStartTime) / 1000;

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    String json = buildUsageJson((int) uploadTime);
                    ReportService service = new ReportService();
                    ResponseBody body = (ResponseBody) service.reportReading(json, UUID.randomUUID().toString(), 1)
                            .execute().body();
                    // A failed upload keeps the stored sessions, which go out again with the next
                    // upload. A body with no code field also clears the record, because optInt
                    // defaults to 0.
                    if (body != null && new JSONObject(body.string()).optInt("code") == 0) {
                        SPHelper.getInstance().setString("use_time_recoder", "");
                        // The clock restarts only after a successful upload; flushUsage passes
                        // false.
                        if (needReset) {
                            sessionStartTime = SystemClock.uptimeMillis();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        executor.execute(runnable);

    }

    /**
     * Any failure, including a malformed stored record, is swallowed and the method returns null.
     */
    public String buildUsageJson(int uploadTime) {
        try {
            int useTime = uploadTime;
            if (uploadTime < 0) {
                useTime = (int) ((SystemClock.uptimeMillis() - sessionStartTime) / 1000);

            }
            Gson converter = new Gson();

            String uploadJson = SPHelper.getInstance().getString("use_time_recoder", "");
            // Gson returns null for an empty stored string, so a new record is started.
            UseTimeUploadBean useTimeUploadBean = converter.fromJson(uploadJson, UseTimeUploadBean.class);
            if (useTimeUploadBean == null) {
                useTimeUploadBean = new UseTimeUploadBean();
            }

            if (useTimeUploadBean.today == null) {
                useTimeUploadBean.today = new UseTimeUploadBean.UseTime();
            }
            String currentDay = TaskUtil.formatDate(new Date(TaskUtil.getServerTime()));
            // When the stored day differs from the server date, the old today entry is moved to
            // history and a fresh entry takes the current date.
            if (!TextUtils.isEmpty(useTimeUploadBean.today.day) && !currentDay.equals(useTimeUploadBean.today.day)) {
                useTimeUploadBean.history.add(useTimeUploadBean.today);
                useTimeUploadBean.today = new UseTimeUploadBean.UseTime();
            }
            if (TextUtils.isEmpty(useTimeUploadBean.today.day)) {
                useTimeUploadBean.today.day = currentDay;
            }
            // Each call adds one entry, so calling this twice records two sessions.
            useTimeUploadBean.today.sessions.add(useTime);

            uploadJson = converter.toJson(useTimeUploadBean);
            SPHelper.getInstance().setString("use_time_recoder", uploadJson);
            return uploadJson;
        } catch (Throwable throwable) {
        }
        return null;
    }
}
