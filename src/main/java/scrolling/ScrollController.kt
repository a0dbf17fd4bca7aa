package scrolling

import android.view.View

/**
 * A vertical over-scroll effect on a view: pulled past either end the view follows the finger
 * and springs back when let go. States: 0 idle, 1 pulled at the top, 2 pulled at the bottom,
 * 3 springing back. The update listener gets the view's offset (negative when pulled up).
 */
interface ScrollController {
    val view: View

    fun setOnOverScrollStateListener(listener: (decor: ScrollController, oldState: Int, newState: Int) -> Unit)

    fun setOnOverScrollUpdateListener(listener: (decor: ScrollController, state: Int, offset: Float) -> Unit)
}
