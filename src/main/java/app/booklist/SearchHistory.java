/*
 * Keeps a single shared store of book-list search history and wraps the network calls the
 * book-list screens make. History lives in an in-memory list that is loaded once from a JSON array
 * file in the app's temp data directory. Each add, remove or clear edits that list and then
 * rewrites the whole file on a background thread. The other methods build a URL with BookListApi
 * and send it through either UrlRewritingClient (create list, list page, add books) or HttpCache
 * (searches and the book lookup). They parse the reply with a new BookListApi and report the
 * result to a callback the caller supplies.
 */
package app.booklist;

import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.Util;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import app.filebrowser.ui.FileUtils;
import app.booklist.ui.BookListFieldKeys;
import app.http.monitor.HttpRequest;
import app.net2.UrlRewritingClient;
import data.bean.ListItem;
import data.bean.TypedItem;
import http.cache.FetchCallback;
import http.cache.HttpCache;
import http.cache.ResponseType;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONArray;

/**
 * 书单搜索历史管理
 */
public class SearchHistory {

    /**
     * Set lazily by getInstance; volatile so the unsynchronized first check there sees a fully
     * constructed object.
     */
    public static volatile SearchHistory instance;

    /**
     * Shared, unsynchronized list that getHistory hands out directly, so holders see every later
     * add, remove or clear.
     */
    public LinkedList<String> history;
    /**
     * Cap applied both when loading, where extra file entries are ignored, and in addHistory,
     * where the oldest entry is dropped.
     */
    public static final int MAX_HISTORY_SIZE = 30;
    /**
     * Held by each background writer in saveHistory, so two saves never write the file at the same
     * moment.
     */
    public final Object lock = new Object();
    /**
     * Resolved once at construction and used as the message for every error reported with code 0.
     */
    public final String netErrorTip;

    /**
     * Reads the history file synchronously, so the first getInstance call does disk I/O on its
     * calling thread.
     */
    public SearchHistory() {
        history = loadHistory();
        netErrorTip = APP.getAppContext().getResources().getString(R.string.tip_net_error);
    }

