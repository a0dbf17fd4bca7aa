/*
 * Pages through the PriceItem entries of one book row, chosen by book id and row key, and passes
 * each parsed page to a TreeGroup. The AtomicBoolean guard admits one request at a time, and the
 * listener clears it after event 0 or after parsing on event 5. currentPage advances only once a
 * code 0 page has gone to a non-null group. Every other outcome calls setActive, passing true only
 * while page 1 has not been delivered.
 */
package app.booklist2;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.tools.RequestUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

import app.store.PriceItem;
import app.tree.TreeGroup;

public class SingleChapterLoader {
    public TreeGroup callback;
    public String bookId;
    public String rowKey;
    public int currentPage;
    public int pageSize;
    public AtomicBoolean loading;

    public SingleChapterLoader(TreeGroup cb, String id, String key) {
        currentPage = 1;
        pageSize = 10;
        loading = new AtomicBoolean(false);
        callback = cb;
        bookId = id;
        rowKey = key;
    }

    public void loadChapters() {
        if (!loading.compareAndSet(false, true)) return;
        // For example, book 9, row key r1 and page 3 give
        // book_id=9&row_key=r1&current_page=3&page_size=10; neither value is URL-encoded.
        String url = "https://api.bookshelf.example/account/single_chapter/list?book_id=" + bookId
                + "&row_key=" + rowKey + "&current_page=" + currentPage + "&page_size=" + pageSize;
        RequestUtil.onGetData(true, false, url, new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean cached, int what, Object obj) {
                switch (what) {
                    case 0:
                        if (callback != null) {
                            callback.setActive(currentPage == 1);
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

    /**
     * A non-zero code, a missing body or page object, or a non-object entry in data all end in the
     * setActive fallback at the bottom.
     */
    private void parseResponse(String body) {
        try {
            JSONObject root = new JSONObject(body);
            int code = root.optInt("code");
            if (code == 0) {
                JSONObject bodyObj = root.optJSONObject("body");
                JSONObject page = bodyObj.optJSONObject("page");
                int pageCount = page.optInt("page_count");
                int current = page.optInt("current_page");
                JSONArray data = bodyObj.optJSONArray("data");
                List<PriceItem> items = new ArrayList<>();
                if (data != null) {
                    for (int i = 0; i < data.length(); i++) {
                        items.add(PriceItem.parse(data.getJSONObject(i)));
                    }
                }
                if (callback != null) {
                    // The second argument is current_page < page_count, so the last page reports
                    // false.
                    callback.setSinks(items, current < pageCount);
                    currentPage++;
                }
                return;
            }
        } catch (Exception ignored) {
        }
        if (callback != null) callback.setActive(currentPage == 1);
    }

    public void clearCallback() {
        callback = null;
    }

    /**
     * These static accessors expose state and let a caller run parseResponse on a body without a
     * request.
     */
    public static int getCurrentPage(SingleChapterLoader loader) { return loader.currentPage; }
    public static AtomicBoolean getLoading(SingleChapterLoader loader) { return loader.loading; }
    public static TreeGroup getCallback(SingleChapterLoader loader) { return loader.callback; }
    public static void dispatchResponse(SingleChapterLoader loader, String body) { loader.parseResponse(body); }
}
