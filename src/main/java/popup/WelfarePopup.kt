/*
 * Shows a popup whose title, description and tips come from a PopupWelfareConfig, with close, exit
 * and action buttons. Exit closes the popup and finishes the foreground activity. The action
 * button opens the sign-in activity, finishes the foreground activity and reports completion. Both
 * of these buttons store their own text as tip first.
 */
package popup

import android.view.View
import android.widget.TextView
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.activity.ActivitySign
import com.torbedor.read.R
import com.torbedor.read.kt.model.PopupWelfareConfig

class WelfarePopup(popup: PopupManager, val config: PopupWelfareConfig) : BasePopupWindow(popup) {

    override fun bindData() {
        windowType = config.popType.toString();
        configId = config.popId
        windowName = config.title
        position = "阅读器"
        tip = ""
    }

    init {
        // The content view must be inflated before the lookups below, which all search it.
        contentView = View.inflate(popup.activity, R.layout.pop_welfare, null)
        windowType = config.popType?.toString();
        configId = config.popId
        contentView.findViewById<View>(com.torbedor.read.storyroom.R.id.iv_close).setOnClickListener { onCloseClick(it) }
        (contentView.findViewById<View>(com.torbedor.read.storyroom.R.id.tv_title) as TextView).text = config.title
        (contentView.findViewById<View>(com.torbedor.read.storyroom.R.id.tv_desc) as TextView).text = config.desc
        (contentView.findViewById<View>(R.id.tv_tips) as TextView).text = config.tips
        // Finishes the activity currently in the foreground.
        val finishRead = {
            APP.getCurrActivity()?.finish()
        }
        contentView.findViewById<View>(R.id.mbtn_exit).setOnClickListener { v -> onExitClick(finishRead, v) }
        contentView.findViewById<View>(R.id.mbtn_action).setOnClickListener { v -> onActionClick(popup, finishRead, v) }

    }

    private fun onCloseClick(v: View) {
        close()
    }

    private fun onExitClick(finishRead: () -> Unit?, view: View) {
        // Assumes the exit button is a TextView; its label becomes the tip before closing.
        tip = (view as TextView).text?.toString() ?: "";
        close()
        finishRead.invoke()
    }

    private fun onActionClick(popup: PopupManager, finishRead: () -> Unit?, view: View) {
        tip = (view as TextView).text?.toString() ?: "";
        // The sign-in activity is started before the foreground activity is finished, and
        // completion is reported last.
        ActivitySign.launch(popup.activity, "福利弹窗");
        finishRead.invoke()
        onComplete()
    }

}
