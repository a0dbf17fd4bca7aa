/*
 * Reads books whose chapters arrive separately. A missing chapter is filled from its own file
 * under PATH.getChap2Path or requested from the download layer. supportsAnnotation repeats the
 * base open sequence with three changes: it inserts covers only for unsaved books, it may append
 * the target chapter's file before opening, and it reports the merge result to TechEventTracker.
 * onPageChanged calls cacheChapters, which fetches the next few missing chapters directly and
 * queues the rest with ChapterTaskManager. For online books the chapter list comes from a
 * ChapterCache created on first use.
 */
package app.reader;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.engine.ZLError;
import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.JNI.runtime.Book_Property;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.LOG;

import app.chapterend.ReadPresenter;
import app.chaptercache.ChapterCache;
import app.download4.ChapterTaskManager;
import app.statistic.TechEventTracker;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import app.util3.LanguageManager;

public class ChapterCacheReader extends BaseReader {

    /**
     * Created by getChapters for online books. getPageIndex returns its cacheVersion, or 0 before
     * it exists.
     */
    public ChapterCache chapterCache;

    public ChapterCacheReader(String filePath) {
        super(filePath);
    }

    @Override
    public boolean supportsAnnotation() {
        if (mLayoutCore == null) {
            return false;
        }
        mBookProperty = mLayoutCore.getBookProperty();
        if (mBookProperty != null) {
            mBookItem.mAuthor = mBookProperty.getBookAuthor();
            mBookItem.mName = mBookProperty.getBookName();
            mBookItem.mBookID = mBookProperty.getBookId();
            mBookItem.mType = mBookProperty.getBookType();
            mBookItem.mBookFromType = 0;
            DBAdapter.getInstance().updateBook(mBookItem);
            mBookItem.mNewChapCount = 0;
        }
        applyReadConfig();
        if (!mIsSaved) {
            // 当书不存在/未被收藏时，插入封面. 此处只需要插入横版/竖版封面配置文件即可
            if ("zh-cn".equals(LanguageManager.getAppLanguageCode())
                    || "zh-tw".equals(LanguageManager.getAppLanguageCode())) {
                mLayoutCore.insertCover(1, PATH.getCoverDir() + "cover.xhtml");
                mLayoutCore.insertCover(2, PATH.getCoverDir() + "cover_vertical.xhtml");
            } else {
                mLayoutCore.insertCover(1, PATH.getCoverDir() + "cover_en.xhtml");
                mLayoutCore.insertCover(2, PATH.getCoverDir() + "cover_vertical_en.xhtml");
            }
        }
        onBeforeOpen();
        loadHighlights();
        String position = mPosition;
        // Positions with either prefix get "_text_" plus at most the first 64 characters of the
        // saved summary. Example: a 100-character summary adds only its first 64.
        if (position != null && (position.startsWith("|EBK3_byte_") || position.startsWith("/EBK3_c_"))) {
            String sumry = mBookItem.mReadSumary;
            if (sumry != null) {
                int len = sumry.length();
                position += "_text_" + sumry.substring(0, len > 64 ? 64 : len);
            }
        }
        //先看缓存章是否下载，如果下载则加载
        if (position != null && !"".equals(position)) {
            // The chapter file is appended only when the core reports the chapter missing and its
            // file exists. A false status counts as a failure only if the chapter is still missing
            // afterwards; otherwise it is logged as a success with the error code.
            int positionch = core.getPositionChapIndex(position);
            if (isChapMissing(positionch)) {
                if (hasChapFile(mBookProperty, positionch)) {
                    String path = PATH.getChap2Path(mBookItem.mBookID, positionch);
                    ZLError error = new ZLError();
                    boolean status = mLayoutCore.appendChap(path, 10, error);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("b", mBookItem.mBookID + "");
                    // The reported chapter number is one-based.
                    map.put("c", (positionch + 1) + "");
                    map.put("m", "BookEbk3_openPosition");
                    if (!status) {
                        map.put("co", error.code + "");
                        if (mLayoutCore.isMissingChap(positionch)) {
                            TechEventTracker.error("Read", "merge_chapter_file_failure", map, error.code + "");
                            ReadPresenter.Companion.logMergeFailure(mBookItem.mBookID + "", positionch + "", path);
                        } else {
                            TechEventTracker.info("Read", "merge_chapter_file_success", map, error.code + "");
                        }
                    } else {
                        TechEventTracker.info("Read", "merge_chapter_file_success", map);
                    }
                }
            }
        }

        // A saved book with no position opens at a position built by core.createPosition.
        if (mIsSaved && position == null) {
            position = core.createPosition(100000, 0, true);
        }
        return mLayoutCore.openPosition(position, mPendingFlag);
    }

    @Override
    public void onPageChanged(int pageIndex) {
        cacheChapters(pageIndex);
    }

    private boolean isChapMissing(int currpos) {
        return mLayoutCore.isMissingChap(currpos);
    }

