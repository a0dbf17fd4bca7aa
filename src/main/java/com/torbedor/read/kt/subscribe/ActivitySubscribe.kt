/*
 * Shows a subscription page: it loads a subscription body through the view model, renders the
 * user's current subscriptions, purchasable product cards, a recommended-books block and a tip,
 * and starts purchases through ThirdPayManager. onCreate registers for events, observes
 * itemLiveData and requests data. Each emission hides the loading bar and goes to
 * displaySubscriptionData, which picks either the empty view or the content and styles it by
 * data.isShowSubscribed. A card click records statistics and starts a VIP payment, and the
 * EventPayResult delivered on the main thread clears loading and, on success while not stopped,
 * refetches. Views added to contentRoot are tracked through each Flow helper's referencedIds,
 * which clearContentRootFlowView uses to remove the previous batch before a new render.
 */
package com.torbedor.read.kt.subscribe

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.helper.widget.Flow
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import billing.cache.ThirdPayManager
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.SystemBarUtil
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.app.ui.IMenu
import com.torbedor.iReader.nativeBookStore.model.BookEntity
import com.torbedor.iReader.nativeBookStore.model.StoreItemBarBean
import com.torbedor.read.R
import com.torbedor.read.databinding.ActSubscribeBinding
import com.torbedor.read.databinding.SubscribeBookItemBinding
import com.torbedor.read.databinding.SubscribeItemViewBinding
import com.torbedor.read.kt.helper.LeftSnapHelper
import com.torbedor.read.kt.model.BookCover
import com.torbedor.read.kt.model.EventPayResult
import com.torbedor.read.kt.statistic.model.ClickSubscribeContent
import com.torbedor.read.kt.statistic.model.EnterSubscribePage
import com.torbedor.read.kt.statistic.model.GetSubscribeContent
import com.torbedor.read.kt.statistic.model.tech.tracePayEvent
import com.torbedor.read.kt.subscribe.adapter.SubscribeUnSubscribeItemDecoration
import com.torbedor.read.kt.subscribe.adapter.UnSubscribeItemViewHorScrollAdapter
import com.torbedor.read.kt.subscribe.dialog.SubscribeSuccessTip
import com.torbedor.read.kt.subscribe.model.OperationRecPosition
import com.torbedor.read.kt.subscribe.model.SubscribeTip
import com.torbedor.read.kt.subscribe.model.SubscriptionVipBody
import com.torbedor.read.kt.subscribe.model.VipProductCashier
import com.torbedor.read.kt.subscribe.model.VipSubscriptionInfo
import app.eventbus.SetWrapper
import app.bookstore.BookStoreNavigator
import app.bookstore.DateUtils
import app.bookstore.ImageLoadUtil
import backup.UrlRouter
import app.bookdetail2.BookDetailInReadManager
import evaluator.ColorEvaluator
import app.text2.dpToPx
import app.text2.setRelativeDrawableEnd
import app.kit.ActivityStack
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.statistic.PageEventTracker

/**
 * The activity registers with SetWrapper in onCreate and unregisters in onDestroy, and only
 * between those calls can onEventPayResult receive payment results.
 */
class ActivitySubscribe : FragmentActivityBase() {

    /**
     * Assigned in onCreate before any helper touches a view, and every method below reads views
     * through it.
     */
    lateinit var binding: ActSubscribeBinding

    /**
     * Activity-scoped via viewModels, so it and its itemLiveData survive configuration changes of
     * this activity.
     */
    val viewModel by viewModels<SubscribeViewModel>()
    /**
     * The card click handler assigns cashierItem on this same instance and then calls
     * payVipProduct, so those two steps must stay in that order.
     */
    private val payTracker = ThirdPayManager()

    /**
     * Shown by getSubscriptionRightData and card clicks, and hidden by each data emission, each
     * payment result and back presses.
     */
    private fun loading(isLoading: Boolean) {
        if (isLoading) {
            binding.progressBar.visibility = View.VISIBLE
        } else {
            binding.progressBar.visibility = View.GONE
        }
    }

