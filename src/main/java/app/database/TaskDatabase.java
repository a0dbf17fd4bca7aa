/*
 * Stores daily reading statistics in task.db through one shared SQLiteDatabase handle taken from
 * TaskDbHelper. The readtask and readtimetask tables are keyed by book path and date, and their
 * readtime grows with each recorded report. featuretask keeps per-date feature words that are
 * merged with bitwise OR. open must run before any query or write, because those methods use the
 * database field directly; close drops the singleton so the next getInstance starts fresh. Every
 * instance method is synchronized, so calls on one instance run one at a time.
 */
package app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.report.FeatureBits;
import app.report.ReadRecord;

import com.torbedor.iReader.task.TaskUtil;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;
import java.util.Date;

/**
 * 任务数据库 - 管理阅读任务相关数据
 */
public class TaskDatabase
{
    /**
     * Cleared by close, so the next getInstance builds a new object.
     */
    public static TaskDatabase instance;
    public TaskDbHelper dbHelper;
    /**
     * Null until open runs; every query and write below goes through this handle.
     */
    public SQLiteDatabase database;

    // 数据库常量
    public static final int version = 3;
    public static final String databaseName = "task.db";

    // 列名常量
    public static final String rowIdColumn = "_id";
    public static final String idColumn = "id";
    public static final String bookIdColumn = "bookid";
    public static final String bookNameColumn = "bookname";
    public static final String bookPathColumn = "bookpath";
    public static final String dateColumn = "date";
    public static final String accumulateTimeColumn = "_accumulatetime";
    public static final String readTimeColumn = "readtime";
    public static final String params1Column = "params1";
    public static final String params2Column = "params2";
    public static final String params3Column = "params3";
    public static final String params4Column = "params4";
    public static final String feature1Column = "feature1";
    public static final String feature2Column = "feature2";
    public static final String feature3Column = "feature3";
    public static final String feature4Column = "feature4";

    // 表名常量
    public static final String readTaskTable = "readtask";
    public static final String featureTaskTable = "featuretask";
    public static final String readTimeTaskTable = "readtimetask";

    /**
     * Fixed order of the four feature columns. Index i here matches word i of a FeatureBits report
     * and entry i of the array getFeatureTotals returns.
     */
    public static final String[] featureColumns = new String[] { feature1Column,
            feature2Column, feature3Column, feature4Column };

    /**
     * 获取单例实例
     */
    public static TaskDatabase getInstance()
    {
        if (instance == null)
        {
            synchronized (TaskDatabase.class)
            {
                if (instance == null)
                {
                    instance = new TaskDatabase();
                }
            }
        }
        return instance;
    }

    /**
     * 获取今日阅读时间
     */
    synchronized public int getTodayReadTime()
    {
        int value = 0;
        Cursor cursor = null;
        // Rows match only when their date text equals what TaskUtil.formatDate gives for now.
        // readtime is declared text, and SQLite's sum reads the stored values as numbers.
        String sql = "select sum(" + readTimeColumn + ") as " + accumulateTimeColumn + " from " + readTaskTable + " where " + dateColumn + " = '" + TaskUtil.formatDate(new Date())
                + "'";

        try
        {

            cursor = database.rawQuery(sql, null);

            // Any exception, including a query on a handle that was never opened, is swallowed,
            // and the method returns 0.
            if (cursor != null && cursor.moveToFirst())
            {

                final int fieldIndex = cursor.getColumnIndex(accumulateTimeColumn);

                if (fieldIndex >= 0)
                {
                    value += cursor.getInt(fieldIndex);
                }
                else
                {
                    LOG.E("LOG", "字段错误");
                }
            }

        }
        catch (Exception e)
        {
        }
        finally
        {
            try
            {
                Util.close(cursor);
            }
            catch (Throwable t)
            {
                t.printStackTrace();
            }
        }

        return value;
    }

    /**
     * 构建阅读时间表SQL
     */
    synchronized public String buildReadTimeTableSql()
    {
        // The column order differs from readtask: date comes before readtime, and bookpath comes
        // after it. readtime defaults to 0, so an insert that omits it starts the count at 0.
        final ArrayList<ColumnSchema.Column> columns = new ArrayList<ColumnSchema.Column>();
        columns.add(new ColumnSchema.Column(idColumn, "integer primary key autoincrement"));
        columns.add(new ColumnSchema.Column(bookIdColumn, "integer"));
        columns.add(new ColumnSchema.Column(bookNameColumn, "text"));
        columns.add(new ColumnSchema.Column(dateColumn, "text"));
        columns.add(new ColumnSchema.Column(readTimeColumn, "text default 0"));
        columns.add(new ColumnSchema.Column(bookPathColumn, "text"));
        columns.add(new ColumnSchema.Column(params1Column, "text"));
        columns.add(new ColumnSchema.Column(params2Column, "text"));
        columns.add(new ColumnSchema.Column(params3Column, "text"));
        columns.add(new ColumnSchema.Column(params4Column, "text"));

        final StringBuilder sb = new StringBuilder();
        sb.append("create table if not exists ");
        sb.append(readTimeTaskTable);
        sb.append(" (");

        int i = 0;
        final int columnsCount = columns.size();

        // Same join as the other builders: a comma after every entry but the last, no spaces, and
        // null entries skipped.
        for (ColumnSchema.Column column : columns)
        {
            if (column != null)
            {
                sb.append(column.columnName).append(" ").append(column.columnType);

                if (i != (columnsCount - 1))
                {
                    sb.append(",");
                }
            }
            ++i;
        }

        return sb.append(");").toString();
    }

