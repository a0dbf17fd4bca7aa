/*
 * Coordinates work on local book files through a lazily created single instance: scanning,
 * grouping by initial, deleting, adding to the shelf, matching, renaming and opening files, plus
 * confirmation dialogs. Slow jobs each run on a new Thread and report through TaskListener,
 * DeleteListener or ItemPathListener callbacks on that thread. Dialogs first register a
 * ListenerDialogEvent on the activity and then post a Message carrying a title and message pair to
 * its Handler, so the listener is in place before any event. The two volatile flags are shared
 * between the worker loops and whoever clears them to stop a run.
 */
package app.localfiles;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.plugin.fragment.ProxyFragmentActivity;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.read.R;

import app.book.BookFile;

import app.book2.CartoonBookUtil;

import app.filebrowser.BookEntry;
import app.filebrowser.FileRenameHelper;
import app.filebrowser.ShelfManager;

import app.filebrowser.ui.BookAnalyzer;
import app.filebrowser.ui.BookFileFilter;
import app.filebrowser.ui.FileUtils;

import app.launcher.ActivityLauncher;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class LocalFileManager {
    public static LocalFileManager instance;
    /**
     * Set true when a delete thread starts and tested before each item. Clearing it from another
     * thread ends the loop after the current file, and volatile makes that change visible to the
     * worker.
     */
    public volatile boolean deleteRunning = false;
    /**
     * Plays the same role for removeFiles: it is set true on start and checked before each item.
     */
    public volatile boolean removeRunning = false;

    public interface DeleteListener {
        void onDone(ArrayList<BookFile> files, int count);

        void onItemRemoved(BookFile bookFile);

        void onStart();
    }

    public interface ItemPathListener {
        void onPathChanged(BookFile bookFile, String newPath);
    }

    public interface TaskListener {
        void onDone(ArrayList<BookFile> files, int count);

        void onStart();
    }

    /**
     * Creates the instance on the first call. A second null check inside the lock, taken on
     * ShelfManager.class, means two racing callers build only one instance.
     */
    public static LocalFileManager getInstance() {
        if (instance == null) {
            synchronized (ShelfManager.class) {
                if (instance == null) {
                    instance = new LocalFileManager();
                }
            }
        }
        return instance;
    }

    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // A null intent starts nothing; the log line is written before this check either way.
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    public void confirmDelete(Activity activity, final ArrayList<BookFile> arrayList, final TaskListener taskListener, final boolean deleteAll) {
        // A null or empty list shows no dialog and deletes nothing.
        if (arrayList != null && arrayList.size() != 0) {
            String title = APP.getString(R.string.public_remove_confirm);
            String message = APP.getString(R.string.file_delete);
            // The cast requires the activity to be an ActivityBase.
            ActivityBase activityBase = (ActivityBase) activity;
            activityBase.setDialogEventListener(new ListenerDialogEvent() {
                @Override // com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent
                public void onEvent(int which, Object value, Object tag, int id) {
                    // Event 2 returns before value is cast to Boolean. Any other event deletes only
                    // when value is true.
                    if (which == 2) {
                        return;
                    }
                    if (((Boolean) value).booleanValue()) {
                        LocalFileManager.this.deleteBooks(arrayList, taskListener, deleteAll);
                    }
                }
            }, null);
            String[] strArr = {title, message};
            Message obtainMessage = activityBase.getHandler().obtainMessage();
            // what 3100 with the {title, message} pair is the request posted to the activity's
            // handler; showSetLocalPathDialog posts the same code.
            obtainMessage.what = 3100;
            obtainMessage.obj = strArr;
            activityBase.getHandler().sendMessage(obtainMessage);
        }
    }

    /**
     * Each call starts a new thread that reads the list from there, so the caller must not change
     * the list while the thread runs.
     */
    public void deleteBooks(final ArrayList<BookFile> arrayList, final TaskListener taskListener, final boolean deleteAll) {
        new Thread(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                int loadedDeleted = 0;
                LocalFileManager.this.deleteRunning = true;
                if (taskListener != null) {
                    taskListener.onStart();
                }
                ArrayList<BookFile> deleted = new ArrayList<>();
                try {
                    FileUtils fileUtils = new FileUtils();
                    DBAdapter dBAdapter = DBAdapter.getInstance();
                    for (int i = 0; i < arrayList.size() && LocalFileManager.this.deleteRunning; i++) {
                        BookFile bookFile = arrayList.get(i);
                        // With deleteAll, every file is deleted. Without it, only loaded files are. The
                        // count given to onFinish covers only the deleted files that were loaded.
                        if (deleteAll) {
                            // The database row is removed only after deleteFileOnly reports
                            // success. A file that fails to delete therefore stays both on disk
                            // and in the database and is not reported.
                            if (fileUtils.deleteFileOnly(new File(bookFile.getAbsolutePath()))) {
                                dBAdapter.deleteBook(bookFile.getAbsolutePath());
                                deleted.add(bookFile);
                                if (bookFile.loaded) {
                                    loadedDeleted++;
                                }
                            }
                        } else if (bookFile.loaded && fileUtils.deleteFileOnly(new File(bookFile.getAbsolutePath()))) {
                            dBAdapter.deleteBook(bookFile.getAbsolutePath());
                            deleted.add(bookFile);
                            loadedDeleted++;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // onDone runs even after an exception, with the files removed so far. Example:
                    // three files, two of them loaded, deleteAll false: only the two loaded ones
                    // are tried, and if both succeed the count is 2.
                    if (taskListener != null) {
                        taskListener.onDone(deleted, loadedDeleted);
                    }
                }
            }
        }).start();
    }

    public void filterItemsByBooks(final ArrayList<BookFile> arrayList, final ArrayList<BookEntry> entries, final TaskListener taskListener) {
        // Nothing runs and no callback fires when either list is null or empty.
        if (arrayList != null && arrayList.size() != 0 && entries != null && entries.size() != 0) {
            new Thread(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    ArrayList<BookFile> matched = new ArrayList<>();
                    // matched keeps the input order of the files.
                    Iterator<BookFile> it = arrayList.iterator();
                    int loadedCount = 0;
                    while (it.hasNext()) {
                        BookFile bookFile = it.next();
                        // Downloaded items and directories are never matched. Every remaining file
                        // is checked against the entries by exact path, stopping at the first
                        // equal filePath.
                        if (!bookFile.isDownloaded() && !bookFile.isDirectory()) {
                            Iterator<BookEntry> entryIt = entries.iterator();
                            while (true) {
                                if (entryIt.hasNext()) {
                                    if (entryIt.next().filePath.equals(bookFile.getAbsolutePath())) {
                                        matched.add(bookFile);
                                        if (bookFile.loaded) {
                                            loadedCount++;
                                        }
                                        break;
                                    }
                                } else {
                                    break;
                                }
                            }
                        }
                    }
                    if (taskListener != null) {
                        // The count is the number of matched files that are loaded, not the size
                        // of matched.
                        taskListener.onDone(matched, loadedCount);
                    }
                }
            }).start();
        }
    }

    // Puts a header entry before each run of entries that share the same initial letter.
    public ArrayList<BookFile> insertSectionHeaders(ArrayList<BookFile> arrayList) {
        BookFile header;
        if (arrayList != null && arrayList.size() > 0) {
            try {
                String lastKey = null;
                for (int i = 0; i < arrayList.size(); i++) {
                    BookFile item = arrayList.get(i);
                    // lastOpenTime is reused here as the section key: directories get the dir
                    // string, names starting with a letter get that letter in upper case, and
                    // everything else gets '#'. Example: "3body" gives '#' and "apple" gives 'A'.
                    if (item.isDirectory()) {
                        item.lastOpenTime = APP.getString(R.string.dir);
                    } else {
                        if (!TextUtils.isEmpty(item.pinyinName)) {
                            char upperCase = Character.toUpperCase(item.pinyinName.charAt(0));
                            // Only A to Z count as letters, so an accented initial such as 'é'
                            // becomes 'É' and falls to '#'.
                            if (upperCase >= 'A' && upperCase <= 'Z') {
                                item.lastOpenTime = String.valueOf(upperCase);
                            } else {
                                item.lastOpenTime = String.valueOf('#');
                            }
                        } else {
                            item.lastOpenTime = String.valueOf('#');
                        }
                    }
                    // lastKey starts as null, so the first item always gets a header.
                    if (i == 0 || !item.lastOpenTime.equals(lastKey)) {
                        lastKey = item.lastOpenTime;
                        header = new BookFile();
                        header.lastOpenTime = lastKey;
                        // state 1 marks the inserted entry as a header; the key is the only other
                        // field set on it.
                        header.state = 1;
                        // Example: [Apple, Avocado, Banana] becomes [A, Apple, Avocado, B,
                        // Banana]. Inserting at i moves the current item to i + 1. This
                        // increment plus the loop's own step lands past that item, so it is not
                        // keyed twice.
                        arrayList.add(i, header);
                        i++;
                    }
                }
            } catch (Exception e) {
                // An exception stops the pass but still returns the list, which may then hold
                // headers for only its first part. The list is changed in place; null or empty
                // input returns null.
                e.printStackTrace();
            }
            return arrayList;
        }
        return null;
    }

    public void openLocalFile(Activity activity, int fileType, String filePath, Class<? extends Activity> cls) {
        // An existing file is first offered to importZyCartoonFile, and the activity opens only if
        // that returns false.
        if (FILE.isExist(filePath)) {
            if (CartoonBookUtil.importZyCartoonFile(filePath)) {
                return;
            }
        } else {
            // A missing file is looked up in the database. A downloaded cartoon reopens at the two
            // values parsed from mReadPosition; otherwise the path still goes to cls.
            BookItem queryBook = DBAdapter.getInstance().queryBook(filePath);
            if (CartoonBookUtil.isDownloaded(queryBook)) {
                int[] parseOpenPosition = CartoonBookUtil.parseOpenPosition(queryBook.mReadPosition);
                CartoonBookUtil.openCartoon(queryBook.mBookID, parseOpenPosition[0], parseOpenPosition[1]);
                return;
            }
        }
        Intent intent = new Intent(activity, cls);
        // The target activity receives the path under the "FilePath" extra.
        intent.putExtra("FilePath", filePath);
        startActivitySafely(activity, intent);
    }

    public void queryFileInfo(Context context, final BookFile bookFile, final ItemPathListener itemPathListener) {
        if (bookFile == null) {
            return;
        }
        // Only the callback's new path is forwarded, paired with the original BookFile; with a
        // null listener the rename is not reported.
        new FileRenameHelper(context, bookFile.getAbsolutePath(), bookFile.getParentPath(), bookFile.getTitle(), new FileRenameHelper.RenameListener() {
            @Override // app.filebrowser.FileRenameHelper.RenameListener
            public void onRenamed(String newPath) {
                if (itemPathListener != null) {
                    itemPathListener.onPathChanged(bookFile, newPath);
                }
            }
        });
    }

    public void removeFiles(final ArrayList<BookFile> arrayList, final DeleteListener deleteListener, final boolean allItems, final boolean freshStart) {
        // A null or empty list starts nothing. allItems decides whether every item or only loaded items
        // are analysed, and it is also passed to analyzeBook. freshStart is passed through unchanged.
        if (arrayList != null && arrayList.size() > 0) {
            new Thread(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    LocalFileManager.this.removeRunning = true;
                    if (deleteListener != null) {
                        deleteListener.onStart();
                    }
                    ArrayList<BookFile> added = new ArrayList<>();
                    int addedCount = 0;
                    try {
                        BookAnalyzer bookAnalyzer = new BookAnalyzer();
                        int size = arrayList.size();
                        // size is read once, and the loop also stops as soon as removeRunning
                        // turns false.
                        for (int i = 0; i < size && LocalFileManager.this.removeRunning; i++) {
                            BookFile bookFile = arrayList.get(i);
                            if (allItems) {
                                if (bookAnalyzer.analyzeBook(bookFile, true, freshStart)) {
                                    // A successfully analysed file has loaded cleared and onShelf
                                    // set, so addedCount always equals added.size().
                                    bookFile.loaded = false;
                                    bookFile.onShelf = true;
                                    added.add(bookFile);
                                    addedCount++;
                                }
                            } else if (bookFile.loaded && bookAnalyzer.analyzeBook(bookFile, false, freshStart)) {
                                bookFile.loaded = false;
                                bookFile.onShelf = true;
                                added.add(bookFile);
                                addedCount++;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Reached after an exception too, so the listener always gets the items
                        // added before the failure.
                        if (deleteListener != null) {
                            deleteListener.onDone(added, addedCount);
                        }
                    }
                }
            }).start();
        }
    }

    public void renameItem(final String oldPath, final ArrayList<BookFile> arrayList, final String newPath, final ItemPathListener itemPathListener) {
        // An empty oldPath or an empty list starts no thread.
        if (TextUtils.isEmpty(oldPath)) {
            return;
        }
        if (arrayList != null && arrayList.size() != 0) {
            new Thread(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    Iterator<BookFile> it = arrayList.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            BookFile bookFile = it.next();
                            // Only the first item whose path equals oldPath is re-initialised to newPath.
                            // No match means no callback. The callback runs on the worker thread.
                            if (oldPath.equals(bookFile.getAbsolutePath())) {
                                // init is called on the BookFile already in the list, so the item
                                // keeps its position and now reports the new path.
                                bookFile.init(new File(newPath), null);
                                if (itemPathListener != null) {
                                    itemPathListener.onPathChanged(bookFile, newPath);
                                    return;
                                }
                                return;
                            }
                        } else {
                            return;
                        }
                    }
                }
            }).start();
        }
    }

    public void showPdfDownloadDialog(Activity activity) {
        final String message = APP.getString(R.string.tanks_tip_confirm_download_pdf);
        final String title = APP.getString(R.string.tanks_tip);
        // ActivityBase and ProxyFragmentActivity get the same listener and message; any other
        // activity type shows nothing.
        if (activity instanceof ActivityBase) {
            ActivityBase activityBase = (ActivityBase) activity;
            activityBase.setDialogEventListener(new ListenerDialogEvent() {
                @Override // com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent
                public void onEvent(int which, Object value, Object tag, int id) {
                    // The plugin opens only on event 1 with value true, using the activity that is
                    // current at that moment rather than the one passed in.
                    if (which == 1 && ((Boolean) value).booleanValue()) {
                        ActivityLauncher.openPluginMain(APP.getCurrActivity(), new String[]{FileDownloadConfig.getDownloadFilePath("pluginwebdiff_pdf")});
                    }
                }
            }, null);
            String[] strArr = {title, message};
            Message obtainMessage = activityBase.getHandler().obtainMessage();
            obtainMessage.what = 3103;
            obtainMessage.obj = strArr;
            // Unlike the 3100 dialogs, what 3103 also carries the button labels from
            // R.array.alert_btn_d in arg1.
            obtainMessage.arg1 = R.array.alert_btn_d;
            activityBase.getHandler().sendMessage(obtainMessage);
        } else if (activity instanceof ProxyFragmentActivity) {
            ProxyFragmentActivity proxyFragmentActivity = (ProxyFragmentActivity) activity;
            proxyFragmentActivity.setDialogEventListener(new ListenerDialogEvent() {
                @Override // com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent
                public void onEvent(int which, Object value, Object tag, int id) {
                    if (which == 1 && ((Boolean) value).booleanValue()) {
                        ActivityLauncher.openPluginMain(APP.getCurrActivity(), new String[]{FileDownloadConfig.getDownloadFilePath("pluginwebdiff_pdf")});
                    }
                }
            }, null);
            String[] strArr = {title, message};
            Message obtainMessage = proxyFragmentActivity.getHandler().obtainMessage();
            obtainMessage.what = 3103;
            obtainMessage.obj = strArr;
            obtainMessage.arg1 = R.array.alert_btn_d;
            proxyFragmentActivity.getHandler().sendMessage(obtainMessage);
        }
    }

    public void showSetLocalPathDialog(Activity activity, final String path) {
        // An empty path shows no dialog.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        String title = APP.getString(R.string.dialog_menu_setting);
        String message = APP.getString(R.string.local_file_dir);
        ActivityBase activityBase = (ActivityBase) activity;
        activityBase.setDialogEventListener(new ListenerDialogEvent() {
            @Override // com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent
            public void onEvent(int which, Object value, Object tag, int id) {
                if (which == 2) {
                    return;
                }
                if (((Boolean) value).booleanValue()) {
                    // On confirmation the path is stored under "localSettingPath" and a toast is
                    // shown. Event 2 or a false value leaves the setting unchanged.
                    SPHelper.getInstance().setString("localSettingPath", path);
                    APP.showToast(R.string.file_tip_setting_path_ok);
                }
            }
        }, null);
        String[] strArr = {title, message};
        Message obtainMessage = activityBase.getHandler().obtainMessage();
        obtainMessage.what = 3100;
        obtainMessage.obj = strArr;
        activityBase.getHandler().sendMessage(obtainMessage);
    }

    public void startScan(String path, Handler handler, FileScanTask.ScanListener scanListener, boolean showWaitDialog) {
        // onScanStarted runs on the caller's thread before the scan thread is started, so it
        // always comes before any onItemFound. showWaitDialog reaches only onScanStarted.
        if (scanListener != null) {
            scanListener.onScanStarted(showWaitDialog);
        }
        // Each call starts a new FileScanTask on its own thread with the filter's bookExtensions.
        // No reference to the task is kept, so earlier scans are not cancelled and their callbacks
        // can still arrive.
        new Thread(new FileScanTask(path, BookFileFilter.bookExtensions, scanListener)).start();
    }
}
