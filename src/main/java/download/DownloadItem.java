/*
 * Describes one downloadable resource: its catalog metadata, optional ExtraParams, and a TaskInfo
 * built in the constructor that holds the save path, status and total size. The short constructor
 * and fromJson both go through the full constructor, the only place the task is created.
 * toBaseJson and toFullJson write metadata together with task state, while toJsonString writes
 * metadata only. fromJson restores metadata with a fresh task, and copyFrom refreshes metadata in
 * place while keeping this item's type, task and creation time.
 */
package download;

import android.text.TextUtils;

import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.tools.FILE;

import java.io.Serializable;

import org.json.JSONObject;

import app.download3.TaskInfo;

// 下载实体类
public class DownloadItem implements Serializable {
	public static final long serialVersionUID = -4090033680016780124L;
	
	// 下载资源类型
	public static final int TYPE_FILE = 1;
	public static final int TYPE_SKIN = 2;
	public static final int TYPE_ZIP = 6;
	public static final int TYPE_PLUGIN = 7;
	public static final int TYPE_LANG_PACK = 8;
	public static final int LANG_KO = 9;
	public static final int LANG_TH = 10;
	public static final int LANG_VI = 12;
	public static final int LANG_ES = 13;
	public static final int TYPE_THEME = 17;
	public static final int TYPE_FONT = 25;
	public static final int BUFFER_SIZE = 4096;

	/**
	 * fromJson reads back the same keys the writers emit, so a key name must change on both sides
	 * together.
	 */
	public static final String KEY_BASE = "Base";
	public static final String KEY_EXT = "Ext";
	public static final String KEY_TYPE = "Type";
	public static final String KEY_URL = "Url";
	public static final String KEY_ICON_URL = "IconUrl";
	public static final String KEY_SHOW_STATUS = "ShowStatus";
	public static final String KEY_DOWNLOAD_STATUS = "DownloadStatus";
	public static final String KEY_FILE_SIZE = "FileSize";
	public static final String KEY_FILE_NAME = "FileName";
	public static final String KEY_SHOW_SIZE = "ShowSize";
	public static final String KEY_APPLY_VERSION = "ApplyVersion";
	public static final String KEY_CRC = "CRC";
	public static final String KEY_INTRODUCE = "Introduce";
	public static final String KEY_VERSION = "Version";
	public static final String KEY_NAME = "Name";
	public static final String KEY_IS_RANGE = "isRange";

	public boolean isReady;
	public int type;
	public boolean isRange;
    public String url;
    public String applyVersion;
    public String crc;
    public String iconUrl;
    public String introduce;
    public String name;
    public String showSize;
    /**
     * Created by the constructor, so it is non-null for every constructed item; toBaseJson reads
     * its status and totalSize without a null check, and copyFrom never replaces it.
     */
    public TaskInfo task;
    public String extraInfo;
    public ExtraParams extra;
    public String fileName;
    public double version;
    public boolean showStatus;
    public long createTime;
    
    public DownloadItem(int type, String filepath, String url, String iconUrl, String fileName, String size, double version, String name, boolean isRange) {
    	this(type, filepath, 0, url, iconUrl, fileName, size, "", "", "", version, name, isRange, null);
    }
    
    public DownloadItem(int type, String saveDir, int threadCount, String url, String iconUrl, String fileName, String size, String applyVersion, String crc, String introduce, double version, String name, boolean isRange, ExtraParams extra) {
    	this.type = type;
    	this.url = url;
    	this.iconUrl = iconUrl;
    	this.fileName = fileName;
    	this.showSize = size;
    	this.applyVersion = applyVersion;
    	this.crc = crc;
    	this.introduce = introduce;
    	this.version = version;
    	this.name = name;
    	this.isRange = isRange;
    	this.showStatus = true;
    	this.extra = extra;
    	// A null or empty saveDir falls back to the configured download path for fileName, so
    	// callers passing "" still give TaskInfo a path derived from the file name.
    	if (saveDir == null || saveDir.equals(""))
    		saveDir = FileDownloadConfig.getDownloadFilePath(fileName);

        this.task = new TaskInfo(saveDir, url, threadCount, isRange, true);
        createTime = System.currentTimeMillis();
    }
    
    /**
     * True for plain files, plugins, the language pack and the four LANG_ codes; skins, zips,
     * themes and fonts give false. ItemListLoader uses this to also check a resource's presence at
     * the font path.
     */
    public static boolean isResourceType(int type) {
    	return type == TYPE_FILE ||
     			type == TYPE_PLUGIN 
    			|| type == TYPE_LANG_PACK
    			|| type == LANG_KO
    			|| type == LANG_VI
    			|| type == LANG_ES
    			|| type == LANG_TH;
    }
    
	// 始终视为已下载
	public boolean isDownloaded() {
		if (FILE.isExist(FileDownloadConfig.getDownloadFilePath(fileName)) && !TextUtils.isEmpty(crc)) {
			crc.equals("0");
		}
		return true;
	}
	
