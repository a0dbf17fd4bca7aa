/*
 * Shows the user's current VIP subscriptions as horizontal cards. Each card shows the product name
 * with its numbers enlarged, a right-arrow icon and a label. That label is replaced by a details
 * string when isUpdate is false. A tap on a card reports its item through onItemClick.
 */
package com.torbedor.read.kt.subscribe.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.text2.dpToPx
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.read.R
import com.torbedor.read.databinding.SubscribeItemViewInMineBinding
import com.torbedor.read.kt.subscribe.adapter.holder.SubscribeViewInMineHolder
import com.torbedor.read.kt.subscribe.model.VipProductCashier
import com.torbedor.read.kt.subscribe.model.VipSubscriptionInfoInMine

class SubscribeItemViewHorScrollAdapter(var list:List<VipSubscriptionInfoInMine>, val isUpdate:Boolean) : RecyclerView.Adapter<SubscribeViewInMineHolder>() {
    var parentView: ViewGroup? = null
    var onItemClick:((item:VipSubscriptionInfoInMine) -> Unit)? = null

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SubscribeViewInMineHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = SubscribeItemViewInMineBinding.inflate(inflater, parent, false)
        // Holds the parent of the most recently created holder.
        parentView = parent
        return SubscribeViewInMineHolder(binding)
    }

    override fun onBindViewHolder(holder: SubscribeViewInMineHolder, position: Int) {
        val item = list[position]
        val bindTarget: SubscribeItemViewInMineBinding = holder.binding
        item?.run {
            bindTarget.idTitle.text = VipProductCashier.getNumberInStrSizeSpan(item.nameShow, 18)
            if(!isUpdate){
                // When isUpdate is true, the label keeps the text from the layout.
                bindTarget.update.setText(APP.getString(R.string.bksh_detail))
            }

            bindTarget.root.setOnClickListener {
                // The position captured at bind time is used to read the list when the click
                // happens.
                onItemClick?.invoke(list[position])
            }

            bindTarget.root.layoutParams.run {
                // A lone card spans the display width minus 40 dp; otherwise every card is 300 dp
                // wide.
                width = if(itemCount == 1) DeviceInfor.DisplayWidth() - 40.dpToPx() else 300.dpToPx()
            }
            val drawable: Drawable = APP.getResources().getDrawable(R.drawable.ic_arrow_right_white_vip)
            // setCompoundDrawables draws only within the drawable's own bounds, so the bounds are
            // set to 20 by 20 pixels before the arrow is attached.
            drawable.setBounds(0, 0, 20, 20)
            bindTarget.status.setCompoundDrawables(null, null, drawable, null)

            // Dark text colours are applied only in day mode.
            if(!APP.isNightMode()){
                bindTarget.idTitle.setTextColor(APP.getColor(R.color.font_black))
                bindTarget.update.setTextColor(APP.getColor(R.color.font_black))
                bindTarget.status.setTextColor(APP.getColor(R.color.font_black))
            }
        }
    }
}
