/*
 * Builds and shows a new-user benefits popup from the view model's popup data, inflating one row
 * per gift into a vertical list. Gift types 1 and 4 become book-cover rows whose taps route to the
 * book. All other types become coupon or voucher rows whose button either claims the gift through
 * the view model or, once claimed, routes to its link. Construction binds, shows, then calls
 * fetchPopup, and dismissal clears popupInfo. Close, claim and cover taps each report a
 * ClickWindowEventModel built from the same window fields.
 */
package popup

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import app.analytics2.SensorDataReporter
import app.bookstore.ImageLoadUtil
import app.navigation.DeepLinkBookOpener
import app.statistic.PageEventTracker
import backup.UrlRouter
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.home.HomeActivity
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.kt.model.GiftInfo
import com.torbedor.read.kt.model.PopupBean
import com.torbedor.read.kt.statistic.model.ClickWindowEventModel
import com.torbedor.read.kt.statistic.model.ContentParam
import com.torbedor.read.kt.viewmodel.PopupSystemViewModel

class NewUserPopup(popup: PopupManager, val  viewModel: PopupSystemViewModel, arrivePage: String) : BasePopupWindow(popup) {
    /**
     * Used as the source name for both UrlRouter.route calls made from this popup.
     */
    val windowName2 = "NewUserPopupHelper"
    private var giftListContainer: LinearLayout? = null

    init {
        contentView = View.inflate(popup.activity, R.layout.new_user_benefit_popup_window, null)
        // A no-op listener makes the card clickable, so taps on its blank areas are consumed here.
        contentView.setOnClickListener(::doNothing)

        pageArriveKey = arrivePage

        // With no popInfo the popup is neither bound nor shown.
        viewModel.popupInfo?.popInfo?.let {
            windowType = "${it.pop_template}"
            configId = it.id
            contentView.findViewById<View>(R.id.iv_close).setOnClickListener(::onCloseClick)
            bindPopupViews(it)
            show()
            viewModel.fetchPopup(it.id)
        }
    }

    private fun createItemLayoutParams(): ViewGroup.LayoutParams {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each row fills the list width and gets a
        // 15dp bottom margin converted to pixels.
        val layoutParams =  LinearLayout.LayoutParams(-1, -2)
        layoutParams.bottomMargin = Util.dipToPixel(APP.getAppContext() , 15)
        return layoutParams
    }


    private fun onCloseClick(view: View) {
        close()

        // Missing window names fall back to "" and a missing arrive key to "none";
        // window_config_id and page_key both carry configId.
        var contentParam = ContentParam("close" , 0 , "none"  , "button")
        var clickModel = ClickWindowEventModel()
        clickModel.window_name = windowName ?: ""
        clickModel.window_type = windowType ?: ""
        clickModel.window_config_id = "$configId"
        clickModel.page_key = "$configId"
        clickModel.page_arrive_key = pageArriveKey ?: "none"
        clickModel.content = ContentParam.toJsonStr(contentParam)
        PageEventTracker.handleEvent(clickModel)

    }

    override fun bindData() {
        viewModel.popupInfo?.popInfo?.let {
            windowType = "${it.pop_template}"
            configId = it.id
            // windowName is assigned only here, not in init, so events send an empty window name
            // until bindData has run.
            windowName = it.title
            position = HomeActivity.getCurrentTabName()
            tip = ""
        }
    }

    override fun onDismissed() {
        // After this, source labels built from popupInfo on a claim or cover tap interpolate null.
        viewModel.popupInfo = null
    }

    private fun bindPopupViews(data: PopupBean) {
        contentView.findViewById<TextView>(R.id.tv_title).text = data.title
        contentView.findViewById<TextView>(R.id.tv_sub_title).text = data.sub_title
        contentView.findViewById<TextView>(R.id.tv_tips).text = data.tip

        giftListContainer = contentView.findViewById<LinearLayout>(R.id.ll_list)

        data.transformGiftList().let { ele ->
            if (ele.isNotEmpty()) {
                ele.forEach {
                    // indexOf gives the first equal entry's position, so equal gifts report the
                    // same index.
                    var index = ele.indexOf(it)

                    when (it.gift_type) {
                        1, 4 -> {
                            addTwoBookItem(it, index)
                        }
                        else -> {
                            addCouponItem(data, it, index)
                        }
                    }
                }
            }
        }
    }

    private fun addCouponItem(data: PopupBean, it: GiftInfo, index: Int) {
        // isCoupon picks both the layout and the headline: a discount of "20" shows "20%",
        // otherwise the key is shown.
        var itemView = View.inflate(popup.activity, if (it.isCoupon) R.layout.item_pop_new_user_discount_coupon else R.layout.item_pop_new_user_ivoucher, null)

        itemView.findViewById<TextView>(R.id.tv_discount).text = if (it.isCoupon) it.discount + "%" else it.key
        itemView.findViewById<TextView>(R.id.tv_label).text = it.content
        itemView.findViewById<TextView>(R.id.tv_date).text = APP.getString(R.string.voucher_expired_time) + it.expire_time

        itemView.findViewById<TextView>(R.id.tv_action).apply {
            // A gift counts as claimed when receive_type is 1 or the gift is marked received; the
            // same rule seeds ClaimClickListener.claimed.
            text = if (data.receive_type == 1 || it.receive) it.btn_receive else it.btn_unreceive
            setOnClickListener(ClaimClickListener(data , it , this@NewUserPopup , this@apply , index= index))
        }

        giftListContainer?.addView(itemView, createItemLayoutParams())
    }

