package download;

import java.util.HashMap;

import app.download3.TaskInfo;
import app.download4.BookDownloadManager;

/**
 * The book downloads plug-ins ask the host for (app.plugin2.PluginPlatform), kept by the book
 * download manager.
 */
public class DownloadPlatform {

    public static DownloadPlatform instance;

    public static synchronized DownloadPlatform getInstance() {
        if (instance == null) {
            instance = new DownloadPlatform();
        }
        return instance;
    }

    /**
     * Queues the whole book into file from the book's download address; lifo starts it at once
     * instead of leaving it waiting.
     */
    public void downloadBook(int bookId, String file, int bookType, String bookName, boolean lifo, HashMap<String, Object> ext) {
        BookDownloadManager manager = BookDownloadManager.getInstance();
        manager.addBookTaskWithParams(bookId, file, file, "", manager.buildBookDownloadUrl(bookId), ext);
        if (lifo) {
            manager.startTask(file);
        }
    }

    public TaskInfo findTaskInfo(String file) {
        return BookDownloadManager.getInstance().findTaskInfo(file);
    }
}
