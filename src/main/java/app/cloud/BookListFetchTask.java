/*
 * Fetches one page of the user's cloud book list and reports it to a LoadCallback. doWork sets a
 * listener on the worker that the base run method created, then issues an asynchronous request
 * with the token. On flag 6 the returned bytes go through dispatchResponse to parseBookList.
 * parseBookList decodes the body, reads res.totalPages, res.total and res.bookList, and converts
 * the entries with BookSyncUtils.parseBookInfo. On flag 0 the callback gets onError with an empty
 * message. A task that a newer onStart has superseded drops its result through the isStillValid
 * check.
 */
package app.cloud;

import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.OnHttpEventListener;

import app.booknote.BookFile;
import app.booknote.LoadCallback;
import app.http.monitor.HttpRequest;
import app.util3.ApkMetaReader;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 云端书籍列表分页拉取任务
 *
 * <p>响应：{@code {"res":{"total":N,"totalPages":M,"bookList":[...]}}}
 */
public class BookListFetchTask extends AbsCloudTask {

    public LoadCallback errorCallback;

    public int pageIndex;
    public int totalPages;

    /**
     * 构造函数
     *
     * @param errorCallback 分页加载结果回调
     * @param pageIndex     当前请求页码
     */
    public BookListFetchTask(LoadCallback errorCallback,int pageIndex, String usr, String rgt, String token) {
        // No book ID list is passed. pageIndex is only echoed back in onLoaded, because the
        // request itself carries just the token.
        super(null, usr, rgt, token);
        this.pageIndex = pageIndex;
        this.errorCallback = errorCallback;
    }

    public static void dispatchResponse(BookListFetchTask task, byte[] bytes) {
        task.parseBookList(bytes);
    }

    @Override
    public void doWork() {
        // run assigns worker before it calls doWork, so worker is set here. A cancelled task
        // returns from run before reaching doWork.
        worker.setListener(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpRequest httpRequest, int flag, Object obj) {
                switch (flag) {
                    case 0:
                        // 请求失败
                        if (getErrorCallback(BookListFetchTask.this) != null)
                            getErrorCallback(BookListFetchTask.this).onError("");
                        break;
                    case 6:
                        // 数据拉取完成，解析服务端返回的 JSON 书籍列表
                        dispatchResponse(BookListFetchTask.this, (byte[]) obj);
                        break;
                    default:
                        break;
                }
            }
        });
        // The token is the only request argument. The response arrives later on the listener
        // registered above.
        worker.getBytesAsyncIdentity(token);
    }

    public static LoadCallback getErrorCallback(BookListFetchTask task){return task.errorCallback;}

    public void setErrorCallback(LoadCallback callback){this.errorCallback=callback;}

    /**
     * 解析服务端返回的书籍列表 JSON，提取 res.bookList 中的书籍列表，
     * 通过回调通知上层页码、书籍列表、总页数与总数量。
     * <p>请求任务失效（新任务已覆盖）时直接丢弃回调。</p>
     */
    private void parseBookList(byte[] bytes) {
        // If a newer task has started, lastStartTime differs from startTime, and neither onLoaded
        // nor onError fires.
        if (!isStillValid())
            return;
        ArrayList bookList = new ArrayList<>();
        try {
            if (bytes != null && bytes.length > 0) {
                // 响应体需解码
                byte[] retData = ApkMetaReader.decodeBody(bytes);
                String sp_response;
                sp_response = new String(retData, "UTF-8");
                LOG.I("Cloud", sp_response);
                JSONObject spObject = new JSONObject(sp_response);
                JSONObject res = spObject.optJSONObject("res");
                // getInt throws if res or the key is missing. The catch below turns that into the
                // failure callback.
                totalPages = res.getInt("totalPages");
                int total = res.getInt("total");//获取全部数量
                JSONArray jsonArray = res.getJSONArray("bookList");
                int list_size = jsonArray == null ? 0 : jsonArray.length();
                LOG.I("LOG", "size:" + list_size);
                if (list_size > 0) {
                    for (int i = 0; i < list_size; i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        BookFile ch = BookSyncUtils.parseBookInfo(jsonObject);
                        // Entries for which parseBookInfo returns null are skipped, so the list
                        // can be shorter than bookList while total still reports the server's
                        // count.
                        if (ch != null)
                            bookList.add(ch);
                    }
                    if (bookList.size() > 1)
                    Collections.sort(bookList, BookSyncUtils.charDescComparator());
                }
                // The return skips the failure callback below. With no callback set, the null
                // check below also fires nothing.
                if (errorCallback != null) {
                    errorCallback.onLoaded(pageIndex, bookList, totalPages, total);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is reached for null or empty bytes and for any decoding or JSON exception. For
        // example, a zero-length body gives onError with the fixed message.
        if (errorCallback != null) {
            errorCallback.onError("云端书籍列表获取失败");
        }
    }
}
