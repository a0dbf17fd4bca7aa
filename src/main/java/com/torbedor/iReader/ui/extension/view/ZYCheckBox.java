/*
 * Draws a sliding switch from five bitmaps instead of the standard check box, and keeps its own
 * checked flag that isChecked, setChecked, toggle and performClick read or flip. setBitmaps must
 * run before the view is measured or drawn, because onMeasure and onDraw read the bitmaps and
 * sizes it sets. Touches move thumbX, and updateCheckedState redraws the thumb and sets checked
 * only at an exact end position. A tap toggles the state, and a drag snaps the thumb to the nearer
 * end on release.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;

public class ZYCheckBox extends AppCompatCheckBox {

    public Context context;
    public boolean checked;

    public Bitmap maskBitmap, frameBitmap, trackBitmap, thumbNormal, thumbPressed;
    /**
     * thumbX is the thumb centre; thumbDrawX is the left edge used when drawing the thumb and
     * mask, always thumbX minus half the thumb width.
     */
    public float bitmapWidth, bitmapHeight, thumbWidth, thumbDrawX, thumbX; // 滑块外矩形左边
    public float downX;
    public Paint paint;
    public RectF layerBounds;
    public float offsetY; // 绘制处Y位置，按钮绘制区域大小：bitmapWidth X (bitmapHeight + offsetY * 2)
    public PorterDuffXfermode xfermode;
    public Bitmap thumbCurrent; // 当前显示的滑块
    public float checkedX, uncheckedX; // 滑块选中和未选中位置
    public CompoundButton.OnCheckedChangeListener checkedChangeListener;
    public int layerAlpha;

    /**
     * Geometry comes from the track and pressed-thumb widths. Example: a 100 px track and a 40 px
     * thumb give checkedX 20 and uncheckedX 80, and the thumb starts at the end that matches
     * checked.
     */
    public void setBitmaps(int maskRes, int frameRes, int trackRes, int thumbNormalRes, int thumbPressedRes) {
        maskBitmap = BitmapFactory.decodeResource(context.getResources(), maskRes);
        frameBitmap = BitmapFactory.decodeResource(context.getResources(), frameRes);
        trackBitmap = BitmapFactory.decodeResource(context.getResources(), trackRes);
        thumbNormal = BitmapFactory.decodeResource(context.getResources(), thumbNormalRes);
        thumbPressed = BitmapFactory.decodeResource(context.getResources(), thumbPressedRes);

        bitmapWidth = trackBitmap.getWidth();
        bitmapHeight = trackBitmap.getHeight();

        final float density = getResources().getDisplayMetrics().density;
        offsetY = (int) (0.f * density + 0.5f);

        // The layer is 20 px wider than the track on each side, so drawing just past the track
        // still lands inside the saved layer.
        layerBounds = new RectF(-20, offsetY, bitmapWidth + 20, bitmapHeight + offsetY);

        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

        thumbCurrent = thumbNormal;
        thumbWidth = thumbPressed.getWidth();

        checkedX = thumbWidth / 2;
        uncheckedX = bitmapWidth - thumbWidth / 2;

        if (checked) {
            thumbX = checkedX;
        } else {
            thumbX = uncheckedX;
        }
        thumbDrawX = calcThumbLeft(thumbX);
    }


    public ZYCheckBox(Context context) {
        super(context);
        initFields(context);
    }

    private float calcThumbLeft(float x) {
        return x - thumbWidth / 2;
    }

    private void setThumbPosition(float x) {
        thumbX = x;
        thumbDrawX = calcThumbLeft(x);
        invalidate();
    }

    /**
     * The superclass constructor can set the checked state through the overridden setChecked;
     * saving it here and restoring it after initFields keeps that value instead of the reset to
     * false.
     */
    public ZYCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        boolean initialChecked = checked;
        initFields(context);
        checked = initialChecked;
    }

    private void initFields(Context context) {
        this.context = context;
        layerAlpha = 255;
        checked = false;
        paint = new Paint();
        paint.setColor(Color.WHITE);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Everything is drawn into an offscreen layer that restore composites at layerAlpha.
        // Because the mask uses SRC_IN, it shows only where the track already has pixels. The
        // frame and thumb are drawn over it after the xfermode is cleared.
        canvas.saveLayerAlpha(layerBounds, layerAlpha, Canvas.ALL_SAVE_FLAG);

        canvas.drawBitmap(trackBitmap, 0, offsetY, paint);
        paint.setXfermode(xfermode);
        canvas.drawBitmap(maskBitmap, thumbDrawX, offsetY, paint);
        paint.setXfermode(null);
        canvas.drawBitmap(frameBitmap, 0, offsetY, paint);
        canvas.drawBitmap(thumbCurrent, thumbDrawX, offsetY + 0.4f, paint);

        canvas.restore();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension((int) bitmapWidth, (int) (bitmapHeight + offsetY * 2));
    }

    public boolean dragging;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // A press shows the pressed thumb and puts thumbX at the end that matches the current
            // state, so the drag starts from a known position.
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                downX = event.getX();
                thumbCurrent = thumbPressed;
                if (checked) {
                    thumbX = checkedX;
                } else {
                    thumbX = uncheckedX;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                // A move counts only when x has grown by at least 5 px since downX. downX advances
                // only then, so smaller steps add up until they reach the threshold.
                float dx = event.getX() - downX;
                if (dx < 5) {
                    break;
                }

                dragging = true;
                downX = event.getX();
                thumbX = thumbX + dx;

                if (thumbX < uncheckedX) {
                    thumbX = uncheckedX;
                }
                if (thumbX > checkedX) {
                    thumbX = checkedX;
                }
                updateCheckedState();
                break;
            // Covers release, cancel and any other action. After a drag the thumb snaps around the
            // midpoint: with checkedX 20 and uncheckedX 80 the midpoint is 50, so 45 snaps to 80
            // and 55 snaps to 20. The listener is told even when the state did not change.
            default:
                if (dragging) {
                    thumbCurrent = thumbNormal;
                    if (thumbX < (checkedX - uncheckedX) / 2 + uncheckedX) {
                        thumbX = uncheckedX;
                    } else {
                        thumbX = checkedX;
                    }
                    updateCheckedState();
                    if (checkedChangeListener != null) {
                        checkedChangeListener.onCheckedChanged(this, checked);
                    }
                } else {
                    thumbCurrent = thumbNormal;
                    setChecked(!checked);
                }
                break;
        }

        return true;
    }

    @Override
    public boolean performClick() {
        setChecked(!checked);
        return true;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;

        if (checked) {
            thumbX = checkedX;
        } else {
            thumbX = uncheckedX;
        }
        updateCheckedState();

        if (checkedChangeListener != null) {
            checkedChangeListener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        checkedChangeListener = listener;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    /**
     * If the thumb stops between the ends, checked keeps its previous value.
     */
    private void updateCheckedState() {
        setThumbPosition(thumbX);

        if (thumbX == checkedX) {
            checked = true;
        } else if (thumbX == uncheckedX) {
            checked = false;
        }
    }
}
