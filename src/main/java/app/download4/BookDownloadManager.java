/*
 * Downloads books and chapters through a single shared manager built on TaskManager. The first
 * getInstance call constructs it, and construction restores every book whose stored download
 * status is non-zero. Each add method first returns early if a task is already registered under
 * its key. Otherwise it registers a chapter task (BookDownloadTask) or a whole-book task
 * (ChapterFileTask). Then it either hands a built URL to AutoOrderManager, or stops the task and
 * restarts or pauses it locally. Starting goes through resumeTask, which runs a task directly only
 * when nothing is running and otherwise queues it.
 */
package app.download4;

import android.database.Cursor;

import app.callback.ResultCallback;
import app.download3.DownloadTask;
import app.download3.TaskManager;
import app.fee.AutoOrderManager;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.HashMap;

public class BookDownloadManager extends TaskManager {
    public static final int STATE_IDLE = 0;
    public static final int STATE_DOWNLOADING = 1;
    /**
     * Volatile so a thread that reads a non-null reference in getInstance's unlocked check also
     * sees the fully constructed object.
     */
    public static volatile BookDownloadManager instance;
    public boolean paused;

    public BookDownloadManager() {
        // Runs the database restore inside the constructor, so the first getInstance call pays for
        // the book and catalog queries.
        ensureTasks();
    }

    /**
     * Shows the opening dialog with chapterFilePath as its argument; whatever string the dialog
     * hands back is treated as a task key and that task is deleted.
     */
    public static void openBookWithTip(final String filePath, final String chapterFilePath) {
        APP.showProgressDialog(APP.getResources().getString(R.string.opening_tip), new ResultCallback() {
            @Override
            public void onResult(Object result) {
                BookDownloadManager.getInstance().deleteTask((String) result);
            }
        }, chapterFilePath);
    }

    public static BookDownloadManager getInstance() {
        // Double-checked locking: the outer check skips the lock once created, and the inner check
        // stops two threads that both saw null from each constructing one.
        if (instance == null) {
            synchronized (BookDownloadManager.class) {
                if (instance == null) {
                    instance = new BookDownloadManager();
                }
            }
        }
        return instance;
    }

    @Override
    public synchronized void startTask(String filePath) {
        // Passes a null URL, so resumeTask keeps whatever URL the task already has and obeys the
        // one-running-task check.
        resumeTask(filePath, null);
    }

    /**
     * Returns chapterFilePath in every case. When it is already registered nothing changes; with
     * no URL the new task is stopped and then paused, so it stays registered but idle.
     */
    public synchronized String addBookTask(int bookId, String chapterFilePath, int chapterId, String bookUrl, String filePath, HashMap<String, Object> hashMap) {
        if(containsTask(chapterFilePath))
            return chapterFilePath;
        // chapterFilePath goes into the slot that enqueueChapterDownload uses as its file path and
        // return value, matching the containsTask check above.
        addChapterDownload(bookId,filePath,chapterFilePath,chapterId,hashMap);
        if(bookUrl != null &&bookUrl.length() >0){
            AutoOrderManager.getInstance().addTask(URL.applyEnvAndParams(bookUrl),chapterFilePath,1);
        }else{
            stopTask(chapterFilePath);
            pauseTask(chapterFilePath);
        }
        return chapterFilePath;
    }

    @Override
    public synchronized void resumeTask(String filePath, String bookUrl) {
        // Example: with one task already running, countRunning() is 1, so this task is only queued
        // and does not start.
        if(countRunning() < 1){
            super.resumeTask(filePath,bookUrl);
        }else{
            // The URL is stored only when non-empty, so a null or "" from startTask never
            // overwrites an existing one.
            if(bookUrl != null &&bookUrl.length() >0){
                setTaskUrl(filePath,bookUrl);
            }
            queueTask(filePath);
        }
    }

    public boolean isPaused() {
        return this.paused;
    }

