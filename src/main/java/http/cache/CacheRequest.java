/*
 * Describes one cached HTTP fetch: it maps a key to a cache file path, starts the network
 * download, and turns the response into a String or byte array for its listener. DiskDispatcher
 * takes a request from the priority queue, sets its DiskCache, and then either delivers the cached
 * copy or calls startDownload. A download result runs onDataReceived, which writes the raw
 * response to a temp file and commits it by rename before it checks cancellation and decodes.
 * cancelRequest sets a flag that both the download callback and the dispatcher check.
 */
package http.cache;

import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.OnHttpEventListener;

import app.http.monitor.HttpRequest;
import app.net2.UrlRewritingClient;
import http.cache.FetchCallback.DataSource;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

public class CacheRequest implements Comparable<CacheRequest> {
    public static final String FILE_PREFIX = "http_";
    /**
     * Set by HttpCache.enqueue from an increasing counter; compareTo unboxes it, so it must be set
     * before the request enters the queue.
     */
    public Integer sequenceNo;
    public String filePath;
    public String tempPath;
    /**
     * Holds the first argument of the three-argument constructor; it is both the md5 input for the
     * file name and the address handed to getBytesAsync.
     */
    public String key;
    public ResponseType responseType;
    /**
     * Assigned by DiskDispatcher before startDownload; onDataReceived writes through it whenever
     * saveToDisk is true.
     */
    public DiskCache diskCache;
    /*
     * Use the disk cache and save the file to disk after download. default is true.
     */
    public boolean saveToDisk;
    /*
     * Download again when the cached file has expired. default is true.
     */
    public boolean readFromDisk;
    // Whether the cacheRequest is cancelled or not.
    public boolean cancelled;
    public UrlRewritingClient downloader;
    public ResultListener listener;
    /**
     * HttpCache's dispatch listener reads and then clears this under the object's lock, so a
     * callback receives at most one result.
     */
    public FetchCallback source;

    /**
     * The three-argument constructor reads the first argument as the key and the second as the
     * cache directory; the two flags then override its defaults of true.
     */
    public CacheRequest(String tempPath, String filePath, boolean saveToDisk, boolean readFromDisk, ResponseType responseType) {
        this(tempPath, filePath, responseType);
        this.readFromDisk = readFromDisk;
        this.saveToDisk = saveToDisk;
    }

    public CacheRequest(String filePath, String cacheDir, ResponseType responseType) {
        this.responseType = responseType;
        this.key = filePath;
        this.saveToDisk = true;
        this.readFromDisk = true;
        // md5 gives 32 lower-case hex characters, or an empty string when the key is null or MD5
        // is unavailable.
        String hash = md5(filePath);

        File cacheDirFile = new File(cacheDir);
        if (!cacheDirFile.exists() || !cacheDirFile.isDirectory()) {
            // mkdir creates only the last directory level, so a missing parent leaves the
            // directory absent and later file writes fail.
            cacheDirFile.mkdir();
        }

        // A trailing slash drops the prefix: "/c/" gives "/c/<hash>", while "/c" gives
        // "/c/http_<hash>" when File.separator is "/".
        if (cacheDir.endsWith("/")) {
            this.filePath = cacheDir + hash;
        } else {
            this.filePath = cacheDir + File.separator + FILE_PREFIX + hash;
        }
        // Downloads are written to this temp path first and renamed onto filePath by
        // commitTempFile.
        this.tempPath = this.filePath + ".ip";
    }

    /**
     * 获取优先级。
     * 1.先比较优先级，高优先级的先绑定Task执行
     * 2. 相同的优先级先进先出，按照添加队列的顺序绑定Task执行
     */
    public Priority getPriority() {
        // Every request reports NORMAL, so compareTo falls through to sequence numbers and the
        // queue runs in FIFO order unless a subclass overrides this.
        return Priority.NORMAL;
    }

    /**
     * This stops the download but leaves HttpCache's pending map untouched; HttpCache.cancel
     * removes the group before calling here.
     */
    public void cancelRequest() {
        if (downloader != null) {
            downloader.cancel();
        }
        downloader = null;
        cancelled = true;
    }

