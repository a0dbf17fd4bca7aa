/*
 * Decodes custom-scheme intents whose payload is Base64 JSON and dispatches them by Action to open
 * a web page, read a book or download a book. handleWeixinIntent is the entry point. readBook and
 * downloadBook both resolve FileName against the books directory and stop when isInBooksDir
 * rejects the result. They then consult the download managers, the database and the file system to
 * decide whether to open, resume or queue the book. showExistingBookDialog lets the user replace a
 * book that is already on disk. Exceptions inside handleWeixinIntent, readBook and downloadBook
 * are caught and printed, so malformed input is dropped without a message.
 */
package app.launcher;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.read.R;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import app.action.BookShelfManager;
import app.book2.CartoonBookUtil;
import app.bookstore.ChatStoryRouter;
import app.core.AppFacade;
import app.download4.ChapterTaskManager;
import app.download4.BookDownloadManager;
import app.reader.ChapterCacheReader;
import app.util3.LanguageManager;

import org.json.JSONObject;

public class WeixinLinkHandler {
    /**
     * Compared case-insensitively with the incoming intent's scheme; its length also sets how many
     * characters are stripped before Base64 decoding.
     */
    public static final String SCHEME = "androidzhangyueireader";

    public static void openOnlineLink(JSONObject data) {
        String url = data.optString("url", "");
        // A URL accepted by ChatStoryRouter stops here, before the empty check, so no other page
        // opens for it.
        if (ChatStoryRouter.handleChatStoryUrl(url, "appLink")) return;
        if (!android.text.TextUtils.isEmpty(url)) {
            // A book-page URL opens the native detail, using the text after the key=17B marker as
            // the key: for example ".../book.php?key=17B123" gives key "123". Any other non-empty
            // URL goes to Online.openUrl.
            if (url.contains("/zyhw/u/p/book.php?key=17B")) {
                String key = "";
                int start = url.indexOf("key=17B");
                if (start > -1) {
                    int end = start + "key=17B".length();
                    key = url.substring(end);
                }
                BookStoreFragmentManager.getInstance().openBookDetail(key, null, null, null, false, null);
            } else {
                Online.openUrl(url, -1, "");
            }
        }
    }

