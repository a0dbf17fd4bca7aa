/*
 * Persists download tasks in an SQLite table keyed by a unique file path, and rebuilds them from
 * it. DownloadStore wraps a DownloadDbAccess, which creates its open helper and a writable
 * database when open() is called. save and updateStatus write through upsert, loadAll reads every
 * row through readTask into a caller's map, and removeByPath deletes one row. upsert, delete and
 * the queries do nothing while the database is closed, so writes only reach disk after something
 * opens it, as loadAll does.
 */
package download;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteOpenHelper;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;

import app.download3.TaskInfo;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

public class DownloadStore {

    /**
     * Version given to the open helper; onUpgrade and onDowngrade are empty, so changing it runs
     * no schema change.
     */
    public static final int DB_VERSION = 1;
    public static final String TABLE_NAME = "TBFileDownload";
    public static final String ROW_ID_COLUMN = "_id";
    public static final String ID_COLUMN = "id";
    public static final String FILE_PATH_COLUMN = "FilePath";
    public static final String URL_COLUMN = "DownloadURL";
    public static final String FILE_NAME_COLUMN = "DownloadFileName";
    public static final String FILE_SIZE_COLUMN = "DownloadFileSize";
    public static final String BASE_COLUMN = "Base";
    public static final String STATUS_COLUMN = "DownloadStatus";
    public static final String AUTO_STATUS_COLUMN = "AutoStatus";
    public static final String EXT_COLUMN = "Ext";
    public static final String EXT2_COLUMN = "Ext2";
    public static final String EXT3_COLUMN = "Ext3";
    public static final String EXT4_COLUMN = "Ext4";
    public static final String EXT5_COLUMN = "Ext5";
    public static final String EXT6_COLUMN = "Ext6";

    /**
     * Last status written per file path, read only by updateStatus. It starts empty, so the first
     * update for each path is written; save neither reads nor fills it.
     */
    public LinkedHashMap<String, Integer> statuses = new LinkedHashMap<>();
    public DownloadDbAccess store;

    public DownloadStore() {
        store = new DownloadDbAccess();
    }

    /**
     * Static bridge that lets the inner access class reuse readTask; it yields null for a row that
     * fails to parse.
     */
    public static DownloadTask fromCursor(DownloadStore store, Cursor cursor) {
        return store.readTask(cursor);
    }

    /**
     * 保存任务到数据库
     */
    public synchronized void save(DownloadTask task) {

        if (task == null || store == null) {
            return;
        }

        DownloadDbAccess.saveTask(store, task);
    }

    // 只有状态变化的时候才会保存信息
    public synchronized void updateStatus(DownloadTask task) {

        if (task == null) {
            return;
        }

        TaskInfo info = task.info2.task;

        final String key = info.filePath;
        // The cached Integer is unboxed for the comparison. For example, a path cached at 2 that
        // reports 2 again is skipped, while reporting 4 writes the row and caches 4.
        if (statuses.containsKey(key) && statuses.get(key) == info.status) {
            return;
        }

        statuses.put(key, info.status);
        DownloadDbAccess.saveTask(store, task);
    }

    public static final class ColumnDef {
        public String name;
        public String type;

        public ColumnDef(String name, String type) {
            this.name = name;
            this.type = type;
        }
    }

    /**
     * Joins the ordered column list with commas and none after the last. With only the first two
     * columns it would give "create table if not exists TBFileDownload (id integer primary key
     * autoincrement,FilePath text UNIQUE);". The unique FilePath is the key that upsert,
     * findByPath and delete use.
     */
    public static String createTableSql() {
        List<ColumnDef> cols = new ArrayList<>();
        cols.add(new ColumnDef(ID_COLUMN, "integer primary key autoincrement"));
        cols.add(new ColumnDef(FILE_PATH_COLUMN, "text UNIQUE"));
        cols.add(new ColumnDef(BASE_COLUMN, "text"));
        cols.add(new ColumnDef(EXT_COLUMN, "text"));
        cols.add(new ColumnDef(STATUS_COLUMN, "integer"));
        cols.add(new ColumnDef(FILE_NAME_COLUMN, "text"));
        cols.add(new ColumnDef(FILE_SIZE_COLUMN, "integer"));
        cols.add(new ColumnDef(URL_COLUMN, "text"));
        cols.add(new ColumnDef(AUTO_STATUS_COLUMN, "integer"));
        cols.add(new ColumnDef(EXT2_COLUMN, "text"));
        cols.add(new ColumnDef(EXT3_COLUMN, "text"));
        cols.add(new ColumnDef(EXT4_COLUMN, "text"));
        cols.add(new ColumnDef(EXT5_COLUMN, "text"));
        cols.add(new ColumnDef(EXT6_COLUMN, "text"));

        int n = cols.size();
        StringBuilder sql = new StringBuilder();
        sql.append("create table if not exists ").append(TABLE_NAME).append(" (");
        for (int i = 0; i < n; i++) {
            ColumnDef col = cols.get(i);
            if (col == null) continue;
            sql.append(col.name).append(" ").append(col.type);
            if (i != n - 1) sql.append(",");
        }
        sql.append(");");
        return sql.toString();
    }

