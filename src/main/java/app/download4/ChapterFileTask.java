/*
 * Downloads one chapter file for a book and merges it into the book file, first making sure the
 * book has a shelf record. start begins the chapter download; if the book file is missing, it also
 * fetches the whole book through UrlRewritingClient into a .tmp file that is renamed on
 * completion. markDone waits up to ten seconds on lock for that book file, then appendAndOpen
 * merges the chapter through the native core. It then opens the book, or for silent tasks resets
 * the BookDownloadManager task instead. ChapterTaskManager is told of each outcome: on success the
 * task is removed and the next waiting one starts, on failure the task is deleted.
 */
package app.download4;

import android.os.Bundle;
import android.os.Message;

import app.chapterend.ReadPresenter;
import app.bookshelf.cover.InternalBookLoader;
import app.download3.DownloadTask;
import app.eventbus.SetWrapper;
import app.net2.UrlRewritingClient;
import app.statistic.TechEventTracker;
import app.util.StringUtils;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.engine.ZLError;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.kt.model.EventOpenBookInfoError;
import com.torbedor.read.kt.model.EventOpenBookInfoReady;
import com.torbedor.read.kt.statistic.model.tech.ReadModelFunKt;

import java.util.HashMap;

/**
 * 章节下载
 */
public class ChapterFileTask extends DownloadTask {


    public static final long serialVersionUID = -7244924871683104402L;
    /**
     * Path of the book file the chapter is merged into; info.filePath is the chapter download's
     * own local path.
     */
    public String filePath;
    /**
     * Set by setup and cleared by cancelPending; while false, markDone only advances the queue and
     * neither merges nor opens.
     */
    public boolean pending;
    public int bookId;
    public int chapterIndex;
    /**
     * Client for the whole-book download from startDownload; markIdle cancels it and deletes its
     * file.
     */
    public UrlRewritingClient downloader;
    /**
     * When true, appendAndOpen merges the chapter but leaves through notifyDownloadFailed instead
     * of opening the book.
     */
    public boolean silent = false;
    public static final int STATUS_FAILED = 5;
    public static final int STATUS_IDLE = 0;

    @Override
    public void onStart() {
        // Does nothing without a book path or when the book is already in the database; otherwise
        // it inserts a shelf record built from the path, id, url and current shelf class.
        if (filePath == null || filePath.length() == 0) {
            return;
        }
        BookItem bookItem = DBAdapter.getInstance().queryBook(filePath);
        if (bookItem != null) {
            return;
        }
        BookItem book = new BookItem();
        book.mFile = filePath;
        book.mName = FILE.getNameNoPostfix(book.mFile);
        book.mCoverPath = PATH.getCoverImageByName(filePath);
        book.mBookID = bookId;
        book.mType = 10;
        book.mDownUrl = info.url;
        book.mDownStatus = 3;
        book.mDownTotalSize = 0;
        book.mClass = ConfigMgr.getInstance().getGeneralConfig().mBookShlefCurrClass;
        book.mDownloadResType = 1;
        // Extras values of the wrong type fall back to 0 and "" instead of failing.
        if (extras != null) {
            Object type = extras.get(DownloadKeys.BOOK_FROM_TYPE);
            book.mBookFromType = type instanceof Integer ? (int) type : 0;

            Object language = extras.get(DownloadKeys.BOOK_LANGUAGE);
            book.mBookLanguage = language instanceof String ? (String) language : "";
        }
        DBAdapter.getInstance().insertBook(book);
    }

    @Override
    public void setUrl(String url) {
        url = InternalBookLoader.getInstance().appendSrcFlag(url, bookId);
        super.setUrl(url);
    }

