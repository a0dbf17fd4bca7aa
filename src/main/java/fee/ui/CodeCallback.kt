package fee.ui

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/** The waiting dialog of a payment in progress: a spinner and a message; Back does not close it. */
class CodeCallback(context: Context) : Dialog(context) {
    private var message: String = ""

    fun setMessage(message: String) {
        this.message = message
    }

    fun initView() {
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(ProgressBar(context))
            addView(TextView(context).apply {
                text = message
                setPadding(padding, 0, 0, 0)
            })
        }
        setContentView(content)
        setCancelable(false)
    }
}
