/*
 * Builds the analytics event for a click on the charge block at the start of a chapter in the
 * reader. The constructor's init block sets the fixed event fields first. getEvent then fills in
 * the chapter and price fields, replacing any missing value with "none". It also packs the chapter
 * count, the start index and the chosen action into the JSON content string. getEvent is the
 * intended entry point, because a bare constructor leaves the price and balance fields as empty
 * strings.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack
import android.text.TextUtils as StringUtils

/**
 * 阅读器章首充值区域点击 event
 */
class ClickReadpageChargeV2Content : EventModel() {
    /**
     * block_type and block_id are vals, so every instance reports the same block value.
     */
    val block_type = "charge_book"
    val block_id = "charge_book"
    var cid = ""
    var chapName = ""
    var iconins_price = ""
    /**
     * coupon_name defaults to "none" while the other strings default to empty, but getEvent
     * overwrites all of them.
     */
    var coupon_name = "none"
    var icoins_balance = ""
    var ivouchers_balance = ""
    var icoins_pay_amount = ""
    var ivouchers_pay_amount = ""
    var content = ""
    var is_auto_buy = true

    companion object {
        /**
         * Both cid and chapterCount are non-null and are stored or used as given; only the
         * nullable text arguments fall back to "none".
         */
        fun getEvent(
            bookId: String,
            cid: String,
            chapName: String?,
            iconins_price: String?,
            coupon_name: String?,
            icoins_balance: String?,
            ivouchers_balance: String?,
            icoins_pay_amount: String?,
            ivouchers_pay_amount: String?,
            chapterCount: String,
            startChapterIndex: Int,
            isNeedRecharge: Boolean,
            is_auto_buy: Boolean
        ): ClickReadpageChargeV2Content {
            val model = ClickReadpageChargeV2Content()
            model.chapName = chapName ?: "none"
            model.cid = cid
            model.page_key = bookId
            model.iconins_price = iconins_price ?: "none"
            // Unlike the other fields, an empty coupon name also becomes "none". For example,
            // coupon_name "" gives "none", while icoins_balance "" stays "".
            model.coupon_name = coupon_name?.takeIf { !StringUtils.isEmpty(it) } ?: "none"
            model.icoins_balance = icoins_balance ?: "none"
            model.ivouchers_balance = ivouchers_balance ?: "none"
            model.icoins_pay_amount = icoins_pay_amount ?: "none"
            model.ivouchers_pay_amount = ivouchers_pay_amount ?: "none"
            // The action string is "recharge" when isNeedRecharge is true, otherwise
            // "continueReading".
            val param = ContentParam(chapterCount, startChapterIndex, if (isNeedRecharge) "recharge" else "continueReading", "button")
            model.content = ContentParam.toJsonStr(param)
            model.is_auto_buy = is_auto_buy
            return model
        }
    }

    /**
     * The init block runs inside the constructor call in getEvent, before any of getEvent's
     * assignments.
     */
    init {
        eventName = "click_readpage_charge_v2_content"
        block = "章首"
        page_type = "reading"
        // The timestamp is taken when the model is built, not when it is sent.
        event_time = ActivityStack.getPreciseTime().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key
    }
}
