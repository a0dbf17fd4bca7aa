/*
 * Hosts a stack of pages in a FrameLayout whose last child is the page on top, moved sideways by
 * scrolling its content with scrollTo/scrollBy instead of moving the view. onInterceptTouchEvent
 * detects a horizontal drag and onTouchEvent applies it. On release, handleFling picks a target
 * offset that animateScroll hands to a ScrollerCompat. dispatchDraw then advances the scroller
 * each frame, draws the edge shadow and overlay, and calls removeView once the top page ends a
 * full width or more off screen. Pages beyond the allowed child count are detached into
 * cachedViews by addView and reattached, newest first, by removeView.
 */
package com.torbedor.iReader.online.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.core.widget.ScrollerCompat;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;

public class OnlineCoverViewContainer extends FrameLayout {

    /**
     * Cleared while a page slides in or is being removed, and set again when a scroll settles
     * inside the screen or a removal completes.
     */
    public boolean            shadowVisible      = true;//是否要绘制背景阴影

    public OnViewStateChangeListener viewStateListener;

    public void setOnViewStateChangeListener(OnViewStateChangeListener viewStateListener) {
        this.viewStateListener = viewStateListener;
    }

    public static final int   EDGE_WIDTH_DP      = 40;

    public static final int   ICS_SDK_LEVEL      =  Build.VERSION_CODES.ICE_CREAM_SANDWICH;

    public int       shadowWidth;        //左侧阴影宽度
    public GradientDrawable leftShadow;
    public GradientDrawable rightShadow;
    public Drawable         frontground;
    /**
     * Overlay alpha at offset 0; dispatchDraw fades it linearly to 0 as the page moves one
     * viewWidth aside, so half a width gives 0.2.
     */
    public float            shadowAlpha        = 0.4f;
    public  int              screenWidth;

    /**
     * Used by computeDuration as the milliseconds per unit when no velocity is given.
     */
    public static final int MAX_ALPHA          = 256;
    public static final int SCALE_FACTOR       = 4;

    /**
     * Animates only the x offset of the top page; dispatchDraw pulls its values and applies them.
     */
    public ScrollerCompat   scroller;

    public boolean          canScrollLeft      = true;  //是否可以向左滑
    public boolean          canScrollRight     = true;  //是否可以向右滑
    public boolean          canTouch           = true;

    /**
     * STATE_DRAGGING makes onInterceptTouchEvent claim the gesture; up, cancel and
     * resetVelocityTracker put it back to STATE_IDLE.
     */
    public int              touchState;
    public static final int STATE_IDLE         = 0;
    public static final int STATE_DRAGGING     = 1;

    public Point            downPoint;
    public Point            movePoint;
    /**
     * X of the previous event; the difference from it gives both the per-move scroll step and the
     * direction checked against canScrollLeft and canScrollRight.
     */
    public float            lastX;
    public int              touchSlop;

    public VelocityTracker  velocityTracker;
    /**
     * Set once a gesture past the slop is judged not horizontal; it then blocks interception for
     * the rest of that gesture and is cleared on the next ACTION_DOWN.
     */
    public boolean          scrollIntercepted  = false;

    /**
     * 40dp in pixels, the lower clamp bound for velocities in computeScrollDuration; maxDistance
     * below is the upper bound.
     */
    public float            edgeWidth;
    public float            maxDistance;

    /**
     * Pages detached by addView, oldest first; removeView reattaches the last one beneath the
     * current top page.
     */
    public ArrayList<View>  cachedViews;

    /**
     * Measured width; dispatchDraw divides the offset by it to fade the overlay.
     */
    public float            viewWidth;

    public float            pageWidth;

    /**
     * Upper bound in milliseconds for each computeDuration result.
     */
    public static final int MAX_SCROLL_DURATION = 600;

    /**
     * White fill for the strip above the top padding, drawn first in dispatchDraw.
     */
    public Paint paint;

    public OnlineCoverViewContainer(Context context) {
        super(context);

        initView(context);
    }

