/*
 * Loads bitmaps for main-thread callers through a memory cache, a disk cache and an OkHttp
 * download, merging requests that share a memory key. requestImageWithConfig answers at once from
 * memory, or, with no URL, from a local file. Otherwise it returns a loading container, records a
 * PendingRequest in inFlightRequests and queues a TaskExecutor task that tries the disk entry and
 * then enqueues the HTTP call. deliverBitmap and deliverError move the finished PendingRequest
 * into deliveredRequests, and scheduleDelivery posts one delayed runnable to the main Handler that
 * calls each waiting listener. Separate synchronous methods load resources, assets, raw files and
 * local files into the same memory cache.
 */
package app.image;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import app.util.StringUtils;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VUtil;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.cache.base.Response;
import com.torbedor.iReader.tools.LOG;

import java.io.File;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.cache.Cache;
import app.cache.CacheRequest;

import app.memory.BitmapCache;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import executor.TaskExecutor;

public class ImageLoader implements ComponentCallbacks {

    /** A request bound to an activity, a context or a fragment; all load through the same cache. */
    public static ImageRequest.Builder withActivity(android.app.Activity activity) {
        return new ImageRequest.Builder();
    }

    public static ImageRequest.Builder withContext(Context context) {
        return new ImageRequest.Builder();
    }

    public static ImageRequest.Builder withFragment(androidx.fragment.app.Fragment fragment) {
        return new ImageRequest.Builder();
    }

    /**
     * This static setter is used from the batch runnable to clear batchRunnable; it returns the
     * value it stored.
     */
    public static Runnable setBatchRunnable(ImageLoader imageLoader, Runnable runnable) {
        imageLoader.batchRunnable = runnable;
        return runnable;
    }

    /**
     * These static accessors let code outside the class read the disk cache and the delivery map.
     */
    public static DiskCache getDiskCache(ImageLoader imageLoader) {
        return imageLoader.diskCache;
    }

    public static ConcurrentHashMap getDeliveredRequests(ImageLoader imageLoader) {
        return imageLoader.deliveredRequests;
    }

    /** HTTP的连接层。 */
    public OkHttpClient httpClient;

    /** 内存中图像的缓存空间。 */
    public BitmapCache memoryCache;

    /** 磁盘图像的缓存空间。 */
    public final DiskCache diskCache;

    /** 用于存放当前的在具体的urls中的请求，用于确保相同请求信息只执行了一次。 */
    public final ConcurrentHashMap<String, PendingRequest> inFlightRequests = new ConcurrentHashMap<String, PendingRequest>();

    /** 用于提取请求以便最终提交给监听器 */
    public final ConcurrentHashMap<String, PendingRequest> deliveredRequests = new ConcurrentHashMap<String, PendingRequest>();

    /** 用于批量分发一组请求结果。 */
    public volatile Runnable batchRunnable;

    /** 用于在批量处理时状态延迟的毫秒数。 */
    public long batchDelayMs;

    /** 提交完成请求给监听器的Handler */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 构造器
     * 
     * @param diskCache 磁盘缓存
     * @param memoryCache 内存缓存
     * @param batchDelayMs 在回复结果给监听器间的处理时间.
     */
    public ImageLoader(DiskCache diskCache, BitmapCache memoryCache, long batchDelayMs) {
        // httpClient is not set here; it is created on the first load that reaches the network.
        this.diskCache = diskCache;
        this.memoryCache = memoryCache;
        this.batchDelayMs = batchDelayMs;
    }

