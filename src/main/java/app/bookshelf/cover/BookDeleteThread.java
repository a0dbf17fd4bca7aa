/*
 * Deletes, on a background thread, the books in the map returned by BookShelfManager.copyBookMap,
 * removing database rows, shelf entries and download tasks, and local files as well when
 * deleteFiles is set. run() sends message 201 to the handler and then walks the map inside one
 * DBAdapter transaction while holding the DBAdapter instance lock. It sends 204 after each book
 * that completes every cleanup step, and sends 202 at the end whether the loop finished, was
 * cancelled or threw. cancel() only sets a volatile flag that the loop reads before each entry, so
 * the book already in progress is finished first. Each book that completes cleanup is also
 * reported as a "bookshelf_delete" analytics event.
 */
package app.bookshelf.cover;

import android.graphics.Bitmap;
import android.os.Handler;

import app.action.BookShelfManager;
import app.analytics2.SensorDataReporter;
import app.book.BookSettings;
import app.book2.CartoonBookUtil;
import app.download.RecordCache;
import app.download.TaskManager;
import app.download4.ChapterDownloadManager;
import app.download4.BookDownloadManager;
import app.listener4.EbkDrmUtils;
import app.util.BitmapUtils;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.bookshelf.ui.BookImageView;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * 书籍删除线程
 * 
 * 后台线程,负责异步删除书籍及其相关文件
 * 
 * 功能特点:
 * - 支持取消删除操作
 * - 事务批处理,保证数据一致性
 * - 删除缓存文件和数据库记录
 * - 清理下载任务和章节缓存
 * - 发送进度消息
 * - 上报删除事件统计
 * 
 */
public class BookDeleteThread extends Thread {
    public static final String TAG = "Thread_DeleteBook";
    
    /** 结果回调Handler */
    public final Handler handler;
    
    /** 是否取消标志 */
    public volatile boolean cancelled = false;
    
    /** 是否同时删除文件 */
    public boolean deleteFiles;
    
    /**
     * 构造方法
     * 
     * @param handler Handler. 结果回调Handler
     * @param deleteFiles boolean. 是否同时删除文件
     */
    public BookDeleteThread(Handler handler, boolean deleteFiles) {
        // The thread name is fixed, so every instance shows up under the same name in thread
        // dumps.
        super("---Thread_DeleteBook---");
        this.handler = handler;
        this.deleteFiles = deleteFiles;
    }

    /**
     * 取消删除操作
     */
    public void cancel() {
        // The flag is volatile, so the worker thread sees the write from the calling thread; it is
        // read once per entry at the top of the loop.
        cancelled = true;
    }

