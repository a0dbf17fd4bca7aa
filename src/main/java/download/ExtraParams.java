/*
 * Keeps a download's extra settings as a string-to-string map, mostly install data: package name,
 * version, callback URL and flags stored as text. Typed getters parse the entries,
 * setInstallParams and fromJson fill them, and toJson produces the object DownloadItem writes as
 * its Ext section. The static helpers react to an installed package by finding the matching task
 * in state 4 in DownloadManager, deleting its file and sending a callback request.
 */
package download;

import android.text.TextUtils;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.net.OnHttpEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import executor.TaskExecutor;
import app.http.monitor.HttpRequest;
import app.net2.UrlRewritingClient;
import app.util.StringUtils;

public class ExtraParams {
	public static final String KEY_IREADER = "ireader";
	public static final String KEY_IS_2_MANAGER = "Is2Manager";
	public static final String KEY_CALLBACK_URL = "callback_url";
	public static final String KEY_VERSION_CODE = "versioncode";
	public static final String KEY_VERSION_NAME = "version";
	public static final String KEY_APK_PACKAGE_NAME = "ApkPackageName";
	/**
	 * Same string as KEY_CALLBACK_URL, so both constants address one map entry.
	 */
	public static final String KEY_CALLBACK_URL_ALT = "callback_url";
	public static final String KEY_IS_INSTALL = "IsInstall";
	public HashMap<String, String> params = new HashMap<>();

	/**
	 * Matches "true" case-insensitively, the form String.valueOf produces for isSelfCpn in
	 * setInstallParams.
	 */
	public boolean isIreader() {
		if (params.containsKey(KEY_IREADER)) {
			return params.get(KEY_IREADER).equalsIgnoreCase("true");
		}
		return false;
	}

	public void removeParam(String key) {
		params.remove(key);
	}

	public int getVersionCode() {
		if (params.containsKey(KEY_VERSION_CODE)) {
			// A missing key gives 0, but a present non-numeric value makes Integer.parseInt throw
			// NumberFormatException to the caller.
			return Integer.parseInt(params.get(KEY_VERSION_CODE));
		}
		return 0;
	}

	public boolean isSecondManager() {
		if (params.containsKey(KEY_IS_2_MANAGER)) {
			return params.get(KEY_IS_2_MANAGER).equals("1");
		}
		return false;
	}

	public boolean isInstall() {
		if (params.containsKey(KEY_IS_INSTALL)) {
			return params.get(KEY_IS_INSTALL).equals("1");
		}
		return false;
	}

	/**
	 * 获取apk包名
	 */
	public String getApkPackageName() {
		if (params.containsKey(KEY_APK_PACKAGE_NAME)) {
			return params.get(KEY_APK_PACKAGE_NAME);
		}
		return "";
	}

