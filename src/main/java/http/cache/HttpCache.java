/*
 * Process-wide entry point that merges fetches by key and feeds a single DiskDispatcher. enqueue
 * records every request under its key in pendingRequests, but only the first request for a key
 * goes into the priority queue, and later ones wait in the list. When the dispatched request
 * produces a result, its listener removes the whole group and hands the result to the newest
 * request's FetchCallback. cancel also removes the group, so a late result has no one to deliver
 * to. All access to pendingRequests is synchronized on the map.
 */
package http.cache;

import com.torbedor.iReader.app.PATH;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 每个实例只会启动一个 DiskDispatcher
 */
public class HttpCache {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    public static volatile HttpCache instance = null;
    public final Map<String, LinkedList<CacheRequest>> pendingRequests = new HashMap<>();
    public final PriorityBlockingQueue<CacheRequest> dispatchQueue = new PriorityBlockingQueue<>();
    /**
     * incrementAndGet makes the first sequence number 1.
     */
    public final AtomicInteger sequence = new AtomicInteger();

    public HttpCache() {
        // The dispatcher thread starts as soon as the instance is built, so each HttpCache gets
        // its own thread and queue.
        DiskDispatcher diskDispatcher = new DiskDispatcher(dispatchQueue);
        diskDispatcher.start();
    }

    public static HttpCache getInstance() {
        if (instance == null) {
            synchronized (HttpCache.class) {
                if (instance == null) {
                    instance = new HttpCache();
                }
            }
        }
        return instance;
    }

    private ResultListener createDispatchListener() {
        return new ResultListener() {
            @Override
            public void onResult(CacheRequest req, ResponseType type, Object result, FetchCallback.DataSource src) {
                synchronized (pendingRequests) {
                    LinkedList<CacheRequest> waitingRequests = pendingRequests.remove(req.key);
                    if (waitingRequests != null) {
                        // The result is delivered to the latest request for this resource only.
                        CacheRequest pageRequest = waitingRequests.getLast();
                        waitingRequests.clear();
                        FetchCallback callback = pageRequest.getSource();
                        if (callback != null) {
                            callback.onFetched(pageRequest.filePath, pageRequest.key, type, result, src);
                        }
                        pageRequest.setSource(null);
                    }
                }
            }
        };
    }

    public final void fetch(String filePath, String url, ResponseType responseType, FetchCallback source) {
        fetchWithOptions(filePath, PATH.getHttpCacheDir(), true, true, responseType, source);
    }

    public final void fetchWithOptions(String filePath, String url, final boolean cacheOnDisk, final boolean readFromDisk, ResponseType responseType, FetchCallback source) {
        String cacheDir = PATH.getHttpCacheDir();
        // The filePath argument becomes the request key and the download address, and the cache
        // file name is derived from it under cacheDir.
        final CacheRequest cacheRequest = new CacheRequest(filePath, cacheDir, cacheOnDisk, readFromDisk, responseType);
        cacheRequest.setSource(source);
        enqueue(cacheRequest);
    }

    public final void cancel(String filePath) {
        synchronized (pendingRequests) {
            LinkedList<CacheRequest> requestGroup = pendingRequests.remove(filePath);
            if (requestGroup != null) {
                // Cancel the first request of the group, which is the one that was dispatched.
                CacheRequest pageRequest = requestGroup.getFirst();
                requestGroup.clear();
                pageRequest.cancelRequest();
            }
        }
    }

    private void enqueue(CacheRequest cacheRequest) {
        cacheRequest.setListener(createDispatchListener());
        // Give the request a sequence number so that requests with same priority can be handled in FIFO order.
        cacheRequest.setSequence(nextSequence());
        synchronized (pendingRequests) {
            // Later requests for a key join the existing list, so only one disk read or download
            // runs per key at a time.
            if (pendingRequests.containsKey(cacheRequest.key)) {
                // There is already a request for this resource being handled. Don't send the cacheRequest.
                LinkedList<CacheRequest> requestsForResource = pendingRequests.get(cacheRequest.key);
                if (requestsForResource == null) {
                    requestsForResource = new LinkedList<>();
                }
                requestsForResource.add(cacheRequest);
                pendingRequests.put(cacheRequest.key, requestsForResource);
            } else {
                // This is the first request for the resource.
                LinkedList<CacheRequest> requestsForResource = new LinkedList<>();
                requestsForResource.add(cacheRequest);
                pendingRequests.put(cacheRequest.key, requestsForResource);
                // Request needs to be enqueued if it is not enqueued before.
                dispatchQueue.add(cacheRequest);
            }
        }
    }

    private int nextSequence() {
        return sequence.incrementAndGet();
    }
}
