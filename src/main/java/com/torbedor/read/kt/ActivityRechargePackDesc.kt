/*
 * Shows a single membership pack and starts a Google Play purchase for it. The VipItem comes from
 * the launch intent, with saved state as a fallback, and onSaveInstanceState writes it back under
 * the same key. bindViews fills the screen from that item, and initTermsText turns a marked-up
 * string resource into two tappable links. A result listener set on the shared GooglePayManager in
 * onCreate, and cleared in onDestroy, returns RESULT_OK with a refresh flag, closes the screen and
 * posts EventPackPaySuccess.
 */
package com.torbedor.read.kt

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import backup.GooglePayManager
import com.google.android.material.button.MaterialButton
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.SystemBarUtil
import com.torbedor.iReader.app.ui.ActivityLegalProvision
import com.torbedor.iReader.app.ui.ActivityPolicy
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.kt.model.EventPackPaySuccess
import com.torbedor.read.kt.model.VipItem
import app.eventbus.SetWrapper

/**
 * @desc:开通会员
 */
@Deprecated(message = "废弃，此界面不再使用")
class ActivityRechargePackDesc : FragmentActivityBase() {

    companion object {
        const val KEY_VIP_DATA = "P_VIP_DATA"
        /**
         * Builds the intent from the application context but starts it from the current activity;
         * when there is no current activity, nothing is launched.
         */
        fun launch() {
            Intent(APP.getAppContext(), ActivityRechargePackDesc::class.java).apply {
                APP.getCurrActivity()?.startActivity(this)
            }
        }

    }

    private var vipItem: VipItem? = null

    override fun finish() {
        super.finish()
        // Runs after super.finish so the slide-right animation replaces the default exit
        // transition.
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both flags are set before super.onCreate, so they are already in place during the base
        // class's own creation step.
        mIsInitBaseStatusBar = false
        mIsForceHideScreenFilter = true
        super.onCreate(savedInstanceState)
        SystemBarUtil.initMainStatusBar(this)
        setContentView(R.layout.act_recharge_pack_desc)
        // The intent extra wins; saved state is read only when the intent carries no item.
        vipItem = intent.getSerializableExtra(KEY_VIP_DATA) as VipItem?
        if (vipItem == null && savedInstanceState != null) {
            vipItem = savedInstanceState.getSerializable(KEY_VIP_DATA) as VipItem?
        }
        // Every callback is handled the same way: the two listener arguments are ignored, the
        // caller gets RESULT_OK with shouldRefresh, and the event is posted after finish has been
        // requested.
        GooglePayManager.getInstance().setResultListener { i, str ->
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("shouldRefresh", true)
            })
            finish()
            SetWrapper.post(EventPackPaySuccess())
        }
        bindViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the listener on the singleton so it no longer calls back into this destroyed
        // activity.
        GooglePayManager.getInstance().setResultListener(null)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        vipItem = savedInstanceState.getSerializable(KEY_VIP_DATA) as VipItem?
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only a non-null item is stored, so restoring from a bundle without one leaves vipItem
        // null.
        vipItem?.let {
            outState.putSerializable(KEY_VIP_DATA, it)
        }
        super.onSaveInstanceState(outState)
    }

    fun bindViews() {

        // Both the close icon and the later link just finish, without setting a result.
        findViewById<AppCompatImageButton>(R.id.mIbClose).setOnClickListener { finish() }

        findViewById<TextView>(R.id.mTvLater).setOnClickListener { finish() }

        initTermsText()

        // With no item, the labels keep their layout text and the subscribe button gets no click
        // handler.
        vipItem?.apply {
            findViewById<TextView>(R.id.mTvName).text = name
            findViewById<TextView>(R.id.mTvSubName).text = sub_name
            findViewById<TextView>(R.id.mTvContent).text = content
            findViewById<MaterialButton>(R.id.mBtnSubscribe).text = botton
            findViewById<MaterialButton>(R.id.mBtnSubscribe).setOnClickListener {
                GooglePayManager.getInstance().startPayQuick(true, fee_id, amount)
            }
        } ?: return

    }

    /**
     * Link span that opens targetActivity from whichever activity is current, followed by a
     * slide-left transition.
     */
    class ActivityLinkSpan(val targetActivity: Class<out Activity?>) : ClickableSpan() {
        override fun onClick(widget: View) {
            APP.getCurrActivity().startActivity(Intent(APP.getCurrActivity(), targetActivity))
            Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = ContextCompat.getColor(APP.getAppContext(), R.color.md_text_color)
            super.updateDrawState(ds)
        }
    }

    private fun initTermsText() {
        val tipsTxt = APP.getString(R.string.tips_terms_privacy)
        // The string is expected to hold four vertical bars: the first pair surrounds the terms
        // text and the second pair surrounds the privacy text.
        val indexOfFirstVerticalLine = tipsTxt.indexOf("|", 0)
        val indexOfSecondVerticalLine = tipsTxt.indexOf("|", indexOfFirstVerticalLine + 1)
        val indexOfThirdVerticalLine = tipsTxt.indexOf("|", indexOfSecondVerticalLine + 1)
        val indexOfFourthVerticalLine = tipsTxt.lastIndexOf("|")

        // Indices are shifted to fit the string once the bars are removed, since each earlier bar
        // moves a position left by one. Example: "Agree |Terms| and |Privacy|" has bars at 6, 12,
        // 18 and 26, which gives terms 6..11 and privacy 16..23 in "Agree Terms and Privacy".
        val termsStartIndex = indexOfFirstVerticalLine
        val termsEndIndex = indexOfSecondVerticalLine - 1
        val privacyStartIndex = indexOfThirdVerticalLine - 2
        val privacyEndIndex = indexOfFourthVerticalLine - 3

        val msg = tipsTxt.replace("\\|".toRegex(), "")
        val spannableString = SpannableString(msg)
        val spanTerms: ActivityLinkSpan = ActivityLinkSpan(ActivityLegalProvision::class.java)
        val spanPrivacy: ActivityLinkSpan = ActivityLinkSpan(ActivityPolicy::class.java)
        // If a bar is missing, an index turns negative or out of order and setSpan throws; the
        // method then returns and the tips view keeps its layout text.
        try {
            spannableString.setSpan(spanTerms, termsStartIndex, termsEndIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            spannableString.setSpan(spanPrivacy, privacyStartIndex, privacyEndIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        findViewById<TextView>(R.id.mTvBottomTips).text = spannableString
        // LinkMovementMethod routes taps to the ClickableSpans, and the transparent highlight
        // hides the tap background.
        findViewById<TextView>(R.id.mTvBottomTips).movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.mTvBottomTips).highlightColor = Color.TRANSPARENT
    }

}
