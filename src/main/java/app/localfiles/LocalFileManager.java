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

/**
 * Entry point for the local file screen's delete, remove, rename, scan and dialog actions. The
 * worker methods each start their own thread and call their listeners on that thread, so listeners
 * must move UI work to the main thread themselves.
 */
public class LocalFileManager {
    public static LocalFileManager instance;
    /**
     * Another thread can clear this to stop deleteBooks after the item it is on. It is set back to
     * true each time deleteBooks starts.
     */
    public volatile boolean deleteRunning = false;
    /**
     * Plays the same role for removeFiles.
     */
    public volatile boolean removeRunning = false;

    public interface DeleteListener {
        void onDone(ArrayList<BookFile> arrayList, int i10);

        void onItemRemoved(BookFile bookFile);

        void onStart();
    }

    public interface ItemPathListener {
        void onPathChanged(BookFile bookFile, String str);
    }

    public interface TaskListener {
        void onDone(ArrayList<BookFile> arrayList, int i10);

        void onStart();
    }

    /**
     * Created lazily. The lock is taken only while instance is still null, and the second check
     * stops two racing callers from each creating one.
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
        // A null intent starts nothing. The activity itself is not checked.
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * A null or empty list shows no dialog. The activity must be an ActivityBase, or the cast
     * throws ClassCastException.
     */
    public void confirmDelete(Activity activity, final ArrayList<BookFile> arrayList, final TaskListener taskListener, final boolean z10) {
        if (arrayList != null && arrayList.size() != 0) {
            String string = APP.getString(R.string.public_remove_confirm);
            String string2 = APP.getString(R.string.file_delete);
            ActivityBase activityBase = (ActivityBase) activity;
            activityBase.setDialogEventListener(new ListenerDialogEvent() {
                @Override // com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent
                public void onEvent(int i10, Object obj, Object obj2, int i11) {
                    // Event 2 returns before obj is cast to Boolean. Any other event deletes only
                    // when obj is true.
                    if (i10 == 2) {
                        return;
                    }
                    if (((Boolean) obj).booleanValue()) {
                        LocalFileManager.this.deleteBooks(arrayList, taskListener, z10);
                    }
                }
            }, null);
            String[] strArr = {string, string2};
            // The handler builds the dialog from message 3100, with the two strings in obj.
            Message obtainMessage = activityBase.getHandler().obtainMessage();
            obtainMessage.what = 3100;
            obtainMessage.obj = strArr;
            activityBase.getHandler().sendMessage(obtainMessage);
        }
    }

