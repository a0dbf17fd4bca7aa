/*
 * Routes incoming actions from intent URIs, push and splash bundles, and JSON payloads to the
 * reader's screens, update checks, shelf inserts and download queue. handleJumpIntent is the main
 * entry point. It matches the intent URI by prefix and hands off to the update checks, online
 * pages, handlePushAction or handleWelcomeAction, and sends any unmatched URI to openUriFile. Push
 * and welcome bundles carry a numeric "action" string and a "data" string; parseActionJson and
 * parseBookList turn that data into book lists, which addBooksToShelf and addPushBooks either
 * insert into the shelf database or queue for download. Content URIs are copied into the work
 * directory on a background thread by importFileFromUri, then opened through openLocalBook, which
 * picks a reader activity or plugin by book format. All members are static, and the only shared
 * state is actionTargets, filled once when the class loads.
 */
package app.action;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.PDFBooksAdapter;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.activity.ActivitySign;
import com.torbedor.iReader.nativeBookStore.fragment.MoreListFragment;
import com.torbedor.iReader.online.ui.booklist.ActivityBookListChannel;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.plugin.PluginManager;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_HTML;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.read.R;
import com.torbedor.read.kt.ActivityTopUpCard;

import app.localfiles.LocalFileManager;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;

import app.util.StringUtils;

import app.push2.PushTarget;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.launcher.WeixinLinkHandler;
import app.launcher.CloudNavigator;

import app.download2.DownloadTaskFactory;

import app.download3.BackupFileInfo;

import app.statistic.TechEventTracker;
import app.analytics2.GoogleDeferredDeepLink;
import app.update.SoftUpdateManager;
import app.chaptercache.BookUpdateChecker2;
import app.book.BookFile;
import app.filebrowser.ui.BookFileFilter;
import app.office.WpsOpener;
import backup.UrlRouter;
import app.bookdetail2.BookDetailInReadManager;
import image.uri.UriBitmapUtils;
import download.DownloadItem;
import app.book2.CartoonBookUtil;
import app.plugin.PluginUpdater;
import app.plugin2.PluginGate;
import ad.SplashAdManager;
import app.util.PackageUtils;
import app.launcher.ActivityLauncher;
import app.launcher.BookBrowserLauncher;
import app.download4.BookDownloadManager;
import push.ActionPayload;
import push.BookResource;
import push.PushManager;
import push.PushUtils;

/**
 * 本地操作路由器
 * 
 * 处理应用内本地操作逻辑，包括打开本地书籍、添加书籍到书架、检查更新等功能。
 */
public class LocalActionRouter {

    /**
     * Values compared against the integer parsed from the bundle's "action" string in
     * handleWelcomeAction. Go by the case bodies there, not the names: for example 1 opens the
     * data's url through PackageUtils.openUrl, and 103 calls openLoginPage.
     */
    public static final int ACTION_BOOK_LIST = 102;
    public static final int ACTION_PUSH_BOOKS = 99;
    public static final int ACTION_OPEN_SIGN = 101;
    public static final int ACTION_LOCAL_BOOK = 1;
    public static final int ACTION_OPEN_STORE = 100;
    public static final int ACTION_OPEN_SEARCH = 104;
    public static final int ACTION_OPEN_PAGE = 2;
    public static final int ACTION_OPEN_CHANNEL = 103;

    /**
     * Filled once by the static block below. Keys 0 to 2 map to themselves, while 3, 4 and 5 map
     * to 4, 5 and 3.
     */
    public static final SparseArray<Integer> actionTargets = new SparseArray<>();

    static {
        actionTargets.put(0, 0);
        actionTargets.put(1, 1);
        actionTargets.put(2, 2);
        actionTargets.put(3, 4);
        actionTargets.put(4, 5);
        actionTargets.put(5, 3);
    }

    /**
     * 处理应用链接
     */
    public static void handleAppLink(String url){
        // The URL is logged as a tech event before it is parsed, so the event is recorded even if
        // parsing finds nothing usable; false is passed as the second argument of the
        // deferred-link parser.
        HashMap<String,String> map = new HashMap();
        map.put("url",url);
        TechEventTracker.info("app","GA4F_parseAppLinks",map);
        GoogleDeferredDeepLink.Companion.parseGoogleDdlBySchemeUrl(url,false);
    }

    /**
     * 打开云端页面
     */
    public static void openNativeView(Activity context) {
        CloudNavigator.openCloud(context);
    }

    /**
     * 打开下载界面
     */
    public static void openDownloads(Activity context) {
        ActivityLauncher.openDownload(context, null);
    }

