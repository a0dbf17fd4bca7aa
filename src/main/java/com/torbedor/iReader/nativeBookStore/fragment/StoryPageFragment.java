/*
 * Lists story covers with pull-to-refresh, load-more paging and a row of sort choices, driven by a
 * ChatStoryPresenter that reports back through StoryCoverCallback. initViews builds the title bar,
 * list, adapter and refresh listener; onCreateView then creates the presenter, and onViewCreated
 * requests the first page when the adapter is empty. pageIndex is shared by every path: refresh
 * and first-page results set it to 1, accepted paged results raise it by one, and load-more
 * requests pageIndex + 1. onSortsLoaded fills the sort buttons from the presenter's list, and
 * animateSortItems scales them in and out horizontally.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.extend.RVPauseOnScrollListener;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.nativeBookStore.adapter.StoryCoverAdapter;
import com.torbedor.iReader.nativeBookStore.model.StoryCoverItemBean;
import com.torbedor.iReader.nativeBookStore.model.StorySortBean;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYShadowBottomLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import java.util.List;

import app.store.view.StoryCoverCallback;

import app.analytics5.UmengEvents;

import bookstore2.ChatStoryPresenter;

public class StoryPageFragment extends BaseListFragment implements StoryCoverCallback, View.OnClickListener {
    /**
     * 网络请求数据中的页码
     */
    public int pageIndex = 0;

    public static final String TITLE_KEY = "TITLE";
    public static final String ID_KEY = "ID";
    /**
     * 显示排行榜按钮的容器
     */
    public ViewGroup sortTextContainer;
    public View sortButton;
    public ChatStoryPresenter presenter;
    public StoryCoverAdapter adapter;

    /**
     * Read from the TITLE argument, defaulting to true when arguments exist. With no arguments it
     * stays false and the title bar is hidden.
     */
    public boolean showTitle;

    /**
     * Source tag handed to the adapter in initViews.
     */
    public String source = "bookStore";


    @Override
    public String getFragmentName() {
        return "StoryPageFragment";
    }

    @Override
    public BaseRVLoadMoreAdapter createAdapter() {
        // Returns the adapter built in initViews, which is null before that runs.
        return adapter;
    }

    /**
     * Does nothing; this fragment updates its list in onListLoaded.
     */
    @Override
    public void onDataReceived(List<StoryCoverItemBean> items) {
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onSortsLoaded(final List<StorySortBean> sortBeans) {
        // The first sort bean decides the layout. A value of default shows the separate sort
        // button and hides child 0; any other value makes child 0 the toggle. sortBeans must hold
        // at least as many beans as the container has children.
        final boolean sortDescending = sortBeans.get(0).mValue.equals("default");

        // 排行榜点击回调
        final View.OnClickListener onSortRankClicker = v -> {
            // Clicks are ignored while loading. The last child's visibility shows whether the
            // options are open, so a click opens them when hidden and closes them when shown.
            if (presenter.isLoading()) return;
            animateSortItems(!sortTextContainer.getChildAt(sortTextContainer.getChildCount() - 1).isShown(), sortDescending);
        };

        // 对每组排行槽进行回调 包括'排行榜'按钮
        for (int i = 0; i < sortTextContainer.getChildCount(); ++i) {
            TextView tv = (TextView) sortTextContainer.getChildAt(i);
            StorySortBean sortBean = sortBeans.get(i);

            // 设置背景和替换文字
            tv.setBackgroundResource(sortBean.mBgRes);
            tv.setText(sortBean.mTextRes);

            // 设置点击回调
            if (i == 0 && !sortDescending) {
                tv.setVisibility(View.VISIBLE);
                tv.setOnClickListener(onSortRankClicker);
            } else {
                tv.setVisibility(View.INVISIBLE);

                final int index = i;
                tv.setOnClickListener(v -> {
                    if (presenter.isLoading()) return;
                    // Choosing a sort sets it on the presenter, moves it to the front and reloads
                    // from the first page with refresh on.
                    presenter.setSort(sortBeans.get(index).mValue);
                    presenter.moveSelectedSortFirst();
                    presenter.loadFirstPage(true);
                });
            }
        }

        // Any touch on the list closes open sort options; returning false lets the list still
        // handle the touch.
        recyclerView.setOnTouchListener((v, event) -> {
            if (sortTextContainer.getChildAt(sortTextContainer.getChildCount() - 1).isShown()) {
                animateSortItems(false, sortDescending);
            }
            return false;
        });

        // 默认排序时
        if (sortDescending) {
            sortButton.setVisibility(View.VISIBLE);
            sortTextContainer.getChildAt(0).setVisibility(View.GONE);

            // Top padding becomes 0, and the old top padding is reused as the bottom padding. The
            // other branch sets the top to 8dp instead.
            sortTextContainer.setPadding(sortTextContainer.getPaddingLeft(),
                    0,
                    sortTextContainer.getPaddingRight(),
                    sortTextContainer.getPaddingTop());
        }
        // 非默认排序 隐藏'排行榜'按钮
        else {
            sortButton.setVisibility(View.GONE);
            sortTextContainer.setPadding(sortTextContainer.getPaddingLeft(),
                    Util.dipToPixel(APP.getAppContext(), 8),
                    sortTextContainer.getPaddingRight(),
                    sortTextContainer.getPaddingTop());
        }

        // '排行榜'按钮回调
        sortButton.setOnClickListener(v -> {
            BEvent.gaEvent("ChatStory", "rank_button", null, null);
            onSortRankClicker.onClick(v);
        });
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.title_search_icon) {
            PluginFactory.startSearch(getActivity());
        } else if (v.getId() == R.id.title_iv_back) {
            BookStoreFragmentManager.getInstance().goBack();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An existing view is returned unchanged, so the views, adapter and presenter are built
        // once per instance.
        if (rootView != null) {
            return rootView;
        }
        rootView = wrapRootView(inflater.inflate(getLayoutId(), null));

        initViews();

        // The presenter is created after initViews; the listeners set there read it only when they
        // fire.
        presenter = new ChatStoryPresenter(this);
        return rootView;
    }

    @Override
    public String getPageName() {
        return null;
    }

    public int getLayoutId() {
        return R.layout.store_story_page_layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A screen view is sent only when the title is shown and this is the current page.
        if (showTitle && isCurrentPage()) {
            //iss页面统计
            BEvent.gaSendScreen("StoryPageFragment");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A missing refresh layout means initViews never ran, so there is nothing to load into.
        if (swipeRefreshLayout == null) {
            return;
        } //no view 直接return
        // Once onCreateView has run, rootView is set, so this branch is the one taken. It loads
        // the first page, without refresh, only when the adapter holds no items, so recreating the
        // view does not reload a filled list.
        if (rootView != null) {// onCreateView 已经初始化过,不能保证view 是否 可见, 需要判断
            if (adapter.getItemCount() == 0) {
                presenter.loadFirstPage(false);
            }
        } else {
            if (adapter.isItemsEmpty()) {
                presenter.loadFirstPage(false);
            }
        }
        // The selected sort is moved to the front on every view creation.
        presenter.moveSelectedSortFirst();
    }

    @Override
    public void retry() {
        presenter.loadFirstPage(true);
    }

    public void initViews() {
        BEvent.umEvent("page_show", UmengEvents.toEventMap("page_name", "store_chatnovel_list_page"));
        shadowBottomLayout = (ZYShadowBottomLinearLayout) findViewById(R.id.store_homepage_root);
        titleBar = (ZYTitleBar) findViewById(R.id.home_title);
        recyclerView = (RecyclerView) findViewById(R.id.home_page_recycleview);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(com.torbedor.read.storyroom.R.id.home_pull_loading);
        // The refresh spinner starts 60dp above the top and settles 85dp down.
        swipeRefreshLayout.setProgressViewOffset(false, -Util.dipToPixel(APP.getAppContext(), 60), Util.dipToPixel(APP.getAppContext(), 85));
        swipeRefreshLayout.setColorSchemeColors(APP.getResources().getColor(R.color.app_theme_color));
        if (getArguments() != null) {
            showTitle = getArguments().getBoolean(TITLE_KEY, true);
        }
        if (showTitle) {
            titleBar.setVisibility(View.VISIBLE);
            titleBar.findViewById(R.id.title_iv_back).setOnClickListener(this);
            titleBar.setTitleText(getArguments().getString("TITLE_NAME", ""));
            titleBar.adjustForStatusBar();
        } else {
            rootView.setBackground(null);
            titleBar.setVisibility(View.GONE);
            shadowBottomLayout.hideShadow();
        }
        adapter = new StoryCoverAdapter(getActivity());
        adapter.setSourcePage(source);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RVPauseOnScrollListener(VolleyLoader.getInstance().getImageCache(), true));
        recyclerView.setLayoutManager(new ExceptionLinearLayoutManager(getActivity()));
        adapter.setLoadMoreListener(new BaseRVLoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onRetry() {
                // Retry re-requests the current pageIndex, and load-more asks for pageIndex + 1.
                // pageIndex rises only when onListLoaded accepts that page.
                getPresenter(StoryPageFragment.this).loadStoryPage(getPageIndex(StoryPageFragment.this), true, true);
            }

            @Override
            public void onLoadMore() {
                getPresenter(StoryPageFragment.this).loadStoryPage(getPageIndex(StoryPageFragment.this) + 1, true, false);
                LOG.I("jdoe", "" + getPageIndex(StoryPageFragment.this));
            }

            @Override
            public void onFooterClick(View v) {
            }
        });
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // A pull sets pageIndex to 1 at once and reloads the first page with refresh on.
            pageIndex = 1;
            presenter.loadFirstPage(true);
        });
        final ViewGroup container = (ViewGroup) findViewById(R.id.story_sort_content);
        sortTextContainer = (ViewGroup) container.findViewById(R.id.story_sort_tv_content);
        sortButton = container.findViewById(R.id.sort_btn);
    }


    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
    }

    /**
     * Static accessors the anonymous load-more listener uses to read this fragment's presenter and
     * page.
     */
    public static ChatStoryPresenter getPresenter(StoryPageFragment fragment) {
        return fragment.presenter;
    }

    public static int getPageIndex(StoryPageFragment fragment) {
        return fragment.pageIndex;
    }

    @Override
    public void onListLoaded(final int pageIndex, final boolean isPaging, final List<StoryCoverItemBean> items) {

        // 当Fragment不可用时不处理内容更新事件
        handler.post(() -> {
            if (isUnavailable()) return;
            if (isPaging) {
                int currentIndex = this.pageIndex;
                // Paged results for a page not above the current one are dropped, and an accepted
                // page raises pageIndex by exactly one, even if its number is higher. Example:
                // with pageIndex 2, a result for page 3 applies and sets 3, while a repeat of page
                // 3 is ignored.
                if (pageIndex <= currentIndex) return;
                this.pageIndex = currentIndex + 1;
                adapter.replaceData(items);
            } else {
                // A first-page result calls onDismiss, sets pageIndex to 1 and passes the items to
                // addData.
                onDismiss();
                this.pageIndex = 1;
                adapter.addData(items);
            }
        });
    }

    /**
     * 排行榜动画: 显示/隐藏 排行榜内容项
     *
     * @param show       显示/隐藏
     * @param descending 排行或逆序排行
     */
    private void animateSortItems(final boolean show, boolean descending) {
        // Each child after the toggle starts 150ms after the previous one and runs for 150ms. With
        // four children, the three option children start at 0, 150 and 300ms.
        int animStartOffset = 0;
        // 跳过"排行榜"按钮
        for (int i = 1; i < sortTextContainer.getChildCount(); ++i) {
            final View child = sortTextContainer.getChildAt(i);

            // 动画始末执行设置
            child.setVisibility(show ? View.VISIBLE : View.INVISIBLE);

            // 清除旧动画
            child.clearAnimation();
            if (child.getAnimation() != null) {
                child.getAnimation().cancel();
            }

            ScaleAnimation anim;
            if (show) {
                // Scales the width from 0 to 1, or from 1 to 0 when hiding, while the height stays
                // 1, pivoting on the left edge at mid-height.
                anim = new ScaleAnimation(0, 1, 1, 1, ScaleAnimation.RELATIVE_TO_SELF, 0, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            } else {
                anim = new ScaleAnimation(1, 0, 1, 1, ScaleAnimation.RELATIVE_TO_SELF, 0, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            }
            anim.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation a) {
                }

                @Override
                public void onAnimationEnd(Animation a) {
                    if (!show) {
                        child.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation a) {
                }
            });

            anim.setStartOffset(animStartOffset);
            animStartOffset += 150;
            anim.setDuration(150);
            child.startAnimation(anim);
        }
    }
}
