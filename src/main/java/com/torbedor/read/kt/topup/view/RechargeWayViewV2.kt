/*
 * Shows one recharge-way renderer inside this layout, picked by the show_type of the recharge-way
 * list. bindRechargeWay clears the layout, builds the renderer, keeps it in rechargeView and
 * passes it the list, the current selection and the selection callback. updateRechargeWay forwards
 * new data to the kept renderer. Before the first bind it does nothing, and it never swaps in a
 * different kind of renderer.
 */
package com.torbedor.read.kt.topup.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.torbedor.read.kt.topup.model.RechargeWayListV2Wrap
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2
import app.recharge.RechargeWayDropDownView2
import app.recharge.RechargeWayPreviewView
import app.recharge.RechargeWayTabsView
import app.recharge.RechargeWayView2

class RechargeWayViewV2 : ConstraintLayout {

    var rechargeView: RechargeWayView2? = null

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

    fun bindRechargeWay(
        activity: FragmentActivity,
        rechargeWayList: RechargeWayListV2Wrap? = null,
        selectedRechargeWay: RechargeWayWrapV2? = null,
        onItemSelected: ((RechargeWayWrapV2) -> Unit)? = null
    ) {
        // Clears the previous renderer's children so that binding again does not leave two
        // renderers in the layout.
        removeAllViews()

        // A null list gives a null show_type, which falls to the else branch. So with no data, and
        // for types 3, 4 or any unknown value, the tabs view is used.
        val rechargeView = when (rechargeWayList?.show_type) {
            1 -> RechargeWayDropDownView2(activity, this)
            2 -> RechargeWayPreviewView(activity, this)
            3, 4 -> RechargeWayTabsView(this)
            else -> RechargeWayTabsView(this)
        }
        this.rechargeView = rechargeView
        // All three values may be null; the renderer gets them as given, and onItemSelected is
        // passed as point.
        rechargeView.initRechargeWayView(
            wrap = rechargeWayList,
            v = selectedRechargeWay,
            point = onItemSelected
        )

    }

    fun updateRechargeWay(
        rechargeWayList: RechargeWayListV2Wrap? = null,
        selectedRechargeWay: RechargeWayWrapV2? = null,
        onItemSelected: ((RechargeWayWrapV2) -> Unit)? = null
    ) {
        // If show_type has changed since the last bind, the old renderer still gets the data; call
        // bindRechargeWay to switch renderers.
        rechargeView?.updateSelectRechargeWay(rechargeWayList, selectedRechargeWay, onItemSelected)
    }

}
