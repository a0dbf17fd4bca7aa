/*
 * Loads the books of one category in pages of MAX_PAGE_TYPE entries, plus a category tag tree, and
 * reports them to a StoreListCallback. load fetches page 1 under the loading flag. loadPage
 * fetches a caller-given page under loadingMore and is skipped whenever a first-page load is
 * running. Both paths parse with parseBookItems, which throws on a nonzero code or bad JSON, and
 * report through renderBooks or notifyError with an append flag. detachView nulls view and the
 * callbacks check for that, but load uses view before its request, so it needs an attached view.
 */
package bookstore2;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.nativeBookStore.model.BookItemBean;
import com.torbedor.iReader.nativeBookStore.model.CategoryTagBean;
import com.torbedor.iReader.tools.RequestUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

import app.bookstore.PageTrackUtil;
import app.store.view.StoreListCallback;

public class CategoryBooksLoader {

    /**
     * Sent as the size query parameter of both book requests.
     */
    public final static int MAX_PAGE_TYPE = 10;

    public static final String SORT_BY_UPDATE = "update";
    public static final int ORDER_UPDATE_ID = 1;
    public static final String SORT_BY_DOWNLOAD = "download";
    public static final int ORDER_DOWNLOAD_ID = 2;
    public static final String SORT_BY_SCORE = "score";
    public static final int ORDER_SCORE_ID = 3;
    public static final int ORDER_FOURTH_ID = 4;

    public static final int ORDER_NONE = 0;

    public StoreListCallback view;

    public String categoryId;
    /**
     * Sent as the order parameter; the default matches SORT_BY_DOWNLOAD.
     */
    public String order = "download";
    public int bookStatus = 0;

    /**
     * Guards loadPage; it is kept apart from loading so a first-page load and a next-page load are
     * tracked separately.
     */
    public AtomicBoolean loadingMore = new AtomicBoolean(false);
    public AtomicBoolean loading = new AtomicBoolean(false);

    // 是否显示品类树
    public boolean showCategory = false;

