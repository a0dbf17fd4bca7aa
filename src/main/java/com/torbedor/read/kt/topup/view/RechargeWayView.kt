/*
 * Shows one recharge-way renderer inside this layout, picked by the view model's show type.
 * bindRechargeWay clears the layout, creates the renderer, keeps it in rechargeView and binds the
 * fee data to it. updateViewModel only refreshes that kept renderer, so calls made before the
 * first bind do nothing.
 */
package com.torbedor.read.kt.topup.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean
import com.torbedor.read.kt.read.order.view.FeeViewModel
import app.recharge.RechargeWayDropDownView
import app.recharge.RechargeWayPanel
import app.recharge.RechargeWayRenderer
import app.recharge.RechargeWayScrollView

class RechargeWayView : ConstraintLayout {

    /**
     * Set on each bind and replaced on the next one; it stays null until bindRechargeWay runs.
     */
    var rechargeView: RechargeWayRenderer? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attributeSet, defStyleAttr)

    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attributeSet, defStyleAttr, defStyleRes)

    fun bindRechargeWay(activity: FragmentActivity, viewModel: FeeViewModel<RechargeListBean>) {
        // Clears the previous renderer's children so that binding again does not stack two
        // renderers.
        removeAllViews()
        // Type 1 gives the drop-down and 2 the panel; 3, 4 and any other value all give the scroll
        // view.
        val rechargeView = when (viewModel.getShowType()) {
            1 -> RechargeWayDropDownView(activity, this)
            2 -> RechargeWayPanel(activity, this)
            3, 4 -> RechargeWayScrollView(this)
            else -> RechargeWayScrollView(this)
        }
        this.rechargeView = rechargeView
        rechargeView.bindFee(viewModel)
    }

    fun updateViewModel(viewModel: FeeViewModel<RechargeListBean>) {
        // This does not look at the show type again, so a changed type needs a new
        // bindRechargeWay.
        rechargeView?.refreshFee(viewModel)
    }

}
