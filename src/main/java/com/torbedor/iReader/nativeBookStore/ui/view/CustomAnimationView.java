package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.torbedor.iReader.ui.animation.IreaderAnimation;

/**
 * A view whose cover fades in: startAnimation() runs mInterpolatedTime from 0 to 1, and the
 * subclasses advance it from onDraw through mCoverAnimation.onCallDraw(this).
 */
public abstract class CustomAnimationView extends View {

    public static final int COVER_ANIMATION_DURATION = 400;

    public IreaderAnimation mCoverAnimation;
    public float mInterpolatedTime;

    public CustomAnimationView(Context context) {
        super(context);
    }

    public CustomAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startAnimation() {
        if (mCoverAnimation == null) {
            mCoverAnimation = new IreaderAnimation() {
                @Override
                public void applyTransformation(float interpolatedTime) {
                    mInterpolatedTime = interpolatedTime;
                }
            };
            mCoverAnimation.setDuration(COVER_ANIMATION_DURATION);
        }
        mCoverAnimation.reset();
        mCoverAnimation.start();
        invalidate();
    }

    public void resetAnimation() {
        if (mCoverAnimation != null) {
            mCoverAnimation.cancel();
        }
        mInterpolatedTime = 0;
    }
}
