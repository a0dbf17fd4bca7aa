/*
 * A decorated image view that animates itself in or out when its state is set. State 1 fades and
 * grows it in and starts an animated background; state 2 fades it to half opacity and either stops
 * that background or collapses the view. When the animation ends, the listener sets the final
 * visibility to match the state, and every draw first fills the canvas with a fixed color.
 */
package com.torbedor.read.ui.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import androidx.appcompat.widget.AppCompatImageView;

import com.torbedor.read.R;

public class GImageView_Ex extends AppCompatImageView {

    /**
     * Last value passed to setState, where 1 shows and 2 hides. The listener reads it only when an
     * animation ends, so a later setState call decides the resulting visibility.
     */
    public int state;

    public Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Any state other than 1 or 2 leaves visibility as it is.
            switch (GImageView_Ex.this.state) {
                case 1:
                    GImageView_Ex.this.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    GImageView_Ex.this.setVisibility(View.INVISIBLE);
                    break;
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };

    public GImageView_Ex(Context context) {
        super(context);
    }

    public GImageView_Ex(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GImageView_Ex(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void draw(Canvas canvas) {
        // The fill comes before super.draw, so any area the background and image leave uncovered
        // shows this color.
        canvas.drawColor(-526345);
        super.draw(canvas);
    }

    public void setState(int state) {
        this.state = state;
        Drawable drawable = this.getBackground();
        // Stays null for states other than 1 and 2, so those only record the state and start no
        // animation.
        AnimationSet animation = null;
        switch (state) {
            case 1:
                animation = new AnimationSet(true);
                AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
                if (drawable instanceof AnimationDrawable) {
                    ((AnimationDrawable) drawable).start();
                }
                // Grows from half size to full size around a pivot at the horizontal center of the
                // top edge, so the image opens downward from its top.
                ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1, 0.5f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0);
                animation.addAnimation(alphaAnimation);
                animation.addAnimation(scaleAnimation);
                break;
            case 2:
                animation = new AnimationSet(true);
                AlphaAnimation alphaAnimation2 = new AlphaAnimation(1, 0.5f);
                if (drawable instanceof AnimationDrawable) {
                    ((AnimationDrawable) drawable).stop();
                } else {
                    // Shrinks width to a tenth and height to zero around the same top-center
                    // pivot. It is skipped when the background animates, and then only the fade
                    // runs.
                    ScaleAnimation scaleAnimation2 = new ScaleAnimation(1, 0.1f, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0);
                    animation.addAnimation(scaleAnimation2);
                }
                animation.addAnimation(alphaAnimation2);
                break;
        }

        if (animation != null) {
            // Both directions last 500 ms, the same step GLinearLayout_Ex waits between children.
            animation.setDuration(500);
            animation.setInterpolator(this.getContext(), R.anim.interpolator_decelerate);
            animation.setAnimationListener(animationListener);
            startAnimation(animation);
        }

    }

}
