/*
 * Shows a paged list of top-up cards for one status value taken from the fragment arguments, with
 * pull-to-refresh, empty-state and network-error views. onCreate reads the status and registers
 * for bus events and a network-change broadcast, and onDestroy unregisters both. onCreateView
 * inflates the binding, wires the swipe layout and recycler, attaches the load-state listener,
 * then collects the view model's paging flow into the adapter for the view's lifetime. Reloads
 * come from a swipe, from a retry after a network change or after an error, and from a successful
 * payment, which sets a flag that onResume consumes. The adapter dims every card whose status is
 * not 0, and only status 0 cards are clickable; a click opens recharge with that card's values.
 */
package com.torbedor.read.kt.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.bookstore.RechargeLauncher
import app.eventbus.SetWrapper
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.Device
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase
import com.torbedor.read.R
import com.torbedor.read.databinding.TopUpCardListfragmentBinding
import com.torbedor.read.kt.model.EventPayResult
import com.torbedor.read.kt.model.TopUpCardItem
import com.torbedor.read.kt.viewmodel.TopUpCardViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe

class TopUpCardListFragment : BookStoreFragmentBase() {

    companion object {
        val MODE_ONE = 1
        val MODE_TWO = 2

        /**
         * Rows count as the same item when their keys compare equal, so a reload keeps their
         * positions; contents use ==, so any changed field rebinds the row.
         */
        val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<TopUpCardItem>() {
                override fun areItemsTheSame(
                    oldItem: TopUpCardItem,
                    newItem: TopUpCardItem
                ): Boolean = oldItem.key.compareTo(newItem.key) == 0

                override fun areContentsTheSame(
                    oldItem: TopUpCardItem,
                    newItem: TopUpCardItem
                ): Boolean = oldItem == newItem
            }
    }

    /**
     * Read from the "status" argument in onCreate, where 0 is the default. It is passed to
     * loadTopUpCards and picks which empty state is shown.
     */
    private var status: Int = 0
    lateinit var binding: TopUpCardListfragmentBinding
    private var needsRefresh: Boolean = false
    /**
     * The adapter lives as long as the fragment, but onCreateView can run again for a new view, so
     * without this guard each run would add another listener. The listener reads binding when it
     * fires, so it always updates the current view.
     */
    private var loadStatesObserved: Boolean = false

    private var viewModel = TopUpCardViewModel()
    private val adapter = TopUpCardAdapter()

