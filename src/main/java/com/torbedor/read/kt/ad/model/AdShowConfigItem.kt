package com.torbedor.read.kt.ad.model

/**
 * How one ad placement shows its ads: the ad formats it may use (in sort order, switched on or
 * off), its refresh time, the chapters and pages without ads, the ad-free offer and the mis-touch
 * rules.
 */
data class AdShowConfigItem(
    //广告位 key, 如 read_bottom
    val position: String,
    val type: Int,
    val desc: String,
    //底通刷新广告时间（秒）
    val refreshAdTime: Int?,
    //每本书前 x 章无广告
    val firstXChapterOfPerBookNoAd: Int,
    //每 x 页展示一次插页
    val xpageShowAdPerBook: Int,
    //加载失败重试次数
    val retryTimes: Int,
    //支持的广告类型
    val supportAdList: List<SupportAd>,
    //免广剩余次数
    val xminNoADContentLeftCount: Int,
    //免广时长（分钟）
    val xminNoADContent: String?,
    //误触配置
    val misTouchDto: MisTouch?
) {
    /**
     * The switched-on format that follows curAdType in sort order; the first one when curAdType is
     * null or blank, and null after the last one.
     */
    fun getNextAdType(curAdType: String?): String? {
        val types = supportAdList.filter { it.adSwitch }.sortedBy { it.sort }.map { it.adType }
        if (curAdType.isNullOrBlank()) return types.firstOrNull()
        val index = types.indexOf(curAdType)
        return if (index < 0) null else types.getOrNull(index + 1)
    }
}

//广告类型、排序、开关
data class SupportAd(
    val adType: String,
    val sort: Int,
    val adSwitch: Boolean
)

//误触：首次误触前的展示数，之后误触的频率，误触概率（百分比），优先级
data class MisTouch(
    val startMisTouchCount: Int,
    val percent: Int,
    val misTouchFrequency: Int,
    val priority: Int
)
