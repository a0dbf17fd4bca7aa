/*
 * Shows a two-tab screen of delay-unlock books, with a waiting-to-read list and a waiting-to-lock
 * list, each held by a DelayUnlockBookListFragment in a view pager. onCreate sets up the
 * view-model, binding, tabs and title bar, then calls loadData. loadData also runs from the retry
 * button and when a result with request code 100 comes back. It hides the pager behind a progress
 * indicator. On the view-model's answer it either shows retry (for null) or fills the tip, hands
 * each list to its fragment and syncs both lists into DelayUnlockDb.
 */
package com.torbedor.read.kt.delayunlock.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.SystemBarUtil
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.DelayUnlockFragmentBinding
import com.torbedor.read.kt.delayunlock.adapter.DelayUnlockFragmentAdapter
import com.torbedor.read.kt.delayunlock.viewmodel.DelayUnlockViewModel
import com.torbedor.read.kt.model.EventCleanDelayUnlockDot
import app.util3.TabLayoutUtils
import app.eventbus.SetWrapper
import app.delayunlockdb.DelayUnlockDb

class DelayUnlockActivity : FragmentActivityBase() {

    /**
     * The TAB constants are both the keys of the fragments map and the type each list fragment is
     * created with.
     */
    companion object {
        const val TAB_WAIT_READ = 0
        const val TAB_WAIT_LOCK = 1
        const val REQUEST_CODE = 100

        @JvmStatic
        fun start(activity: Activity?) {
            // The activity is started only when it is non-null, but the transition call runs
            // either way.
            if (activity != null) {
                activity.startActivity(Intent(activity, DelayUnlockActivity::class.java))
            }
            Util.overridePendingTransition(activity)
        }
    }

    lateinit var viewModel: DelayUnlockViewModel
    /**
     * Both fragments are built when the activity is constructed. Because mapOf keeps insertion
     * order, values gives wait-read at page 0 and wait-lock at page 1.
     */
    private val fragments = mapOf(
        TAB_WAIT_READ to DelayUnlockBookListFragment.create(TAB_WAIT_READ),
        TAB_WAIT_LOCK to DelayUnlockBookListFragment.create(TAB_WAIT_LOCK)
    )
    lateinit var viewbinding: DelayUnlockFragmentBinding
    lateinit var adapter: DelayUnlockFragmentAdapter
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 100 is the same value as REQUEST_CODE and as the requestCode the list fragment sets when
        // opening a book, so coming back from that book reloads both lists.
        if (requestCode == 100) {
            loadData()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(null)
        SystemBarUtil.initMainStatusBar(this)
        viewModel = ViewModelProvider(this).get(DelayUnlockViewModel::class.java)
        viewbinding = DelayUnlockFragmentBinding.inflate(layoutInflater)
        setContentView(viewbinding.root)
        TabLayoutUtils.bindViewPager(viewbinding.homeTab, viewbinding.homeViewpager)
        val list = fragments.values.toList()
        adapter = DelayUnlockFragmentAdapter(list, supportFragmentManager)
        viewbinding.homeViewpager.adapter = adapter
        adapter.notifyDataSetChanged()
        // Page 0 is the wait-read tab, per the fragments map order.
        viewbinding.homeViewpager.currentItem = 0
        viewbinding.titleBar.apply {
            adjustForStatusBar()
            titleView.apply {
                textSize = 17f
                setTextColor(APP.getColor(R.color.font_black))
            }
            leftIconView.setImageResource(R.drawable.icon_back)
            setTitleTextResource(R.string.wait_to_read_list)
            setIconOnClickListener {
                finish()
            }
        }
        viewbinding.storeOnlineError.onlineErrorBtnRetry.setOnClickListener {
            loadData()
        }
        loadData()
    }

    private fun loadData() {
        // Loading state: spinner on, and both the retry button and the pager hidden until the
        // result arrives.
        viewbinding.homeLoadingProgress.visibility = View.VISIBLE
        viewbinding.storeOnlineError.onlineErrorBtnRetry.visibility = View.GONE
        viewbinding.homeViewpager.visibility = View.GONE
        viewModel.fetchDelayUnlock().observe(this) {
            viewbinding.homeLoadingProgress.visibility = View.GONE
            // A null result is treated as a failed fetch, so the pager stays hidden and only retry
            // is offered.
            if (it == null) {
                viewbinding.storeOnlineError.onlineErrorBtnRetry.visibility = View.VISIBLE
            } else {
                // The format string receives count_per_day first and expire_time second.
                viewbinding.tipText.text = String.format(
                    APP.getString(R.string.delayed_unlock_tip),
                    it.count_per_day,
                    it.expire_time
                )
                // Only the wait-read list is passed through filterOutDelayed before display. The
                // wait-lock list goes to its fragment as is, even when null, which the fragment
                // shows as the empty tip.
                it.wait_read_list?.let { list ->
                    fragments[TAB_WAIT_READ]?.setBooks(
                        DelayUnlockDb.instance.filterOutDelayed(list)
                    )
                }
                fragments[TAB_WAIT_LOCK]?.setBooks(it.wait_lock_list)

                if (it.wait_read_list == null || it.wait_read_list.isNullOrEmpty()) {
                    // A missing or empty wait-read list posts an event to clear the delay-unlock
                    // dot.
                    SetWrapper.post(EventCleanDelayUnlockDot())
                }
                viewbinding.appBarLayout.visibility = View.VISIBLE
                viewbinding.homeViewpager.visibility = View.VISIBLE
                // The sync gets the unfiltered server lists, with null lists replaced by empty
                // ones.
                DelayUnlockDb.instance
                    .syncRecords(it.wait_read_list ?: ArrayList(), it.wait_lock_list ?: ArrayList())
            }
        }
    }
}
