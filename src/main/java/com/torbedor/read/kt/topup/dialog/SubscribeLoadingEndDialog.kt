/*
 * Shows a centered dialog whose three buttons report through resultListener. subscribePaid sends
 * true, subscribeFail and imageDelete send false, and only imageDelete also dismisses. The click
 * handlers live in the companion and get the dialog instance passed in, so resultListener must be
 * set before a tap for it to be told.
 */
package com.torbedor.read.kt.topup.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.SubscribeLoadingEndDialogBinding

class SubscribeLoadingEndDialog : DialogFragment() {
    var resultListener: ((Boolean) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogYesDimEnabled)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val dialog = this.dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                // The 30 dp side padding on the full-width window leaves a margin on each side of
                // the centered card.
                window.decorView.setPadding(Util.dipToPixel(window.context, 30), 0, Util.dipToPixel(window.context, 30), 0)

                window.setLayout(/*width*/-1, /*height*/ -2)
                window.attributes.gravity = Gravity.CENTER

                window.attributes.dimAmount = 0.4f
                window.setWindowAnimations(R.style.dialog_style)
            }

            // A tap outside the dialog does not close it, so the outcome comes from the buttons.
            dialog.setCanceledOnTouchOutside(false)
        }

        val binding = SubscribeLoadingEndDialogBinding.inflate(inflater, container, false)
        binding.subscribeFail.setOnClickListener {
            onCloseClicked(this, it)
        }
        binding.subscribePaid.setOnClickListener {
            onConfirmClicked(this, it)
        }
        binding.imageDelete.setOnClickListener {
            onCancelClicked(this, it)
        }

        return binding.root
    }

    companion object {
        const val TAG = "subscribe_loading_end_dialog"

        /**
         * The dialog stays open after confirming, so the listener must dismiss it.
         */
        private fun onConfirmClicked(thiz: SubscribeLoadingEndDialog, v: View) {
            thiz.resultListener?.invoke(true)
        }
        private fun onCancelClicked(thiz: SubscribeLoadingEndDialog, v: View) {
            thiz.resultListener?.invoke(false)
            thiz.dismiss()
        }
        /**
         * This differs from onCancelClicked only in leaving the dialog open.
         */
        private fun onCloseClicked(thiz: SubscribeLoadingEndDialog, v: View) {
            thiz.resultListener?.invoke(false)
        }
    }
}
