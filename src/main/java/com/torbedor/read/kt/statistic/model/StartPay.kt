/*
 * Payment-start event model. getStarPayEvent fills in fee, amount, type, page, order and card
 * fields. Each call also rewrites the shared companion page_arrive_key and copies it onto the new
 * event.
 */
package com.torbedor.read.kt.statistic.model

import android.text.TextUtils as StringUtils

import app.kit.ActivityStack

open class StartPay : EventModel() {
    companion object {
        // Recharge Page
        val RECHARGE_PAGE_RECHARGE = "recharge"

        // Order Plugin
        val RECHARGE_PAGE_ORDERPLUGIN = "orderplugin"

        // Operation Activity Page
        val RECHARGE_PAGE_OPERATIONACT = "operationact"
        /**
         * Starts at class-load time in milliseconds and is replaced on every getStarPayEvent call.
         */
        var s_page_arrive_key = System.currentTimeMillis().toString()

        /**
         * type goes to recharge_type, and page is expected to be one of the RECHARGE_PAGE values
         * or null.
         */
        fun getStarPayEvent(
            type: String, payAmount: String? = null, feeId: String, page: String?, orderId: String?, cardInfo: String?
        ): StartPay {
            val pay = StartPay()
            pay.fee_id = feeId
            pay.pay_amount = payAmount
            pay.recharge_type = type
            pay.recharge_page = page
            pay.order_id = orderId
            // card keeps its default "none" when cardInfo is null or empty.
            if (cardInfo != null && !StringUtils.isEmpty(cardInfo)) {
                pay.card = cardInfo
            }
            // Later pay events therefore get a new key, and anything reading s_page_arrive_key
            // afterwards sees the latest one.
            s_page_arrive_key = System.currentTimeMillis().toString()
            pay.page_arrive_key = s_page_arrive_key
            return pay
        }
    }


    init {
        this.eventName = "start_pay"
        this.event_time = ActivityStack.getPreciseTime().toString()
    }

    var recharge_type: String? = ""

    var pay_amount: String? = ""

    var fee_id: String? = ""

    var recharge_page: String? = ""

    var order_id: String? = ""

    var card: String = "none"
}