    /**
     * 清除阅读时间数据
     */
    synchronized public void clearReadTime()
    {
        // Removing the table's sqlite_sequence row resets its autoincrement counter, so the next
        // insert into the emptied table gets id 1.
        database.delete(readTimeTaskTable, null, null);
        database.execSQL("DELETE FROM sqlite_sequence WHERE name = '" + readTimeTaskTable + "'");
    }

    /**
     * 打开数据库
     */
    synchronized public void open()
    {
        // Reuses an existing helper and open handle; a null helper or a null or closed handle is
        // replaced.
        if (dbHelper == null)
            dbHelper = TaskDbHelper.getInstance();
        if (database == null || !database.isOpen())
            database = dbHelper.getWritableDatabase();
        // When the handle just obtained is open, ensureOpen does nothing.
        ensureOpen();
    }

    /**
     * 检查数据库是否打开
     */
    synchronized public boolean isOpen()
    {
        return database != null && database.isOpen();
    }

    /**
     * 关闭数据库
     */
    synchronized public void close()
    {
        // If no handle was ever opened, nothing is closed and the singleton is kept.
        if (database != null)
        {
            database.close();
            // The next getInstance then returns a new object with no handle, which needs open
            // again.
            instance = null;
        }
    }

    /**
     * 确保数据库是打开的
     */
    synchronized public void ensureOpen()
    {
        if (!isOpen())
        {
            // open calls back into ensureOpen; the isOpen check ends that cycle once the handle is
            // open.
            open();
            dbHelper.getWritableDatabase();
        }
    }

    /**
     * 构建特征表SQL
     */
    synchronized public String buildFeatureTableSql()
    {
        // featuretask has no book columns: one row per date plus the four feature words and four
        // params.
        final ArrayList<ColumnSchema.Column> columns = new ArrayList<ColumnSchema.Column>();
        columns.add(new ColumnSchema.Column(idColumn, "integer primary key autoincrement"));
        columns.add(new ColumnSchema.Column(dateColumn, "text"));
        columns.add(new ColumnSchema.Column(feature1Column, "text"));
        columns.add(new ColumnSchema.Column(feature2Column, "text"));
        columns.add(new ColumnSchema.Column(feature3Column, "text"));
        columns.add(new ColumnSchema.Column(feature4Column, "text"));
        columns.add(new ColumnSchema.Column(params1Column, "text"));
        columns.add(new ColumnSchema.Column(params2Column, "text"));
        columns.add(new ColumnSchema.Column(params3Column, "text"));
        columns.add(new ColumnSchema.Column(params4Column, "text"));

        final StringBuilder sb = new StringBuilder();
        sb.append("create table if not exists ");
        sb.append(featureTaskTable);
        sb.append(" (");

        int i = 0;
        final int columnsCount = columns.size();

        for (ColumnSchema.Column column : columns)
        {
            if (column != null)
            {
                sb.append(column.columnName).append(" ").append(column.columnType);
                if (i != (columnsCount - 1))
                {
                    sb.append(",");
                }
            }
            ++i;
        }

        return sb.append(");").toString();
    }

    /**
     * 构建阅读任务表SQL
     */
    synchronized public String buildReadTaskTableSql()
    {
        final ArrayList<ColumnSchema.Column> columns = new ArrayList<ColumnSchema.Column>();
        // readtask column order is id, bookid, bookname, bookpath, date, readtime and then the
        // four params.
        columns.add(new ColumnSchema.Column(idColumn, "integer primary key autoincrement"));
        columns.add(new ColumnSchema.Column(bookIdColumn, "integer"));
        columns.add(new ColumnSchema.Column(bookNameColumn, "text"));
        columns.add(new ColumnSchema.Column(bookPathColumn, "text"));
        columns.add(new ColumnSchema.Column(dateColumn, "text"));
        columns.add(new ColumnSchema.Column(readTimeColumn, "text default 0"));
        columns.add(new ColumnSchema.Column(params1Column, "text"));
        columns.add(new ColumnSchema.Column(params2Column, "text"));
        columns.add(new ColumnSchema.Column(params3Column, "text"));
        columns.add(new ColumnSchema.Column(params4Column, "text"));

        final StringBuilder sb = new StringBuilder();
        sb.append("create table if not exists ");
        sb.append(readTaskTable);
        sb.append(" (");

        int i = 0;
        final int columnsCount = columns.size();

        for (ColumnSchema.Column column : columns)
        {
            if (column != null)
            {
                sb.append(column.columnName).append(" ").append(column.columnType);

                if (i != (columnsCount - 1))
                {
                    sb.append(",");
                }
            }
            ++i;
        }

        return sb.append(");").toString();
    }

