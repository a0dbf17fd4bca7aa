/*
 * Collects reading-setting values and bookshelf entries as analytics events, writes them to
 * size-limited cache files, and hands those files to an upload thread. Events pile up in an
 * in-memory queue through addEvent, either directly or through event, which turns a key/value map
 * into a JSON string. Calling upload runs the whole path in order: queue settings, queue shelf
 * books, flush the queue to numbered files, then build the upload record that points at those
 * files. The queue and the file counter are per-instance state that every step shares.
 */
package com.torbedor.iReader.Platform.Collection.behavior;

import android.database.Cursor;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Config.Config_General;
import com.torbedor.iReader.read.Config.Config_Read;
import com.torbedor.iReader.tools.FILE;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import app.analytics5.StatConfig;
import app.analytics5.StatEntry;
import app.analytics5.StatUtils;
import app.analytics5.StaticStatLog;

import app.logupload.UploadThread;

import app.storage.FileUtils;

public class StaticDataManager {
	/**
	 * Pending events in the order they were added; writeEventFiles empties it only after every
	 * entry has been written.
	 */
	public ArrayList<StatEntry> eventQueue;
	/**
	 * Random id made once per instance; it is part of every file name and of each serialized
	 * entry, so one manager's files can be grouped together.
	 */
	public String storageKey;
	public static final String sdFileName = "sdfile";
	/**
	 * Soft limit of 10240 bytes per event file, checked only at flush points, so a file can grow
	 * somewhat past it.
	 */
	public static final int maxFileSize = 1024 * 10;
	/**
	 * Suffix for the next event file; it starts at 0 and keeps growing across calls, so later
	 * writes never reopen earlier files.
	 */
	public int fileIndex;

	public StaticDataManager() {
		storageKey = StatUtils.generateId();
		eventQueue = new ArrayList<>();
	}

