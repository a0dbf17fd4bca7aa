package image

import android.app.Activity
import android.app.Dialog

/** Base of the app's Kotlin dialogs: a plain Dialog on the activity whose back key can be turned off. */
open class BaseDialog(activity: Activity) : Dialog(activity) {
    private var backKeyEnabled = true

    fun setBackKeyEnabled(enabled: Boolean) {
        backKeyEnabled = enabled
    }

    override fun onBackPressed() {
        if (backKeyEnabled) super.onBackPressed()
    }
}
