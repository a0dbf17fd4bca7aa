/*
 * Keeps a local log of reading sessions and turns it into an upload payload for one user.
 * appendRecord writes each session as one JSON line to ExpStatConfig.statFilePath.
 * buildUploadPayload reads those lines back, merges them per book name, and wraps them with the
 * user name and the stored order id. The log is not cleared here; ExpStatConfig.clearStatFile does
 * that.
 */
package app.account;

import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelperTemp;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.RandomAccessFile;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ExpSyncUploader {

    public String userName;
    public String orderId;

    public ExpSyncUploader(String userName) {
        this.userName = userName;

        // Read once here and again on each buildUploadPayload call, so an order id saved to
        // preferences later still reaches the payload.
        orderId = SPHelperTemp.getInstance().getString(ExpStatConfig.EXP_SYN_ORDER_ID, "");
    }

    public void appendRecord(String bookId, String bookName, String type, String finishFlag,
                             long startTime, long endTime) {
        ReadRecord readRecord = new ReadRecord(bookName, bookId, type, finishFlag);
        readRecord.addAction(startTime, endTime);

        JSONObject json = readRecord.toJson();
        if (json != null) {
            String jsonString = json.toString();
            if (TextUtils.isEmpty(jsonString))
                return;

            RandomAccessFile raf;
            try {
                // The CRLF terminator keeps one record per line, which is what
                // buildUploadPayload's readLine loop relies on.
                jsonString += "\r\n";

                File defFile = new File(ExpStatConfig.statFilePath);
                if (!defFile.exists()) {
                    defFile.createNewFile();
                }

                // 追加
                raf = new RandomAccessFile(ExpStatConfig.statFilePath, "rw");

                // Seeking to the current length makes the write an append; opening in rw mode
                // alone would write from the start of the file. Any exception drops this record.
                long pos = defFile.length();
                raf.seek(pos);
                raf.write(jsonString.getBytes("UTF-8"));
                raf.close();
            } catch (Exception e) {
            }
        }
    }

    public String buildUploadPayload() {
        String jsonString = "";
        try {
            File file = new File(ExpStatConfig.statFilePath);
            if (file.exists()) {
                // 读出所有记录，并按书合并
                BufferedReader br = new BufferedReader(new FileReader(file));
                String s;

                // book name --> record
                Map<String, ReadRecord> map = new LinkedHashMap<>();
                // Reading stops at end of file or at the first empty line, and lines that fromJson
                // rejects are skipped.
                while (!TextUtils.isEmpty(s = br.readLine())) {
                    ReadRecord thisRecord = new ReadRecord();
                    if (!thisRecord.fromJson(new JSONObject(s)))
                        continue;

                    String key = thisRecord.bookName;
                    // Records merge by book name in first-seen order. For example, lines A(endFlag
                    // 0), B, A(endFlag 1) give two items, A first with endFlag 1 and the actions
                    // of both A lines.
                    if (map.containsKey(key)) {
                        ReadRecord combinedRecord = map.get(key);
                        // finishFlag
                        if (thisRecord.endFlag.equals("1"))
                            combinedRecord.endFlag = thisRecord.endFlag;

                        combinedRecord.addActions(thisRecord.actions);
                    } else {
                        map.put(key, thisRecord);
                    }
                }
                br.close();

                orderId = SPHelperTemp.getInstance().getString(ExpStatConfig.EXP_SYN_ORDER_ID, "");

                // An empty log, a blank user name, a missing file or any exception all leave the
                // result as the empty string.
                if (map.size() != 0 && !TextUtils.isEmpty(userName)) {
                    JSONObject resultJson = new JSONObject();
                    resultJson.put(ExpStatConfig.ORDER_ID, orderId);
                    resultJson.put(ExpStatConfig.USER_NAME, userName);

                    JSONArray jsonArray = new JSONArray();
                    Set<?> entrySet = map.entrySet();

                    for (Iterator<?> it = entrySet.iterator(); it.hasNext(); ) {
                        @SuppressWarnings("unchecked")
                        Map.Entry<String, ReadRecord> entry = (Map.Entry<String, ReadRecord>) it
                                .next();

                        jsonArray.put(entry.getValue().toJson());
                    }

                    resultJson.put(ExpStatConfig.UPLOAD_ITEMS, jsonArray);
                    jsonString = resultJson.toString();
                }
            }
        } catch (Exception e) {
        }

        return jsonString;
    }
}
