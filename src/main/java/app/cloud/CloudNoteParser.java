/*
 * Turns server JSON arrays of highlights and bookmarks into BookHighLight and BookMark objects and
 * adds them to the inherited bookInfo. Each element is read with opt getters, so missing keys fall
 * back to empty strings or zero. An element that throws while being read is logged and skipped,
 * and the rest still proceed. After highlights are added, the whole highlight list is sorted with
 * BookSyncUtils.styleDescComparator when it holds two or more entries.
 */
package app.cloud;

import app.reader.BookMark;
import com.torbedor.iReader.JNI.runtime.BookHighLight;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 单本书籍 同步 解析类
 */
public class CloudNoteParser extends BookSyncMerger {

    @Override
    public void mergeHighLights(JSONArray list) {

        // A null array is treated as empty, and nothing is added.
        int len = list == null ? 0 : list.length();

        for (int i = 0; i < len; i++) {
            try {
                JSONObject obj = list.getJSONObject(i);
                String uniquecheck = obj.optString("uniquecheck", "");
                int style = obj.optInt("style", 0);
                int color = obj.optInt("color", 0);
                String summary = obj.optString("summary", "");
                String remark = obj.optString("remark", "");
                String positionStart = obj.optString("positionstart", "");
                String positionEnd = obj.optString("positionend", "");
                long positionEndLong = obj.optLong("positionendl", 0);
                long positionStartLong = obj.optLong("positionstartl", 0);
                long markTime = obj.optLong("marktime", 0);

                //集合添加数据
                BookHighLight browserHightLight = new BookHighLight();
                browserHightLight.color = color;
                browserHightLight.positionE = positionEnd;
                browserHightLight.positionS = positionStart;
                browserHightLight.positionEL = positionEndLong;
                browserHightLight.positionSL = positionStartLong;
                browserHightLight.remark = remark;
                browserHightLight.summary = summary;
                browserHightLight.style = markTime;
                bookInfo.addHighLight(browserHightLight);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The sort covers every highlight on bookInfo, including any added before this call.
        int len1 = bookInfo.highLights == null ? 0 : bookInfo.highLights.size();
        if (len1 > 1) {
            Collections.sort(bookInfo.highLights, BookSyncUtils.styleDescComparator());
        }
    }

    @Override
    public void mergeBookMarks(JSONArray list) {
        int len = list == null ? 0 : list.length();
        for (int i = 0; i < len; i++) {
            try {
                JSONObject obj = list.getJSONObject(i);
                String uniquecheckBm = obj.optString("uniquecheck", "");
                String marksummary = obj.optString("marksummary", "");
                String markpostion = obj.optString("markpostion", "");
                // A missing markpercent becomes "0.0"; a non-numeric value makes parseFloat throw,
                // and that bookmark is then skipped.
                String markpercent = obj.optString("markpercent", "0.0");
                int markstyle = obj.optInt("markstyle", 0);
                long marktime = obj.optLong("marktime", 0);
                //集合添加书签数据
                BookMark bookmark = new BookMark();
                bookmark.time = marktime;
                bookmark.progress = Float.parseFloat(markpercent);
                bookmark.url = markpostion;
                // markstyle is stored as the bookmark's index.
                bookmark.index = markstyle;
                bookmark.note = marksummary;
                bookInfo.addBookMark(bookmark);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
