/*
 * Turns a book id, chapter and type from a deep link or an in-app entry into an opened reader, a
 * started download, or an error report. Entry methods build an OpenBookModel and pass it to
 * parseNativeUrl or parseNativeUrlInFragment. These open cartoons online, try a local file under
 * the books directory, and then ask the server for trial data through loadDeepLinkTrial;
 * loadBookDetail is a second entry that asks for book detail instead. Both server replies are
 * routed by fee unit to handleFullDownload or handleChapterDownload, which reopen a local copy
 * when possible and otherwise queue book or chapter downloads. Outcomes leave as analytics events,
 * EventOpenBookInfoError posts or Message codes sent through APP, and detailLoading is the only
 * instance field.
 */
package app.navigation;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.cartoon.ui.ActivityCartoon;
import com.torbedor.iReader.nativeBookStore.fee.bean.DownloadBookBean;
import com.torbedor.iReader.nativeBookStore.model.DeepLinkTrialBean;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.EventOpenBookInfoError;
import com.torbedor.read.kt.model.OpenBookModel;
import com.torbedor.read.kt.read.detail.model.BookDetailBodyInRead;
import com.torbedor.read.kt.statistic.model.EnterBookDetailPage;
import com.torbedor.read.kt.statistic.model.FromPageParam;
import com.torbedor.read.kt.statistic.model.tech.ReadModelFunKt;

