/*
 * Shows a bottom-anchored dialog with a rankings title, a close icon and a web view sized to a
 * third of the screen. onCreate sets the dialog style before the dialog is built. onCreateView
 * then styles the window, inflates the layout and chooses the page by environment.
 */
package com.torbedor.read.kt.rank.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.app.URL
import com.torbedor.read.R
import com.torbedor.read.databinding.BottomWebviewDialogLayoutBinding

class RankDescriptionDialog : DialogFragment() {

    init {
        // Any failure of this early dismiss() is ignored
        runCatching {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before the DialogFragment builds its Dialog; later calls would
        // not affect the no-title style or the dim theme.
        setStyle(STYLE_NO_TITLE, R.style.DialogYesDimEnabled)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The dialog is null when the fragment is not shown as a dialog. In that case the window
        // setup is skipped and only the content view is built.
        val dialog: Dialog? = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                window.decorView.setPadding(0, 0, 0, 0)
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                window.attributes.gravity = Gravity.BOTTOM
                window.attributes.dimAmount = 0.4f
                window.setBackgroundDrawableResource(R.drawable.shape_bg_top_corner_white)
                window.setWindowAnimations(R.style.dialog_style)
            }
        }

        val binding = BottomWebviewDialogLayoutBinding.inflate(inflater,container,false)
        binding.titleText.text = APP.getString(R.string.ireader_rankings)
        binding.webView.setBackgroundColor(APP.getColor(R.color.white))
        // Both the wrapper view and its inner web view get a white background. The inner one is
        // set only when it is not null.
        binding.webView.webView?.setBackgroundColor(APP.getColor(R.color.white))
        if(URL.isDebugEnv()){
            binding.webView.loadUrl2("https://act.books-hk.example/ranking")
        }else{
            binding.webView.loadUrl2("https://act.books.example/ranking")
        }
        // The height is a third of the display height, so a 2400 px display gives 800 px. The
        // window wraps around this content.
        binding.webView.layoutParams.height = DeviceInfor.DisplayHeight() / 3
        binding.imageDelete.setOnClickListener {
            dismiss()
        }
        return binding.root
    }

}
