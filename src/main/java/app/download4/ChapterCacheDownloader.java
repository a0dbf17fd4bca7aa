/*
 * Downloads one chapter's cache file as a task queued in ChapterCache, adding the book's source
 * flag to its URL. On success it shows open code 111 for the file, drops the task and starts the
 * next queued one. On failure it deletes the task and clears the whole ChapterCache queue.
 */
package app.download4;

import app.bookshelf.cover.InternalBookLoader;
import app.download3.DownloadTask;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

/**
 * 章节缓存下载
 */
public class ChapterCacheDownloader extends DownloadTask {


    public static final long serialVersionUID = 8462839985167882650L;
    public int bookId;
    public int chapterIndex;

    @Override
    public void setUrl(String url) {
        // Reads the bookId field, so the flag reflects whatever bookId holds at the moment setUrl
        // is called.
        url = InternalBookLoader.getInstance().appendSrcFlag(url, bookId);
        super.setUrl(url);
    }

    @Override
    public void markDone() {
        super.markDone();
        APP.showOpenError(111, info.filePath);
        ChapterCache.getInstance().removeTask(info.filePath);
        ChapterCache.getInstance().processNext();
    }

    public int getBookId() {
        return bookId;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    @Override
    public void markFailed() {
        super.markFailed();
        ChapterCache.getInstance().deleteTask(info.filePath);
        ChapterCache.getInstance().clear();
    }

    public void init(int bookId, int chapterIndex, String url, String filePath) {
        super.prepare(url, filePath, 0, true);
        LOG.E("bookdetail", "ChapCacheDownload init " + bookId + " " + chapterIndex);
        this.bookId = bookId;
        this.chapterIndex = chapterIndex;
        // Deletes any file already at the target path after the fields are set, so the download
        // starts from nothing.
        FILE.delete(filePath);
    }

}
