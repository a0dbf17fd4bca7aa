/*
 * Holds one VIP product's identifier, display name and status flag; isAvailable is true only when
 * the status equals 1.
 */
package com.torbedor.read.kt.subscribe.model

data class VipSubscriptionInfoInMine(
    /**
     *产品标识
     */
    val productId: String,

    /**
     * 产品名称
     */
    val nameShow: String,

    /**
     * 该产品权益是否可用
     * 0-不可用   1-可用
     */
    val vipStatus: Int,

)
{
    fun isAvailable():Boolean
    {
        return vipStatus==1
    }
}