    /**
     * Runs on a new thread even for an empty list, and onStart and onFinish are still called then.
     */
    public void deleteBooks(final ArrayList<BookFile> arrayList, final TaskListener taskListener, final boolean z10) {
        new Thread(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                int i10 = 0;
                LocalFileManager.this.deleteRunning = true;
                TaskListener taskListener3 = taskListener;
                if (taskListener3 != null) {
                    taskListener3.onStart();
                }
                ArrayList<BookFile> arrayList2 = new ArrayList<>();
                try {
                    FileUtils fileUtils = new FileUtils();
                    DBAdapter dBAdapter = DBAdapter.getInstance();
                    // deleteRunning is re-read before every item, so clearing it skips the rest of
                    // the list.
                    for (int i12 = 0; i12 < arrayList.size() && LocalFileManager.this.deleteRunning; i12++) {
                        BookFile bookFile = (BookFile) arrayList.get(i12);
                        // With z10, every file is deleted. Without it, only loaded files are. The
                        // count given to onFinish covers only the deleted files that were loaded.
                        if (z10) {
                            if (fileUtils.deleteFileOnly(new File(bookFile.getAbsolutePath()))) {
                                // The database row is removed only after the file itself is gone,
                                // so a failed file delete leaves both in place.
                                dBAdapter.deleteBook(bookFile.getAbsolutePath());
                                arrayList2.add(bookFile);
                                if (bookFile.loaded) {
                                    i10++;
                                }
                            }
                        } else if (bookFile.loaded && fileUtils.deleteFileOnly(new File(bookFile.getAbsolutePath()))) {
                            dBAdapter.deleteBook(bookFile.getAbsolutePath());
                            arrayList2.add(bookFile);
                            i10++;
                        }
                    }
                } catch (Exception e10) {
                    e10.printStackTrace();
                } finally {
                    // onFinish runs even after an exception, with the files deleted up to that
                    // point.
                    TaskListener taskListener2 = taskListener;
                    if (taskListener2 != null) {
                        taskListener2.onDone(arrayList2, i10);
                    }
                }
            }
        }).start();
    }

    public void filterItemsByBooks(final ArrayList<BookFile> arrayList, final ArrayList<BookEntry> arrayList2, final TaskListener taskListener) {
        // If either list is null or empty, no thread starts and no callback fires.
        if (arrayList != null && arrayList.size() != 0 && arrayList2 != null && arrayList2.size() != 0) {
            new Thread(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    TaskListener taskListener2;
                    ArrayList<BookFile> arrayList3 = new ArrayList<>();
                    Iterator it2 = arrayList.iterator();
                    int i10 = 0;
                    while (it2.hasNext()) {
                        BookFile bookFile = (BookFile) it2.next();
                        // Downloaded files and directories are never kept.
                        if (!bookFile.isDownloaded() && !bookFile.isDirectory()) {
                            Iterator it3 = arrayList2.iterator();
                            while (true) {
                                if (it3.hasNext()) {
                                    // The break stops at the first matching entry, so duplicate
                                    // entries still keep the file only once.
                                    if (((BookEntry) it3.next()).filePath.equals(bookFile.getAbsolutePath())) {
                                        arrayList3.add(bookFile);
                                        if (bookFile.loaded) {
                                            i10++;
                                        }
                                        break;
                                    }
                                } else {
                                    break;
                                }
                            }
                        }
                    }
                    int i11 = i10;
                    taskListener2 = taskListener;
                    if (taskListener2 != null) {
                        // Receives the matched files and how many of them are loaded.
                        taskListener2.onDone(arrayList3, i11);
                    }
                }
            }).start();
        }
    }

    // Puts a header entry before each run of entries that share the same initial letter.
    public ArrayList<BookFile> insertSectionHeaders(ArrayList<BookFile> arrayList) {
        BookFile bookFile;
        // Precondition: the list is already sorted so that equal keys sit together; otherwise a
        // key gets one header per run. Null or empty input returns null. Otherwise the same list
        // is changed in place and returned.
        if (arrayList != null && arrayList.size() > 0) {
            try {
                String str = null;
                for (int i10 = 0; i10 < arrayList.size(); i10++) {
                    BookFile bookFile3 = arrayList.get(i10);
                    // lastOpenTime is overwritten with the section key. Directories get the dir
                    // string, names starting with A–Z get that upper-cased letter, and anything
                    // else, including an empty pinyin name, gets '#'.
                    if (bookFile3.isDirectory()) {
                        bookFile3.lastOpenTime = APP.getString(R.string.dir);
                    } else {
                        if (!TextUtils.isEmpty(bookFile3.pinyinName)) {
                            char upperCase = Character.toUpperCase(bookFile3.pinyinName.charAt(0));
                            if (upperCase >= 'A' && upperCase <= 'Z') {
                                bookFile3.lastOpenTime = String.valueOf(upperCase);
                            } else {
                                bookFile3.lastOpenTime = String.valueOf('#');
                            }
                        } else {
                            bookFile3.lastOpenTime = String.valueOf('#');
                        }
                    }
                    // str starts as null, so the first item always gets a header.
                    if (i10 == 0 || !bookFile3.lastOpenTime.equals(str)) {
                        str = bookFile3.lastOpenTime;
                        bookFile = new BookFile();
                        bookFile.lastOpenTime = str;
                        // Header entries carry state 1 and their key in lastOpenTime.
                        bookFile.state = 1;
                        // Example: [Apple, Avocado, Banana] becomes [A, Apple, Avocado, B,
                        // Banana]. Inserting at i10 moves the current item to i10 + 1. This
                        // increment plus the loop's own step lands past that item, so it is not
                        // keyed twice.
                        arrayList.add(i10, bookFile);
                        i10++;
                    }
                }
            } catch (Exception e10) {
                // After an exception, the list keeps the headers inserted so far.
                e10.printStackTrace();
            }
            return arrayList;
        }
        return null;
    }

    public void openLocalFile(Activity activity, int i10, String str, Class<? extends Activity> cls) {
        // An existing file is first offered to the cartoon importer. A missing file is looked up
        // in the database by the same path and, if it is a downloaded cartoon, opened at the two
        // values parsed from its stored read position. Everything else opens cls with the path
        // under "FilePath".
        if (FILE.isExist(str)) {
            if (CartoonBookUtil.importZyCartoonFile(str)) {
                return;
            }
        } else {
            BookItem queryBook = DBAdapter.getInstance().queryBook(str);
            if (CartoonBookUtil.isDownloaded(queryBook)) {
                int[] parseOpenPosition = CartoonBookUtil.parseOpenPosition(queryBook.mReadPosition);
                CartoonBookUtil.openCartoon(queryBook.mBookID, parseOpenPosition[0], parseOpenPosition[1]);
                return;
            }
        }
        Intent intent = new Intent(activity, cls);
        intent.putExtra("FilePath", str);
        startActivitySafely(activity, intent);
    }

    public void queryFileInfo(Context context, final BookFile bookFile, final ItemPathListener itemPathListener) {
        // A null item does nothing.
        if (bookFile == null) {
            return;
        }
        new FileRenameHelper(context, bookFile.getAbsolutePath(), bookFile.getParentPath(), bookFile.getTitle(), new FileRenameHelper.RenameListener() {
            @Override // app.filebrowser.FileRenameHelper.RenameListener
            public void onRenamed(String str) {
                ItemPathListener itemPathListener2 = itemPathListener;
                if (itemPathListener2 != null) {
                    itemPathListener2.onPathChanged(bookFile, str);
                }
            }
        });
    }

    public void removeFiles(final ArrayList<BookFile> arrayList, final DeleteListener deleteListener, final boolean z10, final boolean z11) {
        // A null or empty list starts nothing. z10 decides whether every item or only loaded items
        // are analysed, and it is also passed to analyzeBook. z11 is passed through unchanged.
        if (arrayList != null && arrayList.size() > 0) {
            new Thread(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    LocalFileManager.this.removeRunning = true;
                    DeleteListener deleteListener3 = deleteListener;
                    if (deleteListener3 != null) {
                        deleteListener3.onStart();
                    }
                    ArrayList<BookFile> arrayList2 = new ArrayList<>();
                    int i10 = 0;
                    try {
                        BookAnalyzer bookAnalyzer = new BookAnalyzer();
                        // The size is read once, before the loop.
                        int size = arrayList.size();
                        for (int i12 = 0; i12 < size && LocalFileManager.this.removeRunning; i12++) {
                            BookFile bookFile = (BookFile) arrayList.get(i12);
                            if (z10) {
                                if (bookAnalyzer.analyzeBook(bookFile, true, z11)) {
                                    // A successful item is marked as not loaded and in the
                                    // database. Unlike deleteBooks, the count here includes every
                                    // successful item.
                                    bookFile.loaded = false;
                                    bookFile.onShelf = true;
                                    arrayList2.add(bookFile);
                                    i10++;
                                }
                            } else if (bookFile.loaded && bookAnalyzer.analyzeBook(bookFile, false, z11)) {
                                bookFile.loaded = false;
                                bookFile.onShelf = true;
                                arrayList2.add(bookFile);
                                i10++;
                            }
                        }
                    } catch (Exception e10) {
                        e10.printStackTrace();
                    } finally {
                        // onFinish runs even after an exception, with the items handled so far.
                        DeleteListener deleteListener2 = deleteListener;
                        if (deleteListener2 != null) {
                            deleteListener2.onDone(arrayList2, i10);
                        }
                    }
                }
            }).start();
        }
    }

    public void renameItem(final String str, final ArrayList<BookFile> arrayList, final String str2, final ItemPathListener itemPathListener) {
        // An empty old path or an empty list starts nothing.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        if (arrayList != null && arrayList.size() != 0) {
            new Thread(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    Iterator it2 = arrayList.iterator();
                    while (true) {
                        if (it2.hasNext()) {
                            BookFile bookFile = (BookFile) it2.next();
                            // Only the first item whose path equals str is re-initialised to str2.
                            // No match means no callback. The callback runs on the worker thread.
                            if (str.equals(bookFile.getAbsolutePath())) {
                                bookFile.init(new File(str2), null);
                                ItemPathListener itemPathListener2 = itemPathListener;
                                if (itemPathListener2 != null) {
                                    itemPathListener2.onPathChanged(bookFile, str2);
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
        final String string = APP.getString(R.string.tanks_tip_confirm_download_pdf);
        final String string2 = APP.getString(R.string.tanks_tip);
        // Only ActivityBase and ProxyFragmentActivity show the dialog; other activities get
        // nothing. Both branches send message 3103 with the same strings and put the button array
        // resource in arg1.
        if (activity instanceof ActivityBase) {
            ActivityBase activityBase = (ActivityBase) activity;
            activityBase.setDialogEventListener(new ListenerDialogEvent() {
                @Override // com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent
                public void onEvent(int i10, Object obj, Object obj2, int i11) {
                    // The plugin opens only on event 1 with obj true, using the activity that is
                    // current at that moment rather than the one passed in.
                    if (i10 == 1 && ((Boolean) obj).booleanValue()) {
                        ActivityLauncher.openPluginMain(APP.getCurrActivity(), new String[]{FileDownloadConfig.getDownloadFilePath("pluginwebdiff_pdf")});
                    }
                }
            }, null);
            String[] strArr = {string2, string};
            Message obtainMessage = activityBase.getHandler().obtainMessage();
            obtainMessage.what = 3103;
            obtainMessage.obj = strArr;
            obtainMessage.arg1 = R.array.alert_btn_d;
            activityBase.getHandler().sendMessage(obtainMessage);
        } else if (activity instanceof ProxyFragmentActivity) {
            ProxyFragmentActivity proxyFragmentActivity = (ProxyFragmentActivity) activity;
            proxyFragmentActivity.setDialogEventListener(new ListenerDialogEvent() {
                @Override // com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent
                public void onEvent(int i10, Object obj, Object obj2, int i11) {
                    if (i10 == 1 && ((Boolean) obj).booleanValue()) {
                        ActivityLauncher.openPluginMain(APP.getCurrActivity(), new String[]{FileDownloadConfig.getDownloadFilePath("pluginwebdiff_pdf")});
                    }
                }
            }, null);
            String[] strArr2 = {string2, string};
            Message obtainMessage2 = proxyFragmentActivity.getHandler().obtainMessage();
            obtainMessage2.what = 3103;
            obtainMessage2.obj = strArr2;
            obtainMessage2.arg1 = R.array.alert_btn_d;
            proxyFragmentActivity.getHandler().sendMessage(obtainMessage2);
        }
    }

    public void showSetLocalPathDialog(Activity activity, final String str) {
        // An empty path shows no dialog.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        String string = APP.getString(R.string.dialog_menu_setting);
        String string2 = APP.getString(R.string.local_file_dir);
        ActivityBase activityBase = (ActivityBase) activity;
        activityBase.setDialogEventListener(new ListenerDialogEvent() {
            @Override // com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent
            public void onEvent(int i10, Object obj, Object obj2, int i11) {
                if (i10 == 2) {
                    return;
                }
                if (((Boolean) obj).booleanValue()) {
                    // The path is stored only when the dialog is confirmed.
                    SPHelper.getInstance().setString("localSettingPath", str);
                    APP.showToast(R.string.file_tip_setting_path_ok);
                }
            }
        }, null);
        String[] strArr = {string, string2};
        Message obtainMessage = activityBase.getHandler().obtainMessage();
        obtainMessage.what = 3100;
        obtainMessage.obj = strArr;
        activityBase.getHandler().sendMessage(obtainMessage);
    }

    public void startScan(String str, Handler handler, FileScanTask.ScanListener scanListener, boolean z10) {
        // onScanStarted runs on the caller's thread before the scan thread is started, so it
        // always comes before any onItemFound. z10 reaches only onScanStarted.
        if (scanListener != null) {
            scanListener.onScanStarted(z10);
        }
        new Thread(new FileScanTask(str, BookFileFilter.bookExtensions, scanListener)).start();
    }
}