    public synchronized FetchCallback getSource() {
        return source;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * The priority with which this request should be handled.
     */
    public enum Priority {
        /* low priority **/
        LOW,
        /* normal priority **/
        NORMAL,
        /* high priority **/
        HIGH,
        /* immediate ,and prior than others  */
        IMMEDIATE,
    }

    public final void setSequence(int sequence) {
        sequenceNo = sequence;
    }

    public synchronized void setListener(ResultListener listener) {
        this.listener = listener;
    }

    public synchronized ResultListener getListener() {
        return listener;
    }

    public synchronized void setSource(FetchCallback source) {
        this.source = source;
    }

    public void setDiskCache(DiskCache diskCache) {
        this.diskCache = diskCache;
    }

    @Override
    public int compareTo(CacheRequest other) {
        // Example: HIGH (ordinal 2) against NORMAL (1) gives 1 - 2 = -1, so HIGH sorts first; two
        // NORMAL requests with sequences 3 and 5 give -2, so the older one goes first.
        Priority left = getPriority();
        Priority right = other.getPriority();

        // High-priority requests are "lesser" so they are sorted to the front.
        // Equal priorities are sorted by sequence number to provide FIFO ordering.
        return left == right ?
                this.sequenceNo - other.sequenceNo :
                right.ordinal() - left.ordinal();
    }

    public boolean cacheFileExists() {
        return new File(filePath).exists();
    }

    public void startDownload() {
        // Each call creates a fresh client and replaces any earlier one; cancelRequest cancels
        // only the client stored here.
        downloader = new UrlRewritingClient();
        downloader.setListener(new OnHttpEventListener() {

            @Override
            public void onHttpEvent(HttpRequest req, int what, Object msg) {
                // 0 is reported as a failure, 6 carries the response body
                switch (what) {
                    case 0:
                        // Failures are reported even after cancellation; HttpCache's listener then
                        // finds no pending group and drops them.
                        reportError();
                        break;
                    case 6:
                        //若请求已取消,结果将被丢弃
                        if (cancelled) {
                            return;
                        }
                        if (msg == null) {
                            reportError();
                            return;
                        }
                        // The raw, possibly gzipped bytes and the response headers go on to be
                        // cached and decoded.
                        onDataReceived((byte[]) msg, DataSource.Net, downloader.getResponseHeaders());
                        break;

                    default:
                        break;
                }
            }
        });
        downloader.noOp();
        // The request key serves as the address to download.
        downloader.getBytesAsync(key);
    }

    public void disableSaveToDisk() {
        saveToDisk = false;
    }

    public void disableReadFromDisk() {
        readFromDisk = false;
    }

    private void reportError() {
        if (listener != null) {
            listener.onResult(this, ResponseType.Error, null, DataSource.Net);
        }
    }

    /*
        将文件重命名成正式文件。这一步保证文件要么是完整的，要么不存在.
     */
    private boolean commitTempFile() {
        // The old file is removed only when a temp file exists, so a failed write keeps the
        // previous cached copy.
        File tempFile = new File(tempPath);
        File origFile = new File(filePath);
        if (tempFile.exists()) {
            origFile.delete();
        }
        return tempFile.renameTo(origFile);
    }

    /**
     * Called from {@link CacheRequest}
     *
     * @param responseData  返回数据
     * @param source        数据来源
     * @param responseHeads 返回头
     */
    private void onDataReceived(byte responseData[], DataSource source, Map<String, String> responseHeads) {

        /*无论这个任务有没有被取消，只要请求完成并有返回数据就缓存数据*/
        CacheEntry cacheEntry = CacheEntry.fromResponse(responseData, responseHeads);
        if (saveToDisk && cacheEntry != null) {
            // The cached bytes are the raw response, so a gzipped body stays compressed on disk
            // and DiskDispatcher gunzips it again when reading.
            diskCache.write(tempPath, cacheEntry);
            commitTempFile();
        }

        ApiStatus.getInstance().onResponseReceived();

        // Because this check comes after the write, a cancelled request still refreshes the cache
        // but delivers nothing.
        if (isCancelled()) {
            return;
        }

        Object result = null;
        boolean gzip = IoUtils.isGzipped(responseHeads);
        LOG.I("HttpChannelCache", "Cache By Http isGzip" + gzip);

        byte[] tmp = responseData;
        if (gzip) {
            // gunzip returns null on failure; for Strings the String constructor then throws and
            // an error is reported, while Bytes delivers a null result.
            tmp = IoUtils.gunzip(responseData);
        }

        try {
            switch (responseType) {
                case Strings: {
                    String charset = IoUtils.parseCharset(responseHeads);
                    // parseCharset falls back to ISO-8859-1; an unknown charset name throws
                    // UnsupportedEncodingException, which is caught below.
                    result = new String(tmp, charset);
                    break;
                }
                case Bytes: {
                    result = tmp;
                    break;
                }
                default:
                    break;
            }
            if (listener != null) {
                listener.onResult(this, responseType, result, source);
            }

        } catch (Exception e) {
            // Any exception from decoding or from the listener itself becomes an Error result; if
            // the listener threw, it is called a second time.
            reportError();
        }
    }

    private String md5(String key) {
        if (key == null) return "";
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
        md.update(key.getBytes());
        return toHex(md.digest());
    }

    private String toHex(byte[] bytes) {
        StringBuffer ret = new StringBuffer();
        for (int i = 0; i < bytes.length; ++i) {
            // %02x prints a byte as two hex digits even when it is negative, e.g. (byte) -1 gives
            // "ff", so a 16-byte digest yields 32 characters.
            ret.append(String.format("%02x", bytes[i]));
        }
        return ret.toString();
    }
}
