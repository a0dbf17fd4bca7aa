/*
 * Keeps one shared registry of fee-check tasks, keyed by book path, with one task marked current,
 * and reads and writes each book's auto-order flag in the booklist table through DBAdapter.
 * addTask creates a CacheFeeTask, starts its request and, for most states, makes it current. Later
 * calls such as updateTaskState, setTaskDownloadUrl, markPending and flushIfPending act on that
 * current task, and runTask or clearCurrent drop it from the map. A requested auto-order change
 * can be parked in pendingBookId and pendingAutoOrder and written later by flushPending. Use
 * getInstance so that initTasks has run, because getCurrentTask reads the map without a null
 * check.
 */
package app.fee;

import android.database.Cursor;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.LOG;

import backup.ReadRecordStore;

import app.download4.ChapterDownloadManager;
import app.download4.ChapterTaskManager;
import app.download4.BookDownloadManager;

import java.util.HashMap;
import java.util.Map;

public class AutoOrderManager {

    /**
     * Key of the current task in tasks, or an empty string when there is none; addTask sets it and
     * clearCurrent resets it.
     */
    public String currentBookId;
    /**
     * markPending sets this only while a current task exists, and flushIfPending or clearCurrent
     * clears it.
     */
    public boolean autoOrderPending;

    /**
     * Value waiting to be written for pendingBookId; it is ignored while pendingBookId is zero.
     */
    public boolean pendingAutoOrder;
    /**
     * Zero means no change is parked; flushPending writes the change and then sets this back to
     * zero.
     */
    public int pendingBookId;

    /**
     * Tasks keyed by book path; this stays null until initTasks runs.
     */
    public Map<String, CacheFeeTask> tasks;
    public static AutoOrderManager instance;

    /**
     * One SQL update clears the flag on every booklist row; pendingAutoOrders and the fields of
     * this class are left unchanged.
     */
    public static void resetAllAutoOrder() {
        DBAdapter.getInstance().execSQL("update booklist set autoorder = 0");
    }

    /**
     * Locking on the class object stops two threads from each building an instance, and initTasks
     * runs before the instance is returned.
     */
    public static AutoOrderManager getInstance() {
        synchronized (AutoOrderManager.class) {
            if (instance != null) {
                return instance;
            }
            instance = new AutoOrderManager();
            instance.initTasks();
            return instance;
        }
    }

    /**
     * setAutoOrder fills this map when the book has no row yet; a later call for the same ID
     * overwrites the earlier value.
     */
    public static HashMap<Integer, Boolean> pendingAutoOrders = new HashMap<>();

    /**
     * After writing the parked value through setAutoOrder it clears the ID, so a second call does
     * nothing; pendingAutoOrder keeps its old value but no longer counts.
     */
    public void flushPending() {
        if (pendingBookId == 0) {
            return;
        }

        AutoOrderManager.setAutoOrder(pendingBookId, pendingAutoOrder);

        pendingBookId = 0;
    }

    /**
     * Lets the current task continue through dispatchState, then clears that task's pending book
     * and removes it as current; with no current task, nothing changes.
     */
    public void finishCurrent() {
        CacheFeeTask task = getCurrentTask();
        if (task != null) {
            task.dispatchState();
            task.clearPendingBook();
            clearCurrent();
        }
    }

    public String getCurrentBookId() {
        return currentBookId;
    }

    /**
     * Dispatches the task and removes it from the map but leaves currentBookId alone, so if bookId
     * was the current key, getCurrentTask returns null afterwards.
     */
    public void runTask(String bookId) {
        if (tasks == null || tasks.get(bookId) == null) {
            return;
        }

        CacheFeeTask task = tasks.get(bookId);
        task.dispatchState();
        removeTask(bookId);
    }

    /**
     * Returns the current task's STATE_ constant, or 0 (STATE_NONE) when there is no current task.
     */
    public int getCurrentState() {
        CacheFeeTask task = getCurrentTask();
        if (task != null) {
            return task.getFeeType();
        }

        return 0;
    }

    /**
     * Cancels the current task's request, then clears the current slot even when no task was
     * found, which also resets autoOrderPending.
     */
    public void endCurrent() {
        CacheFeeTask task = getCurrentTask();
        if (task != null) {
            task.cancel();
        }

        clearCurrent();
    }

