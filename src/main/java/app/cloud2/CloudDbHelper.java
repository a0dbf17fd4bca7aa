/*
 * Opens cloud.db at CloudBookDao.dbVersion with the application context. A newly created database
 * gets only the table of the user signed in at that moment, and onUpgrade leaves existing tables
 * as they are.
 */
package app.cloud2;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torbedor.iReader.app.IreaderApplication;

public class CloudDbHelper extends SQLiteOpenHelper {
    public CloudDbHelper() {
        super(IreaderApplication.getInstance(), CloudBookDao.cloudDbName, null, CloudBookDao.dbVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL(CloudBookDao.buildCreateTableSql());
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }
}
