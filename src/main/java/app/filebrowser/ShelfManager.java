/*
 * Lazily created singleton that coordinates the local-file shelf. It starts background scans,
 * inserts group header rows into sorted scan results, and runs batch delete, add-to-shelf, match
 * and path-update jobs on new threads. Delete and add jobs call onStart before their work and
 * onDone after it, both from the worker thread. The volatile isDeleting and isAdding flags are
 * shared by all users of the singleton; a job checks its flag before each item, so clearing it
 * stops the job after the current one.
 */
package app.filebrowser;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.read.R;

import app.book.BookFile;
import app.filebrowser.ui.BookAnalyzer;
import app.filebrowser.ui.BookFileFilter;
import app.filebrowser.ui.FileUtils;
import app.localfiles.StorageUtil;

import java.io.File;
import java.util.ArrayList;

public class ShelfManager {
    /**
     * Volatile plus the synchronized second null check in getInstance, so concurrent first calls
     * create a single instance.
     */
    public static volatile ShelfManager instance;
    public volatile boolean isDeleting = false;
    public volatile boolean isAdding = false;

    public static ShelfManager getInstance() {
        if (instance == null) {
            synchronized (ShelfManager.class) {
                if (instance == null) {
                    instance = new ShelfManager();
                }
            }
        }
        return instance;
    }

    public void startIndexThread() {
        String[] roots = StorageUtil.getStoragePaths();
        String[] extensions = BookFileFilter.bookExtensions;

        // Skips starting a thread while a scan is flagged as running; BookScanTask.run checks the
        // same flag again.
        if (!BookScanTask.isScanning) {
            Thread thread = new Thread(new BookScanTask(roots, extensions));
            thread.setName("Thread_Index_create");
            thread.start();
        }
    }

