/*
 * Routes download requests that arrive as JSON messages to the code that does the work. Whole
 * books go through BookDownloadManager, chapters through ChapterTaskManager and
 * ChapterDownloadManager, and resourceType 2 books through CartoonBookUtil and TaskManager.
 * handleDownloadInfo, downloadBookFile and downloadBookData read the same DownloadInfo, Charging
 * and bookCatalog objects and build the book path with resolveBookPath. They then pass a chain of
 * early exits (existing task, stale temp file, file already present, storage unavailable, low
 * space) before queuing a task. When the file already exists, showDownloadConfirm asks the user,
 * and its listener deletes the old copy and queues the download again. notifyDownloadStatus works
 * in the other direction, turning download actions into calls to a page's download_book_status
 * script.
 */
package app.download2;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.runtime.Book_Property;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.online.ui.CustomWebView;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.read.R;
import com.torbedor.read.kt.statistic.model.FromPageParam;

import app.book2.CartoonBookUtil;
import app.bookshelf.cover.InternalBookLoader;
import app.download.PageTask;
import app.download.TaskManager;
import app.download4.ChapterCache;
import app.download4.ChapterDownloadManager;
import app.download4.ChapterTaskManager;
import app.download4.BookDownloadManager;
import app.reader.ChapterCacheReader;
import app.reader.ui.SettingKeys;
import app.util.StringUtils;
import backup.DownloadInfo;
import backup.ReadRecordStore;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 书籍下载协调器
 * 职责：处理各种下载逻辑的骨架，将实际工作分发给专门的类
 */
public class BookDownloader {

    /**
     * 拼接书籍目录下的文件路径，并确认其位于书籍目录内
     */
    private static String resolveBookPath(String fileName) throws IOException {
        // The result is a plain string join, so the separator between directory and name must come
        // from getBooksDir or from fileName. The joined string, not its canonical form, is what
        // callers receive.
        String baseDir = PATH.getBooksDir();
        String path = baseDir + fileName;
        // Both sides are canonicalised so that ".." segments and symbolic links are resolved
        // before comparing. Example: with a books dir of /sd/books/, "a/b.epub" has ancestors
        // /sd/books/a and then /sd/books, so it passes. "../x.epub" resolves to /sd/x.epub, whose
        // ancestors /sd and / never match.
        File base = new File(baseDir).getCanonicalFile();
        File parent = new File(path).getCanonicalFile();
        // The walk starts at the file's parent, so a name that resolves to the books directory
        // itself, such as ".", climbs past it and is rejected.
        while ((parent = parent.getParentFile()) != null) {
            if (parent.equals(base)) {
                return path;
            }
        }
        // Each caller runs this inside its own try, so the exception ends that request in the
        // caller's catch block; enqueueDownload turns it into a false return.
        throw new IOException("file name outside book directory: " + fileName);
    }

