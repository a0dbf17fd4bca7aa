/*
 * A compact VIP product card whose width can be pinned from outside. bindData() copies three
 * display strings and an optional icon tag from the product into the layout. It forwards clicks
 * together with the product and marks the clicked view selected.
 */
package com.torbedor.read.kt.read.order.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torbedor.read.R
import com.torbedor.read.databinding.RechargeVipItemInRead3Binding
import com.torbedor.read.kt.subscribe.model.VipProductCashierV2

class RechargeVipItemViewV3 @JvmOverloads constructor(activityTxt: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : ConstraintLayout(
    activityTxt, attrs, defStyleAttr, defStyleRes
) {

    init {
        initBinding()
    }

    fun initBinding() {
        binding = RechargeVipItemInRead3Binding.inflate(LayoutInflater.from(context), this)
        setBackgroundResource(R.drawable.bg_vip_item_in_read)
    }

    /**
     * Set from init; lateinit with no initializer keeps that value.
     */
    lateinit var binding: RechargeVipItemInRead3Binding
    /**
     * Zero leaves the width to the parent's measure spec, and any other value is forced as an
     * exact width. For example, 300 measures the card 300 px wide whatever the parent offers.
     */
    var fixWidth = 0
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (fixWidth == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            val width = MeasureSpec.makeMeasureSpec(fixWidth, MeasureSpec.EXACTLY)
            super.onMeasure(width, heightMeasureSpec)
        }
    }

    fun bindData(bean: VipProductCashierV2, isSelected: Boolean?, clickCallback: (bean: VipProductCashierV2, view: View) -> Unit) {
        with(binding) {
            root.setOnClickListener { view ->
                view.isSelected = true
                clickCallback.invoke(bean, view)
            }
            ivoucherTitle.text = bean.pkUpperShow
            ivoucherGetTip.text = bean.pkAmountShow
            ivoucherPrice.text = bean.pkLowerShow

            bindPkIconTag(bean, tvTag)
            // Resolves to the card itself, not to a view in the binding.
            visibility = VISIBLE
        }
    }

    private fun bindPkIconTag(vipItemBean: VipProductCashierV2, tagView: TextView) {
        // A null or blank icon text hides the tag with GONE.
        if (!vipItemBean.pkIconShow.isNullOrBlank()) {
            with(tagView) {
                visibility = VISIBLE
                text = vipItemBean.pkIconShow
            }
        } else {
            tagView.visibility = GONE
        }
    }

}