	/**
	 * Submitted to TaskExecutor. Scans tasks in state 4 for one whose extra names pkgName, deletes
	 * its downloaded file and sends an "install" callback when a callback URL is stored. Only the
	 * first match is handled since both branches return, and any exception ends the scan silently.
	 */
	public static void handleInstalledPackage(final String pkgName) {
		if (StringUtils.isNullString(pkgName)) return;

		TaskExecutor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					DownloadManager manager = DownloadManager.getInstance();
					ArrayList<DownloadTask> tasks = manager.getTasksByState(4);
					int size = tasks == null ? 0 : tasks.size();
					for (int i = 0; i < size; i++) {
						DownloadTask task = tasks.get(i);
						if(task.info2 == null || task.info2.extra == null) continue;

						String currentPkgName = task.info2.extra.getApkPackageName();
						if (StringUtils.isBlank(currentPkgName)) {
							continue;
						}
						if (currentPkgName.equals(pkgName)) {
							FILE.delete(task.info2.task.filePath);
							String callbackUrl = task.info2.extra.getParam(KEY_CALLBACK_URL_ALT);
							if (StringUtils.isNullString(callbackUrl)) return;

							sendCallback(callbackUrl, "install");
							return;
						}
					}
				}
				catch (Exception e) {
				}
			}
		});
	}

	/**
	 * Blank or absent keys give ""; a key stored with a null value through putParam returns null.
	 */
	public String getParam(String key) {
		if (StringUtils.isBlank(key)) return "";
		if (params.containsKey(key)) {
			return params.get(key);
		}
		return "";
	}

	/**
	 * Copies each entry as a string property; an empty map gives an empty object, and a JSON
	 * failure prints the stack trace and returns null.
	 */
	public JSONObject toJson() {
		try {
			JSONObject obj = new JSONObject();
			if (params == null || params.isEmpty()) return obj;

			Set<Map.Entry<String, String>> set = params.entrySet();
			for (Map.Entry<String, String> entry : set) {
				obj.put(entry.getKey(), entry.getValue());
			}
			return obj;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Appends the type as an extra query parameter, so callbackUrl must already carry a query
	 * string: "...?id=5" becomes "...?id=5&app_callback_type=install". The listener ignores every
	 * event, so the response and any failure are dropped.
	 */
	public static void sendCallback(String callbackUrl, String callbackType) {
		if (StringUtils.isNullString(callbackUrl)) return;

		String url = callbackUrl + "&app_callback_type=" + callbackType;
		UrlRewritingClient client = new UrlRewritingClient();
		client.setListener(new OnHttpEventListener() {
			@Override
			public void onHttpEvent(HttpRequest httpRequest, int what, Object msgObj) {
			}
		});
		client.getAsync(URL.applyEnvAndParams(url));
	}

	/**
	 * isInstall and is2Manager are stored as "1"/"0" for isInstall() and isSecondManager(),
	 * isSelfCpn as "true"/"false" for isIreader(), and mVersionCode as decimal text for
	 * getVersionCode().
	 */
	public final void setInstallParams(String callbackUrl, String apkPackageName, String installVersion, int mVersionCode, boolean isSelfCpn, boolean isInstall, boolean is2Manager) {
		putParam(KEY_IS_INSTALL, isInstall ? "1" : "0");
		putParam(KEY_APK_PACKAGE_NAME, apkPackageName);
		putParam(KEY_IS_2_MANAGER, is2Manager ? "1" : "0");
		putParam(KEY_VERSION_NAME, installVersion);
		putParam(KEY_VERSION_CODE, String.valueOf(mVersionCode));
		putParam(KEY_VERSION_NAME, installVersion);
		putParam(KEY_IREADER, String.valueOf(isSelfCpn));
		putParam(KEY_CALLBACK_URL, callbackUrl);
	}

	public void putParam(String key, String value) {
		params.put(key, value);
	}

	/**
	 * Keeps only the known keys plus isDiffUpdate and updateURL, copied together only when
	 * isDiffUpdate is non-empty. A missing IsInstall defaults to "1", so isInstall() is true
	 * unless "0" was stored; a missing version code becomes "0". Null input gives empty params.
	 */
	public static ExtraParams fromJson(JSONObject extra) {
		ExtraParams extraParams = new ExtraParams();
		if (extra == null)
			return extraParams;

		try {
			String isInstall = extra.optString(KEY_IS_INSTALL, "1");
			String apkPackageName = extra.optString(KEY_APK_PACKAGE_NAME, "");
			String is2Manager = extra.optString(KEY_IS_2_MANAGER, "");
			String mVersionName = extra.optString(KEY_VERSION_NAME);
			int mVersionCode = extra.optInt(KEY_VERSION_CODE);
			boolean isIreader = extra.optBoolean(KEY_IREADER, false);
			String callbackUrl = extra.optString(KEY_CALLBACK_URL, "");
			String isDiffUpdate = extra.optString("isDiffUpdate");
			if(!TextUtils.isEmpty(isDiffUpdate)) {
				extraParams.putParam("isDiffUpdate", isDiffUpdate);
				extraParams.putParam("updateURL", extra.optString("updateURL"));
			}
			extraParams.putParam(KEY_IS_INSTALL, isInstall);
			extraParams.putParam(KEY_APK_PACKAGE_NAME, apkPackageName);
			extraParams.putParam(KEY_IS_2_MANAGER, is2Manager);
			extraParams.putParam(KEY_VERSION_NAME, mVersionName);
			extraParams.putParam(KEY_VERSION_CODE, String.valueOf(mVersionCode));
			extraParams.putParam(KEY_VERSION_NAME, mVersionName);
			extraParams.putParam(KEY_IREADER, String.valueOf(isIreader));
			extraParams.putParam(KEY_CALLBACK_URL, callbackUrl);
			return extraParams;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return extraParams;
	}

}
