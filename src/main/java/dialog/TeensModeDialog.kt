/*
 * Shows an age-choice dialog that can't be closed by an outside touch or by the dialog's cancel
 * handling. Confirming a choice stores "Y" or "N", posts an EventTeensModeChange marked as the
 * first change, routes the stored jump and sends an analytics event. The back key is handled by a
 * separate key listener.
 */
package dialog

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import com.google.android.material.radiobutton.MaterialRadioButton
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.DialogTeensBinding
import com.torbedor.read.kt.model.EventTeensModeChange
import app.analytics2.AppPrefs
import app.analytics2.JumpSourceTracker
import app.eventbus.SetWrapper
import image.BaseDialog

class TeensModeDialog(val activity: Activity) : BaseDialog(activity) {
    init {
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        setBackKeyEnabled(true)
        val binding = DialogTeensBinding.inflate(activity.layoutInflater)
        setContentView(binding.root)
        val listener =
            View.OnClickListener {
                // -1 means no radio button is checked, so the dialog stays open and only a toast
                // is shown.
                if (-1 == binding.radioGroup.checkedRadioButtonId) {
                    APP.showToast(R.string.teens_dialog_title)
                    return@OnClickListener
                }
                dismiss()
                val under18 = if (binding.under18Radio.isChecked) "Y" else "N"
                AppPrefs.putString("IS_USER_SELECTED_TEENS_MODE", under18)
                val event = EventTeensModeChange(under18 == "Y")
                event.setFirstChange(true)
                SetWrapper.post(event)
                JumpSourceTracker.routeStoredJump()
                // The logged value is the inverse of the stored flag: "0" when rb_under_18 is
                // checked, otherwise "1", including when that view is not found.
                BEvent.firebaseEvent(
                    "setting_click",
                    "pop",
                    if (findViewById<MaterialRadioButton>(R.id.rb_under_18)?.isChecked == true) "0" else "1"
                )
            }
        binding.okButton.setOnClickListener(listener)
        // A tap anywhere on the root frame also counts as a confirm attempt.
        binding.rootFrame.setOnClickListener(listener)
        // 双击返回键退出应用
        setOnKeyListener { _, keyCode, event ->
            var consumed = true
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                if (Util.doubleClickFilter(1000)) {
                    APP.exitApp()
                }
            } else {
                // Back key-down events and all other keys return false and go on to the default
                // handling.
                consumed = false
            }
            consumed
        }
    }

    companion object {
        fun shouldBlock(): Boolean {
            return true
        }
    }
}