    /**
     * Only the first call creates the map and empties currentBookId; later calls keep the existing
     * tasks.
     */
    public void initTasks() {
        if (tasks == null) {
            tasks = new HashMap<>();
            currentBookId = "";
        }
    }

    public String getCurrentBookName() {
        CacheFeeTask task = getCurrentTask();
        if (task != null) {
            return task.getBookName();
        }

        return null;
    }

    public void removeTask(String bookId) {
        if (tasks == null) {
            return;
        }

        tasks.remove(bookId);
    }

    /**
     * True only while a change is parked and that change enables auto-order; a parked disable
     * returns false.
     */
    public boolean isAutoOrderEnabled() {
        return pendingBookId != 0 && pendingAutoOrder;
    }

    public void setTaskDownloadUrl(String url) {
        CacheFeeTask task = getCurrentTask();
        if (task != null) {
            task.setDownloadUrl(url);
        }
    }

    public String getCurrentSavePath() {
        CacheFeeTask task = getCurrentTask();
        if (task != null) {
            return task.getSavePath();
        }

        return null;
    }

    /**
     * Throws NullPointerException if initTasks has not run, and returns null for a key that is not
     * in the map.
     */
    public CacheFeeTask getCurrentTask() {
        return tasks.get(currentBookId);
    }

    /**
     * Saves only when the stored 1 or 0 differs, so repeating the same call costs a read but no
     * write. When the book has no row, the value goes into pendingAutoOrders and an error is
     * logged.
     */
    public static void setAutoOrder(int bid, boolean enable) {
        BookItem book = DBAdapter.getInstance().queryBookID(bid);

        if (book == null) {
            pendingAutoOrders.put(bid, enable);
            LOG.E("ireader2", "updateAutoOrder null");
            return;
        }

        if (book.mAutoOrder != (enable ? 1 : 0)) {
            book.mAutoOrder = enable ? 1 : 0;
            DBAdapter.getInstance().updateBook(book);
        }
    }

    /**
     * Same check as isAutoOrder but through queryBookIDFast; a missing book counts as false.
     */
    public static boolean queryAutoOrderFast(int bookId) {
        BookItem book = DBAdapter.getInstance().queryBookIDFast(bookId);

        if (book == null) {
            return false;
        }
        return book.mAutoOrder == 1;
    }

