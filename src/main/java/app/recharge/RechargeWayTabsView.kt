/*
 * Shows every recharge way as a tab in a horizontal scroll row and reports taps through
 * onSelected. initRechargeWayView rebuilds all tabs from the list. updateSelectRechargeWay only
 * moves the selected state onto the matching tab, so init must run first for the child views to
 * exist. A tap calls onSelected and scrolls the row; the selection itself changes only when the
 * caller passes it back.
 */
package app.recharge

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.torbedor.read.databinding.RechargeWayHorScrollBinding
import com.torbedor.read.databinding.RechargeWayTabItemInReadBinding
import com.torbedor.read.kt.topup.model.RechargeWayListV2Wrap
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2

/**
 * A horizontal scrollable tab view for selecting recharge way.
 * @param parentView The parent view, is [ConstraintLayout].
 */
class RechargeWayTabsView(
    val parentView: ConstraintLayout
) : RechargeWayView2 {
    override fun getViewType(): Int {
        return 3
    }

    val binding = RechargeWayHorScrollBinding.inflate(
        LayoutInflater.from(parentView.context),
        parentView
    )
    var selectedWay: RechargeWayWrapV2? = null
    var onSelected: ((RechargeWayWrapV2) -> Unit)? = null
    var wayList: RechargeWayListV2Wrap? = null

    override fun initRechargeWayView(
        wayList: RechargeWayListV2Wrap?,
        selectedWay: RechargeWayWrapV2?,
        onSelected: ((RechargeWayWrapV2) -> Unit)?
    ) {
        this.wayList = wayList
        this.selectedWay = selectedWay
        this.onSelected = onSelected
        (wayList?.recharge_list ?: return).ifEmpty { return }.let {
            renderTabs(it)
        }
    }

    override fun updateSelectRechargeWay(
        wayList: RechargeWayListV2Wrap?,
        selectedWay: RechargeWayWrapV2?,
        onSelected: ((RechargeWayWrapV2) -> Unit)?
    ) {
        this.wayList = wayList
        this.selectedWay = selectedWay
        this.onSelected = onSelected
        // A null list returns after storing the fields, leaving tab states as they were.
        selectTabStates(wayList?.recharge_list ?: return)
    }

    private fun selectTabStates(wayList: List<RechargeWayWrapV2>) {
        // Ways match by equality. Child i is taken to be non-null list element i, the order renderTabs
        // adds them. If selectedWay is not in the list, all states stay as they were.
        wayList.filterNotNull().indexOfFirst { it == selectedWay }.apply {
            if (this >= 0) {
                for (i in 0 until binding.paymentMethods.childCount) {
                    binding.paymentMethods.getChildAt(i).isSelected = i == this
                }
            }
        }
    }

    private fun renderTabs(wayList: List<RechargeWayWrapV2>) {
        // Old tabs are removed first, so calling this again does not add duplicates.
        binding.paymentMethods.removeAllViews()
        // Null entries get no tab, which is why selectTabStates filters them out before matching
        // indexes.
        wayList.forEach { way ->
            way ?: return@forEach
            val itemBinding = RechargeWayTabItemInReadBinding.inflate(
                LayoutInflater.from(parentView.context), binding.paymentMethods, false
            )
            RechargeWayRenderer.bindWay(
                wayWrapV2 = way,
                topUpIcon = itemBinding.topUpIcon,
                topUpName = itemBinding.topUpName,
                compact = false,
                tagView = itemBinding.tagText
            )
            itemBinding.bgView.isSelected =
                way == selectedWay
            itemBinding.root.setOnClickListener {
                // Tapping the already selected tab skips the callback but still scrolls.
                if (way != selectedWay) {
                    onSelected?.invoke(way)
                }
                // Scrolls so the tab's left edge sits 1.5 tab widths from the row's left; for
                // example, left 600 px and width 100 px scroll to x 450.
                binding.paymentTabScroll.smoothScrollTo((itemBinding.root.left - itemBinding.root.width * 1.5).toInt(), 0)
            }
            binding.paymentMethods.addView(itemBinding.root)
        }
    }
}
