/*
 * Builds DownloadItem tasks from five kinds of input: JSON strings, JSON objects with two key
 * schemes, URI query parameters and Bundle extras. Each builder maps the given file name into the
 * download directory with getDownloadPath and attaches ExtraParams install settings. All builders
 * except parseDownloadTaskFromJson turn an id into a callback URL with
 * JsBridgeActions.buildGiveUrl; that one passes callback_url through unchanged. Unusable input
 * ends in a null task or no download rather than an exception thrown to the caller.
 */
package app.download2;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;

import download.DownloadItem;
import download.ExtraParams;

import app.plugin.PluginUpdater;
import app.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class DownloadTaskFactory {
	
	/**
	 * 从json中解析url
	 * @param json
	 * @return
	 */
	public static String parseUrlFromJson(String json) {
		// Empty input, malformed JSON and a missing "url" key all give "".
		if (TextUtils.isEmpty(json)) {
			return "";
		}
		String url = "";
		try {
			JSONObject jo = new JSONObject(json);
			url = jo.optString("url", "");
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return url;
	}

	/**
	 * 从json解析下载任务
	 */
	public static DownloadItem parseDownloadTask(String json){
        // The task is valid only when both "url" and "file" are non-empty and non-blank. For
        // example, {"url":" ","file":"a.apk"} returns null. Version is "" and version code 0.
        DownloadItem downloadTask = null;
		if(StringUtils.isNullString(json)) {
			return null;
		}
		try {
            JSONObject jo = new JSONObject(json);
            String downloadurl = jo.optString("url");
            String filename_apk = jo.optString("file");
            String packagename = jo.optString("pk");
            String softname = jo.optString("name");
            String softicon = jo.optString("icon");
            String size = jo.optString("size");
            String id = jo.optString("appid"); //应用的id
            // 判断任务有效 与无效
            if (TextUtils.isEmpty(downloadurl) || TextUtils.isEmpty(filename_apk)
                    || StringUtils.isBlank(downloadurl) || StringUtils.isBlank(filename_apk)) return null;
            String filePath = getDownloadPath(filename_apk);
            String callback_url = JsBridgeActions.buildGiveUrl(id);
            ExtraParams mExtraParams = new ExtraParams();
			// The last two flags are both true. In parseAppTask these same positions receive
			// IsInstall == "1" and Is2Manager == "1".
			mExtraParams.setInstallParams(callback_url,packagename, "", 0, false, true, true);
			downloadTask  = new DownloadItem(6,filePath,downloadurl, softicon,filename_apk,size,0,softname,true);
           downloadTask.extra = mExtraParams;
		} catch (JSONException e){
            e.printStackTrace();
		} catch(NullPointerException e){
			return null;
		}
		return downloadTask;
	}

	
	//返回存储路径
	public static String getDownloadPath(String filename){
		// Only the final path segment is kept, so "a/b/c.apk" becomes "c.apk" before
		// FileDownloadConfig builds the full path. Null is passed on as null.
		String name = (filename == null) ? null : new File(filename).getName();
		return FileDownloadConfig.getDownloadFilePath(name);
	}


	/**
	 * 添加软件
	 * @param uri 带有参数的uri地址
	 */
	public static void startDownloadFromUri(Activity mActivity, String uri) {
		// A type of 1 opens the app page and returns. Any other numeric type needs appurl and
		// filename, and the last install flag is true only for type 2. For example, type=3
		// downloads with that flag false. A missing or non-numeric type or versionCode raises
		// NumberFormatException, which is swallowed, so nothing happens.
		if(StringUtils.isNullString(uri)){
			return;
		}
		try{
			Uri mUri = Uri.parse(uri);
			//type 表示添加软件的类型(1:打开应用页面,2:真实地址)
			String obtainApp_id = mUri.getQueryParameter("id");
			String obtainTYPE = mUri.getQueryParameter("type");
			String obtainApp_Download_URL = mUri.getQueryParameter("appurl");//应用的真实下载地址
			String obtainApp_Name = mUri.getQueryParameter("appname");//应用的名称
			String obtainApp_Filename = mUri.getQueryParameter("filename");//应用的文件名
			String obtainApp_Package_Name = mUri.getQueryParameter("packagename");//应用的包名
			String obtainApp_Soft_Icon = mUri.getQueryParameter("softicon");//应用的图标
			String obtainApp_Version_Code = mUri.getQueryParameter("versionCode");//应用的版本号
			int type =  Integer.parseInt(obtainTYPE);
			if(type == DOWNLOAD_REQUEST_TYPE_TO_APP_STORE_URL){
				Online.startOnlineURL(mActivity, URL.SIDE_APP_URL, true);
				return;
			}
			if(!TextUtils.isEmpty(obtainApp_Download_URL) && !TextUtils.isEmpty(obtainApp_Filename) ){
				String filename = getDownloadPath(obtainApp_Filename);
                DownloadItem task = new DownloadItem(6,filename,obtainApp_Download_URL,obtainApp_Soft_Icon,obtainApp_Filename,"",-1,obtainApp_Name,true);

                String callback_url = JsBridgeActions.buildGiveUrl(obtainApp_id);
                ExtraParams mExtraParams = new ExtraParams();
				// An absent versionCode becomes -1, while the other builders default to 0.
				mExtraParams.setInstallParams(callback_url,obtainApp_Package_Name, "", StringUtils.isNullString(obtainApp_Version_Code)? -1 : Integer.parseInt(obtainApp_Version_Code), false, true, type == DOWNLOAD_REQUEST_TYPE_TO_REAL_URL);
				task.extra = mExtraParams;
                PluginUpdater.startTaskDownload(mActivity,task);
			}
		}catch(NullPointerException e){
		}catch(NumberFormatException e){
		}
	}

   public static DownloadItem parseDownloadTaskFromJson(JSONObject data) {

        // downloadurl and filename_apk are required through getString, and a missing one makes the
        // catch return null. A missing versioncode becomes 0. callback_url is stored as given,
        // without going through buildGiveUrl.
        try {
			String downloadurl = data.getString("downloadurl");
			String filename_apk = data.getString("filename_apk");
			String softname = data.optString("softname");
			String packagename = data.optString("packagename");
			//应用版本号
			int versioncode = data.optInt("versioncode");
			String softicon = data.optString("softicon");
			String size = data.optString("size");
			String introduce = data.optString("introduce");
            String id = data.optString("callback_url");
			String version = data.optString("version");
			ExtraParams mExtraParams = new ExtraParams();
			mExtraParams.setInstallParams(id,packagename, version, versioncode, false, true, true);
			String filename = getDownloadPath(filename_apk);
			DownloadItem task = new DownloadItem(6,filename,0,downloadurl,softicon,filename_apk,size,"","",introduce,versioncode,softname, true,mExtraParams);
			return task;
		} catch (Exception e) {
			return null;
		}
    }

    public static DownloadItem parseAppTask(JSONObject data, String url){
		
		// Every key is read with optString or optInt, so missing keys only give defaults.
		// IsInstall defaults to "1", giving true, and Is2Manager defaults to "", giving false.
		// Only a null data object reaches the NullPointerException catch, which returns null. An
		// empty ApkName or url is not rejected here.
		try {
			String fileName = data.optString("ApkName", "");
			String showName = data.optString("ShowName", "");
			String sotfIcon = data.optString("IconUrl", "");
			String apkSize = data.optString("ApkSize", "");
			int versionCode = data.optInt("versioncode");
			String packageName = data.optString("ApkPackageName", "");
			String isInstall = data.optString("IsInstall", "1");
			String mergeIntall =  data.optString("Is2Manager", "");
			String id = data.optString("id", "");
			String version = data.optString("version");
			
			String filePath = getDownloadPath(fileName);
			String callBackUrl = JsBridgeActions.buildGiveUrl(id);
			ExtraParams mExtraParams = new ExtraParams();
			mExtraParams.setInstallParams(callBackUrl,packageName, version, versionCode, false, isInstall.equals("1"), mergeIntall.equals("1"));
			DownloadItem task = new DownloadItem(6,filePath,0,url,sotfIcon,fileName,apkSize,"","",""
					,versionCode,showName, true, mExtraParams);
			
			return task;
		} catch (NullPointerException e) {
			
		}
		return null;
	}
    

    
    public static DownloadItem parseTaskFromBundle(Bundle extras){
    	DownloadItem downloadTask = null;
		// A null bundle returns null. URL and FileName must be non-blank, while the other extras
		// may be absent and are passed on as null.
		if(extras == null)
			return null;

		try{
			String mURL = extras.getString("URL");
			//文件名
			String mFileName = extras.getString("FileName");
			//应用的包名
			String mPackageName = extras.getString("PackageName");
			//应用的名字
			String appNameValue = extras.getString("ShowName");
			//应用的图标
			String iconURL = extras.getString("IconURL");
			//应用的大小
		    String mApkSize = extras.getString("ApkSize");
		    //应用的ID
		    String mId = extras.getString("Id");
			if(StringUtils.isBlank(mURL) || StringUtils.isBlank(mFileName))
				return null;
			
			String filename = getDownloadPath(mFileName);
			String callback_url = JsBridgeActions.buildGiveUrl(mId);
			ExtraParams mExtraParams = new ExtraParams();
			mExtraParams.setInstallParams(callback_url,mPackageName, "", 0, false, true, true);
			downloadTask  = new DownloadItem(6,filename,mURL,iconURL,mFileName,mApkSize,0,appNameValue,true);
			downloadTask.extra = mExtraParams;
		}catch(NullPointerException e){
			return null;
		}
		return downloadTask;
    }

    // request type
	private static final int DOWNLOAD_REQUEST_TYPE_TO_APP_STORE_URL = 1;
	/**
	 * These are the values of the "type" query parameter that startDownloadFromUri compares
	 * against.
	 */
	private static final int DOWNLOAD_REQUEST_TYPE_TO_REAL_URL = 2;

}
