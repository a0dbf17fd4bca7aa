/*
 * Requests pages of subject lists, optionally filtered by label, for a fragment acting as
 * PagedListCallback. It follows the same flow as the activity list loader. The inherited loading
 * flag blocks overlapping requests, and onCheckedChanged runs before the request. A code-0
 * response becomes SubjectBean items for onRetry, onDismiss and onListLoaded, while failures or
 * parse errors go to onNetworkChanged with the flag cleared. reloadPage restarts at page 1.
 */
package bookstore2;

import android.text.TextUtils;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.nativeBookStore.model.SubjectBean;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.RequestUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.bookstore2.BookStoreHelper;
import app.store.view.PagedListCallback;

/** 书城书单列表Loader */
public class SubjectListLoader extends BookStoreHelper {
    /** Only subjects with this label are listed; empty or null lists all. */
    public String label;

    public SubjectListLoader(BookStoreFragmentBase fragment, String label) {
        super(fragment);
        // Construction throws ClassCastException unless the fragment implements PagedListCallback.
        this.pageView = (PagedListCallback) fragment;
        this.label = label;
    }

    @Override
    public void reloadPage(boolean first) {
        // Page 1 is requested with reload false; first is passed on, but this override of
        // loadPageInternal does not read it.
        loadPageInternal(1, false, first);
    }

    @Override
    public void loadPageInternal(final int page, final boolean reload, boolean first) {
        // Returns early when detached or when a request is already pending.
        if (!isAttached() || loading.get()) {
            return;
        }
        loading.set(true);
        StringBuilder strUrl = new StringBuilder("https://api.bookstore.example/store/subject/list");
        // Separator placed between current_page and page_size.
        String urlTail = "&";
        strUrl.append("?");
        // For example, label "x" and page 2 give "…/list?label=x&current_page=2&page_size=20".
        // Without a label, the query starts with current_page.
        if (!TextUtils.isEmpty(label)) {
            strUrl.append("label=");
            strUrl.append(label);
            strUrl.append("&");
        }

        strUrl.append("current_page=");
        strUrl.append(page);
        strUrl.append(urlTail);

        strUrl.append("page_size=");
        strUrl.append("20");

        String url = strUrl.toString();
        // Notified only after the URL is built, just before the request.
        pageView.onCheckedChanged(reload);
        RequestUtil.onGetData(false, url, new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean isCache, int eventCode, Object param) {
                switch (eventCode) {
                    case 0: // 请求失败
                        loading.set(false);
                        pageView.onNetworkChanged(reload);
                        break;
                    case 5: // 数据返回
                        try {
                            String jsonStr = (String) param;
                            LOG.I("store", page + " " + jsonStr);
                            JSONObject obj = new JSONObject(jsonStr);
                            int code = obj.getInt("code");
                            // A missing body or data throws here regardless of code, so the catch
                            // reports onNetworkChanged.
                            JSONArray jsonData = obj.getJSONObject("body").getJSONArray("data");
                            List<SubjectBean> items;
                            if (code == 0) {
                                items = new ArrayList<>();
                                for (int i = 0; i < jsonData.length(); i++) {
                                    items.add(SubjectBean.json2Obj(jsonData.getJSONObject(i)));
                                }

                                pageView.onRetry();
                                pageView.onDismiss();
                                pageView.onListLoaded(page, reload, items);
                            } else {
                                pageView.onNetworkChanged(reload);
                            }
                            // Cleared after the callbacks, so a load started from inside
                            // onListLoaded would be dropped by the guard above.
                            loading.set(false);
                        } catch (Exception e) {
                            loading.set(false);
                            pageView.onNetworkChanged(reload);
                        }
                        break;
                }
            }
        });
    }

}