    /**
     * 查询所有阅读时间数据
     */
    synchronized public Cursor queryReadTime()
    {
        // Returns every readtimetask row. The caller owns the cursor and must close it.
        return database.query(readTimeTaskTable, null, null, null, null, null, null);
    }

    /**
     * 获取特征任务总计
     */
    synchronized public long[] getFeatureTotals()
    {
        Cursor cursor = null;
        // ids holds the cursor index of each feature column and value holds the ORed totals; both
        // have four entries.
        int[] ids = new int[featureColumns.length];
        long[] value = new long[featureColumns.length];

        try
        {
            cursor = database.query(featureTaskTable, null, null, null, null, null, null);

            boolean getIds = false;
            // Totals are read only when the table has rows and all four feature columns are found;
            // otherwise four zeros are returned.
            if (cursor != null && cursor.getCount() > 0)
            {
                getIds = true;
                for (int i = 0; i < featureColumns.length; i++)
                {
                    ids[i] = cursor.getColumnIndex(featureColumns[i]);
                    getIds = getIds & ids[i] != -1;
                }
            }

            while (getIds && cursor.moveToNext())
            {
                for (int i = 0; i < featureColumns.length; ++i)
                {
                    final long sub = cursor.getLong(ids[i]);
                    // Words from all rows and dates are ORed per column. For example, rows holding
                    // 1 and 4 in feature1 give 5, and a bit set on any day stays set.
                    value[i] |= sub;
                }
            }
        }
        finally
        {
            // No catch here: the cursor is closed and any exception reaches the caller.
            Util.close(cursor);
        }
        return value;
    }

    /**
     * 清除所有阅读任务数据
     */
    synchronized public void clearAll()
    {
        // Unlike clearReadTime, this leaves the tables' autoincrement counters as they are and
        // does not touch readtimetask.
        database.delete(readTaskTable, null, null);
        database.delete(featureTaskTable, null, null);
    }

    /**
     * 记录阅读时间
     */
    synchronized public void recordReadTime(ReadRecord readReport) throws Exception
    {
        if (readReport == null)
            return;
        // A record is keyed by book path and date: getBookName supplies bookpath, getTimeText
        // supplies date, and getType is the amount added to readtime.
        String updatetime = readReport.getTimeText();
        String bookpath = readReport.getBookName();
        // The addition happens in SQL, so an existing row is updated in one statement without
        // first reading readtime.
        String sql = "update " + readTimeTaskTable + " set " + readTimeColumn + "=(" + readTimeColumn + "+ ?) where " + bookPathColumn + "=? and " + dateColumn + "=?";
        String[] columns = new String[]
            { idColumn, readTimeColumn };
        String[] selectionArgs = new String[]
            { bookpath, updatetime };

        Cursor cursor = null;
        try
        {

            cursor = database.query(readTimeTaskTable, columns, bookPathColumn + "=? and " + dateColumn + "=?", selectionArgs,
                    null, null, null, null);
            if (!cursor.moveToFirst() || cursor == null || cursor.getCount() <= 0)
            {
                // 当前表中没有该条记录
                ContentValues initialValues = new ContentValues();
                initialValues.put(dateColumn, readReport.getTimeText());
                initialValues.put(bookIdColumn, readReport.getRank());
                initialValues.put(bookNameColumn, readReport.getBookId());
                initialValues.put(bookPathColumn, readReport.getBookName());
                int duration = readReport.getType();
                // A new row's readtime is the reported amount itself, so a report of 120 stores
                // 120. Later reports for the same path and date add to it.
                initialValues.put(readTimeColumn, duration);
                database.insert(readTimeTaskTable, null, initialValues);
            }
            else
            {
                int readTime = readReport.getType();
                String bookNamep = bookpath;
                String readTimep = updatetime;
                // Example: a stored readtime of 120 and a report of 30 give 150.
                database.execSQL(sql, new Object[]
                    { readTime, bookNamep, readTimep });
            }
        }
        finally
        {
            // Exceptions from the query, insert or update are not caught and reach the caller.
            Util.close(cursor);
        }
    }

