/*
 * Keeps one process-wide registry of PageDownloader heads keyed by file path, plus a cache of
 * parsed ChapterPages keyed by path. addHead registers a downloader and wires it to eventListener,
 * and startHead executes it. When a downloader reports, the listener either parses the downloaded
 * header and posts it with message 910017, or, for special book types, forwards the task with
 * message 910018. Whatever the event, the listener then drops the head. The heads monitor also
 * guards usageCounts.
 */
package app.download;

import android.os.Handler;
import android.os.Looper;

import com.torbedor.iReader.JNI.runtime.cartcore;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.book2.CartoonBookUtil;
import app.book2.ChapterPages;
import app.book2.PaintCacheManager;
import app.download4.ChapterCache;
import app.util.StringUtils;

/**
 * 漫画头部解析管理类
 */
public class CartoonHeadManager {

    public static volatile CartoonHeadManager instance = null;


    /**
     * The second null check inside the class lock stops two racing threads from each building an
     * instance, and the volatile field publishes it fully built.
     */
    public static CartoonHeadManager getInstance() {
        if (instance == null)
            synchronized (CartoonHeadManager.class) {
                if (instance != null) return instance;
                instance = new CartoonHeadManager();
            }
        return instance;
    }


    /**
     * Runs on whichever thread the downloader reports from. EVENT_LOAD still posts when
     * loadCartoonHeader returns null. EVENT_POST hops to the main looper before sending, while
     * EVENT_START sends on the calling thread.
     */
    public TaskEventListener eventListener = (event, task) -> {
        switch (event) {
            case TaskEventListener.EVENT_LOAD:
                ChapterPages cartoonInfo = loadCartoonHeader(task.pathKey);
                postCartoonTask(task.priority, task, cartoonInfo);
                break;
            case TaskEventListener.EVENT_POST:
                if (CartoonBookUtil.isSpecialBookType(task.priority)) {
                    TaskResult request = new TaskResult(task.priority, task, null);
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.post(() -> APP.sendMessage(910018, request));
                }
                break;

            case TaskEventListener.EVENT_START:
                if (CartoonBookUtil.isSpecialBookType(task.priority)) {
                    APP.sendMessage(910018, new TaskResult(task.priority, task, null));
                }
                break;
        }
        // Reached for every event value, so a head leaves heads once it reports anything, and a
        // later addHead with the same path can register a new downloader.
        dropHead(task.pathKey);

    };

    public final ConcurrentHashMap<String, PageDownloader> heads = new ConcurrentHashMap<>();

    public final ConcurrentHashMap<String, ChapterPages> cartoons = new ConcurrentHashMap<>();

    /**
     * Maps a book id to the paint id of the last head recorded for it; a later record for the same
     * book overwrites it. It is only touched under the heads lock.
     */
    public LinkedHashMap<String, Integer> usageCounts = new LinkedHashMap<>();

    public void clearCartoons() {
        synchronized (cartoons) {
            cartoons.clear();
        }

    }

    public void recordHeadUsage(String pathKey) {
        synchronized (heads) {
            PageDownloader request = heads.get(pathKey);
            if (request == null) return;
            usageCounts.put(request.request.bookId, request.request.paintId);
        }
    }

    /**
     * Returns false when nothing is registered under pathKey. Otherwise it executes the head and
     * returns true; calling it again executes the same head again until an event removes it.
     */
    public boolean startHead(String pathKey) {
        synchronized (heads) {
            if (heads.containsKey(pathKey)) {
                PageDownloader head = heads.get(pathKey);
                if (head == null) return false;

                head.execute();
                LOG.I("LOG", " StartHead:" + head.request.paintId);
                return true;
            }
            return false;
        }
    }

    /**
     * The first downloader for a file path wins; a later one with the same path is ignored and
     * gets no callback.
     */
    public void addHead(PageDownloader head) {
        String key = head.getFilePath();
        synchronized (heads) {
            if (!heads.containsKey(key)) {
                LOG.I("LOG", " AddHead:" + head.request.paintId);
                head.setCallback(eventListener);
                heads.put(key, head);
            }
        }
    }

    public ChapterPages getCartoon(String path) {
        if (StringUtils.isNullString(path)) {
            return null;
        }
        synchronized (cartoons) {
            return cartoons.get(path);
        }

    }

    /**
     * A cached result is returned without decoding, and a missing file gives null. The check,
     * decode and store run under the cartoons lock, so one path is not decoded twice at once.
     */
    public ChapterPages loadCartoonHeader(String path) {
        if (StringUtils.isNullString(path)) {
            return null;
        }
        synchronized (cartoons) {
            ChapterPages cartoon = cartoons.get(path);
            if (cartoon != null) return cartoon;
            if (!FILE.isExist(path)) return cartoon;

            try {
                byte[] buffer = cartcore.decodeHeader(path);
                cartoon = CartoonBookUtil.parseHeader2(new String(buffer, "UTF-8"));
                // A null parse result is turned into an exception so it takes the same path as a
                // decode error: the file is deleted and null is returned.
                if (cartoon == null) throw new NullPointerException();

                cartoons.put(path, cartoon);
            } catch (Exception e) {
                FILE.delete(path);
                LOG.I("CartoonHeadManager", "onParserCartoonHead()-->parse error");
            }
            return cartoon;
        }
    }

    /**
     * Unlike dropHead, this also cancels the removed downloader. An unknown key does nothing.
     */
    public void removeHead(String key) {
        synchronized (heads) {
            PageDownloader head = heads.remove(key);
            if (head != null) head.cancel();
        }
    }

    private void dropHead(String key) {
        synchronized (heads) {
            heads.remove(key);
        }
    }

    /**
     * Cancels every downloader but leaves it in heads, then empties the header cache.
     */
    public void clearAll() {
        synchronized (heads) {
            for (Map.Entry<String, PageDownloader> entry : heads.entrySet()) {
                entry.getValue().cancel();
            }
        }
        synchronized (heads) {
            cartoons.clear();
        }
    }

    /**
     * True when no usage is recorded for bookPath, or when the maximum running value plus the
     * recorded value exceeds limit. For example, used 3 and max 5 give true for limit 6 (8 > 6)
     * and false for limit 10.
     */
    public boolean canFit(String bookPath, int limit) {
        int used;
        synchronized (heads) {
            used = usageCounts.containsKey(bookPath) ? usageCounts.get(bookPath) : 0;
        }
        return ChapterCache.getInstance().getMaxRunningValue() + used > limit || used == 0;
    }

    /**
     * Retries the first head whose book id and paint id match, returning its request key; null
     * when none match. The head stays registered.
     */
    public String updateHeadKey(String key, String path, int pageIndex, boolean webp) {
        synchronized (heads) {
            for (Map.Entry<String, PageDownloader> entry : heads.entrySet()) {
                PageDownloader head = entry.getValue();
                if (head.request.bookId.equals(path) && head.request.paintId == pageIndex) {
                    head.setUrl(key);
                    head.retry(webp);
                    return head.request.key;
                }
            }
            return null;
        }
    }

    /**
     * The head is taken out of heads before the retry, so removeHead and clearAll no longer reach
     * it.
     */
    public void updateHead(String key, String oldKey, boolean webp) {
        synchronized (heads) {
            PageDownloader head = heads.remove(oldKey);
            if (head != null) {
                head.setUrl(key);
                head.retry(webp);
            }
        }
    }

    public void postCartoonTask(int type, PaintCacheManager.PaintTask task, ChapterPages pageInfo) {
        TaskResult request = new TaskResult(type, task, pageInfo);
        APP.sendMessage(910017, request);
    }

}
