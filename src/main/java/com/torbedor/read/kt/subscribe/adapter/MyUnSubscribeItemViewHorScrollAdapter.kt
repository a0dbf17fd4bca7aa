/*
 * Shows the unsubscribed VIP product cards in a horizontal list. Each card shows the product name
 * with its numbers enlarged, a first-purchase tip, and the price, with any regular price struck
 * through after an introductory price. Clicks on the card or its button both report the item
 * through onItemClick.
 */
package com.torbedor.read.kt.subscribe.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.text2.dpToPx
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.read.R
import com.torbedor.read.databinding.UnsubscribeCardViewV2Binding
import com.torbedor.read.kt.subscribe.adapter.holder.MyUnSubscribeViewHolder
import com.torbedor.read.kt.subscribe.model.VipProductCashier

class MyUnSubscribeItemViewHorScrollAdapter (var list:List<VipProductCashier>, val setRootBackColor:Boolean) : RecyclerView.Adapter<MyUnSubscribeViewHolder>() {
    var parentView: ViewGroup? = null
    var onItemClick:((item:VipProductCashier) -> Unit)? = null

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MyUnSubscribeViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = UnsubscribeCardViewV2Binding.inflate(inflater, parent, false)
        // Holds the parent of the most recently created holder.
        parentView = parent
        return MyUnSubscribeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MyUnSubscribeViewHolder, position: Int) {
        val item = list[position]
        if(item != null) {
            holder.binding.apply {
                // Dark text colours are set only in day mode. In night mode the layout's own
                // colours stay.
                if(!APP.isNightMode()){
                    topVoucherTip.setTextColor(APP.getColor(R.color.font_black))
                    topVoucherTipGet.setTextColor(APP.getColor(R.color.color_80333333))
                    subscribeBtn.setTextColor(APP.getColor(R.color.font_black))
                }

                topVoucherTip.text = VipProductCashier.getNumberInStrSizeSpan(item.nameShow, 18)
                topVoucherTipGet.text = VipProductCashier.getNumberInStrColorSpan(item.firstGetRightShow, if(APP.isNightMode()) APP.getColor(R.color.color_595d95) else APP.getColor(R.color.font_black))
                if(item.introducePriceShow.isNullOrBlank()) {
                    topVoucherMonth.text = item.normalPriceShow
                }else{
                    // When there is an introductory price, the introductory price and the regular
                    // price are joined with trailing spaces. The strikethrough runs from the end
                    // of the introductory price to the last space: for "$1" and "$9", the result
                    // "$1 $9 " has 6 characters and the span covers 2 to 5, which is " $9".
                    val result =  "${item.introducePriceShow} "  + "${item.normalPriceShow} "
                    topVoucherMonth.text = VipProductCashier.getPriceStrikethroughSpan(result, item?.introducePriceShow?.length ?:0, result.length -1)
                }

                root.setOnClickListener {
                    // The position captured at bind time is used to read the list when the click
                    // happens.
                    onItemClick?.invoke(list[position])
                }

                subscribeBtn.setOnClickListener {
                    onItemClick?.invoke(list[position])
                }

                root.layoutParams.run {
                    height = 104.dpToPx()
                    // A lone card spans the display width minus 30 dp; otherwise every card is 280
                    // dp wide.
                    width = if(itemCount == 1) DeviceInfor.DisplayWidth() - 30.dpToPx() else 280.dpToPx()
                }

                if(!APP.isNightMode()){
                    topVoucherTip.setTextColor(APP.getColor(R.color.font_black))
                }
            }
        }
    }
}
