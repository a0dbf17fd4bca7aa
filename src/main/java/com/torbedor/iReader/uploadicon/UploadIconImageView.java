/*
 * Displays one bitmap that the view draws itself at a tracked position and scale. The user can
 * drag it, pinch-zoom it and turn it, and the turn is kept as a rotation value. The image moves
 * between a starting spot and the centre of a border rectangle. Layout sizes the image against
 * borderRect and places it. onTouchEvent turns gestures into changes of imageX, imageY and scale,
 * or into a TransitionAnimation that interpolates those same public fields and reports the outcome
 * to an ImageViewStateListener. setBorderRect, and also setImageViewRect when a fit is requested,
 * must be called before a drawable is laid out, because layout reads those rectangles directly.
 */
package com.torbedor.iReader.uploadicon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Keeps all gesture and animation state in public fields shared with the inner
 * TransitionAnimation. layoutImage centres the drawable's bounds on the canvas origin, so imageX
 * and imageY always mark the image centre.
 */
@SuppressLint("NewApi")
public class UploadIconImageView extends AppCompatImageView {

    /**
     * 图片边框
     */
    public static final int BOUND_BOTTOM = 16;
    /**
     * The MODE_* values serve two uses. As touchMode they mean 1 after a finger lands, 3 during a
     * pinch and 0 after release. As the TransitionAnimation mode they pick what happens when the
     * animation ends.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_SHOW = 1;
    public static final int MODE_FIX = 2;

    public static final int MODE_DISMISS = 3;
    public static final int BOUND_LEFT = 1;
    public static final int BOUND_RIGHT = 2;
    public static final int BOUND_TOP = 8;
    /**
     * 边框矩形
     */
    public Rect borderRect;
    /**
     * 边框上下左右的位置
     */
    public float borderTop;
    public float borderLeft;
    public float borderRight;
    public float borderBottom;
    /**
     * border 起始的位置是否为最大的大小
     */
    public boolean startingScaleMax;
    /**
     * Upper bound on zoom as a multiple of minScale, applied only when a pinch is released. For
     * example, minScale 0.5 allows at most 2.0.
     */
    public float maxScaleFactor = 4;
    /**
     * 当前显示的图片
     */
    public BitmapDrawable drawable;
    /**
     * When true, layout starts the SHOW animation from the starting point to the border centre
     * instead of snapping to the start.
     */
    public boolean needAnimationOnShow = false;
    public int touchMode = MODE_NONE;
    public TransitionAnimation animation = new TransitionAnimation();
    /**
     * view 位于ui的位置
     */
    public int[] windowLocation = new int[2];
    /**
     * Event-time deadline for the touchMode 2 vertical drag. Moves before it drag the image; the
     * first move at or after it only pushes the deadline 300 ms ahead.
     */
    public long throttleTime;
    public PointF lastTouch = new PointF();
    public PointF downPoint = new PointF();
    public PointF pinchPoint1 = new PointF();
    public PointF pinchPoint2 = new PointF();
    /**
     * Finger spacing when the second pointer went down. The pinch scale is the current spacing
     * divided by this value, times baseScale.
     */
    public float pinchDistance;
    /**
     * 图片起始的位置
     */
    public Float startX;
    /**
     * Both start coordinates begin at 0, so unless setStartingPosition is called, the first layout
     * puts the image centre at 0,0.
     */
    public Float startY = startX = 0.0F;
    /**
     * 图片的x轴 y轴
     */
    public float imageX = 0;
    public float imageY = 0;
    public float rotation = 0;
    public float scale = 1;
    /**
     * Scale at the moment the pinch began; the pinch multiplies it by the spacing ratio.
     */
    public float baseScale = 1;
    /**
     * Stays -1 until layoutImage computes it from the border. It is the resting scale at the
     * border centre and drives the backdrop fade and the share callbacks.
     */
    public float minScale = -1;
    public float animStartX = 0;
    public float animEndX = 0;
    public float animStartY = 0;
    public float animEndY = 0;
    public float animStartScale = 0;
    public float animEndScale = 0;

    public ImageViewStateListener listener = null;
    public NinePatch ninePatch;
    public boolean layoutDone = false;
    public Paint paint;
    /**
     * ninePatch 边框使用
     */
    public Rect imageRect;

    /**
     * Alpha given to the drawable itself. maxAlpha separately caps the backdrop paint's alpha.
     */
    public int alpha = 255;
    /**
     * 最大不透明度
     */
    public int maxAlpha = 255;
    public float centerX;
    public float centerY;
    public ColorFilter colorFilter;
    public int halfImageWidth;
    public int halfImageHeight;
    public float initialScale = 1;
    /**
     * Factor applied to both drag deltas when a single-finger drag pulls past the top or bottom
     * limit.
     */
    public float edgeDamping = 0.5f;
    public int viewWidth;
    public int viewHeight;
    public boolean animating = false;
    public boolean longPressPending = false;
    /**
     * Set when a show or first-fix animation ends while a listener exists. The next layoutImage
     * then derives initialScale from imageRect's width and clears the flag.
     */
    public boolean needsFitRect = false;
    /**
     * Makes the start coordinates apply only on the first layout that has a drawable; later
     * layouts centre the image.
     */
    public boolean startPositionApplied = false;
    public boolean firstFix = true;
    /**
     * Set after the first fix animation. The next onLayout keeps the image at fitScale instead of
     * resetting it, then clears the flag.
     */
    public boolean keepScale = false;
    public float fitScale = 1;
    public boolean moved = false;

