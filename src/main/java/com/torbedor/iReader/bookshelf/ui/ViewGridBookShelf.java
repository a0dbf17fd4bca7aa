package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ListAdapter;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow;
import com.torbedor.read.R;
import com.torbedor.read.kt.statistic.model.ClickEditEventModel;
import com.torbedor.read.kt.statistic.model.EnterBookshelfEditEventModel;

import app.book.BookSettings;

import app.action.BookCoverDrawable;
import app.action.BookShelfManager;
import app.action.BookshelfGridAdapter;
import app.action.ItemActionListener;

import app.listener2.EmptyListener;
import app.listener2.ImageClickListener;
import app.listener2.ValueListener;
import app.listener2.ItemSelectListener;
import app.listener2.MotionListener;
import app.listener2.PageChangeListener;
import app.listener2.PositionChangeListener;
import app.listener2.PositionHolder;
import app.listener2.RangeChangeListener;
import app.listener2.ScrollListener;
import app.listener2.TouchListener;

import app.shelf.ui.ShelfView;

import app.statistic.PageEventTracker;

import app.util3.ScreenTypeUtil;

/**
 * Implements PositionChangeListener so that a state-2 notification can replay the last move event
 * stored while a drag view from outside was bound.
 */
public class ViewGridBookShelf extends AbsViewGridBookShelf // GridView 实现类
        implements PositionChangeListener {
    // 拖动触摸状态常量定义
    public static final int STATE_DROP = 1;
    public static final int STATE_DRAG = 1;
    /**
     * In this class the drag logic compares touchState with the literals -1, 0 and 1 rather than
     * with these constants.
     */
    public static final int STATE_IDLE = 0;

    // 其他变量
    public EmptyListener notifyListener;
    /**
     * While true, updateDockLayout and showGuideIfNeeded skip their position caching;
     * resetTouchState sets it back to false at the start of every long press.
     */
    public boolean guideMode; // 指引模式，显示新手引导
    /**
     * Resolved from dockDrawableRes in loadDrawables; stays null when that resource cannot be
     * loaded, and drawDock then draws nothing.
     */
    public Drawable dockDrawable;
    public Drawable layerCenterDrawable;
    /**
     * dockHeight is the dock drawable's intrinsic height and serves as its bounds height in
     * drawDock; dockDrawableRes comes from style attribute index 1, with 0 when absent.
     */
    public int dockHeight, dockDrawableRes;
    /**
     * Copied from the source cell in startDrag; a folder being dragged is never highlighted onto a
     * target, and onDragEnd only flies it back.
     */
    public boolean isDraggingFolder;
    /**
     * Private copy of the latest drop event, taken while boundToDragView is set; the previous copy
     * is recycled when replaced and resetTouchState recycles the last one, so this view owns it.
     */
    public MotionEvent pendingEvent;
    /**
     * Set by setDragSource; while true, handleTouchMove returns at once and handleDragMoveEvent
     * only stores a copy of its event.
     */
    public boolean boundToDragView;
    /**
     * Full-screen popup hosting dragLayout during a drag; canScrollVertically reports true while
     * it shows, and dismissPopup always nulls it.
     */
    public BasePopupWindow popupWindow;
    /**
     * True while autoScrollRunnable keeps re-posting itself; handleDragMove ignores moves in that
     * time so no drop target is chosen under a scrolling grid.
     */
    public boolean isAutoScrolling;
    /**
     * Cleared by moveShelfItem and moveShelfItemById on every reorder attempt, even one that
     * changes nothing; in this class only resetTouchState restores it, which allows one reorder
     * per long press.
     */
    public boolean moveAllowed = true;
    /**
     * Mirrors the drag view's animation state through dragAnimationListener (code 1 clears it,
     * code 2 sets it); hover and reorder logic do nothing while an animation runs.
     */
    public boolean dragAnimationDone = true;
    /**
     * Grid position hovered on the previous move; when the new position differs, the hover timer
     * restarts and any highlight is cleared.
     */
    public int lastDragStart = -1;
    /**
     * Event time when the finger started hovering the current cell or entered the current
     * touchState; both the highlight and the reorder wait until it is more than 250 ms old.
     */
    public long hoverStartTime;
    /**
     * Time of the last event forwarded to the drag view in onTouchEvent; with lastAnimTime (the y
     * of that event) it gives handleDragMove the finger speed.
     */
    public long lastDropTimeMs;

    public interface DrawCompleteListener {
        void onDrawComplete();
    }

    public DrawCompleteListener drawCompleteListener;

    /**
     * The listener runs at the end of every dispatchDraw, after the children have been drawn.
     */
    public void setIdrawCompleteListener(DrawCompleteListener drawCompleteListener) {
        this.drawCompleteListener = drawCompleteListener;
    }

    /**
     * This constructor skips readStyleAttributes, so loadDrawables never runs, dockDrawable stays
     * null and no dock is drawn.
     */
    public ViewGridBookShelf(Context context) {
        super(context);
    }

    public ViewGridBookShelf(Context context, AttributeSet attrs) {
        super(context, attrs);
        readStyleAttributes(context, attrs, 0);
    }

    public ViewGridBookShelf(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readStyleAttributes(context, attrs, defStyle);
    }

    // 触摸相关函数

    @Override
    public int getFingureCount() { // 计算Child Count
        // Child count, less one when the last visible cell's first holder has item type 13, the
        // same type that longPressRunnable refuses to drag; with 9 visible children and such a
        // last cell it returns 8.
        int lastVisiblePosition = getLastVisiblePosition();
        // getChildAt indexes visible children only, so the adapter position is turned into a child
        // index by subtracting the first visible position.
        BookImageView last = ((BookImageView) getChildAt(lastVisiblePosition - getFirstVisiblePosition()));
        if (last != null) {
            BookSettings child = last.getChildHolder(0);
            if (child != null && 13 == child.itemType) {
                return getChildCount() - 1;
            }
        }
        return getChildCount();
    }

    public void setGuideMode(boolean guideMode) {
        this.guideMode = guideMode;

    }

    @Override
    public int getImagePaddingTop() {
        return BookImageView.imagePaddingTop;
    }

    public void setiNotifyListener(EmptyListener iNotifyListener) {
        this.notifyListener = iNotifyListener;
    }

    /**
     * Joins the ids of all shelf rows whose type is not 3, 4 or 5, in shelfItemOrder, with commas:
     * rows with ids 7, 2 and 9 give "7,2,9". Returns null when the query returns no cursor or no
     * rows.
     */
    public String getShelfAllShowOrder() {
        String ids = null;
        Cursor cursor = DBAdapter.getInstance().execRawQuery(
                " select shelfItemId from shelfitem where shelfItemType <> 3 and shelfItemType <> 4 and shelfItemType <> 5 order by shelfItemOrder");

        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                int bookId = cursor.getInt(cursor.getColumnIndex("shelfItemId"));
                if (ids == null) {
                    ids = String.valueOf(bookId);
                } else {
                    ids = ids + "," + bookId;
                }
            }
        }

        // The cursor is closed on every path, including the empty one.
        Util.close(cursor);

        return ids;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Cached window offsets are refreshed before the children draw, so touch conversion and
        // auto-scroll zones are valid from the first frame.
        updateLayoutIfNeeded();

        showGuideIfNeeded();

        super.dispatchDraw(canvas);
        // Called after super.dispatchDraw so the listener sees a frame with every child already
        // drawn.
        if (drawCompleteListener != null) {
            drawCompleteListener.onDrawComplete();
        }
    }

    private void updateLayoutIfNeeded() {
        updateDockLayout(false);
    }

    private void showGuideIfNeeded() {
        // Runs only outside guide mode and while Util.position2[0] is still 0, handing the second
        // visible child to BookImageView.getPosition2.
        if (!guideMode && Util.position2[0] == 0) {
            BookImageView child = (BookImageView) getChildAt(1);
            if (child != null) {
                BookImageView.getPosition2(child);
            }
        }
    }

    /**
     * Caches, in pixels, the grid's window y minus the status bar height (hoverPosition), the top
     * auto-scroll zone of 15 dp (lastDragRow), and the display height minus twice topHeight
     * (lastPosition) as the bottom zone.
     */
    public void updateDockLayout(boolean forceRefresh) {
        if (!guideMode) {
            // hoverPosition starts at -1 and acts as the not-yet-measured sign, so these values
            // are computed once unless forceRefresh asks again; with the grid at window y 300 and
            // a 60 px status bar, hoverPosition becomes 240.
            if (hoverPosition == -1 || forceRefresh) {
                int[] location = new int[2];
                getLocationInWindow(location);
                hoverPosition = location[1] - ScreenTypeUtil.getStatusBarHeight();
                lastDragRow = Util.dipToPixel2(APP.getAppContext(), 15);
                lastPosition = (int) (DeviceInfor.DisplayHeight() - topHeight * 2.0F);
            }

            // The first child's position is captured through BookImageView.getPosition1 only while
            // Util.position1 is still all zero.
            if (Util.position1[0] == 0 && Util.position1[1] == 0) {
                BookImageView.getPosition1((BookImageView) this.getChildAt(0));
            }
        }
    }


    @Override
    public void onDraw(Canvas canvas) {

        updateLayoutIfNeeded();


        // 初始化各种缓存
        if (cachedHeight == -1) {
            // cachedHeight keeps -1 until the first draw, when it takes BookImageView.viewHeight;
            // drawLayerCenter uses it as the layer drawable's height.
            cachedHeight = BookImageView.viewHeight * 1;
        }

        int count = getChildCount();
        int bottom = getHeight();
        int firstVisiblePosition = getFirstVisiblePosition();
        int column = (firstVisiblePosition / getNumColumns()); // 计算实际Row值
        int layerType = cachedHeight / 1;


        if (count > 0) {
            getChildAt(0).getTop();
            int layerLevel = column % 1;

            getChildAt(0).getHeight();
            int offsetFix = getChildAt(0).getBottom() - BookImageView.TITLE_AREA_HEIGHT
                    - dockYOffset;
            if (firstVisiblePosition != 0) {
                int spanHeight = offsetFix - BookImageView.viewHeight
                        + dockHeight;
                if (spanHeight > getPaddingTop()) {
                    int rowHeight = BookImageView.viewHeight;
                }
            }
        }

        super.onDraw(canvas);
    }


    /**
     * Has three modes: while the drag view shows, every event goes to it with y moved into popup
     * coordinates; while isScrolling is set, a pending long press is dropped and the list scrolls;
     * otherwise down, move and up are tracked to detect a long press or a tap.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragView != null && dragView.isShown()) {
            // touchDownX and touchDownY stay in grid coordinates; autoScrollRunnable and the hover
            // logic read them while the event itself is moved.
            touchDownX = event.getX();
            touchDownY = event.getY();

            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    // getMoveY adds hoverPosition to y, so the drag view, which lives in a popup
                    // at the screen's top-left, gets the event where the finger is.
                    event.setLocation(touchDownX, getMoveY());
                    dragView.handleTouch(event);
                    isScrolling = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    event.setLocation(touchDownX, getMoveY());
                    dragView.handleTouch(event);
                    break;
                case MotionEvent.ACTION_OUTSIDE:
                case MotionEvent.ACTION_CANCEL:
                    event.setLocation(touchDownX, getMoveY());
                    dragView.handleTouch(event);
                    isScrolling = false;
                    break;
                default:
                    break;
            }

            // Stored after handleTouch, so during handleDragMove these still hold the previous
            // event's y and time and can yield the finger speed.
            lastAnimTime = (long) touchDownY;
            lastDropTimeMs = event.getEventTime();

            // The event is consumed so the grid does not scroll or click beneath the floating
            // cover.
            return true;
        }

        // Once isScrolling is set, the pending long press is removed and the gesture becomes plain
        // list scrolling until the state is cleared.
        if (isScrolling) {
            if (true == isLongPressed) {
                IreaderApplication.getInstance().getHandler().removeCallbacks(longPressRunnable);
                isLongPressed = false;
            }
            isSorting = false;
            isScrolling = false;
            return super.onTouchEvent(event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 初始化位置信息，目标索引，并发送长按事件
                touchX = (int) event.getX();
                touchY = (int) event.getY();
                // getPositionAt gives -1 over empty space, and then no long press is armed.
                scrollTargetPosition = getPositionAt((int) touchX, (int) touchY);
                if (scrollTargetPosition == -1) {
                    break;
                }
                isLongPressed = true;
                isSorting = true;
                // The long press fires 300 ms after the finger goes down unless a move beyond the
                // touch slop or a lift removes it first.
                IreaderApplication.getInstance().getHandler().postDelayed(longPressRunnable, 300);
                break;
            case MotionEvent.ACTION_MOVE:
                float x = (int) event.getX();
                float y = (int) event.getY();
                if ((isLongPressed || isSorting)) {
                    // Leaving the touch slop before 300 ms turns the gesture into a scroll: the
                    // long press is removed and no tap is reported on lift.
                    if (!BookSHUtil.isWithinTouchSlop(touchX, touchY, x, y)) {
                        IreaderApplication.getInstance().getHandler()
                                .removeCallbacks(longPressRunnable);
                        isLongPressed = false;
                        isSorting = false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // isSorting still true at lift means the finger neither moved nor was held long
                // enough, so the touch counts as a tap and reorderHelper gets the cell, action 0
                // and its child index.
                if (isSorting) {
                    BookImageView v = ((BookImageView) this.getChildAt(scrollTargetPosition
                            - this.getFirstVisiblePosition()));
                    // 取消长按时，通知长按释放事件
                    cancelLongPress();
                    isSorting = false;
                    if (reorderHelper != null && v != null) {
                        reorderHelper.onItemAction(
                                v,
                                0,
                                scrollTargetPosition
                                        - getFirstVisiblePosition());
                    }
                }
                // 抬起后同样执行下面的清理
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_CANCEL:
                // Also reached by fall-through from ACTION_UP; removes the pressed tint from the
                // touched cell only when its index still falls among the visible children.
                int index = scrollTargetPosition - getFirstVisiblePosition();
                if (index >= 0 && index < getChildCount()) {
                    BookImageView bookImageView = (BookImageView) getChildAt(index);
                    if (bookImageView != null) {
                        bookImageView.setDrawableColorFilter(false);
                    }
                }
                if (isLongPressed) {
                    IreaderApplication.getInstance().getHandler().removeCallbacks(longPressRunnable);
                    isLongPressed = false;
                }
                isSorting = false;
                isScrolling = false;
                break;
        }
        // With filterLongPress set every event is consumed here, so the grid neither scrolls nor
        // fires its own item clicks.
        if (filterLongPress) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void smoothScrollToPosition(int position) {
        // From API 11 the target row is aligned to the top edge with offset 0 instead of being
        // scrolled into view anywhere.
        if (Build.VERSION.SDK_INT < 11) {
            super.smoothScrollToPosition(position);
        } else {
            super.smoothScrollToPositionFromTop(position, 0);
        }
    }

    public void setFilterLongPress(boolean filterLongPress) {
        this.filterLongPress = filterLongPress;
    }

    /**
     * Removing the callback ends the 10 ms re-post loop of autoScrollRunnable.
     */
    public void stopAutoScroll() {
        removeCallbacks(autoScrollRunnable);
        isAutoScrolling = false;
    }

    /**
     * Flies the drag view back to scrollTargetPosition (completion code 12 or 15), then clears
     * touchState and any highlighted cell.
     */
    private void cancelDrag() {
        animateDragView();
        touchState = -1;
        clearPressedItem();
    }

    /**
     * Runs when the code-31 return animation ends; if the target cell is off screen getChildAt
     * gives null and the exception is caught and printed, so the later steps still run.
     */
    private void finishDragView() {
        try {
            BookImageView imageView = (BookImageView) getChildAt(scrollTargetPosition
                    - getFirstVisiblePosition());
            imageView.setDraging(false);
            imageView.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The dragged holder is registered with BookShelfManager's system map before the refresh.
        if (reorderController != null) {
            BookShelfManager.getInstance().addToSystemMap(reorderController);
        }
        notifyShelfChanged();
        // dragView is recycled and cleared 250 ms later through the view's own message queue, not
        // at once.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dragView != null) {
                    dragView.onRecycleFolder();
                    dragView = null;
                }
            }
        }, 250L);

    }

    /**
     * Converts grid y to popup y: a touch at 500 with hoverPosition 240 gives 740.
     */
    private float getMoveY() {
        int offsetTop = getmOffsetTop();
        return touchDownY + offsetTop;
    }

    /**
     * Returns hoverPosition whether or not a ViewGroup parent exists; the value is -1 until
     * updateDockLayout has run.
     */
    private int getmOffsetTop() {
        if (getParent() != null && getParent() instanceof ViewGroup) {
            return hoverPosition;
        }
        return hoverPosition;
    }

    /**
     * Re-posts itself every 10 ms while the dragged finger stays in an edge zone and more content
     * lies in that direction; each tick also undoes the lift and highlight so nothing is dropped
     * onto a moving cell.
     */
    public Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            // 拖到底部区域时向下滚动
            if (dragView != null
                    && dragView.isShown()
                    && touchDownY > lastPosition
                    && (getLastVisiblePosition() != ViewGridBookShelf.this.getCount() - 1 || getChildAt(getLastVisiblePosition() - getFirstVisiblePosition()).getTop()
                    + BookImageView.viewHeight > getHeight())) {
                // Bottom case: finger below lastPosition, and either the last item is not visible
                // or its cell ends below the grid's bottom edge.
                isAutoScrolling = true;
                // Scrolls HORIZONTAL_SPACING_DP pixels per tick over 10 ms.
                smoothScrollBy(HORIZONTAL_SPACING_DP, 10);
                postDelayed(autoScrollRunnable, 10L);
                resetDragScale();
                clearPressedItem();
            }
            // 拖到顶部区域时向上滚动
            else if (dragView != null
                    && dragView.isShown()
                    && touchDownY < lastDragRow
                    && (getFirstVisiblePosition() != 0 || getChildAt(0).getTop() < getPaddingTop()
                    + HORIZONTAL_SPACING_DP)) {
                // Top case: finger inside the top 15 dp zone, and either the first row is scrolled
                // away or the first child starts above the padding plus one step.
                isAutoScrolling = true;
                int offset = -HORIZONTAL_SPACING_DP;
                // Near the top the step is clamped to exactly what remains: with the first child
                // at -20 and a step of 30, the offset becomes -20, so the scroll stops flush with
                // the top.
                if (getFirstVisiblePosition() == 0 && getChildAt(0).getTop() < 0
                        && getChildAt(0).getTop() > offset) {
                    offset = getChildAt(0).getTop();
                }
                smoothScrollBy(offset, 10);
                postDelayed(autoScrollRunnable, 10L);
                resetDragScale();
                clearPressedItem();
            } else {
                // Outside both zones nothing is re-posted, so the loop ends here.
                isAutoScrolling = false;
            }
        }
    };

    /**
     * Fires 300 ms after ACTION_DOWN. It resets touch state, then ignores a target that has
     * scrolled out of view or a non-folder cell of item type 13. In filter long-press mode it
     * reports the long press; in Filter display mode with Edit_Drag or Edit_Normal it does
     * nothing; otherwise it starts a drag.
     */
    public Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            resetTouchState();
            if (scrollTargetPosition > getLastVisiblePosition()
                    || scrollTargetPosition < getFirstVisiblePosition()) {
                isLongPressed = false;
                return;
            }
            BookImageView childView = ((BookImageView) ViewGridBookShelf.this
                    .getChildAt(scrollTargetPosition
                            - getFirstVisiblePosition()));
            if (childView == null)
                return;
            if (!childView.isFolder) {
                BookSettings holder = childView.getChildHolder(0);
                if (holder != null && holder.itemType == 13) {
                    isLongPressed = false;
                    return;
                }
            }
            if (filterLongPress) {
                dropPosition = scrollTargetPosition;
                notifyLongClick();
            } else if (ShelfView.FilterMode.Filter == BookShelfManager
                    .getInstance().getDisplayMode()
                    && (ShelfView.EditMode.Edit_Drag == BookShelfManager
                    .getInstance().getMode() || ShelfView.EditMode.Edit_Normal == BookShelfManager
                    .getInstance().getMode())) {
                // 过滤状态拖动不执行动画
            } else {
                startDrag(touchX, touchY);
                // The entry to edit mode is recorded only when a drag actually starts from here.
                PageEventTracker.handleEvent(new EnterBookshelfEditEventModel());
            }
            isLongPressed = false;
        }

    };

    /**
     * When true, a long press is reported through notifyLongClick instead of starting a drag, and
     * onTouchEvent consumes every event.
     */
    public boolean filterLongPress = false;

    /**
     * Reports scrollable in any direction, whatever the content, while the drag popup shows or
     * dragListener locks scrolling.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        if (popupWindow != null && popupWindow.isShowing()) {
            return true;
        }
        if (dragListener.isScrollLocked()) {
            return true;
        }
        return super.canScrollVertically(direction);
    }

    /**
     * While dragListener has a selection every event is consumed here, so neither the children nor
     * onTouchEvent receive it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (dragListener.hasSelection()) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Only index 1 of the BookShelfView styleable is read, with 0 as default; the TypedArray is
     * recycled once the drawables are loaded.
     */
    private void readStyleAttributes(Context context, AttributeSet attrs, int defStyle) {
        final TypedArray styleTT = context.obtainStyledAttributes(attrs,
                R.styleable.BookShelfView, defStyle, 0);

        dockDrawableRes = styleTT.getResourceId(1, 0);

        loadDrawables(false);

        styleTT.recycle();
    }

    /**
     * Any failure, such as an unresolvable resource id, is swallowed and leaves the later fields
     * at their previous values; postInvalidate allows the call from any thread.
     */
    public void loadDrawables(boolean forceRefresh) {
        try {
            layerCenterDrawable = APP.getResources().getDrawable(R.drawable.bookshelf_layer_center);

            dockDrawable = APP.getResources().getDrawable(dockDrawableRes);
            dockHeight = dockDrawable.getIntrinsicHeight();

            dockYOffset = APP.getResources().getDimensionPixelOffset(R.dimen.bookshelf_dock_yoffset);

            postInvalidate();

        } catch (Exception e) {
        }
    }

    /**
     * dockYOffset is subtracted with the title area from the first row's bottom in onDraw;
     * cachedHeight uses -1 as its unset value.
     */
    public int cachedHeight = -1, dockYOffset = 0;

    /**
     * The canvas is saved and restored around the translate so the offset does not leak into later
     * drawing; the layer is drawn at the full view width.
     */
    private void drawLayerCenter(int offset, Canvas canvas) {
        canvas.save();
        canvas.translate(0, offset);
        layerCenterDrawable.setBounds(0, 0, getWidth(), cachedHeight);
        layerCenterDrawable.draw(canvas);
        canvas.restore();
    }

    private void drawDock(int offset, Canvas canvas) {
        if (dockDrawable != null) {
            canvas.save();
            canvas.translate(0, offset);
            dockDrawable.setBounds(0, 0, getWidth(), dockHeight);
            dockDrawable.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * -1 means no target, 0 means the finger is over a cover's inner rectangle (drop into or
     * merge), and 1 means over a cell but outside its cover (reorder); onDragEnd merges only in
     * state 0.
     */
    public int touchState = -1;

    /**
     * Bottom auto-scroll zone = display height minus twice this height, computed in
     * updateDockLayout.
     */
    public float topHeight = (float) APP.getResources().getDimension(R.dimen.default_public_top_hei);
    /**
     * Grid position of the cell highlighted as a drop target, or -1; clearPressedItem resets it.
     */
    public int pressedPosition = -1;

    /**
     * Set by createFolderIfNeeded so a book dragged out of a folder is placed on the shelf only
     * once per bound drag; setDragSource clears it.
     */
    public boolean droppedOutOfFolder = false; //标记是否已从文件夹拖出
    /**
     * Current scale of the drag view, used as the starting scale of the next animateTo; completion
     * codes 10 and 13 set it to 1.1 and code 14 sets it to 1.0.
     */
    public float dragScale = 1.0F;

    /**
     * Handles moves for a drag started in this grid (dragOnShelfListener code 1). A cell hovered
     * for more than 250 ms at low speed is either highlighted, when the finger is on its cover, or
     * becomes the reorder target after another 250 ms in the gap area. The own cell or empty space
     * clears everything.
     */
    private void handleDragMove(MotionEvent event) {

        if (isAutoScrolling) {
            return;
        }

        // Posted on each move not made during auto-scroll; the runnable itself decides whether the
        // finger is in an edge zone.
        postDelayed(autoScrollRunnable, 10L);

        // After one reorder, moveAllowed stays false, so only auto-scroll keeps running until the
        // next long press.
        if (!moveAllowed) {
            return;
        }

        if (!dragAnimationDone) {
            return;
        }

        /*
         * 判定touch位置，如果不在图标区域(一般为空白区域)则重置拖动图标大小归为初始值， 并清除所有Pressed状态 ，否则如果在Common区域或者Folder区域，缩放图标动画到Pressed状态。
         */

        int position = getPositionAtPoint((int) touchDownX, (int) touchDownY);
        // position comes from the finger's grid coordinates; -1 means empty space.
        long now = event.getEventTime();
        // Hovering the drag's own cell or empty space goes to the final branch, which drops any
        // highlight.
        if (position != scrollTargetPosition && position != -1) {

            // Moving onto a different cell restarts the 250 ms hover timer and undoes the previous
            // lift and highlight.
            if (position != lastDragStart) {
                resetDragScale();
                clearPressedItem();
                hoverStartTime = now;
            }
            if (now - hoverStartTime > 250) {
                // Speed in px/s from the previous forwarded event: 30 px in 20 ms gives 1500;
                // anything above three times touchSlop skips this move. If both times are equal,
                // float division gives NaN (cast to 0) with no movement and Infinity (cast to
                // Integer.MAX_VALUE) otherwise.
                float moveSpeed = (int) (Math.abs(touchDownY - lastAnimTime) * 1000.0F / (now - lastDropTimeMs));
                if (moveSpeed > touchSlop * 3) {
                    return;
                }

                BookImageView droppable = ((BookImageView) this.getChildAt(position - this.getFirstVisiblePosition()));

                if (droppable == null) {
                    return;
                }
                // Inner cover rectangle: the cell inset horizontally by the cover padding plus
                // COLUMN_WIDTH_OFFSET, pushed down by the image and cover top paddings, and cut
                // above the title area.
                final Rect rect = new Rect(droppable.getLeft() + BookImageView.COVER_PADDING_LEFT
                        + COLUMN_WIDTH_OFFSET, droppable.getTop() + BookImageView.imagePaddingTop
                        + BookImageView.COVER_PADDING_TOP, droppable.getRight() - BookImageView.COVER_PADDING_RIGHT
                        - COLUMN_WIDTH_OFFSET, droppable.getBottom() - BookImageView.TITLE_AREA_HEIGHT);

                // 如果在图标区域，拖动图标缩放并出现高亮效果。
                if (rect.contains((int) touchDownX, (int) touchDownY)) {
                    // Entering state 0 from another state restarts the hover timer, so the 250 ms
                    // gap rule starts fresh if the finger later leaves the cover.
                    if (touchState != 0) {
                        hoverStartTime = now;
                    }
                    touchState = 0;

                    // A dragged folder cannot be dropped into another cell, so its lift and
                    // highlight are undone instead.
                    if (isDraggingFolder) {
                        resetDragState();
                        return;
                    }

                    BEvent.event("ps0603");


                    // Only one cell stays highlighted: a different highlighted cell is restored
                    // first.
                    if (pressedPosition != -1 && pressedPosition != position) {
                        clearPressedItem();
                    }

                    // The target opens its background while the drag view shrinks toward 0.95
                    // (completion code 14).
                    pressItem(droppable);
                    liftDragItem();
                    pressedPosition = position;
                } else {
                    if (touchState != 1) {
                        hoverStartTime = now;
                    }
                    touchState = 1;

                    // 重置自身状态,拖动图标缩放
                    resetDragScale();
                    clearPressedItem();

                    // The finger must stay in the gap area for more than 250 ms after entering
                    // state 1 before a reorder happens.
                    int dragThreashold = 250;

                    if (now - hoverStartTime > dragThreashold) {

                        // Guards at row edges: moving forward with the finger left of the cover in
                        // a row's first cell, or backward with it right of the cover in a row's
                        // last cell, counts as the gap of the neighbouring row and does nothing.
                        if (position > scrollTargetPosition
                                && position % getNumColumns() == 0
                                && touchDownX < droppable.getLeft() + BookImageView.COVER_PADDING_LEFT
                                + COLUMN_WIDTH_OFFSET) {
                            return;
                        } else if (position < scrollTargetPosition
                                && (position + 1) % getNumColumns() == 0
                                && touchDownX > droppable.getRight() - BookImageView.COVER_PADDING_RIGHT
                                - COLUMN_WIDTH_OFFSET) {
                            return;
                        }

                        // Moving forward with the finger left of the cover's right edge and above
                        // the cell bottom inserts before that cell: dragging from 2 over the left
                        // part of 5 targets 4.
                        if (position > scrollTargetPosition
                                && touchDownX < droppable.getRight() - BookImageView.COVER_PADDING_RIGHT
                                - COLUMN_WIDTH_OFFSET && touchDownY < droppable.getBottom()) {
                            position -= 1;
                        }

                        // 重新布局，图标动画移位
                        if (position != scrollTargetPosition) {
                            // The database order is rewritten, and the cells shift on the next
                            // pre-draw.
                            moveShelfItem(position);
                        } else {
                            resetDragState();
                        }
                    }
                }
            }
        } else {
            // Also reached when the finger returns to its own cell, which resets the target state.
            touchState = -1;
            resetDragScale();
            clearPressedItem();
        }
        // Recorded on every path that gets here, so the next move can detect a cell change.
        lastDragStart = position;
    }

    /**
     * Runs only when the drag view is not already lifted; animates in place at the finger with
     * scale arguments dragScale and 0.95 over 200 ms, and completion code 14 then sets dragScale
     * to 1.0.
     */
    private void liftDragItem() {
        if (dragView != null && !dragView.dragging) {
            dragView.dragging = true;
            dragView.animateTo(touchDownX, touchDownX, getMoveY(), getMoveY(), dragScale, 0.95F,
                    200L, 14, -1);
        }
    }

    /**
     * Uses dropPosition, the cell where the drag or long press began. Its pressed tint is removed before the
     * callback.
     */
    private void notifyLongClick() {
        BookImageView bookImageView = ((BookImageView) ViewGridBookShelf.this
                .getChildAt(dropPosition - getFirstVisiblePosition()));
        // Nothing is reported unless both a long-click handler is set and the cell is on screen;
        // called from longPressRunnable in filter mode and when the code-10 lift animation ends.
        if (dropHandler != null && bookImageView != null) {
            BookCoverDrawable drawable = bookImageView.getBookCoverDrawable();
            if (drawable != null) {
                drawable.setColorFilter(null); // 清理取消按下效果
            }
            dropHandler.onImageClicked(bookImageView, 0);
        }
    }

    /**
     * Every database edit path in this class calls this after its writes, so onRefresh runs after
     * the rows have changed.
     */
    private void notifyShelfChanged() {
        if (notifyListener != null) {
            notifyListener.onRefresh();
        }
    }

    /**
     * isOpened makes this a no-op for a cell already highlighted, so repeated moves over one cover
     * start the animation only once.
     */
    private void pressItem(BookImageView droppable) {
        if (droppable != null && !droppable.isOpened) {
            droppable.isOpened = true;
            droppable.showBackground = true;
            droppable.resetStartBounds();
            droppable.startRestoreAnimation(200L);
        }
    }

    /**
     * If the highlighted cell has scrolled off screen getChildAt gives null, and only the index is
     * cleared without animating.
     */
    private void clearPressedItem() {
        if (pressedPosition == -1) {
            return;
        }
        BookImageView child = (BookImageView) this.getChildAt(pressedPosition
                - this.getFirstVisiblePosition());
        if (child != null) {
            resetPressedImage(child);
        }
        pressedPosition = -1;
    }

    /**
     * Also clears lastDragStart, so the next move counts as entering a new cell.
     */
    private void resetDragState() {
        lastDragStart = -1;
        touchState = -1;
        resetDragScale();
        clearPressedItem();
    }

    /**
     * Reorders in the database: the orders between the dragged item and the target shift by one
     * toward the dragged item's old slot, then the dragged item takes the target's order. From
     * order 2 to target order 5 the in-between rows move down and the dragged row becomes 5.
     */
    private void moveShelfItem(int targetPosition) {
        if (!dragAnimationDone) {
            return;
        }

        if (!moveAllowed) {
            return;
        }

        // moveAllowed is cleared before any early return, so even a move that changes nothing
        // blocks later moves until resetTouchState.
        moveAllowed = false;
        BEvent.event("mu0601");

        // Without a dragged holder there is nothing to move.
        if (reorderController == null) {
            return;
        }

        int oldShelfOrder = 0;
        int newShelfOrder = 0;

        // Folders are looked up by class name and books by id, because a folder row has no book id
        // of its own.
        if (isDraggingFolder) {
            //书架中拖拽出来的文件夹
            int index = DBAdapter.getInstance().queryShelfOrderByClass(reorderController.bookClass);
            oldShelfOrder = index;
        } else {
            //书架中拖拽出来的单本书或新增的文件夹
            int index = DBAdapter.getInstance().queryShelfOrderById(reorderController.bookId);
            oldShelfOrder = index;
        }


        BookImageView child = (BookImageView) this.getChildAt(targetPosition
                - this.getFirstVisiblePosition());

        if (child == null) {
            return;
        }

        BookSettings target = child.getChildHolder(0);

        if (target == null) {
            return;
        }

        int targetItemOrder = 0;

        if (child.isFolder) {
            targetItemOrder = DBAdapter.getInstance().queryShelfOrderByClass(target.bookClass);
        } else {
            targetItemOrder = DBAdapter.getInstance().queryShelfOrderById(target.bookId);
        }

        newShelfOrder = targetItemOrder;

        // Equal orders mean the item is already there, and the method returns without refreshing.
        if (oldShelfOrder < newShelfOrder) { //从前往后拖，其间所有的依次-1，保持连续
            DBAdapter.getInstance().updateShelfOrderSubtract1FromTo(oldShelfOrder, newShelfOrder);
        } else if (oldShelfOrder > newShelfOrder) { //从后往前拖，其间的所有依次+1
            DBAdapter.getInstance().updateShelfOrderPlus1FromTo(newShelfOrder, oldShelfOrder);
        } else {
            return;
        }

        //拖拽出来的元素，所在index = newShelfOrder，挪一下位置
        if (isDraggingFolder) {
            DBAdapter.getInstance().updateShelfOrderByClass(reorderController.bookClass, newShelfOrder);
        } else {
            DBAdapter.getInstance().updateShelfOrderById(reorderController.bookId, newShelfOrder);
        }


        //拖拽元素挪过来的位置，子元素重新排列
        dragHandler = (PositionHolder) getAdapter();
        dragHandler.setPosition(targetPosition);
        notifyShelfChanged();

        final ViewTreeObserver observer = this.getViewTreeObserver();
        // downPosition keeps the old cell and scrollTargetPosition becomes the new one, which is
        // where cancelDrag or onDragEnd later fly the drag view.
        downPosition = scrollTargetPosition;
        scrollTargetPosition = targetPosition;
        // The listener removes itself on its first call, so the shift animation runs once after
        // the re-layout caused by the refresh.
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                observer.removeOnPreDrawListener(this);
                // The old position is clamped into the visible range so the shift animation starts
                // from a cell that exists on screen.
                if (downPosition > getLastVisiblePosition()) {
                    downPosition = getLastVisiblePosition();
                } else if (downPosition < getFirstVisiblePosition()) {
                    downPosition = getFirstVisiblePosition();
                }

                animateShiftForward(downPosition, targetPosition);

                return true;
            }
        });
    }

    /**
     * Normal mode only selects the cell and hands it to dragListener without dragging; items with
     * itemState 5 do nothing. Otherwise it snapshots the cover, shows the full-screen drag popup
     * and flies the snapshot from the cell to the finger with completion code 10.
     */
    private void startDrag(final float screenX, final float screenY) {//移动层
        BookImageView child = (BookImageView) ViewGridBookShelf.this
                .getChildAt(scrollTargetPosition - getFirstVisiblePosition());

        if (child == null) {
            return;
        }

        BookSettings book = child.getChildHolder(0);
        // The cell's first holder decides: a missing holder or one in state 5 cannot be dragged.
        if (book == null || book.itemState == 5) {
            return;
        }

        child.clearAnimation();

        // Normal mode stops after selecting, so no popup is created.
        if (BookShelfManager.getInstance().getMode() == ShelfView.EditMode.Normal) {
            child.setmImageStatus(BookImageView.ImageStatus.Selected);
            if (dragListener != null) {
                dragListener.bindBookView(ShelfView.EditMode.Edit_Normal, child, null);
                isSorting = false;
            }

            return;
        }

        // Marked as dragging and untinted before the snapshot so the copy shows the plain cover.
        child.setDraging(true);
        child.setDrawableColorFilter(false);

        child.setDrawingCacheEnabled(true);

        Bitmap cache;
        try {
            // createBitmap copies the drawing cache, which is destroyed right after; a failure
            // undoes the cache and the dragging flag and aborts before any drag state is set.
            cache = Bitmap.createBitmap(child.getDrawingCache());
            VolleyLoader.getInstance().addCache("drag_bitmap_cache", cache);
        } catch (Exception e) {
            child.destroyDrawingCache();
            child.setDrawingCacheEnabled(false);
            child.setDraging(false);
            return;
        }

        // The copy is kept in the cache under the drag key, so the drawing cache is no longer
        // needed.
        child.destroyDrawingCache();

        // reorderController, isDraggingFolder and dropPosition record what is dragged and where it
        // started; later database and drop code read them.
        reorderController = child.getChildHolder(0);
        isDraggingFolder = child.isFolder;
        dropPosition = scrollTargetPosition;

        ListAdapter adp = getAdapter();
        if (adp instanceof BookshelfGridAdapter) {
            BookshelfGridAdapter clAdp = (BookshelfGridAdapter) adp;
            // An extra adapter position at the dragged index moves the drag position one back.
            if (clAdp.isExtraPosition(scrollTargetPosition)) {
                scrollTargetPosition--;
            }
        }

        // The same drag view inside dragLayout is reused for each drag and reset first.
        dragView = ((BookDragView) dragLayout.findViewById(R.id.bookshelf_book_image));
        dragView.reset();
        dragView.inFolder = (false);

        // The popup covers the whole screen so the floating cover can go anywhere.
        popupWindow = new BasePopupWindow(dragLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // From API 22 the popup is not laid out inside the parent window's decor frame.
        if (Build.VERSION.SDK_INT >= 22) {
            popupWindow.setAttachedInDecor(false);
        }

        dragView.animateY = true;
        int[] location = new int[2];
        child.getLocationInWindow(location);
        // Starts at the cell's cover center (status bar removed) and goes to the finger in popup
        // coordinates, with scale arguments dragScale and 1.1 over 200 ms; code 10 ends with
        // notifyLongClick.
        dragView.animateTo(location[0] + BookImageView.viewCenterX, screenX, location[1]
                        + BookImageView.coverCenterY - ScreenTypeUtil.getStatusBarHeight(),
                screenY + getmOffsetTop(), dragScale, 1.1F, 200L,
                10, -1);

        Bitmap bm = cache;
        BitmapDrawable dragged = new BitmapDrawable(bm);
        // Bounds centered on the drag view's origin: width 200, height 300 and image padding 10
        // give a horizontal half of 100, a vertical half of round((300 + 35) / 2) = 168, and
        // bounds (-100, -133, 100, 168).
        int extraLeftPadding = Math.round(((float) child.getWidth()) / 2.0F);
        int extraTopPadding = Math
                .round(((float) (child.getHeight() + (BookImageView.imagePaddingTop * 3.5f))) / 2.0F);
        int left = 0 - extraLeftPadding;
        int top = (int) ((BookImageView.imagePaddingTop * 3.5f) - extraTopPadding);
        int right = 0 + extraLeftPadding;
        int bottom = 0 + extraTopPadding;
        Rect drawBounds = new Rect(left, top, right, bottom);
        dragged.setBounds(drawBounds);
        dragView.setImageDrawable(dragged);
        dragView.setmIDragAnimationListener(dragAnimationListener);
        dragView.setmIDragOnBookShelfListener(dragOnShelfListener);
        // When the drag view reports state 1 the listener removes itself and, on the next
        // main-handler turn, hides the source cell so only the floating copy is visible.
        dragView.setmIBookDragViewVisibleListener(new ScrollListener() {

            @Override
            public void onScroll(int state) {
                if (state == 1) {
                    if (dragView != null) {
                        dragView.setmIBookDragViewVisibleListener(null);
                    }
                    IreaderApplication.getInstance().getHandler().post(new Runnable() {

                        @Override
                        public void run() {
                            BookImageView child = (BookImageView) ViewGridBookShelf.this
                                    .getChildAt(dropPosition - getFirstVisiblePosition());
                            if (child != null) {
                                child.setVisibility(View.INVISIBLE);
                            }
                        }

                    });
                }
            }
        });

        // On detach the view leaves drag mode, both references are cleared, and dragListener
        // rebinds the source cell in Edit_Normal.
        dragView.setonViewStateChangeListener(new BookDragView.ViewStateListener() {
            @Override
            public void onViewDetached() {
                if (dragView != null) {

                    dragView.setmMode(0);
                }
                popupWindow = null;
                dragView = null;
                if (dragListener != null) {
                    BookImageView child = (BookImageView) ViewGridBookShelf.this
                            .getChildAt(dropPosition - getFirstVisiblePosition());
                    dragListener.bindBookView(ShelfView.EditMode.Edit_Normal, child, null);
                }
            }
        });

        // Anchored at the top-left of the screen, which is why every y sent to the drag view is
        // shifted by hoverPosition.
        popupWindow.showAtLocation(ViewGridBookShelf.this, Gravity.LEFT | Gravity.TOP, 0, 0);

        // 拖动触发后，执行缩放动画
        dragHandler = (PositionHolder) getAdapter();
        if (dragHandler != null) {
            dragHandler.setPosition(scrollTargetPosition);
        }

    }


    /**
     * For a book dragged out of a folder that has no grid position yet, this runs once and puts it
     * on the main shelf at the target cell's order. Rows from that order to the last shift up by
     * one, and a type-13 target puts the book after the last order instead. Returns true when it
     * placed the book, so the caller skips the rest of the move.
     */
    private boolean createFolderIfNeeded(int targetPosition) {

        // An existing drag position or an earlier placement during this bound drag means the book
        // is already on the shelf.
        if (scrollTargetPosition != -1 || droppedOutOfFolder) {
            return false;
        }

        // 拖放视图落点位置
        BookImageView dropView = (BookImageView) this.getChildAt(targetPosition
                - this.getFirstVisiblePosition());
        if (dropView == null) {
            return false;
        }

        BookSettings bookSettings = dropView.getChildHolder(0);

        if (bookSettings == null) {
            return false;
        }

        int newId = 0;

        // Folder targets give their order by class and book targets by id; in both cases
        // everything from that order on moves up one to free the slot.
        if (dropView.isFolder) {
            int tempId = DBAdapter.getInstance().queryShelfOrderByClass(bookSettings.bookClass);
            newId = tempId;

            int lastId = DBAdapter.getInstance().queryLastOrder();
            DBAdapter.getInstance().updateShelfOrderByFolderPlus1FromTo(newId, lastId);
        } else if (bookSettings.itemType == 13) {
            int lastId = DBAdapter.getInstance().queryLastOrder();
            newId = lastId + 1;
        } else {
            int tempId = DBAdapter.getInstance().queryShelfOrderById(bookSettings.bookId);
            newId = tempId;

            int lastId = DBAdapter.getInstance().queryLastOrder();
            DBAdapter.getInstance().updateShelfOrderByFolderPlus1FromTo(newId, lastId);
        }

        //拖拽的书内容更新
        long bookIdNew = reorderController.bookId;

        // The book's shelf type becomes 1 and its order the freed slot, then its former folder is
        // deleted if it is now empty.
        DBAdapter.getInstance().updateShelftype(bookIdNew, 1);
        DBAdapter.getInstance().updateShelfOrderById(bookIdNew, newId);
        //是否是空文件夹，如果是则删除
        DBAdapter.getInstance().deleteFolderIfIsEmpty(reorderController.bookClass);


        //拖拽元素挪过来的位置，子元素重新排列
        dragHandler = (PositionHolder) getAdapter();
        // The adapter is told the target position before the refresh rebuilds the cells.
        dragHandler.setPosition(targetPosition);
        notifyShelfChanged();

        // Set before the re-layout so a second move during the same drag cannot insert the book
        // again.
        droppedOutOfFolder = true;

        final ViewTreeObserver observer = this.getViewTreeObserver();
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                observer.removeOnPreDrawListener(this);

                // scrollTargetPosition is set only once the new layout exists, inside the pre-draw
                // callback.
                scrollTargetPosition = targetPosition;
                // The shift runs to the last visible cell, or to the one before it when the last
                // visible cell is the adapter's final item; Math.max keeps it from going below 0.
                int shiftEnd = getLastVisiblePosition();
                if (shiftEnd == getAdapter().getCount() - 1) {
                    shiftEnd = shiftEnd - 1;
                }
                animateShiftForward(Math.max(0, shiftEnd), scrollTargetPosition);

                return true;
            }
        });

        return true;
    }

    /**
     * Reverse of pressItem: runs only for an opened cell, and keeps the background until the
     * animation reports status 2, when a non-folder cell hides it and drops the listener.
     */
    private void resetPressedImage(final BookImageView child) {
        if (child == null) {
            return;
        }

        if (child != null && child.isOpened) {
            child.isOpened = false;
            child.showBackground = true;
            // Folders keep their background after the restore animation.
            child.setIBgAnimationListener(new ValueListener() {

                @Override
                public void onValueChanged(int status) {
                    if (status == 2 && !child.isFolder) {
                        child.showBackground = false;
                        child.setIBgAnimationListener(null);
                    }
                }
            });
            child.resetEndBounds();

            child.startRestoreAnimation(200L);
        }
    }

    /**
     * Runs after the code-12 return: the source cell becomes visible and not dragging, and the
     * popup is dismissed when the cell reports state 1, with a 250 ms fallback; dismissPopup
     * tolerates being called twice.
     */
    private void showDraggedItem() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissPopup();
            }
        }, 250L);

        BookImageView child = (BookImageView) this.getChildAt(scrollTargetPosition
                - this.getFirstVisiblePosition());
        if (child == null) {
            return;
        }
        // The listener removes itself on state 1 and dismisses the popup on the next main-handler
        // turn.
        child.setmIStartViewVisibleListener(new PageChangeListener() {
            @Override
            public void onPageChanged(int state) {
                if (state == 1) {
                    BookImageView child = (BookImageView) ViewGridBookShelf.this
                            .getChildAt(scrollTargetPosition - getFirstVisiblePosition());
                    if (child != null) {
                        child.setmIStartViewVisibleListener(null);
                    }
                    IreaderApplication.getInstance().getHandler().post(new Runnable() {

                        @Override
                        public void run() {
                            dismissPopup();
                        }

                    });
                }
            }
        });
        child.setVisibility(View.VISIBLE);
        child.setDraging(false);
        child.invalidate();
    }

    /**
     * popupWindow is nulled in finally, even when dismiss throws or the popup is not showing.
     */
    private void dismissPopup() {
        try {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            popupWindow = null;
        }

    }

    /**
     * Reverse of liftDragItem: runs only while lifted, using scale arguments dragScale and 1.1
     * over 200 ms; code 13 then sets dragScale to 1.1.
     */
    private void resetDragScale() {
        if (dragView != null && dragView.dragging) {
            dragView.dragging = false;
            dragView.animateTo(touchDownX, touchDownX, getMoveY(), getMoveY(), dragScale, 1.1F,
                    200L, 13, -1);
        }
    }

    /**
     * Flies the drag view back to scrollTargetPosition. Below the screen it aims at the same
     * column in the first visible row and y at 1.1 times the display height; above the screen at
     * -0.1 times that height, both with code 15. A visible cell gets its cover center with code
     * 12.
     */
    private void animateDragView() {
        if (dragView == null) {
            return;
        }
        dragView.animating = true;
        // getChildAt(position % columns) is the visible child in the target's column in the first
        // visible row: with 4 columns and target 42 that is child 2, whose x the drag view heads
        // for.
        if (scrollTargetPosition > getLastVisiblePosition()) {
            // 移到 下一屏
            View target = getChildAt(scrollTargetPosition
                    % getNumColumns());
            if (target == null) {
                return;
            }
            int[] targetOnScreen = new int[2];
            target.getLocationInWindow(targetOnScreen);
            dragView.animateTo(touchDownX, targetOnScreen[0] + BookImageView.viewCenterX, getMoveY(),
                    (int) (DeviceInfor.DisplayHeight() * 1.1), dragScale,
                    1F, 250L, 15, -1);
        } else if (scrollTargetPosition < getFirstVisiblePosition()) {
            // 移到 上一屏
            View target = getChildAt(scrollTargetPosition
                    % getNumColumns());
            if (target == null) {
                return;
            }
            int[] targetOnScreen = new int[2];
            target.getLocationInWindow(targetOnScreen);
            dragView.animateTo(touchDownX, targetOnScreen[0] + BookImageView.viewCenterX, getMoveY(),
                    (int) (-DeviceInfor.DisplayHeight() * 0.1), dragScale, 1F,
                    250L, 15, -1);
        } else {
            int[] targetOnScreen = new int[2];
            BookImageView target = ((BookImageView) this.getChildAt(scrollTargetPosition
                    - getFirstVisiblePosition()));
            if (target == null) {
                return;
            }
            target.getLocationInWindow(targetOnScreen);
            dragView.animateTo(touchDownX, targetOnScreen[0] + BookImageView.viewCenterX, getMoveY(),
                    targetOnScreen[1] + BookImageView.coverCenterY - ScreenTypeUtil.getStatusBarHeight(),
                    dragScale, 1F, 250L, 12, -1);
        }
    }

    /**
     * Finger lifted in a drag started here (dragOnShelfListener code 2). Folder drags and drops
     * outside a cover fly back; a drop on the drag's own cell, on empty space or on a one-item
     * shelf cancels. A drop on a cover either adds the book to a folder or merges the two books
     * into a new folder once the target's animation reports action 2.
     */
    private void onDragEnd() { //放手

        // The move event is recorded whenever the drop cell differs from the start cell, including
        // drops that are later cancelled.
        if (getPositionAtPointOrNone((int) touchDownX, (int) touchDownY) != dropPosition) {
            PageEventTracker.handleEvent(new ClickEditEventModel("move"));
        }

        if (dragView == null) {
            return;
        }

        // Mode 1 is set before the branches, so even a drag that is flown back leaves drag mode.
        dragView.setmMode(1);

        int position;

        if (isDraggingFolder) {
            animateDragView();
            return;
        }

        // A drop counts as a merge only when the last move ended in touchState 0, over a cover.
        if (touchState != 0) {
            animateDragView();
            return;
        }

        // A shelf with a single non-folder item has nothing to merge with.
        if (!hasMovableItems()) {
            cancelDrag();
            return;
        }
        position = getPositionAtPointOrNone((int) touchDownX, (int) touchDownY);
        if (position == scrollTargetPosition || position == -1) {
            cancelDrag();
        } else {
            final BookImageView bookView = (BookImageView) this.getChildAt(position
                    - this.getFirstVisiblePosition());

            if (bookView == null) {
                return;
            }

            dragView.animating = true;
            int[] location = new int[2];
            bookView.getLocationInWindow(location);
            int floderPointX = location[0];
            int floderPointY = location[1];

            float pointX = floderPointX + BookImageView.childCenterX;
            float pointY = floderPointY + BookImageView.childCenterY;

            // Shrinks toward the target's child center to BookImageView.childScale; code 11 has no
            // case in dragAnimationListener, so the target's own animation callback ends the drop.
            dragView.animateTo(touchDownX, pointX, getMoveY(), pointY, dragScale,
                    BookImageView.childScale, 250L, 11,
                    -1);

            // Adding to a folder: the folder redraws with its count and runs its move animation;
            // the database changes only when that animation reports action 2.
            if (bookView.isFolder) {

                bookView.computeAnimationTargets();
                bookView.setBookCounts(bookView.getChildHolderCount()); // 重新设置Count信息
                bookView.drawByCount = (true);
                bookView.setmITransAnimationListener(new ItemSelectListener() {
                    @Override
                    public void onItemSelected(int action) {
                        if (action != 2) {
                            return;
                        }

                        BookSettings book = reorderController;
                        if (book != null) {
                            DBAdapter.getInstance().updateBookClass(book.bookId, bookView.getFolderName());
                            // The book joins the folder one before the folder's first in-folder
                            // order: with 4 as the first order it gets 3.
                            int order = DBAdapter.getInstance().queryFirstInFolderOrder(bookView.getFolderName());
                            DBAdapter.getInstance().updateShelfItemAll(book.bookId, bookView.getFolderName(), order - 1, -1, 3);
                        }
                        finishNewFileMove(bookView);

                    }
                });
                bookView.resetEndBounds();
                bookView.isOpened = (false);
                bookView.showBackground = (true);
                bookView.startMoveAnimation(250L);
            } else { // 添加文件夹
                // 加文件夹是把2个元素放入文件夹内
                bookView.prepareExpandAnimation();
                bookView.drawScaled = true;
                bookView.drawByCount = (true);
                // Merging two books: the target expands, and the database work waits for action 2
                // as in the folder case.
                bookView.setmITransAnimationListener(new ItemSelectListener() {

                    @Override
                    public void onItemSelected(int action) {
                        if (action != 2) {
                            return;
                        }

                        final BookSettings book = reorderController;
                        BookSettings targetItem = bookView.getChildHolder(0);
                        if (targetItem == null) {
                            return;
                        }

                        //取目标的序号
                        int index = DBAdapter.getInstance().queryShelfOrderById(targetItem.bookId);

                        // The folder name is the base string plus the smallest free integer from
                        // 1: with 1 and 2 taken, 3 is used. If none is free below 100000 the name
                        // falls back to 1.
                        if (book != null) {

                            int maxFolderNameId = 1;
                            String folderName = APP.getString(R.string.bksh_folder) + 1;
                            for (int i = 1; i < 100000; ++i) {
                                folderName = APP.getString(R.string.bksh_folder) + i;
                                if (!DBAdapter.getInstance().queryIfExisClassNameFolder(folderName)) {
                                    maxFolderNameId = i;
                                    break;
                                }
                            }

                            folderName = APP.getString(R.string.bksh_folder) + maxFolderNameId;

                            // Both books move into the new folder with in-folder orders 1000000
                            // and 1000001, and the folder row takes the target's shelf order, all
                            // in one transaction under the adapter's lock.
                            synchronized (DBAdapter.getInstance()) {
                                DBAdapter.getInstance().beginTransaction();
                                DBAdapter.getInstance().updateBookClass(book.bookId, folderName);
                                DBAdapter.getInstance().updateBookClass(targetItem.bookId, folderName);
                                DBAdapter.getInstance().updateShelfItemAll(book.bookId, folderName, 1000000, -1, 3);
                                DBAdapter.getInstance().updateShelfItemAll(targetItem.bookId, folderName, 1000001, -1, 3);
                                DBAdapter.getInstance().insertShelfItemFolder(folderName, index);
                                DBAdapter.getInstance().setTransactionSuccessful();
                                DBAdapter.getInstance().endTransaction();
                            }
                        }

                        // The target book leaves the system map because it now lives inside the
                        // folder.
                        if (targetItem != null) {
                            BookShelfManager.getInstance().removeFromSystemMap(targetItem.bookId);
                        }

                        finishNewFileMove(bookView);

                        // Queues feature task 2 after every merge.
                        TaskMgr.getInstance().addFeatureTask(2);
                    }
                });
                bookView.resetEndBounds();
                bookView.isOpened = (false);
                bookView.showBackground = (true);
                bookView.startExpandAnimation(250L);
            }
        }
    }

    /**
     * Only removes the pending long press; it does not call the View implementation.
     */
    @Override
    public void cancelLongPress() {
        if (isLongPressed) {
            IreaderApplication.getInstance().getHandler().removeCallbacks(longPressRunnable);
            isLongPressed = false;
        }
    }

    /**
     * False for an empty adapter; a single item is movable only if it is a folder, since a lone
     * book has nothing to merge with.
     */
    private boolean hasMovableItems() {

        if (this.getCount() > 0) {
            if (this.getCount() == 1) {
                BookImageView view = ((BookImageView) this.getChildAt(0));

                return view.isFolder;
            }

            return true;
        }
        return false;
    }

    /**
     * Ends a drop from a drag started here: posted to the main handler, it removes the dragged
     * holder from the system map, resets the target's drawing flags and clears the adapter
     * position. After the re-layout it dismisses the popup and shifts the cells after the target.
     */
    private void finishNewFileMove(final BookImageView bookView) {
        // 重新布局，图标动画移位
        BEvent.event("newfile");

        IreaderApplication.getInstance().getHandler().post(new Runnable() {

            @Override
            public void run() {
                if (reorderController != null) {
                    BookShelfManager.getInstance().removeFromSystemMap(reorderController.bookId);
                }
                bookView.drawScaled = false;
                bookView.drawByCount = (false);
                bookView.setDraging(false);
                bookView.invalidate();
                if (dragHandler != null) {
                    // -100 is the value every end-of-drag path passes to clear the adapter's drag
                    // position.
                    dragHandler.setPosition(-100);
                }
                notifyShelfChanged();

                final ViewTreeObserver observer = getViewTreeObserver();
                observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        observer.removeOnPreDrawListener(this);
                        post(new Runnable() {
                            @Override
                            public void run() {
                                dismissPopup();
                            }
                        });

                        // The shift runs only when the target lies on screen strictly before the
                        // last visible cell.
                        if (scrollTargetPosition >= getFirstVisiblePosition() && scrollTargetPosition < getLastVisiblePosition()) {

                            int shiftEnd = getLastVisiblePosition();
                            if (shiftEnd == getAdapter().getCount() - 1) {
                                shiftEnd = shiftEnd - 1;
                            }
                            animateShiftForward(scrollTargetPosition, Math.max(0, shiftEnd));
                        }

                        return true;
                    }
                });
            }
        });
    }

    /**
     * Same flow as finishNewFileMove for a drag adopted with setDragSource, but it keeps the
     * system map and dragging flag and recycles the drag view instead of dismissing a popup.
     */
    private void finishFolderMove(final BookImageView bookView) {
        // 重新布局，图标动画移位
        BEvent.event("newfile");

        IreaderApplication.getInstance().getHandler().post(new Runnable() {

            @Override
            public void run() {
                bookView.drawScaled = false;
                bookView.drawByCount = (false);
                if (dragHandler != null) {
                    dragHandler.setPosition(-100);
                }
                notifyShelfChanged();
                final ViewTreeObserver observer = getViewTreeObserver();
                observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        observer.removeOnPreDrawListener(this);
                        post(new Runnable() {
                            @Override
                            public void run() {
                                // Cleared inside a posted runnable, after the pre-draw pass.
                                if (dragView != null) {
                                    dragView.onRecycleFolder();
                                    dragView.animating = false;
                                    dragView = null;
                                }
                            }
                        });

                        if (scrollTargetPosition >= getFirstVisiblePosition() && scrollTargetPosition < getLastVisiblePosition()) {

                            int shiftEnd = getLastVisiblePosition();
                            if (shiftEnd == getAdapter().getCount() - 1) {
                                shiftEnd = shiftEnd - 1;
                            }
                            animateShiftForward(scrollTargetPosition, Math.max(0, shiftEnd));
                        }

                        return true;
                    }
                });
            }
        });
    }

    /**
     * Called at the start of each long press: clears guide mode, highlight, hover history, scale
     * and speed samples, allows moves again, and recycles any stored drop event.
     */
    public void resetTouchState() {
        guideMode = false;
        pressedPosition = -1;
        lastDragStart = -1;
        touchState = -1;
        dragScale = 1.0F;
        lastAnimTime = 0;
        lastDropTimeMs = 0;
        moveAllowed = true;
        if (pendingEvent != null) {
            pendingEvent.recycle();
            pendingEvent = null;
        }
    }

    /**
     * Move handler for dragToGridListener code 1, with lastDownY and lastDownTime supplied by the
     * caller for the speed check. It does nothing while boundToDragView is set. Otherwise it works
     * like handleDragMove, but converts popup y to grid y and first tries to place a book from a
     * folder on the shelf through createFolderIfNeeded.
     */
    public void handleTouchMove(MotionEvent event, float lastDownY, long lastDownTime) {
        if (boundToDragView) {
            return;
        }

        // Auto-scroll is started here before the gates below, unlike handleDragMove, which returns
        // first while auto-scrolling.
        if (!isAutoScrolling) {
            postDelayed(autoScrollRunnable, 10L);
        }

        if (!moveAllowed) {
            return;
        }

        if (!dragAnimationDone) {
            return;
        }

        // An empty shelf, or one holding a single book, offers no target.
        if (!hasMovableItems()) {
            return;
        }

        touchDownX = event.getX();
        // The event arrives in popup coordinates, so subtracting hoverPosition gives grid
        // coordinates: 740 with an offset of 240 gives 500.
        touchDownY = event.getY() - getmOffsetTop();

        if (isAutoScrolling) {
            return;
        }

        /**
         * 判定touch位置，如果不在图标区域(一般为空白区域)则重置拖动图标大小归为初始值， 并清除所有Pressed状态
         * ，否则如果在Common区域或者Folder区域，缩放图标动画到Pressed状态。
         */

        long now = event.getEventTime();
        // position comes from the converted finger point; -1 means empty space.
        int position = getPositionAtPoint((int) touchDownX, (int) touchDownY);
        if (position != scrollTargetPosition && position != -1) {
            if (position != lastDragStart) {
                resetDragScale();
                clearPressedItem();
                hoverStartTime = now;
            }
            if (now - hoverStartTime > 250) {
                // Speed from the caller's previous sample, compared in raw event coordinates: 30
                // px in 20 ms gives 1500 px/s.
                float moveSpeed = (int) (Math.abs(event.getY() - lastDownY) * 1000.0F / (now
                        - lastDownTime));
                if (moveSpeed > touchSlop * 3) {
                    // A fast pass over a cell also restarts its hover timer, so the finger must
                    // slow down and wait a full 250 ms.
                    lastDragStart = position;
                    hoverStartTime = now;
                    return;
                }

                BookImageView droppable = ((BookImageView) this.getChildAt(position
                        - this.getFirstVisiblePosition()));

                if (droppable == null) {
                    return;
                }
                // Same inner cover rectangle as in handleDragMove: the cell inset by the paddings
                // and COLUMN_WIDTH_OFFSET, above the title area.
                final Rect rect = new Rect(droppable.getLeft() + BookImageView.COVER_PADDING_LEFT
                        + COLUMN_WIDTH_OFFSET, droppable.getTop() + BookImageView.imagePaddingTop
                        + BookImageView.COVER_PADDING_TOP, droppable.getRight() - BookImageView.COVER_PADDING_RIGHT
                        - COLUMN_WIDTH_OFFSET, droppable.getBottom() - BookImageView.TITLE_AREA_HEIGHT);
                // 如果在图标区域，拖动图标缩放并出现高亮效果。
                if (rect.contains((int) touchDownX, (int) touchDownY)) {
                    // No folder check here, so any cover can be highlighted as a drop target.
                    if (touchState != 0) {
                        hoverStartTime = now;
                    }
                    touchState = 0;

                    if (pressedPosition != -1 && pressedPosition != position) {
                        clearPressedItem();
                    }

                    pressItem(droppable);
                    liftDragItem();
                    pressedPosition = position;
                } else {
                    if (touchState != 1) {
                        hoverStartTime = now;
                    }
                    touchState = 1;

                    // 重置自身状态,拖动图标缩放
                    resetDragScale();
                    clearPressedItem();

                    int dragThreashold = 250;

                    if (now - hoverStartTime > dragThreashold) {

                        // Near the end of the shelf (the last two positions) with the finger right
                        // of the cover, or anywhere below the cell, the book goes after the
                        // hovered cell; otherwise at it.
                        if ((position >= getAdapter().getCount() - 2
                                && touchDownX > droppable.getRight() - BookImageView.COVER_PADDING_RIGHT)
                                || touchDownY > droppable.getBottom()) {
                            // Placing the book consumes this move; when it has already been
                            // placed, the code falls through to ordinary reordering.
                            if (createFolderIfNeeded(position + 1)) {
                                return;
                            }
                        } else if (createFolderIfNeeded(position)) {
                            return;
                        }


                        // Forward moves into a row's first cell are ignored unless that cell is at
                        // position count minus 2; backward moves right of the cover in a row's
                        // last cell are ignored.
                        if (position > scrollTargetPosition
                                && position % getNumColumns() == 0
                                && position != (getCount() - 2)) {
                            return;
                        } else if (position < scrollTargetPosition
                                && (position + 1) % getNumColumns() == 0
                                && touchDownX > droppable.getRight() - BookImageView.COVER_PADDING_RIGHT) {
                            return;
                        }

                        // Moving forward on the left part of a cell inserts before it, as in
                        // handleDragMove: from 2 onto the left of 5 targets 4.
                        if (position > scrollTargetPosition
                                && touchDownX < droppable.getRight() - BookImageView.COVER_PADDING_RIGHT
                                - COLUMN_WIDTH_OFFSET && touchDownY < droppable.getBottom()) {
                            position -= 1;
                        }

                        // 重新布局，图标动画移位
                        if (position != scrollTargetPosition) {
                            // Uses the id-based reorder, because the dragged item here is always a
                            // book.
                            moveShelfItemById(position);
                        } else {
                            resetDragScale();
                            clearPressedItem();
                        }
                    }
                }
            }
        } else {
            touchState = -1;
            resetDragScale();
            clearPressedItem();
        }
        lastDragStart = position;
    }

    /**
     * Id-based form of moveShelfItem for a dragged book: orders between the book and the target
     * shift by one, and the book takes the target's order. As there, moveAllowed is cleared before
     * any early return.
     */
    private void moveShelfItemById(int targetPosition) {
        if (!dragAnimationDone) {
            return;
        }

        if (!moveAllowed) {
            return;
        }

        moveAllowed = false;


        if (reorderController == null) {
            return;
        }

        // The dragged book's current shelf order, despite the variable name.
        int draggedItemId = DBAdapter.getInstance().queryShelfOrderById(reorderController.bookId);

        BookImageView child = (BookImageView) this.getChildAt(targetPosition
                - this.getFirstVisiblePosition());

        if (child == null) {
            return;
        }

        BookSettings target = child.getChildHolder(0);

        if (target == null) {
            return;
        }

        int targetItemOrder = 0;

        if (child.isFolder) {
            targetItemOrder = DBAdapter.getInstance().queryShelfOrderByClass(target.bookClass);
        } else {
            targetItemOrder = DBAdapter.getInstance().queryShelfOrderById(target.bookId);
        }

        // Equal orders mean no change, and the method returns before any refresh.
        if (draggedItemId < targetItemOrder) { //从前往后拖，其间所有的依次-1，保持连续
            DBAdapter.getInstance().updateShelfOrderSubtract1FromTo(draggedItemId, targetItemOrder);
        } else if (draggedItemId > targetItemOrder) { //从后往前拖，其间的所有依次+1
            DBAdapter.getInstance().updateShelfOrderPlus1FromTo(targetItemOrder, draggedItemId);
        } else {
            return;
        }

        //拖拽出来的书，所在index = newShelfOrder，挪一下位置
        DBAdapter.getInstance().updateShelfOrderById(reorderController.bookId, targetItemOrder);

        //拖拽元素挪过来的位置，子元素重新排列
        dragHandler = (PositionHolder) getAdapter();
        // The adapter gets the new grid position before the refresh rebuilds the cells.
        dragHandler.setPosition(targetPosition);
        notifyShelfChanged();

        final ViewTreeObserver observer = this.getViewTreeObserver();
        // downPosition is -1 when the book came from outside the grid and had no cell yet.
        downPosition = scrollTargetPosition;
        scrollTargetPosition = targetPosition;
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                observer.removeOnPreDrawListener(this);


                // Clamped into the visible range, but -1 is left alone so the outside-drag case
                // below can still be recognised.
                if (downPosition > getLastVisiblePosition()) {
                    downPosition = getLastVisiblePosition();
                } else if (downPosition != -1 && downPosition < getFirstVisiblePosition()) {
                    downPosition = getFirstVisiblePosition();
                }

                if (downPosition == -1) {
                    // A book coming from outside shifts the cells from the target to the one
                    // before the last visible cell, since there is no old cell to animate from.
                    animateShiftForward(targetPosition, getLastVisiblePosition() - 1);

                } else {
                    animateShiftForward(downPosition, targetPosition);
                }

                return true;
            }
        });
    }

    /**
     * Scans only the visible children and returns the first folder whose name matches
     * case-insensitively, or null.
     */
    public BookImageView findFolderView(String folderName) {
        int startCounter = getFirstVisiblePosition();
        int endCounter = getLastVisiblePosition();
        for (int i = 0; i < endCounter + 1 - startCounter; ++i) {
            BookImageView v = (BookImageView) this.getChildAt(i);
            if (v != null && v.isFolder) {
                if (v.getFolderName().equalsIgnoreCase(folderName)) {
                    return v;
                }
            }
        }
        return null;
    }

    /**
     * Adopts a drag view owned by another component. This grid then receives its moves and drops
     * through dragToGridListener and its animation ends through dragAnimationListener, and a fresh
     * one-time shelf placement is allowed.
     */
    public void setDragSource(BookSettings holder, BookDragView dragViewBinding) {
        boundToDragView = true;
        dragView = dragViewBinding;
        reorderController = holder;


        dragViewBinding.setmIDragAnimationListener(dragAnimationListener);
        dragView.setmIDragToGridShelfListener(dragToGridListener);

        droppedOutOfFolder = false;

    }

    /**
     * Drop handler for dragToGridListener code 2. While bound it only stores a private copy of the
     * event for onPositionChanged to replay. A drop outside a cover goes to dropToGrid; a drop on
     * a cover adds the book to that folder or merges the two books into a new folder.
     */
    public void handleDragMoveEvent(MotionEvent event) {
        if (dragView == null || this.getCount() == 0) {
            return;
        }

        dragView.setmMode(1);

        if (boundToDragView) {
            MotionEvent previousEvent = pendingEvent;
            // The new copy is taken before the old one is recycled, so replaying the stored event
            // through this path copies it safely first.
            pendingEvent = MotionEvent.obtain(event);
            if (previousEvent != null) {
                previousEvent.recycle();
            }
            return;
        }
        touchDownX = event.getX();
        touchDownY = event.getY() - getmOffsetTop();

        // Outside a cover the book is put back on the main shelf, not merged.
        if (touchState != 0) {
            dropToGrid();
            return;
        }

        // A drop on the drag's own cell or empty space cancels the drag.
        int position = getPositionAtPointOrNone((int) touchDownX, (int) touchDownY);
        if (position == scrollTargetPosition || position == -1 || boundToDragView) {
            if (!boundToDragView) {
                cancelDrag();
            }
        } else {
            final BookImageView bookView = (BookImageView) this.getChildAt(position
                    - this.getFirstVisiblePosition());
            if (bookView == null) {
                return;
            }

            // Flies to the target's child center with scale childScale; code -1 triggers no case
            // in dragAnimationListener, so the target's own callback ends the drop.
            dragView.animating = true;
            int[] location = new int[2];
            bookView.getLocationInWindow(location);
            int floderPointX = location[0];
            int floderPointY = location[1];

            float pointX = floderPointX + BookImageView.childCenterX;
            float pointY = floderPointY + BookImageView.childCenterY;


            dragView.animateTo(touchDownX, pointX, getMoveY(), pointY, dragScale,
                    BookImageView.childScale, 250L, -1, -1);

            if (bookView.isFolder) {
                bookView.computeAnimationTargets();
                bookView.setBookCounts(bookView.getChildHolderCount()); // 重新设置Count信息
                bookView.drawByCount = (true);
                bookView.setmITransAnimationListener(new ItemSelectListener() {
                    @Override
                    public void onItemSelected(int action) {
                        if (action != 2) {
                            return;
                        }

                        BookSettings book = reorderController;
                        if (book != null) {
                            // Under the adapter's lock the book joins the folder one before its
                            // first order, and every other item in that folder then moves back one
                            // in-folder order.
                            synchronized (DBAdapter.getInstance()) {
                                DBAdapter.getInstance().updateBookClass(book.bookId, bookView.getFolderName());
                                int order = DBAdapter.getInstance().queryFirstInFolderOrder(bookView.getFolderName());
                                DBAdapter.getInstance().updateShelfItemAll(book.bookId, bookView.getFolderName(), order - 1, -1, 3);

                                //查询当前文件夹内所有元素，其序号全部+1
                                Cursor list = DBAdapter.getInstance().queryShelfInFolderItemsByClass(bookView.getFolderName());
                                while (list.moveToNext()) {
                                    long pTempClass = list.getInt(list.getColumnIndex("shelfItemId"));
                                    // The book just added is skipped, so only the items already in
                                    // the folder are renumbered.
                                    if (pTempClass != book.bookId) {
                                        int pTempOrder = list.getInt(list.getColumnIndex("shelfItemOrderInFolder"));
                                        DBAdapter.getInstance().updateShelfOrderInFolder(pTempClass, pTempOrder + 1);
                                    }
                                }

                                com.torbedor.iReader.tools.Util.close(list);

                            }
                        }

                        // Cleanup for a bound drag, which recycles the external drag view.
                        finishFolderMove(bookView);

                    }
                });
                bookView.resetEndBounds();
                bookView.isOpened = (false);
                bookView.showBackground = (true);
                bookView.startMoveAnimation(250L);
            } else { // 添加文件夹
                // 加文件夹是把2个元素放入文件夹内
                bookView.prepareExpandAnimation();
                bookView.drawScaled = true;
                bookView.drawByCount = (true);
                bookView.setmITransAnimationListener(new ItemSelectListener() {

                    @Override
                    public void onItemSelected(int action) {
                        if (action != 2) {
                            return;
                        }

                        final BookSettings book = reorderController;
                        BookSettings targetItem = bookView.getChildHolder(0);
                        if (targetItem == null) {
                            return;
                        }

                        //取目标的序号
                        int index = DBAdapter.getInstance().queryShelfOrderById(targetItem.bookId);


                        if (book != null) {

                            int maxFolderNameId = 1;
                            String folderName = APP.getString(R.string.bksh_folder) + 1;
                            // Folder naming as in onDragEnd, but the search stops below 10000;
                            // with no free number it falls back to 1.
                            for (int i = 1; i < 10000; ++i) {
                                folderName = APP.getString(R.string.bksh_folder) + i;
                                if (!DBAdapter.getInstance().queryIfExisClassNameFolder(folderName)) {
                                    maxFolderNameId = i;
                                    break;
                                }
                            }

                            folderName = APP.getString(R.string.bksh_folder) + maxFolderNameId;

                            // Both books join the new folder with in-folder orders 1000000 and
                            // 1000001, and the folder row takes the target book's shelf order, in
                            // one transaction.
                            synchronized (DBAdapter.getInstance()) {
                                DBAdapter.getInstance().beginTransaction();
                                DBAdapter.getInstance().updateBookClass(book.bookId, folderName);
                                DBAdapter.getInstance().updateBookClass(targetItem.bookId, folderName);
                                DBAdapter.getInstance().updateShelfItemAll(book.bookId, folderName, 1000000, -1, 3);
                                DBAdapter.getInstance().updateShelfItemAll(targetItem.bookId, folderName, 1000001, -1, 3);
                                DBAdapter.getInstance().insertShelfItemFolder(folderName, index);
                                DBAdapter.getInstance().setTransactionSuccessful();
                                DBAdapter.getInstance().endTransaction();
                            }
                        }

                        if (targetItem != null) {
                            BookShelfManager.getInstance().removeFromSystemMap(targetItem.bookId);
                        }

                        finishFolderMove(bookView);

                    }
                });
                bookView.resetEndBounds();
                bookView.isOpened = (false);
                bookView.showBackground = (true);
                bookView.startExpandAnimation(250L);
            }
        }

    }

    // 从文件夹拖出后放回书架网格
    private void dropToGrid() {
        // Puts a book from a folder back on the main shelf. If it already has a visible grid
        // position, the drag view flies there with code 31 and the cell's shelf order; otherwise
        // the book is inserted at the first visible cell and then flown there. Code 31 writes the
        // final class and order once the animation ends.
        if (dragView == null) {
            return;
        }
        dragView.animating = true;
        if (scrollTargetPosition != -1 && scrollTargetPosition <= getLastVisiblePosition()
                && scrollTargetPosition >= getFirstVisiblePosition()) {
            int[] location = new int[2];
            BookImageView target = (BookImageView) getChildAt(scrollTargetPosition - getFirstVisiblePosition());
            if (target == null) {
                return;
            }
            target.getLocationInWindow(location);
            // The target's shelf order travels as animateTo's last argument and comes back to
            // dragAnimationListener as implId for code 31.
            int shelfOrder = target.isFolder
                    ? DBAdapter.getInstance().queryShelfOrderByClass(target.getChildHolder(0).bookClass)
                    : DBAdapter.getInstance().queryShelfOrderById(target.getChildHolder(0).bookId);
            int targetX = location[0] + BookImageView.viewCenterX;
            int targetY = location[1] + BookImageView.coverCenterY - ScreenTypeUtil.getStatusBarHeight();
            dragView.animateTo(touchDownX, targetX, getMoveY(), targetY, 1.1F, 1.0F, 250L, 31, shelfOrder);
        } else {
            // No usable grid position: the book takes the first visible cell's order, and a first
            // cell of type 13 gives order 1000000.
            BookImageView first = (BookImageView) getChildAt(0);
            if (first == null) {
                return;
            }
            BookSettings firstItem = first.getChildHolder(0);
            if (firstItem == null) {
                return;
            }
            int shelfOrder;
            if (first.isFolder) {
                shelfOrder = DBAdapter.getInstance().queryShelfOrderByClass(firstItem.bookClass);
            } else if (firstItem.itemType == 13) {
                shelfOrder = 1000000;
            } else {
                shelfOrder = DBAdapter.getInstance().queryShelfOrderById(firstItem.bookId);
            }
            // Every row from the chosen order to the last moves up by one to free the slot.
            int lastOrder = DBAdapter.getInstance().queryLastOrder();
            DBAdapter.getInstance().updateShelfOrderByFolderPlus1FromTo(shelfOrder, lastOrder);
            long bookId = reorderController.bookId;
            synchronized (DBAdapter.getInstance()) {
                DBAdapter.getInstance().beginTransaction();
                // The same class literal that code 31 writes, together with the order, inside one
                // transaction.
                DBAdapter.getInstance().updateBookClass(bookId, "\u4e66\u67b6");
                DBAdapter.getInstance().updateShelfItemAll(bookId, "\u4e66\u67b6", -1, shelfOrder, 1);
                DBAdapter.getInstance().setTransactionSuccessful();
                DBAdapter.getInstance().endTransaction();
            }
            dragHandler = (PositionHolder) getAdapter();
            // The adapter and scrollTargetPosition both point at the first visible cell before the
            // refresh.
            dragHandler.setPosition(getFirstVisiblePosition());
            scrollTargetPosition = getFirstVisiblePosition();
            notifyShelfChanged();
            final ViewTreeObserver observer = getViewTreeObserver();
            observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    observer.removeOnPreDrawListener(this);
                    int lastVisiblePosition = getLastVisiblePosition();
                    // Cells shift from the last visible cell, or the one before it when that cell
                    // is the adapter's final item, down to the first visible cell.
                    int shiftEnd = lastVisiblePosition == getAdapter().getCount() - 1
                            ? lastVisiblePosition - 1 : lastVisiblePosition;
                    animateShiftForward(Math.max(0, shiftEnd), getFirstVisiblePosition());
                    return true;
                }
            });
            int[] location = new int[2];
            first.getLocationInWindow(location);
            int targetX = location[0] + BookImageView.viewCenterX;
            int targetY = location[1] + BookImageView.coverCenterY - ScreenTypeUtil.getStatusBarHeight();
            // The drag view flies to the first cell's cover center using coordinates taken from
            // before the refresh.
            dragView.animateTo(touchDownX, targetX, getMoveY(), targetY, 1.1F, 1.0F, 250L, 31, shelfOrder);
        }
    }

    /**
     * Forwards drag-view motion for a bound drag: code 1 is a move and code 2 a drop, each only
     * while the drag view is shown; the listener's third and fourth values become lastDownY and
     * lastDownTime.
     */
    public MotionListener dragToGridListener = new MotionListener() {

        @Override
        public void onMotion(int motionType, MotionEvent event, float startScaleW,
                             long startTransformerTime) {
            switch (motionType) {
                case 1:
                    if (dragView != null && dragView.isShown()) {
                        handleTouchMove(event, startScaleW, startTransformerTime);
                    }
                    break;
                case 2:
                    if (dragView != null && dragView.isShown()) {
                        handleDragMoveEvent(event);
                    }
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * n is 1 when a drag-view animation starts and 2 when it ends; nLeafType is the completion
     * code given to animateTo, and implId its last argument, a shelf order for code 31.
     */
    public RangeChangeListener dragAnimationListener = new RangeChangeListener() {
        @Override
        public void onRangeChanged(int n, int nLeafType, int implId) {
            if (n == 1) {
                dragAnimationDone = false;
            } else if (n == 2) {
                dragAnimationDone = true;
                switch (nLeafType) {
                    // Code 10: the lift from startDrag has finished, so y is no longer animated,
                    // the scale is 1.1 and the long press is reported.
                    case 10:
                        dragView.animateY = false;
                        dragScale = 1.1F;
                        notifyLongClick();
                        break;
                    // Code 12: back on a visible cell, so auto-scroll stops, the adapter position
                    // clears and the source cell is shown again.
                    case 12:
                        stopAutoScroll();
                        dragView.animating = false;
                        if (dragHandler != null) {
                            dragHandler.setPosition(-100);
                        }
                        showDraggedItem();
                        break;
                    // Codes 13 and 14 only record the scale the drag view has reached.
                    case 13:
                        dragScale = 1.1F;
                        break;
                    case 14:
                        dragScale = 1.0F;
                        break;
                    // Code 15: the return target is off screen, so nothing is shown again; the
                    // popup is dismissed on the next turn of the view's queue.
                    case 15:
                        stopAutoScroll();
                        dragView.animating = false;
                        if (dragHandler != null) {
                            dragHandler.setPosition(-100);
                        }
                        post(new Runnable() {
                            @Override
                            public void run() {
                                dismissPopup();
                            }
                        });
                        break;
                    // Code 31: a book returned from a folder gets the shelf class and the order
                    // carried in implId, written both to its holder and to the database.
                    case 31:
                        dragView.animating = false;
                        BookSettings book = reorderController;
                        long bookId = book.bookId;

                        book.bookClass = "\u4e66\u67b6";
                        DBAdapter.getInstance().updateBookClass(bookId, "\u4e66\u67b6");
                        DBAdapter.getInstance().updateShelfItemAll(bookId, "\u4e66\u67b6", -1, implId, 1);
                        if (dragHandler != null) {
                            dragHandler.setPosition(-100);
                        }
                        // Clears the target's dragging flag, registers the holder, refreshes, and
                        // releases the drag view 250 ms later.
                        finishDragView();
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * Routes the drag view's callbacks for a drag started in this grid: code 1 is a move and code
     * 2 is the lift of the finger.
     */
    public TouchListener dragOnShelfListener = new TouchListener() {

        @Override
        public void onTouch(int touch, MotionEvent event) {
            switch (touch) {
                case 1:
                    handleDragMove(event);
                    break;
                case 2:
                    onDragEnd();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onPositionChanged(int state) {
        // State 2 replays the stored drop event, if any, through handleDragMoveEvent.
        if (state == 2) {
            if (pendingEvent != null) {
                handleDragMoveEvent(pendingEvent);
            }
        }
    }

    /**
     * This handler receives long presses through notifyLongClick as an image click with index 0.
     */
    public void setILongClickListener(ImageClickListener imageClickListener) {
        dropHandler = imageClickListener;
    }

    /**
     * This listener receives taps detected in onTouchEvent as action 0 with the cell's child
     * index.
     */
    public void setOnBookItemClickListener(ItemActionListener itemActionListener) {
        reorderHelper = itemActionListener;
    }

}
