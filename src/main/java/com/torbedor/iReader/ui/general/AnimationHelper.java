package com.torbedor.iReader.ui.general;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/** Small view animations of the shelf. */
public class AnimationHelper {

    /** Moves view from (fromX, fromY) to (toX, toY) pixels off its place over duration ms. */
    public static void translateView(View view, float fromX, float toX, float fromY, float toY, long duration, boolean fillAfter,
                                     Animation.AnimationListener listener) {
        TranslateAnimation animation = new TranslateAnimation(fromX, toX, fromY, toY);
        animation.setDuration(duration);
        animation.setFillAfter(fillAfter);
        if (listener != null) {
            animation.setAnimationListener(listener);
        }
        view.startAnimation(animation);
    }

    /**
     * Moves view vertically from translation fromY to toY over duration ms: its translationY is set to toY
     * at once and the animation shows the way there from fromY.
     */
    public static void translateViewY(View view, float fromY, float toY, long duration, boolean fillAfter,
                                      Animation.AnimationListener listener) {
        view.setTranslationY(toY);
        translateView(view, 0, 0, fromY - toY, 0, duration, fillAfter, listener);
    }

    /**
     * Scales view about its centre from (fromX, fromY) to (toX, toY) over duration ms, started at
     * once; the animation is returned so the caller can cancel it.
     */
    public static ScaleAnimation scaleView(View view, float fromX, float toX, float fromY, float toY, long duration, boolean fillAfter,
                                           Animation.AnimationListener listener, Interpolator interpolator) {
        ScaleAnimation animation = new ScaleAnimation(fromX, toX, fromY, toY,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(duration);
        animation.setFillAfter(fillAfter);
        if (interpolator != null) {
            animation.setInterpolator(interpolator);
        }
        if (listener != null) {
            animation.setAnimationListener(listener);
        }
        view.startAnimation(animation);
        return animation;
    }
}
