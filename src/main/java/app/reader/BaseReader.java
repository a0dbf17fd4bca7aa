/*
 * Provides the shared BookReader behaviour on top of mLayoutCore, storing highlights, bookmarks
 * and reading progress through the DBAdapter singleton. Most methods return early, or return a
 * neutral value, when mLayoutCore is null. supportsAnnotation runs the open sequence. It copies
 * book properties into mBookItem, applies the read configuration, inserts covers chosen by
 * language, calls the onBeforeOpen hook, loads highlights and then opens mPosition. A new
 * highlight gets its database row first and is then registered with the layout core, which may
 * merge it with existing marks. setViewSize saves the current position and a scaled whole-book
 * progress computed by updateReadProgress.
 */
package app.reader;

import android.database.Cursor;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.highlight.MarkResult;
import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.JNI.parser.Positon;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.bookshelf.ui.BookSHUtil;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Config.Config_Read;
import com.torbedor.iReader.tools.Util;

import font.FontTypes;

import java.util.ArrayList;

import app.proxy.ProxyHandler;
import app.util3.LanguageManager;

/**
 * Subclasses supply getBookType and may replace the open sequence in supportsAnnotation.
 */
public abstract class BaseReader extends BookReader {

    public BaseReader(String filePath) {
        super(filePath);
    }

    @Override
    public void onLongPress(Object point, float downX, float downY) {

    }

    @Override
    public boolean hasBookmarks() {
        return false;
    }

    @Override
    public Positon parsePosition(String position) {
        return null;
    }

    /**
     * Counts catalog entries in the layout core, or returns 0 when no core exists yet.
     */
    @Override
    public int getPageCount() {
        if (mLayoutCore == null) {
            return 0;
        }
        return mLayoutCore.getCatalogCount();
    }

    @Override
    public boolean isPrintable() {
        return true;
    }

    @Override
    public boolean hasCover() {
        return false;
    }

    @Override
    public boolean hasTextContent() {
        return true;
    }

    @Override
    public boolean isImageBook() {
        return false;
    }

    public boolean isFixedLayout() {
        return false;
    }

    /**
     * Queries by mBookItem.mID, so mBookItem must already be set.
     */
    @Override
    public ArrayList<BookHighLight> getHighlights() {
        return DBAdapter.getInstance().queryHighLightsList(mBookItem.mID);
    }

    @Override
    public void updateHighlight(BookHighLight highlight, int colorIndex) {
        // Only the database row changes here; mLayoutCore is not told about the new color.
        highlight.color = colorIndex;
        DBAdapter.getInstance().updateHighLight(highlight);
    }

    @Override
    public void updateHighlightRemark(BookHighLight highlight, String remark) {
        if (highlight != null && mLayoutCore != null) {
            // The type is read before the remark changes and again after it, so the layout core
            // gets both the old and the new type. A null highlight or a missing core makes the
            // call do nothing.
            int oldtype = highlight.getType();
            highlight.remark = remark;
            DBAdapter.getInstance().updateHighLight(highlight);
            mLayoutCore.editHighlightItem(highlight.id, oldtype, highlight.getType());
        }
    }

