/*
 * Buys and then downloads packs of purchased chapters one after another, as zip files unpacked
 * into per-chapter files. buyAndDownload registers a ChapterPackInfo in pendingTasks keyed by save
 * path and asks the server through Retrofit. On a good answer it fills in limits from the response
 * and starts a PurchasedPackTask. Each finished pack is unpacked in markDone, which enqueues the
 * DRM range it covers and either stops (end marker or limit reached) or downloads the next pack
 * with the same info. pendingTasks, finishedNames, currentTask and listener are shared singleton
 * state; removePending marks the current task idle, which makes its next markDone stop the chain.
 */
package app.download4;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.nativeBookStore.model.DownloadPurchasedBean;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.read.R;

import app.api.DownloadApiProvider;
import app.callback.ResultCallback;
import app.download3.DownloadTask;
import app.listener4.EbkDrmDownloader;
import app.reader.ChapterCacheReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 已购章节包下载
 */
public class PurchasedBookDownloader {

    /**
     * Created lazily in getInstance with double-checked locking; volatile so other threads see the
     * fully built object.
     */
    public static volatile PurchasedBookDownloader instance;
    /**
     * Save paths of packs being bought or downloaded, in insertion order; a path present here
     * blocks a second buyAndDownload for it.
     */
    public LinkedHashMap<String, ChapterPackInfo> pendingTasks = new LinkedHashMap<String, ChapterPackInfo>();
    /**
     * Save paths whose pack reached markDone, added even when unzipping failed.
     */
    public ArrayList<String> finishedNames = new ArrayList<String>();
    public PackResultListener listener;
    public Call<Result<DownloadPurchasedBean>> buyCall;
    public PurchasedPackTask currentTask;

    public static PurchasedBookDownloader getInstance() {
        if (instance == null) {
            synchronized (PurchasedBookDownloader.class) {
                if (instance == null) {
                    instance = new PurchasedBookDownloader();
                }
            }
        }
        return instance;
    }

    public synchronized void setListener(PackResultListener listener) {
        this.listener = listener;
    }

    public synchronized void buyAndDownload(int packSize, int bookId, String savePath, int totalFee) {

        // A repeated request for the same path only shows a toast.
        if (pendingTasks.containsKey(savePath)) {
            APP.showToast(APP.getResources().getString(R.string.chap_download_ing));
            return;
        }

        removePending(savePath);
        // The info starts with chapterCount set to packSize, bookId and chapterPrice both set to
        // bookId, chapterId and chapterIndex set to 0, and an empty sourceUrl.
        final ChapterPackInfo info = createTask(packSize, savePath, bookId, 0, 0, "");
        // The dialog callback only removes the pending entry; the purchase request below is sent
        // without waiting for the dialog.
        APP.showConfirmDialog(APP.getResources().getString(R.string.chap_download_fee_infor), new ResultCallback() {

            @Override
            public void onResult(Object json) {
                removePending(info.savePath);
            }

        }, savePath);

        DownloadApiProvider chapterPurchased = new DownloadApiProvider();
        buyCall = chapterPurchased.requestPurchased(info.chapterCount + "");
        // enqueue is asynchronous, so these callbacks run outside the lock of this synchronized
        // method.
        buyCall.enqueue(new Callback<Result<DownloadPurchasedBean>>() {

            @Override
            public void onFailure(Call<Result<DownloadPurchasedBean>> call, Throwable t) {
                removePending(info.savePath);
                APP.hideProgressDialog();
                APP.showToast(APP.getResources().getString(R.string.tip_net_error));
            }

            @Override
            public void onResponse(Call<Result<DownloadPurchasedBean>> call, Response<Result<DownloadPurchasedBean>> response) {
                APP.hideProgressDialog();
                Result<DownloadPurchasedBean> result = response.body();
                // A null body or a not-ok result removes the pending entry and shows the
                // buy-failure toast.
                if (result != null && result.isOk()) {
                    DownloadPurchasedBean data = result.body;
                    applyPurchaseResult(data, info);
                } else {
                    pendingTasks.remove(info.savePath);
                    APP.showToast(APP.getResources().getString(R.string.chap_download_buy_fail));
                }
            }

        });

    }

