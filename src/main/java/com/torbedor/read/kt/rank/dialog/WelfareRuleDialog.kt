/*
 * Shows a bottom-anchored dialog with a fixed rule title and a plain rule text passed in as
 * ruleStr. The text is saved to and restored from the instance state so it survives recreation.
 * onCreateView measures the text block at its natural size and uses that height to size the bottom
 * layout relative to the screen.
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
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.WelfareSignRuleDialogLayoutBinding

class WelfareRuleDialog(ruleStr:String = "") : DialogFragment() {
    var ruleStr = ruleStr

    init {
        // Any failure of this early dismiss() is ignored
        runCatching {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the text after recreation, when the default constructor left ruleStr empty. If
        // the key is missing, the current value is kept.
        savedInstanceState?.getString("ruleStr")?.let { ruleStr = it }
        setStyle(STYLE_NO_TITLE, R.style.DialogYesDimEnabled)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("ruleStr", ruleStr)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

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
        val binding = WelfareSignRuleDialogLayoutBinding.inflate(inflater, container, false)
        binding.titleId.text = APP.getString(R.string.rule_title)
        binding.textViewId.text = ruleStr
        // UNSPECIFIED specs let the rule block report its full content height before any layout
        // pass, so the length of the text decides the branches below.
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED)
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED)
        binding.layoutRulue.measure(widthMeasureSpec,heightMeasureSpec)
        val layoutHeight = binding.layoutRulue.measuredHeight
        // When the measured height is above 1000 px, the bottom layout is set to three quarters of
        // the display minus 50 dp. For example, a 2000 px display gives 1500 px less 50 dp.
        if(layoutHeight > 1000){
            binding.bottomLayout.layoutParams.height = DeviceInfor.DisplayHeight() * 3 / 4 - Util.dipToPixel(APP.getAppContext(),50)
        }
        // Short text gets a floor of a quarter of the display, for example 500 px on a 2000 px
        // display. This check runs second, so it overrides the first one when both match, which
        // needs a display taller than 4000 px.
        if(layoutHeight < (DeviceInfor.DisplayHeight() / 4)){
            binding.bottomLayout.layoutParams.height = DeviceInfor.DisplayHeight() / 4
        }
        binding.imageDeleteId.setOnClickListener {
            dismiss()
        }
        return binding.root
    }

}
