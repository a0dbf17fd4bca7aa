package scrolling

import android.view.View

/**
 * The iOS-like over-scroll bounce attached to a view. States: 0 idle, 1 dragging past the start,
 * 2 dragging past the end, 3 bouncing back; offset is the view's translation while it over-scrolls.
 */
interface ScrollController {
    val view: View
    fun setOnOverScrollStateListener(listener: (decor: ScrollController, oldState: Int, newState: Int) -> Unit)
    fun setOnOverScrollUpdateListener(listener: (decor: ScrollController, state: Int, offset: Float) -> Unit)
    fun detach()
}
