/*
 * Stores each signed-in user's cloud bookshelf in a per-user table of cloud.db and reads it back
 * as BookEntry objects or as raw cursors. One shared instance, obtained through getInstance, opens
 * the database once through CloudDbHelper. Every query recomputes the table name from the current
 * account, so the same connection serves whichever user is signed in. Rows with status 1 count as
 * finished: markBookFinished sets it, the listing queries filter it out, and deleteOldFinished
 * prunes all but the newest finished rows. saveBooks writes rows in bulk, and readBook maps one
 * row back to a BookEntry, reusing some columns for fields with other names.
 */
package app.cloud2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;
import java.util.List;

import app.database.ColumnSchema;

import app.booknote.BookEntry;

public class CloudBookDao {
    /**
     * Uses double-checked locking, and volatile makes the fully built object visible to other
     * threads. close sets it back to null so that the next getInstance opens a fresh connection.
     */
    public static volatile CloudBookDao instance = null;

    public static final String tablePrefix = "cloudbook_";
    public static final String cloudDbName = "cloud.db";

    /**
     * Passed to CloudDbHelper as the schema version; its onUpgrade does nothing, so raising this
     * leaves existing tables unchanged.
     */
    public static final int dbVersion = 10;
    public static final String idColumn = "_id";
    public static final String bookIdColumn = "bookid";
    public static final String nameColumn = "name";
    public static final String pathColumn = "path";
    public static final String authorColumn = "author";
    public static final String updateTimeColumn = "updatetime";
    public static final String latestChapterIdColumn = "lastestcid";
    public static final String typeColumn = "type";
    public static final String statusColumn = "status";
    public static final String pinyinColumn = "pinyin";
    public static final String pinyinAllColumn = "pinyinall";
    public static final String extText1Column = "ext_txt1";
    public static final String extText2Column = "ext_txt2";
    public static final String extText3Column = "ext_txt3";
    public static final String extText4Column = "ext_txt4";
    public static final String extText5Column = "ext_txt5";
    /**
     * Null only after close, and queryRecentBooks is the only method that checks for that first.
     */
    public SQLiteDatabase database;

    public CloudBookDao() {
        openDatabase();
    }

    /**
     * Derived at each call from the signed-in account, so a user named reader maps to the table
     * cloudbook_reader.
     */
    public static String getUserTableName() {
        return tablePrefix + Account.getInstance().getUserName();
    }

    public static String getCloudDbPath(String basePath) {
        return basePath + cloudDbName;
    }

    public static CloudBookDao getInstance() {
        if (instance == null) {
            synchronized (CloudBookDao.class) {
                if (instance == null) {
                    instance = new CloudBookDao();
                }
            }
        }
        return instance;
    }

    /**
     * Builds the statement for the current user's table, for example create table if not exists
     * cloudbook_reader (_id integer primary key autoincrement,bookid integer UNIQUE,...);. A comma
     * follows every column except the one at the last index, so there is no trailing comma.
     */
    public static String buildCreateTableSql() {
        ArrayList<ColumnSchema.Column> columns = new ArrayList<>();
        columns.add(new ColumnSchema.Column(idColumn, "integer primary key autoincrement"));
        columns.add(new ColumnSchema.Column(bookIdColumn, "integer UNIQUE"));
        columns.add(new ColumnSchema.Column(nameColumn, "text"));
        columns.add(new ColumnSchema.Column(pathColumn, "text"));
        columns.add(new ColumnSchema.Column(authorColumn, "text"));
        columns.add(new ColumnSchema.Column(updateTimeColumn, "text"));
        columns.add(new ColumnSchema.Column(latestChapterIdColumn, "integer"));
        columns.add(new ColumnSchema.Column(typeColumn, "text"));
        columns.add(new ColumnSchema.Column(statusColumn, "text"));
        columns.add(new ColumnSchema.Column(pinyinColumn, "text"));
        columns.add(new ColumnSchema.Column(pinyinAllColumn, "text"));
        columns.add(new ColumnSchema.Column(extText1Column, "text"));
        columns.add(new ColumnSchema.Column(extText2Column, "text"));
        columns.add(new ColumnSchema.Column(extText3Column, "text"));
        columns.add(new ColumnSchema.Column(extText4Column, "text"));
        columns.add(new ColumnSchema.Column(extText5Column, "text"));
        final StringBuilder sb = new StringBuilder();
        sb.append("create table if not exists ");
        sb.append(getUserTableName());
        sb.append(" (");
        final int size = columns.size();
        for (int i = 0; i < size; i++) {
            final ColumnSchema.Column column = columns.get(i);
            if (column != null) {
                sb.append(column.columnName);
                sb.append(" ");
                sb.append(column.columnType);
                if (i != size - 1) {
                    sb.append(",");
                }
            }
        }
        sb.append(");");
        return sb.toString();
    }

