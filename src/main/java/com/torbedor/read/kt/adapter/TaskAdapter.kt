/*
 * Binds the earn-rewards task list. Each row shows a task's name, description, voucher reward,
 * optional progress and one action button whose state comes from the task's status and op_info.
 * updateTaskItems replaces the whole list. updateTaskStatus changes one row's status flags in
 * place and redraws only that row. Button clicks go to nested classes that carry the task, view,
 * adapter, holder and position: claiming is passed to the view model, completing opens the task's
 * URL, and ClaimedResetTask rewrites a claimed button 100 ms after binding.
 */
package com.torbedor.read.kt.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.kt.model.TaskItemBean
import com.torbedor.read.kt.viewmodel.TaskViewModel
import app.eventbus.SetWrapper as CatalogNavigator
import android.text.TextUtils as StringUtils
import backup.UrlRouter

class TaskAdapter(val context: Context, private val viewModel : TaskViewModel) :
    RecyclerView.Adapter<BaseRVHolder>() {

    /**
     * Stays null until the first update, and getItemCount then reports 0. Outside code can read it
     * but only updateTaskItems can replace it.
     */
    var taskItems: List<TaskItemBean>? = null
        private set

    override fun getItemCount(): Int {
        return taskItems?.size ?: 0
    }

    fun updateTaskItems(items: List<TaskItemBean>?) {
        taskItems = items
        notifyDataSetChanged()
    }

    /**
     * Recomputes whether the task at this row is finished, writes that into its status and redraws
     * the row. Any position at or past the list size is ignored, so nothing is touched.
     */
    fun updateTaskStatus(position: Int) {
        CatalogNavigator.refresh()
        if (taskItems != null && taskItems!!.size > position) {
            val targetInfo = taskItems!![position].target_info
            // Mode 0 always counts as finished. Mode 1 is finished only when progress is positive
            // and equals the quota, so current 3 of quota 3 gives true, 2 of 3 gives false, and 0
            // of 0 gives false. No target_info gives false.
            val isFinish =
                targetInfo?.let { it.mode == 0 || (it.mode == 1 && it.current > 0 && it.current == it.quota) }
                    ?: false
            val status = taskItems!![position].status
            // The item is changed in place, so the next bind reads these flags. With is_rewarded
            // true the row shows the claimed state. can_draw is cleared in every case, so the
            // claim branch cannot be chosen again for this row.
            status?.let {
                it.is_rewarded = isFinish
                it.can_draw = false//claim不可点
            }
            notifyItemChanged(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
        return BaseRVHolder.getRecyclerHolder(
            context,
            LayoutInflater.from(context)
                .inflate(
                    R.layout.item_task, parent, false
                )
        )
    }

    /**
     * Rows whose status is null leave tv_claim exactly as the recycled holder had it.
     */
    override fun onBindViewHolder(holder: BaseRVHolder, position: Int) {
        taskItems?.let {
            val taskItem = it[position] ?: return@let
            holder.setText(R.id.tv_title, taskItem.display_name)
            holder.setText(R.id.tv_desc, taskItem.description)
            holder.setText(
                R.id.tv_ivouchers,
                "${taskItem.IVouchers} ${APP.getString(R.string.voucher)}"
            )
            val tvDoneProgress = holder.getView(R.id.tv_done_progress) as TextView
            val info = taskItem.target_info
            // Progress text is shown only for mode 1 tasks. For example, current 2 and quota 5 are
            // formatted through task_done_progress; any other mode hides the view.
            if (info != null && info.mode == 1) {
                tvDoneProgress.text =
                    APP.getFormatString(R.string.task_done_progress, info.current, info.quota)
                tvDoneProgress.visibility = View.VISIBLE
            } else {
                tvDoneProgress.visibility = View.GONE
            }

            val tvClaim = holder.getView(R.id.tv_claim) as TextView
            // The button state is chosen in priority order: already rewarded, then claimable, then
            // a non-empty op_info url, and otherwise hidden but still taking its space.
            taskItem.status?.let { status ->
                val opInfo = taskItem.op_info
                tvClaim.visibility = View.VISIBLE

                if (status.is_rewarded) {
                    tvClaim.setBackgroundResource(R.drawable.bg_btn_selector_task_item)
                    tvClaim.isEnabled = false
                    tvClaim.text = APP.getString(R.string.claimed)
                    tvClaim.setTextColor(APP.getResColor(R.color.public_white))
                    // Every bind of a rewarded row posts its own delayed reset. The reset holds
                    // this TextView and position, so it acts on whatever the holder shows 100 ms
                    // later.
                    APP.runDelayed(
                        100,
                        ClaimedResetTask(
                            taskItem,
                            tvClaim,
                            this,
                            holder,
                            position
                        )
                    )
                } else if (status.can_draw) {
                    tvClaim.setBackgroundResource(R.drawable.bg_btn_selector_task_item)
                    tvClaim.isEnabled = true
                    tvClaim.text = APP.getString(R.string.claim)
                    tvClaim.setTextColor(APP.getResColor(R.color.public_white))
                    tvClaim.setOnClickListener(
                        ClaimClickListener(
                            taskItem,
                            tvClaim,
                            this,
                            holder,
                            position
                        )
                    )
                } else if (opInfo != null && !StringUtils.isEmpty(opInfo.url)) {
                    //去完成
                    tvClaim.visibility = View.VISIBLE
                    // The default background and red text set this apart from the
                    // white-on-selector claim button, although its label uses the same string.
                    tvClaim.setBackgroundResource(R.drawable.bg_btn_selector_task_item_default)
                    tvClaim.isEnabled = true
                    tvClaim.text = APP.getString(R.string.claim)
                    tvClaim.setTextColor(APP.getResColor(R.color.color_ff5050))
                    tvClaim.setOnClickListener(
                        CompleteClickListener(
                            taskItem,
                            tvClaim,
                            this,
                            holder,
                            position
                        )
                    )
                } else {
                    //隐藏
                    tvClaim.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * Runs on the delay posted from onBindViewHolder for a rewarded task. It either turns the
     * button back into an active claim button or hides it.
     */
    class ClaimedResetTask(
        val taskItem: TaskItemBean,
        val textView: TextView,
        val adapter: TaskAdapter,
        val holder: BaseRVHolder,
        val position: Int
    ) : Runnable {
        override fun run() {
            taskItem.apply {
                if (this.repeat == 1) { //每天都可以重复做
                    textView.apply {
                        setBackgroundResource(R.drawable.bg_btn_selector_task_item)
                        isEnabled = true
                        text = APP.getString(R.string.claim)
                        setTextColor(APP.getResColor(R.color.public_white))
                        setOnClickListener(
                            ClaimClickListener(
                                taskItem,
                                textView,
                                adapter,
                                holder,
                                position
                            )
                        )
                    }
                } else {
                    // Tasks that do not repeat lose the button entirely with GONE, so the row's
                    // layout closes the gap.
                    textView.apply {
                        visibility = View.GONE
                        text = APP.getString(R.string.claimed)
                        setTextColor(APP.getResColor(R.color.public_white))
                    }
                }
            }
        }
    }

    /**
     * Handles taps on an active claim button. This listener changes no view itself; it sends only
     * the task id and row position to the view model.
     */
    class ClaimClickListener(
        val taskItem: TaskItemBean,
        val textView: TextView,
        val adapter: TaskAdapter,
        val holder: BaseRVHolder,
        val position: Int,
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            //点击防抖
            if (Util.doubleClickFilter(0L)) return
            // adapter.viewModel is private to TaskAdapter, and this nested class can reach it only
            // because it is declared inside TaskAdapter.
            adapter.viewModel.claim(taskItem.id, position)

            //埋点claim
            BEvent.firebaseEvent(
                "earn_rewards_click",
                "claim"
            )
        }
    }


    /**
     * Handles taps on the go-complete button by routing to the task's own URL with "task_list" as
     * the source.
     */
    class CompleteClickListener(
        val taskItem: TaskItemBean,
        val textView: TextView,
        val adapter: TaskAdapter,
        val holder: BaseRVHolder,
        val position: Int,
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            // The !! relies on onBindViewHolder attaching this listener only when op_info is
            // non-null with a non-empty url.
            UrlRouter.open(taskItem.op_info!!.url, "task_list")

            //埋点go complete
            BEvent.firebaseEvent(
                "earn_rewards_click",
                "to_complete"
            )
        }
    }

}
