package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import androidx.viewpager.widget.ViewPager;

/**
 * The full-screen preview pager of comic pages. It opens by growing out of the thumbnail's screen
 * rectangle and closes by shrinking into a given rectangle. The thumbnail url and index are what
 * was shown there; the pager's own page is what grows and shrinks.
 */
public class AnimViewPager extends ViewPager {

    private static final int DURATION = 300;

    public AnimViewPager(Context context) {
        super(context);
    }

    public AnimViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startOpenAnimation(String url, int index, int x, int y, int width, int height) {
        post(() -> startAnimation(rectAnimation(new RectF(x, y, x + width, y + height), false)));
    }

    public void startCloseAnimation(RectF endTo, String url, int index, Animation.AnimationListener listener) {
        Animation animation = rectAnimation(endTo, true);
        animation.setAnimationListener(listener);
        startAnimation(animation);
    }

    /** Between this view's full screen rectangle and rect, towards rect when closing. */
    private Animation rectAnimation(RectF rect, boolean toRect) {
        int[] location = new int[2];
        getLocationOnScreen(location);
        float w = Math.max(1, getWidth());
        float h = Math.max(1, getHeight());
        float sx = rect.width() / w;
        float sy = rect.height() / h;
        float dx = rect.left - location[0];
        float dy = rect.top - location[1];
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(toRect ? new ScaleAnimation(1, sx, 1, sy) : new ScaleAnimation(sx, 1, sy, 1));
        set.addAnimation(toRect ? new TranslateAnimation(0, dx, 0, dy) : new TranslateAnimation(dx, 0, dy, 0));
        set.setDuration(DURATION);
        set.setFillAfter(toRect);
        return set;
    }
}
