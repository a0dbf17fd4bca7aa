/*
 * Base for popups shown through a PopupManager. A subclass assigns contentView and fills the
 * tracking fields in bindData. show hands that view to the manager and logs an exposure to three
 * analytics sinks. onComplete and close log clicks from the same fields, and close also dismisses
 * the manager. The onDismissed hook runs only through the wrapper that setDismissListener
 * installs.
 */
package popup

import android.view.View
import android.widget.PopupWindow
import app.analytics2.SensorDataReporter
import app.eventbus.SetWrapper
import app.statistic.PageEventTracker
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.home.HomeActivity
import com.torbedor.read.R
import com.torbedor.read.kt.model.EventStartRewardGuideCountDown
import com.torbedor.read.kt.statistic.model.PopupWindowEventModel

abstract class BasePopupWindow(val popup: PopupManager) {
    /**
     * Must be assigned before show, or reading this lateinit throws.
     */
    open lateinit var contentView: View
    open var windowType: String? = ""
    open var configId: Int? = 0
    open var windowName: String? = ""
    open var position: String? = ""
    open var pageArriveKey: String? = ""
    open var tip: String? = ""

    abstract fun bindData()

    open fun onDismissed() {}

    open fun show() {
        // Runs first so that the view handed over and the fields logged below are current.
        bindData()
        popup.setContentView(contentView)
        // Inside HomeActivity the popup is anchored to the fragment container; anywhere else null
        // is passed as the anchor.
        if (popup.activity is HomeActivity) {
            popup.show((popup.activity as HomeActivity).findViewById(R.id.fragment_container))
        } else {
            popup.show(null)
        }
        BEvent.firebaseEvent("pop_up_click", "pop_up_show", configId?.toString())
        // The exposure's position is the current home tab, while click reports use the position
        // field.
        SensorDataReporter.trackEventPairs(
            "pop_up_expose",
            "position", HomeActivity.getCurrentTabName(),
            "type", windowType.toString(),
            "frame_id", configId.toString(),
            "name", windowName ?: "",
        )
        PageEventTracker.handleEvent(
            PopupWindowEventModel().apply {
                window_name = windowName ?: ""
                window_type = windowType ?: ""
                // A null configId is logged here as the text "null", while the Firebase calls pass
                // a null string.
                window_config_id = configId.toString()
                page_key = configId.toString()
                page_arrive_key = pageArriveKey ?: "none"
            }
        )
    }

    fun onComplete() {
        BEvent.firebaseEvent("pop_up_click", "pop_up_click", configId?.toString())
        reportButtonClick("完成")
    }

    fun close() {
        BEvent.firebaseEvent("pop_up_click", "pop_up_end", configId?.toString())
        popup.dismiss()
        reportButtonClick("关闭")
    }

    private fun reportButtonClick(buttonName: String) {
        SensorDataReporter.trackEventPairs(
            "pop_up_click",
            "position", position ?: "",
            "type", windowType.toString(),
            "frame_id", configId.toString(),
            "name", windowName ?: "",
            "tip", tip ?: "",
            "button_click", buttonName,
        )
    }

    fun setDismissListener(onDismissListener: PopupWindow.OnDismissListener?): BasePopupWindow {
        // The caller's listener runs first, then the onDismissed hook, and the countdown event is
        // posted last. Returns this so calls can be chained.
        popup.setOnDismissListener {
            onDismissListener?.onDismiss()
            onDismissed()
            SetWrapper.post(EventStartRewardGuideCountDown())
        }
        return this
    }
}
