/*
 * Listens to the night overlay's fade-out. When the animation ends, it posts a FadeOutRunnable to
 * the application handler. That runnable later reads this listener's group and view and decides
 * whether to remove the view.
 */
package com.torbedor.iReader.theme;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.torbedor.iReader.app.IreaderApplication;

/**
 * Removes the night view once its fade-out animation has ended.
 */
public class FadeOutAnimationListener implements Animation.AnimationListener {
    public final ViewGroup group;
    public final View view;

    public FadeOutAnimationListener(ViewGroup group, View view) {
        this.group = group;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {}

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {
        // Removal runs in a later handler message, not inside the animation callback.
        IreaderApplication.getInstance().getHandler().post(new FadeOutRunnable(this));
    }
}
