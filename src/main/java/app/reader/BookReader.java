/*
 * Base class for format-specific readers that tie one book record to a native layout engine.
 * createFromFile picks a subclass by file extension. The constructor loads or inserts the book's
 * database row and takes its saved reading position. setLayoutCore must supply the LayoutCore
 * before paging, chapter or highlight calls can reach the engine. Navigation and query methods
 * forward to that engine, with null-engine fallbacks on only some queries, while subclasses supply
 * type, chapters, pages, bookmarks and highlights; deleteBook2 removes a book's rows and files
 * without needing an instance.
 */
package app.reader;

import android.database.Cursor;

import androidx.annotation.NonNull;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.JNI.parser.Positon;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.JNI.runtime.Book_Property;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.kt.read.models.BookPrice;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.book.BookFile;
import app.bookdetail2.BookDetailInReadManager;
import app.util.StringUtils;
import app.book2.CartoonBookUtil;
import app.proxy.ProxyHandler;

public abstract class BookReader {

    public static final int KEYWORD_ABSTRACT     = 10;
    public static final int KEYWORD_BOOLEAN      = 1;
    public static final int KEYWORD_CLASS        = 407;
    public static final int KEYWORD_CONST        = 408;
    public static final int KEYWORD_CONTINUE     = 6;
    public static final int KEYWORD_DEFAULT      = 2;
    public static final int KEYWORD_DO           = 2;
    public static final int KEYWORD_EXTENDS      = 3;
    public static final int KEYWORD_FINALLY      = 4;
    public static final int KEYWORD_FOR          = 0;
    public static final int KEYWORD_IF           = 3;
    public static final int KEYWORD_IMPLEMENTS   = 20706;
    public static final int KEYWORD_INSTANCEOF   = 0;
    public static final int KEYWORD_INT          = 405;
    public static final int KEYWORD_INTERFACE    = 20707;
    public static final int KEYWORD_NEW          = 406;
    public static final int KEYWORD_PACKAGE      = 5;
    public static final int KEYWORD_PRIVATE      = 9;
    public static final int KEYWORD_PROTECTED    = 20704;
    public static final int KEYWORD_STRICTFP     = 7;
    public static final int KEYWORD_SYNCHRONIZED = 1;
    public static final int KEYWORD_THROWS       = 0;
    public static final int KEYWORD_TRANSIENT    = 20708;
    public static final int KEYWORD_VOLATILE     = 8;
    public ProxyHandler mCharInfo;
    public List<ChapterItem> mChapterItems;
    public LayoutCore mLayoutCore;
    public boolean  mPendingFlag;
    public int      mCurrentIndex;
    public ArrayList<Integer> mPageOffsets;
    public BookPrice mBookPrice;
    public Book_Property mBookProperty;
    public String   mTitle;
    public int      mState         = 1;
    public boolean  mClosed        = false;
    public boolean  mIsSaved       = false;
    /**
     * Never null after construction, because the constructor creates a BookItem when the database
     * has none.
     */
    @NonNull
    public BookItem mBookItem;
    /**
     * True only when the constructor inserted a new row; setNew can change it afterwards.
     */
    public boolean  mIsNew;
    /**
     * Starts as the saved read position and changes only through setPosition.
     */
    public String   mPosition;

    /**
     * Looks the book up by path. When no row exists it builds a new BookItem, marks the reader
     * new, and inserts it so mID holds the generated row id. getBookType is abstract and runs
     * here, before the subclass constructor body, so overrides must not depend on subclass fields.
     */
    public BookReader(String filename) {
        mBookItem = DBAdapter.getInstance().queryBook(filename);
        if (mBookItem == null) {
            mIsNew = true;
            mBookItem = new BookItem(filename);
            mBookItem.mType = getBookType();

            // Only paths whose BookFile type is 5 read resource id, name and type from the file's
            // property; a null property leaves those fields unset.
            if (BookFile.getTypeFromPath(filename) == 5) {
                Book_Property book_property = LayoutCore.getFileBookProperty(filename);
                if (book_property != null) {
                    mBookItem.mResourceId = book_property.getBookMagazineId();
                    mBookItem.mResourceName = book_property.getBookMagazineName();
                    mBookItem.mResourceType = book_property.getZYBookType();
                }
            }

            mBookItem.mClass = ConfigMgr.getInstance().getGeneralConfig().mBookShlefCurrClass;
            // The shelf flag is set to 1 unless the opener disables it, while the shelf time is
            // stamped either way.
            if (!BookDetailInReadManager.DEFAULT_OPENER.isAddToShelfAbDisabled()) {
                mBookItem.mAddToShelf = 1;
            }
            mBookItem.mAddToShelfTime = System.currentTimeMillis();
            mBookItem.mID = DBAdapter.getInstance().insertBook(mBookItem);
        }
        // Both existing and newly inserted books start from the stored read position.
        mPosition = mBookItem.mReadPosition;
    }

