/*
 * Loads pages of chat stories for a fragment that also serves as the StoryCoverCallback view, and
 * manages the sort order used for them. The chosen sort lives in shared preferences under
 * "chat_story_sort". setSort writes it, while moveSelectedSortFirst and each page request read it
 * through getSavedSort, so a new sort shows up only on the next of those calls. loadingFlag keeps
 * one page request in flight at a time. Every failure report, parsed reply or parse error clears
 * it and tells the view.
 */
package bookstore2;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.nativeBookStore.model.StoryCoverItemBean;
import com.torbedor.iReader.nativeBookStore.model.StorySortBean;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.read.R;

import app.store.view.StoryCoverCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatStoryPresenter extends BasePresenter {
    public AtomicBoolean refreshing = new AtomicBoolean(false);
    public AtomicBoolean loadingFlag = new AtomicBoolean(false);
    public StoryCoverCallback view;
    /**
     * Static, so the reordering done by moveSelectedSortFirst is shared by every presenter
     * instance and lasts as long as the process.
     */
    public static List<StorySortBean> sortOptions = new ArrayList<>(); //待展示的分类
    public String currentSort = "default";
    static {
        sortOptions.add(new StorySortBean("default", R.drawable.bg_story_sort_recomment, R.string.story_sort_recomment));
        sortOptions.add(new StorySortBean("hot", R.drawable.bg_story_sort_hot, R.string.story_sort_hot));
        sortOptions.add(new StorySortBean("new", R.drawable.bg_story_sort_new, R.string.story_sort_new));
    }
    public String getSavedSort() {
        return SPHelper.getInstance().getString("chat_story_sort", "default");
    }

    public ChatStoryPresenter(BookStoreFragmentBase fragment) {
        super(fragment);
        // The fragment must implement StoryCoverCallback, or this cast throws ClassCastException.
        this.view = (StoryCoverCallback) fragment;
    }

    public void moveSelectedSortFirst() {
        StorySortBean selectedSortBean = null;
        String selected = getSavedSort();
        Iterator<StorySortBean> iterator = sortOptions.iterator();
        while(iterator.hasNext()) {
            StorySortBean next = iterator.next();
            if (selected.equals(next.mValue)) {
                selectedSortBean = next;
            }
        }
        // Removing the saved option and inserting it at index 0 moves it to the front and keeps
        // the others in order: with "hot" saved, [default, hot, new] becomes [hot, default, new].
        sortOptions.remove(selectedSortBean);
        sortOptions.add(0, selectedSortBean);
        view.onSortsLoaded(sortOptions);
    }

    public boolean isLoading() {
        return loadingFlag.get();
    }

    public void loadFirstPage(final boolean refresh) {
        loadStoryPage(1, false, refresh);
    }

    public void loadStoryPage(final int page, final boolean displayLoadingView, final boolean refresh) {
        // Calls made while detached or while a request is pending are dropped without any view
        // callback.
        if (isAttached() && !loadingFlag.get()) {
            // The flag is set before the request starts and is cleared only inside the response
            // callback.
            loadingFlag.set(true);
            String sort = getSavedSort();
            // Pages are requested 20 items at a time and numbered from 1, as loadFirstPage shows.
            // The sort is read from preferences at call time.
            final String url = "https://api.storyhub.example/chatstory/list?current_page=" + page + "&page_size=20&order_by=" + sort;
            view.onCheckedChanged(displayLoadingView);
            RequestUtil.onGetData(false, url, new OnHttpsEventCacheListener() {
                @Override
                public void onHttpEvent(boolean isCache, int event, Object o) {
                    // Event values other than 0 and 5 are ignored here and leave loadingFlag
                    // unchanged.
                    if (event == 0) {
                        //请求数据失败
                        loadingFlag.set(false);
                        view.onNetworkChanged(displayLoadingView);
                    } else if (5 == event) {
                        try {
                            String result = (String) o;
                            LOG.I("ChatStory", page + " " + result);
                            JSONObject ret = new JSONObject(result);
                            int code = ret.getInt("code");
                            // The list sits at body.body and is read before code is checked. A
                            // reply without it ends in the catch, which reports the same network
                            // error as a non-zero code.
                            JSONObject body = ret.getJSONObject("body");
                            JSONArray array = body.getJSONArray("body");
                            List<StoryCoverItemBean> datas = new ArrayList<>();
                            if (code == 0) {
                                // The opt getters fill absent fields with empty strings, 0 or
                                // false instead of failing the whole page.
                                for (int i = 0; i < array.length(); ++i) {
                                    JSONObject jsonObject = array.getJSONObject(i);
                                    StoryCoverItemBean item = new StoryCoverItemBean();
                                    item.setName(jsonObject.optString("name"));
                                    item.setNormalImageUrl(jsonObject.optString("normal_image"));
                                    item.setDes(jsonObject.optString("des"));
                                    item.setSmallImageUrl(jsonObject.optString("small_image"));
                                    item.setAuthor(jsonObject.optString("author"));
                                    item.setChapterCount(jsonObject.optInt("chapter_count"));
                                    item.setReadUV(jsonObject.optInt("read_uv"));
                                    item.setId(jsonObject.optString("id"));
                                    item.setCommentNum(jsonObject.optInt("comment_count"));
                                    item.setLikeNum(jsonObject.optInt("vote_count"));
                                    item.setIsVote(jsonObject.optBoolean("is_vote"));
                                    datas.add(item);
                                }

                                view.onRetry();
                                view.onDismiss();
                                view.onListLoaded(page, displayLoadingView, datas);
                            } else {
                                view.onNetworkChanged(displayLoadingView);
                            }
                            loadingFlag.set(false);
                        } catch (Exception e) {
                            loadingFlag.set(false);
                            view.onNetworkChanged(displayLoadingView);
                        }
                    }
                }
            });
        }
    }


    public void setSort(String sortValue) {
        SPHelper.getInstance().setString("chat_story_sort", sortValue);
        // Only the three known values log an analytics event. Any other string is still saved but
        // logs nothing.
        switch (sortValue) {
            case "default":
                BEvent.gaEvent("ChatStory", "rank_default", null, null);
                break;
            case "hot":
                BEvent.gaEvent("ChatStory", "rank_hot", null, null);
                break;
            case "new":
                BEvent.gaEvent("ChatStory", "rank_new", null, null);
                break;
        }
    }
}
