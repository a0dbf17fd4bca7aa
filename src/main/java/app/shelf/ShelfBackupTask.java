/*
 * Runs a shelf data import on its own thread, named "BaseSort", while holding the DBAdapter
 * singleton's lock. A progress dialog is shown during the work. The steps are an optional database
 * backup, the subclass's onImported, and then a message with what 10110 sent through APP. A
 * failure hides the dialog and reports STATE_FAILED to the listener. The helper methods let
 * subclasses back up or restore the database, clear every shelf folder, or move a book back onto
 * the shelf.
 */
package app.shelf;

import android.database.Cursor;
import android.os.Message;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.read.R;

import java.io.File;

import app.shake.DataBackupRestorer;

/*
 * 排序基类，获取各个书架排序方法的数据用
 */
public abstract class ShelfBackupTask extends Thread {
    public Listener listener;
    public boolean backupBeforeImport;

    public ShelfBackupTask() {
        this(true);
    }

    public ShelfBackupTask(final boolean backupBeforeImport) {
        super("BaseSort");
        this.backupBeforeImport = backupBeforeImport;
    }

    public abstract void onImported();

    /**
     * The backup runs before onImported, so the snapshot is taken before the subclass changes
     * anything.
     */
    private void importData() {
        if (backupBeforeImport) {
            backupDatabase(true);
        }
        onImported();
        Message m = Message.obtain();
        m.what = 10110;
        APP.sendMessage(m);
    }

    @Override
    public void run() {
        // Holding the DBAdapter lock for the whole import keeps other code that synchronizes on it
        // from running in between. On an exception, STATE_FAILED is delivered directly on this
        // worker thread rather than posted through notifyState.
        synchronized (DBAdapter.getInstance()) {
            try {
                APP.showProgressDialog(APP.getString(R.string.dialog_shake_sort_loading_tip));
                importData();
                APP.hideProgressDialog();
            } catch (Exception e) {
                APP.hideProgressDialog();
                if (listener != null) {
                    listener.onStateChanged(Listener.STATE_FAILED);
                }
                e.printStackTrace();
            }
        }
    }

    /**
     * The backup file is shakebackup.db in PATH.getBackupDir(). isShelfBackup chooses the "bak"
     * action when true and "restore" when false.
     */
    public void backupDatabase(boolean isShelfBackup) {
        boolean isBackup = isShelfBackup;
        String backupFile = PATH.getBackupDir() + "shakebackup.db";
        backupFile = new File(backupFile).getAbsolutePath();
        String action = isBackup ? "bak" : "restore";
        new DataBackupRestorer(isBackup, backupFile, action).execute();
    }

    /**
     * The state is posted to the current handler and is dropped when either the listener or the
     * handler is null.
     */
    public void notifyState(final int state) {
        if (listener != null && APP.getCurrHandler() != null) {
            APP.getCurrHandler().post(new Runnable() {
                @Override
                public void run() {
                    listener.onStateChanged(state);
                }
            });
        }

    }

    public void setListener(Listener mListener) {
        this.listener = mListener;
    }

    public interface Listener {
        public static int STATE_STARTED = 1;
        public static int STATE_FAILED = 2;
        public static int STATE_DONE = 3;

        public void onStateChanged(int state);
    }

    public void clearShelfFolders() {
        Cursor csr = DBAdapter.getInstance().queryAllShelfFolder();
        try {
            while (csr.moveToNext()) {
                String name = csr.getString(csr.getColumnIndex("shelfItemClass"));
                DBAdapter.getInstance().deleteShelfItemFolder(name);
            }
        } finally {
            csr.close();
        }
    }

    /**
     * The book is moved to the "书架" class and given the last order plus one, which places it after
     * every other item.
     */
    public void resetToShelf(SortableBook book) {
        DBAdapter.getInstance().updateBookClass(book.book.mID, "书架");
        DBAdapter.getInstance().updateShelfItemAll(book.book.mID, "书架", -1, DBAdapter.getInstance().queryLastOrder()
                + 1, 1);
    }

}
