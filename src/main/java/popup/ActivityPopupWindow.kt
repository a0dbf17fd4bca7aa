/*
 * Shows a full-screen popup centered over an activity's content view, with no background and the
 * dialog_style animation. show() picks the anchor: the given parent; otherwise the content view of
 * the app's current activity when that differs from the one passed in; otherwise that activity's
 * own content view. Exceptions thrown while showing or dismissing are swallowed.
 */
package popup

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow
import com.torbedor.read.R

@SuppressLint("ResourceType")
open class ActivityPopupWindow(val activity: Activity) : BasePopupWindow() {
    init {
        if (VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP_MR1) {
            // 悬浮窗会有全面屏效果
            isAttachedInDecor = false
        }
        width = LayoutParams.MATCH_PARENT
        height = LayoutParams.MATCH_PARENT
        setBackgroundDrawable(null)
        animationStyle = R.style.dialog_style
    }

    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Declared final so subclasses cannot override it.
    final override fun setBackgroundDrawable(background: Drawable?) {
        super.setBackgroundDrawable(background)
    }


    /**
     * The finishing and already-showing guard applies only when activity is the current one. For
     * any other activity the popup is still shown, over the current activity's content.
     */
    open fun show(parent: ViewGroup? = null) {
        val currActivity = APP.getCurrActivity()
        if (activity == currActivity) {
            if (activity.isFinishing || isShowing) {
                return
            }
        }
        isClippingEnabled = false
        var realParent = parent
        if (parent == null) {
            realParent =
                if (currActivity != null && activity != currActivity) {
                    currActivity.window.decorView.findViewById(android.R.id.content)
                } else {
                    activity.window.decorView.findViewById(android.R.id.content)
                }
        }

        // If no content view is found, nothing is shown.
        realParent?.let { view ->
            try {
                showAtLocation(view, Gravity.CENTER, 0, 0)
            } catch (e: Exception) {
            }
        }
    }
}
