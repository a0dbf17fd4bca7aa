/*
 * Copies the app's main database and three preference XML files between the app's own directories
 * and a backup directory, in either direction, on its own thread. run picks the direction from
 * backup. Any copy step that fails calls onFailure, or shows the failure toast, and stops. A full
 * pass notifies the current handler and then calls onSuccess, which shows a toast chosen by action
 * and, after a restore, adds magazine data and reopens the home screen. A restore also upserts a
 * hidden network-book shelf entry and runs shelf migration when the restored database has no
 * shelfitem table.
 */
package app.backup;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.plugin.PluginManager;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.action.ShelfItemMigrator;
import app.filebrowser.ui.FileUtils;

import java.io.File;

/**
 * 备份和恢复线程
 *
 */
public class BackupRestoreTask extends Thread {
	/**
	 * Direction flag read by run: true copies app files out to dataDir, false copies them from
	 * dataDir back into the app.
	 */
	public boolean backup;
	/**
	 * Joined to file names by plain string concatenation, so it must end with a separator; "bak/"
	 * gives "bak/iReader.db".
	 */
	public String dataDir = null;
	/**
	 * Chooses only which toasts and follow-up steps run: "bak" or "restore", any other value shows
	 * nothing, and null throws when equals is called on it.
	 */
	public String action;

	/**
	 * 备份和恢复构造函数
	 * 
	 * @param backup
	 *            是否为备份
	 * @param dataDir
	 *            备份或恢复的目标路径
	 * @param action
	 *            备份或恢复的操作类型
	 */
	public BackupRestoreTask(boolean backup, String dataDir, String action) {
		super("Thread_BackAndRestore");
		this.backup = backup;
		this.dataDir = dataDir;
		this.action = action;
	}

	/**
	 * 备份或恢复成功触发的回调
	 */
	private void onSuccess() {
		if (action.equals("bak")) {
			APP.showToast(APP.getAppContext().getResources().getString(
					R.string.backup_data_succ));
		} else if (action.equals("restore")) {
			APP.showToast(APP.getAppContext().getResources().getString(
					R.string.restore_data_succ));
			
			// 补充杂志数据
			DBAdapter.getInstance().addOtherMagazine();
			
			// 回到首页
			Activity activity = APP.getCurrActivity();
			// With no activity in front, no navigation happens, but the toast and magazine data
			// still apply.
			if (activity != null) {
				Intent intent = new Intent(activity, HomeActivity.class);
				intent.putExtra("apply_skin_flag_about", true);
				startActivitySafe(activity, intent);
			}
		}
	}

	/**
	 * 备份或恢复失败触发的回调
	 */
	private void onFailure() {
		if (action.equals("bak")) {
			APP.showToast(APP.getAppContext().getResources().getString(
					R.string.backup_data_fail));
		} else if (action.equals("restore")) {
			APP.showToast(APP.getAppContext().getResources().getString(
					R.string.restore_data_fail));
		}
	}

