/*
 * Shows the user's invited friends split into tabs. Tab titles come from a string array and pages
 * from ShareInviteFragmentStateAdapter in a ViewPager2. Selecting tab i moves the pager to page i.
 * Swiping is turned off, so the tabs are the only way to change page. open() starts the screen
 * through BookStoreNavigator, and onViewCreated wires the back button, the tabs and the pager in
 * that order.
 */
package com.torbedor.read.kt.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager2.widget.ViewPager2
import app.navigation.BookStoreNavigator
import com.google.android.material.tabs.TabLayout
import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.kt.adapter.ShareInviteFragmentStateAdapter

class ShareInviteAllFriendsFragment : BaseSingleFragment() {
    private var pagerAdapter: ShareInviteFragmentStateAdapter? = null

    companion object {
        @JvmStatic
        fun open() {
            BookStoreNavigator.getInstance().openBookStore(ShareInviteAllFriendsFragment::class.java, null)
        }
    }

    private fun initTabs() {
        view?.findViewById<TabLayout>(R.id.tab_layout)?.apply {
            // Removing old tabs and listeners first means a repeated call rebuilds the tabs rather
            // than adding a second set.
            removeAllTabs()
            clearOnTabSelectedListeners()
            val groups = APP.getResources().getStringArray(R.array.share_invite_user_tabs)
            groups.forEach {
                val tab = newTab()
                tab.setText(it)
                addTab(tab)
            }
            this.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {

                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // The tab's position in the TabLayout is used directly as the pager index.
                    this@ShareInviteAllFriendsFragment.view?.findViewById<ViewPager2>(R.id.view_pager2)?.currentItem =
                        this@apply.selectedTabPosition
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }
            })
        }
    }

    private fun initViewPager() {
        view?.findViewById<ViewPager2>(R.id.view_pager2)?.apply {
            // With swiping off, the page changes only through the tab listener above, so the tabs
            // and the page stay in step.
            isUserInputEnabled = false
            pagerAdapter = ShareInviteFragmentStateAdapter(this@ShareInviteAllFriendsFragment)
            adapter = pagerAdapter
        }
    }

    private fun onBackClick(v: View) {
        // Back finishes the whole host activity, not just this fragment.
        activity?.finish()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated fresh on each call and kept in rootView.
        rootView = inflater.inflate(R.layout.fragment_invite_friend_all, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view?.findViewById<AppCompatImageView>(R.id.iv_back)?.setOnClickListener(::onBackClick)
        initTabs()
        initViewPager()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
