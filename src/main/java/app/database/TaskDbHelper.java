/*
 * Opens task.db at version 3 through one shared instance, with TaskDatabase supplying the SQL for
 * every table.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.tools.LOG;

public class TaskDbHelper extends SQLiteOpenHelper {
    public static volatile TaskDbHelper instance;
    private static final int DB_VERSION = 3;

    public TaskDbHelper() {
        super(IreaderApplication.getInstance(), "task.db", null, DB_VERSION);
    }

    public static TaskDbHelper getInstance() {
        if (instance == null) {
            synchronized (TaskDbHelper.class) {
                if (instance == null) {
                    instance = new TaskDbHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Creates the read task, feature and read time tables when the database file is first made.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL(TaskDatabase.getInstance().buildReadTaskTableSql());
        db.execSQL(TaskDatabase.getInstance().buildFeatureTableSql());
        db.execSQL(TaskDatabase.getInstance().buildReadTimeTableSql());

    }

    /**
     * An upgrade from any older version only reruns the read time table statement; the other
     * tables stay as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LOG.E("updatedb", "updateDB");
        db.execSQL(TaskDatabase.getInstance().buildReadTimeTableSql());
    }

    /**
     * The empty override replaces SQLiteOpenHelper's default downgrade handling, which throws, so
     * a file with a higher version opens unchanged.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