    /**
     * The parameter comes from data.isShowSubscribed. True gives a white background, hides
     * voucherBundle and unSubscribeIcon, and makes the three dividers grey bands of 5dp. False
     * gives the gradient and transparent dividers, with a 122dp top margin, a zero height and a
     * 15dp height.
     */
    private fun switchNightMode(isNightMode: Boolean) {
        if (isNightMode) {
            binding.root.setBackgroundColor(APP.getColor(R.color.white))
        } else {
            binding.root.setBackgroundResource(R.drawable.bg_gradient_ffe1ea_dceaff_angle_90)
        }
        binding.voucherBundle.visibility = if (isNightMode) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding.unSubscribeIcon.visibility = if (isNightMode) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding.subscribeDivider.setBackgroundColor(
            APP.getColor(
                if (isNightMode) {
                    R.color.book_list_F3F3F3
                } else {
                    R.color.transparent
                }
            )
        )

        (binding.subscribeDivider.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
            if (isNightMode) 5.dpToPx() else 122.dpToPx()
        binding.recommendBookDivider.setBackgroundColor(
            APP.getColor(
                if (isNightMode) {
                    R.color.book_list_F3F3F3
                } else {
                    R.color.transparent
                }
            )
        )
        binding.recommendBookDivider.layoutParams.height =
            if (isNightMode) 5.dpToPx() else 0.dpToPx()
        binding.tipDivider.setBackgroundColor(
            APP.getColor(
                if (isNightMode) {
                    R.color.book_list_F3F3F3
                } else {
                    R.color.transparent
                }
            )
        )
        binding.tipDivider.layoutParams.height =
            if (isNightMode) 5.dpToPx() else 15.dpToPx()
        // Because the margins and heights were mutated in place, this request is what makes them
        // take effect at the next layout pass.
        binding.subscribeDivider.requestLayout()

        // This checks the app-wide theme through APP.isNightMode(), not the isNightMode parameter.
        if (!APP.isNightMode()) {
            binding.voucherBundle.setTextColor(APP.getColor(R.color.font_black))
        }
    }

    /**
     * Pushes the title bar down by MENU_HEAD_HEI and sizes the status bar backing and the spacer
     * so that content starts below both.
     */
    private fun setPublicTitleBar(isNightMode: Boolean) {
        binding.publicTitleBar.apply {
            this.setTitleText(APP.getString(R.string.vouchers_bundle))

            (this.layoutParams as ViewGroup.MarginLayoutParams).topMargin = IMenu.MENU_HEAD_HEI
        }

        binding.statusBarBack.layoutParams.height = IMenu.MENU_HEAD_HEI
        // publicTitleBar.height is read at call time, so it is 0 before the first layout (as in
        // onCreate) and the real height on later calls from displaySubscriptionData.
        binding.spaceTitle.layoutParams.height =
            IMenu.MENU_HEAD_HEI + binding.publicTitleBar.height
        val colorEvaluator = ColorEvaluator.getInstance()
        val transparent = APP.getColor(R.color.transparent)
        val white = APP.getColor(R.color.white)
        // When false, both bars start transparent with a hidden title and become opaque as the
        // user scrolls.
        if (!isNightMode) {
            binding.publicTitleBar.setBackgroundColor(transparent)
            binding.statusBarBack.setBackgroundColor(transparent)
            binding.publicTitleBar.titleView.alpha = 0F
            // fade the title bar in while the content scrolls under it
            binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                val alpha = (scrollY.toFloat() / binding.publicTitleBar
                    .height).coerceAtMost(1F)
                binding.publicTitleBar.titleView.alpha = alpha
                val evaluate = colorEvaluator.evaluate(alpha, transparent, white)

                binding.publicTitleBar.setBackgroundColor(evaluate)
                binding.statusBarBack.setBackgroundColor(evaluate)
            })
        } else {
            binding.publicTitleBar.setBackgroundColor(white)
            binding.statusBarBack.setBackgroundColor(white)
            binding.publicTitleBar.titleView.alpha = 1F
            // Replaces any fade listener installed earlier with a no-op, so scrolling cannot
            // overwrite the solid white set just above.
            binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ -> })
        }
    }

    private fun hideEmptyView() {
        binding.noDataView.visibility = View.GONE
    }

    /**
     * Rebuilds the horizontal product card list on each render. A null or empty list hides both
     * the list and its divider and returns before an adapter is made.
     */
    private fun displaySubscribeItemViews(
        itemList: List<VipProductCashier>?,
        nightMode: Boolean
    ) {
        binding.subscribeCardList.removeAllViews()
        binding.subscribeDivider.visibility =
            if (itemList.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.subscribeCardList.visibility =
            if (itemList.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (itemList.isNullOrEmpty()) return
        val itemViewHorScrollAdapter = UnSubscribeItemViewHorScrollAdapter(itemList, nightMode)
        // indexOf returns the first equal element, so duplicate items report the first position.
        // Loading stays visible until onEventPayResult or a back press hides it.
        itemViewHorScrollAdapter.itemClickListener = { item ->
            val clickSubscribeContent =
                ClickSubscribeContent(item.productId, itemList.indexOf(item))
            clickSubscribeContent.event_time = ActivityStack.getPreciseTime().toString()
            clickSubscribeContent.page_arrive_key = EnterSubscribePage.s_page_arrive_key
            PageEventTracker.handleEvent(clickSubscribeContent)

            val data = hashMapOf(
                "recharge_type" to "36",
                "inner_item_id" to item.productId,
                "outer_item_id" to item.externalProductId,
                "from" to "vip"
            )
            tracePayEvent("pay_click", data)

            loading(true)
            payTracker.cashierItem = item
            payTracker.payVipProduct("3", "subscribe", "")
        }
        binding.subscribeCardList.let {
            it.adapter = itemViewHorScrollAdapter
            it.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            // Only the decoration at index 0 is removed, which stops repeated renders from
            // stacking spacing as long as this is the only decoration ever added.
            if (it.itemDecorationCount > 0) {
                it.removeItemDecorationAt(0)
            }
            it.addItemDecoration(SubscribeUnSubscribeItemDecoration())
        }
        // Sends exposure events for the cards and sets isGetSubscribeContent.
        statisticShowSubscribeItemList(itemList)
    }

    /**
     * Shows loading and asks the view model to fetch. The result arrives through the itemLiveData
     * observer set in onCreate.
     */
    private fun getSubscriptionRightData() {
        loading(true)
        viewModel.fetchVipBody()
    }

    /**
     * The network-error retry callback refetches, and the content is hidden until a later non-null
     * emission.
     */
    private fun showEmptyView() {
        binding.noDataView.visibility = View.VISIBLE
        binding.noDataView.showNetworkError { getSubscriptionRightData() }
        binding.contentRoot.visibility = View.GONE
    }

    var successTip: SubscribeSuccessTip? = null

    /**
     * Hides both the global progress dialog and this page's progress bar, so a pending payment's
     * loading state does not linger.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        APP.hideProgressDialog()
        if (binding.progressBar.visibility == View.VISIBLE) {
            loading(false)
        }


    }

    /**
     * Registration happens first, the binding is inflated before the observer and the helpers that
     * use it, and the first fetch comes last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SetWrapper.register(this)
        setGuestureEnable(false)
        SystemBarUtil.initBaseStatusBar(this, APP.getColor(R.color.transparent), false)
        binding = ActSubscribeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel.itemLiveData.observe(this) {
            loading(false)
            displaySubscriptionData(it)
        }
        // Attached once here and not in displaySubscribeItemViews, which runs on every data
        // emission.
        LeftSnapHelper().attachToRecyclerView(binding.subscribeCardList)
        // Starts in the transparent, scroll-fading style until the data decides the final style.
        setPublicTitleBar(false)
        getSubscriptionRightData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in onCreate.
        SetWrapper.unregister(this)
    }

    /**
     * Loading is hidden for every result, successful or not.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPayResult(event: EventPayResult) {
        loading(false)
        if (event.isSuccess) {
            // A stopped activity neither refetches nor shows the tip dialog, and onResume does not
            // refetch either.
            if (!mIsStoped) {
                getSubscriptionRightData()
                event.vipSuccessTip?.let {
                    if (it.isNotBlank()) {
                        runOnUiThread {
                            val subscribeSuccessTip = SubscribeSuccessTip().apply {
                                this.voucherDesc = it
                            }
                            subscribeSuccessTip.show(supportFragmentManager, "subscribe")
                        }
                    }
                }
            }
        }
    }

    /**
     * Logs a page-enter event on every resume, and also repeats the exposure events once a first
     * render has sent any.
     */
    override fun onResume() {
        super.onResume()
        EnterSubscribePage().let {
            it.event_time = ActivityStack.getPreciseTime().toString()
            PageEventTracker.handleEvent(it)
        }
        if (isGetSubscribeContent) {
            statisticShowSubscribeItemList(viewModel.itemLiveData.value?.vip_product_cashier_list?.list)
            statisticShowSubscribeList(viewModel.itemLiveData.value?.vip_subscription_info)
        }
    }

    /**
     * Set by either statistic method after a non-empty list, and never reset in this class.
     */
    var isGetSubscribeContent = false
    /**
     * Sends one event per card with the second argument false. A null entry sends a null
     * productId.
     */
    private fun statisticShowSubscribeItemList(itemList: List<VipProductCashier?>?) {
        if (itemList.isNullOrEmpty()) return
        itemList.forEachIndexed { index, item ->
            val getSubscribeContent = GetSubscribeContent(item?.productId, false, index)
            getSubscribeContent.event_time = ActivityStack.getPreciseTime().toString()
            getSubscribeContent.page_arrive_key = EnterSubscribePage.s_page_arrive_key
            PageEventTracker.handleEvent(getSubscribeContent)
        }
        isGetSubscribeContent = true
    }

    /**
     * A null body shows the empty view. Otherwise the content is made visible and the title bar,
     * styling, subscriptions, cards, recommendations and tip are rendered in that order.
     */
    private fun displaySubscriptionData(data: SubscriptionVipBody?) {
        if (data == null) {
            showEmptyView()
            return
        } else {
            hideEmptyView()
            binding.contentRoot.visibility = View.VISIBLE
            // This value drives every style choice made by setPublicTitleBar, switchNightMode and
            // the product adapter.
            val isNightMode = data.isShowSubscribed

            setPublicTitleBar(isNightMode)
            switchNightMode(isNightMode)
            displaySubscribeItemsView(data.vip_subscription_info)
            displaySubscribeItemViews(data.vip_product_cashier_list.list, isNightMode)
            displayRecommendBooksView(data.operation_rec_position)
            showTipView(data.vip_product_cashier_list.tip)
        }
    }

    /**
     * Same as the card statistics but with true, and index is the position in the full list,
     * including entries that were not displayed.
     */
    private fun statisticShowSubscribeList(subscriptionList: List<VipSubscriptionInfo?>?) {
        if (subscriptionList.isNullOrEmpty()) return
        subscriptionList.forEachIndexed { index, item ->
            val getSubscribeContent = GetSubscribeContent(item?.productId, true, index)
            getSubscribeContent.event_time = ActivityStack.getPreciseTime().toString()
            getSubscribeContent.page_arrive_key = EnterSubscribePage.s_page_arrive_key
            PageEventTracker.handleEvent(getSubscribeContent)
        }
        isGetSubscribeContent = true
    }

    /**
     * A null or empty list returns before the old views are cleared, so views from an earlier
     * render stay in place.
     */
    private fun displaySubscribeItemsView(subscribeList: List<VipSubscriptionInfo?>?) {
        if (subscribeList.isNullOrEmpty()) return
        // Sized to the whole list, so the slots of null or unavailable items stay 0.
        val flowReferencedIds = IntArray(subscribeList.size)
        val subscribedFlowView = binding.subscribedFlow
        clearContentRootFlowView(subscribedFlowView)
        subscribeList.forEachIndexed { index, subscribeItem ->
            subscribeItem ?: return@forEachIndexed
            if (!subscribeItem.isAvailable) {
                return@forEachIndexed
            }
            val subscribeItemView =
                SubscribeItemViewBinding.inflate(layoutInflater, binding.contentRoot, false)
            // A generated id lets the Flow reference the view and lets clearContentRootFlowView
            // find it on the next render.
            subscribeItemView.root.id = View.generateViewId()
            flowReferencedIds[index] = subscribeItemView.root.id
            subscribeItemView.idTitle.text =
                VipProductCashier.getNumberInStrSizeSpan(subscribeItem.nameShow, 18)
            // The expiry date is shown as month-day-year followed by the expired label.
            subscribeItemView.expire.text =
                DateUtils.formatTime(subscribeItem.periodExpireTime, "MM-dd-yyyy") + " " + APP.getString(R.string.expired)
            subscribeItemView.availableVoucher.text =
                String.format(APP.getString(R.string.available_before_expiration), subscribeItem.remainAmount.toString())
            // cycleType 3 picks the yearly text, 2 the monthly text and 1 the weekly text, and any
            // other value also falls back to the weekly text.
            subscribeItemView.hasGetVoucher.text = when (subscribeItem.cycleType) {
                3 -> {
                    String.format(APP.getString(R.string.received_this_year), subscribeItem.receivedAmount.toString())
                }

                2 -> {
                    String.format(APP.getString(R.string.received_this_month), subscribeItem.receivedAmount.toString())
                }

                1 -> {
                    String.format(APP.getString(R.string.received_this_week), subscribeItem.receivedAmount.toString())
                }

                else -> {
                    String.format(APP.getString(R.string.received_this_week), subscribeItem.receivedAmount.toString())
                }
            }
            // Again the app-wide theme, so in dark theme the layout's own colours are kept.
            if (!APP.isNightMode()) {
                subscribeItemView.idTitle.setTextColor(APP.getColor(R.color.font_black))
                subscribeItemView.expire.setTextColor(APP.getColor(R.color.font_black))
                subscribeItemView.availableVoucher.setTextColor(APP.getColor(R.color.font_black))
                subscribeItemView.hasGetVoucher.setTextColor(APP.getColor(R.color.font_black))
                subscribeItemView.divider.setBackgroundColor(APP.getColor(R.color.color_0D000000))
            }
            binding.contentRoot.addView(subscribeItemView.root)
        }
        statisticShowSubscribeList(subscribeList)
        // The ids are assigned after all views have been added, which hands them to the Flow for
        // positioning.
        subscribedFlowView.referencedIds = flowReferencedIds
    }

    /**
     * Removes each referenced view still found in contentRoot, skips ids that are not found such
     * as 0 slots, and then empties the Flow's references.
     */
    private fun clearContentRootFlowView(flowView: Flow) {
        flowView.referencedIds.forEach {
            val findViewById = binding.contentRoot.findViewById<View>(it) ?: return@forEach
            binding.contentRoot.removeView(findViewById)
        }
        flowView.referencedIds = IntArray(0)
    }

    /**
     * Old book views are cleared before the check, so a missing or unavailable position removes
     * them. The title and the more link are then left as they were.
     */
    private fun displayRecommendBooksView(opPos: OperationRecPosition?) {
        clearContentRootFlowView(binding.recommendBookFlow)
        if (opPos == null || !opPos.isAvailable()) {
            binding.recommendBookTitle.let {
            }
            return
        }
        binding.recommendBookTitle.text = opPos.name
        binding.moreText.let {
            it.text = APP.getString(R.string.public_more)
            it.setRelativeDrawableEnd(AppCompatResources.getDrawable(this, R.drawable.ic_right_arrow_12))
            it.setOnClickListener {
                val id = opPos.id.toString()
                val mBean = StoreItemBarBean().apply {
                    // This takes the first section's resourceId, so it assumes sectionList is
                    // non-empty when "more" is tapped.
                    this.mRankID = opPos.sectionList[0].resourceId
                    this.mRankName = opPos.name
                }
                BookStoreNavigator.openBarSection(id, mBean)
            }
        }
        // Each section entry becomes one book view referenced by recommendBookFlow.
        val flowReferencedIds = IntArray(opPos.sectionList.size)
        opPos.sectionList.forEachIndexed { index, recommendBookItem ->
            val recommendBookItemView =
                SubscribeBookItemBinding.inflate(layoutInflater, binding.contentRoot, false)
            recommendBookItemView.root.id = View.generateViewId()
            flowReferencedIds[index] = recommendBookItemView.root.id
            val picUrl = recommendBookItem.book.picUrl
            ImageLoadUtil.loadImageDefault(recommendBookItemView.bookCover, picUrl)

            recommendBookItemView.bookName.let {
                it.text = recommendBookItem.book.bookName
            }

            // The trailing lambda builds a one-cover list and opens the cover view. When it runs
            // is up to BookDetailInReadManager.
            recommendBookItemView.root.setOnClickListener {
                BookDetailInReadManager.openBookWithType(
                    recommendBookItem.book.bookName,
                    -1, recommendBookItem.book.bookId.toString()
                ) {
                    val arrayList = arrayListOf(
                        BookCover(
                            recommendBookItem.book.bookId.toString(),
                            recommendBookItem.book.picUrl
                        )
                    )
                    BookStoreNavigator.openBookCovers(
                        arrayList,
                        BookEntity().also { it.value = recommendBookItem.book.bookId.toString() },
                    )
                }
            }
            binding.contentRoot.addView(recommendBookItemView.root)
        }

        binding.recommendBookFlow.referencedIds = flowReferencedIds
    }

    /**
     * A null tip or a blank desc hides the tip title, content and divider.
     */
    private fun showTipView(tip: SubscribeTip?) {
        if (tip == null || tip.desc.isNullOrBlank()) {
            binding.tipTitle.visibility = View.GONE
            binding.tipContent.visibility = View.GONE
            binding.tipDivider.visibility = View.GONE
            return
        }
        val desc = SpannableString(tip.desc)
        if (!tip.highLight.isNullOrBlank()) {
            // Only the first occurrence is made clickable. For example, with desc "Read rules
            // here" and highLight "rules", indexOf gives 5 and the span covers 5 to 10.
            val indexOf = tip.desc.indexOf(tip.highLight)
            if (indexOf >= 0) {
                desc.setSpan(object : ClickableSpan() {
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = APP.getColor(R.color.md_text_color)
                        super.updateDrawState(ds)
                    }

                    override fun onClick(widget: View) {
                        // A blank url makes the highlighted text do nothing when tapped.
                        if (tip.url.isNullOrBlank()) return
                        UrlRouter.openUrl(tip.url, "")
                    }
                }, indexOf, indexOf + tip.highLight.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }

        binding.tipContent.let {
            it.text = desc
            // LinkMovementMethod is what routes taps to the ClickableSpan, and the transparent
            // highlight suppresses the pressed-state background.
            it.movementMethod = LinkMovementMethod.getInstance()
            it.highlightColor = Color.TRANSPARENT
        }
    }

    companion object {

        /**
         * A null activity is ignored and nothing is started.
         */
        fun start(activity: Activity?) {
            activity ?: return
            val intent = Intent(activity, ActivitySubscribe::class.java)
            activity.startActivity(intent)
        }
    }

}