    @Override
    public void markDone() {
        // Traces and tracker maps use 1-based chapters, e.g. chapterIndex 4 is reported as "5".
        ReadModelFunKt.traceReadEvent("request_chapter_file_ok", bookId + "", (chapterIndex + 1) + "");

        // The queue advances before the pending check, so a task whose pending flag was cleared
        // still frees its slot.
        ChapterTaskManager.getInstance().removeTask(info.filePath);
        ChapterTaskManager.getInstance().startNextWaitingTask();
        if (!pending) {
            return;
        }
        if (filePath != null && filePath.length() > 0) {
            if (FILE.isExist(filePath)) {
                appendAndOpen();
            } else {
                // The book file may still be coming from startDownload, whose listener calls
                // notifyLock when it ends; this waits at most 10000 ms and merges only if the file
                // exists by then.
                synchronized (lock) {
                    try {
                        lock.wait(1000 * 10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (FILE.isExist(filePath)) {
                        appendAndOpen();
                    }
                }
            }
        } else {
            // Without a book path, open code 111 is shown for the chapter file.
            APP.showOpenError(111, info.filePath);
        }
    }

    private void appendAndOpen() {
        // An invalid book file ends here, with only the progress dialog hidden.
        if (!APP.isValidBookFile(filePath)) {
            APP.hideProgressDialog();
            return;
        }
        String type = FILE.getExt(filePath);
        ZLError error = new ZLError();
        boolean ret;
        // EPUB books use the EPUB append; any other extension goes through appendChapFile, which
        // fills error.
        if ("epub".equalsIgnoreCase(type)) {
            ret = core.appendEpubFile(filePath, info.filePath);
        } else {
            ret = core.appendChapFile(filePath, info.filePath, bookId, error);
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("b", bookId + "");
        map.put("c", (chapterIndex + 1) + "");
        map.put("m", "ChapDownload_appendAndOpen");
        // A failed append still counts as success when the book already holds this chapter index;
        // only otherwise is it recorded as a merge failure with the error code.
        if (!ret) {
            map.put("co", error.code + "");
            boolean hasChap = core.hasChap(filePath, chapterIndex);
            if (hasChap) {
                TechEventTracker.info("Read", "merge_chapter_file_success", map, error.code + "");
            } else {
                TechEventTracker.error("Read", "merge_chapter_file_failure", map, error.code + "");
                ReadPresenter.Companion.recordMergeFailure(bookId + "", chapterIndex + "", info.filePath);
            }
        } else {
            TechEventTracker.info("Read", "merge_chapter_file_success", map);
        }

        LOG.E("bookdetail", " appendAndOpen " + filePath + " filePathName " + info.filePath + " " + bookId);

        LOG.E("bookdetail", " appendAndOpen ret " + ret + " error " + error);

        // Silent tasks merge the chapter but never open the book. They leave through
        // notifyDownloadFailed, which removes the BookDownloadManager task and resets the shelf
        // status.
        if (silent) {
            notifyDownloadFailed();
            return;
        }
        // Status 2 is set on the book before the open event is posted.
        APP.updateBookStatus(filePath, 2);
        EventOpenBookInfoReady ready = new EventOpenBookInfoReady(filePath, chapterIndex);
        ready.setChapFilePath(info.filePath);
        ready.setBookId(bookId);
        if (StringUtils.isNotNullLiteral(filePath)) {
            SetWrapper.post(ready);
        }
        // If BookDownloadManager also holds a task for this book, that task is removed and the
        // shelf record's download status goes back to 0.
        if (BookDownloadManager.getInstance().containsTask(filePath)) {
            BookDownloadManager.getInstance().removeTask(filePath);
            BookItem item = DBAdapter.getInstance().queryBook(filePath);
            if (item != null) {
                item.mDownStatus = 0;
                DBAdapter.getInstance().updateBook(item);
            }
        }
    }

    @Override
    public void markFailed() {
        // Failure deletes the task from ChapterTaskManager and shows code 112; the error event is
        // posted only if start also launched the whole-book download.
        ReadModelFunKt.traceReadFailEvent("request_chapter_file_fail", bookId + "", (chapterIndex + 1) + "", "0", "0", info.url);
        ChapterTaskManager.getInstance().deleteTask(info.filePath);
        APP.showOpenError(112, info.filePath);
        if (keepPartial) {
            SetWrapper.post(new EventOpenBookInfoError(String.valueOf(bookId), chapterIndex));
        }
    }

    @Override
    public void start() {
        super.start();
        ReadModelFunKt.traceReadEvent("request_chapter_file_start", bookId + "", (chapterIndex + 1) + "");
        // keepPartial records that this task started the whole-book download, which later makes
        // markFailed and markIdle post EventOpenBookInfoError.
        if (StringUtils.isNotNullLiteral(filePath)) {
            boolean isExist = FILE.isExist(filePath);
            if (!isExist) {
                keepPartial = true;
                startDownload();
            }
        }
    }

    public void setup(int bookId, int chapterIndex, String url, String filePath, String localPath) {
        // The chapter url goes through applyEnvAndParams before prepare, and any file already at
        // localPath is deleted.
        super.prepare(URL.applyEnvAndParams(url), localPath, 0, true);
        this.bookId = bookId;
        this.chapterIndex = chapterIndex;
        this.filePath = filePath;
        this.pending = true;
        FILE.delete(localPath);
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void cancelPending() {
        pending = false;
    }

    @Override
    public void markIdle() {
        // Also stops the whole-book client and deletes its partial file; the reference is then
        // cleared so later calls skip this step.
        super.markIdle();
        if (downloader != null) {
            downloader.cancel();
            downloader.deleteFile();
            downloader = null;
        }
        if (keepPartial) {
            SetWrapper.post(new EventOpenBookInfoError(String.valueOf(bookId), chapterIndex));
        }
    }

    private void startDownload() {
        // The whole-book url is BOOK_DOWNLOAD_URL followed by the book id; data lands in filePath
        // + ".tmp" and becomes filePath only after a successful rename, so markDone's existence
        // check sees only finished files.
        String url = URL.BOOK_DOWNLOAD_URL + bookId;
        url = URL.applyEnvAndParams(url);

        String tmpPath = filePath + ".tmp";
        HashMap<String, String> map = new HashMap<>();
        map.put("u", url);
        map.put("f", filePath + "");
        map.put("b", bookId + "");
        downloader = new UrlRewritingClient();
        downloader.setTag(String.valueOf(chapterIndex));
        downloader.setListener((flag, errorId, errorMsg) -> {
            // errorId 0 is a network failure and 7 a completion; any other value is ignored, and a
            // zero-size file after the rename is only reported, not failed.
            if (errorId == 0) {
                markFailed();
                notifyLock();
                map.put("msg", "net error");
                TechEventTracker.error("network", "download_header_fail", map, "HeaderError");
                return;
            }

            if (errorId == 7) {
                boolean renameResult = FILE.rename(tmpPath, filePath);
                if (!renameResult) {
                    markFailed();
                    map.put("msg", "rename fail");
                    TechEventTracker.error("network", "download_header_fail", map, "HeaderError");
                } else {
                    long fileSize = FILE.getSize(filePath);
                    if (fileSize <= 0) {
                        map.put("msg", "file size error");
                        TechEventTracker.error("network", "download_header_fail", map, "HeaderError");
                    }
                }
                notifyLock();
            }
        });
        downloader.downloadAsyncNoCache(url, tmpPath);
    }

    /**
     * Removes the BookDownloadManager task and resumes waiting ones; with no shelf record it shows
     * code 120, otherwise it resets the download status and sends message 122 with path, chapter
     * index and book id, flagged NOT_SHOW_TOAST when the extras hold true.
     */
    private synchronized void notifyDownloadFailed() {
        BookDownloadManager.getInstance().removeTask(filePath);
        BookDownloadManager.getInstance().resumeWaiting();
        BookItem item = DBAdapter.getInstance().queryBook(filePath);
        if (item == null) {
            APP.showOpenError(120, filePath);
        } else {
            item.mDownStatus = 0;
            DBAdapter.getInstance().updateBook(item);
            Message message = new Message();
            message.what = 122;
            message.obj = filePath;
            message.arg1 = chapterIndex;
            message.arg2 = bookId;
            Object notShowToast = extras != null ? extras.get(DownloadKeys.NOT_SHOW_TOAST) : null;
            boolean notShow = notShowToast instanceof Boolean && (boolean) notShowToast;
            if (notShow) {
                Bundle bundle = new Bundle();
                bundle.putBoolean(DownloadKeys.NOT_SHOW_TOAST, true);
                message.setData(bundle);
            }
            APP.sendMessage(message);
        }
    }
}
