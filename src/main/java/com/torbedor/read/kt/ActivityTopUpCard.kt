/*
 * Hosts a two-tab pager of top-up cards, where each tab is a TopUpCardListFragment filtered by a
 * status code. The companion holds the status codes and the keys used in bundles, and launch
 * passes an optional bundle on as intent extras. onCreate inflates the view binding, sets the
 * title and attaches TopUpCardAdapter, which maps page 0 to available cards and page 1 to
 * unavailable ones.
 */
package com.torbedor.read.kt

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.ActTopUpCardBinding
import com.torbedor.read.kt.fragment.TopUpCardListFragment

/**
 * @desc:优惠券
 */
class ActivityTopUpCard : FragmentActivityBase() {

    companion object {

        const val STATUS_AVAILABLE = 0//可使用
        const val STATUS_USED = 1//已使用
        const val STATUS_EXPIRED = 2//已过期
        const val STATUS_UNAVAILABLE = 3//不可用
        const val KEY_STATUS = "status"
        const val KEY_USE_VOUCHER_PRICE = "use_voucher_price"
        const val KEY_USE_VOUCHER_ID = "use_voucher_id"
        const val KEY_VOUCHER_LIMIT_VALUE = "voucher_limit_value"//限充值金额
        /**
         * Prefers the given activity and falls back to the current one; when both are null,
         * nothing starts. The bundle's entries are copied into the intent as extras.
         */
        fun launch(activity: Activity? = null, bundle: Bundle? = null) {
            activity?.let {
                it.startActivity(Intent(it, ActivityTopUpCard::class.java).apply {
                    if (bundle != null) {
                        putExtras(bundle)
                    }
                })
                Util.overridePendingTransition(it, R.anim.push_left_in, R.anim.push_left_out)
            } ?: APP.getCurrActivity()?.let {
                it.startActivity(Intent(it, ActivityTopUpCard::class.java).apply {
                    if (bundle != null) {
                        putExtras(bundle)
                    }
                })
                Util.overridePendingTransition(it, R.anim.push_left_in, R.anim.push_left_out)
            }
        }
    }

    override fun finish() {
        super.finish()
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out)
    }

    lateinit var binding: ActTopUpCardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so it is already in place during the base class's creation
        // step.
        mIsInitBaseStatusBar = true
        super.onCreate(savedInstanceState)

        // binding is lateinit, so it must be assigned here before any other member reads it.
        binding = ActTopUpCardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.publicTitle.getTitleView()?.text = getString(R.string.my_top_up_card)
        binding.viewPager.adapter = TopUpCardAdapter(supportFragmentManager)
    }

    inner class TopUpCardAdapter(
        val fragmentManager: FragmentManager
    ) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * FragmentPagerAdapter calls this only when the manager holds no fragment for the position
         * yet, so each tab's fragment is built once and receives its status through arguments.
         */
        override fun getItem(position: Int): Fragment {
            val fragment = TopUpCardListFragment()
            val args = Bundle()
            args.putInt(KEY_STATUS, getStatusForPosition(position))
            fragment.arguments = args
            return fragment
        }

        override fun getCount(): Int {
            // Only two tabs exist, so STATUS_USED and STATUS_EXPIRED never get a page of their
            // own.
            return 2
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return APP.getString(if (position == 0) R.string.tab_avaliable else R.string.tab_unavailable)
        }

        fun getStatusForPosition(position: Int): Int {
            // Any position other than 0 maps to STATUS_UNAVAILABLE, which matches the second tab
            // title.
            return when (position) {
                0 -> STATUS_AVAILABLE
                else -> STATUS_UNAVAILABLE
            }
        }
    }

}
