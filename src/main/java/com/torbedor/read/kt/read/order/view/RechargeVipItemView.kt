/*
 * A clickable VIP product card for the in-reader recharge list. The owner calls bindData() with a
 * product, a selection state and a click callback. The card fills the title, tip, price and
 * corner-tag views from the product and forwards clicks, marking the clicked view selected.
 * setLimitPrice() separately switches the price background and title color between a limited and a
 * normal style; it touches colors only, not the text that bindData() sets.
 */
package com.torbedor.read.kt.read.order.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.databinding.RechargeVipItemInRead2Binding
import com.torbedor.read.kt.subscribe.model.CashierItemType
import com.torbedor.read.kt.subscribe.model.VipProductCashier

class RechargeVipItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : ConstraintLayout(
    context, attrs, defStyleAttr, defStyleRes
) {

    init {
        initBinding()
    }

    fun initBinding() {
        binding = RechargeVipItemInRead2Binding.inflate(LayoutInflater.from(context), this)
    }

    fun setLimitPrice(isLimited: Boolean) {
        if (isLimited) {
            binding.ivoucherPrice.setBackgroundResource(R.drawable.bg_vip_limit_rect_ff_corner_bl_br_5dp)
            binding.ivoucherTitle.setTextColor(APP.getColor(R.color.color_ff333333))
        } else {
            binding.ivoucherPrice.setBackgroundResource(R.drawable.bg_rect_ff_corner_bl_br_5dp)
            binding.ivoucherTitle.setTextColor(APP.getColor(R.color.color_595d95))
        }
    }

    /**
     * Declared lateinit with no initializer, so the value assigned from init above is kept when
     * this declaration runs.
     */
    lateinit var binding: RechargeVipItemInRead2Binding
    fun bindData(bean: VipProductCashier, isSelected: Boolean?, clickCallback: (bean: CashierItemType, view: View) -> Unit) {
        with(binding) {
            root.setOnClickListener { view ->
                view.isSelected = true
                clickCallback.invoke(bean, view)
            }
            ivoucherTitle.text = VipProductCashier.getNumberInStrSizeSpan(bean.subTitleShow, fontSize = 16)

            // 优惠底部字体样式
            if (isSelected == true) {
                ivoucherGetTip.setTextColor(APP.getColor(R.color.color_font_box_Subject))
                ivoucherGetTip.text = VipProductCashier.getNumberInStrColorSpan(
                    bean.firstGetRightShow,
                    color = APP.getColor(R.color.color_ff333333)
                )
            } else {
                ivoucherGetTip.setTextColor(APP.getColor(R.color.color_80595d95))
                ivoucherGetTip.text = VipProductCashier.getNumberInStrColorSpan(
                    bean.firstGetRightShow,
                    color = APP.getColor(R.color.color_595d95)
                )
            }

            // With an introductory price, the text is the introductory and normal prices joined by
            // spaces, and the span bounds are the introductory price's length and one before the
            // end. For "¥6" and "¥15" the text is "¥6 ¥15 ", which is 7 characters, so the bounds
            // are 2 and 6.
            if (!bean.introducePriceShow.isNullOrBlank()) {
                val sourcePriceTip = bean.introducePriceShow + " " + bean.normalPriceShow + " "
                ivoucherPrice.text = VipProductCashier.getPriceStrikethroughSpan(
                    sourcePriceTip,
                    bean.introducePriceShow?.length ?: 0, sourcePriceTip.length - 1
                )

            } else {
                ivoucherPrice.text = bean.normalPriceShow
            }

            bindCornerTag(bean, tvTag)

            // Inside with(binding) this resolves to the card's own visibility, so binding a
            // product shows the card.
            visibility = VISIBLE
        }
    }

    private fun bindCornerTag(vipItemBean: VipProductCashier, tagView: TextView) {
        // A null or blank tag hides the view with GONE, so it takes no layout space.
        if (!vipItemBean.cornerShow.isNullOrBlank()) {
            with(tagView) {
                visibility = VISIBLE
                text = vipItemBean.cornerShow
            }
        } else {
            tagView.visibility = GONE
        }
    }

}