    /**
     * Builds a highlight from the core's current selection bounds and content, inserts it to
     * obtain an id, and returns that id. Returns 0 when there is no core.
     */
    @Override
    public long getChapterOffset(String remark, int color) {
        if (mLayoutCore == null) {
            return 0;
        }
        BookHighLight highlight = new BookHighLight();
        highlight.bookId = mBookItem.mID;
        highlight.positionS = mLayoutCore.getHighlightPosition(true);
        highlight.positionE = mLayoutCore.getHighlightPosition(false);
        highlight.summary = mLayoutCore.getHighlightContent(-1, 0);
        highlight.remark = remark;
        highlight.color = color;
        highlight.id = DBAdapter.getInstance().insertHighLight(highlight);
        int[] highlightFilter = new int[]{0, 1};
        boolean isNote = false;
        // The core registers the highlight only for a positive id; otherwise the insert result is
        // returned unchanged.
        if (highlight.id > 0) {
            MarkResult mark = new MarkResult();
            mLayoutCore.createHighlight(highlight.id, highlight.getType(), 1, highlightFilter, mark);
            if (mark.isMerged()) {
                // Merge the notes of the highlights absorbed by the new one, then drop them
                long[] chids = mark.getDelItems();
                StringBuilder r = new StringBuilder();
                // Reads the remarks of the absorbed highlights before deleting them. Every remark
                // whose type is 1 is appended with a trailing newline.
                Cursor cursor = DBAdapter.getInstance().queryHighLightByKeyIds(chids);
                while (cursor.moveToNext()) {
                    String nr = cursor.getString(cursor.getColumnIndex("remark"));
                    // isNote is overwritten on each row, so after the loop it reflects only the
                    // last absorbed row.
                    isNote = BookHighLight.getType(nr) == 1;
                    if (isNote) {
                        r.append(nr);
                        r.append("\n");
                    }
                }
                cursor.close();
                // The absorbed rows are deleted only after the cursor is closed, because their
                // remarks are needed first.
                for (int i = 0; i < chids.length; i++) {
                    DBAdapter.getInstance().deleteHighLight(chids[i]);
                }
                if (remark != null) {
                    r.append(remark);
                }
                // Example: if no remark was collected and remark is null, the stored remark is ""
                // when the last absorbed row was a note, and null otherwise.
                String sremark = isNote ? "" : null;
                // The merged mark's bounds replace the selection bounds, and the summary is read
                // again for the merged range.
                highlight.positionS = mark.getMarkPosS();
                highlight.positionE = mark.getMarkPosE();
                highlight.summary = mLayoutCore.getHighlightContent((int) highlight.id, isNote ? 1 : 0);
                highlight.remark = r.length() > 0 ? r.toString() : sremark;
                DBAdapter.getInstance().updateHighLight(highlight);
            }
        }
        return highlight.id;
    }

    /**
     * Removes the highlight both from the database and from the layout core, by id and type. A
     * null highlight or a missing core does nothing.
     */
    @Override
    public void addHighlight(BookHighLight highlight) {
        if (highlight != null && mLayoutCore != null) {
            DBAdapter.getInstance().deleteHighLight(highlight.id);
            mLayoutCore.deleteHighlightItem(highlight.id, highlight.getType());
        }
    }

    public ArrayList<String> getDocFeatures() {
        return null;
    }

    @Override
    public boolean addBookmark(BookMark bookMark) {
        // Deletes the bookmark rows matching this position and returns the adapter's result.
        return DBAdapter.getInstance().deleteBookMark(bookMark.position);
    }

    @Override
    public ArrayList<BookMark> getPageRects() {
        // Returns the bookmarks stored for the current book id.
        return DBAdapter.getInstance().queryBookMarksA(mBookItem.mID);
    }

    @Override
    public ArrayList<ChapterItem> getChapters(boolean saveInCache) {
        // The list is built once and kept in mChapterItems, and saveInCache does not affect it. If
        // the core is null on the first call, the empty list stays cached. An exception on one
        // index stops the scan and keeps the entries read so far.
        if (mChapterItems == null) {
            mChapterItems = new ArrayList<>();
            if (mLayoutCore != null) {
                int count = mLayoutCore.getCatalogCount();
                for (int i = 0; i < count; i++) {
                    try {
                        ChapterItem item = (ChapterItem) mLayoutCore.getCatalogItemByPositon(i);
                        mChapterItems.add(item);
                    } catch (Exception e) {
                        break;
                    }
                }
            }
        }
        return (ArrayList<ChapterItem>) mChapterItems;
    }

    @Override
    public boolean onTapAt(String position, float x, float y) {
        if (mLayoutCore == null) {
            return false;
        }
        // Stores a bookmark at the core's current position. Its note is the position content cut
        // to 50 characters. Returns true unless the insert returns -1.
        String position2 = mLayoutCore.getPosition();
        if (position2 == null) {
            return false;
        }
        BookMark mark = new BookMark();
        mark.url = position2;
        mark.progress = mLayoutCore.getPositionPercent();
        mark.bookId = mBookItem.mID;
        mark.note = Util.getMaxLenStr(mLayoutCore.getPositionContent(), 50);
        mark.time = System.currentTimeMillis();
        return DBAdapter.getInstance().insertBookMark(mark) != -1;
    }