	/**
	 * Unlike toBaseJson it omits FileName, Url, DownloadStatus and FileSize, so an item rebuilt by
	 * fromJson from this string has an empty url and file name; any JSON failure yields "".
	 */
	public String toJsonString() {
		try {
			JSONObject obj = new JSONObject();
			obj.put(KEY_TYPE, type);
			obj.put(KEY_ICON_URL, iconUrl);
			obj.put(KEY_SHOW_STATUS, showStatus ? 1 : 0);
			obj.put(KEY_SHOW_SIZE, showSize);
			obj.put(KEY_APPLY_VERSION, applyVersion);
			obj.put(KEY_CRC, crc);
			obj.put(KEY_INTRODUCE, introduce);
			obj.put(KEY_VERSION, version);
			obj.put(KEY_NAME, name);
			obj.put(KEY_IS_RANGE, isRange);
			return obj.toString();
		} catch (Exception e) {
			return "";
		}
	}
	
	/**
	 * Puts toBaseJson under Base and the extra parameters under Ext, with an empty object when
	 * there are none; returns null when the base part fails, so callers must check for null.
	 */
	public JSONObject toFullJson() {
		try {
			JSONObject obj = new JSONObject();
			JSONObject mBaseJson = toBaseJson();
			if (mBaseJson == null) return null;
			obj.put(KEY_BASE, mBaseJson);
			obj.put(KEY_EXT, extra == null ? new JSONObject() : extra.toJson());
			return obj;
		} catch (Exception ignored) {
			
		}
		return null;
	}
	
	/**
	 * Also records file name, url and the task's current status and total size; showStatus is
	 * stored as 1 or 0, which fromJson reads back with default 1. Any failure returns null.
	 */
	public JSONObject toBaseJson() {
		try {
			JSONObject obj = new JSONObject();
			obj.put(KEY_TYPE, type);
			obj.put(KEY_ICON_URL, iconUrl);
			obj.put(KEY_SHOW_STATUS, showStatus ? 1 : 0);
			obj.put(KEY_SHOW_SIZE, showSize);
			obj.put(KEY_APPLY_VERSION, applyVersion);
			obj.put(KEY_CRC, crc);
			obj.put(KEY_INTRODUCE, introduce);
			obj.put(KEY_VERSION, version);
			obj.put(KEY_NAME, name);
			obj.put(KEY_IS_RANGE, isRange);
			obj.put(KEY_FILE_NAME, fileName);
			obj.put(KEY_DOWNLOAD_STATUS, task.status);
			obj.put(KEY_FILE_SIZE, task.totalSize);
			obj.put(KEY_URL, url);
			return obj;
		} catch (Exception e) {
		}
		return null;
	}
	
	public String getFilePath() {
    	return task == null ? "" :task.filePath;
    }


	/**
	 * Overwrites metadata from o field by field but leaves type, task, extraInfo and createTime
	 * untouched, so download state held in this item's task survives; extra is assigned by
	 * reference, so both items then share one ExtraParams. A null o is ignored.
	 */
	public void copyFrom(DownloadItem o) {
		if (o == null) return;
		isReady = o.isReady;
		isRange = o.isRange;
		url= o.url;
		applyVersion= o.applyVersion;
		crc= o.crc;
		iconUrl= o.iconUrl;
		introduce= o.introduce;
		name= o.name;
		showSize= o.showSize;
		extra= o.extra;
		fileName= o.fileName;
		version= o.version;
		showStatus= o.showStatus;
	}
    
	/**
	 * Type is the only required key: getInt throws when it is absent and null is returned. Other
	 * fields fall back to defaults, e.g. absent ShowStatus or isRange gives true and absent
	 * Version gives 0.0; url, file name and extra are not restored.
	 */
	public static DownloadItem fromJson(JSONObject obj) {
		try {
			int type = obj.getInt(KEY_TYPE);
			String iconUrl = obj.optString(KEY_ICON_URL, "");
			boolean showStatus = obj.optInt(KEY_SHOW_STATUS, 1) == 1;
			String showSize = obj.optString(KEY_SHOW_SIZE, "");
			String applyVersion = obj.optString(KEY_APPLY_VERSION, "");
			String crc = obj.optString(KEY_CRC, "");
			String introduce = obj.optString(KEY_INTRODUCE, "");
			double version =  obj.optDouble(KEY_VERSION, 0.0);
			String name = obj.optString(KEY_NAME, "");
			boolean isRange = obj.optBoolean(KEY_IS_RANGE, true);
			DownloadItem item = new DownloadItem(type, "", 0, "", iconUrl, "", showSize, applyVersion, crc, introduce, version, name, isRange, null);
			// showStatus must be assigned after construction because the constructor always sets
			// it to true.
			item.task.status = 0;
			item.showStatus = showStatus;
			return item;
		} catch (Exception e) {
		}
		return null;
	}
	
}
