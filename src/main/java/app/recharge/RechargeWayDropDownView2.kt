/*
 * Shows the selected recharge way as one compact row and, when there is more than one way, opens
 * RechargeWayListDialogV2 on tap so the user can pick another. initRechargeWayView and
 * updateSelectRechargeWay both store the list, the selection and the callback, then redraw through
 * updateSelectedWay with RechargeWayRenderer.bindWay. A pick in the dialog only reaches
 * onSelected, so the row changes once the caller passes the new selection back.
 */
package app.recharge

import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.databinding.RechargeWayDropDialogV2Binding
import com.torbedor.read.kt.topup.dialog.RechargeWayListDialogV2
import com.torbedor.read.kt.topup.model.RechargeWayListV2Wrap
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2

class RechargeWayDropDownView2(
    val activity: FragmentActivity,
    val parentView: ConstraintLayout
) : RechargeWayView2 {

    override fun getViewType(): Int {
        return 1
    }

    var wayList: RechargeWayListV2Wrap? = null
    var selectedWay: RechargeWayWrapV2? = null
    var selectedIndex: Int = 0
    var onSelected: ((RechargeWayWrapV2) -> Unit)? = null

    /**
     * Inflated at construction with parentView as parent, before any way is bound.
     */
    val binding = RechargeWayDropDialogV2Binding.inflate(
        LayoutInflater.from(activity),
        parentView
    )

    override fun initRechargeWayView(
        wayList: RechargeWayListV2Wrap?,
        selectedWay: RechargeWayWrapV2?,
        onSelected: ((RechargeWayWrapV2) -> Unit)?
    ) {
        this.wayList = wayList
        this.selectedWay = selectedWay
        this.onSelected = onSelected
        // A null selection still stores the values but leaves the row showing whatever was bound
        // before.
        if (selectedWay != null) {
            updateSelectedWay(selectedWay)
        }
    }

    override fun updateSelectRechargeWay(
        wayList: RechargeWayListV2Wrap?,
        selectedWay: RechargeWayWrapV2?,
        onSelected: ((RechargeWayWrapV2) -> Unit)?
    ) {
        // Same steps as initRechargeWayView; the list given here also decides whether the arrow
        // and dialog are offered.
        this.wayList = wayList
        this.selectedWay = selectedWay
        this.onSelected = onSelected
        if (selectedWay != null) {
            updateSelectedWay(selectedWay)
        }
    }

    private fun updateSelectedWay(wrapV2: RechargeWayWrapV2?) {
        wrapV2 ?: return
        RechargeWayRenderer.bindWay(
            wayWrapV2 = wrapV2,
            topUpIcon = binding.topUpIcon,
            topUpName = binding.topUpName,
            compact = true,
            tagView = binding.tagText,
        )
        // A null list counts as 0 items; with 0 or 1 item the arrow is hidden and the empty
        // listener replaces any earlier one, so a tap does nothing.
        val itemCount = wayList?.recharge_list?.size ?: 0
        if (itemCount <= 1) {
            binding.downArrow.visibility = View.GONE
            binding.root.setOnClickListener { }
        } else {
            binding.downArrow.visibility = View.VISIBLE
            binding.root.setOnClickListener {
                showWayListDialog()
            }
        }
    }

    private fun showWayListDialog() {
        if (activity is FragmentActivity) {
            val rechargeWayListDialog = RechargeWayListDialogV2()
            try {
                rechargeWayListDialog.wayList = wayList
                rechargeWayListDialog.selectedWay = selectedWay
                // The dialog is dismissed before the callback runs; selectedWay in this view is
                // not changed here.
                rechargeWayListDialog.itemClickListener = {
                    rechargeWayListDialog.dismiss()
                    onSelected?.invoke(it)
                }
                rechargeWayListDialog.show(activity.supportFragmentManager, "tag_recharge_way_list_dialog")
            } catch (_: Exception) {
                // A failure to show the dialog is ignored
            }
        } else {
            LOG.logError("need fragmentActivity")
        }
    }

}