    @Override
    public boolean supportsAnnotation() {
        if (mLayoutCore == null) {
            return false;
        }
        // Properties are stored in mBookProperty so that hasToc and isDownloaded can read them
        // later.
        mBookProperty = mLayoutCore.getBookProperty();
        if (mBookProperty != null) {
            mBookItem.mAuthor = mBookProperty.getBookAuthor();
            mBookItem.mName = mBookProperty.getBookName();
            mBookItem.mBookID = mBookProperty.getBookId();
            mBookItem.mType = mBookProperty.getBookType();
            mBookItem.mBookFromType = 0;
            DBAdapter.getInstance().updateBook(mBookItem);
        }
        applyReadConfig();
        // Chinese UI languages get the cover.xhtml pair; every other language gets the _en pair.
        if ("zh-cn".equals(LanguageManager.getAppLanguageCode())
                || "zh-tw".equals(LanguageManager.getAppLanguageCode())) {
            mLayoutCore.insertCover(1, PATH.getCoverDir() + "cover.xhtml");
            mLayoutCore.insertCover(2, PATH.getCoverDir() + "cover_vertical.xhtml");
        } else {
            mLayoutCore.insertCover(1, PATH.getCoverDir() + "cover_en.xhtml");
            mLayoutCore.insertCover(2, PATH.getCoverDir() + "cover_vertical_en.xhtml");
        }
        onBeforeOpen();
        loadHighlights();
        // Returns whether the core opened mPosition with mPendingFlag.
        return mLayoutCore.openPosition(mPosition, mPendingFlag);
    }

    public void applyReadConfig() {
        Config_Read readconf = ConfigMgr.getInstance().getReadConfig();
        // The language flag is forced to false when isDownloaded is false. The core then gets 1
        // when the flag is set. When the flag is clear, it gets 2 if switching is allowed and the
        // book is downloaded, and 0 otherwise.
        readconf.mLanguage = isDownloaded() ? readconf.mLanguage : false;
        if (APP.isLanguageSwitchAllowed() && isDownloaded())
            mLayoutCore.setConfigLanguage(readconf.mLanguage ? 1 : 2);
        else
            mLayoutCore.setConfigLanguage(readconf.mLanguage ? 1 : 0);
        // When the book's own layout differs from the user's choice, the core takes the book's
        // layout and reloads the turn effect.
        if (isVerticalLayout() != ConfigMgr.getInstance().getReadConfig().mIsVLayout) {
            /*
             * 为文件本身指定的版式和当前用户选择的版式不一致时处理
             */
            mLayoutCore.setConfigIsVerticalLayout(isVerticalLayout());
            mLayoutCore.reloadTurnEffect();
        }
        // Runs on every call, after all the settings above, so they take effect.
        mLayoutCore.applyConfigChange();
    }

    /**
     * Hook called after the configuration and covers are applied and before highlights load; empty
     * by default.
     */
    public void onBeforeOpen() {

    }

    @Override
    public boolean hasToc() {
        // Returns true until book properties are loaded.
        if (mBookProperty == null) {
            return true;
        }
        return mBookProperty.canTextToSpeach();
    }

    @Override
    public void reload() {
        if (mLayoutCore == null) {
            return;
        }
        // Clears only the highlight items held by the core.
        mLayoutCore.clearHighlightItems();
    }