    /**
     * Changes the list in place, inserting a header wherever the letter differs from the previous
     * row, and returns it (null for empty input). Input sorted by pinyin therefore gets one header
     * per letter, e.g. abc, ax, b1 becomes header A, abc, ax, header B, b1. An empty pinyin, or
     * one that does not start with a Latin letter, groups under '#'. The index steps past both the
     * header and the item.
     */
    public ArrayList<BookEntry> buildLetterGroups(ArrayList<BookEntry> files) {
        if (files == null || files.size() <= 0) return null;
        int count = 0;
        char prevHeader = 0;
        try {
            while (count < files.size()) {
                BookEntry item = files.get(count);
                char letter;
                if (TextUtils.isEmpty(item.pinyin)) {
                    letter = '#';
                } else {
                    char ch = Character.toUpperCase(item.pinyin.charAt(0));
                    LOG.I("devTest", "tmpChar:" + ch);
                    letter = (ch >= 'A' && ch <= 'Z') ? ch : '#';
                }
                item.letterGroup = letter;
                // prevHeader starts at 0, which forces a header before the first row.
                if (prevHeader == 0 || letter != prevHeader) {
                    BookEntry headerEntry = new BookEntry();
                    headerEntry.letterGroup = item.letterGroup;
                    headerEntry.itemType = 1;
                    files.add(count, headerEntry);
                    prevHeader = letter;
                    count++;
                }
                count++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return files;
    }

    /**
     * Same walk as buildLetterGroups, but keyed by the time-range code of lastModified and
     * compared with the last inserted header; files should be sorted by time for one header per
     * range.
     */
    public void insertGroupHeaders(ArrayList<BookEntry> files) {
        if (files == null || files.size() <= 0) return;
        int count = 0;
        BookEntry headerEntry = null;
        try {
            long[] timeRanges = StorageUtil.getTimeBoundaries();
            while (count < files.size()) {
                BookEntry item = files.get(count);
                char rangeCode = StorageUtil.getTimeRangeCode(timeRanges, item.lastModified);
                item.letterGroup = rangeCode;
                if (headerEntry == null || rangeCode != headerEntry.letterGroup) {
                    headerEntry = new BookEntry();
                    headerEntry.letterGroup = item.letterGroup;
                    headerEntry.itemType = 1;
                    files.add(count, headerEntry);
                    count++;
                }
                count++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface ShelfBatchCallback {
        void onStart();

        /**
         * count is the number of reported entries that had pendingShelf set.
         */
        void onDone(ArrayList<BookEntry> items, int count);
    }

    /**
     * Forwards to the private deleteFiles on the given manager.
     */
    public static void deleteInBackground(ShelfManager mgr, ArrayList<BookEntry> paths, ShelfBatchCallback callback, boolean deleteFile) {
        mgr.deleteFiles(paths, callback, deleteFile);
    }

    private void deleteFiles(ArrayList<BookEntry> files, final ShelfBatchCallback callback, final boolean deleteFile) {
        // Empty input returns without starting a thread or calling the callback.
        if (files == null || files.size() <= 0) return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                isDeleting = true;
                if (callback != null) callback.onStart();
                ArrayList<BookEntry> deletedItems = new ArrayList<>();
                BookEntry item = null;
                int deletedCount = 0;
                try {
                    FileUtils fu = new FileUtils();
                    DBAdapter db = DBAdapter.getInstance();

                    // With deleteFile true, every entry's file is deleted. With it false, only
                    // entries flagged pendingShelf are processed, and their files are deleted too.
                    // Only files that deleteFileOnly reports removed lose their database record
                    // and reach deletedItems.
                    for (int i = 0; i < files.size() && isDeleting; i++) {
                        item = files.get(i);
                        if (deleteFile) {
                            if (fu.deleteFileOnly(new File(item.filePath))) {
                                db.deleteBook(item.filePath);
                                deletedItems.add(item);
                                if (item.pendingShelf) {
                                    deletedCount++;
                                }
                            }
                        } else if (item.pendingShelf) {
                            if (fu.deleteFileOnly(new File(item.filePath))) {
                                db.deleteBook(item.filePath);
                                deletedItems.add(item);
                                deletedCount++;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // onDone runs in finally, so the callback gets the partial list even when an
                    // exception or a cleared isDeleting stops the loop.
                    if (callback != null) callback.onDone(deletedItems, deletedCount);
                }
            }
        }).start();
    }

    public void confirmDelete(Activity activity, final ArrayList<BookEntry> files, final ShelfBatchCallback callback, final boolean deleteFile) {
        if (files == null || files.size() == 0) return;
        String title = APP.getString(R.string.public_remove_confirm);
        String confirmText = APP.getString(R.string.file_delete);

        // The activity must be an ActivityBase; any other type makes this cast throw
        // ClassCastException.
        FragmentActivityBase fa = (ActivityBase) activity;
        fa.setDialogEventListener(new ListenerDialogEvent() {
            @Override
            public void onEvent(int what, Object checked, Object dialogInfo, int position) {
                switch (what) {
                    case 2: {
                        // stops a delete that is still running
                        isDeleting = false;
                        break;
                    }
                    default: {
                        // Any event other than 2 reads checked as a Boolean, and true starts the
                        // background delete with the captured list.
                        boolean isOk = (boolean) checked;
                        if (isOk) {
                            deleteInBackground(ShelfManager.this, files, callback, deleteFile);
                        }
                        break;
                    }
                }
            }
        }, null);

        String[] info = {title, confirmText};
        Message msg = fa.getHandler().obtainMessage();
        msg.what = 3100;
        msg.obj = info;
        fa.getHandler().sendMessage(msg);
    }

    public void collectMatchingEntries(final ArrayList<BookEntry> target, final ArrayList<BookFile> source, final ShelfBatchCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (source == null || source.size() == 0) return;
                // When either list is empty, the job ends without calling the callback.
                if (target == null || target.size() == 0) return;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<BookEntry> matched = new ArrayList<>();
                        int matchedCount = 0;
                        for (BookFile srcFile : source) {
                            // Downloaded files and directories are skipped. Each remaining source
                            // file matches at most one entry by absolute path, and only matched
                            // entries flagged pendingShelf are counted.
                            if (srcFile.isDownloaded() || srcFile.isDirectory()) continue;
                            for (BookEntry entry : target) {
                                if (entry.filePath.equals(srcFile.getAbsolutePath())) {
                                    matched.add(entry);
                                    if (entry.pendingShelf) {
                                        matchedCount++;
                                    }
                                    break;
                                }
                            }
                        }
                        if (callback != null) callback.onDone(matched, matchedCount);
                    }
                }).start();
            }
        }).start();
    }

    public interface BatchListener {
        void onStart();

        /**
         * count equals the size of the list passed with it from addToShelf.
         */
        void onDone(ArrayList<BookEntry> paths, int count);
    }

    /**
     * includeDirectories true sends every entry to BookAnalyzer.analyzeTask, while false sends
     * only pendingShelf entries. Each success clears pendingShelf, sets onShelf and is counted.
     */
    public void addToShelf(final ArrayList<BookEntry> files, final BatchListener listener, final boolean includeDirectories, final boolean isEditMode) {
        if (files == null || files.size() <= 0) return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                LOG.I("LOG", "---------Thread Local File Add 2 Shelf---------------");
                isAdding = true;
                int addedCount = 0;
                BookEntry item = null;
                if (listener != null) listener.onStart();

                ArrayList<BookEntry> addedItems = new ArrayList<>();
                // All inserts run in one database transaction while this thread holds the
                // DBAdapter instance's lock, so other code synchronizing on it waits until the
                // batch ends.
                synchronized (DBAdapter.getInstance()) {
                    DBAdapter.getInstance().beginTransaction();
                    try {
                        BookAnalyzer analyzer = new BookAnalyzer();
                        // Clearing isAdding from another thread stops the loop before the next
                        // entry.
                        for (int i = 0, size = files.size(); i < size && isAdding; i++) {
                            item = files.get(i);
                            boolean addSuccess = false;
                            if (includeDirectories) {
                                addSuccess = analyzer.analyzeTask(item, true, isEditMode);
                                if (!addSuccess) {
                                    continue;
                                }
                                item.pendingShelf = false;
                                item.onShelf = true;
                                addedItems.add(item);
                            } else if (item.pendingShelf) {
                                addSuccess = analyzer.analyzeTask(item, false, isEditMode);
                                if (!addSuccess) {
                                    continue;
                                }
                                item.pendingShelf = false;
                                item.onShelf = true;
                                addedItems.add(item);
                            } else {
                                continue;
                            }
                            addedCount++;
                        }
                        LOG.I("LOG", "---------Thread Local File Add 2 Shelf-  end --" + (System.currentTimeMillis() - start));
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // The transaction is marked successful in finally, so entries processed
                        // before an exception stay committed, and onDone reports them.
                        DBAdapter.getInstance().setTransactionSuccessful();
                        DBAdapter.getInstance().endTransaction();
                        if (listener != null) listener.onDone(addedItems, addedCount);
                    }
                }
            }
        }).start();
    }

    public void showRenameDialog(final Context context, final BookEntry entry, final ItemCallback callback) {
        if (entry == null) return;
        String dir = entry.getDirectory();
        final String filePath = entry.filePath;
        final String oldName = FILE.getNameNoPostfix(filePath);
        // The helper gets the full path, the directory with its trailing slash and the name
        // without extension. The callback receives the unchanged entry and the new path, so
        // updating the entry is left to the caller.
        new FileRenameHelper(context, filePath, dir, oldName, new FileRenameHelper.RenameListener() {
            @Override
            public void onRenamed(String newPath) {
                if (callback != null) callback.onPathChanged(entry, newPath);
            }
        });
    }

    public interface ItemCallback {
        void onPathChanged(BookEntry entry, String newPath);
    }

    public void updateEntryPath(final String oldPath, final ArrayList<BookEntry> files, final String newPath, final ItemCallback callback) {
        if (TextUtils.isEmpty(oldPath)) return;
        if (files == null || files.size() == 0) return;
        // Runs on a new thread and updates only the first entry whose path equals oldPath. setFile
        // refreshes its path, name and pinyin before the callback. No callback happens when
        // nothing matches.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (BookEntry entry : files) {
                    if (oldPath.equals(entry.filePath)) {
                        entry.setFile(new File(newPath));
                        if (callback != null) callback.onPathChanged(entry, newPath);
                        break;
                    }
                }
            }
        }).start();
    }

    public void reset() {
    }

    public interface LoadCallback {
        void onStart();

        void onLoaded(ArrayList<BookEntry> files);
    }
}