    /**
     * 记录方向
     */
    public int lastOrientation = -1;
    /**
     * Image size in pixels at the end of the first fix animation, used by computeFitScale.
     */
    public int fixedWidth = 0;
    public int fixedHeight = 0;

    /**
     * Static accessors and setters such as this one let TransitionAnimation and its listener read
     * and write the view's fields. Each setter returns the value it assigned.
     */
    public static float getAnimStartScale(UploadIconImageView view) {
        return view.animStartScale;
    }

    public static float setDrawableRotation(UploadIconImageView view, float value) {
        return view.rotation = value;
    }

    public static float getAnimEndScale(UploadIconImageView view) {
        return view.animEndScale;
    }

    /**
     * Compares each scaled image edge with the border. Bit 8 is set when the top edge is below
     * borderTop plus top padding, and 16 when the bottom edge is above borderBottom minus bottom
     * padding. Bit 1 is set when the left edge is right of the border's left side, and 2 when the
     * right edge is left of its right side; both horizontal tests are shifted by the view's x in
     * the window. Example: scale 1, image height 400, imageY 400, borderTop 100 gives a top edge
     * at 200, which is more than 100, so bit 8 is set.
     */
    private int getBoundAround() {
        float scaledWidth = scale * getImageWidth();
        float scaledHeight = scale * getImageHeight();
        getLocationInWindow(windowLocation);
        int bound = 0;
        if (imageY - scaledHeight / 2 > getPaddingTop() + borderTop){
            bound = 8;
        }

        if (imageY + scaledHeight / 2 < borderBottom - getPaddingBottom()){
            bound |= 16;
        }

        if (imageX - scaledWidth / 2 > windowLocation[0] + getPaddingLeft() + borderLeft){
            bound |= 1;
        }

        // This limit simplifies to the window x plus borderRight minus the right padding.
        if (imageX + scaledWidth / 2 < windowLocation[0] + viewWidth - getPaddingRight() - (viewWidth - borderRight)){
            bound |= 2;
        }

        return bound;
    }

    /**
     * 获取边框中心位置
     */
    private void getCenterLoc() {
        borderTop = borderRect.top;
        borderLeft = borderRect.left;
        borderRight = borderRect.right;
        borderBottom = borderRect.bottom;
        float exactCenterX = borderRect.exactCenterX();
        float exactCenterY = borderRect.exactCenterY();
        centerX = exactCenterX;
        centerY = exactCenterY;
    }

    public static ImageViewStateListener getListener(UploadIconImageView view) {
        return view.listener;
    }

    public static float getAnimEndX(UploadIconImageView view) {
        return view.animEndX;
    }

    public static boolean isFirstFix(UploadIconImageView view) {
        return view.firstFix;
    }

    public static float getAnimStartY(UploadIconImageView view) {
        return view.animStartY;
    }

    public static float getAnimEndY(UploadIconImageView view) {
        return view.animEndY;
    }

    public static float getCurrentScale(UploadIconImageView view) {
        return view.scale;
    }

    public static boolean setLongPressPending(UploadIconImageView view, boolean value) {
        return view.longPressPending = value;
    }

    /**
     * Animates from the current position and scale back to the starting point at initialScale;
     * when it ends, onImageViewDismiss is called. resetState comes before setMode because
     * resetState forces the mode to SHOW. It also zeroes endRotation, so the rotation ends at 0.
     */
    public void dismiss() {
        animation.resetState();
        animation.setMode(UploadIconImageView.MODE_DISMISS);
        animStartX = imageX;
        animEndX = startX;
        animStartY = imageY;
        animEndY = startY;
        animStartScale = scale;
        animEndScale = initialScale;
        startAnimation(animation);
    }

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    public float getDrawableRotation() {
        return rotation;
    }

    /**
     * Intrinsic size of the bitmap drawable, or 0 with no image. All layout and bound maths uses
     * these units multiplied by scale.
     */
    public int getImageHeight() {
        return this.drawable != null?this.drawable.getIntrinsicHeight():0;
    }

    public int getImageWidth() {
        return this.drawable != null?this.drawable.getIntrinsicWidth():0;
    }

    public float getInitalScale() {
        return initialScale;
    }

    public float getScale() {
        return scale;
    }

    /**
     * Renders the whole view, backdrop included, into a new ARGB_8888 bitmap of the view's size.
     * The view must already have a non-zero size, because Bitmap.createBitmap rejects zero
     * dimensions.
     */
    public Bitmap getVisibleRectangleBitmap() {
        if (drawable == null){
            return null;
        }else {
            Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            this.draw(new Canvas(bitmap));
            return bitmap;
        }
    }

    /**
     * Called when this view is attached to a window.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Called when this view is detached from a window.
     */
    @Override
    public void onDetachedFromWindow() {
        // Clearing layoutDone makes the first layout after reattaching recompute scale and
        // position.
        layoutDone = false;
        super.onDetachedFromWindow();
    }

