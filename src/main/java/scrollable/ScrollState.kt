package scrollable

import android.view.View

/** A scrolling view as the over-scroll effect sees it: whether it is at either end, and the view. */
interface ScrollState {
    fun isAtTop(): Boolean

    fun isAtBottom(): Boolean

    fun getView(): View
}
