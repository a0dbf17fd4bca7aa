/*
 * Fetches two paged account lists over HTTP, recharge records and asset books, and hands each
 * parsed page to a TreeNode callback. Each list has its own AtomicBoolean guard, so only one
 * request per list is in flight at a time. Each list also has its own page counter, which advances
 * only after a page with code 0 reaches a non-null callback. Event 5 from the listener carries the
 * body into the matching parse method, event 0 only reports to the callback, and either way the
 * guard is then cleared.
 */
package app.booklist2;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.tools.RequestUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

import app.store.BookInfo;
import app.store.CoinRecord;
import app.tree.TreeNode;

public class AccountListLoader {
    /**
     * Only the asset request sends this as page_size; the recharge URL carries no paging
     * parameters.
     */
    public final int pageSize = 10;
    public TreeNode callback;
    /**
     * Next asset page to request; it starts at 1 and is bumped in parseAssets after a delivered
     * page, so the first load asks for current_page=1.
     */
    public int currentPage = 1;
    public AtomicBoolean assetLoading = new AtomicBoolean(false);
    /**
     * Counts delivered recharge pages; it is only read to check whether it still equals 1.
     */
    public int loadedPage = 1;
    public AtomicBoolean rechargeLoading = new AtomicBoolean(false);

    public AccountListLoader(TreeNode cb) {
        callback = cb;
    }

    public void loadRecharges() {
        // compareAndSet makes a call while a request is pending return at once; the flag is
        // cleared only in the listener's event 0 and 5 branches.
        if (!rechargeLoading.compareAndSet(false, true)) return;
        String url = "https://api.bookshelf.example/account/others_recharge/list";
        RequestUtil.onGetData(true, false, url, new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean cached, int what, Object obj) {
                switch (what) {
                    case 0:
                        if (callback != null) {
                            // Passes true only while no recharge page has been delivered yet.
                            callback.setExpanded(loadedPage == 1);
                        }
                        rechargeLoading.set(false);
                        break;
                    case 5:
                        String body = (String) obj;
                        // Parsing runs before the guard is cleared, so a loadRecharges call made
                        // from inside the callback is still rejected.
                        parseRecharges(body);
                        rechargeLoading.set(false);
                        break;
                }
            }
        });
    }

    /**
     * A missing body or page object throws inside the try and ends in the same fallback as a
     * non-zero code.
     */
    private void parseRecharges(String body) {
        try {
            JSONObject root = new JSONObject(body);
            int code = root.optInt("code");
            if (code == 0) {
                JSONObject bodyObj = root.optJSONObject("body");
                JSONObject page = bodyObj.optJSONObject("page");
                int pageCount = page.optInt("page_count");
                int current = page.optInt("current_page");
                JSONArray data = bodyObj.optJSONArray("data");
                List<CoinRecord> records = new ArrayList<>();
                if (data != null) {
                    for (int i = 0; i < data.length(); i++) {
                        records.add(CoinRecord.parse(data.getJSONObject(i)));
                    }
                }
                if (callback != null) {
                    // The second argument is current_page < page_count; for example, page 2 of 3
                    // gives true and 3 of 3 gives false.
                    callback.setLeafChildren(records, current < pageCount);
                    // The counter moves only when a callback actually received the page.
                    loadedPage++;
                }
                // Returning skips the fallback below, which only non-zero codes and exceptions
                // reach.
                return;
            }
        } catch (Exception ignored) {
        }
        if (callback != null) callback.setExpanded(loadedPage == 1);
    }

    public void loadAssets() {
        if (!assetLoading.compareAndSet(false, true)) return;
        // With currentPage 2 the query reads current_page=2&page_size=10.
        String url = "https://api.bookshelf.example/account/asset/list?current_page=" + currentPage + "&page_size=" + pageSize;
        RequestUtil.onGetData(true, false, url, new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean cached, int what, Object obj) {
                switch (what) {
                    case 0:
                        if (callback != null) {
                            callback.setHighlighted(currentPage == 1);
                        }
                        assetLoading.set(false);
                        break;
                    case 5:
                        String body = (String) obj;
                        parseAssets(body);
                        assetLoading.set(false);
                        break;
                }
            }
        });
    }

    private void parseAssets(String body) {
        try {
            JSONObject root = new JSONObject(body);
            int code = root.optInt("code");
            if (code == 0) {
                JSONObject bodyObj = root.optJSONObject("body");
                JSONObject page = bodyObj.optJSONObject("page");
                int pageCount = page.optInt("page_count");
                int current = page.optInt("current_page");
                JSONArray data = bodyObj.optJSONArray("data");
                List<BookInfo> books = new ArrayList<>();
                if (data != null) {
                    for (int i = 0; i < data.length(); i++) {
                        books.add(BookInfo.parse(data.getJSONObject(i)));
                    }
                }
                if (callback != null) {
                    callback.setGroupChildren(books, current < pageCount);
                    currentPage++;
                }
                return;
            }
        } catch (Exception ignored) {
        }
        if (callback != null) callback.setHighlighted(currentPage == 1);
    }

    public void clearCallback() {
        callback = null;
    }

    /**
     * These static accessors expose the loader's state and let a caller run either parser on a
     * body without a network request.
     */
    public static int getCurrentPage(AccountListLoader loader) { return loader.currentPage; }
    public static AtomicBoolean getAssetLoading(AccountListLoader loader) { return loader.assetLoading; }
    public static int getLoadedPage(AccountListLoader loader) { return loader.loadedPage; }
    public static AtomicBoolean getRechargeLoading(AccountListLoader loader) { return loader.rechargeLoading; }
    public static TreeNode getCallback(AccountListLoader loader) { return loader.callback; }
    public static void dispatchRecharges(AccountListLoader loader, String body) { loader.parseRecharges(body); }
    public static void dispatchAssets(AccountListLoader loader, String body) { loader.parseAssets(body); }
}
