/*
 * Serves three ViewPager2 pages. It chooses the fragment class by whether a body was given, and it
 * passes each page its position and user list as arguments.
 */
package com.torbedor.read.kt.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.torbedor.read.kt.fragment.ShareInviteTabUserFragment
import com.torbedor.read.kt.fragment.ShareInviteTabUserListFragment
import com.torbedor.read.kt.model.InviteUserBean
import com.torbedor.read.kt.model.ShareInviteBody

class ShareInviteFragmentStateAdapter(
    fragment: Fragment,
    val body: ShareInviteBody? = null
) : FragmentStateAdapter(fragment) {
    /**
     * The page count is fixed at three whether or not body is present.
     */
    override fun getItemCount() = 3

    override fun createFragment(position: Int): Fragment {
        val f: Fragment =
            if (body == null) ShareInviteTabUserListFragment() else ShareInviteTabUserFragment()
        val bundle = Bundle()
        bundle.putInt("key_parameter_id", position)
        // Position 0 maps to user_list, 1 to read_user_list, and any other position to
        // charge_user_list. With no body, the list is null.
        val listData: ArrayList<InviteUserBean>? = when (position) {
            0 -> {
                body?.user_list
            }
            1 -> {
                body?.read_user_list
            }
            else -> {
                body?.charge_user_list
            }
        }
        bundle.putSerializable("key_parameter_datas", listData)
        f.setArguments(bundle)
        return f
    }
}
