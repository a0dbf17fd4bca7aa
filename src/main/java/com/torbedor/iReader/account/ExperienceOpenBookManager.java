/*
 * Tracks the single book currently open and, when that same book is closed, appends a reading
 * record with its path, book id, format name, login flag and open and close times. openBook stores
 * the path and open time in openBookInfo and the path's hash in openBookHash. closeBook matches
 * the closing file against the stored path, maps the numeric type to a format name and reports
 * through ExpSyncUploader under the current bookKey. All state methods are synchronized on the
 * singleton, so open, close and key changes do not interleave.
 */
package com.torbedor.iReader.account;

import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.read.Book.BookItem;

import app.account.CachePathConfig;
import app.account.ExpSyncUploader;

import java.util.Date;

import org.json.JSONObject;

/**
 * 阅读记录上传类</br>
 **/
public final class ExperienceOpenBookManager extends CachePathConfig {
	
	/**
	 * Keys of the openBookInfo JSON object written by openBook and read by closeBook.
	 */
	public class OpenBookKeys {
		public static final String FILE_PATH = "FilePath";
		public static final String OPEN_DATE = "OpenDate";
	}
	
	public static ExperienceOpenBookManager instance;
	
	public int openBookHash;
	
	public JSONObject openBookInfo;
	
	/**
	 * Lazily creates the one shared instance under the class lock.
	 */
	public static ExperienceOpenBookManager getInstance() {
		synchronized (ExperienceOpenBookManager.class) {
			if (instance == null) {
				instance = new ExperienceOpenBookManager();
			}
		}
		return instance;
	}
	
	public synchronized void closeBook(String userSign, BookItem book, boolean isLogin) {
		// Cleared first, so hasOpenBook reports false even when closing returns early.
		openBookHash = 0;
		if (openBookInfo == null) {
			return;
		}
		if (book != null && !TextUtils.isEmpty(book.mFile)) {
			try {
				// Only the file that was opened is reported; closing a different file reports
				// nothing but still clears openBookInfo.
				if (openBookInfo.optString(OpenBookKeys.FILE_PATH, "").equals(book.mFile)) {
					Date now = new Date();
					String type = "";
					// Types 9 and 10 both map to EBK3; any unlisted type leaves type empty.
					switch(book.mType) {
						case 1:
							type = "TXT";
							break;
						case 25:
							type = "MOBI";
							break;
						case 2:
							type = "UMD";
							break;
						case 3:
							type = "CHM";
							break;
						case 12:
							type = "PDF";
							break;
						case 7:
							type = "PDB";
							break;
						case 5:
							type = "EPUB";
							break;
						case 8:
							type = "EBK2";
							break;
						case 9:
						case 10:
							type = "EBK3";
							break;
						case 4:
							type = "HTM";
							break;
					}
					if (TextUtils.isEmpty(type)) {
						// Returning here skips the clearing below, so openBookInfo stays set.
						return;
					}
					reportOpenRecord(
									userSign,
									book.mFile, 
									String.valueOf(book.mBookID), 
									type, 
									(isLogin) ? "1" : "0",
									openBookInfo.optLong(OpenBookKeys.OPEN_DATE, now.getTime()),
									now.getTime());
				}
			} catch (Exception e) {
			} 
			// Cleared after a report attempt, even a failed one, so a second close cannot report
			// the same opening again.
			openBookInfo = null;
		} else {
			return;
		} 
	}
	
	/**
	 *  保存最后成功上传阅读记录List集合  的 服务器端id</br>
	 **/
	public synchronized void saveSyncOrderId(String lastestSyncOrderID) {
		SPHelperTemp.getInstance().setString("Exp_Syn_Date_OrderId", lastestSyncOrderID);
	}
	
	public synchronized void openBook(BookItem book) {
		// Reset first, so a failed or null open leaves no stale book behind.
		openBookInfo = null;
		if (book != null && !TextUtils.isEmpty(book.mFile)) {
			openBookInfo = new JSONObject();
			try {
				Date now = new Date();
				openBookInfo.put(OpenBookKeys.FILE_PATH, book.mFile);
				openBookInfo.put(OpenBookKeys.OPEN_DATE, now.getTime());
				openBookHash = book.mFile.hashCode();
			} catch (Exception e) {
				openBookInfo = null;
			}
		} else {
			return;
		}
	}
	
	@Override
	public synchronized void setBookKey(String chapFile) {
		super.setBookKey(chapFile);
	}
	
	public synchronized boolean hasOpenBook() {
		return (openBookHash != 0);
	}
	
	private void reportOpenRecord(String bindKey, String filePath,
			String bookId, String format, String isLogin, long startDate,
			long endDate) {
		// bookKey is inherited state; a different user sign switches it and rewrites the counter
		// setting before the record is appended.
		if (!bookKey.equals(bindKey)) {
			setBookKey(bindKey);
			// 当超过bindKey，消息的Id 从新开始计算
			SPHelperTemp.getInstance().setLong("Exp_Syn_Date_Length", 10000L);
		}
		// Appends under the key now current, which is bindKey after the switch above.
		new ExpSyncUploader(bookKey).appendRecord(filePath, bookId, format,
				isLogin, startDate, endDate);
	}
}
