/*
 * Watches a view's touch stream for an upward swipe and, on lift, shows a snackbar hint in root,
 * at most three times in total via a count persisted in the "reader" MMKV store. DOWN sets the
 * origin, each MOVE re-decides the direction, and UP acts and clears the flag, so handleTouch must
 * receive the whole gesture.
 */
package app.chapterend

import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import app.widget.SnackbarHelper
import com.google.android.material.snackbar.Snackbar
import com.tencent.mmkv.MMKV
import com.torbedor.iReader.app.APP
import com.torbedor.read.R

class SlideUpToastHelper(val root: FrameLayout) {
    var touchSlop: Int = ViewConfiguration.get(APP.getAppContext()).scaledTouchSlop
    var slidingUp = false
    var toastShown = false
    var downPoint = PointF()
    fun handleTouch(v: View, event: MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                slidingUp = false
                downPoint = PointF(event.x, event.y)
            }
            MotionEvent.ACTION_MOVE -> {
                // Only the latest move decides. Example: slop 24, y from 500 to 470, x shift 10
                // gives dy -30, which is below -24 and steeper than wide, so the gesture counts as
                // sliding up.
                slidingUp = false
                val dy = event.y - downPoint.y
                if (dy < -touchSlop && Math.abs(dy) > Math.abs(event.x - downPoint.x)) {
                    slidingUp = true
                }
            }
            MotionEvent.ACTION_UP -> {
                if (slidingUp) {
                    val kv = MMKV.mmkvWithID("reader")
                    // show the toast at most three times
                    val showedCount = kv?.decodeInt("KEY_READER_SHOW_TOAST_WHEN_SLIDE_UP_IN") ?: 3
                    // toastShown, set by the snackbar callbacks, stops a second hint while one is
                    // visible.
                    if (!toastShown && showedCount < 3) {
                        SnackbarHelper.show(
                            root,
                            APP.getString(R.string.toast_slide_up_in_reader),
                            object : Snackbar.Callback() {
                                override fun onDismissed(snackbar: Snackbar?, event: Int) {
                                    toastShown = false
                                }

                                override fun onShown(snackbar: Snackbar?) {
                                    toastShown = true
                                }
                            })
                        // The count rises when the show is requested, not when the snackbar
                        // appears.
                        kv?.encode("KEY_READER_SHOW_TOAST_WHEN_SLIDE_UP_IN", showedCount + 1)
                    }
                }
                slidingUp = false
            }
        }
    }
}
