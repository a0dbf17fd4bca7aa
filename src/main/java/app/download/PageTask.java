/*
 * Downloads one book page in up to two stages: a header file fetched by a PageDownloader, then the
 * epub file fetched by the Loader. startDownload() takes the direct route when the loader already
 * has a URL. Otherwise it registers a PageDownloader with CartoonHeadManager, and the listener
 * turns the downloaded header's epubUrl into the Loader's URL. fetchOrLoad() skips the Loader when
 * the epub file is already on disk. Progress is posted through TaskManager with this task's book
 * id, page index and TaskInfo.
 */
package app.download;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;

import app.book2.CartoonBookUtil;
import app.book2.ChapterDownloadTask;
import app.book2.ChapterPages;
import app.book2.PaintCacheManager;
import app.download3.DownloadTask;
import app.download3.TaskInfo;
import app.listener4.EbkDrmUtils;
import app.util.StringUtils;

public class PageTask {
    public String url;
    public String fallbackUrl;
    public String bookId;
    public int pageIndex;
    public Loader loader;
    public PageDownloader downloader;
    /**
     * Receives PageDownloader outcomes: 1 success, 2 failure, 3 cancelled.
     */
    public TaskEventListener listener = new TaskEventListener() {
        @Override
        public void onEvent(int type, PaintCacheManager.PaintTask request) {
            switch (type) {
                case 1:
                    // When no header comes back, only an update notice is sent and no epub
                    // download is attempted.
                    final ChapterPages info = CartoonHeadManager.getInstance().loadCartoonHeader(request.pathKey);
                    if (info == null) {
                        notifyUpdate();
                        return;
                    }
                    fetchOrLoad(request.epubPath, info.epubUrl);
                    break;
                case 2:
                    notifyUpdate();
                    break;
                case 3:
                    // A cancellation is routed as a queue message (code 4) for this book and page.
                    TaskManager.getInstance().updateIndex(bookId, request.paintId);
                    break;
            }
        }
    };

    /**
     * Used by createLocalTask. The loader is prepared with the source after URL.applyEnvAndParams,
     * and url is empty, so any PageDownloader built later gets no source.
     */
    public PageTask(String bookId, int pageIndex, String source) {
        this.bookId = bookId;
        this.pageIndex = pageIndex;
        url = "";
        loader = new Loader();
        loader.prepare(URL.applyEnvAndParams(source), PATH.getEpubPath(bookId, String.valueOf(pageIndex)),
                0, true);
    }

    /**
     * The loader starts with an empty URL; source and backupSource are kept for the header route
     * in startDownload().
     */
    public PageTask(String bookId, int pageIndex, String source, String backupSource) {
        this.bookId = bookId;
        this.pageIndex = pageIndex;
        this.url = source;
        this.fallbackUrl = backupSource;
        loader = new Loader();
        loader.prepare("", PATH.getEpubPath(bookId, String.valueOf(pageIndex)),
                0, true);
    }

    private void notifyUpdate() {
        TaskManager.getInstance().notifyUpdate(PageTask.this);
    }

    private void load() {
        TaskManager.getInstance().notifyStart(PageTask.this);
        // Integer.parseInt throws NumberFormatException for a non-numeric bookId; the chapter file
        // is downloaded only when it is absent.
        if (!FILE.isExist(EbkDrmUtils.getChapterEbsnPath(Integer.parseInt(bookId), pageIndex))) {
            ChapterDownloadTask task = new ChapterDownloadTask(bookId, pageIndex, new ChapterDownloadTask.DownloadState());
            task.download();
        }
    }

    public void cancelLoader() {
        if (loader != null) {
            loader.markWaiting();
        }
    }

    private void notifyFailed() {
        TaskManager.getInstance().notifyError(PageTask.this);
    }

    public TaskInfo getData() {
        return loader == null ? null : loader.info;
    }

    public void startDownload() {
        if (!StringUtils.isNullString(loader.info.url))
            fetchOrLoad(PATH.getEpubPath(bookId, String.valueOf(pageIndex)), loader.info.url);
        else {
            String payload = PATH.getZyhPath(bookId, String.valueOf(pageIndex));
            String epubPath = PATH.getEpubPath(bookId, String.valueOf(pageIndex));
            PaintCacheManager.PaintTask load = new PaintCacheManager.PaintTask(bookId, pageIndex, 0, epubPath,
                    11, payload);
            // url becomes the downloader's source, so a non-empty value makes it launch
            // VipLauncher; fallbackUrl is the URL it actually downloads.
            downloader = new PageDownloader(url, load);
            downloader.setUrl(fallbackUrl);
            CartoonHeadManager.getInstance().addHead(downloader);
            // Set before startHead() because PageDownloader calls its callback without a null
            // check.
            downloader.setCallback(listener);
            CartoonHeadManager.getInstance().startHead(downloader.getFilePath());
        }
    }

    public void pauseLoader() {
        if (loader != null) {
            loader.pause();
        }
    }

    private void notifyCompleted() {
        TaskManager.getInstance().notifyCompleted(PageTask.this);
    }

    /**
     * Cancelling the downloader reports code 3 back through listener, which queues an updateIndex
     * message.
     */
    public void cancel() {
        if (downloader != null)
            downloader.cancel();
        if (loader != null)
            loader.markIdle();
    }

    /**
     * Synchronized because both startDownload() and the downloader's listener reach it, and both
     * set and start the same loader.
     */
    private synchronized void fetchOrLoad(String filePath, String payload) {
        if (StringUtils.isNullString(payload)) {
            notifyUpdate();
            return;
        }
        if (FILE.isExist(filePath)) {
            load();
            return;
        }
        loader.setUrl(payload);
        loader.start();
    }

    /**
     * Declared as an inner class so its lifecycle hooks can use the enclosing task's bookId,
     * pageIndex and notify methods.
     */
    public class Loader extends DownloadTask {
        public static final long serialVersionUID = -2671809097555539235L;

        @Override
        public void onStart() {
            super.onStart();
            // On start, the header at the zyh path is read and, if one is returned, its book name
            // is stored for this page.
            String chapterHeadPath = PATH.getZyhPath(bookId, String.valueOf(pageIndex));
            ChapterPages head = CartoonHeadManager.getInstance().loadCartoonHeader(chapterHeadPath);
            if (head != null) {
                CartoonBookUtil.createOrUpdateBookName(bookId, pageIndex, 1, head.bookName);
            }
        }

        @Override
        public void onStop() {
            super.onStop();
            notifyCompleted();
        }

        @Override
        public void onProgress() {
            super.onProgress();
            notifyFailed();
        }

        @Override
        public void start() {
            super.start();
            notifyCompleted();
        }

        @Override
        public void markWaiting() {
            super.markWaiting();
            notifyCompleted();
        }

        @Override
        public void pause() {
            super.pause();
            notifyCompleted();
        }

        @Override
        public void markIdle() {
            super.markIdle();
            notifyCompleted();
        }

        @Override
        public void markDone() {
            // A finished epub download continues into load(), the same step fetchOrLoad() takes
            // when the file already exists.
            super.markDone();
            load();
        }

        @Override
        public void markFailed() {
            super.markFailed();
            notifyUpdate();
        }

    }
}
