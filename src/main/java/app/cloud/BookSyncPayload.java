/*
 * Builds the JSON sync body for one book as a string with bookbase, bookmarks, booknotes and
 * delList keys. The two public builders differ only in where annotations come from:
 * buildBookPayload looks up the given bookmark and highlight IDs one by one, while
 * buildBookPayloadById loads all of the book's annotations through DBAdapter. Both build marks
 * first, then notes, then the book info, so the marknum and notenum in bookbase come from counts
 * set by the two earlier steps. Each build also overwrites the public statistic fields, which
 * callers read afterwards, and delList comes from CloudSyncManager's pending items for the book
 * key.
 */
package app.cloud;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.read.Book.BookItem;

import app.reader.BookMark;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 云同步请求体构建器
 *
 * <p>每次调用 {@link #buildBookPayloadById} 系列方法后，可通过
 * 公开字段读取最近一次构建的统计数据。
 */
public class BookSyncPayload {

    /** 日志标签 */
    public static final String CLOUD_TAG = "Cloud";

    /** 构建结果统计字段（供调用方读取） */
    public int bookType;
    /**
     * bookName, readPercent, readPosition, readTime and bookType are filled by buildBookInfoJson.
     * They keep their previous values if the book lookup throws before assigning them.
     */
    public String bookName;
    public float readPercent;
    /**
     * notesCount and marksCount end up as the number of annotations actually written, after IDs
     * that found no record are dropped.
     */
    public int notesCount;
    public int marksCount;
    public String readPosition;

    /**
     * Copied into every bookbase object under the deviceName key.
     */
    public String deviceName;
    public long readTime;

    public BookSyncPayload(String deviceName) {
        this.deviceName = deviceName;
    }

    // ===================== 公开 API =====================

    /**
     * 基于明确的标注 ID 列表构建完整的同步报文
     *
     * @param highlightIds 要上传的划线 ID 列表
     * @param markIds      要上传的书签 ID 列表
     * @param bookId       书籍 ID
     * @param bookKey      书籍唯一键
     * @return 完整的 JSON 报文字符串
     */
    public String buildBookPayload(ArrayList<Long> highlightIds, ArrayList<Long> markIds,
                            long bookId, String bookKey) {
        StringBuilder result = new StringBuilder();
        // Order matters: marks and notes are built before bookInfoJson, so marksCount and
        // notesCount are current when bookbase records them.
        String marksJson = buildBookmarksJsonByKeys(markIds, bookId, bookKey);
        String highlightsJson = buildNotesJson(highlightIds, bookId, bookKey);
        String bookInfoJson = buildBookInfoJson(bookId, bookKey);
        JSONArray arrayList = null;

        // 拼接 bookbase
        result.append('{');
        result.append("\"").append("bookbase").append("\"");
        result.append(":");
        result.append(bookInfoJson);
        result.append(",");
        // 拼接 bookmarks
        result.append("\"").append("bookmarks").append("\"");
        result.append(":");
        // The annotation builders return comma-joined objects without brackets, or an empty
        // string, so wrapping them here gives [] when nothing was found.
        result.append('[');
        result.append(marksJson);
        result.append(']');
        result.append(",");
        result.append("\"").append("booknotes").append("\"");
        result.append(":");
        result.append('[');
        result.append(highlightsJson);
        result.append(']');
        result.append(',');

        // 拼接 delList
        ArrayList<String> pendingDel = CloudSyncManager.getInstance().getPendingItems(bookKey);
        // A null or empty pending list gives an empty JSONArray, so delList is written as an array
        // in both branches.
        if (pendingDel != null && !pendingDel.isEmpty()) {
            arrayList = new JSONArray(pendingDel);
        } else
            arrayList = new JSONArray();
        result.append("\"").append("delList").append("\"");
        result.append(":");
        result.append(arrayList.toString());
        result.append('}');
        return result.toString();
    }

    /**
     * 基于书籍 ID 直接构建同步报文（从数据库查询标注数据）
     *
     * @param bookId  书籍 ID
     * @param bookKey 书籍唯一键
     * @return 完整的 JSON 报文字符串
     */
    public String buildBookPayloadById(long bookId, String bookKey) {
        // Same layout and step order as buildBookPayload; only the sources of marks and notes
        // differ.
        StringBuilder sbRes = new StringBuilder();
        String marksJson = buildBookmarksJson(bookId, bookKey);
        String highlightsJson = buildHighlightsJson(bookId, bookKey);
        String bookInfoJson = buildBookInfoJson(bookId, bookKey);
        JSONArray arrayList = null;
        sbRes.append('{');
        sbRes.append("\"").append("bookbase").append("\"");
        sbRes.append(":");
        sbRes.append(bookInfoJson);
        sbRes.append(",");
        sbRes.append("\"").append("bookmarks").append("\"");
        sbRes.append(":");
        sbRes.append('[');
        sbRes.append(marksJson);
        sbRes.append(']');
        sbRes.append(",");
        sbRes.append("\"").append("booknotes").append("\"");
        sbRes.append(":");
        sbRes.append('[');
        sbRes.append(highlightsJson);
        sbRes.append(']');
        sbRes.append(',');

        ArrayList<String> pendingDel = CloudSyncManager.getInstance().getPendingItems(bookKey);
        if (pendingDel != null && !pendingDel.isEmpty()) {
            arrayList = new JSONArray(pendingDel);
        } else arrayList = new JSONArray();
        sbRes.append("\"").append("delList").append("\"");
        sbRes.append(":");
        sbRes.append(arrayList.toString());
        sbRes.append('}');
        return sbRes.toString();
    }

    // ===================== 私有构建方法 =====================

    /**
     * 基于 ID 列表构建 bookmarks JSON
     */
    private String buildBookmarksJsonByKeys(ArrayList<Long> marks, long bookId, String bookKey) {
        // Starts as the number of requested IDs and is then reset to the number of records found.
        // For example, 3 IDs of which one is unknown give marksCount 2.
        marksCount = marks == null ? 0 : marks.size();
        List<BookMark> bookMarks = new ArrayList();
        for (int i = 0; i < marksCount; i++) {
            BookMark mark = DBAdapter.getInstance().queryBookMarksByKeyId(marks.get(i));
            if (mark != null) {
                bookMarks.add(mark);
            }
        }
        marksCount = bookMarks.size();
        if (marksCount == 0) return "";
        // Sorting by titleComparator makes the output order independent of the order of the IDs
        // passed in.
        if (marksCount > 1) Collections.sort(bookMarks, BookSyncUtils.titleComparator());
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < marksCount; i++) {
            sb.append(buildBookmarkJson(bookMarks.get(i), bookKey));
            if (i < marksCount - 1) sb.append(',');
        }
        return sb.toString();
    }

    /**
     * 基于书籍 ID 从数据库查询书签并构建 bookmarks JSON
     */
    private String buildBookmarksJson(long bookId, String bookKey) {
        ArrayList<BookMark> bookmarksA = DBAdapter.getInstance().queryBookMarksA(bookId);
        marksCount = bookmarksA == null ? 0 : bookmarksA.size();
        // The list returned by the query is sorted in place before the marks are joined.
        if (marksCount > 0)
            Collections.sort(bookmarksA, BookSyncUtils.titleComparator());
        marksCount = bookmarksA == null ? 0 : bookmarksA.size();
        if (marksCount == 0) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < marksCount; i++) {
            sb.append(buildBookmarkJson(bookmarksA.get(i), bookKey));
            if (i < marksCount - 1) sb.append(',');
        }
        return sb.toString();
    }

    /**
     * 基于 ID 列表构建 booknotes JSON
     */
    private String buildNotesJson(ArrayList<Long> highLights, long bookId, String bookKey) {
        // Set first to the number of requested IDs, then to the number of highlights the database
        // returned for them.
        notesCount = highLights == null ? 0 : highLights.size();
        List<BookHighLight> list = new ArrayList();
        for (int i = 0; i < notesCount; i++) {
            BookHighLight light = DBAdapter.getInstance().queryHighLightByKeyID(highLights.get(i));
            if (light != null) {
                list.add(light);
            }
        }
        notesCount = list.size();
        if (notesCount <= 0) return "";
        // Highlights are ordered by bookPositionComparator before joining.
        if (notesCount > 1) Collections.sort(list, BookSyncUtils.bookPositionComparator());
        String json = "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < notesCount; i++) {
            sb.append(buildHighlightJson(list.get(i), bookKey, bookId));
            if (i < notesCount - 1) sb.append(',');
        }
        json = sb.toString();
        return json;
    }

    /**
     * 基于书籍 ID 从数据库查询划线并构建 booknotes JSON
     */
    private String buildHighlightsJson(long bookId, String bookKey) {
        List<BookHighLight> bookHighLightList = DBAdapter.getInstance().queryHighLightsList(bookId);
        notesCount = bookHighLightList == null ? 0 : bookHighLightList.size();
        // A null list gives notesCount 0 and an empty string. Sorting runs only with two or more
        // highlights.
        if (notesCount > 1)
            Collections.sort(bookHighLightList, BookSyncUtils.bookPositionComparator());
        notesCount = bookHighLightList == null ? 0 : bookHighLightList.size();
        String json = "";
        if (notesCount == 0) return "";
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < notesCount; i++) {
            sb.append(buildHighlightJson(bookHighLightList.get(i), bookKey, bookId));

            if (i < notesCount - 1) sb.append(',');
        }
        json = sb.toString();
        return json;
    }

    /**
     * 构建单条 bookinfo JSON
     * 同时从数据库查询书籍元数据并缓存到公开字段中
     */
    private String buildBookInfoJson(long bookId, String bookKey) {
        // If the lookup or any put throws, the keys added so far are still returned, which can be
        // an empty object {}.
        JSONObject wrapBook = new JSONObject();
        try {
            BookItem bookItem = DBAdapter.getInstance().queryBook(bookId);
            bookName = bookItem.mName;
            readPercent = bookItem.mReadPercent;
            readPosition = bookItem.mReadPosition;
            //最后一次读书的时间
            readTime = bookItem.mReadTime;
            bookType = bookItem.mType;

            wrapBook.put("name", bookItem.mName);
            wrapBook.put("type", bookItem.mType);
            wrapBook.put("readpostion", bookItem.mReadPosition);
            wrapBook.put("readpercent", bookItem.mReadPercent);
            // bookid carries the string bookKey, not the numeric bookId.
            wrapBook.put("bookid", bookKey);
            wrapBook.put("updatetime", bookItem.mReadTime);
            // marknum and notenum are read from fields set by the earlier builders in the same
            // payload call.
            wrapBook.put("marknum", marksCount);
            wrapBook.put("notenum", notesCount);
            wrapBook.put("deviceName", deviceName);
        } catch (Exception e) {
            // 书籍信息缺失时静默忽略
        }
        return wrapBook.toString();
    }

    /**
     * 构建单条 booknote JSON
     */
    private String buildHighlightJson(BookHighLight highLight, String bookKey, long bookId) {
        JSONObject wrapNote = new JSONObject();
        try {
            // uniquecheck combines the book key with the highlight's start and end positions via
            // joinBookKey.
            wrapNote.put("uniquecheck", BookSyncUtils.joinBookKey(bookKey, highLight.positionS, highLight.positionE));
            // The output style is fixed at 0. highLight.style only feeds marktime below.
            wrapNote.put("style", 0);
            wrapNote.put("color", highLight.color);
            wrapNote.put("summary", StringUtils.isBlank(highLight.summary) ? "" : highLight.summary);
            wrapNote.put("color", highLight.color);
            String remarkData = StringUtils.isNullString(highLight.remark) ? "" : highLight.remark;
            wrapNote.put("remark", remarkData);
            wrapNote.put("positionstart", highLight.positionS);
            wrapNote.put("positionend", highLight.positionE);
            wrapNote.put("positionstartl", highLight.positionSL);
            wrapNote.put("positionendl", highLight.positionEL);
            // style 为 0 时使用当前时间
            long editTime = System.currentTimeMillis();
            // A style of 0 yields the time at build time, so the same note gets a new marktime on
            // each build. A nonzero style value is sent as marktime unchanged.
            if (highLight.style != 0L)
                editTime = highLight.style;
            wrapNote.put("marktime", editTime);
        } catch (JSONException e) {
            // JSON 构建异常静默处理
        }
        return wrapNote.toString();
    }

    /**
     * 构建单条 bookmark JSON
     */
    private String buildBookmarkJson(BookMark mark, String bookKey) {
        // uniquecheck pairs the book key with the mark's url via joinBookKeyPair. The url is also
        // sent as markpostion.
        String uniqueCheck = BookSyncUtils.joinBookKeyPair(bookKey, mark.url);
        JSONObject wrapMark = new JSONObject();
        try {
            wrapMark.put("uniquecheck", uniqueCheck);
            String markSummer = StringUtils.isBlank(mark.note) ? ("") : mark.note;
            wrapMark.put("marksummary", markSummer);
            wrapMark.put("markpostion", mark.url);
            wrapMark.put("markpercent", mark.progress);
            // markstyle carries mark.index, and marktime carries the stored mark.time.
            wrapMark.put("markstyle", mark.index);
            wrapMark.put("marktime", mark.time);
        } catch (JSONException e) {
            // JSON 构建异常静默处理
        }
        return wrapMark.toString();
    }
}
