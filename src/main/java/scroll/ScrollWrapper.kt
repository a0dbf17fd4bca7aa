/*
 * Reports a NestedScrollView's edge state: if it cannot scroll up (-1) it is at the top, and if it
 * cannot scroll down (1) it is at the bottom.
 */
package scroll

import android.view.View
import androidx.core.widget.NestedScrollView
import scrollable.ScrollState

class ScrollWrapper(val nestScrollView: NestedScrollView) : ScrollState {
    override fun isAtTop(): Boolean {
        return !nestScrollView.canScrollVertically(-1)
    }

    override fun isAtBottom(): Boolean {
        return !nestScrollView.canScrollVertically(1)
    }

    override fun getView(): View {
        return nestScrollView
    }
}