    /**
     * Double-checked locking: the fast path skips the monitor once the instance exists, and the
     * second check inside the lock stops two racing threads from each constructing one.
     */
    public static SearchHistory getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (SearchHistory.class) {
            if (instance == null) {
                instance = new SearchHistory();
            }
        }
        return instance;
    }

    /**
     * Returns an empty list when the file is absent; on any read or JSON error it returns whatever
     * strings were appended before the failure, possibly none.
     */
    private LinkedList<String> loadHistory() {
        LinkedList<String> result = new LinkedList<>();
        String filePath = PATH.getDataTmpDir() + "booklist_search_history";
        BufferedInputStream in = null;
        ByteArrayOutputStream outLen = null;
        try {
            File file = new File(filePath);
            if (!FileUtils.isExistingFile(filePath)) {
                return result;
            }
            in = new BufferedInputStream(new FileInputStream(file));
            outLen = new ByteArrayOutputStream();
            byte[] bytes = new byte[4096];
            int len;
            // Copies the whole file into memory in 4 KB chunks until read returns -1 at end of
            // stream.
            while (-1 < (len = in.read(bytes, 0, bytes.length))) {
                outLen.write(bytes, 0, len);
            }
            String jsonStr = new String(outLen.toByteArray(), "UTF-8");
            outLen.close();
            JSONArray arr = new JSONArray(jsonStr);
            // Only the first 30 array entries are kept; for a file holding 35 strings, indices 30
            // to 34 are skipped.
            for (int i = 0; i < arr.length() && i < MAX_HISTORY_SIZE; i++) {
                result.add(arr.getString(i));
            }
        } catch (Exception e) {
            // 读取或解析失败时返回已读取的部分
        } finally {
            Util.close(in);
            Util.close(outLen);
        }
        return result;
    }

    /**
     * Returns the live list, not a copy.
     */
    public LinkedList<String> getHistory() {
        return history;
    }

    /**
     * 新建书单
     */
    public interface CreateBookListCallback {
        void onSuccess(int bookListId);
        void onError(int code, String message);
    }

    /**
     * Does nothing, and never calls back, when name is empty or callback is null.
     */
    public void createBookList(int privacyMode, String name, String introduction,
                               String[] bookIds, final CreateBookListCallback callback) {
        if (TextUtils.isEmpty(name) || callback == null) {
            return;
        }
        String url = BookListApi.getAddBookListUrl();
        Map<String, String> params = BookListApi.buildCreateBookListParams(
                privacyMode, name, introduction, bookIds);

        new UrlRewritingClient(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpRequest request, int status, Object obj) {
                // Only status 5 (finished) and 0 (network error) are handled; any other status is
                // ignored.
                switch (status) {
                    case 5: // 请求完成
                        // A finished request with no body is reported the same way as a network
                        // error.
                        if (obj == null) {
                            callback.onError(0, netErrorTip);
                            return;
                        }
                        BookListApi api = new BookListApi();
                        DataResponse response = api.parseCreateBookListResult((String) obj);
                        int code = response.code;
                        if (code == 0) {
                            // Success carries the new list id, read by casting the parsed data to
                            // Integer.
                            callback.onSuccess((Integer) response.data);
                        } else {
                            // Server code 31203 gets a localized message from resources in place
                            // of the server's text; other codes pass the server message through.
                            if (response.code == 31203) {
                                response.message = APP.getResources().getString(R.string.book_list__create_book_list__error);
                            }
                            callback.onError(response.code, response.message);
                        }
                        break;
                    case 0: // 网络错误
                        callback.onError(0, netErrorTip);
                        break;
                }
            }
        }).fetchWithParams(url, params);
    }

    /**
     * 搜索历史匹配
     */
    public String[] searchHistory(String query) {
        // Orders matches by where the query first occurs in each entry: an earlier position comes
        // first, and equal positions keep history order because the count uses <=.
        LinkedList<String> result = new LinkedList<>();
        LinkedList<Integer> indices = new LinkedList<>();
        for (String item : history) {
            int idx = item.indexOf(query);
            if (idx != -1) {
                // Example with query x over history [abc x, x, ax]: positions 4, 0, 1 build
                // indices [4], then [0,4], then [0,1,4], so the result is [x, ax, abc x].
                int insertPos = 0;
                for (Integer existingIdx : indices) {
                    if (existingIdx <= idx) {
                        insertPos++;
                    } else {
                        break;
                    }
                }
                // indices and result stay parallel: the same insert position goes into both, so
                // each position stays beside its entry.
                indices.add(insertPos, idx);
                result.add(insertPos, item);
            }
        }
        // An empty query matches every entry at position 0, returning the whole history in its
        // stored order.
        return result.toArray(new String[0]);
    }

    /**
     * 按关键词搜索书单
     */
    public interface SearchBookListCallback {
        void onSuccess(String keyword, int page, PagedResponse<ListItem[]> response);
        void onFailed(String keyword, int page);
    }

    /**
     * Returns without calling back when keyword is empty or callback is null; keyword and page are
     * echoed back so the caller can match a reply to its request.
     */
    public void searchBookLists(String keyword, int sortMode, int page, int pageSize, final SearchBookListCallback callback) {
        if (TextUtils.isEmpty(keyword) || callback == null) {
            return;
        }
        String url = BookListApi.buildSearchBookUrl(keyword, page, pageSize, sortMode);
        HttpCache.getInstance().fetchWithOptions(
                URL.applyEnvAndParams(url),
                PATH.getCacheDir(),
                false,
                true,
                ResponseType.Strings,
                new FetchCallback() {
                    @Override
                    public void onFetched(String u, String tag, ResponseType responseType, Object data, FetchCallback.DataSource source) {
                        // Any response type other than Strings counts as failure before parsing.
                        if (responseType != ResponseType.Strings) {
                            callback.onFailed(keyword, page);
                            return;
                        }
                        BookListApi api = new BookListApi();
                        PagedResponse<ListItem[]> response = api.parseSearchResult(data);
                        // Success needs a non-null parse, code 0 and non-null data; anything else
                        // becomes onFailed with no error detail.
                        if (response != null && response.code == 0 && response.data != null) {
                            callback.onSuccess(keyword, page, response);
                        } else {
                            callback.onFailed(keyword, page);
                        }
                    }
                }
        );
    }

    /**
     * 搜索书籍
     */
    public interface BookPageCallback {
        void onSuccess(String keyword, int page, PagedResponse<BookListFieldKeys[]> response);
        void onFailed(String keyword, int page);
    }

    /**
     * Same flow as searchBookLists, but the reply is parsed with parseBookListSearchResult and
     * delivered as BookListFieldKeys items.
     */
    public void searchBooksInList(String keyword, int sortMode, int page, int pageSize, final BookPageCallback callback) {
        if (TextUtils.isEmpty(keyword) || callback == null) {
            return;
        }
        String url = BookListApi.buildSearchBookListUrl(keyword, page, pageSize, sortMode);
        HttpCache.getInstance().fetchWithOptions(
                URL.applyEnvAndParams(url),
                PATH.getCacheDir(),
                false,
                true,
                ResponseType.Strings,
                new FetchCallback() {
                    @Override
                    public void onFetched(String u, String tag, ResponseType responseType, Object data, FetchCallback.DataSource source) {
                        if (responseType != ResponseType.Strings) {
                            callback.onFailed(keyword, page);
                            return;
                        }
                        BookListApi api = new BookListApi();
                        PagedResponse<BookListFieldKeys[]> response = api.parseBookListSearchResult(data);
                        if (response != null && response.code == 0 && response.data != null) {
                            callback.onSuccess(keyword, page, response);
                        } else {
                            callback.onFailed(keyword, page);
                        }
                    }
                }
        );
    }

    /**
     * 获取书单内书籍分页列表
     */
    public interface BookListCallback {
        void onSuccess(PagedResponse<BookListFieldKeys[]> response);
        void onError(int code, String message);
    }

    /**
     * Sends page and pageSize as request parameters rather than in the URL, and reports non-zero
     * codes with the server's own message.
     */
    public void fetchBookList(int listId, int page, int pageSize, final BookListCallback callback) {
        String url = BookListApi.getBookListUrl(listId);
        Map<String, String> params = BookListApi.buildPagingParams(page, pageSize);

        new UrlRewritingClient(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpRequest request, int status, Object obj) {
                switch (status) {
                    case 5: // 请求完成
                        if (obj == null) {
                            callback.onError(0, netErrorTip);
                            return;
                        }
                        BookListApi api = new BookListApi();
                        PagedResponse<BookListFieldKeys[]> response = api.parseBookListPage((String) obj);
                        int code = response.code;
                        if (code == 0) {
                            callback.onSuccess(response);
                        } else {
                            callback.onError(response.code, response.message);
                        }
                        break;
                    case 0: // 网络错误
                        callback.onError(0, netErrorTip);
                        break;
                }
            }
        }).fetchWithParams(url, params);
    }

    /**
     * 向书单添加书籍
     */
    public interface AddBooksCallback {
        void onSuccess();
        void onError(int code, String message);
    }

    /**
     * Returns without a request or callback when bookIds is null or empty.
     */
    public void addBooksToList(int listId, String[] bookIds, final AddBooksCallback callback) {
        if (bookIds == null || bookIds.length == 0) {
            return;
        }
        String url = BookListApi.getAddBooksUrl();
        Map<String, String> params = BookListApi.buildAddBooksParams(listId, bookIds);

        new UrlRewritingClient(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpRequest request, int status, Object obj) {
                switch (status) {
                    case 5: // 请求完成
                        if (obj == null) {
                            callback.onError(0, netErrorTip);
                            return;
                        }
                        BookListApi api = new BookListApi();
                        // Only the code and message of the parsed reply are read; any data it
                        // carries is ignored.
                        ApiResponse response = api.parseCreateBookListResult((String) obj);
                        int code = response.code;
                        if (code == 0) {
                            callback.onSuccess();
                        } else {
                            callback.onError(response.code, response.message);
                        }
                        break;
                    case 0: // 网络错误
                        callback.onError(0, netErrorTip);
                        break;
                }
            }
        }).fetchWithParams(url, params);
    }

    /**
     * 查询指定书籍的关联数据
     */
    public interface BookDetailCallback {
        void onSuccess(String listId, TypedItem[] response);
        void onError(int code, String message);
    }

    /**
     * Looks up data linked to one book through HttpCache; on success the requested bookId is
     * passed back as the first callback argument.
     */
    public void queryBookExists(String bookId, final BookDetailCallback callback) {
        if (TextUtils.isEmpty(bookId) || callback == null) {
            return;
        }
        String url = BookListApi.buildSuggestionUrl(bookId);
        HttpCache.getInstance().fetchWithOptions(
                URL.applyEnvAndParams(url),
                PATH.getCacheDir(),
                false,
                true,
                ResponseType.Strings,
                new FetchCallback() {
                    @Override
                    public void onFetched(String u, String tag, ResponseType responseType, Object data, FetchCallback.DataSource source) {
                        // Unlike the search methods, a non-Strings response is reported through
                        // onError with code 0 and the network error tip.
                        if (responseType != ResponseType.Strings) {
                            callback.onError(0, netErrorTip);
                            return;
                        }
                        BookListApi api = new BookListApi();
                        DataResponse response = api.parseSuggestionResponse(data);
                        int code = response.code;
                        if (code == 0) {
                            // The parsed data is cast to TypedItem[].
                            callback.onSuccess(bookId, (TypedItem[]) response.data);
                        } else {
                            callback.onError(code, response.message);
                        }
                    }
                }
        );
    }

    /**
     * 删除指定的搜索历史记录
     */
    public void removeHistoryAt(int index) {
        // LinkedList.remove throws IndexOutOfBoundsException for an index outside 0 to size-1, and
        // in that case nothing is saved.
        history.remove(index);
        saveHistory(history);
    }

    /**
     * 清空搜索历史
     */
    public void clearHistory() {
        // Saving the empty list writes an empty JSON array, which loadHistory reads back as no
        // entries.
        history.clear();
        saveHistory(history);
    }

    /**
     * 添加搜索历史记录
     */
    public void addHistory(String query) {
        if (TextUtils.isEmpty(query)) {
            return;
        }
        // Walks backwards so that removing an entry does not shift the indices still to be
        // visited; drops every copy of the query and any null entries.
        for (int i = history.size() - 1; i >= 0; i--) {
            String item = history.get(i);
            if (item == null || item.equals(query)) {
                history.remove(i);
            }
        }
        // Example: with 30 entries and a new query, addFirst makes 31 and removeLast drops the
        // oldest, back to 30; re-adding an existing query just moves it to the front.
        history.addFirst(query);
        if (history.size() > MAX_HISTORY_SIZE) {
            history.removeLast();
        }
        saveHistory(history);
    }

    private void saveHistory(LinkedList<String> items) {
        // The JSON string is built on the caller's thread, so the writer works from a snapshot and
        // later edits to history do not change what this save writes.
        JSONArray arr = new JSONArray();
        for (String item : items) {
            arr.put(item);
        }
        String jsonStr = arr.toString();
        // Each save starts its own thread, so the call returns before the file is written.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String filePath = PATH.getDataTmpDir() + "booklist_search_history";
                FileOutputStream out = null;
                synchronized (lock) {
                    try {
                        File file = new File(filePath);
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        // FileOutputStream truncates an existing file, so each save replaces the
                        // whole previous content.
                        out = new FileOutputStream(file);
                        out.write(jsonStr.getBytes());
                    } catch (Exception e) {
                        // Write failures are only printed; the in-memory history stays as edited.
                        e.printStackTrace();
                    } finally {
                        if (out != null) {
                            try {
                                out.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }).start();
    }
}
