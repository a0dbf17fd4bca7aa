/*
 * Keeps the shared DownloadManager queue of app, plugin and resource downloads in step with server
 * lists and local files. loadAppList and parsePluginList turn JSON arrays into DownloadItems, add
 * them with isReady set, then hand off to cleanupTasks or checkInstalledPlugins, which install,
 * remove or start ready items. startTaskDownload and handleTask serve one chosen item: they check
 * installed packages, network type and free space before cancelTask, which calls
 * DownloadManager.startTask. checkInstalledPlugins patches diff downloads and on failure calls
 * retryAsFullDownload, which re-queues the full archive and calls checkInstalledPlugins again.
 */
package app.plugin;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import app.download2.DownloadTaskFactory;
import app.launcher.ActivityLauncher;
import app.plugin2.PluginBase;
import app.plugin2.PluginMeta;
import app.util.DateUtils;
import app.util.PackageUtils;
import app.util.StringUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.plugin.PluginInstaller;
import com.torbedor.iReader.plugin.PluginManager;
import com.torbedor.iReader.plugin.PluginUtil;
import com.torbedor.iReader.plugin.PluginWeb;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.PatchUtil;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.read.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import download.DownloadItem;
import download.DownloadManager;
import download.ExtraParams;
import download.ItemListLoader;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * schedules app, plugin and resource downloads
 * 
 */
public class PluginUpdater {
	/**
	 * Size in MB compared with getTaskSizeMb in startTaskDownload. When the device type is not 3
	 * and the size is larger, a dialog is shown instead of starting directly. For example,
	 * showSize "12.5M" gives 12.5, which is above 10.
	 */
	public static final int DEFAULT_LIMIT = 10;
	// set when a download is started automatically on WIFI
	public static boolean wifiWaitPending = false;

	/**
	 * resume the task if it is already downloading, else start it
	 * 
	 * @param obj
	 */
	public static synchronized void handleTask(Context context, DownloadItem obj) {
		if (obj == null) {
			return;
		}

		String filePath = obj.getFilePath();
		// The lookup is keyed by file path, so the stored item may be a different instance from
		// obj.
		DownloadItem task = DownloadManager.getInstance().getItem(filePath);

		// An existing item with status 1 goes straight to startIfReady and skips the package,
		// network and space checks in startTaskDownload.
		if (task != null && task.task.status == 1) {
			DownloadManager.getInstance().startIfReady(filePath);
		} else {
			startTaskDownload(context, obj);
		}
	}

	/**
	 * schedule the ready tasks of types 1 and 7, loading them in WIFI when none are ready
	 */
	public static void scheduleDownloads() {
		ArrayList<DownloadItem> list = DownloadManager.getInstance().getReadyByType(1);
		int count = (list == null) ? 0 : list.size();
		// This check runs after the first query, so getReadyByType(1) is called even without an
		// app context.
		if (APP.getAppContext() == null)
			return;
		if (count == 0) {
			// This return leaves the whole method, so type 7 items are never looked at when no
			// type 1 item is ready and the device type is not 3.
			if (Device.getDeviceType() != 3) {
				return;
			}
			// The result code is ignored; whatever list the loader yields goes to scheduleTasks.
			ItemListLoader loader = new ItemListLoader(new ItemListLoader.ListCallback() {
				@Override
				public void onResult(int result, ArrayList<DownloadItem> list) {
					scheduleTasks(list);
				}
			});
			loader.load(1);
		} else {
			scheduleTasks(list);
		}
		
		// Reached only when type 1 had ready items or the device type is 3. The same rules then
		// apply to type 7.
		list = DownloadManager.getInstance().getReadyByType(7);
		count = (list == null) ? 0 : list.size();
		if (count == 0) {
			if (Device.getDeviceType() != 3) {
				return;
			}
			ItemListLoader loader = new ItemListLoader(new ItemListLoader.ListCallback() {
				@Override
				public void onResult(int result, ArrayList<DownloadItem> list) {
					scheduleTasks(list);
				}
			});
			loader.load(7);
		} else {
			scheduleTasks(list);
		}
	}

