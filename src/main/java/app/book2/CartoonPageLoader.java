/*
 * Loads cartoon page bitmaps on one background thread, serving each page from a shared memory
 * cache, from a locally stored book through the native cart reader, or by downloading the page
 * file and decoding it. submitPage either posts an already cached bitmap or records the task in
 * taskMap and queues it in pendingTasks. PageWorker takes tasks in priority order and removes each
 * task's taskMap entry when done. Downloads are gated by applyNetworkPolicy and setPaused, which
 * meet on the static pauseLock, and the same lock carries the download outcome back to the worker.
 * Results and failures go out as APP messages, but only for tasks whose priority
 * CartoonBookUtil.isSpecialBookType accepts.
 */
package app.book2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.os.Handler;

import com.google.webp.libwebpJNI;
import com.torbedor.iReader.JNI.runtime.cartcore;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;

import java.util.LinkedHashMap;
import java.util.concurrent.PriorityBlockingQueue;

import app.memory.BitmapCache;
import app.download.DownloadTask;
import app.download.HeadInfo;
import app.listener4.EbkDrmUtils;
import app.util.BitmapUtils;
import app.util.StringUtils;

public class CartoonPageLoader {

    /**
     * Values of {@link #mode}: downloads denied, ask first, downloads allowed.
     */
    public static final int MODE_DENY = 2;
    public static final int MODE_ASK = 0;
    public static final int MODE_ALLOW = 1;

    /**
     * Static, so every loader instance shares one signal. Its succeeded flag tells the worker
     * whether it may download or whether the download worked, and it is the monitor for both the
     * user prompt wait and the download wait.
     */
    public static final DownloadTask.DownloadSignal pauseLock = new DownloadTask.DownloadSignal();
    /**
     * Static and shared. decodeOnline resets and reuses it for each decode result, and close wakes
     * any thread waiting on it.
     */
    public static final ChapterDownloadTask.DownloadState stateLock = new ChapterDownloadTask.DownloadState();
    /**
     * Ordered by DownloadTask's natural ordering. PageWorker is its only consumer and blocks in
     * take until a task arrives.
     */
    public final PriorityBlockingQueue<DownloadTask> pendingTasks;
    /**
     * Keyed by each task's temp file path, with one entry per page that is queued or being
     * processed, so the same page is not queued twice. The worker removes the entry after handling
     * the task.
     */
    public final LinkedHashMap<String, DownloadTask> taskMap;
    public final BitmapCache bitmapCache;
    public final PageWorker worker;
    public DiskCacheCleaner dispatcher;
    /**
     * Holds one of the MODE_ constants. setPaused writes 1 or 2, resetMode and clearWaitMode write
     * 0, and applyNetworkPolicy reads it.
     */
    public int mode = 0;
    /**
     * Checked by the worker loop after each blocking step, so it must be set before the worker is
     * woken.
     */
    public boolean closed;

    public CartoonPageLoader() {
        // Uses the memory cache held by VolleyLoader's image cache, so bitmaps stored here are in
        // that same cache object.
        bitmapCache = VolleyLoader.getInstance().getImageCache().getMemoryCache();
        dispatcher = new DiskCacheCleaner();
        // Both background threads start as soon as the loader is built, so no separate start call
        // is needed.
        dispatcher.start();
        pendingTasks = new PriorityBlockingQueue<DownloadTask>();
        taskMap = new LinkedHashMap<String, DownloadTask>();
        worker = new PageWorker();
        worker.start();
    }

    public static ChapterDownloadTask.DownloadState getStateLock() {
        return stateLock;
    }

    /**
     * Creates a load task for the given page and either posts its cached bitmap or queues it.
     */
    public DownloadTask submitPage(ChapterPages.PageInfo page, String url, int interaction) {
        DownloadTask task = new DownloadTask(page.localPath, url, page.owner.pageTotal, page.pageNumber, page.offset, interaction, page.url);
        task.cartoon = page;
        // The task's temp file path is the key for both the bitmap cache and taskMap.
        loadOrQueue(task);
        return task;
    }

