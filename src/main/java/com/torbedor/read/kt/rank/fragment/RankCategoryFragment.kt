/*
 * Shows a ranking screen: a tab strip of ranking categories above a pager of book-list pages.
 * onCreate reads the category id and ranking type from the arguments. onCreateView inflates the
 * layout, links the tabs to the pager and starts observing the view model's category data. When a
 * body arrives, onRankDataLoaded builds the tabs, picks the starting tab with resolveSelectedIndex
 * and installs a fresh adapter; a null body shows an empty or network-error view instead. The
 * companion fields visible and currentTabIndex are shared state for the screen's visibility and
 * current tab, and loadState lets a page refresh once each time the fragment becomes visible
 * again.
 */
package com.torbedor.read.kt.rank.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider
import app.util3.TabLayoutUtils
import com.google.android.material.tabs.TabLayout
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.Device
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.home.HomeActivity
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase
import com.torbedor.iReader.plugin.PluginFactory
import com.torbedor.read.R
import com.torbedor.read.databinding.FragmentRankCategoryBinding
import com.torbedor.read.kt.rank.dialog.RankDescriptionDialog
import com.torbedor.read.kt.rank.model.RankCategoryBody
import com.torbedor.read.kt.rank.model.RankCategoryItem
import com.torbedor.read.kt.rank.viewmodel.RankViewModel

