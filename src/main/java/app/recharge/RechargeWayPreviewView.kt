/*
 * Renders at most three recharge ways as tappable items in a horizontal row. A more arrow opens a
 * list dialog that holds the full list. Both interface methods store the list, the selected way
 * and the selection callback, then rebuild every item from scratch. A tap on an item only invokes
 * the callback, and the dialog is handed that same callback. The highlight moves only when the
 * caller passes a new selected way through updateSelectRechargeWay.
 */
package app.recharge

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.text2.dpToPx
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.databinding.RechargeWayExHorScrollBinding
import com.torbedor.read.databinding.RechargeWayTabItemInReadBinding
import com.torbedor.read.kt.topup.dialog.RechargeWayListDialogV2
import com.torbedor.read.kt.topup.model.RechargeWayListV2Wrap
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2

class RechargeWayPreviewView(activity: Context, parentView: ConstraintLayout) : RechargeWayView2 {

    val context: Context
    val parent: ConstraintLayout
    val binding: RechargeWayExHorScrollBinding

    var wayListWrap: RechargeWayListV2Wrap? = null
    var selectedWay: RechargeWayWrapV2? = null
    var onWaySelected: ((RechargeWayWrapV2) -> Unit)? = null

    init {
        this.context = activity
        this.parent = parentView
        this.binding = RechargeWayExHorScrollBinding.inflate(LayoutInflater.from(activity), parent)
    }


    private fun showRechargeWayDialog() {
        // Only a FragmentActivityBase context supplies the fragment manager; any other context
        // just logs. The dialog gets the whole list, not just the three shown, and exceptions
        // while showing it are dropped.
        when (context) {
            is FragmentActivityBase -> {
                var rechargeWayDialog = RechargeWayListDialogV2()
                try {
                    rechargeWayDialog.wayList = wayListWrap
                    rechargeWayDialog.selectedWay = selectedWay
                    rechargeWayDialog.itemClickListener = onWaySelected
                    rechargeWayDialog.show(
                        (context as FragmentActivityBase).supportFragmentManager, "tag_recharge_way_list_dialog"
                    )
                } catch (e: Exception) {
                }
            }
            else -> {
                LOG.logError("need fragmentActivity")
            }
        }

    }

    companion object {
        const val MAX_VISIBLE_WAYS = 3
    }

    // Up to two ways use a fixed gap; otherwise the gap spreads three items across the screen width
    private fun computeMarginEnd(): Int {
        // A null list leaves both flags false and takes the computed branch. Example: at 1080 px
        // wide and 3 px per dp, the fixed parts are 46 dp = 138 px and the three 100 dp items are
        // 900 px, so 1080 - 138 - 900 = 42 and each gap is 14 px.
        val listSize = wayListWrap?.recharge_list?.size
        val isSizeInRange = listSize == 0 || listSize == 1
        val isSizeEqualTwo = listSize == 2

        return if (isSizeInRange || isSizeEqualTwo) {
            10.dpToPx()
        } else {
            val length = DeviceInfor.DisplayWidth() - 15.dpToPx() - 6.dpToPx() - 25.dpToPx() - 100.dpToPx() * 3
            (length / 3)
        }
    }

    private fun renderWays(
        list: List<RechargeWayWrapV2>?
    ) {
        val tabLayout = binding.paymentMethods
        // The gap is read from the stored wayListWrap, which holds the same list that both callers
        // pass in here.
        val mMarginEnd = computeMarginEnd()
        // The arrow is hidden on every render and shown again only once a third item is added.
        val showMore = binding.arrowShowMore.apply {
            visibility = View.GONE
        }
        tabLayout.removeAllViews()

        // 如果为null 或者 size为零
        if (list == null || list.isEmpty()) {
            return
        }

        // Because forEach is inline, the return below leaves renderWays itself and ends the loop
        // once three items exist. Null entries are skipped and do not count toward the three.
        list.forEach { wayWrap ->
            // 最多显示 3
            if (tabLayout.childCount >= MAX_VISIBLE_WAYS) {
                return
            }
            wayWrap?.let { way ->
                // 创建 充值 way 的 item 布局
                val viewItemLayout = RechargeWayTabItemInReadBinding.inflate(
                    LayoutInflater.from(parent.context), tabLayout, false
                )
                RechargeWayRenderer.bindWay(
                    way,
                    viewItemLayout.topUpIcon,
                    viewItemLayout.topUpName,
                    false,
                    viewItemLayout.tagText
                )

                // Equality with selectedWay, through the type's equals, picks the highlighted
                // item; a null selectedWay highlights none.
                viewItemLayout.bgView.isSelected = (way == selectedWay)

                viewItemLayout.root.setOnClickListener {
                    onWayClicked(way, it)
                }

                (viewItemLayout.root.layoutParams as ViewGroup.MarginLayoutParams).setMarginEnd(mMarginEnd)

                tabLayout.addView(viewItemLayout.root)

                // A list of exactly three ways still shows the arrow, since this check fires as
                // the third item is added.
                if (tabLayout.childCount == MAX_VISIBLE_WAYS) {
                    showMore.apply {
                        visibility = View.VISIBLE
                        setOnClickListener { onMoreClicked(it) }
                    }
                }

            }
        }

    }

    private fun onWayClicked(wayWrap: RechargeWayWrapV2, view: View) {
        // The selection is not stored or highlighted here; the caller must re-render through
        // updateSelectRechargeWay.
        onWaySelected?.invoke(wayWrap)
    }


    private fun onMoreClicked(view: View) {
        showRechargeWayDialog()
    }

    override fun initRechargeWayView(
        wayListWrap: RechargeWayListV2Wrap?,
        selectedWay: RechargeWayWrapV2?,
        onWaySelected: ((RechargeWayWrapV2) -> Unit)?
    ) {
        // All three fields are replaced before rebuilding, so item taps and the dialog use the
        // latest list and callback.
        this.wayListWrap = wayListWrap
        this.selectedWay = selectedWay
        this.onWaySelected = onWaySelected
        renderWays(wayListWrap?.recharge_list)
    }

    override fun updateSelectRechargeWay(
        wayListWrap: RechargeWayListV2Wrap?,
        selectedWay: RechargeWayWrapV2?,
        onWaySelected: ((RechargeWayWrapV2) -> Unit)?
    ) {
        // These are the same steps as initRechargeWayView, so a selection change rebuilds every
        // item rather than flipping highlights.
        this.wayListWrap = wayListWrap
        this.selectedWay = selectedWay
        this.onWaySelected = onWaySelected
        renderWays(wayListWrap?.recharge_list)
    }

    override fun getViewType(): Int = 2
}