    /**
     * Static pass-throughs like this one give PageWorker access to the loader's fields and private
     * methods.
     */
    public static PriorityBlockingQueue getPendingTasks(CartoonPageLoader loader) {
        return loader.pendingTasks;
    }

    public static DownloadTask.DownloadSignal getPauseLock() {
        return pauseLock;
    }

    public static boolean isClosed(CartoonPageLoader pageLoader) {
        return pageLoader.closed;
    }

    public static boolean isPaused() {
        return pauseLock.succeeded;
    }

    public static Bitmap decodeRegion(CartoonPageLoader loader, DownloadTask task, byte[] data, int offset, int len, String url) {
        return loader.decodeRegion(task, data, offset, len, url);
    }

    public static Bitmap decodeFull(CartoonPageLoader loader, byte[] data, int offset, int len, String url) {
        return loader.decodeFull(data, offset, len, url);
    }

    public static void storeBitmap(CartoonPageLoader loader, String key, Bitmap bitmap) {
        loader.storeBitmap(key, bitmap);
    }

    public static BitmapCache getBitmapCache(CartoonPageLoader pageLoader) {
        return pageLoader.bitmapCache;
    }

    public static DiskCacheCleaner getDispatcher(CartoonPageLoader pageLoader) {
        return pageLoader.dispatcher;
    }

    public static void removeEntry(CartoonPageLoader loader, String tempFilePath) {
        loader.removeEntry(tempFilePath);
    }

    /**
     * Close the loader to release resources.
     */
    public void close() {
        // Set first so the worker, once woken by the steps below, sees the closed flag and
        // returns.
        closed = true;
        try {
            // an empty task wakes the worker so it can notice the loader is closed
            loadOrQueue(new DownloadTask("", "", 0, 0, 0, 0, ""));
            // Wakes a worker blocked on pauseLock, either waiting for a download or for the user's
            // answer in applyNetworkPolicy.
            synchronized (pauseLock) {
                pauseLock.reset();
                pauseLock.notifyAll();
            }
            synchronized (stateLock) {
                stateLock.reset();
                stateLock.notifyAll();
            }
            synchronized (taskMap) {
                taskMap.clear();
            }
            if (dispatcher != null) {
                dispatcher.shutdown();
            }
        } catch (Exception e) {
        }
    }

    /**
     * The first task stored for a key wins, and later tasks with the same key are ignored.
     */
    private void cacheTask(DownloadTask task) {
        String key = task == null ? "" : task.getTempFilePath();
        synchronized (taskMap) {
            if (!taskMap.containsKey(key)) {
                taskMap.put(key, task);
            }
        }
    }

    private void loadOrQueue(DownloadTask task) {
        String key = task == null ? "" : task.getTempFilePath();
        if (task == null) {
            return;
        }
        Bitmap bitmap = bitmapCache.get(key);
        if (BitmapUtils.isBitmapInvalid(bitmap)) {
            bitmap = bitmapCache.get(key);
        }
        // A valid cached bitmap is posted with message 910015 only for special priorities, and no
        // task is queued either way.
        if (!BitmapUtils.isBitmapInvalid(bitmap)) {
            if (!CartoonBookUtil.isSpecialBookType(task.priority)) {
                return;
            }
            HeadInfo info = new HeadInfo(task.bookDir, task.bookId, task.pageIndex);
            info.thumbnail = bitmap;
            APP.sendMessage(910015, info);
            return;
        }
        // The page is already queued or running, so it is not queued again. Only the stored task's
        // priority may change, and only to a special priority.
        if (taskMap.containsKey(key)) {
            DownloadTask downloadTask = taskMap.get(key);
            if (downloadTask != null && downloadTask.priority != task.priority && CartoonBookUtil.isSpecialBookType(task.priority)) {
                downloadTask.setPriority(task.priority);
                downloadTask.resetStartTime();
            }
        } else {
            // Recorded in taskMap before being queued, so a repeat submission that arrives while
            // the worker holds the task is still seen as a duplicate.
            cacheTask(task);
            pendingTasks.add(task);
        }
    }

