/*
 * Thread named "Collection" that starts itself on construction and only calls cache.loadFiles,
 * skipping a null cache.
 */
package app.logupload;

public class UploadThread extends Thread {

    public LogFileCache cache;

    public UploadThread(LogFileCache cache) {
        super("Collection");
        this.cache = cache;
        start();
    }

    @Override
    public void run() {
        if (cache != null) {
            cache.loadFiles();
        }
    }
}
