/*
 * Shows a reward task list backed by TaskViewModel and lets the user claim rewards. onViewCreated
 * shows a progress dialog, fetches and observes the list, and switches between the RecyclerView
 * and a LoadingErrorView that is created on first need for the empty and error cases. It also
 * observes rewardResult to mark a claimed item. A rewarded video ad event with source "task" posts
 * a task submission and refetches the list when it gets a response, and any resume after a pause
 * refetches one second later.
 */
package com.torbedor.read.kt.fragment

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.ui.extension.view.ZYTitleBar
import com.torbedor.read.R
import com.torbedor.read.kt.adapter.TaskAdapter
import com.torbedor.read.kt.model.EventVideoAd
import com.torbedor.read.kt.model.TaskItemBean
import com.torbedor.read.kt.viewmodel.TaskViewModel
import app.eventbus.SetWrapper as CatalogNavigator
import app.api.ReportService
import loading.LoadingErrorView
import org.greenrobot.eventbus.Subscribe
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TaskFragment : BookStoreFragmentBase() {

    /**
     * The ViewModel is scoped to this fragment's own viewModelStore, so it lives as long as the
     * fragment and not the activity.
     */
    private val viewModelLazy: Lazy<TaskViewModel> =
        createViewModelLazy(TaskViewModel::class, {
            viewModelStore
        })

    /** 加载过第一次之后，是否 pause 过，如果 pause 过，需要在 resume 的时候刷新一次列表 */
    private var paused = false
    /**
     * Stays null until the list first comes back empty or failed, when prepareStatusView creates
     * it.
     */
    private var statusView: LoadingErrorView? = null

    private val viewModel by viewModelLazy

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        CatalogNavigator.register(this)
        return inflater.inflate(R.layout.fragment_task_list, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        CatalogNavigator.unregister(this)
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onResume() {
        super.onResume()
        if (paused) {
            // onPause sets the flag and nothing here clears it, so every later resume refetches
            // after a 1000 ms delay, and the returned value is ignored.
            APP.postDelayed(1000L) { viewModel.fetchTaskList() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ZYTitleBar>(R.id.zy_title_bar)?.run {
            setTitleTextResource(R.string.label_earn_rewards)
            adjustForStatusBar()
        }
        // The observer below hides this dialog when the first list result arrives.
        APP.showProgressDialog()
        viewModel.fetchTaskList().observe(viewLifecycleOwner, Observer {
            APP.hideProgressDialog()
            // A null list means the fetch failed and an empty one means there are no tasks, so
            // each case gets its own state view.
            if (it == null) {
                showErrorState()
            } else if (it.isEmpty()) {
                showEmptyState()
            } else {
                renderTasks(it)
            }
        })
        viewModel.rewardResult.observe(viewLifecycleOwner, Observer {
            if (it.successful) {
                APP.showToast(R.string.claim_success)
                // The adapter is looked up from the view when the result arrives, and if the view
                // or adapter is missing only the toast appears.
                val adapter = this@TaskFragment.view?.findViewById<RecyclerView>(R.id.rv_container)?.adapter as TaskAdapter?
                adapter?.updateTaskStatus(it.position)
            } else {
                APP.showToast(R.string.claim_failed)
            }
        })
        BEvent.firebaseScreenEvent("earn_rewards")
    }

    @Subscribe
    fun onAdEvent(event: EventVideoAd) {
        // Only "rewarded" does any work, and the other listed values and any unlisted ones are
        // ignored.
        when (event.event) {
            "load_failed_again" -> {
            }
            "load_failed" -> {
            }
            "rewarded" -> {
                // Rewards from any other source are ignored here.
                if ("task" == event.source) {
                    submitTaskReward()
                }
            }
            "cancel" -> {
            }
        }
    }

    private fun submitTaskReward() {
        ReportService().submitTask(24, 0, "{}").enqueue(object : Callback<Result<*>> {
            override fun onResponse(call: Call<Result<*>>, response: Response<Result<*>>) {
                // This runs for any HTTP response, whatever its status, and skips the refetch once
                // the fragment is unavailable, while network failures below only print the stack
                // trace.
                if (!isUnavailable()) viewModel.fetchTaskList()
            }

            override fun onFailure(call: Call<Result<*>>, t: Throwable) {
                t.printStackTrace()
            }

        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        view?.findViewById<RecyclerView>(R.id.rv_container)?.run {
            // renderTasks creates the same kind of adapter if none was set here.
            adapter = TaskAdapter(requireActivity(), viewModel)
        }
    }

    /** prepare [statusView] before first use it */
    private fun prepareStatusView() {
        // The view must exist here, because view!! throws otherwise, and the stub check keeps
        // creation from running when the layout has no stub.
        if (statusView == null
            && view!!.findViewById<ViewStub>(R.id.loading_error_view_stub) != null
        ) {
            statusView =
                LoadingErrorView.create(view!!.findViewById<ViewStub>(R.id.loading_error_view_stub),
                    View.OnClickListener {
                        APP.showProgressDialog()
                        viewModel.fetchTaskList()
                    })
        }
        val rvList = view?.findViewById<RecyclerView>(R.id.rv_container)
        if (rvList != null) {
            // The list is hidden on every call, including when statusView already existed.
            rvList.visibility = View.GONE
        }
    }

    private fun showEmptyState() {
        prepareStatusView()
        if (statusView != null) {
            statusView?.run {
                showEmpty(R.drawable.icon_no_task, R.string.label_empty_task)
                setButtonVisible(true)
                setEmptyTopMargin(0)
            }
        }
    }

    private fun showErrorState() {
        prepareStatusView()
        if (statusView != null) {
            statusView!!.showError()
        }
    }

    private fun renderTasks(taskItems: List<TaskItemBean>) {
        // statusView is null when no empty or error state has been shown yet, so there is nothing
        // to hide.
        if (statusView != null) {
            statusView!!.hideLoading()
        }
        view?.findViewById<RecyclerView>(R.id.rv_container)?.run {
            visibility = View.VISIBLE
            if (adapter == null) {
                adapter = TaskAdapter(requireActivity(), viewModel)
            }
            (adapter as TaskAdapter).updateTaskItems(taskItems.toMutableList())
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back finishes the whole activity instead of being passed to the base class.
            activity?.finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
