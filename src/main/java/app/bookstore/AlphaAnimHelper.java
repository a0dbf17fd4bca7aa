/*
 * Builds an alpha animation between two opacities for the given duration, attaches the listener,
 * starts it on the view and returns it so the caller can keep a handle.
 */
package app.bookstore;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class AlphaAnimHelper {
    public static AlphaAnimation fadeIn(View view, float fromAlpha, float toAlpha, int duration, Animation.AnimationListener listener) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
        alphaAnimation.setDuration(duration);
        alphaAnimation.setAnimationListener(listener);
        // The listener is attached before starting, so its onAnimationStart callback is not
        // missed.
        view.startAnimation(alphaAnimation);
        return alphaAnimation;
    }
}
