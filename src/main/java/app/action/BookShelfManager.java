/*
 * Keeps the process-wide, in-memory set of shelf books along with the shelf's edit and filter
 * modes. Books live in three collections that addBook, removeBook and clearBooks keep in step.
 * bookMap is keyed by id, bookList holds the newest addition first, and systemBookMap holds the
 * subset whose class DBAdapter reports as a system class. Each change to the book count posts one
 * callback per CountListener onto the main thread, while setMode calls ModeListeners directly.
 * Most methods take the instance lock, so callers on different threads see one consistent state.
 */
package app.action;

import android.os.Handler;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.book.BookSettings;
import app.shelf.ui.ShelfView;

public class BookShelfManager {
    /**
     * Newest first, because addBook uses addFirst. This is the reverse of bookMap, which keeps
     * insertion order with the oldest first.
     */
    public LinkedList<BookSettings> bookList = new LinkedList<>();
    public LinkedHashMap<Long, BookSettings> bookMap = new LinkedHashMap<>();
    /**
     * Subset of bookMap whose entries are the same BookSettings objects that bookMap holds.
     */
    public LinkedHashMap<Long, BookSettings> systemBookMap = new LinkedHashMap<>();
    public final LinkedList<CountListener> countListeners = new LinkedList<>();
    public ShelfView.EditMode mode = ShelfView.EditMode.Normal;
    public ShelfView.FilterMode displayMode = ShelfView.FilterMode.Normal;
    public List<ModeListener> modeListeners = new ArrayList<>();
    public static final int MAX_SHARE_BOOKS = 100;

    /**
     * Listeners run on the caller's thread while the lock is held, so a slow listener delays every
     * other synchronized call.
     */
    public synchronized void setMode(ShelfView.EditMode newMode) {
        mode = newMode;
        //通知所有活跃的ModeListener
        for (ModeListener listener : modeListeners) {
            listener.onModeChanged(mode);
        }
    }

    public synchronized boolean isNormalMode() {
        return mode == ShelfView.EditMode.Normal;
    }

    public synchronized void addCountListener(CountListener listener) {
        countListeners.add(listener);
    }

    public synchronized void removeCountListener(CountListener listener) {
        countListeners.remove(listener);
    }

    /**
     * Returns the live list, not a copy, so changes made through it bypass bookMap and
     * systemBookMap.
     */
    public synchronized LinkedList<BookSettings> getBookList() {
        return bookList;
    }

    /**
     * Null and ids already in bookMap are ignored, so addBook never adds a second entry for one
     * id, and no count notice fires for them.
     */
    public synchronized void addBook(BookSettings book) {
        if (book == null || bookMap.containsKey(book.id)) {
            return;
        }
        bookMap.put(book.id, book);
        bookList.addFirst(book);
        if (DBAdapter.isSystemClassName(book.bookClass)) {
            systemBookMap.put(book.id, book);
        }
        notifyCountChanged();
    }

    /**
     * Walks bookMap in insertion order and skips books whose shareFlag reads "0". The toast
     * appears only when another shareable book turns up after 100 have been collected. With
     * exactly 100 shareable books, all are returned without a toast; with 150, the first 100 are
     * returned and the toast is shown once.
     */
    public synchronized ArrayList<BookSettings> getShareableBooks() {
        ArrayList<BookSettings> shareableBooks = new ArrayList<>();
        Iterator<Map.Entry<Long, BookSettings>> iterator = bookMap.entrySet().iterator();
        // 处理已存在的书籍
        while (iterator.hasNext()) {
            Map.Entry<Long, BookSettings> entry = iterator.next();
            BookSettings book = entry.getValue();
            // String.valueOf makes the comparison work for any field type. If shareFlag is a
            // reference and is null, it becomes "null" and so counts as shareable.
            String shareFlag = String.valueOf(book.shareFlag);
            // 检查书籍是否可分享
            if ("0".equalsIgnoreCase(shareFlag)) {
                continue;
            }
            // 检查分享限制
            if (shareableBooks.size() >= MAX_SHARE_BOOKS) {
                APP.showToast(APP.getString(R.string.bookshelf_share_most_book));
                break;
            } else {
                shareableBooks.add(book);
            }

        }

        return shareableBooks;
    }

    public synchronized int getSystemBookCount() {
        return systemBookMap.size();
    }

    /**
     * Shallow copy: the map is new, but its values are the same BookSettings objects. Iterating it
     * is unaffected by later adds or removes, while edits to the books still show through.
     */
    public synchronized LinkedHashMap<Long, BookSettings> copyBookMap() {
        return (LinkedHashMap) bookMap.clone();
    }

    /**
     * An unknown id changes nothing and sends no count notice; a known id leaves all three
     * collections.
     */
    public synchronized void removeBook(Long bookId) {
        if (bookMap.containsKey(bookId)) {
            bookMap.remove(bookId);
            removeFromList(bookId);
            systemBookMap.remove(bookId);
            notifyCountChanged();
        }
    }

