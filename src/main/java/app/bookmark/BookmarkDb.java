/*
 * SQLite helper that stores local bookmarks in a single table and is reached through a lazily
 * built singleton. Bookmarks are identified by file identity plus page index. Every write, as well
 * as findBookmark and readBookmark, is synchronized on the instance. queryByFileIdentity hands
 * back an open cursor, whose rows readBookmark turns into Bookmark objects. deleteBookDirs
 * separately removes annotation directories on a background thread.
 */
package app.bookmark;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import java.io.File;

/**
 * 本地书签数据库
 */
public class BookmarkDb extends SQLiteOpenHelper {

    /**
     * volatile so that the double-checked read in getInstance sees a fully built instance.
     */
    public static volatile BookmarkDb instance;

    /**
     * 本地书签表的常量
     */
    public class Contract {
        public static final String DB_NAME = "db_local_bookmarks";

        public static final int DB_VERSION = 1;

        public static final String TABLE_NAME = "t_local_bookmarks";

        public static final String COL_FILE_IDENTITY = "fileidentity";

        public static final String COL_PAGE_INDEX = "pageindex";

        public static final String COL_TAG = "tag";

        public static final String COL_ADDED_TIME = "addedtime";

        public static final String COL_EXT_FIELD = "extfield";

        /**
         * The created table has _id, fileidentity, pageindex, addedtime and extfield columns, with
         * _id assigned automatically.
         */
        public static final String CREATE_TABLE_SQL = "CREATE TABLE if not exists " + TABLE_NAME + " (_id integer primary key autoincrement, "
                + COL_FILE_IDENTITY + " text, " + COL_PAGE_INDEX +" integer, " + COL_ADDED_TIME + " integer, " + COL_EXT_FIELD + " text);";

    }

    public BookmarkDb(Context context) {
        super(context, Contract.DB_NAME, null, Contract.DB_VERSION);
    }

    /**
     * The unlocked first check skips locking once the instance exists; the second check, under the
     * class lock, stops two threads from each building one. It is built on the application
     * context.
     */
    public static BookmarkDb getInstance() {
        if (instance == null) {
            synchronized (BookmarkDb.class) {
                if (instance == null) {
                    instance = new BookmarkDb(APP.getAppContext());
                }
            }
        }
        return instance;
    }

    public void deleteBookDirs(final String bookPath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The file name is lowercased, the 《 and 》 marks are stripped and ".pdf" is
                    // removed; for example "/x/《Foo》.pdf" becomes "foo". Any directory directly
                    // under PATH.getAnnoDir() whose absolute path contains that text is deleted.
                    // The work runs on a new thread, so the call returns at once, and any
                    // exception is only printed.
                    String bookName = new File(bookPath).getName().toLowerCase().replace("《", "").replace("》", "").replace(".pdf", "");//格式化书名
                    for (File file : new File(PATH.getAnnoDir()).listFiles()) {//遍历每个file
                        if (file.isDirectory() && file.getAbsolutePath().contains(bookName)) {
                            FILE.deleteDirectory(file);//路径包含书名的文件夹整个删除
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(Contract.CREATE_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * SQLiteOpenHelper's default onDowngrade throws, so overriding it with an empty body lets a
     * newer stored version open without error.
     */
    @Override
    public synchronized void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * 清空全部
     */
    public synchronized void clearAll() {
        SQLiteDatabase db = getWritableDatabase();
        // Removes every row but keeps the table.
        db.delete(Contract.TABLE_NAME, null, null);
    }

    /**
     * 删除制定文件标识对应的所有书签
     *
     * @param identity 文件标识
     */
    public synchronized void deleteByFileIdentity(String identity) {
        SQLiteDatabase db = getWritableDatabase();
        // Removes every bookmark stored under the given identity, whatever its page.
        db.delete(Contract.TABLE_NAME, Contract.COL_FILE_IDENTITY + "=?", new String[]{identity});
    }

    public Cursor queryByFileIdentity(String identity) {
        SQLiteDatabase db = getWritableDatabase();
        // Not synchronized, and returns the matching rows newest-added first as an open cursor
        // that the caller must close.
        return db.query(Contract.TABLE_NAME, null, Contract.COL_FILE_IDENTITY + "=?", new String[]{identity}, null, null, Contract.COL_ADDED_TIME + " desc");
    }

    /**
     * 根据文件标识和页面索引删除书签
     *
     * @param bookmark 书签实体
     */
    public synchronized void deleteBookmark(Bookmark bookmark) {
        SQLiteDatabase db = getWritableDatabase();
        // The page index is passed as a string because selection arguments are strings; both the
        // identity and the page must match for a row to be deleted.
        db.delete(Contract.TABLE_NAME, Contract.COL_FILE_IDENTITY + "=?" + " and " + Contract.COL_PAGE_INDEX + "=?",
                new String[]{bookmark.getFileIdentity(), bookmark.getPageIndex()+""});
    }

    /**
     * 添加一条书签
     *
     * @param bookmark 书签实体
     */
    public synchronized void insertBookmark(Bookmark bookmark) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(Contract.COL_ADDED_TIME, bookmark.getAddedTime());
        values.put(Contract.COL_FILE_IDENTITY, bookmark.getFileIdentity());
        values.put(Contract.COL_PAGE_INDEX, bookmark.getPageIndex());
        // extfield is not set here, so the new row stores null in it.
        db.insert(Contract.TABLE_NAME, null, values);
    }

    /**
     * 从游标中读取书签数据
     *
     * @param cursor 当前游标，已经移动到合适位置
     * @return Bookmark
     */
    public synchronized Bookmark readBookmark(Cursor cursor) {
        Bookmark bookmark = new Bookmark();

        // Column indexes are looked up again on every call; the cursor has to be on a valid row
        // already.
        int columnIndexDate = cursor.getColumnIndex(Contract.COL_ADDED_TIME);
        int columnIndexIdentity = cursor.getColumnIndex(Contract.COL_FILE_IDENTITY);
        int columnIndexIndex = cursor.getColumnIndex(Contract.COL_PAGE_INDEX);

        long addDate = cursor.getLong(columnIndexDate);
        String identity = cursor.getString(columnIndexIdentity);
        int pageIndex = cursor.getInt(columnIndexIndex);

        bookmark.setAddedTime(addDate);
        bookmark.setFileIdentity(identity);
        bookmark.setPageIndex(pageIndex);

        return bookmark;
    }

    /**
     * 根据文件标识+页码查询一条书签
     *
     * @param identity  文件标识
     * @param pageIndex 页码
     * @return Bookmark
     */
    public synchronized Bookmark findBookmark(String identity, int pageIndex) {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.query(Contract.TABLE_NAME, null, Contract.COL_FILE_IDENTITY + "=?" + " and " + Contract.COL_PAGE_INDEX + "=?",
                new String[]{identity, pageIndex+""}, null, null, null);
        try {
            // Returns null when no row matches; when several match, only the first is read.
            if (cursor.getCount() == 0) {
                return null;
            }
            cursor.moveToFirst();
            return readBookmark(cursor);
        }catch (Exception e){
            // Any exception while reading is logged and the method returns null; the cursor is
            // still closed in finally.
            LOG.E("spy",e.toString());
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return  null;
    }
}