import app.analytics2.SensorDataReporter;
import app.api.DownloadApiProvider;
import app.book2.CartoonBookUtil;
import app.bookdetail2.BookDetailApi;
import app.bookshelf.cover.InternalBookLoader;
import app.core.AppFacade;
import app.download.CartoonHeadManager;
import app.download3.TaskInfo;
import app.download4.ChapterDownloadManager;
import app.download4.ChapterTaskManager;
import app.download4.BookDownloadManager;
import app.eventbus.SetWrapper;
import app.kit.ActivityStack;
import app.permission.PermissionUtils;
import app.reader.ui.SettingKeys;
import app.statistic.FromPageHelper;
import app.statistic.PageEventTracker;
import app.statistic.TechEventTracker;
import app.util.StringUtils;
import app.vip.launcher.VipLauncher;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeepLinkBookOpener {
    /**
     * Book type codes compared with the bookType, fileType and type arguments and with server type
     * fields. TYPE_EBK3 gives a ".ebk3" file name and every other value gives ".epub", so name
     * "Foo" with type 1 becomes PATH.getBooksDir() + "Foo.epub".
     */
    public static final int TYPE_CARTOON = 2;
    public static final int TYPE_EPUB = 1;
    public static final int TYPE_EBK3 = 0;

    public static final int NO_VALUE = -1;
    /**
     * Fee unit codes from the server. loadBookDetail and loadDeepLinkTrial send FEE_UNIT_CHAPTER
     * (10) to handleFullDownload and FEE_UNIT_FULL_BOOK (20) to handleChapterDownload. A book
     * whose fee unit is neither value gets no open and no download from those replies.
     */
    public static final int FEE_UNIT_FULL_BOOK = 20;
    public static final int FEE_UNIT_CHAPTER = 10;

    /**
     * The static field is initialised when InstanceHolder is first loaded, so the JVM's
     * class-initialisation locking builds the shared instance once without explicit
     * synchronisation.
     */
    public static class InstanceHolder {
        public static DeepLinkBookOpener instance = new DeepLinkBookOpener();
    }

    public DeepLinkBookOpener() {

    }

    /**
     * Returns the holder's shared instance; the public constructor still allows separate
     * instances, each with its own detailLoading flag.
     */
    public static DeepLinkBookOpener getInstance() {
        return DeepLinkBookOpener.InstanceHolder.instance;
    }

    /** A book-detail request of loadBookDetail is running (its progress shows). */
    public volatile boolean detailLoading;

    /** True while a book is being opened from here: a back press then only waits for it. */
    public boolean handleBackPress() {
        // loadBookDetail sets this volatile flag before it enqueues its request, and both
        // callbacks clear it, so the result turns false as soon as either callback has run.
        return detailLoading;
    }

    /**
     * The value comes entirely from VipLauncher.takeHandled(); no field of this class takes part.
     */
    public boolean openBookFromFragmentCheck() {
        return VipLauncher.takeHandled();
    }

    public void openBookFromActivity(Activity activity, int index, String bookId, String bookFullName, int bookType, String prePageInfo, int requestCode) {
        // Delegates with no pre-generated extra (null).
        openBookWithExtra(activity, index, bookId, bookFullName, bookType, prePageInfo, requestCode, null);
    }

    public void openBookWithExtra(Activity activity, int index, String bookId, String bookFullName, int bookType, String prePageInfo, int requestCode, String alreadyGenerateExtra) {
        // Delegates with an empty deep-link URL, so calls through here never carry a link to the
        // VIP page.
        openBookInBrowser(activity, index, bookId, bookFullName, bookType, prePageInfo, "", requestCode, alreadyGenerateExtra);
    }

    public void openBookInBrowser(Activity activity, int index, String bookId, String bookFullName, int bookType, String prePageInfo, String deepLinkUrl, int requestCode, String alreadyGenerateExtra) {
        // The source tag is set before launchVipPage so that the launch carries it:
        // "&from=reading" for the TXT reader activity or a subclass, "&from=bookdetail" for any
        // other activity, including null.
        if (activity instanceof Activity_BookBrowser_TXT) {
            VipLauncher.setSourceTag("&from=reading");
        } else {
            VipLauncher.setSourceTag("&from=bookdetail");
        }

        VipLauncher.launchVipPage(activity, bookId, bookType, index, bookFullName, prePageInfo, deepLinkUrl, requestCode, "", alreadyGenerateExtra);
    }

    public void openBook(String bookId, String fullName, int fileType, FromPageParam fromPageParam) {
        // Opens from the start: for text books, chapId 0 later becomes chapter 1 with the start
        // flag set, through Math.max(1, chapId) and chapId <= 1 in the open paths.
        openBookIfAllowed(bookId, fullName, fileType, 0, null, fromPageParam);
    }

    public void openBookByType(String bookId, String fullName, int fileType, int chapId, FromPageParam fromPageParam) {
        openBookIfAllowed(bookId, fullName, fileType, chapId, null, fromPageParam);
    }

    public void openBookIfAllowed(String bookId, String fullName, int fileType, int chapId, String prePageInfo, FromPageParam fromPageParam) {
        // When ensureLegacyStoragePermission returns true the call ends here and nothing is opened
        // or requested; otherwise the book opens with isOpenBook true and an empty deep-link URL.
        if (PermissionUtils.ensureLegacyStoragePermission(APP.getCurrActivity())) {
            return;
        }
        buildAndParseOpenBook(bookId, chapId, fileType, true, fullName, prePageInfo, "", fromPageParam);
    }

    public void buildAndParseOpenBook(String bookId, int chapId, int fileType, boolean isOpenBook, @Nullable String fullName, @Nullable String prePageInfo, @Nullable String deepLinkUrl, FromPageParam fromPageParam) {
        // Copies every argument into a fresh OpenBookModel; the from-page fields stay unset when
        // fromPageParam is null, and requestCode and the deep-link source are not set here.
        OpenBookModel openBookModel = new OpenBookModel(bookId);
        openBookModel.setChapId(chapId);
        openBookModel.setBookType(fileType);
        openBookModel.setOpenBook(isOpenBook);
        openBookModel.setFullName(fullName);
        openBookModel.setPrePageInfo(prePageInfo);
        openBookModel.setDeepLinkUrl(deepLinkUrl);
        if (fromPageParam != null) {
            openBookModel.setFromPage(fromPageParam.getFromPage());
            openBookModel.setFromPageType(fromPageParam.getFromPageType());
            openBookModel.setFromPageKey(fromPageParam.getFromPageKey());
        }
        // Detail is skipped only for a chapter past the first: chapId 0 or 1 gives false, chapId 5
        // gives true.
        openBookModel.setSkipDetail(chapId > 1);
        parseNativeUrl(openBookModel);
    }

    public void parseNativeUrl(OpenBookModel openBookModel) {
        // Cartoons open online at once. Text books try a local file under the books directory, and
        // anything not opened locally falls through to loadDeepLinkTrial, with isOpened telling
        // that path whether the reader was already started.
        String bookId = openBookModel.getBookId();
        int chapId = openBookModel.getChapId();
        int bookType = openBookModel.getBookType();
        boolean isOpenBook = openBookModel.isOpenBook();
        String prePageInfo = openBookModel.getPrePageInfo();
        String fullName = openBookModel.getFullName();
        String deepLinkUrl = openBookModel.getDeepLinkUrl();
        String deepLinkSource = openBookModel.getDeepLinkSource();
        int requestCode = openBookModel.getRequestCode();

        // 埋点上报begin
        {
            // Telemetry only: the map records the model before any branch, and a null name, URL or
            // source is put into the HashMap as-is.
            HashMap<String, String> params = new HashMap<>();
            params.put("chapId", String.valueOf(chapId));
            params.put("bookType", String.valueOf(bookType));
            params.put("isOpenBook", String.valueOf(isOpenBook));
            params.put("prePageInfo", prePageInfo);
            params.put("fullName", fullName);
            params.put("deepLinkUrl", deepLinkUrl);
            params.put("deepLinkSource", deepLinkSource);
            params.put("requestCode", String.valueOf(requestCode));

            TechEventTracker.info("app", "GA4F_parseNativeUrl_branch2_trialRead", params);
        }
        // 埋点上报end

        if (bookType == TYPE_CARTOON) {
            // Cartoon deep links count as a success as soon as this branch is taken, before the
            // online open runs.
            trackDeepLinkSuccess(prePageInfo, deepLinkUrl, bookId, fullName, deepLinkSource);
            TechEventTracker.info("app", "GA4F_parseNativeUrl_branch2_openCartoon", null);
            // This path always passes requestCode 0 and no fragment; parseNativeUrlInFragment
            // passes the model's code and its fragment instead.
            openBookOnline(bookId, chapId, 0, prePageInfo, null, new FromPageParam(openBookModel.getFromPage(), openBookModel.getFromPageType(), openBookModel.getFromPageKey()));
            return;
        }

        // Becomes true only when the local open failed but the detail-backed open was still
        // started; the trial handlers then skip sending a second open message.
        boolean isOpened = false;
        // With no usable name bookFile stays null and the code goes straight to the trial request.
        // Example: fullName "Tale" with type 0 gives booksDir + "Tale.ebk3".
        String bookFile = StringUtils.isNotNullLiteral(fullName) ? PATH.getBooksDir() + fullName + ((bookType == TYPE_EBK3) ? ".ebk3" : ".epub") : null;
        // A name such as "../x" that resolves outside the books directory fails isInBooksDir, and
        // the local attempt is skipped as if no name were given.
        if (bookFile != null && isInBooksDir(bookFile)) {

            // True when the file, or the path stored in the database for this book id, exists;
            // when isOpenBook is true the open message has already been sent by then.
            boolean loaded = openBookFromLocalFile(bookFile, bookId, chapId, isOpenBook, openBookModel.getRequestCode(),
                    openBookModel.getFromPage(), openBookModel.getFromPageType(), openBookModel.getFromPageKey(),
                    openBookModel.isSkipDetail(), null, openBookModel.is_deep_link(), openBookModel.getDeep_link());
            if (loaded) {
                TechEventTracker.info("app", "GA4F_parseNativeUrl_branch2_tryLogDeepLink", null);
                // 只统计成功打开
                trackDeepLinkSuccess(prePageInfo, deepLinkUrl, bookId, fullName, deepLinkSource);
                return;
            }
            // Reached when no local copy was found: the detail-backed opener still starts at
            // chapter Math.max(1, chapId), with the start flag true for chapId 0 or 1.
            if (isOpenBook) {
                // open book
                isOpened = true;
                ChapterTaskManager.openBookWithDetail(bookFile, Math.max(1, chapId), chapId <= 1,
                        openBookModel.getRequestCode(), openBookModel.getFromPage(), openBookModel.getFromPageType(),
                        openBookModel.getFromPageKey(), openBookModel.isSkipDetail(), bookId, null);

            }
        }

        // not exist
        TechEventTracker.info("app", "GA4F_parseNativeUrl_branch2_deepLinkTrial", null);
        // Reached unless a local open succeeded or the book is a cartoon, so a missing file always
        // leads to a network trial request.
        loadDeepLinkTrial(openBookModel, isOpened);

    }

    /**
     * Makes the same choices as parseNativeUrl, but a reader launched here starts from the
     * fragment so that a non-zero requestCode reports back to it; a null fragment falls back to
     * parseNativeUrl.
     */
    public void parseNativeUrlInFragment(OpenBookModel openBookModel, Fragment fragment) {
        if (fragment == null) {
            parseNativeUrl(openBookModel);
            return;
        }
        String bookId = openBookModel.getBookId();
        int chapId = openBookModel.getChapId();
        int bookType = openBookModel.getBookType();
        String prePageInfo = openBookModel.getPrePageInfo();
        String fullName = openBookModel.getFullName();
        String deepLinkUrl = openBookModel.getDeepLinkUrl();
        String deepLinkSource = openBookModel.getDeepLinkSource();
        int requestCode = openBookModel.getRequestCode();

        boolean isOpened = false;
        if (bookType == TYPE_CARTOON) {
            trackDeepLinkSuccess(prePageInfo, deepLinkUrl, bookId, fullName, deepLinkSource);
            // Cartoons get the model's requestCode and the fragment here.
            openBookOnline(bookId, chapId, requestCode, prePageInfo, fragment, new FromPageParam(openBookModel.getFromPage(), openBookModel.getFromPageType(), openBookModel.getFromPageKey()));
            return;
        }

        String bookFile = StringUtils.isNotNullLiteral(fullName) ? PATH.getBooksDir() + fullName + ((bookType == TYPE_EBK3) ? ".ebk3" : ".epub") : null;
        // This branch launches the reader as soon as the path resolves inside the books directory,
        // without testing that the file exists, and the trial request still runs afterwards with
        // isOpened true.
        if (bookFile != null && isInBooksDir(bookFile)) {
            // Static flag on the reader class, set before the intent is sent so the reader sees it
            // when it starts.
            Activity_BookBrowser_TXT.sOpenFromWeb = true;
            Intent intent = new Intent(APP.getAppContext(), Activity_BookBrowser_TXT.class);
            intent.putExtra("FilePath", bookFile);
            intent.putExtra("ChapIndex", chapId);
            intent.putExtra("OnlineRead", true);
            intent.putExtra("FromWeb", true);
            FromPageHelper.INSTANCE.putFromPageExtras(intent, openBookModel.getFromPage(), openBookModel.getFromPageType(), openBookModel.getFromPageKey());
            // requestCode 0 means no result is wanted and startActivity is used; any other value
            // goes through startActivityForResult with that code.
            if (requestCode == 0) {
                startActivityFromFragment(fragment, intent);
            } else {
                startActivityForResultFromFragment(fragment, intent, requestCode);
            }
            isOpened = true;
        }
        // Runs for every text book, launched or not, so trial data and downloads follow a reader
        // that is already open.
        loadDeepLinkTrial(openBookModel, isOpened);
    }

    /**
     * Reports whether a local copy exists and, when isOpenBook is true, opens it; the remaining
     * arguments go straight to ChapterTaskManager.sendOpenBookMessage.
     */
    public boolean openBookFromLocalFile(String bookFile, String bookId, int chapId, boolean isOpenBook,
                                         int requestCode, String fromPage, String fromPageType, String fromPageKey,
                                         boolean isSkipDetail, BookDetailBodyInRead bookDetailBodyInRead, String is_deep_link, String deepLink) {
        // A book file that sits beside an open-fail marker is deleted together with its cache, so
        // the checks below treat it as missing and the caller downloads again. The deletion is
        // skipped when Device.getDeviceType() returns -1.
        if (FILE.isExist(bookFile)) {
            // check fail or bug
            if (FILE.isExist(PATH.getOpenFailFile(bookFile))) {
                if (Device.getDeviceType() != -1) {
                    FILE.delete(PATH.getBookCacheFile(bookFile));
                    FILE.delete(bookFile);
                }
            }
        }

        String filePath;
        try {
            // The database record wins: its stored mFile path is used even when it differs from
            // bookFile, and bookFile is kept only when no record exists.
            BookItem bookItem = DBAdapter.getInstance().queryBookID(Util.parseInt(bookId));
            if (bookItem != null) {
                filePath = bookItem.mFile;
            } else {
                filePath = bookFile;
            }
        } catch (NumberFormatException e) {
            return false;
        }
        LOG.E("bookdetail", " openBookFromLocal filePathName " + filePath + " " + isOpenBook + " isExist " + FILE.isExist(filePath));

        // Success means the chosen path exists, whatever isOpenBook is: true is returned with or
        // without an open message.
        if (FILE.isExist(filePath)) {
            APP.hideProgressDialog();
            if (isOpenBook) {
                APP.setBookOpenState(filePath, 3);
                // Chapter ids below 1 are raised to 1 and flagged as the book start: chapId 0
                // sends chapter 1 with true, chapId 3 sends chapter 3 with false.
                ChapterTaskManager.sendOpenBookMessage(filePath, Math.max(1, chapId), chapId <= 1,
                        requestCode, fromPage, fromPageType, fromPageKey, isSkipDetail, bookId, bookDetailBodyInRead, is_deep_link, deepLink);
            }
            return true;
        }

        return false;
    }

    /**
     * open online
     */
    private void openBookOnline(String bookId, int chapId, int requestCode, String prePage, Fragment fragment, FromPageParam fromPageParam) {
        // Stays 0 if parsing throws, so an id that cannot be parsed is looked up and opened as
        // book 0.
        int cbid = 0;
        try {
            cbid = Util.parseInt(bookId);
        } catch (Exception e) {

        }
        // Three cases in order: a known book reopens at its saved position, a cached chapter file
        // opens that chapter, and otherwise the cartoon opens online after the cached flag is set.
        // Only the last case passes requestCode; the first two always pass 0.
        BookItem bookItem = DBAdapter.getInstance().queryBookID(cbid);
        if (bookItem != null) {
            // The first two values parsed from the stored read position take the place of chapId
            // and the fixed 1 used by the other two calls.
            int[] pos = CartoonBookUtil.parseOpenPosition(bookItem.mReadPosition);
            CartoonBookUtil.openCartoonFull(cbid, pos[0], pos[1], 0, prePage, fragment, fromPageParam);
            return;
        }
        String path = PATH.getEpubPath(String.valueOf(cbid), String.valueOf(chapId));
        if (FILE.isExist(path)) {
            CartoonBookUtil.openCartoonFull(cbid, chapId, 1, 0, prePage, fragment, fromPageParam);
            return;
        }
        CartoonHelper.setCachedFlag2(true);
        CartoonBookUtil.openCartoonFull(cbid, chapId, 1, requestCode, prePage, fragment, fromPageParam);
    }

    private void emptyOpenBookHook(String bookId, int chapId, int requestCode, String prePage, Fragment fragment) {
    }

    /**
     * 加载书籍详情
     *
     * @param isOpenBook 本地没有文件 是否打开当前下载的书籍
     */

    public void loadBookDetail(OpenBookModel openBookModel, boolean isOpenBook) {
        LOG.E("bookdetail", " loadBookDetailAndTrail " + isOpenBook + " " + openBookModel.toString());
        // Progress is shown and detailLoading is set before the request is enqueued, and each
        // callback hides the progress and clears the flag, so the flag covers the time the request
        // is in flight.
        APP.showLoadingProgress();
        detailLoading = true;
        String bookId = openBookModel.getBookId();
        int chapId = openBookModel.getChapId();
        String prePageInfo = openBookModel.getPrePageInfo();
        String fullName = openBookModel.getFullName();
        String deepLinkUrl = openBookModel.getDeepLinkUrl();
        String deepLinkSource = openBookModel.getDeepLinkSource();

        // The request runs asynchronously; this method returns at once and all further work
        // happens in the callback.
        Call<Result<BookDetailBodyInRead>> bookDetail = new BookDetailApi().fetchBookDetail(bookId);
        ReadModelFunKt.traceReadEvent("request_book_detail_start", bookId, null);
        bookDetail.enqueue(new Callback<Result<BookDetailBodyInRead>>() {
            @Override
            public void onResponse(@NonNull Call<Result<BookDetailBodyInRead>> call, @NonNull Response<Result<BookDetailBodyInRead>> response) {
                APP.hideProgressDialog();
                detailLoading = false;
                LOG.E("bookdetail", " loadBookDetailAndTrail onResponse ");
                Result<BookDetailBodyInRead> body = response.body();
                // A reply counts only when the body exists, isOk() holds and both the body and its
                // book_detail are non-null. Anything else goes to the error branch, including
                // error responses, for which Retrofit's body() returns null.
                if (body != null && body.isOk() && body.body != null && body.body.getBook_detail() != null) {
                    ReadModelFunKt.traceReadEvent("request_book_detail_ok", bookId, null);
                    BookDetailBodyInRead bookDetailBodyInRead = body.body;
                    if (bookDetailBodyInRead.getBook_detail().getFee_unit() == FEE_UNIT_FULL_BOOK) {
                        // 写到缓存文件里面 在流量计费前拿来用来弹框
                        bookDetailBodyInRead.saveHeaderToFile();
                    }

                    // The read language is set from the detail before either download handler
                    // runs.
                    APP.setReadLanguage(bookDetailBodyInRead.getBook_detail().getLang());

                    // Both handlers receive the detail body and a null trial bean, so they read
                    // the id, name, type and download info from the detail.
                    if (bookDetailBodyInRead.getBook_detail().getFee_unit() == FEE_UNIT_CHAPTER) {
                        handleFullDownload(null, isOpenBook, openBookModel, bookDetailBodyInRead);
                    } else if (bookDetailBodyInRead.getBook_detail().getFee_unit() == FEE_UNIT_FULL_BOOK) {
                        handleChapterDownload(null, isOpenBook, openBookModel, bookDetailBodyInRead);
                    }
                    TechEventTracker.info("app", "GA4F_parseNativeUrl_branch2_loadBookDetailAndTrail_onResponse_1", null);
                } else {
                    // Records the body code, or "-1" when the body is null, with the body's
                    // message when one is present.
                    ReadModelFunKt.traceReadFailEvent("request_book_detail_fail", bookId, null, "200", body == null ? "-1" : body.code + "", body != null ? body.msg : "");
                    if (body != null && body.code == 100011) {
                        // 版权受限
                        APP.showToast(R.string.copyright_limit);
                    } else {
                        APP.showRequestFailedToast();
                    }
                    // An empty book id is replaced by "0" in the posted error event; a non-empty
                    // id is posted unchanged.
                    if (TextUtils.isEmpty(bookId)) {
                        SetWrapper.post(new EventOpenBookInfoError("0", chapId));
                    } else {
                        SetWrapper.post(new EventOpenBookInfoError(bookId, chapId));
                    }
                    // The error code is "resp_" plus the body code, for example "resp_500" for
                    // code 500, or "resp_null" when there is no body.
                    trackDeepLinkError(prePageInfo, deepLinkUrl, body != null ? "resp_" + body.code : "resp_null", bookId, fullName, deepLinkSource);
                    TechEventTracker.info("app", "GA4F_parseNativeUrl_branch2_loadBookDetailAndTrail_onResponse_2", null);
                }
            }

            @Override
            public void onFailure(@NonNull Call<Result<BookDetailBodyInRead>> call, @NonNull Throwable t) {
                LOG.E("bookdetail", " loadBookDetailAndTrail onFailure ");
                // On a network failure the full stack trace of t is recorded, and the error event
                // is posted with bookId unchanged, even when it is empty.
                ReadModelFunKt.traceReadFailEvent("request_book_detail_fail", bookId, null, "0", "0", Log.getStackTraceString(t));
                APP.hideProgressDialog();
                detailLoading = false;
                APP.showRequestFailedToast();
                SetWrapper.post(new EventOpenBookInfoError(bookId, chapId));
                trackDeepLinkError(prePageInfo, deepLinkUrl, "net_error", bookId, fullName, deepLinkSource);
                TechEventTracker.info("app", "GA4F_parseNativeUrl_branch2_loadBookDetailAndTrail_onFailure", null);
            }
        });

    }

    public boolean openBookFromLocal(OpenBookModel openBookModel) {
        // Does the same cleanup, database lookup and open as openBookFromLocalFile, but starts
        // from the model's own file path, takes every open field from the model with no detail
        // body, and sends telemetry at each step. A null model returns false.
        if (openBookModel == null) {
            TechEventTracker.info("app", "GA4F_parseNativeUrl_branch2_openBookFromLocal_null", null);
            return false;
        }

        String bookFile = openBookModel.getFilePathName();
        String bookId = openBookModel.getBookId();
        final boolean isOpenBook = openBookModel.isOpenBook();
        int chapId = openBookModel.getChapId();

        if (FILE.isExist(bookFile)) {
            // The event name includes the full file path.
            TechEventTracker.info("app", "GA4F_parseNativeUrl_branch2_openBookFromLocal_FILE_isExist_" + bookFile, null);
            // check fail or bug
            if (FILE.isExist(PATH.getOpenFailFile(bookFile))) {
                if (Device.getDeviceType() != -1) {
                    TechEventTracker.info("app", "GA4F_parseNativeUrl_branch2_openBookFromLocal_FILE_delete", null);
                    FILE.delete(PATH.getBookCacheFile(bookFile));
                    FILE.delete(bookFile);
                }
            }
        }

        try {
            // The database path replaces the model's path only when a record exists for the parsed
            // id.
            BookItem bookItem = DBAdapter.getInstance().queryBookID(Util.parseInt(bookId));
            if (bookItem != null) {
                TechEventTracker.info("app", "GA4F_parseNativeUrl_branch2_openBookFromLocal_queryBookID", null);
                bookFile = bookItem.mFile;
            }
        } catch (NumberFormatException e) {
            // The exception message is appended to the event name, and false is returned without
            // any file check.
            TechEventTracker.info("app", "GA4F_parseNativeUrl_branch2_openBookFromLocal_NumberFormatException" + e.getMessage(), null);
            return false;
        }

        // True whenever the resolved path exists; isOpenBook only decides whether the open message
        // is sent.
        if (FILE.isExist(bookFile)) {
            APP.hideProgressDialog();
            if (isOpenBook) {
                TechEventTracker.info("app", "GA4F_parseNativeUrl_branch2_openBookFromLocal_isOpenBook", null);
                APP.setBookOpenState(bookFile, 3);
                ChapterTaskManager.sendOpenBookMessage(bookFile, Math.max(1, chapId), chapId <= 1,
                        openBookModel.getRequestCode(), openBookModel.getFromPage(), openBookModel.getFromPageType(),
                        openBookModel.getFromPageKey(), openBookModel.isSkipDetail(), bookId, null, openBookModel.is_deep_link(),
                        openBookModel.getDeep_link());
            } else {
                TechEventTracker.info("app", "GA4F_parseNativeUrl_branch2_openBookFromLocal_isOpenBook_false", null);
            }
            return true;
        }
        return false;

    }

    private void trackDeepLinkSuccess(String prePageInfo, String deepLinkUrl, String bookId, String fullName, String deepLinkSource) {
        // Sends nothing unless Util.isFromDeepLink(prePageInfo) is true; then it sends the BEvent
        // deep-link event and a deeplink_open event marked as a successful trial read with error
        // code "0".
        if (Util.isFromDeepLink(prePageInfo)) {
            BEvent.firebaseDeeplink("openend", "", deepLinkUrl);
            SensorDataReporter.INSTANCE.trackEventPairs(
                    "deeplink_open", "type", "trialread",
                    "source", deepLinkSource, "book_id", bookId,
                    "book_name", fullName, "is_success_open", true, "error_code", "0");
        }
    }

    private void trackDeepLinkError(String prePageInfo, String deepLinkUrl, String errorCode, String bookId, String fullName, String deepLinkSource) {
        // The deep-link events go out only for deep-link arrivals, but the book-detail page event
        // is sent on every call, with entrancePage "1" for deep links, "2" otherwise, and
        // errorCode as its error message.
        String entrancePage;
        if (Util.isFromDeepLink(prePageInfo)) {
            BEvent.firebaseDeeplink("openerror", errorCode, deepLinkUrl);
            SensorDataReporter.INSTANCE.trackEventPairs(
                    "deeplink_open", "type", "trialread",
                    "source", deepLinkSource, "book_id", bookId,
                    "book_name", fullName, "is_success_open", false, "error_code", errorCode);
            entrancePage = "1";

        } else {
            entrancePage = "2";
        }
        // bookId fills both id slots, the name passes through StringUtils.stripBrackets, and the
        // time slot is ActivityStack.getPreciseTime() turned into a string.
        EnterBookDetailPage enterBookDetailPage = EnterBookDetailPage.Companion.getEnterBookDetailPage(bookId, bookId, StringUtils.stripBrackets(fullName),
                "", "", "", "", "", "",
                "", "" + ActivityStack.INSTANCE.getPreciseTime(), entrancePage, deepLinkUrl);
        enterBookDetailPage.setError_msg(errorCode);
        PageEventTracker.handleEvent(enterBookDetailPage);

    }

    /**
     * 判断是否触发任务
     *
     * @param bookFileName 触发的书籍名称
     * @return true 触发了任务
     */
    public boolean toggleDownload(String bookFileName, int bookType) {
        // Returns true only when a task was paused or started; it returns false when the path
        // leaves the books directory, when no task exists, or when the task status is 4.
        String dstPath = PATH.getBooksDir() + bookFileName + ((bookType == TYPE_EBK3) ? ".ebk3" : ".epub");
        if (!isInBooksDir(dstPath)) {
            return false;
        }
        TaskInfo info = BookDownloadManager.getInstance().findTaskInfo(dstPath);
        if (info == null) {
            return false;
        }
        if (info.status == 4) {
            // already finished
            return false;
        }
        // Message.obtain takes a pooled message; its what code tells listeners which toggle
        // happened: 226 after a pause, 225 after a start.
        Message msg = Message.obtain();
        // Status 1 pauses the task; every other status except 4 starts it.
        if (info.status == 1) {
            // pause
            BookDownloadManager.getInstance().pauseTask(dstPath);
            APP.showToast(R.string.book_detail_download_pause);
            msg.what = 226;
            APP.sendMessage(msg);
        } else {
            // start
            BookDownloadManager.getInstance().startTask(dstPath);
            APP.showToast(R.string.book_detail_download_start);
            msg.what = 225;
            APP.sendMessage(msg);
        }
        return true;
    }

    /**
     * 根据书籍Id新增或者下载书籍
     */
    public boolean downloadOrOpenBookById(String bookId) {
        // Uses an empty name, type 0 (TYPE_EBK3), chapter 0 and an empty pre-page string; the
        // wrappers below add showMessage true and category 0.
        return downloadOrOpenBookWithSource(bookId, "", 0, 0, "");
    }

    /**
     * 根据书籍Id新增或者下载书籍
     */

    public boolean downloadOrOpenBookWithSource(String bookId, String bookFullName, int bookType, int index, String prePageInfo) {
        // Adds showMessage = true.
        return downloadOrOpenBookWithFlags(bookId, bookFullName, bookType, index, true, prePageInfo);
    }

    /**
     * 根据书籍Id新增或者下载书籍
     */
    public boolean downloadOrOpenBookWithFlags(String bookId, String bookFullName, int bookType, int index, boolean showMessage, String prePageInfo) {
        // Adds bookFromCategory = 0.
        return downloadOrOpenBook(bookId, bookFullName, bookType, index, showMessage, 0, prePageInfo);
    }

    /**
     * 根据书籍Id新增或者下载书籍
     *
     * @param bookId           书籍ID
     * @param bookFullName     书籍
     * @param type             书籍类型
     * @param index            章节
     * @param showMessage      是否展示提示信息
     * @param bookFromCategory 来源分类
     * @return true 已经添加 false未添加
     */
    public boolean downloadOrOpenBook(String bookId, String bookFullName, int type, int index, boolean showMessage, int bookFromCategory, String prePageInfo) {
        // When ensureLegacyStoragePermission returns true, false is returned and nothing else
        // happens. Otherwise true means the book was found or created on this call; false also
        // means a server request was started, and that request reports later with message 222
        // after it adds a task, or 223 on its failure branches.
        if (PermissionUtils.ensureLegacyStoragePermission(APP.getCurrActivity())) {
            return false;
        }
        // Cartoons always report 222 and return true: an existing record or a cached chapter file
        // needs nothing more, and otherwise the book is created first.
        if (type == TYPE_CARTOON) {
            final int cbid = Util.parseInt(bookId);
            BookItem bookItem = DBAdapter.getInstance().queryBookID(cbid);

            if (bookItem != null) {
                sendResultMessage(bookId, 222);
                return true;
            } else {
                String path = PATH.getEpubPath(String.valueOf(cbid), String.valueOf(index));
                if (FILE.isExist(path)) {
                    sendResultMessage(bookId, 222);
                    return true;
                }
                // 2：创建书籍
                CartoonBookUtil.createBookFull("" + cbid, index, 1, bookFullName, "", false, bookFromCategory);
                sendResultMessage(bookId, 222);
                return true;
            }
        }

        String bookFile = StringUtils.isNotNullLiteral(bookFullName) ? PATH.getBooksDir() + bookFullName + ((type == TYPE_EBK3) ? ".ebk3" : ".epub") : null;
        // Text books with a usable local name are checked on disk first; a copy that is found
        // returns true with message 222 and no network call.
        if (bookFile != null && isInBooksDir(bookFile)) {
            if (FILE.isExist(bookFile)) {
                // check fail or bug
                if (FILE.isExist(PATH.getOpenFailFile(bookFile))) {
                    if (Device.getDeviceType() != -1) {
                        FILE.delete(PATH.getBookCacheFile(bookFile));
                        FILE.delete(bookFile);
                    }
                }
            }
            BookItem bookItem = DBAdapter.getInstance().queryBookID(Util.parseInt(bookId));
            if (bookItem != null) {
                // A record whose mAddToShelf is 1 is set to 0 and written back before its stored
                // mFile path is used.
                if (bookItem.mAddToShelf == 1) {
                    bookItem.mAddToShelf = 0;
                    DBAdapter.getInstance().updateBookAddShelf(bookItem);
                }
                bookFile = bookItem.mFile;
            }
            if (FILE.isExist(bookFile)) {
                sendResultMessage(bookId, 222);
                return true;
            }
        }
        // Reached when no local copy was found or no usable name was given; the method returns
        // false at once and the callback sends the outcome.
        DownloadApiProvider downloadApiProvider = new DownloadApiProvider();

        Call<Result<DeepLinkTrialBean>> call = downloadApiProvider.requestDeepLinkTrial(bookId, String.valueOf(index));
        call.enqueue(new Callback<Result<DeepLinkTrialBean>>() {
            @Override
            public void onResponse(@NonNull Call<Result<DeepLinkTrialBean>> call, @NonNull Response<Result<DeepLinkTrialBean>> response) {
                final Result<DeepLinkTrialBean> result = response.body();
                if (result != null) {
                    if (result.code == 100011) {
                        // 版权受限
                        APP.showToast(R.string.copyright_limit);
                        sendResultMessage(bookId, 223);
                        return;
                    }
                    DeepLinkTrialBean deepLinkBean = result.body;
                    if (deepLinkBean != null && deepLinkBean.mBookInfo != null && deepLinkBean.mDownLoadInfo != null) {
                        // 临时文件地址
                        String temporaryPath = PATH.getBooksDir() + deepLinkBean.mBookInfo.mFullName + ((deepLinkBean.mBookInfo.mType == TYPE_EBK3) ? ".ebk3" : ".epub");
                        if (!isInBooksDir(temporaryPath)) {
                            sendResultMessage(bookId, 223);
                            return;
                        }
                        // The branch follows the caller's type argument, while the server's mType
                        // only picks the extension; for a type other than 0 or 1 no task is added
                        // and no message is sent.
                        if (type == TYPE_EBK3) {
                            String chapterPath = PATH.getChap2Path(Util.parseInt(bookId), index);
                            // The toast alone is shown only when a task for that chapter path
                            // exists and showMessage is true; when showMessage is false the else
                            // branch queues the book even if such a task exists.
                            if (ChapterTaskManager.getInstance().containsTask(chapterPath) && showMessage) {
                                APP.showToast(R.string.book_download_complete_tip);
                            } else {
                                String fileName = PATH.getChap2Path(Util.parseInt(bookId), index);
                                HashMap<String, Object> bookExtra = new HashMap<>();
                                bookExtra.put("bookFromType", bookFromCategory);
                                bookExtra.put("bookLanguage", String.valueOf(deepLinkBean.mBookInfo.lang));
                                // The chapter path is passed as the task's file name and
                                // temporaryPath as the book file; the URL comes from the trial
                                // reply, and the extras carry the category and the language as a
                                // string.
                                BookDownloadManager.getInstance().addBookTaskWithParams(
                                        Util.parseInt(bookId),
                                        fileName,
                                        temporaryPath,
                                        "",
                                        deepLinkBean.mDownLoadInfo.url,
                                        bookExtra
                                );
                                // The record is read again after queueing so its mAddToShelf flag
                                // can be reset from 1 to 0, as on the local path above.
                                BookItem bookItem = DBAdapter.getInstance().queryBookID(Util.parseInt(bookId));
                                if (bookItem.mAddToShelf == 1) {
                                    bookItem.mAddToShelf = 0;
                                    DBAdapter.getInstance().updateBookAddShelf(bookItem);
                                }
                                // 发送成功信息
                                sendResultMessage(bookId, 222);
                            }
                        } else if (type == TYPE_EPUB) {
                            // EPUB extras also carry the DRM flag and version from the download
                            // info.
                            HashMap<String, Object> bookExtra = new HashMap<>();
                            bookExtra.put("getDRMAuth", deepLinkBean.mDownLoadInfo.is_need_drm);
                            bookExtra.put("bookVersion", deepLinkBean.mDownLoadInfo.drm_version);
                            bookExtra.put("bookFromType", bookFromCategory);
                            bookExtra.put("bookLanguage", String.valueOf(deepLinkBean.mBookInfo.lang));
                            // An EPUB already queued for temporaryPath gets only a debug log line:
                            // no task, no shelf update and no result message.
                            if (!BookDownloadManager.getInstance().containsTask(temporaryPath)) {
                                BookDownloadManager.getInstance().addBookTaskAndStart(
                                        Util.parseInt(bookId),
                                        temporaryPath,
                                        deepLinkBean.mDownLoadInfo.file_size,
                                        null,
                                        deepLinkBean.mDownLoadInfo.url,
                                        bookExtra
                                );
                                BookItem bookItem = DBAdapter.getInstance().queryBookID(Util.parseInt(bookId));
                                if (bookItem.mAddToShelf == 1) {
                                    bookItem.mAddToShelf = 0;
                                    DBAdapter.getInstance().updateBookAddShelf(bookItem);
                                }
                                // 发送成功信息
                                sendResultMessage(bookId, 222);
                            } else {
                                String toast = APP.getString(R.string.downloadeding);
                                SettingKeys.debugLog("toast2Log", bookFullName + " " + toast);
                            }
                        }
                    } else {
                        // 下载错误
                        sendResultMessage(bookId, 223);
                    }
                } else {
                    sendResultMessage(bookId, 223);
                }

            }

            @Override
            public void onFailure(@NonNull Call<Result<DeepLinkTrialBean>> call, @NonNull Throwable t) {
                // Any network failure reports 223.
                sendResultMessage(bookId, 223);
            }
        });
        // The request is still pending here, so the caller always sees false on this path.
        return false;
    }

    /**
     * 全本下载的逻辑
     */
    private void handleFullDownload(DeepLinkTrialBean deepLinkBean, boolean isOpenBook, OpenBookModel openBookModel, BookDetailBodyInRead bookDetailBodyInRead) {
        // Book data comes from the trial bean when it has book info, otherwise from the detail
        // body; with both null nothing happens and nothing is tracked.
        if (bookDetailBodyInRead == null && deepLinkBean == null) {
            return;
        }

        String bookId = null;
        String bookFullName = null;
        // Defaults for a source that lacks fields: type ebk3 and language 0; a null id, name or
        // download info is caught by the check below.
        int type = TYPE_EBK3;
        int lang = 0;

        DownloadBookBean downloadInfo = null;
        if (deepLinkBean != null && deepLinkBean.mBookInfo != null) {
            bookId = deepLinkBean.mBookInfo.mId;
            bookFullName = deepLinkBean.mBookInfo.mFullName;
            type = deepLinkBean.mBookInfo.mType;
            downloadInfo = deepLinkBean.mDownLoadInfo;
            lang = deepLinkBean.mBookInfo.lang;
        } else if (bookDetailBodyInRead != null && bookDetailBodyInRead.getBook_detail() != null) {
            bookId = bookDetailBodyInRead.getBook_detail().getId();
            bookFullName = bookDetailBodyInRead.getBook_detail().getFull_name();
            type = bookDetailBodyInRead.getBook_detail().getType();
            downloadInfo = bookDetailBodyInRead.getDownload_info();
            lang = bookDetailBodyInRead.getBook_detail().getLang();
        }

        String prePageInfo = openBookModel.getPrePageInfo();
        String deepLinkUrl = openBookModel.getDeepLinkUrl();
        String deepLinkSource = openBookModel.getDeepLinkSource();

        // A missing id, an empty name or missing download info ends with a "full_null" error
        // tracked under the model's own id and name rather than the server's.
        if (bookId == null || TextUtils.isEmpty(bookFullName) || downloadInfo == null) {
            trackDeepLinkError(prePageInfo, deepLinkUrl, "full_null", openBookModel.getBookId(), openBookModel.getFullName(), deepLinkSource);
            return;
        }

        try {
            // Built before the type test, so a cartoon also gets an ".epub" path, which the
            // cartoon branch never uses.
            String bookFile = PATH.getBooksDir() + bookFullName + ((type == TYPE_EBK3) ? ".ebk3" : ".epub");
            int chapId = openBookModel.getChapId();
            // 漫画
            if (type == TYPE_CARTOON) {
                if (APP.getCurrActivity() instanceof ActivityCartoon) {
                    CartoonHeadManager.getInstance().clearAll();
                    APP.sendEmptyMessage(910028);
                } else {
                    CartoonBookUtil.openCartoon(Util.parseInt(bookId), chapId, 1);
                }
                trackDeepLinkSuccess(prePageInfo, deepLinkUrl, bookId, bookFullName, deepLinkSource);
                return;
            }
            // Checked after the cartoon branch, so only text books need the path to stay inside
            // the books directory.
            if (!isInBooksDir(bookFile)) {
                trackDeepLinkError(prePageInfo, deepLinkUrl, "full_null", openBookModel.getBookId(), openBookModel.getFullName(), deepLinkSource);
                return;
            }
            // 文字书
            boolean isLoadedFinish = openBookFromLocalFile(bookFile, bookId, chapId, openBookModel.isOpenBook(),
                    openBookModel.getRequestCode(), openBookModel.getFromPage(), openBookModel.getFromPageType(), openBookModel.getFromPageKey(), openBookModel.isSkipDetail(), bookDetailBodyInRead, openBookModel.is_deep_link(), openBookModel.getDeep_link());

            // a book opened from local storage only needs no download when it is not an ebk3 book
            if (!isLoadedFinish || type == TYPE_EBK3) {
                // Sends its own open message only when the model wants an open, the caller had not
                // already started the reader (isOpenBook false), and either the current screen is
                // not the TXT reader or a detail body came with the call.
                if (openBookModel.isOpenBook() && !isOpenBook && (!(APP.getCurrActivity() instanceof Activity_BookBrowser_TXT) || bookDetailBodyInRead != null)) {
                    ChapterTaskManager.sendOpenBookMessage(bookFile, Math.max(1, chapId), chapId <= 1,
                            openBookModel.getRequestCode(), openBookModel.getFromPage(), openBookModel.getFromPageType(),
                            openBookModel.getFromPageKey(), openBookModel.isSkipDetail(), bookId, bookDetailBodyInRead,
                            openBookModel.is_deep_link(), openBookModel.getDeep_link());
                }
                // The toast only informs the user; the download code below still runs.
                if (!TextUtils.isEmpty(bookFile) && BookDownloadManager.getInstance().containsTask(bookFile)) {
                    APP.showToast(R.string.downloadeding);
                    SettingKeys.debugLog("toast2Log", bookFile + " " + APP.getString(R.string.downloadeding));
                }
                if (type == TYPE_EBK3) {// 只针对电子书类型
                    // 开始下载
                    int start_chapter_id = downloadInfo.start_chapter_id;
                    int end_chapter_id = downloadInfo.end_chapter_id;
                    if (!TextUtils.isEmpty(bookFile)) {
                        // check fail or bug
                        if (FILE.isExist(PATH.getOpenFailFile(bookFile))) {
                            if (Device.getDeviceType() != -1) {
                                FILE.delete(PATH.getBookCacheFile(bookFile));
                                FILE.delete(bookFile);
                            }
                        }
                    }
                    String url = InternalBookLoader.getInstance().appendSrcFlag(downloadInfo.batch_url, Util.parseInt(bookId));
                    ChapterDownloadManager.getInstance().downloadChapter(Util.parseInt(bookId), "", start_chapter_id, end_chapter_id, "", url, bookFile);

                } else {
                    // Other text types are queued as a whole file with the DRM flag, version,
                    // language and zero-based chapter to open: chapId 0 or 1 gives 0, chapId 5
                    // gives 4.
                    HashMap<String, Object> bookExtra = new HashMap<>();
                    bookExtra.put("getDRMAuth", downloadInfo.is_need_drm);
                    bookExtra.put("bookVersion", downloadInfo.drm_version);
                    bookExtra.put("openChapterId", Math.max(0, chapId - 1));
                    bookExtra.put("bookLanguage", String.valueOf(lang));
                    // Inside the TXT reader the task is flagged not to show its toast.
                    if (APP.getCurrActivity() instanceof Activity_BookBrowser_TXT) {
                        bookExtra.put("notShowToast", true);
                    }
                    // The static AppFacade.isLoggedIn field is set to whether prePageInfo marks a
                    // deep link before the task is added.
                    AppFacade.isLoggedIn = Util.isFromDeepLink(prePageInfo);
                    BookDownloadManager.getInstance().addBookTaskOrRetry(Util.parseInt(bookId), bookFile, downloadInfo.file_size, "", downloadInfo.url, bookExtra);
                }
            }
            // Success is tracked once the branch completes, including when a local copy made the
            // download unnecessary.
            trackDeepLinkSuccess(prePageInfo, deepLinkUrl, bookId, bookFullName, deepLinkSource);
        } catch (Exception e) {
            // Any exception thrown above is logged under "fullDownload" and tracked as "full_ex";
            // no toast is shown.
            LOG.E("fullDownload", e.getMessage());
            trackDeepLinkError(prePageInfo, deepLinkUrl, "full_ex", openBookModel.getBookId(), openBookModel.getFullName(), deepLinkSource);
        }
    }

    /**
     * 加载试读
     *
     * @param isOpenBook 本地没有文件 是否打开当前下载的书籍
     */
    public void loadDeepLinkTrial(OpenBookModel openBookModel, boolean isOpenBook) {
        // isOpenBook tells whether the caller already started the reader; it goes unchanged to the
        // download handler.
        String bookId = openBookModel.getBookId();
        int chapId = openBookModel.getChapId();
        String prePageInfo = openBookModel.getPrePageInfo();
        String fullName = openBookModel.getFullName();
        String deepLinkUrl = openBookModel.getDeepLinkUrl();
        String deepLinkSource = openBookModel.getDeepLinkSource();

        DownloadApiProvider downloadApiProvider = new DownloadApiProvider();
        // The chapter id is sent as a decimal string, so chapId 0 is requested as "0".
        Call<Result<DeepLinkTrialBean>> call = downloadApiProvider.requestDeepLinkTrial(bookId, String.valueOf(chapId));
        call.enqueue(new Callback<Result<DeepLinkTrialBean>>() {
            @Override
            public void onResponse(@NonNull Call<Result<DeepLinkTrialBean>> call, @NonNull Response<Result<DeepLinkTrialBean>> response) {
                final Result<DeepLinkTrialBean> body = response.body();
                // Download info is not required here; the handlers turn a reply without it into a
                // "full_null" error.
                if (body != null && body.isOk() && body.body != null && body.body.mBookInfo != null) {
                    DeepLinkTrialBean deepLinkBean = body.body;

                    // The language is applied before routing, as on the detail path.
                    APP.setReadLanguage(deepLinkBean.mBookInfo.lang);

                    TechEventTracker.info("app", "GA4F_parseNativeUrl_branch2_deepLinkTrial_onResponse_1", null);
                    // Same fee-unit routing as loadBookDetail, with the trial bean and a null
                    // detail body; any other fee unit does nothing after the telemetry event.
                    if (deepLinkBean.mBookInfo.mFeeUnit == FEE_UNIT_CHAPTER) {
                        handleFullDownload(deepLinkBean, isOpenBook, openBookModel, null);
                    } else if (deepLinkBean.mBookInfo.mFeeUnit == FEE_UNIT_FULL_BOOK) {
                        handleChapterDownload(deepLinkBean, isOpenBook, openBookModel, null);
                    }

                } else {
                    // Error handling matches loadBookDetail, except that no progress dialog is
                    // hidden and detailLoading is left alone, since this request never set them.
                    if (body != null && body.code == 100011) {
                        // 版权受限
                        APP.showToast(R.string.copyright_limit);
                    } else {
                        APP.showRequestFailedToast();
                    }
                    if (TextUtils.isEmpty(bookId)) {
                        SetWrapper.post(new EventOpenBookInfoError("0", chapId));
                    } else {
                        SetWrapper.post(new EventOpenBookInfoError(bookId, chapId));
                    }

                    TechEventTracker.info("app", "GA4F_parseNativeUrl_branch2_deepLinkTrial_onResponse_2", null);
                    trackDeepLinkError(prePageInfo, deepLinkUrl, body != null ? "resp_" + body.code : "resp_null", bookId, fullName, deepLinkSource);
                }
            }

            @Override
            public void onFailure(@NonNull Call<Result<DeepLinkTrialBean>> call, @NonNull Throwable t) {
                // On a network failure: generic toast, error event with bookId as given, and a
                // "net_error" track.
                APP.showRequestFailedToast();
                SetWrapper.post(new EventOpenBookInfoError(bookId, chapId));
                trackDeepLinkError(prePageInfo, deepLinkUrl, "net_error", bookId, fullName, deepLinkSource);
                TechEventTracker.info("app", "GA4F_parseNativeUrl_branch2_deepLinkTrial_onFailure", null);

            }
        });

    }

    /**
     * Book data is chosen exactly as in handleFullDownload: the trial bean first, then the detail
     * body, with ebk3 and language 0 as defaults.
     */
    private void handleChapterDownload(DeepLinkTrialBean deepLinkBean, boolean isOpenBook, OpenBookModel openBookModel, BookDetailBodyInRead bookDetailBodyInRead) {
        if (bookDetailBodyInRead == null && deepLinkBean == null) {
            return;
        }

        String bookId = null;
        String bookFullName = null;
        int type = TYPE_EBK3;
        DownloadBookBean downloadInfo = null;
        int lang = 0;
        if (deepLinkBean != null && deepLinkBean.mBookInfo != null) {
            bookId = deepLinkBean.mBookInfo.mId;
            bookFullName = deepLinkBean.mBookInfo.mFullName;
            type = deepLinkBean.mBookInfo.mType;
            downloadInfo = deepLinkBean.mDownLoadInfo;
            lang = deepLinkBean.mBookInfo.lang;
        } else if (bookDetailBodyInRead != null && bookDetailBodyInRead.getBook_detail() != null) {
            bookId = bookDetailBodyInRead.getBook_detail().getId();
            bookFullName = bookDetailBodyInRead.getBook_detail().getFull_name();
            type = bookDetailBodyInRead.getBook_detail().getType();
            downloadInfo = bookDetailBodyInRead.getDownload_info();
            lang = bookDetailBodyInRead.getBook_detail().getLang();
        }

        LOG.E("bookdetail", " handleChapterDownload onResponse " + bookId + " bookFullName " + bookFullName);
        String prePageInfo = openBookModel.getPrePageInfo();
        String deepLinkUrl = openBookModel.getDeepLinkUrl();
        String deepLinkSource = openBookModel.getDeepLinkSource();
        // Same "full_null" check as handleFullDownload, tracked under the model's own id and name.
        if (bookId == null || TextUtils.isEmpty(bookFullName) || downloadInfo == null) {
            trackDeepLinkError(prePageInfo, deepLinkUrl, "full_null", openBookModel.getBookId(), openBookModel.getFullName(), deepLinkSource);
            return;
        }

        try {
            // 地址
            String url = downloadInfo.url;
            int chapId = openBookModel.getChapId();
            if (type == TYPE_EBK3) {
                int cbid = Util.parseInt(bookId);
                // cid is the zero-based chapter: chapId 3 gives 2, and chapId 0 gives -1, which
                // Math.max raises to 0 for both the path and the download.
                int cid = chapId - 1;
                String downLoadPath = PATH.getChap2Path(cbid, Math.max(0, cid));
                // If a task for this chapter is already queued, it is removed, so the download
                // below queues the chapter again.
                if (ChapterTaskManager.getInstance().containsTask(downLoadPath)) {
                    ChapterTaskManager.getInstance().removeTask(downLoadPath);
                }
                String bookFile = PATH.getBooksDir() + bookFullName + ((type == TYPE_EBK3) ? ".ebk3" : ".epub");
                // Only the ebk3 branch builds and checks a book path; cartoons skip this check.
                if (!isInBooksDir(bookFile)) {
                    trackDeepLinkError(prePageInfo, deepLinkUrl, "full_null", openBookModel.getBookId(), openBookModel.getFullName(), deepLinkSource);
                    return;
                }

                // A local copy that exists ends the work here with a success track; its open
                // message, if wanted, was already sent inside openBookFromLocalFile.
                boolean isLoadedFinish = openBookFromLocalFile(bookFile, bookId, chapId, openBookModel.isOpenBook(),
                        openBookModel.getRequestCode(), openBookModel.getFromPage(), openBookModel.getFromPageType(), openBookModel.getFromPageKey(), openBookModel.isSkipDetail(), bookDetailBodyInRead, openBookModel.is_deep_link(), openBookModel.getDeep_link());
                if (isLoadedFinish) {
                    trackDeepLinkSuccess(prePageInfo, deepLinkUrl, bookId, bookFullName, deepLinkSource);
                    return;
                }

                // Same open condition as in handleFullDownload: wanted by the model, not already
                // started by the caller, and not inside the TXT reader unless a detail body is
                // present.
                if (openBookModel.isOpenBook() && !isOpenBook && (!(APP.getCurrActivity() instanceof Activity_BookBrowser_TXT) || bookDetailBodyInRead != null)) {
                    ChapterTaskManager.sendOpenBookMessage(bookFile, Math.max(1, chapId), chapId <= 1,
                            openBookModel.getRequestCode(), openBookModel.getFromPage(), openBookModel.getFromPageType(),
                            openBookModel.getFromPageKey(), openBookModel.isSkipDetail(), bookId, bookDetailBodyInRead,
                            openBookModel.is_deep_link(), openBookModel.getDeep_link());
                }
                HashMap<String, Object> bookExtra = new HashMap<>();
                bookExtra.put("bookLanguage", String.valueOf(lang));
                // Queues the single chapter at index max(0, chapId - 1) from the download info
                // URL, with the language as a string extra.
                ChapterTaskManager.getInstance().downloadChapterWithParams(Util.parseInt(bookId), Math.max(0, cid), bookFile, null, url, bookExtra);
            } else if (type == TYPE_CARTOON) {
                // Inside the cartoon screen the URL is registered as a head key for this book and
                // chapter, and its use is recorded only when a non-empty key comes back; elsewhere
                // the cartoon opens.
                if (APP.getCurrActivity() instanceof ActivityCartoon) {
                    String key = CartoonHeadManager.getInstance().updateHeadKey(url, bookId, chapId, true);
                    if (!TextUtils.isEmpty(key)) {
                        CartoonHeadManager.getInstance().recordHeadUsage(key);
                    }
                } else {
                    CartoonBookUtil.openCartoon(Util.parseInt(bookId), chapId, 1);
                }
            }
            // Reached after the ebk3 and cartoon branches finish, and also for any other type,
            // which does nothing here but track success.
            trackDeepLinkSuccess(prePageInfo, deepLinkUrl, bookId, bookFullName, deepLinkSource);
        } catch (Exception e) {
            // Exceptions are tracked as "chapter_ex" with the model's id and name; nothing is
            // logged or shown.
            trackDeepLinkError(prePageInfo, deepLinkUrl, "chapter_ex", openBookModel.getBookId(), openBookModel.getFullName(), deepLinkSource);

        }
    }

    private static boolean isInBooksDir(String path) {
        try {
            // Both paths go through getCanonicalPath, which removes "." and ".." segments, and the
            // target must start with the base plus a separator. Example: base /data/books accepts
            // /data/books/a.epub but rejects /data/books2/a.epub and /data/books itself; any
            // IOException gives false.
            String base = new File(PATH.getBooksDir()).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 发送结果信息
     */
    private void sendResultMessage(String bookId, int result) {
        // Message.obtain reuses a pooled Message; what carries the result code, 222 or 223 from
        // downloadOrOpenBook, and obj carries the book id string.
        Message message = Message.obtain();
        message.what = result;
        message.obj = bookId;
        APP.sendMessage(message);
    }

    public static void startActivityForResultFromFragment(Fragment fragment, Intent intent, int requestCode) {
        // Logs a fixed debug line, then ignores a null intent; the fragment must be non-null, or
        // the call throws a NullPointerException.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void startActivityFromFragment(Fragment fragment, Intent intent) {
        // Same as above without a request code; parseNativeUrlInFragment uses it when requestCode
        // is 0.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }
}
