/*
 * Posts a version list for a set of local books and hands the server's merged results back through
 * the NoteCallback listener. doWork loads each book ID through NoteExporter, hashes its highlight
 * and bookmark JSON with MD5, and records each loaded book in versionMap by its bookKey.
 * postRequest encodes the body and sends it with the token. Responses with flag 5 or 6 go to
 * handleResponse, which gives versionMap to BookSyncMerger for each server entry. Subclasses
 * override doWork and handleResponse but reuse postRequest and reportStatus.
 */
package app.cloud;

import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.MD5;
import com.torbedor.net.OnHttpEventListener;

import app.booknote.NoteExporter;
import app.http.monitor.HttpRequest;
import app.util.StringUtils;
import app.util3.ApkMetaReader;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class SyncRequestTask extends AbsCloudTask {

    /**
     * doWork fills this map and handleResponse reads it. Keys are book keys, in the order the
     * books were loaded.
     */
    public LinkedHashMap<String, NoteExporter> versionMap;

    public SyncRequestTask(ArrayList<Long> bookIDs, String token, String userName,
                    String rightsName) {
        super(bookIDs, userName, rightsName, token);
    }

    @Override
    public void doWork() {
        versionMap = new LinkedHashMap<String, NoteExporter>();
        try {
            // Null bookIDs gives an empty versionlist.
            int bookCount = bookIDs == null ? 0 : bookIDs.size();
            StringBuilder sbRes = new StringBuilder();
            sbRes.append("{");
            sbRes.append("\"usr\":\"").append(userName).append("\"");
            sbRes.append(",");
            sbRes.append("\"rgt\":\"").append(rightsName).append("\"");
            sbRes.append(",");
            sbRes.append("\"versionlist\":[");
            for (int i = 0; i < bookCount; i++) {
                Long bookId = bookIDs.get(i);
                NoteExporter saveBook = new NoteExporter(bookId);
                boolean result = saveBook.loadBook();
                // A book for which loadBook returns false is left out of both the body and
                // versionMap.
                if (result) {
                    String high = saveBook.highLightsJson();
                    String mark = saveBook.bookMarksJson();
                    String markMd5 = MD5.getMD5(mark);
                    String highMd5 = MD5.getMD5(high);
                    // 本地内容为空时使用固定的 MD5 占位值
                    if (StringUtils.isBlank(high)) highMd5 = "670b14728ad9902aecba32e22fa4f6bd";
                    if (StringUtils.isBlank(mark)) markMd5 = "670b14728ad9902aecba32e22fa4f6bd";
                    // The separator depends on whether versionMap is empty, not on i, so a skipped
                    // book adds no extra comma. For example, IDs 1, 2 and 3 where 1 fails to load
                    // give entries for 2 and 3 with one comma between them.
                    if (!versionMap.isEmpty())
                        sbRes.append(",");
                    sbRes.append(BookSyncUtils.buildBookJson(saveBook.bookKey,highMd5, markMd5, high, mark));
                    versionMap.put(saveBook.bookKey, saveBook);
                }
            }
            sbRes.append("]");
            sbRes.append("}");
            String res = sbRes.toString();
            LOG.I("Cloud", "Restore:" + res);
            // postRequest runs even with zero loaded books, sending an empty versionlist.
            // Exceptions here are swallowed with no callback.
            postRequest(res);
        } catch (Exception e) {
        }
    }

    public void postRequest(String content) {
        // Blank content returns without a request or a callback.
        if (StringUtils.isBlank(content))
            return;
        try {
            byte[] data = content.getBytes("UTF-8");
            byte[] demail = ApkMetaReader.encodeBody(data);
            worker.setListener(new OnHttpEventListener() {
                @Override
                public void onHttpEvent(HttpRequest httpRequest, int flag, Object obj) {
                    switch (flag) {
                        case 0:
                            // Flag 0 is passed to the listener as onCount(0).
                            if (listener != null)
                                listener.onCount(flag);
                            break;
                        case 5:
                        // Flags 5 and 6 both lead to parsing the event object as the response.
                        case 6:
                            handleResponse(obj);
                            break;
                        default:
                            break;
                    }
                }
            });
            worker.postBytesAsyncIdentity(token, demail);
        } catch (Exception e) {
        }
    }

    public void reportStatus(int status) {
        // 状态回调
        if (listener != null)
            listener.onCount(status);
    }

    public void handleResponse(Object retObj) {
        // 当前任务已失效（被新任务覆盖），丢弃本次回调
        if (!isStillValid()) return;
        // The event object is treated as the raw response bytes and decoded before it is read as
        // UTF-8.
        byte[] data = (byte[]) retObj;
        byte[] retData = ApkMetaReader.decodeBody(data);
        String responseString;
        try {
            responseString = new String(retData, "UTF-8");
            JSONObject wrapObject = new JSONObject(responseString);
            String status = wrapObject.optString("status", "");
            String msg = wrapObject.optString("msg", "");
            if (status.equals("0")) {
                ArrayList books = new ArrayList<>();
                JSONArray res = wrapObject.optJSONArray("res");
                int resLen = res == null ? 0 : res.length();
                for (int i = 0; i < resLen; i++) {
                    JSONObject singleObject = res.getJSONObject(i);
                    // Each non-null entry is merged against versionMap by a fresh BookSyncMerger,
                    // and its bookInfo is collected in server order.
                    if (singleObject != null) {
                        BookSyncMerger book = new BookSyncMerger();
                        book.parseSyncData(versionMap, singleObject);
                        books.add(book.bookInfo);
                    }
                }
                // onList receives the list even when res is missing or empty.
                if (listener != null)
                    listener.onList(books);
            } else {
                // A status other than "0" reports 0, and so does a parse error.
                reportStatus(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reportStatus(0);
        }

    }
}
