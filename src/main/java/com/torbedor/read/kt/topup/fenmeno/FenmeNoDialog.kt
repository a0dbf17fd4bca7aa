/*
 * Shows a bottom-anchored dialog that loads a URL in an embedded web view and reacts to pay
 * results while it is open. The companion show puts the URL and token into the arguments. onCreate
 * reads them back and registers with SetWrapper, and onCreateView styles the window and loads the
 * page. When an EventPayResult arrives on the main thread, the saved token goes to FenmeNoCache to
 * refresh or remove a card, and then the dialog dismisses itself, which also unregisters it.
 */
package com.torbedor.read.kt.topup.fenmeno

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.databinding.FenmeNoPopWindowBinding
import com.torbedor.read.kt.model.EventPayResult
import app.eventbus.SetWrapper
import app.fenmeno.FenmeNoCache
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FenmeNoDialog : DialogFragment() {

    companion object {
        const val DIALOG_TAG = "recharge_dialog"
        const val ARG_URL = "url"
        const val ARG_TOKEN = "token"

        fun show(activity: FragmentActivity, url: String?, token: String?) {
            activity.run {
                FenmeNoDialog().apply {
                    arguments = Bundle().apply {
                        putString(ARG_URL, url)
                        putString(ARG_TOKEN, token)
                    }
                }.show(supportFragmentManager, DIALOG_TAG)
            }
        }
    }

    var token: String? = ""

    var url: String? = ""

    lateinit var binding: FenmeNoPopWindowBinding

    override fun dismiss() {
        super.dismiss()
        SetWrapper.unregister(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogYesDimEnabled)
        // Registration here is undone in dismiss or onDestroy, so pay result events reach this
        // dialog only while it is open.
        SetWrapper.register(this)
        // Bundle.getString with a default returns "" both when the key is missing and when show
        // stored a null, so url and token end up non-null here.
        arguments?.let {
            url = it.getString(ARG_URL, "")
            token = it.getString(ARG_TOKEN, "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Stretches the window to full width at the bottom of the screen, with no padding or
        // background and a 0.4 dim behind it.
        dialog?.window?.let {
            it.decorView.setPadding(0, 0, 0, 0)
            it.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            it.attributes.gravity = Gravity.BOTTOM
            it.attributes.dimAmount = 0.4f
            it.setBackgroundDrawableResource(R.drawable.transparent)
            it.setWindowAnimations(R.style.dialog_style)
        }
        binding = FenmeNoPopWindowBinding.inflate(inflater, container, false)
        binding.run {
            webView.loadUrl2(url)
            webView.setBackgroundColor(APP.getColor(R.color.transparent))
            webView.getWebView().setBackgroundColor(APP.getColor(R.color.transparent))
            webView.refreshLayout?.isEnabled = false
        }
        return binding.root
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRecallFeeTplEvent(event: EventPayResult) {
        if (event.isSuccess) {
            FenmeNoCache.refreshCard(token)
        } else {
            // This passes when infoJson, compared without regard to case, occurs inside the text
            // EXPIRED_CARD; only then is the card removed.
            if ("EXPIRED_CARD".contains(event.infoJson, true)) {
                FenmeNoCache.removeCard(token)
            }
        }
        // Runs for every result, so one pay event closes the dialog.
        dismiss()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        SetWrapper.unregister(this)
        super.onDestroy()
    }
}
