/*
 * Pull-to-refresh container for the bookshelf: a vertical layout whose first child is an inflated
 * header (recommended book, banner or ad) kept off-screen by negative padding and revealed by
 * scrolling the layout itself to negative Y. onInterceptTouchEvent decides when a vertical drag at
 * the edge of the refreshable view becomes a pull; onTouchEvent then maps finger travel to scroll
 * and moves refreshState between idle and ready, and release either starts a refresh or animates
 * back. HeaderScroller posts animation frames on the shared handler and blocks child touches while
 * running.
 */
package com.torbedor.iReader.PullToRefresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.core.view.ViewCompat;

import app.action.BookShelfAdController;
import app.action.BookShelfManager;
import app.action.RecommendBookHolder;
import app.book.BookTree;
import app.shelf.ui.ShelfView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.bookshelf.ui.ViewGridBookShelf;
import com.torbedor.iReader.nativeBookStore.model.RecommendBook;
import com.torbedor.iReader.nativeBookStore.ui.view.BannerLayout;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;
import com.torbedor.read.kt.floatviewandbanner.model.FloatViewAndBannerLocalDataItem;
import com.torbedor.read.kt.statistic.model.BannerEventModels;

import floatviewandbanner.FloatViewAndBannerManager;

import java.util.List;

/**
 * @Description 书架的下拉刷新demo
 */
public class BookShelfPullLayout extends LinearLayout {

    /**
     * Finger travel is divided by this to get header scroll, so a 300 px drag moves the header 150
     * px.
     */
    public static final float DRAG_RATIO = 2.0f;

    /**
     * refreshState values: IDLE and READY occur during a drag, READY once past half the header
     * height; REFRESHING and COMPLETE both count as refreshing, COMPLETE being set by programmatic
     * setRefreshing.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_REFRESHING = 2;
    public static final int STATE_COMPLETE = 3;

    /**
     * 支持下拉刷新
     */
    public static final int MODE_PULL_DOWN = 0x1;
    /**
     * 支持上拉刷新
     */
    public static final int MODE_PULL_UP = 0x2;
    /**
     * 上下拉刷新都支持
     */
    public static final int MODE_BOTH = 0x3;

    /**
     * activeType values record which content the header currently shows; setRecommendBook and
     * setBannerData assign them.
     */
    public static final int activeTypeNone = 0;
    public static final int activeTypeBanner = 1;
    public static final int activeTypeBook = 2;
    public static final int activeTypePlugin = 3;

    public Paint paint;

    /**
     * Header frame inflated in init as the first child; its measured height plus margins becomes
     * headerHeight.
     */
    public FrameLayout bookShelfHeader;
    public ViewGroup recommendContainer;
    public BannerLayout bannerLayout;
    public RecommendBookHolder recommendController;
    /**
     * Ad controller, created only when the recommend feature is on, otherwise null.
     */
    public BookShelfAdController activeDelegate;

    /**
     * True once onInterceptTouchEvent has accepted a vertical pull; from then it intercepts every
     * non-down event and onTouchEvent moves the header.
     */
    public boolean dragging = false;
    /**
     * downY is the drag origin and lastY the latest finger position; their difference drives
     * updateHeaderScroll.
     */
    public float downY, downX, lastY;
    public int refreshState = STATE_IDLE;
    /**
     * Header measured height plus vertical margins, set in updateLayoutPadding; half of it is the
     * ready threshold.
     */
    public int headerHeight;
    /**
     * Allowed pull directions; currentMode is the direction of the drag in progress, chosen per
     * gesture only when this is MODE_BOTH.
     */
    public int pullMode = MODE_PULL_DOWN;
    public int currentMode;
    /**
     * When true, touches during a refresh do not drag the header; an upward swipe past the touch
     * slop closes it instead.
     */
    public boolean disableScrollWhileRefreshing = true;
    public boolean pullToRefreshEnabled = true;
    public View refreshableView;
    /**
     * Must be set before a user pull is released or an animation frame runs, as both call it
     * without a null check.
     */
    public RefreshListener refreshListener;
    public HeaderScroller scroller;
    /**
     * Handler bound to the constructing thread's looper; HeaderScroller frames are posted on it.
     */
    public final Handler handler = new Handler();
    public int touchSlop;
    public boolean gestureEnabled = true;
    /**
     * Cleared by setJustEnableGesture(false) and restored by the next non-move event in
     * onInterceptTouchEvent, so it suppresses pulls for the current gesture only.
     */
    public boolean justGestureEnabled = true;
    /**
     * Display width minus two dp_20 margins; field initializers run after the super constructor,
     * so getContext is available here.
     */
    public int contentWidth = (int) (DeviceInfor.DisplayWidth() - (getContext().getResources().getDimension(R.dimen.dp_20) * 2));
    public OnClickListener recommendCloseListener;
    /**
     * True while HeaderScroller runs; both touch methods then consume every event so children
     * receive none mid-animation.
     */
    public boolean interceptInnerScroll = false;
    public int activeType = activeTypeNone;

