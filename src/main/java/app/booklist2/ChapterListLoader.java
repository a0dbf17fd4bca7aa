/*
 * Loads one book's chapter list page by page and feeds each parsed page of OrderRecord entries to
 * a ChildrenSink. A single AtomicBoolean lets only one page request run at a time. currentPage
 * moves forward only after a code 0 page reaches a non-null sink. On event 0, a non-zero code or a
 * parse error, the sink gets setVisible, passing true only while page 1 has not been delivered.
 */
package app.booklist2;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.tools.RequestUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

import app.store.OrderRecord;
import app.tree.ChildrenSink;

public class ChapterListLoader {
    public ChildrenSink callback;
    public String bookId;
    public int currentPage;
    public int pageSize;
    public AtomicBoolean loading;

    /**
     * Starts at page 1 with 10 items per page; the id goes into the query string unencoded.
     */
    public ChapterListLoader(ChildrenSink cb, String id) {
        currentPage = 1;
        pageSize = 10;
        loading = new AtomicBoolean(false);
        callback = cb;
        bookId = id;
    }

    public void loadChapters() {
        // The flag is cleared in the listener only after parsing, so a loadChapters call made from
        // inside setChildren is ignored.
        if (!loading.compareAndSet(false, true)) return;
        String url = "https://api.bookshelf.example/account/chapters/list?book_id=" + bookId + "&current_page=" + currentPage + "&page_size=" + pageSize;
        RequestUtil.onGetData(true, false, url, new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean cached, int what, Object obj) {
                switch (what) {
                    case 0:
                        if (callback != null) {
                            callback.setVisible(currentPage == 1);
                        }
                        loading.set(false);
                        break;
                    case 5:
                        String body = (String) obj;
                        parseResponse(body);
                        loading.set(false);
                        break;
                }
            }
        });
    }

    private void parseResponse(String body) {
        try {
            JSONObject root = new JSONObject(body);
            int code = root.optInt("code");
            if (code == 0) {
                JSONObject bodyObj = root.optJSONObject("body");
                // An absent page object throws on the next line and falls through to the
                // setVisible fallback.
                JSONObject page = bodyObj.optJSONObject("page");
                int pageCount = page.optInt("page_count");
                int current = page.optInt("current_page");
                JSONArray data = bodyObj.optJSONArray("data");
                List<OrderRecord> records = new ArrayList<>();
                if (data != null) {
                    for (int i = 0; i < data.length(); i++) {
                        records.add(OrderRecord.parse(data.getJSONObject(i)));
                    }
                }
                if (callback != null) {
                    // The second argument is current_page < page_count; for example, page 1 of 4
                    // gives true.
                    callback.setChildren(records, current < pageCount);
                    currentPage++;
                }
                return;
            }
        } catch (Exception ignored) {
        }
        if (callback != null) callback.setVisible(currentPage == 1);
    }

    public void clearCallback() {
        callback = null;
    }

    /**
     * These static accessors expose state and let a caller parse a body directly, without a
     * request.
     */
    public static int getCurrentPage(ChapterListLoader loader) { return loader.currentPage; }
    public static AtomicBoolean getLoading(ChapterListLoader loader) { return loader.loading; }
    public static ChildrenSink getCallback(ChapterListLoader loader) { return loader.callback; }
    public static void dispatchResponse(ChapterListLoader loader, String body) { loader.parseResponse(body); }
}