	/**
	 * load apk list
	 * 
	 * @param result
	 */
	public static void loadAppList(String result) {
		try {
			if (StringUtils.isNullString(result)) {
				return;
			}
			JSONArray array = new JSONArray(result);
			int total = array.length();
			for (int i = 0; i < total; i++) {
				JSONObject obj = array.getJSONObject(i);
				String startTime = obj.optString("startTime", "");
				String endTime = obj.optString("endTime", "");
				// The time window is enforced only when both bounds are non-empty. An entry
				// missing either bound is always queued.
				if (!startTime.equalsIgnoreCase("") && !endTime.equalsIgnoreCase("")) {
					long start = DateUtils.parseDateTimeToMillis(startTime);
					long end = DateUtils.parseDateTimeToMillis(endTime);
					long current = System.currentTimeMillis();
					// The window is inclusive: when current equals end, the entry is still queued.
					if (current < start || current > end)
						continue;
				}

				JSONObject appJson = obj.optJSONObject("AppData");
				String downloadUrl = obj.optString("Url", "");

				// An exception from parsing or adding ends the loop in the catch below. Later
				// entries and cleanupTasks are then skipped without any message.
				DownloadItem item = DownloadTaskFactory.parseAppTask(appJson, downloadUrl);
				item.isReady = true;
				DownloadManager.getInstance().addOrUpdate(item);
			}
			// Runs only when the whole array was processed without an exception.
			cleanupTasks();
		} catch (Exception e) {
		}
	}

	/**
	 * queue downloads for plugins newer than the installed or default ones
	 */
	public static void parsePluginList(final String result) {
		try {
			String name = "";
			String version = "";
			String downloadType = "";
			String downloadUrl = "";
			if (StringUtils.isNullString(result)) {
				return;
			}

			JSONArray array = new JSONArray(result);
			int total = array.length();
			for (int i = 0; i < total; i++) {
				JSONObject json = array.getJSONObject(i);
				name = json.optString("type", "");
				version = json.optString("version", "");
				downloadType = json.optString("downloadType", "");
				downloadUrl = json.optString("downloadUrl", "");
				// Versions that are not plain decimals are skipped. For example, "1.2.3" throws
				// and the entry is ignored.
				try {
					Double.valueOf(version);
				} catch (NumberFormatException e) {
					continue;
				}

				HashMap<String, Double> hashMap = PluginManager.getInstalledPlugin();
				HashMap<String, Double> defaultHashMap = PluginManager.getDefaultPlugin();
				// An installed version equal to or above the offered one skips the entry. With
				// installed 2.0, the offer "2.0" is skipped, while "2.1" is queued.
				if (hashMap != null && hashMap.get(name) != null && hashMap.get(name) >= Double.valueOf(version)) {
					continue;
				}
				if (defaultHashMap != null && defaultHashMap.get(name) != null && defaultHashMap.get(name) >= Double.valueOf(version)) {
					continue;
				}

				ExtraParams ext = new ExtraParams();
				ext.putParam("downloadtype", downloadType);
				String filePath = PluginUtil.getZipPath(name);
				// With a diffUrl, the diff is downloaded to the diff zip path. The full URL is
				// kept as "updateURL" for retryAsFullDownload, and "isDiffUpdate" routes the item
				// to the patch branch of checkInstalledPlugins.
				String diffUrl = json.optString("diffUrl", "");
				if (!TextUtils.isEmpty(diffUrl)) {
					ext.putParam("updateURL", downloadUrl);
					downloadUrl = diffUrl;
					filePath = PluginUtil.getDiffZipPath(name);
					ext.putParam("isDiffUpdate", "true");
				}
				FILE.createDir(PluginUtil.getPlugDir(name));
				// Type 25 item; the plugin type name becomes fileName and the parsed version
				// becomes version, which checkInstalledPlugins compares later.
				DownloadItem item = new DownloadItem(25, filePath, 0, downloadUrl, "", name, "", "", "",
						"", Double.valueOf(version), "", true, ext);

				item.isReady = true;
				DownloadManager.getInstance().addOrUpdate(item);
			}
			// Runs once after all entries are queued.
			checkInstalledPlugins();
		} catch (Exception e) {
		}
	}

