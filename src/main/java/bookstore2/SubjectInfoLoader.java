/*
 * Loads the item list of one subject through a signed, memory-cached request and runs all view
 * work on the inherited handler. loadItems posts onStoreStart and builds an HttpCacheHandler. Its
 * listener posts the parsing of each data response to the handler, stores the parsed items and a
 * cleared failed flag in the inherited fields, and forwards them to the view. Only after that does
 * loadItems compute the signature headers and start the load. The listener's isCache flag decides
 * whether onStoreRetry is sent, which happens only for non-cached data.
 */
package bookstore2;

import android.text.TextUtils;

import app.bookstore.BookStoreJsonParser;
import app.bookstore.PageTrackUtil;

import com.torbedor.iReader.JNI.runtime.Security;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.nativeBookStore.fragment.SubjectDetailFragment;
import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean;
import com.torbedor.iReader.tools.Util;

import http.cache.HttpCacheHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 书单Loader */
public class SubjectInfoLoader extends StoreItemLoader{

    public SubjectInfoLoader(BookStoreFragmentBase fragment) {
        super(fragment);
    }

    @Override
    public void loadItems(String id, String trace, boolean reload) {
        // 支持trace参数
        String url = PageTrackUtil.appendTrackParam(
                "https://api.bookstore.example/store/subject/info?subject_id=" + id, trace);
        // The default query string is used both as the client header and as the tail of the second
        // URL given to load.
        String urlTail = URL.getDefaultQueryParams();
        handler.post(() -> {
            if (view != null)
                view.onStoreStart();
        });
        HttpCacheHandler cacheHandler = HttpCacheHandler.createWithMemory(reload, true, new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean isCache, int eventCode, Object param) {
                switch (eventCode) {
                    case 5: // 数据返回
                        // A null body or a detached loader posts nothing, so the view gets no
                        // callback for this response.
                        if (param != null && isAttached()) {
                            String json = (String) param;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        List<BaseStoreItemBean> items = BookStoreJsonParser.parseStoreItems(json);

                                        // hasComment is true when any parsed item has style
                                        // comment; a null list leaves it false.
                                        boolean hasComment = false;
                                        if (items != null) {
                                            for (int i = 0; i < items.size(); i++) {
                                                BaseStoreItemBean item = items.get(i);
                                                if ("comment".equals(item.mStyle)) {
                                                    hasComment = true;
                                                    break;
                                                }
                                            }

                                        }

                                        // Items and failed are stored before the view checks, so
                                        // they are kept even when the view or fragment is gone.
                                        failed = false;
                                        SubjectInfoLoader.this.items = items;

                                        if (view == null || getFragment() == null || getFragment().isUnavailable())
                                            return;

                                        if (!isCache) {
                                            view.onStoreRetry();
                                        }
                                        view.onStoreItemsLoaded(items);

                                        if (hasComment) {
                                            // With reload on a SubjectDetailFragment, its channel
                                            // loader's paging is reset before onStoreFinish.
                                            if (reload && getFragment() instanceof SubjectDetailFragment) {
                                                ((SubjectDetailFragment) getFragment()).getChannelLoader().resetPaging();
                                            }
                                            view.onStoreFinish();
                                        }

                                    } catch (Exception e) {
                                        // Any exception from parsing or from the view calls is
                                        // reported with its message, which may be null.
                                        if (view != null)
                                            view.onStoreMessage(e.getMessage());
                                    }
                                }
                            });
                        }
                        break;
                    case 0: // 请求失败
                        // A failure is reported only when param is non-null and the loader is
                        // attached, always as message -1.
                        if (param != null) {
                            if (isAttached()) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (view != null) {
                                            view.onStoreMessage("-1");
                                        }
                                    }
                                });
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // One millisecond timestamp goes into both the signed string and the timestamp header.
        String ts = String.valueOf(System.currentTimeMillis());
        Map<String, String> param = new HashMap<>();
        param.put("timestamp", ts);
        param.put("subject_id", id);
        // The signature is computed over the sorted timestamp and subject_id pair built here.
        String plainArgs = Util.getSortedParamStr(param);
        if (!TextUtils.isEmpty(trace))
            param.put("track", trace);
        String sign = Security.hash(plainArgs);
        Map<String, String> baseParams = new HashMap<>();
        baseParams.put("X-ZY-Sign", sign);
        baseParams.put("X-ZY-Client", urlTail);
        baseParams.put("X-ZY-Timestamp", ts);

        // The plain URL and the URL with the default query string appended are passed separately,
        // together with the three headers.
        cacheHandler.load(url, url + "&" + urlTail, baseParams);
    }

}
