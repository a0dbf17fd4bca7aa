/*
 * Posts a book's metadata as a form-encoded request and reports the outcome through
 * resultCallback. execute reads the name, id, type and on-disk size of the BookItem and builds a
 * JSON body with buildRequestBody. It wraps that body with the book id, type and version into a
 * form string and sends it through PostRequest, passing savePath as the file name. The listener
 * built in the constructor turns HTTP event 0 into onError and event 7 into onSuccess, both with
 * the book's file path. setFeatures and setChapterCount must be called before execute for their
 * values to appear in the body.
 */
package backup;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.net.OnHttpEventListener;

import app.http.monitor.HttpRequest;
import app.net2.UrlRewritingClient;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BookInfoTask extends DownloadTask {
    public PostRequest request;
    public int chapterCount;
    public ArrayList<String> features;

    /**
     * The listener is created here so it already exists when execute hands it to PostRequest.
     */
    public BookInfoTask(String url) {
        super(url);
        this.initListener();
    }

    public void setFeatures(ArrayList<String> features) {
        this.features = features;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    @Override
    public void execute(BookItem book, String saveFilePath, int fileVersion) {
        // A null book returns without sending anything and without any callback.
        if (book == null) {
            return;
        }
        this.savePath = saveFilePath;
        this.filePath = book.mFile;
        String bookName = book.mName;
        int bookId = book.mBookID;
        int bookType = book.mType;
        // The size is measured from the file at mFile rather than taken from the BookItem.
        long fileSize = FILE.getSize(this.filePath);
        // For a book type other than 1 or 10, params stays empty and an empty body is still
        // posted.
        String params = "";
        // Type 1 sends an empty bookid and type 10 sends the real book id. In either case a null
        // JSON body aborts with no request and no callback.
        if (bookType == 1) {
            String json = this.buildRequestBody(bookName, fileSize, bookType);
            if (json == null) {
                return;
            }
            // For example, type 1 with version 3 gives bookid=&booktype=1&version=3&parameter=
            // followed by the URL-encoded JSON.
            params = "bookid=&booktype=" + bookType + "&version=" + fileVersion + "&parameter=" + URLEncoder.encode(json);
        } else if (bookType == 10) {
            String json = this.buildRequestBody(bookName, fileSize, bookType);
            if (json == null) {
                return;
            }
            params = "bookid=" + bookId + "&booktype=" + bookType + "&version=" + fileVersion + "&parameter=" + URLEncoder.encode(json);
        }
        // Exceptions while creating or sending the request are only printed, and resultCallback is
        // not notified.
        try {
            this.request = new PostRequest();
            this.request.start(this.url, this.savePath, this.httpListener);
            this.request.postBytes(params.getBytes("utf-8"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds {head:{bookname, booktype, booksize, chapcount, version:0}, features:[...]} and
     * returns null if building throws. The head version is always 0, separate from the fileVersion
     * sent in the form params.
     */
    private String buildRequestBody(String bookName, long fileSize, int bookType) {
        String result = null;
        try {
            JSONObject root = new JSONObject();
            JSONObject head = new JSONObject();
            JSONArray featureArray = new JSONArray();
            head.put(BookInfoKeys.bookNameKey, bookName);
            head.put(BookInfoKeys.bookTypeKey, bookType);
            head.put(BookInfoKeys.bookSizeKey, fileSize);
            head.put(BookInfoKeys.chapterCountKey, chapterCount);
            head.put(BookInfoKeys.versionKey, 0);
            root.put(RequestKeys.headKey, head);
            // Null features still produce an empty features array rather than leaving the key out.
            if (this.features != null) {
                for (int i = 0; i < this.features.size(); i++) {
                    featureArray.put(this.features.get(i));
                }
            }
            root.put(RequestKeys.featuresKey, featureArray);
            result = root.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    private void initListener() {
        this.httpListener = new OnHttpEventListener() {

            @Override
            public void onHttpEvent(HttpRequest task, int eventId, Object eventObj) {
                // Any event id other than 0 and 7 is ignored.
                switch (eventId) {
                    case 0:
                        if (resultCallback != null) {
                            resultCallback.onError(filePath);
                        }
                        break;
                    case 7:
                        if (resultCallback != null) {
                            resultCallback.onSuccess(filePath);
                        }
                        break;
                }
            }
        };
    }

    /**
     * JSON key names for the request head. bookIdKey is not referenced by buildRequestBody.
     */
    public class BookInfoKeys {
        public static final String bookIdKey = "bookid";
        public static final String bookTypeKey = "booktype";
        public static final String versionKey = "version";
        public static final String bookNameKey = "bookname";
        public static final String bookSizeKey = "booksize";
        public static final String chapterCountKey = "chapcount";
    }

    public class RequestKeys {
        public static final String headKey = "head";
        public static final String featuresKey = "features";
    }

    /**
     * Wrapper around UrlRewritingClient. start must run before postBytes, because postBytes uses
     * the client and the listener set there.
     */
    public class PostRequest {
        public String url;
        public String savePath;
        public UrlRewritingClient httpTask;

        public void start(String url, String filepath, OnHttpEventListener listener) {
            this.url = url;
            this.savePath = filepath;
            this.httpTask = new UrlRewritingClient();
            this.httpTask.setListener(listener);
        }

        public void postBytes(byte[] data) {
            if (data == null) {
                return;
            }
            String filename = savePath;
            // The stored URL goes through URL.applyEnvAndParams on each post, so start takes the
            // raw URL.
            String url = URL.applyEnvAndParams(this.url);
            // This content type matches the form-encoded params string built in execute.
            this.httpTask.putHeader("Content-Type", "application/x-www-form-urlencoded");
            this.httpTask.uploadFile(url, data, filename);
        }
    }

}
