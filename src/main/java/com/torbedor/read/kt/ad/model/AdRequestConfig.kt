/*
 * Carries ad request timings; the last two fields are nullable and default to 0 when omitted.
 */
package com.torbedor.read.kt.ad.model

data class AdRequestConfig(
    //刷新广告策略时间
    val refreshAdStrategyTime: Int,
    //热启动开屏超时
    val hotStartOpenAdTimeOut: Int,
    //冷启动开屏超时
    val coldStartOpenAdTimeOut: Int,
    //开屏展示间隔时间
    val hotStartShowAdTimeInterval: Int,
    //启动展示中屏间隔时间
    val startShowBreakTime: Int?=0,
    //开屏展示倒计时
    val appOpenDisplayTime: Int?=0,
)
