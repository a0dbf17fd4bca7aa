/*
 * Parses a splash JSON description, decides whether it is expired, and downloads its image to a
 * temporary file that is renamed into place once its size checks out. parseSplashData fills the
 * fields and then calls prepareDownload. prepareDownload either deletes stale files or registers
 * filePath in SplashCache, so that one download per path is in flight. startDownload's listener
 * reacts to events 7, 0 and 4. It keeps the expected byte count in SPHelperTemp under fileName and
 * retries up to MAX_RETRY_COUNT times.
 */
package app.splash;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.MD5;
import com.torbedor.net.OnHttpEventListener;

import java.io.Serializable;

import app.http.monitor.HttpRequest;
import app.http.monitor.ProgressEvent;
import app.net2.UrlRewritingClient;
import app.util.DateUtils;
import app.util.StringUtils;

import org.json.JSONObject;

public class SplashInfo implements Serializable {

	public static final long serialVersionUID = -7735804057137253410L;

	public static final int MAX_RETRY_COUNT = 3;

	public long startTime;

	public long endTime;

	public int splashType;

	public long showTime;
	
	public String imageUrl;

	public String action;

	public String actionData;

	public String fileName;

	public String tempFilePath;

	public String filePath;

	public boolean expired;

	public UrlRewritingClient downloadTask;

	public int retryCount;

	
	public SplashInfo(){
	}


	public boolean parseSplashData(String splashInfo) {
		// Preset to true so that input which throws before the expiry check is handled as expired
		// by prepareDownload.
		expired = true;
		if (StringUtils.isNullString(splashInfo))
			return false;

		try {
			JSONObject json = new JSONObject(splashInfo);
			this.imageUrl = json.optString("splashurl", "");
			this.startTime = json.optLong("starttime", 0);
			this.endTime = json.optLong("endtime", 0);
			this.showTime = json.optLong("showtime", 0);
			String action = json.optString("action", "");
			String actionData = json.optString("data", "");
			// Missing times count as expired: an endTime of 0 makes this true whatever the current
			// time is.
			expired = DateUtils.now() > endTime || startTime == 0 || endTime == 0;

			if (!StringUtils.isNullString(action) && !StringUtils.isNullString(actionData)) {
				this.action = action;
				this.actionData = actionData;
				LOG.I("LOG", "Splash Data Action:" + action + "ActionData:" + actionData);
			}
			// The same image URL always hashes to the same fileName, so repeated parses share one
			// file and one stored length.
			fileName = MD5.getMD5(imageUrl);
			filePath = PATH.getSkinsDir() + fileName;
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Validity ignores expiry, so a past endTime with both times and a URL present still
		// returns true, even though its files are deleted.
		boolean isValid = startTime > 0 && endTime > 0 && !StringUtils.isNullString(imageUrl);

		prepareDownload();

		return isValid;
	}

	private void prepareDownload() {
		tempFilePath = filePath + ".tmp";

		// Expired or URL-less splashes delete both the final and temporary files and reset the
		// stored length to 0.
		if (expired || StringUtils.isNullString(imageUrl)) {
			FILE.delete(filePath);
			FILE.delete(tempFilePath);
			SPHelperTemp.getInstance().setInt(fileName, 0);
			return;
		}

		// Skips the download when one is already registered for this path or the image is already
		// on disk.
		if (SplashCache.containsSplash(filePath))
			return;

		if (FILE.isExist(filePath))
			return;

		// Registering before starting keeps a second parse of the same URL from launching a
		// parallel download.
		SplashCache.addSplash(filePath, this);
		startDownload();
	}

	private void startDownload() {
		// When retrying, the previous client is cancelled before a new one replaces it.
		if (downloadTask != null) {
			downloadTask.cancel();
			downloadTask = null;
		}
			
		// A stored length of 0 means no total has been recorded, so any partial temporary file is
		// discarded. Otherwise the temporary file is left in place.
		if (SPHelperTemp.getInstance().getInt(fileName, 0) == 0) {
			FILE.delete(tempFilePath);
		}
		if (FILE.isExist(filePath))
			return;

		downloadTask = new UrlRewritingClient();
		downloadTask.setListener(new OnHttpEventListener() {
			@Override
			public void onHttpEvent(HttpRequest request, int what, Object msg) {
				// The cache entry is removed whether the temporary file is renamed or discarded.
				if (what == 7) {
					{
						// Keep the download only if its size matches the recorded total length
						if (FILE.isExist(getTempFilePath(SplashInfo.this))) {
							int lengthInSP = SPHelperTemp.getInstance().getInt(fileName, 0);
							int lengthInFile = (int) FILE.getSize(getTempFilePath(SplashInfo.this));
							if (lengthInFile != lengthInSP) {
								FILE.delete(getTempFilePath(SplashInfo.this));
								SPHelperTemp.getInstance().setInt(fileName, 0);
							} else {
								FILE.rename(getTempFilePath(SplashInfo.this), filePath);
								
							}
						} 
						SplashCache.removeSplash(filePath);
					}
				} else if (what == 0) {
					// retryCount starts at 0 and MAX_RETRY_COUNT is 3, so retries happen at counts
					// 0, 1 and 2, giving four attempts in all before the path is released.
					int mRetryCount = getRetryCount(SplashInfo.this);
					if (mRetryCount < MAX_RETRY_COUNT) {
						incrementRetryCount(SplashInfo.this);
						retryDownload(SplashInfo.this);
					} else {
						SplashCache.removeSplash(filePath);
					}
				} else if (what == 4) {
					// Only the first progress event after a reset records totalBytes, so the
					// stored length survives retries.
					if (SPHelperTemp.getInstance().getInt(fileName, 0) == 0) {
						ProgressEvent event = (ProgressEvent) msg;
						SPHelperTemp.getInstance().setInt(fileName, event.totalBytes);
					}
				}
			}
		});

		downloadTask.downloadAsync(imageUrl, tempFilePath);
	}

	public static int getRetryCount(SplashInfo info) {
		return info.retryCount;
	}

	public static int incrementRetryCount(SplashInfo info) {
		// Post-increment returns the value from before the increase.
		return info.retryCount++;
	}

	public static void retryDownload(SplashInfo info) {
		info.startDownload();
	}

	public static String getTempFilePath(SplashInfo info) {
		return info.tempFilePath;
	}

}
