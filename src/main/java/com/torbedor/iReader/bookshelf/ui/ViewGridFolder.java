/*
 * Runs the book grid shown inside a shelf folder. A tap is passed to the item listener, and a 300
 * ms long press lifts the cover into a floating drag view hosted in a full-screen popup. While
 * that drag view is showing, this grid's touch events are shifted into its coordinates and
 * forwarded to it. The drag view reports back through dragFolderListener and
 * dragAnimationListener, which drive reordering, auto-scroll, dropping out of the folder and the
 * closing animation. Reordering rewrites the folder order in the database, tells notifyListener,
 * and animates the shifted cells on the next pre-draw. All these callbacks are attached in
 * startDrag and share scrollTargetPosition (the dragged slot), touchDownX/Y, isDragging and
 * animationFinished.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow;
import com.torbedor.read.R;

import app.action.BookShelfManager;
import app.action.ItemActionListener;
import app.book.BookSettings;
import app.listener2.ActionListener;
import app.listener2.DragListener;
import app.listener2.ImageClickListener;
import app.listener2.MotionEventListener;
import app.listener2.PositionHolder;
import app.listener2.RangeChangeListener;
import app.listener2.ScrollListener;
import app.listener2.TextSubmitListener;
import app.shelf.ui.ShelfView;
import app.util3.ScreenTypeUtil;

public class ViewGridFolder extends AbsViewGridBookShelf {
    /**
     * 80% of displayHeight; also sets the lower auto-scroll threshold and the drop-out boundary.
     */
    public int folderHeight;
    public DragListener dismissListener;
    public TextSubmitListener notifyListener;
    /**
     * Folder key passed to every order update and to notifyListener, so a reorder only touches
     * books of this folder.
     */
    public String className;
    public int displayHeight;
    /**
     * Y below which a released drag leaves the folder. It is the screen height left above the
     * folder, less the menu header. For a 2000 px display, folderHeight is 1600, so this is 400
     * minus MENU_HEAD_HEI.
     */
    public int bottomBoundary;
    /**
     * Posted 300 ms after a down on a cell. It starts the drag only if the pressed slot is still
     * among the visible children, because startDrag reads that child directly.
     */
    public Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            ViewGridFolder.this.resetDragState();

            if (ViewGridFolder.this.scrollTargetPosition > ViewGridFolder.this.getLastVisiblePosition()
                    || ViewGridFolder.this.scrollTargetPosition < ViewGridFolder.this.getFirstVisiblePosition()) {
                ViewGridFolder.this.isLongPressed = false;

            } else {
                ViewGridFolder.this.startDrag(ViewGridFolder.this.touchX, ViewGridFolder.this.touchY);

            }
        }
    };
    /**
     * Given to the drag view when the book is handed to dismissListener, so the popup can be
     * closed from that side.
     */
    public ActionListener recycleListener = new ActionListener() {
        @Override
        public void onAction() {
            ViewGridFolder.this.dismissPopup();
        }
    };
    /**
     * allowedRange 1 blocks reordering and 2 allows it. With 2, the orientation tag identifies
     * which animateTo call finished: 21 is the pick-up from startDrag, 22 the return to a visible
     * slot, and 23 the return to an off-screen slot.
     */
    public RangeChangeListener dragAnimationListener = new RangeChangeListener() {
        @Override
        public void onRangeChanged(int allowedRange, int orientation, int scrollBack) {
            switch (allowedRange) {
                case 1:
                    ViewGridFolder.this.enableAnimations = false;
                    break;

                case 2:
                    ViewGridFolder gridView = ViewGridFolder.this;
                    gridView.enableAnimations = true;

                    switch (orientation) {
                        case 21:
                            // The lift animation is done, so the long-click listener is told now
                            // rather than when the press began.
                            ViewGridFolder.this.dragView.animateY = false;
                            ViewGridFolder.this.notifyLongClickListener();
                            break;

                        case 22:
                            ViewGridFolder.this.stopAutoScroll();
                            // Setting -100 on the adapter ends the drag highlight for every slot.
                            ViewGridFolder.this.dragHandler = (PositionHolder) ViewGridFolder.this.getAdapter();
                            if (ViewGridFolder.this.dragHandler != null) {
                                ViewGridFolder.this.dragHandler.setPosition(-100);
                            }
                            // The original cover was hidden when dragging began, so it is shown
                            // again before the popup closes.
                            BookImageView cachedimage = (BookImageFolderView) ViewGridFolder.this
                                    .getChildAt(ViewGridFolder.this.scrollTargetPosition - ViewGridFolder.this.getFirstVisiblePosition());
                            if (cachedimage != null) {
                                cachedimage.setDraging(false);
                                cachedimage.setVisibility(View.VISIBLE);

                            }
                            ViewGridFolder.this.postDismissPopup();
                            break;

                        case 23:
                            // The target slot is off screen, so there is no child to make visible
                            // again.
                            ViewGridFolder.this.stopAutoScroll();
                            ViewGridFolder.this.dragHandler = (PositionHolder) ViewGridFolder.this.getAdapter();
                            if (ViewGridFolder.this.dragHandler != null) {
                                ViewGridFolder.this.dragHandler.setPosition(-100);
                            }
                            ViewGridFolder.this.postDismissPopup();
                            break;
                        default:
                            break;
                    }
            }
        }
    };
    /**
     * Action 1 from the drag view goes through handleDragRelease, which may move the book out of
     * the folder or reorder it. Action 2 starts the closing animation back to the book's slot.
     */
    public MotionEventListener dragFolderListener = new MotionEventListener() {
        @Override
        public void onMotionEvent(int action, MotionEvent event) {
            switch (action) {
                case 1:
                    ViewGridFolder.this.handleDragRelease(event);
                    break;

                case 2:
                    ViewGridFolder.this.animateDragViewBack();
                    break;
            }
        }
    };
    /**
     * Reposts itself every 10 ms while the finger stays in a scroll zone, and clears isDragging
     * once it stops. While isDragging is set, handleDragMove does no reordering.
     */
    public Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (ViewGridFolder.this.dragView != null && ViewGridFolder.this.dragView.isShown()) {
                // Below lastPosition, the grid scrolls down unless the last item is already fully
                // shown. The last child's top plus the cover height must still exceed the grid
                // height.
                if (ViewGridFolder.this.touchDownY > ViewGridFolder.this.lastPosition) {

                    if (ViewGridFolder.this.getLastVisiblePosition() != ViewGridFolder.this.getCount() - 1
                            || ViewGridFolder.this
                                    .getChildAt(ViewGridFolder.this.getLastVisiblePosition() - ViewGridFolder.this.getFirstVisiblePosition()).getTop()
                                    + BookImageFolderView.cachedHeight > ViewGridFolder.this.getHeight()) {
                        ViewGridFolder.this.isDragging = true;
                        // HORIZONTAL_SPACING_DP is used here as the step in pixels per 10 ms tick.
                        ViewGridFolder.this.smoothScrollBy(HORIZONTAL_SPACING_DP, 10);
                        ViewGridFolder.this.postDelayed(ViewGridFolder.this.autoScrollRunnable, 10L);
                        return;

                    }

                }

            }

            // Above lastDragRow (25 dp), the grid scrolls up unless the first item is at position
            // 0 with its top at or below 0.
            if (ViewGridFolder.this.dragView != null && ViewGridFolder.this.dragView.isShown() && ViewGridFolder.this.touchDownY < ViewGridFolder.this.lastDragRow
                    && (ViewGridFolder.this.getFirstVisiblePosition() != 0 || ViewGridFolder.this.getChildAt(0).getTop() < 0)) {
                ViewGridFolder.this.isDragging = true;
                int offset = -HORIZONTAL_SPACING_DP;
                // Near the top, the step is cut down to the first child's remaining offset so the
                // scroll stops flush. If the first child's top is -7 and the step is -20, the grid
                // scrolls by -7.
                if (ViewGridFolder.this.getFirstVisiblePosition() == 0 && ViewGridFolder.this.getChildAt(0).getTop() < 0
                        && ViewGridFolder.this.getChildAt(0).getTop() > offset) {
                    offset = ViewGridFolder.this.getChildAt(0).getTop();

                }
                ViewGridFolder.this.smoothScrollBy(offset, 10);
                ViewGridFolder.this.postDelayed(ViewGridFolder.this.autoScrollRunnable, 10L);
                return;

            }

            ViewGridFolder.this.isDragging = false;
        }
    };

    public ViewGridFolder(Context context) {
        super(context);
        initDimensions(context);

    }

    public ViewGridFolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDimensions(context);

    }

    public ViewGridFolder(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDimensions(context);

    }

    /**
     * Thresholds are screen-based, so they match the popup's full-screen drag view rather than
     * this view's own bounds.
     */
    private void initDimensions(Context context) {
        this.displayHeight = DeviceInfor.DisplayHeight(APP.getAppContext());
        this.folderHeight = (int) (this.displayHeight * 0.8F);
        this.lastDragRow = Util.dipToPixel2(APP.getAppContext(), 25);
        // Finger Y beyond which auto-scroll moves down: the folder height less two 65 dp rows.
        this.lastPosition = this.folderHeight - Util.dipToPixel2(APP.getAppContext(), 65) * 2;
        this.bottomBoundary = this.displayHeight - this.folderHeight - IMenu.MENU_HEAD_HEI;

    }

    /**
     * Reports the current number of child views.
     */
    @Override
    public int getFingureCount() {
        return getChildCount();

    }

    @Override
    public int getImagePaddingTop() {
        return BookImageFolderView.imagePaddingTop2;

    }

    /**
     * hoverPosition is cleared and re-measured after every draw, so toGridY uses the grid's
     * current window position even after layout moves.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        this.hoverPosition = -1;
        initOffsetY();

    }

    /**
     * While the drag listener is in select-all mode, every touch is consumed here, so neither this
     * grid nor its cells react.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (this.dragListener.isSelectAll()) {

            return true;
        }

        return super
                .dispatchTouchEvent(event);

    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Only the display-based sizes are recomputed. lastDragRow keeps its construction value.
        updateFolderSize();
    }

    public String getClassName() {
        return this.className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setiNotifyListener(TextSubmitListener listener) {
        this.notifyListener = listener;
    }

    public void setIDismissFolderLitener(DragListener listener) {
        this.dismissListener = listener;
    }

    /**
     * Stored as reorderHelper and called on a tap (ACTION_UP without a drag) with action 1 and the
     * child index.
     */
    public void setOnBookItemClickListener(ItemActionListener listener) {
        this.reorderHelper = listener;
    }

    /**
     * Stored as dropHandler and called once the pick-up animation ends.
     */
    public void setmILongClickListener(ImageClickListener listener) {
        this.dropHandler = listener;
    }

    /**
     * Clears what handleDragMove uses across events: the last hovered slot, the previous Y (kept
     * in scaleFactor), its time and the scroll flag. It also marks animations as finished so the
     * first reorder is allowed.
     */
    public void resetDragState() {
        this.dragStartPosition = -1;
        this.scaleFactor = 0.0F;
        this.lastAnimTime = 0L;
        this.isDragging = false;
        this.animationFinished = true;
    }

    /**
     * x and y are view-local touch coordinates, and scrollTargetPosition must be the slot of a
     * visible child. The cover is snapshotted into a bitmap and drawn by the shared drag view
     * inside a new full-screen popup. Everything that later ends the drag goes through the
     * listeners attached here.
     */
    private void startDrag(float x, float y) {
        BookImageFolderView bookCoverView = (BookImageFolderView) getChildAt(this.scrollTargetPosition - getFirstVisiblePosition());
        bookCoverView.setDraging(true);
        bookCoverView.clearAnimation();
        bookCoverView.setDrawableColorFilter(false);
        if (BookShelfManager.getInstance().getMode() == ShelfView.EditMode.Normal) {
            bookCoverView.setmImageStatus(BookImageView.ImageStatus.Selected);

        }
        this.reorderController = bookCoverView.getChildHolder(0);

        // The drawing cache is the source of the snapshot. It is destroyed right after copying in
        // both the success and failure paths.
        bookCoverView.setDrawingCacheEnabled(true);
        Bitmap cachedBmp = null;
        try {
            cachedBmp = Bitmap.createBitmap(bookCoverView.getDrawingCache());
            VolleyLoader.getInstance().addCache("drag_bitmap_cache_folder", cachedBmp);

        } catch (Exception e) {
            // If the snapshot fails, the cover is restored, the shelf is returned to Edit_Normal,
            // and no popup is created.
            bookCoverView.destroyDrawingCache();
            bookCoverView.setDrawingCacheEnabled(false);
            bookCoverView.setDraging(false);
            if (this.dragListener != null) {
                this.dragListener.bindBookView(ShelfView.EditMode.Edit_Normal, bookCoverView, null);
            }
            return;

        }
        bookCoverView.destroyDrawingCache();
        this.dragView = ((BookDragView) this.dragLayout.findViewById(R.id.bookshelf_book_image));
        this.dragView.reset();
        this.dragView.inFolder = true;
        this.dragView.setmIDragOnBookFolderListener(this.dragFolderListener);
        // -1 and -1 are MATCH_PARENT, so the popup covers the whole window and the drag view can
        // follow the finger anywhere.
        this.mPopupWindow = new BasePopupWindow(this.dragLayout, -1, -1);
        // setAttachedInDecor exists only from API 22. False lets the popup lie over screen
        // decorations instead of being fitted inside the decor frame.
        if (Build.VERSION.SDK_INT >= 22) this.mPopupWindow.setAttachedInDecor(false);
        this.dragView.setmIDragAnimationListener(this.dragAnimationListener);
        this.dragView.animateY = true;

        int[] position = new int[2];
        bookCoverView.getLocationInWindow(position);
        // Animates from the cover's centre (window X, top offset by cachedTop, less the status
        // bar) to the finger, scaling 1.0 to 1.1 over 250 ms. It is tagged 21 so
        // dragAnimationListener knows the pick-up ended.
        this.dragView.animateTo(position[0] + BookImageView.viewCenterX, x, position[1] + BookImageFolderView.cachedTop - ScreenTypeUtil.getStatusBarHeight(), toGridY(y),
                1.0F, 1.1f, 250, 21, -1);

        BitmapDrawable layerDrawable = new BitmapDrawable(cachedBmp);
        // Bounds centre the bitmap on the drag view's point: viewCenterX to each side, cachedTop
        // above and cachedGap below. This matches the point used in animateTo.
        layerDrawable.setBounds(new Rect(-BookImageView.viewCenterX, -BookImageFolderView.cachedTop, BookImageView.viewCenterX, BookImageFolderView.cachedGap));
        this.dragView.setImageDrawable(layerDrawable);
        // The adapter is told which slot is being dragged.
        this.dragHandler = ((PositionHolder) getAdapter());

        if (this.dragHandler != null) {
            this.dragHandler.setPosition(this.scrollTargetPosition);

        }
        // 51 is Gravity.TOP | Gravity.LEFT, so with offsets 0 the popup is anchored at the
        // window's top-left corner.
        this.mPopupWindow.showAtLocation(this, 51, 0, 0);

        // One-shot: at the first visible state (1) the listener removes itself. The original cover
        // is then hidden on the main handler, so only the floating copy is seen.
        this.dragView.setmIBookDragViewVisibleListener(new ScrollListener() {
            @Override
            public void onScroll(int scrollState) {
                if (scrollState == 1 && ViewGridFolder.this.dragView != null && ViewGridFolder.this.dragView.isShown()) {
                    ViewGridFolder.this.dragView.setmIBookDragViewVisibleListener(null);
                    IreaderApplication.getInstance().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            BookImageFolderView bookCover = (BookImageFolderView) ViewGridFolder.this
                                    .getChildAt(ViewGridFolder.this.scrollTargetPosition - ViewGridFolder.this.getFirstVisiblePosition());

                            if (bookCover != null) bookCover.setVisibility(INVISIBLE);

                        }

                    });

                }

            }

        });
        // When the drag view leaves the window, both references are dropped so the next long press
        // builds a new popup, and the shelf returns to Edit_Normal for the current slot.
        this.dragView.setonViewStateChangeListener(new BookDragView.ViewStateListener() {
            @Override
            public void onViewDetached() {
                if (ViewGridFolder.this.dragView != null) ViewGridFolder.this.dragView.setmMode(0);
                ViewGridFolder.this.mPopupWindow = null;
                ViewGridFolder.this.dragView = null;
                if (ViewGridFolder.this.dragListener != null) {
                    BookImageFolderView bookImageView = (BookImageFolderView) ViewGridFolder.this
                            .getChildAt(ViewGridFolder.this.scrollTargetPosition - ViewGridFolder.this.getFirstVisiblePosition());
                    ViewGridFolder.this.dragListener.bindBookView(ShelfView.EditMode.Edit_Normal, bookImageView, null);

                }

            }

        });

    }

    private void handleDragRelease(MotionEvent event) {
        // dropping above the folder area moves the book out of the folder
        if (event.getY() < this.bottomBoundary) {
            BEvent.event("ps0602");

            // Without a dismiss listener, a drop above the boundary falls back to normal in-folder
            // handling.
            if (this.dismissListener != null) {
                this.isDragging = false;
                removeCallbacks(this.autoScrollRunnable);
                this.dragView.setmIRecyleFolderListener(this.recycleListener);
                // Auto-scroll is stopped first so the grid does not move while the book is taken
                // out.
                this.dismissListener.onDrag(this.reorderController, this.dragView);

                return;

            }
        }

        handleDragMove(event);

    }

    /**
     * Reorders only when animations are allowed, the previous shift has finished and no
     * auto-scroll is running. Each call also schedules an auto-scroll check.
     */
    public void handleDragMove(MotionEvent event) {
        if (!this.enableAnimations)
            return;
        if (!this.animationFinished) {
            return;

        }
        if (this.isDragging)
            return;
        postDelayed(this.autoScrollRunnable, 10L);
        long eventTime = event.getEventTime();

        // skip reordering while the finger moves too fast
        int test = (int) (Math.abs(this.touchDownY - this.scaleFactor) * 1000.0F / (float) (eventTime - this.lastAnimTime));
        // Speed is in px per second from the last forwarded event. For a 12 px move over 16 ms it
        // is 750, which is skipped if touchSlop is 16 (limit 48). Equal times with movement give
        // Infinity and skip; no movement with equal times gives NaN, cast to 0, and does not skip.
        if (test > this.touchSlop * 3) {
            this.dragStartPosition = -1;

            return;

        }
        // Uses the finger's current view-local point, as stored by onTouchEvent.
        int position = getPositionAtPoint((int) this.touchDownX, (int) this.touchDownY);
        if (position != this.scrollTargetPosition && position != -1) {
            // A new slot under the finger restarts the dwell timer. The book moves only after the
            // finger has stayed over the same slot for more than 250 ms.
            if (position != this.dragStartPosition) {
                this.lastDropTime = eventTime;

            }
            if (eventTime - this.lastDropTime > 250L) {
                ImageView view = (BookImageFolderView) getChildAt(position - getFirstVisiblePosition());
                // Moving forward onto the first column with the finger still in its left gutter is
                // ignored. This prevents a jump to the next row before the finger has reached that
                // cover.
                if ((position > this.scrollTargetPosition) && (position % getNumColumns() == 0) &&
                        (this.touchDownX < view.getLeft() + BookImageView.COVER_PADDING_LEFT + COLUMN_WIDTH_OFFSET)) {
                    return;

                }

                // The mirror case: moving back onto a last-column cell while in its right gutter
                // is ignored.
                if ((position < this.scrollTargetPosition) && ((position + 1) % getNumColumns() == 0) &&
                        (this.touchDownX > view.getRight() - BookImageView.COVER_PADDING_RIGHT - COLUMN_WIDTH_OFFSET)) {
                    return;

                }

                // When moving forward, the book lands before the hovered cell until the finger
                // passes that cover's right edge or its bottom. With the dragged slot 2 and the
                // finger on the left part of cell 5, the target becomes 4.
                if ((position > this.scrollTargetPosition) && (this.touchDownX < view.getRight() - BookImageView.COVER_PADDING_RIGHT - COLUMN_WIDTH_OFFSET) &&
                        (this.touchDownY < view.getBottom())) {
                    position--;

                }

                if (position != this.scrollTargetPosition) {
                    reorderInFolder(position);

                }

            }

        }

        // Recorded even when nothing moved, so the dwell timer can tell whether the finger stayed
        // on the same slot.
        this.dragStartPosition = position;

    }

    /**
     * Swaps the dragged book into newPosition's place in the folder order. The order in between is
     * shifted by one, then the drag slot and the cell animation are updated. animationFinished is
     * set to false here, which blocks further reorders until it is set back.
     */
    private void reorderInFolder(int newPosition) {
        if (!this.enableAnimations) return;
        if (!this.animationFinished) return;
        this.animationFinished = false;

        // Despite its name, newOrder holds the dragged book's current order and oldOrder holds the
        // target book's order.
        int newOrder = DBAdapter.getInstance().queryShelfOrderInFolderById(this.reorderController.bookId);
        BookImageFolderView view = (BookImageFolderView) getChildAt(newPosition - getFirstVisiblePosition());
        if (view == null) {
            return;

        }
        BookSettings newController = view.getChildHolder(0);
        if (newController == null) {
            return;

        }

        int oldOrder = DBAdapter.getInstance().queryShelfOrderInFolderById(newController.bookId);
        // Dragged 2 and target 5: the subtract-one update runs over (2, 5), then the dragged book
        // takes order 5. Dragged 5 and target 2: the plus-one update runs over (2, 5), then it
        // takes order 2.
        if (newOrder < oldOrder) {
            DBAdapter.getInstance().updateShelfOrderInFolderSubtract1FromTo(newOrder, oldOrder, this.className);

        } else if (newOrder > oldOrder) {
            DBAdapter.getInstance().updateShelfOrderInFolderPlus1FromTo(oldOrder, newOrder, this.className);

        } else {
            return;

        }
        DBAdapter.getInstance().updateShelfOrderInFolderById(this.reorderController.bookId, oldOrder);
        this.dragHandler = ((PositionHolder) getAdapter());
        // The adapter's drag highlight follows the book to its new slot.
        this.dragHandler.setPosition(newPosition);
        this.notifyListener.onTextSubmitted(this.className);

        // downPosition keeps the old slot as the start of the shift animation, and
        // scrollTargetPosition becomes the new slot for later moves.
        this.downPosition = this.scrollTargetPosition;
        this.scrollTargetPosition = newPosition;
        ViewTreeObserver observer = getViewTreeObserver();
        // Runs once, before the next frame after the listener has refreshed the grid. The start
        // slot is clamped to the visible range because only visible children can be animated.
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                observer.removeOnPreDrawListener(this);
                if (ViewGridFolder.this.downPosition > ViewGridFolder.this.getLastVisiblePosition()) {
                    ViewGridFolder.this.downPosition = ViewGridFolder.this.getLastVisiblePosition();

                } else if (ViewGridFolder.this.downPosition < ViewGridFolder.this.getFirstVisiblePosition()) {
                    ViewGridFolder.this.downPosition =
                            ViewGridFolder.this.getFirstVisiblePosition();

                }
                ViewGridFolder.this.animateShiftForward(ViewGridFolder.this.downPosition, newPosition);

                return true;

            }

        });

    }

    public void stopAutoScroll() {
        removeCallbacks(this.autoScrollRunnable);
        this.isDragging = false;

    }

    /**
     * Closes the popup 250 ms after a closing animation has finished.
     */
    private void postDismissPopup() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewGridFolder.this.dismissPopup();

            }

        }, 250);

    }

    private void updateFolderSize() {
        this.displayHeight = DeviceInfor.DisplayHeight(APP.getAppContext());
        this.folderHeight = (int) (this.displayHeight * 0.8F);
        this.lastPosition = this.folderHeight - Util.dipToPixel2(APP.getAppContext(), 65) * 2;
        this.bottomBoundary = this.displayHeight - this.folderHeight - IMenu.MENU_HEAD_HEI;

    }

    /**
     * Flies the drag view back, scaling 1.1 to 1.0 over 250 ms. If the book's slot is visible it
     * lands on the slot (tag 22); otherwise it exits below or above the folder in the slot's
     * column (tag 23).
     */
    private void animateDragViewBack() {
        if (this.dragView == null) {
            return;

        }
        this.dragView.animateX = true;
        // Mode 1 is set before animating; onViewDetached sets mode 0 when the view leaves.
        this.dragView.setmMode(1);
        if (this.scrollTargetPosition > getLastVisiblePosition()) {
            // Only the X of this child is used. Index slot % columns picks a child in the same
            // column, so with 3 columns slot 7 uses child 1.
            View cachedTo = getChildAt(this.scrollTargetPosition % getNumColumns());
            if (cachedTo == null) {
                return;

            }

            int[] position = new int[2];
            cachedTo.getLocationInWindow(position);
            // Y ends at 1.1 times the display height, which is below the screen.
            this.dragView.animateTo(this.touchDownX, position[0] + BookImageView.viewCenterX, toGridY(this.touchDownY), (int) (this.displayHeight * 1.1), 1.1F, 1.0F, 250L,
                    23, -1);

        } else if (this.scrollTargetPosition < getFirstVisiblePosition()) {
            View cachedTo = getChildAt(this.scrollTargetPosition % getNumColumns());
            if (cachedTo == null) {
                return;

            }
            int[] position = new int[2];
            cachedTo.getLocationInWindow(position);

            // Y ends just below the folder's top edge: the screen height above the folder, plus 65
            // dp and the cover's top padding.
            this.dragView.animateTo(this.touchDownX, position[0] + BookImageView.viewCenterX, toGridY(this.touchDownY), this.displayHeight - this.folderHeight +
                    Util.dipToPixel2(APP.getAppContext(), 65) + BookImageFolderView.imagePaddingTop2, 1.1F, 1.0F, 250L, 23, -1);

        } else {
            BookImageView cachedTo = (BookImageFolderView) getChildAt(this.scrollTargetPosition - getFirstVisiblePosition());
            if (cachedTo == null) {
                return;

            }
            int[] position = new int[2];
            cachedTo.getLocationInWindow(position);

            // Same window point used when the drag began, so the copy settles exactly over the
            // cover.
            this.dragView.animateTo(this.touchDownX, position[0] + BookImageView.viewCenterX, toGridY(this.touchDownY), position[1] + BookImageFolderView.cachedTop -
                    ScreenTypeUtil.getStatusBarHeight(), 1.1F, 1.0F, 250L, 22, -1);

        }

    }

    @Override
    public void cancelLongPress() {
        if (this.isLongPressed) {
            IreaderApplication.getInstance().getHandler().removeCallbacks(this.longPressRunnable);
            this.isLongPressed = false;

        }

    }

    /**
     * Any exception from dismiss is printed and ignored. The reference is always cleared, so later
     * calls do nothing.
     */
    private void dismissPopup() {
        try {

            if ((this.mPopupWindow != null) && (this.mPopupWindow.isShowing())) {
                this.mPopupWindow.dismiss();

            }

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            this.mPopupWindow = null;

        }

    }

    private void initOffsetY() {
        // -1 means not yet measured. It is measured again on each draw.
        if (this.hoverPosition == -1) {
            int[] offset = new int[2];
            getLocationInWindow(offset);
            this.hoverPosition = (offset[1] - ScreenTypeUtil.getStatusBarHeight());

        }

    }

    /**
     * Converts a view-local Y to the drag view's frame by adding this grid's window top less the
     * status bar, as measured in initOffsetY.
     */
    private int toGridY(float y) {
        return (int) (this.hoverPosition + y);

    }

    private void notifyLongClickListener() {
        BookImageFolderView cachedImage = (BookImageFolderView) getChildAt(this.scrollTargetPosition - getFirstVisiblePosition());
        if ((this.dropHandler != null) && (cachedImage != null)) this.dropHandler.onImageClicked(cachedImage, 1);

    }

    /**
     * While the drag view is shown, every event goes to it and this grid consumes it. Otherwise
     * this method tracks a down, a long press, a tap and any cancel, leaving scrolling to the
     * superclass.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if ((this.dragView != null) && (this.dragView.isShown())) {
            this.touchDownX = event.getX();
            this.touchDownY = event.getY();
            // Action codes are MotionEvent constants: 0 DOWN, 1 UP, 2 MOVE, 3 CANCEL, 4 OUTSIDE.
            // Only the drag view's copy of the event is moved into its frame.
            switch (event.getAction()) {
                case 2:
                    event.setLocation(this.touchDownX, toGridY((int) this.touchDownY));
                    this.dragView.handleTouch(event);

                    break;

                case 1:
                case 3:
                case 4:
                    event.setLocation(this.touchDownX, toGridY(this.touchDownY));
                    this.dragView.handleTouch(event);

            }
            // The previous Y and time are kept for the speed check in handleDragMove.
            this.scaleFactor = this.touchDownY;
            this.lastAnimTime = event.getEventTime();

            return true;

        }
        // During a fling or scroll, no long press or tap may start.
        if (this.isScrolling) {
            if (this.isLongPressed) {
                IreaderApplication.getInstance().getHandler().removeCallbacks(this.longPressRunnable);
                this.isLongPressed = false;

            }

            this.isSorting = false;

            return super.onTouchEvent(event);

        }
        switch (event.getAction()) {
            case 0:
                this.touchX = ((int) event.getX());
                this.touchY = ((int) event.getY());
                this.scrollTargetPosition = getPositionAt((int) this.touchX, (int) this.touchY);
                if (this.scrollTargetPosition != -1) {
                    this.isLongPressed = true;
                    this.isSorting = true;
                    // Long press is only armed on a cell; a down on empty space just scrolls.
                    IreaderApplication.getInstance().getHandler().postDelayed(this.longPressRunnable, 300L);

                }

                break;

            case 2:
                int mx = (int) event.getX();
                int my = (int) event.getY();
                // Moving past touch slop before the 300 ms elapse turns the gesture into a scroll
                // and cancels the long press.
                if (((this.isLongPressed) || (this.isSorting)) && (!BookSHUtil.isWithinTouchSlop(this.touchX, this.touchY, mx, my))) {
                    IreaderApplication.getInstance().getHandler().removeCallbacks(this.longPressRunnable);
                    this.isLongPressed = false;
                    this.isSorting = false;

                    return super.onTouchEvent(event);

                }
                break;

            case 1:
                // Still sorting at UP means neither the long press nor a scroll took over, so this
                // counts as a tap on the cell.
                if (this.isSorting) {
                    BookImageFolderView cachedView = (BookImageFolderView) getChildAt(this.scrollTargetPosition - getFirstVisiblePosition());
                    cancelLongPress();
                    this.isSorting = false;
                    if (this.reorderHelper != null) {
                        this.reorderHelper.onItemAction(cachedView, 1, this.scrollTargetPosition - getFirstVisiblePosition());

                    }

                }
                // falls through

            case 3:
            case 4:
                // The index is bounds-checked because the pressed slot may have scrolled out of
                // the visible children.
                int index = this.scrollTargetPosition - getFirstVisiblePosition();
                if ((index >= 0) && (index < getChildCount())) {
                    BookImageFolderView view = (BookImageFolderView) getChildAt(index);
                    if (view != null) view.setDrawableColorFilter(false);

                }
                if (this.isLongPressed) {
                    IreaderApplication.getInstance().getHandler().removeCallbacks(this.longPressRunnable);
                    this.isLongPressed = false;

                }
                break;

        }
        return super.onTouchEvent(event);

    }

}
