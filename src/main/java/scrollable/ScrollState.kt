package scrollable

import android.view.View

/** What the over-scroll bounce needs of a scrolling view: the view, and whether it rests at its top or bottom. */
interface ScrollState {
    fun isAtTop(): Boolean
    fun isAtBottom(): Boolean
    fun getView(): View
}