    /** 如果在非主线程调用了图像loader，需要抛出异常 */
    private void checkMainThread() {
        // Get the Looper for the current thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Listener callbacks in the request path run synchronously on the calling thread, so
            // calls from any other thread fail here.
            throw new IllegalStateException("ImageLoader must be invoked from the main thread.");
        }
    }

    /**
     * 返回ImageListener返回的图像容器。这个图像容器在对应的图像url下实时返回（如果缓存中有）。
     * 
     * @param requestUrl 图像的URL
     * @param cacheKey 缓存的key
     * @param listener 监听图像响应结果
     */
    public ImageContainer requestImage(String requestUrl, String cacheKey, ImageListener listener) {
        // Limits of 0, 0 mean no resizing.
        return requestImageWithSize(requestUrl, cacheKey, listener, 0, 0);
    }

    /**
     * 发送请求
     * 
     * @param requestUrl 图像的URL
     * @param listener 监听图像响应结果
     * @param maxWidth 广播图像要求的最大宽度（如果没有限制填0）
     * @param maxHeight 广播图像要求的最大高度（如果没有限制填0）
     */
    public ImageContainer requestImageWithSize(String requestUrl, String cacheKey,
            ImageListener listener, final int maxWidth, final int maxHeight) {
        // RGB_565 is the decode config for every request made through the two shorter overloads.
        return requestImageWithConfig(requestUrl, cacheKey, listener, maxWidth, maxHeight,
                Bitmap.Config.RGB_565);
    }

    /** 设置图像的格式 */
    public ImageContainer requestImageWithConfig(String requestUrl, String cacheKey,
            ImageListener listener, final int maxWidth, final int maxHeight,
            final Bitmap.Config decodeConfig) {
        checkMainThread();

        // 找到在内存中或映射到磁盘中的缓存
        final String memCacheKey = VUtil.getMemCachKey(cacheKey, maxWidth, maxHeight);
        // The memory key comes from VUtil.getMemCachKey with cacheKey and both limits, and the
        // same key indexes inFlightRequests and deliveredRequests.
        Bitmap bitmap = memoryCache.get(memCacheKey);
        // 如果缓存中找到了，则调用回调
        // 空中获取需要在很多地方判断是否是空，比较麻烦，所以外部没有设置listenner的情况下就new一个内部设置
        if (StringUtils.isNullString(requestUrl)) {// 有的时候是不需要后台线性链接的，只需从缓存拿bitmap
            // When StringUtils.isNullString(requestUrl) holds, cacheKey is decoded as a local file
            // path through decodeFileBitmap. On failure the listener gets an error, and the
            // returned container holds the earlier memory lookup with no listener attached.
            Bitmap bb = decodeFileBitmap(cacheKey, maxWidth, maxHeight);
            if (bb == null) {
                ImageContainer pointer = new ImageContainer(bitmap, requestUrl, cacheKey, memCacheKey, null);
                if (listener != null) {
                    listener.onErrorResponse(new ErrorVolley("image url is null"));
                }
                return pointer;
            } else {
                // deliverBitmap stores the file's bitmap in memory and completes any pending load
                // for the same key.
                deliverBitmap(memCacheKey, bb);
                bitmap = bb;
            }

        }
        if (listener == null) {
            // A do-nothing listener lets the code below call the listener without null checks.
            listener = createEmptyListener();
        }

        // A valid bitmap, from memory or from the local file above, is delivered synchronously
        // with isImmediate false. The container carries no listener, so no batch delivery follows.
        if (!VUtil.isBitmapInvalid(bitmap)) {
            ImageContainer pointer = new ImageContainer(bitmap, requestUrl, cacheKey, memCacheKey,
                    null);
            listener.onResponse(pointer, false);
            return pointer;
        }

        // 这个请求指针需要立即返回（通知调用者 "loading"）
        ImageContainer imageContainer =
                new ImageContainer(null, requestUrl, cacheKey, memCacheKey, listener);

        // 在等待中的请求中检查相同的请求
        listener.onResponse(imageContainer, true);
        // The listener has already received the loading callback with a null bitmap. If a load for
        // the same memory key is in flight, this container joins it and receives the shared
        // result, and no second load starts.
        PendingRequest request = inFlightRequests.get(memCacheKey);
        if (request != null) {
            request.addContainer(imageContainer);
            return imageContainer;
        }

        // 如果第一条请求就没找到缓存，就需要请求到网络上
        // The request is not already in flight. Send the new request to the network and track it.
        BitmapRequest newRequest = new BitmapRequest(requestUrl, cacheKey, new Response.SuccessListener<Bitmap>() {
            @Override
            public void onSuccess(Bitmap value) {
                deliverBitmap(memCacheKey, value);
            }
        }, maxWidth, maxHeight, decodeConfig, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(ErrorVolley error) {
                LOG.logInfo("imageload onErrorResponse error: " + error.getMessage()
                        + " url: " + requestUrl);
                deliverError(memCacheKey, error);
            }
        });
        final BitmapRequest finalRequest = newRequest;
        // The entry is registered before the background task is queued, so later calls with the
        // same key join it instead of loading again.
        inFlightRequests.put(memCacheKey, new PendingRequest(finalRequest, imageContainer));

        // Disk and network work run on TaskExecutor, off the main thread.
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // 先尝试从磁盘缓存中解码
                Cache.CacheEntry localData = diskCache.get(cacheKey);
                if (localData != null) {
                    Bitmap bitmap = null;
                    try {
                        // A full-size decode is tried first. Only an OutOfMemoryError triggers a
                        // retry through BitmapDecoder with RGB_565 and the size limits, and a
                        // second OutOfMemoryError delivers an error through the request.
                        bitmap = BitmapFactory.decodeByteArray(localData.data, 0, localData.data.length);
                    } catch (OutOfMemoryError error) {
                        try {
                            bitmap = new BitmapDecoder().decodeByteArray(localData.data, Bitmap.Config.RGB_565, maxWidth, maxHeight);
                        } catch (OutOfMemoryError error1) {
                            error1.printStackTrace();
                            finalRequest.deliverError(new ErrorVolley("memory is not enough!!!"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // A decoded disk hit is delivered through the request and the network is
                    // skipped. If the data decodes to null, the image is downloaded instead.
                    if (bitmap != null) {
                        finalRequest.deliverResponse(bitmap);
                        return;
                    }
                }

                // The client is created lazily and then reused for later loads.
                if (httpClient == null) {
                    httpClient = new OkHttpClient();
                }

                Request httpRequest = null;

                try {
                    // OkHttp's Request.Builder.url throws for a string it cannot parse as an HTTP
                    // or HTTPS URL. httpRequest then stays null, and an error is delivered below.
                    httpRequest = new Request.Builder().url(requestUrl).build();
                } catch (Exception e) {
                    e.printStackTrace();
                    LOG.logError(requestUrl + "is not a valid url!");
                }

                if (httpRequest != null) {
                    // enqueue runs the call asynchronously. BitmapResponseCallback receives the
                    // loader, the request, the size limits and the disk cacheKey.
                    httpClient.newCall(httpRequest).enqueue(new BitmapResponseCallback(ImageLoader.this, finalRequest, maxWidth, maxHeight, cacheKey));
                } else {
                    finalRequest.deliverError(new ErrorVolley("request url is not valid!"));
                }
            }
        });

        // The caller gets the loading container now; its bitmap is filled in later by the batch
        // delivery.
        return imageContainer;
    }

    /**
     * 设置一个空的ImageListener，这个ImageListener不会对返回的事件和错误做出任何描述。
     */
    private ImageListener createEmptyListener() {
        return new ImageListener() {
            @Override
            public void onResponse(ImageContainer response, boolean isImmediate) {}

            @Override
            public void onErrorResponse(ErrorVolley error) {}
        };
    }

    /**
     * 为一个图像监听器创建一个实现了由ImageLoader返回的正在每一个请求的图像。
     * 
     * @param view 要进行设置的图像
     * @param defaultImageResId 默认的图像资源ID，当没有图像被加载或出现错误时。
     * @param errorImageResId 在错误发生时当图像需要设置时的图像资源ID。
     */
    public static ImageListener createImageViewListener(final ImageView view,
            final int defaultImageResId, final int errorImageResId) {
        return new ImageListener() {
            @Override
            public void onResponse(ImageContainer response, boolean isImmediate) {
                // A null bitmap, as in the loading callback from requestImageWithConfig, shows the
                // default image only when its id is non-zero.
                if (response.getBitmap() != null) {
                    view.setImageBitmap(response.getBitmap());
                } else if (defaultImageResId != 0) {
                    view.setImageResource(defaultImageResId);
                }
            }

            @Override
            public void onErrorResponse(ErrorVolley error) {
                // An error id of zero leaves the view as it is.
                if (errorImageResId != 0) {
                    view.setImageResource(errorImageResId);
                }
            }
        };
    }

    /** 缓存bitmap */
    public void cacheBitmap(String cacheKey, Bitmap bitmap) {
        // Bitmaps that VUtil.isBitmapInvalid rejects are never stored, so a later lookup decodes
        // again.
        if (VUtil.isBitmapInvalid(bitmap))
            return;
        memoryCache.put(cacheKey, bitmap);
    }

    /** 判断是否有这个缓存 */
    public boolean isCached(String cacheKey) {
        // Only the memory cache is checked, with the key as given. The key is not passed through
        // VUtil.getMemCachKey as in the request path.
        checkMainThread();
        if (VUtil.isEmptyString(cacheKey)) {
            return false;
        }

        Bitmap bitmap = memoryCache.get(cacheKey);

        return !VUtil.isBitmapInvalid(bitmap);
    }

    /** 从缓存中获取一个Bitmap */
    public Bitmap getCachedBitmap(String url) {
        // The key for limits 0, 0 matches images loaded by requestImage when url was used as the
        // cache key.
        String key = VUtil.getMemCachKey(url, 0, 0);
        if (VUtil.isEmptyString(key))
            return null;
        return memoryCache.get(key);
    }

    /** 从缓存中获取一个指定尺寸的Bitmap */
    public Bitmap getCachedBitmapSized(String url, int maxWidth, int maxHeight) {
        String key = VUtil.getMemCachKey(url, maxWidth, maxHeight);
        if (VUtil.isEmptyString(key))
            return null;
        return memoryCache.get(key);
    }

    /** 读取资源中的Bitmap，以资源ID作为缓存key */
    public Bitmap loadResourceBitmap(Context context, int resId) {
        Bitmap bitmap = null;
        try {
            // The resource id as a decimal string is the cache key; for example, id 42 becomes
            // "42".
            String url = String.valueOf(resId);
            bitmap = memoryCache.get(url);
            if (VUtil.isBitmapInvalid(bitmap)) {
                bitmap =
                        BitmapFactory.decodeResource(context.getResources(), resId,
                                null);
                cacheBitmap(url, bitmap);
            }
        } catch (Exception e) {

        } catch (OutOfMemoryError e) {
            // After an exception or OutOfMemoryError, the method returns what the cache lookup
            // gave, possibly null, and nothing new is cached.
            System.gc();
        }
        return bitmap;
    }

    /** 加载本地资源图片 */
    public Bitmap loadResourceBitmapWithKey(Context context, int resId, String key) {
        Bitmap bitmap = null;
        try {
            // Works like loadResourceBitmap, but caches under a caller-chosen key.
            bitmap = memoryCache.get(key);
            if (VUtil.isBitmapInvalid(bitmap)) {
                bitmap =
                        BitmapFactory.decodeResource(context.getResources(), resId,
                                null);
                cacheBitmap(key, bitmap);
            }
        } catch (Exception e) {

        } catch (OutOfMemoryError e) {
            System.gc();
        }
        return bitmap;
    }

    /** 加载本地资源图片 */
    public Bitmap loadResourceBitmapByIdAndKey(Context context, String key, int resId) {
        Bitmap bitmap = null;
        try {
            // Works like loadResourceBitmapWithKey, with the key and id arguments in the other
            // order.
            bitmap = memoryCache.get(key);
            if (VUtil.isBitmapInvalid(bitmap)) {
                bitmap =
                        BitmapFactory.decodeResource(context.getResources(), resId,
                                null);
                cacheBitmap(key, bitmap);
            }
        } catch (Exception e) {

        } catch (OutOfMemoryError e) {
            System.gc();
        }
        return bitmap;
    }

    /** 统一转为RGB_565 ，加载assets、raw或本地文件中的图片 */
    public Bitmap loadBitmap(Context context, String url) {
        // The raw url is the memory key here, not a key derived from a size.
        Bitmap bitmap = memoryCache.get(url);
        if (VUtil.isBitmapInvalid(bitmap)) {
            try {
                BitmapDecoder bd = new BitmapDecoder();
                // Strips the eight-character "/assets/" prefix; for example, "/assets/img/a.png"
                // opens asset "img/a.png".
                if (url.startsWith("/assets/")) {
                    bitmap =
                            bd.decodeStream(context.getResources()
                                    .getAssets().open(
                                            url.substring(8)), Bitmap.Config.RGB_565, 0 , 0);
                } else if (url.startsWith("/res/raw/")) {
                    // The full path is tried first as a classpath resource. If that fails, the
                    // method falls back to an asset named after the nine-character "/res/raw/"
                    // prefix.
                    InputStream ins =
                            getClass().getResourceAsStream(
                                    url);
                    if (ins == null) {
                        ins =
                                context
                                        .getResources()
                                        .getAssets()
                                        .open(
                                                url.substring(9));
                    }
                    bitmap = bd.decodeStream(ins, Bitmap.Config.RGB_565, 0, 0);
                } else {
                    // Any other url is treated as a local file path.
                    bitmap = decodeFileBitmap(url, 0, 0);
                }
            } catch (Exception ex) {

            } catch (OutOfMemoryError ex) {

            }
            // This runs whether or not decoding succeeded. cacheBitmap skips invalid results, so a
            // failed load is retried on the next call.
            cacheBitmap(url, bitmap);
        }
        return bitmap;
    }

    /** 统一转为RGB_565 ，加载缩放后的Bitmap */
    public Bitmap loadBitmapSized(Context context, String url, int maxWidth, int maxHeight) {
        // Unlike loadBitmap, the memory key comes from VUtil.getMemCachKey with both limits, as in
        // requestImageWithConfig.
        String key = VUtil.getMemCachKey(url, maxWidth, maxHeight);
        Bitmap bitmap = memoryCache.get(key);
        if (VUtil.isBitmapInvalid(bitmap)) {
            try {
                BitmapDecoder bd = new BitmapDecoder();
                if (url.startsWith("/assets/")) {
                    bitmap =
                            bd.decodeStream(context.getResources()
                                    .getAssets().open(
                                            url.substring(8)), Bitmap.Config.RGB_565, maxWidth, maxHeight);
                } else if (url.startsWith("/res/raw/")) {
                    InputStream ins =
                            getClass().getResourceAsStream(
                                    url);
                    if (ins == null) {
                        ins =
                                context
                                        .getResources()
                                        .getAssets()
                                        .open(
                                                url.substring(9));
                    }
                    bitmap = bd.decodeStream(ins, Bitmap.Config.RGB_565, maxWidth, maxHeight);
                } else {
                    bitmap = decodeFileBitmap(url, maxWidth, maxHeight);
                }
            } catch (Exception ex) {

            } catch (OutOfMemoryError ex) {

            }
            cacheBitmap(key, bitmap);
        }
        return bitmap;
    }

    /** 统一转为RGB_565 ，加载本地路径下的Bitmap */
    public Bitmap decodeFileBitmap(String url, int maxWidth, int maxHeight) {
        // A missing file skips decoding. The cache lookup result is still passed to cacheBitmap,
        // which ignores it when invalid.
        String key = VUtil.getMemCachKey(url, maxWidth, maxHeight);
        Bitmap bitmap = memoryCache.get(key);
        if (VUtil.isBitmapInvalid(bitmap)) {
            if (new File(url).exists()) {
                BitmapDecoder bd = new BitmapDecoder();
                bitmap =
                        bd.decodeFile(url,
                                Bitmap.Config.RGB_565, maxWidth, maxHeight);
            }
            cacheBitmap(key, bitmap);
        }
        return bitmap;
    }

    /** 获取缓存 */
    public BitmapCache getMemoryCache() {
        return memoryCache;
    }

    private void deliverBitmap(String cacheKey, Bitmap value) {
        // The bitmap is stored before the pending entry is removed, so a request made after the
        // removal finds it in memory rather than starting a new load. With no pending entry, for
        // example when every container was cancelled, only the cache is updated.
        memoryCache.put(cacheKey, value);
        // 移除该key对应的正在进行中的请求
        PendingRequest request = inFlightRequests.remove(cacheKey);
        if (request != null) {
            // 更新这个等待中的bitmap和分发给关联的请求
            request.setBitmap(value);
            scheduleDelivery(cacheKey, request);
        }
    }

    private void deliverError(String cacheKey, ErrorVolley error) {
        // Errors are not cached; only a pending request is moved to delivery.
        PendingRequest request = inFlightRequests.remove(cacheKey);
        if (request != null) {
            // 记录错误并提交给等待的请求
            request.setError(error);
            scheduleDelivery(cacheKey, request);
        }
    }

    /** 取消所有的ImageContainers与cacheKey容器的关联 */
    public void cancelRequest(ImageContainer container) {
        // 在执行的
        PendingRequest request = inFlightRequests.get(container.memCacheKey);
        // For an in-flight load, removing the last container cancels the CacheRequest, and the
        // entry is dropped so a new request starts fresh.
        if (request != null) {
            boolean canceled = request.removeContainer(container);
            if (canceled) {
                inFlightRequests.remove(container.memCacheKey);
            }
        } else {
            // 是否在等着分发
            PendingRequest request2 = deliveredRequests.get(container.memCacheKey);
            // For a result awaiting batch delivery, removing the container keeps its listener from
            // being called, and an emptied entry is dropped.
            if (request2 != null) {
                request2.removeContainer(container);
                if (request2.getContainers().size() == 0) {
                    deliveredRequests.remove(container.memCacheKey);
                }
            }
        }
    }

    public void cancelAll() {
        // ConcurrentHashMap's weakly consistent iterator does not throw if entries are removed
        // during the loop.
        for (Map.Entry<String, PendingRequest> entry : inFlightRequests.entrySet()) {
            PendingRequest req = entry.getValue();
            LinkedList<ImageContainer> containers = req == null ? null : req.getContainers();
            if (containers == null || containers.isEmpty()) {
                continue;
            }
            // A copy: each cancelRequest removes its container from the list.
            for (ImageContainer con : new LinkedList<ImageContainer>(containers)) {
                con.cancelRequest();
            }
        }
    }

    public void reset() {
    }

    public void release() {
    }

    /** 把返回等待中的Bitmap提交到等待中的监听器。 */
    private void scheduleDelivery(String cacheKey, PendingRequest request) {
        // The request is queued first. A runnable is created and posted only when no batch is
        // pending, so results arriving within batchDelayMs share one main-thread pass. Example:
        // with batchDelayMs 100, three results in the same 100 ms are delivered together.
        deliveredRequests.put(cacheKey, request);
        if (batchRunnable == null) {
            batchRunnable = new Runnable() {
                @Override
                public void run() {
                    setBatchRunnable(ImageLoader.this, null);
                    for (Map.Entry<String, PendingRequest> entry : deliveredRequests.entrySet()) {
                        PendingRequest request = entry.getValue();
                        // remove(key, value) succeeds only if the key still maps to this request.
                        // An entry already dropped by cancelRequest or replaced in the meantime is
                        // skipped.
                        if (!deliveredRequests.remove(entry.getKey(), request)) {
                            continue;
                        }
                        for (ImageContainer container : request.getContainers()) {
                            // Containers built without a listener are skipped.
                            if (container.mListener == null) {
                                continue;
                            }
                            // No error means success: the bitmap is copied into each container
                            // before its listener is called.
                            if (request.getError() == null) {
                                container.mBitmap = request.getBitmap();
                                container.mListener.onResponse(container, false);
                            } else {
                                container.mListener.onErrorResponse(request.getError());
                            }
                        }
                    }
                    // Each delivered entry is removed and the runnable reset first, so the next
                    // result schedules a new batch.
                }
            };

            // The runnable is posted to the main looper, so every batched listener call runs on
            // the main thread.
            mainHandler.postDelayed(batchRunnable, batchDelayMs);
        }
    }

    /** 屏幕发生旋转时回调 */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    /** 低内存的情况下调用 */
    @Override
    public void onLowMemory() {
        // Under low memory only the memory cache is trimmed; the disk cache is untouched.
        if (memoryCache != null) {
            memoryCache.trimToSize();
        }
    }

    public void removeFromMemoryCache(String memCacKey) {
        // The removed bitmap is passed to VUtil.recycleBitmap.
        VUtil.recycleBitmap(memoryCache.remove(memCacKey));
    }

    /**
     * 缓存需要发送给监听器的Bitmap和错误响应，以及关联的请求监听请求进度。
     */
    public class PendingRequest {

        /** 这个请求监听的请求实例 */
        public final CacheRequest<?> request;

        /** 在等待中的请求 */
        public final LinkedList<ImageContainer> containers = new LinkedList<ImageContainer>();

        /**
         * Set by deliverBitmap before the request is queued for delivery.
         */
        public Bitmap bitmap;

        /**
         * Set by deliverError; a non-null error makes the batch call onErrorResponse instead of
         * onResponse.
         */
        public ErrorVolley error;

        public PendingRequest(final CacheRequest<?> request, final ImageContainer container) {
            // A pending request starts with the container that created it.
            this.request = request;
            containers.add(container);
        }

        /**
         * 移除一个等待的容器，没有剩余容器时取消请求
         * @param container 要移除的容器
         * @return 请求是否已被取消
         */
        public boolean removeContainer(ImageContainer container) {
            // When the last container leaves, the underlying CacheRequest is cancelled, and true
            // tells cancelRequest to drop the map entry.
            containers.remove(container);
            if (containers.size() == 0) {
                // 全部都请求完了
                request.cancel();
                return true;
            }
            return false;
        }

        public void setError(ErrorVolley error) {
            this.error = error;
        }

        public ErrorVolley getError() {
            return error;
        }

        public LinkedList<ImageContainer> getContainers() {
            return containers;
        }

        /**
         * Containers added here belong to later identical requests that join instead of loading
         * again.
         */
        public void addContainer(ImageContainer item) {
            containers.add(item);
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public void setBitmap(final Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }
}
