package app.booknote;

import java.io.Serializable;

import org.json.JSONObject;

public class SyncProgress implements Serializable {
    public static final long serialVersionUID = 8707005039306084667L;

    public boolean changed;

    public String name;
    public String bookId;
    public int type;
    public String readPosition;
    public float readPercent;
    public long updateTime;
    public int noteNum;
    public int markNum;


    // 从JSON解析书名、类型、阅读进度、笔记数量和书签数量
    public void parseJson(JSONObject joBook) {
        // Any other failure is swallowed: fields set before it keep
        // new values and later ones keep old values.
        try {
            name = joBook.optString("name", "");
            type = joBook.optInt("type", 0);
            readPosition = joBook.optString("readpostion", "");
            // readpercent arrives as a string, e.g. "45.5" becomes 45.5f; if missing or not a number, it is 0.0.
            try {
                readPercent = Float.parseFloat(joBook.optString("readpercent", "0.0"));
            } catch (NumberFormatException e) {
                readPercent = 0.0f;
            }
            bookId = joBook.optString("bookid", "");
            updateTime = joBook.optLong("updatetime", 0);
            noteNum = joBook.optInt("notenum", 0);
            markNum = joBook.optInt("marknum", 0);
        } catch (Exception e) {
        }
    }

}