    /**
     * Rejects a null path, a missing file or a zero-size file, then matches the extension exactly,
     * case included, against one subclass each; any other extension returns null.
     */
    public static BookReader createFromFile(String path) {
        if (path == null) {
            return null;
        }
        if (!FILE.isExist(path)) {
            return null;
        }
        if (FILE.getSize(path) <= 0) {
            return null;
        }
        String type = FILE.getExt(path);
        if ("ebk3".equals(type)) {
            return new ChapterCacheReader(path);
        }
        if ("txt".equals(type)) {
            return new DocFeatureReader(path);
        }
        if ("epub".equals(type)) {
            return new EpubParser(path);
        }
        if ("ebk2".equals(type)) {
            return new HtmlParser(path);
        }
        if ("umd".equals(type)) {
            return new PlainReader(path);
        }
        if ("chm".equals(type)) {
            return new ChmParser(path);
        }
        if ("opub".equals(type)) {
            return new TxtParser(path);
        }
        if ("mobi".equals(type)) {
            return new UmdParser(path);
        }
        return null;
    }

    public static Book_Property getFileProperty(String path) {
        return LayoutCore.getFileBookProperty(path);
    }

    /**
     * Deletes by two keys: the row id mID for the book, bookmark and highlight rows, and the
     * bookId as text for chapter MD5 rows. The book file, its cache file and its cover image are
     * then deleted. Returns true for any non-null book, whatever the deletions did.
     */
    public static boolean deleteBook2(final BookItem book) {
        if (book == null) {
            return false;
        }
        long id = book.mID;
        int bookId = book.mBookID;
        String bookPath = book.mFile;
        DBAdapter.getInstance().deleteBook(id);
        DBAdapter.getInstance().deleteBookMark(id);
        DBAdapter.getInstance().deleteHighLight(id);
        DBAdapter.getInstance().deleteChapMD5(String.valueOf(bookId));
        FILE.delete(bookPath);
        FILE.delete(PATH.getBookCacheFile(bookPath));
        FILE.delete(PATH.getCoverImageByName(bookPath));
        // The cartoon subdirectory is removed on a new thread, so it may still exist when this
        // method returns.
        if (CartoonBookUtil.isDownloadedFlag(book.mDownTotalSize)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    FILE.deleteDirectory(
                        new File(PATH.getCartoonSubDir(String.valueOf(book.mBookID))));
                }
            }).start();
        }
        return true;
    }

    public final boolean isNew() {
        return mIsNew;
    }

    /**
     * Any Throwable, including the NullPointerException raised when no engine is set yet, becomes
     * -1; otherwise the engine's result is returned as is.
     */
    public int openBook() {
        try {
            return mLayoutCore.openBook(mBookItem.mFile, null);
        } catch (Throwable e) {
            return -1;
        }
    }

    /**
     * These four navigation calls need mLayoutCore set and report true whatever the engine did.
     */
    public boolean goPrevChapter() {
        mLayoutCore.onPrevChap();
        return true;
    }

    public boolean goNextChapter() {
        mLayoutCore.onNextChap();
        return true;
    }

    public boolean goPrevPage(int x, int y) {
        mLayoutCore.onPrevPage(x, y);
        return true;
    }

    public boolean goNextPage(int x, int y) {
        mLayoutCore.onNextPage(x, y);
        return true;
    }

    /**
     * A negative index is rejected without calling the engine: -1 returns false, while 0 goes to
     * onGotoPage.
     */
    public boolean gotoPage(int pageIndex) {
        if (pageIndex < 0) {
            return false;
        }
        return mLayoutCore.onGotoPage(pageIndex);
    }

    /**
     * Blank positions return false before the engine is asked.
     */
    public boolean gotoPosition(String position) {
        if (StringUtils.isBlank(position)) {
            return false;
        }
        return mLayoutCore.onGotoPosition(position);
    }

    public abstract boolean onTapAt(String position, float x, float y);

    public abstract boolean hitTestPoint(String position, float x, float y);

    /**
     * Accepts the inclusive range 0 to 1: 1.0 is forwarded, while 1.01 or -0.1 returns false.
     */
    public boolean gotoPercent(float percent) {
        if (percent < 0 || percent > 1) {
            return false;
        }
        return mLayoutCore.onGotoPercent(percent);
    }

    public abstract Positon parsePosition(String position);

    public abstract String getContentByPath(String path);

    public void onPageChanged(int pageIndex) {

    }

    public abstract int getBookType();

    public abstract ArrayList<BookMark> getPageRects();

    public abstract boolean isPrintable();

    public abstract long getChapterOffset(String pos0, int index0);

    public abstract boolean hasToc();

    public abstract boolean hasBookmarks();

    public abstract boolean supportsAnnotation();

    public abstract void addHighlight(BookHighLight highLight);

    public abstract ArrayList<BookHighLight> getHighlights();

    public abstract void updateHighlight(BookHighLight highLight, int type);

    public abstract void updateHighlightRemark(BookHighLight highLight, String remark);

    public abstract void onLongPress(Object pos0, float x, float y);

    /**
     * With no engine attached, these three queries fall back to chapter 0, an empty position
     * string, or a null chapter name.
     */
    public int getChapterIndex() {
        if (mLayoutCore == null) {
            return 0;
        } else {
            return mLayoutCore.getChapIndexCur();
        }
    }

    public String getCurrentPosition() {
        if (mLayoutCore == null) {
            return "";
        } else {
            return mLayoutCore.getPosition();
        }
    }

    public String getChapterName(String position) {
        if (mLayoutCore == null) {
            return null;
        } else {
            return mLayoutCore.getChapterNameByPosition(position);
        }
    }

    public abstract void setViewSize(float w, float h);

    public abstract int getPageCount();

    public abstract ArrayList<ChapterItem> getChapters(boolean reset0);

    public abstract boolean isImageBook();

    public abstract boolean hasTextContent();

    /**
     * Returns 0 when no book property is loaded, which isVerticalLayout treats as undecided.
     */
    public int getLayoutType() {
        return mBookProperty == null ? 0 : mBookProperty.getLayoutType();
    }

    public abstract int getChapterCount();

    /**
     * The book's own layout type wins: 2 forces vertical and 1 forces horizontal. Any other value,
     * such as 0 with no property, defers to the user's reading config, but only for book types
     * that isTypeSupported accepts.
     */
    public boolean isVerticalLayout() {
        if (getLayoutType() == 2) return true;
        else if (getLayoutType() == 1) return false;

        if (isTypeSupported()) {
            return ConfigMgr.getInstance().getReadConfig().mIsVLayout;
        } else {
            return false;
        }
    }

    public abstract int getPageIndex();

    public abstract boolean hasCover();

    /**
     * Both need mLayoutCore set; there is no null fallback here.
     */
    public boolean hasNextChapter() {
        return mLayoutCore.hasNextChap();
    }

    public boolean hasPrevChapter() {
        return mLayoutCore.hasPrevChap();
    }

    public abstract boolean addBookmark(BookMark bookMark);

    /**
     * Only the six listed book type codes return true; isVerticalLayout uses this to allow the
     * configured vertical layout.
     */
    public boolean isTypeSupported() {
        switch (getBookType()) {
            case 1:
            case 2:
            case 8:
            case 9:
            case 10:
            case 25:
                return true;
            default:
                return false;
        }
    }

    /**
     * Replays stored highlights into the engine: each row's id, start and end positions go to
     * addHighlightItem with a type derived from its remark. Does nothing without an engine or a
     * cursor. A failing row ends the loop and is printed, while rows already added stay. The
     * cursor is closed in every case.
     */
    public void loadHighlights() {
        if (mLayoutCore != null) {
            Cursor cursor = DBAdapter.getInstance().queryHighLights(mBookItem.mID);
            if (cursor == null) {
                return;
            }
            try {
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(cursor.getColumnIndex("id"));
                    String start = cursor.getString(cursor.getColumnIndex("positionstart"));
                    String end = cursor.getString(cursor.getColumnIndex("positionend"));
                    String remark = cursor.getString(cursor.getColumnIndex("remark"));
                    int type = BookHighLight.getType(remark);
                    mLayoutCore.addHighlightItem(id, type, start, end);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            finally {
                Util.close(cursor);
            }
        }
    }

    public final int getState() {
        return mState;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public final BookItem getBookItem() {
        return mBookItem;
    }

    /**
     * True only when an engine is attached and it reports the book open.
     */
    public final boolean isOpened() {
        return mLayoutCore != null && mLayoutCore.isBookOpened();
    }

    public void release() {

    }

    public void setNew(boolean isNew) {
        this.mIsNew = isNew;
    }

    public boolean isDownloaded() {
        return false;
    }

    public abstract ProxyHandler getCharInfo();

    public abstract void reload();

    public abstract boolean isEncrypted();

    public  String getTitle() {
        return mTitle;
    }

    /**
     * False when no book property is loaded; otherwise the property's trial flag.
     */
    public  boolean isEpubTrial() {
        if (mBookProperty == null) {
            return false;
        }
        return mBookProperty.isZYEpubTrail();
    }

    public  String getPosition() {
        return mPosition;
    }

    public  void setPosition(String mPosition) {
        this.mPosition = mPosition;
    }

    public void setCurrentIndex(int mCurrentIndex) {
        this.mCurrentIndex = mCurrentIndex;
    }

    /**
     * Supplies the engine that navigation, highlights and openBook forward to, so it must be
     * called before those methods.
     */
    public void setLayoutCore(LayoutCore layoutCore) {
        this.mLayoutCore = layoutCore;
    }

    /**
     * Opens only when an engine is attached and has not yet opened the book, so repeated calls do
     * not reopen it.
     */
    public void openBookIfReady() {
        if (mLayoutCore != null && !mLayoutCore.isBookOpened()) {
            openBook();
        }
    }

    public void setPendingFlag(boolean mPendingFlag) {
        this.mPendingFlag = mPendingFlag;
    }

}
