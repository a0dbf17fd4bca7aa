package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.Transformation;

import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;

/**
 * Keeps its own BitmapDrawable instead of the ImageView one; setImageBitmap and setImageResource
 * fill it and getDrawable returns it, so the superclass drawing path is not used.
 */
public class PinchImageView extends androidx.appcompat.widget.AppCompatImageView {

    /**
     * Animates only translateX/translateY between the animStart and animEnd fields; scale and
     * rotation stay as they are. startFling uses it.
     */
    public class OffSetAnimation extends Animation {

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // interpolatedTime has already passed through the chosen interpolator, so with the
            // overshoot interpolator translateX briefly goes past animEndX before settling on it.
            translateX = animStartX + (animEndX - animStartX) * interpolatedTime;
            translateY = animStartY + (animEndY - animStartY) * interpolatedTime;
            // The Transformation argument is ignored; the view reads the fields in onDraw, so each
            // frame must request a redraw itself.
            postRedraw();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            setFillAfter(true);
        }
    }

    /**
     * Animates translation, scale and rotation together for opening, snapping back and closing;
     * the stored type sets the duration and decides what onAnimationEnd reports.
     */
    public class ImageViewInBookAnimation extends Animation {

        /**
         * setAnimationType switches on the literals 1, 2 and 3, so these values must stay in step
         * with those cases.
         */
        public static final int SHOW_TYPE = 1;
        public static final int FIX_TYPE = 2;
        public static final int GONE_TYPE = 3;


        public static final long SHOW_TYPE_DURATION_MILLIS = 300l;

        public static final long FIX_TYPE_DURATION_MILLIS = 300l;

        public static final long GONE_TYPE_DURATION_MILLIS = 300l;

        private int animationType = SHOW_TYPE;

        private float startRotation = 0.0f;
        private float endRotation = 0.0f;

        public ImageViewInBookAnimation() {
            super();
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            translateX = animStartX + (animEndX - animStartX) * interpolatedTime;
            translateY = animStartY + (animEndY - animStartY) * interpolatedTime;
            scale = animStartScale + (animEndScale - animStartScale) * interpolatedTime;
            // Runs from startRotation at t=0 to endRotation at t=1; start 30, end 0, t=0.5 gives
            // 15. After resetDate the end is 0, so the image turns back upright unless
            // setEndRotation is called.
            rotation = endRotation + (startRotation - endRotation) * (1 - interpolatedTime);
            postRedraw();
        }

        /**
         * Call before setting up each run, because the one instance is reused. The duration is not
         * reset here, only by setAnimationType.
         */
        public void resetDate() {
            startRotation = 0.0f;
            endRotation = 0.0f;
            this.animationType = SHOW_TYPE;
        }

        /**
         * All three durations are 300 ms. An unknown type gets the SHOW duration but keeps its own
         * value, so onAnimationEnd then matches no branch.
         */
        public void setAnimationType(int animationType) {
            this.animationType = animationType;
            switch (animationType) {
                case 1:
                    setDuration(SHOW_TYPE_DURATION_MILLIS);
                    break;
                case 2:
                    setDuration(FIX_TYPE_DURATION_MILLIS);
                    break;
                case 3:
                    setDuration(GONE_TYPE_DURATION_MILLIS);
                    break;
                default:
                    setDuration(SHOW_TYPE_DURATION_MILLIS);
                    break;
            }

        }

        public void setStartRotation(float value) {
            this.startRotation = value;
        }

        public void setEndRotation(float value) {
            this.endRotation = value;
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            setFillAfter(true);
            // initialize runs when the animation starts, so the linear interpolator set here
            // replaces any interpolator chosen earlier.
            setInterpolator(new LinearInterpolator());

            // Captured at start, so this current view rotation overrides any value passed to
            // setStartRotation beforehand.
            startRotation = PinchImageView.this.rotation;
            // A new listener is installed on every start and reads the animationType stored for
            // that run.
            setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The fields already hold the end values written by the last frame, so
                    // removing the animation leaves the image where it stopped.
                    clearAnimation();

                    if (animationType == GONE_TYPE) {
                        if (listener != null) {
                            // Posted so the listener runs after the animation callback returns and
                            // can safely change the view hierarchy.
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onImageViewDismiss();
                                }
                            });
                        }
                    } else if (animationType == SHOW_TYPE) {
                        if (listener != null) {
                            // Makes the next layoutImageInView pass recompute initScale from
                            // imageRect. It is only set when a listener is present.
                            recomputeScale = true;
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onImageViewShow();
                                }
                            });
                        }

                    } else if (animationType == FIX_TYPE) {
                        //可关闭的点击放大动画位置
                        if (isFirstFix) {
                            // Records the on-screen size reached here so layout can restore it
                            // through fixedScale. Image 400x300 at scale 2 gives 800x600, and
                            // computeFixedScale then gives min(600/300, 800/400) = 2.
                            fixedSize = true;
                            int wid = getImageWidth();
                            int hei = getImageHeight();
                            int resultW = (int) (wid * scale);
                            int resultH = (int) (hei * scale);//这里需要得到缩小的图片大小，才能正确的计算出图片的缩放比例
                            fixedWidth = resultW;
                            fixedHeight = resultH;
                            isFirstFix = false;
                            if (listener != null) {
                                recomputeScale = true;
                                post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onImageViewShow();
                                    }
                                });
                            }
                        }
                    }
                }
            });
        }

    }

    /**
     * Callbacks fired from onDraw (fit scale reached or left) and from onAnimationEnd (closed or
     * shown).
     */
    public static interface onImageViewStateChangeListener {

        /* 分享位置显示的时候触发*/
        public void onShareShow();
        //分享位置隐藏的时候触发

        public void onShareHide();

        public void onImageViewDismiss();

        public void onImageViewShow();
    }

    private BitmapDrawable drawable;
    private Paint bgPaint;
    private NinePatch backgroundPatch;
    /**
     * Screen rectangle supplied by the caller. The nine-patch backdrop is drawn into it, and its
     * width sets initScale when recomputeScale is true.
     */
    private Rect imageRect;
    /**
     * Measured size from onMeasure; layout and the edge checks both use these values.
     */
    int viewWidth;
    int viewHeight;
    /**
     * Half the image size, used to center the drawable bounds on the origin.
     */
    int imageHalfWidth;
    int imageHalfHeight;
    /**
     * Center of the padded content area, computed in layoutImageInView; it is the target for fit
     * and snap animations.
     */
    float centerX;
    float centerY;
    float pinchStartDistance;

    /**
     * Bit flags that are only combined and tested with bitwise operators, so they only need
     * distinct bits.
     */
    public static final int BOUND_LEFT = 0x1;
    public static final int BOUND_RIGHT = 0x1 << 1;
    public static final int BOUND_TOP = 0x1 << 3;
    public static final int BOUND_BOTTOM = 0x1 << 4;
    public static final int MODE_DRAG = 1;
    public static final int MODE_SLIDE = 2;
    public static final int MODE_PINCH = 3;
    public static final int MODE_NONE = 0;
    int touchMode = MODE_NONE;

    VelocityTracker velocityTracker;
    /**
     * Time limit checked while in slide mode; see the MODE_SLIDE branch.
     */
    long lastTapTime;
    PointF lastTouch = new PointF();
    PointF downTouch = new PointF();
    PointF pinchPoint1 = new PointF();
    PointF pinchPoint2 = new PointF();
    int[] windowLocation = new int[2];

    boolean moved = false;
    /**
     * Stays true from ACTION_DOWN until 500 ms pass, the finger moves past the threshold, or
     * another action arrives; a release while it is true counts as a tap.
     */
    boolean tapPending;
    private final Runnable tapTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            tapPending = false;
        }
    };

    /**
     * Scale when the pinch began; each pinch move multiplies it by the finger distance ratio.
     */
    float lastScale = 1;
    /**
     * Point the image opens from and returns to when dismissed. These are boxed values unboxed on
     * use, and they default to 0.
     */
    private Float startX = 0.0f;
    private Float startY = 0.0f;

    //fitScale 做为图片的正常的大小
    public float fitScale = -1;
    /**
     * Upper limit as a multiple of fitScale, applied only when a pinch is released.
     */
    private float maxScale = 4.0f;
    //开始动画的x偏移值
    private float animStartX = 0.0f;
    //结束动画的x偏移值
    private float animEndX = 0.0f;
    //开始动画的y偏移值
    private float animStartY = 0.0f;
    //结束动量画的y偏移值
    private float animEndY = 0.0f;
    //开始动画的Scale值
    private float animStartScale = 0.0f;
    //结束动画的scale值
    private float animEndScale = 0.0f;
    //图片x当前偏移的固定值
    private float translateX = 0.0f;
    //图片y当前偏移的固定值
    private float translateY = 0.0f;
    //图片当前的旋转值
    private float rotation = 0.0f;
    //图片当前缩放比例
    public float scale = 1.0f;

    /**
     * One shared instance; each startAnimation restarts it with the animStart/animEnd values set
     * just before.
     */
    private ImageViewInBookAnimation bookAnimation = new ImageViewInBookAnimation();
    ;

    private OffSetAnimation offsetAnimation = new OffSetAnimation();

    private onImageViewStateChangeListener listener = null;

    /**
     * When true, onLayout plays the opening animation; when false, the image is placed at once.
     */
    private boolean needAnimationOnShow = true;

    /**
     * Blocks layoutImageInView from running again until the image, orientation or window
     * attachment changes.
     */
    private boolean layoutReady = false;
    /*初始的透明度*/
    private int alpha = 255;
    /* layout结束时的设备旋转状态 */
    private int lastOrientation = -1;
    /*paint透明度的最大值*/
    private int maxAlpha = 255;
    //图片的初始大小
    private float initScale = 1.0f;

    /**
     * When false, onLayout still starts the opening animation but does not set its type or
     * duration first.
     */
    private boolean hasOpenAnim = true;


    /**
     * 边缘越界阻尼, 默认0.5
     */
    private float edgeDamping = 0.5f;
    /**
     * 是否正在显示动画
     */
    private boolean layoutAnimating = false;
    /**
     * 是否在计算图片全屏时候的大小
     */
    private boolean recomputeScale = false;
    /**
     * 是否已经应用过了起始位置
     */
    private boolean startPositionApplied = false;
    /**
     * Set by the first double-tap or fix animation so the next layout restores the recorded size
     * instead of fitScale. onLayout clears it again.
     */
    private boolean fixedSize = false;
    //如果该图片是图片中的第1次点击放大，那么就让其显示出来为可直接close的状态
    private boolean isFirstFix = true;

    /**
     * 图片固定大小缩放的大小
     */
    private float fixedScale = 1.0f;
    /**
     * 图片固定大小的宽
     */
    private int fixedWidth = 0;
    /**
     * 图片固定大小的高
     */
    private int fixedHeight = 0;

    /**
     * 越界手势计算参数
     */

    private float flingFactorX = 0.2f;
    /**
     * startFling multiplies both velocity components by both factors, 0.2 × 0.8 = 0.16.
     */
    private float flingFactorY = 0.8f;

    /**
     * 越界回弹动画
     */
    private Interpolator decelerateInterpolator = new DecelerateInterpolator();

    /**
     * Chosen by startFling when a fling would carry an edge across the view border, so the image
     * springs past and settles.
     */
    private Interpolator overshootInterpolator = new OvershootInterpolator();

    private ColorMatrixColorFilter nightFilter;
    private ColorFilter colorFilter;

    /**
     * Counts taps within doubleTapInterval ms; the first tap schedules a delayed action and a
     * second tap in time replaces it.
     */
    int clickCount = 0;
    long doubleTapInterval = 200;


    public PinchImageView(Context context) {
        super(context);
        initPaint();
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }


    private void initPaint() {
        bgPaint = new Paint();
        bgPaint.setColor(Color.BLACK);//--background color
        refreshDrawable();
        // 夜间模式
        ColorMatrix cm = new ColorMatrix();
        // Multiplies each RGB channel by 0.5 and keeps alpha, so pixel (200,100,50) draws as
        // (100,50,25).
        cm.set(new float[]{
                0.5f, 0, 0, 0, 0,
                0, 0.5f, 0, 0, 0,
                0, 0, 0.5f, 0, 0,
                0, 0, 0, 1f, 0});
        nightFilter = new ColorMatrixColorFilter(cm);
    }

    public boolean isMoved() {
        return moved;
    }

    /**
     * Sets lastScale and scale too, so pinching and the backdrop fade start from this value.
     */
    public void setInitalScale(float scale) {
        initScale = scale;
        this.scale = scale;
        this.lastScale = scale;
    }

    public void setTranslation(float x, float y) {
        translateX = x;
        translateY = y;
    }

    public void translateBy(float dx, float dy) {
        translateX += dx;
        translateY += dy;
    }

    public void rotateBy(float deg) {
        rotation += deg;
    }

    /**
     * Snaps to the centered fit state with a fully opaque backdrop, without animating.
     */
    public void resetToFit() {
        translateX = centerX;
        translateY = centerY;
        scale = fitScale;
        maxAlpha = 255;
        postRedraw();
    }

    /**
     * A flag is set when that image edge lies inside the padded view edge, leaving a gap on that
     * side.
     */
    private int getBoundAround() {
        // Image edges are translate ± half the scaled size. With viewHeight 1000, no padding, sh
        // 1200 and translateY 350, the bottom is at 950 < 1000, so BOUND_BOTTOM is set.
        float sw = scale * getImageWidth();
        float sh = scale * getImageHeight();
        int boundInfo = 0;
        getLocationInWindow(windowLocation);
        if (translateY - sh / 2 > getPaddingTop()) {
            boundInfo |= BOUND_TOP;
        }
        if (translateY + sh / 2 < viewHeight - getPaddingBottom()) {
            boundInfo |= BOUND_BOTTOM;
        }
        if (translateX - sw / 2 > getPaddingLeft()) {
            boundInfo |= BOUND_LEFT;
        }
        if (translateX + sw / 2 < viewWidth - getPaddingRight()) {
            boundInfo |= BOUND_RIGHT;
        }

        return boundInfo;
    }

    /**
     * Pushes the stored alpha, bitmap filtering and color filter onto the drawable; onDraw later
     * replaces the color filter anyway.
     */
    public void refreshDrawable() {
        if (drawable != null) {
            drawable.setAlpha(alpha);
            drawable.setFilterBitmap(true);
            if (colorFilter != null) {
                drawable.setColorFilter(colorFilter);
            }
        }

        // Only before the first layout is a layout and redraw requested, so the new image gets
        // measured and placed.
        if (!layoutReady) {
            requestLayout();
            postRedraw();
        }
    }

    public boolean isBitmapRecycled() {
        if (drawable != null && drawable instanceof BitmapDrawable) {
            Bitmap bitmap = (drawable).getBitmap();
            if (bitmap != null) {
                return bitmap.isRecycled();
            }
        }
        return false;
    }

    public void postRedraw() {
        postInvalidate();
    }

    //获取图片的Bound信息
    private int getEdgeFlagsForDrag(MotionEvent event) {
        // Same gap test as getBoundAround, but a flag is only set while the finger motion since
        // lastTouch widens that gap, such as a top gap with the finger moving down.
        float sw = scale * getImageWidth();
        float sh = scale * getImageHeight();
        int boundInfo = 0;
        getLocationInWindow(windowLocation);
        if (translateY - sh / 2 > getPaddingTop() && event.getY() - lastTouch.y > 0) {
            boundInfo |= BOUND_TOP;
        }
        if (translateY + sh / 2 < viewHeight - getPaddingBottom() && event.getY() - lastTouch.y < 0) {
            boundInfo |= BOUND_BOTTOM;
        }
        if (translateX - sw / 2 > getPaddingLeft() && event.getX() - lastTouch.x > 0) {
            boundInfo |= BOUND_LEFT;
        }
        if (translateX + sw / 2 < viewWidth - getPaddingRight() && event.getX() - lastTouch.x < 0) {
            boundInfo |= BOUND_RIGHT;
        }

        return boundInfo;
    }

    private void computeMidpoint(PointF point, MotionEvent event) {
        // Uses pointers 0 and 1, so the event must carry at least two pointers.
        float x = (event.getX(0) + event.getX(1)) / 2;
        float y = (event.getY(0) + event.getY(1)) / 2;
        point.set(x, y);
    }

    private float pointDistance(PointF point1, PointF point2) {
        float x = point1.x - point2.x;
        float y = point1.y - point2.y;
        return (float) Math.sqrt(x * x + y * y);
    }

    private float getPointerDistance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    // 两条线段之间的夹角(角度)，符号由两条线段的斜率决定
    public double angleBetween(double fromX1, double fromY1, double fromX2, double fromY2, double toX1, double toY1, double toX2, double toY2) {
        // Works on the direction vectors of both segments. The cosine is clamped to [-1, 1] so
        // rounding cannot send acos to NaN.
        double fromDx = fromX2 - fromX1;
        double toDx = toX2 - toX1;
        double fromDy = fromY2 - fromY1;
        double toDy = toY2 - toY1;
        double angle = Math.toDegrees(Math.acos(Math.max(-1.0, Math.min(1.0, (fromDx * toDx + fromDy * toDy)
                / Math.sqrt((fromDx * fromDx + fromDy * fromDy) * (toDx * toDx + toDy * toDy))))));
        // Sign comes from comparing slopes. From (0,0)-(1,1) to (0,0)-(1,2): cosine 3/√10, angle ≈
        // 18.43, and slope 2 > 1, so the result is +18.43.
        return toDy / toDx <= fromDy / fromDx ? -angle : angle;
    }

    /**
     * Turns release velocity into a target offset, then pulls it back toward the edges when the
     * image would leave a gap.
     */
    private void startFling(MotionEvent event) {

        if (velocityTracker != null) {
            float sw = scale * getImageWidth();
            float sh = scale * getImageHeight();
            velocityTracker.addMovement(event);
            // Velocity in pixels per second, scaled by 0.16 below and then used directly as a
            // pixel offset; vx 2000 becomes 320.
            velocityTracker.computeCurrentVelocity(1000);
            offsetAnimation.setInterpolator(decelerateInterpolator);
            int vx = (int) velocityTracker.getXVelocity();
            int vy = (int) velocityTracker.getYVelocity();
            vx = (int) (vx * flingFactorX * flingFactorY);
            vy = (int) (vy * flingFactorX * flingFactorY);
            int animTime = 400;

            // Maps speed to time with atan. vx 320 gives atan(0.32) × 1400 / π ≈ 138 ms, which is
            // raised to the 200 ms minimum.
            int duration = (int) ((float) Math.atan(Math.abs(vx * 0.001)) * 1400F / 3.1415925F);
            duration = duration < 200 ? 200 : duration;

            // 未越界时按速度继续滑动
            int offX = vx;
            int offY = vy;

            // Horizontal cases in order: left edge already inside the view snaps back to 0; a
            // fling that would push the left edge past 0 stops there with overshoot; the right
            // edge is handled the same way; otherwise the velocity offset is kept.
            int indentW1 = (int) (translateX - sw / 2), indentW2 = (int) (translateX + sw / 2);
            if (indentW1 > 0) {
                offX = -indentW1;
                duration = animTime;
            } else if (indentW1 <= 0 && indentW1 + vx > 0) {
                offX = -indentW1;
                offsetAnimation.setInterpolator(overshootInterpolator);
                duration = animTime;
            } else if (indentW2 >= getWidth() && indentW2 + vx < getWidth()) {
                offX = getWidth() - indentW2;
                offsetAnimation.setInterpolator(overshootInterpolator);
                duration = animTime;
            } else if (indentW2 < getWidth()) {
                offX = getWidth() - indentW2;
                duration = animTime;
            }

            int indentH1 = (int) (translateY - sh / 2), indentH2 = (int) (translateY + sh / 2);
            // An image shorter than the view is centered vertically. H 1000, sh 600, top at 100
            // gives offY = 500 − 300 − 100 = 100, which moves the top to 200.
            if (sh < getHeight()) {
                offY = (int) (getHeight() / 2 - sh / 2 - indentH1);
            } else if (indentH1 > 0) {
                offY = -indentH1;
            } else if (indentH1 <= 0 && indentH1 + vy > 0) {
                offY = -indentH1;
                offsetAnimation.setInterpolator(overshootInterpolator);
            } else if (indentH2 >= getHeight() && indentH2 + vy < getHeight()) {
                offY = getHeight() - indentH2;
                offsetAnimation.setInterpolator(overshootInterpolator);
            } else if (indentH2 < getHeight()) {
                offY = getHeight() - indentH2;
            } else {
                // Only in this last vertical case does the speed-based duration replace the fixed
                // 400 ms.
                animTime = duration;
            }

           offsetAnimation.setDuration(animTime);
            animStartX = translateX;
            animEndX = translateX + offX;
            animStartY = translateY;
            animEndY = translateY + offY;
            startAnimation(offsetAnimation);

            // Recycled and cleared, so a second call does nothing until the next ACTION_DOWN
            // obtains a new tracker.
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    public void computeFixedScale(int imageWidth, int imageHeight, int viewWidth, int viewHeight) {
        // Takes the smaller ratio so the whole image fits inside the given box.
        fixedScale = (float) Math.min((float) viewHeight / imageHeight, (float) viewWidth / imageWidth);
    }

    public void computeFitScale(int imageWidth, int imageHeight, int viewWidth, int viewHeight) {
        // Contain-fit: image 1000x500 in an 800x1200 area gives min(2.4, 0.8) = 0.8.
        fitScale = (float) Math.min((float) viewHeight / imageHeight, (float) viewWidth / imageWidth);
    }

    /**
     * The parameters shadow the fields of the same name; onLayout passes the measured fields, and
     * padding is removed from these local copies only.
     */
    public void layoutImageInView(int viewWidth, int viewHeight, int orientation) {

        // reset layout status on rotate
        if (lastOrientation != orientation) {
            // A rotation changes the available area, so layout is forced to run again.
            layoutReady = false;
            lastOrientation = orientation;
        }

        if (drawable != null && !layoutReady) {

            int imageWidth = getImageWidth();
            int imageHeight = getImageHeight();
            imageHalfWidth = Math.round(imageWidth / 2f);
            imageHalfHeight = Math.round(imageHeight / 2f);

            int paddingWidth = getPaddingLeft() + getPaddingRight();
            int paddingHeight = getPaddingTop() + getPaddingBottom();
            viewWidth = viewWidth - paddingWidth;
            viewHeight = viewHeight - paddingHeight;

            // Recomputed on every layout pass, so fitScale follows the current area.
            updateFitScale(imageWidth, imageHeight, viewWidth, viewHeight);

            if (fitScale <= 0) {
                computeFitScale(imageWidth, imageHeight, viewWidth, viewHeight);
            }

            // With no opening animation and no fixed size, the image starts at fit scale.
            if (!needAnimationOnShow && !fixedSize) {
                scale = fitScale;
            }

            //重新计算初始缩放比例
            if (recomputeScale) {
                if (!fixedSize) {
                    scale = fitScale;
                }
                // Scale at which the image is as wide as the source rectangle; rect width 200 and
                // image width 800 give 0.25. imageRect must be set whenever recomputeScale is
                // true.
                initScale = imageRect.width() * 1.0f / imageWidth;
                recomputeScale = false;
            }

            if (fixedSize) {
                computeFixedScale(imageWidth, imageHeight, fixedWidth, fixedHeight);
            }

            // Center in padded-size coordinates; no padding offset is added.
            centerX = viewWidth / 2f;
            centerY = viewHeight / 2f;


            // The start point is applied once per view, so later layouts keep the current
            // position.
            if (startX != null && !startPositionApplied) {
                translateX = startX;
            }

            if (startY != null && !startPositionApplied) {
                translateY = startY;
                startPositionApplied = true;
            }
            // Centering the bounds on the origin lets onDraw's translate place the image center
            // and lets rotate and scale pivot on it. Width 101 gives −51..51.
            drawable.setBounds(-imageHalfWidth, -imageHalfHeight, imageHalfWidth, imageHalfHeight);
            layoutReady = true;
        }
    }

    public void updateFitScale(int imageWidth, int imageHeight, int viewWidth, int viewHeight) {
        computeFitScale(imageWidth, imageHeight, viewWidth, viewHeight);
    }

    public float getInitalScale() {
        return initScale;
    }

    public float getScale() {
        return this.scale;
    }

    public float getDrawableRotation() {
        return this.rotation;
    }

    public float getCenterX() {
        return this.centerX;
    }

    public float getCenterY() {
        return this.centerY;
    }

    /**
     * Prefers the bitmap pixel width and falls back to the intrinsic width; returns 0 when there
     * is no drawable.
     */
    public int getImageWidth() {
        int width = 0;
        if (drawable != null) {
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable temp = (BitmapDrawable) drawable;
                Bitmap bitmap = temp.getBitmap();
                if (bitmap != null)
                    width = bitmap.getWidth();
            }
            if (width <= 0)
                width = drawable.getIntrinsicWidth();
        }
        return width;
    }

    public int getImageHeight() {
        int height = 0;
        if (drawable != null) {
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable temp = (BitmapDrawable) drawable;
                Bitmap bitmap = temp.getBitmap();
                if (bitmap != null)
                    height = bitmap.getHeight();
            }
            if (height <= 0)
                height = drawable.getIntrinsicHeight();
        }
        return height;
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        if (drawable != null)
            drawable.setAlpha(alpha);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Recomputes the image layout when the view changed or the image needs placing.
        if (changed || !layoutReady)
            layoutImageInView(viewWidth, viewHeight, getResources().getConfiguration().orientation);

        maxAlpha = 255;
        // Opening animation from the start point at initScale to the center at fitScale.
        // layoutAnimating stops later layout passes from restarting it.
        if (needAnimationOnShow) {
            if (layoutAnimating)
                return;
            layoutAnimating = true;
            bookAnimation.resetDate();
            // Unboxes startX/startY set by setStartingPosition, which default to 0.
            animStartX = startX;
            animEndX = centerX;
            animStartY = startY;
            animEndY = centerY;
            animStartScale = initScale;
            animEndScale = fitScale;
            if (hasOpenAnim) {
                bookAnimation.setAnimationType(ImageViewInBookAnimation.SHOW_TYPE);
            }
            startAnimation(bookAnimation);
        } else {
            // Placed without animation: at the start point and initScale, or at the recorded fixed
            // size.
            if (!fixedSize) {
                translateX = startX;
                translateY = startY;
                scale = initScale;
            } else {
                scale = fixedScale;
            }

            lastScale = scale;
            fixedSize = false;
            rotation = 0;
            layoutAnimating = false;
        }
        // Keeps the two scales apart, so equal values of 1.0 become 0.99 and 1.0, and the fade
        // range and scale comparisons in onDraw stay distinct.
        if (initScale == fitScale) {
            setInitalScale(initScale - 0.01f);
        }
    }

    //重写绘制方法

    @Override
    protected void onDraw(Canvas canvas) {

        // Nothing is drawn until an image is set, or once its bitmap is recycled.
        if (drawable == null || isBitmapRecycled()) return;
        // Compares at four decimals so tiny float differences still count as the fit state;
        // 0.80004 and 0.8 both round to 0.8. This fires on every frame.
        if (Math.round(fitScale * 10000) / 10000f == Math.round(scale * 10000) / 10000f) {
            if (listener != null)
                listener.onShareShow();
        } else {
            if (listener != null)
                listener.onShareHide();
        }
        int alpha;

        // Backdrop alpha grows linearly from initScale to fitScale. With init 0.25, fit 1.0 and
        // scale 0.625 it is 0.5 × 255 = 127, capped at maxAlpha.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (scale >= fitScale) {
                alpha = maxAlpha;
            } else if (scale <= initScale) {
                alpha = 0;
            } else {
                alpha = (int) (Math.abs((scale - initScale) / (fitScale - initScale)) * maxAlpha);
            }
            alpha = alpha > maxAlpha ? maxAlpha : alpha;
            bgPaint.setAlpha(alpha);
        }

        // The nine-patch is drawn into imageRect under the backdrop; from KitKat on it is skipped
        // once its bitmap is recycled.
        if (backgroundPatch != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                backgroundPatch.draw(canvas, imageRect);
            } else if (backgroundPatch.getBitmap() != null && !backgroundPatch.getBitmap().isRecycled()) {
                backgroundPatch.draw(canvas, imageRect);
            }
        }
        canvas.drawRect(new Rect(0, 0, getMeasuredWidth(), getMeasuredHeight()), bgPaint);

        canvas.save();
        // Forces anti-aliasing and bitmap filtering for the scaled and rotated drawing.
        canvas.setDrawFilter(new android.graphics.PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                | Paint.FILTER_BITMAP_FLAG));
        // Translate, then rotate, then scale, so the image turns and scales about its own center
        // before being placed at translateX/translateY.
        canvas.translate(translateX, translateY);
        if (rotation != 0)
            canvas.rotate(rotation);
        if (scale != 1)
            canvas.scale(scale, scale);
        // Chosen on every draw from the night-mode setting; this overrides the filter applied in
        // refreshDrawable.
        if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
            drawable.setColorFilter(nightFilter);
        } else {
            drawable.setColorFilter(colorFilter);
        }
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        // For a WRAP_CONTENT height, the height follows the image aspect ratio: width 1080 with an
        // 800x600 image gives 810.
        if (drawable != null
                && getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            viewHeight = Math.round((float) viewWidth / (float) getImageWidth() * (float) getImageHeight());
        }
        setMeasuredDimension(viewWidth, viewHeight);
    }

    /**
     * Two passes over each event: the first detects taps, the second runs drag, slide, pinch and
     * release handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        final int action = event.getAction();
        final int actionMasked = action & MotionEvent.ACTION_MASK;
        final int pointerNumber = event.getPointerCount();

        switch (action & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                tapPending = true;
                removeCallbacks(tapTimeoutRunnable);
                // Any earlier timeout is removed first, so only the newest press has a 500 ms tap
                // window.
                postDelayed(tapTimeoutRunnable, 500);
                break;
            case MotionEvent.ACTION_UP: {
                // A tap on a zoomed image returns it to fit scale: the first tap schedules
                // fixRunnable after doubleTapInterval and a second runs it at once. The early
                // return skips the release logic below.
                if (tapPending) {
                    tapPending = false;
                    if (scale > fitScale) {
                        clickCount++;
                        postDelayed(fixRunnable, doubleTapInterval);
                        if (clickCount >= 2) {
                            removeCallbacks(fixRunnable);
                            post(fixRunnable);
                        }
                        return true;
                    }
                }
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                // Moving beyond the threshold returned by Util.dipToPixel for 10 turns the press
                // into a drag.
                if (pointDistance(downTouch, new PointF(event.getX(), event.getY())) > Util.dipToPixel(getContext(), 10)) {
                    tapPending = false;
                }
            }
            break;
            default:
                // A second finger, a cancel or any other action ends the tap.
                tapPending = false;
                break;
        }
        // 处理多点触摸问题
        switch (action & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN: {
                // A fresh tracker per gesture; startFling consumes and recycles it.
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                }
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(event);
                // Away from fit scale the parent is kept from intercepting, so drag and pinch stay
                // here; at fit scale the parent may still take the gesture.
                if (scale != fitScale) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                downTouch.set(event.getX(), event.getY());
                lastTouch.set(event.getX(), event.getY());
                moved = false;
                touchMode = MODE_DRAG;
            }
            break;
            default:
                // A cancelled single-finger gesture is finished with a fling.
                if (pointerNumber == 1 && actionMasked == MotionEvent.ACTION_CANCEL) {
                    startFling(event);
                }
                if (pointerNumber == 1 && actionMasked == MotionEvent.ACTION_UP) {
                    // Releasing a slide dismisses the image.
                    if (touchMode == MODE_SLIDE) {
                        post(dismissRunnable);
                    } else if (touchMode == MODE_DRAG && !moved) {
                        postDelayed(dismissRunnable, doubleTapInterval);
                        clickCount++;
                        if (clickCount >= 2) {
                            clickCount = 0;
                            removeCallbacks(dismissRunnable);
                            bookAnimation.resetDate();
                            bookAnimation.setAnimationType(ImageViewInBookAnimation.FIX_TYPE);
                            animStartX = translateX;
                            animEndX = centerX;
                            animStartY = translateY;
                            animEndY = centerY;
                            animStartScale = scale;
                            animEndScale = fitScale * 2.0f;
                            startAnimation(bookAnimation);
                        }
                    } else if (touchMode == MODE_DRAG && moved) {
                        //检查是否超出范围,如果有越界，加上回弹动画
                        int bound = getBoundAround();
                        float sw = scale * getImageWidth();
                        float sh = scale * getImageHeight();

                        float offX = 0f, offY = 0f;
                        getLocationInWindow(windowLocation);
                        if ((bound & BOUND_BOTTOM) == BOUND_BOTTOM) {
                            offY = viewHeight - getPaddingBottom() - (translateY + sh / 2);
                        }
                        if ((bound & BOUND_TOP) == BOUND_TOP) {
                            offY = getPaddingTop() - (translateY - sh / 2);
                        }
                        if ((bound & BOUND_LEFT) == BOUND_LEFT) {
                            offX = getPaddingLeft() - (translateX - sw / 2);
                        }
                        if ((bound & BOUND_RIGHT) == BOUND_RIGHT) {
                            offX = viewWidth - getPaddingRight() - (translateX + sw / 2);
                        }

                        // When the image fits vertically, no vertical snap is made.
                        offY = sh <= viewHeight - getPaddingTop() - getPaddingBottom() ? 0 : offY;
                        // The snap keeps the current rotation and scale; with no gap the release
                        // turns into a fling.
                        if (offX !=0 || offY !=0) {
                            bookAnimation.resetDate();
                            bookAnimation.setAnimationType(ImageViewInBookAnimation.FIX_TYPE);
                            bookAnimation.setStartRotation(rotation);
                            bookAnimation.setEndRotation(rotation);
                            animStartX = translateX;
                            animEndX = translateX + offX;
                            animStartY = translateY;
                            animEndY = translateY + offY;
                            animStartScale = scale;
                            animEndScale = scale;
                            startAnimation(bookAnimation);
                        } else {
                            startFling(event);
                        }
                    }
                }

                // Pinch release by ratio to fit: 0.7 to 1 snaps back to fit, below 0.7 dismisses,
                // above 1 centers and caps at maxScale. Fit 0.8 and scale 4.0 give ratio 5, so the
                // end scale is 3.2.
                if (touchMode == MODE_PINCH) {
                    if (scale / fitScale >= 0.7f && scale / fitScale <= 1.0f) {
                        bookAnimation.resetDate();
                        bookAnimation.setAnimationType(ImageViewInBookAnimation.FIX_TYPE);
                        bookAnimation.setStartRotation(rotation);
                        animStartX = translateX;
                        animEndX = centerX;
                        animStartY = translateY;
                        animEndY = centerY;
                        animStartScale = scale;
                        animEndScale = fitScale;
                        startAnimation(bookAnimation);

                    } else if (scale / fitScale < 0.7) {
                        bookAnimation.resetDate();
                        bookAnimation.setAnimationType(ImageViewInBookAnimation.GONE_TYPE);
                        bookAnimation.setStartRotation(rotation);
                        animStartX = translateX;
                        animEndX = startX;
                        animStartY = translateY;
                        animEndY = startY;
                        animStartScale = scale;
                        animEndScale = initScale;
                        startAnimation(bookAnimation);
                    } else if (scale / fitScale > 1.0f) {
                        bookAnimation.resetDate();
                        bookAnimation.setAnimationType(ImageViewInBookAnimation.FIX_TYPE);
                        bookAnimation.setStartRotation(rotation);
                        animStartX = translateX;
                        animEndX = centerX;
                        animStartY = translateY;
                        animEndY = centerY;
                        animStartScale = scale;
                        animEndScale = scale / fitScale > maxScale ? maxScale * fitScale : scale;
                        startAnimation(bookAnimation);
                    }
                }
                // The gesture is over, so the parent may intercept again.
                if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL
                        || actionMasked == MotionEvent.ACTION_OUTSIDE) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                touchMode = MODE_NONE;
                if (Math.abs(event.getX() - downTouch.x) > 10 || Math.abs(event.getY() - downTouch.y) > 10 || moved)
                    return true;
                break;

            // A second finger starts a pinch. Distance and positions are recorded, and the image
            // center jumps to the finger midpoint once the fingers are more than 10 px apart.
            case MotionEvent.ACTION_POINTER_DOWN: {
                getParent().requestDisallowInterceptTouchEvent(true);
                pinchStartDistance = getPointerDistance(event);
                pinchPoint1.set(event.getX(0), event.getY(0));
                pinchPoint2.set(event.getX(1), event.getY(1));
                lastScale = scale;

                if (pinchStartDistance > 10f) {
                    setMaxAlpha(255);
                    touchMode = MODE_PINCH;
                    translateX = (event.getX(0) + event.getX(1)) / 2;
                    translateY = (event.getY(0) + event.getY(1)) / 2;
                    postRedraw();
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (touchMode == MODE_DRAG) {
                    // Dragging only moves an image zoomed beyond fit scale.
                    if (getScale() > fitScale) {
                        if (velocityTracker != null)
                            velocityTracker.addMovement(event);
                        moved = true;
                        int edgeFlags = getEdgeFlagsForDrag(event);
                        float dampX = 1.0F, dampY = 1.0F;
                        // damping edge
                        if ((edgeFlags & BOUND_TOP) == BOUND_TOP || (edgeFlags & BOUND_BOTTOM) == BOUND_BOTTOM) {
                            dampX = edgeDamping;
                            dampY = edgeDamping;
                        }

                        // out of edge, stop moving
                        if ((edgeFlags & BOUND_RIGHT) == BOUND_RIGHT || (edgeFlags & BOUND_LEFT) == BOUND_LEFT) {
                            event.setAction(MotionEvent.ACTION_UP);
                            onTouchEvent(event);
                            return false;
                        }

                        // An image taller than the padded area moves on both axes; a shorter one
                        // moves only horizontally, and lastTouch.y is held.
                        if (getImageHeight() * scale > viewHeight - getPaddingBottom() - getPaddingTop()) {
                            translateBy(dampX * (event.getX() - lastTouch.x), dampY * (event.getY() - lastTouch.y));
                            lastTouch.set(event.getX(), event.getY());
                        } else {
                            translateBy(1 * (event.getX() - lastTouch.x), 0 * (event.getY() - lastTouch.y));
                            lastTouch.set(event.getX(), lastTouch.y);
                        }
                        postRedraw();

                        return true;
                    } else if (getScale() == fitScale && Math.abs(event.getX() - lastTouch.x) * 3 < Math.abs(event.getY() - lastTouch.y)) {
                        // slide to dismiss
                        moved = true;
                        translateBy(0, event.getY() - lastTouch.y);
                        lastTouch.set(lastTouch.x, event.getY());
                        // The fade grows three times faster than the offset: with viewHeight 1200,
                        // moving 200 from center gives 0.5 and maxAlpha 127, and the backdrop is
                        // gone at one third of the height.
                        float fade = Math.abs(translateY - centerY) * 3 / viewHeight;
                        if (fade >= 1.0F) {
                            setMaxAlpha(0);
                        } else {
                            setMaxAlpha((int) ((1F - fade) * 255));
                        }
                        touchMode = MODE_SLIDE;
                        postRedraw();
                        return true;
                    }
                } else if (touchMode == MODE_SLIDE) {
                    // sliding to dismiss
                    if (event.getEventTime() < lastTapTime) {

                        moved = true;
                        translateBy(0, event.getY() - lastTouch.y);
                        lastTouch.set(lastTouch.x, event.getY());
                        float fade = Math.abs(translateY - centerY) * 3 / viewHeight;
                        if (fade >= 1) {
                            setMaxAlpha(0);
                        } else {
                            setMaxAlpha((int) ((1F - fade) * 255));
                        }
                        postRedraw();

                        return true;
                    }
                    lastTapTime = event.getEventTime() + 500;
                } else if (touchMode == MODE_PINCH || pointerNumber == 2) {
                    // pinch to scale and rotate
                    float newDist = getPointerDistance(event);
                    moved = true;
                    // Always relative to the pinch start: start distance 200, current distance 300
                    // and lastScale 1 give 1.5.
                    scale = lastScale * (newDist / pinchStartDistance);
                    // Rotation is added step by step from the previous pointer pair; a step is
                    // skipped when either pair is level.
                    if (event.getY(0) - event.getY(1) != 0f && pinchPoint1.y - pinchPoint2.y != 0f) {
                        rotateBy((float) angleBetween(pinchPoint1.x, pinchPoint1.y, pinchPoint2.x, pinchPoint2.y, event.getX(0),
                                event.getY(0), event.getX(1), event.getY(1)));
                    }
                    PointF point1 = new PointF();
                    point1.set((pinchPoint1.x + pinchPoint2.x) / 2, (pinchPoint1.y + pinchPoint2.y) / 2);
                    PointF point2 = new PointF();
                    computeMidpoint(point2, event);
                    // The image center follows the midpoint of the two fingers.
                    setTranslation(point2.x, point2.y);
                    postRedraw();
                    // Stored so the next move measures only the new rotation step.
                    pinchPoint1.set(event.getX(0), event.getY(0));
                    pinchPoint2.set(event.getX(1), event.getY(1));
                    return true;
                }
                break;
            }

        }
        return true;
    }

    /**
     * Upper limit for the backdrop alpha in onDraw; the slide fade lowers it and pinch or fit
     * restores 255.
     */
    public void setMaxAlpha(int alpha) {
        maxAlpha = alpha;
    }

    public void setIsFirstFix(boolean isFirstFix) {
        this.isFirstFix = isFirstFix;
    }

    //设置是否有初始动画
    public void setisHasOpenAnim(boolean hasOpenAnim) {
        this.hasOpenAnim = hasOpenAnim;
    }

    public void setImageViewBgNinePath(Bitmap bitmap) {
        if (bitmap != null) {
            // Builds the backdrop from the bitmap's own nine-patch chunk; null clears the
            // backdrop.
            backgroundPatch = new NinePatch(bitmap, bitmap.getNinePatchChunk(), null);
        } else {
            backgroundPatch = null;
        }
    }

    public void setImageViewRect(Rect rect) {
        this.imageRect = rect;
    }

    /**
     * Call before layout: this point starts the opening animation and is where dismissal returns.
     */
    public void setStartingPosition(float x, float y) {
        startX = new Float(x);
        startY = new Float(y);
    }

    public void setisNeedAnimationOnShow(boolean isNeedAnimationOnShow) {
        this.needAnimationOnShow = isNeedAnimationOnShow;
    }

    public void setonImageViewStateChangeListener(onImageViewStateChangeListener listener) {
        this.listener = listener;
    }


    /**
     * Animates back to the start point and initScale; the listener's onImageViewDismiss is posted
     * when it ends.
     */
    public void dismiss() {
        bookAnimation.resetDate();
        bookAnimation.setAnimationType(ImageViewInBookAnimation.GONE_TYPE);
        animStartX = translateX;
        animEndX = startX;
        animStartY = translateY;
        animEndY = startY;
        animStartScale = scale;
        animEndScale = initScale;
        startAnimation(bookAnimation);
    }

    @Override
    public void setImageResource(int resId) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
        setImageBitmap(bitmap);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // A null bitmap keeps the old drawable but still forces a new layout.
        if (bitmap != null)
            drawable = new BitmapDrawable(getResources(), bitmap);
        layoutReady = false;
        refreshDrawable();
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    /**
     * ACTION_UP之后进行的消失动画
     */
    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            clickCount = 0;
            bookAnimation.resetDate();
            bookAnimation.setAnimationType(ImageViewInBookAnimation.GONE_TYPE);
            animStartX = translateX;
            animEndX = startX;
            animStartY = translateY;
            animEndY = startY;
            animStartScale = scale;
            animEndScale = initScale;
            startAnimation(bookAnimation);
        }
    };

    /**
     * Returns a zoomed image to the centered fit state and resets the tap count.
     */
    private Runnable fixRunnable = new Runnable() {
        @Override
        public void run() {
            clickCount = 0;
            bookAnimation.resetDate();
            bookAnimation.setAnimationType(ImageViewInBookAnimation.FIX_TYPE);
            animStartX = translateX;
            animEndX = centerX;
            animStartY = translateY;
            animEndY = centerY;
            animStartScale = scale;
            animEndScale = fitScale;
            startAnimation(bookAnimation);
        }
    };

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }


    @Override
    protected void onDetachedFromWindow() {
        // Cleared so the image is laid out again if the view is attached again.
        layoutReady = false;
        super.onDetachedFromWindow();
    }

}
