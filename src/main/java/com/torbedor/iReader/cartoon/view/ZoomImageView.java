/*
 * Draws a bitmap that the user can pan, pinch-zoom, double-tap-zoom and fling, by keeping a pan
 * offset and a scale in the inner ZoomScroller rather than in an image matrix. onTouchEvent and
 * the double-tap callback turn gestures into ZoomScroller.startScroll calls. layoutImageRect
 * derives imageRect, the scaled image centred in the view and shifted by that offset, and onDraw
 * crops the visible part of the bitmap from it. When a finger lifts, fling moves the scale back
 * into the range from fit-to-width up to MAX_SCALE times that, and pulls the edges back into view;
 * animated moves advance through computeScroll. When gestures are disabled, the view acts as a
 * plain AppCompatImageView.
 */
package com.torbedor.iReader.cartoon.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.read.R;

import java.util.HashMap;

import app.cartoon.ClickDetector;
import app.listener3.IntPairListener;

public class ZoomImageView extends AppCompatImageView implements IntPairListener {

    /**
     * A multiplier on the fit-to-width scale; fling shrinks any larger scale back to it.
     */
    public static final float MAX_SCALE = 3;
    /**
     * Serves both as a marker value passed to animateScale and as the multiplier applied to the
     * fit-to-width scale for a double tap.
     */
    public static final float DOUBLE_TAP_SCALE = 1.5f;

    public static final int MODE_NONE = 0;
    public static final int MODE_PRESS = 1;
    public static final int MODE_SCROLL = 2;
    public static final int MODE_DRAG = 3;
    public static final int MODE_ZOOM = 4;

    public ClickDetector gestureHelper;
    public VelocityTracker velocityTracker;
    public int touchMode = MODE_NONE;
    public int lastX;
    public int lastY;
    public int touchSlop;
    public int focusX;
    public int focusY;
    public int viewWidth;
    public int viewHeight;
    public float startSpan;
    public float startScale;

    public Bitmap bitmap;

    public int imageWidth;
    public int imageHeight;
    public Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public Rect destRect = new Rect();
    public Rect srcRect = new Rect();
    public Rect imageRect = new Rect(); // 图片绘制到屏幕的矩形

    public float flingScale = 0.2f; // 惯性速率的损失比例
    public float flingDamping = 0.8f; // 阻尼值

    public Interpolator decelerator = new DecelerateInterpolator();
    public Interpolator overshooter = new OvershootInterpolator();
    public ZoomScroller scroller = new ZoomScroller(decelerator);

    public boolean gestureEnable = true;
    /**
     * When false, drag deltas are clamped so the image edges cannot leave the view.
     */
    public boolean noClamp;

    public ZoomImageView(Context context) {
        super(context);
        initGesture();
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGesture();
    }