    /**
     * Closes the database if it is open.
     */
    public synchronized void close() {
        if (store != null && store.isOpen()) {
            store.close();
        }
    }

    /**
     * A blank path or a missing access object returns false without touching the database.
     * Otherwise the result is true only if at least one row was deleted.
     */
    public final synchronized boolean removeByPath(String path) {

        if (StringUtils.isBlank(path)) {
            return false;
        }
        if (store == null) {
            return false;
        }

        return DownloadDbAccess.deleteByPath(store, path);
    }

    /**
     * Opens the database and puts each parsable row into table under its file path, skipping rows
     * that fail to parse. A disk I/O error stops loading but keeps what was already read, and the
     * cursor is closed either way.
     */
    public synchronized void loadAll(LinkedHashMap<String, DownloadTask> table) {

        Cursor cursor = null;

        try {
            store.open();
            cursor = DownloadDbAccess.queryAll(store);

            while (cursor.moveToNext()) {

                DownloadTask task = readTask(cursor);
                if (task != null) {
                    table.put(task.info2.getFilePath(), task);
                }
            }
        } catch (SQLiteDiskIOException e) {
            e.printStackTrace();
        } finally {
            // Release the cursor when done
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * Rebuilds a task from one row. Base holds the item JSON, Ext the extra-params JSON,
     * AutoStatus the isReady flag (1 means true) and Ext2 the creation time. File name, URL, size,
     * status and path columns override the JSON values. Any exception, such as malformed JSON or a
     * non-numeric Ext2, returns null.
     */
    private DownloadTask readTask(Cursor cursor) {


        try {
            String base = cursor.getString(cursor.getColumnIndex(BASE_COLUMN));
            String ext1 = cursor.getString(cursor.getColumnIndex(EXT_COLUMN));
            boolean autoStatus = cursor.getInt(cursor.getColumnIndex(AUTO_STATUS_COLUMN)) == 1;
            String ext2 = cursor.getString(cursor.getColumnIndex(EXT2_COLUMN));

            DownloadItem di = DownloadItem.fromJson(new JSONObject(base));
            di.isReady = autoStatus;

            // A null or empty Ext becomes an empty JSON object, which is what upsert's empty
            // string for a missing extra reads back as.
            JSONObject ext = StringUtils.isNullString(ext1) ? new JSONObject() : new JSONObject(ext1);

            di.fileName = cursor.getString(cursor.getColumnIndex(FILE_NAME_COLUMN));
            di.url = cursor.getString(cursor.getColumnIndex(URL_COLUMN));

            final int size = cursor.getInt(cursor.getColumnIndex(FILE_SIZE_COLUMN));
            int status = cursor.getInt(cursor.getColumnIndex(STATUS_COLUMN));
            String filePath = cursor.getString(cursor.getColumnIndex(FILE_PATH_COLUMN));
            // Rows without a path fall back to the default download path for the file name.
            if (StringUtils.isNullString(filePath)) {
                filePath = FileDownloadConfig.getDownloadFilePath(di.fileName);
            }

            ExtraParams params = ExtraParams.fromJson(ext);

            TaskInfo info = new TaskInfo(filePath, di.url, size, di.isRange, true);
            // A stored status of 1 is loaded as 2; every other value is restored unchanged.
            info.status = (status == 1 ? 2 : status); // 只设置状态
            di.task = info;
            di.extra = params;

            long now = System.currentTimeMillis();
            // A missing or empty Ext2 uses the load time as the creation time.
            long createTime = ext2 == null || ext2.equals("") ? now : Long.parseLong(ext2);
            di.createTime = createTime;

            return new DownloadTask(di);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Opens the database file named after TABLE_NAME at DB_VERSION, creating the table when the
     * file is first created.
     */
    public class DownloadOpenHelper extends SQLiteOpenHelper {

        public DownloadOpenHelper() {
            super(IreaderApplication.getInstance(), TABLE_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(createTableSql());
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }

    /**
     * Holds the helper and the database handle; the static methods just forward to the instance
     * methods.
     */
    public class DownloadDbAccess {

        public DownloadOpenHelper helper;
        public SQLiteDatabase database;

        public DownloadDbAccess() {

        }

        private Cursor queryRows() {
            if (isOpen()) {
                return database.rawQuery("select * from " + TABLE_NAME, null);
            }
            return null;
        }

        public static void saveTask(DownloadDbAccess access, DownloadTask task) {
            access.upsert(task);
        }

        public static Cursor queryAll(DownloadDbAccess access) {
            return access.queryRows();
        }

        public static boolean deleteByPath(DownloadDbAccess access, String filePath) {
            return access.delete(filePath);
        }

        /**
         * Creates the helper once and fetches a writable database only when there is none or it
         * has been closed.
         */
        public synchronized void open() {
            if (helper == null) {
                helper = new DownloadOpenHelper();
            }
            if (database == null || !database.isOpen()) {
                database = helper.getWritableDatabase();
            }
            ensureOpen();
        }

        public synchronized boolean isOpen() {
            return database != null && database.isOpen();
        }

        public synchronized void ensureOpen() {
            if (!isOpen()) {
                open();
            }
        }

        public synchronized void close() {
            if (isOpen()) {
                database.close();
            }
        }


        private boolean exists(String filePath) {
            return findByPath(filePath) != null;
        }

        /**
         * Returns the first row for the path, parsed by readTask. A closed database, an SQL error,
         * no match, or a row that fails to parse all give null, and the cursor is closed in every
         * case.
         */
        private DownloadTask findByPath(String filePath) {
            if (!isOpen()) {
                return null;
            }

            Cursor cursor = null;
            try {
                String where = FILE_PATH_COLUMN + "=?";
                String[] whereArgs = {filePath};
                cursor = database.query(TABLE_NAME, null, where, whereArgs, null, null, null);

                if (cursor.moveToFirst()) {
                    return fromCursor(DownloadStore.this, cursor);
                }
            } catch (SQLException e) {
                // do nothing
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return null;
        }

        /**
         * True only when at least one row matched; a closed database or a disk I/O error gives
         * false.
         */
        private boolean delete(String path) {
            boolean res = false;
            try {

                if (database != null && database.isOpen()) {

                    int removed = database.delete(TABLE_NAME, FILE_PATH_COLUMN + " =?",
                            new String[]{path});

                    if (removed > 0) {
                        res = true;
                    }
                }
            } catch (SQLiteDiskIOException e) {
                // do nothing
            }
            return res;
        }

        /**
         * Inserts a full row for a new path. For an existing path only Ext, AutoStatus, status and
         * size are updated, so Base, file name, URL and creation time keep their first-written
         * values. Exceptions are swallowed, so callers get no sign of a failed write.
         */
        private void upsert(DownloadTask task) {
            try {
                if (!isOpen()) {
                    return;
                }

                if (task == null) {
                    return;
                }

                ContentValues values = new ContentValues();

                String ext = task.info2.extra == null ? "" : task.info2.extra.toJson().toString();

                // Existence is checked by task.info.filePath, the same value written as the row
                // key and used in the update's where clause.
                if (!exists(task.info.filePath)) {
                    values.put(FILE_PATH_COLUMN, task.info.filePath);
                    values.put(BASE_COLUMN, task.info2.toJsonString());
                    values.put(EXT_COLUMN, ext);
                    values.put(AUTO_STATUS_COLUMN, task.info2.isReady ? 1 : 0);
                    values.put(EXT2_COLUMN, task.info2.createTime);

                    values.put(FILE_NAME_COLUMN, task.info2.fileName);
                    values.put(STATUS_COLUMN, task.info2.task.status);
                    values.put(FILE_SIZE_COLUMN, task.info2.task.totalSize);
                    values.put(URL_COLUMN, task.info2.url);

                    database.insert(TABLE_NAME, null, values);
                } else {
                    values.put(EXT_COLUMN, ext);
                    values.put(AUTO_STATUS_COLUMN, task.info2.isReady ? 1 : 0);

                    values.put(STATUS_COLUMN, task.info2.task.status);
                    values.put(FILE_SIZE_COLUMN, task.info2.task.totalSize);

                    database.update(TABLE_NAME, values, FILE_PATH_COLUMN + "= ?", new String[]{task.info.filePath});
                }

            } catch (Exception e) {
                // do nothing
            }
        }
    }

}