    public BookShelfPullLayout(Context context) {
        super(context);
        init(context, null);
    }

    public BookShelfPullLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public final View getAdapterView() {
        return this;
    }

    public FrameLayout getBookShelfHeader() {
        return bookShelfHeader;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        getScrollY();
        super.dispatchDraw(canvas);
    }

    /**
     * Used when the header is hidden: stops pulls, returns scroll to 0 and drops the negative
     * padding that kept the header off-screen.
     */
    private void disablePullAndReset() {
        setPullToRefreshEnabled(false);
        resetState();
        setPadding(0, 0, 0, 0);
    }

    private boolean canRefreshableViewScrollUp() {
        if (refreshableView == null) {
            return false;
        }
        return ViewCompat.canScrollVertically(refreshableView, -1);
    }

    /**
     * Adds each delta to a running total and reports true, clearing the total, once it exceeds the
     * scaled touch slop. Positive deltas are upward finger travel, so downward movement lowers the
     * total.
     */
    private boolean exceedsTouchSlop(int delta) {
        accumulatedDelta += delta;
        if (accumulatedDelta > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            accumulatedDelta = 0;
            return true;
        }
        return false;
    }

    /**
     * lastTouchY anchors the refresh-time swipe check; accumulatedDelta is the running total kept
     * by exceedsTouchSlop.
     */
    public int lastTouchY;
    public int accumulatedDelta;

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (interceptInnerScroll) return true;
        // With gestures off, interception is left to LinearLayout and onTouchEvent handles
        // nothing; any non-move event re-enables justGestureEnabled for the next gesture.
        if (!gestureEnabled || !justGestureEnabled) {
            if (event.getAction() != MotionEvent.ACTION_MOVE) justGestureEnabled = true;
            return super.onInterceptTouchEvent(event);
        }
        if (!pullToRefreshEnabled) return false;
        // While refreshing, each event adds its distance from lastTouchY to the total, since
        // lastTouchY only moves on down or after a trigger. E.g. down at 500, then moves at 497
        // and 494 add 3 and 6 for a total of 9; once past the slop the header is reset and the
        // gesture taken.
        if (isRefreshingState() && disableScrollWhileRefreshing) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                lastTouchY = (int) event.getY();
                accumulatedDelta = 0;
            }
            int acc = (int) (lastTouchY - event.getY());
            if (exceedsTouchSlop(acc)) {
                resetState();
                lastTouchY = (int) event.getY();
                return true;
            }
            return super.onInterceptTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                dragging = false;
                return false;
        }
        // Once a drag has started, the rest of the gesture goes straight to onTouchEvent.
        if (event.getAction() != MotionEvent.ACTION_DOWN && dragging) return true;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The origin is recorded only where a pull could begin, so a gesture starting mid-list
            // never becomes a pull.
            if (canStartPull()) {
                downY = event.getY();
                lastY = downY;
                downX = event.getX();
                dragging = false;
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (canStartPull()) {
                float mTouchY = event.getY();
                float yDiff = mTouchY - lastY;
                float absYDiff = Math.abs(yDiff);
                float absXDiff = Math.abs(event.getX() - downX);
                // A pull starts only after vertical travel exceeds the touch slop and outweighs
                // horizontal travel, leaving horizontal swipes to children. Direction then picks
                // the mode: downward at the top means pull down, upward at the bottom means pull
                // up.
                if (absYDiff > touchSlop && absYDiff > absXDiff) {
                    if ((pullMode == MODE_PULL_DOWN || pullMode == MODE_BOTH)
                            && yDiff >= 0.0001f && isRefreshableViewAtTop()) {
                        // lastY moves here but downY stays at the down point, so the slop distance
                        // already travelled counts toward the header offset.
                        lastY = mTouchY;
                        dragging = true;
                        if (pullMode == MODE_BOTH) {
                            currentMode = MODE_PULL_DOWN;
                        }
                    } else if ((pullMode == MODE_PULL_UP || pullMode == MODE_BOTH)
                            && yDiff <= 0.0001f && isRefreshableViewAtBottom()) {
                        lastY = mTouchY;
                        dragging = true;
                        if (pullMode == MODE_BOTH) {
                            currentMode = MODE_PULL_UP;
                        }
                    }
                }
            }
        }
        return dragging;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (interceptInnerScroll) return true;
        if (!gestureEnabled || !justGestureEnabled) return false;
        if (!pullToRefreshEnabled) return false;
        if (isRefreshingState() && disableScrollWhileRefreshing) {
            return super.onTouchEvent(event);
        }
        // Down events touching a screen edge are refused.
        if (event.getAction() == MotionEvent.ACTION_DOWN && event.getEdgeFlags() != 0) {
            return false;
        }
        switch (event.getAction()) {
            // Returning true on down keeps the rest of the gesture coming here when no child took
            // it.
            case MotionEvent.ACTION_DOWN:
                if (canStartPull()) {
                    downY = event.getY();
                    lastY = downY;
                    return true;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    lastY = event.getY();
                    updateHeaderScroll();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Released past the ready threshold: open the header fully and notify the
                    // listener; otherwise animate it shut.
                    if (refreshState == STATE_READY) {
                        setRefreshingInternal(true);
                        refreshListener.onRefresh();
                    } else {
                        animateHeaderScrollTo(0);
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * Positive while the header is revealed downward, e.g. scrollY -120 gives 120.
     */
    public int getCurrentOffset() {
        int offset = -getScrollY();
        return offset;
    }

    /**
     * Pull down clamps diff to zero or below, pull up to zero or above, then divides by
     * DRAG_RATIO. Example: downY 100, lastY 400, headerHeight 200: diff -300 gives scroll -150;
     * 150 exceeds 100 so IDLE becomes READY, and moving back until scroll is -90 returns to IDLE.
     * Refreshing states are left unchanged. Returns whether the state or scroll changed.
     */
    private boolean updateHeaderScroll() {
        int oldScrollY = getScrollY();
        float diff = downY - lastY;
        int newScrollY;
        if (currentMode == MODE_PULL_UP) {
            diff = Math.max(diff, 0);
            newScrollY = Math.round(diff / DRAG_RATIO);
        } else {
            diff = Math.min(diff, 0);
            newScrollY = Math.round(diff / DRAG_RATIO);
        }
        setHeaderScroll(newScrollY);
        if (newScrollY != 0) {
            if (refreshState == STATE_IDLE && headerHeight / 2 < Math.abs(newScrollY)) {
                refreshState = STATE_READY;
                return true;
            } else if (refreshState == STATE_READY && headerHeight / 2 >= Math.abs(newScrollY)) {
                refreshState = STATE_IDLE;
                return true;
            }
        }
        return oldScrollY != newScrollY;
    }


    /**
     * Cancels any running animation before starting one from the current scroll to y; nothing is
     * posted when already at y.
     */
    public final void animateHeaderScrollTo(int y) {
        if (null != scroller) {
            scroller.stop();
            setInterceptInnerScroll(false);
        }
        int oldY = getScrollY();
        if (oldY != y) {
            scroller = new HeaderScroller(handler, oldY, y);
            handler.post(scroller);
        }
    }

    public void setInterceptInnerScroll(boolean interceptInnerScroll) {
        this.interceptInnerScroll = interceptInnerScroll;
    }

    /**
     * Animates scrollY from startY to endY over DURATION_MS, reposting itself every
     * FRAME_DELAY_MS. The first run only records the start time and sets interceptInnerScroll;
     * later runs move the header.
     */
    public final class HeaderScroller implements Runnable {
        public final Handler handler;
        public final static int DURATION_MS = 190;
        public final static int FRAME_DELAY_MS = 4 * 4;
        public final Interpolator interpolator;
        public final int startY;
        public final int endY;
        public boolean running = true;
        public long startTime = -1;
        public int currentY = -1;

        public HeaderScroller(Handler handler, int startY, int endY) {
            this.handler = handler;
            this.startY = startY;
            this.endY = endY;
            this.interpolator = new AccelerateDecelerateInterpolator();
        }

        @Override
        public void run() {
            if (startTime == -1) {
                startTime = System.currentTimeMillis();
                setInterceptInnerScrollOf(BookShelfPullLayout.this, true);
            } else {
                // Elapsed time scaled to 0..1000 of the duration, clamped. E.g. startY -200, endY
                // 0, 95 ms elapsed: 500, interpolation 0.5, offset -100, so currentY is -100.
                long normalizedTime = ((System.currentTimeMillis() - startTime) * 1000 / DURATION_MS);
                normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);
                int offset = Math.round((startY - endY)
                        * interpolator.getInterpolation(normalizedTime / 1000f));
                currentY = startY - offset;
                LOG.logError("viewTreeObserver: currentY = " + currentY);
                setHeaderScroll(currentY);

                // Called on each frame whose position is zero or negative, which covers every
                // pull-down frame; refreshListener must be non-null.
                if (currentY <= 0) getRefreshListenerOf(BookShelfPullLayout.this).onHeaderHidden();
            }

            // On reaching the end, the shelf grid under R.id.bookShelf_GridShelf_ID updates its
            // dock layout, so that view must exist inside this layout, and touch interception is
            // released.
            if (running && endY != currentY) {
                handler.postDelayed(this, FRAME_DELAY_MS);
            } else {
                ViewGridBookShelf view = findViewById(R.id.bookShelf_GridShelf_ID);
                view.updateDockLayout(true);
                setInterceptInnerScrollOf(BookShelfPullLayout.this, false);
            }
        }

        /**
         * Removing pending frames means the finishing branch never runs after stop, so
         * animateHeaderScrollTo clears interceptInnerScroll itself.
         */
        public void stop() {
            running = false;
            handler.removeCallbacks(this);
        }
    }

    /**
     * Inflates the header as first child, hidden until content is chosen, wires close buttons to
     * hide it and disable pulls, and recalculates padding whenever the header's measured height
     * changes.
     */
    private void init(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View header = inflater.inflate(R.layout.bookshelf_pull_active_layout, this, false);
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bookShelfHeader = findViewById(R.id.fl_bookshelf_header);
        bookShelfHeader.setVisibility(GONE);
        recommendContainer = findViewById(R.id.cl_bookshelf_recommend);
        bannerLayout = findViewById(R.id.active_content);
        recommendController = RecommendBookHolder.create(this);
        if (APP.isRecommendFeatureOn()) {
            activeDelegate = new BookShelfAdController(this);
            activeDelegate.setCloseListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    resetPullState(BookShelfPullLayout.this);
                    getHeaderFrame(BookShelfPullLayout.this).setVisibility(GONE);
                    getActiveDelegate(BookShelfPullLayout.this).hide();
                }
            });
        }

        bookShelfHeader.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public int layoutCount = 0;
            public int lastHeaderHeight = -1;

            @Override
            public void onGlobalLayout() {
                // Skips layouts before the header first gets a non-zero height, then recalculates
                // padding only when the height changes, so no new animation starts on every layout
                // pass.
                if (lastHeaderHeight == -1 && getHeaderFrame(BookShelfPullLayout.this).getMeasuredHeight() == 0)
                    return;
                if (getHeaderFrame(BookShelfPullLayout.this).getMeasuredHeight() != lastHeaderHeight) {
                    updateLayoutPadding();
                    lastHeaderHeight = getHeaderFrame(BookShelfPullLayout.this).getMeasuredHeight();
                    LOG.logError("viewTreeObserver: headerHeight=" + getHeaderHeightOf(BookShelfPullLayout.this) + ", n=" + ++layoutCount);
                }
            }
        });

        recommendController.setClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.iv_recommend_close) {
                    resetPullState(BookShelfPullLayout.this);
                    getHeaderFrame(BookShelfPullLayout.this).setVisibility(GONE);
                    getRecommendContainer(BookShelfPullLayout.this).setVisibility(GONE);
                    if (null != getForceRecommendCloseListener(BookShelfPullLayout.this)) {
                        getForceRecommendCloseListener(BookShelfPullLayout.this).onClick(v);
                    }
                }
            }
        });

        // In MODE_BOTH currentMode stays unset until a drag chooses a direction.
        if (pullMode != MODE_BOTH) {
            currentMode = pullMode;
        }

        paint = new Paint();
        paint.setARGB(255, 238, 238, 238);
    }

    public static ViewGroup getRecommendContainer(BookShelfPullLayout layout) {
        return layout.recommendContainer;
    }

    public static FrameLayout getHeaderFrame(BookShelfPullLayout layout) {
        return layout.bookShelfHeader;
    }

    public static BookShelfAdController getActiveDelegate(BookShelfPullLayout layout) {
        return layout.activeDelegate;
    }

    public static OnClickListener getForceRecommendCloseListener(BookShelfPullLayout layout) {
        return layout.recommendCloseListener;
    }

    public static int getHeaderHeightOf(BookShelfPullLayout layout) {
        return layout.headerHeight;
    }

    public static void resetPullState(BookShelfPullLayout pullLayout) {
        pullLayout.disablePullAndReset();
    }

    public static boolean setInterceptInnerScrollOf(BookShelfPullLayout layout, boolean is) {
        return (layout.interceptInnerScroll = is);
    }

    public static RefreshListener getRefreshListenerOf(BookShelfPullLayout layout) {
        return layout.refreshListener;
    }

    /**
     * Measures a child against an unbounded parent spec: a positive layout height is exact, any
     * other height lets the child choose.
     */
    private void measureChild(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();

        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        int childWidthSpec = ViewGroup.getChildMeasureSpec(0,
                0 + 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
                    MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0,
                    MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    /**
     * Header content is shown only while the shelf manager reports a fully normal state.
     */
    public boolean isRecommendEnabled() {
        return BookShelfManager.getInstance().isFullyNormal();
    }

    public boolean isPluginActive() {
        return activeType == activeTypePlugin;
    }

    public boolean isBannerActive() {
        return activeType == activeTypeBanner;
    }

    public boolean isBookActive() {
        return activeType == activeTypeBook;
    }

    /**
     * With the recommend feature on, the book is ignored: the header shows the ad if loaded, else
     * is hidden with pulls disabled. Otherwise a non-null book replaces the banner only when it
     * differs from the bound one; a null book or missing container falls back to banner data.
     */
    public void setRecommendBook(RecommendBook book, boolean isRefreshData) {
        if (APP.isRecommendFeatureOn()) {
            activeType = activeTypePlugin;
            if (isRecommendEnabled()) {
                recommendContainer.setVisibility(GONE);
                bannerLayout.setVisibility(GONE);
                if (activeDelegate != null) {
                    activeDelegate.userClosed = false;
                    if (activeDelegate.isAdLoaded()) {
                        activeDelegate.show();
                        showHeader();
                    } else {
                        bookShelfHeader.setVisibility(GONE);
                        activeDelegate.hide();
                        disablePullAndReset();
                    }
                }
            }
            return;
        }
        if (recommendContainer == null) {
            setBannerData(isRefreshData);
        } else if (book == null) {
            recommendContainer.setVisibility(GONE);
            setBannerData(isRefreshData);
        } else {
            activeType = activeTypeBook;
            if (isRecommendEnabled() && recommendController.isDifferentBook(book)) {
                bookShelfHeader.setVisibility(VISIBLE);
                recommendContainer.setVisibility(VISIBLE);
                bannerLayout.setVisibility(GONE);
                recommendController.bind(book);
                showHeader();
            }
        }
    }

    /**
     * Shows banner items from the manager when enabled and non-empty, auto-playing only when
     * refreshing data; otherwise marks nothing active and, if the header was visible, hides it and
     * disables pulls.
     */
    public void setBannerData(boolean isRefreshData) {
        if (bannerLayout == null) {
            activeType = activeTypeNone;
            return;
        }
        List<FloatViewAndBannerLocalDataItem> data = FloatViewAndBannerManager.INSTANCE.getActiveItems(1);
        if (isRecommendEnabled() && data != null && data.size() > 0) {
            activeType = activeTypeBanner;
            bookShelfHeader.setVisibility(VISIBLE);
            bannerLayout.setVisibility(VISIBLE);
            bannerLayout.setDatas(data);
            if (isRefreshData)
                bannerLayout.startAutoPlay(100);
            else {
                bannerLayout.stopAutoPlay();
            }
            showHeader();
        } else {
            activeType = activeTypeNone;
            if (bookShelfHeader.getVisibility() == VISIBLE) {
                bookShelfHeader.setVisibility(GONE);
                bannerLayout.setVisibility(GONE);
                disablePullAndReset();
            }
        }
    }

    @Deprecated
    public void setActiveBean(BookTree bookTree) {
    }

    /**
     * Editing or filtering hides the header; plain normal mode restores it, making the ad header
     * visible only if it can show. Other combinations change neither, but the shelf dock layout is
     * refreshed in every case.
     */
    public void onShelfModeChanged(ShelfView.EditMode editMode, ShelfView.FilterMode filterMode) {
        if ((editMode == ShelfView.EditMode.Edit_Normal || editMode == ShelfView.EditMode.Edit_Drag)
                || (filterMode == ShelfView.FilterMode.Filter)) {
            bookShelfHeader.setVisibility(GONE);
            disablePullAndReset();
        } else if (editMode == ShelfView.EditMode.Normal && filterMode == ShelfView.FilterMode.Normal) {
            if (APP.isRecommendFeatureOn()) {
                if (activeDelegate != null && activeDelegate.canShow()) {
                    bookShelfHeader.setVisibility(VISIBLE);
                }
            }
            showHeader();
        }
        ViewGridBookShelf view = findViewById(R.id.bookShelf_GridShelf_ID);
        view.updateDockLayout(true);
    }

    public void resetState() {
        refreshState = STATE_IDLE;
        dragging = false;
        animateHeaderScrollTo(0);
    }

    public final void resetIfNotIdle() {
        if (refreshState != STATE_IDLE) {
            resetState();
        }
    }

    /**
     * Opens the header programmatically without calling onRefresh; the state ends as COMPLETE
     * instead of REFRESHING, and nothing happens if already refreshing.
     */
    public final void setRefreshing(boolean doScroll) {
        if (!isRefreshingState()) {
            setRefreshingInternal(doScroll);
            refreshState = STATE_COMPLETE;
        }
    }

    /**
     * Runs only when a pull could start. Negative padding equal to headerHeight hides the header
     * beyond the edge for the mode; e.g. a 180 px header with 10 px margins gives -200 top
     * padding. The scroll is then re-animated to the open position if refreshing, else to 0.
     */
    public void updateLayoutPadding() {
        if (canStartPull()) {
            MarginLayoutParams lp = (MarginLayoutParams) bookShelfHeader.getLayoutParams();
            headerHeight = bookShelfHeader.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            switch (pullMode) {
                default:
                    setPadding(0, -headerHeight, 0, 0);
                    break;
                case MODE_PULL_UP:
                    setPadding(0, 0, 0, -headerHeight);
                    break;
                case MODE_BOTH:
                    setPadding(0, -headerHeight, 0, -headerHeight);
                    break;
            }
            if (isRefreshingState()) {
                int scrollTo = currentMode == MODE_PULL_DOWN ? -headerHeight : headerHeight;
                animateHeaderScrollTo(scrollTo);
            } else {
                animateHeaderScrollTo(0);
            }
        }
    }

    public final void setHeaderScroll(int y) {
        scrollTo(0, y);
    }

    public final int getCurrentMode() {
        return currentMode;
    }

    /**
     * Before any drag in MODE_BOTH currentMode is 0, which counts as pull down.
     */
    public final boolean isPullDownMode() {
        return currentMode != MODE_PULL_UP;
    }

    public final void setDisableScrollingWhileRefreshing(boolean disableScrollWhileRefreshing) {
        this.disableScrollWhileRefreshing = disableScrollWhileRefreshing;
    }

    public final boolean isDisableScrollWhileRefreshing() {
        return disableScrollWhileRefreshing;
    }

    public final int getMode() {
        return pullMode;
    }

    public final int getHeaderHeight() {
        return headerHeight;
    }

    public final boolean isPullToRefreshEnabled() {
        return pullToRefreshEnabled;
    }

    public final void setPullToRefreshEnabled(boolean enabled) {
        this.pullToRefreshEnabled = enabled;
    }

    public final View getRefreshableView() {
        return refreshableView;
    }

    public void setRefreshView(View mView) {
        this.refreshableView = mView;
    }


    /**
     * Scrolls to -headerHeight for pull down and +headerHeight for pull up, exposing the whole
     * header.
     */
    public void setRefreshingInternal(boolean doScroll) {
        refreshState = STATE_REFRESHING;
        if (doScroll) {
            int scrollToY = currentMode == MODE_PULL_DOWN ? -headerHeight : headerHeight;
            animateHeaderScrollTo(scrollToY);
        }
    }

    public final void setOnRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public final void triggerRefresh() {
        setRefreshing(true);
    }

    /**
     * Makes sure the header is hidden by padding, enables pulls, then animates it open as a
     * programmatic refresh.
     */
    private void showHeader() {
        if (pullMode == MODE_PULL_DOWN) {
            int topPadding = getPaddingTop();
            if (topPadding != -headerHeight) {
                setPadding(0, -headerHeight, 0, 0);
            }
        }
        setPullToRefreshEnabled(true);
        triggerRefresh();
    }

    /**
     * COMPLETE counts too, so a programmatically opened header blocks drags and is closed by the
     * upward swipe check.
     */
    public final boolean isRefreshingState() {
        return refreshState == STATE_REFRESHING || refreshState == STATE_COMPLETE;
    }

    public void setEnableGesture(boolean enableGesture) {
        gestureEnabled = enableGesture;
    }

    public void setJustEnableGesture(boolean enableGesture) {
        justGestureEnabled = enableGesture;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    public void setOnForceRecommendCloseListener(OnClickListener recommendCloseListener) {
        this.recommendCloseListener = recommendCloseListener;
    }

    /**
     * For a ListView the top is reached when item 0 is first visible and its top edge is at 0;
     * without a refreshable view this layout's own scroll decides.
     */
    public boolean isRefreshableViewAtTop() {
        if (refreshableView == null) return getScrollY() == 0;
        if (refreshableView instanceof ListView) {
            ListView listView = (ListView) refreshableView;
            int firstVisiblePosition = listView.getFirstVisiblePosition();
            if (firstVisiblePosition != 0) {
                return false;
            } else {
                View firstVisibleChild = listView.getChildAt(firstVisiblePosition);
                return firstVisibleChild != null && firstVisibleChild.getTop() == 0;
            }
        }
        return !refreshableView.canScrollVertically(-1);
    }

    public boolean isRefreshableViewAtBottom() {
        // For a WebView the bottom is reached when scrollY reaches content height minus view
        // height; other views use canScrollVertically.
        if (refreshableView == null) return getScrollY() >= 0;
        if (refreshableView instanceof WebView) {
            return refreshableView.getScrollY() >= (((WebView) refreshableView).getContentHeight() - refreshableView.getHeight());
        }
        return !refreshableView.canScrollVertically(1);
    }

    /**
     * MODE_BOTH accepts either edge; unknown modes never start a pull.
     */
    private boolean canStartPull() {
        switch (pullMode) {
            case MODE_PULL_DOWN:
                return isRefreshableViewAtTop();
            case MODE_PULL_UP:
                return isRefreshableViewAtBottom();
            case MODE_BOTH:
                return isRefreshableViewAtBottom() || isRefreshableViewAtTop();
            default:
                return false;
        }
    }

    public void updateHeaderVisibility() {
        if (null == bookShelfHeader) return;
        // 8 is the value of View.GONE.
        if (bookShelfHeader.getVisibility() == 8) {
            disablePullAndReset();
        } else {
            showHeader();
        }
    }

    /**
     * Zero height with weight 1 makes the content fill the space left below the header.
     */
    public void addContentView(Context context, View view) {
        addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
    }

    @Override
    public void setLongClickable(boolean longClickable) {
        // Forwards to the refreshable view, which must already be set.
        getRefreshableView().setLongClickable(longClickable);
    }

    /**
     * When becoming visible with the banner shown, restarts auto-play and records a banner event
     * for the current item; in all other cases auto-play stops.
     */
    public void setVisible(boolean onVisible) {
        if (null == bookShelfHeader) return;
        if (onVisible && bannerLayout.getVisibility() == VISIBLE) {
            bannerLayout.setAutoPlay(true);
            bannerLayout.startAutoPlay();
            BannerEventModels.trackBookShelfBannerEvent("get_bookshelf_content", bannerLayout.getCurrentData(), bannerLayout.getCurrentPosition());
        } else {
            bannerLayout.setAutoPlay(false);
            bannerLayout.stopAutoPlay();
        }
    }

    /**
     * onRefresh fires when a user pull is released in the ready state; onHeaderHidden fires from
     * animation frames.
     */
    public interface RefreshListener {
        void onRefresh();

        void onHeaderHidden();
    }

    public interface PullStateListener {
        void onStateChanged();
    }
}