    /**
     * 处理推送触发的动作
     */
    public static void handlePushAction(Activity context, Bundle bundle) throws JSONException {
        // Both values come from the push bundle as strings. "action" is parsed with
        // Integer.valueOf, so a missing or non-numeric value throws NumberFormatException rather
        // than JSONException. When called from handleJumpIntent, that exception is caught there.
        String intentType = bundle.getString("action");
        String actionData = bundle.getString("data");
        // 1 opens an external URL extracted from the data, 2 opens a native target or routes a
        // URL, 3 runs a local JSON action, 4 queues a download task, and 5 opens the JSON's url
        // online. Any other value does nothing.
        switch (Integer.valueOf(intentType)) {
            case 3:
                dispatchLocalAction(context, actionData);
                break;
            case 5:
                JSONObject json = new JSONObject(actionData);
                // An absent "url" key yields an empty string, which openOnlineUrl replaces with
                // URL.SIDE_APP_URL when its isNullString check accepts it.
                String url = json.optString("url", "");
                openOnlineUrl(context, url);
                break;
            case 4:
                openNativeStore(context, DownloadTaskFactory.parseDownloadTask(actionData));
                break;

            case 1:
                openExternalUrl(context, PushUtils.extractUrl(actionData));
                break;

            case 2:
                JSONObject objects = new JSONObject(actionData);
                JSONObject nativeUrl = objects.optJSONObject("nativeUrl");
                PushTarget nativeTarget = null;
                // The native target wins only when a "nativeUrl" object exists and PushTarget
                // reports all required fields. Otherwise the plain "url" field is routed below.
                if (null != nativeUrl){
                    nativeTarget = PushTarget.parse(nativeUrl);
                }
                if(null != nativeTarget && nativeTarget.hasRequiredFields()){
                    openPushTarget(nativeTarget.getType(),nativeTarget.getId(),nativeTarget.getName());
                }else {
                    // When "url" is absent, URL.BOOK_4B4_URL is used, so apUrl is empty only if
                    // the JSON holds an explicitly empty string, and then no tracking query is
                    // appended.
                    String apUrl = objects.optString("url", URL.BOOK_4B4_URL);
                    Bundle bundles = new Bundle();
                    // The sub-channel is "push_" plus the message id. A missing pushMsgId
                    // concatenates as the text "null", giving "push_null".
                    String pushSource = "push_"+ bundle.getString("pushMsgId");
                    bundles.putString("recharge_sub_channel", pushSource);
                    String redirectUrl = apUrl;
                    if (!TextUtils.isEmpty(apUrl)) {
                        redirectUrl = redirectUrl+ appendQueryMark(redirectUrl).append("source=operationPosition").append("&subSource=").append(pushSource).toString();

                    }

                    // route reports whether a router handled the URL. Only when it did not is the
                    // URL opened as an online page, so the page is never opened twice.
                    boolean routed = UrlRouter.route(redirectUrl, "push", true, bundles);
                    if (!routed) {
                        Online.openOnlineUrl(context, redirectUrl, false, true);
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * 按数据中的type执行本地操作
     */
    public static void dispatchLocalAction(Activity context, String data) throws JSONException {
        // Data must be non-empty: parseActionJson returns null for it, and the switch reads
        // payload.type straight away. Non-numeric "type" or "auto" fields throw
        // NumberFormatException from the parser.
        ActionPayload payload = parseActionJson(data);
        // Types 2 to 9 each select one action. Type 3 also changes how parseActionJson reads the
        // book entries, but only type 4 uses the parsed books.
        switch (payload.type) {
            case 2:
                checkSoftUpdate(context);
                break;
            case 3:
                checkUpdateOnline(context);
                break;
            case 4:
                addBooksToShelf(context, payload.autoFlag, payload.books);
                break;
            case 5:
                openBookStore(context);
                break;
            case 6:
                openReaderPage(context);
                break;
            case 7:
                openSignPage(context);
                break;
            case 8:
                openLoginPage(context);
                break;
            case 9:
                openNativeView(context);
                break;
            default:
                break;
        }
    }

    /**
     * 从Uri复制文件到工作目录并加入书架
     */
    public static void importFileFromUri(Activity context, Uri uri) {
        // A null URI returns before the progress dialog is shown, so there is nothing to hide.
        if (uri == null) return;
        APP.showProgressDialog();
        // The copy runs off the caller's thread. Each early return, and the empty-result branch
        // after the try, hides the dialog itself; on success it is hidden in the onDone callback.
        APP.runInBackground(() -> {
            String packFileName = "";
            final ArrayList<BookFile> books = new ArrayList<>();
            try {
                packFileName = uri.getLastPathSegment();
                LOG.logInfo("file name: " + packFileName);
                if (packFileName == null) {
                    APP.hideProgressDialog();
                    return;
                }
                // The MediaStore lookup runs only when the last segment has no dot, the device is
                // on KitKat or later, and the URI is a media document. A segment that already has
                // a dot is used as the file name directly.
                boolean isNeedExtension = packFileName.contains(".");
                if (!isNeedExtension && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && UriBitmapUtils.isMediaDocument(uri)) {
                    String docId = DocumentsContract.getDocumentId(uri);
                    // The document id is split on ':'. The part before the first colon picks the
                    // MediaStore table and the part after it is the row _id. An id without a colon
                    // makes split[1] throw, which the outer catch absorbs, leaving books empty.
                    String[] split = docId.split(":");
                    String type = split[0];
                    Uri contentUri = null;
                    switch (type) {
                        case "image":
                            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                            break;
                        case "video":
                            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                            break;
                        case "audio":
                            contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                            break;
                        default:
                            contentUri = MediaStore.Files.getContentUri("external");
                            break;
                    }
                    String selection = "_id=?";
                    String[] selectionArgs = new String[]{split[1]};
                    String temp = UriBitmapUtils.getDataColumn(APP.getAppContext(), contentUri, selection, selectionArgs);
                    // If the _id lookup finds nothing, the original URI is queried for its
                    // "_display_name" column. Failures there are printed and ignored, so the name
                    // may stay unresolved.
                    if (temp == null) {
                        try {
                            Cursor cursor = APP.getAppContext().getContentResolver().query(uri, null, null, null, null);
                            if (cursor != null) {
                                try {
                                    if (cursor.moveToFirst()) {
                                        temp = cursor.getString(cursor.getColumnIndex("_display_name"));
                                    }
                                } finally {
                                    if (cursor != null) {
                                        cursor.close();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The segment is replaced only when one of the two lookups produced a value.
                    // Otherwise the dot-less segment is kept and later saved with a ".txt" suffix.
                    if (temp != null) {
                        packFileName = temp;
                    }
                }
                String ext = "";
                // Only names with a dot are checked against the supported book extensions.
                // Directory parts up to the last File.separator are cut first, then the text after
                // the last dot is the extension. For example, "Download/My.Book.epub" becomes
                // "My.Book.epub" with extension "epub". A dot-less name skips the check and keeps
                // ext empty.
                if (packFileName.contains(".")) {
                    packFileName = packFileName.substring(packFileName.lastIndexOf(File.separator) + 1);
                    BookFileFilter f = new BookFileFilter(BookFileFilter.bookExtensions, false);
                    ext = packFileName.substring(packFileName.lastIndexOf(".") + 1);
                    if (!f.isBookFile(ext)) {
                        APP.showToast(R.string.tip_openbook_fail_nosupport);
                        APP.hideProgressDialog();
                        return;
                    }
                }
                // Removes a leading "primary:" that can remain when the name had no separator to
                // strip. For example, "primary:notes" becomes "notes".
                if (packFileName.startsWith("primary:")) {
                    packFileName = packFileName.replaceFirst("primary:", "");
                }
                InputStream srcInputStream = APP.getAppContext().getContentResolver().openInputStream(uri);
                // 无扩展名时按txt保存
                String desPath = PATH.getWorkDir() + packFileName + (StringUtils.isBlank(ext) ? ".txt" : "");
                // The book is recorded only when writeFile reports success. A failed write leaves
                // books empty, so the else branch below just hides the dialog.
                if (FILE.writeFile(srcInputStream, desPath)) {
                    BookFile book = new BookFile(new File(desPath));
                    books.add(book);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!books.isEmpty()) {
                // The copied file is handed to LocalFileManager.removeFiles with the flags true
                // and false. Only its onDone callback does work here: hiding the dialog, showing
                // the count toast, posting message 10110 and opening the book.
                LocalFileManager.getInstance().removeFiles(books, new LocalFileManager.DeleteListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onItemRemoved(BookFile item) {

                    }

                    @Override
                    public void onDone(ArrayList<BookFile> successFiles, int totalSize) {
                        APP.hideProgressDialog();
                        // totalSize is formatted into the HTML string resource file_tip_add2shelf
                        // and rendered with Html.fromHtml.
                        APP.showTextToast(Html.fromHtml(String.format(APP.getString(R.string.file_tip_add2shelf), totalSize)));
                        Message message = Message.obtain();
                        message.what = 10110;
                        APP.sendMessage(message);
                        // books holds at most one entry in this method, so index 0 is the file
                        // just copied. It is opened through openBook, which delegates to
                        // openLocalBook.
                        openBook(context, books.get(0).getAbsolutePath());
                    }
                }, true, false);
            } else {
                APP.hideProgressDialog();
            }

        });
    }

    /**
     * 打开本地书籍文件，按格式选择阅读界面
     */
    public static void openLocalBook(Activity context, String bookPath) {
        // A path that does not exist returns silently, with no toast.
        if (FILE.isExist(bookPath)) {
            BookFile book = new BookFile(new File(bookPath));
            Class<?> bookTarget;
            // The checks run in this order, and the first match wins. A category-ten file whose
            // cartoon import fails falls through to the TXT reader.
            if (book.isCategoryTwo() || book.isCategoryThreeAlt()) {
                // 跳转阅读器
                bookTarget = Activity_BookBrowser_HTML.class;
            } else if (book.isCategoryTwelve()) {
                // PDF
                if (PluginManager.isInstall("pluginwebdiff_pdf")) {
                    // The latest PDF plugin version is loaded before its activity class is
                    // resolved through the application class loader. Any Throwable here is printed
                    // and the book is not opened.
                    try {
                        PluginManager.loadLastVersionDiffPlugin("pluginwebdiff_pdf");
                        ClassLoader pdfClassLoader = IreaderApplication.getInstance().getClassLoader();
                        bookTarget = pdfClassLoader.loadClass("com.torbedor.iReader.PDF2.ui.ActivityPDF2");
                    } catch (Throwable e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    // Without the plugin, the user is offered the install and the path is still
                    // recorded in the PDF books store, so the book is kept for later.
                    showPdfInstallDialog();
                    PDFBooksAdapter.getInstance().addBookToLocalBookStore(bookPath, false);
                    return;
                }
            } else if (book.isOfficeTypeAlt()) {
                // Office documents never reach the reader activities. They need the office plugin
                // installed and are opened through WpsOpener, and a false return shows the generic
                // open-failed toast.
                if (!PluginFactory.createPlugin("plugin_office").isInstall(0, false)) {
                    showOfficePluginDialog();
                    return;
                }
                if (!WpsOpener.openDocument(book.file.getAbsolutePath())) {
                    APP.showToast(R.string.tip_openbook_fail);
                }
                return;
            } else if (book.isCategoryTen() && CartoonBookUtil.importZyCartoonFile(book.getAbsolutePath())) {
                // 导入漫画成功
                return;
            } else {
                // 普通TXT
                bookTarget = Activity_BookBrowser_TXT.class;
            }
            // 6 is the request code passed to the launcher. bookTarget is one of the two reader
            // activities or the class loaded from the PDF plugin.
            BookBrowserLauncher.openBookForResultIn(context, book.getAbsolutePath(), 6, (Class<? extends Activity>) bookTarget);
        }
    }

    /**
     * 打开插件主界面
     */
    public static void openBookStore(Activity context) {
        ActivityLauncher.openPluginMain(context, null);
    }

    /**
     * 检查软件更新
     */
    public static void checkSoftUpdate(Activity context) {
        SoftUpdateManager.checkForUpdate();
    }

    /**
     * 清除书籍更新推送记录并检查书籍更新
     */
    public static void checkUpdateOnline(Activity context) {
        // The stored book-update list and count are reset before the notification with id -1000 is
        // cancelled. The book update check then runs from a clean state.
        SPHelperTemp.getInstance().setString("PUSH_BU_REMOVE_PF", "");// 删除更新记录
        SPHelperTemp.getInstance().setInt("PUSH_BU_NUM_PF", 0);
        PushManager.getInstance().cancelNotification(-1000);
        BookUpdateChecker2.getInstance().checkBookUpdates();
    }

    /**
     * 添加推送提供的书籍
     * 已在书架则跳过，文件已存在则直接添加到书架，否则加到下载列表
     */
    public static void addBooksToShelf(Activity context, int autoFlag, ArrayList<BookResource> books) {
        // When Device.getDeviceType() returns 3, every download queued in this call uses the auto
        // flag, the same as passing autoFlag 1.
        int flags = (Device.getDeviceType() == 3) ? 1 : 0;
        for (BookResource book : books) {
            String fileName = book.getLocalPath();
            // Books are matched by local path, so an entry already on the shelf is neither
            // reinserted nor downloaded again.
            if (DBAdapter.getInstance().queryBook(fileName) != null) {
                continue;// 存在于书架
            }
            try {
                // Free-mode resources get a book record by id through CartoonBookUtil and skip the
                // download queue.
                if (CartoonBookUtil.isFreeMode(book.resourceType)) {
                    CartoonBookUtil.getOrCreateBook(String.valueOf(book.bookId), 1, 1);
                    continue;
                }
                // A file already on disk is inserted as a shelf row of type 9 in the current shelf
                // class, with read time now and download status 0.
                if (FILE.isExist(fileName)) {
                    BookItem bookItem = new BookItem();
                    bookItem.mFile = fileName;
                    bookItem.mName = FILE.getNameNoPostfix(fileName);
                    bookItem.mCoverPath = PATH.getCoverImageByName(fileName);
                    bookItem.mBookID = book.bookId;
                    bookItem.mDownStatus = 0;
                    bookItem.mReadTime = System.currentTimeMillis();
                    bookItem.mClass = ConfigMgr.getInstance().getGeneralConfig().mBookShlefCurrClass;
                    bookItem.mType = 9;
                    bookItem.mDownTotalSize = 0;
                    DBAdapter.getInstance().insertBook(bookItem);
                    continue;
                }
            } catch (Exception e) {
            }
            // These options are passed with the chapter task. The catalog fields come from the
            // "bookCatalog" object read in parseActionJson and default to null or 0 when it was
            // absent.
            HashMap<String, Object> opt = new HashMap<String, Object>();
            opt.put("getDRMAuth", false);
            opt.put("bookVersion", 0);
            opt.put("resourceName", book.resourceName);
            opt.put("resourceId", book.resourceId);
            opt.put("resourceType", book.resourceType);
            opt.put("resourceVersion", book.resourceVersion);
            // bookTitle is passed as the fourth argument. For payload types other than 3,
            // parseActionJson fills it from the JSON "url" field.
            BookDownloadManager.getInstance().addChapterTask(book.bookId, book.getLocalPath(), 0, book.bookTitle, (autoFlag == 1) || (flags != 0), opt);
        }
        // Message 3004 is posted once after the loop, even when every book was skipped or the list
        // was empty.
        Message message = new Message();
        message.what = 3004;
        APP.sendMessage(message);
    }
    /**
     * Follows the same steps as addBooksToShelf, but over BackupFileInfo fields filled by
     * parseBookList: fileSize holds the id, flags the catalog type, length the genreId, hash the
     * genreName, index the orderId and url the JSON url. Downloads here are always queued with the
     * auto flag true.
     */
    public static void addPushBooks(Activity context, ArrayList<BackupFileInfo> books) {
        for (BackupFileInfo book : books) {
            String fileName = book.getLocalPath();
            if (DBAdapter.getInstance().queryBook(fileName) != null) {
                continue;// 存在于书架
            }
            try {
                if (CartoonBookUtil.isFreeMode(book.flags)) {
                    CartoonBookUtil.getOrCreateBook(String.valueOf(book.fileSize), 1, 1);
                    continue;
                }
                if (FILE.isExist(fileName)) {
                    BookItem bookItem = new BookItem();
                    bookItem.mFile = fileName;
                    bookItem.mName = FILE.getNameNoPostfix(fileName);
                    bookItem.mCoverPath = PATH.getCoverImageByName(fileName);
                    bookItem.mBookID = book.fileSize;
                    bookItem.mDownStatus = 0;
                    bookItem.mReadTime = System.currentTimeMillis();
                    bookItem.mClass = ConfigMgr.getInstance().getGeneralConfig().mBookShlefCurrClass;
                    bookItem.mType = 9;
                    bookItem.mDownTotalSize = 0;
                    DBAdapter.getInstance().insertBook(bookItem);
                    continue;
                }
            } catch (Exception e) {
            }
            HashMap<String, Object> opt = new HashMap<String, Object>();
            opt.put("getDRMAuth", false);
            opt.put("bookVersion", 0);
            opt.put("resourceName", book.hash);
            opt.put("resourceId", book.length);
            opt.put("resourceType", book.flags);
            opt.put("resourceVersion", book.index);
            BookDownloadManager.getInstance().addChapterTask(book.fileSize, fileName, 0, book.url, true, opt);
        }
        Message message = new Message();
        message.what = 3004;
        APP.sendMessage(message);
    }

    public static void importBooksFromJson(String t) throws JSONException {
        // Data must be non-empty, because parseActionJson returns null for it. A null Activity is
        // passed on, which addBooksToShelf never reads.
        ActionPayload payload = parseActionJson(t);
        addBooksToShelf(null, payload.autoFlag, payload.books);
    }

    public static ActionPayload parseActionJson(String t) throws JSONException {
        // Returns null for empty input instead of throwing. Malformed JSON throws JSONException,
        // and non-numeric "type", "auto" or "id" values throw NumberFormatException.
        if (StringUtils.isNullString(t)) {
            return null;
        }
        ActionPayload result = new ActionPayload();
        JSONObject obj = new JSONObject(t);
        // Both fields are read as strings with the defaults "-1" and "0". An explicitly empty
        // string is then mapped to the same defaults by the isNullString checks.
        String s_type = obj.optString("type", "-1");
        String s_auto = obj.optString("auto", "0");
        int autoFlag = StringUtils.isNullString(s_auto) ? 0 : Integer.parseInt(s_auto);
        int type = StringUtils.isNullString(s_type) ? -1 : Integer.parseInt(s_type);
        JSONArray array = obj.optJSONArray("books");
        int arrayLen = array == null ? 0 : array.length();
        ArrayList<BookResource> books = new ArrayList<BookResource>();
        for (int i = 0; i < arrayLen; i++) {
            BookResource item = new BookResource();
            // Each array element is expected to be an object. A non-object element makes
            // optJSONObject return null, and the next line dereferences it.
            JSONObject json = array.optJSONObject(i);
            item.fileName = json.optString("name", "");
            String s=json.optString("id", "");
            // An empty or missing id becomes "0", so bookId defaults to 0 before any type-specific
            // handling.
            if(TextUtils.isEmpty(s)){
                s = "0";
            }
            item.bookId=Integer.valueOf(s);
            // Type 3 entries keep the JSON id and read only "chapterName". All other types read
            // url into bookTitle, fileName into fileUrl and updateinfo into format, and replace
            // bookId with the url's bid parameter.
            if (type == 3) {
                item.format = json.optString("chapterName", "");
            } else {
                item.bookTitle = json.optString("url", "");
                item.fileUrl = json.optString("fileName", "");
                item.format = json.optString("updateinfo", "");
                item.bookId=parseBidFromUrl(item.bookTitle);
                JSONObject catalog = json.optJSONObject("bookCatalog");
                if(catalog != null){
                    JSONObject data = catalog.optJSONObject("data");
                    item.resourceType = catalog.optInt("type");
                    if(data != null){
                        item.resourceName = data.optString("genreName");
                        item.resourceId   = data.optInt("genreId");
                        item.resourceVersion = data.optInt("orderId");
                    }
                }
                // The id from the url wins. The JSON "id" is used only when parseBidFromUrl
                // returned 0, for example for "x?bid=5", where "&bid=" is absent.
                if(item.bookId==0){
                    item.bookId=json.optInt("id", 0);
                }
            }
            books.add(item);
        }
        result.autoFlag = autoFlag;
        result.type = type;
        result.books = books;
        return result;
    }

    /**
     * 处理开屏页跳转动作
     */
    public static void handleWelcomeAction(Activity context, Bundle bundle) throws JSONException {
        String intentType = bundle.getString("action");
        String actionData = bundle.getString("data");
        // The cases use the ACTION_ constants. Unknown values fall through without a default, and
        // a missing "action" makes Integer.valueOf throw.
        switch (Integer.valueOf(intentType)) {
            case ACTION_LOCAL_BOOK:
                JSONObject json = new JSONObject(actionData);
                String url = json.optString("url", URL.BOOK_4B4_URL);
                PackageUtils.openUrl(context, url);
                break;
            case ACTION_OPEN_PAGE:
                json = new JSONObject(actionData);
                url = json.optString("url", URL.BOOK_4B4_URL);
                Online.openOnlineUrl(context, url, false, true);
                break;
            case ACTION_OPEN_CHANNEL:
                openLoginPage(context);
                break;
            case ACTION_BOOK_LIST:
                openNativeView(context);
                break;
            case ACTION_OPEN_SEARCH:
                openBookListChannel(context);
                break;
            case ACTION_OPEN_SIGN:
                openSignPage(context);
                break;
            case ACTION_PUSH_BOOKS:
                // parseBookList returns null for empty data and keeps only the entries whose
                // isValid() check passes, so an empty result adds nothing.
                ArrayList<BackupFileInfo> books = parseBookList(actionData);
                if (books != null && !books.isEmpty()) {
                    addPushBooks(context, books);
                }
                break;
            case ACTION_OPEN_STORE:
                openBookStore(context);
                break;
        }
    }
    /**
     * 从链接的"&bid="参数中解析书籍ID，失败返回0
     */
    public static int parseBidFromUrl(String url) {
        // Only "&bid=" is matched, so a bid that is the first query parameter is not found. For
        // example, "a?x=1&bid=42&c=3" gives the suffix "42&c=3", the end index 2 and the result
        // 42. A trailing "&bid=" leaves the end at 0 and the result 0, and a non-numeric value
        // throws inside the try, so 0 is returned.
        if (TextUtils.isEmpty(url))
            return 0;
        int bid = 0;
        try {
            int start = url.indexOf("&bid=");
            if (start != -1) {
                String suffix = url.substring(start + 5);
                int end = suffix.indexOf('&');
                if (end < 0) {
                    end = suffix.length();
                }
                if (end > 0) {
                    bid = Integer.parseInt(suffix.substring(0, end));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bid;
    }
    /**
     * The data must be a JSON array of objects. getString throws JSONException when any of "id",
     * "name", "url" or "fileName" is missing, and the id is parsed with parseInt. The catalog
     * fields are optional and default to 0 or an empty string.
     */
    public static ArrayList<BackupFileInfo> parseBookList(String data) throws JSONException {
        if (StringUtils.isNullString(data)) {
            return null;
        }
        JSONArray array = new JSONArray(data);
        ArrayList<BackupFileInfo> books = new ArrayList<BackupFileInfo>();
        int len = array.length();
        BackupFileInfo bi;
        JSONObject object, object2, object3;
        for (int i = 0; i < len; i++) {
            object = array.getJSONObject(i);
            if (object != null) {
                bi = new BackupFileInfo();
                bi.fileSize = Integer.parseInt(object.getString("id"));
                bi.name = object.getString("name");
                bi.url = object.getString("url");
                bi.fileName = object.getString("fileName");
                object2 = object.optJSONObject("bookCatalog");
                if(object2 != null){
                    bi.flags = object2.optInt("type");
                    object3 = object2.optJSONObject("data");
                    if(object3 != null){
                        bi.length = object3.optInt("genreId");
                        bi.hash = object3.optString("genreName");
                        bi.index = object3.optInt("orderId");
                    }
                }
                if (bi.isValid()) {
                    books.add(bi);
                }
            }
        }
        return books;
    }
    /**
     * The message depends on PluginGate.shouldEnablePdf given the plugin's install state. In the
     * second branch the "is_unstall_pdf" preference is also set to true. Button 1 with a checked
     * value opens the plugin screen with the PDF plugin's download path.
     */
    public static void showPdfInstallDialog() {
        String title = APP.getString(R.string.tanks_tip);
        String message;
        if (PluginGate.shouldEnablePdf(PluginManager.isInstall("pluginwebdiff_pdf", false))) {
            message = APP.getString(R.string.pdf_need_unstall);
        } else {
            message = APP.getString(R.string.tanks_tip_confirm_download_pdf);
            SPHelper.getInstance().setBoolean("is_unstall_pdf", true);
        }
        APP.showAlertDialog(title, message, R.array.alert_btn_d, new ListenerDialogEvent() {
            @Override
            public void onEvent(int which, Object value, Object tag, int id) {
                if (which == 1) {
                    boolean isCheck = (Boolean) value;
                    if (isCheck) {
                        ActivityLauncher.openPluginMain(APP.getCurrActivity(), new String[]{com.torbedor.iReader.fileDownload.FileDownloadConfig.getDownloadFilePath("pluginwebdiff_pdf")});
                    }
                }
            }
        }, null);
    }
    /**
     * Button 1 opens the office plugin screen only when the dialog value is true. The popin event
     * is logged with 1 or 0 in both cases.
     */
    public static void showOfficePluginDialog() {
        String title = APP.getString(R.string.tanks_tip);
        String message = APP.getString(R.string.tanks_tip_confirm_download_office);
        APP.showAlertDialog(title, message, R.array.alert_btn_d, new ListenerDialogEvent() {
            @Override
            public void onEvent(int what, Object value, Object tag, int id) {
                if (what == 1) {
                    boolean isCheck = (Boolean) value;
                    int degrade = isCheck ? 1 : 0;
                    if (degrade != 0) {
                        ActivityLauncher.openOfficePlugin(APP.getCurrActivity());
                    }
                    BEvent.event("officePlugin.popin", degrade);
                }
            }
        }, null);
    }
    /**
     * 返回拼接下一个参数前需要的分隔符（"?"、"&"或空）
     */
    public static StringBuffer appendQueryMark(String param) {
        StringBuffer buffer = new StringBuffer();
        param = param.trim();
        int len = param.length();
        int k = param.indexOf("?");
        if (k > -1) {
            if (len - 1 != k) {
                buffer.append("&");
            }
        } else {
            buffer.append("?");
        }
        return buffer;
    }
    public static void finishActivity(Activity activity) {
        activity.finish();
    }
    public static void openLoginPage(Activity context) {
    }
    public static void openReaderPage(Activity context) {
    }
    public static void openSignPage(Activity context) {
    }

    public static void startActivity(Activity context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // A null intent is ignored after the log line. Otherwise the activity is started from the
        // given context.
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
    public static void openBookListChannel(Activity context) {
        Intent intent = new Intent(context, ActivityBookListChannel.class);
        startActivity(context, intent);
        // overridePendingTransition must run right after startActivity for the slide animation to
        // apply to that launch.
        Util.overridePendingTransition(context, R.anim.push_left_in, R.anim.push_left_out);
    }
    public static void openPushTarget(String type, String id, String name){
        // An empty id ignores the push entirely, before any analytics event is sent. Unknown type
        // strings send only the first event and open nothing.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        BEvent.gaEvent("NativeStoreActivity", "nativestore", "nativestore_1_push", null);
        if ("bookdetail".equals(type)) {
            Bundle bundle = new Bundle();
            bundle.putString("mBookId", id);
            bundle.putString("TITLE_NAME", name);
            // The book store fragment 1 is shown only through the opener's callback, which runs
            // when the opener invokes it; the two events below are sent right away.
            BookDetailInReadManager.DEFAULT_OPENER.openBookWithType(name, -1, id, () -> {
                BookStoreFragmentManager.getInstance().showFragment(1, bundle);
                return Unit.INSTANCE;
            });
            BEvent.gaEvent("gcm_push", "open_bdetail", "id_" + id, null);
            BEvent.gaEvent("NativeStoreActivity", "bookdetail", "bookdetail_push_" + id, null);
        } else if ("list".equals(type)) {
            Bundle bundle = new Bundle();
            bundle.putString(MoreListFragment.SECTION_ID_KEY, id);
            bundle.putString("TITLE_NAME", name);
            BookStoreFragmentManager.getInstance().showFragment(7, bundle);
            BEvent.gaEvent("gcm_push", "open_list", "id_" + id, null);
        } else if ("channel".equals(type)) {
            Bundle bundle = new Bundle();
            bundle.putString("ID", id);
            bundle.putString("TITLE_NAME", name);
            BookStoreFragmentManager.getInstance().showFragment(6, bundle);
            BEvent.gaEvent("gcm_push", "open_channel", "id_" + id, null);
        } else if ("category".equals(type)) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY", id);
            bundle.putString("TITLE_NAME", name);
            BookStoreFragmentManager.getInstance().showFragment(3, bundle);
            BEvent.gaEvent("gcm_push", "open_category", "id_" + id, null);
        } else if("sign".equals(type)){
            // The sign and top-up screens start from APP.getCurrActivity() rather than a passed
            // activity, and do not use the name.
            ActivitySign.startWithTitle(APP.getCurrActivity(), "通知");
        } else if("topupcard".equals(type)) {
            ActivityTopUpCard.Companion.launch(APP.getCurrActivity(), null);
        }
    }
    /**
     * 打开外部链接
     */
    public static void openExternalUrl(Activity context, String bookUrl) {
        PackageUtils.openUrl(context, bookUrl);
    }
    /**
     * 按Intent中的链接分发跳转
     */
    public static void handleJumpIntent(Activity context, Intent intent) {
        // Every exception in this body is printed and swallowed, including NumberFormatException
        // from the push and welcome handlers.
        try {
            Uri uri = intent.getData();
            Bundle bundle = intent.getExtras();
            if (uri == null) {
                return;
            }
            String realUrl = uri.toString();
            // Splash ads are disabled only once the intent has a data URI; an intent without one
            // returns before this.
            SplashAdManager.setSplashAllowed(false);
            LOG.E("AdLogTemp", "onJump url: " + realUrl);
            if(realUrl.startsWith(("https://" + GoogleDeferredDeepLink.Companion.getAppLinkBase())) || realUrl.startsWith("http://" + GoogleDeferredDeepLink.Companion.getAppLinkBase())){
                handleAppLink(realUrl);
            }else if (!StringUtils.isNullString(realUrl) && !realUrl.startsWith("http://googledeeplink") && !realUrl.startsWith("https://googledeeplink")) {
                if (realUrl.startsWith("local://CheckUpdateOnline"))
                    checkUpdateOnline(context);
                else if (realUrl.startsWith("local://SoftUpdateCheck"))
                    checkSoftUpdate(context);
                else if (realUrl.startsWith("local://SoftDown")) {
                    openNativeStore(context, DownloadTaskFactory.parseTaskFromBundle(bundle));
                } else if (realUrl.startsWith("local://SoftPage")) {
                    String url = bundle.getString("URL");
                    if (StringUtils.isBlank(url)) {
                        // A blank "URL" extra falls back to URL.SIDE_APP_URL.
                        url = URL.SIDE_APP_URL;
                    }
                    openOnlineUrl(context, url);
                } else if (realUrl.toLowerCase().startsWith("http")) {
                    int navi = 0;
                    // NaviIndex defaults to 0 when the bundle or key is missing.
                    if (bundle != null && bundle.containsKey("NaviIndex")) {
                        navi = bundle.getInt("NaviIndex", 0);
                    }
                    openOnlineNavi(context, realUrl, navi);
                } else if (realUrl.toLowerCase().startsWith("three://push/getui")) {
                    handlePushAction(context , bundle);
                } else if (realUrl.toLowerCase().startsWith("splash://url")) {
                    handlePushAction(context , bundle);
                } else if (realUrl.startsWith("local://LBS")) {
                    int navi = 0;
                    // LBS acts only when NaviIndex is present, and reads its URL from the "Url"
                    // key, which is spelled differently from "URL" above.
                    if (bundle != null && bundle.containsKey("NaviIndex")) {
                        navi = bundle.getInt("NaviIndex", 0);
                        String lbsUrl = bundle.getString("Url");
                        openLbs(context, lbsUrl, navi);
                    }
                } else if (realUrl.toLowerCase().startsWith("androidzhangyueireader")) {
                    WeixinLinkHandler.handleWeixinIntent(intent);
                }else if (realUrl.toLowerCase().startsWith("local://download/notification")) {
                    openDownloads(context);
                }else if(realUrl.startsWith("splash://welcome")){
                    handleWelcomeAction(context, bundle);
                }else if(realUrl.startsWith("native://open_commend")){
                    String goUrl = bundle.getString("GO_URL");
                    // The GO_URL extra is routed with an empty first argument.
                    UrlRouter.routeUrl("",goUrl);
                }else {
                    openUriFile(context, uri);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void openLbs(Activity context, String lbsUrl, int navi) {
    }
    public static void openOnlineNavi(Activity context, String realUrl, int navi) {
        Online.openNaviUrl(context, realUrl, navi);
    }
    public static void openBook(Activity context, String path) {
        openLocalBook(context,path);
    }
    /**
     * 打开Uri指向的文件，content类型无法取得路径时先复制到本地
     */
    public static void openUriFile(Activity context, Uri uri) {
        // A URI with no path returns without opening anything.
        String url = uri.getPath();
        if (StringUtils.isNullString(url)) {
            return;
        }
        try {
            String sid = uri.getScheme();
            // Content URIs on Android R or later are always copied. Earlier versions first try the
            // _data column for a real file path. Other schemes keep uri.getPath() as the path.
            if (sid.startsWith("content")) {
                if (Util.isAndroidVersionAtLeastR()) {
                    importFileFromUri(context, uri);
                    return;
                }
                url = null;
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = APP.getAppContext().getContentResolver().query(uri, filePathColumn, null, null, null);
                try {
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        url = cursor.getString(columnIndex);
                    }
                } finally {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            // Any failure, such as a null scheme or a null cursor, clears the path, so the URI is
            // copied instead of opened directly.
            url = "";
        }
        if (StringUtils.isNullString(url)) {
            importFileFromUri(context, uri);
            return;
        }
        openLocalBook(context, url);
    }

    public static void openOnlineUrl(Activity context, String url) {
        // An empty URL is replaced with URL.SIDE_APP_URL, and true is passed as the third
        // argument.
        Online.startOnlineURL(context, StringUtils.isNullString(url) ? URL.SIDE_APP_URL : url, true);
    }

    /**
     * 交给插件更新器执行下载任务
     */
    public static void openNativeStore(Activity context, DownloadItem start) {
        PluginUpdater.startTaskDownload(context,start);
    }
}
