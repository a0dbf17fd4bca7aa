/*
 * Static download locations and shared state, plus helpers that build target paths from a file
 * name. All helpers except getDownloadPath return an empty string for a null or empty name.
 */
package com.torbedor.iReader.fileDownload;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.MD5;

import java.text.DecimalFormat;
import java.util.concurrent.atomic.AtomicInteger;

import app.util3.NumberFormatUtil;

public class FileDownloadConfig {
	/**
	 * Thread-safe counter shared by all callers for issuing task ids.
	 */
	public final static AtomicInteger taskIdGenerator = new AtomicInteger();

	public static final String baseDir = PATH.getIDownDir();

	public static final String cacheDir = PATH.getCacheDir();

	public static final String dbPath = PATH.getIDownDir() + "DB_FileDownload_1119.db";

	public static final DecimalFormat oneDecimalFormat = NumberFormatUtil.createDecimalFormat("0.0");

	public static String getDownloadFilePath(String fileName) {
		String filePath = "";
		if (fileName != null && !fileName.equals("")) {
			if (FILE.isApk(fileName)) {
				filePath = baseDir + fileName;
				// APK downloads get a trailing "i". For example, "book.apk" becomes baseDir +
				// "book.apki", and a name already ending in "apki" is left as is.
				if (!filePath.endsWith("apki")) {
					filePath = filePath + "i";
				}
			} else {
				filePath = baseDir + fileName;
			}
		}
		return filePath;
	}

	public static String getDownloadFullIconPathHashCode(String fileName) {
		String filePath = "";
		if (fileName != null && !fileName.equals("")) {
			// String.hashCode can be negative, so the cache name may start with "-".
			filePath = cacheDir + fileName.hashCode();
		}
		return filePath;
	}

	/**
	 * Unlike the other helpers, it has no empty check; a null name yields baseDir + "null".
	 */
	public static String getDownloadPath(String fileName) {
		String filePath = baseDir + fileName;
		return filePath;

	}

	public static String getFontPath(String fileName) {
		String fontDir = null;
		if (fileName != null && !fileName.equals("")) {
			fontDir = PATH.getFontDir();
			// Appends ".ttf" when it is missing, so "song" maps to fontDir + "song.ttf".
			if (fileName.endsWith(".ttf")) {
				return fontDir + fileName;
			}
			return fontDir + fileName + ".ttf";
		}
		return "";
	}

	public static String getDownloadDirPath(String fileName) {
		if (fileName != null && !fileName.equals("")) {
			return PATH.getSkinsDir() + fileName;
		}
		return "";
	}

	public static String getDownloadCachePath(String fileName) {
		String tempPathsss = "";
		if (fileName != null && !fileName.equals("")) {
			// Hashing gives a fixed-form cache name whatever characters the original name
			// contains.
			tempPathsss = cacheDir + MD5.getMD5(fileName);
		}
		return tempPathsss;
	}
}
