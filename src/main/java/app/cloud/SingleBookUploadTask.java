/*
 * Uploads one highlight for one book. doWork builds a body from a bookbase taken from the
 * SyncProgress, an empty bookmarks array and a booknotes array with the single note. It wraps that
 * under books with usr and rgt, encodes it with ApkMetaReader.encodeBody and posts it with the
 * token. The worker listener set here ignores every event. highlight and bookmark are read on the
 * task thread inside doWork, so they must be set before the task starts.
 */
package app.cloud;

import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.OnHttpEventListener;

import app.booknote.SyncProgress;
import app.http.monitor.HttpRequest;
import app.util.StringUtils;
import app.util3.ApkMetaReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单条笔记上传任务：构建 JSON 并异步上传
 */
public class SingleBookUploadTask extends BookNoteBackup {

    public BookHighLight highlight;

    public SyncProgress bookmark;
    public String deviceNameValue;


    /**
     * 构造函数
     *
     * @param bookmark    书籍保存信息
     * @param highLight   要上传的单条笔记
     * @param usr         用户名
     * @param rgt         权益名
     */
    public SingleBookUploadTask(SyncProgress bookmark, BookHighLight highLight, final String usr, String rgt, String token, String deviceName) {
        // deviceName goes to the parent constructor and is also kept in deviceNameValue, which
        // buildBookJson writes into bookbase.
        super(null, usr, rgt, token,deviceName);
        this.highlight = highLight;
        this.bookmark = bookmark;
        this.deviceNameValue = deviceName;
    }

    /**
     * 构建单本书JSON - 包含bookbase信息
     * @return bookbase JSON对象
     */
    private JSONObject buildBookJson() {
        JSONObject wrapBook = new JSONObject();
        try {
            // bookbase fields come from the SyncProgress record rather than a database lookup. If
            // a put throws, the keys added so far are returned.
            wrapBook.put("name", bookmark.name);
            wrapBook.put("type", bookmark.type);
            wrapBook.put("readpostion", bookmark.readPosition);
            wrapBook.put("readpercent", bookmark.readPercent);
            wrapBook.put("bookid", bookmark.bookId);
            wrapBook.put("updatetime", bookmark.updateTime);
            wrapBook.put("marknum", bookmark.markNum);
            wrapBook.put("notenum", bookmark.noteNum);
            wrapBook.put("deviceName", deviceNameValue);
        } catch (Exception e) {
            //不处理
        }
        return wrapBook;

    }

    //构建单个标注
    private JSONObject buildHighlightJson() {
        // style 与 marktime 均使用当前时间
        long editTime = System.currentTimeMillis();
        // One editTime value fills both style and marktime, so the two always match within this
        // note.
        JSONObject wrapNote = new JSONObject();
        try {
            // uniquecheck joins bookmark.bookId with the highlight's start and end positions. A
            // missing summary becomes "" through nullToEmpty, and a blank remark is replaced by
            // the fixed fallback string through fallbackIfEmpty.
            wrapNote.put("uniquecheck", BookSyncUtils.joinBookKey(bookmark.bookId,highlight.positionS, highlight.positionE))
                    .put("style", editTime)
                    .put("color", highlight.color)
                    .put("summary", StringUtils.nullToEmpty(highlight.summary))
                    .put("remark", StringUtils.fallbackIfEmpty(highlight.remark, "1234@5678&0000"))
                    .put("positionstart", highlight.positionS)
                    .put("positionend", highlight.positionE)
                    .put("positionstartl", highlight.positionSL)
                    .put("positionendl", highlight.positionEL)
                    .put("marktime", editTime);
        } catch (JSONException e) {
            LOG.logError(e.getMessage());
        }
        return wrapNote;
    }

    @Override
    public void doWork() {
        try {
            JSONObject book = buildBookJson();
            // bookmarks is sent as an empty array, and booknotes holds only the one note.
            JSONObject jsonObject = new JSONObject()
                    .put("bookbase", book)
                    .put("bookmarks", new JSONArray())
                    .put("booknotes", new JSONArray().put(this.buildHighlightJson()));
            JSONArray bookList = new JSONArray().put(jsonObject);
            String res = new JSONObject()
                    .put("usr", userName)
                    .put("rgt",rightsName)
                    .put("books", bookList).toString();
            // The UTF-8 bytes are encoded before posting. Any exception while building or encoding
            // is logged, and nothing is sent.
            byte[] ret = res.getBytes("UTF-8");
            byte[] demail = ApkMetaReader.encodeBody(ret);
            worker.setListener(new OnHttpEventListener() {
                @Override
                public void onHttpEvent(HttpRequest httpRequest, int flag, Object obj) {
                }
            });

            worker.postBytesAsyncIdentity(token, demail);
        } catch (Exception e) {
            LOG.logError(e.getMessage());
        }
    }

}