	/**
	 * Queues one event per reader setting, with booleans encoded as "1" or "0". A single map is
	 * cleared and reused between calls, which works because event serializes the map right away.
	 */
	private void reportSettings() {
		ConfigMgr mgr = ConfigMgr.getInstance();
		Config_Read readConfig = mgr.getReadConfig();
		Config_General generalConfig = mgr.getGeneralConfig();
		// This entry goes straight to addEvent, so its value is the raw "cookie&deviceinfo" string
		// and not a JSON object.
		addEvent("setting_begin", Account.getInstance().getCookie() + "&" + Device.getDeviceInfo());
		HashMap<String, String> map = new HashMap<>();
		map.put("val", String.valueOf(generalConfig.mReaderSkin));
		event("shelf_skin", map);
		map.clear();
		map.put("tg", String.valueOf(readConfig.mProtectEyes ? 1 : 0));
		event("mu_EyePro_Status", map);
		map.clear();
		map.put("tg", String.valueOf(readConfig.mProtectEyesPop ? 1 : 0));
		event("mu_EyePro_Popup", map);
		map.clear();
		map.put("val", String.valueOf(readConfig.mProtectEyesColor));
		event("mu_EyePro_FilterColor", map);
		map.clear();
		map.put("val", String.valueOf(readConfig.mProtectEyesIntensity));
		event("mu_EyePro_BlueFilter", map);
		map.clear();
		map.put("val", String.valueOf(readConfig.mProtectEyesDim));
		event("mu_EyePro_BackLightWeaken", map);
		map.clear();
		map.put("set", String.valueOf(readConfig.mRestMindTime));
		event("mu_BreakInternal", map);
		map.clear();
		map.put("tg", String.valueOf(readConfig.mEnableShowPositionByPage ? 1 : 0));
		event("mu_ProgressBar", map);
		map.clear();
		map.put("tg", String.valueOf(readConfig.mEnableShowSysBar ? 1 : 0));
		event("mu_ShowSystemCon", map);
		map.clear();
		map.put("tg", String.valueOf(readConfig.mEnableShowTopInfobar ? 1 : 0));
		event("mu_ShowTopInfo", map);
		map.clear();
		map.put("tg", String.valueOf(readConfig.mEnableShowBottomInfobar ? 1 : 0));
		event("mu_ShowBottomInfo", map);
		map.clear();
		map.put("tg", String.valueOf(readConfig.mEnableShowBatteryNumber ? 1 : 0));
		event("mu_ShowBattery", map);
		map.clear();
		map.put("tg", String.valueOf(readConfig.mEnableVolumeKey ? 1 : 0));
		event("mu_Volumekey_Paging", map);
		map.clear();
		map.put("tg", String.valueOf(readConfig.mEnableFullScreenNextPage ? 1 : 0));
		event("mu_FullScreen_Paging", map);
		map.clear();
		map.put("tg", String.valueOf(generalConfig.disableAntimation ? 1 : 0));
		event("mu_animationEffect", map);
		map.clear();
		map.put("tg", String.valueOf(readConfig.mEnableRealBook ? 1 : 0));
		event("mu_edgeEffect", map);
		map.clear();
		map.put("tg", String.valueOf(readConfig.mEnableTwoPage ? 1 : 0));
		event("mu_TwoPageEffect", map);
		map.clear();
		map.put("tg", String.valueOf(readConfig.mCustomLightUpTime));
		event("mu_ScreenLockTime", map);
		map.clear();
		map.put("tg", String.valueOf(generalConfig.enablePush ? 1 : 0));
		event("mu_Mes_Remind", map);
		map.clear();
		map.put("tg", String.valueOf(readConfig.mEnableAutoCloud ? 1 : 0));
		event("mu_ReadNote_Sync", map);
		map.clear();
		map.put("tg", String.valueOf(readConfig.mEnableAutoBrightness ? 1 : 0));
		event("bkmu_Brightness_System", map);
		map.clear();
		map.put("val", String.valueOf(readConfig.mBrightness));
		event("bkmu_Brightness_Bar", map);
		map.clear();
		map.put("tg", String.valueOf(generalConfig.mEnableNight ? 1 : 0));
		event("bkmu_Brightness_Night", map);
		map.clear();
		map.put("set", String.valueOf(readConfig.mAutoScrollMode));
		event("bkmu_Paging_Form", map);
		map.clear();
		map.put("val", String.valueOf(readConfig.mAutoScrollSpeed));
		event("bkmu_Auto_PagingRate", map);
		map.clear();
		map.put("tg", String.valueOf(readConfig.mScreenDirection));
		event("bkmu_Screen_Rotation", map);
		map.clear();
		map.put("set", String.valueOf(readConfig.mBookEffectMode));
		event("bkmu_Paging_Mode", map);
		map.clear();
		map.put("tg", String.valueOf(readConfig.mTTSMode));
		// The voice recorded depends on the TTS mode: mode 0 reports mTTSVoiceL and any other mode
		// reports mTTSVoiceO.
		map.put("set", String.valueOf(readConfig.mTTSMode == 0 ? readConfig.mTTSVoiceL : readConfig.mTTSVoiceO));
		event("bkmu_TTS", map);
		map.clear();
		map.put("val", String.valueOf(readConfig.mTTSSpeed));
		event("bkmu_TTS_Speed", map);
		map.clear();
		map.put("val", String.valueOf(readConfig.mFontSize));
		event("bkmu_Word_Size", map);
		map.clear();
		map.put("val", String.valueOf(readConfig.mFontFamily));
		event("bkmu_Word_Type", map);
		map.clear();
		map.put("tg", String.valueOf(readConfig.mLanguage?1:0));
		event("bkmu_Word_TC", map);
		map.clear();
		map.put("val", String.valueOf(readConfig.mUseTheme));
		event("bkmu_Style", map);
		map.clear();
		map.put("val", String.valueOf(readConfig.mUseLayout));
		event("bkmu_TypeSetting", map);
		map.clear();
		map.put("val1", String.valueOf(readConfig.mRead_Layout.paddingLeft));
		map.put("val2", String.valueOf(readConfig.mRead_Layout.paddingTop));
		map.put("val3", String.valueOf(readConfig.mRead_Style.lineSpace));
		map.put("val4", String.valueOf(readConfig.mRead_Style.sectSpace));
		event("bkmu_user_TypeSetting", map);
		map.clear();
		map.put("val", readConfig.mFontFamily + "," + readConfig.mFontEnFamily);
		event("static.word.Inuse", map);
		map.clear();
		map.put("tg", String.valueOf(readConfig.mCartoonDoubleClickZoomable ? 1 : 0));
		event("picScaling_dClick", map);
		map.clear();
		map.put("tg", String.valueOf(readConfig.mCartoonSensorEnable ? 1 : 0));
		event("hScreenTurning", map);
		map.clear();
		map.put("tg", String.valueOf(readConfig.mCartoonNetAlertEnable ? 1 : 0));
		event("readTipOnline", map);
		map.clear();
		// Both comic modes use the same event key and differ only by "type": mode 0 is sent as
		// type "1" and mode 1 as type "0". "tg" is "0" for portrait and "1" otherwise.
		map.put("tg", CartoonHelper.isPortraitMode(0) ? "0" : "1");
		map.put("type", "1");
		event("screenDirc_mode0", map);
		map.clear();
		map.put("tg", CartoonHelper.isPortraitMode(1) ? "0" : "1");
		map.put("type", "0");
		event("screenDirc_mode0", map);
		map.clear();
		// "set" is "2" for horizontal reading and "1" otherwise, with the same mode-to-type
		// mapping as the orientation events above.
		map.put("set", CartoonHelper.isHorizontalReadMode(0) ? "2" : "1");
		map.put("type", "1");	
		event("pageTurn_mode0", map);
		map.clear();
		map.put("set", CartoonHelper.isHorizontalReadMode(1) ?"2" : "1");
		map.put("type", "0");
		event("pageTurn_mode0", map);
	}

