/*
 * Places a caller-supplied body view at a fixed position and size inside the window, opening it
 * with a scale-and-fade and closing it with a fade. Use the position constructor, call
 * setBodyView, and optionally setOnClickListener and setWindowPivotY before build, which reads all
 * of them.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

public class WindowSite extends AbsWindow {

    public WindowSite(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowSite(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * These values become the body view's RelativeLayout params in build; the attribute
     * constructors leave them at 0.
     */
    public WindowSite(Context context, int left, int top, int width, int height) {
        super(context);
        this.marginLeft = left;
        this.marginTop = top;
        this.width = width;
        this.height = height;
    }

    public View bodyView;
    public int marginLeft;
    public int marginTop;
    public int width;
    public int height;
    public View.OnClickListener clickListener;

    /**
     * The listener is not set on this window; build attaches it to the body view.
     */
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        this.clickListener = l;
    }

    public void setBodyView(View view) {
        this.bodyView = view;
    }

    @Override
    public void build(int initType) {
        super.build(initType);
        enableAnimation();
        android.widget.RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.leftMargin = marginLeft;
        layoutParams.topMargin = marginTop;
        bodyView.setLayoutParams(layoutParams);
        addRoot(bodyView);
        if (clickListener != null) {
            bodyView.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean contains(float x, float y) {
        // Hit test against the body view's bounds, which are in its parent's coordinates; x and y
        // are truncated to int before the check.
        Rect rect = new Rect(bodyView.getLeft(), bodyView.getTop(), bodyView.getRight(), bodyView.getBottom());
        if (rect.contains((int) x, (int) y)) {
            return true;
        }
        return false;
    }

    @Override
    public void onCloseAnimation() {
        // On close the body fades from full opacity to 0.1 over 300 ms.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0.1f);
        alphaAnimation.setInterpolator(new DecelerateInterpolator());
        alphaAnimation.setDuration(300);
        onCloseAnimation(bodyView, alphaAnimation);
    }

    public float pivotY;
    public float pivotX;

    /**
     * Argument order is pivotY then pivotX. Both are fractions of the body view's own size, so 0.5
     * and 0.5 make the open animation grow from its centre.
     */
    public void setWindowPivotY(float pivotY, float pivotX) {
        this.pivotY = pivotY;
        this.pivotX = pivotX;
    }

    /**
     * The body scales from 0 to 1.05 about the stored pivot while fading in from 0.5 to full
     * opacity. The set's 200 ms duration applies to both animations.
     */
    @Override
    public void onEnterAnimation() {
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1.05f, 0, 1.05f, Animation.RELATIVE_TO_SELF,
                pivotX, Animation.RELATIVE_TO_SELF, pivotY);
        scaleAnimation.setInterpolator(new AccelerateInterpolator());
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1f);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setDuration(200);
        onOpenAnimation(bodyView, animationSet);

    }

}
