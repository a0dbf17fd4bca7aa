/*
 * Fetches the user's cloud books and returns only those that have notes, through the NoteCallback
 * listener. It reuses SyncRequestTask's constructor and reportStatus but replaces doWork with a
 * plain request by token, so no version list is posted. Flag 0 is passed on through reportStatus,
 * and the bytes from flag 6 go to parseBookList.
 */
package app.cloud;

import com.torbedor.net.OnHttpEventListener;

import app.booknote.SyncProgress;
import app.http.monitor.HttpRequest;
import app.util3.ApkMetaReader;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 拉取云端带笔记的书籍列表任务
 */
public class RemoteBookFetchTask extends SyncRequestTask {

    /**
     * 构造函数
     * @param token 请求标识
     * @param usr 用户名
     * @param rgt 权益名
     */
    public RemoteBookFetchTask(String token, String usr, String rgt) {
        // bookIDs is null because no per-book request body is built.
        super(null, token, usr, rgt);
    }

    public static void dispatchResponse(RemoteBookFetchTask task, byte[] bytes) {
        task.parseBookList(bytes);
    }

    @Override
    public void doWork() {
        worker.setListener(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpRequest httpRequest, int flag, Object obj) {
                switch (flag) {
                    case 0:
                        // Passes the flag on, so the listener receives onCount(0).
                        reportStatus(flag);
                        break;
                    case 6:
                        dispatchResponse(RemoteBookFetchTask.this, (byte[]) obj);
                        break;
                    default:
                        break;
                }
            }
        });
        worker.getBytesAsyncIdentity(token);
    }

    @Override
    public void reportStatus(int status) {
        // 状态回调
        if (listener != null)
            listener.onCount(status);
    }

    /**
     * 解析书列表JSON
     */
    private void parseBookList(byte[] data) {
        // Results are delivered without an isStillValid check.
        try {
            byte[] retData = ApkMetaReader.decodeBody(data);
            String responseString;
            // UTF-8解码JSON响应
            responseString = new String(retData, "UTF-8");
            JSONObject wrapObject = new JSONObject(responseString);
            String status = wrapObject.optString("status", "");
            // Any status other than "0", including a missing one that defaults to "", produces no
            // callback. Exceptions are only printed.
            if (status.equals("0")) {
                // 解析状态码为0表示成功
                JSONArray res = wrapObject.optJSONArray("res");
                int resLen = res == null ? 0 : res.length();
                ArrayList<SyncProgress> books = new ArrayList<SyncProgress>();
                for (int i = 0; i < resLen; i++) {
                    JSONObject singleObject = res.getJSONObject(i);
                    SyncProgress saveBook = new SyncProgress();
                    saveBook.parseJson(singleObject);
                    // Entries with noteNum 0 are skipped. For example, three entries with note
                    // counts 2, 0 and 5 yield a list of two.
                    if (saveBook.noteNum == 0) continue;
                    //只添加带有笔记的
                    books.add(saveBook);
                }
                // With two or more books, descFieldComparator orders them before onList.
                if (books.size() > 1)
                Collections.sort(books, BookSyncUtils.descFieldComparator());
                if (listener != null)
                    // 通过回调返回解析后的书列表
                    listener.onList(books);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
