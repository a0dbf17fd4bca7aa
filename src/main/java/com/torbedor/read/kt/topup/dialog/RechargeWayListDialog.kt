/*
 * Bottom-sheet dialog listing recharge ways from a FeeViewModel, marking the selected one. Tapping
 * a row selects that way in the view model and dismisses the dialog. When the server asks for
 * double folding under show type 1 or 2 and way 36 is present, a "more" entry appears and the
 * adapter switches to its own copy of the list, with way 36 moved to the end. Tapping "more" hides
 * it and clears a process-wide flag, so dialogs opened later skip the "more" entry. The list
 * height grows with the item count, up to three quarters of the screen.
 */
package com.torbedor.read.kt.topup.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean
import com.torbedor.read.R
import com.torbedor.read.databinding.RechargeWayBottomListDialogLayoutBinding
import com.torbedor.read.databinding.RechargeWayItemBinding
import com.torbedor.read.kt.read.order.view.FeeViewModel
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2
import app.recharge.RechargeWayRenderer
import app.text2.dpToPx

class RechargeWayListDialog : DialogFragment() {

    /**
     * Must be assigned before the view is created; if it is null, the list gets no adapter and the
     * height falls back to one item.
     */
    var viewModel: FeeViewModel<RechargeListBean>? = null
        set(value) {
            field = value
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NO_TITLE,
            R.style.DialogYesDimEnabled
        )  // 设置对话框样式为无标题
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 获取Dialog的Window对象
        val window = getDialog()?.window
        window?.apply {
            // 设置Window的属性
            decorView.setPadding(0, 0, 0, 0)  // 去除Dialog内容的padding
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )  // 设置Dialog的宽度与屏幕宽度一致，高度自适应内容
            attributes.gravity = Gravity.BOTTOM  // 设置Dialog的显示位置为底部
            attributes.dimAmount = 0.4f  // 设置Dialog周围的遮罩的透明度
            // 设置Dialog的背景资源，上边圆角白色的矩形形状
            setBackgroundDrawableResource(R.drawable.shape_bg_top_corner_white)
            // 设置动画（如果有的话）
            setWindowAnimations(R.style.dialog_style)
        }

        // 填充对话框的布局
        val binding =
            RechargeWayBottomListDialogLayoutBinding.inflate(inflater, container, false)
        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // Everything that reads list data runs only with a view model present.
        viewModel?.let { model ->
            // 初始化RecyclerView的适配器
            val adapter = BottomListAdapter(model, this)
            // 计算为了显示更多，RecyclerView是否需要显示所有item
            val hasMore = hasMoreOption()
            binding.moreText.visibility = if (hasMore) View.VISIBLE else View.GONE
            binding.moreBg.visibility = if (hasMore) View.VISIBLE else View.GONE
            // 点击“更多”后隐藏“更多”入口
            binding.moreText.setOnClickListener {
                hideMoreOnClick(binding, it)
            }
            binding.moreBg.setOnClickListener {
                hideMoreAndDisable(binding, it)
            }
            // Set before the adapter is attached, so the reordered copy is ready for the first
            // layout pass.
            adapter.showAllItems = hasMore
            recyclerView.adapter = adapter
        }

        // 动态调整RecyclerView的高度，最多占整个屏幕高度的四分之三
        recyclerView.layoutParams?.height = getListHeight()

        // 添加关闭按钮的点击事件
        binding.imageDelete.setOnClickListener {
            dismissOnClick(this, it)
        }

        return binding.root
    }

    companion object {
        const val TAG = "tag_recharge_way_list_dialog"

        /**
         * Lives in the companion, so it is shared by every dialog instance for the life of the
         * process; once cleared, hasMoreOption returns false from then on.
         */
        var moreEnabled: Boolean = true

        /** Set once the top-up page has been opened in this process. */
        var hasShown: Boolean = false

        /**
         * Behaves the same as hideMoreOnClick; the view argument is not read.
         */
        fun hideMoreAndDisable(
            binding: RechargeWayBottomListDialogLayoutBinding,
            v: View
        ) {
            binding.moreText.visibility = View.GONE
            binding.moreBg.visibility = View.GONE
            moreEnabled = false
        }

        fun hideMoreOnClick(
            binding: RechargeWayBottomListDialogLayoutBinding,
            view: View
        ) {
            binding.moreText.visibility = View.GONE
            binding.moreBg.visibility = View.GONE
            moreEnabled = false
        }

        fun dismissOnClick(dialog: RechargeWayListDialog, view: View) {
            dialog.dismiss()
        }
    }

    private fun getListHeight(): Int {
        // Example: a 2000 px display gives a cap of 1500; at 3 px per dp, 49 dp is 147 px, so 12
        // ways need 1764 and are capped at 1500, while 4 ways get 588.
        val maxHeight = DeviceInfor.DisplayHeight() * 3 / 4
        val itemHeight = 49.dpToPx()
        // 列表为空时按一项计算
        val totalItemHeight = itemHeight * (viewModel?.getWayListLiveData()?.value?.recharge_list?.size ?: 1)
        return if (totalItemHeight <= maxHeight) totalItemHeight else maxHeight
    }

    private fun hasMoreOption(): Boolean {
        if (viewModel == null) return false
        val rechargeList =
            viewModel!!.getWayListLiveData().value?.recharge_list

        // 计算为了显示更多，RecyclerView是否需要显示所有item
        val hasMore = if (viewModel!!.getShowType() == 1 || viewModel!!.getShowType() == 2) {
            // 服务端设置了双折叠，并且包含id为36的充值渠道
            viewModel!!.getWayListLiveData().value?.doubleFold == 1 && rechargeList?.firstOrNull { it.way.id == 36 } != null && moreEnabled
        } else {
            false
        }
        return hasMore
    }

    class BottomListAdapter(
        // 用于读取充值渠道列表和更新选中渠道
        val viewModel: FeeViewModel<RechargeListBean>,
        // dialog，从而在点击列表某项时支持关闭Dialog
        val dialog: DialogFragment
    ) : RecyclerView.Adapter<RechargeViewHolder>() {

        /**
         * Setting true rebuilds items from the view model's list; setting false leaves items
         * unchanged, and getDisplayList then uses the server list directly. If the list is null,
         * nothing is rebuilt.
         */
        var showAllItems: Boolean = false
            set(value) {
                field = value
                if (value) {
                    val list = viewModel.getWayListLiveData().value?.recharge_list?:return
                    items.clear()
                    items.addAll(list)
                    // 确保id为36的充值渠道排在最后
                    val lastOne = items[list.size - 1]
                    if (lastOne.way.id != 36) {
                        val item36 = items.firstOrNull { it.way.id == 36 }
                        item36?.let { it36 ->
                            items.remove(it36)
                            items.add(it36)
                        }
                    }
                }
            }

        val items = ArrayList<RechargeWayWrapV2>()

        /**
         * Both counting and binding use this, so they always read the same source for the current
         * showAllItems value.
         */
        private fun getDisplayList(): List<RechargeWayWrapV2>? {
            return  if (!showAllItems) {
                // 不显示所有item，只显示服务端返回的条目
                viewModel.getWayListLiveData().value?.recharge_list
            } else {
                // 显示所有条目，之前已经整理好
                items
            }
        }

        override fun getItemCount(): Int = getDisplayList()?.size?: 0


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RechargeViewHolder {
            val binding = RechargeWayItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return RechargeViewHolder(binding, binding.root)
        }

        override fun onBindViewHolder(holder: RechargeViewHolder, position: Int) {
            // 应用数据到视图
            val way = getDisplayList()?.get(position)?: return
            val binding = holder.binding
            // 绑定充值渠道的图标和名称
            RechargeWayRenderer.bindWay(way, binding.topUpIcon, binding.topUpName, true, binding.tagText)
            // 标识当前选中的充值渠道
            binding.selectStatusIcon.setImageDrawable(
                AppCompatResources.getDrawable(
                    APP.getAppContext(),
                    if (way == viewModel.getSelectedWayLiveData().value) R.drawable.ic_selected_mark else R.drawable.ic_unselected_mark
                )
            )
            // The listener is set again on every bind, so a recycled row always carries the way it
            // now shows.
            binding.root.setOnClickListener {
                onItemClick(this, way, it)
            }
        }

        companion object {
            /**
             * Selects the way first, then dismisses, so observers of the selection see the change
             * before the dialog goes away.
             */
            fun onItemClick(
                adapter: BottomListAdapter,
                way: RechargeWayWrapV2,
                view: View
            ) {
                // 更新选中状态
                adapter.viewModel.selectWay(way)
                adapter.dialog.dismiss()
            }
        }
    }

    /**
     * Keeps the generated binding so onBindViewHolder can reach the row's views without lookups.
     */
    class RechargeViewHolder(val binding: RechargeWayItemBinding, itemView: View) :
        RecyclerView.ViewHolder(itemView)
}
