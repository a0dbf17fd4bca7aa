/*
 * Downloads a range of chapters as one zip batch, unpacks it into the chapter directory, and keeps
 * ChapterDownloadManager and the reader informed. init builds the range URL and deletes any old
 * save file. start records the batch and, when the whole-book pack file is missing, fetches that
 * pack asynchronously. markDone unpacks the batch, waits up to ten seconds for the pack if needed,
 * and announces the requested chapter as ready. It then either re-submits the task to
 * ChapterDownloadManager or removes its entry. markFailed and markIdle both remove the entry and
 * post an open-book error when a pack fetch was pending.
 */
package app.download4;

import android.os.Message;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.kt.model.EventOpenBookInfoError;
import com.torbedor.read.kt.model.EventOpenBookInfoReady;
import com.torbedor.read.kt.statistic.model.tech.ReadModelFunKt;

import app.bookshelf.cover.InternalBookLoader;
import app.eventbus.SetWrapper;
import app.download3.DownloadTask;
import app.http.monitor.HttpRequest;
import app.net2.UrlRewritingClient;
import app.statistic.TechEventTracker;
import app.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 打包下载
 */
public class PackDownloadTask extends DownloadTask {

    public static final long serialVersionUID = 1291486577381504395L;
    public static final int BUFFER_SIZE = 8192;
    /**
     * 开始下载章节的编号
     */
    public int startChapter;
    /**
     * 当前执行任务的章节编号
     */
    public int chapterId;
    /**
     * 预下载最后一章
     */
    public int endChapter;
    /**
     * Highest 1-based chapter number seen in unpacked entry names. It starts at startChapter and
     * is compared with endChapter through getLastChapterIndex.
     */
    public int maxChapterIndex;
    public int bookId;
    public String packPath;
    public String url;
    /**
     * Cleared by cancel; after that the task still unpacks, but cacheChapter no longer reports the
     * chapter.
     */
    public boolean active = true;
    public boolean packExists = false;
    /**
     * Set when start launches the pack fetch; markFailed and markIdle check it before posting
     * EventOpenBookInfoError.
     */
    public boolean openBookPending;
    public boolean downloadOk = false;
    public HttpRequest downloader;
    /**
     * Set by unzipPack when the archive holds an entry named end; markDone then stops
     * re-submitting the task.
     */
    public boolean isPackEnd = false;

    public PackDownloadTask() {

    }

    /**
     * Does nothing for a null or empty path or after cancel. Otherwise it tells
     * ChapterDownloadManager that the file at PATH.getChap2Path(bookId, chapterId) is finished.
     */
    private synchronized void cacheChapter(String tmpPath) {
        if (tmpPath == null) {
            return;
        }
        if (tmpPath.equals("")) {
            return;
        }
        if (!active) {
            return;
        }
        String savePath = PATH.getChap2Path(bookId, chapterId);
        ChapterDownloadManager.getInstance().onTaskFinished(packPath, savePath, bookId, chapterId);
    }

    /**
     * Reports the chapter first, then posts the ready event carrying packPath, the current
     * chapterId and the book id.
     */
    private void onChapterReady(String tmpPath) {
        cacheChapter(tmpPath);
        int chap = this.chapterId;
        EventOpenBookInfoReady eventOpenBookInfoReady = new EventOpenBookInfoReady(packPath,
                chap);
        eventOpenBookInfoReady.setBookId(bookId);
        SetWrapper.post(eventOpenBookInfoReady);
    }

