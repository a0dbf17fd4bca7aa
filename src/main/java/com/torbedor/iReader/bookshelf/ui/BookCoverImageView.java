/*
 * Shows a book cover that darkens while touched. The constructors build one colour-matrix filter
 * and keep it in pressedFilter. Touch down and up switch the pressed state, and setPressed applies
 * or removes that filter, so the dim look follows the finger.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 用于显示封面的ImageView
 */
public class BookCoverImageView extends AppCompatImageView {

    public ColorMatrixColorFilter pressedFilter; // 按压效果滤镜

    public BookCoverImageView(Context context) {
        this(context, null);
    }

    public BookCoverImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookCoverImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPressedFilter();
    }

    private void initPressedFilter() {
        // Each colour channel becomes 0.8 times its value plus 0.7 on the 0–255 scale, so a red of
        // 200 is drawn as 160.7; alpha is copied unchanged.
        float[] cmRGBA = {
            0.8f, 0, 0, 0, 0.7f, //RMultiplier, RValue
            0, 0.8f, 0, 0, 0.7f, //GMultiplier, GValue
            0, 0, 0.8f, 0, 0.7f, //BMultiplier, BValue
            0, 0, 0, 1.0f, 0.0f //AMultiplier, AValue
        };
        ColorMatrix cmat = new ColorMatrix();
        cmat.set(cmRGBA);
        pressedFilter = new ColorMatrixColorFilter(cmat);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Only down and up change the pressed state here. The event is still handed to the
        // superclass afterwards, so normal click handling keeps working.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                this.setPressed(true);
                break;
            case MotionEvent.ACTION_UP:
                this.setPressed(false);
                break;
            default:
                break;
        }

        return super.onTouchEvent(event);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (pressed) {
            setColorFilter(pressedFilter);
        } else {
            // clearColorFilter removes whatever colour filter the view has, not only
            // pressedFilter.
            clearColorFilter();
        }
    }
}