    // Retries loading once the network becomes available again
    private val networkReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("com.torbedor.iReader.net.change" == intent.action) {
                // The retry is skipped when Device.getDeviceType() returns -1.
                if (-1 != Device.getDeviceType()) {
                    adapter.retry()
                }
            }
        }
    }

    private fun observeLoadStates() {
        if (loadStatesObserved) return
        loadStatesObserved = true
        adapter.addLoadStateListener { states ->
            binding.noDataView.visibility = View.GONE

            when (states.refresh) {
                is LoadState.Loading -> {
                    binding.swipeRefresh.isRefreshing = true
                }

                is LoadState.NotLoading -> {
                    binding.swipeRefresh.isRefreshing = false

                    val isEmpty = adapter.itemCount < 1

                    if (isEmpty) {
                        binding.noDataView.visibility = View.VISIBLE
                    } else {
                        binding.noDataView.visibility = View.GONE
                    }

                    // Status 0 gets an empty state whose button opens recharge with the
                    // "topUpCard" source. Other statuses get a plain no-data tip. The state is
                    // configured even when rows exist, but the view then stays hidden.
                    if (status == 0) {
                        binding.noDataView.showEmptyState(
                            imageDrawable = ContextCompat.getDrawable(
                                this@TopUpCardListFragment.requireContext(),
                                R.drawable.default_icon_no_coin
                            )!!,
                            tip = resources.getString(R.string.you_dont_have_top_up_card),
                            top_margin = 0.4f,
                            buttonMsg = resources.getString(R.string.top_up_now),
                            isRecommend = false
                        ) {
                            RechargeLauncher.launchRecharge(context, "topUpCard")
                        }
                    } else {
                        binding.noDataView.showEmptyState(
                            imageDrawable = ContextCompat.getDrawable(
                                this@TopUpCardListFragment.requireContext(),
                                R.drawable.default_icon_no_coin
                            )!!,
                            tip = resources.getString(R.string.no_data),
                            top_margin = 0.24f
                        )
                    }
                }

                is LoadState.Error -> {
                    binding.swipeRefresh.isRefreshing = false
                    // A failed refresh shows the network error only when nothing is loaded. With
                    // rows already shown, they stay and only the spinner stops.
                    if (adapter.itemCount < 1) {
                        binding.noDataView.visibility = View.VISIBLE
                        binding.noDataView.showNetworkError {
                            adapter.retry()
                        }
                    }
                }
            }
        }
    }

    private fun initViews() {
        binding.swipeRefresh.setColorSchemeColors(
            APP.getColor(R.color.md_text_color)
        )
        // The spinner starts before the first load state arrives. If loadTopUpCards returns null,
        // nothing is collected and no load state will turn it off.
        binding.swipeRefresh.isRefreshing = true
        binding.swipeRefresh.setOnRefreshListener {
            adapter.refresh()
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@TopUpCardListFragment.context)
            // The qualified name is needed because inside apply, a bare adapter means the
            // RecyclerView's own property.
            adapter = this@TopUpCardListFragment.adapter
        }
        observeLoadStates()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both missing arguments and a missing key give 0.
        status = arguments?.getInt("status") ?: 0
        // Registered in onCreate and unregistered in onDestroy, so events reach the fragment while
        // its view is torn down and rebuilt.
        SetWrapper.register(this)
        IntentFilter().also { filter ->
            filter.addAction("com.torbedor.iReader.net.change")
            activity?.registerReceiver(networkReceiver, filter)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TopUpCardListfragmentBinding.inflate(inflater, container, false)
        initViews()
        // The scope is the view's, so collection stops with the view. collectLatest cancels an
        // unfinished submitData when a newer PagingData arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loadTopUpCards(status)?.collectLatest { adapter.submitData(it) }
        }
        return binding.root
    }



    override fun onDestroy() {
        super.onDestroy()
        SetWrapper.unregister(this)
        activity?.unregisterReceiver(networkReceiver)
    }

    // A successful payment makes the list reload on the next resume
    @Subscribe
    fun onRecallFeeTplEvent(event: EventPayResult) {
        // Failed payments are ignored. The reload waits for onResume, when this fragment is shown
        // again.
        if (event.isSuccess){
            needsRefresh = true
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared right after the refresh, so one payment leads to one reload.
        if (needsRefresh) {
            adapter.refresh()
            needsRefresh = false
        }
    }

    inner class TopUpCardAdapter : PagingDataAdapter<TopUpCardItem, BaseRVHolder>(DIFF_CALLBACK) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.top_up_card_item_layout, parent, false)
            val holder = BaseRVHolder.getRecyclerHolder(context, view)
            return holder
        }


        override fun onBindViewHolder(holder: BaseRVHolder, pos: Int) {
            val bean = getItem(pos)
            // A null item means a paging placeholder, and the row keeps whatever was bound before.
            if (bean == null) return
            holder.getView<TextView>(R.id.tv_note_coupons).let {
                // The note appears only above the first row, and only when that card has status 0.
                if (pos == 0 && bean.status == 0) it.visibility = View.VISIBLE
                else it.visibility = View.GONE
            }
            // grantType 2 shows the recharge-reward title, and any other value shows the
            // activity-reward title.
            val voucherTitleRes = if (bean.grantType == 2) {
                R.string.recharge_reward
            } else R.string.activity_reward
            holder.getView<TextView>(R.id.tv_voucher_title).setText(APP.getString(voucherTitleRes))
            holder.getView<TextView>(R.id.tv_voucher_title).alpha =
                if (bean.status == 0) 1.0f else .5f
            // If formatting fails, the exception is swallowed and the view keeps its previous text
            // and alpha.
            try {
                holder.getView<TextView>(R.id.tv_voucher_available_dollar).text = String.format(
                    APP.getString(R.string.available_for_more_then), bean.voucherLimitValue.toFloat()
                )
                holder.getView<TextView>(R.id.tv_voucher_available_dollar).alpha =
                    if (bean.status == 0) 1.0f else .5f
            } catch (e: Exception) {
            }
            holder.getView<TextView>(R.id.tv_voucher_available_date).text =
                APP.getString(R.string.voucher_get_time) + " " + bean.grantTime
            holder.getView<TextView>(R.id.tv_voucher_available_date).alpha =
                if (bean.status == 0) 1.0f else .5f
            holder.getView<TextView>(R.id.tv_task_unavailable_date).text =
                APP.getString(R.string.voucher_expired_time) + " " + bean.expireTime
            holder.getView<TextView>(R.id.tv_task_unavailable_date).alpha =
                if (bean.status == 0) 1.0f else .5f
            // The discount fraction becomes a whole percent: 0.2 becomes 20 and is shown as
            // "+20%". The %% prints a literal percent sign.
            holder.getView<TextView>(R.id.vouncher_value).text = String.format(
                "+%d%%",
                (bean.discount * 100).toInt()
            )
            holder.getView<TextView>(R.id.vouncher_value).alpha =
                if (bean.status == 0) 1.0f else .5f
            // Status 0 offers a top-up, status 1 shows voucher_status_2, and every other value
            // shows the expiration text.
            holder.getView<TextView>(R.id.vouncher_to_use).text = when (bean.status) {
                0 -> getResources().getString(R.string.top_up_now)
                1 -> getResources().getString(R.string.voucher_status_2)
                else -> getResources().getString(R.string.expiration)
            }
            holder.getView<TextView>(R.id.vouncher_to_use).setTextColor(
                APP.getColor(
                    if ((bean.status == 0)) R.color.md_text_color
                    else R.color.font_gray_999
                )
            )
            holder.getView<TextView>(R.id.vouncher_to_use).alpha =
                if (bean.status == 0) 1.0f else .5f
            // Only status 0 cards are clickable and bold. The else branch clears both, because a
            // recycled holder would otherwise keep an earlier card's listener and bold text.
            if (bean.status == 0) {
                holder.getView<TextView>(R.id.vouncher_to_use).paint.isFakeBoldText = true
                holder.itemView.setOnClickListener {
                    // These keys carry the card's limit, id and discount to launchRechargeWith. If
                    // a put throws, the bundle is sent with whatever was added before the failure.
                    val bundle = Bundle()
                    try {
                        bundle.apply {
                            putFloat("voucher_limit_value", bean.voucherLimitValue.toFloat())
                            putInt("use_voucher_id", bean.id)
                            putFloat("use_voucher_price", bean.discount)
                        }
                    } catch (e: Exception) {
                    }
                    RechargeLauncher.launchRechargeWith(
                        this@TopUpCardListFragment.context, "topUpCard", bundle
                    )
                }
            } else {
                holder.getView<TextView>(R.id.vouncher_to_use).paint.isFakeBoldText = false
                holder.itemView.setOnClickListener(null)
            }
        }

    }
}
