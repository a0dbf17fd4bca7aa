/*
 * Binds a list of VIP subscription products into cards in a horizontal list, each showing a
 * product name, up to three benefit lines and a price button. onCreateViewHolder inflates a card
 * and keeps its parent, and onBindViewHolder fills in the text, sizes the card and applies colors
 * through SubscribeCardHelper. Taps on the card or on its button go to itemClickListener, which
 * callers assign after construction.
 */
package com.torbedor.read.kt.subscribe.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.text2.dpToPx
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.read.databinding.UnsubscribeCardViewBinding
import com.torbedor.read.kt.subscribe.adapter.holder.UnSubscribeViewHolder
import com.torbedor.read.kt.subscribe.model.VipProductCashier
import subscribe.card.SubscribeCardHelper

class UnSubscribeItemViewHorScrollAdapter(
    var mProductList: List<VipProductCashier>,
    val rootBackColorEnabled: Boolean
) : RecyclerView.Adapter<UnSubscribeViewHolder>() {

    var parentView: ViewGroup? = null

    override fun getItemCount(): Int = mProductList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UnSubscribeViewHolder {
        val binding = UnsubscribeCardViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        parentView = parent
        val holder = UnSubscribeViewHolder(binding)
        return holder
    }

    override fun onBindViewHolder(holder: UnSubscribeViewHolder, position: Int) {
        val item = mProductList[position] ?: return
        holder.binding.run {
            topVoucherTip.text = item.nameShow
            val list = item.rightShow
            // rightShow needs at least one entry, because its first entry always fills tipText1.
            tipText1.text = list[0]
            // All three lines are made visible first, so a recycled card that hid some of them
            // shows them again before the cases below hide what is unused.
            tipText1.visibility = View.VISIBLE
            tipText2.visibility = View.VISIBLE
            tipText3.visibility = View.VISIBLE
            // Two entries put the second one in tipText3 and hide tipText2. Three entries fill
            // both lines. Any other count (one, or more than three) shows only the first line.
            if (item.rightShow.size == 2) {
                tipText3.text = item.rightShow[1]
                tipText2.text = ""
                tipText2.visibility = View.GONE
            } else if (item.rightShow.size == 3) {
                tipText2.text = item.rightShow[1]
                tipText3.text = item.rightShow[2]
            } else {
                tipText2.visibility = View.GONE
                tipText3.visibility = View.GONE
            }
            val introducePrice = item.introducePriceShow
            if (introducePrice.isNullOrBlank()) {
                subscribeBtn.text = item.normalPriceShow
            } else {
                // For example, "$0.99" and "$4.99" give "$0.99 $4.99 ", which has length 12. The
                // span then runs from 5 to 11, covering the normal price but not the trailing
                // space.
                val payPriceProductDesc = item.introducePriceShow + " " + item.normalPriceShow + " "
                subscribeBtn.text = VipProductCashier.getPriceStrikethroughSpan(payPriceProductDesc, item.introducePriceShow?.length?:0, payPriceProductDesc.length - 1)
            }
            // Both listeners read the product at the position captured when the card was bound.
            root.setOnClickListener { itemClickListener?.invoke(mProductList[position]) }
            subscribeBtn.setOnClickListener { itemClickListener?.invoke(mProductList[position]) }
            val layoutParams = root.layoutParams ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
            layoutParams.height = 176.dpToPx()
            // A single product stretches across the display width less 30dp, while several
            // products each get a fixed 300dp width.
            layoutParams.width = if (itemCount == 1)  DeviceInfor.DisplayWidth() - 30.dpToPx() else 300.dpToPx()
            // productCycleType is shifted down by one before it is passed as the color index.
            SubscribeCardHelper.bindCardColors(this, item.productCycleType - 1, rootBackColorEnabled)
        }
    }

    var itemClickListener: ((VipProductCashier) -> Unit)? = null
}