    /**
     * contains() relies on BookSettings equality, then the loop matches by id and copies only
     * name, class and cover into the stored object. bookMap and systemBookMap hold that same
     * object, so they see the new fields, but membership in systemBookMap stays as it was.
     */
    public synchronized void updateBook(BookSettings updatedBook) {
        if (updatedBook == null || !bookList.contains(updatedBook)) {
            return;
        }

        // 查找并更新书籍信息
        for (BookSettings book : bookList) {
            if (book != null && book.id == updatedBook.id) {
                book.name = updatedBook.name;
                book.bookClass = updatedBook.bookClass;
                book.coverPath = updatedBook.coverPath;
                break;
            }
        }
    }

    public synchronized LinkedHashMap<Long, BookSettings> getBookMap() {
        return bookMap;
    }

    /**
     * Returns a fresh list in bookMap order, oldest addition first, unlike getBookList, which
     * hands out the live newest-first list.
     */
    public synchronized List<BookSettings> getBooks() {
        List<BookSettings> bookList = new ArrayList<>();
        Iterator<Map.Entry<Long, BookSettings>> iterator = bookMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Long, BookSettings> entry = iterator.next();
            BookSettings book = entry.getValue();
            bookList.add(book);
        }
        return bookList;
    }

    public synchronized int getBookCount() {
        return bookMap.size();
    }

    /**
     * True only when both the edit mode and the filter mode are Normal, the same result as
     * isFullyNormal.
     */
    public synchronized boolean isNormalState() {
        return getMode() == ShelfView.EditMode.Normal && getDisplayMode() == ShelfView.FilterMode.Normal;
    }

    public synchronized void clearBooks() {
        bookList.clear();
        bookMap.clear();
        systemBookMap.clear();
        notifyCountChanged();
    }

    /**
     * Adds only a book that bookMap already holds and whose class is a system class, so
     * systemBookMap stays a subset of bookMap.
     */
    public synchronized void addToSystemMap(BookSettings book) {
        if (book != null && !systemBookMap.containsKey(book.id)) {
            if (bookMap.containsKey(book.id)) {
                if (DBAdapter.isSystemClassName(book.bookClass)) {
                    systemBookMap.put(book.id, book);
                }
            }
        }
    }

    public synchronized void removeFromSystemMap(Long bookId) {
        systemBookMap.remove(bookId);
    }

    public synchronized List<Long> getBookIds() {
        List<Long> bookIds = new ArrayList<>();
        Iterator<Map.Entry<Long, BookSettings>> iterator = bookMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Long, BookSettings> entry = iterator.next();
            Long bookId = entry.getKey();
            bookIds.add(bookId);
        }
        return bookIds;
    }

    public synchronized boolean containsBook(Long bookId) {
        return bookMap.containsKey(bookId);
    }

    public synchronized ShelfView.EditMode getMode() {
        return mode;
    }

    public synchronized ShelfView.FilterMode getDisplayMode() {
        return displayMode;
    }

    public synchronized void setDisplayMode(ShelfView.FilterMode displayMode) {
        this.displayMode = displayMode;
    }

    public synchronized boolean isDisplayNormal() {
        return this.displayMode == ShelfView.FilterMode.Normal;
    }

    public interface CountListener {
        void onCountChanged(int count);
    }

    /**
     * Posts one Runnable per listener. Each reads bookMap.size() when it runs on the main thread,
     * so two quick changes can both report the later count.
     */
    private synchronized void notifyCountChanged() {
        final Handler mainHandler = new Handler(APP.getAppContext().getMainLooper());
        for (final CountListener listener : countListeners) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onCountChanged(bookMap.size());
                }
            });
        }
    }

    /**
     * volatile, so the double-checked locking in getInstance hands other threads a fully built
     * object.
     */
    public static volatile BookShelfManager instance;

    public static BookShelfManager getInstance() {
        if (instance == null) {
            synchronized (BookShelfManager.class) {
                if (instance == null) {
                    instance = new BookShelfManager();
                }
            }
        }
        return instance;
    }

    public synchronized boolean isFullyNormal() {
        return isNormalMode() && isDisplayNormal();
    }


    /**
     * Null is ignored. Unlike the count listener methods, this does not take the instance lock.
     */
    public void addModeListener(ModeListener listener) {
        if (listener != null) {
            modeListeners.add(listener);
        }
    }

    public void removeModeListener(ModeListener listener) {
        if (listener != null) {
            modeListeners.remove(listener);
        }
    }

    // 清除所有模式监听器
    public void clearModeListeners() {
        modeListeners.clear();
    }

    /**
     * 重置所有状态
     */
    public synchronized void reset() {
        bookList.clear();
        bookMap.clear();
        systemBookMap.clear();
        countListeners.clear();
        mode = ShelfView.EditMode.Normal;
        displayMode = ShelfView.FilterMode.Normal;
        instance = null;
    }

    /**
     * Removes only the first list entry whose id matches.
     */
    private synchronized void removeFromList(Long bookId) {
        BookSettings bookToRemove = null;
        for (BookSettings book : bookList) {
            if (book != null && book.id == bookId) {
                bookToRemove = book;
                break;
            }
        }
        if (bookToRemove != null) {
            bookList.remove(bookToRemove);
        }
    }

    // 模式变化监听器
    public interface ModeListener {
        void onModeChanged(ShelfView.EditMode newMode);
    }
}
