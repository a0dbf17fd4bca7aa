package app.text2

import android.graphics.Outline
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import kotlinx.coroutines.CoroutineScope

/** This many dp in pixels of the screen. */
fun Int.dpToPx(): Int = dpToPx(this)

/** Clips the view to a rounded rectangle with corners of [radiusPx]. */
fun View.applyCorner(radiusPx: Int) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radiusPx.toFloat())
        }
    }
    clipToOutline = true
}

/** Runs [block] in this scope; a failure shows the network error toast. */
fun CoroutineScope.launchInScope(block: suspend CoroutineScope.() -> Unit) {
    launchWithErrorToast(this, null, block)
}

/** Margins and paddings of views placed by code. */
object LayoutHelper {
    /** Moves the view's content in from both sides by [offsetPx]. */
    fun adjustLayout(view: ViewGroup, offsetPx: Int) {
        view.setPaddingRelative(offsetPx, view.paddingTop, offsetPx, view.paddingBottom)
    }

    /** Keeps the view clear of the navigation bar of [navigationBarHeight] pixels. */
    fun fitNavigationBar(view: View, navigationBarHeight: Int) {
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, navigationBarHeight)
    }

    fun setTopMargin(view: View, topPx: Int) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.topMargin = topPx
        view.layoutParams = params
    }
}

/** Sets the view's layout width to [widthPx]. */
fun View.setWidth(widthPx: Int) {
    layoutParams?.let {
        it.width = widthPx
        layoutParams = it
    }
}
