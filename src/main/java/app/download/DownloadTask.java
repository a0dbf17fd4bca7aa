/*
 * Downloads one page image. startDownload fetches url into a .tmp file through UrlRewritingClient
 * and compares its size with the announced content length. It then renames the file into place and
 * reports the outcome through the shared DownloadSignal, waking one thread waiting on it. The
 * stored path depends on whether the owning chapter is complete, and readFileBytes and isWebp read
 * the stored bytes. compareTo sorts special book types ahead of others and, within a group, newer
 * start times first.
 */
package app.download;

import android.app.Activity;
import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import app.book2.CartoonBookUtil;
import app.book2.ChapterPages;
import app.http.monitor.HttpRequest;
import app.net2.UrlRewritingClient;

public class DownloadTask implements Comparable<DownloadTask> {

    public static final int STATE_NONE = 0;

    public ChapterPages.PageInfo cartoon;

    public long startTime;

    public int kind;

    public int pageIndex;

    public String bookDir;

    public int bookId;

    public int priority;

    public String fileName;

    public String url;

    /**
     * Must be set before startDownload reports, since signalWaiter synchronizes on it.
     */
    public DownloadSignal signal;

    public final Object lock = new Object();

    /**
     * Holds the content length announced by event 10, not a count of bytes received.
     */
    public int downloadedSize;

    /**
     * Result handed from the download callback to a waiting thread: finished marks that an outcome
     * exists, succeeded gives that outcome.
     */
    public static class DownloadSignal {
        public boolean succeeded;

        public boolean finished;

        public void markSucceeded() {
            succeeded = true;
            finished = true;
        }

        public void reset() {
            succeeded = false;
            finished = false;
        }
    }

    public DownloadTask(String url, String bookDir, int bookId, int pageIndex, int kind, int priority, String fileName) {
        this.bookDir = bookDir;
        this.bookId = bookId;
        this.kind = kind;
        this.pageIndex = pageIndex;
        this.priority = priority;
        this.url = url;
        this.fileName = fileName;

        // startTime is the tiebreak in compareTo when both tasks are special types, or neither is.
        resetStartTime();
    }

    /**
     * The name component is cartoon.height, not pageIndex, so cartoon must be set before calling
     * this.
     */
    public String getFinalFilePath() {
        return PATH.getZypgPath(bookDir, String.valueOf(bookId), String.valueOf(cartoon.height));
    }

    public void resetStartTime() {
        startTime = System.currentTimeMillis();
    }

    /**
     * An incomplete owner chapter keeps the file at the temp path, and a complete one at the final
     * path. The choice is made at the moment of the call.
     */
    public String getFilePath() {
        if (cartoon.owner.isComplete()) {
            return getFinalFilePath();
        } else {
            return getTempFilePath();
        }

    }

    public void startDownload() {

        // The download lands in a separate file, so a partial file never sits at the path readers
        // open.
        final String tempPath = getTempFilePath() + ".tmp";
        // An empty or null URL fails at once without any request.
        if (TextUtils.isEmpty(url)) {
            signalWaiter(false);
            return;
        }
        final UrlRewritingClient client = new UrlRewritingClient();
        client.setListener(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpRequest request, int event, Object result) {
                switch (event) {
                    // 下载出错
                    case 0:
                        signalWaiter(false);
                        break;
                    // 记录已下载的大小
                    case 10:
                        // The response headers: the length they announce is compared with the
                        // file size when the download completes.
                        downloadedSize = client.getContentLength();
                        break;
                    // 下载完成
                    case 7:
                        // For example, an announced 2048 bytes with 2000 on disk deletes the temp
                        // file and reports failure. If event 10 never came, the comparison uses 0,
                        // or a length left by an earlier run.
                        if (downloadedSize != FILE.getSize(tempPath)) {
                            FILE.delete(tempPath);
                            signalWaiter(false);
                            break;
                        }
                        if (FILE.isExist(tempPath)) {
                            FILE.rename(tempPath, getFilePath());
                        }
                        signalWaiter(true);
                        break;

                    default:
                        break;
                }
            }
        });
        // Asynchronous: the method returns before any event arrives.
        client.downloadAsync(url, tempPath);
    }

    public String getTempFilePath() {
        return PATH.getZypgPath(bookDir, String.valueOf(bookId), String.valueOf(pageIndex));
    }

    public void setSignal(DownloadSignal signal) {
        this.signal = signal;
    }

    /**
     * 获取文件绑定的数据
     */
    public byte[] readFileBytes() {
        // Returns null when the read fails. On OutOfMemoryError the current activity, if any,
        // shows the low-memory toast and finishes on the UI thread.
        byte[] bytes = null;
        ByteArrayOutputStream bos = null;
        InputStream is = null;
        try {
            is = new FileInputStream(getFilePath());
            byte[] buf = new byte[4096];
            bos = new ByteArrayOutputStream();
            int len = 0;
            while ((len = is.read(buf, 0, buf.length)) != -1) {
                bos.write(buf, 0, len);
            }
            bytes = bos.toByteArray();
        } catch (IOException e) {
        } catch (OutOfMemoryError outOfMemoryError) {
            final Activity activity = APP.getCurrActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> {
                    APP.showToast(R.string.low_memory_tip);
                    activity.finish();
                });
            }
        } finally {
            FILE.close(bos);
            FILE.close(is);
        }
        return bytes;
    }


    public void setPriority(int priority) {

        this.priority = priority;
    }

    /**
     * 是否为webp格式
     */
    public boolean isWebp() {
        // Only the first read, at most 4096 bytes of the temp path, is examined.
        byte[] headerBytes = null;
        InputStream is = null;
        ByteArrayOutputStream bos = null;
        try {
            is = new FileInputStream(getTempFilePath());
            byte[] buf = new byte[4096];
            bos = new ByteArrayOutputStream();
            int len = is.read(buf, 0, buf.length);
            if (len > 0) {
                bos.write(buf, 0, len);
                headerBytes = bos.toByteArray();
            }
        } catch (IOException e) {
        } finally {
            FILE.close(bos);
            FILE.close(is);
        }
        // WebP files are RIFF containers with "RIFF" at bytes 0 to 3 and "WEBP" at bytes 8 to 11;
        // the header must be longer than 12 bytes.
        return headerBytes != null && headerBytes.length > 12
                && (headerBytes[0] == 'R' && headerBytes[1] == 'I' && headerBytes[2] == 'F' && headerBytes[3] == 'F')
                && (headerBytes[8] == 'W' && headerBytes[9] == 'E' && headerBytes[10] == 'B' && headerBytes[11] == 'P');
    }

    /**
     * Both fields are written under the monitor before notify, so the woken thread sees them
     * together; notify wakes only one waiter.
     */
    private void signalWaiter(boolean isSucceeded) {
        synchronized (signal) {
            signal.finished = true;
            signal.succeeded = isSucceeded;
            signal.notify();
        }
    }


    @Override
    public int compareTo(DownloadTask another) {
        int ap = another.priority;
        // If only the other task is a special type, this returns 1 and this task sorts after it.
        // Otherwise the times decide: a startTime of 200 against 100 gives -1, so the newer task
        // comes first.
        if (CartoonBookUtil.isSpecialBookType(ap) != CartoonBookUtil.isSpecialBookType(priority)) {
            return CartoonBookUtil.isSpecialBookType(ap) ? 1 : -1;
        }
        return Long.compare(another.startTime, startTime);
    }
}
