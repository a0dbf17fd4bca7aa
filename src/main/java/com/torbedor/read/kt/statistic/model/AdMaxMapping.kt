package com.torbedor.read.kt.statistic.model

/**
 * How the MAX ad events name their block (the ad format) and position (the app's ad placement).
 * Unknown or null values are reported as "none".
 */

fun adTypeToBlock(adType: String?): String = when (adType) {
    "app_open" -> "开屏广告"
    "banner" -> "横幅广告"
    "interstitial" -> "插页广告"
    "mrec" -> "MREC广告"
    "native_manual" -> "原生广告"
    "rewarded" -> "激励视频"
    else -> "none"
}

fun adTypeToBlockType(adType: String?): String = if (adType.isNullOrBlank()) "none" else adType

fun placementToPosition(placement: String?): String = if (placement.isNullOrBlank()) "none" else placement

fun placementToPositionId(placement: String?): String = when (placement) {
    "开屏" -> "app_open"
    "书架" -> "bookshelf"
    "阅读器插页" -> "reader_interstitial"
    "阅读器吸底" -> "reader_bottom"
    null, "" -> "none"
    else -> placement
}

fun placementToPositionType(placement: String?): String = when (placement) {
    "开屏" -> "splash"
    "书架" -> "bookshelf"
    "阅读器插页", "阅读器吸底" -> "read"
    null, "" -> "none"
    else -> "other"
}
