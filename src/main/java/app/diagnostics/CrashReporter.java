package app.diagnostics;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.Log;

import com.torbedor.iReader.tools.FILE;

import org.json.JSONObject;

/**
 * Writes each crash as a CrashReport JSON file into logsDir, where the log upload picks up the
 * files ending in FILE_SUFFIX.
 */
public class CrashReporter {
    /** The typeCode of the server's exception-log entry in the master config. */
    public static final String MASTER_TYPE_CODE = "exception";
    public static final String FILE_SUFFIX = ".crash";
    public static String logsDir;

    public static void report(Context context, Throwable throwable) {
        long now = System.currentTimeMillis();
        CrashReport report = new CrashReport();
        report.reportId = String.valueOf(now);
        report.errorMsg = Log.getStackTraceString(throwable);
        report.systemVersion = Build.VERSION.RELEASE;
        report.phoneModel = Build.MODEL;
        report.romName = Build.DISPLAY;
        report.crashTime = String.valueOf(now);
        try {
            report.packageName = context.getPackageName();
            PackageInfo info = context.getPackageManager().getPackageInfo(report.packageName, 0);
            report.versionName = info.versionName;
            report.versionCode = String.valueOf(info.versionCode);
            report.clientVersion = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        JSONObject json = report.toJson();
        if (json != null && logsDir != null) {
            FILE.writeFile(json.toString().getBytes(), logsDir + now + FILE_SUFFIX);
        }
    }
}
