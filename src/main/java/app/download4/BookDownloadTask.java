/*
 * Drives one whole-book download and keeps the book's database row, shelf state and listeners in
 * step with it. openBook prepares the inherited download and decides whether a DRM authorisation
 * is also required. The DownloadTask callbacks update the row and broadcast each state change
 * through JsBridgeActions and app messages. Completion is gated by bit flags: markDone reports 1,
 * and the DRM path (an existing DRM file or drmCallback) reports 2. tryFinishDownload finalizes
 * the book only once readyFlags covers requiredFlags. The DRM check is deferred until the first
 * onProgress call, which start() triggers right after super.start().
 */
package app.download4;

import android.os.Bundle;
import android.os.Message;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.core.drm.DRMHelper;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.EventOpenBookInfoError;
import com.torbedor.read.kt.model.EventOpenBookInfoReady;
import com.torbedor.read.kt.statistic.model.tech.ReadModelFunKt;

import app.book.BookFile;
import app.bookdetail2.BookDetailInReadManager;
import app.reader.ui.SettingKeys;
import app.download2.JsBridgeActions;
import app.download3.DownloadTask;
import app.eventbus.SetWrapper;
import app.listener4.ResultCallback;
import app.listener4.EbkDrmDownloader;
import app.listener4.EbkDrmUtils;
import app.util3.Base64Codec;

import java.util.HashMap;

public class BookDownloadTask extends DownloadTask {

    /**
     * Set by openBook when the extras carry resourceType 1; the next onProgress does its row
     * lookup and then clears it, so that lookup happens once.
     */
    public boolean needResourceTypeUpdate;
    /**
     * True only when openBook saw a "getDRMAuth" extra for a path that BookFile reports as type 5,
     * with bookVersion of 2 or more; while false, checkDrmFile does nothing and requiredFlags
     * keeps only the download bit.
     */
    public boolean needDrmAuth;
    public boolean drmAuthPending; //待在下次进度回调时检查DRM授权
    /**
     * Identifies the book in every broadcast, in the DRM file path and in the database lookups
     * that also match on bookId.
     */
    public int bookId;
    public int chapterIndex;
    // 需要完成的标志位：1 文件下载完成，2 DRM授权完成
    public int requiredFlags = BookDownloadTask.FLAG_DOWNLOAD;
    /**
     * Accumulates the bits reported so far; tryFinishDownload only ORs into it and nothing in this
     * class clears it.
     */
    public int readyFlags = 0;
    public static final int FLAG_DOWNLOAD = 1;
    /**
     * The DRM bit; the code in this class passes the literal 2 where it means this bit.
     */
    public static final int FLAG_DRM = 2;
    public static final int FLAG_DRM_AUTH = 2;
    public static final long serialVersionUID = 2719015457600043816L;
    /**
     * On success, decodes the Base64 result, stores the undecoded token string on the book row and
     * writes the decoded bytes to the book's DRM file; any exception there is only printed. Both
     * success and error then report bit 2, so a failed authorisation does not keep the download
     * from finishing.
     */
    public ResultCallback drmCallback = new ResultCallback() {
        @Override
        public void onSuccess(String result) {
            try {
                BookItem book = DBAdapter.getInstance().queryBook(info.filePath);
                byte[] drmContent = Base64Codec.decode(result);
                book.mDRMToken = result;
                DBAdapter.getInstance().updateBook(book);
                FILE.writeFile(drmContent, EbkDrmUtils.getFullEbsnPath(bookId));
            } catch (Exception e) {
                e.printStackTrace();
            }
            tryFinishDownload(2);
        }

        @Override
        public void onError(int errorCode, String errorMessage) {
            tryFinishDownload(2);
        }
    };

    private void reportStatusDrm() {
        JsBridgeActions.broadcastDownloadEvent(this.bookId, 2, (float) this.info.percent);
    }

    private void reportStatusCancelled() {
        JsBridgeActions.broadcastDownloadEvent(this.bookId, -2, (float) this.info.percent);
    }

    /**
     * An existing DRM file counts as authorised at once; otherwise a DRMHelper request is made and
     * drmCallback reports bit 2 when it answers.
     */
    private void checkDrmFile() {
        if (this.needDrmAuth) {
            if (FILE.isExist(EbkDrmUtils.getFullEbsnPath(this.bookId))) {
                tryFinishDownload(2);
            } else {
                DRMHelper drmHelper = new DRMHelper();
                drmHelper.setAuthListener(drmCallback);
                drmHelper.requestDrmAuth(this.bookId, false);
            }
        }
    }

