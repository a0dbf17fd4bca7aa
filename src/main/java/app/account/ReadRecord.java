/*
 * Holds a book's id, name, file type and end flag, with a list of open/close time pairs. It can be
 * stored through Java serialization or as JSON. toJson and fromJson use the same keys, bookId,
 * bookName, fileType, endFlag and readActions, each holding openDate and closeDate, so their
 * output round-trips. Every mutating or converting method is synchronized on the instance, so list
 * changes and conversions on one record do not interleave.
 */
package app.account;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Read record.
 */
public class ReadRecord implements Serializable {

    public static final long serialVersionUID = 4852494032797209376L;
    public String bookId;
    public String bookName;
    public String fileType;
    public String endFlag;
    public ArrayList<ReadAction> actions;

    /**
     * Guarantees a non-null, empty actions list for records built without JSON.
     */
    public ReadRecord() {
        actions = new ArrayList<ReadAction>();
    }

    public ReadRecord(String bookId, String bookName, String fileType, String endFlag) {
        this();
        this.bookId = bookId;
        this.bookName = bookName;
        this.fileType = fileType;
        this.endFlag = endFlag;
    }

    public synchronized void addAction(long openDate, long closeDate) {
        ReadAction action = new ReadAction();
        action.openDate = openDate;
        action.closeDate = closeDate;
        actions.add(action);
    }

    /**
     * Appends the given ReadAction objects themselves, not copies. A null argument makes addAll
     * throw.
     */
    public synchronized void addActions(ArrayList<ReadAction> readActions) {
        actions.addAll(readActions);
    }

    public synchronized boolean fromJson(JSONObject obj) {

        if (obj == null) {
            return false;
        }

        try {
            bookId = obj.optString("bookId", "");
            bookName = obj.optString("bookName", "");
            fileType = obj.optString("fileType", "");
            // Missing string fields default to "", except endFlag, which defaults to "0".
            endFlag = obj.optString("endFlag", "0");
            actions = new ArrayList<>();
            // getJSONArray throws when readActions is absent or not an array. The catch then
            // returns false, while the fields assigned above keep their new values.
            JSONArray readActions = obj.getJSONArray("readActions");
            int size = readActions == null ? 0 : readActions.length();
            for (int index = 0; index < size; index++) {
                JSONObject oAction = readActions.getJSONObject(index);
                ReadAction action = new ReadAction();
                // Missing timestamps become 0, so an entry such as {"openDate":5} yields openDate
                // 5 and closeDate 0.
                action.openDate = oAction.optLong("openDate", 0L);
                action.closeDate = oAction.optLong("closeDate", 0L);
                actions.add(action);
            }
        } catch (Exception e) {
            return false;
        }

        return true;
    }

    /**
     * Any exception while building makes the method return null instead of a partial object.
     */
    public synchronized JSONObject toJson() {
        JSONObject obj = null;
        try {
            obj = new JSONObject();
            obj.put("bookId", bookId);
            obj.put("bookName", bookName);
            obj.put("fileType", fileType);
            obj.put("endFlag", endFlag);
            JSONArray readActions = new JSONArray();
            // A null actions list is written as an empty readActions array.
            int size = actions == null ? 0 : actions.size();
            for (int index = 0; index < size; index++) {
                ReadAction action = actions.get(index);
                JSONObject oAction = new JSONObject();
                oAction.put("openDate", action.openDate);
                oAction.put("closeDate", action.closeDate);
                readActions.put(oAction);
            }
            obj.put("readActions", readActions);
        } catch (Exception e) {
            obj = null;
        }
        return obj;
    }
}
