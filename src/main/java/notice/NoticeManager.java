/*
 * Fetches paged notice lists of two types from a remote endpoint and deletes notices there,
 * reporting each outcome to one OnlineCoverCallback. Each type has its own in-flight flag and
 * next-page counter, so the two lists page independently. A second load of the same type is
 * refused while one is running. Every response callback checks listener for null, and
 * releaseListener clears it so late responses are dropped.
 */
package notice;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.tools.RequestUtil;

import android.net.Uri;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

import app.message.NotifyMessage;
import app.online.callback.OnlineCoverCallback;

public class NoticeManager {
    /**
     * These are sent as the type query parameter: TYPE_ONE by loadType1Page and TYPE_ZERO by
     * loadType0Page.
     */
    public static final String TYPE_ONE = "1";
    public static final String TYPE_ZERO = "0";

    public OnlineCoverCallback listener;
    /**
     * Guards each type against overlapping requests. compareAndSet sets the flag when a load
     * starts, and the cmd 5 and cmd 0 responses clear it.
     */
    public AtomicBoolean loadingType1 = new AtomicBoolean(false);
    public AtomicBoolean loadingType0 = new AtomicBoolean(false);
    /**
     * Next page to request, starting at 1. It advances only after a response with code 0 reaches a
     * non-null listener, so a failed page is requested again next time.
     */
    public int pageType1 = 1;
    public int pageType0 = 1;

    public NoticeManager(OnlineCoverCallback listener) {
        this.listener = listener;
    }

    /**
     * Requests one page of ten type-1 notices. If a load of this type is already running,
     * compareAndSet fails and no request is sent.
     */
    public void loadType1Page() {
        if (loadingType1.compareAndSet(false, true)) {
            StringBuilder url = new StringBuilder();
            url.append("https://api.bookapp.example/user/notice/get")
                    .append("?type=").append(TYPE_ONE)
                    .append("&current_page=").append(pageType1)
                    .append("&page_size=").append("10");

            RequestUtil.onGetData(true, false, url.toString(), new OnHttpsEventCacheListener() {
                @Override
                public void onHttpEvent(boolean nullByHashCode, int cmd, Object o) {
                    switch (cmd) {
                        case 5:
                            // Cleared before the listener check so that a released listener does
                            // not block later loads.
                            loadingType1.set(false);
                            if (listener == null) return;
                            try {
                                String result = (String) o;
                                JSONObject json = new JSONObject(result);
                                if (json.optInt("code") == 0) {
                                    JSONObject body = json.optJSONObject("body");
                                    // A missing body or page object gives null here and the
                                    // following call throws. The catch then routes to the error
                                    // callback below.
                                    JSONObject page = body.optJSONObject("page");

                                    int page_count = page.optInt("page_count");
                                    int currentPage = page.optInt("current_page");

                                    JSONArray jsonArray = body.optJSONArray("datas");
                                    // The second argument says whether more pages remain:
                                    // current_page 2 of page_count 3 gives true, while 3 of 3
                                    // gives false.
                                    if (listener != null)
                                        listener.onCoversChanged(NotifyMessage.parseList(jsonArray), currentPage < page_count);
                                    pageType1++;
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Reached on a non-zero code or a parse failure. The argument is true
                            // only while no page of this type has loaded yet.
                            if (listener != null)
                                listener.onLoadingChanged(pageType1 == 1);
                            break;

                        case 0:
                            // cmd 0 gets the same treatment as an error response, with no body to
                            // parse.
                            loadingType1.set(false);
                            if (listener != null)
                                listener.onLoadingChanged(pageType1 == 1);
                            break;
                    }
                }
            });
        }
    }

    /**
     * Same flow as loadType1Page for type-0 notices, with its own flag and page counter. Results
     * go to onCoversUpdated and failures to onFullscreenChanged.
     */
    public void loadType0Page() {
        if (loadingType0.compareAndSet(false, true)) {
            StringBuilder url = new StringBuilder();
            url.append("https://api.bookapp.example/user/notice/get")
                    .append("?type=").append(TYPE_ZERO)
                    .append("&current_page=").append(pageType0)
                    .append("&page_size=").append("10");

            RequestUtil.onGetData(true, false, url.toString(), new OnHttpsEventCacheListener() {

                @Override
                public void onHttpEvent(boolean nullByHashCode, int cmd, Object o) {
                    switch (cmd) {
                        case 5:
                            loadingType0.set(false);
                            if (listener == null) return;
                            try {
                                String result = (String) o;
                                JSONObject json = new JSONObject(result);
                                if (json.optInt("code") == 0) {
                                    JSONObject body = json.optJSONObject("body");
                                    JSONObject page = body.optJSONObject("page");

                                    int page_count = page.optInt("page_count");
                                    int currentPage = page.optInt("current_page");

                                    JSONArray jsonArray = body.optJSONArray("datas");
                                    if (listener != null)
                                        listener.onCoversUpdated(NotifyMessage.parseList(jsonArray), currentPage < page_count);
                                    pageType0++;
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (listener != null)
                                listener.onFullscreenChanged(pageType0 == 1);
                            break;
                        case 0:
                            loadingType0.set(false);
                            if (listener != null)
                                listener.onFullscreenChanged(pageType0 == 1);
                            break;
                    }
                }
            });
        }
    }

    /**
     * Deletes one notice. The cover title goes into the query string as subtype, so it is
     * percent-encoded with Uri.encode.
     */
    public void deleteNotice(String types, String coverTitle, int noticeId) {
        StringBuilder url = new StringBuilder();
        url.append("https://api.bookapp.example/user/notice/single/empty")
                .append("?type=").append(types)
                .append("&subtype=").append(Uri.encode(coverTitle))
                .append("&notice_id=").append(noticeId);
        sendDeleteRequest(false, types, noticeId, url.toString());
    }

    /**
     * Deletes every notice of the given type. The id is passed as 0 because the all-notices
     * success callback does not use it.
     */
    public void deleteAllNotices(String types) {
        StringBuilder url = new StringBuilder();
        url.append("https://api.bookapp.example/user/notice/empty")
                .append("?type=").append(types);
        sendDeleteRequest(true, types, 0, url.toString());
    }

    /**
     * Shared response handling for both delete calls, with no in-flight guard, so repeated calls
     * send repeated requests. On code 0, isAll selects onUrlLoadStart(types) or onOpenPage(types,
     * noticeId). Any other code, a parse failure or cmd 0 reports onLoadUrl(types).
     */
    private void sendDeleteRequest(boolean isAll, String types, int noticeId, String url) {
        RequestUtil.onGetData(true, false, url, new OnHttpsEventCacheListener() {

            @Override
            public void onHttpEvent(boolean nullByHashCode, int cmd, Object o) {
                switch (cmd) {
                    case 5:
                        if (listener == null) return;
                        try {
                            String result = (String) o;
                            JSONObject json = new JSONObject(result);
                            if (json.optInt("code") == 0) {
                                if (listener != null) {
                                    if (isAll) {
                                        listener.onUrlLoadStart(types);
                                    } else {
                                        listener.onOpenPage(types, noticeId);
                                    }
                                }
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (listener != null)
                            listener.onLoadUrl(types);
                        break;

                    case 0:
                        if (listener != null)
                            listener.onLoadUrl(types);
                        break;
                }
            }
        });
    }

    /**
     * Requests already sent still complete, but their results are discarded and page counters do
     * not advance. The load flags are still cleared.
     */
    public void releaseListener() {
        this.listener = null;
    }

}
