/*
 * Parses a download order JSON into the fields of a shared, lazily created instance and hands them
 * to BookDownloadManager. parseDownloadInfo requires DownloadInfo and Charging objects and reads
 * optional catalog metadata. It keeps the file only if its name resolves inside the books
 * directory, and for type 1 with a URL and a non-.ebk3 file it posts app message 80050. reportInfo
 * then queues the stored fields and resets type to -1, so isTypeOne reads false until another
 * order is parsed.
 */
package backup;

import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.LOG;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONObject;

import app.download4.BookDownloadManager;

/**
 * Holds the last parsed download order and queues it with BookDownloadManager. All state access is
 * synchronized on the instance.
 */
public class DownloadInfo {
    /**
     * volatile so that the unsynchronized first read in getInstance sees a fully built instance.
     */
    public static volatile DownloadInfo instance;
    public String downloadUrl;
    public int type;
    public String filePath;
    public int fileId;
    public int version;
    public boolean drmAuthRequired;
    /**
     * -1 is the unlocked value checked by isLocked and restored by unlock.
     */
    public long lockTime = -1L;
    public int catalogType;
    public String genreName;
    public int orderId;
    public int genreId;

    /**
     * Double-checked locking: the class lock is taken only while instance is still null.
     */
    public static DownloadInfo getInstance() {
        DownloadInfo target = instance;
        if (target == null) {
            synchronized (DownloadInfo.class) {
                target = instance;
                if (target == null) {
                    target = new DownloadInfo();
                    instance = target;
                }
                return target;
            }
        }
        return target;
    }

    public synchronized boolean isLocked() {
        return this.lockTime != -1L;
    }

    public synchronized void unlock() {
        this.lockTime = -1L;
    }

    public synchronized void reportInfo() {
        HashMap<String, Object> extraInfo = new HashMap<String, Object>();
        // Catalog fields are reported under resource* keys, and orderId is reported as
        // resourceVersion.
        extraInfo.put("getDRMAuth", this.drmAuthRequired);
        extraInfo.put("bookVersion", this.version);
        extraInfo.put("resourceName", this.genreName);
        extraInfo.put("resourceId", this.genreId);
        extraInfo.put("resourceType", this.catalogType);
        extraInfo.put("resourceVersion", this.orderId);
        BookDownloadManager.getInstance().addBookTaskOrRetry(
                this.fileId, this.filePath,
                0, "",
                this.downloadUrl, extraInfo);
        // type is reset after queueing so the same order no longer counts as type 1.
        this.resetType();
    }

    public synchronized boolean isTypeOne() {
        return this.type == 1;
    }

    public synchronized boolean isEbk3File() {
        // Throws NullPointerException if called before a successful parse has set filePath.
        return this.filePath.toLowerCase().endsWith(".ebk3");
    }

    public synchronized boolean isTypeOneAlt() {
        return this.type == 1;
    }

    public synchronized void setLockTime(long lockTime) {
        this.lockTime = lockTime;
    }

    public synchronized void resetType() {
        this.type = -1;
    }

    public synchronized void parseDownloadInfo(JSONObject order) {
        if (order == null) {
            return;
        }
        try {
            // Both keys must be present, or getJSONObject throws and parsing stops in the catch.
            JSONObject data = order.getJSONObject("DownloadInfo");
            order.getJSONObject("Charging");
            // Catalog data is optional, and when bookCatalog is absent the earlier catalog values
            // remain.
            JSONObject catalog = order.optJSONObject("bookCatalog");
            if (catalog != null) {
                JSONObject detail = catalog.optJSONObject("data");
                this.catalogType = catalog.optInt("type");
                if (detail != null) {
                    this.genreName = detail.optString("genreName");
                    this.genreId = detail.optInt("genreId");
                    this.orderId = detail.optInt("orderId");
                }
            }
            LOG.I("LOG", "ORder:" + data.toString());
            String booksDir = PATH.getBooksDir();
            String bookPath = booksDir + data.getString("FileName");
            // A name such as ../x that resolves outside booksDir returns here. No DownloadInfo
            // field is updated, although catalog fields already were.
            if (!isInsideDir(booksDir, bookPath)) {
                return;
            }
            // getInt and getString throw on missing keys. A missing FileId, for example, leaves
            // type and filePath updated but the later fields unchanged.
            this.type = data.getInt("Type");
            this.filePath = bookPath;
            this.fileId = data.getInt("FileId");
            this.downloadUrl = data.getString("DownloadUrl");
            this.version = data.optInt("Version");
            // getDrmAuth defaults to true when absent.
            this.drmAuthRequired = data.optBoolean("getDrmAuth", true);
            if (this.type == 1 && !TextUtils.isEmpty(this.downloadUrl) && !this.isEbk3File()) {
                APP.sendEmptyMessage(80050);
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Compares canonical paths so that .. segments are resolved. The trailing separator stops
     * /books2 from matching base /books.
     */
    private static boolean isInsideDir(String baseDir, String path) throws IOException {
        String base = new File(baseDir).getCanonicalPath();
        String target = new File(path).getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.startsWith(prefix);
    }
}