    private void removeEntry(String tempFilePath) {
        synchronized (taskMap) {
            taskMap.remove(tempFilePath);
        }
    }

    /**
     * Tasks the worker has already taken keep running, and their finally step finds no map entry
     * to remove.
     */
    public void clearPending() {
        synchronized (taskMap) {
            taskMap.clear();
            pendingTasks.clear();
        }
    }

    /**
     * Invalid bitmaps and null or empty keys are dropped, so a failed decode leaves no cache entry
     * and the page is loaded again on its next request.
     */
    private void storeBitmap(String url, Bitmap bitmap) {
        synchronized (bitmapCache) {
            if (!BitmapUtils.isBitmapInvalid(bitmap) && !StringUtils.isNullString(url)) {
                bitmapCache.put(url, bitmap);
            }
        }
    }

    public final void resetMode() {
        mode = 0;
    }

    /**
     * Answers the prompt raised by applyNetworkPolicy. true stores succeeded true and mode 1, and
     * false stores succeeded false and mode 2. The mode persists, so later downloads skip the
     * prompt until resetMode or clearWaitMode. notify wakes the waiting worker.
     */
    public final void setPaused(boolean paused) {
        synchronized (pauseLock) {
            pauseLock.succeeded = paused;
            if (paused) {
                mode = 1;
            } else {
                mode = 2;
            }
            pauseLock.notify();
        }
    }

    /**
     * Only a stored mode 2 reverts to 0, so the user is asked again, while a stored mode 1 is
     * kept.
     */
    public final void clearWaitMode() {
        if (mode == 2) {
            mode = 0;
        }
    }

