/*
 * Fetches one page file for a PaintTask and reports the result to a TaskEventListener as event 1
 * (success), 2 (failure) or 3 (cancelled). It also marks an optional DownloadSignal finished and
 * wakes any threads waiting on it. execute() reports success at once when request.pathKey already
 * exists, and hands off to VipLauncher when source is non-empty. Otherwise it downloads to pathKey
 * plus ".th" and renames the file on completion. The callback must be set before execute(),
 * retry() or cancel(), because every outcome calls it without a null check.
 */
package app.download;

import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.net.OnHttpEventListener;

import java.io.File;

import app.book2.PaintCacheManager;
import app.http.monitor.HttpRequest;
import app.net2.UrlRewritingClient;
import app.vip.launcher.VipLauncher;

public class PageDownloader {
    public PaintCacheManager.PaintTask request;
    /**
     * A non-empty value makes execute() open VipLauncher instead of downloading anything.
     */
    public String source;
    public String url;
    public UrlRewritingClient downloadTask;
    public static final String TEMP_SUFFIX = ".th";
    /**
     * Optional; when null, outcomes go only to the callback.
     */
    public DownloadTask.DownloadSignal waitLock;
    public TaskEventListener callback;

    public PageDownloader(String source, PaintCacheManager.PaintTask req) {
        this.source = source;
        request = req;
    }

    private void download() {
        // Checked again here because retry() reaches this method without going through execute().
        if (!checkFileMissing())
            return;
        if (TextUtils.isEmpty(url)) {
            fail();
            return;
        }
        downloadTask = new UrlRewritingClient();
        downloadTask.setListener(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpRequest hr, int what, Object msg) {
                // Code 0 is treated as failure and 7 as transfer finished; any other code is
                // ignored.
                switch (what) {
                    case 0:
                        fail();
                        break;
                    case 7:
                        // the file is downloaded under a temporary name and renamed when complete
                        if (FILE.isExist(getFilePath() + TEMP_SUFFIX)) {
                            if (FILE.rename(getFilePath() + TEMP_SUFFIX, getFilePath())) {
                                succeed(getFilePath());
                            } else {
                                fail();
                            }
                        } else {
                            fail();
                        }
                        break;
                }
            }
        });
        // Writes to the temporary path, not pathKey, so a partial file never passes the existence
        // check in checkFileMissing().
        downloadTask.downloadAsyncNoCache(URL.applyEnvAndParams(url), getFilePath() + TEMP_SUFFIX);
    }

    /**
     * Returns false and has already reported success when the target exists, so callers only need
     * to stop on false.
     */
    private boolean checkFileMissing() {
        if (FILE.isExist(request.pathKey)) {
            succeed(request.pathKey);
            return false;
        }
        return true;
    }

    private void fail() {
        setWaitDone(false);
        callback.onEvent(2, request);
    }

    public String getFilePath() {
        return request.pathKey;
    }

    public void execute() {
        if (!checkFileMissing())
            return;
        if (!TextUtils.isEmpty(source)) {
            VipLauncher.setSourceTag("&from=reading");
            VipLauncher.launch(APP.getCurrActivity(), request.bookId, 1, 0, null,
                    String.valueOf(request.paintId), 2);
            return;
        }
        download();
    }

    private void succeed(String path) {
        setWaitDone(true);
        callback.onEvent(1, request);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private void setWaitDone(boolean success) {
        if (waitLock != null) {
            // Both flags are written under the signal's monitor before notifyAll(), so a waiting
            // thread sees finished and succeeded together.
            synchronized (waitLock) {
                waitLock.finished = true;
                waitLock.succeeded = success;
                waitLock.notifyAll();
            }
        }
    }

    public void setWaitLock(DownloadTask.DownloadSignal lock) {
        waitLock = lock;
    }

    public void setCallback(TaskEventListener callback) {
        this.callback = callback;
    }

    public void cancel() {
        if (downloadTask != null)
            downloadTask.cancel();
        // Removes any partial temp file; a completed file at pathKey is left in place.
        FILE.deleteFileSafe(new File(getFilePath() + TEMP_SUFFIX));
        setWaitDone(false);
        callback.onEvent(3, request);
    }

    /**
     * True starts a fresh download, which is skipped if the file now exists; false reports failure
     * straight away.
     */
    public void retry(boolean isDownload) {
        if (isDownload)
            download();
        else
            fail();
    }
}