    /**
     * Implement this to do your drawing.
     * @param canvas
     */
    @Override
    public void onDraw(Canvas canvas) {
        // Drawing a recycled bitmap throws, so nothing is drawn once the bitmap has been recycled.
        if (drawable != null && !isBitmapRecycled()) {
            // Rounding both values to four decimals lets float drift left by an animation still
            // count as resting at minScale. The listener is told on every draw, not only when the
            // state changes.
            if (Math.round(minScale * 10000) / 10000.0F == Math.round(scale * 10000) / 10000.0F){
                if (listener != null){
                    listener.onShareShow();
                }
            }else if (listener != null){
                listener.onShareHide();
            }
            if (Build.VERSION.SDK_INT >= 14){
                // Backdrop alpha follows the zoom: full maxAlpha at or above minScale, zero at or
                // below initialScale, and linear in between. Example: initialScale 0.2, minScale
                // 1.0 and scale 0.6 give 0.4 / 0.8 × 255 = 127.
                int alphaValue;
                if (scale >= minScale){
                    alphaValue = maxAlpha;
                }else if (scale <= initialScale){
                    alphaValue = 0;
                }else{
                    alphaValue = (int) (Math.abs((scale - initialScale) / (minScale - initialScale)) * (float) maxAlpha);
                }

                if (alphaValue > maxAlpha){
                    alphaValue = maxAlpha;
                }
                paint.setAlpha(alphaValue);
            }
            // The nine-patch is drawn first, then the backdrop rectangle over the whole view, then
            // the image on top.
            if (ninePatch != null) {
                ninePatch.draw(canvas, imageRect);
            }
            canvas.drawRect(new Rect(0, 0, getMeasuredWidth(), getMeasuredHeight()), paint);
            canvas.save();
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            // The drawable's bounds are centred on the origin, so translating to imageX, imageY
            // and then scaling zooms the image about its own centre.
            canvas.translate(imageX, imageY);
            if (scale != 1) {
                canvas.scale(scale, scale);
            }
            drawable.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Called from layout when this view should
     * assign a size and position to each of its children.
     *
     * @param changed
     * @param left Left position, relative to parent
     * @param top Top position, relative to parent
     * @param right Right position, relative to parent
     * @param bottom Bottom position, relative to parent
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Layout is redone only when the bounds changed or layoutDone was cleared. viewWidth and
        // viewHeight come from the last onMeasure.
        if (changed || !layoutDone) {
            layoutImage(viewWidth, viewHeight, getResources().getConfiguration().orientation);
        }
        maxAlpha = 255;
        if (needAnimationOnShow) {
            // The animating flag stops a relayout during the show animation from restarting it.
            if (animating) {
                return;
            }
            animating = true;
            animation.resetState();
            // The show animation runs from the start point at initialScale to the border centre at
            // minScale.
            animStartX = startX;
            animStartY = startY;
            animEndX = centerX;
            animEndY = centerY;
            animStartScale = initialScale;
            animEndScale = minScale;
            animation.setMode(MODE_SHOW);
            startAnimation(animation);
        } else {
            // Without a show animation, each layout snaps the image back to the starting point at
            // initialScale. The exception is when keepScale, set by the first fix animation, asks
            // to keep the fitted scale; the flag is used up here.
            if (!keepScale) {
                imageX = startX;
                imageY = startY;
                baseScale = scale = initialScale;
            }else{
                baseScale = scale = fitScale;
            }
            keepScale = false;
            rotation = 0;
            animating = false;
        }
    }

    /**
     * Measure the view and its content to determine the measured width and the
     * measured height.
     *
     * @param widthMeasureSpec horizontal space requirements as imposed by the parent.
     * @param heightMeasureSpec vertical space requirements as imposed by the parent.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        this.viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        // For a wrap_content height (-2), the height follows the image's aspect ratio. For
        // example, a 1000×500 image in a 1080-wide view gets a height of 540.
        if (this.drawable != null && this.getLayoutParams().height == -2) {
            this.viewHeight = Math.round((float) this.getImageHeight() / (float) this.getImageWidth() * (float) this.viewWidth);
        }

        this.setMeasuredDimension(this.viewWidth, this.viewHeight);
    }

    /**
     * Implement this method to handle touch screen motion events.
     *
     * @param event The motion event.
     * @return True if the event was handled, false otherwise.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // & 0x00ff ,for multi-touch
        int action = event.getAction() & MotionEvent.ACTION_MASK; // (action == ACTION_POINTER_DOWN) for multi-touch
        int pointerCount = event.getPointerCount();
        // longPressPending actually marks a quick tap. It is set on down and cleared after 500 ms,
        // on a move more than 10 dp from the down point, or on any other action.
        if (action == MotionEvent.ACTION_DOWN) {
            this.longPressPending = true;
            this.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setLongPressPending(UploadIconImageView.this, false);
                }
            }, 500L);
        } else if (action == MotionEvent.ACTION_UP && this.longPressPending) {
            this.longPressPending = false;
            // A quick tap while zoomed past minScale animates back to the border centre at
            // minScale. It consumes the event before the release handling below.
            if (scale > minScale) {
                animation.resetState();
                animation.setMode(MODE_FIX);
                animStartX = imageX;
                animEndX = centerX;
                animStartY = imageY;
                animEndY = centerY;
                animStartScale = scale;
                animEndScale = minScale;
                startAnimation(animation);
                return true;
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            PointF current = new PointF(event.getX(), event.getY());
            if (this.pointDistance(this.downPoint, current) > (float) dpToPx(this.getContext(), 10)) {
                this.longPressPending = false;
            }
        } else {
            this.longPressPending = false;
        }

        // Every path through this method returns true, so the view keeps receiving the rest of the
        // gesture.
        if (action != MotionEvent.ACTION_DOWN) {
            float value;
            if (action != MotionEvent.ACTION_MOVE) {
                if (action != MotionEvent.ACTION_POINTER_DOWN) {
                    if (pointerCount == 1 && action == MotionEvent.ACTION_UP) {
                        // 未拖动的单击时回到起始位置
                        if (touchMode == 2 || (touchMode == 1 && !moved)) {
                            animation.resetState();
                            animation.setMode(MODE_DISMISS);
                            animStartX = imageX;
                            animEndX = startX;
                            animStartY = imageY;
                            animEndY = startY;
                            animStartScale = scale;
                            animEndScale = initialScale;
                            startAnimation(animation);
                        } else if (touchMode == MODE_SHOW && moved) {
                            // 拖动结束后图片超出边框时回弹
                            int around = getBoundAround();
                            value = scale * getImageWidth();
                            float scaledHeight = scale * getImageHeight();
                            float offsetX = 0.0F;
                            float offsetY = 0.0F;
                            getLocationInWindow(windowLocation);
                            if ((around & BOUND_BOTTOM) == BOUND_BOTTOM) {
                                offsetY = borderBottom - (float) getPaddingBottom() - (imageY + scaledHeight / 2.0F);
                            }

                            if ((around & BOUND_TOP) == BOUND_TOP) {
                                offsetY = (float) getPaddingTop() + borderTop - (imageY - scaledHeight / 2.0F);
                            }

                            if ((around & BOUND_LEFT) == BOUND_LEFT) {
                                offsetX = (float) this.windowLocation[0] + (float) this.getPaddingLeft() + this.borderLeft - (this.imageX - value / 2.0F);
                            }

                            if ((around & BOUND_RIGHT) == BOUND_RIGHT) {
                                offsetX = (float) this.windowLocation[0] + (float) this.viewWidth - (float) this.getPaddingRight() - (this.imageX + value / 2.0F) - ((float) this.viewWidth - this.borderRight);

                            }

                            // The bounce keeps scale and rotation. It sets endRotation to the
                            // current rotation so the 0 left by resetState does not apply.
                            if ((double) offsetX != 0.0D || (double) offsetY != 0.0D) {
                                this.animation.resetState();
                                this.animation.setMode(2);
                                this.animation.setStartRotation(this.rotation);
                                this.animation.setEndRotation(this.rotation);
                                value = this.imageX;
                                this.animStartX = value;
                                this.animEndX = value + offsetX;
                                value = this.imageY;
                                this.animStartY = value;
                                this.animEndY = value + offsetY;
                                value = this.scale;
                                this.animEndScale = value;
                                this.animStartScale = value;
                                this.startAnimation(this.animation);
                            }
                        }
                    }

                    //手指操作中为 touchmode ==3 情况下
                    if (this.touchMode == 3) {
                        if (this.scale / this.minScale >= 0.7F && this.scale / this.minScale <= 1.0F) {
                            this.animation.resetState();
                            this.animation.setMode(2);
                            this.animation.setStartRotation(this.rotation);
                            value = this.imageX;
                            this.animStartX = value;
                            this.animEndX = this.centerX;
                            value = this.imageY;
                            this.animStartY = value;
                            this.animEndY = this.centerY;
                            value = this.scale;
                            this.animStartScale = value;
                            this.animEndScale = this.minScale;
                            this.startAnimation(this.animation);
                        } else if ((double) (this.scale / this.minScale) < 0.7D) {
                            this.animation.resetState();
                            this.animation.setMode(3);
                            this.animation.setStartRotation(this.rotation);
                            value = this.imageX;
                            this.animStartX = value;
                            this.animEndX = this.startX;
                            value = this.imageY;
                            this.animStartY = value;
                            this.animEndY = this.startY;
                            value = this.scale;
                            this.animStartScale = value;
                            this.animEndScale = this.initialScale;
                            this.startAnimation(this.animation);
                        } else if (this.scale / this.minScale > 1.0F) {
                            this.animation.resetState();
                            this.animation.setMode(2);
                            this.animation.setStartRotation(this.rotation);
                            value = this.imageX;
                            this.animStartX = value;
                            this.animEndX = this.centerX;
                            value = this.imageY;
                            this.animStartY = value;
                            this.animEndY = this.centerY;
                            this.animStartScale = this.scale;
                            if (this.scale / this.minScale > this.maxScaleFactor) {
                                this.animEndScale = this.minScale * this.maxScaleFactor;
                            } else {
                                this.animEndScale = this.scale;
                            }

                            this.startAnimation(this.animation);
                        }
                    }

                    // touchMode goes back to 0 after any release or cancel.
                    this.touchMode = 0;
                    if (Math.abs(event.getX() - this.downPoint.x) > 10.0F || Math.abs(event.getY() - this.downPoint.y) > 10.0F || this.moved) {
                        return true;
                    }
                } else {
                    // A second finger records the starting spacing, both points and the current
                    // scale. A spacing over 10 px switches to pinch mode.
                    this.pinchDistance = this.getPinchDistance(event);
                    this.pinchPoint1.set(event.getX(0), event.getY(0));
                    this.pinchPoint2.set(event.getX(1), event.getY(1));
                    this.baseScale = this.scale;
                    if (this.pinchDistance > 10.0F) {
                        this.touchMode = 3;
                        this.invalidateView();
                        return true;
                    }
                }
            } else if (this.touchMode == 1) {
                // Dragging works only at or above minScale; a smaller image ignores one-finger
                // moves.
                if (this.getScale() >= this.minScale) {
                    this.moved = true;
                    //获取边框
                    int bound = this.getBoundAroundForMove(event);
                    // Pulling past the top or bottom limit multiplies both axes by edgeDamping.
                    float damping = 1.0F;
                    if ((bound & 16) == 16 || (bound & 8) == 8) {
                        damping = this.edgeDamping;
                    }

                    if ((bound & 2) != 2) {
                        boolean atLeft = (bound & 1) == 1;
                    }

                    if ((float) this.getImageHeight() * this.scale > (float) (this.viewHeight - this.getPaddingBottom() - this.getPaddingTop())) {
                        this.translateImage(damping * (event.getX() - this.lastTouch.x), damping * (event.getY() - this.lastTouch.y));
                        this.lastTouch.set(event.getX(), event.getY());

                    } else {
                        this.translateImage(damping * (event.getX() - this.lastTouch.x), damping * (event.getY() - this.lastTouch.y));
                        this.lastTouch.set(event.getX(), event.getY());
                    }

                    this.invalidateView();
                    return true;
                }
            } else if (this.touchMode == 2) {
                //滑动瞬间如果小于上一次操作时间+300毫秒
                if (event.getEventTime() < this.throttleTime) {
                    moved = true;
                    translateImage(0, event.getY() - lastTouch.y);
                    lastTouch.set(lastTouch.x, event.getY());
                    value = Math.abs(this.imageY - this.centerY) * 3.0F / (float) this.viewHeight;
                    if (value >= 1.0F) {
                        setMaxAlpha(0);
                    } else {
                        setMaxAlpha((int) ((1.0F - value) * 255.0F));
                    }
                    this.invalidateView();
                    return true;
                }
                // 本次事件时间+300ms
                this.throttleTime = event.getEventTime() + 300L;
            } else if (this.touchMode == MODE_DISMISS || pointerCount == 2) {
                // Pinch zoom: a spacing of 300 px now against 200 px at the pinch start, with
                // baseScale 1, gives scale 1.5. Rotation is skipped when either finger pair is
                // level in y.
                value = this.getPinchDistance(event);
                this.moved = true;
                this.scale = value / this.pinchDistance * this.baseScale;
                float angle;
                if (event.getY(0) - event.getY(1) != 0.0F && this.pinchPoint1.y - this.pinchPoint2.y != 0.0F) {
                    angle = (float) this.computeAngle((double) this.pinchPoint1.x, (double) this.pinchPoint1.y, (double) this.pinchPoint2.x, (double) this.pinchPoint2.y, (double) event.getX(0), (double) event.getY(0), (double) event.getX(1), (double) event.getY(1));
                    this.rotateImage(angle);
                }

                PointF lastMid = new PointF();
                lastMid.set((this.pinchPoint1.x + this.pinchPoint2.x) / 2.0F, (this.pinchPoint1.y + this.pinchPoint2.y) / 2.0F);
                this.computeMidpoint(new PointF(), event);
                this.invalidateView();
                // The pinch points are replaced after each move. Each computed angle is therefore
                // the turn since the previous move, and rotateImage adds them up.
                this.pinchPoint1.set(event.getX(0), event.getY(0));
                this.pinchPoint2.set(event.getX(1), event.getY(1));
                return true;
            }
        } else {
            // A first finger starts drag mode. It records the down point, used by the tap tests,
            // and the last touch, used for drag deltas.
            this.downPoint.set(event.getX(), event.getY());
            this.lastTouch.set(event.getX(), event.getY());
            this.moved = false;
            this.touchMode = 1;
        }

        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        // Stored so that refreshDrawable can apply it again to a later drawable.
        this.alpha = alpha;
        if (this.drawable != null) {
            this.drawable.setAlpha(alpha);
        }
    }

    public void setBorderRect(Rect borderRect) {
        this.borderRect = borderRect;
    }

    /**
     * 设置展示的bitmap
     * @param bitmap
     */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // A null bitmap keeps the previous drawable, but layout is still marked stale and redone.
        if (bitmap != null) {
            this.drawable = new BitmapDrawable(this.getResources(), bitmap);
        }
        this.layoutDone = false;
        this.refreshDrawable();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // The cast throws ClassCastException for any drawable that is not a BitmapDrawable. Unlike
        // setImageBitmap, this neither refreshes the drawable nor re-lays it out.
        this.drawable = (BitmapDrawable) drawable;
    }

