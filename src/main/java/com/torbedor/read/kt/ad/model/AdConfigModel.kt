/*
 * Holds the ad settings for one media and answers per-placement queries. Each query scans
 * adShowConfig for the first item whose position, mapped through AdConfig.getPositionName, equals
 * the given placement name. The queries differ only in what they take from that item.
 */
package com.torbedor.read.kt.ad.model

import app.ad.AdConfig

//广告配置
data class AdConfigModel(
    val media: String,
    val adShowConfig: List<AdShowConfigItem>,//广告各个场景的展示方式
    val adRequestConfig: AdRequestConfig//广告请求配置
) {
    //是否有广告
    fun canShowAd(adPlacement: String): Boolean {
        val adItemConfig =
            adShowConfig.firstOrNull { AdConfig.getPositionName(it.position) == adPlacement }
        // Only the first matching item is checked; the result is true when that item has at least
        // one entry with adSwitch on, and false when no item matches.
        val hasTheAd = adItemConfig?.supportAdList?.firstOrNull { it.adSwitch }
        return hasTheAd!=null
    }

    //获取下一个广告类型
    fun getAdNextType(adPlacement: String, curAdType:String?): String? {
        val adItemConfig =
            adShowConfig.firstOrNull { AdConfig.getPositionName(it.position) == adPlacement }
        // Returns null when no item matches; otherwise the choice is left to the item's
        // getNextAdType.
        return adItemConfig?.getNextAdType(curAdType)
    }

    fun getAdShowConfigItem(placement: String?): AdShowConfigItem? {
        // Null or blank names return null without scanning the list.
        return if (placement == null || placement.isBlank())
            null
        else
            adShowConfig.firstOrNull { AdConfig.getPositionName(it.position) == placement }

    }

    fun getMisTouch(placement: String?): MisTouch? {
        if (placement == null || placement.isBlank())
            return null
        else {
            val curAdConfig =
                adShowConfig.firstOrNull { AdConfig.getPositionName(it.position) == placement }
            return curAdConfig?.misTouchDto
        }

    }

    override fun toString(): String {
        return "AdConfigModel(media='$media', adShowConfig=$adShowConfig, adRequestConfig=$adRequestConfig)"
    }
}
