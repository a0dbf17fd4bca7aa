/*
 * Download task that fetches backup data and extracts it into the shared preferences directory.
 * prepare resolves the URL through URL.applyEnvAndParams and remembers the target file. When the
 * download completes, markDone extracts that file with ApkMetaReader and reports RESTORE success
 * or failure to the callback, while markFailed reports failure.
 */
package backup;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;

import app.download3.DownloadTask;
import app.util3.ApkMetaReader;

public class RestoreTask extends DownloadTask {
    public static final long serialVersionUID = -8360074230737378589L;
    public String filePath;
    public BackupCallback callback;

    @Override
    public void markDone() {
        super.markDone();
        ApkMetaReader reader = new ApkMetaReader();
        boolean result = reader.extract(filePath, PATH.getSharedPrefsDir(), true);
        if (result) {
            // The downloaded file is deleted only after a successful extract, and app message 621
            // is sent after the success callback.
            FILE.delete(this.filePath);
            if (this.callback != null) {
                this.callback.onSucceeded(OperationType.RESTORE);
            }
            APP.sendEmptyMessage(621);
        } else if (this.callback != null) {
            this.callback.onFailed(OperationType.RESTORE);
        }
    }

    @Override
    public void markFailed() {
        super.markFailed();
        if (this.callback != null) {
            this.callback.onFailed(OperationType.RESTORE);
        }
    }

    @Override
    public void prepare(String url, String filepath, int link, boolean ignoreCheck) {
        StringBuilder builder = new StringBuilder();
        builder.append("");
        builder.append(URL.applyEnvAndParams(url));
        this.filePath = filepath;
        super.prepare(builder.toString(), filepath, link, ignoreCheck);
    }

    public void setCallback(BackupCallback callback) {
        this.callback = callback;
    }
}
