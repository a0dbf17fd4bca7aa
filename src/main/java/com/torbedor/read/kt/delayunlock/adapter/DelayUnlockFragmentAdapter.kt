/*
 * Supplies a fixed list of book-list fragments to a ViewPager, one page per fragment in list
 * order. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page's fragment is resumed.
 */
package com.torbedor.read.kt.delayunlock.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.torbedor.read.kt.delayunlock.fragment.DelayUnlockBookListFragment

class DelayUnlockFragmentAdapter(list: List<DelayUnlockBookListFragment>, fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val fragments = list
    private val fragmentManager = fm

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        super.destroyItem(container, position, obj)
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        // Returns the stored instance, so each pager position maps straight to the same list
        // index.
        return fragments[position]
    }
}
