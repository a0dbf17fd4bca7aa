package app.message

import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.torbedor.iReader.app.APP

/** Shows a short message as a Snackbar at the bottom of the current activity's content. */
object SnackbarHelper {

    fun show(text: String?) {
        val activity = APP.getCurrActivity() ?: return
        val content = activity.findViewById<View>(android.R.id.content)
        Snackbar.make(content, text ?: "", Snackbar.LENGTH_SHORT).show()
    }
}
