/*
 * Fetches one page of the cloud book list and hands the entries to a LoadCallback as BookEntry
 * objects. doWork sets a listener on the worker and requests with the token. Flag 6 routes the
 * bytes through dispatchResponse to parseChapterList, and flag 0 sends onError with an empty
 * message. Unlike BookListFetchTask, it reports both totals as 0 and converts the whole array at
 * once with BookSyncUtils.parseBookList.
 */
package app.cloud;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import app.booknote.BookEntry;
import app.booknote.LoadCallback;
import app.http.monitor.HttpRequest;
import app.util3.ApkMetaReader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 分页拉取书籍列表任务
 *
 * <p>请求/响应体均经过编码，解析 res.bookList 后回调给上层。
 */
public class ChapterPageFetchTask extends AbsCloudTask {

    /** 分页结果回调 */
    public LoadCallback pageCallback;
    /** 当前请求页码，回调时传回 */

    public int pageIndex;
    /** 总页数 */
    public int totalPages;


    /**
     * 构造函数
     *
     * @param pageCallback 分页加载结果回调
     * @param pageIndex    当前请求页码
     */
    public ChapterPageFetchTask(LoadCallback pageCallback,int pageIndex, String usr,String rgt,String token) {
        // bookIDs is null. The base run only requires a non-blank userName before it calls doWork.
        super(null, usr,rgt,token);
        this.pageIndex = pageIndex;
        this.pageCallback = pageCallback;
    }

    public static void dispatchResponse(ChapterPageFetchTask task, byte[] bytes) {
        task.parseChapterList(bytes);
    }

    @Override
    public void doWork() {
        worker.setListener(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpRequest httpRequest, int flag, Object obj) {
                switch (flag) {
                    case 0:
                        // 请求失败
                        if (getPageCallback(ChapterPageFetchTask.this) != null)
                            getPageCallback(ChapterPageFetchTask.this).onError("");
                        break;
                    case 6:
                        // 数据拉取完成，解析服务端返回的 JSON 数据
                        dispatchResponse(ChapterPageFetchTask.this,(byte[]) obj);
                        break;
                    default:
                        break;
                }
            }
        });
        // Only the token is sent. pageIndex is not part of the request.
        worker.getBytesAsyncIdentity(token);
    }

    public static LoadCallback getPageCallback(ChapterPageFetchTask task){return task.pageCallback;}

    public void setPageCallback(LoadCallback callback){this.pageCallback=callback;}

    private void parseChapterList(byte[] bytes){
        // If a newer task has started, the result is dropped without any callback.
        if (!isStillValid())
            return;
        try {
            if (bytes != null && bytes.length > 0) {

                // 响应体需解码
                byte[] retData = ApkMetaReader.decodeBody(bytes);
                String sp_response;

                sp_response = new String(retData, "UTF-8");
                LOG.I("Cloud",sp_response);

                JSONObject spObject = new JSONObject(sp_response);
                // optJSONObject returns null when res is missing, and the chained getJSONArray
                // then throws. The catch turns that into the error callback.
                JSONArray jsonArray=  spObject.optJSONObject("res").getJSONArray("bookList");

                int list_size = jsonArray == null ? 0 : jsonArray.length();
                LOG.I("LOG","size:" + list_size);
                // catalogBooks stays null when bookList is empty, so onLoaded can receive a null
                // list.
                ArrayList<BookEntry> catalogBooks = null;
                if (list_size > 0) {
                    catalogBooks = BookSyncUtils.parseBookList(jsonArray);
                }

                if(pageCallback != null) {
                    // Total pages and total count are both passed as 0.
                    pageCallback.onLoaded(pageIndex, catalogBooks, 0,0);
                }
                // Returning here, even with no callback set, keeps a success from falling through
                // to onError.
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 无数据或数据解析失败
        if(pageCallback != null) {
            // This is reached for null or empty bytes and for any exception, and it reports the
            // localized message resource.
            pageCallback.onError(APP.getString(R.string.chapter_page_load_error));
        }
    }

}
