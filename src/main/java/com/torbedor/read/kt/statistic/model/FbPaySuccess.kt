/*
 * Builds the payment success event. It passes PageEventTracker.lastPageShowEvent to the base
 * constructor explicitly, and its timestamp is taken at construction. The companion factory copies
 * the payment values as given and normalises the four book fields. Two helpers map store values
 * onto the integer codes held in the constants.
 */
package com.torbedor.read.kt.statistic.model

import android.text.TextUtils as StringUtils
import app.kit.ActivityStack
import app.statistic.PageEventTracker

class FbPaySuccess : EventModel(PageEventTracker.lastPageShowEvent) {
    var order_id: String? = "" // 订单id

    var fee_id: String? = "" // 计费ID

    var recharge_type: String? = "" // 续费类型

    var purchase_type: Int = 1 // 续费内购类型 1：订阅 、2：购买

    var pay_amount: String? = "" // 续费金额

    var is_free_trial: Int = 0 // 是否为免费订阅 1：首次免费，2：非首次免费

    var book_id: String? = ""
    var book_author: String? = ""
    var book_category: String? = ""
    var book_words: String? = ""

    init {
        eventName = "fb_pay_success"
        event_time = ActivityStack.getPreciseTime().toString()
    }

    companion object {

        fun getFbPaySuccess(
            orderId: String?,
            feeId: String,
            rechargeType: String,
            purchaseType: Int,
            payAmount: String,
            isFreeTrail: Int,
            bookId: String?,
            bookAuthor: String?,
            bookCategory: String?,
            bookWords: String?,
        ): FbPaySuccess {

            return FbPaySuccess().apply {
                this.order_id = orderId
                this.fee_id = feeId
                this.recharge_type = rechargeType
                this.purchase_type = purchaseType
                this.pay_amount = payAmount
                this.is_free_trial = isFreeTrail
                // A null or empty value becomes "none", for example bookId "" gives "none". The
                // three book fields below follow the same rule, while orderId is copied as is and
                // may stay null.
                this.book_id = if (bookId == null || StringUtils.isEmpty(bookId)) "none" else bookId
                this.book_author = if (bookAuthor == null || StringUtils.isEmpty(bookAuthor)) "none" else bookAuthor
                this.book_category = if (bookCategory == null || StringUtils.isEmpty(bookCategory)) "none" else bookCategory
                this.book_words = if (bookWords == null || StringUtils.isEmpty(bookWords)) "none" else bookWords
            }
        }

        // 续费内购类型 1：订阅 、2：购买
        fun getPurchaseType(type: String) =
            if ("subs" == type) PURCHASE_TYPE_SUB else PURCHASE_TYPE_PURCHASE

        // 是否为免费订阅 1：首次免费，2：非首次免费
        fun getFreeTryInt(isFreeTry: Boolean) =
            if (isFreeTry) SUB_TYPE_TRIAL else PURCHASE_TYPE_PURCHASE

        /**
         * SUB_TYPE_* are the codes for is_free_trial, and PURCHASE_TYPE_* are the codes for
         * purchase_type.
         */
        const val SUB_TYPE_TRIAL = 1
        const val SUB_TYPE_SUBSCRIBE = 2

        const val PURCHASE_TYPE_PURCHASE = 2
        const val PURCHASE_TYPE_SUB = 1
    }

}
