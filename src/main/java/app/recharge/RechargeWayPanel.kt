/*
 * Renders up to three recharge ways as a compact horizontal row inside the reader, using the
 * recharge way list from a FeeViewModel. bindFee stores the view model and renders. refreshFee
 * re-renders from the model it is given, but selection, taps and spacing still come from the
 * stored model, so bindFee must be called first. Each render clears the row and styles each item
 * through RechargeWayRenderer.bindWay. Once the third item is in, a "more" arrow appears that
 * opens the full list dialog, which shares the same view model.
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
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.databinding.RechargeWayExHorScrollBinding
import com.torbedor.read.databinding.RechargeWayTabItemInReadBinding
import com.torbedor.read.kt.read.order.view.FeeViewModel
import com.torbedor.read.kt.topup.dialog.RechargeWayListDialog
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2

/**
 * 阅读器内充值支付区的横向渲染器。
 *
 * 用紧凑样式在阅读器内展示充值方式入口，最多展示 3 个，
 * 展示满 3 个时显示“更多”按钮打开完整充值方式列表。
 */
class RechargeWayPanel(
    activity: Context,
    parentView: ConstraintLayout
) :
    RechargeWayRenderer {
    val context: Context
    val parentView: ConstraintLayout
    /**
     * Null until bindFee runs; while it is null, items render unselected, taps do nothing and the
     * spacing falls through to the screen-width formula.
     */
    private var viewModel: FeeViewModel<RechargeListBean>? = null
    /**
     * Inflated against parentView in init, so the row's views exist before any fee is bound.
     */
    val binding: RechargeWayExHorScrollBinding

    init {
        this.context = activity
        this.parentView = parentView
        this.binding =
            RechargeWayExHorScrollBinding.inflate(LayoutInflater.from(activity), parentView)
    }


    /**
     * 打开完整充值方式列表；阅读器页是 FragmentActivityBase 时使用 DialogFragment，否则只打日志。
     */
    private fun showRechargeWayListDialog() {
        // The dialog gets the stored view model, so it lists and selects from the same data as the
        // row; any other Context only logs an error.
        if (context is FragmentActivityBase) {
            val dialog = RechargeWayListDialog()
            try {
                //传递 viewModel 参数,获取当前支付方式列表
                dialog.viewModel = viewModel
                dialog.show(
                    (context as FragmentActivityBase).supportFragmentManager,
                    "tag_recharge_way_list_dialog"
                )
            } catch (e: Exception) {

            }

        } else {
            LOG.logError("need fragmentActivity")
        }
    }


    /**
     * 计算 item 间距
     *
     */
    private fun computeItemMarginEnd(): Int {
        //perItemMarginEnd比如第1个item和第2个item的之间的间距应该等于第2个item和第3个item间的间距，
        //还有更多按钮单独占了宽度，也有一个margin
        val size = viewModel?.getRechargeWays()?.size

        //方式为0，1时，直接返回10
        return if (size == 0 || size == 1) {
            // A list of zero, one or two ways gets a fixed 10 dp gap, because the row does not
            // need to fill the screen width.
            dpToPx(10)
        } else if (size == 2) {
            //方式为2时，也是直接返回10
            dpToPx(10)
        } else {
            //方式大于等于3或没有数据时，按屏幕宽度计算
            val marginStart = dpToPx(15)
            // A null size (no view model or no list) also lands here. Example, assuming 3 px per
            // dp on a 1080 px wide screen: 1080 - 45 - 18 - 75 - 900 = 42, and 42 / 3 gives a 14
            // px gap; integer division drops any remainder.
            val rightMarginEnd = dpToPx(25)
            val width = dpToPx(100)
            (DeviceInfor.DisplayWidth() - marginStart - dpToPx(6) - rightMarginEnd - (width * 3)) / 3
        }
    }


    private fun renderWays(list: List<RechargeWayWrapV2?>?) {
        val paymentMethods = binding.paymentMethods
        val itemMarginEnd = computeItemMarginEnd()
        val arrowShowMore = binding.arrowShowMore
        // The arrow is hidden and the row cleared before the empty check, so an empty or null list
        // leaves a blank row with no arrow.
        arrowShowMore.visibility = View.GONE
        paymentMethods.removeAllViews()
        if (list.isNullOrEmpty()) return
        for (data in list) {
            // This counts added views, not list entries, so null entries are skipped without using
            // up one of the three slots.
            if (paymentMethods.childCount >= MAX_VISIBLE_WAYS) break
            data ?: continue
            val way =
                RechargeWayTabItemInReadBinding.inflate(
                    LayoutInflater.from(parentView.context),
                    paymentMethods,
                    false
                )
            RechargeWayRenderer.bindWay(
                data,
                way.topUpIcon,
                way.topUpName,
                false,
                way.tagText
            )
            // Selection state is read from the stored view model, not from the one passed to
            // refreshFee.
            way.bgView.isSelected = viewModel?.isWaySelected(data) ?: false
            way.root.setOnClickListener {
                // This only forwards the choice; the row's look changes when a later bindFee or
                // refreshFee re-renders it.
                viewModel?.selectWay(data)
            }
            (way.root.layoutParams as ViewGroup.MarginLayoutParams).marginEnd = itemMarginEnd
            paymentMethods.addView(way.root)
            // The arrow appears as soon as the third view is added, even when the list holds no
            // further ways.
            if (paymentMethods.childCount == MAX_VISIBLE_WAYS) {
                arrowShowMore.visibility = View.VISIBLE
                arrowShowMore.setOnClickListener {
                    // 打开“更多充值方式”Dialog
                    showRechargeWayListDialog()
                }
            }
        }
    }


    override fun bindFee(viewModel: FeeViewModel<RechargeListBean>) {
        this.viewModel = viewModel
        val list = viewModel.getRechargeWays()
        renderWays(list)
    }

    /**
     * The stored view model is not replaced here; only the list comes from the argument.
     */
    override fun refreshFee(viewModel: FeeViewModel<RechargeListBean>) {
        val list = viewModel.getRechargeWays()

        renderWays(list)
    }

    override val mode: Int
        get() = 2

    companion object {
        // 阅读器内限制为 3 个 + 更多
        const val MAX_VISIBLE_WAYS = 3
    }


}