    @Override
    public void ensureTasks() {
        // The superclass runs first, then each book row with downstatus <> 0 is rebuilt as a task,
        // most recently read first.
        super.ensureTasks();
        DBAdapter dbAdapter = DBAdapter.getInstance();
        Cursor bookCursor = dbAdapter.queryBooks("downstatus <> 0", "readlasttime desc", null);
        int count;
        if (bookCursor != null) {
            count = bookCursor.getCount();
        } else {
            count = 0;
        }
        // A null cursor or zero rows ends the restore here, after closing whatever cursor was
        // returned.
        if (count <= 0) {
            Util.close(bookCursor);
            return;
        }
        // The loop is bounded by the row count taken above rather than by moveToNext's return
        // value.
        bookCursor.moveToFirst();
        for (int i = 0; i < count; i++) {
            int bookId = bookCursor.getInt(bookCursor.getColumnIndex("bookid"));
            String downloadUrl = bookCursor.getString(bookCursor.getColumnIndex("downurl"));
            String filePath = bookCursor.getString(bookCursor.getColumnIndex("path"));
            int totalSize = bookCursor.getInt(bookCursor.getColumnIndex("downtotalsize"));
            int extInt2 = bookCursor.getInt(bookCursor.getColumnIndex("ext_int2"));
            HashMap<String, Object> hashMap = new HashMap<>();
            // Every restored chapter task carries getDRMAuth=false in its extras.
            hashMap.put("getDRMAuth", false);
            Cursor catalogCursor = null;
            try {
                // The catalog row is looked up by the book row's _id; any exception is printed and
                // skipped so one bad row does not stop the rest, and the cursor is closed in
                // finally either way.
                catalogCursor = DBAdapter.getInstance()
                        .queryCatalogItemById(bookCursor.getLong(bookCursor.getColumnIndex("_id")));
                if (catalogCursor != null && catalogCursor.moveToFirst()) {
                    hashMap.put("resourceName", catalogCursor.getString(catalogCursor.getColumnIndex("resource_name")));
                    hashMap.put("resourceId", catalogCursor.getInt(catalogCursor.getColumnIndex("resource_id")));
                    hashMap.put("resourceType", catalogCursor.getInt(catalogCursor.getColumnIndex("resource_type")));
                    hashMap.put("resourceVersion",
                            catalogCursor.getInt(catalogCursor.getColumnIndex("resource_version")));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                Util.close(catalogCursor);
            }
            // When ext_int2 is 1, a whole-book task is registered under the stored path, targeting
            // the book's chapter path for index 0, and paused at once. Otherwise a mode-2 chapter
            // task is built, with downtotalsize passed as its fourth argument.
            if (extInt2 == 1) {
                enqueueBookDownload(bookId, downloadUrl, PATH.getChap2Path(bookId, 0), filePath);
                pauseTask(filePath);
            } else {
                enqueueChapterDownload(bookId, downloadUrl, filePath, totalSize, 2, hashMap);
            }
            bookCursor.moveToNext();
        }
        bookCursor.close();
    }

    //下载某一本书
    public synchronized String addBookTaskAndStart(int bookId, String chapterFilePath, int chapterIndex, String bookUrl, String filePath, HashMap<String, Object> hashMap) {
        // Same as addBookTask, except that with no URL the task is started rather than paused;
        // startTask may still only queue it.
        if(containsTask(chapterFilePath))
            return chapterFilePath;
        addChapterDownload(bookId,filePath,chapterFilePath,chapterIndex,hashMap);
        if(bookUrl != null &&bookUrl.length() >0){
            AutoOrderManager.getInstance().addTask(URL.applyEnvAndParams(bookUrl),chapterFilePath,1);
        }else{
            stopTask(chapterFilePath);
            startTask(chapterFilePath);
        }
        return chapterFilePath;
    }

    public synchronized String addTask(int bookId, String bookUrl, String bookName, String filePath, String chapterFilePath) {
        // Null extras, so no extras are copied onto the whole-book task.
        return addBookTaskWithParams(bookId,bookUrl,bookName,filePath,chapterFilePath,null);
    }

    public synchronized String addBookTaskOrRetry(int bookId, String chapterFilePath, int chapterId, String bookUrl, String filePath, HashMap<String, Object> hashMap){

        // Retry path: an existing task that is not currently downloading is started again, while a
        // running one is left alone.
        if(containsTask(chapterFilePath)){
            if (!isDownloading(chapterFilePath)){
                startTask(chapterFilePath);
            }
            return chapterFilePath;
        }
        addChapterDownload(bookId, filePath, chapterFilePath, chapterId, hashMap);
        if(bookUrl !=null && bookUrl.length()>0){
            AutoOrderManager.getInstance().addTask(URL.applyEnvAndParams(bookUrl),chapterFilePath,1);
        }else{
            stopTask(chapterFilePath);
            startTask(chapterFilePath);
        }

        return chapterFilePath;
    }

    public synchronized String addBookTaskWithPath(int bookId, String bookUrl, String bookName, String filePath, String chapterFilePath) {
        // Keyed by bookName. A non-empty filePath is turned into the URL given to
        // AutoOrderManager, with bookUrl as its target; otherwise the task starts at once.
        if(containsTask(bookName))
            return bookName;
        enqueueBookDownload(bookId, chapterFilePath,bookUrl,bookName);
        if(filePath != null && filePath.length() >0){
            AutoOrderManager.getInstance().addTask(URL.applyEnvAndParams(filePath),bookUrl,1);
        }else{
            stopTask(bookName);
            startTask(bookName);
        }
        return bookName;
    }

    public String buildBookDownloadUrl(int bookId){
        // Example: bookId 42 gives ORDER_TMP_INFO_URL + "42&rt=3", then passed through
        // applyEnvAndParams.
        return URL.applyEnvAndParams(URL.ORDER_TMP_INFO_URL + bookId + "&rt=3");
    }

    public synchronized String addBookTaskWithParams(int bookId, String bookUrl, String bookName, String filePath, String chapterFilePath, HashMap<String, Object> hashMap) {
        // Like addBookTaskWithPath but copies hashMap onto the task, and with no URL it pauses
        // instead of starting.
        if (containsTask(bookName)) {
            return bookName;
        }
        enqueueBookDownloadWithParams(bookId, chapterFilePath, bookUrl, bookName, hashMap);
        if (filePath != null && filePath.length() > 0) {
            AutoOrderManager.getInstance().addTask(URL.applyEnvAndParams(filePath), bookUrl, 1);
        }else{
            stopTask(bookName);
            pauseTask(bookName);
        }
        return bookName;
    }

    public synchronized String addChapterTask(int bookId, String chapterFilePath, int chapterId, String bookUrl, boolean start, HashMap<String, Object> hashMap) {
        // No AutoOrderManager step: the mode-2 chapter task is always stopped, then started only
        // when start is true.
        if (containsTask(chapterFilePath)) {
            return chapterFilePath;
        }
        enqueueChapterDownload(bookId, bookUrl,chapterFilePath,chapterId,2,hashMap);
        stopTask(chapterFilePath);
        if(start){
            startTask(chapterFilePath);
        }
        return chapterFilePath;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void addTaskWithListener(String fileName, String url, DownloadTask downloadTask) {
        // Any task under fileName is removed first, so re-adding replaces it; the new task's own
        // key comes from downloadTask.
        this.removeTask(fileName);
        this.addTask(downloadTask);
    }

    public String addChapterDownload(int bookId,String bookUrl, String filePath, int chapterId, HashMap<String, Object> hashMap){
        // Public entry that builds a mode-0 chapter task.
        return enqueueChapterDownload(bookId,bookUrl,filePath,chapterId,0,hashMap);
    }

    private String enqueueChapterDownload(int bookId, String bookUrl,String filePath,int chapterId,int type, HashMap<String, Object> hashMap){
        BookDownloadTask downloadTask = new BookDownloadTask();
        downloadTask.openBook(bookId,bookUrl,filePath,chapterId,hashMap);
        // The mode is assigned after openBook, so it overrides whatever openBook set.
        downloadTask.info.mode = type;
        if(hashMap != null && !hashMap.isEmpty()){
            // Only an Integer under openChapterId sets chapterIndex; a missing key or any other
            // type leaves the default.
            Object chapterIndex = hashMap.get("openChapterId");
            if(chapterIndex instanceof Integer){
                downloadTask.chapterIndex = (Integer) chapterIndex;
            }
        }
        addTask(downloadTask);
        return filePath;
    }

    private String enqueueBookDownload(int bookId,String filePath, String bookName, String chapterFilePath){
        return enqueueBookDownloadWithParams(bookId, filePath, bookName, chapterFilePath, null);
    }

    private String enqueueBookDownloadWithParams(int bookId,String filePath, String bookName, String chapterFilePath, HashMap<String, Object> hashMap) {
        ChapterFileTask downloadTask = new ChapterFileTask();
        // Sets the task up with 0 as its second argument, marks it silent and puts it into mode 0.
        downloadTask.setup(bookId,0,filePath,chapterFilePath,bookName);
        if(hashMap != null){
            downloadTask.putExtras(hashMap);
        }
        downloadTask.setSilent(true);
        downloadTask.info.mode = 0;
        // Stored explicitly under chapterFilePath, which is the key containsTask, stopTask and
        // pauseTask use for whole-book tasks.
        putTask(chapterFilePath,downloadTask);
        return chapterFilePath;
    }

    @Override
    public int getMaxRunning() {
        // Matches the countRunning() < 1 test in resumeTask: at most one download runs and the
        // rest wait in the queue.
        return 1;
    }

}
