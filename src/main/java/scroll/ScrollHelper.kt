/*
 * Wraps a NestedScrollView in a ScrollWrapper and hands it to a ScrollPresenter, which provides
 * the scroll control.
 */
package scroll

import androidx.core.widget.NestedScrollView
import scrolling.ScrollController
import scrolling.ScrollPresenter

object ScrollHelper {
    fun createWrapper(scrollView: NestedScrollView): ScrollController? {
        val state = ScrollWrapper(scrollView)
        return ScrollPresenter(state)
    }
}