    /**
     * 记录阅读任务的阅读时间
     */
    synchronized public void recordLegacyReadTime(ReadRecord readReport)
    {
        if (readReport == null)
            return;

        // 描述：阅读时间记录表，插入一条当天的电子书的阅读时间信息。
        String updatetime = readReport.getTimeText();
        String bookpath = readReport.getBookName();
        // Same add-in-SQL update as recordReadTime, but against readtask.
        String sql = "update " + readTaskTable + " set " + readTimeColumn + "=(" + readTimeColumn + "+ ?) where " + bookPathColumn + "=? and " + dateColumn + "=?";
        String[] columns = new String[]
            { idColumn };
        String[] selectionArgs = new String[]
            { bookpath, updatetime };

        Cursor cursor = null;
        try
        {
            // Unlike recordReadTime, every exception here is swallowed, so the caller is not told
            // when a write fails.
            cursor = database.query(readTaskTable, columns, bookPathColumn + "=? and " + dateColumn + "=?",
                    selectionArgs, null, null, null, null);
            if (cursor == null || cursor.getCount() <= 0)
            {
                // 当前表中没有该条记录
                ContentValues initialValues = new ContentValues();
                initialValues.put(dateColumn, readReport.getTimeText());
                initialValues.put(bookIdColumn, readReport.getRank());
                initialValues.put(bookNameColumn, readReport.getBookId());
                initialValues.put(bookPathColumn, readReport.getBookName());
                int duration = readReport.getType();
                initialValues.put(readTimeColumn, duration);
                database.insert(readTaskTable, null, initialValues);
            }
            else
            {
                int readTime = readReport.getType();
                String bookNamep = bookpath;
                String readTimep = updatetime;
                database.execSQL(sql, new Object[]
                    { readTime, bookNamep, readTimep });
            }
        }
        catch (Exception e)
        {
        }
        finally
        {
            Util.close(cursor);
        }
    }

    /**
     * 根据日期查询阅读任务
     */
    synchronized public Cursor queryReadTaskByDate(String date)
    {
        // Matches the date by exact string; the caller must close the cursor.
        return database.query(readTaskTable, null, dateColumn + "=?", new String[]
            { date }, null, null, null);
    }

    /**
     * 保存特征总计
     */
    synchronized public void saveFeatureTotals(FeatureBits report) throws IndexOutOfBoundsException
    {
        if (report == null)
        {
            return;
        }

        // At most four words are saved. A report with 6 words saves the first 4, and one with 2
        // fills only feature1 and feature2.
        final int length = Math.min(report.getWordCount(), featureColumns.length);

        Cursor cursor = null;
        try
        {
            cursor = database.query(featureTaskTable, new String[]
                { idColumn }, dateColumn + "=?", new String[]
                { report.getTimeText() }, null, null, null, null);
            // If a row for this date exists, its words are merged by OR; otherwise a new row is
            // inserted.
            if (cursor != null && cursor.getCount() > 0)
            {
                // With no words there is nothing to merge, so the method returns, and the finally
                // block still closes the cursor.
                if (length == 0)
                {
                    return;
                }
                final Object[] values = new Object[length + 1];
                final StringBuilder sb = new StringBuilder();
                sb.append("update ").append(featureTaskTable).append(" set ");
                // For length 2 this builds update featuretask set feature1=(feature1|?) ,
                // feature2=(feature2|?) where date=? .
                for (int i = 0; i < length; ++i)
                {
                    sb.append(featureColumns[i] + "=(" + featureColumns[i] + "|?)");
                    if (i != (length - 1))
                    {
                        sb.append(" , ");
                    }
                }
                sb.append(" where " + dateColumn + "=? ");
                final String sql = sb.toString();
                LOG.E("LOG", "UPDATE FEATURE SQL:" + sql);
                for (int i = 0; i < length; ++i)
                {
                    values[i] = report.getWord(i);
                }
                // The bound values follow the placeholders: the words in column order, then the
                // date last.
                values[length] = report.getTimeText();
                database.execSQL(sql, values);
            }
            else
            {
                // A new row gets the date and the first length words; with length 0 it holds only
                // the date.
                final ContentValues values = new ContentValues();
                values.put(dateColumn, report.getTimeText());
                for (int i = 0; i < length; ++i)
                {
                    final long value = report.getWord(i);
                    values.put(featureColumns[i], value);
                }
                database.insert(featureTaskTable, null, values);
            }
        }
        catch (Exception e)
        {
            // Any exception is logged here and not rethrown.
            LOG.E("LOG", "SAVE FEATURE FAILED:" + e);
        }
        finally
        {
            Util.close(cursor);
        }
    }

    /**
     * 根据日期查询特征任务
     */
    synchronized public Cursor queryFeatureTaskByDate(String date)
    {
        // Returns the featuretask rows for one exact date string; the caller closes the cursor.
        return database.query(featureTaskTable, null, dateColumn + "=?", new String[]
            { date }, null, null, null);
    }
}