	/**
	 * start the download of the task at the given full path
	 * 
	 * @param path
	 */
	public static void cancelTaskByPath(String path) {
		// Delegates to cancelTask, which starts the stored task at path and may open the download
		// page.
		cancelTask(path);
	}

	/**
	 * schedule the download corresponding to downloadItem
	 * 
	 * @param list
	 */
	public static void scheduleTasks(ArrayList<DownloadItem> list) {
		downloadTasks(list);
	}

	/**
	 * start the download when it don't download
	 * 
	 * @param obj
	 */
	public static synchronized void startTaskDownload(final Context context, final DownloadItem obj) {
		String pn;
		// context is used for the toast text, so it must not be null here.
		if (obj == null) {
			APP.showToast(context.getString(R.string.apk_download_fail));
			return;
		}
		if (obj.extra == null) {
			APP.showToast(context.getString(R.string.apk_download_fail));
			return;
		}
		// An existing file at the task path opens the app detail instead of downloading again.
		if (FILE.isExist(obj.task.filePath)) {
			PackageUtils.launchAppDetail(context, obj.task.filePath);
			return;
		}
		pn = obj.extra.getApkPackageName();

		boolean isAdd = false;
		DownloadItem item = DownloadManager.getInstance().getItem(obj.getFilePath());
		// A stored item with status 1 is only marked not ready and saved; nothing is started.
		if (item != null && item.task.status == 1) {
			item.isReady = false;
			DownloadManager.getInstance().addOrUpdate(item);
			return;
		}
		// A new task, or a stored one with status 4, gets the installed-package check below.
		if (item == null || item != null && item.task.status == 4) {
			isAdd = true;
		}
		// The "added" toast appears only for a new item that is not marked ready.
		if (item == null && !obj.isReady) {
			APP.showToast(obj.name + " " + context.getString(R.string.market_add_task));
		}
		if (isAdd) {
			// If an update to the given version code is available, the old task is removed with
			// its file. Otherwise an app already installed stops the flow.
			if (PackageUtils.isUpdateAvailable(context, pn, obj.extra.getVersionCode())) {
				DownloadManager.getInstance().removeTask(obj.task.filePath, true);
			} else if (PackageUtils.isAppInstalled(context, pn)) {
				APP.showToast(R.string.txt_tip_have_install);
				return;
			}
		}
		// The item is saved before the network and space checks, so it stays in the manager even
		// when those checks return early.
		DownloadManager.getInstance().addOrUpdate(obj);

		int type = Device.getDeviceType(context);
		if (type == -1) {
			APP.showToast(R.string.tip_net_error);
			return;
		}

		// An unreadable showSize gives 0, which passes the space check whenever any MB is free.
		double sz = getTaskSizeMb(obj);
		if (!hasEnoughSpace(sz)) {
			APP.showDialog_OK(APP.getString(R.string.tanks_tip), APP.getString(R.string.storage_not_min_freeSpcae), null, null);
			return;
		}

		// Only a task whose status is not 1, larger than DEFAULT_LIMIT, on a device type other
		// than 3 gets the dialog.
		if (type != 3 && sz > PluginUpdater.DEFAULT_LIMIT && obj.task.status != 1) {
			APP.showListDialog(APP.getString(R.string.tanks_tip), APP.getString(R.string.apk_download_tips), R.array.apk_download_wifi_tips,
					new ListenerDialogEvent() {

						@Override
						public void onEvent(int result, Object data, Object parent, int position) {
							// Result 2 does nothing. Otherwise data is read as a Boolean, and true
							// starts the path passed in as parent, which is obj.task.filePath.
							if (result == 2) {
								return;
							}
							if ((Boolean) data) {
								cancelTaskByPath((String) parent);
							}
						}
					}, obj.task.filePath);
		} else {
			cancelTask(obj.task.filePath);
		}
	}

