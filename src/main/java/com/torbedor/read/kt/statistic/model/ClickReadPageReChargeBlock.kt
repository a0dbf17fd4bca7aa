/*
 * Records a tap on the reader's recharge overlay and also captures which promotion the overlay was
 * showing. At creation it first asks PaymentPrizeHelper for a personal recharge prize. If one
 * exists, its text and countdown form an activity-type content entry; otherwise the first
 * non-deleted floating-banner item supplies a popup-type entry. When neither is available,
 * contentText, contentID and content stay null.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack
import app.popup.PaymentPrizeHelper
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.kt.floatviewandbanner.model.FloatViewAndBannerLocalDataItem
import floatviewandbanner.FloatViewAndBannerManager

/**
 * 阅读器--充值浮层
 * */
class ClickReadPageReChargeBlock(book_id: String, book_name: String, book_type: String,tg:String) : BaseReadModels(book_id, book_name,book_type,tg)  {
    var is_auto_buy:Boolean = false//是否免密（自动购买）
    var icoins_price:String? = ""//购买章节对应的icoins（元宝）价格
    var icoins_balance:String? = ""//元宝余额
    var ivouchers_balance:String? = ""//代金券余额
    var pay_amount:String? = ""//本次支付的金额
    /**
     * Unlike the empty-string fields, button defaults to purchase, and payment_method and the two
     * voucher flags default to none.
     */
    var button:String? = "purchase"//点击的按钮
    var recharge_sub_id:String? = ""//充值档位id
    var icoins_recharge:String? = ""//充值获得的元宝数
    var ivouchers_recharge:String? = ""//充值获得的代金券
    var payment_method:String? = "none"//本次支付方式
    var new_user_ivouchers:String? = "none"//是否领新手代金券
    var top_up_card_ivouchers:String? = "none"//是否领充值卡代金券
    var contentText:String?=null //内容
    var contentID:String?=null //内容id
    var content:String? = null //事件内容

    init {
        eventName = "click_Readpage_Recharge_Content"
        pointId = "649"
        block = "章首"
        event_time = "${ActivityStack.getPreciseTime()}"
        page_arrive_key = "${EnterReadPage.s_page_arrive_key}"
        val info = PaymentPrizeHelper.getInstance().getPrizeInfo()
        var personRecharge = info?.receivePrize
        if(personRecharge!=null){
            // Joins the localized retain text, the prize text and a countdown. countDownNum is
            // multiplied by 1000 before formatting, so 90 becomes 90000 milliseconds.
            var text = "${APP.getAppContext().resources.getString(R.string.retain_person_text)} " +
                    "${personRecharge?.personRechargeText} (${Util.getCountdownTimeText(personRecharge!!.countDownNum*1000.toLong())})"
            contentText = text
            contentID = "${personRecharge.activityId}"
            content = ContentParam.toJsonStr(ContentParam(content = text, content_number = 0, content_id = "${personRecharge.activityId}",content_type = "activity"))
        }else{
            //无活动奖励时取浮层横幅数据
            val mList: List<FloatViewAndBannerLocalDataItem>? = FloatViewAndBannerManager.getNonDeletedItemsTemplate17(16)
            if (!mList.isNullOrEmpty() && mList[0].title != null) {
                // Reads title and sub_title from two further calls to the manager, not from mList.
                // A null sub_title appears in the text as the word null.
                var text = "${FloatViewAndBannerManager.getNonDeletedItemsTemplate17(16)?.get(0)!!.title} ${FloatViewAndBannerManager.getNonDeletedItemsTemplate17(16)?.get(0)!!.sub_title}"
                contentText = text
                contentID = "${mList[0].id}"
                content = ContentParam.toJsonStr(ContentParam(content = text, content_number = 0, content_id = "${mList[0].id}",content_type = "popup"))
            }
        }
    }

}