    @Override
    public void run() {
        // Thread.run() only calls a Runnable target, and the constructor passes none, so this call
        // does nothing.
        super.run();
        handler.sendEmptyMessage(201);
        // The map is cleared once processing ends, so it must not be one the caller still needs.
        LinkedHashMap<Long, BookSettings> ids = BookShelfManager.getInstance().copyBookMap();
        if (ids != null && ids.size() > 0) {
            // Holding the DBAdapter lock for the whole loop keeps other code that synchronizes on
            // the same instance from using the database in the middle of this transaction.
            synchronized (DBAdapter.getInstance()) {
                DBAdapter.getInstance().beginTransaction();
                try {

                Iterator<Map.Entry<Long, BookSettings>> iterator = ids.entrySet().iterator();

                // The label depends only on the entry count: three entries give the batch-delete
                // label, one gives the single-delete label.
                String clickType = ids.size() > 1 ? "批量删除" : "单条删除";
                while (iterator.hasNext()) {
                    Map.Entry<Long, BookSettings> entry = iterator.next();
                    Long bookShelfId = entry.getKey();
                    BookSettings book = entry.getValue();

                    if (cancelled) {
                        break;
                    }

                    // Any 204 still queued is dropped before the next book is handled, so at most
                    // one such message is pending at a time.
                    handler.removeMessages(204);

                    BookItem book2 = DBAdapter.getInstance().queryBook(bookShelfId.longValue());
                    // No book row for this shelf id: the entry is treated as a shelf item that
                    // belongs to a class. Its class name is read before the item row is deleted,
                    // and a non-system class name is passed to clearInvalidClass.
                    if (book2 == null) {
                        /************** 删除的是自定义分类下面的书籍 **************/
                        /** 书籍为空、有可能是自定义分类 */
                        String className = DBAdapter.getInstance().queryShelfItemClassById(bookShelfId);
                        DBAdapter.getInstance().deleteShelfItemBookById(bookShelfId);
                        LinkedList<String> classNames = new LinkedList<String>();
                        if (!DBAdapter.isSystemClassName(className)) {
                            // 不是 系统分类

                            classNames.add(className);
                            DBAdapter.getInstance().clearInvalidClass(classNames);
                        }
                        BookShelfManager.getInstance().removeBook(bookShelfId);
                    } else {
                        /********** 单本书籍删除 *********/
                        String path = book2.mFile;
                        // Cartoon branch: the download task keyed by the book id string is paused
                        // in every case, but directories and per-book files are removed only when
                        // deleteFiles is true. RecordCache is cleared either way.
                        if (CartoonBookUtil.isDownloadedFlag(book.downloadFlag)) {
                            /************ 删除 漫画书籍 ************/
                            // 1、暂停删除漫画下载任务
                            TaskManager.getInstance().pause(String.valueOf(book.bookId));
                            // 2、删除 漫画文件目录  & 其他缓存
                            String cartoonDir = PATH.getCartoonSubDir(String.valueOf(book.bookId));
                            if (deleteFiles) {
                                // 删除本地文件
                                FILE.deleteDirectory(new File(cartoonDir));
                                // 3、删除 cps 路径
                                FILE.delete(PATH.getCpsPath(String.valueOf(book.bookId)));
                                // 4、删除 esn 目录下该书的文件
                                File esnDir = new File(PATH.getEsnDir());
                                if (esnDir.exists() && esnDir.isDirectory()) {
                                    File[] files = esnDir.listFiles(new FileFilter() {
                                        @Override
                                        public boolean accept(File file) {
                                            // The match is on the prefix id plus underscore, so
                                            // for book id 123 the name "123_7" is deleted and
                                            // "1234_7" is kept.
                                            if (file.getName().startsWith(book.bookId + "_")) {
                                                return true;
                                            }
                                            return false;
                                        }
                                    });
                                    // File.listFiles returns null on an I/O error or when the path
                                    // is not a directory, so the null check skips deletion instead
                                    // of throwing.
                                    if (files != null) {
                                        for (File file : files) {
                                            FILE.delete(file.getAbsolutePath());
                                        }
                                    }
                                }
                                // 5、删除cache目录下该书的文件
                                File cacheDir = new File(PATH.getStaticCartoonCacheDir());
                                if (cacheDir.exists() && cacheDir.isDirectory()) {
                                    File[] files = cacheDir.listFiles(new FilenameFilter() {
                                        @Override
                                        public boolean accept(File file, String s) {
                                            if (s.startsWith(book.bookId + "_")) {
                                                return true;
                                            }
                                            return false;
                                        }
                                    });
                                    if (files != null) {
                                        for (File file : files) {
                                            FILE.delete(file.getAbsolutePath());
                                        }
                                    }
                                }
                            }
                            RecordCache.getInstance().clear(String.valueOf(book.bookId));
                        }
                        // 删除ebk加密文件
                        if (deleteFiles) {
                            FILE.delete(EbkDrmUtils.getFullEbsnPath((int) book.bookId));
                        }
                        // The download task is removed before the path check below, so this also
                        // runs for entries whose path is "Net_Book_Path".
                        BookDownloadManager.getInstance().removeTask(path);
                        // For that path the entry skips every later step: no database delete, no
                        // shelf removal, no 204 message and no analytics event.
                        if (path.equals("Net_Book_Path")) {
                            continue;
                        }
                        /*** 删除 .cache 文件 ***/
                        String cachePath = PATH.getBookCachePath(path);
                        FILE.delete(cachePath + ".cache");

                        // 删除加密文件夹中的文件
                        FILE.deleteFilesInDirectory(EbkDrmUtils.getBookEbsnDir(book2.mBookID));

                        DBAdapter.getInstance().deleteChapMD5(String.valueOf(book2.mBookID));
                        // A download is cancelled only when the stored download status is
                        // non-zero.
                        if (book2.mDownStatus != 0) {
                            BookDownloadManager.getInstance().cancelTask(book2.mFile);
                        }
                        // 删除索引文件
                        FILE.delete(PATH.getChapLIndexPath(book2.mBookID));
                        // 删除下载的文件
                        if (deleteFiles && book2 != null) {
                            FILE.delete(path);// 删除书籍
                            FILE.delete(book2.mCoverPath);// 删除封面

                            // 回收缓存中的封面图片
                            Bitmap cover = VolleyLoader.getInstance()
                                    .getCachedBitmap(book2.mCoverPath, BookImageView.coverWidth, BookImageView.coverHeight);
                            // The cached cover bitmap is recycled only after its file has been
                            // deleted, and only when BitmapUtils reports the bitmap as valid.
                            if (!BitmapUtils.isBitmapInvalid(cover)) {
                                cover.recycle();
                            }

                            // 删除缓存章节
                            clearChapterCache(book2.mBookID);
                        }
                        // The database row goes first, and the in-memory shelf entry is removed
                        // after it.
                        DBAdapter.getInstance().deleteBook(book2.mID);

                        BookShelfManager.getInstance().removeBook(bookShelfId);

                        // 需要清理一下 推荐资源文件
                        String recommendPath = PATH.getRecommendSubDir(book2.mFile);
                        File recommendDirFile = new File(recommendPath);
                        if(recommendDirFile.exists() && recommendDirFile.isDirectory()){
                            FILE.deleteDirectory(recommendDirFile);
                        }

                        ChapterDownloadManager.getInstance().removeTask(path);

                        // This message is sent only for books that reached this point;
                        // custom-class entries and "Net_Book_Path" entries never send it.
                        handler.sendEmptyMessage(204);

                        // 上报删除事件
                        String bookTypeStr = getBookTypeLabel(book);
                        SensorDataReporter.INSTANCE
                                .trackEventPairs(
                                        "bookshelf_delete",
                                        "delete_type" , clickType,
                                        "book_type",bookTypeStr,
                                        "book_name", book.name,
                                        "book_id", String.valueOf(book.bookId),
                                        "is_watch",book.readProgress > 0,
                                        "read_progress",  String.valueOf(
                                                (float) book.readProgress / 1E07F));
                    }
                }

                // Reached only when the loop ends without an exception, including an early break
                // on cancel, so the rows for books handled before the cancel are kept.
                DBAdapter.getInstance().setTransactionSuccessful();
                } catch (Exception e) {
                    // An exception stops processing the remaining books. Files already deleted
                    // stay deleted, because only the database work is inside the transaction.
                    e.printStackTrace();
                } finally {
                    DBAdapter.getInstance().endTransaction();
                }
            }
        }
        if (ids != null) {
            ids.clear();
        }

        // Sent on every path through run(), so the handler can always treat 202 as the end of the
        // operation.
        handler.sendEmptyMessage(202);
    }

    /**
     * Resets the flag and starts the thread. A Thread can be started only once, so a second call
     * on the same instance throws IllegalThreadStateException.
     */
    public void startDeleting() {
        cancelled = false;
        start();
    }

    /**
     * 获取书籍类型标签（用于数据上报）
     * @param item 书籍设置
     * @return 书籍类型字符串：“书城书”、“预置书”、“本地书”
     */
    private String getBookTypeLabel(BookSettings item) {
        // The store-book label is the default and is also returned for a null item.
        String bookTypeStr = "书城书";
        if (item == null) {
            return bookTypeStr;
        }
        try {
            if (!("" == null)) {
                if ("".contains(String.valueOf(item.bookId))) {
                    bookTypeStr = "预置书";
                }
            }
            // A non-positive book id overrides any earlier label with the local-book label.
            if (item.bookId <= 0) {
                bookTypeStr = "本地书";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bookTypeStr;
    }

    /**
     * Chapter cache removal is delegated to FILE.clearChapCache, using the chapter directory from
     * PATH.
     */
    private void clearChapterCache(long bookId) {
        FILE.clearChapCache(bookId, PATH.getChapDir());
    }
}