    /**
     * Reached from markDone and from the DRM callback, possibly on different threads, hence
     * synchronized. Example: requiredFlags 3 (download plus DRM); markDone makes readyFlags 1, and
     * 1 & 3 = 1 is not 3, so nothing happens. The DRM callback makes readyFlags 3, and the book is
     * finalized. With requiredFlags 1, markDone alone completes.
     */
    private synchronized void tryFinishDownload(int flags) {
        this.readyFlags |= flags;
        if ((this.readyFlags & this.requiredFlags) == this.requiredFlags) {
            // The task leaves the manager before the row check, so it is dropped even when the
            // completion below is abandoned.
            BookDownloadManager.getInstance().removeTask(this.info.filePath);
            BookItem book = DBAdapter.getInstance().queryBook(this.info.filePath);
            // If the row is gone, the task reports an error status and state 120 instead of
            // marking the book done.
            if (book == null) {
                reportStatusError();
                APP.sendStateMessage(120, this.info.filePath);
                return;
            }
            // Clears the download status that onStart set to 3.
            book.mDownStatus = 0;
            DBAdapter.getInstance().updateBook(book);
            reportStatusDone();
            boolean silentMode = false;
            // Only a Boolean extra counts; a missing or differently typed value leaves silentMode
            // false.
            Object extraVal = this.extras.get("notShowToast");
            if (extraVal instanceof Boolean) {
                silentMode = ((Boolean) extraVal).booleanValue();
            }
            // The message carries the path, chapter index and bookId. In silent mode a bundle flag
            // is attached, and the follow-up state message 123 is skipped.
            Message msg = new Message();
            msg.what = 122;
            msg.obj = this.info.filePath;
            msg.arg1 = this.chapterIndex;
            msg.arg2 = this.bookId;
            if (silentMode) {
                Bundle b = new Bundle();
                b.putBoolean("notShowToast", true);
                msg.setData(b);
            }
            APP.sendMessage(msg);
            if (!silentMode) {
                APP.sendStateMessage(123, this.info.filePath);
            }
            // Lets queued book downloads continue now that this one has finished.
            BookDownloadManager.getInstance().resumeWaiting();
            EbkDrmDownloader.enqueueChapterFlagged(this.bookId, 1, true);
        }
    }

    private void reportStatusIdle() {
        JsBridgeActions.broadcastDownloadEvent(this.bookId, 0, (float) this.info.percent);
    }

    private void reportStatusError() {
        JsBridgeActions.broadcastDownloadEvent(this.bookId, -1, (float) this.info.percent);
    }

    private void reportStatusDone() {
        JsBridgeActions.broadcastDownloadEvent(this.bookId, 4, (float) this.info.percent);
    }

    private void reportStatusWaiting() {
        JsBridgeActions.broadcastDownloadEvent(this.bookId, 3, (float) this.info.percent);
    }

    private void reportStatusDownloading(float percent) {
        JsBridgeActions.broadcastDownloadEvent(this.bookId, 1, (float) this.info.percent);
    }

    /**
     * Going idle also deletes the book's database row and posts EventOpenBookInfoError for this
     * bookId and chapter.
     */
    @Override
    public void markIdle() {
        super.markIdle();
        reportStatusIdle();
        DBAdapter.getInstance().deleteBook(this.info.filePath);
        SetWrapper.post(new EventOpenBookInfoError(String.valueOf(this.bookId), this.chapterIndex));
    }

    @Override
    public void markWaiting() {
        LOG.I("ebk3", "waiting");
        super.markWaiting();
        reportStatusWaiting();
    }

