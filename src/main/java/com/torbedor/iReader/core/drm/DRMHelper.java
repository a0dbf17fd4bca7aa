package com.torbedor.iReader.core.drm;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.net.OnHttpEventListener;

import org.json.JSONObject;

import app.download4.EbkDrmBean;
import app.http.monitor.HttpRequest;
import app.listener4.CompletionListener;
import app.listener4.EbkDrmUtils;
import app.listener4.ResultCallback;
import app.net2.UrlRewritingClient;

/**
 * Asks the backend for DRM grants and keeps them. An EBK grant is a JSON object with the fields of
 * EbkDrmBean, kept as the chapter's (or whole book's) .zyebsn file; a book or comic chapter grant
 * is the Base64 text of its key file, which the callers write themselves.
 */
public class DRMHelper {

    public ResultCallback authListener;
    public CompletionListener tokenListener;

    public void setAuthListener(ResultCallback listener) {
        authListener = listener;
    }

    public void setTokenListener(CompletionListener listener) {
        tokenListener = listener;
    }

    /** The server's time stamp: tokenListener gets onSuccess with it, then onComplete. */
    public void requestTimestamp() {
        get(URL.DRM_TIMESTAMP_URL, new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                tokenListener.onSuccess(result);
                tokenListener.onComplete();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                tokenListener.onComplete();
            }
        });
    }

    public void requestCartoonAuth(int bookId, int chapterId) {
        get(URL.DRM_CARTOON_URL + "?bid=" + bookId + "&cid=" + chapterId, authListener);
    }

    public void requestDrmAuth(int bookId, boolean withType) {
        get(URL.DRM_AUTH_URL + "?bid=" + bookId + "&type=" + (withType ? getDrmMsgType(bookId) : 0), authListener);
    }

    public static void requestEbkDrm(int bookId, int chapterId, ResultCallback callback) {
        get(URL.EBK_DRM_URL + "?bid=" + bookId + "&cid=" + chapterId, callback);
    }

    /** Reads a grant; errorCode bit 0 is set when it could be read. */
    public static EbkDrmBean decryptEbkDrmToken(String token) {
        EbkDrmBean bean = new EbkDrmBean();
        try {
            JSONObject json = new JSONObject(token);
            bean.serverCode = json.optInt("code");
            bean.bookId = json.optInt("bookId");
            bean.chapterId = json.optInt("chapterId");
            bean.userName = json.optString("userName");
            bean.expiredTime = json.optString("expiredTime");
            bean.feeUnit = json.optInt("feeUnit");
            bean.chapterPrice = json.optInt("chapterPrice");
            bean.chapterBegin = json.optInt("chapterBegin");
            bean.chapterCount = json.optInt("chapterCount");
            bean.isNeedPurchased = json.optBoolean("isNeedPurchased");
            bean.type = json.optInt("type");
            bean.errorCode |= 1;
        } catch (Exception e) {
            bean.errorCode = EbkDrmBean.CODE_PRIVATE;
        }
        return bean;
    }

    /** The kept grant of the chapter, else of the whole book. */
    public static EbkDrmBean getLocalEbkDrmToken(int bookId, int chapterId) {
        String token = FILE.read(EbkDrmUtils.getChapterEbsnPath(bookId, chapterId));
        if (token == null || token.isEmpty()) {
            token = FILE.read(EbkDrmUtils.getFullEbsnPath(bookId));
        }
        return token == null || token.isEmpty() ? new EbkDrmBean() : decryptEbkDrmToken(token);
    }

    public static void writeEbkDrmFile(int bookId, int chapterId, String token) {
        EbkDrmUtils.ensureBookDir(bookId);
        FILE.writeFile(token.getBytes(), EbkDrmUtils.getChapterEbsnPath(bookId, chapterId));
    }

    public static void writeEbkFullDrmFile(int bookId, String token) {
        EbkDrmUtils.ensureBookDir(bookId);
        FILE.writeFile(token.getBytes(), EbkDrmUtils.getFullEbsnPath(bookId));
    }

    /** The DRM type of the book's kept whole-book grant, 0 without one. */
    public static int getDrmMsgType(int bookId) {
        String token = FILE.read(EbkDrmUtils.getFullEbsnPath(bookId));
        return token == null || token.isEmpty() ? 0 : decryptEbkDrmToken(token).type;
    }

    /** GETs url; event 5 carries the body, 0 a failure. */
    private static void get(String url, final ResultCallback callback) {
        UrlRewritingClient client = new UrlRewritingClient();
        client.setListener(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpRequest request, int event, Object data) {
                if (event == 5) {
                    callback.onSuccess((String) data);
                } else if (event == 0) {
                    callback.onError(-1, String.valueOf(data));
                }
            }
        });
        client.getAsync(url);
    }
}
