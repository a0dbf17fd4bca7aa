/*
 * Holds an introductory price as a currency and a numeric amount.
 */
package com.torbedor.read.kt.subscribe.model

data class IntroducePrice (
    //货币
    val currency: String,
    val amount: Float
)
