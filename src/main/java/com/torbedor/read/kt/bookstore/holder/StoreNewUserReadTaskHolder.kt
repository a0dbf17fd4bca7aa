/*
 * Renders one bookstore card for a new user's daily reading task and handles its single header
 * click. bind hands the task list to renderTask, which walks the steps in order, collects the
 * finished but unclaimed ones, and picks the next unfinished one for the labels and progress bar.
 * The state and receivedSteps fields it sets are read later by onTaskClick. That click either
 * sends the claim request for the collected steps or loads a recommended book sheet and opens its
 * activity. Each click is also logged as a tracking event.
 */
package com.torbedor.read.kt.bookstore.holder

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.safedk.android.utils.Logger
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.home.fragment.HomeNewWelfareFragment
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.model.NewUserReadTaskBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.rewards.recommandbooksheet.ActivityRewardBookSheetRec
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.StoreItemNewUserReadTaskBinding
import com.torbedor.read.kt.model.EventNewUserRefreshData
import com.torbedor.read.kt.model.RecBookSheetBody
import com.torbedor.read.kt.opt.readtime.ReadTaskInSign
import com.torbedor.read.kt.opt.readtime.ReadTaskList
import com.torbedor.read.kt.opt.readtime.ReadTaskReceivePrize
import com.torbedor.read.kt.statistic.model.BlockEventParam
import com.torbedor.read.kt.statistic.model.ClickFreqContent
import com.torbedor.read.kt.statistic.model.ContentParam
import com.torbedor.read.kt.statistic.model.FromPageParam
import com.torbedor.read.kt.statistic.model.PageEventParam
import com.torbedor.read.kt.statistic.model.StyleTypeToEventType
import com.torbedor.read.kt.view.readingprogress.ReadTaskProgressView
import app.eventbus.SetWrapper
import api.NewSignRepository
import app.statistic.PageEventTracker
import util.ListUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StoreNewUserReadTaskHolder(context: Context, mBinding: StoreItemNewUserReadTaskBinding) :
        BaseRVHolder(context, mBinding.root) {
    val context: Context
    val binding: StoreItemNewUserReadTaskBinding
    /**
     * Holds either stateNone or stateReward. renderTask recomputes it on every bind, and
     * onTaskClick reads it to choose between claiming a reward and opening the recommended sheet.
     */
    private var state: Int = 0
    private val stateNone = 0
    private val stateReward = 1

    /**
     * Comma-joined step numbers of finished but unclaimed tasks, for example "2,3" for steps 2 and
     * 3. It is reset to null at each render and stays null when nothing can be claimed.
     */
    private var receivedSteps: String? = null
    var source: String = ""

    private val bookstoreUrl = "native://bookstore"

    init {
        this.context = context
        binding = mBinding
        state = stateNone
    }

    /**
     * 调用接口领取奖励
     */
    private fun requestReward(list: ReadTaskList?) {
        // With no collected steps or no list there is nothing to claim, so no request is made.
        if (receivedSteps == null || list == null) {
            return
        }

        // The non-null assertion holds because of the check above. All collected steps are claimed
        // in one call under the list's actId.
        val call = NewSignRepository().receiveReadTaskPrize(list.actId, receivedSteps!!)
        call?.enqueue(object : Callback<Result<ReadTaskReceivePrize>> {
            override fun onResponse(call: Call<Result<ReadTaskReceivePrize>>, response: Response<Result<ReadTaskReceivePrize>>) {
                val result = response.body()
                // A missing body or a result that is not ok counts as a failed claim.
                if (result == null || !result.isOk()) {
                    showRewardFailure()
                    return
                }

                val retPrize: ReadTaskReceivePrize = result.body!!
                // Only a component1() value of 1 counts as success. On success a refresh event is
                // posted, and this holder is not re-rendered here.
                if (retPrize.component1() == 1) {
                    SetWrapper.post(EventNewUserRefreshData())
                } else {
                    showRewardFailure()
                }
            }

            override fun onFailure(call: Call<Result<ReadTaskReceivePrize>>, t: Throwable) {
                // A cancelled call shows no failure toast.
                if (!call.isCanceled()) {
                    showRewardFailure()
                }
            }
        })
    }

    /**
     * Hides any progress dialog and shows the failure toast. Every failed path of requestReward
     * goes through here.
     */
    fun showRewardFailure() {
        APP.hideProgressDialog()
        APP.showToast(R.string.mission_detail_gift_reward_failure)
    }

    /**
     * Renders the card and binds the header click. When the bean has no task list, the method
     * returns before either step.
     */
    fun bind(bean: NewUserReadTaskBean, pageParam: PageEventParam?, fromPageParam: FromPageParam?, index: Int) {
        val readTaskList: ReadTaskList = bean.readTaskList ?: return
        renderTask(readTaskList)
        binding.headerLayout.setOnClickListener {
            onTaskClick(readTaskList, pageParam, bean, index, fromPageParam)
        }
    }

    /**
     * The click type is "get" when a finished step waits to be claimed and "go" otherwise. The
     * same value is recorded in the tracking event below.
     */
    private fun onTaskClick(readTaskList: ReadTaskList, pageParam: PageEventParam?, bean: NewUserReadTaskBean, index: Int, fromPageParam: FromPageParam?) {
        val clickType: String
        when (state) {
            stateReward -> {
                clickType = "get"
                requestReward(readTaskList)
            }
            else -> {
                clickType = "go"
                HomeNewWelfareFragment.loadRecBookSheet(object : HomeNewWelfareFragment.RecBookSheetCallback {
                    override fun onRecBookLoaded(body: RecBookSheetBody?) {
                        // Prefers the holder's own context when it is an Activity and otherwise
                        // falls back to APP's current activity. If neither is available, nothing
                        // is opened.
                        val activity = if (context is Activity) (context as Activity) else APP.getCurrActivity()
                        if (activity != null) {
                            startActivitySafely(activity, Intent(activity, ActivityRewardBookSheetRec::class.java))
                            Util.overridePendingTransition(activity)
                        }
                    }

                    // When no recommended book exists, the "go" click opens nothing, but the event
                    // below is still logged.
                    override fun onNoRecBook() {
                    }
                })

            }
        }

        // The event is sent right after the claim request or sheet load has been started, so it
        // does not wait for their results. Its content text carries today's minutes read.
        PageEventTracker.handleEvent(

                ClickFreqContent.getClickFreqContent(
                        pageParam,
                        BlockEventParam(
                                bean.mRankID,
                                index,
                                StyleTypeToEventType(bean.mRankType),
                                StyleTypeToEventType(bean.mRankType) + "-" + bean.mRankName),
                        fromPageParam,

                        ContentParam(
                                "今日已阅读${readTaskList.readTimeNow}分钟",
                                0,
                                clickType,
                                "task"
                        )
                )
        )

    }

    /**
     * Walks the steps in list order. Claimed steps are skipped, finished ones are gathered for
     * claiming, and the first unfinished one stops the walk and becomes nextTask, which the labels
     * and the progress scroll target are based on.
     */
    private fun renderTask(list: ReadTaskList) {
        var nextStepIndex = 0
        // Cleared first so steps from an earlier bind of this recycled holder are never claimed
        // again.
        receivedSteps = null
        val taskList = list.readList
        // With no steps the whole card is hidden and state and labels are left untouched.
        if (taskList == null || taskList.isEmpty()) {
            binding.root.visibility = View.GONE
            return
        }

        binding.root.visibility = View.VISIBLE
        state = stateNone
        var nextTask: ReadTaskInSign? = null
        // The button stays hidden when every step is already claimed.
        binding.readTimeGetButton.visibility = View.GONE

        // Starting index, used when the walk below meets no unfinished step.
        nextStepIndex = ListUtils.resolveStepIndex(taskList)
        var taskIndex = 0
        for (item in taskList) {
            taskIndex++
            val task = item!!
            if (task.receiveStatus) {
                //已领取，跳过
                ListUtils.resolveStepIndex(taskList)
                continue
            }

            //- 没领取
            binding.readTimeGetButton.visibility = View.VISIBLE
            if (list.isFinished(task)) {
                // The "get" style is applied only on the first finished step, and later unfinished
                // steps cannot switch it back.
                if (state != stateReward) {
                    binding.readTimeGetButton.setText(R.string.welfare_get_text)
                    binding.readTimeGetButton.setBackgroundResource(R.drawable.shape_bg_btn_round_white)
                    binding.readTimeGetButton.setTextColor(APP.getColor(R.color.app_theme_color))
                }
                state = stateReward
                // Example: finished unclaimed steps 2 then 3 give "2" and then "2,3".
                if (receivedSteps.isNullOrEmpty()) {
                    receivedSteps = task.step.toString()
                } else {
                    receivedSteps += ("," + task.step)
                }
            } else {
                // taskIndex is incremented before use, so subtracting one gives the zero-based
                // position of this step for the progress scroll.
                nextStepIndex = taskIndex - 1
                // If a finished step was already found, the reward state and the "get" button are
                // kept.
                if (state != stateReward) {
                    binding.readTimeGetButton.setText(R.string.welfare_to_read)
                    binding.readTimeGetButton.setBackgroundResource(R.drawable.shape_bg_btn_store_welfare_go)
                    binding.readTimeGetButton.setTextColor(APP.getColor(R.color.font_white))
                    state = stateNone
                }
                nextTask = task
                break
            }
        }


        var label: String? = null
        if (nextTask != null) {
            val format: String = APP.getString(R.string.read_another_x_minutes)
            // Shows the minutes still needed for the next step, for example a step configured at
            // 30 minutes with 12 read gives 18.
            label = String.format(format, (nextTask.readTimeConfig - list.user_curr_min))
        }

        // With no unfinished step left, the label shows the total minutes read instead.
        if (label == null) {
            val format: String = APP.getString(R.string.read_x_minutes)
            label = String.format(format, list.user_curr_min)
        }

        binding.timeLabel.text = label
        if (nextTask != null) {
            binding.rewardLabel.visibility = View.VISIBLE
            val format: String = APP.getString(R.string.to_get_x_iVouchers)
            // Shows the reward amount of the next unfinished step.
            val rewareText = String.format(format, nextTask?.amount)
            binding.rewardLabel.setText(rewareText)
        } else {
            binding.rewardLabel.visibility = View.GONE
        }

        // Posted to the progress view's queue, so the adapter and scroll are applied after the
        // current bind work has finished.
        binding.progressView.post { updateProgress(list, nextStepIndex) }
    }

    /**
     * Replaces the adapter with a fresh one over the same list. It then sets the current and
     * maximum minutes, refreshes the view and scrolls to the next step's span.
     */
    private fun updateProgress(list: ReadTaskList, nextStepIndex: Int) {
        binding.progressView.setAdapter(ReadTaskAdapter(context, list))
        binding.progressView.setTimeProgress(list.user_curr_min)
        binding.progressView.setTimeMax(list.max_curr_min)
        binding.progressView.notifyAdapterChanged()
        binding.progressView.postScrollToSpan(nextStepIndex)
    }

    /**
     * Adapts the task list to the progress view, with one span per step. Each span is done when
     * its step is rewarded, enabled when its step is finished, and sized by the step's time quota.
     */
    class ReadTaskAdapter : ReadTaskProgressView.ReadingTaskAdapter {
        var context: Context
        val taskList: ReadTaskList
        constructor(context: Context, read_welfare_get: ReadTaskList) {
            this.context = context
            this.taskList = read_welfare_get
        }

        override fun getCount(): Int {
            // renderTask creates this adapter only after it has checked that readList is
            // non-empty.
            return taskList.readList!!.size
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
            return null
        }

        override fun isSpanDone(position: Int): Boolean {
            return taskList.isRewarded(position)
        }

        override fun isSpanEnabled(position: Int): Boolean {
            return taskList.isFinished(position)
        }

        override fun getSpanTime(position: Int): Int {
            return taskList.getTimeQuota(position)
        }

        override fun getItem(position: Int): ReadTaskInSign {
            // Returns the step at the given position, and its id is simply that position.
            return taskList.readList!![position]!!
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }
    }

    companion object Companion {
        /**
         * Inflates without attaching to parent, leaving that to the list that hosts the holder.
         */
        fun create(context: Context, parent: ViewGroup,  pageParam: PageEventParam?, fromPageParam: FromPageParam?): StoreNewUserReadTaskHolder {
            var mBinding: StoreItemNewUserReadTaskBinding = StoreItemNewUserReadTaskBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
            )
            val holder = StoreNewUserReadTaskHolder(context, mBinding)
            return holder
        }
    }
}

private fun startActivitySafely(activity: Activity, intent: Intent) {
    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
    if(intent == null) return
    activity.startActivity(intent)
}