    /**
     * Runs on the DB thread. It looks up the row by path or bookId. If there is none, it builds a
     * new one, put on the shelf unless the shelf AB switch disables that. If a row already exists,
     * it is refreshed with this download's name, cover, URL, type and status. Resource fields are
     * copied from the extras.
     */
    @Override
    public void onStart() {
        APP.runOnDbThread(() -> {
            long extraVal;
            String oldFilePath = this.info.filePath;
            BookItem book = DBAdapter.getInstance().queryBook(this.info.filePath, String.valueOf(this.bookId));
            boolean update = true;
            if (book == null) {
                book = new BookItem();
                update = false;
                if (!BookDetailInReadManager.DEFAULT_OPENER.isAddToShelfAbDisabled()) {
                    book.mAddToShelf = 1;
                }
                book.mFile = info.filePath;
            } else if (!book.mFile.equals(oldFilePath)) {
                BookDownloadManager.getInstance().deleteTask(this.info.filePath);
                this.info.filePath = book.mFile;
                BookDownloadManager.getInstance().addTask(this);
                BookDownloadManager.getInstance().startTask(this.info.filePath);
            }
            book.mName = FILE.getNameNoPostfix(this.info.filePath);
            book.mCoverPath = PATH.getCoverImageByName(this.info.filePath);
            int i = this.bookId;
            book.mBookID = i;
            book.mDownUrl = this.info.url;
            book.mReadTime = System.currentTimeMillis();
            // An .epub extension (case-insensitive) gives type 5; any other extension gives 9.
            book.mType = "epub".equalsIgnoreCase(FILE.getExt(book.mFile)) ? 5 : 9;
            book.mDownStatus = 3;
            book.mDownTotalSize = 0;
            // Each extra is used only when it has the expected type; otherwise the field gets 0 or
            // an empty string.
            if (this.extras != null) {
                Object resourceId = this.extras.get("resourceId");
                int bookFromType = 0;
                book.mResourceId = resourceId instanceof Integer ? ((Integer) resourceId).intValue() : 0;
                Object resourceName = this.extras.get("resourceName");
                book.mResourceName = resourceName instanceof String ? (String) resourceName : "";
                Object resourceType = this.extras.get("resourceType");
                book.mResourceType = resourceType instanceof Integer ? ((Integer) resourceType).intValue() : 0;
                Object resourceVersion = this.extras.get("resourceVersion");
                book.mResourceVersion = resourceVersion instanceof Integer ? ((Integer) resourceVersion).intValue() : 0;
                Object bookFromExtra = this.extras.get("bookFromType");
                if (bookFromExtra instanceof Integer) {
                    bookFromType = ((Integer) bookFromExtra).intValue();
                }
                book.mBookFromType = bookFromType;
                Object language = this.extras.get("bookLanguage");
                book.mBookLanguage = language instanceof String ? (String) language : "";
            }
            if (update) {
                extraVal = DBAdapter.getInstance().updateBook(book);
            } else {
                // A new row is placed in the shelf class currently selected in the general config.
                book.mClass = ConfigMgr.getInstance().getGeneralConfig().mBookShlefCurrClass;
                extraVal = DBAdapter.getInstance().insertBook(book);
            }
            // The toast appears only after a successful write (result >= 0) for a row not flagged
            // as added to the shelf. It appears when notShowToast is missing, is not a Boolean, or
            // is false, and it also queues feature task 27.
            if (extraVal >= 0 && book.mAddToShelf == 0) {
                Object silentMode = this.extras.get("notShowToast");
                boolean showToast = false;
                if (!(silentMode instanceof Boolean)) {
                    showToast = true;
                } else if (!((Boolean) silentMode).booleanValue()) {
                    showToast = true;
                }
                if (showToast) {
                    APP.showToast(book.mName + APP.getResources().getString(R.string.add_bookshelf_succ));
                    SettingKeys.debugLog("toast2Log", book.mName + APP.getResources().getString(R.string.add_bookshelf_succ));
                    TaskMgr.getInstance().addFeatureTask(27);
                }
            }
        });
    }

    /**
     * Stores the total size in the row once the download first reports data; if the row is missing
     * it only logs.
     */
    @Override
    public void onFirstData() {
        BookItem item = DBAdapter.getInstance().queryBook(this.info.filePath);
        if (item == null) {
            LOG.E("ebk3", "onFileTotalSize db error");
            return;
        }
        item.mDownTotalSize = this.info.totalSize;
        LOG.I("onFileTotalSize:", "onFileTotalSize:" + item.mDownTotalSize);
        DBAdapter.getInstance().updateBook(item);
    }

    /**
     * Traces the failure and calls pause(), which sends its own message, broadcast and queue
     * resume. It then broadcasts the error status, sends states 124 and 120, and posts the
     * open-book error event.
     */
    @Override
    public void markFailed() {
        ReadModelFunKt.traceReadFailEvent("request_chapter_file_fail", this.bookId + "", null, "0", "0", "error_" + this.info.url);
        pause();
        reportStatusError();
        APP.sendStateMessage(124, this.info.filePath);
        APP.sendStateMessage(120, this.info.filePath);
        SetWrapper.post(new EventOpenBookInfoError(String.valueOf(this.bookId), this.chapterIndex));
    }

