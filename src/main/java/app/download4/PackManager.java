/*
 * Keeps a registry of unzip tasks keyed by the book's ".z" file in the chapter directory and
 * starts them one at a time in insertion order. UnzipTask calls removeTask and startNextTask when
 * it finishes or fails, which moves the queue on.
 */
package app.download4;

import android.text.TextUtils;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 解压管理
 */

public final class PackManager {
    public static volatile PackManager instance;
    public LinkedHashMap<String, UnzipTask> tasks = new LinkedHashMap<>();

    public static PackManager getInstance() {

        // The volatile field is read once into a local, so after creation the common path costs a
        // single volatile read.
        PackManager iptr = instance;
        if (iptr == null) {
            synchronized (PackManager.class) {
                iptr = instance;
                if (iptr == null) {
                    iptr = new PackManager();
                    instance = iptr;
                }
                return iptr;
            }
        }
        return iptr;
    }

    public synchronized void startUnzip(int bookId, String zipPath) {
        if (TextUtils.isEmpty(zipPath)) {
            return;
        }

        // The key is the chapter directory plus the book id and ".z", e.g. book 12 gives 12.z in
        // that directory; an existing key means the book is already registered.
        String filePath = PATH.getChapDir() + bookId + ".z";

        if (tasks.containsKey(filePath)) {
            return;
        }

        UnzipTask task = new UnzipTask();
        task.prepare(zipPath, filePath, 0, true);
    }

    public synchronized void removeTask(String packPath) {
        if (TextUtils.isEmpty(packPath)) {
            return;
        }

        tasks.remove(packPath);
    }

    /**
     * 删除书籍的压缩包，若有对应的解压任务则重新启动它
     *
     * @param bookId 书籍id
     */
    public synchronized void stopTask(int bookId) {

        if (bookId == 0) {
            return;
        }

        // Same key format as startUnzip. The archive file is deleted first, and a task registered
        // under that key is started again.
        String key = PATH.getChapDir() + bookId + ".z";
        FILE.delete(key);
        if (!tasks.containsKey(key)) {
            return;
        }

        tasks.get(key).start();
    }

    public synchronized void cancelTask(String packPath) {
        if (TextUtils.isEmpty(packPath)) {
            return;
        }
        if (tasks.containsKey(packPath)) {
            // The task is idled before its key is removed, and the queue moves on even when the
            // path was not registered.
            tasks.get(packPath).markIdle();
        }
        tasks.remove(packPath);
        startNextTask();
    }

    public synchronized void startNextTask() {

        if (tasks.isEmpty()) {
            return;
        }
        for (Map.Entry<String, UnzipTask>
                item : tasks.entrySet()) {
            // The break limits this to the first entry in insertion order.
            item.getValue().start();
            break;
        }

    }
}