    public ZoomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initGesture();
    }

    private void initGesture() {
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        gestureHelper = new ClickDetector(touchSlop, ViewConfiguration.getDoubleTapTimeout(),
                ViewConfiguration.get(getContext()).getScaledDoubleTapSlop());
        gestureHelper.setListener(this);
    }

    /**
     * Animates to fit-to-width and re-centres when newScale equals the fit scale and the current
     * scale differs; animates to DOUBLE_TAP_SCALE times the fit scale around the focus point when
     * newScale is DOUBLE_TAP_SCALE. It does nothing while another animation runs or when there is
     * no bitmap.
     */
    private void animateScale(float newScale) {
        if (!scroller.isFinished() || bitmap == null) {
            return;
        }
        layoutImageRect();
        scroller.setInterpolator(decelerator);
        float minScale = viewWidth / (float) imageWidth;
        float middleScale = minScale * DOUBLE_TAP_SCALE;
        float currScale = scroller.getCurrentScale();
        float deltaScale = 0;
        int deltaX = 0;
        int deltaY = 0;
        if (newScale == minScale && currScale != minScale) {
            deltaScale = minScale - currScale;
            deltaX = (viewWidth / 2 - imageRect.centerX());
            deltaY = (viewHeight / 2 - imageRect.centerY());
        } else if (newScale == DOUBLE_TAP_SCALE) {
            deltaScale = middleScale - currScale;
            // Scaling about the centre moves a point d pixels from the centre to d*middle/curr, so
            // a shift of d*(1-middle/curr) keeps the focus under the finger; with d=200, curr=1.5
            // and middle=2.25 the ratio is -0.5, so deltaX=-100.
            float ratio = 1 - (middleScale / currScale);
            int toCenterX = focusX - imageRect.centerX();
            deltaX = (int) (toCenterX * ratio);
            int toCenterY = focusY - imageRect.centerY();
            deltaY = (int) (toCenterY * ratio);
        }
        if (deltaX == 0 && deltaY == 0 && deltaScale == 0) {
            return;
        }
        // The move takes 400 ms; computeScroll then drives the frames.
        scroller.startScroll(deltaX, deltaY, deltaScale, 400);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // On the last frame computeOffset still returns true, with the exact end values, so one
        // more redraw happens before the animation stops.
        if (scroller.computeOffset()) {
            invalidate();
        }
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        gestureHelper.updateBounds();
        // A zero scale makes the next onDraw fit the image to the new width again.
        scroller.reset();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // With gestures off, the bitmap was handed to the superclass, so the superclass draws it;
        // with no bitmap, any resource set on the superclass is drawn.
        if (!gestureEnable || bitmap == null) {
            super.onDraw(canvas);
            return;
        }
        boolean error = bitmap == null || viewWidth == 0 || viewHeight == 0 || bitmap == null;
        if (error) {
            return;
        }
        // Zero is the unset value left by reset(); a 720 px wide image in a 1080 px view gets a
        // scale of 1.5.
        if (scroller.getCurrentScale() == 0) {
            scroller.setCurrentScale((float) viewWidth / (float) imageWidth);
        }
        layoutImageRect();
        // destRect is the part of imageRect that lies inside the view, and srcRect is the same
        // area in scaled-image coordinates. For imageRect.left=-300 and right=1320 in a 1080 px
        // view, src runs from 300 to 1380 and dest from 0 to 1080.
        if (imageRect.left > 0) {
            srcRect.right = Math.min(viewWidth - imageRect.left, imageRect.width());
            srcRect.left = 0;
            destRect.left = imageRect.left;
            destRect.right = Math.min(viewWidth, imageRect.right);
        } else {
            srcRect.right = -imageRect.left + Math.min(viewWidth, imageRect.right);
            srcRect.left = -imageRect.left;
            destRect.left = 0;
            destRect.right = Math.min(viewWidth, imageRect.right);
        }
        // The vertical crop follows the same rules as the horizontal one above.
        if (imageRect.top > 0) {
            srcRect.top = 0;
            srcRect.bottom = Math.min(viewHeight - imageRect.top, imageRect.height());
            destRect.top = imageRect.top;
            destRect.bottom = Math.min(viewHeight, imageRect.bottom);
        } else {
            srcRect.top = -imageRect.top;
            srcRect.bottom = -imageRect.top + Math.min(viewHeight, imageRect.bottom);
            destRect.top = 0;
            destRect.bottom = Math.min(viewHeight, imageRect.bottom);
        }
        // This converts srcRect from scaled coordinates to bitmap pixels; at scale 2.25, 300..1380
        // becomes 133..613.
        scaleRect(srcRect, 1 / scroller.getCurrentScale());
        canvas.drawBitmap(bitmap, srcRect, destRect, paint);
    }

    /**
     * @description 放大缩小后图片大小
     */
    public void scaleRect(Rect rect, float scale) {
        // Each edge is rounded by adding 0.5 and truncating, which rounds half up for non-negative
        // values; 101 * 1.5 = 151.5 becomes 152.
        if (scale != 1) {
            rect.left = (int) ((float) rect.left * scale + 0.5F);
            rect.top = (int) ((float) rect.top * scale + 0.5F);
            rect.right = (int) ((float) rect.right * scale + 0.5F);
            rect.bottom = (int) ((float) rect.bottom * scale + 0.5F);
        }

    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // getWidth and getHeight in onMeasure still report the last layout's size, so the cached
        // values are refreshed here as well.
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getWidth();
        viewHeight = getHeight();
        gestureHelper.updateBounds();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the parent handle every touch while gestures are off.
        if (!gestureEnable) {
            return false;
        }
        // gestureHelper sees every event first; a DOWN it reports as handled leaves a running
        // animation going.
        boolean handled = gestureHelper.onTouchEvent(event);
        // Without a bitmap, events are consumed but the image cannot be panned or zoomed.
        if (bitmap == null) {
            return true;
        }
        int x, y;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                touchMode = MODE_PRESS;
                lastX = (int) event.getX();
                lastY = (int) event.getY();
                if (!handled) {
                    scroller.finish();
                }
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(event);
                // If the whole image fits inside the view, the parent may still intercept, for
                // example to swipe pages; otherwise interception is blocked so this view can pan.
                if (imageRect.left >= 0 && imageRect.right <= getWidth() && imageRect.top >= 0 && imageRect.bottom <= getHeight()) {
                    break;
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                x = (int) event.getX();
                y = (int) event.getY();
                switch (touchMode) {
                    case MODE_PRESS:
                        // PRESS becomes DRAG only after the finger moves more than touchSlop along
                        // either axis.
                        if (x < lastX - touchSlop || x > lastX + touchSlop ||
                                y < lastY - touchSlop || y > lastY + touchSlop) {
                            touchMode = MODE_DRAG;
                        }
                        break;
                    case MODE_DRAG:
                        int dx = x - lastX;
                        int dy = y - lastY;
                        // While an animation runs, moves are skipped and lastX/lastY are kept, so
                        // the distance builds up into the first delta after the animation ends.
                        if (scroller.isFinished()) {
                            if (!canDragBy(dx, dy)) {
                                // A drag toward an edge already reached gives the gesture back to
                                // the parent.
                                getParent().requestDisallowInterceptTouchEvent(false);
                                return false;
                            }
                            if (!noClamp) {
                                // An image shorter than the view is held vertically centred; a
                                // taller one is stopped at its edges, so with top=-50 and dy=80,
                                // dy becomes 50 and the top lands at 0.
                                if (imageRect.height() < viewHeight) {
                                    dy = (viewHeight / 2) - imageRect.centerY();
                                } else {
                                    if (imageRect.top + dy > 0) {
                                        dy = -imageRect.top;
                                    }
                                    if (imageRect.bottom + dy < viewHeight) {
                                        dy = viewHeight - imageRect.bottom;
                                    }
                                }
                                if (imageRect.width() < viewWidth) {
                                    dx = (viewWidth / 2) - imageRect.centerX();
                                } else {
                                    if (imageRect.left + dx > 0) {
                                        dx = -imageRect.left;
                                    }
                                    if (imageRect.right + dx < viewWidth) {
                                        dx = viewWidth - imageRect.right;
                                    }
                                }
                            }
                            // Duration 0 applies the offset at once, without animating.
                            scroller.startScroll(dx, dy, 0, 0);
                            lastX = x;
                            lastY = y;
                            if (velocityTracker != null) {
                                velocityTracker.addMovement(event);
                            }
                            invalidate();
                        }
                        break;
                    case MODE_ZOOM:
                        // The scale follows the finger spread: from 1.5 with the span going from
                        // 200 to 300 px, the new scale is 2.25. The offset keeps focusX/focusY
                        // fixed, as in animateScale, and no limit applies until fling runs on
                        // release.
                        if (event.getPointerCount() > 1) {
                            int sx = (int) event.getX(1);
                            int sy = (int) event.getY(1);
                            int sdx = (sx - x);
                            int sdy = (sy - y);
                            float span = (float) Math.sqrt(sdx * sdx + sdy * sdy);
                            float currScale = scroller.getCurrentScale();
                            float newScale = (startScale * span) / startSpan;
                            float zdx = (imageRect.centerX() - focusX) * ((newScale / currScale) - 1);
                            float zdy = (imageRect.centerY() - focusY) * ((newScale / currScale) - 1);
                            scroller.startScroll((int) zdx, (int) zdy, newScale - currScale, 0);
                            invalidate();
                        }
                        break;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The velocity is computed in pixels per second (units of 1000 ms) and passed to
                // fling before the tracker is recycled.
                touchMode = MODE_NONE;
                getParent().requestDisallowInterceptTouchEvent(false);
                if (velocityTracker != null) {
                    velocityTracker.addMovement(event);
                    velocityTracker.computeCurrentVelocity(1000);
                    fling(velocityTracker.getXVelocity(), velocityTracker.getYVelocity());
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Records a "picScaling" event; a pinch sends "0" here, while the double tap in
                // onRangeChanged sends "1".
                HashMap<String, String> map = new HashMap<>();
                map.put("tg", String.valueOf(0));
                BEvent.event("picScaling", map);

                touchMode = MODE_ZOOM;
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = (int) event.getX();
                lastY = (int) event.getY();
                int sx = (int) event.getX(1);
                int sy = (int) event.getY(1);
                // The midpoint of the first two pointers is the zoom focus for the whole pinch,
                // and the current scale and span are the base for later moves.
                focusX = (lastX + sx) / 2;
                focusY = (lastY + sy) / 2;
                int dx = (sx - lastX);
                int dy = (sy - lastY);
                startSpan = (float) Math.sqrt(dx * dx + dy * dy);
                startScale = scroller.getCurrentScale();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The index of the lifted pointer; the position of the finger that remains becomes
                // the drag anchor, so panning continues without a jump.
                int index = ((event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT);
                switch (index) {
                    case 0:
                        lastX = (int) event.getX(1);
                        lastY = (int) event.getY(1);
                        break;
                    case 1:
                        lastX = (int) event.getX();
                        lastY = (int) event.getY();
                        break;
                }
                // With zero velocity, fling only corrects the scale range and the edges; a pinch
                // leaves the scroller finished because it uses duration 0.
                fling(0, 0);
                touchMode = MODE_DRAG;
                break;
        }
        return true;
    }

    // 判断是否允许拉动
    private boolean canDragBy(int dx, int dy) {
        // This returns false when the whole image is inside the view. A move counts as horizontal
        // when |dx|*2 >= |dy| (dx=10, dy=15 gives 20 >= 15), and is then blocked if the edge it
        // would pull in is already inside the view. A mostly vertical move is blocked only when
        // both the vertical edge and the horizontal edge in the dx direction are reached, so with
        // dx=0 it is always allowed.
        if (imageRect.left >= 0 && imageRect.right <= getWidth() && imageRect.top >= 0 && imageRect.bottom <= getHeight()) {
            return false;
        }
        if (Math.abs(dx) * 2 >= Math.abs(dy)) {
            if (dx > 0 && imageRect.left >= 0) {
                return false;
            }
            if (dx < 0 && imageRect.right <= viewWidth) {
                return false;
            }
        } else {
            if (dy > 0) {
                if (imageRect.top >= 0 &&
                        ((dx > 0 && imageRect.left >= 0) || (dx < 0 && imageRect.right <= viewWidth))) {
                    return false;
                }
            } else {
                if (imageRect.bottom <= getHeight() &&
                        ((dx > 0 && imageRect.left >= 0) || (dx < 0 && imageRect.right <= viewWidth))) {
                    return false;
                }
            }
        }
        return true;
    }

    public void setGestureEnable(boolean enable) {
        gestureEnable = enable;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        if (!gestureEnable) {
            super.setImageBitmap(bitmap);
            return;
        }
        // The page colour fills any area the image does not cover.
        setBackgroundResource(R.color.cartoon_page_bg);
        // A null bitmap keeps the previous dimensions, but onDraw then does not use them because
        // bitmap is null.
        if (bm != null) {
            imageWidth = bm.getWidth();
            imageHeight = bm.getHeight();
        }
        // A new image starts at scale 0 with no offset, so onDraw shows it fitted to the width and
        // centred.
        scroller.reset();
        invalidate();
    }

    private void layoutImageRect() {
        // currX/currY are offsets from the centred position. A 720x1000 image at scale 1.5 in a
        // 1080x1920 view becomes 1080x1500 with dy=210, so its top is at 210.
        imageRect.set(0, 0, imageWidth, imageHeight);
        scaleRect(imageRect, scroller.getCurrentScale());
        int dx = viewWidth / 2 - imageRect.centerX();
        int dy = viewHeight / 2 - imageRect.centerY();
        imageRect.offset(dx, dy);
        imageRect.offset(scroller.getCurrX(), scroller.getCurrY());
    }

    private void fling(float velocityX, float velocityY) {
        if (!scroller.isFinished() || bitmap == null) {
            return;
        }
        layoutImageRect();
        scroller.setInterpolator(decelerator);
        int deltaX = 0, deltaY = 0;
        // Below the fit scale, the image returns to fit-to-width and is centred; above MAX_SCALE
        // times the fit scale, it shrinks around the focus point; otherwise the release velocity
        // becomes a glide.
        float minScale = viewWidth / (float) imageWidth;
        float maxScale = minScale * MAX_SCALE;
        float currScale = scroller.getCurrentScale();
        float deltaScale = 0;
        int duration = 400;
        if (currScale < minScale) {
            deltaScale = minScale - currScale;
            deltaX = (viewWidth / 2 - imageRect.centerX());
            deltaY = (viewHeight / 2 - imageRect.centerY());
        } else if (currScale > maxScale) {
            deltaScale = maxScale - currScale;
            float ratio = 1 - (maxScale / currScale);
            int toCenterX = focusX - imageRect.centerX();
            deltaX = (int) (toCenterX * ratio);
            int toCenterY = focusY - imageRect.centerY();
            deltaY = (int) (toCenterY * ratio);
        } else {
            // The glide distance is 0.2*0.8 = 0.16 of the velocity, so 2000 px/s moves 320 px. t =
            // 1400*atan(320/1000)/pi is about 138 ms and is raised to 200.
            deltaX = (int) ((int) velocityX * flingScale * flingDamping);
            deltaY = (int) ((int) velocityY * flingScale * flingDamping);
            int t = (int) (1400 * (float) Math.atan(Math.abs(deltaX * 0.001)) / 3.1415925F);
            if (t < 200) {
                t = 200;
            }
            // These cases, in order: already past the left edge, snap back; a glide that would
            // cross the left or right edge, stop at the edge with an overshoot; right edge already
            // inside, snap back. Each fixes t at 400.
            if (imageRect.left > 0) {
                deltaX = -imageRect.left;
                t = 400;
            } else if (imageRect.left <= 0 && imageRect.left + deltaX > 0) {
                deltaX = -imageRect.left;
                t = 400;
                scroller.setInterpolator(overshooter);
            } else if (imageRect.right >= viewWidth && imageRect.right + deltaX < viewWidth) {
                deltaX = viewWidth - imageRect.right;
                t = 400;
                scroller.setInterpolator(overshooter);
            } else if (imageRect.right < viewWidth) {
                deltaX = viewWidth - imageRect.right;
                t = 400;
            }
            // A shorter image is centred: with view 1920, height 1500 and top 100, deltaY =
            // 960-750-100 = 110, so the top moves to 210.
            if (imageRect.height() < viewHeight) {
                deltaY = viewHeight / 2 - imageRect.height() / 2 - imageRect.top;
            } else if (imageRect.top > 0) {
                deltaY = -imageRect.top;
            } else if (imageRect.top <= 0 && imageRect.top + deltaY > 0) {
                deltaY = -imageRect.top;
                scroller.setInterpolator(overshooter);
            } else if (imageRect.bottom >= viewHeight && imageRect.bottom + deltaY < viewHeight) {
                deltaY = viewHeight - imageRect.bottom;
                scroller.setInterpolator(overshooter);
            } else if (imageRect.bottom < viewHeight) {
                deltaY = viewHeight - imageRect.bottom;
            } else {
                // Only in this last vertical case does the glide use t as its duration; every
                // other case keeps 400 ms.
                duration = t;
            }
        }
        if (deltaX == 0 && deltaY == 0 && deltaScale == 0) {
            return;
        }
        scroller.startScroll(deltaX, deltaY, deltaScale, duration);
        invalidate();
    }

    public boolean isGestureEnable() {
        return gestureEnable;
    }

    @Override
    public void onRangeChanged(int x, int y) {
        // Called from gestureHelper, which has this view as its listener, with a tap point; this
        // view runs it only if gestures are on, a bitmap is set and
        // CartoonHelper.isDoubleClickZoomable() returns true.
        if(!gestureEnable || bitmap == null || !CartoonHelper.isDoubleClickZoomable()){
            return;
        }
        this.focusX = x;
        this.focusY = y;
        float normalScale = viewWidth / (float) imageWidth;
        // Any scale other than fit-to-width, including one left by a pinch, returns to
        // fit-to-width; at fit-to-width the image zooms to DOUBLE_TAP_SCALE around the tap.
        if (scroller.getCurrentScale() != normalScale) {
            animateScale(normalScale);
        } else {
            animateScale(DOUBLE_TAP_SCALE);
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("tg", String.valueOf(1));
        BEvent.event("picScaling", map);
    }

    /**
     * Holds the pan offset and the scale. startScroll either applies a change at once or stores a
     * start and a delta, which computeOffset turns into absolute values as start plus delta times
     * the interpolated fraction.
     */
    public class ZoomScroller {

        public Interpolator interpolator;
        public int currX;
        public int currY;
        public int startX;
        public int startY;
        public float currentScale;
        public float startScale;
        public float deltaX;
        public float deltaY;
        public float deltaScale;
        public long startTime;
        public int duration;
        public boolean finished = true;
        public float durationFactor;

        public ZoomScroller(Interpolator interpolator) {
            this.interpolator = interpolator;
        }

        public float getCurrentScale() {
            return currentScale;
        }

        public boolean computeOffset() {
            if (finished) {
                return false;
            }
            int timePassed = (int) (AnimationUtils.currentAnimationTimeMillis() - startTime);
            if (timePassed < duration) {
                // The elapsed time times durationFactor is the fraction done; 100 ms of 400 gives
                // 0.25. OvershootInterpolator can return more than 1, so the image briefly passes
                // its target.
                float ratio = interpolator.getInterpolation(timePassed * durationFactor);
                currX = startX + Math.round(deltaX * ratio);
                currY = startY + Math.round(deltaY * ratio);
                currentScale = startScale + ratio * deltaScale;
            } else {
                currX = (int) (startX + deltaX);
                currY = (int) (startY + deltaY);
                currentScale = startScale + deltaScale;
                finished = true;
            }
            return true;
        }

        public final boolean isFinished() {
            return finished;
        }

        public void reset() {
            currX = 0;
            currY = 0;
            currentScale = 0;
        }

        /**
         * Stops where the animation is now without jumping to the target, unlike finishNow.
         */
        public final void finish() {
            finished = true;
        }

        public int getCurrX() {
            return currX;
        }

        public int getCurrY() {
            return currY;
        }

        public void startScroll(int dx, int dy, float dz, int duration) {
            // Drag and pinch use this immediate path, which adds the change and leaves the
            // scroller finished.
            if (duration == 0) {
                finished = true;
                currX += dx;
                currY += dy;
                currentScale += dz;
            } else {
                finished = false;
                this.duration = duration;
                startTime = AnimationUtils.currentAnimationTimeMillis();
                // The start values are taken from the current state, so a new animation continues
                // from wherever the last one stopped.
                startX = currX;
                startY = currY;
                startScale = currentScale;
                deltaX = dx;
                deltaY = dy;
                deltaScale = dz;
                // The reciprocal is stored so computeOffset can multiply instead of divide on each
                // frame.
                durationFactor = (1.f / this.duration);
            }
        }

        public void setCurrY(int curry) {
            this.currY = curry;
        }

        public void finishNow() {
            currX = (int) (startX + deltaX);
            currY = (int) (startY + deltaY);
            currentScale = startScale + deltaScale;
            finished = true;
        }

        public void setCurrX(int currx) {
            this.currX = currx;
        }

        public void setCurrentScale(float currentScale) {
            this.currentScale = currentScale;
        }

        public void setInterpolator(Interpolator interpolator) {
            this.interpolator = interpolator;
        }
    }
}