class RankCategoryFragment : BookStoreFragmentBase() {
    lateinit var binding: FragmentRankCategoryBinding
    lateinit var viewModel: RankViewModel
    lateinit var viewAdapter: RankFragmentAdapter
    var categoryId: String = ""
    var rankingType: String = ""
    /**
     * Selected and reselected tabs get bold text and unselected tabs get normal text. Selecting a
     * tab also stores its position in the shared currentTabIndex, or 0 when the tab is null.
     */
    var tabSelectedListener: TabLayout.OnTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab?) {
            tab?.let {
                it.text = toSpannable(it.text.toString())
            }
        }

        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.let {
                it.text = toSpannable(it.text.toString())
            }
            currentTabIndex = tab?.position ?: 0
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            tab?.let {
                it.text = toSpannable(it.text.toString(), false)
            }
        }
    }
    /**
     * Starts at 1, so the first visibility change does not refresh. Hiding the fragment sets it to
     * 0, and the next visible change refreshes the current page once and raises it back to 1.
     */
    var loadState = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(RankViewModel::class.java)
        viewAdapter = RankFragmentAdapter(childFragmentManager)
        // Missing arguments leave both values as empty strings, which resolveSelectedIndex then
        // compares case-insensitively against the items' ids.
        categoryId = arguments?.getString(KEY_CATEGORY_ID, "") ?: ""
        rankingType = arguments?.getString(KEY_RANKING_TYPE, "") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentRankCategoryBinding.inflate(inflater,container,false)
        // The tabs and pager are linked here, before any adapter exists; onRankDataLoaded sets the
        // adapter later.
        TabLayoutUtils.bindViewPager(binding.tabLayout, binding.viewPager)
        binding.mdProgress.visibility = View.VISIBLE
        binding.updateTimeTip.setOnClickListener { onRuleClick(it) }
        binding.searchImage.setOnClickListener { onRankTitleClick(it) }
        // The back icon appears only when the caller passes KEY_SHOW_BACK_ICON as true, and
        // tapping it finishes the whole activity.
        if (arguments?.getBoolean(KEY_SHOW_BACK_ICON,false) == true) {
            binding.backId.visibility = View.VISIBLE
            binding.backId.setOnClickListener { onBackClick(it) }
        }
        observeRankData()
        return binding.root
    }

    private fun onBackClick(v:View) {
        requireActivity().finish()
    }

    private fun onRuleClick(view : View) {
        showRuleDescription()
    }

    private fun onRankTitleClick(view: View) {
        PluginFactory.startSearch(requireContext(), "排行")
    }

    private fun showRuleDescription() {
        // A device type of -1 takes the branch that shows the network-error toast instead of the
        // rule dialog.
        if (Device.getDeviceType() != -1) {
            val dialog = RankDescriptionDialog()
            dialog.show(parentFragmentManager, "rank description")
        } else {
            APP.showToast(R.string.net_error_toast)
        }
    }

    private fun observeRankData() {
        binding.mdProgress.visibility = View.VISIBLE
        // Every emitted value, including null, goes to onRankDataLoaded, which hides the progress
        // view.
        viewModel.getRankCategoryLiveData().observe(this) {
            onRankDataLoaded(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Resyncs the shared tab index from the pager, since another screen may have changed it.
        currentTabIndex = binding.viewPager.currentItem
        visible = isVisible
        (activity as? HomeActivity)?.let { activity ->
            if (isVisible) activity.notifyPopupTab()
        }
    }

    /**
     * Trims the text and spans the whole result. For example, " Hot " becomes "Hot" with a bold
     * span over indices 0 to 3, and null gives an empty string.
     */
    private fun toSpannable(text: String?, bold: Boolean = true) : SpannableString {
        if (text == null)
            return SpannableString("")
        val key = text.trim().toString()
        val spannable = SpannableString(key)
        spannable.setSpan(StyleSpan(if (bold) Typeface.BOLD else Typeface.NORMAL),
            0,key.length,Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannable
    }

    private fun onRankDataLoaded(categoryItem: RankCategoryBody?) {
        binding.mdProgress.visibility = View.GONE
        categoryItem?.let {
            val selectIdx = resolveSelectedIndex(it.rankingInfoList,categoryId, rankingType)
            // The companion index is set before the tabs exist, so readers see the chosen tab at
            // once.
            currentTabIndex = selectIdx
            val list = ArrayList<String>()
            for (item in it.rankingInfoList) {
                list.add(item.rankingName)
            }
            TabLayoutUtils.populateTabs(binding.tabLayout, list, 12, 18, false)
            visible = true
            // Only the chosen tab is bolded here; the listener added next styles later changes.
            val tab = binding.tabLayout.getTabAt(selectIdx)
            tab?.let {
                it.text = toSpannable(it.text.toString())
            }
            binding.tabLayout.addOnTabSelectedListener(tabSelectedListener)
            // A new adapter is built on every load, so the pager drops old pages. Any exception in
            // this block is caught and ignored, which leaves the tabs in place.
            try {
                viewAdapter = RankFragmentAdapter(childFragmentManager)
                viewAdapter.setRankingList(it.rankingInfoList)
                binding.updateTimeTip.text = it.ruleContent
                binding.viewPager.adapter = viewAdapter
                binding.viewPager.currentItem = selectIdx
                binding.viewPager.offscreenPageLimit = 1
            } catch (e:Exception) {

            }
        } ?: run {
            // A null body means nothing to show. The empty state appears when the device type is
            // not -1; otherwise a network-error view with retry appears.
            binding.noDataView.visibility = View.VISIBLE
            if (Device.getDeviceType() != -1) {
                val icon = ContextCompat.getDrawable(APP.getAppContext(), R.drawable.default_icon_no_coin)!!
                val noBookTip = APP.getString(R.string.no_data)
                binding.noDataView.showEmptyState(icon, noBookTip, 0.66f,
                    null, false) { onNoDataClick(it) }
            } else {
                binding.noDataView.showNetworkError { onRetryClick(it) }
            }
        }
    }

    /**
     * Shows progress, hides the empty view and calls the getter again without adding a new
     * observer. Any value that arrives is handled by the observer from observeRankData.
     */
    private fun onRetryClick(view: View) {
        binding.mdProgress.visibility = View.VISIBLE
        binding.noDataView.visibility = View.GONE
        viewModel.getRankCategoryLiveData()
    }

    /**
     * Example: for categories [A with id "1", B with id "2"], categoryId "2" and rankingType
     * "week", B matches and the result is 1. If B's list holds an item whose type is "WEEK",
     * B.selectRankId takes that item's rankingId. An empty list or no category match gives 0.
     */
    private fun resolveSelectedIndex(rankList : List<RankCategoryItem>?,
                                     categoryId : String, rankingType : String) : Int {
        if (rankList.isNullOrEmpty()) {
            return 0
        }
        val categoryItem = rankList.firstOrNull {
            it.categoryId.equals(categoryId, true)
        } ?: return 0
        val rankItem = categoryItem?.list?.firstOrNull {
            it.rankingType.equals(rankingType, true)
        }
        rankItem?.let {
            categoryItem.selectRankId = it.rankingId
        }
        return rankList.indexOf(categoryItem)
    }

    private fun onNoDataClick(view : View) {

    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        super.onVisibilityChanged(isVisible)
        if (isVisible && ::binding.isInitialized) {
            val curPos = binding.viewPager.currentItem
            // Finds the current page by the KEY_POSITION argument that getItem writes, because the
            // child manager may also hold pages that are not current.
            val curItem = childFragmentManager.fragments.firstOrNull {
                it.isAdded && it.arguments?.getInt(KEY_POSITION, -1) == curPos
            }
            currentTabIndex = curPos
            // Only RankRuleBookListFragment pages are refreshed, with both logging flags on.
            if (curItem is RankRuleBookListFragment) {
                if (loadState == 0) {
                    curItem.refreshRankData(isLogEnterRank = true, isLogGetRankBlock = true)
                    loadState++
                }
            }
        } else {
            loadState = 0
        }
        visible = isVisible
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The post runs disableSwipeBack later rather than inside the creation callback.
        APP.post {
            disableSwipeBack()
        }

    }

    private fun disableSwipeBack() {
        val activity = activity as FragmentActivityBase? ?: return
        activity.setGuestureEnable(false)
    }

    /**
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed state.
     */
    inner class RankFragmentAdapter(fm : FragmentManager) : FragmentStatePagerAdapter(fm,
        FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        private var rankingList : List<RankCategoryItem>? = null

        override fun getCount(): Int = rankingList?.size ?: 0

        /**
         * The position goes into the arguments for onVisibilityChanged to match. With no list, a
         * page built with the no-argument constructor is returned.
         */
        override fun getItem(position: Int): Fragment {
            return rankingList?.get(position)?.let {
                val fragment = RankRuleBookListFragment(it)
                fragment.arguments = Bundle().apply {
                    putInt(KEY_POSITION, position)
                }
                fragment
            } ?: RankRuleBookListFragment()
        }

        override fun getPageTitle(position: Int): CharSequence {
            return rankingList?.get(position)?.rankingName ?: ""
        }

        /**
         * A null or empty list is ignored, which keeps the previous list and skips
         * notifyDataSetChanged.
         */
        fun setRankingList(ranking : List<RankCategoryItem>?) {
            ranking?.takeIf { it.isNotEmpty() }?.let {
                rankingList = it
                notifyDataSetChanged()
            }
        }

        fun getRankingList(): List<RankCategoryItem>? {
            return rankingList
        }
    }

    companion object {
        const val KEY_POSITION = "position"
        const val KEY_ID = "id"
        const val KEY_SHOW_BACK_ICON = "show_back_icon"
        const val KEY_CATEGORY_ID = "categoryId"
        const val KEY_RANKING_TYPE = "rankingType"

        var visible = false //排行是否显示在最前面

        var currentTabIndex = -1 // 当前的排行
    }
}
