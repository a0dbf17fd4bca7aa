/*
 * Runs on one background thread that takes CacheRequests from the priority queue and chooses
 * between the disk copy and a network download for each. A missing entry, disabled saving, an
 * expired entry with readFromDisk set, or a failed decode each lead to startDownload. Otherwise
 * the decoded String or raw bytes go to the request's listener tagged as Cache. Cancelled requests
 * are dropped both before the read and before delivery, and the DiskCache created here is handed
 * to each request so downloads are written through the same instance.
 */
package http.cache;

import android.os.Process;

import com.torbedor.iReader.tools.LOG;

import java.util.concurrent.BlockingQueue;

public class DiskDispatcher extends Thread {

    public final BlockingQueue<CacheRequest> queue;
    public final DiskCache diskCache;
    public boolean stopRequested;

    public DiskDispatcher(BlockingQueue<CacheRequest> queue) {
        super("Thread-PageDiskDispatcher");
        this.queue = queue;
        this.diskCache = new DiskCache();
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        while (true) {
            try {

                while (true) {
                    CacheRequest request;
                    // take blocks until a request is available; a BlockingQueue never holds null.
                    request = queue.take();
                    // If this cacheRequest has been canceled, do not handle it anymore.
                    if (request == null || request.isCancelled()) {
                        continue;
                    }
                    request.setDiskCache(diskCache);
                    // Read the cached entry from disk.
                    CacheEntry cacheEntry = diskCache.read(request.filePath);
                    if (cacheEntry == null) {
                        /*没有读到缓存，需要下载*/
                        request.startDownload();
                        continue;
                    }
                    // With saving disabled, any cached copy is ignored and the resource is fetched
                    // again.
                    if (!request.saveToDisk) {
                        request.startDownload();
                        continue;
                    }
                    final Object responseData;
                    if (request.responseType == ResponseType.Strings) {
                        responseData = decodeToString(cacheEntry);
                    } else {
                        responseData = cacheEntry.body;
                    }

                    // When readFromDisk is false, an expired entry is still served.
                    if (request.readFromDisk && cacheEntry.isExpired()) {
                        // If time expiration is not disabled and the cached file expired, download it
                        request.startDownload();
                        continue;
                    }

                    if (request.isCancelled()) {
                        continue;
                    }
                    // A failed Strings decode yields null; a null result leads to a download.
                    if (responseData != null) {
                        deliver(request, responseData);
                    } else {
                        request.startDownload();
                    }
                }

            } catch (InterruptedException e) {
                // We may have been interrupted because it was time to quit.
                e.printStackTrace();
                // Only an interrupt after requestStop ends the thread; an interrupt without it
                // goes back to taking requests.
                if (stopRequested) {
                    return;
                }
            }
        }
    }

    /**
     * This only sets the flag; the thread must still be interrupted to leave take.
     */
    public void requestStop() {
        stopRequested = true;
    }

    /**
     * If gunzip fails, data is null, the String constructor throws, and null is returned.
     */
    private Object decodeToString(CacheEntry cacheEntry) {
        try {
            byte data[] = null;
            boolean gzip = IoUtils.isGzipped(cacheEntry.headers);
            LOG.I("HttpChannelCache", "Cache By Disk isGzip" + gzip);
            if (gzip) {
                data = IoUtils.gunzip(cacheEntry.body);
            } else {
                data = cacheEntry.body;
            }
            return new String(data, IoUtils.parseCharset(cacheEntry.headers));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * If the listener throws on the success call, it is called again with Error, so a listener may
     * see two results.
     */
    private void deliver(final CacheRequest req, final Object result) {
        ResultListener listener = req.getListener();
        if (listener == null) {
            return;
        }
        try {
            if (result != null) {
                listener.onResult(req, req.responseType, result, FetchCallback.DataSource.Cache);
            } else {
                throw new NullPointerException("---Result is Null---");
            }
        } catch (Exception e) {
            listener.onResult(req, ResponseType.Error, null, FetchCallback.DataSource.Cache);
        }
    }
}