    /**
     * The current task is marked idle both before and after the entry is removed; markIdle sets
     * cancelled, which makes a later markDone stop the chain.
     */
    public synchronized void removePending(String zipPath) {
        if (currentTask != null) {
            currentTask.markIdle();
        }
        pendingTasks.remove(zipPath);
        if (currentTask != null) {
            currentTask.markIdle();
        }
    }

    private void applyPurchaseResult(DownloadPurchasedBean data, ChapterPackInfo info) {
        if (data == null) {
            return;
        }
        try {
            // A number-format error, including a null field, or the explicit throw below lands in
            // the catch, which drops the pending entry and shows the buy-failure toast.
            int maxChapterId = Integer.parseInt(data.max_chapter_id);
            int type = Integer.parseInt(data.type);
            String url = data.download_url;
            int startIndex = Integer.parseInt(data.download_count);

            // The response overwrites three fields: chapterId with max_chapter_id, sourceUrl with
            // download_url and chapterIndex with download_count.
            info.chapterId = maxChapterId;
            info.sourceUrl = url;
            info.chapterIndex = startIndex;

            // Stops when type is 0 or when bookId is not below max_chapter_id, e.g. bookId 50 with
            // a maximum of 40.
            if (info.bookId >= maxChapterId || type == 0) {
                throw new Exception();
            }

            downloadPack(info);
        } catch (Exception e) {
            pendingTasks.remove(info.savePath);
            APP.showToast(APP.getResources().getString(R.string.chap_download_buy_fail));
        }

    }

    private void downloadPack(ChapterPackInfo info) {
        currentTask = new PurchasedPackTask(info);
        // Each pack is saved as the cache dir plus chapterCount plus ".pack", replacing any
        // earlier file; startChapID comes from chapterPrice, e.g. 120 gives "&startChapID=120",
        // and it grows after each pack.
        String localPath = PATH.getCacheDir() + info.chapterCount + ".pack";
        FILE.delete(localPath);
        String packUrl = info.sourceUrl + "&startChapID=" + info.chapterPrice;
        currentTask.prepare(URL.applyEnvAndParams(packUrl), localPath, 0, true);
        currentTask.start();
    }

    private ChapterPackInfo createTask(int packSize, String zipPath, int totalChapterCount, int startIndex, int startEndIndex, String packUrl) {
        ChapterPackInfo info = new ChapterPackInfo();
        info.chapterCount = packSize;
        info.savePath = zipPath;
        info.chapterIndex = startEndIndex;
        info.sourceUrl = packUrl;
        info.chapterId = startIndex;
        info.bookId = totalChapterCount;
        info.chapterPrice = totalChapterCount;
        pendingTasks.put(zipPath, info);
        return info;
    }

    public boolean isPending(String zipPath) {
        return pendingTasks.containsKey(zipPath);
    }

    public boolean isFinished(String zipPath) {
        return finishedNames.contains(zipPath);
    }

    public class PurchasedPackTask extends DownloadTask {
        public static final long serialVersionUID = -2579283076352520629L;
        public ChapterPackInfo task;
        public boolean cancelled;
        public boolean sawEnd = false;

        public PurchasedPackTask(ChapterPackInfo info) {
            task = info;
            cancelled = false;
        }

        @Override
        public void markDone() {
            // maxIndex keeps chapterPrice from before unzipping, because unzipPack then raises
            // chapterPrice or sets chapterId.
            int maxIndex = task.chapterPrice;
            boolean unzipSuc = unzipPack(info.filePath, PATH.getChapDir(), task.chapterCount);
            finishedNames.add(task.savePath);
            // A failed unzip deletes the pack file, but the steps below still run.
            if (!unzipSuc) {
                FILE.delete(info.filePath);
            }

            if (cancelled) {
                removePending(task.savePath);
                return;
            }

            // Moves chapterPrice forward past chapters for which shouldDownloadChap is false,
            // stopping at the first one that should be downloaded.
            while (!ChapterCacheReader.shouldDownloadChap(task.savePath, task.chapterPrice)) {
                task.chapterPrice += 1;
            }

            // Enqueues the range after the previous maximum up to the new chapterPrice, e.g. 120
            // and 150 give 121..150 for the id in chapterCount.
            int downloadFrom = maxIndex + 1;
            int downloadUntil = task.chapterPrice;
            EbkDrmDownloader.enqueueChapterRange(task.chapterCount, downloadFrom, downloadUntil);

            // The chain ends when the pack had an end marker or chapterPrice reached chapterId;
            // otherwise the listener gets false and the next pack starts with the same info.
            if (sawEnd || task.chapterPrice >= task.chapterId) {
                removePending(task.savePath);
                if (listener != null) {
                    listener.onResult(task, true);
                }
            } else {
                if (listener != null) {
                    listener.onResult(task, false);
                }

                downloadPack(task);
            }
        }

