/*
 * Auto-subscription payment-failure event with the same constructor fields as StartSubscription.
 * Failure type and code are set by the caller after construction.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

/**
 * Automatic payment failure data model
 */

class SubscriptionFailure(
        val pay_amount: String? = "none",

        val fee_id: String? = "none",

        val inner_fee_id: String? = "none",

        val recharge_page: String?

) : EventModel() {

    init {
        this.eventName = "subscription_failure"
        this.event_time = ActivityStack.getPreciseTime().toString()
    }

    // Automatic Payment Type (Subscription) 36
    val recharge_type: String = "36"
    /**
     * Both start empty and keep that value unless the caller assigns them.
     */
    var pay_failure_type: String? = ""
    var pay_failure_code: String? = ""
}
