/*
 * Asks the server for a newer magazine package and downloads it. execute stores the book's file,
 * version, target path and id, builds a query URL with device and account parameters and sends a
 * GET. The listener passes event 5's response string to parseResponse. On code 0 with a non-empty
 * zip_url, it downloads the zip to savePath and reports the result of that download, and every
 * other outcome reports onError. Code 9005 also creates a marker file at PATH.getRecommendDelPath
 * when a version directory already exists for the file.
 */
package backup;

import android.text.TextUtils;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.net.OnHttpEventListener;

import org.json.JSONObject;

import app.http.monitor.HttpRequest;
import app.net2.UrlRewritingClient;

public class MagazineUpdateTask extends DownloadTask {
    public static final int CODE_LOCAL_EXISTS = 9005;
    public static final int ADCMD_MAGAZINE = 1004;
    public int magazineId;
    public int zipVersion;
    /**
     * Listener for the update query, created once in the constructor and reused by each execute.
     */
    public OnHttpEventListener listener;

    public MagazineUpdateTask(String magazineUrl) {
        super(magazineUrl);
        this.listener = new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpRequest task, int eventId, Object eventObj) {
                switch (eventId) {
                    // Event 0 from the query reports onError, event 5 delivers the body for
                    // parsing, and other events are ignored.
                    case 0:
                        if (resultCallback != null) {
                            resultCallback.onError(filePath);
                        }
                        break;
                    case 5:
                        dispatchResponse(MagazineUpdateTask.this, (String) eventObj);
                        break;
                }
            }
        };
    }

    // Downloads into a temporary file and renames it once complete
    private void downloadZip(String zipUrl) {
        // Captured as locals so the listener renames to the path set by this call even if savePath
        // changes later.
        String tempFilePath = this.savePath + ".tmp";
        String finalFilePath = this.savePath;
        UrlRewritingClient task = new UrlRewritingClient();
        task.setListener(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpRequest task, int eventId, Object eventObj) {
                switch (eventId) {
                    case 0:
                        // The partial .tmp file is deleted when the download fails.
                        FILE.delete(tempFilePath);
                        if (resultCallback != null) {
                            resultCallback.onError(filePath);
                        }
                        break;
                    case 7:
                        FILE.rename(tempFilePath, finalFilePath);
                        if (resultCallback != null) {
                            resultCallback.onSuccess(filePath);
                        }
                        break;
                }
            }
        });
        task.downloadAsyncNoCache(zipUrl, tempFilePath);
    }

    private void parseResponse(String responseData) {
        try {
            JSONObject root = new JSONObject(responseData);
            int responseCode = root.getInt("code");
            // Code 0 with an empty zip_url falls through to onError, the same as any unhandled
            // code.
            if (responseCode == 0) {
                JSONObject body = root.getJSONObject("body");
                String zipUrl = body.getString("zip_url");
                if (!TextUtils.isEmpty(zipUrl)) {
                    this.downloadZip(zipUrl);
                    // The return skips the onError below, because the zip download's listener
                    // reports the result instead.
                    return;
                }
            } else if (responseCode == 9005 && FILE.getMaxVersionDir(PATH.getRecommendSubDir(this.filePath)) != null) {
                FILE.createEmptyFile(PATH.getRecommendDelPath(this.filePath));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (this.resultCallback != null) {
            this.resultCallback.onError(this.filePath);
        }
    }

    /**
     * Static entry point that lets the anonymous listener reach the private parseResponse.
     */
    public static void dispatchResponse(MagazineUpdateTask instance, String responseData) {
        instance.parseResponse(responseData);
    }

    @Override
    public void execute(BookItem magazineBook, String outputFilePath, int version) {
        // A missing book, output path or base url is only logged, and no callback fires.
        if (magazineBook != null && !TextUtils.isEmpty(outputFilePath) && !TextUtils.isEmpty(this.url)) {
            this.filePath = magazineBook.mFile;
            this.zipVersion = version;
            this.savePath = outputFilePath;
            this.magazineId = magazineBook.mBookID;
            String updateUrl = this.buildUrl(this.url);
            UrlRewritingClient task = new UrlRewritingClient();
            task.setListener(this.listener);
            task.getAsync(updateUrl);
        } else {
            LOG.E("LOG", "MagazineRecomend update fail:BookItem[" + magazineBook + "],SaveFile[" + outputFilePath + "],url[" + this.url + "]");
        }
    }

    /**
     * baseUrl is joined directly with adcmd, so it must already end with ? or &. For example, a
     * base ending in ? with id 7 and version 2 gives ?adcmd=1004&magazine_id=7&zip_version=2 and
     * so on. Only the phone model is URL-encoded.
     */
    private String buildUrl(String baseUrl) {
        String url = baseUrl;
        url += "adcmd=1004";
        url += "&magazine_id=" + this.magazineId;
        url += "&zip_version=" + this.zipVersion;
        url += "&channel_id=" + Device.getCustomerId();
        url += "&version_id=" + Device.getVersionId();
        url += "&phone_model=" + Util.urlEncode(DeviceInfor.model);
        url += "&iusr=" + Account.getInstance().getUserName();
        return url;
    }
}
