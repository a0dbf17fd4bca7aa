/*
 * Asks the server for the notes stored under one version key without sending local content. doWork
 * builds a versionlist with a single entry whose two hashes are the fixed placeholder and whose
 * contents are empty arrays, then posts it through the inherited postRequest. handleResponse
 * parses each result with CloudNoteParser, passing null instead of versionMap.
 */
package app.cloud;

import app.booknote.NoteExporter;
import app.util.StringUtils;
import app.util3.ApkMetaReader;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 版本号同步任务
 * 继承 SyncRequestTask，复写 doWork() 以构建只带版本键的轻量请求体，
 * 内容 MD5 使用固定占位值，内容本身为空数组。
 */
public class VersionSyncTask extends SyncRequestTask {

    public String versionKey;

    public VersionSyncTask(String versionKey,String token, String userName, String rightsName) {
        // bookIDs is null, and only versionKey shapes the request.
        super(null, token, userName, rightsName);
        this.versionKey = versionKey;
    }

    @Override
    public void doWork() {
        // A blank key sends nothing and fires no callback.
        if (StringUtils.isBlank(versionKey)) return;
        // versionMap is created empty and stays empty, because handleResponse here passes null
        // rather than this map.
        versionMap = new LinkedHashMap<String, NoteExporter>();
        try {
            // 只传版本键，内容项使用固定的 MD5 占位值
            String emptyMd5 = "670b14728ad9902aecba32e22fa4f6bd";
            StringBuilder sbRes = new StringBuilder();
            sbRes.append("{");
            sbRes.append("\"usr\":\"").append(userName).append("\"");
            sbRes.append(",");
            sbRes.append("\"rgt\":\"").append(rightsName).append("\"");
            sbRes.append(",");
            sbRes.append("\"versionlist\":[");
            // For example, versionKey "abc" gives one entry built from "abc", the placeholder
            // twice and "[]" twice.
            sbRes.append(BookSyncUtils.buildBookJson(versionKey, emptyMd5, emptyMd5, "[]", "[]"));
            sbRes.append("]");
            sbRes.append("}");
            String res = sbRes.toString();
            postRequest(res);
        } catch (Exception e) {
        }
    }
    @Override
    public void handleResponse(Object retObj) {
        // 当前任务已失效（被新任务覆盖），丢弃本次回调
        if (!isStillValid()) return;
        byte[] data = (byte[]) retObj;
        byte[] retData = ApkMetaReader.decodeBody(data);
        String responseString;
        ArrayList books = new ArrayList<>();
        try {
            responseString = new String(retData, "UTF-8");
            JSONObject wrapObject = new JSONObject(responseString);
            String status = wrapObject.optString("status", "");
            String msg = wrapObject.optString("msg", "");
            JSONArray delList = wrapObject.optJSONArray("delList");
            if (status.equals("0")) {
                JSONArray res = wrapObject.optJSONArray("res");
                int resLen = res == null ? 0 : res.length();
                for (int i = 0; i < resLen; i++) {
                    JSONObject singleObject = res.getJSONObject(i);
                    if (singleObject != null) {
                        // Each non-null entry is parsed by a new CloudNoteParser held as a
                        // BookSyncMerger, and its bookInfo is collected in server order.
                        BookSyncMerger book = new CloudNoteParser();
                        // 不传本地版本映射
                        book.parseSyncData(null, singleObject);
                        books.add(book.bookInfo);
                    }
                }
                if (listener != null)
                    listener.onList(books);
            } else {
                // A status other than "0" reports onCount(0), and so does any exception below.
                reportStatus(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reportStatus(0);
        }

    }
}