    /**
     * On first use getWritableDatabase creates cloud.db, which runs CloudDbHelper.onCreate and so
     * creates a table only for the user signed in at that moment.
     */
    private void openDatabase() {


        CloudDbHelper dbHelper = new CloudDbHelper();
        database = dbHelper.getWritableDatabase();
    }



    /**
     * Returns unfinished books, newest first, as an open cursor that the caller must close. It
     * returns null when the database is closed or the query fails.
     */
    public Cursor queryRecentBooks() {
        if (database == null) {
            return null;

        }
        final String isNotFinished = " where " + statusColumn + " <> 1";
        String sql = "select * from " + getUserTableName() + isNotFinished + " order by " + updateTimeColumn + " desc";
        try {
            return database.rawQuery(sql, null);
        } catch (SQLiteException e) {
            String message = e.getMessage();
            // A user other than the one present when cloud.db was created has no table yet. An
            // error naming a missing cloudbook_ table creates the table once and repeats the
            // query.
            if (!TextUtils.isEmpty(message) && message.contains("no such table: " + tablePrefix)) {
                try {
                    database.execSQL(buildCreateTableSql());
                    return database.rawQuery(sql, null);
                } catch (Exception e2) {

                    e2.printStackTrace();
                }

            }

        } catch (Exception e) {


            e.printStackTrace();
        }
        return null;
    }

    /**
     * Looks the name up in sqlite_master: any matching row gives true, and a failed query gives
     * false.
     */
    public boolean tableExists(String tableName) {
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("select * from sqlite_master where type=? and name=?", new String[]{"table", tableName});
            if (cursor != null && cursor.moveToFirst()) {
                cursor.close();
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            Util.close(cursor);
        }
        return false;
    }

    /**
     * Unlike queryRecentBooks, this sorts by the short pinyin key and lets a missing table or a
     * closed database throw to the caller, who also owns the cursor.
     */
    public Cursor queryBooksByPinyin() {
        final String isNotFinished = " where " + statusColumn + " <> 1";
        String sql = "select * from " + getUserTableName() + isNotFinished + " order by " + pinyinColumn;
        return database.rawQuery(sql, null);
    }

    /**
     * Returns null, not an empty list, when there are no unfinished books or the query fails.
     */
    public List<BookEntry> queryAllBooks() {
        {
            List<BookEntry> bookInfoList = null;
            Cursor cursor = null;
            try {
                final String isNotFinished = " where " + statusColumn + " <> 1";
                String sql = "select * from " + getUserTableName() + isNotFinished + " order by " + pinyinColumn;
                cursor = database.rawQuery(sql, null);
                if (cursor != null && cursor.getCount() > 0) {
                    bookInfoList = new ArrayList<>();
                    while (cursor.moveToNext()) {
                        bookInfoList.add(readBook(cursor));
                    }
                }
            } catch (Exception e) {

                e.printStackTrace();
            } finally {
                Util.close(cursor);
            }
            return bookInfoList;
        }
    }