        @Override
        public void markFailed() {
            super.markFailed();
            PurchasedBookDownloader.getInstance().removePending(task.savePath);
            APP.showToast(APP.getResources().getString(R.string.download_fail));
        }

        @Override
        public void markIdle() {
            cancelled = true;
            super.markIdle();
        }

        /**
         * Entries are named book_chapter.cap with a 1-based chapter, e.g. "42_7.cap" is written to
         * getChap2Path(42, 6); an entry named "end" only sets sawEnd.
         */
        private boolean unzipPack(String packPath, String unpackDir, int bid) {
            ZipInputStream zipIn = null;
            InputStream fi = null;
            File zipFile = null;
            FileOutputStream out = null;
            File newFile = null;
            byte[] buf = new byte[4096];
            ZipEntry ze = null;
            boolean result = true;
            int chapId;
            int zipId;
            String[] strings;
            String trueFile;
            boolean found = false;
            int maxIndex = task.chapterPrice;
            try {
                zipFile = new File(packPath);
                fi = new FileInputStream(zipFile);
                zipIn = new ZipInputStream(fi);
                while ((ze = zipIn.getNextEntry()) != null) {
                    String fileName = ze.getName();
                    if (fileName.equalsIgnoreCase("end")) {
                        sawEnd = true;
                        continue;
                    }

                    if (!unpackDir.endsWith("/")) {
                        unpackDir += File.separator;
                    }
                    // A name without "_" or ".cap", or with non-numeric parts, throws a runtime
                    // exception that skips the inner IOException handler and reaches the outer
                    // catch, which ends the loop with result false.
                    strings = fileName.split("_");
                    try {
                        zipId = Integer.parseInt(strings[0]);
                        chapId = Integer.parseInt(strings[1].substring(0, strings[1].indexOf(".cap")));
                        if (!sawEnd) {
                            // A chapter at or past chapterId also counts as the end of the chain.
                            sawEnd = chapId >= task.chapterId;
                        }
                        if (chapId > maxIndex) {
                            maxIndex = chapId;
                        }

                        // feeUnit counts every chapter entry handled, including directory entries.
                        task.feeUnit += 1;
                        chapId--;
                        trueFile = PATH.getChap2Path(zipId, chapId);
                        newFile = new File(trueFile);
                        if (!ze.isDirectory()) {
                            if (!newFile.exists()) {
                                newFile.getParentFile().mkdirs();
                            }
                            newFile.createNewFile();
                            // Each file entry's bytes are copied in reads of up to 4096 bytes
                            // until that entry ends.
                            out = new FileOutputStream(newFile);
                            int len = 0;
                            while ((len = zipIn.read(buf, 0, buf.length)) != -1) {
                                out.write(buf, 0, len);
                            }
                            out.close();
                        } else {
                            if (!newFile.exists()) {
                                newFile.mkdirs();
                            }
                        }
                        found = true;
                    } catch (IOException e) {
                        e.printStackTrace();
                        if (newFile != null && newFile.exists()) {
                            newFile.delete();
                        }
                        result = false;
                        break;
                    }
                }
                zipIn.close();
                fi.close();
            } catch (Exception e) {
                e.printStackTrace();
                result = false;
            } finally {
                try {
                    if (out != null) {
                        out.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (zipIn != null) {
                        zipIn.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (fi != null) {
                        fi.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // If no entry went beyond the starting chapterPrice, chapterId is set to it so
            // markDone ends the chain; otherwise chapterPrice moves to the highest chapter seen,
            // e.g. from 120 to 150.
            if (task.chapterPrice == maxIndex) {
                task.chapterId = maxIndex;
            } else {
                task.chapterPrice = maxIndex;
            }
            // True only when no error occurred and at least one chapter entry was unpacked, so a
            // pack holding only "end" returns false.
            return result && found;

        }
    }

}