    @Override
    public void setImageResource(int resId) {
        // decodeResource returns null when the resource cannot be decoded, which leaves the
        // current image in place.
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), resId);
        this.setImageBitmap(bitmap);
    }

    public void setImageViewBgNinePath(Bitmap bitmap) {
        if (bitmap != null) {
            // Uses the bitmap's nine-patch chunk for stretching; onDraw draws it into imageRect.
            this.ninePatch = new NinePatch(bitmap, bitmap.getNinePatchChunk(), null);
        }
    }

    public void setImageViewRect(Rect rect) {
        this.imageRect = rect;
    }

    public void setInitalScale(float initialScale) {
        // Also sets the current scale and the pinch base, so the image shows at this scale at
        // once.
        this.initialScale = initialScale;
        this.scale = initialScale;
        this.baseScale = initialScale;
    }

    public void setIsFirstFix(boolean firstFix) {
        this.firstFix = firstFix;
    }

    public void setMaxAlpha(int maxAlpha) {
        this.maxAlpha = maxAlpha;
    }

    public void setStartingPosition(float x, float y) {
        // These values are applied by layoutImage only once. onLayout and the dismiss animations
        // still return the image here.
        this.startX = x;
        this.startY = y;
    }


    public void setStartingScaleMax(boolean startingScaleMax) {
        this.startingScaleMax = startingScaleMax;
    }

    public void setisNeedAnimationOnShow(boolean needAnimationOnShow) {
        this.needAnimationOnShow = needAnimationOnShow;
    }

    /**
     * 设置监听器
     * @param listener
     */
    public void setonImageViewStateChangeListener(ImageViewStateListener listener) {
        this.listener = listener;
    }

    public static float getAnimStartX(UploadIconImageView view) {
        return view.animStartX;
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        this.paint = new Paint();
        // Opaque black backdrop paint whose alpha onDraw sets on each draw. At construction no
        // image is set yet, so refreshDrawable mainly requests the first layout.
        this.paint.setColor(-16777216);
        this.refreshDrawable();
    }

    public static float setImageY(UploadIconImageView view, float value) {
        return view.imageY = value;
    }

    public static float setScaleValue(UploadIconImageView view, float value) {
        return view.scale = value;
    }

    public static float getRotationOf(UploadIconImageView view) {
        return view.rotation;
    }

    public boolean isMoved() {
        return this.moved;
    }

    /**
     * 重置位置
     */
    public void resetPosition() {
        // Returns the image to the border centre at minScale with a fully opaque backdrop.
        imageX = centerX;
        imageY = centerY;
        scale = minScale;
        maxAlpha = 255;
        invalidateView();
    }

    public static boolean setNeedsFitRect(UploadIconImageView view, boolean value) {
        return view.needsFitRect = value;
    }

    public static boolean setKeepScale(UploadIconImageView view, boolean value) {
        return view.keepScale = value;
    }

    public static float setImageX(UploadIconImageView view, float value) {
        return view.imageX = value;
    }

    public void invalidateView() {
        // postInvalidate may be called from any thread and only queues a redraw for a later frame.
        this.postInvalidate();
    }

    public static int setFixedHeight(UploadIconImageView view, int value) {
        return view.fixedHeight = value;
    }

    public static int setFixedWidth(UploadIconImageView view, int value) {
        return view.fixedWidth = value;
    }

    /**
     * 计算缩放系数
     * @param imageWidth
     * @param imageHeight
     * @param width
     * @param height
     */
    public void computeMinScale(int imageWidth, int imageHeight, int width, int height) {
        // max makes the image fill the area and min makes it fit inside. Example: a 1000×800 area
        // and a 2000×1000 image give ratios 0.8 and 0.5. computeMinScaleFromBorder then overwrites
        // minScale, so the border sets the final value.
        if (this.startingScaleMax) {
            this.minScale = Math.max((float) height / (float) imageHeight, (float) width / (float) imageWidth);
        } else {
            this.minScale = Math.min((float) height / (float) imageHeight, (float) width / (float) imageWidth);
        }

        this.computeMinScaleFromBorder();
    }

    public void computeFitScale(int imageWidth, int imageHeight, int width, int height) {
        // Largest scale at which the image fits inside the given box, here the fixed size recorded
        // by the first fix animation.
        this.fitScale = Math.min((float) height / (float) imageHeight, (float) width / (float) imageWidth);
    }

    public void layoutImage(int width, int height, int orientation) {
        // An orientation change forces a full re-layout even when layoutDone is set.
        if (this.lastOrientation != orientation) {
            this.layoutDone = false;
            this.lastOrientation = orientation;
        }

        if (this.drawable != null && !this.layoutDone) {
            int imageWidth = this.getImageWidth();
            int imageHeight = this.getImageHeight();
            this.halfImageWidth = Math.round((float) imageWidth / 2.0F);
            this.halfImageHeight = Math.round((float) imageHeight / 2.0F);
            int paddingLeft = this.getPaddingLeft();
            int paddingRight = this.getPaddingRight();
            int paddingTop = this.getPaddingTop();
            int paddingBottom = this.getPaddingBottom();
            // The scale is computed against the content area inside the padding.
            width -= paddingLeft + paddingRight;
            height -= paddingTop + paddingBottom;
            this.updateMinScale(imageWidth, imageHeight, width, height);
            // If the result is not positive, it is computed once more.
            if (this.minScale <= 0.0F) {
                this.computeMinScale(imageWidth, imageHeight, width, height);
            }

            // Without a show animation or a kept scale the image rests at minScale, although
            // onLayout may then set another scale.
            if (!this.needAnimationOnShow && !this.keepScale) {
                this.scale = this.minScale;
            }

            if (this.needsFitRect) {
                if (!this.keepScale) {
                    this.scale = this.minScale;
                }

                // imageRect must be non-null here. initialScale becomes the width ratio, so
                // dismiss shrinks the image to imageRect's width. Example: imageRect 200 wide and
                // an image 1000 wide give 0.2.
                this.initialScale = (float) this.imageRect.width() / (float) imageWidth;
                this.needsFitRect = false;
            }

            if (this.keepScale) {
                this.computeFitScale(imageWidth, imageHeight, this.fixedWidth, this.fixedHeight);
            }

            this.getCenterLoc();
            this.imageX = this.centerX;
            // The start position is used only on the first layout; startPositionApplied then makes
            // later layouts centre the image.
            if (this.startX != null && !this.startPositionApplied) {
                this.imageX = (float) this.startX;
            }

            this.imageY = this.centerY;
            if (this.startY != null && !this.startPositionApplied) {
                this.imageY = (float) this.startY;
                this.startPositionApplied = true;
            }

            // Bounds centred on the origin. The rounded halves make odd sizes one pixel larger: a
            // width of 501 gives 251 on each side.
            this.drawable.setBounds(-this.halfImageWidth, -this.halfImageHeight, this.halfImageWidth, this.halfImageHeight);
            this.layoutDone = true;
        }
    }

    /**
     * 边框minscale
     */
    public void computeMinScaleFromBorder() {
        // Wide or square images are scaled to the border's height, and tall images to its width.
        // Example: a 600×600 border and a 1200×800 image give 0.75, or 900×600. Both borderRect
        // and the drawable must be non-null.
        float height = borderRect.height();
        float width = borderRect.width();
        float drawableWidth = getDrawable().getIntrinsicWidth();
        float drawableHeight = getDrawable().getIntrinsicHeight();
        minScale = drawableWidth >= drawableHeight ? height / drawableHeight : width / drawableWidth;
    }

    public boolean isBitmapRecycled() {
        // A drawable with a null bitmap counts as not recycled.
        if (drawable !=null && drawable instanceof BitmapDrawable){
            Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
            return bitmap !=null?bitmap.isRecycled():false;
        }else {
            return false;
        }
    }

    public void setImagePosition(float x,float y) {
        this.imageX = x;
        this.imageY = y;
    }

    /**
     * Straight-line distance between pointers 0 and 1; the event must hold two pointers.
     */
    private float getPinchDistance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    public void updateMinScale(int imageWidth, int imageHeight, int width, int height) {
        this.computeMinScale(imageWidth, imageHeight, width, height);
    }

    /**
     * 刷新drawable的属性，未布局时重新布局
     */
    public void refreshDrawable() {
        if (drawable != null) {
            this.drawable.setAlpha(alpha);
            this.drawable.setFilterBitmap(true);
            if (colorFilter != null) {
                this.drawable.setColorFilter(colorFilter);
            }
        }

        if (!layoutDone) {
            requestLayout();
            invalidateView();
        }
    }

    public UploadIconImageView(Context context) {
        super(context);
        initPaint();
    }

    public UploadIconImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    /**
     * Angle between the old vector (x1,y1)→(x2,y2) and the new one (x3,y3)→(x4,y4), from the acos
     * of their normalised dot product, giving 0 to 180 degrees. It is negated when the new slope
     * is less than or equal to the old. Example: (0,0)→(1,0) then (0,0)→(1,1) gives acos(1/√2) =
     * 45, and slope 1 > 0 keeps it positive.
     */
    public double computeAngle(double x1, double y1, double x2, double y2, double x3, double y3, double x4, double y4) {
        double dx1 = x2 - x1;
        double dx2 = x4 - x3;
        double dy1 = y2 - y1;
        double dy2 = y4 - y3;
        double degrees = Math.toDegrees(Math.acos((dx1 * dx2 + dy1 * dy2) / Math.sqrt((dx1 * dx1 + dy1 * dy1) * (dx2 * dx2 + dy2 * dy2))));
        if (dy2 / dx2 <= dy1 / dx1) {
            degrees = -degrees;
        }

        return degrees;
    }

    /**
     * Like getBoundAround, but the limits are the view's padded edges in window coordinates. A
     * flag is set only when the finger moves away from that edge; for example, bit 8 needs the top
     * edge below the view's top and a downward move.
     */
    private int getBoundAroundForMove(MotionEvent event) {
        int bound = 0;
        float scaledWidth = this.scale * (float) this.getImageWidth();
        float scaledHeight = this.scale * (float) this.getImageHeight();
        getLocationInWindow(this.windowLocation);
        if (this.imageY - scaledHeight / 2.0F > (float) (getPaddingTop() + this.windowLocation[1]) && event.getY() - this.lastTouch.y > 0.0F){
            bound = 8;
        }

        if (this.imageY + scaledHeight / 2.0F < (float) (this.windowLocation[1] + this.viewHeight - this.getPaddingBottom()) && event.getY() - this.lastTouch.y < 0.0F){
            bound |= 16;
        }

        if (this.imageX - scaledWidth / 2.0F > (float) (getPaddingLeft() + this.windowLocation[0]) && event.getX() - this.lastTouch.x > 0.0F){
            bound |= 1;
        }

        if (this.imageX + scaledWidth / 2.0F < (float) (this.windowLocation[0] + this.viewWidth - this.getPaddingRight()) && event.getX() - this.lastTouch.x < 0.0F){
            bound |= 2;
        }

        return bound;
    }

    public void translateImage(float dx, float dy) {
        this.imageX += dx;
        this.imageY += dy;
    }


    public void rotateImage(float degrees) {
        this.rotation += degrees;
    }

    private float pointDistance(PointF first, PointF second) {
        float dx = first.x - second.x;
        float dy = first.y - second.y;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    private void computeMidpoint(PointF point, MotionEvent event) {
        point.set((event.getX(0) + event.getX(1)) / 2.0F, (event.getY(0) + event.getY(1)) / 2.0F);
    }

    public static int dpToPx(Context context, int dp) {
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP. Adding 1 before truncating means density 2.0
        // turns 10 dp into 21 px.
        return (int) (1.0F + TypedValue.applyDimension(1, dp, context.getResources().getDisplayMetrics()));
    }


    /**
     * A 300 ms linear animation that holds its last frame. Its mode decides the end callback.
     * Callers run resetState, then setMode, then set the view's anim fields, then startAnimation.
     */
    public class TransitionAnimation extends Animation {
        public static final int ANIM_SHOW = 1;
        public static final long ANIM_SHOW_DURATION = 300L;
        public static final int ANIM_FIX = 2;
        public static final long ANIM_FIX_DURATION = 300L;
        public static final int ANIM_DISMISS = 3;
        public static final long ANIM_DISMISS_DURATION = 300L;
        public float endRotation = 0.0F;
        public int mode = 1;
        public float startRotation = 0.0F;

        public static int getMode(TransitionAnimation animation) {
            return animation.mode;
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation transformation) {
            // Linear interpolation between the start and end fields. Example: x from 100 to 300 at
            // time 0.25 gives 150.
            UploadIconImageView.setImageX(UploadIconImageView.this, UploadIconImageView.getAnimStartX(UploadIconImageView.this) + (UploadIconImageView.getAnimEndX(UploadIconImageView.this) - UploadIconImageView.getAnimStartX(UploadIconImageView.this)) * interpolatedTime);
            UploadIconImageView.setImageY(UploadIconImageView.this, UploadIconImageView.getAnimStartY(UploadIconImageView.this) + (UploadIconImageView.getAnimEndY(UploadIconImageView.this) - UploadIconImageView.getAnimStartY(UploadIconImageView.this)) * interpolatedTime);
            UploadIconImageView.setScaleValue(UploadIconImageView.this, UploadIconImageView.getAnimStartScale(UploadIconImageView.this) + (UploadIconImageView.getAnimEndScale(UploadIconImageView.this) - UploadIconImageView.getAnimStartScale(UploadIconImageView.this)) * interpolatedTime);
            // Written so that time 0 gives startRotation and time 1 gives endRotation.
            UploadIconImageView.setDrawableRotation(UploadIconImageView.this, this.endRotation + (this.startRotation - this.endRotation) * (1.0F - interpolatedTime));
            UploadIconImageView.this.invalidateView();
        }

        public void setStartRotation(float startRotation) {
            this.startRotation = startRotation;
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            this.setFillAfter(true);
            this.setInterpolator(new LinearInterpolator());
            // On initialization, startRotation is taken from the view's current rotation.
            this.startRotation = UploadIconImageView.getRotationOf(UploadIconImageView.this);
            this.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    // The animation is cleared first, so the fill-after hold ends before the
                    // listener callbacks run.
                    UploadIconImageView.this.clearAnimation();
                    if (UploadIconImageView.TransitionAnimation.getMode(UploadIconImageView.TransitionAnimation.this) == UploadIconImageView.MODE_DISMISS) {
                        if (UploadIconImageView.getListener(UploadIconImageView.this) != null) {
                            UploadIconImageView.getListener(UploadIconImageView.this).onImageViewDismiss();
                        }
                    } else if (UploadIconImageView.TransitionAnimation.getMode(UploadIconImageView.TransitionAnimation.this) == UploadIconImageView.MODE_SHOW) {
                        if (UploadIconImageView.getListener(UploadIconImageView.this) != null) {
                            // needsFitRect is set only when a listener exists, so without one the
                            // next layout does not recompute initialScale.
                            UploadIconImageView.setNeedsFitRect(UploadIconImageView.this, true);
                            UploadIconImageView.getListener(UploadIconImageView.this).onImageViewShow();
                        }
                    } else if (UploadIconImageView.TransitionAnimation.getMode(UploadIconImageView.TransitionAnimation.this) == UploadIconImageView.MODE_FIX && UploadIconImageView.isFirstFix(UploadIconImageView.this)) {
                        UploadIconImageView.setKeepScale(UploadIconImageView.this, true);
                        int width = UploadIconImageView.this.getImageWidth();
                        int height = UploadIconImageView.this.getImageHeight();
                        UploadIconImageView.setFixedWidth(UploadIconImageView.this, (int) (width * UploadIconImageView.getCurrentScale(UploadIconImageView.this)));
                        UploadIconImageView.setFixedHeight(UploadIconImageView.this, (int) (height * UploadIconImageView.getCurrentScale(UploadIconImageView.this)));
                        UploadIconImageView.this.setIsFirstFix(false);
                        if (UploadIconImageView.getListener(UploadIconImageView.this) != null) {
                            UploadIconImageView.setNeedsFitRect(UploadIconImageView.this, true);
                            UploadIconImageView.getListener(UploadIconImageView.this).onImageViewShow();
                        }
                    }

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }
            });
        }

        public void setEndRotation(float endRotation) {
            this.endRotation = endRotation;
        }

        public void setMode(int mode) {
            this.mode = mode;
            // Every mode gets the same 300 ms duration, and it is set again on each call.
            this.setDuration(300L);
        }

        public void resetState() {
            // Zeroes both rotations and forces the mode to SHOW, so a different mode must be set
            // afterwards.
            this.startRotation = 0.0F;
            this.endRotation = 0.0F;
            this.mode = MODE_SHOW;
        }
    }

    /**
     * onImageViewDismiss follows the dismiss animation, and onImageViewShow follows the show
     * animation or the first fix. onShareShow or onShareHide runs on every draw, depending on
     * whether the image rests at minScale.
     */
    public interface ImageViewStateListener {

        void onImageViewDismiss();

        void onImageViewShow();

        void onShareHide();

        void onShareShow();
    }
}
