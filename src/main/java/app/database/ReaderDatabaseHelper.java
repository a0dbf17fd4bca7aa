/*
 * Opens iReader.db at schema version 14 through SQLiteOpenHelper and sets it up when the file is
 * first created. onCreate creates six tables through DBAdapter and adds cascade-delete triggers
 * through TriggerManager. It then copies book rows from an older database file named iReader, if
 * that file exists, into the new booklist table. Each old row may be skipped by its long_data3
 * value; otherwise it gets its path rewritten by fixBookFilePath and its type code mapped, and is
 * written through insertBookItem. onUpgrade hands off to TriggerManager and DBAdapter, and
 * downgrades leave the schema alone.
 */
package app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.SDCARD;

import java.io.File;

/**
 * 阅读器数据库助手 - 管理 iReader.db 数据库
 */
public class ReaderDatabaseHelper extends SQLiteOpenHelper
{
    /**
     * Shared helper created lazily by getInstance. The constructor is public, so other instances
     * can still be made.
     */
    public static ReaderDatabaseHelper instance;

    public ReaderDatabaseHelper()
    {
        // Version 14 is compared with the version stored in the file to decide whether onCreate or
        // onUpgrade runs.
        super(IreaderApplication.getInstance(), "iReader.db", null, 14);
    }