    /**
     * A null or non-numeric string makes Integer.parseInt throw, which prints the trace and
     * returns false; "123" checks book 123.
     */
    public static boolean isAutoOrderById(String bookId) {
        int bid = 0;

        try {
            bid = Integer.parseInt(bookId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return false;
        }

        BookItem book = DBAdapter.getInstance().queryBookID(bid);

        if (book == null) {
            return false;
        }

        return book.mAutoOrder == 1;
    }

    /**
     * Removes the current entry, then resets the key and the pending flag; tasks must be non-null
     * here.
     */
    public void clearCurrent() {
        tasks.remove(currentBookId);
        currentBookId = "";
        autoOrderPending = false;
    }

    /**
     * When PATH.isChap2File accepts the current key, it parses an ID from it and, if that ID is
     * positive, adds it to ReadRecordStore; CacheFeeTask lets any ID found there continue at once.
     */
    public void deleteStaleFile() {
        if (PATH.isChap2File(currentBookId)) {
            int bookId = PATH.parseIndexFromPath(currentBookId);
            if (bookId > 0) {
                ReadRecordStore.getInstance().addRecord(bookId);
            }
        }
    }

    /**
     * The flag is set only while a current task exists.
     */
    public void markPending() {
        CacheFeeTask task = getCurrentTask();

        if (task == null) {
            return;
        }

        autoOrderPending = true;
    }

    public boolean isCurrentTaskPending() {
        CacheFeeTask task = getCurrentTask();

        if (task != null) {
            return task.hasPendingBook();
        }

        return false;
    }

    /**
     * Runs only after markPending. The current task is dispatched before the parked auto-order
     * value is written.
     */
    public void flushIfPending() {
        if (!autoOrderPending) {
            return;
        }

        autoOrderPending = false;
        finishCurrent();
        flushPending();
    }

    public boolean isPending() {
        return autoOrderPending;
    }

    public static boolean isAutoOrder(int bookId) {
        BookItem book = DBAdapter.getInstance().queryBookID(bookId);
        if (book == null) {
            return false;
        }
        return book.mAutoOrder == 1;
    }

    /**
     * 获取开启自动订阅的书ID( | 分割)
     *
     * @param pageNum 页码
     */
    public static String getAutoOrderBookIdPage(int pageSize, int pageNum) {
        StringBuilder ids = new StringBuilder();

        Cursor ret = DBAdapter.getInstance().queryBooks("autoorder == 1", "readlasttime desc", null);

        // pageNum counts from 1. With pageSize 10 and pageNum 2, start is 10 and end is 20, so
        // rows 10 to 19 of the list ordered by most recent read are joined. A pageNum of 0 or
        // below clamps start to 0.
        int start = (pageNum - 1) * pageSize;
        if (start < 0) {
            start = 0;
        }
        int end = start + pageSize;

        int i = 0;

        // Walks the cursor from its first row, skips rows before start, and stops at end or when
        // the rows run out; a short last page gives fewer IDs, and a page past the end gives an
        // empty string.
        while (ret.moveToNext() && i < end) {
            if (i >= start) {
                int bookId = ret.getInt(ret.getColumnIndex("bookid"));

                // The separator goes before every ID except the first of the page, giving for
                // example 12|34|56.
                if (i > start) {
                    ids.append("|");
                }

                ids.append(bookId + "");
            }
            i++;
        }

        ret.close();

        return ids.toString();
    }

    /**
     * A new task for an existing path replaces the old map entry without cancelling it. STATE_FREE
     * and STATE_SINGLE_CHAPTER tasks stay in the map but never become current; any other state
     * takes the current slot from the previous task without cancelling it.
     */
    public void addTask(String url, String bookPath, int state) {
        CacheFeeTask task = new CacheFeeTask();

        if (tasks != null) {
            tasks.put(bookPath, task);
        }

        task.startRequest(url, bookPath, state);

        if (state != CacheFeeTask.STATE_FREE && state != CacheFeeTask.STATE_SINGLE_CHAPTER) {
            currentBookId = bookPath;
        }
    }

    /**
     * A nonzero bookId makes the chapter states of dispatchState restart a whole-book download
     * instead of resuming chapters.
     */
    public void updateTaskState(int bookId, String savePath, String bookName) {
        CacheFeeTask task = getCurrentTask();

        if (task == null) {
            return;
        }

        task.setup(bookId, savePath, bookName);
    }

    public void updateTaskParams(HashMap<String, Object> params) {
        CacheFeeTask task = getCurrentTask();

        if (task == null) {
            return;
        }

        task.addParams(params);
    }

    /**
     * Cancels and removes the task for bookPath, and clears the current slot only when that task
     * was the current one.
     */
    public void removeTaskAndCancel(String bookPath) {
        if (tasks == null) {
            return;
        }

        CacheFeeTask task = tasks.get(bookPath);

        if (task != null) {
            task.cancel();
        }

        tasks.remove(bookPath);

        if (bookPath != null && bookPath.equals(currentBookId)) {
            clearCurrent();
        }
    }

    /**
     * Cancels the current key in the download manager that fits its state: the book downloader for
     * STATE_DOWNLOAD, the pack downloader for STATE_PACK, and the chapter queue for any other
     * state, including when there is no task. It then ends the current fee task.
     */
    public void dispatchResult() {
        if (this.currentBookId == null) {
            return;
        }

        if (this.currentBookId.length() <= 0) {
            return;
        }

        if (getCurrentState() == CacheFeeTask.STATE_DOWNLOAD) {
            BookDownloadManager.getInstance().cancelTask(currentBookId);
        } else if (getCurrentState() == CacheFeeTask.STATE_PACK) {
            ChapterDownloadManager.getInstance().cancelTask(currentBookId);
        } else {
            ChapterTaskManager.getInstance().cancelTask(currentBookId);
        }

        endCurrent();
    }

    /**
     * Parks a value for flushPending; a bookId of 0 leaves nothing parked.
     */
    public void setPendingAutoOrder(int bookId, boolean autodingOrder) {
        this.pendingBookId = bookId;
        this.pendingAutoOrder = autodingOrder;
    }
}
