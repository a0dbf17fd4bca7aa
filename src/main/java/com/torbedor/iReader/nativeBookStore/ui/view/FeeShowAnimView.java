/*
 * Wraps its children in a frame that fades and scales itself in and out over 150 ms. The two
 * animation sets are built on the first measure pass by initAnimations, which runs through
 * APP.runOnUiThread, and they are never rebuilt. If show() comes before they exist, it sets
 * pendingShow and forces a layout, and the build step then makes the view visible and starts the
 * show animation. hideAnimated clears that flag and then either plays the hide set with the
 * caller's listener or, if nothing is built yet, reports the end at once.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import com.torbedor.iReader.app.APP;

public class FeeShowAnimView extends FrameLayout {
    /**
     * Null until the first measure; show() and hideAnimated both branch on whether their set
     * exists yet.
     */
    public AnimationSet showAnimation;
    public AnimationSet hideAnimation;
    /**
     * Set by show() and cleared by the deferred start or by hideAnimated, so a hide requested
     * before the build cancels a show that is still waiting.
     */
    public boolean pendingShow = false;

    public FeeShowAnimView(Context context) {
        super(context);
    }

    public FeeShowAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeeShowAnimView(Context context, AttributeSet attrs, int defStyleAttr	) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The pivot is the view's centre, taken from its size each time an animation runs. The
        // animations are built only once, because the null checks skip every later pass.
        initAnimations();
    }

    private void initAnimations() {
        APP.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (showAnimation == null) {
                    // Passing true makes the scale and alpha children share the set's
                    // interpolator, and the set's 150 ms duration is applied to both.
                    showAnimation = new AnimationSet(true);
                    showAnimation.setDuration(150);
                    // Scales from 0.9 to 1 about the centre (pivot at 0.5 of its own width and
                    // height) while alpha goes from 0 to 1; the hide set below runs the reverse.
                    ScaleAnimation scaleShowAnim = new ScaleAnimation(0.9f, 1f, 0.9f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    AlphaAnimation alphaShowAnim = new AlphaAnimation(0, 1f);

                    showAnimation.addAnimation(scaleShowAnim);
                    showAnimation.addAnimation(alphaShowAnim);

                    // show() was called before the animation was ready
                    if (pendingShow) {
                        pendingShow = false;
                        setVisibility(View.VISIBLE);
                        startAnimation(showAnimation);
                    }
                }

                if (hideAnimation == null) {
                    hideAnimation = new AnimationSet(true);
                    hideAnimation.setDuration(150);
                    ScaleAnimation scaleOutAnim = new ScaleAnimation(1, 0.9f, 1, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    AlphaAnimation alphaOutAnim = new AlphaAnimation(1f, 0);

                    hideAnimation.addAnimation(scaleOutAnim);
                    hideAnimation.addAnimation(alphaOutAnim);
                }
            }
        });
    }

    public void show() {
        pendingShow = true;
        // INVISIBLE keeps the view in the layout but undrawn until the show animation starts,
        // either here or in the deferred start after the next measure.
        setVisibility(View.INVISIBLE);
        if (showAnimation != null) {
            setVisibility(View.VISIBLE);
            startAnimation(showAnimation);
        } else {
            // Marks the view to be measured again, and that measure's initAnimations call then
            // finds pendingShow set.
            forceLayout();
        }
    }

    public void hideAnimated(final Animation.AnimationListener listener) {
        APP.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pendingShow = false;
                if (hideAnimation == null) {
                    // With no hide set yet, the listener is called straight away with a null
                    // animation, so the listener must be non-null and must accept a null argument.
                    listener.onAnimationEnd(null);
                } else {
                    hideAnimation.setAnimationListener(listener);
                    startAnimation(hideAnimation);
                }
            }
        });
    }
}
