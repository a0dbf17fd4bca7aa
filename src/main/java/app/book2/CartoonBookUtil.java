/*
 * Gathers static helpers for the cartoon reader: starting its activities through Intents, creating
 * or looking up a cartoon's shelf record in the DBAdapter database, and parsing the chapter and
 * page JSON it stores. A book record comes either from queryBookID or from a new BookItem that
 * goes through setReadPosition and insertBookAndTask. The insert tags the record with
 * FLAG_DOWNLOADED and type 5, and isDownloaded and isDownloadedFlag look for that tag later. Read
 * positions are saved as a "$##paint-page##$" string, which parseOpenPosition turns back into
 * numbers. The creation methods set CartoonHelper.setCachedFlag1 to true only when they insert a
 * new row, so callers can check it right after the call.
 */
package app.book2;

import app.callback.ResultCallback;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.runtime.Book_Property;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.bookshelf.search.SearchLocalBookUtil;
import com.torbedor.iReader.bookshelf.ui.BookSHUtil;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.cartoon.ui.ActivityCartoon;
import com.torbedor.iReader.cartoon.ui.ActivityCartoonChapters;
import com.torbedor.iReader.cartoon.ui.ActivityCartoonDownloadNew;
import com.torbedor.iReader.nativeBookStore.model.BookEntity;
import com.torbedor.iReader.online.ui.ActivityReFee;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.statistic.model.FromPageParam;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.util.StringUtils;
import app.download.CartoonHeadManager;
import app.download.PageTask;
import app.download.TaskResult;
import app.statistic.FromPageHelper;
import app.fee.AutoOrderManager;
import app.util3.NumberFormatUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CartoonBookUtil {

    public static final String KEY_SIZE = "size";

    public static final String KEY_CS = "cs";
    /**
     * Consecutive state codes built by adding one, so NONE, READY, LOADING and FAILED are 0, 1, 2
     * and 3.
     */
    public static final int STATE_NONE = 0;


    public static final int STATE_READY = STATE_NONE + 1;


    public static final int STATE_LOADING = STATE_READY + 1;


    public static final int STATE_FAILED = STATE_LOADING + 1;


    public static final int PAGE_LIMIT = 2000;

    public static final int ERROR_CODE_OTHER = -100009;

    /**
     * insertBookAndTask stores this value in BookItem.mDownTotalSize, and isDownloaded and
     * isDownloadedFlag test for exactly this value.
     */
    public static final int FLAG_DOWNLOADED = 4369;


    public static final int FLAG_DOWNLOAD_BASE = 4352;

    /**
     * Alias of STATE_READY, so it is 1.
     */
    public static final int STATE_ACTIVE = STATE_READY;

    /**
     * The end and start markers bracket the paint and page numbers in a stored read position;
     * setReadPosition writes them and parseOpenPosition searches for them.
     */
    public static final String POSITION_END_MARK = "##$";

    public static final String PREFIX_POSITION_START = "$##";

    public static final String KEY_INDEX = "index";
    public static final String SEPARATOR_DASH = "-";

    public static final String KEY_ID = "id";
    public static final String KEY_BOOK_ID = "bookId";
    public static final String KEY_TYPE = "type";
    public static final String KEY_DISPLAY_NAME = "displayName";
    /**
     * Same key string as KEY_SIZE; parseBookInfo reads each chapter's size under it.
     */
    public static final String KEY_SIZE_BYTES = "size";
    public static final String KEY_BOOK_NAME = "bookName";
    public static final String KEY_CHAPTER_NAME = "chapterName";
    public static final String KEY_VERSION = "version";
    public static final String KEY_WIDTH = "width";
    public static final String KEY_HEIGHT = "height";
    public static final String KEY_URL = "url";
    public static final String KEY_ATTR = "attr";
    public static final String KEY_CHAPTERS = "chapters";
    public static final String KEY_FREE_CHAPTERS = "freecp";
    public static final String KEY_TOTAL_CHAPTERS = "totalcp";
    public static final String KEY_AUTHOR = "author";
    public static final int DEFAULT_FLAG = 0x8;

    /**
     * Keys of the per-chapter page header read by parseHeader2; KEY_BOOK_TITLE holds the same
     * string as KEY_BOOK_NAME.
     */
    public static final String KEY_BOOK_ID_UPPER = "bookID";
    public static final String KEY_BOOK_TITLE = "bookName";
    public static final String KEY_CHAP_ID = "chapID";
    public static final String KEY_CHAP_NAME = "chapName";
    public static final String KEY_EPUB_URL = "epubURL";
    public static final String KEY_READ_TYPE = "readType";
    public static final String KEY_PAGE_LIST = "pageList";
    public static final String KEY_PAGE_COUNT = "pageCount";

    public static final String MSG_CARTOON_ID_NULL = "cartoonId is null";
    public static final String MSG_FILE_NOT_EXIST = "File is No exsit";

    public static final String MSG_PARSE_ERROR = "File is Parser Error";

    /**
     * Created by the first call to getRgb565Options and reused afterwards; it is public and
     * mutable, so every caller shares the same instance.
     */
    public static BitmapFactory.Options CACHED_OPTIONS;



    /**
     * The bookId argument travels under the "url" extra, and isFromReadPage is always true.
     */
    public static void openReFeeActivity(String bookId) {
        Intent intent = new Intent();
        intent.setClass(APP.getAppContext(), ActivityReFee.class);
        intent.putExtra("isFromReadPage", true);
        intent.putExtra("url", bookId);
        APP.startActivity(intent);
    }




    /**
     * Maps the network generation to a label: 1 is WIFI, 2 to 4 are the matching generation names,
     * -1 gives the localized invalid-network string, and any other value keeps the default "2G".
     */
    public static String getNetworkTypeName() {
        int type = DeviceInfor.getNetworkGeneration();
        String result = "2G";

        switch (type) {
            case 1:
                result = "WIFI";
                break;
            case 2:
                result = "2G";
                break;
            case 3:
                result = "3G";
                break;
            case 4:
                result = "4G";
                break;
            case -1:
                result = APP.getString(R.string.cartoon_net_invalid);
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Acts only on files that LayoutCore reports as cartoons. Such a file is renamed to the epub
     * path for its book and paint id, and the reader opens at page 1 of that paint with request
     * code 0, which openCartoonFull treats as a plain start. Any other file returns false and
     * nothing is touched.
     */
    public static boolean importZyCartoonFile(String filePath) {
        Book_Property book_property = LayoutCore.getFileBookProperty(filePath);
        if (book_property != null && book_property.isZYCartoon()) {
            int cartoonPaintId = book_property.getCartoonPaintId();
            String newFilePath = PATH.getEpubPath(String.valueOf(book_property.getBookId()), String.valueOf(cartoonPaintId));
            // When a file already exists at the destination, the source stays where it is and the
            // reader opens the existing copy.
            if (!FILE.isExist(newFilePath)) {
                FILE.rename(filePath, newFilePath);
            }
            openCartoonForResult(book_property.getBookId(), cartoonPaintId, 1, 0);
            return true;
        }
        return false;
    }

    /**
     * Parses one chapter's page header JSON into ChapterPages. Returns null for blank input or on
     * any JSONException, including a missing required key. Pages are renumbered from 1 in output
     * order. A page for which isOversized is true is replaced by slices of at most 1000 units, so
     * the result can hold more PageInfo entries than the JSON lists.
     */
    public static ChapterPages parseHeader2(String json) {

        if (StringUtils.isBlank(json)) {
            return null;
        }

        ChapterPages result = null;

        try {

            JSONObject jsonObj = new JSONObject(json);

            ChapterPages chapterPages = new ChapterPages();

            chapterPages.bookId = jsonObj.getString(KEY_BOOK_ID_UPPER);
            chapterPages.bookName = jsonObj.getString(KEY_BOOK_TITLE);
            chapterPages.chapterId = jsonObj.getString(KEY_CHAP_ID);
            chapterPages.pageTotal = jsonObj.getInt(KEY_CHAP_ID);
            chapterPages.chapterName = jsonObj.getString(KEY_CHAP_NAME);
            chapterPages.epubUrl = jsonObj.optString(KEY_EPUB_URL);
            chapterPages.readType = jsonObj.optInt(KEY_READ_TYPE);

            // getJSONArray throws when the list is missing, which sends control to the catch and
            // gives a null result; an empty list leaves pages unset but still returns the
            // ChapterPages.
            JSONArray jsonPageList = jsonObj.getJSONArray(KEY_PAGE_LIST);
            if (jsonPageList != null && jsonPageList.length() > 0) {

                ArrayList<ChapterPages.PageInfo> items = new ArrayList<>();

                int pageNo = 0;

                for (int i = 0, size = jsonPageList.length(); i < size; i++) {
                    ChapterPages.PageInfo item = new ChapterPages.PageInfo(chapterPages);

                    JSONObject config = jsonPageList.getJSONObject(i);

                    item.pageNumber = config.getInt(KEY_INDEX);
                    item.url = config.getString(KEY_TYPE);
                    item.localPath = config.getString(KEY_URL);
                    item.quality = config.getInt(KEY_WIDTH);
                    item.size = config.getInt(KEY_HEIGHT);
                    item.offset = config.optInt(KEY_SIZE);
                    item.owner = chapterPages;

                    {
                        // Before the oversize check, height holds the source page's index, width
                        // the start offset 0 and length the full size; pages that are not split
                        // keep these values.
                        item.height = item.pageNumber;
                        item.width = 0;
                        item.length = item.size;
                    }

                    // Any oversized page marks the whole chapter through markComplete before the
                    // page is split.
                    if (item.isOversized()) {
                        chapterPages.markComplete();
                    }

                    // 超长页按固定高度拆分成多个子页
                    if (item.isOversized()) {
                        // Worked example: size 2500 gives count 2 and remain 500, so three slices
                        // cover 0-1000, 1000-2000 and 2000-2500, numbered pageNo+1 to pageNo+3,
                        // and pageNo ends three higher.
                        final int H_BLOCK = 1000;

                        int remain = item.size % H_BLOCK;
                        int count = item.size / H_BLOCK;
                        int j = 0;
                        for (j = 0; j < count; j++) {
                            ChapterPages.PageInfo subPage = new ChapterPages.PageInfo(chapterPages);

                            subPage.url = item.url;
                            subPage.quality = item.quality;
                            subPage.localPath = item.localPath;
                            // Each slice keeps the source page index in height so it can be traced
                            // back to its image; width and length hold the slice's start and end.
                            subPage.height = item.pageNumber;

                            subPage.size = H_BLOCK;
                            subPage.pageNumber = pageNo + j + 1;
                            subPage.width = j * H_BLOCK;
                            subPage.length = subPage.width + H_BLOCK;

                            subPage.offset = item.offset;
                            subPage.owner = chapterPages;

                            items.add(subPage);
                        }
                        // The remainder slice reuses j, which equals count after the loop, so it
                        // starts right after the last full block.
                        if (remain != 0) {
                            ChapterPages.PageInfo subPage = new ChapterPages.PageInfo(chapterPages);

                            subPage.url = item.url;
                            subPage.quality = item.quality;
                            subPage.localPath = item.localPath;
                            subPage.height = item.pageNumber;
                            subPage.pageNumber = pageNo + j + 1;
                            subPage.size = remain;
                            subPage.width = j * H_BLOCK;
                            subPage.length = subPage.width + remain;

                            subPage.offset = item.offset;
                            subPage.owner = chapterPages;

                            items.add(subPage);
                            // Counts the remainder slice; the full blocks are added to pageNo
                            // after this branch.
                            pageNo++;
                        }
                        pageNo += count;
                    } else {
                        // The pre-increment makes the first unsplit page number 1 and replaces the
                        // index read from the JSON.
                        item.pageNumber = ++pageNo;
                        items.add(item);
                    }
                }
                // pages is assigned only when something was produced; otherwise it keeps whatever
                // ChapterPages starts with.
                if (items.size() > 0) {
                    chapterPages.pages = items;
                }
            }

            result = chapterPages;

        } catch (JSONException e) {
            LOG.E("CartoonLoader", "parseHeader()---json parse exception");
        }

        return result;
    }

    /**
     * Extracts paint and page from a stored position, so "$##3-7##$..." gives {3, 7}. Null input,
     * a missing end marker, a non-numeric part or fewer than two dash-separated parts is logged
     * and falls back to the defaults. A failure on the second number keeps the first: "$##3##$"
     * gives {3, 1}.
     */
    public static int[] parseOpenPosition(String positionStr) {
        int[] openPosition = new int[]{1, 1};
        try {
            int startIndex = positionStr.indexOf(PREFIX_POSITION_START);
            int endIndex = positionStr.indexOf(POSITION_END_MARK);

            String validPos = positionStr.substring(startIndex + PREFIX_POSITION_START.length(), endIndex);

            String[] pos = validPos.split(SEPARATOR_DASH);

            openPosition[0] = Integer.parseInt(pos[0]);
            openPosition[1] = Integer.parseInt(pos[1]);
        } catch (Exception e) {
            Log.i("Book_Cartoon", "convertOpenPosition(): convert error");
        }
        return openPosition;
    }

    /**
     * Reads the whole file as UTF-8 and returns an empty string when the path does not exist. Read
     * errors propagate as IOException after the finally block hands both streams to FILE.close.
     */
    public static String readFileToString(String path) throws IOException {
        String content = "";
        ByteArrayOutputStream outputStream = null;
        BufferedInputStream bis = null;
        try {
            File file = new File(path);
            if (!file.exists()) {
                return content;
            }
            outputStream = new ByteArrayOutputStream();
            bis = new BufferedInputStream(new FileInputStream(file));
            byte[] buffer = new byte[4096];
            int count;
            while ((count = bis.read(buffer, 0, buffer.length)) > 0) {
                outputStream.write(buffer, 0, count);
            }

            content = new String(outputStream.toByteArray(), "UTF-8");
        } finally {
            FILE.close(bis);
            FILE.close(outputStream);
        }

        return content;
    }

    /**
     * Plain concatenation: the caller's path follows the "Share_Cartoon_Pic" name directly, with
     * no separator.
     */
    public static String getSharePicPath(String path) {
        return PATH.getCacheDir() + "Share_Cartoon_Pic" + path;
    }

    /**
     * Parses a book's catalogue JSON, such as the cps file read by getTotalChapterCount, into
     * BookInfo. Every key under attr except displayName is required and throws JSONException when
     * absent. The freecp and chapters arrays are optional and are treated as empty when missing.
     */
    public static BookInfo parseBookInfo(String jsonStr) throws JSONException {

        JSONObject jsonObj = new JSONObject(jsonStr);

        JSONObject attr = jsonObj.getJSONObject(KEY_ATTR);

        JSONArray freecp = jsonObj.optJSONArray(KEY_FREE_CHAPTERS);

        String bookId = attr.getString("bookId");


        String bookName = attr.getString(KEY_BOOK_NAME);

        String displayName = attr.optString(KEY_DISPLAY_NAME);

        int total = attr.getInt(KEY_TOTAL_CHAPTERS);

        String bookAuthor = attr.getString(KEY_AUTHOR);

        String cs = attr.getString(KEY_CS);

        int version = attr.getInt(KEY_VERSION);

        BookInfo book2 = new BookInfo();
        book2.version = version;
        book2.bookId = bookId;
        book2.author = bookAuthor;
        book2.bookName = bookName;
        book2.displayName = displayName;
        book2.totalChapters = total;
        book2.cs = cs;


        // freeChapterLimit is one past the largest free chapter id: free ids [1, 2, 5] give 6, and
        // a missing or empty list gives 1.
        int len = freecp == null ? 0 : freecp.length();

        List<Integer> freeChapterIds = new ArrayList<>(len);

        int maxId = 0;
        for (int i = 0; i < len; i++) {
            int chatperId = freecp.getInt(i);
            if (maxId < chatperId) {
                maxId = chatperId;
            }
            freeChapterIds.add(chatperId);
        }
        maxId++;
        book2.freeChapterLimit = maxId;

        JSONArray chapters = jsonObj.optJSONArray(KEY_CHAPTERS);

        for (int i = 0, size = chapters == null ? 0 : chapters.length(); i < size; i++) {
            JSONObject chapterItem = chapters.getJSONObject(i);

            int chapterId = chapterItem.getInt(KEY_ID);
            String chapterName = chapterItem.getString(KEY_CHAPTER_NAME);
            int chapterSize = chapterItem.optInt(KEY_SIZE_BYTES);

            ChapterCacheEntry chapter = new ChapterCacheEntry(bookId, chapterId, chapterName, chapterSize);
            // List.contains compares the boxed Integer values by equality, so the chapter id
            // matches; it scans the free list once per chapter.
            chapter.isFree = freeChapterIds.contains(chapterId);
            book2.addChapter(chapter);

        }

        return book2;
    }

    public static boolean isCartoonBook(BookEntity book) {
        // True only for a non-null entity whose ext record reports book type 2.
        return book != null && book.getExt() != null && book.getExt().getBookType() == 2;
    }

    /**
     * bookId is passed through as the callback payload; when the dialog delivers its result, the
     * callback casts it back to String and removes that book's entry from CartoonHeadManager.
     */
    public static void showOpeningProgress(String bookId) {
        APP.showProgressDialog(APP.getString(R.string.opening_tip), new ResultCallback() {
            @Override
            public void onResult(Object k) {
                String bookId = (String) k;
                CartoonHeadManager.getInstance().removeHead(bookId);
            }
        }, bookId);
    }

    /**
     * 打开自动订阅的漫画
     */
    public static void showAutoOrderOpeningProgress(String cartoonId) {
        // Same pattern as showOpeningProgress, except that the callback removes and cancels the
        // cartoon's auto-order task.
        APP.showProgressDialog(APP.getString(R.string.opening_tip), new ResultCallback() {
            @Override
            public void onResult(Object o) {
                String cartoonId = (String) o;
                AutoOrderManager.getInstance().removeTaskAndCancel(cartoonId);
            }
        }, cartoonId);
    }

    /**
     * Opens the reader at page 1 with bookInfo.pageTotal as the paint id; bookInfo.bookId must be
     * numeric or parseInt throws NumberFormatException.
     */
    public static void openBookFromResult(TaskResult result) {

        if (result == null || result.bookInfo == null) {
            APP.showToast(R.string.tip_openbook_fail);
            return;
        }


        int cartoonId = Integer.parseInt(result.bookInfo.bookId);
        int paintId = result.bookInfo.pageTotal;
        int pageId = 1;
        openCartoonForResult(cartoonId, paintId, pageId, 0);

    }

    /**
     * 书籍是否下载的标志
     */
    public static boolean isDownloaded(BookItem book) {
        if (book == null) {
            return false;
        }
        // Only the exact marker written by insertBookAndTask counts; any other value reads as not
        // downloaded.
        return book.mDownTotalSize == FLAG_DOWNLOADED;
    }

    /**
     * 获取或创建漫画（不保存书签）
     */
    public static BookItem getOrCreateBook(String cartoonId, int paintId, int pageId) {
        // cartoonId must be numeric; parseInt throws before any database access otherwise.
        int iCartoonId = Integer.parseInt(cartoonId);
        int iPaintId = paintId;
        // An existing row is returned unchanged with the cached flag set to false; only a new row
        // receives the given read position.
        BookItem item = DBAdapter.getInstance().queryBookID(iCartoonId);
        if (item == null) {
            item = new BookItem(PATH.getEpubPath(cartoonId, String.valueOf(paintId)));
            item.mBookID = iCartoonId;
            item.mReadTime = System.currentTimeMillis();
            item.mLastUpdateDate = System.currentTimeMillis();
            setReadPosition(item, iPaintId, pageId);

            // insertBook2 stamps the download marker and type and queues feature task 27 before
            // inserting; the returned row id then moves the book to the front of the shelf order.
            item.mID = insertBook2(item);
            DBAdapter.getInstance().pushBookToFirstOrder(item.mID);

            CartoonHelper.setCachedFlag1(true);

            String url = URL.appendCommonParams("https://api.bookstore.example/store/book/cover_pic?book_id=" + cartoonId);
            // 仅在主线程中下载封面
            if (Looper.myLooper() == Looper.getMainLooper()) {
                String coverImgPath = PATH.getCoverImageByName(PATH.getEpubPath(cartoonId, String.valueOf(paintId)));
                // The request is skipped when the cover is already on disk, so creating the book
                // again does not fetch it twice.
                if (!FILE.isExist(coverImgPath)) {
                    VolleyLoader.getInstance().get(url, coverImgPath, null);
                }
            }

        } else {
            CartoonHelper.setCachedFlag1(false);
        }
        return item;
    }

    /**
     * Convenience overloads fill the remaining arguments with 0 or null and all end in
     * openCartoonFull; request code 0 means a plain start.
     */
    public static void openCartoon(int cartoonId, int paintId, int pageId) {
        openCartoonWithFragment(cartoonId, paintId, pageId, 0, null, null);
    }

    public static void openCartoonForResult(int cartoonId, int paintId, int pageId, int requestCode) {
        openCartoonWithFragment(cartoonId, paintId, pageId, requestCode, null, null);
    }

    public static void openCartoonWithFragment(int cartoonId, int paintId, int pageId, int requestCode, Fragment fragment, FromPageParam fromPageParam) {
        openCartoonFull(cartoonId, paintId, pageId, requestCode, null, fragment, fromPageParam);
    }

    /**
     * Checks the ids, then starts ActivityCartoon. A paint id below 1 is raised to 1 before the
     * zero check, so only cartoonId 0 or pageId 0 stop with a toast; a negative pageId is then
     * raised to 1. For example, (7, -3, -2) opens paint 1, page 1, while (7, 2, 0) fails.
     */
    public static void openCartoonFull(int cartoonId, int paintId, int pageId, int requestCode, String prePageInfo, Fragment fragment, FromPageParam fromPageParam) {
        if (paintId < 1) {
            paintId = 1;
        }
        if (cartoonId == 0 || paintId == 0 || pageId == 0) {
            APP.showToast(R.string.tip_openbook_fail);
            return;
        }
        if (pageId < 1) {
            pageId = 1;
        }
        Intent intent = new Intent();
        intent.setClass(APP.getAppContext(), ActivityCartoon.class);
        intent.putExtra("cartoonId", String.valueOf(cartoonId));
        intent.putExtra("paintId", paintId);
        intent.putExtra("pageId", pageId);
        intent.putExtra("requestCode", requestCode);
        if (!TextUtils.isEmpty(prePageInfo)) {
            intent.putExtra("PrePageInfo", prePageInfo);
        }
        // CLEAR_TOP together with SINGLE_TOP reuses a running reader, clears the activities above
        // it and delivers the new ids through onNewIntent, so no second reader is stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        FromPageHelper.INSTANCE.putFromPageParam(intent, fromPageParam);
        // With a fragment, the launch and any result go through that fragment; without one, APP's
        // helpers start it. In both cases a nonzero requestCode selects the for-result variant.
        if (fragment == null) {
            if (requestCode == 0) {
                APP.startActivity(intent);
            } else {
                APP.startActivityForResult(intent, requestCode);
            }
        } else {
            if (requestCode == 0) {
                fragment.startActivity(intent);
            } else {
                fragment.startActivityForResult(intent, requestCode);
            }
        }
    }

    public static void updateBookInfo(BookItem book) {
        updateBookRecord(book, false);
    }

    /**
     * Refreshes the pinyin search fields from the name (an empty string when none), stamps both
     * timestamps, then writes the row and its shelf progress. The book moves to the front only
     * when the shelf is sorted by time.
     */
    public static void updateBookRecord(BookItem book, boolean isAdd) {
        if (book == null) {
            return;
        }

        String name = TextUtils.isEmpty(book.mName) ? "" : book.mName;
        book.mPinYin = core.getPinYinStr(name);
        book.mPinYinAll = SearchLocalBookUtil.getPinYin(name);

        book.mReadTime = System.currentTimeMillis();
        book.mLastUpdateDate = System.currentTimeMillis();
        DBAdapter.getInstance().updateBook(book, isAdd);
        DBAdapter.getInstance().updateShelfReadProgress(book.mID, book.mReadFullProgress);

        if (BookSHUtil.isTimeSort()) {
            DBAdapter.getInstance().pushBookToFirstOrder(book.mID);
        }
    }


    public static void setReadPosition(BookItem bookItem, int paintId, int pageId) {
        // Paint 3 and page 7 give "$##3-7##$" followed by the fixed JSON suffix, which
        // parseOpenPosition reads back as {3, 7}.
        bookItem.mReadPosition = PREFIX_POSITION_START + paintId + "-" + pageId + POSITION_END_MARK + "{\"modelIndexSupport\":0}";
    }


    public static BookItem createBook(String cartoonId, int paintId, int pageId, String cartoonName, String cartoonAuthor) {
        // Delegates with isAdd false and, through createBookWithUpdate, fromType 0.
        return createBookWithUpdate(cartoonId, paintId, pageId, cartoonName, cartoonAuthor, false);
    }

    /**
     * 创建漫画（保存书签）
     */
    public static BookItem createBookWithUpdate(String cartoonId, int paintId, int pageId, String cartoonName, String cartoonAuthor, boolean isAdd) {
        return createBookFull(cartoonId, paintId, pageId, cartoonName, cartoonAuthor, isAdd, 0);
    }

    /**
     * 创建漫画（保存书签）
     */
    public static BookItem createBookFull(String cartoonId, int paintId, int pageId, String cartoonName, String cartoonAuthor, boolean isAdd, int fromType) {
        // Unlike getOrCreateBook, this stores name, author and source type on new rows and fetches
        // no cover; an existing row is returned without applying any of them.
        int iCartoonId = Integer.parseInt(cartoonId);
        int iPaintId = paintId;
        BookItem item = DBAdapter.getInstance().queryBookID(iCartoonId);
        if (item == null) {
            item = new BookItem(PATH.getEpubPath(cartoonId, String.valueOf(paintId)));
            item.mBookID = iCartoonId;
            item.mReadTime = System.currentTimeMillis();
            item.mLastUpdateDate = System.currentTimeMillis();
            item.mName = cartoonName;
            item.mAuthor = cartoonAuthor;
            item.mBookFromType = fromType;
            {
                setReadPosition(item, iPaintId, pageId);
            }
            // isAdd true skips the feature task that insertBookAndTask otherwise queues.
            item.mID = insertBookAndTask(item, isAdd);
            DBAdapter.getInstance().pushBookToFirstOrder(item.mID);

            CartoonHelper.setCachedFlag1(true);
        } else {
            CartoonHelper.setCachedFlag1(false);
        }
        return item;
    }

    /**
     * 创建漫画（保存书签），已存在时更新书名
     */
    public static BookItem createOrUpdateBookName(String cartoonId, int paintId, int pageId, String cartoonName) {
        int iCartoonId = Integer.parseInt(cartoonId);
        int iPaintId = paintId;
        BookItem item = DBAdapter.getInstance().queryBookID(iCartoonId);
        if (item == null) {
            item = new BookItem(PATH.getEpubPath(cartoonId, String.valueOf(paintId)));
            item.mBookID = iCartoonId;
            item.mReadTime = System.currentTimeMillis();
            item.mLastUpdateDate = System.currentTimeMillis();

            setReadPosition(item, iPaintId, pageId);
            item.mName = cartoonName;
            // New rows go through insertBook2, so the feature task is queued.
            item.mID = insertBook2(item);
            DBAdapter.getInstance().pushBookToFirstOrder(item.mID);

            CartoonHelper.setCachedFlag1(true);
        } else {
            CartoonHelper.setCachedFlag1(false);
            // The name is always overwritten, and updateBookInfo also refreshes timestamps and
            // pinyin, and may move the book to the front of a time-sorted shelf.
            item.mName = cartoonName;
            updateBookInfo(item);
        }
        return item;
    }

    public static BookItem queryBookById(String cartoonId) {
        // A null or empty id returns null without a query; a non-numeric id throws
        // NumberFormatException.
        if (TextUtils.isEmpty(cartoonId)) {
            return null;
        }
        int iCartoonId = Integer.parseInt(cartoonId);
        return DBAdapter.getInstance().queryBookID(iCartoonId);
    }

    /**
     * 迁移漫画文件
     */
    public static void migrateBookFile(String src, String cartoonId, int paintId, int startPageIndex) {
        // Does nothing when the book already has a row, so the file at src is neither moved nor
        // registered.
        BookItem item = queryBookById(cartoonId);
        if (item != null) {
            return;
        }
        String desc = PATH.getEpubPath(cartoonId, String.valueOf(paintId));
        // The rename is skipped when src already is the target path; in both cases getOrCreateBook
        // then registers the book at startPageIndex.
        if (!desc.equals(src)) {
            FILE.rename(src, desc);
        }
        getOrCreateBook(cartoonId, paintId, startPageIndex);
    }

    public static void openDownloadPage(String cartoonId, String cartoonTitle, int style) {
        // Delegates with isTipAdd false.
        openDownloadPageWithTip(cartoonId, cartoonTitle, style, false);

    }

    /**
     * 打开下载页面
     */
    public static void openDownloadPageWithTip(String cartoonId, String cartoonTitle, int style, boolean isTipAdd)
    {
        // The title travels under the "url" extra; the slide-in animation is applied only when APP
        // reports a current activity.
        Intent intent = new Intent(APP.getAppContext(), ActivityCartoonDownloadNew.class);
        intent.putExtra("bookId", cartoonId);
        intent.putExtra("url", cartoonTitle);
        intent.putExtra("toType", style);
        intent.putExtra("isTipAdd", isTipAdd);
        APP.startActivity(intent);
        if (APP.getCurrActivity() != null) {
            Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
        }
    }


    /**
     * 章节列表
     *
     * @param bookId   漫画id
     * @param chapId   当前指向的章节
     * @param bookName 漫画名字
     **/
    public static void openChapterList(String bookId, int chapId, String bookName) {
        Intent intent = new Intent(APP.getAppContext(), ActivityCartoonChapters.class);
        intent.putExtra("cartoonId", bookId);
        intent.putExtra("bookName", bookName);
        intent.putExtra("readingChapterId", chapId);
        APP.startActivity(intent);
    }

    public static void sortByIndex(ArrayList<PageTask> pageTasks) {
        // Sorts in place by ascending pageIndex; null or single-item lists are left untouched.
        // Comparing with < and == instead of subtracting keeps large or negative indexes in the
        // right order.
        if (pageTasks != null && pageTasks.size() >= 2) {
            Collections.sort(pageTasks, (o1, o2) -> (o1.pageIndex < o2.pageIndex) ? -1 : (o1.pageIndex == o2.pageIndex ? 0 : +1));
        }
    }

    /**
     * The body is empty, so calling it has no effect.
     */
    public static void openCartoonPlaceholder(int cartoonId, int paintId, int pageId, int requestCode, Fragment fragment) {
    }


    public static boolean isFreeMode(int type) {
        // True only for type 2.
        return 2 == type;
    }

    public static boolean isSpecialBookType(int type) {
        // True only for types 9 and 11.
        return 11 == type || type == 9;
    }

    public static long insertBook2(BookItem item) {
        return insertBookAndTask(item, false);
    }

    public static long insertBookAndTask(BookItem item, boolean isAdd) {

        // Returns -1 for null without touching the database. Otherwise it marks the item with
        // FLAG_DOWNLOADED and type 5, which the download checks rely on, and returns DBAdapter's
        // insert result.
        if (item == null) {
            return -1;
        }
        // 设置漫画特有字段
        item.mDownTotalSize = FLAG_DOWNLOADED;
        item.mType = 5;
        if (!isAdd) {
            TaskMgr.getInstance().addFeatureTask(27);
        }
        return DBAdapter.getInstance().insertBook(item);
    }

    public static BitmapFactory.Options getRgb565Options() {
        // Builds one options object that prefers RGB_565 decoding. There is no locking, so two
        // threads making their first call together may each build one, configured the same way.
        if (CACHED_OPTIONS == null) {
            CACHED_OPTIONS = new BitmapFactory.Options();
            CACHED_OPTIONS.inPreferredConfig = Bitmap.Config.RGB_565;
        }

        return CACHED_OPTIONS;
    }

    /**
     * 将Bitmap逐像素转换为byte数组，每个像素4字节
     */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        // Packs each pixel's ARGB int low byte first (B, G, R, A) in row-major order. In a 4-wide
        // bitmap, color 0x80FF2010 at (1, 0) lands at index (0*4+1)*4 = 4 as 0x10, 0x20, 0xFF,
        // 0x80.
        int h = bitmap.getHeight();
        int w = bitmap.getWidth();
        byte[] datas = new byte[w * h * 4];
        for (int i = 0; i < w; i++) {
            for (int j = 0; j < h; j++) {
                int color = bitmap.getPixel(i, j);
                int index = (j * w + i) * 4;
                //从低字节开始写入
                datas[index + 0] = (byte) (color & 0xFF);
                datas[index + 1] = (byte) ((color >> 8) & 0xFF);
                datas[index + 2] = (byte) ((color >> 16) & 0xFF);
                datas[index + 3] = (byte) ((color >> 24) & 0xFF);
            }
        }
        return datas;
    }

    public static String formatFileSize(long fileS) {
        // Treats the input as bytes and always shows two decimals: 1572864 gives 1.50MB, and
        // 2147483648 is 2048 MB, above 1024, so it gives 2.00GB. Exactly 1024 MB stays 1024.00MB.
        float fileSize = fileS / 1024f / 1024f;
        final DecimalFormat df = NumberFormatUtil.createDecimalFormat("0.00");
        String fileSizeString;
        if (fileSize > 1024) {
            fileSize = fileSize / 1024;
            fileSizeString = df.format(fileSize) + "GB";
        } else {
            fileSizeString = df.format(fileSize) + "MB";
        }
        return fileSizeString;
    }

    public static int getTotalChapterCount(String cartoonId) {
        // Returns 1 when the cps file is missing, empty or cannot be parsed; otherwise it returns
        // the chapter count BookInfo reports.
        int count = 1;
        String cpsPath = PATH.getCpsPath(cartoonId);
        String data = null;
        try {
            data = readFileToString(cpsPath);
            if (!TextUtils.isEmpty(data)) {
                BookInfo info = CartoonBookUtil.parseBookInfo(data);
                count = info.getChapterCount();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return count;
    }


    public static int getCartoonColumnCount(Context context) {
        int displayWidth = DeviceInfor.DisplayWidth();
        int totalMargin = Util.dipToPixel2(context, 15);
        int itemWidth = Util.dipToPixel2(context, 115);
        // Divides the screen width, less the 15dp margin, by the 115dp item width; a width of 1440
        // px with a 45 px margin and 345 px items gives 4 columns. Results below 3 are raised to
        // 3.
        int suitableColumnCount = (displayWidth - totalMargin) / itemWidth;
        return suitableColumnCount < 3 ? 3 : suitableColumnCount;
    }

    public static String buildKeyWithIndex(String path, int pack) {
        // Cache keys join their parts with underscores; the "Core_" and "PageCache_" prefixes keep
        // core and page keys apart from each other and from these plain keys.
        return path + "_" + pack;
    }

    public static String buildCoreCacheKey(String path, int indexFrom, boolean redrawCurrent) {
        return "Core_" + path + "_" + indexFrom + "_" + redrawCurrent;
    }

    public static String buildPageCacheKey(String path, int packIndex, int pageIndex) {
        return "PageCache_" + path + "_" + packIndex + "_" + pageIndex;
    }

    public static boolean isInvalidPageIndex(ChapterPages.PageInfo currPage) {
        // MIN_VALUE and MAX_VALUE serve as sentinel page numbers that stand for no real page, and
        // null counts as invalid too.
        return currPage == null || currPage.pageNumber == Integer.MIN_VALUE || currPage.pageNumber == Integer.MAX_VALUE;
    }

    /**
     * 是否为已下载标志
     */
    public static boolean isDownloadedFlag(long mDownTotalSize) {
        // Same test as isDownloaded, for callers that hold only the raw size field.
        return mDownTotalSize == FLAG_DOWNLOADED;
    }

}