	/**
	 * Replaces a failed diff task with a full download. The diff task and its file are removed.
	 * The "updateURL" saved by parsePluginList becomes the URL, and the item is re-added at the
	 * full zip path with the same version and extra.
	 */
	public static void retryAsFullDownload(DownloadItem item) {
		DownloadManager.getInstance().removeTask(item.getFilePath(), true);
		// Without the flag, the nested checkInstalledPlugins call takes the full-archive branch
		// instead of patching again.
		item.extra.removeParam("isDiffUpdate");
		DownloadItem diffItem = new DownloadItem(25, PluginUtil.getZipPath(item.fileName), 0, item.extra.getParam("updateURL"), "", item.fileName, "", "", "", "", item.version, "", true, item.extra);
		diffItem.isReady = true;
		DownloadManager.getInstance().addOrUpdate(diffItem);
		checkInstalledPlugins();
	}
	
	public static void downloadTasks(ArrayList<DownloadItem> list) {
		ArrayList<DownloadItem> data = new ArrayList<DownloadItem>();
		int total = (list == null) ? 0 : list.size();
		for (int i = 0; i < total; i++) {
			DownloadItem item = list.get(i);
			if (item != null) {
				if (item.type == 1) {
					// Type 1 with no file at the font path but a file at the task path. A task
					// known to the manager gets its size from the file if still 0, is paused with
					// status 4 and is left out of data.
					if (!FILE.isExist(FileDownloadConfig.getFontPath(item.fileName)) && FILE.isExist(item.getFilePath())) {
						if (DownloadManager.getInstance().getTask(item.getFilePath()) != null) {
							if (item.task.totalSize == 0) {
								item.task.totalSize = (int) FILE.getSize(item.getFilePath());
							}
							item.task.status = 4;
							DownloadManager.getInstance().pauseTask(item.getFilePath());
							continue;
						}
						item.task.status = 4;
					} else {
						// Any other type 1 item with status 5 is reset to 4 and kept.
						if (item.task.status == 5) {
							item.task.status = 4;
						}
					}
				}
				data.add(item);
			}
		}
		// The sum starts at -1 and stays -1 when nothing is counted, which the check below uses.
		// Two 3 MB items give 5.
		double fileSize = -1;
		int count = data.size();
		// On other device types the method returns after the status changes above, without
		// starting anything.
		int type = Device.getDeviceType();
		if (type != 3) {
			return;
		}
		for (int i = 0; i < count; i++) {
			DownloadItem obj = data.get(i);
			if (type == 3 && !FILE.isExist(obj.getFilePath()) && !FILE.isExist(FileDownloadConfig.getFontPath(obj.fileName))) {
				// Items with neither file are counted, and type 1 sizes are weighted by 10. For
				// example, "2M" adds 20.
				fileSize += (obj.type == 1) ? getTaskSizeMb(obj) * 10 : getTaskSizeMb(obj);
			} else {
				if (obj.task.status == 1) {
					DownloadManager.getInstance().startIfReady(obj.getFilePath());
				}
			}
		}
		// The space check uses the summed estimate; when nothing was counted the total stays -1
		// and no download starts.
		boolean isEnough = SDCARD.hasSpaceAtLeast(fileSize);
		if (fileSize != -1 && type == 3 && isEnough) {
			for (int i = 0; i < count; i++) {
				DownloadItem obj = data.get(i);
				// Only types 1 and 7 are started here. wifiWaitPending is set before each start.
				if (obj.type == 1 || obj.type == 7) {
					String font = FileDownloadConfig.getFontPath(obj.fileName);
					if (!FILE.isExist(obj.getFilePath()) && !FILE.isExist(font) && obj.task.status != 1) {
						wifiWaitPending = true;
						cancelTask(obj.getFilePath());
					}
				}
			}
		}
	}
	
