/*
 * Draws the reader's text-selection overlay and turns touch gestures into selection changes. It
 * paints the highlighter's picture, the selection hands, a magnifier window and the page-turn
 * areas. A touch-down picks which end of the selection stored by showSelection is grabbed, and
 * each move asks the layout core to extend the highlight to the finger while the other end stays
 * anchored. Lifting the finger reports the outcome to the owning handler as a message. Holding the
 * finger in a page-turn area starts a 10 ms polling loop on the same handler, which turns the page
 * after 1500 ms and shares the long-press flags with drawing.
 */
package com.torbedor.iReader.read.HighLine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.torbedor.iReader.JNI.runtime.HighLighter;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Core.Class.TwoPointF;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class ViewHighLight extends View
{
    public HighLighter highLighter;
    public Paint paint;
    /**
     * Zero in either coordinate means no active drag: ACTION_UP and ACTION_CANCEL reset it to 0,
     * and drawHandle skips the magnifier then.
     */
    public Point touchPoint;//点击位置
    /**
     * Anchor end of the selection, set by hitTestHandle to the end the finger did not grab; it
     * becomes mPoint1 of the pair passed to moveHighlightTo.
     */
    public PointF dragPoint;//拖动手柄时固定的另一端
    public HighlightHandle handleState;
    /**
     * handleHeight is 1.5 times the magnifier bitmap height and handleWidth is 120 dp; together
     * they size the magnifier window.
     */
    public int handleHeight, handleWidth;
    public int margin;
    public int systemBarHeight;
    public Bitmap magnifierBitmap, copyIconUp, copyIconDown;
    /**
     * handVisible is switched on by handleTouchUp after the first lift on a handle or selection,
     * so the hands are drawn only from then on; lineDragged records that a line-mode drag passed
     * the start threshold.
     */
    public boolean multiPointer, handVisible, lineDragged, turnPageVisible;
    public Handler handler;
    public Rect handleBounds;
    public TwoPointF selection;
    public LayoutCore layoutCore;
    public boolean ready;
    /**
     * The two handle rects are rebuilt on every touch-down as hit boxes around the selection ends;
     * the page areas come from the highlighter and can be null.
     */
    public RectF startHandleRect, endHandleRect, nextPageArea, prevPageArea;
    /**
     * Used as a bit mask: bit 1 enables the start handle and bit 2 the end handle in
     * hitTestHandle, and turnPageHighlight sets it to 2 or 1 after a page turn.
     */
    public int showFlag;//用于控制绘制汉德，如果值是1，绘制前边，2，绘制后边，3：全部绘制
    public boolean dictInstalled;
    public VelocityTracker velocityTracker;
    public float maxFlingVelocity, minFlingVelocity;
    public boolean inNextArea;
    /**
     * True while the finger stays in a page-turn area; it drives the progress bar in drawHandle
     * and keeps the polling loop alive.
     */
    public boolean longPressing;
    /**
     * Set when a page turn could not be made, which stops the polling loop even though
     * longPressing stays true.
     */
    public boolean pageTurnPending;
    public boolean areaDisabled;
    public long pressStartTime;
    /**
     * Milliseconds the finger must stay in a page-turn area before turnPageHighlight is tried;
     * also the full length of the progress bar.
     */
    public final int longPressTimeout = 1500;
    public int screenWidth;
    public int screenHeight;
    public int viewHeight;
    /**
     * Rows between topBound and bottomBound, one handle-icon height in from each view edge, are
     * the only ones that update touchPoint.y during a move.
     */
    public int bottomBound;
    public int topBound;
    public BookItem book;

    public enum HighlightHandle
    {
        out, line, hand_top, hand_bottom;
    }
    
    /**
     * 选中文本的功能交互窗口
     * @param context
     * @param handler UI消息队列 
     * @param h   
     * @param layoutCore
     */
    public ViewHighLight(Context context, Handler handler, HighLighter h, LayoutCore layoutCore, BookItem book, int h1)
    {
        super(context);
        this.layoutCore = layoutCore;
        this.handler = handler;
        this.highLighter = h;
        this.book = book;
        // initResources must run before the bounds below, because they read handleBounds, which it
        // creates from the copy icon size.
        initResources(context);
        screenWidth = DeviceInfor.DisplayWidth(APP.getAppContext());
        screenHeight = DeviceInfor.DisplayHeight(APP.getAppContext());
        viewHeight = h1;
        // Example: a view height of 1200 and an icon height of 40 give bottomBound 1160 and
        // topBound 40.
        bottomBound = viewHeight - handleBounds.height();
        topBound = handleBounds.height();
        boolean isShowBar = ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar;
        // The bar height is added to the drag threshold in updateHighlight, so a shown system bar
        // needs a longer move before a line drag starts.
        systemBarHeight = isShowBar ? IMenu.MENU_HEAD_HEI : 0;
    }
    
    /**
     * This and the next constructor set none of highLighter, layoutCore, handler or book, and
     * leave the screen size and bounds at 0.
     */
    public ViewHighLight(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initResources(context);
    }
    
    public ViewHighLight(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initResources(context);
    }
    
    public boolean isReady()
    {
        return ready;
    }
    
    /**
     * Loads the bitmaps, sizes the magnifier and reads fling limits and dictionary-plugin state;
     * seeds the touch point and turn-page areas only when a highlighter was assigned earlier by
     * the main constructor.
     */
    private void initResources(Context context)
    {
        handleState = HighlightHandle.line;
        touchPoint = new Point();
        dragPoint = new PointF();
        magnifierBitmap = VolleyLoader.getInstance().get(getContext(), R.drawable.magnifier_plus);
        copyIconUp = VolleyLoader.getInstance().get(getContext(), R.drawable.copy_icon_up);
        copyIconDown = VolleyLoader.getInstance().get(getContext(), R.drawable.copy_icon_down);
        handleBounds = new Rect(0, 0, copyIconUp.getWidth(), copyIconUp.getHeight());
        startHandleRect = new RectF();
        endHandleRect = new RectF();
        handleWidth = Util.dipToPixel(context, 120);
        margin = Util.dipToPixel(context, 10);
        // Twice the height minus half of it: a 40 px bitmap gives 80 - 20 = 60 px.
        handleHeight = (magnifierBitmap.getHeight() << 1) - (magnifierBitmap.getHeight() >> 1);
        ready = true;
        if (highLighter != null)
        {
            // Starting from the highlighter's touch point lets the magnifier show at once, before
            // any move event arrives.
            touchPoint.x = (int) highLighter.getTouchPointF().x;
            touchPoint.y = (int) highLighter.getTouchPointF().y;
            nextPageArea = highLighter.getTurnPageAreaNext();
            prevPageArea = highLighter.getTurnPageAreaPrev();
        }
        showFlag = 3;//默认都绘制
        LOG.E("LOG", "AreaNext:" + nextPageArea + ",AreaPrev:" + prevPageArea);
        Util.closeHardwareAccelerated(this);
        paint = new Paint();
        // A translucent fill for the long-press progress bar drawn over the magnifier.
        paint.setColor(0x2200FF00);
        ViewConfiguration vc = ViewConfiguration.get(context);
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
        // When the dictionary plugin is installed, a tap highlights a single point and a line-mode
        // drag needs to pass the distance threshold; otherwise a tap highlights a section and
        // moves apply at once.
        dictInstalled = PluginFactory.createPlugin("plugin_dict").isInstall(0.0, false);
    }

    /**
     * Both handled select modes draw in the same order: page picture, hands, magnifier, then
     * turn-page areas on top; any other mode draws nothing here.
     */
    @Override
    public void onDraw(Canvas canvas)
    {
        HighLighter.SelectMode selectMode = highLighter.getSelectMode();
        super.onDraw(canvas);
        switch (selectMode)
        {
        case rect:
            drawPicture(canvas);
            drawHand(canvas);
            drawHandle(canvas);
            drawTurnPageArea(canvas);
            break;
        case line:
            drawPicture(canvas);
            drawHand(canvas);
            drawHandle(canvas);
            drawTurnPageArea(canvas);
            break;
        }
    }//end onDraw

    private void drawPicture(Canvas canvas)
    {
        highLighter.drawPicture(canvas);
    }

    private void drawHand(Canvas canvas)
    {
        if (!handVisible)
            return;
        highLighter.drawHand(canvas);
    }

    private void drawTurnPageArea(Canvas canvas)
    {
        if (!turnPageVisible)
            return;
        highLighter.drawTurnPageArea(canvas);
    }

    // 画放大镜的弹出效果
    private void drawHandle(Canvas canvas)
    {
        // Any zero coordinate hides the magnifier, so a touch exactly on row or column 0 also
        // shows none.
        if (touchPoint.x == 0 || touchPoint.y == 0)
            return;
        //放大镜
        if (handleState == HighlightHandle.out)
        {
            // 未选中手柄时不绘制放大镜
            return;
        }
        // The window normally sits two magnifier heights above the finger; if that leaves the top
        // of the view, it moves below the finger by one icon height.
        int y = touchPoint.y - (handleHeight << 1);
        int x = touchPoint.x - (handleWidth >> 1);
        // In both placements the window shows page rows from touchY + iconHeight - handleHeight to
        // touchY + iconHeight, copied at 1:1 scale. Example: touchY 300, handleHeight 60, icon
        // height 40 gives a window at y 180 and offY -100, so rows 280 to 340 appear.
        int offY = -(handleHeight + handleBounds.bottom);
        if (y < 0)
        {
            y = touchPoint.y + handleBounds.bottom;
            offY = handleHeight;
        }
        // Clamping keeps the window on screen; the content is not shifted horizontally, so the
        // window shows the page columns it covers.
        if (x < 0)
        {
            x = 0;
        }
        else if (x + handleWidth > screenWidth)
        {
            x = screenWidth - handleWidth;
        }
        canvas.save();
        // The clip confines the full-page draw in drawPageContent to the window rectangle, and the
        // translate moves the page up or down into it.
        canvas.clipRect(new Rect(x, y, x + handleWidth, y + handleHeight));
        canvas.translate(0, offY);
        drawPageContent(canvas);
        canvas.restore();
        int w = handleWidth >> 1;
        canvas.save();
        // The frame is placed with the same clamping as the clip above, so the nine-patch border
        // lines up with the copied content.
        x = touchPoint.x - w;
        if (x + handleWidth > screenWidth)
        {
            x = screenWidth - handleWidth;
        }
        else if (x < 0)
        {
            x = 0;
        }
        canvas.translate(x, y);
        Rect r = new Rect(0, 0, handleWidth, handleHeight);
        NinePatch patch = new NinePatch(magnifierBitmap, magnifierBitmap.getNinePatchChunk(), null);
        patch.draw(canvas, r);
        if(!areaDisabled && longPressing){
            // Fraction of the long-press timeout elapsed, capped at 1: after 750 ms of a 1500 ms
            // timeout the bar covers half of handleWidth.
            float factor = (System.currentTimeMillis() - pressStartTime) / (float)longPressTimeout;
            if(factor > 1){
                factor = 1;
            }
            RectF rect = new RectF(0, 0, handleWidth * factor, handleHeight);
            canvas.drawRoundRect(rect, 3, 3, paint);
        }
        
        canvas.restore();
    }

    /**
     * 经过Draw Page Content之后，将Canvas的内容到了放大镜里面
     * @param canvas
     */
    private void drawPageContent(Canvas canvas)
    {
        // 分别为 底层Bitmap，字体Bitmap，其他。
        Bitmap curBackBitmap = layoutCore.getBgBitmap();
        // Layers are drawn at the origin in page coordinates: background, then text, then the
        // highlighter's own picture, so the caller's clip and translate decide which part appears.
        Bitmap curFontBitmap = layoutCore.getFontBitmap();
        if (curBackBitmap != null && !curBackBitmap.isRecycled())
        {
            canvas.drawBitmap(curBackBitmap, 0, 0, null);
        }
        if (curFontBitmap != null && !curFontBitmap.isRecycled())
        {
            canvas.drawBitmap(curFontBitmap, 0, 0, null);
        }
        highLighter.getPicture().draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        int x = (int) event.getX();
        int y = (int) event.getY();
        // The tracker is obtained once and fed every event.
        if (velocityTracker == null) {
            // Retrieve a new VelocityTracker object to watch the velocity of a motion.
            velocityTracker = VelocityTracker.obtain();
        }
        // Add a user's movement to the tracker.
        velocityTracker.addMovement(event);
        // Masking with 0xFF drops the pointer index bits so multi-touch events compare equal to
        // the plain action constants.
        int action = event.getAction() & 0xFF;
        int touchs = event.getPointerCount();
        int pointerId = event.getActionIndex();
        switch (action)
        {
        case MotionEvent.ACTION_DOWN:
            // The handler is told about every touch-down before the grabbed handle is chosen; the
            // state chosen here is kept for all moves until the next down.
            handler.sendEmptyMessage(2003);
            handleState = hitTestHandle(x, y);
            break;
        case MotionEvent.ACTION_MOVE:
            touchPoint.x = x;
            // touchPoint.y is frozen near the top and bottom edges but x always follows the
            // finger; the half-icon shift moves the magnifier anchor down for the start handle and
            // up otherwise.
            if (y < bottomBound && y > topBound) {
                if (HighlightHandle.hand_top == handleState) {
                    touchPoint.y = y + (handleBounds.bottom >> 1);
                } else {
                    touchPoint.y = y - (handleBounds.bottom >> 1);
                }
            }
            // The highlight uses the raw finger position, not the shifted touchPoint.
            updateHighlight(x, y, handleState);
            invalidate();
            break;
        case MotionEvent.ACTION_UP:
            LOG.E("LOG", "ACTION_UP:" + pointerId);
            touchPoint.x = 0;
            touchPoint.y = 0;
            // Clearing touchPoint before handleTouchUp and invalidate removes the magnifier on the
            // redraw that follows.
            ready = false;
            handleTouchUp();
            invalidate();
            // multiPointer is cleared only when no more than one pointer is still reported.
            if (touchs <= 1)
            {
                multiPointer = false;
                LOG.E("LOG", "not multiPointer");
            }
            turnPageVisible = false;
            longPressing = false;
            break;
        // Unlike ACTION_UP, a cancel reports nothing to the handler and does not change ready or
        // the selection.
        case MotionEvent.ACTION_CANCEL:
            touchPoint.x = 0;
            touchPoint.y = 0;
            turnPageVisible = false;
            longPressing = false;
            pageTurnPending = false;
            invalidate();
            break;
        }
        super.onTouchEvent(event);
        return true;
    }//end onTouch

    /**
     * A lift outside any handle ends selection with message 2001 carrying the select mode's
     * ordinal. On a handle, a line-mode press without a drag switches to rect mode, highlights at
     * the highlighter's touch point and sends message 2000. A rect-mode lift sends 2000 and logs
     * an event. A dragged line-mode lift only logs an analytics event, and only before the hands
     * were first shown.
     */
    private void handleTouchUp()
    {
        if(highLighter == null){
            return;
        }
        HighLighter.SelectMode selectMode = highLighter.getSelectMode();
        if (handleState == HighlightHandle.out)
        {// 终止选择即可
            Message msg = handler.obtainMessage();
            msg.what = 2001;
            msg.arg1 = selectMode.ordinal();
            handler.sendMessage(msg);
        } else
        {
            if (!lineDragged && selectMode == HighLighter.SelectMode.line)
            {
                PointF tp = highLighter.getTouchPointF();
                highLighter.setSelectMode(HighLighter.SelectMode.rect);
                highlightAt(tp.x, tp.y);
                sendHighlightMessage();
            }else if (selectMode == HighLighter.SelectMode.rect){
                sendHighlightMessage();
                BEvent.event("ps_adjust_line");
            }else if(selectMode == HighLighter.SelectMode.line){
                if(!handVisible){
                    if(book != null){
                        BEvent.firebaseEvent("book_read_click", "slid_note", String.valueOf(book.mBookID), book.mName);
                    }
                }
            }
            handVisible = true;
        }
        longPressing = false;
        pageTurnPending = false;
    }// end handleTouchUp

    /**
     * The message object is the selection from showSelection when present, else the highlighter's
     * point pair; with neither, obj stays null.
     */
    private void sendHighlightMessage()
    {
        Message msg = handler.obtainMessage();
        msg.what = 2000;
        if (selection != null)
        {
            msg.obj = selection;
        } else
        {
            if (highLighter != null)
                msg.obj = highLighter.getTwoPointF();
        }
        handler.sendMessage(msg);
    }

    /**
     * Each hit box is centred on a selection end and extends one icon width and one icon height on
     * every side, and a box counts only if its showFlag bit is set. Returns only out, hand_top or
     * hand_bottom.
     */
    private HighlightHandle hitTestHandle(int x, int y)
    {
        if (selection == null)
            return HighlightHandle.out;
        startHandleRect.left = selection.mPoint1.x - handleBounds.right;
        startHandleRect.right = selection.mPoint1.x + handleBounds.right;
        startHandleRect.top = selection.mPoint1.y - handleBounds.bottom;
        startHandleRect.bottom = selection.mPoint1.y + handleBounds.bottom;

        endHandleRect.left = selection.mPoint2.x - handleBounds.right;
        endHandleRect.right = selection.mPoint2.x + handleBounds.right;
        endHandleRect.top = selection.mPoint2.y - handleBounds.bottom;
        endHandleRect.bottom = selection.mPoint2.y + handleBounds.bottom;

        boolean flag1 = startHandleRect.contains(x, y) && ((showFlag & 1) == 1), flag2 = endHandleRect.contains(x, y) && ((showFlag & 2) == 2);
        if (flag1 && flag2)
        {// 判断哪个距离近
            float lengthToPoint1 = TwoPointF.getDistanceOf(x, y, selection.mPoint1.x, selection.mPoint1.y);
            float lengthToPoint2 = TwoPointF.getDistanceOf(x, y, selection.mPoint2.x, selection.mPoint2.y);
            // When both boxes are hit the nearer end wins, and a tie picks the start. Example:
            // distances 30 to the start and 10 to the end give hand_bottom, with the start as
            // anchor.
            if (lengthToPoint1 > lengthToPoint2)
            {
                dragPoint.set(selection.mPoint1.x, selection.mPoint1.y);
                return HighlightHandle.hand_bottom;
            } else
            {
                dragPoint.set(selection.mPoint2.x, selection.mPoint2.y);
                return HighlightHandle.hand_top;
            }
        } else if (flag1 && !flag2)
        {
            dragPoint.set(selection.mPoint2.x, selection.mPoint2.y);
            return HighlightHandle.hand_top;
        } else if (!flag1 && flag2)
        {
            dragPoint.set(selection.mPoint1.x, selection.mPoint1.y);
            return HighlightHandle.hand_bottom;
        }
        return HighlightHandle.out;
    }

    // 根据手的移动，重画Highlight
    private void updateHighlight(int x, int y, HighlightHandle stateEnum)
    {
        TwoPointF tp = new TwoPointF();
        HighLighter.SelectMode selectMode = highLighter.getSelectMode();
        switch (stateEnum)
        {
        case out:
            // 未选中手柄，不处理
            break;
        case line:
        {
            // Line dragging needs a selection from showSelection and measures distance from the
            // highlighter's touch point.
            if (selection == null)
                break;
            tp.mPoint1 = highLighter.getTouchPointF();
            tp.mPoint2 = new PointF(x,y);
            // 当有距离了，才会去其挪动
            if (!lineDragged && tp.getDistance() > (margin + systemBarHeight))
            {
                lineDragged = true;
                turnPageVisible = true;
                moveHighlightTo(tp, false);
            } else if (!dictInstalled || (dictInstalled && lineDragged)){
                turnPageVisible = true;
                moveHighlightTo(tp, false);
            }
            break;
        }//end case
        case hand_bottom://向后移动
        {
            turnPageVisible = true;
            tp.mPoint1 = dragPoint;
            PointF newPoint = new PointF(x, y);
            tp.mPoint2 = newPoint;
            // Only mPoint2, the finger, is sent to the layout core; the rect flag follows the
            // current select mode.
            moveHighlightTo(tp, selectMode == HighLighter.SelectMode.rect);
            break;
        }// end case
        case hand_top:
        {
            turnPageVisible = true;
            tp.mPoint1 = dragPoint;
            PointF newPoint = new PointF(x,y);
            tp.mPoint2 = newPoint;
            moveHighlightTo(tp, selectMode == HighLighter.SelectMode.rect);
            break;
        }// end case
        } // end switch
        // Runs after every move, whatever the handle state, so the page-turn areas react even when
        // no handle is held.
        handleAreaTouch(x, y);
    }

    /**
     * 根据不同情况，调用不同方法实现翻页效果
     * @param curX
     * @param curY
     */
    private void handleAreaTouch(float curX, float curY){
        // The previous-page area is tested first. On entering an area the timer starts and one
        // polling loop is scheduled; while longPressing stays true, later moves in the area
        // schedule no second loop. Leaving both areas clears the flags, which ends the loop on its
        // next tick.
        if(prevPageArea != null && prevPageArea.contains(curX, curY) && !areaDisabled){
            if(!longPressing){
                pressStartTime = System.currentTimeMillis();
                scheduleLongPressCheck(curX, curY);
            }
            longPressing = true;
            inNextArea = false;
        }else if(nextPageArea != null && nextPageArea.contains(curX, curY) && !areaDisabled){
            if(!longPressing){
                pressStartTime = System.currentTimeMillis();
                scheduleLongPressCheck(curX, curY);
            }
            longPressing = true;
            inNextArea = true;
        }else{
            longPressing = false;
            pageTurnPending = false;
        }
    }

    /**
     * Polls every 10 ms and redraws each time so the progress bar grows. Once the timeout passes
     * it tries one page turn at the point where the press started. Success clears longPressing,
     * ending this loop until a later move in an area starts a new one. Failure sets
     * pageTurnPending, and because longPressing stays true no new loop starts until the finger
     * leaves the area.
     */
    private void scheduleLongPressCheck(final float downX, final float downY) {
        handler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        invalidate();
                        if(longPressing){
                            long now = System.currentTimeMillis();
                            if(now - pressStartTime > longPressTimeout){
                                boolean result = turnPageHighlight(inNextArea, downX, downY);
                                if (result) {
                                    // 已触发翻页，结束本次长按并重新计时
                                    longPressing = false;
                                    pressStartTime = System.currentTimeMillis();
                                } else {
                                    // 无法翻页，停止继续检测
                                    pageTurnPending = true;
                                }
                            }
                        }
                        // 仍在翻页区域内则继续检测
                        if (longPressing && !pageTurnPending) {
                            scheduleLongPressCheck(downX, downY);
                        }
                    }
                }, 10);
    }
    
    private boolean moveHighlightTo(TwoPointF tp, boolean isRect)
    {
        PointF newPoint;
        // Pending 7007 messages are removed before every move, so a queued highlight cannot
        // override the new position.
        cancelPendingHighlight();
        // The states 1, 2 or 3 move the highlight; any other value returns false and the
        // selection stays put, though pending messages were still cancelled.
        if (showFlag == 1 || showFlag == 2 || showFlag == 3)
        {
            newPoint = tp.mPoint2;
           return layoutCore.highlightTo(newPoint.x, newPoint.y, isRect);
        }else{
            return false;
        }
    }// end moveHighlightTo

    /**
     * 翻页情况下，刷新选择位置和重画高亮
     * @param isNext
     * @param downX 屏幕点
     * @param downY
     * @return 是否翻到了另一页
     */
    private boolean turnPageHighlight(boolean isNext, float downX, float downY){
        cancelPendingHighlight();
        HighLighter.SelectMode selectMode = highLighter.getSelectMode();
        boolean result = Boolean.FALSE;
        boolean isLast;//是否是本章最后一页
        boolean isShowed;//是否已经显示了另一页的高亮
        if(isNext){
            // A turn needs another page in the same chapter and a showFlag not already on that
            // side; showFlag is set before the page call and restored if it fails, so one side can
            // turn only once until showSelection resets it.
            isLast = !layoutCore.hasNextPageThisChap();
            isShowed = showFlag == 2;
            if(!isLast && !isShowed){
                int prevFlag = showFlag;
                showFlag = 2;
                result = layoutCore.onHighlightNextPage();
                if (result) {
                    // After the page change the highlight end is placed at the point where the
                    // long press began, in the new page's coordinates.
                    layoutCore.highlightTo(downX, downY, selectMode == HighLighter.SelectMode.rect);
                } else {
                    showFlag = prevFlag;
                }
            }
        }else{
            isLast = !layoutCore.hasPrevPageThisChap();
            isShowed = showFlag == 1;
            if(!isLast && !isShowed){
                int prevFlag = showFlag;
                showFlag = 1;
                result = layoutCore.onHighlightPrevPage();
                if (result) {
                	layoutCore.highlightTo(downX, downY, selectMode == HighLighter.SelectMode.rect);
                } else {
                    showFlag = prevFlag;
                }
            }
        }
        // The result needs isLast and isShowed to allow a turn and the layout core's page call to
        // succeed.
        result = result && !isLast && !isShowed;
        if(!result){
            // Any refused turn shows a toast, whether the chapter edge was reached, that side was
            // already shown, or the layout core failed.
            APP.showToast(R.string.read_highlighter_toast);
        }
        return result;
    }

    /**
     * 移除正在準備的高亮
     */
    private void cancelPendingHighlight()
    {
        if (handler != null)
            handler.removeMessages(7007);
    }

    private boolean highlightSection(float xf, float yf)
    {
        cancelPendingHighlight();
        return layoutCore.highlightSect(xf, yf);
    }

    /**
     * Chooses the tap behaviour: a whole section without the dictionary plugin, a single point
     * with it.
     */
    private void highlightAt(float xf, float yf)
    {
        if (!dictInstalled)
            highlightSection(xf, yf);
        else
        {
            highlightPoint(xf, yf);
        }
    }
    
    /**
     * 快捷单击高亮显示
     * @param xf
     * @param yf
     */
    private boolean highlightPoint(float xf, float yf)
    {
        cancelPendingHighlight();
        return layoutCore.highlightPoint(xf, yf);
    }
    
    /**
     * Stores a new pair that holds the same PointF objects as tp, and replaces showFlag, which
     * re-enables any side that turnPageHighlight had marked as shown.
     */
    public void showSelection(TwoPointF tp, int showFlag)
    {
        selection = new TwoPointF();
        PointF fPointF = tp.mPoint1;
        PointF ePointF = tp.mPoint2;
        selection.mPoint1 = fPointF;
        selection.mPoint2 = ePointF;
        this.showFlag = showFlag;
        LOG.I("LOG", "showFlag:" + showFlag);
        invalidate();
    }

}
