/*
 * Pages through the volumes of a boxed-set book, keeping its own page counter, page size and
 * loading flag in public fields. loadPage requests the current page. A code-0 response with a data
 * array is mapped field by field into BookVolumesItemBean items and passed to onVolumesLoaded with
 * a first-page flag and a has-more flag, after which page advances. A failure, nonzero code,
 * missing data or parse error calls onVolumesToggled instead and leaves page unchanged, so the
 * next call asks for the same page again.
 */
package bookstore2;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.nativeBookStore.model.BookVolumesItemBean;
import com.torbedor.iReader.tools.RequestUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.store.view.BookVolumesCallback;

/**
 * 系列书册目录的数据加载器
 */
public class BookVolumesLoader extends BasePresenter {

    /**
     * True while a request is pending; loadPage returns at once while it is set.
     */
    public boolean loading = false;
    /**
     * Next 1-based page to request; both callbacks receive page == 1 as their first-page flag.
     */
    public int page = 1;
    public int pageSize = 20;
    public String bookId;
    public BookVolumesCallback view;

    public BookVolumesLoader(BookStoreFragmentBase fragment, String bookId) {
        super(fragment);
        this.bookId = bookId;
        this.view = (BookVolumesCallback) fragment;
    }

    /** 加载一页书信息 */
    public void loadPage() {
        if (loading)
            return;
        loading = true;
        // With page 2 and the default size, this ends in is_recommend=0&page=2&size=20.
        String url = "https://api.bookstore.example/store/book/boxedset_books?book_id=" + bookId
                + "&is_recommend=0&page=" + page + "&size=" + pageSize;
        RequestUtil.onGetData(false, url, new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean isCache, int eventCode, Object param) {
                switch (eventCode) {
                    case 0: // 请求失败
                        if (isAttached()) {
                            loading = false;
                            if (view != null) {
                                view.onVolumesToggled(page == 1);
                            }
                        }
                        break;
                    case 5: // 数据返回
                        if (isAttached()) {
                            // Cleared before parsing, so every outcome below, including an
                            // exception, lets the next loadPage run.
                            loading = false;
                            try {
                                String json = (String) param;
                                JSONObject obj = new JSONObject(json);
                                int code = obj.optInt("code");
                                if (code == 0) {
                                    JSONObject body = obj.optJSONObject("body");
                                    // If body is absent, this call throws NullPointerException,
                                    // which the catch turns into onVolumesToggled.
                                    JSONObject pageVal = body.optJSONObject("page");
                                    // hasMore stays true when no page object is sent; otherwise
                                    // current_page 2 of page_count 3 gives true and 3 of 3 gives
                                    // false.
                                    boolean hasMore = true;
                                    if (pageVal != null) {
                                        hasMore = pageVal.optInt("current_page") < pageVal.optInt("page_count");
                                    }

                                    JSONArray data = body.optJSONArray("data");
                                    if (data != null) {
                                        List<BookVolumesItemBean> res = new ArrayList<>();
                                        for (int i = 0; i < data.length(); i++) {
                                            JSONObject book = data.getJSONObject(i);
                                            BookVolumesItemBean item = new BookVolumesItemBean();
                                            item.bookId = book.optString("id");
                                            item.bookName = book.optString("name");
                                            item.author = book.optString("author");
                                            item.coverUrl = book.optString("cover");
                                            item.isKrForbid = book.optBoolean("is_kr_forbid");
                                            res.add(item);
                                        }

                                        // The callback sees page before the increment, so the
                                        // first page is still flagged as first; the return then
                                        // skips the fallback below.
                                        if (view != null)
                                            view.onVolumesLoaded(page == 1, hasMore, res);
                                        page++;
                                        return;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();

                            }

                            // Reached on a nonzero code, missing data or a caught exception.
                            if (view != null)
                                view.onVolumesToggled(page == 1);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

}