	/**
	 * Writes the queued entries as JSON lines, appending to files named base_0, base_1 and so on,
	 * and starts a new file when the current one grows past maxFileSize.
	 */
	private void writeEventFiles() {
		try {
			int i = 0;
			int j = eventQueue == null ? 0 : eventQueue.size();
			// With no configured file name nothing is written and the queue is left as it is.
			if (FileUtils.isBlank(StatConfig.fileName)) {
				return;
			}
			String fileName = buildFilePath(StatConfig.cacheDir, StatConfig.fileName, storageKey);
			while (i < j) {
				// Each pass of the outer loop opens the next numbered file and carries on from the
				// entry index where the previous file stopped.
				File file = new File(fileName + "_" + (fileIndex++));
				if (!file.exists())
					file.createNewFile();
				// append to the file
				FileOutputStream fos = new FileOutputStream(file, true);
				PrintWriter pw = new PrintWriter(fos);
				for (; i < j; i++) {
					pw.println(eventQueue.get(i).toJson(storageKey));
					// flush every 10 lines and start a new file once the size limit is passed
					if ((i % 10) == 0) {
						pw.flush();
						if (file.length() > maxFileSize) {
							// break skips the for-loop's own i++, so i is advanced here. Without
							// it, the entry just written would be written again at the start of
							// the next file.
							i++;
							break;
						}
					}
				}
				pw.close();
				fos.close();
			}
			// The queue is cleared only after all files are written; if an exception interrupts
			// the writes, the catch leaves the queue intact.
			eventQueue.clear();
		} catch (Exception e) {
		}
	}

	/**
	 * Copies each map entry into a JSONObject and queues its string form under key. A null or
	 * empty map records nothing, and a failed conversion is dropped.
	 */
	public void event(String key, HashMap<String, String> map) {
		if (map != null && !map.isEmpty())
			try {
				JSONObject jo = new JSONObject();
				Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
				while (it.hasNext()) {
					Map.Entry<String, String> next = it.next();
					jo.put(next.getKey(), next.getValue());
				}
				addEvent(key, jo.toString());
			} catch (Exception e) {
			}
	}

	/**
	 * Order matters: both report methods must queue their events before writeEventFiles, or those
	 * events would not be in the files the upload record points to.
	 */
	public void upload(String dataType, long allUsrID, int statisticsID, int subID) {
		try {
			reportSettings();
			reportShelfBooks();
			writeEventFiles();
			StaticStatLog data = new StaticStatLog();
			// The record gets the same file name, storage key and cache directory that
			// writeEventFiles used, plus a target path built as cacheDir + fileName + ".sdiz".
			data.init(StatConfig.fileName, storageKey, StatConfig.cacheDir, dataType,
				      allUsrID, statisticsID, subID, StatConfig.cacheDir + StatConfig.fileName + ".sdiz");
			new UploadThread(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Queries every book row (no selection) and queues one shelf_book event per row. A row that
	 * fails to read is skipped without stopping the loop, and the cursor is closed afterwards.
	 */
	private void reportShelfBooks() {
		HashMap<String, String> map = new HashMap<>();
		DBAdapter db = DBAdapter.getInstance();
		Cursor cursor = db.queryBooks(null, null, null);
		while (cursor.moveToNext()) {
			try {
				String name = cursor.getString(cursor.getColumnIndex("name"));
				String cag = cursor.getString(cursor.getColumnIndex("class"));
				String bid = cursor.getString(cursor.getColumnIndex("bookid"));
				map.clear();
				map.put("bid", bid);
				map.put("bookname", name);
				map.put("cag", cag);
				event("shelf_book", map);
			} catch (Exception e) {
			}
		}
		cursor.close();
	}

	/**
	 * Only appends to the queue; nothing reaches disk until writeEventFiles runs.
	 */
	public void addEvent(String key, String value) {
		StatEntry entry = new StatEntry(key, value);
		eventQueue.add(entry);
	}
/**
 * Builds the base path for event files. For example, cacheDir "/c/", dataType "stat" and key "k1"
 * give "/c/sdfile_stat_k1", and writeEventFiles then adds "_0", "_1" and so on.
 */
public  String buildFilePath(String cacheDir, String dataType,String key) {
	return cacheDir + sdFileName + "_"+dataType+"_" + key;
}
}