    public CategoryBooksLoader(StoreListCallback view) {
        this.view = view;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setBookStatus(int bookStatus) {
        this.bookStatus = bookStatus;
    }

    public void setShowCategory(boolean state) {
        this.showCategory = state;
    }

    public boolean isLoading() {
        return loading.get();
    }

    public void detachView() {
        view = null;
    }

    public void reload() {
        load(null);
    }

    public void load(String trace) {
        // compareAndSet lets only one first-page load run; a second call while it is pending does
        // nothing.
        if (!loading.compareAndSet(false, true))
            return;

        view.onEmptyResult();

        // Always page 1; for example, category c1 with the defaults requests
        // order=download&book_status=0&page=1&size=10.
        int page = 1;
        String url = "https://api.bookstore.example/store/category/books?category_id=" + categoryId + "&order=" + order
                + "&book_status=" + bookStatus + "&page=" + page + "&size=" + MAX_PAGE_TYPE;

        // 异步加载数据
        RequestUtil.onGetData(false, PageTrackUtil.appendTrackParam(showCategory ? url + "&info_type=show_category" : url, trace),
            (isCache, eventCode, param) -> {
                switch (eventCode) {
                    case 0: // 请求失败
                        showEmpty();
                        loading.set(false);
                        break;
                    case 5: // 数据返回
                        List<BookItemBean> res = null;
                        try {
                            String result = (String) param;
                            // A parse failure reports a non-append error and clears the flag
                            // before returning, so no books are rendered.
                            res = parseBookItems(result);
                        } catch (Exception e) {
                            notifyError(false);
                            loading.set(false);
                            return;
                        }
                        renderBooks(false, res);
                        loading.set(false);
                        break;
                    default:
                        break;
                }
            }
        );
    }

    public void loadPage(final int page) {
        // Skipped while a first-page load is pending; compareAndSet then keeps to one next-page
        // request at a time.
        if (loading.get())
            return;
        if (!loadingMore.compareAndSet(false, true))
            return;
        String url = "https://api.bookstore.example/store/category/books?category_id=" + categoryId + "&order=" + order
                + "&book_status=" + bookStatus + "&page=" + page + "&size=" + MAX_PAGE_TYPE;
        if (showCategory) {
            url += "&info_type=show_category";
        }

        // Unlike load, this URL gets no track parameter.
        RequestUtil.onGetData(false, url, new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean isCache, int eventCode, Object param) {
                switch (eventCode) {
                    case 0: // 请求失败
                        // Cleared before the view is told, on failure and on data alike.
                        loadingMore.set(false);
                        if (view != null) {
                            view.onLoadingChanged(false);
                        }
                        notifyError(true);
                        break;
                    case 5: // 数据返回
                        loadingMore.set(false);
                        if (view != null) {
                            // onLoadingChanged(true) is sent once data arrives, even if parsing
                            // then fails.
                            view.onLoadingChanged(true);
                        }

                        List<BookItemBean> items;
                        try {
                            String str = (String) param;
                            items = parseBookItems(str);
                        } catch (Exception e) {
                            // loadingMore was already cleared above, so this early return needs no
                            // reset.
                            notifyError(true);
                            return;
                        }

                        renderBooks(true, items);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /** 显示空状态 */
    private void showEmpty() {
        if (view == null)
            return;
        view.onLoadError();
        view.onLoadFinished();
    }

    /** 展示错误状态 */
    private void notifyError(boolean isAppend) {
        if (view == null)
            return;
        // Only a first-page error calls onLoadError; both kinds then call onLoadStart.
        if(!isAppend) {
            view.onLoadError();
        }
        view.onLoadStart();
    }

    /** 转换当前的数据 */
    private void renderBooks(boolean append, List<BookItemBean> items) {
        if (view == null)
            return;
        // Appended pages go to onBookItemsLoaded; a first page calls onLoadError and then
        // onBookItemsAppended.
        if (append) {
            view.onBookItemsLoaded(items);
        } else {
            view.onLoadError();
            view.onBookItemsAppended(items);
        }
    }

    /** 读取子级分类数据 */
    public void loadCategoryTree(String categoryId, String type) {
        // Runs outside both loading flags; type is sent as node_id with a fixed depth of 2.
        String url = "https://api.bookstore.example/store/category?id=" + categoryId + "&node_id=" + type + "&depth=2";
        RequestUtil.onGetData(false, url, new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean isCache, int eventCode, Object param) {
                switch (eventCode) {
                    case 0: // 请求失败
                        if (view != null) {
                            view.onCategoryTagsLoaded(null);
                        }
                        break;
                    case 5: // 数据返回
                        // parseCategoryTags returns null on bad JSON, so the view can get null
                        // both on failure and on a bad body; an exception from the cast or from
                        // onCategoryTagsLoaded is swallowed and the view hears nothing.
                        try {
                            String text = (String) param;
                            List<CategoryTagBean> items = parseCategoryTags(text);
                            if (view != null) {
                                view.onCategoryTagsLoaded(items);
                            }
                        } catch (Exception e) {
                            // 未正常加载了,则不显示了
                        }
                        break;
                }
            }
        });
    }

    /** 转换品类标签数据 */
    private List<CategoryTagBean> parseCategoryTags(String text) {
        try {
            List<CategoryTagBean> items = new ArrayList<>();

            JSONObject root = new JSONObject(text);
            // Reads body.category.items; any missing level ends in the catch and a null result.
            JSONArray json = root.getJSONObject("body").getJSONObject("category").getJSONArray("items");
            for (int i = 0; i < json.length(); i++) {
                CategoryTagBean tag = CategoryTagBean.parse(json.getJSONObject(i));
                // Tags that CategoryTagBean.parse returns as null are skipped.
                if (tag != null)
                    items.add(tag);
            }
            return items;
        } catch (Exception e) {
            return null;
        }
    }

    /** 转换图书数据 */
    private List<BookItemBean> parseBookItems(String json) {
        List<BookItemBean> items = new ArrayList<>();
        try {
            JSONObject root = new JSONObject(json);
            int code = root.optInt("code");
            String msg = root.optString("msg");
            // A nonzero code throws with the server msg. The catch below wraps it in a
            // RuntimeException, which callers turn into notifyError.
            if (code != 0) {
                throw new IllegalStateException(msg);
            }
            // A missing body or data array leads to a NullPointerException below, wrapped like any
            // other parse error.
            JSONObject bodyRoot = root.optJSONObject("body");
            JSONObject pageRoot = bodyRoot.optJSONObject("page");
            if (pageRoot != null) {
                int pageCount = pageRoot.optInt("page_count");
                int currentPage = pageRoot.optInt("current_page");
                //超过了最大页号就不再处理下去了
                if (currentPage > pageCount) {
                    return items;
                }
            }
            JSONArray data = bodyRoot.optJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                BookItemBean item = BookItemBean.parse(data.getJSONObject(i));
                if (item != null)
                    items.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }

        return items;
    }

}