    /**
     * Takes the user from the first cloudbook_ table listed in sqlite_master, so the table
     * cloudbook_reader gives reader. With no such table the result is null, and when several users
     * have tables only the first row is used.
     */
    public String findStoredUserName() {
        Cursor cursor = null;
        String userName = null;
        try {
            cursor = database.rawQuery("select name from sqlite_master where name like ?",
                    new String[]{tablePrefix + "%"});
            if (cursor != null && cursor.moveToFirst()) {
                String tableName = cursor.getString(cursor.getColumnIndex("name"));

                userName = tableName.substring(tablePrefix.length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Util.close(cursor);
        }

        return userName;
    }

    /**
     * Advances with moveToNext from the cursor's current position, so the cursor must not have
     * been moved yet. Returns null for a null or empty cursor and leaves closing the cursor to the
     * caller.
     */
    public static List<BookEntry> readBooks(Cursor cursor) {
        List<BookEntry> booklist = null;
        if (cursor != null && cursor.getCount() > 0) {
            booklist = new ArrayList<BookEntry>();
            while (cursor.moveToNext()) {
                booklist.add(readBook(cursor));
            }
        }
        return booklist;
    }

    /**
     * Maps one row by column name: author fills shortName, the latest chapter id fills fileId,
     * type fills storageType, and ext_txt5 is read as an int sort key. The status column is not
     * read.
     */
    public static BookEntry readBook(Cursor cursor) {
        BookEntry bookEntry = new BookEntry();
        bookEntry.bookId = cursor.getInt(cursor.getColumnIndex(CloudBookDao.bookIdColumn));
        bookEntry.shortName = cursor.getString(cursor.getColumnIndex(CloudBookDao.authorColumn));
        bookEntry.fileId = cursor.getInt(cursor.getColumnIndex(CloudBookDao.latestChapterIdColumn));
        bookEntry.storageType = cursor.getInt(cursor.getColumnIndex(CloudBookDao.typeColumn));
        bookEntry.lastModified = cursor.getLong(cursor.getColumnIndex(CloudBookDao.updateTimeColumn));
        bookEntry.setBookName(cursor.getString(cursor.getColumnIndex(CloudBookDao.nameColumn)));
        bookEntry.setPinYin(cursor.getString(cursor.getColumnIndex(CloudBookDao.pinyinColumn)));
        bookEntry.setPinYinFull(cursor.getString(cursor.getColumnIndex(CloudBookDao.pinyinAllColumn)));
        bookEntry.setSortKey(cursor.getInt(cursor.getColumnIndex(CloudBookDao.extText5Column)));
        bookEntry.setFilePath(cursor.getString(cursor.getColumnIndex(CloudBookDao.pathColumn)));
        return bookEntry;
    }

    /**
     * Clears the shared instance before closing, so a later getInstance builds a new object around
     * a newly opened database.
     */
    public synchronized void close() {

        synchronized (CloudBookDao.class) {
            instance = null;
        }
        if (database != null) {
            database.close();
        }
        database = null;

    }

    /**
     * Takes the newest update time over all of the user's rows, finished ones included. The result
     * stays 0 when the query fails or returns no row.
     */
    public synchronized long getLatestUpdateTime() {
        long result = 0;
        Cursor cursor = null;
        try {
            String sql = "select max(" + CloudBookDao.updateTimeColumn + ") from " + getUserTableName();
            cursor = database.rawQuery(sql, null);
            if (cursor != null && cursor.moveToFirst()) {
                result = cursor.getLong(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Util.close(cursor);
        }
        return result;
    }

    /**
     * Writes the whole batch in one transaction. setTransactionSuccessful runs only after every
     * row executes, so an exception on any row rolls back the whole list; for example, bindString
     * rejects a null name, path, author or pinyin. Null entries are skipped. Because bookid is
     * UNIQUE, insert or replace removes the existing row for a repeated book, and the columns not
     * written here (ext_txt1 to ext_txt4) end up null. The status slot is bound from sourceId.
     */
    public synchronized void saveBooks(List<BookEntry> list) {
        if (list == null || list.isEmpty()) return;
        final String sql = "insert or replace into " + getUserTableName() +
                " (" + bookIdColumn + "," + nameColumn + "," + pathColumn + "," + authorColumn
                + "," + updateTimeColumn + "," + latestChapterIdColumn + "," + typeColumn + "," + statusColumn + ","
                + pinyinColumn + "," + pinyinAllColumn + "," + extText5Column + ")"
                + " values (?,?,?,?,?,?,?,?,?,?,?)";

        database.beginTransaction();
        SQLiteStatement statement = null;
        try {
            statement = database.compileStatement(sql);
            for (int i = 0, cnt = list.size(); i < cnt; i++) {
                BookEntry book = list.get(i);
                if (book == null) continue;
                statement.bindLong(1, book.bookId);
                statement.bindString(2, book.getBookName());
                statement.bindString(3, book.getFilePath());
                statement.bindString(4, book.shortName);
                statement.bindLong(5, book.lastModified);
                statement.bindLong(6, book.fileId);
                statement.bindLong(7, book.storageType);
                statement.bindLong(8, book.sourceId);
                statement.bindString(9, book.getPinYin());
                statement.bindString(10, book.getPinYinFull());
                statement.bindString(11, book.getSortKeyText());
                statement.execute();
            }
            database.setTransactionSuccessful();
        } finally {
            if (statement != null) {
                statement.close();
            }
            database.endTransaction();
        }


    }

    /**
     * Keeps only the newest finished rows. With finished update times 100, 200 and 300, the
     * maximum is 300, so the rows at 100 and 200 are deleted and every row tied at 300 stays. Only
     * SQLException is caught.
     */
    public synchronized void deleteOldFinished() {
        Cursor cursor = null;
        try {
            String tableName = getUserTableName();
            String querySql = "select max(" + updateTimeColumn + ") from " + tableName
                    + " where " + statusColumn + " = 1";
            cursor = database.rawQuery(querySql, null);
            if (cursor != null && cursor.moveToFirst()) {
                long max = cursor.getLong(0);

                querySql = "delete from " + tableName + " where " + statusColumn + " = 1" + " and " + updateTimeColumn + " <> " + max;
                database.execSQL(querySql);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            Util.close(cursor);
        }


    }

    /**
     * Sets status to 1 for the matching book. Because bookid is UNIQUE at most one row changes,
     * and false means no row has that id.
     */
    public synchronized boolean markBookFinished(int bookId) {
        ContentValues values = new ContentValues();
        values.put(statusColumn, 1);
        String whereClause = bookIdColumn + "=" + bookId;
        return database.update(getUserTableName(), values, whereClause, null) > 0;
    }

    /**
     * Pages through unfinished books newest first: startQueryCount 20 with PAGE_SIZE 10 gives the
     * 21st to 30th rows. Returns null for an empty page or a failure.
     */
    public List<BookEntry> queryBooksPage(int startQueryCount, int PAGE_SIZE) {
        {
            List<BookEntry> bookInfoList = null;
            Cursor cursor = null;
            try {
                final String isNotFinished = " where " + statusColumn + " <> 1";

                String sql = "select * from " + getUserTableName() + isNotFinished + " order by " + updateTimeColumn + " desc" + " limit " + PAGE_SIZE + " offset " + startQueryCount;
                cursor = database.rawQuery(sql, null);
                if (cursor != null && cursor.getCount() > 0) {
                    bookInfoList = new ArrayList<BookEntry>();
                    while (cursor.moveToNext()) {
                        bookInfoList.add(readBook(cursor));
                    }
                }
            } catch (Exception e) {


                e.printStackTrace();
            } finally {
                Util.close(cursor);
            }
            return bookInfoList;
        }
    }

    /**
     * Runs SQL supplied by the caller with no arguments and returns an open cursor that the caller
     * must close, or null on failure.
     */
    public synchronized Cursor rawQuery(String sql) {
        try {
            return database.rawQuery(sql, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