	public static double getTaskSizeMb(DownloadItem obj) {
		double sz = 0;
		try {
			// Any exception, including a null obj or an unparsable size, yields 0.
			sz = parseSizeToMb(obj.showSize);
		} catch (Exception e) {
		}
		return sz;
	}
	
	public static boolean hasEnoughSpace(double size) {
		long avail = SDCARD.getAvailableMb();
		// The comparison is strict: 10 MB free with size 10 returns false.
		return (avail > size) ? true : false;
	}
	
	public static void cancelTask(String path) {
		Context context = APP.getAppContext();
		DownloadItem obj = DownloadManager.getInstance().getItem(path);
		if (context != null && obj != null) {
			// Starts the stored item's own task path, then may open the download page. Nothing
			// happens without a context or a stored item.
			DownloadManager.getInstance().startTask(obj.task.filePath);
			showDataWarning(obj);
		}
	}

	/**
	 * open the download page when the task asks for it
	 * 
	 * @param obj
	 */
	public static void showDataWarning(final DownloadItem obj) {
		if (obj != null && obj.extra != null) {
			if (obj.extra == null)
				return;
			// The page opens only for items whose extra reports a second manager and that are not
			// marked ready.
			if (obj.extra.isSecondManager() && !obj.isReady) {
				ActivityLauncher.openDownload(APP.getCurrActivity(), null);
			}
		}
	}

	/**
	 * according to string type to translate into double type
	 * 
	 * @param sz
	 * @return
	 */
	public static double parseSizeToMb(String sz) {
		if (StringUtils.isNullString(sz)) {
			return 0;
		}
		sz = sz.toLowerCase();
		double result = 0;
		// Suffixes are checked after lowercasing. "512K" gives 0.5 and "20MB" gives 20. An unknown
		// suffix such as "1GB", or none at all, returns 0. A non-numeric prefix throws
		// NumberFormatException to the caller.
		if (sz.endsWith("m")) {
			result = Double.parseDouble(sz.substring(0, sz.length() - 1));
		} else if (sz.endsWith("mb")) {
			result = Double.parseDouble(sz.substring(0, sz.length() - 2));
		} else if (sz.endsWith("k")) {
			result = Double.parseDouble(sz.substring(0, sz.length() - 1)) / 1024;
		} else if (sz.endsWith("kb")) {
			result = Double.parseDouble(sz.substring(0, sz.length() - 2)) / 1024;
		}
		return result;
	}

	public static void cleanupTasks() {
		// Plugin updates are handled before the type 6 items below.
		checkInstalledPlugins();
		ArrayList<DownloadItem> list = DownloadManager.getInstance().getReadyByType(6);
		int count = (list == null) ? 0 : list.size();
		int type = Device.getDeviceType();
		// Starts at -1 like downloadTasks. With no items, or only zero sizes, the total stays -1
		// and nothing is started.
		double totalSize = -1;
		for (int i = 0; i < count; i++) {
			DownloadItem obj = list.get(i);
			if (type == 3) {
				totalSize += getTaskSizeMb(obj);
			} else {
				// On device types other than 3, only items with status 1 are resumed.
				if (obj.task.status == 1) {
					DownloadManager.getInstance().startIfReady(obj.getFilePath());
				}
			}
		}
		boolean isEnough = SDCARD.hasSpaceAtLeast(totalSize);
		if (totalSize != -1 && type == 3 && isEnough) {
			Context context = APP.getAppContext();
			if (context == null)
				return;
			for (int i = 0; i < count; i++) {
				DownloadItem obj = list.get(i);
				String path = obj.getFilePath();
				// Starts items with no file, a status other than 1, and no installed package at
				// that version code.
				if (!FILE.isExist(path) && obj.task.status != 1 && !PackageUtils.isInstalledWithVersion(context, obj.extra.getApkPackageName(), obj.extra.getVersionCode())) {
					cancelTask(path);
				}
			}
		}
	}