    /**
     * Decides, through pauseLock.succeeded, whether the worker may download. Device types -1 and 3
     * decide directly, and other types consult mode. For example, with mode 0, the alert enabled
     * and a handler present, succeeded is set false, message 910025 is posted after 1000 ms, and
     * the caller blocks until setPaused(true) sets succeeded true and wakes it.
     */
    public final void applyNetworkPolicy() {
        synchronized (pauseLock) {
            int deviceType = Device.getDeviceType();
            if (deviceType == -1) {
                pauseLock.reset();
            } else if (deviceType == 3) {
                pauseLock.markSucceeded();
            } else {
                if (mode == 1) {
                    pauseLock.markSucceeded();
                } else if (mode == 2) {
                    pauseLock.reset();
                } else if (mode == 0) {
                    if (CartoonHelper.isNetworkAlertEnabled()) {
                        try {
                            // Cleared before waiting, so a wake-up from close or an interrupt
                            // leaves the download refused.
                            pauseLock.succeeded = false;
                            Handler handler = APP.getCurrHandler();
                            if (handler != null) {
                                // ask the user, then wait for setPaused to answer
                                handler.sendEmptyMessageDelayed(910025, 1000L);
                                // wait releases pauseLock, which lets setPaused enter its
                                // synchronized block and notify.
                                pauseLock.wait();
                            } else {
                                pauseLock.reset();
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {
                        pauseLock.markSucceeded();
                    }
                }
            }
        }
    }

    /**
     * Decodes only the rectangle built from the page's cartoon fields. Returns null on any
     * failure, and recycles the decoder in finally whether or not decoding worked.
     */
    private Bitmap decodeRegion(DownloadTask task, byte[] buffer, int offset, int len, String url) {
        BitmapRegionDecoder bitmapRegionDecoder = null;
        Bitmap bitmap = null;
        try {
            bitmapRegionDecoder = BitmapRegionDecoder.newInstance(buffer, 0, len, false);
            bitmap = bitmapRegionDecoder.decodeRegion(new Rect(0, task.cartoon.width, task.cartoon.quality, task.cartoon.length), null);
        } catch (OutOfMemoryError e) {
            // On out-of-memory, a low-memory toast is shown and the current activity is finished
            // on the UI thread, and null is returned.
            Activity activity = APP.getCurrActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> {
                    APP.showToast(R.string.low_memory_tip);
                    activity.finish();
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bitmapRegionDecoder != null && !bitmapRegionDecoder.isRecycled()) {
                bitmapRegionDecoder.recycle();
            }
        }
        return bitmap;
    }

    /**
     * A length of 0 returns null at once. This happens, for example, when the cart's getImageData
     * reports no data.
     */
    private Bitmap decodeFull(byte[] buffer, int offset, int len, String url) {
        Bitmap bitmap = null;
        if (len == 0) {
            return null;
        }
        try {
            if (isWebp(buffer)) {
                // Single-element arrays serve as out-parameters that the native calls fill with
                // the image size.
                int[] width = new int[]{0};
                int[] height = new int[]{0};
                long dataLen = len;
                libwebpJNI.webPGetInfo(buffer, dataLen, width, height);
                bitmap = Bitmap.createBitmap(width[0], height[0], Bitmap.Config.RGB_565);
                // The fast path decodes straight into an RGB_565 bitmap. If it reports failure,
                // that bitmap is recycled and the pixel-array fallback below is tried.
                if (!libwebpJNI.webPDecodeRGB565ToBitmap(buffer, dataLen, width, height, bitmap)) {
                    if (!BitmapUtils.isBitmapInvalid(bitmap)) {
                        bitmap.recycle();
                    }
                    bitmap = null;
                    int[] ret = libwebpJNI.webPDecodeRGBA(buffer, dataLen, width, height);
                    if (ret != null && ret.length > 0) {
                        // The fallback builds the bitmap from the returned pixel ints, and a null
                        // or empty result leaves the bitmap null.
                        bitmap = Bitmap.createBitmap(ret, width[0], height[0], Bitmap.Config.RGB_565);
                    }
                }
            } else {
                // Any buffer without the WebP header goes to BitmapFactory using the RGB_565
                // options from CartoonBookUtil.
                bitmap = BitmapFactory.decodeByteArray(buffer, offset, len, CartoonBookUtil.getRgb565Options());
            }
        } catch (OutOfMemoryError e) {
            Activity activity = APP.getCurrActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> {
                    APP.showToast(R.string.low_memory_tip);
                    activity.finish();
                });
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Checks for the "RIFF....WEBP" header.
     */
    private boolean isWebp(byte[] buffer) {
        // Buffers of 12 bytes or fewer are rejected. Only bytes 0 to 3 and 8 to 11 are compared,
        // and the four bytes in between are not checked.
        if (buffer == null || buffer.length <= 12) {
            return false;
        }
        if (buffer[0] == 0x52 && buffer[1] == 0x49 && buffer[2] == 0x46 && buffer[3] == 0x46
                && buffer[8] == 0x57 && buffer[9] == 0x45 && buffer[10] == 0x42 && buffer[11] == 0x50) {
            return true;
        }
        return false;
    }

    /**
     * The single consumer of pendingTasks. It handles one task at a time, so count and the shared
     * locks only ever describe the current task.
     */
    public class PageWorker extends Thread {

        /**
         * Decode attempts for the current task. It is reset per task and checked by
         * loadFromCartoon and decodeOnline, which give up once it exceeds 1.
         */
        public int count;

        public PageWorker() {
            super("---Cartoon PageWork Thread");
        }

        @Override
        public void run() {
            DownloadTask task = null;
            while (!isClosed(CartoonPageLoader.this)) {
                try {
                    task = (DownloadTask) getPendingTasks(CartoonPageLoader.this).take();
                    // This is the empty sentinel task from close, with a blank bookDir and a
                    // bookId of 0. It is never processed, and it ends the thread once the loader
                    // is closed.
                    if (StringUtils.isBlank(task.bookDir) && (task.bookId == 0)) {
                        if (isClosed(CartoonPageLoader.this)) {
                            return;
                        }
                        continue;
                    }
                    // Clears the previous task's outcome so it cannot leak into this one.
                    getPauseLock().reset();
                    count = 0;
                    String cacheKey = task.getTempFilePath();
                    Bitmap bitmap = getBitmapCache(CartoonPageLoader.this).get(cacheKey);
                    if (BitmapUtils.isBitmapInvalid(bitmap)) {
                        bitmap = getBitmapCache(CartoonPageLoader.this).get(cacheKey);
                    }
                    if (!BitmapUtils.isBitmapInvalid(bitmap)) {
                        LOG.I("LOG", "onPageFinish Cache:" + cacheKey);
                        postBitmapLoaded(task, bitmap);
                        continue;
                    }

                    // If the book file is already stored locally, the page is read from it and no
                    // network step runs.
                    if (FILE.isExist(PATH.getEpubPath(task.bookDir, String.valueOf(task.bookId)))) {
                        loadFromCartoon(task);
                        continue;
                    }

                    //need load from url and decode
                    if (!FILE.isExist(task.getFilePath())) {
                        // May block while the user is asked, then leaves the verdict in
                        // pauseLock.succeeded.
                        applyNetworkPolicy();
                        if (!isPaused()) {
                            // A refused download is reported as a failure message and the task is
                            // dropped.
                            postFeeRequired(task);
                            continue;
                        }
                        if (isClosed(CartoonPageLoader.this)) {
                            return;
                        }
                        getPauseLock().reset();
                        // The download gets the shared signal, which is the one the wait below
                        // checks.
                        task.setSignal(pauseLock);
                        task.startDownload();
                    } else {
                        // The file is already on disk, so it is marked succeeded and goes straight
                        // to decoding.
                        getPauseLock().markSucceeded();
                    }
                    // Waits for the download's outcome on pauseLock unless it is already finished.
                    // close also wakes this wait.
                    synchronized (pauseLock) {
                        if (!getPauseLock().finished) {
                            getPauseLock().wait();
                        }
                    }
                    if (isClosed(CartoonPageLoader.this)) {
                        return;
                    }
                    if (getPauseLock().succeeded) {
                        // Each successful download queues a clean task on the dispatcher thread
                        // before the file bytes are decoded.
                        getDispatcher(CartoonPageLoader.this).enqueue(new DiskCacheCleaner.CleanTask());
                        decodeOnline(task, task.readFileBytes());
                    } else {
                        postFeeRequired(task);
                    }

                } catch (InterruptedException ignored) {
                    continue;
                } finally {
                    // finally also runs on each continue, so every handled task leaves taskMap and
                    // its page can be submitted again.
                    if (task != null) {
                        removeEntry(CartoonPageLoader.this, task.getTempFilePath());
                    }
                }
            }
        }

        /**
         * Sends failure message 910016 for special priorities only.
         */
        private void postFeeRequired(DownloadTask task) {
            if (CartoonBookUtil.isSpecialBookType(task.priority)) {
                APP.sendMessage(910016, new HeadInfo(task.bookDir, task.bookId, task.pageIndex));
            }
        }

        private void postBitmapLoaded(DownloadTask task, Bitmap bitmap) {
            if (!CartoonBookUtil.isSpecialBookType(task.priority)) {
                return;
            }
            HeadInfo info = new HeadInfo(task.bookDir, task.bookId, task.pageIndex);
            info.thumbnail = bitmap;
            APP.sendMessage(910015, info);
        }

        private void postResult(DownloadTask task, HeadInfo info) {
            if (!CartoonBookUtil.isSpecialBookType(task.priority)) {
                return;
            }
            APP.sendMessage(910015, info);
        }

        /**
         * Cart readers are cached under a key built with false, while decodeOnline uses true, so
         * the two paths keep separate readers for the same book. A new reader gets its token from
         * the book's chapter file.
         */
        private void loadFromCartoon(DownloadTask task) {
            String key = CartoonBook.CartCacheHolder.getCacheKey(task.bookDir, task.bookId, false);
            cartcore cart = CartoonBook.CartCacheHolder.getCart(key);
            if (cart == null) {
                String path = PATH.getEpubPath(task.bookDir, String.valueOf(task.bookId));
                cart = new cartcore(path);
                CartoonBook.CartCacheHolder.putCart(key, cart);
                cart.setToken(FILE.read(EbkDrmUtils.getChapterEbsnPath(Integer.parseInt(task.bookDir), task.bookId)));
            }
            HeadInfo info = new HeadInfo(task.bookDir, task.bookId, task.pageIndex);
            // count starts at 0, so the first call raises it to 1 and one retry raises it to 2. A
            // third call sees 2, sends the failure message and stops.
            if (count > 1) {
                // give up after repeated attempts
                if (CartoonBookUtil.isSpecialBookType(task.priority)) {
                    APP.sendMessage(910016, info);
                }
                return;
            }
            count++;
            if (!cart.isTokenStatus()) {
                // The open result is mapped to a fresh local state, unlike decodeOnline, which
                // uses the shared stateLock. Some results start a chapter download that fills the
                // state.
                int result = cart.openBook();
                ChapterDownloadTask.DownloadState state = new ChapterDownloadTask.DownloadState();
                switch (result) {
                    case 0:
                        state.status = 1;
                        break;
                    case 405:
                        new ChapterDownloadTask(task.bookDir, task.bookId, state).download();
                        break;
                    case 406:
                        new ChapterDownloadTask(task.bookDir, task.bookId, state).startDownload();
                        break;
                    case 408:
                        state.status = 5;
                        break;
                    case 407:
                        new ChapterDownloadTask(task.bookDir, task.bookId, state).download();
                        break;
                    default:
                        break;
                }
                info.state = state.progress;
                info.key = state.message;
                switch (state.status) {
                    case 1:
                        cart.setTokenStatus(true);
                        break;
                    // Statuses 2 and 3 reload the token and retry through recursion, which counts
                    // against count.
                    case 2:
                    case 3:
                        cart.setToken(FILE.read(EbkDrmUtils.getChapterEbsnPath(Integer.parseInt(task.bookDir), task.bookId)));
                        loadFromCartoon(task);
                        return;
                    case 4:
                        if (CartoonBookUtil.isSpecialBookType(task.priority)) {
                            APP.sendMessage(910016, info);
                        }
                        break;
                    case 5:
                        if (CartoonBookUtil.isSpecialBookType(task.priority)) {
                            APP.sendMessage(910016, info);
                        }
                        break;
                    default:
                        break;
                }
            }
            // Reached after a validated token, either from an earlier call or from status 1 above.
            if (cart.isTokenStatus()) {
                byte[] buffer = null;
                int len = task.kind;
                // A kind of 0 falls back to a buffer of 200 * 2560 = 512000 bytes. getImageData
                // then returns the number of bytes it produced.
                if (len == 0) {
                    len = 200 * 2560;
                }
                buffer = new byte[len];
                Bitmap bitmap = null;
                // Native reads and decoding are serialized across all threads that lock on
                // cartcore.class.
                synchronized (cartcore.class) {
                    if (task.cartoon.owner.isComplete()) {
                        // For a complete owner, the image index is task.cartoon.height and only a
                        // region is decoded. Otherwise pageIndex selects the image and it is
                        // decoded in full.
                        len = cart.getImageData(task.cartoon.height, len, buffer);
                        bitmap = decodeRegion(CartoonPageLoader.this, task, buffer, 0, len, task.fileName);
                    } else {
                        len = cart.getImageData(task.pageIndex, len, buffer);
                        bitmap = decodeFull(CartoonPageLoader.this, buffer, 0, len, task.fileName);
                    }
                }
                // A null bitmap is ignored by storeBitmap but is still posted, with a null
                // thumbnail, for special priorities.
                storeBitmap(CartoonPageLoader.this, task.getTempFilePath(), bitmap);
                if (CartoonBookUtil.isSpecialBookType(task.priority)) {
                    info.thumbnail = bitmap;
                    postResult(task, info);
                }
            }
        }

        /**
         * Hands downloaded page bytes to the cart reader, whose return code decides whether the
         * bytes are decoded into a bitmap, a chapter download is started or a failure is reported.
         */
        private void decodeOnline(DownloadTask task, byte[] data) {
            LOG.I("LOG", "onPageFinish:" + task.pageIndex + " FeeType:" + task.priority);
            HeadInfo headInfo = new HeadInfo(task.bookDir, task.bookId, task.pageIndex);
            // Same attempt limit as loadFromCartoon: at most two decode attempts per task.
            if (count > 1) {
                // give up after repeated attempts
                if (CartoonBookUtil.isSpecialBookType(task.priority)) {
                    APP.sendMessage(910016, headInfo);
                }
                return;
            }
            count++;

            String key = CartoonBook.CartCacheHolder.getCacheKey(task.bookDir, task.bookId, true);
            cartcore cart = CartoonBook.CartCacheHolder.getCart(key);
            if (cart == null) {
                cart = new cartcore(PATH.getEpubPath(String.valueOf(task.bookDir), String.valueOf(task.bookId)));
                CartoonBook.CartCacheHolder.putCart(CartoonBook.CartCacheHolder.getCacheKey(task.bookDir, task.bookId, true), cart);
            }

            // The token is reread on every call, so a token renewed by a chapter download is
            // picked up on retry.
            String token = FILE.read(EbkDrmUtils.getChapterEbsnPath(Integer.parseInt(task.bookDir), task.bookId));
            cart.setToken(token);
            try {
                task.getTempFilePath();
                int dataLen = cart.decodeOnlinePage(Integer.parseInt(task.bookDir), task.bookId, data);
                // The shared state is reset before mapping, so statuses from an earlier decode
                // cannot carry over.
                getStateLock().reset();
                switch (dataLen) {
                    case 0:
                        getStateLock().status = 1;
                        break;
                    case 405:
                        new ChapterDownloadTask(task.bookDir, task.bookId, getStateLock()).download();
                        break;
                    case 406:
                        new ChapterDownloadTask(task.bookDir, task.bookId, getStateLock()).startDownload();
                        break;
                    case 408:
                        getStateLock().status = 5;
                        break;
                    case 407:
                        new ChapterDownloadTask(task.bookDir, task.bookId, getStateLock()).download();
                        break;
                    default:
                        break;
                }
                headInfo.state = getStateLock().progress;
                headInfo.key = getStateLock().message;
                switch (getStateLock().status) {
                    case 1:
                        cart.setTokenStatus(true);
                        Bitmap bitmap = null;
                        // Status 1 decodes the whole byte array, either as a region or as a full
                        // image, depending on the owner.
                        if (task.cartoon.owner.isComplete()) {
                            bitmap = decodeRegion(CartoonPageLoader.this, task, data, 0, data.length, task.fileName);
                        } else {
                            bitmap = decodeFull(CartoonPageLoader.this, data, 0, data.length, task.fileName);
                        }
                        storeBitmap(CartoonPageLoader.this, task.getTempFilePath(), bitmap);
                        headInfo.thumbnail = bitmap;
                        postResult(task, headInfo);
                        break;
                    case 2:
                    case 3:
                        // Statuses 2 and 3 retry with the token read at the start of this call.
                        cart.setToken(token);
                        decodeOnline(task, data);
                        break;
                    case 4:
                        if (CartoonBookUtil.isSpecialBookType(task.priority)) {
                            APP.sendMessage(910016, headInfo);
                        }
                        break;
                    case 5:
                        if (CartoonBookUtil.isSpecialBookType(task.priority)) {
                            APP.sendMessage(910016, headInfo);
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                if (CartoonBookUtil.isSpecialBookType(task.priority)) {
                    APP.sendMessage(910016, headInfo);
                }
                e.printStackTrace();
            }
        }
    }
}
