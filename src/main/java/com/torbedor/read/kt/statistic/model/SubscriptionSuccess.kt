/*
 * Auto-subscription success event sharing StartSubscription's fields and fixed recharge_type "36",
 * plus a caller-set token.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

/**
 * Automatic Payment Successful Data Model
 */

class SubscriptionSuccess(
        val pay_amount: String? = "none",

        val fee_id: String? = "none",

        val inner_fee_id: String? = "none",

        val recharge_page: String?

) : EventModel() {

    init {
        this.eventName = "subscription_success"
        this.event_time = ActivityStack.getPreciseTime().toString()
    }

    // Automatic Payment Type (Subscription) 36
    val recharge_type: String = "36"
    /**
     * Empty unless assigned after construction.
     */
    var token: String? = ""
}
