package app.widget

import android.view.View
import com.google.android.material.snackbar.Snackbar

/** Shows short messages at the bottom of a view as a Snackbar. */
object SnackbarHelper {

    fun show(view: View, text: String, callback: Snackbar.Callback) {
        Snackbar.make(view, text, Snackbar.LENGTH_SHORT).addCallback(callback).show()
    }
}