	// installs downloaded plugin updates, patching diff downloads first
	public static void checkInstalledPlugins() {
		ArrayList<DownloadItem> list = DownloadManager.getInstance().getReadyByType(25);
		int count = (list == null) ? 0 : list.size();
		if (APP.getAppContext() == null) return;
		for (int i = 0; i < count; i++) {
			DownloadItem obj = list.get(i);
			boolean isInstalled = false ;
			String path = obj.getFilePath();
			// -1.0 stands for "not present", so any positive offered version is newer.
			Double installVersion = -1.0;
			Double defaultVersion = -1.0;
			if (PluginManager.getInstalledPlugin().containsKey(obj.fileName)) {
				installVersion = PluginManager.getInstalledPlugin().get(obj.fileName);
			}
			if (PluginManager.getDefaultPlugin().containsKey(obj.fileName)) {
				defaultVersion = PluginManager.getDefaultPlugin().get(obj.fileName);
			}
			
			if (!TextUtils.isEmpty(obj.extra.getParam("isDiffUpdate"))) {
				if (!FILE.isExist(path)) {
					isInstalled = false;
				} else {
					// Builds the full zip from the plugin APK path and the downloaded diff, then
					// deletes the diff. The zip path is then taken as the patched result.
					PatchUtil.patch(PluginUtil.getAPKPath(obj.fileName), PluginUtil.getZipPath(obj.fileName), path);
					FILE.deleteFileSafe(new File(obj.getFilePath()));
					if (!FILE.isExist(PluginUtil.getZipPath(obj.fileName))) {
						// The return ends this loop. Remaining items are handled by the nested
						// checkInstalledPlugins call inside retryAsFullDownload.
						retryAsFullDownload(obj);
						return;
					}
					// An archive the package manager cannot parse is deleted and retried as a full
					// download.
					PackageInfo packageInfo = IreaderApplication.getInstance().getPackageManager().getPackageArchiveInfo(PluginUtil.getZipPath(obj.fileName), PackageManager.GET_META_DATA);
					if (packageInfo == null || packageInfo.applicationInfo == null) {
						// the patched archive cannot be parsed
						FILE.deleteFileSafe(new File(PluginUtil.getZipPath(obj.fileName)));
						retryAsFullDownload(obj);
						return;
					}
					
					PluginBase plugin = (PluginWeb) PluginFactory.createPlugin(obj.fileName);
					PluginMeta meta = plugin.getPluginMeta();
					// Installs only when the plugin's own version is at least the offered one and
					// strictly above both the default and installed versions. With offered 2.1 and
					// installed 2.0, meta "2.1" installs, while meta "2.0" deletes the download.
					if (meta != null && Double.valueOf(meta.version) >= obj.version && Double.valueOf(meta.version) > defaultVersion && Double.valueOf(meta.version) > installVersion) {
						PluginInstaller.getInstance().install(plugin, obj);
						isInstalled = true;
					} else {
						FILE.deleteFileSafe(new File(path));
					}
				}
				
			} else {
				if (!FILE.isExist(path)) {
					isInstalled = false;
				} else {
					PluginBase plugin = (PluginWeb) PluginFactory.createPlugin(obj.fileName);
					PluginMeta meta = plugin.getPluginMeta();
					if (meta != null && Double.valueOf(meta.version) >= obj.version && Double.valueOf(meta.version) > defaultVersion && Double.valueOf(meta.version) > installVersion) {
						PluginInstaller.getInstance().install(plugin, obj);
						isInstalled = true;
					} else {
						FILE.deleteFileSafe(new File(path));
					}
				}
			}
			// An offered version not above the installed or default one counts as done. The task
			// is then removed even though nothing was installed.
			if (obj.version <= installVersion || obj.version <= defaultVersion) {
				isInstalled = true;
			}
			
			if (isInstalled) {
				DownloadManager.getInstance().removeTask(obj.getFilePath(), true);
			} else {
				// An unfinished task with a status other than 1 is started again through
				// cancelTask.
				if (obj.task.status != 1) {
					cancelTask(path);
				}
			}
		}
	}
}
