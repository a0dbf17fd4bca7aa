/*
 * Runs one fee-check request for a book or chapter, reads the JSON reply, and then either lets the
 * waiting download go on or stops it. startRequest records the path, state and URL, then makes an
 * asynchronous GET whose listener calls processResponse on a reply or cancels the state's download
 * on failure. processResponse branches on feeType: some states only report the body, the order
 * states go to handleOrderResponse, and the chapter states use the reply's FeeType to choose
 * between continuing through AutoOrderManager.runTask (which calls dispatchState), chaining a
 * second request with a new state, or cancelling. dispatchState resumes the download manager that
 * matches feeType, using downloadUrl, savePath and pendingBookId, which the reply or
 * AutoOrderManager fill in beforehand.
 */
package app.fee;

import android.net.Uri;
import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.read.Tts.TTSManager;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;
import com.torbedor.read.kt.statistic.model.tech.ReadModelFunKt;

import backup.ReadRecordStore;

import app.http.monitor.HttpRequest;
import app.net2.UrlRewritingClient;
import app.download.CartoonHeadManager;
import app.download4.ChapterCache;
import app.download4.ChapterDownloadManager;
import app.download4.ChapterTaskManager;
import app.download4.BookDownloadManager;
import app.download4.PackManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CacheFeeTask {
    /**
     * Task kinds; each one decides which download manager dispatchState resumes and how
     * processResponse reads the reply.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_DOWNLOAD = 1;
    public static final int STATE_DOWNLOAD_RETRY = 2;
    public static final int STATE_FREE = 3;
    public static final int STATE_PAID = 4;
    public static final int STATE_PACK_CHAPTER = 5;
    public static final int STATE_PACK = 6;
    public static final int STATE_SINGLE_CHAPTER = 7;
    public static final int STATE_SINGLE_REDIRECT = 8;
    public static final int STATE_FEE_BACKGROUND = 9;
    /**
     * Defined from STATE_FEE_BACKGROUND, so STATE_PACK_ORDER is 10 and STATE_AUTO_ORDER is 11.
     */
    public static final int STATE_PACK_ORDER = STATE_FEE_BACKGROUND + 1;
    public static final int STATE_AUTO_ORDER = STATE_PACK_ORDER + 1;

    /**
     * Raw response body, set just before processResponse runs.
     */
    public String sourceUrl;
    /**
     * Holds the response's content-type header.
     */
    public String title;
    /**
     * Client for the request in flight; startRequest cancels the old client before replacing it,
     * and cancel() needs this field to be non-null.
     */
    public UrlRewritingClient httpRequest;
    /**
     * URL of the latest request; bid and cp are read from its query for tracing.
     */
    public String feeUrl;
    /**
     * Key under which AutoOrderManager stores this task, and the path passed to every download
     * manager.
     */
    public String bookPath;
    /**
     * Current STATE_ constant; the redirect branch and chained startRequest calls replace it.
     */
    public int feeType;

    public String savePath;
    /**
     * When nonzero, the chapter states in dispatchState queue a whole-book download for this ID;
     * STATE_SINGLE_REDIRECT uses it as the pack ID to stop.
     */
    public int pendingBookId;
    public String bookName;
    /**
     * Taken from DownloadInfo.DownloadUrl in the reply or set through setDownloadUrl; some paths
     * append "&ao=1".
     */
    public String downloadUrl;

    /**
     * Options for the whole-book retry; addParams merges into this map, and dispatchState
     * overwrites getDRMAuth and bookVersion.
     */
    public HashMap<String, Object> extraParams = new HashMap();

    /**
     * Every state except STATE_FREE hides the progress dialog first.
     */
    public void dispatchState() {
        if (feeType != STATE_FREE) {
            APP.hideProgressDialog();
        }

        switch (feeType) {
            case STATE_DOWNLOAD:
                BookDownloadManager.getInstance().setTaskUrl(bookPath, downloadUrl);
                BookDownloadManager.getInstance().resumeTask(bookPath, downloadUrl);
                break;
            case STATE_DOWNLOAD_RETRY:
            case STATE_FREE:
            case STATE_PAID:
            case STATE_PACK_CHAPTER:
                // A nonzero pendingBookId replaces the chapter resume with a full retry: the saved
                // file and its cache file are deleted and a book task is queued. The early return
                // skips the reset at the end, so the ID is cleared here.
                if (pendingBookId != 0) {
                    FILE.delete(savePath);
                    FILE.delete(PATH.getBookCacheFile(savePath));

                    extraParams.put("getDRMAuth", false);
                    extraParams.put("bookVersion", 0);

                    BookDownloadManager.getInstance().addBookTaskOrRetry(pendingBookId, savePath, 0, null, bookName, extraParams);

                    pendingBookId = 0;
                    return;
                }

                // Removes the queued copy of this path before resuming it; every chapter state
                // except STATE_FREE also requests book info with the opening tip text.
                ChapterTaskManager.getInstance().removeWaitingTask(bookPath);
                ChapterTaskManager.getInstance().resumeTask(bookPath, downloadUrl);
                if (feeType != STATE_FREE) {
                    ChapterTaskManager.requestBookInfo(APP.getResources().getString(R.string.opening_tip), bookPath);
                }
                break;
            case STATE_PACK:
                ChapterDownloadManager.getInstance().download(APP.getResources().getString(R.string.opening_tip), bookPath);
                ChapterDownloadManager.getInstance().startTask(bookPath);
                break;
            case STATE_SINGLE_CHAPTER:
                ChapterCache.getInstance().resumeTask(bookPath, downloadUrl);
                break;
            // pendingBookId here holds the file ID that the redirect branch of processResponse
            // stored.
            case STATE_SINGLE_REDIRECT:
                PackManager.getInstance().stopTask(pendingBookId);
                break;
        }

        // Runs for every state that reaches the end, including states with no case above.
        pendingBookId = 0;
    }

    public String getFeeUrl() {
        return feeUrl;
    }

    public String getBookPath() {
        return bookPath;
    }

    public int getFeeType() {
        return feeType;
    }

    public boolean hasPendingBook() {
        return pendingBookId != 0;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    /**
     * Stops the request and clears the pending book; for the three order states it also removes
     * the entry that CartoonHeadManager holds for bookPath.
     */
    public void cancel() {
        httpRequest.cancel();
        pendingBookId = 0;

        if (feeType == STATE_FEE_BACKGROUND || feeType == STATE_AUTO_ORDER || feeType == STATE_PACK_ORDER) {
            CartoonHeadManager.getInstance().removeHead(bookPath);
        }
    }

    public String getSavePath() {
        return savePath;
    }

    public void clearPendingBook() {
        pendingBookId = 0;
    }

    public String getBookName() {
        return bookName;
    }

    public void setup(int bookId, String path, String name) {
        this.pendingBookId = bookId;
        this.savePath = path;
        this.bookName = name;
    }

    /**
     * Copies each entry into extraParams and overwrites any equal key; a null map throws.
     */
    public void addParams(HashMap<String, Object> params) {
        Iterator iterator = params.keySet().iterator();

        while (iterator.hasNext()) {
            String k = (String) iterator.next();
            Object v = params.get(k);
            extraParams.put(k, v);
        }

    }

    public void setDownloadUrl(String url) {
        downloadUrl = url;
    }

    /**
     * A chained call from processResponse cancels the finished client and rebinds the path, state
     * and URL before the new GET. The second argument is stored as bookPath.
     */
    public void startRequest(final String href, String bookName, int state) {
        if (httpRequest != null) {
            httpRequest.cancel();
        }

        bookPath = bookName;
        feeType = state;
        feeUrl = href;
        // Parsed once so that the start trace and the failure trace both use the request's bid and
        // cp values.
        final Uri uri = Uri.parse(href);
        httpRequest = new UrlRewritingClient();

        httpRequest.setListener(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpRequest request, int msgType, Object obj) {
                // 0: request failed, 5: response received
                if (msgType != 0) {
                    // Only types 0 and 5 are acted on; every other message type is ignored.
                    if (msgType == 5) {
                        title = httpRequest.getResponseHeader("content-type");
                        sourceUrl = (String) obj;
                        processResponse(sourceUrl);
                    }
                } else {
                    String errMsg = "";

                    if (obj == null) {
                        errMsg = "";
                    } else {
                        errMsg = obj.toString();
                    }

                    ReadModelFunKt.traceReadFailEvent("request_cache_fee_info_fail", uri.getQueryParameter("bid"), uri.getQueryParameter("cp"), "0", "0", errMsg);

                    // On failure the path's own download is cancelled and an error code chosen by
                    // state is shown; the order states only mark the head as failed, and an
                    // unlisted state falls back to the chapter-queue handling.
                    switch (feeType) {
                        case STATE_DOWNLOAD:
                            BookDownloadManager.getInstance().cancelTask(bookPath);
                            APP.showErrorMessage(120, bookPath);
                            break;
                        case STATE_DOWNLOAD_RETRY:
                        case STATE_FREE:
                        case STATE_PACK_CHAPTER:
                            ChapterTaskManager.getInstance().cancelTask(bookPath);
                            APP.showErrorMessage(112, bookPath);
                            break;
                        case STATE_PACK:
                            ChapterDownloadManager.getInstance().cancelTask(bookPath);
                            APP.showErrorMessage(119, bookPath);
                            break;
                        case STATE_SINGLE_CHAPTER:
                            ChapterCache.getInstance().removeTask(bookPath);
                            break;
                        case STATE_FEE_BACKGROUND:
                        case STATE_PACK_ORDER:
                        case STATE_AUTO_ORDER:
                            CartoonHeadManager.getInstance().updateHead("", bookPath, false);
                            break;
                        default:
                            ChapterTaskManager.getInstance().cancelTask(bookPath);
                            APP.showErrorMessage(112, bookPath);
                    }
                }
            }
        });
        ReadModelFunKt.traceReadEvent("request_cache_fee_info_start", uri.getQueryParameter("bid"), uri.getQueryParameter("cp"));
        httpRequest.getAsync(href);
    }

    private void processResponse(String href) {
        // Collects t (the state) plus b and c from the fee URL for tracing; the empty catch skips
        // these two if reading them fails.
        Map<String, String> params = new HashMap();
        params.put("t", "" + feeType);

        if (!TextUtils.isEmpty(feeUrl)) {
            Uri uri = Uri.parse(feeUrl);

            try {
                params.put("b", uri.getQueryParameter("bid"));
                params.put("c", uri.getQueryParameter("cp"));
            } catch (Exception e) {
            }
        }

        switch (feeType) {
            // These four states show the reply body through showErrorMessage with code 600 after
            // hiding the dialog.
            case STATE_DOWNLOAD:
            case STATE_DOWNLOAD_RETRY:
            case STATE_PACK_CHAPTER:
            case STATE_FEE_BACKGROUND:
                APP.hideProgressDialog();
                APP.showErrorMessage(600, href);
                break;
            case STATE_AUTO_ORDER:
            case STATE_PACK_ORDER:
                handleOrderResponse(href);
                break;
            case STATE_PACK:
                try {
                    JSONObject jtmp = new JSONObject(href);
                    JSONObject jData = null;

                    // A Result other than chapPackDownload, or a status other than 0 or -1, falls
                    // into the catch, which cancels the pack download and shows error 119.
                    if (jtmp.getString("Result").equals("chapPackDownload")) {
                        jData = jtmp.getJSONObject("Data");
                    } else {
                        throw new Exception();
                    }

                    JSONObject jchar = jData.getJSONObject("Charging");
                    int status = jchar.getInt("status");

                    // Status 0 shows the success toast, pauses the pack downloader and sends 601;
                    // status -1 dispatches at once, which starts the pack download.
                    if (status == 0) {
                        APP.showToast(APP.getResources().getString(R.string.pack_accept_success));
                        ChapterDownloadManager.getInstance().setPaused(true);
                        APP.sendEmptyMessage(601);
                    } else if (status == -1) {
                        dispatchState();
                    } else {
                        throw new Exception();
                    }

                } catch (Exception e) {
                    ChapterDownloadManager.getInstance().cancelTask(bookPath);
                    APP.showErrorMessage(119, bookPath);
                }
                break;
            case STATE_FREE:
            case STATE_PAID:
                JSONObject readInfo = null;
                JSONObject chap = null;

                try {
                    // If Data, Charging, DownloadInfo, FileId or FeeType is missing, the code
                    // throws into the empty catch below and goes on to the failure trace and
                    // chapter cancel after it.
                    JSONObject jtmp = (JSONObject) (new JSONTokener(href)).nextValue();
                    JSONObject jData = jtmp.getJSONObject("Data");
                    chap = jData.getJSONObject("Charging");
                    readInfo = jData.getJSONObject("DownloadInfo");

                    int fileId = readInfo.getInt("FileId");
                    // This local shadows the field: feeType below is the reply's value, while
                    // this.feeType is the task state.
                    int feeType = chap.getInt("FeeType");
                    params.put("ft", feeType + "");
                    params.put("auto", AutoOrderManager.isAutoOrder(fileId) + "");
                    ReadModelFunKt.traceReadEvent("request_cache_fee_info_ok", params);

                    // An .epub path goes to the order URL as a new STATE_PACK_CHAPTER request
                    // whatever the reply's FeeType is.
                    if (bookPath.endsWith(".epub")) {
                        String orderUrl = URL.applyEnvAndParams(chap.getString("OrderUrl"));
                        startRequest(orderUrl, bookPath, STATE_PACK_CHAPTER);
                        return;
                    }

                    downloadUrl = URL.applyEnvAndParams(readInfo.getString("DownloadUrl"));

                    if (chap.has("NextCacheMaxNum")) {
                        int maxRunning = chap.getInt("NextCacheMaxNum");
                        ChapterCache.getInstance().setMaxRunning(maxRunning);
                    }

                    // A book already in ReadRecordStore continues straight away;
                    // AutoOrderManager.deleteStaleFile adds IDs to that store.
                    if (ReadRecordStore.getInstance().containsRecord(fileId)) {
                        AutoOrderManager.getInstance().runTask(bookPath);
                        return;
                    }

                    // A reply FeeType of 4 on a STATE_PAID task also continues with no further
                    // checks.
                    if (feeType == 4 && this.feeType == STATE_PAID) {
                        AutoOrderManager.getInstance().runTask(bookPath);

                        return;
                    }

                    int index = PATH.parseIndexFromFileName(bookPath);

                    // Because && binds tighter than ||, this reads as FeeType -1, or FeeType 2
                    // with auto-order or login together with fileId equal to
                    // TTSManager.playingBookId. For example, FeeType 2, logged in, book not
                    // playing goes to the else branch.
                    if (feeType == -1
                            || (feeType == 2 && (AutoOrderManager.isAutoOrder(fileId) || APP.isLogin()))
                            && fileId == TTSManager.playingBookId) {
                        // For FeeType 2 the chapter limit is set at this chapter's index, 607 is
                        // sent, and "&ao=1" is appended before runTask makes dispatchState resume
                        // with that URL.
                        if (feeType == 2) {
                            if (index > 0) {
                                ChapterTaskManager.getInstance().setChapterLimit(fileId, index);
                            }

                            APP.sendEmptyMessage(607);
                            downloadUrl += "&ao=1";
                        }

                        AutoOrderManager.getInstance().runTask(bookPath);
                        return;
                    } else {
                        // The chapter limit is set at this chapter. A STATE_PAID task chains a
                        // request to OrderUrl as STATE_PACK_CHAPTER, while the remaining
                        // STATE_FREE case cancels the path, removes the book's tasks and sends
                        // 117.
                        if (index > 0) {
                            ChapterTaskManager.getInstance().setChapterLimit(fileId, index);
                        }

                        if (this.feeType == STATE_PAID) {
                            String orderUrl = URL.applyEnvAndParams(chap.getString("OrderUrl"));
                            startRequest(orderUrl, bookPath, STATE_PACK_CHAPTER);
                        } else {
                            ChapterTaskManager.getInstance().cancelTask(bookPath);
                            ChapterTaskManager.getInstance().removeTasksFor(fileId, 1);
                            APP.sendEmptyMessage(117);
                        }
                    }
                    // Returning here keeps a parse that succeeded away from the failure handling
                    // below.
                    return;
                } catch (Exception e) {
                }

                LOG.E("json", "FEE_TPYE_CHAP_BACKGROUND");
                Uri uri = Uri.parse(feeUrl);
                ReadModelFunKt.traceReadFailEvent("request_cache_fee_info_fail", uri.getQueryParameter("bid"), uri.getQueryParameter("cp"), "200", "0", href);

                // This tests the field feeType, the task state, not the reply's value.
                if (feeType == STATE_FREE || feeType == STATE_PAID) {
                    ChapterTaskManager.getInstance().cancelTask(bookPath);
                    APP.showErrorMessage(112, bookPath);
                }
                return;
            case STATE_SINGLE_CHAPTER:
                try {
                    JSONObject jtmp = (JSONObject) (new JSONTokener(href)).nextValue();
                    JSONObject jData = jtmp.getJSONObject("Data");
                    JSONObject jchar = jData.getJSONObject("Charging");
                    readInfo = jData.getJSONObject("DownloadInfo");
                    downloadUrl = URL.applyEnvAndParams(readInfo.getString("DownloadUrl"));

                    // Banch is optional; optJSONObject returns null when it is absent.
                    JSONObject redirect = jData.optJSONObject("Banch");
                    int fileId = readInfo.getInt("FileId");
                    int feeType = jchar.getInt("FeeType");
                    // Defaults to 0 when the reply has no NextCacheMaxNum; the limit is set in
                    // either case.
                    int maxRunning = 0;

                    if (jchar.has("NextCacheMaxNum")) {
                        maxRunning = jchar.getInt("NextCacheMaxNum");
                    }

                    ChapterCache.getInstance().setMaxRunning(maxRunning);

                    params.put("ft", feeType + "");
                    params.put("auto", AutoOrderManager.isAutoOrder(fileId) + "");
                    ReadModelFunKt.traceReadEvent("request_cache_fee_info_ok", params);

                    // Continues only for FeeType -1, or for FeeType 2 with auto-order or login and
                    // a nonzero cache limit; anything else throws into the catch, which sets the
                    // limit to 0 and removes the chapter task. For example, FeeType 2, logged in,
                    // NextCacheMaxNum 3 passes, but the same reply without NextCacheMaxNum does
                    // not.
                    if (feeType != -1
                            && (feeType != 2 || (!AutoOrderManager.isAutoOrder(fileId) && !APP.isLogin()) || ChapterCache.getInstance().maxRunning == 0)) {
                        // A paid chapter not fetched here: like the queued fetch (STATE_FREE), the reader hears
                        // (117) that the chapters from it on are paid, so it shows the price page.
                        int index = PATH.parseIndexFromFileName(bookPath);
                        if (feeType == 2 && index > 0) {
                            ChapterTaskManager.getInstance().setChapterLimit(fileId, index);
                            APP.sendEmptyMessage(117);
                        }
                        throw new Exception();
                    }

                    // A non-empty Banch.Url switches the task to STATE_SINGLE_REDIRECT with
                    // pendingBookId set to the file, hands the URL to PackManager.startUnzip, and
                    // then runTask's dispatchState calls PackManager.stopTask for that file.
                    if (redirect != null) {
                        String url = redirect.optString("Url", "");

                        if (url != null && !url.equals("")) {
                            downloadUrl = url;
                            this.feeType = STATE_SINGLE_REDIRECT;
                            pendingBookId = fileId;
                            ChapterCache.getInstance().removeTask(bookPath);
                            PackManager.getInstance().startUnzip(fileId, downloadUrl);
                            AutoOrderManager.getInstance().runTask(bookPath);
                            return;
                        }
                    }

                    // Otherwise the chapter cache resumes the chapter with "&ao=1" appended to the
                    // URL.
                    downloadUrl += "&ao=1";
                    AutoOrderManager.getInstance().runTask(bookPath);
                } catch (Exception e) {
                    ChapterCache.getInstance().setMaxRunning(0);
                    ChapterCache.getInstance().removeTask(bookPath);
                }
                break;
        }

    }

    /**
     * Any parse error, and any outcome the code does not handle (shown by the thrown
     * JSONException), marks the head failed with an empty URL.
     */
    private void handleOrderResponse(String href) {
        try {
            JSONObject jtmp = new JSONObject(href);
            JSONObject jData = jtmp.getJSONObject("Data");
            JSONObject chap = jData.getJSONObject("Charging");
            JSONObject readInfo = jData.getJSONObject("DownloadInfo");

            int feeType = chap.getInt("FeeType");
            int fileId = readInfo.getInt("FileId");

            if (chap.has("NextCacheMaxNum")) {
                int maxRunning = chap.getInt("NextCacheMaxNum");
                ChapterCache.getInstance().setMaxRunning(maxRunning);
            }

            String url = URL.applyEnvAndParams(readInfo.getString("DownloadUrl"));

            // FeeType 2 records head usage here, and the STATE_AUTO_ORDER path below records it
            // again before it chains.
            if (feeType == 2) {
                CartoonHeadManager.getInstance().recordHeadUsage(bookPath);
            }

            // FeeType -1, or a book with auto-order on, finishes the task and passes the download
            // URL to the head manager as a success.
            if (feeType == -1 || AutoOrderManager.isAutoOrder(fileId)) {
                AutoOrderManager.getInstance().runTask(bookPath);
                CartoonHeadManager.getInstance().updateHead(url, bookPath, true);
                return;
            }

            // Only STATE_AUTO_ORDER chains to OrderUrl as STATE_FEE_BACKGROUND; a STATE_PACK_ORDER
            // task, or an empty OrderUrl, falls through to the failure.
            if (this.feeType == STATE_AUTO_ORDER) {
                String redirectUrl = chap.getString("OrderUrl");
                CartoonHeadManager.getInstance().recordHeadUsage(bookPath);
                if (!TextUtils.isEmpty(redirectUrl) && feeType != -1) {
                    startRequest(URL.applyEnvAndParams(redirectUrl), bookPath, STATE_FEE_BACKGROUND);
                    return;
                }
            }

            throw new JSONException("");
        } catch (Exception e) {
            CartoonHeadManager.getInstance().updateHead("", bookPath, false);
        }
    }
}
