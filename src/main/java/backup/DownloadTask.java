/*
 * Base for tasks that act on a BookItem: subclasses implement execute and report the outcome
 * through resultCallback with a file path. The fields are public so subclass listeners can read
 * and set them.
 */
package backup;

import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.net.OnHttpEventListener;

public abstract class DownloadTask {
    public String filePath;
    public OnHttpEventListener httpListener;
    public ResultCallback resultCallback;
    public String savePath;
    public String url;

    public DownloadTask(String taskUrl) {
        this.url = taskUrl;
    }

    public void setResultCallback(ResultCallback callback) {
        this.resultCallback = callback;
    }

    public abstract void execute(BookItem bookItem, String saveFilePath, int fileVersion);

    public interface ResultCallback {
        void onError(String filePath);

        void onSuccess(String filePath);
    }
}