    public OnlineCoverViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public OnlineCoverViewContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView(context);
    }

    /**
     * Shared setup for all three constructors.
     */
    private void initView(Context context) {
        shadowWidth = Util.dipToPixel2(getContext(), 5);
        // Both gradients run from transparent to translucent grey; dispatchDraw draws only
        // leftShadow.
        leftShadow = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.TRANSPARENT, 0x55333333});
        rightShadow = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, new int[]{Color.TRANSPARENT, 0x55333333});

        // frontground stays null below ICS, and dispatchDraw checks the same level before using
        // it.
        if (Build.VERSION.SDK_INT >= ICS_SDK_LEVEL) {
            frontground = getResources().getDrawable(R.drawable.main_right_frontground);
        }

        edgeWidth =  40 * getResources().getDisplayMetrics().density;
        maxDistance = edgeWidth * 20;

        scroller = ScrollerCompat.create(context, new DecelerateInterpolator(2.0f));
        touchState = STATE_IDLE;

        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();

        downPoint = new Point();
        movePoint = new Point();

        cachedViews = new ArrayList<>();

        setAlwaysDrawnWithCacheEnabled(false);
        setBackground(new ColorDrawable(Color.TRANSPARENT));
        setDrawingCacheEnabled(false);
        setWillNotCacheDrawing(false);

        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.public_white));

    }

    /**
     * With slideIn false the page starts with scrollX 1 - screenWidth (content pushed just under
     * one width to the right) and animates by screenWidth - 1 back to 0. With slideIn true it is
     * added at its current offset and nothing animates here; slideInView runs the same animation
     * for a page already added.
     */
    public void addPage(View page, boolean slideIn) {
        // onMeasure normally sets screenWidth; before the first measure the display width is used.
        if (screenWidth == 0) {
            screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        }

        if (!slideIn) {
            page.scrollTo(1 - screenWidth, 0);
        }
        addView(page);
        if (!slideIn) {
            animateScroll(1 - screenWidth, screenWidth - 1, 0, 0);
        }
        // Must follow addView, which sets canTouch to true; dispatchDraw turns touch and shadow
        // back on when the scroll finishes on screen.
        setIsCanTouch(false);
        shadowVisible = false;
    }

    public void slideInView(View page) {
        page.scrollTo(1 - screenWidth, 0);
        animateScroll(1 - screenWidth, screenWidth - 1, 0, 0);
        setIsCanTouch(false);
        shadowVisible = false;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // All three width fields follow the measured width, so offsets are relative to the
        // container rather than the display.
        screenWidth = (int) (pageWidth = viewWidth = getMeasuredWidth());
    }

    public boolean isScrollIdle() {
        // Also counts as idle when the scroller has reached its final x but is not yet flagged
        // finished.
        return scroller.isFinished() || scroller.getFinalX() == scroller.getCurrX();
    }

    public void abortScroll() {
        if (scroller != null && !scroller.isFinished()) {
            scroller.abortAnimation();
        }
    }

    /**
     * Precondition: the context must be an Activity, or the cast throws ClassCastException.
     */
    public void finishIfIdle() {
        if (scroller != null) {
            if (scroller.isFinished()) {
                ((Activity) getContext()).finish();
            }
        }
    }

    public void clearCachedViews() {
        if (cachedViews != null) {
            cachedViews.clear();
        }
    }

    /**
     * Visits both detached cached pages and attached children.
     */
    public void settleAllViews() {
        for (View cv : cachedViews) {
            if (cv instanceof OnlineCoverView) {
                ((OnlineCoverView) cv).reloadIfAccountChanged();
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            View cv = getChildAt(i);
            if (cv instanceof OnlineCoverView) {
                ((OnlineCoverView) cv).reloadIfAccountChanged();
            }
        }
    }

    /**
     * Renders the view into a new opaque ARGB_8888 bitmap of its current size. A zero width or
     * height makes createBitmap throw, and both callers catch that. Later addView and removeView
     * calls recycle the bitmap.
     */
    public BitmapDrawable captureBackground(View backgroundView) {
        Bitmap bm = Bitmap.createBitmap(backgroundView.getWidth(), backgroundView.getHeight(), Bitmap.Config.ARGB_8888);
        bm.setHasAlpha(false);
        Canvas can = new Canvas(bm);
        backgroundView.draw(can);
        return new BitmapDrawable(bm);
    }

    /**
     * A positive offset slides on to screenWidth (scrollX + (w - scrollX) = w), which dispatchDraw
     * then removes. Otherwise dx is 0, so animateScroll does nothing.
     */
    public void snapToPage() {
        if (this.getChildCount() <= 0)
            return;
        final View pageView = this.getChildAt(this.getChildCount() - 1);
        int scrollX = pageView.getScrollX();
        if (scrollX > 0) {
            animateScroll(scrollX, screenWidth - scrollX, 0, 0);
        } else {
            animateScroll(scrollX, 0, 0, 0);
        }
    }

    /**
     * Runs only when no scroll is active. An offset of 0 or less slides to -screenWidth (scrollX
     * -100 with w 1080 gives dx -980, ending at -1080), where the page gets removed. A positive
     * offset gives dx 0 and nothing moves.
     */
    public void settlePage() {
        if (!isScrollIdle())
            return;
        if (this.getChildCount() <= 0)
            return;
        View pageView = getChildAt(this.getChildCount() - 1);
        int scrollX = pageView.getScrollX();
        if (scrollX <= 0) {
            animateScroll(scrollX, -(screenWidth + scrollX), 0, 0);
        } else {
            animateScroll(scrollX, 0, 0, 0);
        }
        shadowVisible = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            scrollIntercepted = false;
        }

        // With touch off, default FrameLayout handling passes events to the children.
        if (!canTouch) {
            return super.onInterceptTouchEvent(ev);
        }

        // The static flag stays off only until the next down or up reaches this method, which
        // turns it back on.
        if (!enabled) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN || ev.getAction() == MotionEvent.ACTION_UP) {
                enabled = true;
            }
            return super.onInterceptTouchEvent(ev);
        }

        int action = ev.getAction();
        // Once dragging, every move is claimed without rechecking direction.
        if (action == MotionEvent.ACTION_MOVE && touchState != STATE_IDLE) {
            return true;
        }

        float x = ev.getX();
        float y = ev.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                downPoint.x = (int) x;
                downPoint.y = (int) y;
                // A down during a running animation starts a drag at once, so the moving page can
                // be caught.
                if (scroller.isFinished()) {
                    touchState = STATE_IDLE;
                } else {
                    // 如果是正在滚动速度界面，那么直接交由本View自己处理Touch事件
                    touchState = STATE_DRAGGING;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                movePoint.x = (int) x;
                movePoint.y = (int) ev.getY();
                // Motion toward a disallowed side is never intercepted.
                if ((x > lastX && !canScrollRight) || (x < lastX && !canScrollLeft)) {
                    return false;
                }
                int a2b = Util.calculateA2B(downPoint, movePoint);
                float gradient = Util.calculateGradient(downPoint, movePoint);
                // Direction is judged only after the finger has moved at least touchSlop from the
                // down point, as measured by Util.calculateA2B. A gradient magnitude above 4
                // starts a drag and one below 2 gives the gesture up. Values from 2 to 4 leave it
                // undecided for the next move.
                if (!this.scrollIntercepted && a2b >= touchSlop) {
                    if (Math.abs(gradient) > 4) {
                        lastX = x;
                        touchState = STATE_DRAGGING;
                    } else if (touchState != STATE_DRAGGING) {
                        // 不是水平方向上的滑动，则不拦截Touch事件
                        if (Math.abs(gradient) < 2) {
                            scrollIntercepted = true;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                touchState = STATE_IDLE;
                break;
        }
        // Intercept only while dragging and not ruled out for this gesture.
        return touchState != STATE_IDLE && !scrollIntercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canTouch) {
            return super.onTouchEvent(ev);
        }

        // With nothing cached, dragging is allowed only when APP.extends__3 is set and more than
        // one child is attached.
        if ( cachedViews == null || cachedViews.size() == 0) {
            if (!(APP.extends__3 && getChildCount() > 1))
            return super.onTouchEvent(ev);
        }

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            scrollIntercepted = false;
        }

        // Unlike the intercept path, cancel or up re-enables here.
        if (!enabled) {
            if (ev.getAction() == MotionEvent.ACTION_CANCEL || ev.getAction() == MotionEvent.ACTION_UP) {
                enabled = true;
            }
            return super.onTouchEvent(ev);
        }
        float x = ev.getX();
        float y = ev.getY();
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Touching on the page while it animates stops the animation so the finger takes
                // over.
                if (!scroller.isFinished() && isTouchInEdge(x, y)) {
                    abortScroll();
                }
                lastX = x;
                if (this.velocityTracker == null) {
                    this.velocityTracker = VelocityTracker.obtain();
                    this.velocityTracker.addMovement(ev);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves apply when no animation runs or the finger is on the page; otherwise they
                // are consumed without scrolling.
                if (scroller.isFinished() || isTouchInEdge(x, y)) {
                    // A finger moving left gives a positive offset, raising scrollX and moving the
                    // content left.
                    float offsetX = lastX - x;
                    lastX = x;
                    View mainView = getChildAt(getChildCount() - 1);
                    if (this.velocityTracker == null) {
                        this.velocityTracker = VelocityTracker.obtain();
                    }
                    this.velocityTracker.addMovement(ev);
                    int scrollX = mainView.getScrollX();
                    float iscrollX = scrollX + offsetX;

                    // A positive resulting offset counts as scrolling left and a negative one as
                    // scrolling right.
                    if (!canScrollLeft && iscrollX > 0 || iscrollX < 0 && !canScrollRight) {
                        return false;
                    }

                    // Keeps the offset within one width on the side it started from. With w 1080,
                    // scrollX 1000 and a step of 100, the target 1100 exceeds 1080, so the step is
                    // dropped.
                    if ((scrollX >= 0 && iscrollX <= this.screenWidth) || (scrollX <= 0 && iscrollX >= -this.screenWidth)) {
                        mainView.scrollBy((int) offsetX, 0);
                    }
                } else {
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel is treated as a release with no velocity, so the position alone
                // decides.
                handleFling(0, 0);
                touchState = STATE_IDLE;
                break;
            case MotionEvent.ACTION_UP:
                int velocityX = 0;
                int velocityY = 0;

                VelocityTracker velocityTracker = this.velocityTracker;
                if (velocityTracker != null) {
                    velocityTracker.addMovement(ev);
                    // Units of 1000 give pixels per second.
                    velocityTracker.computeCurrentVelocity(1000);
                    velocityX = (int) velocityTracker.getXVelocity();
                    velocityY = (int) velocityTracker.getYVelocity();
                }
                handleFling(velocityX, velocityY);
                touchState = STATE_IDLE;
                break;
        }
        return true;
    }

    /**
     * Recycles the tracker so the next gesture obtains a fresh one.
     */
    public void resetVelocityTracker() {
        touchState = STATE_IDLE;
        if (velocityTracker != null) {
            velocityTracker.recycle();
        }
        velocityTracker = null;
    }

    /**
     * Chooses where the top page rests after release. Above twice the platform minimum fling
     * velocity, the fling direction decides; below it, the current offset does.
     */
    private void handleFling(int velocityX, int velocityY) {
        resetVelocityTracker();

        if (this.getChildCount() <= 0)
            return;
        View pageView = this.getChildAt(this.getChildCount() - 1);
        final int scrollX = pageView.getScrollX();
        if (Math.abs(velocityX) > (ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity() << 1)) {
            // A rightward fling sends a right-shifted page off to -screenWidth, or returns any
            // other page to 0. Only this branch records the visitPage event.
            if (velocityX > 0) {
                if (scrollX < 0) {
                    animateScroll(scrollX, -(screenWidth + scrollX), velocityX, velocityY);
                } else {
                    animateScroll(scrollX, -scrollX, velocityX, velocityY);
                }
                BEvent.event("visitPage");
            } else if (velocityX < 0) {
                if (scrollX > 0) {
                    animateScroll(scrollX, screenWidth - scrollX, velocityX, velocityY);
                } else {
                    animateScroll(scrollX, -scrollX, velocityX, velocityY);
                }
            }
        } else {
            int absScrollX = Math.abs(scrollX);
            // Past half the measured width, the page completes to screenWidth. With w 1080 and
            // scrollX 600 (> 540), dx is 480.
            if (scrollX > 0) {
                if (scrollX > 0.5 * this.getMeasuredWidth()) {
                    animateScroll(scrollX, screenWidth - scrollX, velocityX, velocityY);
                } else {
                    animateScroll(scrollX, -scrollX, velocityX, velocityY);
                }
            } else if (scrollX < 0) {
                // Within 30% it springs back to 0; otherwise it leaves to the right. With w 1080,
                // an offset of -300 returns because 300 <= 324. An offset of -400 gets dx -680,
                // ending at -1080.
                if (absScrollX <= 0.3 * screenWidth) {
                    animateScroll(scrollX, absScrollX, velocityX, velocityY);
                } else {
                    animateScroll(scrollX, -(screenWidth + scrollX), velocityX, velocityY);
                }
            } else {
                // Here absScrollX is 0, so with a positive screenWidth no animation starts.
                if (absScrollX > 0.3 * screenWidth) {
                    int scroll = absScrollX - screenWidth;
                    if (scroll > 0) {
                        animateScroll(scrollX, scroll, velocityX, velocityY);
                    } else if (absScrollX - screenWidth < 0) {
                        animateScroll(scrollX, scroll, velocityX, velocityY);
                    }
                }
            }
        }
    }

    /**
     * Maps t in [0,1] to a gentle S-curve: t 0.5 gives 0, and t 1 gives sin(0.2356) ≈ 0.233, so
     * the output stays within about ±0.233.
     */
    private float interpolate(float t) {
        t -= 0.5f;
        t *= 0.4712389167638204;
        return (float) Math.sin(t);
    }

    /**
     * Zeroes magnitudes below min and caps those above max, keeping the sign. With min 105 and max
     * 2100, 50 becomes 0 and -3000 becomes -2100.
     */
    private int clampDelta(int val, int min, int max) {
        int abs = Math.abs(val);
        if (abs < min) {
            return 0;
        } else if (abs > max) {
            return val > 0 ? max : -max;
        }
        return val;
    }

    /**
     * With velocity: 4 * round(1000 * distance / velocity). For w 1080, delta 540 and velocity
     * 2100, distance is 540 and the result is 4 * 257 = 1028, capped to 600. Without velocity:
     * (|delta| / width + 1) * 256. With the width of 2 passed in, any |delta| of 3 or more reaches
     * the 600 cap.
     */
    private int computeDuration(int delta, int velocity, int width) {
        if (delta == 0)
            return 0;
        final int duration;
        int halfWidth = screenWidth / 2;
        float distanceRatio = Math.min(1f, (float) Math.abs(delta) / screenWidth);
        // Distance lies between about 0.77 and 1.23 half widths, growing with the share of the
        // screen covered.
        float distance = halfWidth + halfWidth * interpolate(distanceRatio);

        velocity = Math.abs(velocity);
        if (velocity > 0) {
            duration = SCALE_FACTOR * Math.round(1000 * Math.abs(distance / velocity));
        } else {
            final float delta2 = ((float) Math.abs(delta)) / width + 1;
            duration = (int) (delta2 * MAX_ALPHA);
        }
        return Math.min(duration, MAX_SCROLL_DURATION);
    }

    /**
     * x is the start offset and dx the distance, so the page ends at x + dx. A dx of 0 returns
     * early, leaving any running animation and the touch and shadow flags as they are.
     */
    private void animateScroll(int x, int dx, int velocityX, int velocityY) {
        if (dx == 0)
            return;
        int duration = computeScrollDuration(dx, 0, velocityX, velocityY);
        scroller.startScroll(x, 0, dx, 0, duration);
        // Starts the dispatchDraw loop that applies the scroller.
        postInvalidate();
    }

    // 按速度（无速度时按位移）对两个方向的时长加权
    private int computeScrollDuration(int dx, int dy, int velocityX, int velocityY) {
        // Velocities are clamped before weighting, so slow flings count as zero velocity.
        velocityX = clampDelta(velocityX, (int) edgeWidth, (int) maxDistance);
        velocityY = clampDelta(velocityY, (int) edgeWidth, (int) maxDistance);

        int absDx = Math.abs(dx);
        int absDy = Math.abs(dy);
        int absVelocityX = Math.abs(velocityX);
        int absVelocityY = Math.abs(velocityY);
        float weightX = velocityX != 0 ? (float) absVelocityX / (absVelocityX + absVelocityY)
                : (float) absDx / (absDx + absDy);
        float weightY = velocityY != 0 ? (float) absVelocityY / (absVelocityX + absVelocityY)
                : (float) absDy / (absDx + absDy);
        int durationX = computeDuration(dx, velocityX, 2);
        int durationY = computeDuration(dy, velocityY, 2);

        // animateScroll passes dy 0, so durationY is 0. weightX is 1 unless both velocities
        // survive clamping; then vx 1000 with vy 500 scales durationX by 2/3.
        int duration = (int) (weightX * durationX + weightY * durationY);
        return duration;
    }

    @Override
    public void removeView(View view) {
        if (view instanceof OnlineCoverView) {
            ((OnlineCoverView) view).loadPage("javascript:closeClientNewPage()");
        }
        // In APP.extends__3 mode, removal is immediate. The newest cached page is made visible and
        // reattached at index 0, below any page still on top, and touch stays on only when such a
        // page was restored.
        if (APP.extends__3){
            super.removeView(view);
            view.setTag(VIEW_TAG_KEY, null);
            view.scrollTo(0, 0);
            if (viewStateListener != null) {
                viewStateListener.onPageRemoved(view);
            }
            shadowVisible = true;
            if (cachedViews != null && cachedViews.size() > 0) {
                View pageView = cachedViews.get(cachedViews.size() - 1);
                pageView.setVisibility(VISIBLE);
                addViewInLayout(pageView, 0, pageView.getLayoutParams());
                cachedViews.remove(pageView);
                setIsCanTouch(true);
            } else {
                setIsCanTouch(false);
            }
            return;
        }
        // Otherwise, removal happens only with fewer than two children and at least one cached
        // page.
        if (getChildCount() < 2) {
            if (cachedViews != null && cachedViews.size() > 0) {
                View pageView = cachedViews.get(cachedViews.size() - 1);
                try {
                    // The restored page gets a snapshot of the cached page below it as its
                    // background, as addView does for a new top page.
                    if (cachedViews.size() >= 2)
                        pageView.setBackground(captureBackground(cachedViews.get(cachedViews.size() - 2)));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // Index 0 places the restored page under the leaving page, which stays drawn on
                // top for 200 ms.
                addViewInLayout(pageView, 0, pageView.getLayoutParams());
                cachedViews.remove(pageView);
                setIsCanTouch(false);
                shadowVisible = false;
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Frees the snapshot that addView gave this page before it is dropped.
                            if (view.getBackground() != null)
                                ((BitmapDrawable) view.getBackground()).getBitmap().recycle();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        view.setBackground(null);
                        OnlineCoverViewContainer.super.removeView(view);
                        view.setTag(VIEW_TAG_KEY, null);
                        view.scrollTo(0, 0);
                        if (viewStateListener != null) {
                            viewStateListener.onPageRemoved(view);
                        }
                        // Touch comes back only if more cached pages remain to reveal.
                        if (cachedViews == null || cachedViews.size() == 0) {
                            setIsCanTouch(false);
                        } else {
                            setIsCanTouch(true);
                        }
                        shadowVisible = true;
                    }
                }, 200);
            }
        }
    }

    @Override
    public boolean addViewInLayout(View child, final int index, ViewGroup.LayoutParams params) {
        return super.addViewInLayout(child, index, params);
    }

    @Override
    public void addView(final View child, final int index) {
        // Enabled before adding; addPage and slideInView switch it off again for their slide.
        setIsCanTouch(true);
        super.addView(child, index);
        // Keeps at most two attached children in APP.extends__3 mode and one otherwise, detaching
        // the bottom child into cachedViews.
        if (getChildCount() > (APP.extends__3 ? 2 : 1)) {
            View bottomView = this.getChildAt(0);
            // Outside that mode, the new page gets a snapshot of the one it covers, and that
            // page's own snapshot is recycled and cleared.
            if (!APP.extends__3) {
                try {
                    child.setBackground(captureBackground(bottomView));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                try {
                    if (bottomView.getBackground() != null)
                        ((BitmapDrawable) bottomView.getBackground()).getBitmap().recycle();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                bottomView.setBackground(null);
            }
            cachedViews.add(bottomView);
            removeViewInLayout(bottomView);
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (getChildCount() <= 0) {
            super.dispatchDraw(canvas);
            return;
        }

        canvas.drawRect(0, 0, getWidth(), getPaddingTop(), paint);
        View pageView = getChildAt(getChildCount() - 1);
        final float scrollX = pageView.getScrollX();

        // In APP.extends__3 mode, the lower page is hidden once the top page rests at 0 and shown
        // again while it is offset. The hide is posted, and re-checks the offset, so it runs after
        // this frame.
        if ( APP.extends__3 && getChildCount() > 1 ){
            if ( scrollX == 0) {
                post(new Runnable() {
                    public void run() {
                        if ( getChildAt(getChildCount() - 1).getScrollX() == 0 && getChildAt(0).isShown() ){
                            getChildAt( 0 ).setVisibility(View.INVISIBLE);
                        }
                    }
                });
            }else {
                if (!getChildAt(0).isShown()) {
                    getChildAt(0).setVisibility(View.VISIBLE);
                }
            }
        }

        float distanceX = Math.abs(scrollX);
        // Children draw first so the shadow and overlay land on top.
        super.dispatchDraw(canvas);

        if (shadowVisible) {
            canvas.save();
            canvas.translate(0, 0);
            // Only a right-shifted page gets a shadow strip ending at its left edge and an overlay
            // over the uncovered area. With shadowAlpha 0.4, viewWidth 1080 and distanceX 540,
            // alpha is 0.2, so setAlpha gets 51.
            if (scrollX < 0) {
                leftShadow.setBounds((int) (distanceX - shadowWidth), 0, (int) distanceX, getHeight());
                leftShadow.draw(canvas);

                if (Build.VERSION.SDK_INT >= ICS_SDK_LEVEL) {
                    frontground.setBounds(0, 0, (int) distanceX, getHeight());
                    float alpha = shadowAlpha - distanceX / viewWidth * shadowAlpha;
                    frontground.setAlpha((int) (255 * alpha));
                    frontground.draw(canvas);
                }
            }
            canvas.restore();
        }

        // Each frame applies the scroller's position. A finished scroll that ends inside
        // (-screenWidth, screenWidth) re-enables touch and the shadow; one at or beyond a full
        // width removes the page. postInvalidate keeps frames coming while the scroller runs.
        if (scroller.computeScrollOffset()) {
            int currX = scroller.getCurrX();
            pageView.scrollTo(currX, scroller.getCurrY());
            if (scroller.isFinished()) {
                if ( currX > -screenWidth && currX < screenWidth ) {
                    setIsCanTouch(true);
                    shadowVisible = true;
                } else {
                    removeView(pageView);
                }
            }
            postInvalidate();
        }
    }

    private boolean isTouchInEdge(float x, float y) {
        // For a page shifted right by d pixels (scrollX -d), true when the touch lands on the
        // page. Needs at least one child.
        return x > Math.abs(this.getChildAt(this.getChildCount() - 1).getScrollX());
    }

    public void setCanScrollLeft(boolean canScrollLeft) {
        this.canScrollLeft = canScrollLeft;
    }

    public void setCanScrollRight(boolean canScrollRight) {
        this.canScrollRight = canScrollRight;
    }

    /**
     * Key whose tag removeView clears on each removed page.
     */
    public static final int VIEW_TAG_KEY = 0x3000000;
    
    public void setIsCanTouch(boolean b){
        canTouch = b;
    }

    /**
     * Static, so one value is shared by every container. It is turned back on by the next down or
     * up in onInterceptTouchEvent, or the next cancel or up in onTouchEvent.
     */
    public static boolean enabled = true;

    public static void setIsEnable( boolean b){
        enabled = b;
    }

    public interface OnViewStateChangeListener {
        /**
         * Called after a page is detached, its tag cleared and its offset reset to 0.
         */
        void onPageRemoved(View view);
        void onEnableChanged(boolean enabled);
    }

}
