/*
 * Loads one page of books at a time from one of two store endpoints, picked by kind, and reports
 * the result to a BookItemCallback on the UI thread. loadPageWithTrack builds the URL and a
 * matching map of raw parameter values, hashes that map into signature headers, and sends the
 * request through UrlRewritingClient. Its listener parses the reply with parseBooks and routes the
 * outcome to notifyPageLoaded on success or notifyLoaded on failure. loadingFlag allows one
 * request in flight at a time and is cleared by the failure and success events. release drops the
 * callback so queued notifications return early.
 */
package bookstore2;

import android.text.TextUtils;

import app.bookstore.PageTrackUtil;
import app.http.monitor.HttpRequest;
import app.net2.UrlRewritingClient;
import app.store.view.BookItemCallback;
import app.util.StringUtils;

import com.torbedor.iReader.JNI.runtime.Security;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.nativeBookStore.fragment.MoreListFragment;
import com.torbedor.iReader.nativeBookStore.model.BookItemBean;
import com.torbedor.iReader.tools.Util;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.kt.model.TagsBean;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public class BookListLoader {
    /**
     * Sent as size or page_size in the URL and also added to the signed parameter map.
     */
    public static final int PAGE_SIZE = 10;
    public BookItemCallback callback;
    public String key;
    public String kind;
    public String type;

    /**
     * Set when a request starts and cleared only inside the listener on event 0 or 5; any other
     * event type leaves it set.
     */
    public AtomicBoolean loadingFlag = new AtomicBoolean(false);

    public BookListLoader(BookItemCallback view, String key, String kind, String type) {
        this.callback = view;
        this.key = key;
        this.kind = kind;
        this.type = type;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Same as loadPageWithTrack with no track, so no track parameter is appended or signed.
     */
    public void loadPage(int page) {
        loadPageWithTrack(page, null);
    }

    /**
     * 加载指定页，track 不为空时附加到请求中
     *
     * @param page
     * @param track
     */
    public void loadPageWithTrack(final int page, final String track) {
        // Cheap early exit while a request is running; the compareAndSet below still decides the
        // race if two callers pass this check together.
        if (loadingFlag.get()) {
            return;
        }
        // Only page 1 calls onBookItemsError, and it does so before any request is made; later
        // pages go straight to the request.
        if (page == 1) {
            callback.onBookItemsError();
        }
        if (loadingFlag.compareAndSet(false, true)) {
            String url;
            // Holds the raw, unencoded query values that get signed. A value added to the URL but
            // not to this map is not covered by the hash.
            Map<String, String> origParams = new HashMap<>();
            // Any kind other than these two leaves url empty, but the signed request is still
            // sent.
            if (kind.equals(MoreListFragment.SECTION_ID_KEY)) {
                url = "https://api.bookstore.example/store/section/books?section_id=" + key + "&type=" + StringUtils.nullToEmpty(type)
                        + "&page=" + page + "&size=" + PAGE_SIZE;
                // key goes into the section URL without encoding, unlike the keyword branch.
                origParams.put("section_id", key);
                origParams.put("type", StringUtils.nullToEmpty(type));
                origParams.put("page", String.valueOf(page));
                origParams.put("size", String.valueOf(PAGE_SIZE));
            } else if (kind.equals(MoreListFragment.KEYWORD_KEY)) {
                String encodedUrl;
                try {
                    // On an encoding failure the raw key is used in the URL. The map below always
                    // gets the raw key.
                    encodedUrl = URLEncoder.encode(key, "UTF-8");
                } catch (Exception e) {
                    encodedUrl = key;
                }
                url = "https://api.bookstore.example/store/book/tag/all?tag_name="
                        + encodedUrl + "&current_page=" + page
                        + "&page_size=" + PAGE_SIZE;
                origParams.put("tag_name", key);
                origParams.put("current_page", String.valueOf(page));
                origParams.put("page_size", String.valueOf(PAGE_SIZE));
            } else {
                url = "";
            }

            // One timestamp is shared by the signed map and the X-ZY-Timestamp header, so both
            // carry the same value.
            String timestamp = String.valueOf(System.currentTimeMillis());
            origParams.put("timestamp", timestamp);
            if (!TextUtils.isEmpty(track)) {
                // The track is URL-encoded for the query string with the one-argument encode,
                // which uses the platform default charset, but is signed in raw form.
                url = PageTrackUtil.appendTrackParam(url, java.net.URLEncoder.encode(track));
                origParams.put("track", track);
            }
            // The map is turned into one string and hashed. The hash becomes X-ZY-Sign, next to
            // the client query params and the timestamp.
            String params = Util.getSortedParamStr(origParams);
            String hash = Security.hash(params);
            //签名请求头
            Map<String, String> signParams = new HashMap<>();
            signParams.put("X-ZY-Sign", hash);
            signParams.put("X-ZY-Client", URL.getDefaultQueryParams());
            signParams.put("X-ZY-Timestamp", timestamp);

            UrlRewritingClient client = new UrlRewritingClient(
                    new OnHttpEventListener() {
                        @Override
                        public void onHttpEvent(HttpRequest httpRequest, int eventType, Object eventData) {
                            // 0：请求失败，5：请求成功
                            switch (eventType) {
                                case 0:
                                    // A failure on page 1 takes the first-load path; any later
                                    // page only updates the load-more state.
                                    if (page == 1) {
                                        notifyLoaded(true);
                                    } else {
                                        notifyLoaded(false);
                                    }
                                    loadingFlag.set(false);
                                    break;
                                case 5:
                                    // Cleared before parsing so that a parse exception cannot
                                    // leave the loader locked.
                                    loadingFlag.set(false);
                                    try {
                                        String responseData = (String) eventData;
                                        List<BookItemBean> beans = parseBooks(responseData, page);
                                        TagsBean tagsBean = null;
                                        // The reply is parsed a second time to read tag_info.
                                        // getJSONObject throws when body is missing, so that case
                                        // goes to the catch instead of yielding an empty list.
                                        JSONObject body = new JSONObject(responseData).getJSONObject("body");
                                        JSONObject tagInfo = body.optJSONObject("tag_info");
                                        if (tagInfo != null) {
                                            tagsBean = new TagsBean();
                                            // Once tag_info is present, tag_list is required; if
                                            // it is absent the exception sends the page down the
                                            // failure path.
                                            JSONArray tagList = tagInfo.getJSONArray("tag_list");
                                            tagsBean.buildFrom(tagList);
                                        }
                                        // Tags are forwarded only with the first page; later pages
                                        // pass null.
                                        if (page == 1) {
                                            notifyPageLoaded(true, beans, tagsBean != null ? tagsBean.getTagList() : null);
                                        } else {
                                            notifyPageLoaded(false, beans, null);
                                        }
                                    } catch (Exception e) {
                                        // A parse error on page 1 is reported as a first-load
                                        // failure. Later pages only update the load-more state.
                                        notifyLoaded(page == 1);
                                        break;
                                    }
                                    break;
                            }
                        }

                    }
            );
            client.prepareAndGet(url, signParams);
        }
    }

    /**
     * The null check runs inside the posted task because release may run between posting and
     * running. A first load calls onBookItemsEmpty, then onBookItemsAndTagsLoaded; later pages
     * call only onBookItemsRefreshed.
     */
    private void notifyPageLoaded(final boolean isFirstLoad, final List<BookItemBean> beans, final List<String> tagList) {
        APP.runOnUiThread(() -> {
            if (callback == null) {
                return;
            }
            if (isFirstLoad) {
                callback.onBookItemsEmpty();
                callback.onBookItemsAndTagsLoaded(beans, tagList);
            } else {
                callback.onBookItemsRefreshed(beans);
            }
        });
    }

    /**
     * Failure counterpart of notifyPageLoaded: a first load gets onBookItemsEmpty, then
     * onBookItemsStart; later pages get onLoadMoreState(true).
     */
    private void notifyLoaded(final boolean isFirstLoad) {
        APP.runOnUiThread(() -> {
            if (callback == null) {
                return;
            }
            if (isFirstLoad) {
                callback.onBookItemsEmpty();
                callback.onBookItemsStart();
            } else {
                callback.onLoadMoreState(true);
            }
        });
    }

    /**
     * 解析数据
     *
     * @param json
     * @return
     * @throws Exception
     */
    private List<BookItemBean> parseBooks(String json, final int page) throws Exception {
        // Stays empty when json is null or the reply has no body object.
        List<BookItemBean> beans = new ArrayList<>();
        if (json != null) {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject body = jsonObject.optJSONObject("body");
        if (body != null) {
            // When body exists, data is required; a missing array throws to the caller's catch.
            JSONArray bookArray = body.getJSONArray("data");
            JSONObject pageInfo = body.optJSONObject("page");
            // This reports that no further page exists. For example, page 3 with page_count 3
            // calls onRefreshingChanged(false), while page 2 does not. A missing page_count reads
            // as 0, so any page triggers the call. The call is made on the listener's thread, not
            // through APP.runOnUiThread.
            if (pageInfo != null && page >= pageInfo.optInt("page_count")) {
                callback.onRefreshingChanged(false);
            }

            // Defaults to 0 when absent and is copied onto every parsed item.
            int showPopularCount = body.optInt("popular_count_show");

            for (int i = 0; i < bookArray.length(); i++) {
                JSONObject book = bookArray.getJSONObject(i);
                BookItemBean bookItem = BookItemBean.parse(book);
                // Entries for which BookItemBean.parse returns null are skipped, so the list can
                // be shorter than the data array.
                if (bookItem != null) {
                    bookItem.setShowPopularCount(showPopularCount);
                    beans.add(bookItem);
                }
            }
        }
        }
        return beans;
    }

    /**
     * Nothing here cancels a request already sent; its later notifications return early on the
     * null callback.
     */
    public void release() {
        callback = null;
    }
}