    /**
     * Covers the window of mEbk3CacheChapLen chapters after currpos. The first maxRunning (at
     * least 1) missing chapters without files are fetched through ChapterCache while caching is
     * enabled, and the rest are queued. Earlier tasks for this book are removed first. Example:
     * currpos 4, window 5, maxRunning 2: chapters 5 and 6 are fetched and 7 to 9 queued. If
     * caching becomes disabled, the second loop continues from the stop point. Nothing happens
     * without properties or while the app is in the background.
     */
    public void cacheChapters(int currpos) {
        if (mBookProperty == null) {
            return;
        }
        if (APP.isInBackground()) return;
        LOG.I("LOG", "try cache:" + currpos);
        currpos += 1;
        int auto = ConfigMgr.getInstance().getReadConfig().mEbk3CacheChapLen;
        int end = currpos + auto;
        ChapterTaskManager.getInstance().removeTasksFor(mBookProperty.getBookId(), 1);
        ArrayList<Integer> tasks = new ArrayList<>();
        int maxRunning = app.download4.ChapterCache.getInstance().maxRunning;
        if (maxRunning < 1) {
            maxRunning = 1;
        }
        int nv = currpos + maxRunning;
        app.download4.ChapterCache.getInstance().updateEnabled(mBookProperty.getBookId());
        for (; currpos < nv && currpos < end && app.download4.ChapterCache.getInstance().isEnabled(); currpos++) {
            if (isChapMissing(currpos) && !hasChapFile(mBookProperty, currpos)) {
                app.download4.ChapterCache.getInstance().getChapterPath(mBookProperty.getBookId(), currpos);
            }
        }
        for (; currpos < end; currpos++) {
            if (isChapMissing(currpos) && !hasChapFile(mBookProperty, currpos)) {
                tasks.add(currpos);
            }
        }
        for (int i = 0; i < tasks.size(); i++) {
            int chapter = tasks.get(i);
            LOG.I("serialChap", "剩余直接执行的章节是 " + chapter);
            ChapterTaskManager.getInstance().requestChapter(mBookProperty.getBookId(), chapter, 1);
        }
    }

    @Override
    public int getBookType() {
        return 10;
    }

    /**
     * Returns true when the book file is missing, or the chapter is neither in the book nor cached on disk.
     */
    public static boolean shouldDownloadChap(String path, int position) {
        if (!new File(path).exists()) {
            return true;
        }
        // Properties are read only after the book file exists. A chapter already inside the file
        // wins over a separate chapter file.
        Book_Property property = LayoutCore.getFileBookProperty(path);
        if (core.hasChap(path, position)) {
            return false;
        }
        return !hasChapFile(property, position);
    }

    /**
     * Makes the same decision as shouldDownloadChap with a property supplied by the caller. Both
     * checks are always evaluated, even though a chapter inside the file decides alone.
     */
    public static boolean shouldDownloadChapFor(Book_Property property, String path, int pos) {
        if (!new File(path).exists()) {
            return true;
        }

        boolean cached = core.hasChap(path, pos);
        boolean contentFile = hasChapFile(property, pos);

        if (cached) {
            return false;
        } else {
            return !contentFile;
        }
    }

    /**
     * Checks only that the chapter file exists, not its content; a null property gives false.
     */
    public static boolean hasChapFile(Book_Property property, int pos) {
        if (property == null) {
            return false;
        }
        String path = PATH.getChap2Path(property.getBookId(), pos);
        File file = new File(path);
        return file.exists();
    }

    @Override
    public int getPageIndex() {
        return chapterCache != null ? chapterCache.cacheVersion : 0;
    }

    public boolean isChapCached(int pos) {
        return hasChapFile(mBookProperty, pos);
    }

    /**
     * Pending means the core lacks the chapter and no chapter file exists yet.
     */
    public boolean isChapPendingCache(int pos) {
        return isChapMissing(pos) && !hasChapFile(mBookProperty, pos);
    }

    @Override
    public ArrayList<ChapterItem> getChapters(boolean saveInCache) {
        // Online books: the first call creates the cache and returns its load() result, and later
        // calls use getChapters(saveInCache). Other books use the base catalog list.
        if (mBookProperty != null && mBookProperty.isOnline()) {
            if (chapterCache == null) {
                chapterCache = new ChapterCache(this.mBookItem.mBookID);
                return chapterCache.load();
            } else {
                return chapterCache.getChapters(saveInCache);
            }
        }
        return super.getChapters(saveInCache);
    }

    @Override
    public int openBook() {
        // After the base open, fills a missing cover path from an image named after the book file
        // if one exists. Returns the status unchanged.
        int status = super.openBook();
        if (mBookItem.mCoverPath == null) {
            String coverPath = PATH.getCoverImageByName(mBookItem.mFile);
            if (new File(coverPath).exists()) {
                mBookItem.mCoverPath = coverPath;
            }
        }
        return status;
    }

    @Override
    public boolean hasTextContent() {
        if (mBookItem == null) return false;
        // Reports text content only for books of type 10.
        if (mBookItem.mType == 10) {
            return true;
        }
        return false;
    }
}
