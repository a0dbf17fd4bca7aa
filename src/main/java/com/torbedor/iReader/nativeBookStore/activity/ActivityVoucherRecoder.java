/*
 * Shows a voucher record screen with two tabs, available and unavailable, each a lazily built
 * page. Each page's view, list adapter and empty-state view are cached in sparse arrays keyed by
 * tab index. The pager builds a page the first time it is needed and starts a load for it.
 * Pull-to-refresh and the list's load-more callback also call loadVouchers for their own tab.
 * loadVouchers requests the page number stored in the page view's tag with the tab's sort type,
 * flattens the grouped JSON reply into VoucherItemBean objects, and passes them to showVouchers or
 * showLoadError, which both post their UI work to the main thread.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.safedk.android.utils.Logger;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.PullToRefresh.ZYSwipeRefreshLayout;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.nativeBookStore.model.VoucherItemBean;
import com.torbedor.iReader.nativeBookStore.ui.view.ViewLoadMorePinned;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.comment.VoucherListAdapter;

import app.util3.TabLayoutUtils;

public class ActivityVoucherRecoder extends ActivityBase {
    public ViewPager                              viewPager;
    /**
     * Sort type sent as sort_type for each tab, filled in onCreate: tab 0 gets 1 and tab 1 gets 2.
     * SparseIntArray.get returns 0 for a tab that has no entry.
     */
    public SparseIntArray                         sortTypes = new SparseIntArray();
    /**
     * Root view of each page, keyed by tab index. The root's tag holds the next page number to
     * request: it starts at 1, refresh sets it back to 1, and each non-empty result adds 1.
     */
    public SparseArray<View>                      pageViews = new SparseArray<>();
    public SparseArray<VoucherListAdapter>        pageAdapters = new SparseArray<>();
    public SparseArray<NoDataView>                noDataViews = new SparseArray<>();
    public static final int                       TAB_INDEX_FIRST = 0;
    public static final int                       TAB_INDEX_SECOND = 1;
    public static final int                       TAB_INDEX_THIRD = 2;

    /**
     * Pages are plain views cached in pageViews, so the adapter only attaches and detaches them.
     */
    public PagerAdapter pagerAdapter = new PagerAdapter() {

        @Override
        public int getCount() {
            // Fixed at two pages, one for each tab title added in initViews.
            return 2;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // instantiateItem returns the page view itself, so an identity check is enough.
            return view == o;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The view is only detached, not removed from pageViews, so a later instantiateItem
            // reuses it with its adapter, items and page tag.
            container.removeView(pageViews.get(position));
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = pageViews.get(position);
            if(view == null) {
                view = createPageView(position);
            }
            container.addView(view);
            // Every instantiation calls loadVouchers with isFirstPage true. That shows the spinner
            // but requests whatever page the view's tag currently holds.
            loadVouchers(true, position);
            return view;
        }
    };
    @Override
    public void finish() {
        super.finish();
        // Slide-out animation that mirrors the slide-in applied in start.
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voucher_layout);
        initViews();
        viewPager.setAdapter(pagerAdapter);
        // loadVouchers reads these values to build its URL.
        sortTypes.put(TAB_INDEX_FIRST, 1);
        sortTypes.put(TAB_INDEX_SECOND,2);
        BEvent.firebaseScreenEvent("my_ivouchers");
    }

    public void initViews() {
        ZYTitleBar titleBar = (ZYTitleBar) findViewById(R.id.public_top);
        titleBar.setTitleTextResource(R.string.account_detail_voucher_record);
        viewPager = (ViewPager) findViewById(R.id.vouncher_viewpager);
        final TabLayout tabLayout = (TabLayout) findViewById(R.id.public_tablayout);
        List<String> tabTitles = new ArrayList<>();
        tabTitles.add(APP.getString(R.string.tab_avaliable));
        tabTitles.add(APP.getString(R.string.tab_unavailable));
        // Title order must match page index: index 0 is the available tab and index 1 the
        // unavailable one.
        TabLayoutUtils.setTabTitles(tabLayout, tabTitles);
        TabLayoutUtils.bindViewPager(tabLayout, viewPager);
    }

    private View createPageView(final int pageIndex) {
        // Inflated without a parent because instantiateItem adds it to the pager container itself.
        View view = getLayoutInflater().inflate(R.layout.voucher_page_layout, null);
        final VoucherListAdapter adapter = new VoucherListAdapter(this);
        // Next page to request starts at 1.
        view.setTag(1);
        final ViewLoadMorePinned listView = view.findViewById(R.id.listview_pinned);
        listView.init();
        // Load-more requests the next page of this same tab, using the pageIndex captured by this
        // lambda.
        listView.setILoadMoreListener(() -> loadVouchers(false, pageIndex));
        final NoDataView noDataView = view.findViewById(R.id.no_data_view);
        final SwipeRefreshLayout refreshLayout = view.findViewById(R.id.refresh);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh resets the page counter of this tab to 1 and reloads only this
                // tab.
                for(int i=0;i<pageViews.size();i++) {
                    View view = pageViews.valueAt(i);
                    if (pageViews.keyAt(i) == pageIndex) {
                        view.setTag(1);
                    }
                }
                loadVouchers(true, pageIndex);
            }
        });
        // Kept hidden until showVouchers receives the first non-empty batch.
        listView.setVisibility(View.INVISIBLE);
        // All three caches are filled before returning, because instantiateItem calls loadVouchers
        // right afterwards, and loadVouchers and showVouchers look the page up by index.
        noDataViews.put(pageIndex, noDataView);
        pageAdapters.put(pageIndex, adapter);
        pageViews.put(pageIndex, view);
        listView.setAdapter(adapter);
        return view;
    }

    private void showVouchers(final List<VoucherItemBean> datas, final int index){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A reply can arrive after the screen is closing, so UI updates are skipped then.
                if(isFinishing()) {
                    return;
                }
                View view = pageViews.get(index);
                SwipeRefreshLayout refreshLayout = view.findViewById(R.id.refresh);
                ViewLoadMorePinned listView = view.findViewById(R.id.listview_pinned);
                refreshLayout.setRefreshing(false);
                // Fewer than 10 results, the page_size in the request, means the last page. For
                // example, 7 results remove the load-more footer.
                if (datas.size() < 10) {
                    listView.removeFootView();
                }
                if (datas.isEmpty()) {
                    // An empty batch shows the empty state only if the adapter has nothing yet.
                    // Otherwise the items already shown stay as they are.
                    if (pageAdapters.get(index).getCount() <= 0) {
                        String noDataContent = APP.getString(R.string.voucher_empty);
                        // Only the tab with sort type 1 gets the voucher-specific empty text. The
                        // other tab gets the generic no-data text.
                        if (sortTypes.get(index) != 1) {
                            noDataContent = APP.getString(R.string.no_data);
                        }
                        noDataViews.get(index).setVisibility(View.VISIBLE);
                        noDataViews.get(index).showEmptyState(getDrawable(R.drawable.default_icon_no_coin), noDataContent,0.66f, null, false, null);
                    }
                    return;
                }
                noDataViews.get(index).setVisibility(View.GONE);
                if(!listView.isShown()) {
                    listView.setVisibility(View.VISIBLE);
                }
                // Advances the page counter only after data arrived. For example, page 1 with
                // items sets the tag to 2, so the next load-more asks for current_page=2.
                int pageNum = (int) view.getTag();
                view.setTag(pageNum + 1);
                pageAdapters.get(index).setItems(datas);
            }
        });
    }

    public void showLoadError(final int index) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ZYSwipeRefreshLayout refreshLayout = pageViews.get(index).findViewById(R.id.refresh);
                refreshLayout.setRefreshing(false);
                noDataViews.get(index).setVisibility(View.VISIBLE);
                // Retry hides the error view and calls loadVouchers again without resetting the
                // tag, so it requests the same page number that failed.
                noDataViews.get(index).showNetworkError(v -> {
                    noDataViews.get(index).setVisibility(View.GONE);
                    loadVouchers(true, index);
                });
            }
        });
    }

    public void loadVouchers(boolean isFirstPage, final int index) {
        View view = pageViews.get(index);
        if(isFirstPage) {
            ZYSwipeRefreshLayout refreshLayout = view.findViewById(R.id.refresh);
            // Only first-page loads show the pull spinner. Load-more relies on the list footer
            // instead.
            refreshLayout.setRefreshing(isFirstPage);
        }
        // current_page comes from the page view's tag, and page_size 10 matches the end-of-list
        // check in showVouchers.
        String url = "https://api.books.example/account/coupon/info?current_page=" + view.getTag() + "&page_size=10&sort_type=" + sortTypes.get(index);
        RequestUtil.onGetData(true,  false, url, (isNetwork, result, Obj) -> {
            // 0: request failed, 5: response received
            if(result == 0) {
                showLoadError(index);
            } else if (result == 5) {
                if(Obj != null) {
                    try {
                        JSONObject object = new JSONObject((String) Obj);
                        int code = object.getInt("code");
                        // A non-zero code is treated like a network failure and shows the error
                        // view.
                        if (code == 0) {
                            List<VoucherItemBean> datas = new ArrayList<>();
                            JSONObject body = object.getJSONObject("body");
                            // body.data is an array of groups. Each voucher comes from a group's
                            // optional coupon_details array, groups without it are skipped, and
                            // the vouchers are flattened in response order.
                            JSONArray groupArray = body.getJSONArray("data");
                            for(int i=0;i<groupArray.length(); i++) {
                                JSONArray vouchers = groupArray.getJSONObject(i).optJSONArray("coupon_details");
                                if(vouchers != null) {
                                    for(int j=0;j<vouchers.length();j++) {
                                        JSONObject voucherObj = vouchers.getJSONObject(j);
                                        datas.add(VoucherItemBean.parse(voucherObj));
                                    }
                                }
                            }
                            showVouchers(datas, index);
                        } else {
                            showLoadError(index);
                        }

                    } catch (JSONException e) {
                        showLoadError(index);
                    }
                } else {
                    showLoadError(index);
                }
            }
        });
    }

    public static void  start(Context context) {
        // The enter animation is applied to whichever activity APP reports as current, right after
        // the launch call.
        startActivitySafely(context, new Intent(context, ActivityVoucherRecoder.class));
        Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
    }

    public static void startActivitySafely(Context context,Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent is ignored, so nothing is launched.
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
