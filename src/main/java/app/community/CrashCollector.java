package app.community;

import com.torbedor.iReader.app.PATH;

import org.json.JSONObject;

import app.diagnostics.BackupFileScanner;
import app.logupload.LogFileCache;
import app.logupload.UploadThread;

/** Answers the server's crash-log request: the pending crash reports are gathered for upload. */
public class CrashCollector {
    private static final CrashCollector instance = new CrashCollector();

    public static CrashCollector getInstance() {
        return instance;
    }

    /** data carries the upload settings, with the keys of the exception config. */
    public void collect(String data) {
        try {
            JSONObject job = new JSONObject(data);
            LogFileCache cache = new BackupFileScanner();
            cache.configure("android.ireader.crash", job.optString("uploadUrl", ""), job.optInt("messageSize", 0),
                    job.optInt("uploadTime", 0), PATH.getLogsDir(), job.optInt("reserveDays", 0));
            new UploadThread(cache);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
