/*
 * Base class for book parsers that open a book on a background thread and report to a UI Handler.
 * startParsing stores the Handler, sets state to 1 and runs openBook on a new thread. sendStatus
 * and postMessage reach that Handler only while it is non-null, so anything sent after release is
 * dropped. Subclasses supply parsing, path resolution and chapter lookup, and most query methods
 * here return fixed false, 0 or null. The reading-state callbacks save the book record through
 * DBAdapter: a record with id -1 is inserted and any other is updated.
 */
package app.reader;

import android.os.Handler;
import android.os.Message;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.JNI.parser.Positon;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.bookshelf.ui.BookSHUtil;

import java.io.IOException;
import java.util.ArrayList;

import app.proxy.ProxyHandler;

public abstract class BookParser extends BookReader implements ProxyHandler {
    public Handler handler;
    public Thread parseThread;
    public int state;

    public abstract ChapterItem getCurrentChapter(Object obj);

    public abstract void parse() throws IOException;

    public abstract String resolvePath(String str);

    public abstract String stripBaseUrl(String str);

    public BookParser(String filePath) {
        super(filePath);
    }

    /**
     * Stores the charset on the book item and returns the same value, so a caller can assign and
     * use it in one expression.
     */
    public String setCharset(String charset) {
        this.mBookItem.mCharset = charset;
        return charset;
    }

    /**
     * Loads every bookmark stored for this book's database id.
     */
    public ArrayList<BookMark> getBookMarks() {
        return DBAdapter.getInstance().queryBookMarksA(this.mBookItem.mID);
    }

    @Override
    public void release() {
        // Resets state to 0 and drops queued messages whose what is 401 before clearing the
        // Handler, so none of those messages arrive and later sends do nothing. If no Handler was
        // ever set, the exception is caught and printed instead of propagating.
        try {
            this.state = 0;
            this.handler.removeMessages(401);
            this.handler = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getCharset() {
        return this.mBookItem.mCharset;
    }

    /**
     * The Handler is set before the thread starts because openBook reports through it. Each call
     * creates a new thread and overwrites parseThread.
     */
    public void startParsing(Handler handler) {
        this.state = 1;
        this.handler = handler;
        this.parseThread = new Thread(new Runnable() {
            @Override
            public void run() {
                BookParser.this.openBook();
            }
        });
        this.parseThread.setName("Thread_OpenParser");
        this.parseThread.start();
    }

    public final void sendStatus(int status) {
        // Reads the field into a local once, so a release that clears it between the null check
        // and the send cannot lead to a null dereference here.
        Handler handler = this.handler;
        if (handler != null) {
            handler.sendEmptyMessage(status);
        }
    }

    /**
     * Saves the reading record only while the book is open. An existing book is also moved to the
     * front of the shelf order when the shelf sorts by time. Subclasses set the position fields
     * and then call this.
     */
    @Override
    public void onLongPress(Object target, float offsetX, float offsetY) {
        if (isOpen()) {
            this.mBookItem.mReadTime = System.currentTimeMillis();
            if (this.mBookItem.mID == -1) {
                DBAdapter.getInstance().insertBook(this.mBookItem);
            } else {
                DBAdapter.getInstance().updateBook(this.mBookItem);
                if (BookSHUtil.isTimeSort()) {
                    DBAdapter.getInstance().pushBookToFirstOrder(this.mBookItem.mID);
                }
            }
        }
    }

    /**
     * Saves the book the same way as onLongPress but never reorders the shelf; the size arguments
     * are not used.
     */
    @Override
    public void setViewSize(float viewWidth, float viewHeight) {
        if (isOpen()) {
            this.mBookItem.mReadTime = System.currentTimeMillis();
            if (this.mBookItem.mID == -1) {
                DBAdapter.getInstance().insertBook(this.mBookItem);
            } else {
                DBAdapter.getInstance().updateBook(this.mBookItem);
            }
        }
    }

    /**
     * Deletes by the bookmark's position only, without the book id.
     */
    public boolean deleteBookmark(BookMark bmk) {
        return DBAdapter.getInstance().deleteBookMark(bmk.position);
    }

    /**
     * These base versions refuse with false; ChmParser overrides them for WebView targets.
     */
    public boolean addBookmark(Object target, String title) {
        return false;
    }

    public boolean removeBookmark(Object target) {
        return false;
    }

    /**
     * Forwards like sendStatus, with the same null guard, for messages that carry data such as the
     * style posted by ChmParser.openBook.
     */
    public final void postMessage(Message msg) {
        Handler handler = this.handler;
        if (handler != null) {
            handler.sendMessage(msg);
        }
    }

    @Override
    public ProxyHandler getCharInfo() {
        return null;
    }

    @Override
    public ArrayList<ChapterItem> getChapters(boolean isEbk) {
        return null;
    }

    @Override
    public ArrayList<BookHighLight> getHighlights() {
        return null;
    }

    @Override
    public int getPageIndex() {
        return 0;
    }

    @Override
    public int getPageCount() {
        return 0;
    }

    @Override
    public boolean isDownloaded() {
        return false;
    }

    public boolean hasBookmark(Object target) {
        return false;
    }

    @Override
    public boolean hasBookmarks() {
        return false;
    }

    public boolean isTextBook() {
        return false;
    }

    @Override
    public boolean hasTextContent() {
        return false;
    }

    @Override
    public boolean isImageBook() {
        return false;
    }

    @Override
    public boolean hasToc() {
        return false;
    }

    @Override
    public boolean hitTestPoint(String path, float x, float y) {
        return false;
    }

    @Override
    public Positon parsePosition(String url) {
        return null;
    }

    @Override
    public boolean isPrintable() {
        return false;
    }

    @Override
    public boolean onTapAt(String event, float x, float y) {
        return false;
    }

    @Override
    public boolean addBookmark(BookMark bookMark) {
        return deleteBookmark(bookMark);
    }

    @Override
    public String getContentByPath(String path) {
        return null;
    }

    @Override
    public ArrayList<BookMark> getPageRects() {
        return getBookMarks();
    }

    @Override
    public boolean hasCover() {
        return false;
    }

    @Override
    public boolean supportsAnnotation() {
        return false;
    }

    public boolean hasChapterCache() {
        return false;
    }
}