	/**
	 * 备份与恢复处理程序
	 */
	@Override
	public void run() {
		FileUtils copyUtil = new FileUtils();
		// Path of the database inside the backup directory; restore copies from it, and
		// hasShelfTable inspects it afterwards.
		String PATH_CURR_DB = dataDir + "iReader.db";
		if (backup) // 是备份
		{
			// 复制数据库文件
			File srcFile = new File(PATH.getDatabasesDir() + "iReader.db");
			File desFile = new File(dataDir + "iReader.db");
			// A failed database copy shows the failure toast directly and returns before any
			// handler message or onSuccess.
			boolean ok = copyUtil.copyFile(srcFile, desFile);
			if (!ok) {
				APP.showToast(APP.getAppContext().getResources()
						.getString(R.string.backup_data_fail));
				return;
			}

			// 复制配置文件ReadSetting.xml
			File srcFile1 = new File(PATH.getSharedPrefsDir()
					+ "ReadSetting.xml");
			File desFile1 = new File(dataDir + "ReadSetting.xml");
			// Preference files are optional: a present file must copy, and an absent one has its
			// copy in the backup deleted, so a later restore cannot bring back an older file.
			if (srcFile1.exists() && !copyUtil.copyFile(srcFile1, desFile1)) {
				onFailure();
				return;
			} else if (!srcFile1.exists())// 如果原文件不存在 则删掉目标文件
			{
				copyUtil.deleteFileOnly(desFile1);
			}

			// 复制配置文件theme_user.xml
			File srcFile2 = new File(PATH.getSharedPrefsDir()
					+ "theme_user.xml");
			File desFile2 = new File(dataDir + "theme_user.xml");
			if (srcFile2.exists() && !copyUtil.copyFile(srcFile2, desFile2)) {
				onFailure();
				return;
			} else if (!srcFile2.exists())// 如果原文件不存在 则删掉目标文件
			{
				copyUtil.deleteFileOnly(desFile2);
			}

			// 复制配置文件GeneralSetting.xml
			File srcFile3 = new File(PATH.getSharedPrefsDir()
					+ "GeneralSetting.xml");
			File desFile3 = new File(dataDir + "GeneralSetting.xml");
			if (srcFile3.exists() && !copyUtil.copyFile(srcFile3, desFile3)) {
				onFailure();
				return;
			} else if (!srcFile3.exists())// 如果原文件不存在 则删掉目标文件
			{
				copyUtil.deleteFileOnly(desFile3);
			}
			
			// PDF bookmarks are copied only when that plugin is installed, and the outcome of this
			// copy does not affect success.
			boolean ii = PluginManager.isInstall("pluginwebdiff_pdf");
			if (ii) { // 备份pdf书签

				File srcFile4 = new File(PATH.getDatabasesDir() + "db_local_bookmarks");
				File desFile4 = new File(dataDir + "db_local_bookmarks");
				copyUtil.copyFile(srcFile4, desFile4);

			}
			
			// The handler message goes out before the onSuccess toast; with no current handler,
			// only the toast happens.
			Handler handler = APP.getCurrHandler();
			if (handler != null)
				handler.sendEmptyMessage(2005); // 备份完成

			onSuccess();

		} else // 恢复
		{
			File srcFile = new File(PATH.getDatabasesDir() + "iReader.db");
			File desFile = new File(PATH_CURR_DB);
			// copyFile takes the source first, so here the backup file (desFile) overwrites the
			// live database (srcFile).
			boolean ok = copyUtil.copyFile(desFile, srcFile);
			if (!ok) {
				onFailure();
				return;
			}

			File srcFile1 = new File(PATH.getSharedPrefsDir()
					+ "ReadSetting.xml");
			File desFile1 = new File(dataDir + "ReadSetting.xml");
			// If the backup has no ReadSetting.xml, the read config is reset instead of the
			// restore failing.
			if (desFile1.exists() && !copyUtil.copyFile(desFile1, srcFile1)) {
				onFailure();
				return;
			} else if (!desFile1.exists()) // 如果备份中不存在配置文件 就是用默认值
			{
				// 清空配置文件
				ConfigMgr.getInstance().getReadConfig().reset();
			}

			File srcFile2 = new File(PATH.getSharedPrefsDir()
					+ "theme_user.xml");
			File desFile2 = new File(dataDir + "theme_user.xml");
			// If the backup has no theme_user.xml, the general config is reset to its defaults.
			if (desFile2.exists() && !copyUtil.copyFile(desFile2, srcFile2)) {
				onFailure();
				return;
			} else if (!desFile2.exists())// 如果备份中不存在配置文件 就是用默认值
			{
				// 写入默认值
				ConfigMgr.getInstance().getGeneralConfig().resetToDefault();
			}

			File srcFile3 = new File(PATH.getSharedPrefsDir()
					+ "GeneralSetting.xml");
			File desFile3 = new File(dataDir + "GeneralSetting.xml");
			// If GeneralSetting.xml is absent from the backup, the current file is left as it is.
			if (desFile3.exists() && !copyUtil.copyFile(desFile3, srcFile3)) {
				onFailure();
				return;
			}
			
			boolean ii = PluginManager.isInstall("pluginwebdiff_pdf");
			if (ii) { // 导入pdf书签
				
				File srcFile4 = new File(dataDir + "db_local_bookmarks");
				File desFile4 = new File(PATH.getDatabasesDir() + "db_local_bookmarks");
				
				copyUtil.copyFile(srcFile4, desFile4);
			}

			// 书架中的网络书籍目录项
			BookItem netBookItem = new BookItem();
			netBookItem.mFile = "Net_Book_Path";
			netBookItem.mType = 13;
			netBookItem.mShelfOrderWeight = -1000;
			netBookItem.mShelfHide = true;
			BookItem existing = DBAdapter.getInstance().queryBook(netBookItem.mFile);
			if (existing == null) {
				DBAdapter.getInstance().insertBook(netBookItem);
			} else {
				existing.mShelfOrderWeight = -1000;
				existing.mShelfHide = true;
				DBAdapter.getInstance().updateBook(existing);
			}

			// This checks the backup copy, not the live database; an open or query error also
			// counts as "no table", so migration runs.
			if (!hasShelfTable(PATH_CURR_DB)) {
				// 备份数据库中没有shelfitem表时执行迁移
				new ShelfItemMigrator().migrateShelfItems();
			}
			
			Handler handler = APP.getCurrHandler();
			if (handler != null)
				handler.sendEmptyMessage(2004); // 恢复完成
			onSuccess();
		}
	}

	/**
	 * 判断数据表是否存在
	 * 
	 * @return 如果表存在则返回true，否则返回false
	 */
	synchronized private boolean hasShelfTable(String path) {
		// Stays -1 on any exception, which makes the method return false.
		int result = -1;
		Cursor cursor = null;
		SQLiteDatabase db = null;
		try {
			db = SQLiteDatabase.openDatabase(path, null,
					SQLiteDatabase.OPEN_READONLY);
			cursor = db.rawQuery("select count(*) from sqlite_master where "
					+ "type == ? and name == ?", new String[] { "table",
					"shelfitem" });
			if (cursor.moveToNext()) {
				result = cursor.getInt(0);
			}
			// The finally block repeats this cleanup for the exception path, closing db there only
			// if it is still open.
			cursor.close();
			db.close();
		} catch (Exception e) {
			LOG.E("SQL", e.getMessage());
		} finally {
			Util.close(cursor);
			if (db != null && db.isOpen()) {
				db.close();
			}
		}
		if (result > 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * Logs a fixed debug line, then starts the activity unless intent is null; context is not
	 * checked for null.
	 */
	public static void startActivitySafe(android.app.Activity context, android.content.Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) {
			return;
		}
		context.startActivity(intent);
	}

}