    /**
     * Fetches the whole-book pack to packPath plus ".tmp" and renames it only on completion, so
     * packPath does not name a partial download. Listener kind 0 cancels ChapterDownloadManager's
     * current job and marks the task failed; kind 7 renames the file and checks its size. Both
     * outcomes call notifyLock and clear downloader, while markDone may be waiting on lock for up
     * to ten seconds.
     */
    private void startDownload() {

        final String param = URL.BOOK_DOWNLOAD_URL + bookId;
        String srcUrl = URL.applyEnvAndParams(param);
        final String tmpPath = packPath + ".tmp";
        // Context for the error tracker: u is the source URL, f the pack path and b the book; msg
        // is added for each kind of failure.
        final Map<String, String> header = new HashMap<String, String>();

        header.put("u", srcUrl);
        header.put("f", packPath + "");
        header.put("b", bookId + "");

        downloader = new UrlRewritingClient();
        downloader.setTag(String.valueOf(startChapter));
        // 0: 下载出错, 7: 下载完成
        downloader.setListener((token, kind, arg) -> {
            if (kind == 0) {
                downloadOk = false;
                ChapterDownloadManager.getInstance().cancelCurrent();
                markFailed();
                header.put("msg", "net error");
                TechEventTracker.error("network",
                        "download_header_fail", header,
                        "HeaderError");

                notifyLock();

                downloader = null;
            } else if (kind == 7) {
                // A failed rename is handled as a failure of the task.
                if (!FILE.rename(tmpPath, packPath)) {
                    markFailed();
                    header.put("msg", "rename fail");
                    TechEventTracker.error("network",
                            "download_header_fail", header,
                            "HeaderError");

                } else {
                    long size = FILE.getSize(packPath);
                    // A size of zero or less is only reported to the tracker; the task is not
                    // marked failed.
                    if (size <= 0) {
                        header.put("msg", "file size error");
                        TechEventTracker.error("network",
                                "download_header_fail", header,
                                "HeaderError");
                    }
                }
                notifyLock();
                downloader = null;
            }
        });
        downloader.downloadAsyncNoCache(srcUrl, tmpPath);
    }

    public int getEndChapter() {
        return endChapter;
    }

    /**
     * Converts the 1-based maxChapterIndex to a 0-based index, e.g. 10 becomes 9; 0 stays 0.
     */
    public int getLastChapterIndex() {
        int show = maxChapterIndex;
        if (show > 0) {
            show -= 1;
        }
        return show;
    }

    @Override
    public void setUrl(String url) {
        // appendSrcFlag uses the bookId field, so bookId must already be set when this is called.
        url = InternalBookLoader.getInstance().appendSrcFlag(url, bookId);
        super.setUrl(url);
    }

