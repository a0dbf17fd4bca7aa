/*
 * Shows a bottom-anchored dialog that loads a rule page from a URL into a custom web view and
 * closes on its delete icon. The URL arrives through the constructor and is held in ruleUrl. It is
 * written to the instance state bundle and read back in onCreate, so a fragment the framework
 * rebuilds with the no-argument constructor still loads the same page. Web view actions go through
 * eventHandler to onPageEvent.
 */
package com.torbedor.read.kt.rank.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.torbedor.iReader.online.ui.CustomWebView
import com.torbedor.read.R
import com.torbedor.read.databinding.VipRuleDialogLayoutBinding
import app.online.ui.WebViewActionHandler

class VipRuleDialog(ruleUrl : String) : DialogFragment() {
    var ruleUrl = ruleUrl

    /**
     * The framework recreates fragments through a no-argument constructor. This one starts with an
     * empty URL, which onCreate replaces from the saved bundle when one exists.
     */
    constructor() : this("")

    init {
        // Any failure of this early dismiss() is ignored
        runCatching {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The saved URL is applied only when both the bundle and the key are present. Otherwise
        // the value from the constructor stays.
        savedInstanceState?.getString("ruleUrl")?.let { ruleUrl = it }
        setStyle(STYLE_NO_TITLE, R.style.DialogYesDimEnabled)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("ruleUrl", ruleUrl)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val dialog: Dialog? = dialog
        if (dialog != null) {
            val window = dialog.getWindow()
            if (window != null) {
                window.decorView.setPadding(0, 0, 0, 0)
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                window.attributes.gravity = Gravity.BOTTOM
                window.attributes.dimAmount = 0.4f
                window.setBackgroundDrawableResource(R.drawable.shape_bg_top_corner_white)
                window.setWindowAnimations(R.style.dialog_style)
            }
        }
        val binding = VipRuleDialogLayoutBinding.inflate(inflater,container,false)
        // eventHandler is a property initialised during construction, so it is already set when
        // the view is built here.
        binding.textView.setEventListener(eventHandler)
        binding.textView.loadUrl(ruleUrl)
        binding.imageDelete.setOnClickListener {
            dismiss()
        }
        return binding.root
    }

    private fun onPageEvent(webView: CustomWebView, i: Int, obj: Any?) {}
    val eventHandler = object : WebViewActionHandler {
        override fun onWebViewAction(webView: CustomWebView, i: Int, obj: Any?) {
            onPageEvent(webView,i,obj)
        }
    }

}
