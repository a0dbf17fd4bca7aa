/*
 * Keeps a shared header in step with a set of paged lists. Scrolling a list moves the header to
 * that list's offset, capped at the header height. Switching pages by drag or by tab realigns the
 * incoming list to the header's current scroll. Array indexes match page and tab positions. The
 * constructor only stores views, so bind must run before any scrolling, because it installs the
 * listeners and sets the ScrollHost that both sync paths use.
 */
package app.bookstore;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.tools.LOG;

/**
 * 滚动同步控制器
 * 
 * 核心功能:
 * 1. 根据当前 RecyclerView 的滚动位置移动顶部 header
 * 2. 在 ViewPager 切换页面或切换 tab 时同步 RecyclerView 的滚动位置
 */
public class ScrollSyncController {
    
    /**
     * 滚动宿主接口
     */
    public interface ScrollHost {
        /**
         * @return header 最大滚动距离
         */
        int getHeaderHeight();
        
        /**
         * header 滚动后的回调
         */
        void onScrollChanged(int x, int y);
    }
    
    public ViewPager viewPager;
    public View headerView;
    public RecyclerView[] recyclerViews;
    public TabLayout tabLayout;
    /**
     * Set by bind; the sync methods read the header height from it and report header moves to it.
     */
    public ScrollHost callback;
    
    /**
     * 拖动标记
     * 只有通过 ViewPager 手势拖动时才需要同步滚动位置
     */
    public boolean dragging = false;
    
    /**
     * 滚动固定标记
     * 防止重复执行滚动位置同步
     */
    public boolean fixedScroll = false;
    
    public ScrollSyncController(ViewPager viewPager, View headerView, RecyclerView[] recyclerViews, TabLayout tabLayout) {
        this.viewPager = viewPager;
        this.headerView = headerView;
        this.recyclerViews = recyclerViews;
        this.tabLayout = tabLayout;
    }

    /**
     * 静态工厂方法，便于从 Fragment 外部构建 Controller
     */
    public static ScrollSyncController create(ViewPager viewPager, View headerView, RecyclerView[] recyclerViews, TabLayout tabLayout) {
        return new ScrollSyncController(viewPager, headerView, recyclerViews, tabLayout);
    }
    
    /**
     * 绑定回调并设置监听器
     */
    public void bind(ScrollHost callback) {
        this.callback = callback;
        
        // 为每个 RecyclerView 添加滚动监听
        for (RecyclerView recyclerView : recyclerViews) {
            // The same listener serves every list, and it always syncs from the current page's
            // list, whichever list fired.
            recyclerView.addOnScrollListener(scrollListener);
        }
        
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // States 1 and 2 are ViewPager's dragging and settling states; a new drag clears
                // fixedScroll so each drag syncs the target list once.
                if (state == 1) {
                    dragging = true;
                    fixedScroll = false;
                } else if (state == 2) {
                    dragging = false;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (dragging && !fixedScroll) {
                    fixedScroll = true;
                    // position is the page to the left of the visible offset. If it equals the
                    // current item, the drag is toward the next page; otherwise it is already the
                    // previous page. E.g. a current item of 1 gives a target of 2 or 0.
                    if (position == viewPager.getCurrentItem()) {
                        position++;
                    }
                    // Dragging forward on the last page yields an index equal to the length, which
                    // is skipped.
                    if(position >= 0 && position < recyclerViews.length) {
                        RecyclerView rv = recyclerViews[position];
                        syncRecyclerScroll(rv);
                        LOG.I("testScrollRecycler","fixRecyclerScrollYByHeader=" + position);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
            }
        });
        
        // Tab 点击监听
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                if (position >= 0 && position < recyclerViews.length) {
                    syncRecyclerScroll(recyclerViews[tab.getPosition()]);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
    
    /**
     * RecyclerView 滚动监听器
     * 
     * 列表滚动时同步 header 的滚动位置
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            syncHeaderScroll(dy);
        }
        
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    };
    
    /**
     * 计算 RecyclerView 滚动位置对应的 header 滚动位置
     * 
     * @param recyclerView 需要计算的 RecyclerView
     * @return header 应该滚动的距离，第一项不可见时为 Integer.MAX_VALUE
     */
    private int computeHeaderOffset(RecyclerView recyclerView){
        int scroll = Integer.MAX_VALUE;
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        // The layout manager must be a LinearLayoutManager. An offset is known only when item 0 is
        // visible: firstPosition is then 0, so the result is -top, e.g. a top of -120 gives 120.
        // Otherwise MAX_VALUE stands for a list scrolled past the header.
        if(firstPosition == 0){
            View firstView = layoutManager.findViewByPosition(firstPosition);
            scroll = firstPosition * firstView.getHeight() - firstView.getTop();
        }
        return scroll;
    }
    
    /**
     * 同步 RecyclerView 滚动 (被动同步,由 ViewPager 切换或 tab 切换触发)
     * 
     * @param recyclerView 需要同步的 RecyclerView
     */
    private void syncRecyclerScroll(RecyclerView recyclerView){
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int headerOffset = computeHeaderOffset(recyclerView);
        boolean needSync = false;
        // A sync is needed when the list's offset differs from the header's scroll, or when item 0
        // is off screen but the header is not fully collapsed. A list scrolled past a collapsed
        // header keeps its place.
        if(headerOffset != Integer.MAX_VALUE && headerView.getScrollY() != headerOffset) {
            needSync = true;
        }else if(headerOffset == Integer.MAX_VALUE && headerView.getScrollY() < callback.getHeaderHeight()) //没有列表不存在offset list不满额,都需要把RecyclerView列表往上滚动
        {
            needSync = true;
        }
        // Places item 0 so its top sits at minus the header scroll; with a header scrollY of 80,
        // item 0 is shifted up by 80 px.
        if(needSync){
            // 列表对齐 header 当前的滚动位置
            layoutManager.scrollToPositionWithOffset(0,-headerView.getScrollY());
            LOG.I("testScrollRecycler","recyclerView scroll="+ headerView.getScrollY());
        }
    }
    
    /**
     * 同步 header 滚动 (主动同步,由 RecyclerView 滚动触发)
     * 
     * @param dy RecyclerView 滚动的增量
     */
    private void syncHeaderScroll(int dy){
        long curTime =  System.currentTimeMillis();
        int currentPosition = viewPager.getCurrentItem();
        // dy is ignored; the offset is recomputed from the current page's list, whose index must
        // be valid for recyclerViews.
        RecyclerView recyclerView = recyclerViews[currentPosition];
        int curRecyclerScroll = computeHeaderOffset(recyclerView);
        int headerHeight = callback.getHeaderHeight();
        int headerScroll = headerView.getScrollY();
        // Clamps to the header height: with a height of 300, an offset of 120 scrolls the header
        // to 120, and MAX_VALUE collapses it to 300.
        if(curRecyclerScroll > headerHeight){
            headerView.scrollTo(0, headerHeight);
        } else {
            headerView.scrollTo(0, curRecyclerScroll);
        }

        callback.onScrollChanged(headerView.getScrollX(),headerView.getScrollY());
    }

}
