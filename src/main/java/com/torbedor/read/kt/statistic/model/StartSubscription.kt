/*
 * Auto-subscription payment-start event carrying amount and fee ids. recharge_type is fixed at
 * "36", and the time is taken from ActivityStack.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

/**
 * Pay request data model (auto subscription)
 */

open class StartSubscription(
        val pay_amount: String? = "none",

        val fee_id: String? = "none",

        val inner_fee_id: String? = "none",

        val recharge_page: String?
) : EventModel() {
    init {
        this.eventName = "start_subscription"
        this.event_time = ActivityStack.getPreciseTime().toString()
    }

    // Automatic Payment Type (Subscription) 36
    val recharge_type: String = "36"
}
