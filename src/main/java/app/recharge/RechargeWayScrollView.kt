/*
 * Lays out every non-null recharge way as an item in a horizontal scroll row, taking the highlight
 * from the fee view model's selected way. A tap asks the view model to select that way and scrolls
 * the row toward the tapped item. refreshFee moves the highlight across the existing items without
 * inflating them again. bindFee stores the view model and builds the items, so it must run before
 * taps or refreshFee have anything to act on.
 */
package app.recharge

import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean
import com.torbedor.read.databinding.RechargeWayHorScrollBinding
import com.torbedor.read.databinding.RechargeWayTabItemInReadBinding
import com.torbedor.read.kt.read.order.view.FeeViewModel
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2

class RechargeWayScrollView(parentView: ConstraintLayout) : RechargeWayRenderer {

    val parent: ConstraintLayout
    val binding: RechargeWayHorScrollBinding

    private var viewModel: FeeViewModel<RechargeListBean>? = null
    var selectedIndex = 0

    init {
        this.parent = parentView
        this.binding = RechargeWayHorScrollBinding.inflate(LayoutInflater.from(parent.context), parent)

    }

    private fun renderWays(list: List<RechargeWayWrapV2>) {
        val tabLayout = binding.paymentMethods
        tabLayout.removeAllViews()

        // The index counts null entries too, so it is the position in the full list, not the child
        // position.
        list.forEachIndexed { index, wayWrap ->
            if (wayWrap != null) {
                // 创建 充值 way 的 item 布局
                val itemBinding = RechargeWayTabItemInReadBinding.inflate(
                    LayoutInflater.from(parent.context), tabLayout, false
                )

                RechargeWayRenderer.bindWay(
                    wayWrap,
                    itemBinding.topUpIcon,
                    itemBinding.topUpName,
                    false,
                    itemBinding.tagText
                )
                itemBinding.bgView.isSelected = wayWrap == viewModel?.getSelectedWayLiveData()?.value
                itemBinding.root.setOnClickListener {
                    onWayClicked(wayWrap, index, itemBinding, it)
                }
                tabLayout.addView(itemBinding.root)

            }
        }

    }

    private fun onWayClicked(
        wayWrap: RechargeWayWrapV2, index: Int, itemBinding: RechargeWayTabItemInReadBinding, v: View
    ) {
        // selectWay is skipped when the way is already selected, and the highlight is not changed
        // here.
        if (wayWrap != (viewModel?.getSelectedWay())) {
            viewModel?.selectWay(wayWrap)
        }
        selectedIndex = index

        // Scrolls so the item's left edge sits one and a half item widths from the row's start;
        // for example, left 600 px and width 200 px give x = 300.
        binding.paymentTabScroll.smoothScrollTo((itemBinding.root.left - itemBinding.root.width * 1.5).toInt(), 0)

    }

    override fun bindFee(viewModel: FeeViewModel<RechargeListBean>) {
        this.viewModel = viewModel
        val list = viewModel.getRechargeWays() ?: return
        // An empty list returns before renderWays, so items from an earlier bind stay in place.
        if (list.isNullOrEmpty()) return
        renderWays(list)
    }

    override fun refreshFee(viewModel: FeeViewModel<RechargeListBean>) {
        // filterNotNull makes the index match the child positions, since renderWays adds no child
        // for null entries. A result of -1 means no way is selected and leaves every highlight as
        // it is.
        val index = viewModel.getRechargeWays()?.filterNotNull()?.indexOfFirst { viewModel.isWaySelected(it) } ?: return
        if (index >= 0) {
            for (i in 0 until binding.paymentMethods.childCount) {
                val childView = binding.paymentMethods.getChildAt(i)
                // When the item root is a ViewGroup, setSelected also passes the state down to its
                // children.
                childView.isSelected = (i == index)
            }
        }
    }

    override val mode: Int
        get() = 3

}