    /**
     * Sets mReadFullProgress on a scale where 10000000 is the whole book. The first branch covers
     * HTML and chapter-cache readers of non-local books whose type is not 9. It uses (chapter
     * index + in-chapter percent) / count. Example: current 3, percent 0.5, count 10 gives
     * 3500000. Readers matching neither branch leave the value unchanged.
     */
    private void updateReadProgress() {
        boolean epub = mBookItem.isLocalBook() || mBookItem.mType == 9;
        if (!epub && (this instanceof HtmlParser || this instanceof ChapterCacheReader)) {
            int current = mLayoutCore.getChapIndexCur();
            int count = mLayoutCore.getCatalogCount();
            if (mCurrentIndex == 0) {
                int v = (int) (((float) (current + mBookItem.mReadPercent) / (float) count) * 10000000);
                // When mCurrentIndex is 0 and the new value is within 8% of the stored one, the
                // stored value becomes -1. Example: stored 3600000, v 3500000 differ by about
                // 2.9%, so -1 is stored.
                if (v > 0 && Math.abs(mBookItem.mReadFullProgress - v) * (1f) / v < 0.08f) {
                    mBookItem.mReadFullProgress = -1;
                } else {
                    mBookItem.mReadFullProgress = v;
                }
            } else if (mCurrentIndex == 1 && count == current + 1) {
                mBookItem.mReadFullProgress = 10000000;
            } else {
                mBookItem.mReadFullProgress =
                        (int) (((float) (current + mBookItem.mReadPercent) / (float) count) * 10000000);
            }
        } else if (epub || this instanceof DocFeatureReader || this instanceof UmdParser
                || this instanceof TxtParser || this instanceof PlainReader || this instanceof EpubParser) {
            if (mCurrentIndex == 0) {
                // This branch uses only the in-chapter percent, with the same 8% rule when
                // mCurrentIndex is 0.
                int v = (int) (mBookItem.mReadPercent * 10000000);
                if (v > 0 && Math.abs(mBookItem.mReadFullProgress - v) * (1f) / v < 0.08f) {
                    mBookItem.mReadFullProgress = -1;
                } else {
                    mBookItem.mReadFullProgress = v;
                }
            } else if (mCurrentIndex == 1) {
                // An EpubParser that is not on its last chapter stops one short of full, at
                // 9999999.
                if (this instanceof EpubParser && mLayoutCore.getChapIndexCur() < mLayoutCore.getCatalogCount() - 1) {
                    mBookItem.mReadFullProgress = 10000000 - 1;
                } else {
                    mBookItem.mReadFullProgress = 10000000;
                }
            } else {
                mBookItem.mReadFullProgress = (int) (mBookItem.mReadPercent * 10000000);
            }
        }
    }

    @Override
    public void setViewSize(float w, float h) {
        // Saves only when the book is open and the core reports a position; otherwise nothing is
        // written.
        if (mLayoutCore != null && mLayoutCore.isBookOpened()) {
            String position = mLayoutCore.getPosition();
            if (position == null) {
                return;
            }
            mBookItem.mReadPosition = position;
            mBookItem.mReadPercent = mLayoutCore.getPositionPercent();
            long time = mBookItem.mReadTime;
            mBookItem.mReadTime = System.currentTimeMillis();
            updateReadProgress();
            // An id of -1 means the book has no row yet, so the book is inserted. Otherwise the
            // row and the shelf progress are updated, and under time sorting the book moves to the
            // front.
            if (mBookItem.mID == -1) {
                DBAdapter.getInstance().insertBook(mBookItem);
            } else {
                DBAdapter.getInstance().updateBook(mBookItem, false);
                DBAdapter.getInstance().updateShelfReadProgress(mBookItem.mID, mBookItem.mReadFullProgress);
                if (BookSHUtil.isTimeSort()) {
                    DBAdapter.getInstance().pushBookToFirstOrder(mBookItem.mID);
                }
            }
        }
    }

    public FontTypes getFontTypes() {
        return null;
    }

    @Override
    public boolean isDownloaded() {
        // Returns true until properties load, and canFanjianConversion() after that.
        if (mBookProperty == null) {
            return true;
        }
        return mBookProperty.canFanjianConversion();
    }

    @Override
    public int getPageIndex() {
        return 0;
    }

    @Override
    public String getContentByPath(String path) {
        return null;
    }

    public String getFilePath() {
        return null;
    }

    @Override
    public boolean isEncrypted() {
        return false;
    }

    @Override
    public boolean hitTestPoint(String position, float x, float y) {
        if (mLayoutCore == null) {
            return false;
        }
        // Reports whether a bookmark exists at the current position. Returns true when the core
        // has no position, and false when there is no core.
        String position2 = mLayoutCore.getPosition();
        if (position2 == null) {
            return true;
        }
        BookMark mark = new BookMark();
        mark.url = position2;
        mark.bookId = mBookItem.mID;
        return DBAdapter.getInstance().queryByUniQuecheckBookMarkExsit(mark.bookId, mark.url);
    }

    @Override
    public ProxyHandler getCharInfo() {
        return null;
    }

    @Override
    public int getChapterCount() {
        return 0;
    }
}