    public static ReaderDatabaseHelper getInstance()
    {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both saw null from each building a helper.
        if (instance == null)
        {
            synchronized (ReaderDatabaseHelper.class)
            {
                if (instance == null)
                {
                    instance = new ReaderDatabaseHelper();
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        //创建数据表
        db.execSQL(DBAdapter.getSQLCreateBookList());
        db.execSQL(DBAdapter.getSQLCreateMarkList());
        db.execSQL(DBAdapter.getSQLCreateHighLightList());
        db.execSQL(DBAdapter.getSQLCreateDownloadList());
        db.execSQL(DBAdapter.getSQLCreateHistoryList());
        db.execSQL(DBAdapter.getSQLCreateChapMD5());

        //创建级联删除的触发器
        TriggerManager.getInstance().createTriggers(db);

        //拷贝旧的书籍信息表的数据 到新的书籍信息表
        migrateOldBooks(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // TriggerManager.upgrade has an empty body, so only DBAdapter changes the schema here.
        TriggerManager.getInstance().upgrade(db);
        //数据库的升级
        DBAdapter.getInstance().onUpgrade(db, oldVersion, newVersion);
    }

    /**
     * Overrides the default, which throws on a downgrade. Opening a file written at a higher
     * version therefore keeps its schema unchanged instead of failing.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
    }

    /**
     * 拷贝旧的书籍信息表的数据 到新的书籍信息表
     */
    private synchronized void migrateOldBooks(SQLiteDatabase db)
    {
        // The old file has no extension and sits in the same databases directory. Without it there
        // is nothing to migrate, and the new booklist stays empty.
        final String preDatabasePath = PATH.getDatabasesDir() + "iReader";
        if (!FILE.isExist(preDatabasePath))
        {
            return;
        }

        SQLiteDatabase preDatabase = null;
        Cursor cursor = null;
        try
        {
            //打开原数据库
            preDatabase = SQLiteDatabase.openDatabase(preDatabasePath, null, SQLiteDatabase.OPEN_READONLY);
            // The old file is opened read-only, so it is never changed, and every row of its
            // booklist table is read.
            cursor = preDatabase.query("booklist", null, null, null, null, null, null);
            int index;
            while (cursor.moveToNext())
            {
                BookItem bookItem = new BookItem();
                //书籍名称
                bookItem.mName = cursor.getString(cursor.getColumnIndex("name"));
                //文件路径
                bookItem.mFile = cursor.getString(cursor.getColumnIndex("path"));
                //编码
                bookItem.mCharset = cursor.getString(cursor.getColumnIndex("charset"));
                //书籍封面的路径
                bookItem.mCoverPath = cursor.getString(cursor.getColumnIndex("cover"));
                //阅读位置
                bookItem.mReadPosition = cursor.getString(cursor.getColumnIndex("last_page"));
                //上次阅读时间
                bookItem.mReadTime = cursor.getLong(cursor.getColumnIndex("last_date"));

                //long_data3 非空且非零的记录跳过
                index = cursor.getColumnIndex("long_data3");
                // A row is skipped only when the long_data3 column exists, holds a non-null value
                // and that value is not 0. A null or 0 keeps the row, and so does an old table
                // without the column.
                if (index != -1)
                {
                    boolean isNullll = cursor.isNull(cursor.getColumnIndex("long_data3"));
                    int posgg = cursor.getInt(cursor.getColumnIndex("long_data3"));
                    if (!isNullll)
                    {
                        if (posgg != 0)
                        {
                            continue;
                        }
                    }
                }

                //修复path
                fixBookFilePath(bookItem);

                // Old type codes map to new ones: 1 to 3, 2 to 1, 4 to 2, 10 to 5, 12 to 8, 14 to
                // 9 and 15 to 10. Any other code inserts nothing, so those books are not copied.
                int type = cursor.getInt(cursor.getColumnIndex("type"));
                switch (type)
                {
                    case 1:
                        // Type 1 books are stored with an empty read position.
                        bookItem.mType = 3;
                        bookItem.mReadPosition = "";
                        //插入到数据库
                        insertBookItem(db, bookItem);
                        break;
                    case 2:
                        bookItem.mType = 1;
                        insertBookItem(db, bookItem);
                        break;
                    case 4:
                        bookItem.mType = 2;
                        insertBookItem(db, bookItem);
                        break;
                    case 10:
                        bookItem.mType = 5;
                        insertBookItem(db, bookItem);
                        break;
                    case 12:
                        bookItem.mType = 8;
                        insertBookItem(db, bookItem);
                        break;
                    case 14:
                        // Types 14 and 15 also carry their old last_page_title over as the read
                        // summary.
                        bookItem.mType = 9;
                        //阅读小结
                        bookItem.mReadSumary = cursor.getString(cursor.getColumnIndex("last_page_title"));
                        insertBookItem(db, bookItem);
                        break;
                    case 15:
                        bookItem.mType = 10;
                        //阅读小结
                        bookItem.mReadSumary = cursor.getString(cursor.getColumnIndex("last_page_title"));
                        insertBookItem(db, bookItem);
                        break;
                    default:
                        break;
                }
            }
        }
        catch (Exception e)
        {
            // Any exception ends the migration. Rows already inserted stay, the remaining rows are
            // not copied, and onCreate still completes.
            e.printStackTrace();
        }
        finally
        {
            // The cursor is closed before the database it came from.
            if (cursor != null)
            {
                cursor.close();
            }
            if (preDatabase != null)
            {
                preDatabase.close();
            }
        }
    }

    /**
     * 插入书籍数据到新的数据库中
     */
    private synchronized void insertBookItem(SQLiteDatabase db, BookItem bookItem)
    {
        // Builds one booklist row from the book. Fields the migration did not set keep whatever
        // value BookItem holds, and readtotaltime always starts at 0.
        ContentValues cv = new ContentValues();

        cv.put("name", bookItem.mName);
        cv.put("path", bookItem.mFile);
        cv.put("type", bookItem.mType);
        cv.put("coverpath", bookItem.mCoverPath);
        cv.put("coverusedef", bookItem.mIsUserDefCover);
        cv.put("charset", bookItem.mCharset);
        cv.put("pinyin", bookItem.mPinYin);
        cv.put("readposition", bookItem.mReadPosition);
        cv.put("readpercent", bookItem.mReadPercent);
        cv.put("readlasttime", bookItem.mReadTime);
        cv.put("readtotaltime", 0L);
        cv.put("readsummary", bookItem.mReadSumary);
        cv.put("readzoom", bookItem.mReadZoom);
        cv.put("readoffsetx", bookItem.mReadOffsetX);
        cv.put("readoffsety", bookItem.mReadOffsetY);
        cv.put("author", bookItem.mAuthor);
        cv.put("bookid", bookItem.mBookID);
        cv.put("isbn", bookItem.mISBN);
        cv.put("pubisher", bookItem.mPublisher);
        cv.put("publishdate", bookItem.mDRMToken);
        cv.put("class", bookItem.mClass);
        cv.put("tags", bookItem.mTags);
        cv.put("downstatus", bookItem.mDownStatus);
        cv.put("downtotalsize", bookItem.mDownTotalSize);
        cv.put("downurl", bookItem.mDownUrl);
        cv.put("shelfcandel", bookItem.mIsDeleteable);
        cv.put("shelfweight", bookItem.mShelfOrderWeight);
        cv.put("shelfhide", bookItem.mShelfHide);
        cv.put("newchapcount", bookItem.mNewChapCount);
        cv.put("autoorder", bookItem.mAutoOrder);

        // SQLiteDatabase.insert returns -1 on failure rather than throwing, and the return value
        // is not checked here.
        db.insert("booklist", null, cv);
    }

    /**
     * 纠正书籍的file路径：在路径前补上存储目录的首段，文件存在时才替换
     */
    private synchronized void fixBookFilePath(BookItem book)
    {
        if (book == null)
        {
            return;
        }
        try
        {
            String serviceFilePath = book.mFile;

            // 获取当前的路径 并寻找 / 的位置
            String clientFilePath = SDCARD.getStorageDir();
            // Keeps only the first segment of the storage dir. For /mnt/sdcard/ the second slash
            // is at index 4, giving /mnt, so a stored path /sdcard/books/a.txt becomes
            // /mnt/sdcard/books/a.txt. If there is no slash after index 0, indexOf gives -1,
            // substring throws, and the path stays as it was.
            clientFilePath = clientFilePath.substring(0, clientFilePath.indexOf("/", 1));

            if (clientFilePath == null || clientFilePath.equals(""))
            {
                clientFilePath = "";
            }
            clientFilePath = clientFilePath + serviceFilePath;

            File clientFile = new File(clientFilePath);
            boolean isExit = clientFile.exists();
            // The rewritten path is used only if that file exists; otherwise the stored path is
            // kept.
            if (isExit == false)
            {
                return;
            }
            book.mFile = clientFilePath;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

}
