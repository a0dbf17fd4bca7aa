package com.torbedor.read.kt.ad.model

/**
 * The server's answer for a chapter that may be unlocked by watching an ad: whether an ad must be
 * watched first, and where the chapter is downloaded from.
 */
class WatchAdDownloadInfo {
    var watchAd: Boolean = false
    var downloadInfo: DownloadInfo? = null

    class DownloadInfo {
        var downloadUrl: String? = null
        var fileSize: Int = 0
        // "10" when the price is in coins
        var feeUnit: String? = null
    }
}
