/*
 * Binds a list of PkRightShow entries to inflated rows, each showing an icon loaded from imgUrl
 * and its content text. rightType is fixed at construction and sets both the text colour and
 * whether tapping a row opens the VIP home screen. displayList starts as originalList and can be
 * swapped with updateList.
 */
package com.torbedor.iReader.account.vip

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bookstore.ImageLoadUtil
import app.statistic.PageEventTracker
import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.databinding.VipUnsubscribeRightViewBinding
import com.torbedor.read.kt.model.PkRightShow
import com.torbedor.read.kt.statistic.model.EnterVipEventModel
import com.torbedor.read.kt.subscribe.adapter.holder.VipUnSubscribeRightHolder
import com.torbedor.read.kt.subscribe.model.VipProductCashier

class VipUnSubscribeRightAdapter(
    list: List<PkRightShow>,
    type: Int
) : RecyclerView.Adapter<VipUnSubscribeRightHolder>() {

    var cashierListener: ((VipProductCashier) -> Unit)? = null
    /**
     * Holds the parent passed to the most recent onCreateViewHolder call.
     */
    var parentView: ViewGroup? = null
    var originalList: List<PkRightShow> = list
    val rightType: Int = type
    var displayList: List<PkRightShow>

    init {
        this.displayList = originalList
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): VipUnSubscribeRightHolder {
        val itemView = VipUnsubscribeRightViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        parentView = parent
        return VipUnSubscribeRightHolder(itemView)
    }

    /**
     * This only replaces the reference and makes no notify call, so rows redraw only when the
     * adapter is notified elsewhere.
     */
    fun updateList(list: List<PkRightShow>) {
        displayList = list
    }

    override fun onBindViewHolder(holder: VipUnSubscribeRightHolder, position: Int) {
        // Only type 3 attaches the row click. Because rightType is fixed per adapter, all rows of
        // one adapter agree even when holders are reused.
        if (rightType == 3) {
            holder.binding.root.setOnClickListener(::openVipHome)
        }

        // Type 0 gets dark text and every other type gets white.
        val textColor = if (rightType == 0) {
            APP.getColor(R.color.color_cc_333333)
        } else {
            APP.getColor(R.color.white)
        }
        holder.binding.rightContent.setTextColor(textColor)

        ImageLoadUtil.loadImageDefault(holder.binding.icon, displayList[position].imgUrl)
        holder.binding.rightContent.text = displayList[position].content
    }

    override fun getItemCount(): Int {
        return displayList.size
    }

    companion object {
        /**
         * Reports the enter-VIP event before launching VipHomeActivity from the current activity.
         */
        private fun openVipHome(v: View) {
            PageEventTracker.handleEvent(EnterVipEventModel(0, "mine"))
            VipHomeActivity.launch(APP.getCurrActivity())
        }
    }
}
