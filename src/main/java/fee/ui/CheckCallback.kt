package fee.ui

import android.view.animation.Animation

/** An animation listener for the end only: start and repeat do nothing. */
abstract class CheckCallback : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationRepeat(animation: Animation?) {}
}
