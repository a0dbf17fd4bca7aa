/*
 * Loads one book row and its bookmarks and highlights from the database, then serializes each set
 * as a JSON array of uniquecheck/marktime objects. Construct it with a row id, call loadBook, then
 * call the Json methods; before loadBook succeeds both maps are null and each Json method returns
 * "[]". Map keys are built from bookKey plus each note's positions or url, so loadBook sets
 * bookKey before loading notes. If two notes yield the same key, only the later value is kept, at
 * the first one's place in the order.
 */
package app.booknote;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.read.Book.BookItem;

import app.cloud.BookSyncUtils;
import app.reader.BookMark;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NoteExporter {


    //数据库rowId
    public long bookRowId;
    //每本书的唯一标识
    public String bookKey;

    //书名
    public String bookName;
    //图书文件
    public String bookFile;
    //图书格式
    public int bookFormat;
    //书id
    public int bookId;
    //最后阅读位置
    public String bookPosition;
    //最后阅读时间
    public long lastReadTime;
    //阅读进度
    public float readPercent;

    //本书书签
    public LinkedHashMap<String, MarkEntry> bookMarkMap;
    //本书高亮
    public LinkedHashMap<String, MarkEntry> highLightMap;


    public NoteExporter(long bookRowId) {
        this.bookRowId = bookRowId;

    }

    /**
     * 加载本地图书
     */
    public boolean loadBook() {
        // Returns false with no field changed when no row matches; otherwise every field is
        // overwritten from the row, including bookRowId.
        BookItem bookItem = DBAdapter.getInstance().queryBook(bookRowId);
        if (bookItem == null) return false;
        bookRowId = bookItem.mID;
        bookFormat = bookItem.mType;
        bookId = bookItem.mBookID;
        bookPosition = bookItem.mReadPosition;
        lastReadTime = bookItem.mReadTime;
        bookFile = bookItem.mFile;
        readPercent = bookItem.mReadPercent;
        bookName = bookItem.mName;
        bookKey = BookSyncUtils.getBookKey(bookItem);
        loadBookMarks();
        loadHighLights();
        return true;
    }

    private void loadHighLights() {
        highLightMap = new LinkedHashMap<>();
        List notes = DBAdapter.getInstance().queryHighLightsList(bookRowId);
        int len = notes == null ? 0 : notes.size();
        // Sorting is skipped for zero or one item; the sorted order becomes the map's iteration
        // order and so the JSON order.
        if (len > 1) {
            Collections.sort(notes, BookSyncUtils.bookPositionComparator());
        }
        for (int i = 0; i < len; ++i) {
            BookHighLight hl = (BookHighLight) notes.get(i);

            String key = BookSyncUtils.joinBookKey(bookKey, hl.positionS, hl.positionE);
            MarkEntry entry = new MarkEntry();
            entry.entryId = hl.id;
            entry.markTime = hl.style;
            entry.kind = 1;
            highLightMap.put(key, entry);
        }
    }

    private void loadBookMarks() {
        bookMarkMap = new LinkedHashMap<>();
        List<BookMark> notes = DBAdapter.getInstance().queryBookMarksA(bookRowId);
        int len = notes == null ? 0 : notes.size();
        if (len > 1) {
            // Bookmarks are ordered with the title comparator, while highlights use the position
            // comparator.
            Collections.sort(notes, BookSyncUtils.titleComparator());
        }
        for (int i = 0; i < len; ++i) {
            BookMark bm = notes.get(i);

            // Keyed by bookKey and the bookmark's url, so two bookmarks with the same url collapse
            // into one entry.
            String key = BookSyncUtils.joinBookKeyPair(bookKey, bm.url);
            MarkEntry entry = new MarkEntry();
            entry.entryId = bm.position;
            entry.markTime = bm.time;
            entry.kind = 1;
            bookMarkMap.put(key, entry);
        }
    }

    /**
     * Each entry is followed by a comma and the last comma is then dropped, so two bookmarks give
     * [{...},{...}] and none give "[]".
     */
    public String bookMarksJson() {
        StringBuilder result = new StringBuilder();
        result.append('[');
        if (bookMarkMap != null) {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, MarkEntry> entry : bookMarkMap.entrySet()) {
                sb.append(markJson(entry.getKey(), entry.getValue().markTime));
                sb.append(",");
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
                result.append(sb.toString());
            }
        }
        result.append(']');
        return result.toString();
    }


    public String highLightsJson() {
        StringBuilder result = new StringBuilder();
        result.append('[');
        if (highLightMap != null) {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, MarkEntry> entry : highLightMap.entrySet()) {
                sb.append(markJson(entry.getKey(), entry.getValue().markTime));
                sb.append(",");
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
                result.append(sb.toString());
            }
        }
        result.append(']');
        return result.toString();
    }

    // 单条记录的JSON对象
    private String markJson(String uniqueCheck, long markTime) {
        // For key k and time 12 this yields {"uniquecheck":"k","marktime":12}; the time is written
        // as a bare number.
        return "{\"uniquecheck\":\"" + uniqueCheck + "\",\"marktime\":" + markTime + "}";
    }
}
