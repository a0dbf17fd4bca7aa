/*
 * Downloads one chapter block, then merges a header file at filePath into the chapter file through
 * the native core.appendChapFile. If the header is absent when markDone runs, it is first fetched
 * asynchronously and merged in the listener. Both merge paths report to TechEventTracker under the
 * same event names, told apart by the "m" field. markFailed forwards to callback.onSuccess, so a
 * PackCallback must be set before start or any completion.
 */
package app.download4;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.engine.ZLError;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;

import app.chapterend.ReadPresenter;
import app.download3.DownloadTask;
import app.net2.UrlRewritingClient;
import app.statistic.TechEventTracker;

import java.util.HashMap;

public class ChapterDownloadTask extends DownloadTask {
    public int bookId;
    public int blockIndex;
    public PackCallback callback;
    /**
     * Holds the header path (tmpFile); it is separate from saveFile and path, which go to prepare.
     */
    public String filePath;

    public static final long serialVersionUID = 2906373511336458426L;
    public UrlRewritingClient httpDownloader;


    public ChapterDownloadTask(String saveFile, String tmpFile, String path, int bookId, int blockIndex) {
        super.prepare(saveFile, path, 0, true);
        this.bookId = bookId;
        this.blockIndex = blockIndex;
        filePath = tmpFile;
        // Deletes whatever already exists at path when the task is constructed.
        FILE.delete(path);
    }

    private void downloadBlockHeader() {
        // The header URL is built from the book id alone, and the header is saved to filePath.
        String bookDownloadUrl = URL.applyEnvAndParams(URL.BOOK_DOWNLOAD_URL + bookId);
        final HashMap<String, String> params = new HashMap<>();
        // These params only feed the error reports below, which add a "msg" entry to them before
        // each report.
        params.put("u", bookDownloadUrl);
        params.put("f", "" + filePath);
        params.put("b", "" + bookId);
        httpDownloader = new UrlRewritingClient();
        httpDownloader.setTag(String.valueOf(this.blockIndex));
        httpDownloader.setListener((httpRequest, event, extra) -> {
                switch (event) {
                    case 0://下载失败
                        // Event 0 goes through markFailed and therefore onSuccess before the
                        // failure is logged.
                        markFailed();
                        params.put("msg", "net error");
                        TechEventTracker.error("network", "download_header_fail", params, "HeaderError");
                        break;
                    case 7://下载完成
                        long downloadSize = FILE.getSize(filePath);
                        // A header that is empty or missing is only reported; the merge below is
                        // still attempted.
                        if (downloadSize <= 0) {
                            params.put("msg", "file size error");
                            TechEventTracker.error("network", "download_header_fail", params, "HeaderError");
                        }

                        ZLError error = new ZLError();
                        boolean status = core.appendChapFile(filePath, info.chapterFile, bookId, error);//下载完成、需要将头文件与正文文件合并
                        HashMap<String, String> map = new HashMap<>();
                        int idx = PATH.parseIndexFromFileName(this.info.chapterFile);
                        map.put("b", "" + bookId);
                        // The chapter index parsed from the file name is reported 1-based, for
                        // example 0 becomes "1".
                        map.put("c", "" + (idx + 1));
                        map.put("m", "block_headerDownload");
                        if (!status) {
                            map.put("co", "" + error.code);
                            // A false return from appendChapFile counts as a failure only if
                            // hasChap no longer finds chapter idx. Otherwise it is logged as a
                            // success carrying the error code.
                            boolean ret = core.hasChap(filePath, idx);//判断合并后的文件是否还包含目标章节，若不包含则算合并失败
                            if (ret) {
                                TechEventTracker.info("Read", "merge_chapter_file_success", map,"" + error.code);
                            } else {
                                TechEventTracker.error("Read", "merge_chapter_file_failure", map,"" + error.code);
                                ReadPresenter.Companion.recordMergeFailure(""+bookId, ""+idx, info.chapterFile);
                            }
                        } else {
                            TechEventTracker.info("Read", "merge_chapter_file_success", map);
                        }
                        callback.onFail();
                        break;
                    // Events other than 0 and 7 are ignored.
                    default:
                        break;
                }

        });
        // Asynchronous, so markDone returns before the header arrives and the callback fires later
        // from the listener.
        httpDownloader.downloadAsyncNoCache(bookDownloadUrl, filePath);
    }

    @Override
    public void markDone() {
        //头文件已存在时直接合并，否则先下载头文件
        if(FILE.isExist(filePath)){
            // Header already on disk: the merge runs synchronously on the caller's thread.
            ZLError error = new ZLError();
            boolean status = core.appendChapFile(filePath, info.chapterFile, bookId, error);//下载完成、需要将头文件与正文文件合并
            HashMap<String, String> map = new HashMap<>();
            int idx = PATH.parseIndexFromFileName(this.info.chapterFile);
            map.put("b", "" + bookId);
            map.put("c", "" + (idx + 1));
            // The "m" value block_onFinish tells this path apart from block_headerDownload in the
            // reports.
            map.put("m", "block_onFinish");
            if (!status) {
                map.put("co", "" + error.code);
                boolean ret = core.hasChap(filePath, idx);//合并失败时，判断正文是否在下载到的章节文件中
                if (ret) {
                    TechEventTracker.info("Read", "merge_chapter_file_success", map,"" + error.code);
                } else {
                    TechEventTracker.error("Read", "merge_chapter_file_failure", map,"" + error.code);
                    ReadPresenter.Companion.recordMergeFailure(""+bookId, ""+idx, info.chapterFile);
                }
            } else {
                TechEventTracker.info("Read", "merge_chapter_file_success", map);
            }
            // As after a header download, the finished merge is reported through onFail.
            callback.onFail();
        } else {
            // No header yet: it is downloaded and the merge happens in the listener.
            downloadBlockHeader();
        }
    }

    @Override
    public void markFailed() {
        // Also reached from header-download event 0.
        callback.onSuccess();
    }

    @Override
    public void start() {
        // onStart runs before the transfer begins, so callback must already be set.
        this.callback.onStart();
        super.start();
    }

    public void setCallback(PackCallback callback){
        this.callback = callback;
    }
}
