/*
 * Renders the new-user sign-in card in the bookstore list and turns a click on it into a jump to
 * the welfare tab. bind shows the card with the total voucher amount only while sign data exists
 * and the user has not signed. When shown, it posts an event saying sign data is present. A click
 * is throttled, logged as a tracking event, and then, when the hosting context is HomeActivity,
 * marks the sign icon to shake and selects the welfare tab.
 */
package com.torbedor.read.kt.bookstore.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.home.HomeActivity
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.model.NewUserSignBean
import com.torbedor.read.R
import com.torbedor.read.databinding.StoreItemNewUserSignBinding
import com.torbedor.read.kt.model.EventNewUserHasSignData
import com.torbedor.read.kt.model.SignTotal
import com.torbedor.read.kt.statistic.model.BlockEventParam
import com.torbedor.read.kt.statistic.model.ClickFreqContent
import com.torbedor.read.kt.statistic.model.ContentParam
import com.torbedor.read.kt.statistic.model.FromPageParam
import com.torbedor.read.kt.statistic.model.PageEventParam
import com.torbedor.read.kt.statistic.model.StyleTypeToEventType
import app.kit.ClickThrottle
import app.eventbus.SetWrapper
import app.statistic.PageEventTracker

class StoreNewUserSignHolder(context: Context, mBinding: StoreItemNewUserSignBinding) :
        BaseRVHolder(context, mBinding.root) {
    val context: Context
    val binding: StoreItemNewUserSignBinding
    var source: String = ""

    init {
        this.context = context
        binding = mBinding
    }

    fun bind(
            bean: NewUserSignBean,
            pageParam: PageEventParam?,
            fromPageParam: FromPageParam?,
            index: Int
    ) {
        val signTotal = bean.signTotal
        // Returns when sign data is missing or already signed. The header is then hidden, and the
        // event and the click listener are skipped.
        if (signTotal == null || signTotal.isSign) {
            binding.headerLayout.visibility = View.GONE
            return
        }
        binding.headerLayout.visibility = View.VISIBLE
        // Fills the total sign-in amount into the localized voucher text.
        binding.rewardsText.text = String.format(APP.getString(R.string.get_x_iVouchers), signTotal.signTotalAmount)

        // Posted on every bind that shows the card, so a re-bind sends the event again.
        SetWrapper.post(EventNewUserHasSignData(true))
        binding.headerLayout.setOnClickListener {
            onSignClick(pageParam, bean, index, fromPageParam, signTotal)
        }
    }

    private fun onSignClick(pageParam: PageEventParam?, bean: NewUserSignBean, index: Int, fromPageParam: FromPageParam?,
                            signTotal: SignTotal) {
        // Clicks arriving too soon after the previous one are ignored entirely, including the
        // tracking event.
        if (ClickThrottle.isViewClickTooSoon()) return
        // The total amount is used both as the content text and as the click type, with "signIn"
        // as the content kind.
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
                                signTotal.signTotalAmount.toString(),
                                0,
                                signTotal.signTotalAmount.toString(),
                                "signIn"
                        )
                )
        )
        // The shake flag is set before the tab switch, so it is already true when selectTab runs.
        // Other contexts only get the tracking event.
        if(context is HomeActivity) {
            (context as HomeActivity).isShakeSignIcon = true
            (context as HomeActivity).selectTab(R.id.home_welfare)
        }
    }

    companion object Companion {
        /**
         * Inflates without attaching to parent; the page parameters passed here are not used when
         * building the holder.
         */
        fun create(context: Context, parent: ViewGroup,  pageParam: PageEventParam?, fromPageParam: FromPageParam?): StoreNewUserSignHolder {
            var mBinding: StoreItemNewUserSignBinding = StoreItemNewUserSignBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
            )
            val holder = StoreNewUserSignHolder(context, mBinding)
            return holder
        }
    }
}