    /**
     * Handles one coupon row's button, keeping claimed in step with its text so a first tap claims
     * and a later tap follows the link.
     */
    class ClaimClickListener(val bean: PopupBean , val info: GiftInfo, val owner: NewUserPopup , val targetView: TextView , val index : Int) : View.OnClickListener{

        var claimed = bean.receive_type == 1 || info.receive
        override fun onClick(v: View?) {
            owner.tip = info.native_url
            SensorDataReporter.setDetailOrReaderSource("弹窗_${owner.viewModel.popupInfo?.popInfo?.id}_${owner.viewModel.popupInfo?.popInfo?.position}")

            owner.onComplete()
            // The claim result is observed against the hosting activity, which must be a
            // LifecycleOwner for the cast to succeed.
            if (claimed) {
                owner.popup.dismiss()
                UrlRouter.route(info.native_url , owner.windowName2)
            } else {
                owner.viewModel.claimGift("${bean.id}", "${info.id}").observe((owner.popup.activity) as LifecycleOwner){
                    onClaimResult(targetView, info, it)
                }
            }


            // The event is sent whether the tap routed or started a claim.
            var contentParam = ContentParam(info.native_url , index, "none"  , "link")
            var clickModel = ClickWindowEventModel()
            clickModel.window_name = owner.windowName ?: ""
            clickModel.window_type = owner.windowType ?: ""
            clickModel.window_config_id = "${owner.configId}"
            clickModel.page_key = "${owner.configId}"
            clickModel.page_arrive_key = owner.pageArriveKey ?: "none"
            clickModel.content = ContentParam.toJsonStr(contentParam)
            PageEventTracker.handleEvent(clickModel)
        }

        fun onClaimResult(view: TextView, info: GiftInfo, result: Boolean) {
            // Success flips the state so the next tap routes instead of claiming again; failure
            // leaves the claim button.
            claimed = result
            view.text = if (claimed) info.btn_receive else info.btn_unreceive

            APP.showToast(if(claimed) R.string.claim_success else R.string.claim_failed)
        }
    }


    private fun addTwoBookItem(info: GiftInfo, index: Int) {
        var itemView = View.inflate(popup.activity, R.layout.item_pop_new_user_two_books, null)
        // A gift with a sibling, not itself flagged isSibling, fills both covers under one index;
        // otherwise a row is added only when isSingle is set, with the right cover INVISIBLE so
        // its space is kept.
        if (info.sibling == null || info.isSibling) {
            if (info.isSingle) {
                itemView.findViewById<ImageView>(R.id.iv_cover_l).apply {
                    bindCover(this, info, index)
                }
                itemView.findViewById<View>(R.id.iv_cover_r).visibility = View.INVISIBLE
                giftListContainer?.addView(itemView, createItemLayoutParams())
            }
        } else {
            itemView.findViewById<ImageView>(R.id.iv_cover_l).apply {
                bindCover(this, info, index)
            }
            itemView.findViewById<ImageView>(R.id.iv_cover_r).apply {
                bindCover(this, info.sibling!!, index)
            }

            giftListContainer?.addView(itemView, createItemLayoutParams())
        }
    }

    private fun bindCover(view: ImageView, info: GiftInfo, index: Int) {
        ImageLoadUtil.loadImageDefault(view, info.img_url)

        // Runs while binding each cover, before any tap.
        DeepLinkBookOpener.getInstance().downloadOrOpenBook(info.key, info.book_full_name, info.book_type, 0, false, info.gift_type, "")

        view.setOnClickListener {
            onGiftClick(info, index, it)
        }
    }

    private fun onGiftClick(info: GiftInfo, index: Int, v: View) {
        SensorDataReporter.setDetailOrReaderSource("弹窗_${viewModel.popupInfo?.popInfo?.id}_${viewModel.popupInfo?.popInfo?.position}")

        // The popup is dismissed before routing; tip is set only afterwards, just before
        // onComplete.
        popup.dismiss()
        UrlRouter.route(info.native_url , windowName2)

        tip = info.native_url
        onComplete()

        var contentParam = ContentParam(info.book_full_name , index, "${info.id}"  , "book")
        var clickModel = ClickWindowEventModel()
        clickModel.window_name = windowName ?: ""
        clickModel.window_type = windowType ?: ""
        clickModel.window_config_id = "$configId"
        clickModel.page_key = "$configId"
        clickModel.page_arrive_key = pageArriveKey ?: "none"
        clickModel.content = ContentParam.toJsonStr(contentParam)
        PageEventTracker.handleEvent(clickModel)
    }

    fun doNothing(view: View) {}
}