    @Override
    public void markDone() {

        ChapterDownloadManager.getInstance().removeTask(info.filePath);

        // Unpacks the downloaded batch zip into the chapter directory. The trace events carry
        // 1-based chapter numbers, e.g. startChapter 0 is sent as c=1.
        downloadOk = unzipPack(info.filePath, PATH.getChapDir(), bookId);
        if (downloadOk) {
            Map<String, String> map = new HashMap<>();
            map.put("b", bookId + "");
            map.put("c", (startChapter + 1) + "");
            map.put("ec", (endChapter + 1) + "");
            ReadModelFunKt.traceReadEvent("request_batch_download_ok", map);
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("b", bookId + "");
            map.put("c", (startChapter + 1) + "");
            map.put("ec", (endChapter + 1) + "");
            map.put("co", "200");
            map.put("bc", "0");
            map.put("msg", "isPackDownSuccess is false");
            ReadModelFunKt.traceReadFailEvent("request_batch_download_fail", map);
        }

        // The downloaded batch zip is deleted after unpacking. The requested chapter counts as
        // ready only when the pack and its chapter file both exist and this batch began at that
        // chapter.
        packExists = FILE.isExist(packPath);
        FILE.delete(info.filePath);
        String savePath = PATH.getChap2Path(bookId, chapterId);
        if (packExists) {
            if (FILE.isExist(savePath)) {
                if (startChapter == chapterId) {
                    onChapterReady(savePath);
                }
            }
        }

        if (!packExists) {
            //等待包文件就绪，最多10秒
            synchronized (lock) {
                try {
                    lock.wait(10000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // After the wait or its timeout both files are checked again; if either is still
                // missing, nothing is announced.
                packExists = FILE.isExist(packPath) && FILE.isExist(savePath);
                if (packExists) {
                    onChapterReady(savePath);
                }
            }
        }

        // Stops when the archive marked the end of the book, when the last unpacked chapter
        // reaches endChapter, or when unpacking failed; otherwise the same task goes back to
        // startTask. For example, endChapter 9 with maxChapterIndex 5 gives last index 4, so the
        // task is re-submitted; maxChapterIndex 10 gives 9 and ends it.
        if (isPackEnd || getLastChapterIndex() >= endChapter || !downloadOk) {
            String path = PATH.getPackPath(bookId, chapterId);
            ChapterDownloadManager.getInstance().removeTask(path);
        } else {
            ChapterDownloadManager.getInstance().startTask(this);
        }
        //发送已下载的最大章节序号
        if (maxChapterIndex > 0) {
            Message msg = new Message();
            msg.what = -111;
            // APP receives the highest 1-based chapter number as a boxed Integer under what -111.
            msg.obj = maxChapterIndex;
            APP.sendMessage(msg);
        }
        super.markDone();
    }

    public void cancel() {
        // Only stops later chapter reports through cacheChapter; a running pack fetch goes on
        // unless markIdle cancels it.
        active = false;

    }

    public String getPackPath() {
        return packPath;
    }

    public boolean isActive() {
        return active;
    }

    public int getBookId() {
        return bookId;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void markFailed() {

        Map<String, String> map = new HashMap<>();
        map.put("b", bookId + "");
        map.put("c", (startChapter + 1) + "");
        map.put("ec", (endChapter + 1) + "");
        // co is 0 for this error path, while markDone's unpack failure sends 200.
        map.put("co", "0");
        map.put("bc", "0");
        map.put("msg", "onError");
        ReadModelFunKt.traceReadFailEvent("request_batch_download_fail", map);
        super.markFailed();

        String path = PATH.getPackPath(bookId, chapterId);
        ChapterDownloadManager.getInstance().removeTask(path);
        // The empty message 119 goes to APP on each failure, after the manager entry keyed by the
        // pack path is removed.
        APP.sendEmptyMessage(119);

        if (openBookPending) {
            SetWrapper.post(new EventOpenBookInfoError(String.valueOf(bookId), chapterId));
        }
    }

    @Override
    public void start() {
        super.start();

        Map<String, String> map = new HashMap<>();
        map.put("b", bookId + "");
        map.put("c", (startChapter + 1) + "");
        map.put("ec", (endChapter + 1) + "");
        ReadModelFunKt.traceReadEvent("request_batch_download_start", map);

        // A pack already on disk is reused; only a missing one triggers startDownload and sets
        // openBookPending.
        if (StringUtils.isNotNullLiteral(packPath)) {
            if (!FILE.isExist(packPath)) {
                openBookPending = true;
                startDownload();
            }
        }
    }

    public int getChapterId() {
        return chapterId;
    }

    /*
     * 开始下载章节
     */
    public int getStartChapter() {
        return startChapter;
    }

    public void init(int bookId, int taskChapterId, int startChapter, int endChapter,
                     String url, String packPath, String savePath) {
        // The query carries 1-based chapter numbers. For bookId 12, startChapter 0 and endChapter
        // 9 it is bookId=12&startChapID=1&endChapID=10, joined with & when a "?" appears after the
        // first character of the URL, otherwise with ?.
        StringBuffer sb = new StringBuffer();
        sb.append("bookId=" + bookId);
        sb.append("&startChapID=" + (startChapter + 1));
        sb.append("&endChapID=" + (endChapter + 1));
        String realUrl = url;
        if (realUrl.indexOf("?") > 0) {
            realUrl += "&" + sb.toString();
        } else {
            realUrl += "?" + sb.toString();
        }
        realUrl = URL.applyEnvAndParams(realUrl);

        super.prepare(realUrl, savePath, 0, true);

        this.chapterId = taskChapterId;
        isPackEnd = false;
        this.url = url;
        this.bookId = bookId;
        this.startChapter = startChapter;
        this.endChapter = endChapter;
        this.packPath = packPath;
        // Tracking restarts at the first chapter of the range, and the old save file is deleted so
        // the batch zip is fetched anew.
        maxChapterIndex = startChapter;

        LOG.I("LOG", "LOG PackPath startChapID:" + startChapter + " endChapID:" + endChapter + " " + savePath);
        FILE.delete(savePath);

    }

    @Override
    public void markIdle() {
        super.markIdle();
        // Cancels a running pack fetch and deletes its file before the manager entry is removed
        // and resumeCurrent is called.
        if (downloader != null) {
            downloader.cancel();
            downloader.deleteFile();
            downloader = null;
        }

        String tmpPath = PATH.getPackPath(bookId, chapterId);
        ChapterDownloadManager.getInstance().removeTask(tmpPath);
        ChapterDownloadManager.getInstance().resumeCurrent();

        if (openBookPending) {
            SetWrapper.post(new EventOpenBookInfoError(String.valueOf(bookId), chapterId));
        }
    }

    /**
     * 解压一个文件
     *
     * @param zipFilePath 要解压的文件
     * @param descDir     解压的目标目录
     * @return 至少解压出一个章节且没有出错时返回true
     */
    public boolean unzipPack(String zipFilePath, String descDir, int bookId) {
        // Returns true only when at least one chapter entry was written and nothing threw; an
        // archive that holds only the end marker returns false.
        boolean ret = true;
        boolean extracted = false;
        byte[] buffer = new byte[BUFFER_SIZE];
        int length = 0;
        InputStream fs = null;
        ZipInputStream zipInputStream = null;
        try {
            File unZipFile = new File(zipFilePath);
            fs = new FileInputStream(unZipFile);
            zipInputStream = new ZipInputStream(fs);
            ZipEntry zipEntry = null;
            while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                String fileName = zipEntry.getName();

                // 名为end的条目表示整本书已打包完毕
                if (fileName.equalsIgnoreCase("end")) {
                    // The marker has no "_", so it must be skipped before the name parsing below,
                    // which would throw on it.
                    isPackEnd = true;
                    continue;
                }

                if (!descDir.endsWith("/")) {
                    descDir += File.separator;
                }

                // 文件名格式: {bookId}_{chapterId}.cap
                String[] splitSami = fileName.split("_");
                // A name without "_" or ".cap", or with non-numeric parts, throws here; the outer
                // catch turns that into a false result and stops unpacking.
                String bookIdText = splitSami[0];

                int cPosition = splitSami[1].indexOf(".cap");
                String chapId = splitSami[1].substring(0, cPosition);
                int intBookId = Integer.parseInt(bookIdText);
                int inchapId = Integer.parseInt(chapId);
                // Entry numbers are 1-based: 12_5.cap raises maxChapterIndex to 5 and is written
                // to chapter index 4 of book 12.
                if (inchapId >= maxChapterIndex) {
                    maxChapterIndex = inchapId;
                }
                String chapPathTmp = PATH.getChap2Path(intBookId, inchapId - 1);

                LOG.I("LOG", "UNZIP chapPathTmp:" + chapPathTmp + " isPackDownLoadEnd:" + isPackEnd);

                File file = null;
                try {
                    file = new File(chapPathTmp);
                    boolean success;
                    if (!zipEntry.isDirectory()) {
                        //如果指定文件不存在，则创建之
                        if (!file.exists()) {
                            file.getParentFile().mkdirs();
                            file.createNewFile();
                        }

                        // FileOutputStream truncates an existing file, so unpacking again
                        // overwrites older chapter content.
                        FileOutputStream outputStream = new FileOutputStream(file);
                        try {
                            while ((length = zipInputStream.read(buffer, 0, BUFFER_SIZE)) != -1) {
                                outputStream.write(buffer, 0, length);
                            }
                        } finally {
                            outputStream.close();
                        }
                    } else {
                        if (!file.exists()) {
                            success = file.mkdirs();
                            if (!success) {
                                LOG.E("LOG", "unzipFile mkDirs Fail");
                            }
                        }
                    }
                    extracted = true;
                } catch (IOException e) {
                    e.printStackTrace();
                    // A half-written chapter file is deleted, and unpacking stops at the first
                    // write error.
                    if (file != null && file.exists()) {
                        file.delete();
                    }
                    ret = false;
                    break;
                }
            }
            zipInputStream.close();
            fs.close();
        } catch (Exception e) {
            ret = false;
            e.printStackTrace();
        } finally {
            FILE.close(zipInputStream);
            FILE.close(fs);
        }

        return ret && extracted;
    }
}
