/*
 * Fetches book info for one or more book ids in a single asynchronous request and reports the
 * outcome through ResultCallback. execute stores the callback and joins the ids into the
 * batch-info URL with commas. It then starts the client, whose listener forwards two event codes
 * to the callback together with the task's id array. cancel stops the in-flight client and drops
 * the reference to it.
 */
package app.cloud;

import app.http.monitor.HttpRequest;
import app.net2.UrlRewritingClient;
import app.util.StringUtils;
import com.torbedor.iReader.app.URL;
import com.torbedor.net.OnHttpEventListener;

/**
 * 此类用来处理根据bookId批量获取书籍信息逻辑
 */
public class BatchRequestTask {

    //bookId 数组
    public String[] ids;

    //网络请求对象
    public UrlRewritingClient httpTask;

    public ResultCallback callback;


    /**
     * A null or empty-string id leaves ids null, so execute reports code 0 with a null array at
     * once instead of sending a request.
     */
    public BatchRequestTask(String id){
        if (!StringUtils.isNullString(id)) {
            this.ids = new String[]{id};
        }
    }
    public BatchRequestTask(String[] ids) {
        this.ids = ids;
    }

    public void execute(ResultCallback callback) {
        this.callback = callback;
        if (ids == null || ids.length == 0) {
            if (this.callback != null) {
                this.callback.onResult(0, this.ids);
            }
            return;
        }
        httpTask = new UrlRewritingClient();
        httpTask.setListener(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpRequest httpRequest, int i, Object result) {
                // Codes 0 and 5 both reach the callback with the same id array, and every other
                // code is ignored, so the caller only ever hears these two outcomes.
                switch (i) {
                    case 0:
                        if (getCallback(BatchRequestTask.this) != null) {
                            getCallback(BatchRequestTask.this).onResult(i, getIds(BatchRequestTask.this));
                        }
                        break;
                    case 5:
                        if (getCallback(BatchRequestTask.this) != null) {
                            getCallback(BatchRequestTask.this).onResult(i, getIds(BatchRequestTask.this));
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // Builds "a,b,c" by giving each id a trailing comma and then deleting the last character;
        // the length check above guarantees there is one to delete.
        StringBuilder sb = new StringBuilder();
        for (String id : ids) {
            sb.append(id).append(",");
        }
        sb.deleteCharAt(sb.length() - 1);
        String url = URL.applyEnvAndParams(URL.URL_BOOK_BATCH_INFO + sb.toString());
        httpTask.getAsync(url);
    }

    public void cancel() {
        if (httpTask != null) {
            httpTask.cancel();
        }
        // Cleared even when already null, so a second cancel does nothing.
        httpTask = null;
    }

    public static String[] getIds(BatchRequestTask bq) {
        return bq.ids;
    }

    public static ResultCallback getCallback(BatchRequestTask bq) {
        return bq.callback;
    }

    public interface ResultCallback {
        /**
         * 回调
         *
         * @param resultCode 操作结果
         * @param ids 本次批量获取信息的bookid
         */
        void onResult(int resultCode, String[] ids);

    }
}
