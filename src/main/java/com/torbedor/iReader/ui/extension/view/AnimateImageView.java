/*
 * Fades an image view's drawable in from transparent, starting on the first draw that has a
 * drawable. `fadeAnimation` writes the interpolated time into `alphaValue` through `setAnimAlpha`.
 * On each draw, `onDraw` advances the animation with `onCallDraw` and then scales `alphaValue` to
 * the drawable's 0–255 alpha before the image is painted. Every constructor calls `initAnimation`,
 * which sets a 400 ms duration and resets the alpha to 0.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.torbedor.iReader.ui.animation.IreaderAnimation;

public class AnimateImageView extends AppCompatImageView {
    public float alphaValue;
    public IreaderAnimation fadeAnimation = new IreaderAnimation() {
        @Override
        public void applyTransformation(float interpolatedTime) {
            setAnimAlpha(AnimateImageView.this, interpolatedTime);
        }

        @Override
        public void cancel() {
            super.cancel();
            // After a cancel the alpha is 0, so the drawable is painted fully transparent from the
            // next draw on.
            setAnimAlpha(AnimateImageView.this, 0f);
        }

        @Override
        public void initialize() {
            super.initialize();

        }
    };
    public static final int DURATION_MS = 400;
    /**
     * This is set to true once and not reset by the shown code, so `onDraw` starts the fade only
     * once.
     */
    public boolean started=false;

    public AnimateImageView(Context context) {
        super(context);
        initAnimation();
    }

    public static float setAnimAlpha(AnimateImageView aclass, float value) {
        aclass.alphaValue = value;
        return value;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if(getDrawable()!=null){//startAnimation时，没图片时，调用一次onDraw，会任务动画已执行完，所以在这先加了判断 。
            if(!started){
                fadeAnimation.start();
                started=true;
            }
            fadeAnimation.onCallDraw(this);
            // The 0–1 alpha is mapped to 0–255. For example, 0.5 gives (int) 127.5 = 127.
            getDrawable().setAlpha((int) (alphaValue * ((float) 255)));
        }
        super.onDraw(canvas);
    }

    private void initAnimation() {
        fadeAnimation.setDuration(DURATION_MS);
        fadeAnimation.reset();
        // Starting at 0 keeps the drawable invisible until the animation has advanced.
        alphaValue = 0;
    }

    public AnimateImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAnimation();
    }

    public AnimateImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnimation();
    }
}