    /**
     * 显示下载确认对话框
     */
    private void showDownloadConfirm(final JSONObject json) {
        // A blank feeURL picks the first dialog, which also pauses BookDownloadManager and finishes
        // the current activity. A non-blank one picks the re-download dialog, which sends message
        // 10110 at the end.
        if (StringUtils.isBlank(json.optString("feeURL", ""))) {
            // The listener reads its data back from the json passed as the last showDialog
            // argument, not from the enclosing parameter.
            APP.showDialog(APP.getString(R.string.tanks_tip), APP.getString(R.string.down_chap2Pack), new ListenerDialogEvent() {
                @Override
                public void onEvent(int which, Object msg, Object obj, int arg2) {
                    // The keys read below (filePathName, bookId, feeURL, downloadURL) must match
                    // what handleDownloadInfo and downloadBookData put into json1. A missing one
                    // makes getString throw, and the listener then does nothing.
                    JSONObject json = (JSONObject) obj;
                    try {
                        // Resource fields default to an empty name and zeros when bookCatalog or
                        // its data object is absent, so the task's extra map is always filled.
                        JSONObject bookCatalog = json.optJSONObject("bookCatalog");
                        String resourceName = "";
                        int resourceId = 0;
                        int resourceType = 0;
                        int resourceVersion = 0;
                        if (bookCatalog != null) {
                            JSONObject resourceObj = bookCatalog.optJSONObject("data");
                            resourceType = bookCatalog.optInt("type");
                            if (resourceObj != null) {
                                resourceName = resourceObj.optString("genreName");
                                resourceId = resourceObj.optInt("genreId");
                                resourceVersion = resourceObj.optInt("orderId");
                            }
                        }
                        String filepath = json.getString("filePathName");
                        int bookId = json.getInt("bookId");
                        String feeURL1 = json.getString("feeURL");
                        String downloadURL1 = json.getString("downloadURL");
                        int bookVersion = json.optInt("Version");
                        // Without a getDrmAuth key the task is queued with DRM authorisation
                        // requested (true).
                        boolean getDrmAuth = json.optBoolean("getDrmAuth", true);
                        Boolean msgBoolean = (Boolean) msg;
                        // A which of 2 ends the handler before any file or database change.
                        // Casting msg first means a non-Boolean msg throws, and the catch ends the
                        // handler with no effect.
                        if (which == 2) {
                            return;
                        }
                        if (msgBoolean) {
                            // The manager is paused and the current activity closed before the old
                            // files are removed.
                            BookDownloadManager.getInstance().setPaused(true);
                            APP.getCurrActivity().finish();
                            // Both the book file and its cache path are removed so the new
                            // download does not reuse old content.
                            FILE.delete(filepath);
                            FILE.delete(PATH.getBookCachePath(filepath));
                            BookItem bookItem = DBAdapter.getInstance().queryBook(filepath);
                            // Only a shelf row whose mAddToShelf is 1 is deleted; any other row
                            // for this path is kept.
                            if (bookItem != null && bookItem.mAddToShelf == 1) {
                                DBAdapter.getInstance().deleteBook(filepath);
                            }
                            // The map key is spelled getDRMAuth, while the JSON key it comes from
                            // is getDrmAuth.
                            HashMap<String, Object> extMap = new HashMap<String, Object>();
                            extMap.put("getDRMAuth", getDrmAuth);
                            extMap.put("bookVersion", bookVersion);
                            extMap.put("resourceName", resourceName);
                            extMap.put("resourceId", resourceId);
                            extMap.put("resourceType", resourceType);
                            extMap.put("resourceVersion", resourceVersion);
                            // addBookTaskOrRetry returns the task id used for the state checks
                            // below. The 0 argument is passed the same way in every whole-book
                            // call here.
                            String id = BookDownloadManager.getInstance().addBookTaskOrRetry(bookId, filepath, 0, feeURL1, downloadURL1, extMap);
                            // When the returned task is neither downloading nor waiting, the book
                            // is opened right away with the opening tip.
                            if (!BookDownloadManager.getInstance().isDownloading(id) && !BookDownloadManager.getInstance().isWaiting(id)) {
                                Resources res = APP.getAppContext().getResources();
                                BookDownloadManager.openBookWithTip(res.getString(R.string.opening_tip), filepath);
                            }
                            // The row is read again because the delete above may have removed it.
                            // Whatever row exists now gets mAddToShelf set to 0 and saved.
                            bookItem = DBAdapter.getInstance().queryBook(filepath);
                            if (bookItem != null) {
                                bookItem.mAddToShelf = 0;
                                DBAdapter.getInstance().updateBookAddShelf(bookItem);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }, json);
        } else {
            // Shown when the request carries a fee URL. It repeats the first listener's steps
            // without pausing the manager or finishing the activity.
            APP.showDialog(APP.getString(R.string.tanks_tip), APP.getString(R.string.redown_exist_book), new ListenerDialogEvent() {
                @Override
                public void onEvent(int which, Object msg, Object obj, int arg2) {
                    LOG.E("xxxxx", "onEvent ----");
                    JSONObject json = (JSONObject) obj;
                    try {
                        JSONObject bookCatalog = json.optJSONObject("bookCatalog");
                        String resourceName = "";
                        int resourceId = 0;
                        int resourceType = 0;
                        int resourceVersion = 0;
                        if (bookCatalog != null) {
                            JSONObject resourceObj = bookCatalog.optJSONObject("data");
                            resourceType = bookCatalog.optInt("type");
                            if (resourceObj != null) {
                                resourceName = resourceObj.optString("genreName");
                                resourceId = resourceObj.optInt("genreId");
                                resourceVersion = resourceObj.optInt("orderId");
                            }
                        }
                        String filepath = json.getString("filePathName");
                        int bookId = json.getInt("bookId");
                        String feeURL1 = json.getString("feeURL");
                        String downloadURL1 = json.getString("downloadURL");
                        int bookVersion = json.optInt("Version");
                        boolean getDrmAuth = json.optBoolean("getDrmAuth", true);
                        Boolean msgBoolean = (Boolean) msg;
                        if (which == 2) {
                            return;
                        }
                        if (msgBoolean) {
                            // From here the steps match the first listener: delete the files, drop
                            // a shelf row with mAddToShelf 1, queue, open if idle, then reset
                            // mAddToShelf.
                            FILE.delete(filepath);
                            FILE.delete(PATH.getBookCachePath(filepath));
                            BookItem bookItem = DBAdapter.getInstance().queryBook(filepath);
                            if (bookItem != null && bookItem.mAddToShelf == 1) {
                                DBAdapter.getInstance().deleteBook(filepath);
                            }
                            HashMap<String, Object> extMap = new HashMap<String, Object>();
                            extMap.put("getDRMAuth", getDrmAuth);
                            extMap.put("bookVersion", bookVersion);
                            extMap.put("resourceName", resourceName);
                            extMap.put("resourceId", resourceId);
                            extMap.put("resourceType", resourceType);
                            extMap.put("resourceVersion", resourceVersion);
                            String id = BookDownloadManager.getInstance().addBookTaskOrRetry(bookId, filepath, 0, feeURL1, downloadURL1, extMap);
                            if (!BookDownloadManager.getInstance().isDownloading(id) && !BookDownloadManager.getInstance().isWaiting(id)) {
                                Resources res = APP.getAppContext().getResources();
                                BookDownloadManager.openBookWithTip(res.getString(R.string.opening_tip), filepath);
                            }
                            bookItem = DBAdapter.getInstance().queryBook(filepath);
                            if (bookItem != null) {
                                bookItem.mAddToShelf = 0;
                                DBAdapter.getInstance().updateBookAddShelf(bookItem);
                            }
                            Message msg1 = Message.obtain();
                            msg1.what = 10110;
                            APP.sendMessage(msg1);
                        }
                    } catch (Exception e) {
                    }
                }
            }, json);
        }
    }

    /**
     * 打开章节列表并定位到阅读进度
     */
    public void syncBookProgress(JSONObject message) {
        try {
            // BookId is required; without it getString throws and only the error log runs.
            // BookName falls back to an empty string.
            String BookId = message.getString("BookId");
            String BookName = message.optString("BookName", "");

            // chapIndex stays 0 when the book is unknown or has no saved read position. Otherwise
            // it is the first element parsed from mReadPosition.
            BookItem book = CartoonBookUtil.queryBookById(BookId);
            int chapIndex = 0;
            if (book != null && !StringUtils.isBlank(book.mReadPosition)) {
                int[] position = CartoonBookUtil.parseOpenPosition(book.mReadPosition);
                chapIndex = position[0];
            }

            // The chapter list opens at the saved chapter index rather than at the start.
            CartoonBookUtil.openChapterList(BookId, chapIndex, BookName);
        } catch (Exception e) {
            e.printStackTrace();
            LOG.E("json", "download error");
        }
    }

    /**
     * 处理下载信息
     */
    public void handleDownloadInfo(JSONObject message, boolean openAfter, boolean isAudio) {

        try {
            // Pausing is cleared first so that a task queued below can run after the confirm
            // dialog's first path has paused the manager.
            BookDownloadManager.getInstance().setPaused(false);

            JSONObject json = message.getJSONObject("DownloadInfo");

            // Unlike the other handlers, Charging is required here, so a message without it ends
            // in the catch block.
            JSONObject charging = message.getJSONObject("Charging");
            JSONObject bookCatalog = message.optJSONObject("bookCatalog");
            String resourceName = "";
            int resourceId = 0;
            int resourceType = 0;
            int resourceVersion = 0;

            if (bookCatalog != null) {
                JSONObject resourceObj = bookCatalog.optJSONObject("data");
                resourceType = bookCatalog.optInt("type");
                if (resourceObj != null) {
                    resourceName = resourceObj.optString("genreName");
                    resourceId = resourceObj.optInt("genreId");
                    resourceVersion = resourceObj.optInt("orderId");
                }
            }

            int filetype = json.getInt("Type");
            int bookVersion = json.optInt("Version");
            boolean getDrmAuth = json.optBoolean("getDrmAuth", true);
            // The path is resolved before any branch, so a FileName outside the books directory
            // stops even the resourceType 2 path below.
            String filepath = resolveBookPath(json.getString("FileName"));
            int fileId = json.getInt("FileId");
            String downloadUrl = json.getString("DownloadUrl");
            int opentChapId = -1;
            // Here the chapter id is shifted down by one. Example: ChapterId 5 gives opentChapId
            // 4. Without a ChapterId, or for any Type other than 2, it stays -1.
            if (filetype == 2 && json.has("ChapterId"))
                opentChapId = json.getInt("ChapterId") - 1;
            String feeUrl = "";
            // Price is compared as a string, so only the exact text "0" counts as free. Example:
            // "0.00" is treated as paid and OrderUrl becomes the fee URL.
            if (!charging.getString("Price").equals("0")) {
                feeUrl = charging.getString("OrderUrl");
            }

            // resourceType 2 books are added through CartoonBookUtil and never reach
            // BookDownloadManager. The branch ends with the return below.
            if (bookCatalog != null && resourceType == 2) {
                BookItem book = DBAdapter.getInstance().queryBookID(fileId);
                String bookName = FILE.getNameNoPostfix(json.getString("FileName"));
                if (book == null) {
                    final int chapId = opentChapId;
                    // Book creation and the toast are posted to the application handler instead of
                    // running in the current call.
                    IreaderApplication.getInstance().getHandler().post(new Runnable() {

                        @Override
                        public void run() {
                            String bookid = fileId + "";
                            // The chapter passed is the one shifted down by one above, or -1 when
                            // the message had no chapter. The final 1 is passed on unchanged.
                            CartoonBookUtil.getOrCreateBook(bookid, chapId, 1);
                            APP.showToast(bookName + APP.getString(R.string.add_bookshelf_succ));
                            SettingKeys.debugLog("toast2Log", bookName + APP.getString(R.string.add_bookshelf_succ));
                        }

                    });
                } else {
                    final int chapId = opentChapId;
                    // An existing book first needs the user's confirmation. This dialog passes an
                    // empty string as its extra object, so the listener uses the captured fileId,
                    // chapId and bookName.
                    APP.showDialog(APP.getString(R.string.tanks_tip), APP.getString(R.string.redown_exist_book),
                            new ListenerDialogEvent() {
                                @Override
                                public void onEvent(int msgCode, Object msg, Object extra, int code1) {
                                    // Only event code 1 with a Boolean true message continues; any
                                    // other answer leaves the existing book untouched.
                                    if (msgCode == 1) {
                                        Boolean msgBoolean = (Boolean) msg;
                                        if (msgBoolean) {
                                            IreaderApplication.getInstance().getHandler().post(new Runnable() {

                                                @Override
                                                public void run() {
                                                    // The old row is deleted by book id before the book
                                                    // is created again, so the new entry does not sit
                                                    // beside the old one.
                                                    DBAdapter.getInstance().deleteBookByBookId(fileId);
                                                    String bookid = fileId + "";
                                                    CartoonBookUtil.getOrCreateBook(bookid, chapId, 1);
                                                    APP.showToast(bookName + APP.getString(R.string.add_bookshelf_succ));
                                                    SettingKeys.debugLog("toast2Log", bookName + APP.getString(R.string.add_bookshelf_succ));
                                                }
                                            });
                                        }
                                    }
                                }
                            }, "");
                }
                return;
            }

            // A book already held by BookDownloadManager is never queued again. A completed entry is
            // dropped from the manager, and the same tip toast shows either way.
            if (BookDownloadManager.getInstance().containsTask(filepath)) {

                if (BookDownloadManager.getInstance().findTaskInfo(filepath).status == 4) {
                    BookDownloadManager.getInstance().removeTask(filepath);
                }
                Resources res = APP.getAppContext().getResources();
                APP.showToast(res.getString(R.string.book_download_complete_tip));
                return;
            }

            // A book file that sits next to its temp-suffixed twin is removed, together with its
            // cache, but only while the network type is not -1. The download then starts again
            // instead of keeping a partial file.
            if (FILE.isExist(filepath) && FILE.isExist(PATH.appendTmpSuffix(filepath)) && DeviceInfor.getNetType(APP.getAppContext()) != -1) {
                FILE.delete(PATH.getBookCachePath(filepath));
                FILE.delete(filepath);
            }

            // With openAfter set, a file that is still present after the check above is opened at
            // opentChapId and nothing is queued.
            if (openAfter && FILE.isExist(filepath)) {

                // If APP.canOpenBook refuses, the request ends silently, without a toast.
                if (!APP.canOpenBook(filepath))
                    return;

                APP.recordOpenBook(filepath, 3);
                ChapterTaskManager.openBookOnline(filepath, opentChapId, true);
                return;
            }

            // Storage is checked only after the open-existing path, so reading a local book does
            // not depend on the card being writable.
            if (!SDCARD.isExternalStorageAvailable()) {
                Resources res = APP.getAppContext().getResources();
                APP.showToast(res.getString(R.string.tip_sdcard_error));
                return;
            }

            if (!SDCARD.hasEnoughSpace()) {
                Resources res = APP.getAppContext().getResources();
                APP.showToast(res.getString(R.string.storage_not_min_freeSpcae));
                return;
            }

            // Only Type 1 is handled here; every other Type falls through after the checks without
            // queuing anything.
            switch (filetype) {
                case 1: {

                    // The queue step runs when the file is missing or isAudio is set. With isAudio
                    // and an existing file, a readable property that is not a ZY epub trail ends
                    // the call, so a full local copy is not fetched again.
                    if (!FILE.isExist(filepath) || isAudio) {
                        if (FILE.isExist(filepath) && isAudio) {
                            Book_Property property = LayoutCore.getFileBookProperty(filepath);
                            if (property != null && !property.isZYEpubTrail()) {
                                return;
                            }
                        }

                        HashMap<String, Object> extMap = new HashMap<String, Object>();
                        extMap.put("getDRMAuth", getDrmAuth);
                        extMap.put("bookVersion", bookVersion);
                        extMap.put("resourceName", resourceName);
                        extMap.put("resourceId", resourceId);
                        extMap.put("resourceType", resourceType);
                        extMap.put("resourceVersion", resourceVersion);
                        // isAuido is true only when the network type is 3, and is passed as the
                        // fourth argument of addChapterTask.
                        boolean isAuido = DeviceInfor.getNetType(APP.getAppContext()) == 3;

                        BookDownloadManager.getInstance().addChapterTask(fileId, filepath, 0, downloadUrl, isAuido, extMap);
                        // The statistics event records a whole-book download: cag "0" and cid "0",
                        // keyed by the file id.
                        HashMap<String, String> data = new HashMap<String, String>();
                        data.put("bid", fileId + "");
                        data.put("cag", "0");
                        data.put("cid", "0");
                        BEvent.event("down", data);

                        break;
                    }

                    // 本地已有文件，交由用户确认是否重新下载
                    try {
                        // Keys are named the way the showDownloadConfirm listeners read them. An
                        // empty feeUrl selects the first dialog there.
                        JSONObject json1 = new JSONObject();
                        json1.put("bookId", fileId);
                        json1.put("getDrmAuth", getDrmAuth);
                        json1.put("filePathName", filepath);
                        json1.put("feeURL", feeUrl);
                        json1.put("downloadURL", downloadUrl);
                        json1.put("Version", bookVersion);
                        json1.put("bookCatalog", bookCatalog);
                        showDownloadConfirm(json1);

                    } catch (Exception e) {
                    }
                    break;
                }
                default:
                    break;

            }

        } catch (Exception e) {
            e.printStackTrace();
            LOG.E("json", "download error");
        }
    }

    /**
     * 处理章节订阅
     */
    public void orderChapter(JSONObject message) {
        try {
            JSONObject charging = message.getJSONObject("Charging");

            // Both BookId and Charging.OrderUrl are required. The open call gets 0 and true as its
            // third and fourth arguments, while downloadBookData's batch path passes 1 and true.
            CartoonBookUtil.openDownloadPageWithTip(message.getString("BookId"), charging.getString("OrderUrl"), 0, true);
        } catch (Exception e) {
            e.printStackTrace();
            LOG.E("json", "download error");
        }
    }

    /**
     * 处理开始下载
     */
    public void startDownload(JSONObject message) {
        // Same as downloadBookData with openAfter true and isAudio false, so a book already on
        // disk is opened instead of downloaded.
        downloadBookData(message, true, false);
    }

    /**
     * 下载书籍文件
     */
    public void downloadBookFile(JSONObject message) {
        try {

            // DM holds the manager instance used for the task checks below.
            BookDownloadManager DM = BookDownloadManager.getInstance();
            DM.setPaused(false);

            JSONObject json = message.getJSONObject("DownloadInfo");
            // Charging is optional here; without it price stays "0" and the order URL is never
            // read.
            JSONObject charging = message.optJSONObject("Charging");
            JSONObject bookCatalog = message.optJSONObject("bookCatalog");
            String resourceName = "";
            int resourceId = 0;
            int resourceType = 0;
            int resourceVersion = 0;
            if (bookCatalog != null) {
                JSONObject resourceObj = bookCatalog.optJSONObject("data");
                resourceType = bookCatalog.optInt("type");
                if (resourceObj != null) {
                    resourceName = resourceObj.optString("genreName");
                    resourceId = resourceObj.optInt("genreId");
                    resourceVersion = resourceObj.optInt("orderId");
                }
            }
            int filetype = json.getInt("Type");
            int bookVersion = json.optInt("Version");
            boolean getDrmAuth = json.optBoolean("getDrmAuth", true);
            int fileId = json.getInt("FileId");
            String filepath = resolveBookPath(json.getString("FileName"));
            String downloadUrl = json.getString("DownloadUrl");
            if (filetype == 2 && json.has("ChapterId"))
                json.getInt("ChapterId");
            String feeUrl = "";
            String price = "0";
            if (charging != null) {
                price = charging.getString("Price");
            }
            // A price other than "0" can only come from a non-null charging, so the getString
            // below cannot hit a null object.
            if (!price.equals("0")) {
                feeUrl = charging.getString("OrderUrl");
            }

            // A task with status 4 is removed and the call ends without a toast. A task in any
            // other state falls through and may be retried by addBookTaskOrRetry below.
            if (DM.containsTask(filepath) && DM.findTaskInfo(filepath).status == 4) {
                DM.removeTask(filepath);
                return;
            }

            // Any existing file is opened through openBookFromPage with "none" page parameters.
            // Unlike downloadBookData, there is no temp-file cleanup first, so a partial file is
            // opened as well.
            if (FILE.isExist(filepath)) {
                if (!APP.canOpenBook(filepath))
                    return;
                APP.recordOpenBook(filepath, 3);
                ChapterTaskManager.openBookFromPage(filepath, new FromPageParam("none", "none", ""));
                return;
            }

            if (!SDCARD.isExternalStorageAvailable()) {
                Resources res = APP.getAppContext().getResources();
                APP.showToast(res.getString(R.string.tip_sdcard_error));
                return;
            }

            if (!SDCARD.hasEnoughSpace()) {
                Resources res = APP.getAppContext().getResources();
                APP.showToast(res.getString(R.string.storage_not_min_freeSpcae));
                return;
            }

            HashMap<String, Object> extMap = new HashMap<String, Object>();
            extMap.put("getDRMAuth", getDrmAuth);
            extMap.put("bookVersion", bookVersion);
            extMap.put("resourceName", resourceName);
            extMap.put("resourceId", resourceId);
            extMap.put("resourceType", resourceType);
            extMap.put("resourceVersion", resourceVersion);
            // Type is read but not branched on here; every request that gets this far queues a
            // whole-book task.
            String id = BookDownloadManager.getInstance().addBookTaskOrRetry(fileId, filepath, 0, feeUrl, downloadUrl, extMap);
            if (!BookDownloadManager.getInstance().isDownloading(id) && !BookDownloadManager.getInstance().isWaiting(id)) {
                Resources res = APP.getAppContext().getResources();
                BookDownloadManager.openBookWithTip(res.getString(R.string.opening_tip), filepath);
            }
            // Statistics use the same whole-book fields as the other handlers: cag "0" and cid
            // "0".
            HashMap<String, String> data = new HashMap<String, String>();
            data.put("bid", fileId + "");
            data.put("cag", "0");
            data.put("cid", "0");
            BEvent.event("down", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 下载书籍，若已有接管者则交由其处理
     */
    public void downloadBook(JSONObject message) {
        // When DownloadInfo is locked, it takes the whole message and nothing below runs.
        if (DownloadInfo.getInstance().isLocked()) {
            // The locked DownloadInfo gets the raw message, including its DownloadInfo and
            // Charging objects, unchanged.
            DownloadInfo.getInstance().parseDownloadInfo(message);
        } else {
            // Without a lock the book is queued with openAfter and isAudio both false, so an
            // existing local file goes to the re-download dialog.
            downloadBookData(message, false, false);
        }
    }

    /**
     * 下载书籍数据
     */
    public void downloadBookData(JSONObject message, boolean openAfter, boolean isAudio) {

        try {

            // Pausing is cleared on entry, as in handleDownloadInfo.
            BookDownloadManager.getInstance().setPaused(false);

            JSONObject json = message.getJSONObject("DownloadInfo");
            JSONObject charging = message.optJSONObject("Charging");
            JSONObject bookCatalog = message.optJSONObject("bookCatalog");
            String resourceName = "";
            int resourceId = 0;
            int resourceType = 0;
            int resourceVersion = 0;
            if (bookCatalog != null) {
                JSONObject resourceObj = bookCatalog.optJSONObject("data");
                resourceType = bookCatalog.optInt("type");
                if (resourceObj != null) {
                    resourceName = resourceObj.optString("genreName");
                    resourceId = resourceObj.optInt("genreId");
                    resourceVersion = resourceObj.optInt("orderId");
                }
            }

            int filetype = json.getInt("Type");
            int bookVersion = json.optInt("Version");
            boolean getDrmAuth = json.optBoolean("getDrmAuth", true);
            int fileId = json.getInt("FileId");
            // Resolving first means a bad FileName aborts even the resourceType 2 branch, which
            // never uses filepath.
            String filepath = resolveBookPath(json.getString("FileName"));
            int opentChapId = -1;
            String downloadUrl = json.getString("DownloadUrl");
            // Unlike handleDownloadInfo, the chapter id is used as given. Example: ChapterId 5
            // stays 5. -1 marks no chapter for the online open calls.
            if (filetype == 2 && json.has("ChapterId"))
                opentChapId = json.getInt("ChapterId");
            String feeUrl = "";

            String price = "0";
            if (charging != null) {
                price = charging.getString("Price");
            }
            if (!price.equals("0")) {
                // As in downloadBookFile, a non-"0" price implies charging is non-null, so this
                // read has an object to work on.
                feeUrl = charging.getString("OrderUrl");
            }

            // resourceType stays 0 when bookCatalog is absent, so this branch needs a catalog of
            // type 2 even though bookCatalog is not checked here.
            if (resourceType == 2) {
                // The batch path needs both batchData and a non-empty batchChapters array. An
                // empty array falls through to the single-chapter open below.
                if (message.has("batchData")) {
                    JSONObject batchData = message.getJSONObject("batchData");
                    JSONArray batchChapters = batchData.getJSONArray("batchChapters");
                    boolean toManager = batchData.optBoolean("toManager", true);
                    int chapNum = batchChapters.length();
                    if (chapNum > 0) {
                        ArrayList<PageTask> pages = new ArrayList<PageTask>();
                        for (int i = 0; i < chapNum; i++) {
                            JSONObject chapObj = batchChapters.getJSONObject(i);
                            int chapId = chapObj.getInt("id");
                            String chapDownloadUrl = chapObj.getString("downloadURL");
                            // Each chapter becomes a PageTask under the book id string, with its
                            // downloadURL passed through URL.applyEnvAndParams before it is
                            // stored.
                            PageTask task = TaskManager.getInstance().createTask(String.valueOf(fileId), chapId, "",
                                    URL.applyEnvAndParams(chapDownloadUrl));
                            pages.add(task);
                        }

                        // The whole list is handed to TaskManager at once, then message 603 is
                        // sent.
                        TaskManager.getInstance().setTasks(String.valueOf(fileId), pages);
                        APP.sendEmptyMessage(603);
                        // toManager defaults to true, so the download page opens unless the batch
                        // explicitly sets it to false.
                        if (toManager) {
                            CartoonBookUtil.openDownloadPageWithTip(String.valueOf(fileId), "", 1, true);
                        }
                        return;
                    }
                }

                // A missing ChapterId defaults to chapter 1 here, whereas opentChapId above
                // defaults to -1.
                int chapIndex = json.optInt("ChapterId", 1);
                // With openAfter and a known book, the saved position wins over ChapterId: the
                // first two parsed values are passed on as chapter index and progress.
                if (openAfter) {
                    BookItem book = DBAdapter.getInstance().queryBookID(fileId);
                    if (book != null) {
                        int[] position = CartoonBookUtil.parseOpenPosition(book.mReadPosition);
                        int readingIndex = position[0];
                        int readingProgress = position[1];
                        CartoonBookUtil.openCartoon(fileId, readingIndex, readingProgress);
                        return;
                    }

                }

                // A chapter already stored at its epub path is opened directly with progress 1.
                if (FILE.isExist(PATH.getEpubPath(String.valueOf(fileId), String.valueOf(chapIndex)))) {
                    CartoonBookUtil.openCartoon(fileId, chapIndex, 1);
                    return;
                }

                // Otherwise the cached flag is set before opening the same chapter. Both paths
                // open chapIndex with progress 1.
                CartoonHelper.setCachedFlag1(true);
                CartoonBookUtil.openCartoon(fileId, chapIndex, 1);
                return;
            }

            // From here the checks repeat handleDownloadInfo: existing task, stale temp file,
            // open-existing, storage and space.
            if (BookDownloadManager.getInstance().containsTask(filepath)) {

                if (BookDownloadManager.getInstance().findTaskInfo(filepath).status == 4) {
                    BookDownloadManager.getInstance().removeTask(filepath);
                }
                Resources res = APP.getAppContext().getResources();
                APP.showToast(res.getString(R.string.book_download_complete_tip));
                return;
            }

            if (FILE.isExist(filepath) && FILE.isExist(PATH.appendTmpSuffix(filepath)) && DeviceInfor.getNetType(APP.getAppContext()) != -1) {
                FILE.delete(PATH.getBookCachePath(filepath));
                FILE.delete(filepath);
            }

            if (openAfter && FILE.isExist(filepath)) {

                if (!APP.canOpenBook(filepath))
                    return;

                APP.recordOpenBook(filepath, 3);
                ChapterTaskManager.openBookOnline(filepath, opentChapId, true);
                return;
            }

            if (!SDCARD.isExternalStorageAvailable()) {
                Resources res = APP.getAppContext().getResources();
                APP.showToast(res.getString(R.string.tip_sdcard_error));
                return;
            }

            if (!SDCARD.hasEnoughSpace()) {
                Resources res = APP.getAppContext().getResources();
                APP.showToast(res.getString(R.string.storage_not_min_freeSpcae));
                return;
            }

            // Type 1 queues a whole book and Type 2 a single chapter; other types stop after the
            // checks.
            switch (filetype) {
                case 1: {

                    // The same isAudio rule as handleDownloadInfo decides whether an existing file
                    // is queued again or left alone.
                    if (!FILE.isExist(filepath) || isAudio) {
                        if (FILE.isExist(filepath) && isAudio) {
                            Book_Property property = LayoutCore.getFileBookProperty(filepath);
                            if (property != null && !property.isZYEpubTrail()) {
                                return;
                            }
                        }

                        HashMap<String, Object> extMap = new HashMap<String, Object>();
                        extMap.put("getDRMAuth", getDrmAuth);
                        extMap.put("bookVersion", bookVersion);
                        extMap.put("resourceName", resourceName);
                        extMap.put("resourceId", resourceId);
                        extMap.put("resourceType", resourceType);
                        extMap.put("resourceVersion", resourceVersion);

                        // Unlike handleDownloadInfo, Type 1 goes through addBookTaskOrRetry with
                        // the fee URL instead of addChapterTask.
                        String id = BookDownloadManager.getInstance().addBookTaskOrRetry(fileId, filepath, 0, feeUrl, downloadUrl, extMap);
                        if (!BookDownloadManager.getInstance().isDownloading(id) && !BookDownloadManager.getInstance().isWaiting(id)) {
                            Resources res = APP.getAppContext().getResources();
                            BookDownloadManager.openBookWithTip(res.getString(R.string.opening_tip), filepath);
                        }
                        HashMap<String, String> data = new HashMap<String, String>();
                        data.put("bid", fileId + "");
                        data.put("cag", "0");
                        data.put("cid", "0");
                        BEvent.event("down", data);
                        // After queuing, the book is also opened online with no chapter (-1) and
                        // false as the third argument.
                        ChapterTaskManager.openBookOnline(filepath, -1, false);
                        break;
                    }

                    // 本地已有文件，交由用户确认是否重新下载
                    try {
                        // The dialog listener reads these keys back. getDrmAuth is stored under
                        // the same spelling it was read with.
                        JSONObject json1 = new JSONObject();
                        json1.put("bookId", fileId);
                        json1.put("filePathName", filepath);
                        json1.put("feeURL", feeUrl);
                        json1.put("downloadURL", downloadUrl);
                        json1.put("Version", bookVersion);
                        json1.put("getDrmAuth", getDrmAuth);
                        json1.put("bookCatalog", bookCatalog);
                        showDownloadConfirm(json1);
                    } catch (Exception e) {
                    }
                    break;
                }
                case 2:
                    // NextCacheMaxNum, when present, sets ChapterCache's running limit before the
                    // chapter request is made.
                    if (charging != null && charging.has("NextCacheMaxNum")) {
                        int nextCacheMaxNum = charging.getInt("NextCacheMaxNum");
                        ChapterCache.getInstance().setMaxRunning(nextCacheMaxNum);
                    }

                    // When ChapterCacheReader says the chapter needs no download, the book opens
                    // at that chapter and nothing is queued.
                    if (!ChapterCacheReader.shouldDownloadChap(filepath, opentChapId)) {

                        if (!APP.canOpenBook(filepath))
                            return;

                        APP.recordOpenBook(filepath, 3);
                        ChapterTaskManager.openBookOnline(filepath, opentChapId, false);
                        return;
                    }
                    // Duplicate chapter requests are detected by save path. Example: the same
                    // fileId and opentChapId give the same getChap2Path result, so a second
                    // request only shows the tip toast.
                    String savePath = PATH.getChap2Path(fileId, opentChapId);
                    boolean result = ChapterTaskManager.getInstance().containsTask(savePath);
                    if (result) {
                        LOG.I("ireader2", "do_download chap return");
                        APP.showToast(R.string.book_download_complete_tip);
                        return;
                    }
                    // A book that ReadRecordStore already holds is requested with an empty fee
                    // URL.
                    boolean downloaded2 = ReadRecordStore.getInstance().containsRecord(fileId);
                    if (downloaded2) {
                        feeUrl = "";
                    }
                    Resources res = APP.getAppContext().getResources();
                    // requestBookInfo receives the opening tip and save path before the chapter
                    // download is started with the possibly cleared fee URL.
                    ChapterTaskManager.requestBookInfo(res.getString(R.string.opening_tip), savePath);
                    ChapterTaskManager.getInstance().downloadChapterDefault(fileId, opentChapId, filepath, feeUrl, downloadUrl);
                    // Chapter downloads are logged with cag "1" and the real chapter id in cid,
                    // unlike whole-book events.
                    HashMap<String, String> data = new HashMap<String, String>();
                    data.put("bid", fileId + "");
                    data.put("cid", opentChapId + "");
                    data.put("cag", "1");
                    BEvent.event("down", data);
                    ChapterTaskManager.openBookOnline(filepath, opentChapId, false);
                    break;
                default:
                    break;

            }

        } catch (Exception e) {
            e.printStackTrace();
            LOG.E("json", "download error");
        }
    }

    /**
     * 处理队列下载
     */
    public boolean enqueueDownload(JSONObject json) {
        try {
            // Every key is required. A missing one, or a FileName outside the books directory,
            // lands in the catch and returns false.
            int chapterStart = json.getInt("StartIndex");
            int chapterEnd = json.getInt("EndIndex");
            String price = json.getString("Price");
            int bookId = json.getInt("BookId");
            String feeURL = json.getString("PayURL");
            String srcUrl = json.getString("DownloadURL");
            String epubSavePath = resolveBookPath(json.getString("FileName"));
            // Here only the temp twin and the network are checked; the book file and its cache are
            // deleted whenever both hold, whether or not the book file exists.
            if (FILE.isExist(PATH.appendTmpSuffix(epubSavePath)) && DeviceInfor.getNetType(APP.getAppContext()) != -1) {
                FILE.delete(PATH.getBookCachePath(epubSavePath));
                FILE.delete(epubSavePath);
            }
            // The source URL is extended by InternalBookLoader for this book before it is handed
            // to ChapterDownloadManager.
            srcUrl = InternalBookLoader.getInstance().appendSrcFlag(srcUrl, bookId);
            // The start and end indexes, price and fee URL pass through unchanged; true means only
            // that the call returned without an exception.
            ChapterDownloadManager.getInstance().downloadChapter(bookId, price, chapterStart, chapterEnd, feeURL, srcUrl, epubSavePath);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 处理下载命令
     */
    public void processDownloadCommands(JSONObject message) {
        try {
            // A missing commands array, or a command without Data or DownloadInfo, throws inside
            // the loop and ends processing of the remaining commands.
            JSONArray commands = message.optJSONArray("commands");
            String currentBookId = message.optString("currentBookId");
            for (int i = 0; i < commands.length(); i++) {
                JSONObject commandObj = commands.optJSONObject(i);
                JSONObject dataObj = commandObj.optJSONObject("Data");
                JSONObject downloadInfoObj = dataObj.optJSONObject("DownloadInfo");
                // optString turns a numeric FileId into text (123 becomes "123") so it can be
                // compared with currentBookId, which defaults to "" when absent.
                String bookId = downloadInfoObj.optString("FileId");
                if (!currentBookId.equals(bookId)) {
                    // Every command except the one for the current book goes to the registered
                    // callback with openAfter false and isAudio true.
                    JsBridgeActions.downloadCallback.downloadBookData(dataObj, false, true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LOG.E("json", "download error");
        }
    }

    /**
     * 通知下载状态
     */
    public synchronized void notifyDownloadStatus(CustomWebView webView, String action, Bundle data) {
        // A missing or zero bookid, an action that StringUtils.isNullString rejects, or a web view
        // that is null or not ready ends the call without touching the page.
        int bookId = data.getInt("bookid", 0);
        if (bookId == 0)
            return;
        if (StringUtils.isNullString(action))
            return;

        if (webView == null || !webView.isReady())
            return;

        // Each known action maps to one status string passed to download_book_status as a
        // single-quoted JSON argument. Unknown actions do nothing.
        if (action.equals("com.torbedor.iReader.download.Cancel")) {
            if (webView != null) {
                webView.loadUrl("javascript:download_book_status(" + bookId + ",'{\"status\":\"download_cancel\"}')");
            }
        } else if (action.equals("com.torbedor.iReader.download.Wait")) {
            if (webView != null)
                webView.loadUrl("javascript:download_book_status(" + bookId + ",'{\"status\":\"download_wait\"}')");
        } else if (action.equals("com.torbedor.iReader.download.Start")) {
            if (webView != null)
                webView.loadUrl("javascript:download_book_status(" + bookId + ",'{\"status\":\"download_start\"}')");
        } else if (action.equals("com.torbedor.iReader.download.Pause")) {
            if (webView != null)
                webView.loadUrl("javascript:download_book_status(" + bookId + ",'{\"status\":\"download_pause\"}')");
        } else if (action.equals("com.torbedor.iReader.download.Error")) {
            webView.loadUrl("javascript:download_book_status(" + bookId + ",'{\"status\":\"download_error\"}')");
        } else if (action.equals("com.torbedor.iReader.download.Finish")) {
            if (webView != null)
                webView.loadUrl("javascript:download_book_status(" + bookId + ",'{\"status\":\"download_finish\"}')");
        } else if (action.equals("com.torbedor.iReader.download.Change")) {
            // percent defaults to 0 and is sent as a string. Example: 42.5 gives
            // {"status":"download_change","data":"42.5"}.
            float process = data.getFloat("percent", 0f);

            JSONObject json = new JSONObject();
            try {
                json.put("status", "download_change");
                json.put("data", String.valueOf(process));
            } catch (Exception e) {
                return;
            }
            // 进度回调限流，500ms 内只通知一次
            long timeStamp = SystemClock.uptimeMillis();
            // lastCheckTime is a static field in JsBridgeActions shared by all books, and the test
            // is strict. Example: with the last send at 1000 ms, an update at 1500 is dropped and
            // one at 1501 is sent and becomes the new mark.
            if (timeStamp > JsBridgeActions.lastCheckTime + 500) {
                JsBridgeActions.lastCheckTime = timeStamp;
                if (webView != null)
                    webView.loadUrl("javascript:download_book_status(" + bookId + ",'" + json.toString() + "')");
            } else {
                return;
            }

        }
    }
}
