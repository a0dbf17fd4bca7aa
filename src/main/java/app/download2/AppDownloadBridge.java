/*
 * Turns commands from web pages into app download, launch and install actions, and reports app
 * status back to page scripts. handleJsCommand routes "addSoft" and "UseApp" messages, and
 * dispatchAction handles one named action on one app. Download requests become DownloadItem tasks
 * through DownloadTaskFactory and are passed to PluginUpdater.startTaskDownload.
 * AppStatusInfo.toStatusJson merges the download manager's item state with the installed package's
 * info into one status number. checkAppStatus, notifyApkStatus and onDownloadBroadcast send that
 * JSON to a script callback, and the last two use the RegisterMethod stored on the web view.
 * onDownloadBroadcast shares its throttle timestamp with other code through the static
 * JsBridgeActions.lastCheckTime.
 */
package app.download2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.webkit.WebView;

import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.app.ui.AbsDownloadWebView;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.online.ui.CustomWebView;
import com.torbedor.iReader.tools.FILE;

import java.util.List;

import download.DownloadItem;
import download.DownloadManager;

import app.plugin.PluginUpdater;
import app.util.PackageUtils;
import app.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppDownloadBridge {
	
	/**
	 * Action names are compared with equalsIgnoreCase in dispatchAction, so "Download" also
	 * matches. The fields are public and not final, so callers can reassign the words that are
	 * recognised.
	 */
	public String downloadAction = "download";
	public String openAction = "open";
	public String installAction = "install";
	public String pauseAction = "pause";
	public String uninstallAction = "uninstall";
	
	/**
	 * The URL is read from the "Data" key. A null object or an empty value opens nothing.
	 */
	public void openPage(Activity activity, JSONObject joData)
	{
		String url = "";
		if(joData != null)
			url = joData.optString("Data", "");
		if(!StringUtils.isNullString(url))
			Online.openUrl(activity, url);
	}
	
	/**
	 * An empty action or empty apkInfo returns at once. Otherwise the JSON is parsed once, with
	 * "ApkUrl" as the download link, and the same task object serves every action. Malformed JSON
	 * is caught and printed, so nothing reaches the caller.
	 */
	public void dispatchAction(Activity activity, String action, String apkInfo)
	{
		try {
			if(StringUtils.isNullString(action) || StringUtils.isNullString(apkInfo))
			{
				return;
			}
			JSONObject jsonObject = new JSONObject(apkInfo);
			String url = jsonObject.optString("ApkUrl", "");
			DownloadItem task = DownloadTaskFactory.parseAppTask(jsonObject, url);
			if(action.equalsIgnoreCase(downloadAction)){
				PluginUpdater.startTaskDownload(activity, task);
			}else if(action.equalsIgnoreCase(openAction)){
				// The app is launched only if the task carries extra params and that package is
				// installed. In every other case the open action falls back to starting the
				// download.
				if(task.extra != null && PackageUtils.isAppInstalled(activity, task.extra.getApkPackageName()))
					PackageUtils.launchApp(activity, task.extra.getApkPackageName());
				else
					PluginUpdater.startTaskDownload(activity, task);
			}else if(action.equalsIgnoreCase(installAction)){
				// If the downloaded file already exists at the task's path, the file is handed to
				// launchAppDetail. If it does not exist, the download is started again.
				String file = task.getFilePath();
				if(FILE.isExist(file))
					PackageUtils.launchAppDetail(activity, file);
				else
					PluginUpdater.startTaskDownload(activity, task);
			} else if(action.equalsIgnoreCase(pauseAction)) {
				// The freshly parsed task is passed as is. handleTask has to find any running
				// download from this task's fields.
				PluginUpdater.handleTask(activity, task);
			} else if(action.equalsIgnoreCase(uninstallAction)){
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
			
	}
	
	/**
	 * 打开推荐页面
	 */
	public void openOnlinePage(Activity activity, JSONObject joData)
	{
		String url = "";
		if(joData != null)
			url = joData.optString("Data", "");
		if(!StringUtils.isNullString(url))
			Online.startOnlineURL(activity, url, true);
		
	}

	/**
	 * 统一处理接收的js消息
	 * @param cmd 命令类型
	 * @param cmdData data数据
	 */
	public synchronized void handleJsCommand(final Activity activity, final AbsDownloadWebView mCustomWebView,
			 String cmd, JSONObject cmdData){
		// Because the method is synchronized on the bridge, commands sent to one instance run one
		// at a time. A missing command name or null data is ignored. Any name other than addSoft
		// or UseApp has no effect.
		if(StringUtils.isNullString(cmd) || cmdData == null)
			return;

		if(cmd.equalsIgnoreCase("addSoft")) {
			handleAddSoft(activity, cmdData);
		} else if(cmd.equalsIgnoreCase("UseApp")) {
			handleAppAction(activity, mCustomWebView, cmdData);			
		}
				
		return;
	}
	
	/**
	 * 获取添加软件的参数进行下载
	 */
    private void handleAddSoft(final Activity mActivity, JSONObject data) {	
    	// This path reads the lowercase keys such as downloadurl and filename_apk. The UseApp path
    	// reads ApkName and related keys instead.
    	DownloadItem downloadTask = DownloadTaskFactory.parseDownloadTaskFromJson(data);
    	PluginUpdater.startTaskDownload(mActivity, downloadTask);
    	
    }

    private void handleAppAction(final Activity activity, AbsDownloadWebView mCustomWebView, 
    		final JSONObject data){
		String url;
		String action;
		
		// "AppAction" chooses the branch. "Url" serves as the download link for apkDown and as the
		// page address for apkPage and BeginHtmlGame. Any exception is caught and printed.
		try {
			url = data.optString("Url", "");
			action = data.optString("AppAction", "");
			if(action.equalsIgnoreCase("apkDown")) {
				downloadApk(activity, url, data.optJSONObject("AppData"));
			} else if(action.equalsIgnoreCase("apkPage")) {
				Online.openUrl(activity, url);
			} else if(action.equalsIgnoreCase("CheckAppStatus")) {
				checkAppStatus(activity, mCustomWebView, data);
			} else if(action.equalsIgnoreCase("RegisterDownloadedCallback")) {
				
			} else if(action.equalsIgnoreCase("BeginHtmlGame")) {
				Online.openUrl(activity, url);
			} else if(action.equalsIgnoreCase("OpenApp")) {
				String packageName = data.optString("packName");
				PackageUtils.launchApp(activity, packageName);
			} else if(action.equalsIgnoreCase("RegisterProgressCallbackSingle")) {
				// Single and batch registrations are parsed the same way. Both are stored with
				// setRegisterApkMethod, and later status pushes read that stored callback.
				AbsDownloadWebView.RegisterMethod m = new AbsDownloadWebView.RegisterMethod();
				m.parseFrom(data);
				mCustomWebView.setRegisterApkMethod(m);
			} else if(action.equalsIgnoreCase("RegisterProgressCallbackBatch")) {
				AbsDownloadWebView.RegisterMethod m = new AbsDownloadWebView.RegisterMethod();
				m.parseFrom(data);
				mCustomWebView.setRegisterApkMethod(m);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    
    /**
     * 检查app状态
     */
    public void checkAppStatus(final Activity mActivity, final WebView mCustomWebView, JSONObject data)
    {
    	// The method replies with {"result":[...]}, holding one status object per accepted AppList
    	// entry. A missing AppList or a malformed entry throws JSONException, which is swallowed,
    	// so the callback is never called.
    	try {
    		String callbackFunction = data.optString("Callback", "");
			JSONArray appArray = (data.getJSONArray("AppList"));
			int length = (appArray == null) ? 0 : appArray.length();	
			JSONObject jsonData = new JSONObject();	
			JSONArray jsonArray = new JSONArray();	
			for(int i = 0; i < length; i++)  	
			{  	
				JSONObject item = appArray.getJSONObject(i); 
				// The PackageName value becomes the first AppStatusInfo argument and Id the
				// second. Entries whose PackageName is empty are skipped.
				String id = item.getString("PackageName");
				String packageName = item.getString("Id");
				String apkName = item.optString("ApkName", "");
				if(StringUtils.isNullString(id))
					continue;
				AppStatusInfo app = new AppStatusInfo(id, packageName, apkName);
				JSONObject appJson = app.toStatusJson(mActivity);
				if(appJson == null)
					continue;
				jsonArray.put(appJson);
			}  	
			jsonData.put("result", jsonArray);
			
			final String callbackData = jsonData.toString();
			// The array is built on the calling thread, but the script call is posted to the UI
			// thread, because Android requires WebView methods to run on that thread.
			mActivity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					JsBridgeActions.callJsFunction(mCustomWebView, 
							callbackFunction, callbackData);
				}
			});
			
		} catch (JSONException e) {
		}
	}
    
    public void notifyApkStatus(final CustomWebView mCustomWebView, String packageName)
    {
    	// The status is built with an empty apk name, so toStatusJson looks up the download by
    	// package name. Without a registered callback nothing is sent.
    	if(StringUtils.isNullString(packageName))
			return;
		AppStatusInfo app = new AppStatusInfo(packageName, "", "");
		AbsDownloadWebView.RegisterMethod rm = mCustomWebView.getRegisterApkMethod();
		if(rm == null)
			return;
		
		
		JsBridgeActions.callJsFunction(mCustomWebView, 
				rm.callbackName, app.toStatusJson(mCustomWebView.getContext()).toString());

    }
    
    public void onDownloadBroadcast(CustomWebView mCustomWebView, String action, Bundle extras){
    	// A null view or null extras, a missing FileName or an empty action each end the call
    	// before any script is invoked.
    	if(mCustomWebView == null || extras == null)
    		return;
    	
    	String fileName = extras.getString("FileName");
		if(StringUtils.isNullString(fileName))
			return;
		
    	long current = SystemClock.uptimeMillis();
    	if(StringUtils.isNullString(action))
    		return;
		// Change broadcasts are throttled through the static lastCheckTime. With a mark of 10000
		// ms uptime, broadcasts at 10400 and 10500 are dropped, while one at 10501 passes and
		// becomes the new mark.
		if(action.equals("com.torbedor.iReader.download.Change")){			
			if(current <= JsBridgeActions.lastCheckTime + 500)
	    		return;
			JsBridgeActions.lastCheckTime = current;
			
		}
		// For a cancel, the status is built from the broadcast's PackageName and FileName rather
		// than from a download item. Nothing is sent unless the registered callback is active. A
		// callback registered for one package only hears about that package.
		if(action.equals("com.torbedor.iReader.download.Cancel")) {
			String packageName = extras.getString("PackageName");
			if(StringUtils.isNullString(packageName))
				packageName = "";
			AppStatusInfo app = new AppStatusInfo(packageName, "", fileName);
			AbsDownloadWebView.RegisterMethod rm = mCustomWebView.getRegisterApkMethod();
			if(rm == null || !rm.isActive())
				return;
			
			if(!StringUtils.isNullString(rm.packageName))
				if(!rm.packageName.equals(packageName))
					return;
			
			JsBridgeActions.callJsFunction(mCustomWebView, 
					rm.callbackName, app.toStatusJson(mCustomWebView.getContext()).toString());
			
		} else {
			// For other actions, the item is found by the download path built from FileName. Items
			// without extra params are not reported. The same active and package-filter checks
			// apply as for a cancel.
			String filePath = DownloadTaskFactory.getDownloadPath(fileName);
			DownloadItem task = DownloadManager.getInstance().getItem(filePath);
			if(task != null && task.extra != null) {
				
				AppStatusInfo app = new AppStatusInfo(task.extra.getApkPackageName(), "", fileName);
				AbsDownloadWebView.RegisterMethod rm = mCustomWebView.getRegisterApkMethod();
				if(rm == null || !rm.isActive())
					return;
				
				if(!StringUtils.isNullString(rm.packageName))
					if(!rm.packageName.equals(task.extra.getApkPackageName()))
						return;
				
				JsBridgeActions.callJsFunction(mCustomWebView, 
						rm.callbackName, app.toStatusJson(mCustomWebView.getContext()).toString());
			}
		}
    }
    
    /**
     * Task fields come from the "AppData" object, while the separate "Url" value becomes the
     * download link.
     */
    private void downloadApk(final Activity activity, String url, final JSONObject data){
		DownloadItem task = DownloadTaskFactory.parseAppTask(data, url);    	
    	PluginUpdater.startTaskDownload(activity, task);
	}
    
    
    /**
     * Identifies one app by package name, id and apk file name, and computes its status for web
     * pages.
     */
    public static final class AppStatusInfo{
    	
    	public static final String PACKAGE_NAME_KEY = "PackageName";
    	public static final String APK_NAME_KEY = "ApkName";
    	public static final String ID_KEY = "Id";
    	public static final String STATUS_KEY = "Status";
    	public static final String VERSION_KEY = "Version";
    	public static final String PROGRESS_KEY = "Progress";
    	/**
    	 * 应用未安装，未下载
    	 */
    	public static final int STATUS_NONE = 100;    	
    	/**
    	 * 应用正在下载
    	 */
    	public static final int STATUS_RUNNING = 200;    	
    	/**
    	 * 应用已安装
    	 */
    	public static final int STATUS_INSTALLED = 300;    	
    	/**
    	 * 应用已下载未安装
    	 */
    	public static final int STATUS_DOWNLOADED = 400;
    	/**
    	 * 应用正在等待状态（未安装）
    	 */
    	public static final int STATUS_PAUSED = 500;
    	
    	public static final int STATUS_UNUSED = 600;
    	
    	/**
    	 * Status is found in two stages. First the download item is located: by apk file path when
    	 * apkName is set, otherwise as the first type-6 item whose extra package name equals
    	 * packageName. Next, task status 1 gives RUNNING and 2 gives PAUSED unless the item
    	 * isReady, 4 gives DOWNLOADED if the file exists, and anything else gives NONE. Progress
    	 * is the task's percent, or 0 when there is no task.
    	 */
    	public JSONObject toStatusJson(Context context) {
    		JSONObject json = new JSONObject();
    		int status = STATUS_NONE;
    		int version = -1;
    		double progress = 0;
    		DownloadItem task = null;
    		try {
    			String file = DownloadTaskFactory.getDownloadPath(apkName);
    			if(StringUtils.isNullString(apkName)) {
    				// 没有apk文件名时按包名查找下载任务
    				List<DownloadItem> tasks = DownloadManager.getInstance().getItemsByType(6);
    				int count = tasks == null ? 0 : tasks.size();
	    			for(int index = 0; index < count; index++) {
	    				DownloadItem item = tasks.get(index);
	    				if(item.extra != null && !StringUtils.isNullString(packageName) 
	    						&& !StringUtils.isNullString(item.extra.getApkPackageName())) {
		    				if(item.extra.getApkPackageName().equals(packageName)) {
		    					task = item;
		    					break;
		    				}
	    				}
	    			}
    			} else {
    				task = DownloadManager.getInstance().getItem(file);
    			} 
    			
    			if(task != null) {
    				progress = task.task.percent;
    				switch (task.task.status) {
					case 1: {	
						if(!task.isReady) {
							status = STATUS_RUNNING;
						} else {
							status = STATUS_NONE;
						}
						break;
					}
					case 2: {
						if(!task.isReady) {
							status = STATUS_PAUSED;
						} else {
							status = STATUS_NONE;
						}
						break;
					}
					case 4: {
						if(FILE.isExist(task.getFilePath())) {
							status = STATUS_DOWNLOADED;
						} else {
							status = STATUS_NONE;
						}
						break;
					}
					default:
						status = STATUS_NONE;
						break;
					}
    			}
    			
				// Only NONE and DOWNLOADED are checked against the installed package. Version
				// stays -1 unless the package is installed. The condition reads as task == null ||
				// (extra != null && codes equal). For example, a downloaded version code 12 with
				// 11 installed stays DOWNLOADED with Version 11, while 12 installed gives
				// INSTALLED.
				if(status == STATUS_NONE || status == STATUS_DOWNLOADED) {
					PackageInfo packageInfo = PackageUtils.getPackageInfo2(context, packageName);
					if(packageInfo != null) {
						version = packageInfo.versionCode;
						if(task == null || task.extra != null && task.extra.getVersionCode() == packageInfo.versionCode) {
							status = STATUS_INSTALLED;
						}
					}										
				} 
				
				json.put(PACKAGE_NAME_KEY, packageName);
				json.put(ID_KEY, id);
				json.put(STATUS_KEY, status);
				json.put(VERSION_KEY, version);
				json.put(PROGRESS_KEY, progress);
			} catch (JSONException e) {
			}
    		return json;
    	}
    	
		public String packageName;
		public String id;
		public String apkName;
		
		public AppStatusInfo(String packageName, String id, String apkName){
			this.packageName = packageName;
			this.id = id;
			this.apkName = apkName;
		}
    }
}