    /**
     * Reports the download bit first; the ready event is posted right after, whether or not a DRM
     * bit is still outstanding.
     */
    @Override
    public void markDone() {
        ReadModelFunKt.traceReadEvent("request_chapter_file_ok", String.valueOf(bookId),null);
        tryFinishDownload(1);
        EventOpenBookInfoReady readyEvent = new EventOpenBookInfoReady(this.info.filePath, this.chapterIndex);
        readyEvent.setBookId(this.bookId);
        SetWrapper.post(readyEvent);
    }

    /**
     * Besides pausing, sends message 226, broadcasts status 2 and lets a queued download take
     * over.
     */
    @Override
    public void pause() { // 下载任务暂停
        super.pause();
        Message msg = Message.obtain();
        msg.what = 226;
        APP.sendMessage(msg);
        reportStatusDrm();
        BookDownloadManager.getInstance().resumeWaiting();
    }

    /**
     * Message 224 with the download info goes out before super.start(). The trailing onProgress()
     * sends an immediate progress update and runs the deferred DRM check.
     */
    @Override
    public void start() { // 下载任务正式启动
        reportStatusCancelled();
        Message msg = Message.obtain();
        msg.what = 224;
        Bundle b = new Bundle();
        b.putSerializable("downloadInfo", this.info);
        msg.setData(b);
        if (this.info.status == 1) {
            reportStatusDownloading((float) this.info.percent);
        }
        APP.sendMessage(msg);
        ReadModelFunKt.traceReadEvent("request_chapter_file_start", String.valueOf(bookId),null);
        super.start();
        onProgress();
    }

    /**
     * Every call sends message 121 with the current download info; the downloading status is
     * broadcast only while info.status is 1.
     */
    @Override
    public void onProgress() {
        Message msg = new Message();
        msg.what = 121;
        Bundle b = new Bundle();
        b.putSerializable("downloadInfo", this.info);
        msg.setData(b);
        if (this.info.status == 1) {
            reportStatusDownloading((float) this.info.percent);
        }
        APP.sendMessage(msg);
        // The flag is cleared before the check, so the DRM check starts at most once per openBook.
        if (this.drmAuthPending) {
            this.drmAuthPending = false;
            checkDrmFile();
        }
        if (this.needResourceTypeUpdate) {
            BookItem typeBook = DBAdapter.getInstance().queryBook(this.info.filePath, String.valueOf(this.bookId));
            if (typeBook != null) {
                typeBook.mResourceType = 1;
            }
            this.needResourceTypeUpdate = false;
        }
    }

    /**
     * The URL gets the environment parameters before prepare. bookId is set after putExtras, and
     * both come before the DRM decision, which needs the extras and the saved path.
     */
    public void openBook(int bookId2, String url, String saveFilePath, int chapterId, HashMap<String, Object> extras2) {
        super.prepare(URL.applyEnvAndParams(url), saveFilePath, chapterId, true);
        putExtras(extras2);
        this.bookId = bookId2;
        this.needResourceTypeUpdate = extras2 != null && isResourceType1(extras2.get("resourceType"));
        // Requires a non-null "getDRMAuth" extra and type 5 for the save path; its value is cast
        // to Boolean, so it must be one.
        if (extras2 != null && extras2.get("getDRMAuth") != null && 5 == BookFile.getTypeFromPath(saveFilePath)) {
            this.drmAuthPending = isDrmAuthAllowed(extras2.get("bookVersion"), (Boolean) extras2.get("getDRMAuth"));
            this.needDrmAuth = this.drmAuthPending;
            if (this.needDrmAuth) {
                // Adds bit 2, so tryFinishDownload now also waits for the DRM step.
                this.requiredFlags |= 2;
            }
        }
    }

    /**
     * A null version disallows authorisation; a non-null one must be an Integer. Example: version
     * 2 with getDRMAuth true gives true; version 1, or getDRMAuth false, gives false.
     */
    private boolean isDrmAuthAllowed(Object bookVersion, boolean getDRMAuth) {
        if (bookVersion == null) {
            return false;
        }
        if (((Integer) bookVersion).intValue() < 2 || !getDRMAuth) {
            return false;
        }
        return true;
    }

    /**
     * A non-null extra must be an Integer; only the value 1 returns true.
     */
    private boolean isResourceType1(Object extra) {
        if (extra == null) {
            return false;
        }
        if (((Integer) extra).intValue() == 1) {
            return true;
        }
        return false;
    }

}
