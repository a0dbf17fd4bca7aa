package extension

import android.view.View

/** Gives view the height (px) in its layout params, when it has any, and lays it out again. */
fun setLayoutHeight(view: View, height: Int) {
    val params = view.layoutParams ?: return
    params.height = height
    view.layoutParams = params
}
