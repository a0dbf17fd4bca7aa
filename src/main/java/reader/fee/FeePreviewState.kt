/*
 * Holds one chapter's fee preview data and answers the fee page's questions about it.
 * updateFromResult copies a FeeResultBean into the fields, while loadStatus tracks loading, and
 * "fee_preview_load_error" marks a failed load that is loaded again. Most checks branch on
 * APP.isWatchAdMode(), reading watchAdInfo in that mode and feeInfo otherwise.
 */
package reader.fee

import app.popup.PaymentPrizeHelper
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeInfoBean
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.read.kt.ad.model.WatchAdDownloadInfo
import com.torbedor.read.kt.delayunlock.bean.DelayInfo
import com.torbedor.read.kt.read.models.BatchDiscountInfo

class FeePreviewState(@JvmField val chapterIndex: Int) {

    @JvmField var feeResult: FeeResultBean? = null
    @JvmField var watchAdInfo: WatchAdDownloadInfo? = null
    @JvmField var batchDiscountInfo: BatchDiscountInfo? = null
    @JvmField @Volatile var feeInfo: FeeInfoBean? = null
    @JvmField var delayInfo: DelayInfo? = null
    @JvmField var download: Boolean = false
    @JvmField var loadStatus: String = ""
    @JvmField var buttonShow: Int = 4

    val vipStatus: Int
        get() = feeResult?.vipInfo?.vipStatus ?: 0

    val payType: Int
        get() = feeResult?.vipInfo?.payType ?: 2

    val maxBatchDiscount: Float
        get() = feeInfo?.let { it.max_batch_discount } ?: 0f

    val freeChapterCount: Int
        get() = feeInfo?.let { it.free_chapter_count } ?: 0

    fun hasLoadResult(): Boolean {
        // In watch-ad mode only watchAdInfo counts; otherwise any non-empty loadStatus, the error
        // status included, counts as a result.
        return if (APP.isWatchAdMode()) watchAdInfo != null else loadStatus.isNotEmpty()
    }

    fun hasPreviewData(): Boolean {
        return if (APP.isWatchAdMode()) watchAdInfo != null else feeInfo != null
    }

    fun isChargeable(): Boolean {
        // A chapter marked as download is never chargeable, whatever its price.
        return !download && feeInfo != null && feeInfo!!.price > 0
    }

    fun isPriceInCoins(): Boolean {
        return if (APP.isWatchAdMode()) {
            "10" == watchAdInfo?.downloadInfo?.feeUnit
        } else {
            feeInfo?.let { it.fee_unit == 10 } ?: false
        }
    }

    fun isBalanceInsufficient(): Boolean {
        if (APP.isWatchAdMode()) {
            return false
        }
        val info = feeInfo ?: return false
        // Vouchers count only when allowed: coins 50, vouchers 30 and price 70 give 80, so the
        // balance is not insufficient.
        val balance = info.coin_balance + (if (info.is_vouchers_allowed) info.vouchers_balance else 0)
        return balance < info.price
    }

    fun isUnlockable(): Boolean {
        if (APP.isWatchAdMode()) {
            val wa = watchAdInfo
            // An ad info with watchAd false unlocks at once; otherwise the checks below still
            // apply.
            if (wa != null && !wa.watchAd) return true
        }
        if (APP.isOnlyShowVip()) {
            // In this mode only vipStatus 1 unlocks, and balance is ignored.
            return feeResult?.vipInfo?.let { it.vipStatus == 1 } ?: false
        }
        val info = feeInfo ?: return false
        var price = info.price
        feeResult?.let { r ->
            val list = r.voucher_list
            if (!list.isNullOrEmpty()) {
                // Only the first voucher applies: price 100 at discount 0.85 gives 85, then 85 -
                // 85 % 6 = 84.
                val voucher = list[0]
                // Discounted price is rounded down to a multiple of 6
                val discounted = (price * voucher.discount).toInt()
                price = discounted - discounted % 6
            }
        }
        val balance = info.coin_balance + (if (info.is_vouchers_allowed) info.vouchers_balance else 0)
        return balance >= price
    }

    fun isPreviewReady(): Boolean {
        val resultReady = if (APP.isWatchAdMode()) watchAdInfo != null else feeInfo != null
        // Data alone is not enough: an error status keeps the preview not ready.
        return resultReady && loadStatus.isNotEmpty() && loadStatus != "fee_preview_load_error"
    }

    fun needsLoad(): Boolean {
        // Empty or error status both ask for a load, so a failed load is retried.
        return loadStatus.isEmpty() || loadStatus == "fee_preview_load_error"
    }

    fun updateFromResult(result: FeeResultBean) {
        // Overwrites five fields from the result; loadStatus and watchAdInfo are left for the
        // caller to set.
        feeInfo = result.fee_info
        delayInfo = result.delayInfo
        buttonShow = result.button_show
        download = result.is_download
        feeResult = result
    }

    fun isLoadError(): Boolean = loadStatus == "fee_preview_load_error"

    /** A paid chapter whose fee page shows the top-up retention countdown (a prize with time and title left). */
    fun showRetainCountdown(): Boolean {
        if (feeInfo == null) return false
        val prize = PaymentPrizeHelper.getInstance().prizeInfo.receivePrize ?: return false
        // Needs fee info, a prize with a positive countdown and non-blank recharge text.
        return prize.countDownNum > 0 && !prize.personRechargeText.isNullOrBlank()
    }

    companion object {
        @JvmStatic fun touch() {}
    }

    private fun ignoreIndex(index: Int) {
    }
}
