/*
 * Builds the reader recharge block event with point id 646 and chooses what it reports as content.
 * A payment prize with receivePrize set takes priority and gives content of type activity.
 * Otherwise the first non-deleted template-17 item from FloatViewAndBannerManager gives type
 * popup. If neither case applies, content, contentID and contentText stay null, and this init
 * leaves is_auto_buy false.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack
import app.popup.PaymentPrizeHelper
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import floatviewandbanner.FloatViewAndBannerManager

class GetReadPageReChargeBlock(
    book_id: String,
    book_name: String,
    book_type: String,
    tg:String,
    ) : BaseReadModels(book_id,book_name,book_type,tg) {
    var content: String? = null
    var contentID: String? = null
    var contentText: String? = null
    var is_auto_buy:Boolean = false

    init {
        this.eventName = "get_Readpage_Recharge_Block"
        this.pointId = "646"
        this.block = "章首"
        event_time = ActivityStack.getPreciseTime().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key

        val info = PaymentPrizeHelper.getInstance().prizeInfo
        if(info?.receivePrize != null){
            // Joins the retain string resource, the prize's recharge text and a countdown in
            // parentheses; countDownNum is multiplied by 1000 before the countdown call, so 90 is
            // passed as 90000.
            contentText =  APP.getAppContext().getResources()
                .getString(R.string.retain_person_text)+ " " + info.receivePrize!!.personRechargeText +
                    " (" + Util.getCountdownTimeText((info.receivePrize!!.countDownNum * 1000).toLong())+")"

            contentID = info.receivePrize!!.activityId.toString()
            content =  ContentParam.toJsonStr(
                ContentParam(
                    content = contentText,
                    content_number = 0,
                    content_id = contentID,
                    content_type = "activity"
                )
            )
        }else{
            //看次浮窗数据
            val list = FloatViewAndBannerManager.getNonDeletedItemsTemplate17(16)
            // Needs a non-empty list whose first item has a title. contentText joins that item's
            // title and sub_title with a space, and the item's id becomes contentID.
            if (list != null && list.isNotEmpty() && list[0].title != null) {
                contentText = FloatViewAndBannerManager
                    .getNonDeletedItemsTemplate17(16)?.get(0)!!.title + " " + FloatViewAndBannerManager
                    .getNonDeletedItemsTemplate17(16)?.get(0)!!.sub_title
                contentID = list[0].id.toString()
                content = ContentParam.toJsonStr(
                    ContentParam(
                        content = contentText,
                        content_number = 0,
                        content_id = contentID,
                        content_type = "popup"
                    )
                )
            }
        }

    }
}
