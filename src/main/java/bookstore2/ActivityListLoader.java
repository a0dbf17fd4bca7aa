/*
 * Requests one page of activity entries and reports the result to the owning fragment through its
 * PagedListCallback side. loadPageInternal works under the inherited loading flag. It returns
 * early while a request is in flight, sets the flag, notifies pageView, and clears the flag on
 * each path of the failure and data events. A data response with code 0 becomes SubjectHomeBean
 * items for onListLoaded, and a nonzero code or any parse error goes to onNetworkChanged.
 */
package bookstore2;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.nativeBookStore.model.SubjectHomeBean;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.RequestUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.bookstore2.BookStoreHelper;
import app.store.view.PagedListCallback;

/** 活动列表Loader */
public class ActivityListLoader extends BookStoreHelper {

    public ActivityListLoader(BookStoreFragmentBase fragment) {
        super(fragment);
        // The fragment must implement PagedListCallback, or this cast throws ClassCastException
        // when the loader is built.
        this.pageView = (PagedListCallback) fragment;
    }

    @Override
    public void loadPageInternal(final int page, final boolean reload, boolean first) {
        // Calls made while detached or while a request is pending are dropped, not queued.
        if (!isAttached() || loading.get()) {
            return;
        }
        loading.set(true);
        pageView.onCheckedChanged(reload);
        // Page size is fixed at 20, so page 3, for example, asks for current_page=3&page_size=20.
        String url = "https://api.bookstore.example/store/activity/list?current_page=" + page + "&page_size=20";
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
                            // The fragment can detach while the request is in flight; the flag is
                            // still cleared here, but pageView is left alone.
                            if (!isAttached()) {
                                loading.set(false);
                                return;
                            }
                            String jsonStr = (String) param;
                            LOG.I("store", page + " " + jsonStr);
                            JSONObject obj = new JSONObject(jsonStr);
                            int code = obj.getInt("code");
                            // getJSONObject and getJSONArray throw when body or data is missing,
                            // even for a nonzero code, so such responses reach the catch and
                            // report onNetworkChanged there.
                            JSONArray jsonData = obj.getJSONObject("body").getJSONArray("data");
                            List<SubjectHomeBean> items;
                            if (code == 0) {
                                items = new ArrayList<>();
                                for (int i = 0; i < jsonData.length(); i++) {
                                    items.add(SubjectHomeBean.json2Obj(jsonData.getJSONObject(i)));
                                }

                                pageView.onRetry();
                                pageView.onDismiss();
                                pageView.onListLoaded(page, reload, items);
                            } else {
                                pageView.onNetworkChanged(reload);
                            }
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