    /**
     * Opens or fetches a book for reading: Type 1 downloads the whole book, and Type 2, the
     * default, works per chapter. ChapterId is 1-based in the payload, so ChapterId 5 gives
     * chapIndex 4, and a missing ChapterId gives 0 - 1 = -1.
     */
    public static void readBook(JSONObject data) {
        try {
            String bookName = data.optString("FileName", "");
            String bookPath = PATH.getBooksDir() + bookName;
            // Stops before any file access when FileName would resolve outside the books
            // directory.
            if (!isInBooksDir(bookPath)) {
                return;
            }
            int bookID = data.optInt("FileId");
            String bookUrl = data.optString("DownloadURL");
            int version = data.optInt("Version");
            boolean getAuth = data.optBoolean("getDrmAuth", true);
            int readType = data.optInt("Type", 2);
            int chapIndex = -1;
            String genreName = "";
            int genreId = 0, resourceType = 0, resourceVersin = 0;
            if (readType == 2) {
                chapIndex = data.optInt("ChapterId", 0) - 1;
            }
            // bookCatalog is optional; its type and the genre fields of its data object feed only
            // the Type 1 task extras, and they stay 0 or empty when absent.
            JSONObject bookInfo = data.optJSONObject("bookCatalog");
            if (bookInfo != null) {
                JSONObject bookInfoData = bookInfo.optJSONObject("data");
                resourceType = bookInfo.optInt("type");
                if (bookInfoData != null) {
                    genreName = bookInfoData.optString("genreName");
                    genreId = bookInfoData.optInt("genreId");
                    resourceVersin = bookInfoData.optInt("orderId");
                }
            }

            // 检测当前任务是否已经存在
            if (BookDownloadManager.getInstance().containsTask(bookPath)) {
                APP.showToast(APP.getString(R.string.book_download_complete_tip));
                return;
            } else {
                // The open-fail marker is checked only for a book already on disk. If the marker
                // exists, both the cached content and the book are deleted, so the code below
                // downloads the book again instead of reopening it.
                if (FILE.isExist(bookPath)) {
                    String cachePath = PATH.getOpenFailFile(bookPath);
                    if (FILE.isExist(cachePath)) {
                        // 打开失败，移除本地文件
                        String contentPath = PATH.getBookCacheFile(bookPath);
                        FILE.delete(contentPath);
                        FILE.delete(bookPath);
                    }
                }
            }
            // 本存在，直接打开
            if (FILE.isExist(bookPath)) {
                // The true passed here, against false for a cached chapter further down, is the
                // only difference between the two direct opens.
                ChapterTaskManager.openBookOnline(bookPath, chapIndex, true);
                return;
            }

            // Storage is checked only when something has to be downloaded, and each failure shows
            // its own toast.
            if (!SDCARD.isExternalStorageAvailable()) {
                APP.showToast(APP.getString(R.string.tip_sdcard_error));
                return;
            } else if (!SDCARD.hasEnoughSpace()) {
                APP.showToast(APP.getString(R.string.storage_not_min_freeSpcae));
                return;
            }

            // A Type other than 1 or 2 passes the storage checks and then does nothing.
            if (readType == 1) {
                HashMap<String, Object> extraMap = new HashMap<String, Object>();
                extraMap.put("getDRMAuth", getAuth);
                extraMap.put("bookVersion", version);
                extraMap.put("resourceName", genreName);
                extraMap.put("resourceId", genreId);
                extraMap.put("resourceType", resourceType);
                extraMap.put("resourceVersion", resourceVersin);
                // addBookTaskOrRetry returns the task path. The book is opened with a tip only
                // when that task is neither downloading nor waiting; otherwise the download
                // manager keeps the task.
                String taskPath = BookDownloadManager.getInstance().addBookTaskOrRetry(bookID, bookPath, 0, "", bookUrl, extraMap);
                if (!BookDownloadManager.getInstance().isDownloading(taskPath) && !BookDownloadManager.getInstance().isWaiting(taskPath)) {
                    BookDownloadManager.openBookWithTip(APP.getString(R.string.opening_tip), bookPath);
                }
                return;
            } else if (readType == 2) {
                // When the chapter cache needs the chapter, it is queued under PATH.getChap2Path
                // unless a task for that path already exists; when the chapter is not needed, the
                // book opens straight from the cache.
                if (ChapterCacheReader.shouldDownloadChap(bookPath, chapIndex)) {
                    String chapPath = PATH.getChap2Path(bookID, chapIndex);
                    if (ChapterTaskManager.getInstance().containsTask(chapPath)) {
                        APP.showToast(R.string.book_download_complete_tip);
                        return;
                    } else {
                        String url = ChapterTaskManager.getInstance().downloadChapterDefault(bookID, chapIndex, bookPath, "", bookUrl);
                        ChapterTaskManager.requestBookInfo(APP.getString(R.string.opening_tip), url);
                        return;
                    }
                } else {
                    ChapterTaskManager.openBookOnline(bookPath, chapIndex, false);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares canonical paths, which resolve "..", so a FileName such as "../x.epub" that leaves
     * the directory returns false. A separator is appended to the base so that "/a/books2/f" does
     * not match "/a/books" by prefix, and any IOException also returns false.
     */
    private static boolean isInBooksDir(String bookPath) {
        try {
            String base = new File(PATH.getBooksDir()).getCanonicalPath();
            String target = new File(bookPath).getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * A bid of 0 returns an empty string. Otherwise bid, Device.CUSTOMER_ID and the detected app
     * language are appended as query parameters; for example, bid 42 adds
     * "&bid=42&p2=...&locale=..." to the base URL.
     */
    public static String buildBookUrl(int bid) {
        if (bid == 0) return "";
        String str = URL.FACEBOOK_URL + "&bid=" + bid + "&p2=" + Device.CUSTOMER_ID + "&locale=" + LanguageManager.detectAppLanguage();
        return str;
    }

    public static void downloadBook(JSONObject data) {
        try {
            // FileId, FileName and DownloadURL are mandatory here. getString throws when one is
            // missing and Integer.valueOf throws on a non-numeric FileId, and both cases end in
            // the catch below.
            int bookID = Integer.valueOf(data.getString("FileId"));
            int version = data.optInt("Version");
            boolean getDrmAuth = data.optBoolean("getDrmAuth", true);
            String bookName = data.getString("FileName");
            String bookUrl = data.getString("DownloadURL");
            String bookPath = PATH.getBooksDir() + bookName;
            if (!isInBooksDir(bookPath)) {
                return;
            }
            int resourceType = 0, resourceId = 0, resourceVersion = 0;
            String resourceName = "";
            JSONObject bookInfo = data.optJSONObject("bookCatalog");
            if (bookInfo != null) {
                JSONObject bookInfoData = bookInfo.optJSONObject("data");
                resourceType = bookInfo.optInt("type");
                // Free-mode cartoon resources skip the download path entirely and create the book
                // record with fixed arguments instead.
                if (CartoonBookUtil.isFreeMode(resourceType)) {
                    CartoonBookUtil.getOrCreateBook(String.valueOf(bookID), 1, 1);
                    return;
                }
                if (bookInfoData != null) {
                    resourceName = bookInfoData.optString("genreName");
                    resourceId = bookInfoData.optInt("genreId");
                    resourceVersion = bookInfoData.optInt("orderId");
                }
            }

            HashMap<String, Object> extraMap = new HashMap<String, Object>();
            extraMap.put("getDRMAuth", getDrmAuth);
            extraMap.put("bookVersion", version);
            extraMap.put("resourceName", resourceName);
            extraMap.put("resourceId", resourceId);
            extraMap.put("resourceType", resourceType);
            extraMap.put("resourceVersion", resourceVersion);

            // The database row decides the branch. mDownStatus 0 asks before replacing the book.
            // Any other status resumes an existing task that is not downloading, or re-adds the
            // task from the stored id and URL, then toasts the book name. A file with no row uses
            // id -1 so the dialog skips shelf removal. With neither a row nor a file, a non-empty
            // URL is queued after URL.applyEnvAndParams.
            BookItem bookItem = DBAdapter.getInstance().queryBook(bookPath);
            if (bookItem != null) {
                if (bookItem.mDownStatus == 0) {
                    String message = APP.getString(R.string.weixin_has_in_bookshelf_tip);
                    long id = bookItem.mID;
                    showExistingBookDialog(message, bookPath, bookUrl, bookID, id, extraMap);
                } else {
                    if (BookDownloadManager.getInstance().containsTask(bookPath)) {
                        if (!BookDownloadManager.getInstance().isDownloading(bookPath))
                            BookDownloadManager.getInstance().startTask(bookPath);
                    } else {
                        BookDownloadManager.getInstance().addBookTaskOrRetry(bookItem.mBookID, bookPath, 0, "", bookItem.mDownUrl, extraMap);
                    }
                    APP.showToast(bookItem.mName + APP.getString(R.string.book_download_complete_tip));
                }
            } else if (FILE.isExist(bookPath)) {
                String message = APP.getString(R.string.weixin_has_in_local_tip);
                showExistingBookDialog(message, bookPath, bookUrl, bookID, -1L, extraMap);
            } else if (!TextUtils.isEmpty(bookUrl)) {
                bookUrl = URL.applyEnvAndParams(bookUrl);
                BookDownloadManager.getInstance().addBookTaskOrRetry(bookID, bookPath, 0, "", bookUrl, extraMap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only which == 1 with a true msg replaces the book. The steps run in order: the shelf entry
     * (when id is not -1 and the book is still on the shelf), the book file, the cache file and
     * the database row. Then, if a URL exists, a fresh task is queued and message 8005 is sent to
     * APP.
     */
    public static void showExistingBookDialog(String message, final String bookPath, final String bookUrl, final int bookID, final long id, final HashMap<String, Object> extraMap) {
        APP.showDialog(APP.getString(R.string.tanks_tip), message, R.array.alert_btn_d, new ListenerDialogEvent() {
            @Override
            public void onEvent(int which, Object msg, Object message1, int tag) {
                if (which == 1 && (Boolean) msg) {
                    if (id != -1 && BookShelfManager.getInstance().containsBook(id)) {
                        BookShelfManager.getInstance().removeBook(id);
                    }
                    FILE.delete(bookPath);
                    String cacheFile = PATH.getBookCacheFile(bookPath);
                    FILE.delete(cacheFile);
                    DBAdapter.getInstance().deleteBook(bookPath);
                    if (!TextUtils.isEmpty(bookUrl)) {
                        BookDownloadManager.getInstance().addBookTaskOrRetry(bookID, bookPath, 0, "", URL.applyEnvAndParams(bookUrl), extraMap);
                        Message msg2 = new Message();
                        msg2.what = 8005;
                        APP.sendMessage(msg2);
                    }
                }
            }
        }, null);
    }

    /**
     * Handles intents opened through the app's custom scheme; the part after the scheme is Base64-encoded JSON.
     */
    public static void handleWeixinIntent(Intent intent) {
        try {
            String uriText;
            Uri uri = intent.getData();
            String scheme = intent.getScheme();
            // check for the scheme match
            if (!TextUtils.isEmpty(scheme) && scheme.equalsIgnoreCase(SCHEME)) {
                uriText = uri.toString();
                // Everything after "<scheme>://" is the payload; with the 22-character scheme, the
                // first 25 characters are dropped.
                String msg = uriText.substring(scheme.length() + "://".length());
                // Flag 0 is Base64.DEFAULT, and the decoded bytes become a string in the platform
                // default charset.
                byte[] bytes = Base64.decode(msg, 0);
                String msgJson = new String(bytes);
                if (!TextUtils.isEmpty(msgJson)) {
                    JSONObject msgData = new JSONObject(msgJson);
                    String action = msgData.optString("Action", "");
                    JSONObject data = msgData.optJSONObject("Data");
                    // Action names match case-insensitively and unknown ones are ignored. The read
                    // action first sets AppFacade.isFirstRun, which is the flag launchBookBrowser
                    // checks before queuing the app-lock screen.
                    if (action.equalsIgnoreCase("weixin_read")) {
                        AppFacade.isFirstRun = true;
                        readBook(data);
                    } else if (action.equalsIgnoreCase("weixin_download")) {
                        downloadBook(data);
                    } else if (action.equalsIgnoreCase("weixin_online")) {
                        openOnlineLink(data);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
