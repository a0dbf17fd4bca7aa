package com.torbedor.iReader.DB;

import app.action.BookShelfManager;
import app.action.ShelfGroupInfo;
import app.analytics2.SensorDataReporter;
import app.api.RechargeApiProvider;
import backup.BackupFileInfo;
import app.book.BookPosition;
import app.book.BookSettings;
import app.bookmark.BookmarkDb;
import app.chaptercache.BookUpdateItem;
import app.chaptercache.ChapterMd5Bean;
import app.database.ReaderDatabaseHelper;
import app.download3.TaskInfo;
import app.download4.BookDownloadManager;
import app.eventbus.SetWrapper;
import app.reader.BookMark;
import app.util.StringUtils;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteFullException;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArraySet;

import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.bookshelf.search.SearchLocalBookUtil;
import com.torbedor.iReader.nativeBookStore.model.BooksLanguageBean;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.EventInsertBook;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DBAdapter {
    /**
     * Alias for the id column in queries that feed Android cursor adapters, which look for a
     * column named _id; queryAllBooks, queryBooks and the shelf SQL strings select "id AS _id".
     */
    public static final String   KEY_ID_AS              = "_id";

    public static final String   KEY_ID                 = "id";

    public static final String   KEY_BOOK_NAME          = "name";

    public static final String   KEY_BOOK_PATH          = "path";

    public static final String   KEY_BOOK_TYPE          = "type";

    public static final String   KEY_BOOK_COVER_PATH    = "coverpath";

    public static final String   KEY_BOOK_COVER_USE_DEF = "coverusedef";

    public static final String   KEY_BOOK_ID            = "bookid";                                         // 书的id，网络下载的书使用

    public static final String   KEY_BOOK_NEW_CHAP_COUNT = "newchapcount";                                   // 书的新章节个数

    public static final String   KEY_BOOK_AUTHOR        = "author";

    public static final String   KEY_BOOK_READ_POSITION = "readposition";

    public static final String   KEY_BOOK_READ_PERCENT  = "readpercent";

    public static final String   KEY_BOOK_CLASS         = "class";

    public static final String   KEY_BOOK_READ_LAST_TIME = "readlasttime";

    public static final String   KEY_BOOK_PUBLISHER     = "pubisher";

    /**
     * The insert and update methods write BookItem.mDRMToken into this column, and setBookItem and
     * cursor2BookItem read it back into mDRMToken.
     */
    public static final String   KEY_BOOK_PUBLISH_Date  = "publishdate";

    public static final String   KEY_BOOK_TAGS          = "tags";

    public static final String   KEY_BOOK_DOWN_URL      = "downurl";

    public static final String   KEY_BOOK_CHARSET       = "charset";

    public static final String   KEY_BOOK_AUTO_ORDER    = "autoorder";

    public static final String   KEY_BOOK_ISBN          = "isbn";

    public static final String   KEY_BOOK_SHELF_WEIGHT  = "shelfweight";

    public static final String   KEY_BOOK_SHELF_CAN_DEL = "shelfcandel";

    public static final String   KEY_BOOK_DOWN_STATUS   = "downstatus";

    public static final String   KEY_BOOK_SHELF_HIDE    = "shelfhide";

    public static final String   KEY_BOOK_READ_SUMMARY  = "readsummary";

    public static final String   KEY_BOOK_UPDATE_TIME   = "bookupdatetime";

    public static final String   KEY_BOOK_ADD_TO_SHELF  = "addtoshelf";

    public static final String   KEY_BOOK_ADD_TO_SHELF_TIME = "addtoshelftime";

    public static final String   KEY_BOOK_EXT_EXT1      = "item_ext_txt1";

    public static final String   KEY_BOOK_EXT_EXT2      = "item_ext_txt2";

    public static final String   KEY_BOOK_EXT_EXT3      = "item_ext_txt3";

    public static final String   KEY_BOOK_EXT_EXT4      = "item_ext_txt4";

    public static final String   KEY_BOOK_EXT_EXT5      = "item_ext_txt5";

    public static final String   KEY_BOOK_EXT_EXT6      = "item_ext_txt6";

    public static final String   KEY_BOOK_EXT_EXT7      = "item_ext_txt7";

    public static final String   KEY_BOOK_EXT_EXT8      = "item_ext_txt8";

    public static final String   KEY_BOOK_EXT_EXT9      = "item_ext_txt9";

    public static final String   KEY_BOOK_EXT_EXT10     = "item_ext_txt10";

    public static final String   KEY_BOOK_DOWN_TOTAL_SIZE = "downtotalsize";

    public static final String   KEY_BOOK_PINYIN        = "pinyin";

    public static final String   KEY_BOOK_LANG          = "booklanguage";

    public static final String   KEY_BOOK_EXT_ID        = "resource_id";

    public static final String   KEY_BOOK_EXT_TYPE      = "resource_type";

    public static final String   KEY_BOOK_EXT_VERSION   = "resource_version";

    public static final String   KEY_BOOK_EXT_NAME      = "resource_name";

    public static final String   KEY_BOOK_EXT_ITEM_ID   = "book_list_id";

    public static final String   KEY_BOOK_READ_OFFSET_X = "readoffsetx";

    public static final String   KEY_BOOK_READ_OFFSET_Y = "readoffsety";

    public static final String   KEY_BOOK_STATUS        = "bookstatus";

    public static final String   KEY_BOOK_READ_TOTAL_TIME = "readtotaltime";

    public static final String   KEY_BOOK_READ_ZOOM     = "readzoom";

    public static final String   TABLENAME_BOOKLIST     = "booklist";

    public static final String   TABLENAME_BOOK_EXT     = "book_ext";

    public static final String   TABLENAME_MARKLIST     = "marklist";

    public static final String   KEY_MARK_BOOK_ID       = "markbookid";

    public static final String   KEY_MARK_SUMMARY       = "marksummary";

    public static final String   KEY_MARK_READ_POSITION = "markposition";

    public static final String   KEY_MARK_READ_PERCENT  = "markpercent";

    public static final String   KEY_MARK_TIME          = "marktime";

    public static final String   KEY_MARK_STYLE         = "markstyle";

    /**
     * Shared by marklist and highlight, where it is declared UNIQUE; its value is built by
     * concatenating the book id with the position text, so one book cannot hold two rows for the
     * same position or range.
     */
    public static final String   KEY_MARK_UNIQUECHECK   = "uniquecheck";

    /**
     * Holds the book colour: updateBookColor writes it, and creatHolder reads it back through
     * INDEX_KEY_BOOK_COLOR.
     */
    public static final String   KEY_EXT_INT1           = "ext_int1";

    /**
     * insertBook fills this from BookItem.mDownloadResType, and queryBooks returns it; updateBook
     * does not write it.
     */
    public static final String   KEY_EXT_INT2           = "ext_int2";

    /**
     * Holds BookItem.mBookFromType; insertBook and updateBook write it, and setBookItem and
     * creatHolder read it.
     */
    public static final String   KEY_EXT_INT3           = "ext_int3";

    /**
     * cursor2BookItem reads this into mLastUploadDate.
     */
    public static final String   KEY_EXT_TXT1           = "ext_txt1";

    /**
     * cursor2BookItem reads this into mLastRestoreDate.
     */
    public static final String   KEY_EXT_TXT2           = "ext_txt2";

    /**
     * Holds the full pinyin string from BookItem.getPinYinALL(), rewritten by every insert and by
     * updateBook and updateBookQuanPin.
     */
    public static final String   KEY_EXT_TXT3           = "ext_txt3";

    /**
     * Same column name as KEY_MARK_UNIQUECHECK, so either constant addresses the same column.
     */
    public static final String   KEY_EXT_UNIQUECHECK    = "uniquecheck";

    public static final String   KEY_EXT_PARAMS1        = "params1";

    public static final String   KEY_EXT_PARAMS2        = "params2";

    public static final String   KEY_EXT_PARAMS3        = "params3";

    public static final String   KEY_EXT_PARAMS4        = "params4";

    public static final String   KEY_EXT_PARAMS5        = "params5";

    public static final String   KEY_EXT_PARAMS6        = "params6";

    public static final String   KEY_EXT_PARAMS7        = "params7";

    public static final String   KEY_EXT_PARAMS8        = "params8";

    public static final String   KEY_EXT_PARAMS9        = "params9";

    public static final String   KEY_EXT_PARAMS10       = "params10";

    public static final String   TABLENAME_DRM          = "drm";

    public static final String   TABLENAME_DOWNLOAD     = "download";

    public static final String   KEY_DOWNLOAD_ID        = "_id";

    public static final String   KEY_DOWNLOAD_TYPE      = "type";

    public static final String   KEY_DOWNLOAD_PATH_NAME = "path";

    public static final String   KEY_DOWNLOAD_SHOW_NAME = "name";

    public static final String   KEY_DOWNLOAD_URL       = "url";

    public static final String   KEY_DOWNLOAD_IMAGE_URL = "image_url";

    public static final String   KEY_DOWNLOAD_FILE_SIZE = "file_size";

    public static final String   KEY_DOWNLOAD_STATUS    = "status";

    public static final String   KEY_DOWNLOAD_SIZE_STR  = "size_str";

    public static final String   TABLENAME_HISTORY      = "history";

    public static final String   KEY_HISTORY_ID         = "_id";

    public static final String   KEY_HISTORY_INFO       = "info";

    public static final String   TABLENAME_HIGHLIGHT    = "highlight";

    public static final String   KEY_HIGHLIGHT_POSITION_S = "positionstart";

    public static final String   KEY_HIGHLIGHT_POSITION_E = "positionend";

    public static final String   KEY_HIGHLIGHT_POSITION_S_LONG = "positionstartL";

    public static final String   KEY_HIGHLIGHT_POSITION_E_LONG = "positionendL";

    public static final String   KEY_HIGHLIGHT_COLOR    = "color";

    public static final String   KEY_HIGHLIGHT_STYLE    = "style";

    public static final String   KEY_HIGHLIGHT_SUMMARY  = "summary";

    public static final String   KEY_HIGHLIGHT_REMARK   = "remark";

    public static final String   KEY_EXT_DATE          = "time";

    public static final String   KEY_OLD_ID             = "id";

    public static final String   KEY_OLD_NAME           = "name";

    public static final String   KEY_OLD_PATH           = "path";

    public static final String   KEY_OLD_TYPE           = "type";

    public static final String   KEY_OLD_COVER          = "cover";

    public static final String   KEY_OLD_ENABLE_SETTING = "enable_setting";

    public static final String   KEY_OLD_LAST_PAGE      = "last_page";

    public static final String   KEY_OLD_LAST_PAGE_TITLE = "last_page_title";

    public static final String   KEY_OLD_LAST_STR_DATA  = "last_str_data";

    public static final String   KEY_OLD_LAST_DATE      = "last_date";

    public static final String   KEY_OLD_AUTHOR         = "author";

    public static final String   KEY_OLD_EXTRA_STRING_DATA = "extra_string_data";

    public static final String   KEY_OLD_FLOAT_DATA     = "float_data";

    public static final String   KEY_OLD_FLOAT_DATA1    = "float_data1";

    public static final String   KEY_OLD_FLOAT_DATA2    = "float_data2";

    public static final String   KEY_OLD_FLOAT_DATA3    = "float_data3";

    public static final String   KEY_OLD_LONG_DATA      = "long_data";

    public static final String   KEY_OLD_LONG_DATA1     = "long_data1";

    public static final String   KEY_OLD_LONG_DATA2     = "long_data2";

    public static final String   KEY_OLD_LONG_DATA4     = "long_data4";

    public static final String   KEY_OLD_LONG_DATA5     = "long_data5";

    public static final String   KEY_OLD_LONG_DATA6     = "long_data6";

    public static final String   KEY_OLD_IS_DOWNLOAD    = "long_data3";

    public static final String   KEY_OLD_CHARSET        = "charset";

    public static final String   KEY_OLD_CLASS          = "class";

    // for DownLoad

    public static final String   KEY_OLD_DL_URL         = "downLoadUrl";                                    // 下载地址

    public static final String   KEY_OLD_DL_SHOWNAME    = "downLoadShowName";                               // 下载文本显示的名字

    public static final String   KEY_OLD_DL_FILENAME    = "downLoadFileName";                               // 文件存储本地路径

    public static final String   KEY_OLD_DL_BOOKID      = "downLoadBookId";                                 // 下载文本的id

    public static final String   KEY_OLD_DL_FILELENGTH  = "downLoadFileLength";                             // 文件下载长度

    public static final String   TABLENAME_SHELFITEM    = "shelfitem";

    public static final String   TABLENAME_CHAP_MD5     = "table_chap_md5"; // 存储章节对应md5

    public static final String   KEY_CHAP_ID            = "chap_id";

    public static final String   KEY_CHAP_MD5           = "chap_md5";

    public static final String   KEY_SHELF_ITEM_ID      = "shelfItemId";

    /**
     * Row kinds as the code uses them: 1 is a book at top level, 2 a folder, 3 a book inside a
     * folder, 4 a book inserted with mAddToShelf == 1 (excluded by
     * QUERY_ALL_BOOK_WITHOUT_CATEGORY), and 5 the single type-13 book that checkBookShelfTable
     * pins at order 100000000.
     */
    public static final String   KEY_SHELF_ITEM_TYPE    = "shelfItemType";

    /**
     * Ascending sort key for top-level items (types 1 and 2); a smaller value appears earlier.
     * Rows that live inside a folder carry -1 here, and the ordering code skips them.
     */
    public static final String   KEY_SHELF_ITEM_ORDER   = "shelfItemOrder";

    /**
     * Ascending sort key inside one folder, compared only among rows that share a shelfItemClass;
     * top-level books and folder rows carry -1.
     */
    public static final String   KEY_SHELF_ITEM_ORDER_IN_FOLDER = "shelfItemOrderInFolder";

    /**
     * For folders and their members this is the folder name; top-level books inserted here get the
     * escaped default class literal instead.
     */
    public static final String   KEY_SHELF_ITEM_CLASS   = "shelfItemClass";

    /**
     * For folder rows this stores SearchLocalBookUtil.getPinYin of the folder name, written on
     * insert, rename and updateShelfItemFolderQuanPin.
     */
    public static final String   KEY_SHELF_ITEM_EXT1    = "item_ext_txt1";

    /**
     * Read progress stored as text: updateShelfReadProgress writes String.valueOf(progress),
     * resetReadPercent writes "0", and creatHolder parses it with Integer.parseInt, falling back
     * to 0.
     */
    public static final String   KEY_SHELF_ITEM_EXT2    = "item_ext_txt2";

    public static final String   KEY_SHELF_ITEM_EXT3    = "item_ext_txt3";

    public static final String   KEY_SHELF_ITEM_EXT4    = "item_ext_txt4";

    public static final String   KEY_SHELF_ITEM_EXT5    = "item_ext_txt5";

    public static final String   KEY_SHELF_ITEM_EXT6    = "item_ext_txt6";

    public static final String   KEY_SHELF_ITEM_EXT7    = "item_ext_txt7";

    public static final int      WEIGHT_BOOK_NET        = -1000;

    public static final String   DATABASE_NAME          = "iReader.db";

    public static final String   DATABASE_NAME_OLD      = "iReader";

    public static final String   DATABASE_MARKET_NAME   = "market.db";

    public static final int      DATABASE_MARKET_VER    = 10;

    /**
     * onUpgrade has cases for old versions 10 to 13 that fall through into each other, so any of
     * those versions is brought up to this schema in one call.
     */
    public static final int      DATABASE_VER           = 14;

    /**
     * The six placeholders fill the class IN list and are bound by queryAllBookWithoutCategory.
     * Books of type 13 and shelf rows of type 4 are left out, and rows come back in shelfItemOrder
     * order.
     */
    public static String         QUERY_ALL_BOOK_WITHOUT_CATEGORY = "select id AS _id,name,path,coverpath,bookid,coverusedef,type,downstatus,downurl,downtotalsize,shelfweight,shelfcandel,shelfhide,newchapcount,autoorder,readlasttime,readpercent,class,bookstatus,booklanguage,addtoshelf,addtoshelftime,bookupdatetime,author,readsummary,pinyin,readposition,ext_txt3,ext_int3,ext_int1,shelfItemOrder,shelfItemOrderInFolder from booklist x,shelfitem y where type <> 13 and class in (?,?,?,?,?,?) and x.id == y.shelfItemId and y.shelfItemType <> 4 order by shelfItemOrder";
    /**
     * Ends with "x.id == ", so queryBookWithHolder appends a numeric booklist id directly. The
     * selected columns, including y.item_ext_txt2, are the ones creatHolder reads.
     */
    public static String         QUERY_BOOK_WITH_HOLDER = "select id AS _id,name,path,coverpath,bookid,coverusedef,type,downstatus,downurl,downtotalsize,shelfweight,shelfcandel,shelfhide,newchapcount,autoorder,readlasttime,readpercent,class,bookstatus,booklanguage,author,readsummary,pinyin,readposition,ext_txt3,ext_int1,ext_int3, y.shelfItemOrder, y.shelfItemOrderInFolder, y.item_ext_txt2 from booklist x,shelfitem y where  x.id == y.shelfItemId and x.id == ";
    /**
     * One placeholder, the folder class. Only type-3 rows for books with addtoshelf = 0 are
     * returned; "group by id" gives one row per book even when several shelf rows point at it,
     * ordered by in-folder position.
     */
    public static String         QUERY_SHELFITEM_BOOKS = "select id AS _id,name,path,coverpath,bookid,coverusedef,type,downstatus,downurl,downtotalsize,shelfweight,shelfcandel,shelfhide,newchapcount,autoorder,readlasttime,readpercent,class,bookstatus,booklanguage,addtoshelf,addtoshelftime,bookupdatetime,author,readsummary,pinyin,readposition,ext_txt3,ext_int1,shelfItemOrder,shelfItemOrderInFolder,item_ext_txt2,ext_int3 from booklist x,shelfitem y where class == ? and shelfItemType == 3 and x.id = y.shelfItemId and x.addtoshelf = 0 group by id order by shelfItemOrderInFolder";

    /**
     * Column-index cache shared by every caller. creatHolder reassigns all INDEX_KEY_* fields from
     * each cursor it is given, so their values reflect the most recent cursor; -1 means not yet
     * set.
     */
    public static int            INDEX_KEY_ID_AS        = -1;

    public static int            INDEX_KEY_BOOK_NAME    = -1;

    public static int            INDEX_KEY_BOOK_TYPE    = -1;

    public static int            INDEX_KEY_BOOK_COVER_USE_DEF = -1;

    public static int            INDEX_KEY_BOOK_COVER_PATH = -1;

    public static int            INDEX_KEY_BOOK_PATH    = -1;

    public static int            INDEX_KEY_BOOK_ID      = -1;

    public static int            INDEX_KEY_BOOK_NEW_CHAP_COUNT = -1;

    public static int            INDEX_KEY_BOOK_AUTHOR  = -1;

    public static int            INDEX_KEY_BOOK_READ_SUMMARY = -1;

    public static int            INDEX_KEY_BOOK_READ_POSITION = -1;

    public static int            INDEX_KEY_BOOK_READ_PERCENT = -1;

    public static int            INDEX_KEY_BOOK_CLASS   = -1;

    public static int            INDEX_KEY_SHELF_ITEM_ORDER = -1;

    public static int            INDEX_KEY_SHELF_ITEM_ORDER_IN_FOLDER = -1;

    public static int            INDEX_KEY_BOOK_DOWN_TOTAL_SIZE = -1;

    public static int            INDEX_KEY_BOOK_COLOR   = -1;

    public static int            INDEX_KEY_BOOK_READ_PROGRESS = -1;

    public static int            INDEX_KEY_BOOK_LANG    = -1;

    public static int            INDEX_KEY_BOOK_UPDATE_TIME = -1;

    public static int            INDEX_KEY_BOOK_ADD_TO_SHELF = -1;

    public static int            INDEX_KEY_BOOK_ADD_TO_SHELF_TIME = -1;

    /**
     * Filled by queryShelfItemById from the first "select * from shelfitem" row it sees and reused
     * afterwards without a new lookup, so they stay valid only while that table's column order is
     * unchanged.
     */
    public static int            STATIC_KEY_SHELF_ITEM_ID = -1;

    public static int            STATIC_KEY_SHELF_ITEM_TYPE = -1;

    public static int            STATIC_KEY_SHELF_ITEM_ORDER = -1;

    public static int            STATIC_KEY_SHELF_ITEM_ORDER_IN_FOLDER = -1;

    public static int            STATIC_KEY_SHELF_ITEM_CLASS = -1;

    /**
     * One column of a CREATE TABLE statement. type is appended after name as given, so it can also
     * carry constraints such as "integer primary key autoincrement" or "text UNIQUE".
     */
    public static class ColumnDef {
        public String name;

        public String type;

        public ColumnDef(String name, String type) {
            this.name = name;
            this.type = type;
        }
    }

    /**
     * Volatile so the instance published inside getInstance's lock is seen fully built by threads
     * that read it without locking. close() sets it back to null, and the next getInstance builds
     * a new adapter.
     */
    public static volatile DBAdapter      mAdapter          = null;

    /**
     * Set by init from ReaderDatabaseHelper.getInstance(); null until init or open runs.
     */
    public ReaderDatabaseHelper  mDBHelper         = null;

    /**
     * Null until init or open succeeds. Most methods call mDB without a null check, so init or
     * open must run before them.
     */
    public SQLiteDatabase        mDB               = null;

    /**
     * Double-checked locking on the class object: the unlocked check skips the lock once an
     * instance exists, and the second check inside the lock stops two threads that both saw null
     * from each building one. It does not open the database.
     */
    public static DBAdapter getInstance() {
        if (mAdapter == null) {
            synchronized (DBAdapter.class) {
                if (mAdapter == null)
                    mAdapter = new DBAdapter();
            }
        }
        return mAdapter;
    }

    /**
     * Builds "create table if not exists booklist (id integer primary key autoincrement,path text
     * UNIQUE,...);". Because of "if not exists", running it on an existing database changes
     * nothing, so added columns reach old databases through onUpgrade instead.
     */
    public static synchronized String getSQLCreateBookList() {
        ArrayList<ColumnDef> columns = new ArrayList<>();
        {
            columns.add(new ColumnDef(KEY_ID, "integer primary key autoincrement"));
            // path is UNIQUE, so inserting a second book with the same path makes mDB.insert
            // return -1; the insert methods check for -1 before creating shelf rows.
            columns.add(new ColumnDef(KEY_BOOK_PATH, "text UNIQUE"));
            columns.add(new ColumnDef(KEY_BOOK_NAME, "text"));
            columns.add(new ColumnDef(KEY_BOOK_TYPE, "text"));
            columns.add(new ColumnDef(KEY_BOOK_COVER_PATH, "text"));
            columns.add(new ColumnDef(KEY_BOOK_COVER_USE_DEF, "integer"));
            columns.add(new ColumnDef(KEY_BOOK_CHARSET, "text"));
            columns.add(new ColumnDef(KEY_BOOK_PINYIN, "text"));
            columns.add(new ColumnDef(KEY_BOOK_READ_POSITION, "text"));
            columns.add(new ColumnDef(KEY_BOOK_READ_PERCENT, "real"));
            columns.add(new ColumnDef(KEY_BOOK_READ_LAST_TIME, "text"));
            columns.add(new ColumnDef(KEY_BOOK_READ_TOTAL_TIME, "integer"));
            columns.add(new ColumnDef(KEY_BOOK_READ_SUMMARY, "text"));
            columns.add(new ColumnDef(KEY_BOOK_READ_ZOOM, "integer"));
            columns.add(new ColumnDef(KEY_BOOK_READ_OFFSET_X, "text"));
            columns.add(new ColumnDef(KEY_BOOK_READ_OFFSET_Y, "text"));
            columns.add(new ColumnDef(KEY_BOOK_AUTHOR, "text"));
            columns.add(new ColumnDef(KEY_BOOK_ID, "integer"));
            columns.add(new ColumnDef(KEY_BOOK_ISBN, "text"));
            columns.add(new ColumnDef(KEY_BOOK_PUBLISHER, "text"));
            columns.add(new ColumnDef(KEY_BOOK_PUBLISH_Date, "text"));
            columns.add(new ColumnDef(KEY_BOOK_CLASS, "text"));
            columns.add(new ColumnDef(KEY_BOOK_TAGS, "text"));
            columns.add(new ColumnDef(KEY_BOOK_DOWN_URL, "text"));
            columns.add(new ColumnDef(KEY_BOOK_DOWN_TOTAL_SIZE, "integer"));
            columns.add(new ColumnDef(KEY_BOOK_SHELF_WEIGHT, "integer"));
            columns.add(new ColumnDef(KEY_BOOK_SHELF_CAN_DEL, "integer"));
            columns.add(new ColumnDef(KEY_BOOK_SHELF_HIDE, "integer"));
            columns.add(new ColumnDef(KEY_BOOK_DOWN_STATUS, "integer"));
            columns.add(new ColumnDef(KEY_BOOK_NEW_CHAP_COUNT, "integer"));
            columns.add(new ColumnDef(KEY_BOOK_AUTO_ORDER, "integer"));
            columns.add(new ColumnDef(KEY_BOOK_STATUS, "integer"));
            columns.add(new ColumnDef(KEY_BOOK_LANG, "text"));
            columns.add(new ColumnDef(KEY_BOOK_ADD_TO_SHELF, "integer"));
            columns.add(new ColumnDef(KEY_BOOK_ADD_TO_SHELF_TIME, "integer"));
            columns.add(new ColumnDef(KEY_BOOK_UPDATE_TIME, "integer"));

            columns.add(new ColumnDef(KEY_EXT_TXT1, "text"));
            columns.add(new ColumnDef(KEY_EXT_TXT2, "text"));
            columns.add(new ColumnDef(KEY_EXT_TXT3, "text"));

            // extra int
            columns.add(new ColumnDef(KEY_EXT_INT1, "integer"));
            columns.add(new ColumnDef(KEY_EXT_INT2, "integer"));
            columns.add(new ColumnDef(KEY_EXT_INT3, "integer"));
        }

        // Assembles the statement by appending each column's name and type; this same loop is
        // repeated in every getSQLCreate* builder.
        StringBuilder sql = new StringBuilder();
        sql.append("create table if not exists ");
        sql.append(TABLENAME_BOOKLIST);
        sql.append(" (");
        int length = columns.size();
        for (int i = 0; i < length; i++) {
            ColumnDef column = columns.get(i);
            if (column != null) {
                sql.append(column.name);
                sql.append(" ");
                sql.append(column.type);
                // The comma goes after every column except index length - 1, so columns a, b, c of
                // type t give "a t,b t,c t" with no trailing comma.
                if (i != length - 1) {
                    sql.append(",");
                }
            }
        }
        sql.append(");");
        return sql.toString();
    }

    /**
     * Book and chapter ids are stored as text here, matching the string arguments that
     * queryChapMD5 and deleteChapMD5 bind. onUpgrade case 13 runs this for databases created
     * before the table existed.
     */
    public static synchronized String getSQLCreateChapMD5() {
        ArrayList<ColumnDef> columns = new ArrayList<>();
        {
            columns.add(new ColumnDef(KEY_ID, "integer primary key autoincrement"));
            columns.add(new ColumnDef(KEY_BOOK_ID, "text"));
            columns.add(new ColumnDef(KEY_CHAP_ID, "text"));
            columns.add(new ColumnDef(KEY_CHAP_MD5, "text"));
        }

        StringBuilder sql = new StringBuilder();
        sql.append("create table if not exists ");
        sql.append(TABLENAME_CHAP_MD5);
        sql.append(" (");
        int length = columns.size();
        for (int i = 0; i < length; i++) {
            ColumnDef column = columns.get(i);
            if (column != null) {
                sql.append(column.name);
                sql.append(" ");
                sql.append(column.type);
                if (i != length - 1) {
                    sql.append(",");
                }
            }
        }
        sql.append(");");
        return sql.toString();
    }

    /**
     * Builds the download table, where path is UNIQUE; deleteDownload removes a record by that
     * path.
     */
    public static synchronized String getSQLCreateDownloadList() {
        ArrayList<ColumnDef> columns = new ArrayList<>();
        {
            columns.add(new ColumnDef(KEY_DOWNLOAD_ID, "integer primary key autoincrement"));
            columns.add(new ColumnDef(KEY_DOWNLOAD_TYPE, "integer"));
            columns.add(new ColumnDef(KEY_DOWNLOAD_PATH_NAME, "text UNIQUE"));
            columns.add(new ColumnDef(KEY_DOWNLOAD_SHOW_NAME, "text"));
            columns.add(new ColumnDef(KEY_DOWNLOAD_URL, "text"));
            columns.add(new ColumnDef(KEY_DOWNLOAD_IMAGE_URL, "text"));
            columns.add(new ColumnDef(KEY_DOWNLOAD_FILE_SIZE, "integer"));
            columns.add(new ColumnDef(KEY_DOWNLOAD_STATUS, "integer"));
            columns.add(new ColumnDef(KEY_DOWNLOAD_SIZE_STR, "text"));
        }

        StringBuilder sql = new StringBuilder();
        sql.append("create table if not exists ");
        sql.append(TABLENAME_DOWNLOAD);
        sql.append(" (");
        int length = columns.size();
        for (int i = 0; i < length; i++) {
            ColumnDef column = columns.get(i);
            if (column != null) {
                sql.append(column.name);
                sql.append(" ");
                sql.append(column.type);
                if (i != length - 1) {
                    sql.append(",");
                }
            }
        }

        sql.append(");");
        return sql.toString();
    }

    /**
     * The highlight table keeps each position both as text and as an integer, and uniquecheck is
     * UNIQUE so that insertHighLight's CONFLICT_REPLACE swaps out an earlier highlight with the
     * same book and range.
     */
    public static synchronized String getSQLCreateHighLightList() {
        ArrayList<ColumnDef> columns = new ArrayList<>();
        {
            columns.add(new ColumnDef(KEY_ID, "integer primary key autoincrement"));
            columns.add(new ColumnDef(KEY_BOOK_ID, "integer"));
            // The value is the book id concatenated with the start and end position text, built in
            // insertHighLight and the two update methods and, for older rows, by
            // updateHighLightTable.
            columns.add(new ColumnDef(KEY_MARK_UNIQUECHECK, "text UNIQUE"));
            columns.add(new ColumnDef(KEY_HIGHLIGHT_SUMMARY, "text"));
            columns.add(new ColumnDef(KEY_HIGHLIGHT_REMARK, "text"));
            columns.add(new ColumnDef(KEY_HIGHLIGHT_STYLE, "integer"));
            columns.add(new ColumnDef(KEY_HIGHLIGHT_COLOR, "integer"));
            columns.add(new ColumnDef(KEY_HIGHLIGHT_POSITION_S, "text"));
            columns.add(new ColumnDef(KEY_HIGHLIGHT_POSITION_E, "text"));
            columns.add(new ColumnDef(KEY_HIGHLIGHT_POSITION_S_LONG, "integer"));
            columns.add(new ColumnDef(KEY_HIGHLIGHT_POSITION_E_LONG, "integer"));
        }

        StringBuilder sql = new StringBuilder();
        sql.append("create table if not exists ");
        sql.append(TABLENAME_HIGHLIGHT);
        sql.append(" (");
        int length = columns.size();
        for (int i = 0; i < length; i++) {
            ColumnDef column = columns.get(i);
            if (column != null) {
                sql.append(column.name);
                sql.append(" ");
                sql.append(column.type);
                if (i != length - 1) {
                    sql.append(",");
                }
            }
        }

        sql.append(");");
        return sql.toString();
    }

    /**
     * Two columns only: an autoincrement id and the info text. queryHistory sorts by id descending
     * by default, so the most recently inserted entry comes first.
     */
    public static synchronized String getSQLCreateHistoryList() {
        ArrayList<ColumnDef> columns = new ArrayList<>();
        {
            columns.add(new ColumnDef(KEY_HISTORY_ID, "integer primary key autoincrement"));
            columns.add(new ColumnDef(KEY_HISTORY_INFO, "text"));
        }

        StringBuilder sql = new StringBuilder();
        sql.append("create table if not exists ");
        sql.append(TABLENAME_HISTORY);
        sql.append(" (");
        int length = columns.size();
        for (int i = 0; i < length; i++) {
            ColumnDef column = columns.get(i);
            if (column != null) {
                sql.append(column.name);
                sql.append(" ");
                sql.append(column.type);
                if (i != length - 1) {
                    sql.append(",");
                }
            }
        }
        sql.append(");");
        return sql.toString();
    }

    /**
     * book_ext holds one row per booklist row, keyed by book_list_id, together with a resource id,
     * type, version and name plus ten spare text columns.
     */
    public static String getSQLCreateMagazine() {
        ArrayList<ColumnDef> columns = new ArrayList<>();
        {
            // book_list_id is a plain integer primary key taken from the booklist id, so a second
            // insert for the same book fails and insertMagazine's insert returns -1.
            columns.add(new ColumnDef(KEY_BOOK_EXT_ITEM_ID, "integer primary key"));
            columns.add(new ColumnDef(KEY_BOOK_EXT_ID, "integer"));
            columns.add(new ColumnDef(KEY_BOOK_EXT_TYPE, "integer"));
            columns.add(new ColumnDef(KEY_BOOK_EXT_VERSION, "integer"));
            columns.add(new ColumnDef(KEY_BOOK_EXT_NAME, "text"));

            columns.add(new ColumnDef(KEY_BOOK_EXT_EXT1, "text"));
            columns.add(new ColumnDef(KEY_BOOK_EXT_EXT2, "text"));
            columns.add(new ColumnDef(KEY_BOOK_EXT_EXT3, "text"));
            columns.add(new ColumnDef(KEY_BOOK_EXT_EXT4, "text"));
            columns.add(new ColumnDef(KEY_BOOK_EXT_EXT5, "text"));
            columns.add(new ColumnDef(KEY_BOOK_EXT_EXT6, "text"));
            columns.add(new ColumnDef(KEY_BOOK_EXT_EXT7, "text"));
            columns.add(new ColumnDef(KEY_BOOK_EXT_EXT8, "text"));
            columns.add(new ColumnDef(KEY_BOOK_EXT_EXT9, "text"));
            columns.add(new ColumnDef(KEY_BOOK_EXT_EXT10, "text"));
        }

        StringBuilder sql = new StringBuilder();
        sql.append("create table if not exists ");
        sql.append(TABLENAME_BOOK_EXT);
        sql.append(" (");
        int length = columns.size();
        for (int i = 0; i < length; i++) {
            ColumnDef column = columns.get(i);
            if (column != null) {
                sql.append(column.name);
                sql.append(" ");
                sql.append(column.type);
                if (i != length - 1) {
                    sql.append(",");
                }
            }
        }
        sql.append(");");
        return sql.toString();
    }

    /**
     * 书签表的生成
     */
    public static synchronized String getSQLCreateMarkList() {
        // marklist stores the book id, note, position, percent, style and time of each bookmark,
        // keyed by an autoincrement id.
        ArrayList<ColumnDef> columns = new ArrayList<>();
        {
            columns.add(new ColumnDef(KEY_ID, "integer primary key autoincrement"));
            // UNIQUE on bookId + url, so insertBookMark fails with -1 for a second bookmark at the
            // same position of the same book; queryByUniQuecheckBookMarkExsit checks the same key
            // beforehand.
            columns.add(new ColumnDef(KEY_MARK_UNIQUECHECK, "text UNIQUE"));
            columns.add(new ColumnDef(KEY_MARK_BOOK_ID, "integer"));
            columns.add(new ColumnDef(KEY_MARK_SUMMARY, "text"));
            columns.add(new ColumnDef(KEY_MARK_READ_POSITION, "text"));
            columns.add(new ColumnDef(KEY_MARK_READ_PERCENT, "text"));
            columns.add(new ColumnDef(KEY_MARK_STYLE, "integer"));
            columns.add(new ColumnDef(KEY_MARK_TIME, "text"));
        }

        StringBuilder sql = new StringBuilder();
        sql.append("create table if not exists ");
        sql.append(TABLENAME_MARKLIST);
        sql.append(" (");
        int length = columns.size();
        for (int i = 0; i < length; i++) {
            ColumnDef column = columns.get(i);
            if (column != null) {
                sql.append(column.name);
                sql.append(" ");
                sql.append(column.type);
                if (i != length - 1) {
                    sql.append(",");
                }
            }
        }
        sql.append(");");
        return sql.toString();
    }

    /**
     * shelfitem has no primary key. A book's row is found by shelfItemId equal to its booklist id,
     * while folder rows all carry shelfItemId -1 and are found by class and type 2.
     */
    public static String getSQLCreateShelfItem() {

        ArrayList<ColumnDef> columns = new ArrayList<>();
        {
            // Either a booklist id or -1 for a folder row; the joins in this file compare it with
            // booklist.id and book_ext.book_list_id.
            columns.add(new ColumnDef(KEY_SHELF_ITEM_ID, "integer "));
            columns.add(new ColumnDef(KEY_SHELF_ITEM_TYPE, "integer"));
            columns.add(new ColumnDef(KEY_SHELF_ITEM_ORDER, "integer"));
            columns.add(new ColumnDef(KEY_SHELF_ITEM_ORDER_IN_FOLDER, "integer"));

            columns.add(new ColumnDef(KEY_SHELF_ITEM_CLASS, "text"));

            columns.add(new ColumnDef(KEY_SHELF_ITEM_EXT1, "text"));
            columns.add(new ColumnDef(KEY_SHELF_ITEM_EXT2, "text"));
            columns.add(new ColumnDef(KEY_SHELF_ITEM_EXT3, "text"));
            columns.add(new ColumnDef(KEY_SHELF_ITEM_EXT4, "text"));
            columns.add(new ColumnDef(KEY_SHELF_ITEM_EXT5, "text"));
            columns.add(new ColumnDef(KEY_SHELF_ITEM_EXT6, "text"));
            columns.add(new ColumnDef(KEY_SHELF_ITEM_EXT7, "text"));
        }

        StringBuilder sql = new StringBuilder();
        sql.append("create table if not exists ");
        sql.append(TABLENAME_SHELFITEM);
        sql.append(" (");
        int length = columns.size();
        for (int i = 0; i < length; i++) {
            ColumnDef column = columns.get(i);
            if (column != null) {
                sql.append(column.name);
                sql.append(" ");
                sql.append(column.type);
                if (i != length - 1) {
                    sql.append(",");
                }
            }
        }
        sql.append(");");
        return sql.toString();
    }

    /**
     * The cases have no break until the last, so execution falls through: from version 10 all four
     * steps run, from 12 only the last two. Each step has its own try so a failure, such as a
     * column that already exists, does not stop later steps. Other old versions match no case and
     * change nothing.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (oldVersion) {
            case 10:
                try {
                    db.execSQL("ALTER TABLE " + TABLENAME_BOOKLIST + " ADD " + KEY_BOOK_LANG + " text");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            case 11:
                try {
                    db.execSQL("ALTER TABLE " + TABLENAME_BOOKLIST + " ADD " + KEY_BOOK_ADD_TO_SHELF + " integer default 0");
                } catch (Exception e) {
                }
            case 12:
                try {
                    // Both ALTERs share one try, so if the first throws the second is skipped.
                    db.execSQL("ALTER TABLE " + TABLENAME_BOOKLIST + " ADD " + KEY_BOOK_ADD_TO_SHELF_TIME + " integer default 0");
                    db.execSQL("ALTER TABLE " + TABLENAME_BOOKLIST + " ADD " + KEY_BOOK_UPDATE_TIME + " integer default 0");
                } catch (Exception e) {
                }
            case 13:
                try {
                    db.execSQL(getSQLCreateChapMD5());
                } catch (Exception e) {

                }
                // Ends the fall-through chain after the chapter-checksum table is created.
                break;
        }
    }

    /**
     * Runs through execSQL, which prints and swallows any error, so the caller gets no sign of
     * failure.
     */
    public void createMagazineTable() {
        execSQL(getSQLCreateMagazine());
    }

    public void createShelfItem() {
        execSQL(getSQLCreateShelfItem());
    }

    /**
     * Maps the BookMark fields onto marklist columns: url becomes the position, note the summary
     * and index the style.
     */
    public synchronized long insertBookMark(BookMark bookMark) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(DBAdapter.KEY_MARK_BOOK_ID, bookMark.bookId);
        initialValues.put(DBAdapter.KEY_MARK_SUMMARY, bookMark.note);
        initialValues.put(DBAdapter.KEY_MARK_READ_POSITION, bookMark.url);
        initialValues.put(DBAdapter.KEY_MARK_READ_PERCENT, bookMark.progress);
        initialValues.put(DBAdapter.KEY_MARK_STYLE, bookMark.index);
        initialValues.put(DBAdapter.KEY_MARK_TIME, bookMark.time);
        // The uniqueness key is the book id followed directly by the url text; for bookId 42 and
        // url "c3" it is "42c3".
        initialValues.put(DBAdapter.KEY_MARK_UNIQUECHECK, bookMark.bookId + bookMark.url);
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, for example
        // on a uniquecheck collision.
        return mDB.insert(TABLENAME_MARKLIST, null, initialValues);
    }

    /**
     * Matches the row by the id column using bookMark.position, which the query methods fill from
     * that same id column; the uniquecheck column is left as it was.
     */
    public synchronized int updateBookMark(BookMark bookMark) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(DBAdapter.KEY_MARK_BOOK_ID, bookMark.bookId);
        initialValues.put(DBAdapter.KEY_MARK_SUMMARY, bookMark.note);
        initialValues.put(DBAdapter.KEY_MARK_READ_POSITION, bookMark.url);
        initialValues.put(DBAdapter.KEY_MARK_READ_PERCENT, bookMark.progress);
        initialValues.put(DBAdapter.KEY_MARK_STYLE, bookMark.index);
        initialValues.put(DBAdapter.KEY_MARK_TIME, bookMark.time);
        return mDB.update(DBAdapter.TABLENAME_MARKLIST, initialValues,
                DBAdapter.KEY_ID + "=" + bookMark.position, null);
    }

    /**
     * bookId is concatenated into the SQL as a number while the position text is bound as a
     * parameter; returns true when at least one row was removed.
     */
    public synchronized boolean deleteBookMark(long bookId, String position) {
        return mDB.delete(DBAdapter.TABLENAME_MARKLIST,
                DBAdapter.KEY_MARK_BOOK_ID + "=" + bookId + " and " + DBAdapter.KEY_MARK_READ_POSITION
                        + " = ?", new String[] {
                            position
                }) > 0;
    }

    public synchronized boolean deleteBookMark(long key_id) {
        return mDB.delete(DBAdapter.TABLENAME_MARKLIST, DBAdapter.KEY_ID + "=" + key_id, null) > 0;
    }

    public synchronized boolean deleteBookMarkByBookId(long bookId) {
        return mDB.delete(DBAdapter.TABLENAME_MARKLIST, DBAdapter.KEY_MARK_BOOK_ID + "=" + bookId,
                null) > 0;
    }

    public synchronized boolean deleteBookMarkAll() {
        return mDB.delete(DBAdapter.TABLENAME_MARKLIST, null, null) > 0;
    }

    /**
     * Returns an open cursor over every column of the book's bookmarks in no set order; the caller
     * must close it.
     */
    public synchronized Cursor queryBookMarks(long bookId) {
        return mDB.query(DBAdapter.TABLENAME_MARKLIST, null, DBAdapter.KEY_MARK_BOOK_ID + "="
                + bookId, null, null, null, null);
    }

    /**
     * Reads all bookmarks of one book, newest marktime first, into BookMark objects. The id column
     * goes into BookMark.position, the field updateBookMark later matches on. Any exception is
     * printed and the marks read so far are returned, so the result is never null.
     */
    @SuppressLint("Range")
    @NonNull
    public synchronized ArrayList<BookMark> queryBookMarksA(long bookId) {
        ArrayList<BookMark> marks = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = mDB.query(DBAdapter.TABLENAME_MARKLIST, null,
                    DBAdapter.KEY_MARK_BOOK_ID + "=" + bookId, null, null,
                    null, KEY_MARK_TIME + " DESC");
            // Columns are looked up by name on every row, so the column order of marklist does not
            // matter.
            while (cursor.moveToNext()) {
                BookMark bookMark = new BookMark();
                bookMark.position = cursor.getLong(cursor.getColumnIndex(DBAdapter.KEY_ID));
                bookMark.bookId = cursor.getLong(cursor.getColumnIndex(DBAdapter.KEY_MARK_BOOK_ID));
                bookMark.url = cursor.getString(cursor
                        .getColumnIndex(DBAdapter.KEY_MARK_READ_POSITION));
                bookMark.progress = cursor
                        .getFloat(cursor.getColumnIndex(DBAdapter.KEY_MARK_READ_PERCENT));
                bookMark.note = cursor.getString(cursor.getColumnIndex(DBAdapter.KEY_MARK_SUMMARY));
                bookMark.index = cursor.getInt(cursor.getColumnIndex(DBAdapter.KEY_MARK_STYLE));
                bookMark.time = cursor.getLong(cursor.getColumnIndex(DBAdapter.KEY_MARK_TIME));
                marks.add(bookMark);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return marks;
    }

    /**
     * Returns null when no row has that id; unlike queryBookMarksA it has no try, so a query
     * failure reaches the caller.
     */
    public synchronized BookMark queryBookMarksByKeyId(long id) {
        Cursor cursor = null;
        BookMark bookMark = null;
        cursor = mDB.query(DBAdapter.TABLENAME_MARKLIST, null, DBAdapter.KEY_ID + "=" + id,
                null, null, null, null);
        if (cursor.moveToFirst()) {
            bookMark = new BookMark();
            bookMark.position = cursor.getInt(cursor.getColumnIndex(DBAdapter.KEY_ID));
            bookMark.bookId = cursor.getLong(cursor.getColumnIndex(DBAdapter.KEY_MARK_BOOK_ID));
            bookMark.url = cursor
                    .getString(cursor.getColumnIndex(DBAdapter.KEY_MARK_READ_POSITION));
            bookMark.progress = cursor.getFloat(cursor
                    .getColumnIndex(DBAdapter.KEY_MARK_READ_PERCENT));
            bookMark.note = cursor.getString(cursor.getColumnIndex(DBAdapter.KEY_MARK_SUMMARY));
            bookMark.index = cursor.getInt(cursor.getColumnIndex(DBAdapter.KEY_MARK_STYLE));
            bookMark.time = cursor.getLong(cursor.getColumnIndex(DBAdapter.KEY_MARK_TIME));
        }

        if (cursor != null) {
            cursor.close();
        }
        return bookMark;
    }

    /**
     * Returns the bookmarks of one book at one position, newest first.
     */
    public synchronized ArrayList<BookMark> queryBookMarksByPosition(long bookId, String position) {
        ArrayList<BookMark> marks = new ArrayList<BookMark>();
        Cursor cursor = null;
        // String.valueOf on a null position gives the text "null", which is bound instead of SQL
        // NULL and so matches no normal row.
        cursor = mDB.query(DBAdapter.TABLENAME_MARKLIST, null,
                DBAdapter.KEY_MARK_BOOK_ID + "=" + bookId + " and "
                        + DBAdapter.KEY_MARK_READ_POSITION + "=?",
                new String[] { String.valueOf(position) }, null, null, KEY_MARK_TIME + " DESC");
        while (cursor.moveToNext()) {
            BookMark bookMark = new BookMark();
            bookMark.position = cursor.getLong(cursor.getColumnIndex(DBAdapter.KEY_ID));
            bookMark.bookId = cursor.getLong(cursor.getColumnIndex(DBAdapter.KEY_MARK_BOOK_ID));
            bookMark.url = cursor.getString(cursor
                    .getColumnIndex(DBAdapter.KEY_MARK_READ_POSITION));
            bookMark.progress = cursor.getFloat(cursor
                    .getColumnIndex(DBAdapter.KEY_MARK_READ_PERCENT));
            bookMark.note = cursor.getString(cursor.getColumnIndex(DBAdapter.KEY_MARK_SUMMARY));
            bookMark.index = cursor.getInt(cursor.getColumnIndex(DBAdapter.KEY_MARK_STYLE));
            bookMark.time = cursor.getLong(cursor.getColumnIndex(DBAdapter.KEY_MARK_TIME));
            marks.add(bookMark);
        }
        if (cursor != null) {
            cursor.close();
        }

        return marks;
    }

    /**
     * Builds the key the same way insertBookMark does (bookId + url) and reports whether a row
     * carries it. On an exception the result stays false.
     */
    public synchronized boolean queryByUniQuecheckBookMarkExsit(long bookId, String url) {
        boolean cuesrorSize = false;
        Cursor cursor = null;
        try {

            cursor = mDB.query(DBAdapter.TABLENAME_MARKLIST, null,
                    DBAdapter.KEY_MARK_UNIQUECHECK + " =?", new String[] {
                        bookId + url
                    }, null, null, null);

            if (cursor.getCount() > 0) {
                cuesrorSize = true;
            } else {
                cuesrorSize = false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            Util.close(cursor);

        }
        return cuesrorSize;
    }

    // 删除指定书的章节md5
    public synchronized boolean deleteChapMD5(String bookId) {
        // A null bookId becomes the text "null" through String.valueOf and so matches nothing;
        // returns true when rows were removed.
        return mDB.delete(DBAdapter.TABLENAME_CHAP_MD5, DBAdapter.KEY_BOOK_ID + "=?",
                new String[] { String.valueOf(bookId) }) > 0;
    }

    // 插入章节和md5到md5表
    private synchronized long insertChapMD5(ChapterMd5Bean chap) {
        // Plain insert of book id, chapter id and checksum; the caller decides between this and
        // updateChapMD5.
        ContentValues initialValues = new ContentValues();
        initialValues.put(DBAdapter.KEY_BOOK_ID, chap.getBookId());
        initialValues.put(DBAdapter.KEY_CHAP_ID, chap.getChapId());
        initialValues.put(DBAdapter.KEY_CHAP_MD5, chap.getMd5());
        return mDB.insert(TABLENAME_CHAP_MD5, null, initialValues);
    }

    /**
     * Returns -1 without touching the database when the bean is null or its md5 is empty.
     * Otherwise the stored md5 decides the branch: a non-empty value leads to an update, returning
     * the row count, and an empty or missing one leads to an insert, returning the new row id.
     */
    public synchronized long insertOrUpdateChapMD5(ChapterMd5Bean bean) {

        if (bean != null && !TextUtils.isEmpty(bean.getMd5())) {
            String bookId = bean.getBookId();
            String chapId = bean.getChapId();
            String md5 = queryChapMD5(bookId, chapId);
            if (!TextUtils.isEmpty(md5)) {
                // update
                return updateChapMD5(bean);
            } else {
                // insert
                return insertChapMD5(bean);
            }
        }
        return -1;
    }

    /**
     * Rewrites only the md5 of the row matching both ids; returns the number of rows changed, or
     * -1 when the update throws.
     */
    private synchronized long updateChapMD5(ChapterMd5Bean chap) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(DBAdapter.KEY_CHAP_MD5, chap.getMd5());
        int update = -1;
        try {
            update = mDB.update(DBAdapter.TABLENAME_CHAP_MD5, initialValues, DBAdapter.KEY_BOOK_ID
                    + "= ? and " + DBAdapter.KEY_CHAP_ID + " = ?", new String[] {
                        chap.getBookId(), chap.getChapId()
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return update;
    }

    // 查询指定bookid和chapid的md5
    public synchronized String queryChapMD5(String bookId, String chapId) {
        // Returns the first md5 stored for the book and chapter, or an empty string when there is
        // no row, the stored value is null or the query throws, so callers never receive null.
        String md5 = "";
        Cursor cursor = null;
        try {
            cursor = mDB.query(DBAdapter.TABLENAME_CHAP_MD5, null, DBAdapter.KEY_BOOK_ID
                    + "= ? and " + DBAdapter.KEY_CHAP_ID + " = ?", new String[] {
                        bookId, chapId
            }, null, null, null);
            if (cursor.moveToFirst()) {
                md5 = cursor.getString(cursor.getColumnIndex(DBAdapter.KEY_CHAP_MD5));
            }
            if (md5 == null) {
                md5 = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return md5;
    }


    /**
     * Only BackupFileInfo.ebookPath is stored, in the info column.
     */
    private void setHistoryValue(ContentValues values, BackupFileInfo backupFileInfo) {
        values.put(DBAdapter.KEY_HISTORY_INFO, backupFileInfo.ebookPath);
    }

    public synchronized long insertHistory(BackupFileInfo backupFileInfo) {
        ContentValues values = new ContentValues();
        setHistoryValue(values, backupFileInfo);
        return mDB.insert(TABLENAME_HISTORY, null, values);
    }

    public synchronized boolean deleteHistory(long key_id) {
        return mDB.delete(TABLENAME_HISTORY, KEY_HISTORY_ID + "=" + key_id, null) > 0;
    }

    public synchronized boolean deleteHistory(String path) {
        return mDB.delete(TABLENAME_HISTORY, KEY_HISTORY_INFO + " =?", new String[] { path }) > 0;
    }

    /**
     * selection is used as raw SQL with no bound arguments, so any values must already be written
     * into it; the default order puts the newest id first.
     */
    public synchronized Cursor queryHistory(String selection, String sortOrder) {
        String[] columns = new String[] {
                KEY_HISTORY_ID, KEY_HISTORY_INFO
        };
        if (sortOrder == null) {
            sortOrder = KEY_HISTORY_ID + " desc";
        }
        return mDB.query(TABLENAME_HISTORY, columns, selection, null, null, null, sortOrder);
    }

    /**
     * Returns the book's highlights as an open cursor, or null when the query throws; the caller
     * closes it.
     */
    public synchronized Cursor queryHighLights(long bookId) {
        Cursor cursor = null;
        try {
            cursor = mDB.query(DBAdapter.TABLENAME_HIGHLIGHT, null,
                    DBAdapter.KEY_BOOK_ID + "=" + bookId, null, null, null, null);
        } catch (Exception e) {

        }
        return cursor;
    }

    public synchronized ArrayList<BookHighLight> queryHighLightsList(long bookId) {
        ArrayList<BookHighLight> highlights = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Ordered by style descending. The insert and update methods store
            // System.currentTimeMillis() in style, so the most recently saved highlight comes
            // first.
            cursor = mDB.query(DBAdapter.TABLENAME_HIGHLIGHT, null,
                    DBAdapter.KEY_BOOK_ID + "=" + bookId, null, null, null,
                    KEY_HIGHLIGHT_STYLE + " DESC");
            while (cursor.moveToNext()) {
                BookHighLight h = new BookHighLight();
                h.id = cursor.getLong(cursor.getColumnIndex(DBAdapter.KEY_ID));
                h.bookId = cursor.getLong(cursor.getColumnIndex(DBAdapter.KEY_BOOK_ID));
                h.style = cursor.getLong(cursor.getColumnIndex(DBAdapter.KEY_HIGHLIGHT_STYLE));
                h.color = cursor.getInt(cursor.getColumnIndex(DBAdapter.KEY_HIGHLIGHT_COLOR));
                h.positionSL = cursor.getLong(cursor
                        .getColumnIndex(DBAdapter.KEY_HIGHLIGHT_POSITION_S_LONG));
                h.positionEL = cursor.getLong(cursor
                        .getColumnIndex(DBAdapter.KEY_HIGHLIGHT_POSITION_E_LONG));
                h.summary = cursor.getString(cursor
                        .getColumnIndex(DBAdapter.KEY_HIGHLIGHT_SUMMARY));
                h.remark = cursor.getString(cursor.getColumnIndex(DBAdapter.KEY_HIGHLIGHT_REMARK));
                h.positionS = cursor.getString(cursor
                        .getColumnIndex(DBAdapter.KEY_HIGHLIGHT_POSITION_S));
                h.positionE = cursor.getString(cursor
                        .getColumnIndex(DBAdapter.KEY_HIGHLIGHT_POSITION_E));

                // Rows saved before style was filled get the current time in memory only; the
                // stored row is not changed.
                if (h.style == 0) {
                    h.style = System.currentTimeMillis();
                }
                // A zero colour is replaced in memory by the same fixed default that
                // insertHighLight writes; the stored row keeps 0.
                if (h.color == 0) {
                    h.color = -36352;
                }

                highlights.add(h);
            }

        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return highlights;
    }

    /**
     * Returns null when no highlight has that id; applies the same in-memory defaults for zero
     * style and colour as queryHighLightsList.
     */
    public synchronized BookHighLight queryHighLightByKeyID(long id) {
        BookHighLight h = null;
        Cursor cursor = null;
        cursor = mDB.query(DBAdapter.TABLENAME_HIGHLIGHT, null, DBAdapter.KEY_ID + "=" + id,
                null, null, null, null);
        if (cursor.moveToFirst()) {
            h = new BookHighLight();
            h.id = cursor.getInt(cursor.getColumnIndex(DBAdapter.KEY_ID));
            h.bookId = cursor.getLong(cursor.getColumnIndex(DBAdapter.KEY_BOOK_ID));
            h.style = cursor.getLong(cursor.getColumnIndex(DBAdapter.KEY_HIGHLIGHT_STYLE));
            h.color = cursor.getInt(cursor.getColumnIndex(DBAdapter.KEY_HIGHLIGHT_COLOR));
            h.positionSL = cursor.getLong(cursor
                    .getColumnIndex(DBAdapter.KEY_HIGHLIGHT_POSITION_S_LONG));
            h.positionEL = cursor.getLong(cursor
                    .getColumnIndex(DBAdapter.KEY_HIGHLIGHT_POSITION_E_LONG));
            h.summary = cursor.getString(cursor.getColumnIndex(DBAdapter.KEY_HIGHLIGHT_SUMMARY));
            h.remark = cursor.getString(cursor.getColumnIndex(DBAdapter.KEY_HIGHLIGHT_REMARK));
            h.positionS = cursor.getString(cursor
                    .getColumnIndex(DBAdapter.KEY_HIGHLIGHT_POSITION_S));
            h.positionE = cursor.getString(cursor
                    .getColumnIndex(DBAdapter.KEY_HIGHLIGHT_POSITION_E));

            if (h.style == 0) {
                h.style = System.currentTimeMillis();
            }
            if (h.color == 0) {
                h.color = -36352;
            }
        }

        if (cursor != null) {
            cursor.close();
        }

        return h;
    }

    /**
     * Writes the ids as a SQL list, so {3, 7, 9} becomes "(3,7,9)" and the query reads "id in
     * (3,7,9)"; an empty array gives "()". The returned cursor must be closed by the caller.
     */
    public synchronized Cursor queryHighLightByKeyIds(long[] ids) {
        StringBuilder sb = new StringBuilder();
        sb.append("(");
        boolean first = true;
        for (int i = 0; i < ids.length; i++) {
            if (first) {
                first = false;
            } else {
                sb.append(",");
            }
            sb.append(ids[i]);
        }
        // first suppresses the comma before the opening id, so commas appear only between ids.
        sb.append(")");
        String s = sb.toString();
        return mDB.query(DBAdapter.TABLENAME_HIGHLIGHT, null, DBAdapter.KEY_ID + " in " + s,
                null, null, null, null);
    }

    /**
     * Fills in style and colour on the caller's object as well as in the row, so the caller sees
     * the values that were stored.
     */
    public synchronized long insertHighLight(BookHighLight highlight) {
        if (highlight.style == 0) {
            highlight.style = System.currentTimeMillis();
        }
        if (highlight.color == 0) {
            highlight.color = -36352;
        }
        ContentValues initialValues = new ContentValues();
        // With bookId 5, positionS "a" and positionE "b" the key is "5ab".
        initialValues.put(DBAdapter.KEY_MARK_UNIQUECHECK, highlight.bookId + highlight.positionS
                + highlight.positionE);
        initialValues.put(DBAdapter.KEY_HIGHLIGHT_SUMMARY, highlight.summary);
        initialValues.put(DBAdapter.KEY_HIGHLIGHT_REMARK, highlight.remark);
        initialValues.put(DBAdapter.KEY_HIGHLIGHT_STYLE, highlight.style);
        initialValues.put(DBAdapter.KEY_HIGHLIGHT_COLOR, highlight.color);
        initialValues.put(DBAdapter.KEY_BOOK_ID, highlight.bookId);
        initialValues.put(DBAdapter.KEY_HIGHLIGHT_POSITION_S, highlight.positionS);
        initialValues.put(DBAdapter.KEY_HIGHLIGHT_POSITION_E, highlight.positionE);
        initialValues.put(DBAdapter.KEY_HIGHLIGHT_POSITION_S_LONG, highlight.positionSL);
        initialValues.put(DBAdapter.KEY_HIGHLIGHT_POSITION_E_LONG, highlight.positionEL);

        long l = -1;
        try {
            // With CONFLICT_REPLACE, SQLite deletes any row holding the same uniquecheck and
            // inserts this one under a new id. Returns that id, or -1 when an exception is caught.
            l = mDB.insertWithOnConflict(DBAdapter.TABLENAME_HIGHLIGHT, null, initialValues,
                    SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return l;
    }

    /**
     * Stamps style with the current time on every call, which moves the highlight to the front of
     * queryHighLightsList. The row is found by id, and the uniquecheck is rebuilt from the new
     * positions; if it then clashes with another row the update throws and 0 is returned.
     */
    public synchronized int updateHighLight(BookHighLight highlight) {
        highlight.style = System.currentTimeMillis();
        if (highlight.color == 0) {
            highlight.color = -36352;
        }
        ContentValues initialValues = new ContentValues();
        initialValues.put(DBAdapter.KEY_HIGHLIGHT_SUMMARY, highlight.summary);
        initialValues.put(DBAdapter.KEY_HIGHLIGHT_REMARK, highlight.remark);
        initialValues.put(DBAdapter.KEY_HIGHLIGHT_STYLE, highlight.style);
        initialValues.put(DBAdapter.KEY_HIGHLIGHT_COLOR, highlight.color);
        initialValues.put(DBAdapter.KEY_BOOK_ID, highlight.bookId);
        initialValues.put(DBAdapter.KEY_HIGHLIGHT_POSITION_S, highlight.positionS);
        initialValues.put(DBAdapter.KEY_HIGHLIGHT_POSITION_E, highlight.positionE);
        initialValues.put(DBAdapter.KEY_HIGHLIGHT_POSITION_S_LONG, highlight.positionSL);
        initialValues.put(DBAdapter.KEY_HIGHLIGHT_POSITION_E_LONG, highlight.positionEL);
        initialValues.put(DBAdapter.KEY_MARK_UNIQUECHECK, highlight.bookId + highlight.positionS
                + highlight.positionE);

        int update = 0;
        try {

            update = mDB.update(DBAdapter.TABLENAME_HIGHLIGHT, initialValues,
                    DBAdapter.KEY_ID + "=" + highlight.id, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return update;
    }
    
    /**
     * Writes the same fields as updateHighLight, including a fresh style timestamp and rebuilt
     * uniquecheck, but finds the rows by their stored start and end position text instead of by
     * id.
     */
    public synchronized int updateHighLightByPostion(BookHighLight highlight){
        highlight.style = System.currentTimeMillis();
        if (highlight.color == 0) {
            highlight.color = -36352;
        }
        ContentValues initialValues = new ContentValues();
        initialValues.put(DBAdapter.KEY_HIGHLIGHT_SUMMARY, highlight.summary);
        initialValues.put(DBAdapter.KEY_HIGHLIGHT_REMARK, highlight.remark);
        initialValues.put(DBAdapter.KEY_HIGHLIGHT_STYLE, highlight.style);
        initialValues.put(DBAdapter.KEY_HIGHLIGHT_COLOR, highlight.color);
        initialValues.put(DBAdapter.KEY_BOOK_ID, highlight.bookId);
        initialValues.put(DBAdapter.KEY_HIGHLIGHT_POSITION_S, highlight.positionS);
        initialValues.put(DBAdapter.KEY_HIGHLIGHT_POSITION_E, highlight.positionE);
        initialValues.put(DBAdapter.KEY_HIGHLIGHT_POSITION_S_LONG, highlight.positionSL);
        initialValues.put(DBAdapter.KEY_HIGHLIGHT_POSITION_E_LONG, highlight.positionEL);
        initialValues.put(DBAdapter.KEY_MARK_UNIQUECHECK, highlight.bookId + highlight.positionS
                + highlight.positionE);

        int update = 0;
        try {

            // Returns the number of rows changed; an exception such as a uniquecheck clash is
            // printed and 0 is returned.
            update = mDB.update(DBAdapter.TABLENAME_HIGHLIGHT, initialValues,
                    DBAdapter.KEY_HIGHLIGHT_POSITION_S + "= ? and " + DBAdapter.KEY_HIGHLIGHT_POSITION_E + " = ?" , new String[]{highlight.positionS,highlight.positionE});
        } catch (Exception e) {
            e.printStackTrace();
        }

        return update;
    }

    public synchronized boolean deleteHighLight(long key_id) {
        return mDB.delete(DBAdapter.TABLENAME_HIGHLIGHT, DBAdapter.KEY_ID + "=" + key_id, null) > 0;
    }

    /**
     * Removes the highlight of one book with exactly this start and end text; the two positions
     * are bound as parameters.
     */
    public synchronized boolean deleteHighLight(long bookId, String positionS, String positionE) {
        return mDB.delete(
                DBAdapter.TABLENAME_HIGHLIGHT,
                DBAdapter.KEY_BOOK_ID + "=" + bookId + " and " + DBAdapter.KEY_HIGHLIGHT_POSITION_S
                        + " = ?" + " and " + DBAdapter.KEY_HIGHLIGHT_POSITION_E + " = ?",
                new String[] {
                        positionS, positionE
                }) > 0;
    }

    public synchronized boolean deleteHighLightByBookId(long bookId) {
        return mDB.delete(DBAdapter.TABLENAME_HIGHLIGHT, DBAdapter.KEY_BOOK_ID + "=" + bookId, null) > 0;
    }

    public synchronized boolean deleteHighLightAll() {
        return mDB.delete(DBAdapter.TABLENAME_HIGHLIGHT, null, null) > 0;
    }

    // 去掉重复划线并补全uniquecheck
    public synchronized void updateHighLightTable() {
        // The delete must run before the update: it keeps only the row with the largest id in each
        // bookid, start and end group, because two surviving duplicates would get the same
        // uniquecheck and break the UNIQUE constraint.
        try {
            execSQL("delete from highlight where id not in(select maxid from (select max(id) as maxid,bookid,positionstart,positionend from highlight group by bookid,positionstart,positionend) b)");
            // Fills uniquecheck with SQL string concatenation, matching the Java key format, and
            // stamps style with the current time, but only on rows where uniquecheck is NULL.
            // Failures are swallowed by execSQL.
            execSQL("update highlight set uniquecheck = bookid || positionstart || positionend ,style = "
                    + System.currentTimeMillis() + " where uniquecheck is NULL");
        } catch (Exception e) {
        }
    }

    // 插入书架分组
    public synchronized long insertShelfItemFolder(String className, int order) {
        // A folder row has shelfItemId -1 and in-folder order -1 because it belongs to no book and
        // sits at top level; order is its shelfItemOrder. Returns the new row id.
        ContentValues cv = new ContentValues();
        cv.put(KEY_SHELF_ITEM_ID, -1);
        cv.put(KEY_SHELF_ITEM_TYPE, 2);
        cv.put(KEY_SHELF_ITEM_ORDER, order);
        cv.put(KEY_SHELF_ITEM_ORDER_IN_FOLDER, -1);
        cv.put(KEY_SHELF_ITEM_CLASS, className);
        cv.put(KEY_SHELF_ITEM_EXT1, SearchLocalBookUtil.getPinYin(className));
        return mDB.insert(TABLENAME_SHELFITEM, null, cv);
    }

    // 插入书架书
    public synchronized void insertShelfItem(
            long shelfId, int type, int sortOrder, int order, String className) {
        // sortOrder goes to shelfItemOrder and order to shelfItemOrderInFolder; callers pass -1
        // for whichever level does not apply. No check is made for an existing row with the same
        // id.
        ContentValues cv = new ContentValues();
        cv.put(KEY_SHELF_ITEM_ID, shelfId);
        cv.put(KEY_SHELF_ITEM_TYPE, type);
        cv.put(KEY_SHELF_ITEM_ORDER, sortOrder);
        cv.put(KEY_SHELF_ITEM_ORDER_IN_FOLDER, order);
        cv.put(KEY_SHELF_ITEM_CLASS, className);
        mDB.insert(TABLENAME_SHELFITEM, null, cv);
    }

    /**
     * Returns the shelfItemOrder of the folder with this name, or -1 when there is no such folder
     * or the query fails.
     */
    public synchronized int queryShelfOrderByClass(String className) {
        Cursor c = null;
        int result = -1;
        try {
            c = mDB.rawQuery("select shelfItemOrder from shelfitem where shelfItemClass==? and shelfItemType == 2", new String[] { className });
            if (c.moveToNext()) {
                result = c.getInt(0);
            }
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(c);
        }
        return result;
    }

    /**
     * Returns the shelfItemOrder of the first row with this id, or -1 when none is found.
     */
    public synchronized int queryShelfOrderById(long shelfItemId) {
        String sql = "select shelfItemOrder from shelfitem where shelfItemId==" + shelfItemId;
        Cursor c = null;
        int result = -1;
        try {
            c = mDB.rawQuery(sql, null);
            if (c.moveToNext()) {
                result = c.getInt(0);
            }
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(c);
        }
        return result;
    }

    /**
     * Returns every folder row as an open cursor; the caller closes it.
     */
    public synchronized Cursor queryAllShelfFolder() {
        String sql = "select  * from shelfitem where shelfItemType == 2";
        return mDB.rawQuery(sql, null);
    }

    /**
     * Returns the top-level book rows in shelf order as an open cursor.
     */
    public synchronized Cursor queryShelfAllBooks() {
        String sql = "select * from shelfitem where shelfItemType == 1 order by shelfItemOrder";
        return mDB.rawQuery(sql, null);
    }

    /**
     * selection is a complete SQL statement run as given, with selectionArgs bound to its
     * placeholders.
     */
    public synchronized Cursor queryShelfFolderBooks(String selection, String[] selectionArgs) {
        return mDB.rawQuery(selection, selectionArgs);
    }

    /**
     * Runs QUERY_SHELFITEM_BOOKS with selection bound as its single class parameter.
     */
    public synchronized Cursor queryShelfItemBooks(String selection, String orderBy, String[] selectionArgs) {

        return mDB.rawQuery(QUERY_SHELFITEM_BOOKS, new String[] {
                selection
        });
    }

    /**
     * Looks up the class of the booklist row whose path equals bookPath; returns an empty string
     * when no row matches or the query fails.
     */
    public synchronized String queryBookListClassById(String bookPath) {
        String sql = "select class from booklist where path=?";
        Cursor c = null;
        String result = "";
        try {
            c = mDB.rawQuery(sql, new String[]{ bookPath });
            if (c.moveToNext()) {
                result = c.getString(0);
            }
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(c);
        }
        return result;
    }

    //查询书架中存储书的bookid
    public synchronized String[] queryStoreBookIdsByClass(String className) {
        // The booklist ids and class come from one join, and only books with a positive bookid
        // inside this folder are counted.
        Cursor c = mDB.rawQuery("select bookid from booklist x,shelfitem y where class== ? and shelfItemType == 3 and x.id = y.shelfItemId and bookid > 0", new String[] { className });
        String[] result = new String[0];
        if (c != null && c.getCount() > 0) {
            try {
                // The array is sized from getCount() before reading, so it holds exactly one
                // string per row, made with String.valueOf(getInt).
                result = new String[c.getCount()];
                int i = 0;
                while (c.moveToNext()) {
                    result[i++] = String.valueOf(c.getInt(0));
                }
            } catch (Exception e) {

            } finally {
                c.close();
            }
        } else {
            Util.close(c);
        }
        return result;
    }

    /**
     * Returns the in-folder order of the first row with this id, or -1 when none is found.
     */
    public synchronized int queryShelfOrderInFolderById(long shelfItemId) {
        String sql = "select shelfItemOrderInFolder from shelfitem where shelfItemId==" + shelfItemId;
        Cursor c = null;
        int result = -1;
        try {
            c = mDB.rawQuery(sql, null);
            if (c.moveToNext()) {
                result = c.getInt(0);
            }
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(c);
        }
        return result;
    }

    /**
     * Moves a folder ahead of everything at top level. With top-level orders 5, 8 and 12 and the
     * folder at 8, first is 5 and the folder becomes 4; a folder already at the minimum keeps its
     * order.
     */
    public synchronized void pushFolderToFirstOrder(String className) {
        int folderOle = queryShelfOrderByClass(className);
        int first = queryFirstOrder();
        if (folderOle != first) {
            first--;
            updateShelfOrderByClass(className, first);

        }
    }

    /**
     * The returns inside the try still pass through finally, so the cursor is closed on every
     * path.
     */
    public synchronized boolean queryShelfItemIsExistById(long shelfItemId) {
        String sql = "select * from shelfitem where shelfItemId==" + shelfItemId;
        Cursor c = null;
        try {
            c = mDB.rawQuery(sql, null);
            if (c == null) {
                return false;
            } else if (!c.moveToNext()) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(c);
        }
        return false;
    }

    /**
     * Returns the class of the first row with this id, or null when there is none.
     */
    public synchronized String queryShelfItemClassById(long shelfItemId) {
        String sql = "select * from shelfitem where shelfItemId==" + shelfItemId;
        Cursor c = null;
        try {
            c = mDB.rawQuery(sql, null);
            if (c != null && c.moveToNext()) {
                String className = c.getString(c
                        .getColumnIndex(KEY_SHELF_ITEM_CLASS));
                return className;
            }
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(c);
        }
        return null;
    }

    /**
     * Builds a ShelfGroupInfo from the first row with this id, or returns null when no row is
     * found or the query throws. The column indexes are cached in the STATIC_KEY_SHELF_* fields
     * after the first call.
     */
    public synchronized ShelfGroupInfo queryShelfItemById(long shelfItemId) {
        String sql = "select * from shelfitem where shelfItemId==" + shelfItemId;
        Cursor c = null;
        ShelfGroupInfo shelfGroupInfo = null;
        try {
            c = mDB.rawQuery(sql, null);
            if (c != null && c.moveToNext()) {
                shelfGroupInfo = new ShelfGroupInfo();
                if (STATIC_KEY_SHELF_ITEM_ID == -1) {
                    STATIC_KEY_SHELF_ITEM_ID = c
                            .getColumnIndex(KEY_SHELF_ITEM_ID);
                }
                if (STATIC_KEY_SHELF_ITEM_TYPE == -1) {
                    STATIC_KEY_SHELF_ITEM_TYPE = c
                            .getColumnIndex(KEY_SHELF_ITEM_TYPE);
                }
                if (STATIC_KEY_SHELF_ITEM_ORDER == -1) {
                    STATIC_KEY_SHELF_ITEM_ORDER = c
                            .getColumnIndex(KEY_SHELF_ITEM_ORDER);
                }
                if (STATIC_KEY_SHELF_ITEM_ORDER_IN_FOLDER == -1) {
                    STATIC_KEY_SHELF_ITEM_ORDER_IN_FOLDER = c
                            .getColumnIndex(KEY_SHELF_ITEM_ORDER_IN_FOLDER);
                }
                if (STATIC_KEY_SHELF_ITEM_CLASS == -1) {
                    STATIC_KEY_SHELF_ITEM_CLASS = c
                            .getColumnIndex(KEY_SHELF_ITEM_CLASS);
                }

                shelfGroupInfo.itemId = c.getInt(STATIC_KEY_SHELF_ITEM_ID);
                shelfGroupInfo.sortOrder = c
                        .getInt(STATIC_KEY_SHELF_ITEM_TYPE);
                shelfGroupInfo.shelfType = c
                        .getInt(STATIC_KEY_SHELF_ITEM_ORDER);
                shelfGroupInfo.itemCount = c
                        .getInt(STATIC_KEY_SHELF_ITEM_ORDER_IN_FOLDER);
                shelfGroupInfo.groupName = c
                        .getString(STATIC_KEY_SHELF_ITEM_CLASS);
            }
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(c);
        }
        return shelfGroupInfo;
    }

    /**
     * Returns the shelf class of the shelf row joined through book_ext to this resource id, or
     * null when no row links them.
     */
    public synchronized String queryShelfItemMagazineClass(int resourceId) {
        String sql = "select b.shelfItemClass from book_ext a, shelfitem b where a.book_list_id = b.shelfItemId and a.resource_id=" + resourceId;
        Cursor c = null;
        try {
            c = mDB.rawQuery(sql, null);
            if (c.moveToFirst()) {
                return c.getString(c.getColumnIndex(KEY_SHELF_ITEM_CLASS));
            }
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(c);
        }
        return null;
    }

    /**
     * Same join as queryShelfItemMagazineClass with the table aliases swapped; returns null when
     * nothing matches.
     */
    public synchronized String getShelfItemResourceClassByMagazineId(int resourceId) {
        String sql = "select a.shelfItemClass from shelfitem a,book_ext b where b.book_list_id=a.shelfItemId and b.resource_id=" + resourceId;
        Cursor c = null;
        try {
            c = mDB.rawQuery(sql, null);
            if (c.moveToFirst()) {
                return c.getString(c.getColumnIndex(KEY_SHELF_ITEM_CLASS));
            }
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(c);
        }
        return null;
    }

    /**
     * Returns the books inside the folder with this name (type 3) as an open cursor; the
     * deleteFolderIfIsEmpty variants use its row count.
     */
    public synchronized Cursor queryShelfInFolderItemsByClass(String className) {
        String sql = "select * from shelfitem where shelfItemClass== ? and shelfItemType == 3";
        return mDB.rawQuery(sql, new String[] { className });
    }

    /**
     * Same rows as queryShelfInFolderItemsByClass but ordered by in-folder position, which
     * checkFolder relies on.
     */
    public synchronized Cursor queryItemsByClassOrderByInFolderOrder(String className) {
        String sql = "select * from shelfitem where shelfItemClass== ? and shelfItemType == 3 order by " + KEY_SHELF_ITEM_ORDER_IN_FOLDER;
        return mDB.rawQuery(sql, new String[] { className });
    }

    /**
     * True when a folder row (type 2) with this name exists.
     */
    public synchronized boolean queryIfExisClassNameFolder(String className) {
        String sql = "select * from shelfitem where shelfItemClass== ? and shelfItemType == 2";
        Cursor c = null;
        boolean exist = false;
        try {
            c = mDB.rawQuery(sql, new String[] { className });
            if (c.moveToNext()) {
                exist = true;
            }
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(c);
        }
        return exist;
    }

    /**
     * Returns the names of all folder rows in table order; the list is empty when there are none.
     */
    public synchronized LinkedList<String> queryAllClassfy() {
        String sql = "select shelfItemClass from shelfitem where shelfItemType == 2";
        LinkedList<String> bookList = new LinkedList<>();
        Cursor c = mDB.rawQuery(sql, null);
        try {
            if (c != null) {
                while (c.moveToNext()) {
                    bookList.add(c.getString(0));
                }
            }
        } catch (Exception e) {
        } finally {
            Util.close(c);
        }
        return bookList;
    }

    /**
     * Only one cursor is open at a time: the previous one is closed at the top of each pass and
     * the last one in finally. A folder with no type-3 rows left is deleted.
     */
    public synchronized void deleteFolderIfIsEmpty(ArrayList<String> sourceClass) {
        Cursor cursor = null;
        try {
            for (String className : sourceClass) {
                Util.close(cursor);
                cursor = getInstance().queryShelfInFolderItemsByClass(className);
                if (!cursor.moveToNext()) {
                    getInstance().deleteShelfItemFolder(className);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

    }

    /**
     * With one member left, the folder row is deleted and that member moved to top level (type 1,
     * in-folder -1) at the folder's old shelfItemOrder, so it takes the folder's place; both
     * writes share a transaction. With no members left, the folder is deleted and the book given
     * by id receives the folder's order at top level.
     */
    public synchronized void deleteFolderIfIsEmpty(String className, long id) {
        Cursor cursor = null;
        try {
            cursor = getInstance().queryShelfInFolderItemsByClass(className);
            if (cursor.getCount() == 1) {
                cursor.moveToFirst();
                int shelfItemId = cursor.getInt(cursor
                        .getColumnIndex(KEY_SHELF_ITEM_ID));
                int folderOrder = queryShelfOrderByClass(className);
                beginTransaction();
                deleteShelfItemFolder(className);
                // The escaped literal here is the same default class that the insert methods give
                // top-level books.
                updateShelfItemAll(shelfItemId, "\u4e66\u67b6",
                        -1, folderOrder, 1);
                setTransactionSuccessful();
                endTransaction();
            }

            if (cursor.getCount() == 0) {
                int folderOrder = queryShelfOrderByClass(className);
                deleteShelfItemFolder(className);
                updateShelfItemAll(id, "\u4e66\u67b6", -1,
                        folderOrder, 1);
            }
        } catch (Exception e) {

        } finally {
            Util.close(cursor);
        }
    }

    // 分组只剩一本书时把书移回书架，分组为空时删除分组
    public synchronized void deleteFolderIfIsEmpty(String className) {
        // Example: a folder at order 999 holding one book becomes that book alone at top level,
        // type 1, order 999, in-folder -1, with the default class. Any exception is swallowed.
        Cursor cursor = null;
        try {
            cursor = getInstance().queryShelfInFolderItemsByClass(className);
            if (cursor.getCount() == 1) {
                cursor.moveToFirst();
                int shelfItemId = cursor.getInt(cursor
                        .getColumnIndex(KEY_SHELF_ITEM_ID));
                int folderOrder = queryShelfOrderByClass(className);
                beginTransaction();
                deleteShelfItemFolder(className);
                updateShelfItemAll(shelfItemId, "\u4e66\u67b6",
                        -1, folderOrder, 1);
                setTransactionSuccessful();
                endTransaction();
            }

            if (cursor.getCount() == 0) {
                deleteShelfItemFolder(className);
            }
        } catch (Exception e) {

        } finally {
            Util.close(cursor);
        }
    }

    /**
     * Runs the folder clean-up for each non-empty name; null or empty lists do nothing.
     */
    public synchronized void clearInvalidClass(LinkedList<String> classNames) {
        if (classNames != null && classNames.size() > 0) {
            for (int i = 0; i < classNames.size(); i++) {
                String className = classNames.get(i);
                if (!TextUtils.isEmpty(className)) {
                    deleteFolderIfIsEmpty(className);
                }
            }
        }
    }

    /**
     * Returns the smallest shelfItemOrder among top-level books and folders, or 1000000 when there
     * are none and -1 when the query throws. New items are placed at this value minus one so they
     * appear first.
     */
    public synchronized int queryFirstOrder() {
        String sql = "select shelfItemOrder from shelfitem where shelfItemType == 1 or shelfItemType == 2 order by shelfItemOrder";
        Cursor c = null;
        int result = 1000000;
        try {
            c = mDB.rawQuery(sql, null);
            if (c.moveToNext()) {
                result = c.getInt(0);
            }
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
            return -1;
        } finally {
            Util.close(c);
        }
        return result;
    }

    /**
     * Returns the largest top-level order among books and folders, or -1 when there are none.
     */
    public synchronized int queryLastOrder() {
        String sql = "select shelfItemOrder from shelfitem where shelfItemType == 1 or shelfItemType == 2 order by shelfItemOrder desc ";
        Cursor c = null;
        int result = -1;
        try {
            c = mDB.rawQuery(sql, null);
            if (c.moveToNext()) {
                result = c.getInt(0);
            }
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(c);
        }
        return result;
    }

    /**
     * Returns the smallest in-folder order in this folder, or -1 when it has no books; callers
     * place a new first member at this value minus one.
     */
    public synchronized int queryFirstInFolderOrder(String className) {
        String sql = "select shelfItemOrderInFolder from shelfitem where shelfItemClass == ? and shelfItemType == 3 order by shelfItemOrderInFolder";
        Cursor c = null;
        int result = -1;
        try {
            c = mDB
                    .rawQuery(sql, new String[] { className });
            if (c.moveToNext()) {
                result = c.getInt(0);
            }
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(c);
        }
        return result;
    }

    // bookId指向的书，放在首位
    public synchronized void pushBookToFirstOrder(long shelfItemId) {
        // For a top-level book (type 1) the row moves to first - 1 unless it already holds first;
        // for a book in a folder (type 3) it moves to the front of its folder and the folder moves
        // to the front of the shelf. With first = 100 and the book at 150, the book becomes 99.
        int first = queryFirstOrder();
        String sql = "select * from shelfitem where shelfItemId = " + shelfItemId + " order by shelfItemOrder";
        Cursor c = null;
        try {
            c = getInstance().execRawQuery(sql);
            if (c != null) {
                if (c.moveToNext()) {
                    int type = c.getInt(c.getColumnIndex(KEY_SHELF_ITEM_TYPE));
                    int sortOrder = c.getInt(c.getColumnIndex(KEY_SHELF_ITEM_ORDER));
                    int orderInfolder = c.getInt(c.getColumnIndex(KEY_SHELF_ITEM_ORDER_IN_FOLDER));
                    String className = c.getString(c.getColumnIndex(KEY_SHELF_ITEM_CLASS));
                    if (type == 1) {
                        if (sortOrder != first) {
                            updateShelfOrderById(shelfItemId, first - 1);
                        }
                    } else if (type == 3) {
                        int bookFirstOrder = queryFirstInFolderOrder(className);
                        int folderOrder = queryShelfOrderByClass(className);

                        if (bookFirstOrder != orderInfolder) {
                            updateShelfOrderInFolder(shelfItemId, bookFirstOrder - 1);
                        }
                        if (folderOrder != first) {
                            updateShelfOrderByClass(className, first - 1);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Util.close(c);
        }
    }

    /**
     * Finds the shelf row linked through book_ext to this resource and moves it to the front with
     * pushBookToFirstOrder; only the first match is moved.
     */
    public synchronized void updateMagazineOrder(int resourceId) {
        String sql = "select b.shelfItemId from book_ext a, shelfitem b where a.book_list_id = b.shelfItemId and a.resource_id=" + resourceId;
        Cursor c = null;
        try {
            c = mDB.rawQuery(sql, null);
            if (c.moveToFirst()) {
                pushBookToFirstOrder(c.getInt(c.getColumnIndex(KEY_SHELF_ITEM_ID)));
            }
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(c);
        }
    }

    /**
     * These wrappers are not synchronized, so a transaction is bound to the thread that began it;
     * endTransaction swallows any exception.
     */
    public void beginTransaction() {
        mDB.beginTransaction();
    }

    public void setTransactionSuccessful() {
        mDB.setTransactionSuccessful();
    }

    public void endTransaction() {
        try {
            mDB.endTransaction();
        } catch (Exception e) {

        }
    }

    /**
     * Returns folder names in shelf order; the order column is selected only to sort on.
     */
    public synchronized ArrayList<String> queryShelfItemAllClass() {
        String sql = "select shelfItemClass , shelfItemOrder from shelfitem where shelfItemType = 2 order by "
                + KEY_SHELF_ITEM_ORDER;
        Cursor c = null;
        ArrayList<String> result = new ArrayList<>();
        try {
            c = mDB.rawQuery(sql, null);
            while (c != null && c.moveToNext()) {
                result.add(c.getString(0));
            }
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(c);
        }
        return result;
    }

    public synchronized void updateClass(String oldClassName, String newClassName) 
    {
        // Renames a class on every booklist row that carries the old name; shelfitem rows are
        // renamed separately by updateShelfClassByClass.
        String sql = "update booklist set class = ? where class = ?";
        execSQL(sql, new Object[] { newClassName, oldClassName });
    }

    public synchronized int updateBookClass(long bookid, String newClassName) {
        ContentValues cv = new ContentValues();
        cv.put(DBAdapter.KEY_BOOK_CLASS, newClassName);
        return mDB.update(TABLENAME_BOOKLIST, cv, KEY_ID + "=" + bookid, null);
    }

    /**
     * The colour is stored in the ext_int1 column.
     */
    public synchronized int updateBookColor(long bookId, int newColor) {
        ContentValues cv = new ContentValues();
        cv.put(DBAdapter.KEY_EXT_INT1, newColor);
        return mDB.update(TABLENAME_BOOKLIST, cv, KEY_ID + "=" + bookId, null);
    }

    public synchronized int updateBookQuanPin(BookItem book) {
        ContentValues cv = new ContentValues();
        cv.put(DBAdapter.KEY_EXT_TXT3, book.getPinYinALL());
        return mDB.update(TABLENAME_BOOKLIST, cv, DBAdapter.KEY_ID + "=" + book.mID, null);
    }

    /**
     * Inserts a book row with addtoshelf 0 and the current time as add time, then a shelf row of
     * the given type at the given order with in-folder -1 and the default class. Resource type 1
     * also gets a book_ext row. Returns the new id, or -1 for a null item, an empty path or a
     * failed insert.
     */
    public synchronized long insertBookFirst(BookItem networkItem, int order, int addToShelfType) {
        if (networkItem == null || TextUtils.isEmpty(networkItem.mFile)) {
            return -1;
        } else {
            ContentValues initialValues = new ContentValues();
            initialValues.put(DBAdapter.KEY_BOOK_NAME, networkItem.mName);
            initialValues.put(DBAdapter.KEY_BOOK_PATH, networkItem.mFile);
            initialValues.put(DBAdapter.KEY_BOOK_TYPE, networkItem.mType);
            initialValues.put(DBAdapter.KEY_BOOK_COVER_PATH, networkItem.mCoverPath);
            initialValues.put(DBAdapter.KEY_BOOK_COVER_USE_DEF, networkItem.mIsUserDefCover);
            initialValues.put(DBAdapter.KEY_BOOK_CHARSET, networkItem.mCharset);
            initialValues.put(DBAdapter.KEY_BOOK_PINYIN, networkItem.getPinYin());
            initialValues.put(DBAdapter.KEY_BOOK_READ_POSITION, networkItem.mReadPosition);
            initialValues.put(DBAdapter.KEY_BOOK_READ_PERCENT, networkItem.mReadPercent);
            initialValues.put(DBAdapter.KEY_BOOK_READ_LAST_TIME, networkItem.mReadTime);
            initialValues.put(DBAdapter.KEY_BOOK_READ_TOTAL_TIME, networkItem.mReadTotalTime);
            initialValues.put(DBAdapter.KEY_BOOK_READ_SUMMARY, networkItem.mReadSumary);
            initialValues.put(DBAdapter.KEY_BOOK_READ_ZOOM, networkItem.mReadZoom);
            initialValues.put(DBAdapter.KEY_BOOK_READ_OFFSET_X, networkItem.mReadOffsetX);
            initialValues.put(DBAdapter.KEY_BOOK_READ_OFFSET_Y, networkItem.mReadOffsetY);
            initialValues.put(DBAdapter.KEY_BOOK_AUTHOR, networkItem.mAuthor);
            initialValues.put(DBAdapter.KEY_BOOK_ID, networkItem.mBookID);
            initialValues.put(DBAdapter.KEY_BOOK_ISBN, networkItem.mISBN);
            initialValues.put(DBAdapter.KEY_BOOK_PUBLISHER, networkItem.mPublisher);
            initialValues.put(DBAdapter.KEY_BOOK_PUBLISH_Date, networkItem.mDRMToken);
            initialValues.put(DBAdapter.KEY_BOOK_ADD_TO_SHELF, 0);
            initialValues.put(DBAdapter.KEY_BOOK_ADD_TO_SHELF_TIME, System.currentTimeMillis());
            initialValues.put(DBAdapter.KEY_BOOK_CLASS, networkItem.mClass);
            initialValues.put(DBAdapter.KEY_BOOK_TAGS, networkItem.mTags);

            initialValues.put(DBAdapter.KEY_BOOK_DOWN_STATUS, networkItem.mDownStatus);
            initialValues.put(DBAdapter.KEY_BOOK_DOWN_TOTAL_SIZE, networkItem.mDownTotalSize);
            initialValues.put(DBAdapter.KEY_BOOK_DOWN_URL, networkItem.mDownUrl);

            initialValues.put(DBAdapter.KEY_BOOK_SHELF_CAN_DEL, networkItem.mIsDeleteable);
            initialValues.put(DBAdapter.KEY_BOOK_SHELF_WEIGHT, networkItem.mShelfOrderWeight);
            initialValues.put(DBAdapter.KEY_BOOK_SHELF_HIDE, networkItem.mShelfHide);

            initialValues.put(DBAdapter.KEY_BOOK_NEW_CHAP_COUNT, networkItem.mNewChapCount);
            initialValues.put(DBAdapter.KEY_BOOK_AUTO_ORDER, networkItem.mAutoOrder);

            initialValues.put(DBAdapter.KEY_BOOK_STATUS, networkItem.mBookOverStatus);

            initialValues.put(DBAdapter.KEY_BOOK_LANG, networkItem.mBookLanguage);

            initialValues.put(DBAdapter.KEY_EXT_TXT3, networkItem.getPinYinALL());
            long l_id = mDB.insert(TABLENAME_BOOKLIST, null, initialValues);
            // -1 means the insert failed, for example because the path already exists under the
            // UNIQUE constraint; in that case no book_ext or shelf rows are written.
            if (l_id != -1) {
                if (networkItem.mResourceType == 1) {
                    insertMagazine(l_id, networkItem.mResourceId, networkItem.mResourceVersion, networkItem.mResourceType, networkItem.mResourceName);
                }
                insertShelfItem(l_id, addToShelfType, order, -1, "\u4e66\u67b6");
            }

            // The analytics event depends only on a positive mBookID, not on whether the insert
            // succeeded.
            if (networkItem.mBookID > 0) {
                BEvent.gaEvent("DBAdapter", "button_press", "manage_book_add", (long) networkItem.mBookID);
            }
            return l_id;
        }
    }

    public synchronized long insertBook(BookItem networkItem) {
        // Unlike most methods this checks mDB, returning -1 when the database is not open.
        if (networkItem == null || TextUtils.isEmpty(networkItem.mFile) || mDB == null) {
            return -1;
        } else {

            if (TextUtils.isEmpty(networkItem.mBookLanguage)) {
                // A pending language in APP is used once: it is copied into a book that has none
                // and then cleared, so only the next such insert takes it.
                if (!TextUtils.isEmpty(APP.pendingBookLanguage)) {
                    networkItem.mBookLanguage = APP.pendingBookLanguage;
                    APP.pendingBookLanguage = "";
                }
            }

            ContentValues initialValues = new ContentValues();
            initialValues.put(DBAdapter.KEY_BOOK_NAME, networkItem.mName);
            initialValues.put(DBAdapter.KEY_BOOK_PATH, networkItem.mFile);
            initialValues.put(DBAdapter.KEY_BOOK_TYPE, networkItem.mType);
            initialValues.put(DBAdapter.KEY_BOOK_COVER_PATH, networkItem.mCoverPath);
            initialValues.put(DBAdapter.KEY_BOOK_COVER_USE_DEF, networkItem.mIsUserDefCover);
            initialValues.put(DBAdapter.KEY_BOOK_CHARSET, networkItem.mCharset);
            initialValues.put(DBAdapter.KEY_BOOK_PINYIN, networkItem.getPinYin());
            initialValues.put(DBAdapter.KEY_BOOK_READ_POSITION, networkItem.mReadPosition);
            initialValues.put(DBAdapter.KEY_BOOK_READ_PERCENT, networkItem.mReadPercent);
            initialValues.put(DBAdapter.KEY_BOOK_READ_LAST_TIME, networkItem.mReadTime);
            initialValues
                    .put(DBAdapter.KEY_BOOK_READ_TOTAL_TIME, networkItem.mReadTotalTime);
            initialValues.put(DBAdapter.KEY_BOOK_READ_SUMMARY, networkItem.mReadSumary);
            initialValues.put(DBAdapter.KEY_BOOK_READ_ZOOM, networkItem.mReadZoom);
            initialValues.put(DBAdapter.KEY_BOOK_READ_OFFSET_X, networkItem.mReadOffsetX);
            initialValues.put(DBAdapter.KEY_BOOK_READ_OFFSET_Y, networkItem.mReadOffsetY);
            initialValues.put(DBAdapter.KEY_BOOK_AUTHOR, networkItem.mAuthor);
            initialValues.put(DBAdapter.KEY_BOOK_ID, networkItem.mBookID);
            initialValues.put(DBAdapter.KEY_BOOK_ISBN, networkItem.mISBN);
            initialValues.put(DBAdapter.KEY_BOOK_PUBLISHER, networkItem.mPublisher);
            initialValues.put(DBAdapter.KEY_BOOK_PUBLISH_Date, networkItem.mDRMToken);

            initialValues.put(DBAdapter.KEY_BOOK_CLASS, networkItem.mClass);
            initialValues.put(DBAdapter.KEY_BOOK_TAGS, networkItem.mTags);

            initialValues.put(DBAdapter.KEY_BOOK_DOWN_STATUS, networkItem.mDownStatus);
            initialValues.put(DBAdapter.KEY_BOOK_DOWN_TOTAL_SIZE, networkItem.mDownTotalSize);
            initialValues.put(DBAdapter.KEY_BOOK_DOWN_URL, networkItem.mDownUrl);
            initialValues.put(DBAdapter.KEY_BOOK_SHELF_CAN_DEL, networkItem.mIsDeleteable);
            initialValues.put(DBAdapter.KEY_BOOK_SHELF_WEIGHT, networkItem.mShelfOrderWeight);
            initialValues.put(DBAdapter.KEY_BOOK_SHELF_HIDE, networkItem.mShelfHide);

            initialValues.put(DBAdapter.KEY_BOOK_NEW_CHAP_COUNT, networkItem.mNewChapCount);
            initialValues.put(DBAdapter.KEY_BOOK_AUTO_ORDER, networkItem.mAutoOrder);

            initialValues.put(DBAdapter.KEY_BOOK_STATUS, networkItem.mBookOverStatus);
            initialValues.put(DBAdapter.KEY_BOOK_LANG, networkItem.mBookLanguage);

            initialValues.put(DBAdapter.KEY_BOOK_ADD_TO_SHELF, networkItem.mAddToShelf);
            initialValues.put(DBAdapter.KEY_BOOK_ADD_TO_SHELF_TIME, System.currentTimeMillis());
            initialValues.put(DBAdapter.KEY_BOOK_UPDATE_TIME, networkItem.mBookUpdateTime);

            initialValues.put(DBAdapter.KEY_EXT_TXT3, networkItem.getPinYinALL());
            initialValues.put(DBAdapter.KEY_EXT_INT2, networkItem.mDownloadResType);
            initialValues.put(DBAdapter.KEY_EXT_INT3, networkItem.mBookFromType);
            long l_id = mDB.insert(TABLENAME_BOOKLIST, null, initialValues);

            if (l_id != -1) {
                if (networkItem.mResourceType == 1) {
                    insertMagazine(l_id, networkItem.mResourceId, networkItem.mResourceVersion, networkItem.mResourceType, networkItem.mResourceName);
                    // The resource id, as text, is stored as a key mapped to the server book id
                    // through SPHelper.
                    SPHelper.getInstance().setInt(String.valueOf(networkItem.mResourceId), networkItem.mBookID);
                }

                int firstOrder = queryFirstOrder();

                if (firstOrder == 100000000) {
                    firstOrder = 1000000;
                }

                // Books with mAddToShelf == 1 get shelf type 4, which
                // QUERY_ALL_BOOK_WITHOUT_CATEGORY leaves out; other books get type 1. Both go in
                // front of the current first item at top level.
                if (networkItem.mAddToShelf == 1) {
                    insertShelfItem(l_id, 4, firstOrder - 1, -1, "\u4e66\u67b6");
                } else {
                    insertShelfItem(l_id, 1, firstOrder - 1, -1, "\u4e66\u67b6");
                }
                // Schedules a delayed report of the whole book list.
                logProfileSets();
            }

            // The insert event is posted whether or not the row was written.
            SetWrapper.post(new EventInsertBook(networkItem.mBookID, networkItem.mName));
            return l_id;
        }
    }

    /**
     * Inserts a local book straight into the folder named by its class instead of at top level,
     * with addtoshelf 0, the current add time and update time 0. The class is cut to its first 10
     * characters first.
     */
    public synchronized long localInsertBook(BookItem localItem, int type) {
        if (localItem == null || TextUtils.isEmpty(localItem.mFile)) {
            return -1;
        } else {

            if (localItem.mClass.length() > 10)
                localItem.mClass = localItem.mClass.substring(0, 10);

            ContentValues initialValues = new ContentValues();
            initialValues.put(DBAdapter.KEY_BOOK_NAME, localItem.mName);
            initialValues.put(DBAdapter.KEY_BOOK_PATH, localItem.mFile);
            initialValues.put(DBAdapter.KEY_BOOK_TYPE, localItem.mType);
            initialValues.put(DBAdapter.KEY_BOOK_COVER_PATH, localItem.mCoverPath);
            initialValues.put(DBAdapter.KEY_BOOK_COVER_USE_DEF, localItem.mIsUserDefCover);
            initialValues.put(DBAdapter.KEY_BOOK_CHARSET, localItem.mCharset);
            initialValues.put(DBAdapter.KEY_BOOK_PINYIN, localItem.getPinYin());
            initialValues.put(DBAdapter.KEY_BOOK_READ_POSITION, localItem.mReadPosition);
            initialValues.put(DBAdapter.KEY_BOOK_READ_PERCENT, localItem.mReadPercent);
            initialValues.put(DBAdapter.KEY_BOOK_READ_LAST_TIME, localItem.mReadTime);
            initialValues
                    .put(DBAdapter.KEY_BOOK_READ_TOTAL_TIME, localItem.mReadTotalTime);
            initialValues.put(DBAdapter.KEY_BOOK_READ_SUMMARY, localItem.mReadSumary);
            initialValues.put(DBAdapter.KEY_BOOK_READ_ZOOM, localItem.mReadZoom);
            initialValues.put(DBAdapter.KEY_BOOK_READ_OFFSET_X, localItem.mReadOffsetX);
            initialValues.put(DBAdapter.KEY_BOOK_READ_OFFSET_Y, localItem.mReadOffsetY);
            initialValues.put(DBAdapter.KEY_BOOK_AUTHOR, localItem.mAuthor);
            initialValues.put(DBAdapter.KEY_BOOK_ID, localItem.mBookID);
            initialValues.put(DBAdapter.KEY_BOOK_ISBN, localItem.mISBN);
            initialValues.put(DBAdapter.KEY_BOOK_PUBLISHER, localItem.mPublisher);
            initialValues.put(DBAdapter.KEY_BOOK_PUBLISH_Date, localItem.mDRMToken);

            initialValues.put(DBAdapter.KEY_BOOK_CLASS, localItem.mClass);
            initialValues.put(DBAdapter.KEY_BOOK_TAGS, localItem.mTags);

            initialValues.put(DBAdapter.KEY_BOOK_DOWN_STATUS, localItem.mDownStatus);
            initialValues.put(DBAdapter.KEY_BOOK_DOWN_TOTAL_SIZE, localItem.mDownTotalSize);
            initialValues.put(DBAdapter.KEY_BOOK_DOWN_URL, localItem.mDownUrl);

            initialValues.put(DBAdapter.KEY_BOOK_SHELF_CAN_DEL, localItem.mIsDeleteable);
            initialValues.put(DBAdapter.KEY_BOOK_SHELF_WEIGHT, localItem.mShelfOrderWeight);
            initialValues.put(DBAdapter.KEY_BOOK_SHELF_HIDE, localItem.mShelfHide);

            initialValues.put(DBAdapter.KEY_BOOK_NEW_CHAP_COUNT, localItem.mNewChapCount);
            initialValues.put(DBAdapter.KEY_BOOK_AUTO_ORDER, localItem.mAutoOrder);

            initialValues.put(DBAdapter.KEY_BOOK_STATUS, localItem.mBookOverStatus);

            initialValues.put(DBAdapter.KEY_BOOK_LANG, localItem.mBookLanguage);

            initialValues.put(DBAdapter.KEY_BOOK_ADD_TO_SHELF, 0);
            initialValues.put(DBAdapter.KEY_BOOK_ADD_TO_SHELF_TIME, System.currentTimeMillis());
            initialValues.put(DBAdapter.KEY_BOOK_UPDATE_TIME, 0L);

            initialValues.put(DBAdapter.KEY_EXT_TXT3, localItem.getPinYinALL());

            long l_id = mDB.insert(TABLENAME_BOOKLIST, null, initialValues);

            if (l_id != -1) {

                if (localItem.mResourceType == 1) {
                    insertMagazine(l_id, localItem.mResourceId, localItem.mResourceVersion, localItem.mResourceType, localItem.mResourceName);
                }

                // An existing folder takes the book at its first in-folder order minus one.
                // Otherwise a folder is created at top level in front of everything (first - 1)
                // and the book starts at in-folder order 1000000; the next book added to the same
                // folder then gets 999999.
                if (queryIfExisClassNameFolder(localItem.mClass)) {
                    int orderInfolder = queryFirstInFolderOrder(localItem.mClass);
                    insertShelfItem(l_id, type, -1, orderInfolder - 1, localItem.mClass);
                } else {
                    int firstOrder = queryFirstOrder();
                    insertShelfItemFolder(localItem.mClass, firstOrder - 1);
                    insertShelfItem(l_id, type, -1, 1000000, localItem.mClass);
                }
                logProfileSets();
            }

            return l_id;
        }
    }

    /**
     * 插入漫画表
     */
    public synchronized void insertMagazine(long l_bookid, int id, int version, int type, String name) {
        // The booklist id becomes book_list_id, the primary key, so a book that already has an
        // extension row is not given a second one; the -1 from insert is not checked.
        ContentValues initialValues = new ContentValues();
        initialValues.put(DBAdapter.KEY_BOOK_EXT_ITEM_ID, l_bookid);
        initialValues.put(DBAdapter.KEY_BOOK_EXT_ID, id);
        initialValues.put(DBAdapter.KEY_BOOK_EXT_TYPE, type);
        initialValues.put(DBAdapter.KEY_BOOK_EXT_VERSION, version);
        initialValues.put(DBAdapter.KEY_BOOK_EXT_NAME, name);
        mDB.insert(TABLENAME_BOOK_EXT, null, initialValues);
    }

    /**
     * Returns the book_ext columns for one booklist id as an open cursor.
     */
    public synchronized Cursor queryCatalogItemById(long id) {
        String[] columns = new String[] {
                KEY_BOOK_EXT_ITEM_ID, KEY_BOOK_EXT_ID, KEY_BOOK_EXT_TYPE,
                KEY_BOOK_EXT_VERSION, KEY_BOOK_EXT_NAME
        };
        return mDB.query(DBAdapter.TABLENAME_BOOK_EXT, columns, KEY_BOOK_EXT_ITEM_ID + "=" + id,
                null, null, null, null);
    }

    /**
     * Returns every book_ext row with this resource id as an open cursor.
     */
    public synchronized Cursor queryMagazineByMagazineId(int id) {
        return mDB.query(DBAdapter.TABLENAME_BOOK_EXT, null, KEY_BOOK_EXT_ID + "=" + id, null, null, null, null);
    }

    /**
     * 查询单个漫画的封面路径
     */
    public String queryBookCoverPathByResourceId(int id) {
        // The subquery finds the booklist id whose shelf row is linked to this resource; compared
        // with "=", SQLite uses its first row. Returns an empty string when no cover path is
        // found.
        String idString = "(select " + KEY_SHELF_ITEM_ID + " from " + TABLENAME_SHELFITEM + "," + TABLENAME_BOOK_EXT + " where " + KEY_BOOK_EXT_ID + "=" + id + " and " + KEY_BOOK_EXT_ITEM_ID
                + "=" + KEY_SHELF_ITEM_ID + ")";
        String sql = "select " + KEY_BOOK_COVER_PATH + " from " + TABLENAME_BOOKLIST + " where " + KEY_ID + "=" + idString;
        Cursor cursor = null;
        try {
            cursor = mDB.rawQuery(sql, null);
            if (cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndex(DBAdapter.KEY_BOOK_COVER_PATH));
            }
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(cursor);
        }
        return "";
    }

    public String queryBookCoverPathByName(String projectName) {
        // Returns the cover path of the first book with this exact name, or an empty string when
        // none is found.
        String sql = "select " + KEY_BOOK_COVER_PATH + " from " + TABLENAME_BOOKLIST + " where " + KEY_BOOK_NAME + "=?";
        Cursor cursor = null;
        try {
            cursor = mDB.rawQuery(sql, new String[] { String.valueOf(projectName) });
            if (cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndex(DBAdapter.KEY_BOOK_COVER_PATH));
            }
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(cursor);
        }
        return "";
    }

    /**
     * Only resource type 1 is handled. When the book already has an ext row its resource id, type
     * and name are updated and the row count returned; otherwise a row is inserted and -1
     * returned. Other types also return -1.
     */
    public synchronized int updateMagazineItem(BookItem item) {
        if (item.mResourceType == 1) {
            int re = -1;
            ContentValues values = new ContentValues();
            values.put(DBAdapter.KEY_BOOK_EXT_ID, item.mResourceId);
            values.put(DBAdapter.KEY_BOOK_EXT_TYPE, item.mResourceType);
            values.put(DBAdapter.KEY_BOOK_EXT_NAME, item.mResourceName);
            String query = "select " + KEY_BOOK_EXT_ID + " from " + TABLENAME_BOOK_EXT + " where " + KEY_BOOK_EXT_ITEM_ID + "=" + item.mID;
            Cursor c = null;
            try {
                c = mDB.rawQuery(query, null);
                if (c.moveToFirst()) {
                    re = mDB.update(TABLENAME_BOOK_EXT, values, KEY_BOOK_EXT_ITEM_ID + "=" + item.mID, null);
                } else {
                    insertMagazine(item.mID, item.mResourceId, item.mResourceVersion, item.mResourceType, item.mResourceName);
                }
            } catch (Exception e) {
                LOG.E("SQL", e.getMessage());
            } finally {
                Util.close(c);
            }
            return re;
        } else {
            return -1;
        }
    }

    /**
     * Overwrites every listed column of the row with this id from the BookItem. When setAutoOrder
     * is false the autoorder column keeps its stored value. Returns the row count, or -1 when the
     * update throws.
     */
    public synchronized int updateBook(BookItem book, boolean setAutoOrder) {
        ContentValues cv = new ContentValues();
        cv.put(DBAdapter.KEY_BOOK_NAME, book.mName);
        cv.put(DBAdapter.KEY_BOOK_PATH, book.mFile);
        cv.put(DBAdapter.KEY_BOOK_TYPE, book.mType);
        cv.put(DBAdapter.KEY_BOOK_COVER_PATH, book.mCoverPath);
        cv.put(DBAdapter.KEY_BOOK_COVER_USE_DEF, book.mIsUserDefCover);
        cv.put(DBAdapter.KEY_BOOK_CHARSET, book.mCharset);
        cv.put(DBAdapter.KEY_BOOK_PINYIN, book.getPinYin());
        cv.put(DBAdapter.KEY_BOOK_READ_POSITION, book.mReadPosition);
        cv.put(DBAdapter.KEY_BOOK_READ_PERCENT, book.mReadPercent);
        cv.put(DBAdapter.KEY_BOOK_READ_LAST_TIME, book.mReadTime);
        cv.put(DBAdapter.KEY_BOOK_READ_TOTAL_TIME, book.mReadTotalTime);
        cv.put(DBAdapter.KEY_BOOK_READ_SUMMARY, book.mReadSumary);
        cv.put(DBAdapter.KEY_BOOK_READ_ZOOM, book.mReadZoom);
        cv.put(DBAdapter.KEY_BOOK_READ_OFFSET_X, book.mReadOffsetX);
        cv.put(DBAdapter.KEY_BOOK_READ_OFFSET_Y, book.mReadOffsetY);
        cv.put(DBAdapter.KEY_BOOK_AUTHOR, book.mAuthor);
        cv.put(DBAdapter.KEY_BOOK_ID, book.mBookID);
        cv.put(DBAdapter.KEY_BOOK_ISBN, book.mISBN);
        cv.put(DBAdapter.KEY_BOOK_PUBLISHER, book.mPublisher);
        cv.put(DBAdapter.KEY_BOOK_PUBLISH_Date, book.mDRMToken);
        cv.put(DBAdapter.KEY_BOOK_CLASS, book.mClass);
        cv.put(DBAdapter.KEY_BOOK_TAGS, book.mTags);
        cv.put(DBAdapter.KEY_BOOK_DOWN_STATUS, book.mDownStatus);
        cv.put(DBAdapter.KEY_BOOK_DOWN_TOTAL_SIZE, book.mDownTotalSize);
        cv.put(DBAdapter.KEY_BOOK_DOWN_URL, book.mDownUrl);
        cv.put(DBAdapter.KEY_BOOK_SHELF_CAN_DEL, book.mIsDeleteable);
        cv.put(DBAdapter.KEY_BOOK_SHELF_WEIGHT, book.mShelfOrderWeight);
        cv.put(DBAdapter.KEY_BOOK_SHELF_HIDE, book.mShelfHide);
        cv.put(DBAdapter.KEY_BOOK_NEW_CHAP_COUNT, book.mNewChapCount);
        if (setAutoOrder) {
            cv.put(DBAdapter.KEY_BOOK_AUTO_ORDER, book.mAutoOrder);
        }
        cv.put(DBAdapter.KEY_BOOK_STATUS, book.mBookOverStatus);
        cv.put(DBAdapter.KEY_BOOK_LANG, book.mBookLanguage);

        cv.put(DBAdapter.KEY_BOOK_ADD_TO_SHELF, book.mAddToShelf);
        cv.put(DBAdapter.KEY_BOOK_ADD_TO_SHELF_TIME, book.mAddToShelfTime);

        cv.put(DBAdapter.KEY_EXT_INT3, book.mBookFromType);

        cv.put(DBAdapter.KEY_EXT_TXT3, book.getPinYinALL());
        int re = -1;
        try {
            re = mDB.update(TABLENAME_BOOKLIST, cv, KEY_ID + "=" + book.mID, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return re;
    }

    /**
     * Takes the first limit rows of shelfitem as SQLite returns them, with no ORDER BY, and keeps
     * those that join to both a booklist and a book_ext row, giving a server book id and resource
     * id per item.
     */
    public ArrayList<BookUpdateItem> queryMagazineUpdateBook(int limit) {
        ArrayList<BookUpdateItem> list = new ArrayList<>();
        String sql = "select b.bookid,c.resource_id from (select shelfItemId from " + TABLENAME_SHELFITEM + " limit " + limit + ") a," + TABLENAME_BOOKLIST + " b," + TABLENAME_BOOK_EXT
                + " c where a.shelfItemId=b.id and a.shelfItemId=c.book_list_id";
        Cursor c = null;
        try {
            c = mDB.rawQuery(sql, null);
            while (c.moveToNext()) {
                BookUpdateItem item = new BookUpdateItem();
                item.bookId = c.getInt(c.getColumnIndex(DBAdapter.KEY_BOOK_ID));
                item.putExtra("magicId", c.getInt(c.getColumnIndex(DBAdapter.KEY_BOOK_EXT_ID)));
                item.type = BookUpdateItem.ItemType.MAGIC;
                list.add(item);
            }
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(c);
        }
        return list;
    }

    /**
     * Returns the path of the book with this server bookid that has an ext row, or an empty
     * string.
     */
    public synchronized String queryMagazinePath(String bookId) {
        String sql = "select b.path from book_ext a, booklist b where a.book_list_id = b.id and b.bookid=?";
        Cursor cursor = null;
        try {
            cursor = mDB.rawQuery(sql, new String[] { String.valueOf(bookId) });
            if (cursor.moveToNext()) {
                return cursor.getString(cursor.getColumnIndex(DBAdapter.KEY_BOOK_PATH));
            }
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(cursor);
        }
        return "";
    }


    public synchronized BookItem queryBook(String filePath) {
        BookItem book = null;
        Cursor c = null;
        try {
            // Each queryBook variant first deletes booklist rows whose path is null, so reading a
            // book also removes such rows.
            getInstance().execSQL("delete from booklist where path is null");
            c = mDB.query(TABLENAME_BOOKLIST, null, KEY_BOOK_PATH + "=?", new String[] { filePath }, null, null, null);
            if (c.moveToFirst()) {
                book = new BookItem("");
                setBookItem(book, c);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return book;
    }

    /**
     * Looks up by the local id column and returns null when no row matches or the query throws.
     */
    @Nullable
    public synchronized BookItem queryBook(long id) {
        Cursor c = null;
        BookItem book = null;
        try {
            getInstance().execSQL("delete from booklist where path is null");
            c = mDB.query(TABLENAME_BOOKLIST, null, KEY_ID + "=" + id, null, null, null, null);
            if (c.moveToFirst()) {
                book = new BookItem("");
                setBookItem(book, c);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return book;
    }

    public synchronized BookItem queryBook(String filePath, String bookId) {
        Cursor c = null;
        BookItem book = null;
        try {
            getInstance().execSQL("delete from booklist where path is null");
            // Matches either the path or the server bookid; when several rows match, the first one
            // returned is used.
            c = mDB.query(TABLENAME_BOOKLIST, null, KEY_BOOK_PATH + "=? or " + KEY_BOOK_ID + "=?", new String[] { filePath, bookId }, null, null, null);
            if (c.moveToFirst()) {
                book = new BookItem("");
                setBookItem(book, c);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return book;
    }

    /**
     * Runs the lookup under this object's lock; the unsynchronized queryBookIDFast does the work.
     */
    public synchronized BookItem queryBookID(int id) {
        return queryBookIDFast(id);
    }

    /**
     * Looks up by the server bookid column, not the local id, after removing rows with a null
     * path; returns null when none matches.
     */
    public BookItem queryBookIDFast(int id) {
        Cursor cursor = null;
        BookItem book = null;
        try {
            getInstance().execSQL("delete from booklist where path is null");
            cursor = mDB.query(TABLENAME_BOOKLIST, null, KEY_BOOK_ID + "=" + id, null, null, null,
                    null);
            if (cursor.moveToFirst()) {
                book = new BookItem("");
                setBookItem(book, cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return book;
    }

    /**
     * Builds the query by appending the id to QUERY_BOOK_WITH_HOLDER and maps the first row with
     * creatHolder; returns null when nothing matches or the query fails.
     */
    public BookSettings queryBookWithHolder(long id){
        String sql = QUERY_BOOK_WITH_HOLDER + id;
        Cursor c = null;
        BookSettings book = null;
        try {
            c = execRawQuery(sql);
            if (c.moveToNext()) {
                book = creatHolder(c);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Util.close(c);
        }
        return book;
    }
    
    /**
     * True when some row has this server bookid; the null-path clean-up runs first, outside the
     * try.
     */
    public synchronized boolean queryBookIDIsExist(int id) {
        getInstance().execSQL("delete from booklist where path is null");
        Cursor cursor = null;
        try {
            cursor = mDB.query(TABLENAME_BOOKLIST, null, KEY_BOOK_ID + "=" + id, null, null, null,
                    null);
            if (cursor.moveToFirst()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    /**
     * Same check as queryBookIDIsExist without taking this object's lock.
     */
    public boolean queryBookIDIsExistQuickLy(int id) {
        getInstance().execSQL("delete from booklist where path is null");
        Cursor cursor = null;
        try {
            cursor = mDB.query(TABLENAME_BOOKLIST, null, KEY_BOOK_ID + "=" + id, null, null, null,
                    null);
            if (cursor.moveToFirst()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    /**
     * 查询所有书，默认按阅读时间降序
     */
    public synchronized Cursor queryAllBooks(
            String selection, String sortOrder, String[] selectionArgs) {
        // The id column is aliased to _id for cursor adapters; without a sortOrder, books come
        // back most recently read first.
        String[] columns = new String[] {
                DBAdapter.KEY_ID + " AS " + DBAdapter.KEY_ID_AS, DBAdapter.KEY_BOOK_NAME, DBAdapter.KEY_BOOK_ID,
                DBAdapter.KEY_BOOK_PATH, DBAdapter.KEY_BOOK_COVER_PATH, DBAdapter.KEY_BOOK_TYPE,
                DBAdapter.KEY_BOOK_COVER_USE_DEF, DBAdapter.KEY_BOOK_READ_POSITION,
                DBAdapter.KEY_BOOK_READ_PERCENT
        };
        if (sortOrder == null) {
            sortOrder = DBAdapter.KEY_BOOK_READ_LAST_TIME + " desc";
        }
        return mDB.query(TABLENAME_BOOKLIST, columns, selection, selectionArgs, null, null, sortOrder);
    }

    public synchronized Cursor queryAllBookWithoutCategory() {
        // These six values fill the six class placeholders of QUERY_ALL_BOOK_WITHOUT_CATEGORY.
        return mDB.rawQuery(QUERY_ALL_BOOK_WITHOUT_CATEGORY, new String[] {
                "全部图书", "书架", "全部分类", "", "-1", "0"
        });
    }

    /**
     * Finds the resource id of the given booklist row, then returns every booklist row that shares
     * that resource, mapped with setBookItem.
     */
    public synchronized ArrayList<BookItem> selectAllMagazineById(long bookid) {
        ArrayList<BookItem> list = new ArrayList<BookItem>();
        String id = "select " + KEY_BOOK_EXT_ID + " from " + TABLENAME_BOOK_EXT + " where " + KEY_BOOK_EXT_ITEM_ID + "=" + bookid;
        Cursor c = null;
        try {
            String query = "select b.* from " + TABLENAME_BOOK_EXT + " a," + TABLENAME_BOOKLIST + " b" + " where " + "a." + KEY_BOOK_EXT_ID + "=(" + id + ") " + "and a." + KEY_BOOK_EXT_ITEM_ID
                    + "=b." + KEY_ID;
            c = mDB.rawQuery(query, null);
            while (c.moveToNext()) {
                BookItem bookItem = new BookItem("");
                setBookItem(bookItem, c);
                list.add(bookItem);
            }
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(c);
        }
        return list;
    }

    /**
     * Reads one joined booklist and shelfitem row into BookSettings, refreshing the shared
     * INDEX_KEY_* cache from this cursor first. Exceptions are printed and the fields read so far
     * are kept. Afterwards a book with a server id gets its download state from initState, and any
     * other book gets an empty BookPosition.
     */
    public synchronized BookSettings creatHolder(Cursor cursor) {

        BookSettings book = null;
        try {
            book = new BookSettings();

            INDEX_KEY_ID_AS = cursor.getColumnIndex(DBAdapter.KEY_ID_AS);
            INDEX_KEY_BOOK_NAME = cursor.getColumnIndex(DBAdapter.KEY_BOOK_NAME);
            INDEX_KEY_BOOK_TYPE = cursor.getColumnIndex(DBAdapter.KEY_BOOK_TYPE);
            INDEX_KEY_BOOK_COVER_USE_DEF = cursor
                    .getColumnIndex(DBAdapter.KEY_BOOK_COVER_USE_DEF);
            INDEX_KEY_BOOK_COVER_PATH = cursor.getColumnIndex(DBAdapter.KEY_BOOK_COVER_PATH);
            INDEX_KEY_BOOK_PATH = cursor.getColumnIndex(DBAdapter.KEY_BOOK_PATH);
            INDEX_KEY_BOOK_ID = cursor.getColumnIndex(DBAdapter.KEY_BOOK_ID);
            INDEX_KEY_BOOK_NEW_CHAP_COUNT = cursor.getColumnIndex(DBAdapter.KEY_BOOK_NEW_CHAP_COUNT);
            INDEX_KEY_BOOK_AUTHOR = cursor.getColumnIndex(DBAdapter.KEY_BOOK_AUTHOR);
            INDEX_KEY_BOOK_READ_SUMMARY = cursor.getColumnIndex(DBAdapter.KEY_BOOK_READ_SUMMARY);
            INDEX_KEY_BOOK_READ_POSITION = cursor.getColumnIndex(DBAdapter.KEY_BOOK_READ_POSITION);
            INDEX_KEY_BOOK_READ_PERCENT = cursor.getColumnIndex(DBAdapter.KEY_BOOK_READ_PERCENT);
            INDEX_KEY_BOOK_CLASS = cursor.getColumnIndex(DBAdapter.KEY_BOOK_CLASS);
            INDEX_KEY_SHELF_ITEM_ORDER = cursor.getColumnIndex(DBAdapter.KEY_SHELF_ITEM_ORDER);
            INDEX_KEY_SHELF_ITEM_ORDER_IN_FOLDER = cursor.getColumnIndex(DBAdapter.KEY_SHELF_ITEM_ORDER_IN_FOLDER);
            INDEX_KEY_BOOK_DOWN_TOTAL_SIZE = cursor.getColumnIndex(DBAdapter.KEY_BOOK_DOWN_TOTAL_SIZE);
            INDEX_KEY_BOOK_COLOR = cursor.getColumnIndex(DBAdapter.KEY_EXT_INT1);
            INDEX_KEY_BOOK_READ_PROGRESS = cursor.getColumnIndex(DBAdapter.KEY_SHELF_ITEM_EXT2);
            INDEX_KEY_BOOK_LANG = cursor.getColumnIndex(DBAdapter.KEY_BOOK_LANG);
            INDEX_KEY_BOOK_ADD_TO_SHELF = cursor.getColumnIndex(DBAdapter.KEY_BOOK_ADD_TO_SHELF);
            INDEX_KEY_BOOK_ADD_TO_SHELF_TIME = cursor.getColumnIndex(DBAdapter.KEY_BOOK_ADD_TO_SHELF_TIME);
            INDEX_KEY_BOOK_UPDATE_TIME = cursor.getColumnIndex(DBAdapter.KEY_BOOK_UPDATE_TIME);

            book.id = cursor.getInt(INDEX_KEY_ID_AS);
            book.name = cursor.getString(INDEX_KEY_BOOK_NAME);
            book.type = cursor.getInt(INDEX_KEY_BOOK_TYPE);
            book.coverUserDef = cursor.getInt(INDEX_KEY_BOOK_COVER_USE_DEF) == 0;
            book.language = cursor.getString(INDEX_KEY_BOOK_LANG);
            book.coverPath = cursor.getString(INDEX_KEY_BOOK_COVER_PATH);
            book.path = cursor.getString(INDEX_KEY_BOOK_PATH);
            book.bookId = cursor.getInt(INDEX_KEY_BOOK_ID);
            book.color = cursor.getInt(INDEX_KEY_BOOK_COLOR);

            // This index is looked up directly instead of being cached like the others.
            book.bookFromType = cursor.getInt(cursor.getColumnIndex(DBAdapter.KEY_EXT_INT3));

            try {
                // Integer.parseInt throws on null or non-numeric text, so a missing or odd
                // progress value becomes 0.
                book.readProgress = Integer.parseInt(cursor.getString(INDEX_KEY_BOOK_READ_PROGRESS));
            } catch (Exception e) {
                book.readProgress = 0;
            }

            book.hasNewChapter = false;
            if (cursor.getInt(INDEX_KEY_BOOK_NEW_CHAP_COUNT) > 0) {
                book.hasNewChapter = true;
            }

            book.author = cursor.getString(INDEX_KEY_BOOK_AUTHOR);
            book.summary = cursor.getString(INDEX_KEY_BOOK_READ_SUMMARY);
            book.readPosition = cursor.getString(INDEX_KEY_BOOK_READ_POSITION);
            book.readPercent = cursor.getString(INDEX_KEY_BOOK_READ_PERCENT);
            book.bookClass = cursor.getString(INDEX_KEY_BOOK_CLASS);
            book.shelfOrder = cursor.getLong(INDEX_KEY_SHELF_ITEM_ORDER);
            book.subOrder = cursor.getLong(INDEX_KEY_SHELF_ITEM_ORDER_IN_FOLDER);
            book.downTotalSize = cursor.getLong(INDEX_KEY_BOOK_DOWN_TOTAL_SIZE);

            // When no cover path is stored and the file name without extension is not empty, the
            // cover is derived from the book path through PATH.getCoverImageByName.
            if (TextUtils.isEmpty(book.coverPath) && !TextUtils.isEmpty(FILE.getNameNoPostfix(book.path))) {
                book.coverPath = PATH.getCoverImageByName(book.path);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (book.bookId != 0) {
            book.position = initState(book.path);
        } else {
            book.position = new BookPosition();
        }
        return book;
    }

    // 根据下载任务计算书的下载进度
    public BookPosition initState(String path) {
        // With no download task the position is fresh, keyed by the path's hash code. Otherwise
        // progress is downloadedBytes / totalSize, so 2500 of 10000 bytes gives 0.25, and a zero
        // total gives 0 to avoid dividing by zero.
        BookPosition position = new BookPosition(path.hashCode());
        TaskInfo taskInfo = BookDownloadManager.getInstance().getTaskInfo(path);
        if (taskInfo == null) {
            return position;
        }
        long totalSize = taskInfo.totalSize;
        if (totalSize == 0L) {
            position.progress = 0.0F;
        } else {
            position.progress = (float) taskInfo.downloadedBytes / totalSize;
        }
        position.status = taskInfo.status;
        return position;
    }

    private void setBookItem(BookItem book, Cursor cursor) {
        // Copies every booklist column into the BookItem by name, so the cursor must include all
        // of them, as "select *" and query with null columns do.
        book.mID = cursor.getLong(cursor.getColumnIndex(KEY_ID));
        book.mName = cursor.getString(cursor.getColumnIndex(KEY_BOOK_NAME));
        book.mFile = cursor.getString(cursor.getColumnIndex(KEY_BOOK_PATH));
        book.mType = cursor.getInt(cursor.getColumnIndex(KEY_BOOK_TYPE));
        book.mCoverPath = cursor.getString(cursor.getColumnIndex(KEY_BOOK_COVER_PATH));
        book.mIsUserDefCover = cursor.getInt(cursor.getColumnIndex(KEY_BOOK_COVER_USE_DEF)) > 0;
        book.mCharset = cursor.getString(cursor.getColumnIndex(KEY_BOOK_CHARSET));
        book.mPinYin = cursor.getString(cursor.getColumnIndex(KEY_BOOK_PINYIN));
        book.mReadPosition = cursor.getString(cursor.getColumnIndex(KEY_BOOK_READ_POSITION));
        book.mReadPercent = cursor.getFloat(cursor.getColumnIndex(KEY_BOOK_READ_PERCENT));
        book.mReadSumary = cursor.getString(cursor.getColumnIndex(KEY_BOOK_READ_SUMMARY));
        book.mReadTime = cursor.getLong(cursor.getColumnIndex(KEY_BOOK_READ_LAST_TIME));
        book.mReadTotalTime = cursor.getInt(cursor.getColumnIndex(KEY_BOOK_READ_TOTAL_TIME));
        book.mReadZoom = cursor.getInt(cursor.getColumnIndex(KEY_BOOK_READ_ZOOM));
        book.mReadOffsetX = cursor.getFloat(cursor.getColumnIndex(KEY_BOOK_READ_OFFSET_X));
        book.mReadOffsetY = cursor.getFloat(cursor.getColumnIndex(KEY_BOOK_READ_OFFSET_Y));
        book.mAuthor = cursor.getString(cursor.getColumnIndex(KEY_BOOK_AUTHOR));
        book.mISBN = cursor.getString(cursor.getColumnIndex(KEY_BOOK_ISBN));
        book.mBookID = cursor.getInt(cursor.getColumnIndex(KEY_BOOK_ID));
        book.mPublisher = cursor.getString(cursor.getColumnIndex(KEY_BOOK_PUBLISHER));
        book.mDRMToken = cursor.getString(cursor.getColumnIndex(KEY_BOOK_PUBLISH_Date));
        book.mClass = cursor.getString(cursor.getColumnIndex(KEY_BOOK_CLASS));
        book.mTags = cursor.getString(cursor.getColumnIndex(KEY_BOOK_TAGS));
        book.mDownStatus = cursor.getInt(cursor.getColumnIndex(KEY_BOOK_DOWN_STATUS));
        book.mDownTotalSize = cursor.getLong(cursor.getColumnIndex(KEY_BOOK_DOWN_TOTAL_SIZE));
        book.mDownUrl = cursor.getString(cursor.getColumnIndex(KEY_BOOK_DOWN_URL));
        book.mIsDeleteable = cursor.getInt(cursor.getColumnIndex(KEY_BOOK_SHELF_CAN_DEL)) > 0;
        book.mShelfOrderWeight = cursor.getInt(cursor.getColumnIndex(KEY_BOOK_SHELF_WEIGHT));
        book.mShelfHide = cursor.getInt(cursor.getColumnIndex(KEY_BOOK_SHELF_HIDE)) > 0;
        book.mNewChapCount = cursor.getInt(cursor.getColumnIndex(KEY_BOOK_NEW_CHAP_COUNT));
        book.mAutoOrder = cursor.getInt(cursor.getColumnIndex(KEY_BOOK_AUTO_ORDER));
        book.mBookOverStatus = cursor.getInt(cursor.getColumnIndex(KEY_BOOK_STATUS));
        book.mBookLanguage = cursor.getString(cursor.getColumnIndex(KEY_BOOK_LANG));
        book.mAddToShelf = cursor.getInt(cursor.getColumnIndex(KEY_BOOK_ADD_TO_SHELF));
        book.mAddToShelfTime = cursor.getLong(cursor.getColumnIndex(KEY_BOOK_ADD_TO_SHELF_TIME));
        book.mBookUpdateTime = cursor.getLong(cursor.getColumnIndex(KEY_BOOK_UPDATE_TIME));

        book.mPinYinAll = cursor.getString(cursor.getColumnIndex(KEY_EXT_TXT3));
        book.mBookFromType = cursor.getInt(cursor.getColumnIndex(KEY_EXT_INT3));
    }

    /**
     * Static counterpart of setBookItem using the no-argument BookItem constructor; it also fills
     * the last upload and restore dates from ext_txt1 and ext_txt2, but not mPinYinAll or
     * mBookFromType.
     */
    public static BookItem cursor2BookItem(Cursor cursor) {
        BookItem book = new BookItem();
        book.mID = cursor.getLong(cursor.getColumnIndex(KEY_ID));
        book.mName = cursor.getString(cursor.getColumnIndex(KEY_BOOK_NAME));
        book.mFile = cursor.getString(cursor.getColumnIndex(KEY_BOOK_PATH));
        book.mType = cursor.getInt(cursor.getColumnIndex(KEY_BOOK_TYPE));
        book.mCoverPath = cursor.getString(cursor.getColumnIndex(KEY_BOOK_COVER_PATH));
        book.mIsUserDefCover = cursor.getInt(cursor.getColumnIndex(KEY_BOOK_COVER_USE_DEF)) > 0;
        book.mCharset = cursor.getString(cursor.getColumnIndex(KEY_BOOK_CHARSET));
        book.mPinYin = cursor.getString(cursor.getColumnIndex(KEY_BOOK_PINYIN));
        book.mReadPosition = cursor.getString(cursor.getColumnIndex(KEY_BOOK_READ_POSITION));
        book.mReadPercent = cursor.getFloat(cursor.getColumnIndex(KEY_BOOK_READ_PERCENT));
        book.mReadSumary = cursor.getString(cursor.getColumnIndex(KEY_BOOK_READ_SUMMARY));
        book.mReadTime = cursor.getLong(cursor.getColumnIndex(KEY_BOOK_READ_LAST_TIME));
        book.mReadTotalTime = cursor.getInt(cursor.getColumnIndex(KEY_BOOK_READ_TOTAL_TIME));
        book.mReadZoom = cursor.getInt(cursor.getColumnIndex(KEY_BOOK_READ_ZOOM));
        book.mReadOffsetX = cursor.getFloat(cursor.getColumnIndex(KEY_BOOK_READ_OFFSET_X));
        book.mReadOffsetY = cursor.getFloat(cursor.getColumnIndex(KEY_BOOK_READ_OFFSET_Y));
        book.mAuthor = cursor.getString(cursor.getColumnIndex(KEY_BOOK_AUTHOR));
        book.mISBN = cursor.getString(cursor.getColumnIndex(KEY_BOOK_ISBN));
        book.mBookID = cursor.getInt(cursor.getColumnIndex(KEY_BOOK_ID));
        book.mPublisher = cursor.getString(cursor.getColumnIndex(KEY_BOOK_PUBLISHER));
        book.mDRMToken = cursor.getString(cursor.getColumnIndex(KEY_BOOK_PUBLISH_Date));
        book.mClass = cursor.getString(cursor.getColumnIndex(KEY_BOOK_CLASS));
        book.mTags = cursor.getString(cursor.getColumnIndex(KEY_BOOK_TAGS));
        book.mDownStatus = cursor.getInt(cursor.getColumnIndex(KEY_BOOK_DOWN_STATUS));
        book.mDownTotalSize = cursor.getLong(cursor.getColumnIndex(KEY_BOOK_DOWN_TOTAL_SIZE));
        book.mDownUrl = cursor.getString(cursor.getColumnIndex(KEY_BOOK_DOWN_URL));
        book.mIsDeleteable = cursor.getInt(cursor.getColumnIndex(KEY_BOOK_SHELF_CAN_DEL)) > 0;
        book.mShelfOrderWeight = cursor.getInt(cursor.getColumnIndex(KEY_BOOK_SHELF_WEIGHT));
        book.mShelfHide = cursor.getInt(cursor.getColumnIndex(KEY_BOOK_SHELF_HIDE)) > 0;
        book.mNewChapCount = cursor.getInt(cursor.getColumnIndex(KEY_BOOK_NEW_CHAP_COUNT));
        book.mAutoOrder = cursor.getInt(cursor.getColumnIndex(KEY_BOOK_AUTO_ORDER));
        book.mBookOverStatus = cursor.getInt(cursor.getColumnIndex(KEY_BOOK_STATUS));
        book.mBookLanguage = cursor.getString(cursor.getColumnIndex(KEY_BOOK_LANG));
        book.mAddToShelf = cursor.getInt(cursor.getColumnIndex(KEY_BOOK_ADD_TO_SHELF));
        book.mAddToShelfTime = cursor.getLong(cursor.getColumnIndex(KEY_BOOK_ADD_TO_SHELF_TIME));
        book.mBookUpdateTime = cursor.getLong(cursor.getColumnIndex(KEY_BOOK_UPDATE_TIME));

        // archive
        book.mLastUploadDate = cursor.getString(cursor.getColumnIndex(KEY_EXT_TXT1));
        book.mLastRestoreDate = cursor.getString(cursor.getColumnIndex(KEY_EXT_TXT2));
        return book;
    }

    /**
     * A static synchronized method locks the DBAdapter class object, not the instance, so it does
     * not exclude the instance's synchronized methods. It returns every booklist row as a
     * BookItem, or an empty list.
     */
    public static synchronized ArrayList<BookItem> queryALLBook() {
        ArrayList<BookItem> books = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = getInstance().execRawQuery("select * from booklist");
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    books.add(cursor2BookItem(cursor));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return books;
    }

    /**
     * Counts books by loading every id into a cursor; returns 0 when the cursor is null or the
     * query throws.
     */
    public synchronized int querBookCount(){
        Cursor cursor = null;
        try {
            cursor = getInstance().execRawQuery("select "+KEY_ID +" from "+ TABLENAME_BOOKLIST);
            if (cursor == null) {
                return 0;
            }
            return cursor.getCount();
        }catch (Exception e){
            e.printStackTrace();
            return  0;
        }finally {

            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public synchronized Cursor queryBooks(String selection, String sortOrder, String[] selectionArgs) 
    {
        // Returns the listed booklist columns, with id aliased to _id, most recently read first by
        // default; returns null when the query throws.
        String[] columns = new String[] {
                DBAdapter.KEY_ID + " AS " + DBAdapter.KEY_ID_AS,
                DBAdapter.KEY_BOOK_NAME,
                DBAdapter.KEY_BOOK_PATH,
                DBAdapter.KEY_BOOK_COVER_PATH,
                DBAdapter.KEY_BOOK_ID,
                DBAdapter.KEY_BOOK_COVER_USE_DEF, DBAdapter.KEY_BOOK_TYPE,
                DBAdapter.KEY_BOOK_DOWN_STATUS, DBAdapter.KEY_BOOK_DOWN_URL,
                DBAdapter.KEY_BOOK_DOWN_TOTAL_SIZE,
                DBAdapter.KEY_BOOK_SHELF_WEIGHT,
                DBAdapter.KEY_BOOK_SHELF_CAN_DEL,
                DBAdapter.KEY_BOOK_SHELF_HIDE,
                DBAdapter.KEY_BOOK_NEW_CHAP_COUNT,
                DBAdapter.KEY_BOOK_AUTO_ORDER,
                DBAdapter.KEY_BOOK_READ_LAST_TIME,
                DBAdapter.KEY_BOOK_READ_PERCENT,
                DBAdapter.KEY_BOOK_CLASS,
                DBAdapter.KEY_BOOK_STATUS,
                DBAdapter.KEY_BOOK_LANG,
                DBAdapter.KEY_BOOK_ADD_TO_SHELF,
                DBAdapter.KEY_BOOK_ADD_TO_SHELF_TIME,
                DBAdapter.KEY_BOOK_UPDATE_TIME,
               
                DBAdapter.KEY_BOOK_AUTHOR,
                DBAdapter.KEY_BOOK_READ_SUMMARY,
                DBAdapter.KEY_BOOK_PINYIN,
                DBAdapter.KEY_BOOK_READ_POSITION,
                DBAdapter.KEY_EXT_TXT3,

                DBAdapter.KEY_EXT_INT2
        };

        if (sortOrder == null) {
            sortOrder = DBAdapter.KEY_BOOK_READ_LAST_TIME + " desc";
        }
        
        try {
            return mDB.query(TABLENAME_BOOKLIST, columns, selection, selectionArgs,
                    null, null, sortOrder);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public synchronized int updateBook(BookItem book) {
        // Updates every column, including autoorder.
        return updateBook(book, true);
    }

    /**
     * Stamps the add time, rewrites the row while keeping autoorder, then sets the shelf row to
     * type 1, which takes it out of type 4. update >= 0 also holds when no row matched, since only
     * an exception gives -1.
     */
    public synchronized int updateBookAddShelf(BookItem book) {
        book.mAddToShelfTime = System.currentTimeMillis();
        int update = updateBook(book, false);

        if (update >= 0){
            updateShelftype(book.mID, 1);
        }
        return update;
    }

    /**
     * Reads only the first row with this path: its id is removed from BookShelfManager and its
     * class kept for folder clean-up. After the booklist row is deleted, the shelf row and
     * book_ext row for that id go too. With no matching row, id stays -1.
     */
    public synchronized boolean deleteMagazineByFilePath(String path) {

        boolean re = false;
        Cursor cursor = mDB.query(TABLENAME_BOOKLIST, null, KEY_BOOK_PATH + " =?", new String[] { path }, null, null, null);
        long id = -1;
        LinkedList<String> lists = new LinkedList<>();
        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    id = cursor.getInt(cursor.getColumnIndex(KEY_ID));
                    BookShelfManager.getInstance().removeBook(id);
                    String clssString =  cursor.getString(cursor.getColumnIndex(KEY_BOOK_CLASS));
                    if(!TextUtils.isEmpty(clssString)){
                        lists.add(clssString);
                    }
                    break;
                }
            }

        } catch (Exception e) {
        } finally {
            Util.close(cursor);

        }
        // Every booklist row with this path is deleted; the return value reports whether any were.
        re = mDB.delete(TABLENAME_BOOKLIST, KEY_BOOK_PATH + " =?", new String[] { path }) > 0;

        if (re){
            deleteShelfItemBookById(id);
            deleteMagazineByLineId(id);
            clearInvalidClass(lists);
        }
        return re;
    }

    // 删除书，需要把相应的布局删除，一般布局为分组
    public synchronized boolean deleteBook(long id) {
        // The book is read before deletion so its file path and class are still known afterwards;
        // deletePdfBook runs before the row is removed.
        BookItem bi = queryBook(id);
        if(bi != null){
            deletePdfBook(bi.mFile);
        }
        LinkedList<String> lists = new LinkedList<>();
        boolean deleteSuccess = mDB.delete(TABLENAME_BOOKLIST, KEY_ID + "=" + id, null) > 0;
        if(deleteSuccess){
            deleteShelfItemBookById(id);
            deleteMagazineByLineId(id);
            if(!TextUtils.isEmpty(bi.mClass)){
                lists.add(bi.mClass);
                clearInvalidClass(lists);
            }
            logProfileSets();
        }
        return deleteSuccess;
    }

    /**
     * Same sequence as deleteMagazineByFilePath, and it also reports the shelf. deletePdfBook runs
     * whether or not any row was deleted.
     */
    public synchronized boolean deleteBook(String path) {
        boolean re = false;
        long id = -1;
        Cursor cursor = mDB.query(TABLENAME_BOOKLIST, null, KEY_BOOK_PATH + " =?", new String[] { path }, null, null, null);
        LinkedList<String> lists = new LinkedList<>();
        try {
            if (cursor != null){
                while (cursor.moveToNext()) {
                    id = cursor.getInt(cursor.getColumnIndex(KEY_ID));
                    BookShelfManager.getInstance().removeBook(id);
                    String clssString =  cursor.getString(cursor.getColumnIndex(KEY_BOOK_CLASS));
                    if(!TextUtils.isEmpty(clssString)){
                        lists.add(clssString);
                    }
                    break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Util.close(cursor);
        }
        re = mDB.delete(TABLENAME_BOOKLIST, KEY_BOOK_PATH + " =?", new String[] { path }) > 0;

        deletePdfBook(path);
        if (re){
            deleteShelfItemBookById(id);
            deleteMagazineByLineId(id);
            clearInvalidClass(lists);
            logProfileSets();
        } 
        return re;
    }

    /**
     * Deletes by server bookid. Only the first matching row's local id and class are used for
     * shelf, ext and folder clean-up.
     */
    public synchronized boolean deleteBookByBookId(int bookId) {
        Cursor cursor = mDB.query(TABLENAME_BOOKLIST, null, KEY_BOOK_ID + "=" + bookId, null, null, null, null);
        long id = -1;
        LinkedList<String> lists = new LinkedList<>();
        if (cursor != null && cursor.moveToNext()) {
            id = cursor.getInt(cursor.getColumnIndex(KEY_ID));
            String clssString = cursor.getString(cursor.getColumnIndex(KEY_BOOK_CLASS));
            if(!TextUtils.isEmpty(clssString)){
                lists.add(clssString);
            }
        }
        Util.close(cursor);

        boolean re = false;
        try {
         re = mDB.delete(TABLENAME_BOOKLIST, KEY_BOOK_ID + "=" + bookId,
                  null) > 0;   
        } catch (Exception e) {
            e.printStackTrace();
        }
   
        if (re){
            deleteShelfItemBookById(id);
            deleteMagazineByLineId(id);
            clearInvalidClass(lists);
            logProfileSets();
        }
        return re;
    }

    /**
     * Any Throwable is swallowed; returns true when an ext row was removed.
     */
    public synchronized boolean deleteMagazineByLineId(long id) {
        boolean re = false;
        try {
            re = mDB.delete(TABLENAME_BOOK_EXT, KEY_BOOK_EXT_ITEM_ID + "=" + id, null) > 0;
        } catch (Throwable e) {
        }
        return re;
    }

    /**
     * Deletes every shelf row with this shelfItemId; errors are logged and reported as false.
     */
    public synchronized boolean deleteShelfItemBookById(long id) {
        Cursor c = null;
        boolean result = false;
        try {
            result = (mDB.delete(TABLENAME_SHELFITEM, KEY_SHELF_ITEM_ID + "=" + id, null) > 0);
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(c);
        }
        return result;
    }

    /**
     * Only folder rows (type 2) with this name are removed; the books inside keep their own rows.
     */
    public synchronized boolean deleteShelfItemFolder(String className) {
        return mDB.delete(TABLENAME_SHELFITEM, KEY_SHELF_ITEM_CLASS + "=? and " + KEY_SHELF_ITEM_TYPE + " == 2", new String[] { className }) > 0;
    }

    /**
     * Without a sortOrder, rows come back by id ascending, that is, in insert order.
     */
    public synchronized Cursor queryDownload(String selection, String sortOrder) {
        String[] columns = new String[] {
                DBAdapter.KEY_DOWNLOAD_ID, DBAdapter.KEY_DOWNLOAD_TYPE,
                DBAdapter.KEY_DOWNLOAD_PATH_NAME, DBAdapter.KEY_DOWNLOAD_SHOW_NAME,
                DBAdapter.KEY_DOWNLOAD_URL, DBAdapter.KEY_DOWNLOAD_IMAGE_URL,
                DBAdapter.KEY_DOWNLOAD_FILE_SIZE, DBAdapter.KEY_DOWNLOAD_STATUS,
                DBAdapter.KEY_DOWNLOAD_SIZE_STR
        };
        if (sortOrder == null) {
            sortOrder = DBAdapter.KEY_DOWNLOAD_ID;
        }

        return mDB.query(TABLENAME_DOWNLOAD, columns, selection, null, null, null, sortOrder);
    }

    public synchronized boolean deleteDownload(String path) {
        return mDB.delete(TABLENAME_DOWNLOAD, KEY_DOWNLOAD_PATH_NAME + " =?", new String[] { path }) > 0;
    }

    /**
     * Two independent updates: progress text "0" on shelf rows, and read position and percent "0"
     * on books. A failure in one does not stop the other.
     */
    public synchronized void resetReadPercent() {
        ContentValues values = new ContentValues();
        values.put(DBAdapter.KEY_SHELF_ITEM_EXT2, "0");
        try {
            mDB.update(TABLENAME_SHELFITEM, values, "", null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ContentValues values2 = new ContentValues();
        values2.put(DBAdapter.KEY_BOOK_READ_POSITION, "0");
        values2.put(DBAdapter.KEY_BOOK_READ_PERCENT, "0");
        try {
            mDB.update(TABLENAME_BOOKLIST, values2, "", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the database and drops the shared instance; the next getInstance builds a new
     * adapter, which needs init or open before use.
     */
    public synchronized void close() {
        if (mDB != null) {
            mDB.close();
            mAdapter = null;
        }
    }

    /**
     * Gets the helper lazily, then the writable database. When storage is full, a toast is shown
     * and the current activity finished on the UI thread, and mDB stays null; other failures are
     * printed.
     */
    public void init() {
        if (mDBHelper == null){
            mDBHelper = ReaderDatabaseHelper.getInstance();
        }
            
        if (mDB == null) {
            try {
                mDB = mDBHelper.getWritableDatabase();
            } catch(SQLiteFullException e){
                APP.showToast(R.string.storage_not_min_freeSpcae);
                APP.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (APP.getCurrActivity() != null)
                            APP.getCurrActivity().finish();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reopens only when mDB is null or closed. init may already have set mDB; the second
     * getWritableDatabase call is then served from the helper's open database.
     */
    public synchronized void open() {
        if (!isOpen()) {
            init();
            try {
                mDB = mDBHelper.getWritableDatabase();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isOpen() {
        return mDB != null && mDB.isOpen();
    }

    public SQLiteDatabase getBookDB() {
        return mDB;
    }

    /**
     * Rewrites class, both orders and type on every shelf row with this id; when the new type is a
     * folder (2) the folder-name pinyin is refreshed as well.
     */
    public synchronized int updateShelfItemAll(long shelfItemId, String className,
            int orderInFolder, int orderInItem, int shelfItemType) {
        ContentValues values = new ContentValues();
        values.put(DBAdapter.KEY_SHELF_ITEM_CLASS, className);
        values.put(DBAdapter.KEY_SHELF_ITEM_ORDER_IN_FOLDER, orderInFolder);
        values.put(DBAdapter.KEY_SHELF_ITEM_ORDER, orderInItem);
        values.put(DBAdapter.KEY_SHELF_ITEM_TYPE, shelfItemType);
        if (shelfItemType == 2) {
            values.put(KEY_SHELF_ITEM_EXT1, SearchLocalBookUtil.getPinYin(className));
        }
        return mDB.update(TABLENAME_SHELFITEM, values, KEY_SHELF_ITEM_ID + "=" + shelfItemId, null);
    }

    /**
     * bookId is compared with shelfItemId, that is, the local booklist id.
     */
    public synchronized int updateShelftype(long bookId, int shelftype) {
        ContentValues values = new ContentValues();
        values.put(DBAdapter.KEY_SHELF_ITEM_TYPE, shelftype);
        return mDB.update(TABLENAME_SHELFITEM, values, DBAdapter.KEY_SHELF_ITEM_ID + " == " + bookId, null);
    }

    /**
     * 更新书架book order
     */
    public synchronized int updateShelfOrderInFolderById(
            long shelfItemId, int shelfItemOrder) {
        // Sets the in-folder order of every shelf row with this id; updateShelfOrderInFolder below
        // does exactly the same.
        ContentValues values = new ContentValues();
        values.put(DBAdapter.KEY_SHELF_ITEM_ORDER_IN_FOLDER, shelfItemOrder);
        return mDB.update(TABLENAME_SHELFITEM, values, DBAdapter.KEY_SHELF_ITEM_ID + "=" + shelfItemId, null);
    }

    public synchronized int updateShelfOrderInFolder(long shelfItemId, int shelfItemOrder) {
        ContentValues values = new ContentValues();
        values.put(DBAdapter.KEY_SHELF_ITEM_ORDER_IN_FOLDER, shelfItemOrder);
        return mDB.update(TABLENAME_SHELFITEM, values, DBAdapter.KEY_SHELF_ITEM_ID + "=" + shelfItemId, null);
    }

    /**
     * Sets the top-level order of rows with this id; folders, whose id is -1, are moved with
     * updateShelfOrderByClass instead.
     */
    public synchronized int updateShelfOrderById(long shelfItemId, int shelfItemOrder) {
        ContentValues values = new ContentValues();
        values.put(DBAdapter.KEY_SHELF_ITEM_ORDER, shelfItemOrder);
        return mDB.update(TABLENAME_SHELFITEM, values, DBAdapter.KEY_SHELF_ITEM_ID + "=" + shelfItemId, null);
    }

    /**
     * Renames a class on every shelf row that carries it, folder and members alike, and writes the
     * new name's pinyin into all of them.
     */
    public synchronized int updateShelfClassByClass(String oldClass, String className) {
        ContentValues values = new ContentValues();
        values.put(DBAdapter.KEY_SHELF_ITEM_CLASS, className);
        values.put(KEY_SHELF_ITEM_EXT1, SearchLocalBookUtil.getPinYin(className));
        return mDB.update(TABLENAME_SHELFITEM, values, DBAdapter.KEY_SHELF_ITEM_CLASS + "=?", new String[] { oldClass });
    }

    /**
     * Only the folder row of this class is moved; its members keep their in-folder orders.
     */
    public synchronized int updateShelfOrderByClass(
            String className, int shelfItemOrder) {
        ContentValues values = new ContentValues();
        values.put(DBAdapter.KEY_SHELF_ITEM_ORDER, shelfItemOrder);
        return mDB.update(TABLENAME_SHELFITEM, values, DBAdapter.KEY_SHELF_ITEM_TYPE + " == 2 and " + DBAdapter.KEY_SHELF_ITEM_CLASS + " == ?", new String[] { className });
    }

    /**
     * Shifts the half-open range [from, to) up by one to open a slot at from: with from 3 and to
     * 6, orders 3, 4, 5 become 4, 5, 6 and order 6 stays.
     */
    public synchronized void updateShelfOrderPlus1FromTo(int from, int to) {
        String sql = "update shelfitem set shelfItemOrder = shelfItemOrder + 1 where shelfItemOrder >= ? and shelfItemOrder < ? ";
        execSQL(sql, new Object[] { from, to });
    }

    public synchronized void updateShelfOrderPlusNFromTo(int from, int to, int n) {
        // n is concatenated into the SQL while the bounds are bound; with from 41, to 100000000
        // and n 2, order 41 becomes 43.
        String sql = "update shelfitem set shelfItemOrder = shelfItemOrder + " + n + " where shelfItemOrder >= ? and shelfItemOrder < ? ";
        execSQL(sql, new Object[] { from, to });
    }

    public synchronized void updateShelfOrderSubtract1FromTo(int from, int to) {
        // Shifts the range (from, to] down by one to close a gap: with from 3 and to 6, orders 4,
        // 5, 6 become 3, 4, 5 and order 3 stays.
        String sql = "update shelfitem set shelfItemOrder = shelfItemOrder - 1 where shelfItemOrder > ? and shelfItemOrder <= ? ";
        execSQL(sql, new Object[] { from, to });
    }

    public synchronized void updateShelfOrderByFolderPlus1FromTo(int from, int to) {
        // Like updateShelfOrderPlus1FromTo but includes to, shifting the closed range [from, to].
        String sql = "update shelfitem set shelfItemOrder = shelfItemOrder + 1 where shelfItemOrder >= ? and shelfItemOrder <= ? ";
        execSQL(sql, new Object[] { from, to });
    }

    public synchronized void updateShelfOrderInFolderPlus1FromTo(
            int from, int to, String classname) {
        // Folder version of the half-open +1 shift, applied only to rows of this class.
        String sql = "update shelfitem set shelfItemOrderInFolder = shelfItemOrderInFolder + 1 where shelfItemOrderInFolder >= ? and shelfItemOrderInFolder < ? " + " and shelfItemClass == ? ";
        execSQL(sql, new Object[] { from, to, classname });
    }

    public synchronized void updateShelfOrderInFolderPlusNFromTo(
            int from, int to, String classname, int n) {
        // Folder version of the +n shift over [from, to), limited to one class; addOtherMagazine
        // uses it to open n slots.
        String sql = "update shelfitem set shelfItemOrderInFolder = shelfItemOrderInFolder + " + n + " where shelfItemOrderInFolder >= ? and shelfItemOrderInFolder < ? " + " and shelfItemClass == ? ";
        execSQL(sql, new Object[] { from, to, classname });
    }

    public synchronized void updateShelfOrderInFolderSubtract1FromTo(
            int from, int to, String classname) {
        // Folder version of the -1 shift over (from, to], limited to one class.
        String sql = "update shelfitem set shelfItemOrderInFolder = shelfItemOrderInFolder - 1 where shelfItemOrderInFolder > ? and shelfItemOrderInFolder <= ? " + " and shelfItemClass == ? ";
        execSQL(sql, new Object[] { from, to, classname });
    }

    public synchronized void updateShelfOrderByBookId(int bookId, int shelfItemOrder) {
        // The subquery maps the server bookid to its local id through the shelf join; the new
        // order is concatenated into the SQL.
        String sql = "update shelfitem set shelfItemOrder = " + shelfItemOrder + " where shelfItemId =  ( select id from shelfitem,booklist where shelfItemId = id and bookid = ?)";
        execSQL(sql, new Object[] { bookId });
    }

    public synchronized void tryUpdateBookSortField() {
        // When the stored version string equals Device.VERSION_ID nothing is done. Otherwise every
        // book row is read and written back through updateBook, which recomputes the pinyin
        // columns. The stored version is not changed here.
        String currentVersion = SPHelper.getInstance().getString("iReader_version", "");
        if (currentVersion.equals(Device.VERSION_ID)) {
            return;
        } else {
            Cursor cursor = mDB.query(TABLENAME_BOOKLIST, null, null, null, null, null, null);
            while (cursor.moveToNext()) {
                BookItem bookItem = new BookItem("");
                setBookItem(bookItem, cursor);
                updateBook(bookItem);
            }
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Negative progress is ignored and reported as 0 rows; the value is stored as text in the
     * shelf row's item_ext_txt2.
     */
    public synchronized int updateShelfReadProgress(long bookId, int progress) {
        if (progress < 0){
            return 0;
        }
        ContentValues values = new ContentValues();
        values.put(DBAdapter.KEY_SHELF_ITEM_EXT2, String.valueOf(progress));
        int result = 0;
        try {
            result = mDB.update(TABLENAME_SHELFITEM, values, KEY_SHELF_ITEM_ID + " == " + bookId, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The update time is written on every call; a non-null tag is stored wrapped in commas, so
     * "fav" becomes ",fav,". queryShelfTags later splits on commas and drops the empty pieces.
     * Returns -1 for a null id.
     */
    public synchronized int updateShelfTag(String bookSid, String tag, Long time) {
        if (bookSid == null) {
            return -1;
        }
        ContentValues values = new ContentValues();
        values.put(DBAdapter.KEY_BOOK_UPDATE_TIME, time);
        if (tag != null) {
            values.put(DBAdapter.KEY_BOOK_TAGS, "," + tag + ",");
        }
        return mDB.update(TABLENAME_BOOKLIST, values, DBAdapter.KEY_BOOK_ID + " == ?", new String[] { bookSid });
    }

    /**
     * Sets the pinyin text of the folder row only, matched by class and type "2".
     */
    public synchronized int updateShelfItemFolderQuanPin(
            String className, String quanPinClass) {

        ContentValues cv = new ContentValues();
        cv.put(KEY_SHELF_ITEM_EXT1, quanPinClass);

        return mDB.update(TABLENAME_SHELFITEM, cv, KEY_SHELF_ITEM_CLASS + " = ? " + " and " + KEY_SHELF_ITEM_TYPE + " = ?", new String[] { className, "2" });

    }

    /**
     * Runs a statement with bound values; any exception is printed and swallowed, so callers
     * cannot tell a failure from success.
     */
    public synchronized void execSQL(String sql, Object[] values) {
        try {
            mDB.execSQL(sql, values);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same as the two-argument form without bound values; errors are swallowed.
     */
    public synchronized void execSQL(String sql) {
        try {
            mDB.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
    } 

    /**
     * Returns null when mDB is null, when the SQL fails StringUtils.isNotNullLiteral, or when the
     * query throws; callers must check for null.
     */
    public synchronized Cursor execRawQuery(String sql) {

        try {
            if (mDB != null && StringUtils.isNotNullLiteral(sql)) {
                return mDB.rawQuery(sql, null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Only paths ending in ".pdf", in any letter case, have their BookmarkDb entries and
     * directories removed; empty paths are ignored.
     */
    public static void deletePdfBook(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (path.toLowerCase().endsWith(".pdf")) {
            BookmarkDb.getInstance().deleteByFileIdentity(path);
            BookmarkDb.getInstance().deleteBookDirs(path);
        }
    }

    /**
     * True for a null or empty name or one of three fixed escaped names, one of which is the
     * default class for top-level books; addOtherMagazine treats these as top level and any other
     * name as a folder.
     */
    public static boolean isSystemClassName(String className) {
        return TextUtils.isEmpty(className) || "\u5168\u90e8\u5206\u7c7b".equals(className)
                || "\u5168\u90e8\u56fe\u4e66".equals(className) || "\u4e66\u67b6".equals(className);
    }

    private void logProfileSets() {
        // The report runs two seconds later on APP's scheduler and reads the whole book list at
        // that time, outside this call's lock.
        APP.postDelayed(2000L, () -> SensorDataReporter.INSTANCE.reportBookShelf(queryALLBook()));
    }

    /**
     * Adds up the rows changed for each bean, matched by server bookid. An exception stops the
     * remaining beans but keeps the count so far.
     */
    private synchronized int updateBookLanguagesInternal(List<BooksLanguageBean> languages) {
        int count = 0;
        if (languages != null) {
            try {
                if (languages.size() > 0) {
                    for (BooksLanguageBean bean : languages) {
                        ContentValues values = new ContentValues();
                        values.put(KEY_BOOK_LANG, bean.lang);
                        count += mDB.update(TABLENAME_BOOKLIST, values, KEY_BOOK_ID + "=?",
                                new String[] { String.valueOf(bean.book_id) });
                    }
                }
            } catch (Exception e) {
            }
        }
        return count;
    }

    /**
     * Joins the ids with commas and drops the final comma, so {1, 2, 3} is sent as "1,2,3". The
     * request runs asynchronously; a non-empty reply is written to the database on a background
     * thread, and failures are ignored. A null or empty set sends nothing.
     */
    public void updateBooksLanguageInfo(ArraySet<Integer> bookIds) {
        RechargeApiProvider apiProvider = new RechargeApiProvider();
        if (bookIds != null && bookIds.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (Integer bookId : bookIds) {
                builder.append(bookId);
                builder.append(",");
            }
            String ids = builder.toString();
            apiProvider.requestBooksLanguage(ids.substring(0, ids.length() - 1)).enqueue(new Callback<Result<List<BooksLanguageBean>>>() {
                @Override
                public void onResponse(Call<Result<List<BooksLanguageBean>>> call,
                        Response<Result<List<BooksLanguageBean>>> response) {
                    Result result = response.body();
                    if (result != null && result.body != null) {
                        APP.runInBackground(() -> LOG.I("updateBooksLanguages num: ",
                                "" + updateBookLanguagesInternal((List<BooksLanguageBean>) result.body)));
                    }
                }

                @Override
                public void onFailure(Call<Result<List<BooksLanguageBean>>> call, Throwable e) {
                }
            });
        }
    }

    // 为书架中缺少条目的漫画补全书架项，放在同一资源的已有条目之后
    public void addOtherMagazine() {
        // Shelf items are added for book_ext rows whose book has no shelf row, placed right after
        // an existing shelf row of the same resource. The first query only checks that such
        // orphans exist; the return inside the try still closes the cursor.
        Cursor orphanCursor = null;
        try {
            orphanCursor = mDB.rawQuery("select book_list_id from book_ext b left join shelfitem a on a.shelfItemId=b.book_list_id where a.shelfItemId is null",
                    null);
            if (orphanCursor.getCount() == 0) {
                return;
            }
        } catch (Throwable e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(orphanCursor);
        }

        Cursor cursor = null;
        try {
            // Linked shelf rows are visited from the highest top-level order down, so gaps opened
            // for one resource do not shift rows still to be visited.
            cursor = mDB.rawQuery("select * from shelfitem,book_ext where shelfItemId=book_list_id order by shelfItemOrder desc",
                    null);
            while (cursor.moveToNext()) {
                Cursor sameResourceCursor = null;
                try {
                    // Orphans of the same resource; once they have been given shelf rows, later
                    // visits to that resource find none.
                    String sql = "select book_list_id from book_ext b left join shelfitem a on a.shelfItemId=b.book_list_id where a.shelfItemId is null and b.resource_id="
                            + cursor.getInt(cursor.getColumnIndex(KEY_BOOK_EXT_ID));
                    sameResourceCursor = mDB.rawQuery(sql, null);
                    if (sameResourceCursor.getCount() > 0) {
                        String className = cursor.getString(cursor.getColumnIndex(KEY_SHELF_ITEM_CLASS));
                        int order;
                        // The anchor's class decides the level: for a system class the top-level
                        // orders after the anchor are raised by the orphan count, otherwise the
                        // in-folder orders of that folder are. Example: anchor at 40 with 2
                        // orphans; orders from 41 move up by 2 and the orphans take 41 and 42.
                        if (isSystemClassName(className)) {
                            updateShelfOrderPlusNFromTo(cursor.getInt(cursor.getColumnIndex(KEY_SHELF_ITEM_ORDER))
                                    + 1, 100000000, sameResourceCursor.getCount());
                            order = cursor.getInt(cursor.getColumnIndex(KEY_SHELF_ITEM_ORDER));
                        } else {
                            updateShelfOrderInFolderPlusNFromTo(cursor.getInt(cursor.getColumnIndex(KEY_SHELF_ITEM_ORDER_IN_FOLDER))
                                    + 1, 100000000, className, sameResourceCursor.getCount());
                            order = cursor.getInt(cursor.getColumnIndex(KEY_SHELF_ITEM_ORDER_IN_FOLDER));
                        }
                        // offset counts from 1, so the orphans fill anchor + 1 to anchor + N in
                        // cursor order, and each one also takes the anchor's class.
                        int offset = 1;
                        while (sameResourceCursor.moveToNext()) {
                            long bookListId = sameResourceCursor.getLong(sameResourceCursor.getColumnIndex(KEY_BOOK_EXT_ITEM_ID));
                            if (isSystemClassName(className)) {
                                insertShelfItem(bookListId, 1, order + offset, -1, className);
                            } else {
                                insertShelfItem(bookListId, 3, -1, order + offset, className);
                            }
                            updateBookClass(bookListId, className);
                            offset++;
                        }
                    }
                } catch (Throwable e) {
                    LOG.E("SQL", e.getMessage());
                } finally {
                    Util.close(sameResourceCursor);
                }
            }
        } catch (Throwable e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(cursor);
        }
    }

    // 清理已删除书籍的书架项并修正书架排序
    public boolean checkBookShelfTable() {
        // Rebuilds a consistent shelf: it removes shelf rows whose book is gone, makes top-level
        // orders strictly increasing, repairs each folder and pins the type-13 book last. Returns
        // false when either table is empty, when the type-13 book is not found exactly once, or on
        // any exception.
        Cursor cursor = null;
        try {
            // The rows are copied into arrays and the cursor closed, because the updates below
            // would change the rows it reads.
            cursor = mDB.rawQuery("select * from shelfitem order by shelfItemOrder", null);
            if (cursor == null || cursor.getCount() <= 0) {
                return false;
            }
            int count = cursor.getCount();
            long[] shelfItemIds = new long[count];
            int[] shelfOrders = new int[count];
            int[] folderOrders = new int[count];
            String[] classNames = new String[count];
            int[] shelfTypes = new int[count];
            int index = 0;
            while (cursor.moveToNext()) {
                shelfItemIds[index] = cursor.getLong(cursor.getColumnIndex(KEY_SHELF_ITEM_ID));
                shelfOrders[index] = cursor.getInt(cursor.getColumnIndex(KEY_SHELF_ITEM_ORDER));
                folderOrders[index] = cursor.getInt(cursor.getColumnIndex(KEY_SHELF_ITEM_ORDER_IN_FOLDER));
                classNames[index] = cursor.getString(cursor.getColumnIndex(KEY_SHELF_ITEM_CLASS));
                shelfTypes[index] = cursor.getInt(cursor.getColumnIndex(KEY_SHELF_ITEM_TYPE));
                index++;
            }
            Util.close(cursor);
            cursor = null;

            LinkedList<Long> bookIds = new LinkedList<>();
            cursor = mDB.rawQuery("select id from booklist", null);
            if (cursor == null || cursor.getCount() <= 0) {
                return false;
            }
            while (cursor.moveToNext()) {
                bookIds.add((long) cursor.getInt(0));
            }
            Util.close(cursor);
            cursor = null;

            // Baseline one below the current minimum. At 10000 or less, orders are renumbered from
            // 1000000 one by one; otherwise only out-of-sequence rows are raised.
            int order = queryFirstOrder() - 1;
            boolean reset;
            if (order <= 10000) {
                order = 1000000;
                reset = true;
            } else {
                reset = false;
            }
            String invalidIds = "";
            int last = count - 1;
            // The last row by order is left out here and checked separately below for the pinned
            // type-5 entry.
            for (int i = 0; i < last; i++) {
                // Folder rows carry id -1 and are never taken as missing books; rows with order -1
                // are books inside folders and are not reordered at top level.
                if (shelfItemIds[i] != -1L && !bookIds.contains(shelfItemIds[i])) {
                    invalidIds = invalidIds + shelfItemIds[i] + ",";
                } else if (shelfOrders[i] != -1) {
                    if (reset) {
                        if (shelfOrders[i] != order) {
                            changeItemOrder(shelfTypes[i], shelfItemIds[i], classNames[i], order);
                        }
                        order++;
                    } else if (shelfOrders[i] <= order) {
                        order++;
                        changeItemOrder(shelfTypes[i], shelfItemIds[i], classNames[i], order);
                    } else {
                        order = shelfOrders[i];
                    }
                }
            }
            // Deleted in one statement, after the trailing comma is removed from the collected id
            // list.
            if (invalidIds.length() > 0) {
                String sql = "delete from shelfitem where shelfItemId in ("
                        + invalidIds.substring(0, invalidIds.length() - 1) + ")";
                getInstance().execSQL(sql);
            }
            checkOrderInFolder();
            // When the last row is not type 5 at order 100000000 with the default class, the
            // single type-13 book is given exactly that; with zero or several such books the
            // method returns false.
            if (shelfTypes[last] != 5 || shelfOrders[last] != 100000000 || !"\u4e66\u67b6".equals(classNames[last])) {
                cursor = mDB.rawQuery("select id from booklist where type == 13", null);
                if (cursor == null || cursor.getCount() != 1) {
                    return false;
                }
                long shelfBookId = -1L;
                while (cursor.moveToNext()) {
                    shelfBookId = cursor.getInt(0);
                }
                Util.close(cursor);
                cursor = null;
                if (shelfBookId > 0L) {
                    updateShelfItemAll(shelfBookId, "\u4e66\u67b6", -1, 100000000, 5);
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            Util.close(cursor);
        }
    }

    /**
     * Folder rows all share id -1, so they are found by class name; every other row is found by
     * its own id.
     */
    private void changeItemOrder(int shelfItemType, long shelfItemId, String className, int order) {
        if (shelfItemType == 2) {
            updateShelfOrderByClass(className, order);
        } else {
            updateShelfOrderById(shelfItemId, order);
        }
    }

    // 修正分组内的排序，序号过小时从1000000重新编号
    private void checkFolder(Cursor cursor) {
        // The cursor must be non-empty and ordered by in-folder position, because folderOrders[0]
        // sets the baseline. Example: orders 20000, 20000 and 30000 give a baseline of 19999, and
        // the second 20000 is raised to 20001; a first order of 5000 instead renumbers the folder
        // from 1000000.
        int count = cursor.getCount();
        long[] shelfItemIds = new long[count];
        int[] folderOrders = new int[count];
        int index = 0;
        while (cursor.moveToNext()) {
            shelfItemIds[index] = cursor.getLong(cursor.getColumnIndex(KEY_SHELF_ITEM_ID));
            folderOrders[index] = cursor.getInt(cursor.getColumnIndex(KEY_SHELF_ITEM_ORDER_IN_FOLDER));
            index++;
        }
        int order = folderOrders[0] - 1;
        boolean reset;
        if (order <= 10000) {
            order = 1000000;
            reset = true;
        } else {
            reset = false;
        }
        for (int i = 0; i < count; i++) {
            if (folderOrders[i] != -1) {
                if (reset) {
                    if (folderOrders[i] != order) {
                        updateShelfOrderInFolderById(shelfItemIds[i], order);
                    }
                    order++;
                } else if (folderOrders[i] <= order) {
                    order++;
                    updateShelfOrderInFolderById(shelfItemIds[i], order);
                } else {
                    order = folderOrders[i];
                }
            }
        }
    }

    /**
     * Every folder is checked: folders with members are renumbered by checkFolder, and folders
     * without type-3 rows are collected and deleted in one statement.
     */
    private void checkOrderInFolder() {
        LinkedList<String> classNames = queryAllClassfy();
        if (classNames != null && !classNames.isEmpty()) {
            String emptyClasses = "";
            for (String className : classNames) {
                Cursor cursor = queryItemsByClassOrderByInFolderOrder(className);
                if (cursor != null && cursor.getCount() != 0) {
                    checkFolder(cursor);
                } else {
                    // Names are quoted in single quotes with inner quotes doubled, so O'Neil
                    // becomes 'O''Neil' in the IN list.
                    emptyClasses = emptyClasses + "'" + String.valueOf(className).replace("'", "''") + "',";
                }
                Util.close(cursor);
            }
            if (emptyClasses.length() > 0) {
                String sql = "delete from shelfitem where shelfItemType == 2 and shelfItemClass in ("
                        + emptyClasses.substring(0, emptyClasses.length() - 1) + ")";
                getInstance().execSQL(sql);
            }
        }
    }

    /**
     * Of two book paths, returns the one whose shelf row has the larger shelfItemOrder, or null
     * when neither is found; null arguments are bound as the text "null".
     */
    public String compareOrderByBookId(String path, String otherPath) {
        String sql = "select path from booklist,shelfitem where id=shelfItemId and path in (?,?) order by shelfItemOrder desc limit 1";
        Cursor cursor = null;
        try {
            cursor = mDB.rawQuery(sql, new String[] { String.valueOf(path), String.valueOf(otherPath) });
            if (cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndex(KEY_BOOK_PATH));
            }
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(cursor);
        }
        return null;
    }

    /**
     * Finds the resource of the given booklist row, deletes every booklist row of that resource
     * and removes each one's download task by path, then deletes the resource's book_ext rows.
     * Returns false when the book has no ext row or a statement throws.
     */
    public synchronized boolean deleteAllMagazineById(long bookListId) {
        String sql = "select resource_id from book_ext where book_list_id=" + bookListId;
        Cursor cursor = null;
        Cursor pathCursor = null;
        try {
            cursor = mDB.rawQuery(sql, null);
            if (!cursor.moveToNext()) {
                return false;
            }
            int resourceId = cursor.getInt(0);
            String pathSql = "select path,book_list_id from book_ext,booklist where resource_id=" + resourceId
                    + " and id=book_list_id";
            pathCursor = mDB.rawQuery(pathSql, null);
            StringBuffer deleteSql = new StringBuffer();
            deleteSql.append("delete from booklist where id in (");
            boolean found = false;
            while (pathCursor.moveToNext()) {
                deleteSql.append(pathCursor.getInt(pathCursor.getColumnIndex(KEY_BOOK_EXT_ITEM_ID)) + ",");
                BookDownloadManager.getInstance().removeTask(pathCursor.getString(pathCursor.getColumnIndex(KEY_BOOK_PATH)));
                found = true;
            }
            if (found) {
                deleteSql.deleteCharAt(deleteSql.length() - 1);
                deleteSql.append(")");
            }
            mDB.execSQL(deleteSql.toString());
            mDB.execSQL("delete from book_ext where resource_id=" + resourceId);
            return true;
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
            return false;
        } finally {
            Util.close(cursor);
            Util.close(pathCursor);
        }
    }

    // 同一漫画资源有多个书架项时，只保留指定的一项
    public synchronized boolean deleteInvalidMagazine(int resourceId, long keepShelfItemId) {
        // Does nothing and returns false unless the resource has more than one shelf row.
        // Otherwise it deletes all of the resource's shelf rows except keepShelfItemId.
        String sql = "select shelfItemId from shelfitem,book_ext where resource_id=" + resourceId
                + " and shelfItemId=book_list_id";
        Cursor cursor = null;
        try {
            cursor = mDB.rawQuery(sql, null);
            if (cursor.getCount() <= 1) {
                return false;
            }
            Util.close(cursor);
            cursor = mDB.rawQuery("select book_list_id from book_ext where resource_id=" + resourceId, null);
            StringBuffer deleteSql = new StringBuffer();
            deleteSql.append("delete from shelfitem where shelfItemId<>" + keepShelfItemId
                    + " and shelfItemId in (");
            boolean found = false;
            while (cursor.moveToNext()) {
                deleteSql.append(cursor.getInt(0) + ",");
                found = true;
            }
            if (found) {
                deleteSql.deleteCharAt(deleteSql.length() - 1);
                deleteSql.append(")");
                mDB.execSQL(deleteSql.toString());
            }
            return true;
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
            return false;
        } finally {
            Util.close(cursor);
        }
    }

    /**
     * The int widens to the queryBook(long) overload, so this looks up the local id column; true
     * when the row exists and its addtoshelf value is not 1.
     */
    public synchronized boolean isBookOnShelf(int bookId) {
        BookItem book = queryBook(bookId);
        return book != null && book.mAddToShelf != 1;
    }

    /**
     * Checks sqlite_master for a table named shelfitem; true when the count is above zero.
     */
    public boolean queryShelfItemTableExist() {
        Cursor cursor = null;
        int count = -1;
        try {
            cursor = mDB.rawQuery("select count(*) from sqlite_master where type == ? and name == ?",
                    new String[] { "table", "shelfitem" });
            if (cursor.moveToNext()) {
                count = cursor.getInt(0);
            }
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(cursor);
        }
        return count > 0;
    }

    /**
     * Collects distinct trimmed tags, in first-seen order, from books with addtoshelf 0 and a
     * positive id; ",a, b,,a," gives a and b. Errors are swallowed and the tags collected so far
     * returned.
     */
    public synchronized List<String> queryShelfTags() {
        Cursor cursor = mDB.query(TABLENAME_BOOKLIST, new String[] { KEY_BOOK_TAGS }, "addtoshelf==0 and id>0 ", null, null, null, null);
        ArrayList<String> tags = new ArrayList<>();
        try {
            Set<String> seen = new HashSet<>();
            while (cursor.moveToNext()) {
                String tagString = cursor.getString(cursor.getColumnIndex(KEY_BOOK_TAGS));
                if (!TextUtils.isEmpty(tagString)) {
                    for (String tag : tagString.split(",")) {
                        String trimmed = tag.trim();
                        if (!trimmed.isEmpty() && seen.add(trimmed)) {
                            tags.add(trimmed);
                        }
                    }
                }
            }
            cursor.close();
        } catch (Exception e) {
        }
        return tags;
    }

    public synchronized int updateBookClassMagazine(int resourceId, String className) {
        // Sets the class on every booklist row of the resource, using an id list built as "(4,9)"
        // from ids 4 and 9; returns the row count, or -1 on an exception.
        String sql = "select id from booklist a,book_ext b where id=book_list_id and resource_id=" + resourceId;
        Cursor cursor = null;
        try {
            cursor = mDB.rawQuery(sql, null);
            StringBuffer ids = new StringBuffer();
            ids.append("(");
            boolean found = false;
            while (cursor.moveToNext()) {
                ids.append(cursor.getLong(0) + ",");
                found = true;
            }
            if (found) {
                ids.deleteCharAt(ids.length() - 1);
                ids.append(")");
            }
            ContentValues values = new ContentValues();
            values.put(KEY_BOOK_CLASS, className);
            return mDB.update(TABLENAME_BOOKLIST, values, "id in " + ids.toString(), null);
        } catch (Exception e) {
            return -1;
        } finally {
            Util.close(cursor);
        }
    }

    // 把漫画资源原有的书架项转给新的书
    public synchronized boolean updateBookShelfItem(int resourceId, long shelfItemId, String className) {
        // Moves the resource's first existing shelf row over to shelfItemId, so the new book keeps
        // the old row's place and class. Returns false when the resource has no shelf row, when it
        // already uses that id, or on error.
        String sql = "select a.shelfItemId from shelfitem a,book_ext b where b.resource_id=" + resourceId
                + " and a.shelfItemId=b.book_list_id";
        Cursor cursor = null;
        try {
            cursor = mDB.rawQuery(sql, null);
            if (!cursor.moveToFirst()) {
                return false;
            }
            long oldShelfItemId = cursor.getLong(cursor.getColumnIndex(KEY_SHELF_ITEM_ID));
            if (oldShelfItemId == shelfItemId) {
                return false;
            }
            int count = -1;
            try {
                ContentValues values = new ContentValues();
                values.put(KEY_SHELF_ITEM_ID, shelfItemId);
                count = mDB.update(TABLENAME_SHELFITEM, values, KEY_SHELF_ITEM_ID + "=" + oldShelfItemId, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return count > 0;
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
            return false;
        } finally {
            Util.close(cursor);
        }
    }

}
