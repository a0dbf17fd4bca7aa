/*
 * Shows the current recharge way as one row in the given parent, and opens a list dialog to pick
 * another when there is a choice. bindFee stores the fee view model and renders the first of its
 * recharge ways, and refreshFee renders that first entry again. updateTopUpView decides from the
 * list size and the Google Pay check whether the row shows an arrow and opens the dialog, which
 * gets the same view model. bindFee must run before refreshFee, since updateTopUpView reads the
 * lateinit view model.
 */
package app.recharge

import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.databinding.RechargeWayDropDialogBinding
import com.torbedor.read.kt.read.order.view.FeeViewModel
import com.torbedor.read.kt.topup.dialog.RechargeWayListDialog
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2

class RechargeWayDropDownView(activity: FragmentActivity,  parentView: ConstraintLayout) : RechargeWayRenderer {
    val activity: FragmentActivity
    val parent: ConstraintLayout
    val binding: RechargeWayDropDialogBinding

    lateinit var rechargeWaysViewModel: FeeViewModel<RechargeListBean>
    var selectedIndex = 0

    init {
        this.activity = activity
        this.parent = parentView
        this.binding = RechargeWayDropDialogBinding.inflate(LayoutInflater.from(activity), parent)
    }

    //显示弹窗，选择充值方式
    private fun showRechargeWayDialog() {
        when (activity) {
            is FragmentActivity -> {
                var rechargeWayDialog = RechargeWayListDialog()
                // Exceptions from setting the view model or showing the dialog are caught and
                // dropped, so a failed show leaves this row as it was.
                try {
                    rechargeWayDialog.viewModel = rechargeWaysViewModel
                    rechargeWayDialog.show(activity.supportFragmentManager, "tag_recharge_way_list_dialog")
                } catch (e: Exception) {
                }
            }
            else -> {
                LOG.logError("need fragmentActivity")
            }
        }

    }

    private fun updateTopUpView(wayWrap: RechargeWayWrapV2?) {
        if (wayWrap == null) {
            return
        }

        RechargeWayRenderer.bindWay(wayWrap, binding.topUpIcon, binding.topUpName, true, binding.tagText)

        // A null LiveData value or list counts as 0 ways. For example, 3 ways without Google Pay
        // only shows the arrow and a dropdown click. 1 way, or any count with Google Pay only,
        // hides it.
        val wayListSize = rechargeWaysViewModel.getWayListLiveData().value?.recharge_list?.size ?: 0

        // 当可选择的列表大于一个， 且不是googlePay 单通道充值时， 才显示可点击的箭头
        if (wayListSize > 1 && !rechargeWaysViewModel.isGooglePayOnly()) {
            binding.downArrow.visibility = View.VISIBLE
            binding.root.setOnClickListener(::onDropDownClicked)
        } else {
            binding.downArrow.visibility = View.GONE
            // A no-op listener replaces any dropdown listener set by an earlier bind, so a row
            // that once had several ways stops opening the dialog.
            binding.root.setOnClickListener(::ignoreClick)
        }
    }

    private fun onDropDownClicked(view: View) {
        showRechargeWayDialog()
    }

    private fun ignoreClick(view: View){
        // nothing
    }

    override fun bindFee(viewModel: FeeViewModel<RechargeListBean>) {
        this.rechargeWaysViewModel = viewModel
        viewModel.getRechargeWays()?.let { updateTopUpView(it[0])  }
    }

    override fun refreshFee(viewModel: FeeViewModel<RechargeListBean>) {
        viewModel.getRechargeWays()?.let { updateTopUpView(it[0]) }
    }

    override val mode: Int
        get() = 1
}
