/*
 * Shows a dialog confirming a finished subscription payment, with an optional line about received
 * vouchers. onCreate sets a dimmed, no-title style. onCreateView then sizes and centers the
 * window, inflates the layout, darkens the text outside night mode and wires both close controls
 * to dismiss. voucherDesc is read only in onCreateView, so it must be set before the view is
 * created.
 */
package com.torbedor.read.kt.subscribe.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.view.WindowManager
import app.text2.dpToPx
import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.databinding.SubscribePaySuccessDialogBinding
import androidx.fragment.app.DialogFragment

class SubscribeSuccessTip : DialogFragment() {


    var voucherDesc : String ? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogYesDimEnabled)
    }



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val window = dialog?.window
        if (window != null) {
            // A 30dp padding on each side of the decor view, combined with match-parent width,
            // keeps the card inset from the screen edges.
            window.decorView.setPadding(30.dpToPx(),0, 30.dpToPx(),0)
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            val params = window.attributes
            params.gravity = Gravity.CENTER
            params.dimAmount = 0.4f
            window.setWindowAnimations(R.style.dialog_style)
        }
        val binding = SubscribePaySuccessDialogBinding.inflate(inflater, container, false)

        // Only day mode overrides the text to font_black; night mode keeps the colors from the
        // layout.
        if (!APP.isNightMode()) {
            binding.title.setTextColor(APP.getColor(R.color.font_black))
            binding.receiveIvoucher.setTextColor(APP.getColor(R.color.font_black))
            binding.receiveVisitTip.setTextColor(APP.getColor(R.color.font_black))
        }
        binding.imageDelete.setOnClickListener {
            dismiss()
        }
        binding.button.setOnClickListener {
            dismiss()
        }
        binding.apply {
            // A null or blank voucherDesc hides the line and clears it. Otherwise the value is
            // formatted into the subscribe_received_vouchers string.
            receiveIvoucher.visibility =  if (voucherDesc.isNullOrBlank()) View.GONE else View.VISIBLE
            receiveIvoucher.text = if (voucherDesc.isNullOrBlank()) "" else {
                val tip = APP.getString(R.string.subscribe_received_vouchers)
                String.format(tip, voucherDesc)
            }
        }
        return binding.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
