/*
 * Copies the iReader.db database between the app's databases directory and a backup directory, in
 * the direction chosen by the restore flag, and then reports the outcome. execute does the copy
 * and sends message 2005 or 2004 to the current APP handler, depending on the direction. The
 * helper methods pick a failure toast by action, check the copied file for a shelfitem table, and
 * for the restore action reload data and restart the home screen.
 */
package app.shake;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.action.ShelfItemMigrator;
import app.filebrowser.ui.FileUtils;

import java.io.File;

public class DataBackupRestorer {

    /**
     * When true, execute copies the live database out to backupDir; when false, it copies the file
     * in backupDir over the live database.
     */
    public boolean restore;
    /**
     * Joined directly to iReader.db, so it must end with a path separator.
     */
    public String backupDir;
    /**
     * Expected to be "bak" or "restore", and it must not be null, because equals is called on it.
     */
    public String action;

    public DataBackupRestorer(boolean restore, String backupDir, String action) {
        this.restore = restore;
        this.backupDir = backupDir;
        this.action = action;
    }

    public void execute() {
        boolean flag;
        FileUtils tFileUtils = new FileUtils();
        String dirPath = backupDir + "iReader.db";

        if (restore) {
            File srcFile = new File(PATH.getDatabasesDir()
                    + "iReader.db");

            File destFile = new File(dirPath);

            flag = tFileUtils.copyFile(srcFile, destFile);
            // A failed copy in this direction returns without a toast or a handler message.
            if (!flag) {
                return;

            }

            Handler msgHandler = APP.getCurrHandler();
            if (msgHandler != null)
                msgHandler
                        .sendEmptyMessage(2005);
            onRestoreSuccess();

        } else {
            File srcFile = new File(PATH.getDatabasesDir()
                    + "iReader.db");
            File destFile = new File(dirPath);

            flag = tFileUtils.copyFile(destFile, srcFile);
            if (!flag) {
                showFailToast();
                return;
            }
            // The check reads the file in backupDir, and migrateShelfItems runs only when that
            // file has no shelfitem table.
            if (!hasShelfTable(dirPath)) {
                new ShelfItemMigrator().migrateShelfItems();
            }
            Handler msgHandler = APP.getCurrHandler();
            if (msgHandler != null)
                msgHandler.sendEmptyMessage(2004);
            onRestoreSuccess();

        }

    }

    private void showFailToast() {
        if (action.equals("bak")) {
            APP.showToast(APP.getAppContext().getResources()
                    .getString(R.string.backup_data_fail));
        } else if (action.equals("restore")) {
            APP.showToast(APP.getAppContext().getResources()
                    .getString(R.string.restore_data_fail));
        }
    }

    /**
     * Opens the file read-only and counts sqlite_master rows of type table named shelfitem,
     * returning true for a count above zero. Any exception, such as a missing or unreadable file,
     * is logged and gives false.
     */
    private synchronized boolean hasShelfTable(String dirPath) {
        Cursor c = null;
        try {
            int count = -1;
            SQLiteDatabase db = SQLiteDatabase.openDatabase(dirPath, null,
                    SQLiteDatabase.OPEN_READONLY);
            c = db.rawQuery("select count(*) from sqlite_master where type == ? and name == ?", new String[]{"table", "shelfitem"});

            if (c.moveToNext()) {
                count = c.getInt(0);
            }
            c.close();
            db.close();
            return count > 0;
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(c);
        }
        return false;
    }

    private void onRestoreSuccess() {
        // After a successful bak, nothing else happens. After a restore, a toast is shown,
        // addOtherMagazine runs and, when an activity is current, HomeActivity starts with
        // apply_skin_flag_about set.
        if (action.equals("bak")) {

        } else if (action.equals("restore")) {
            APP.showToast(APP.getAppContext().getResources().getString(R.string.restore_data_succ));
            DBAdapter.getInstance().addOtherMagazine();
            // 恢复成功重启APP，为了生效皮肤
            Activity activity = APP.getCurrActivity();
            if (activity != null) {
                Intent intent = new Intent(activity, HomeActivity.class);
                intent.putExtra("apply_skin_flag_about", true);
                activity.startActivity(intent);
            }
        }

    }

}
