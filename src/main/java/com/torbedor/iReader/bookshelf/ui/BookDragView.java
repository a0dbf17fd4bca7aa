/*
 * Draws a dragged book image at a touch position and reports the drag to one of three optional
 * listeners, chosen by the inFolder and toGridShelf flags. Move events start or continue a drag
 * and record the last Y and time; up and other events end it. DragAnimation writes the shared
 * posX, posY and scale fields, and onDraw reads them to translate and scale the stored drawable,
 * halving its colours in night mode. Every field is public, and reset puts the drag state back to
 * its defaults so the view can be reused.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.appcompat.widget.AppCompatImageView;

import com.torbedor.iReader.read.Config.ConfigMgr;

import app.listener2.ActionListener;
import app.listener2.MotionEventListener;
import app.listener2.MotionListener;
import app.listener2.RangeChangeListener;
import app.listener2.ScrollListener;
import app.listener2.TouchListener;

public class BookDragView extends AppCompatImageView {

    public static final int MODE_NORMAL = 0;
    public static final int MODE_DRAG = 1;

    /**
     * Halves the red, green and blue channels; built once per view by initNightFilter.
     */
    public ColorMatrixColorFilter nightFilter;

    /**
     * Every listener is optional, and each call site checks for null first. The codes passed to
     * them are 1 for a drag move or animation start and 2 for a drag end or animation end.
     */
    public ViewStateListener viewStateListener;
    public MotionListener dragToGridShelfListener;
    public MotionEventListener bookFolderListener;
    public ScrollListener visibleListener;
    public TouchListener dragOnBookShelfListener;
    public ActionListener recycleFolderListener;
    public RangeChangeListener dragListener;

    /**
     * A single instance is reused by every animateTo call, so new parameters overwrite those of an
     * animation already running.
     */
    public DragAnimation animation;

    /**
     * While true, onTouchEvent swallows events. handleTouch sets it true on a move and false on up
     * or any other action except down.
     */
    public boolean isIdle = true;
    /**
     * The Y and time of the previous event; notifyDragStart hands them to the grid-shelf listener
     * before they are replaced.
     */
    public float lastTouchY = 0;
    public long lastTouchTime = 0;
    /**
     * In MODE_DRAG, handleTouch and onTouchEvent both return at once without acting on the event.
     */
    public int mode = MODE_NORMAL; // Default is Normal mode.
    public boolean dragging = false;
    public boolean animating; // 正在做放下/归位动画
    /**
     * When both are false, applyTransformation animates only the scale and the position stays put.
     */
    public boolean animateX, animateY; // 动画是X移动还是Y上下移动

    public boolean toGridShelf; // 拖动到书柜
    public boolean inFolder; // 拖到文件夹

    public float scale = 1.0f; // 进行动画的scale
    public float startScale = 1.0f, endScale = 1.0f; // scale的始末值
    /**
     * The translation applied in onDraw; updatePosition stores whole pixels here, while the
     * animation may store fractions.
     */
    public float posX, posY; // 页面点内的位置坐标
    public float startX, startY; // 动画的始末坐标值
    public float endX, endY;

    public BookDragView(Context context) {
        super(context);
        // Each constructor creates its own animation and night filter, so every instance is ready
        // to draw and animate.
        animation = new DragAnimation();
        initNightFilter(context);
    }

    public BookDragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        animation = new DragAnimation();
        initNightFilter(context);
    }

    public BookDragView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        animation = new DragAnimation();
        initNightFilter(context);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (viewStateListener != null) {
            viewStateListener.onViewDetached();
        }
    }

    public void setonViewStateChangeListener(ViewStateListener viewStateListener) {
        this.viewStateListener = viewStateListener;
    }

    public void setmIDragToGridShelfListener(MotionListener mIDragToGridView) {
        this.dragToGridShelfListener = mIDragToGridView;
    }

    public void setmIDragOnBookFolderListener(MotionEventListener mIDragOnBookFolderListener) {
        this.bookFolderListener = mIDragOnBookFolderListener;
    }

    public void setmIRecyleFolderListener(ActionListener mIRecyleFolderListener) {
        this.recycleFolderListener = mIRecyleFolderListener;
    }

    public void setmIBookDragViewVisibleListener(ScrollListener mIBookDragViewVisibleListener) {
        this.visibleListener = mIBookDragViewVisibleListener;
    }

    public void setmIDragOnBookShelfListener(TouchListener mIDragOnBookShelfListener) {
        this.dragOnBookShelfListener = mIDragOnBookShelfListener;
    }

    public void setmIDragAnimationListener(RangeChangeListener mIDragAnimationListener) {
        this.dragListener = mIDragAnimationListener;
    }

    public void setmMode(int mode) {
        this.mode = mode;
    }

    /**
     * monitor the action events
     *
     * @param ev
     * @return always true
     */
    public boolean handleTouch(MotionEvent ev) {
        // A drag-mode event is ignored completely; even lastTouchY and lastTouchTime keep their
        // old values.
        if (mode == MODE_DRAG) {
            return true;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                isIdle = true;
                notifyDragStart(ev);
                break;
            // Down only falls through to record the touch Y and time. Up, cancel and every other
            // action end the drag.
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
            default:
                isIdle = false;
                notifyDragEnd(ev);
                break;
        }
        // Recorded after the listeners run, so on the next move the grid-shelf listener receives
        // this event's Y and time as the previous ones.
        this.lastTouchY = ev.getY();
        this.lastTouchTime = ev.getEventTime();
        return true;
    }

    /**
     * Restores the defaults of the drag and animation fields. The animating flag, the listeners
     * and the drawable are left as they are.
     */
    public void reset() {
        this.lastTouchY = 0;
        this.lastTouchTime = 0;
        this.mode = MODE_NORMAL;
        this.dragging = false;
        this.animateX = false;
        this.animateY = false;
        this.toGridShelf = false;
        this.inFolder = false;
        this.isIdle = true;
        this.posX = 0;
        this.posY = 0;
        this.startX = 0;
        this.startY = 0;
        this.endX = 0;
        this.endY = 0;
        this.scale = 1.0f;
        this.startScale = 1.0f;
        this.endScale = 1.0f;
    }

    public void onRecycleFolder() {
        if (recycleFolderListener != null) {
            recycleFolderListener.onAction();
        }
    }

    public void animateTo(float startX, float endX, float startY, float endY, float startScale,
                          float endScale, long duration, int currIdx, int nextIdx) {
        // currIdx and nextIdx are not used for drawing; they are passed on to dragListener at the
        // start and end of the animation.
        animation.setAnimationParams(startX, endX, startY, endY, startScale, endScale, currIdx, nextIdx);
        animation.setDuration(duration);
        this.startAnimation(animation);
    }

    /**
     * monitor the events
     *
     * @param ev
     * @return true means consumed the event and do not transport to bottom view
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returns true on every path, so this view always consumes its touches. Only when not idle
        // and not in drag mode does the event end the drag.
        if (isIdle) {
            return true;
        }
        if (mode == MODE_DRAG) {
            return true;
        } else {
            notifyDragEnd(ev);
            return true;
        }
    }

    public class DragAnimation extends Animation {
        public int startIndex, endIndex;

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            // Called when the animation starts, so the interpolator and listener are set up again
            // on every run.
            super.initialize(width, height, parentWidth, parentHeight);
            setInterpolator(new AccelerateInterpolator());
            setAnimationListener(new AnimationListener() {
                @Override
                public void onAnimationEnd(Animation anim) {
                    if (dragListener != null) {
                        dragListener.onRangeChanged(2, startIndex, endIndex);
                    }
                }

                @Override
                public void onAnimationStart(Animation anim) {
                    if (dragListener != null) {
                        dragListener.onRangeChanged(1, startIndex, endIndex);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }

        /**
         * Writes the outer view's fields, which applyTransformation and onDraw both read.
         */
        public void setAnimationParams(float startX, float endX, float startY, float endY,
                                       float startScale, float endScale, int startIndex, int endIndex) {
            this.startIndex = startIndex;
            this.endIndex = endIndex;
            BookDragView.this.startX = startX;
            BookDragView.this.endX = endX;
            BookDragView.this.startY = startY;
            BookDragView.this.endY = endY;
            BookDragView.this.startScale = startScale;
            BookDragView.this.endScale = endScale;
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            // With startX 0, endX 100 and AccelerateInterpolator, halfway through the duration
            // interpolatedTime is 0.25, so posX becomes 25.
            if (animateX || animateY) {
                BookDragView.this.posX = startX + (endX - startX) * interpolatedTime;
                BookDragView.this.posY = startY + (endY - startY) * interpolatedTime;
            }
            BookDragView.this.scale = startScale + (endScale - startScale) * interpolatedTime;
            // Requests a redraw so onDraw picks up the new posX, posY and scale.
            BookDragView.this.postInvalidate();
        }

    }

    @Override
    public void onDraw(Canvas canvas) {
        // super.onDraw is not called; only the drawable stored by setImageDrawable is painted.
        canvas.save();
        canvas.translate(posX, posY);
        // Scaling is applied after the translation, so the image grows or shrinks about its
        // top-left corner at posX, posY.
        if (this.scale != 1.0f) {
            canvas.scale(this.scale, this.scale);
        }

        boolean night = ConfigMgr.getInstance().getGeneralConfig().mEnableNight;
        if (night) {
            // The filter is set only for this draw and removed right after, so the drawable is
            // never left darkened.
            drawable.setColorFilter(nightFilter);
        }

        drawable.draw(canvas);
        if (night) {
            drawable.setColorFilter(null);
        }
        canvas.restore();

        // Called with 1 on every draw.
        if (visibleListener != null) {
            visibleListener.onScroll(1);
        }
    }

    public Drawable drawable;

    @Override
    public void setImageDrawable(Drawable drawable) {
        // The drawable is kept only in this field and is not passed to the superclass, so
        // ImageView never draws it itself.
        this.drawable = drawable;
    }

    /**
     * 监控ACTION_MOVE事件
     */
    private void notifyDragStart(MotionEvent event) {
        // If in a folder and heading to the grid shelf, the grid-shelf listener is called with the
        // previous Y and time. If only in a folder, the folder listener is called; otherwise the
        // bookshelf listener. The position is updated after the listeners run, so during the call
        // posX and posY still hold the previous point.
        if (inFolder) {
            if (toGridShelf) {
                if (dragToGridShelfListener != null) {
                    dragToGridShelfListener.onMotion(1, event, lastTouchY,
                            lastTouchTime);
                }
            } else {
                if (bookFolderListener != null) {
                    bookFolderListener.onMotionEvent(1, event);
                }
            }
        } else {
            if (dragOnBookShelfListener != null) {
                dragOnBookShelfListener.onTouch(1, event);
            }
        }

        updatePosition(event);
    }

    /**
     * 监控ACTION_MOVE与ACTION_DOWN以外的事件
     */
    private void notifyDragEnd(MotionEvent event) {
        // Unlike notifyDragStart, the position is updated before the listeners run, so they see
        // the final point.
        updatePosition(event);

        if (inFolder) {
            if (toGridShelf) {
                if (dragToGridShelfListener != null) {
                    // -1 is passed in place of the previous Y and time on the end call.
                    dragToGridShelfListener.onMotion(2, event, -1,
                            -1);
                }
            } else {
                if (bookFolderListener != null) {
                    bookFolderListener.onMotionEvent(2, event);
                }
            }
        } else {
            if (dragOnBookShelfListener != null) {
                dragOnBookShelfListener.onTouch(2, event);
            }
        }
    }

    private void updatePosition(MotionEvent ev) {
        // The cast truncates toward zero, so an x of 12.7 becomes 12.
        posX = (int) ev.getX();
        posY = (int) ev.getY();
        postInvalidate();
    }

    private void initNightFilter(Context context) {
        // Multiplies each channel by this value, so a red of 200 becomes 100; alpha is unchanged.
        float hsl = 0.5f; //[0~1] 1 means orignal color
        float[] cmRGBA = {
            hsl, 0, 0, 0, 0, //R
            0, hsl, 0, 0, 0, //G
            0, 0, hsl, 0, 0, //B
            0, 0, 0, 1.0f, 0 //A
        };
        ColorMatrix cmat = new ColorMatrix();
        cmat.set(cmRGBA);
        nightFilter = new ColorMatrixColorFilter(cmat);
    }

    public interface ViewStateListener {
        void onViewDetached();
    }


}
