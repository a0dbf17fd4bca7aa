/*
 * Fetches book prices and fee templates, and makes chapter purchases. Most methods are suspend
 * functions that return the Result directly; the !! turns a null API answer into a
 * NullPointerException for the caller. fetchFeeBatch instead builds a header from its parameters
 * and returns a Retrofit Call. Several purchase methods URL-encode an optional string argument
 * when it is non-empty and pass null when it is empty.
 */
package api

import android.text.TextUtils
import app.ad2.AdConfigRepository
import com.appsflyer.AppsFlyerLib
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.fee.bean.DownloadBookBean
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.ad.model.WatchAdDownloadInfo
import com.torbedor.read.kt.model.FeeBatchBean
import com.torbedor.read.kt.read.models.BookPrice
import com.torbedor.read.kt.topup.model.MaxDiscountBanner
import java.net.URLEncoder
import retrofit2.Call

class BookFeeRepository : BaseRepository() {
    suspend fun fetchMaxDiscountBanner(bookId: String): Result<MaxDiscountBanner> {
        return api.getMaxDiscountBanner(bookId)!!
    }
    suspend fun buyChapter(bookId: String, chapterId: String): Result<FeeResultBean> {
        // An empty chapterId is sent as null rather than as an encoded empty string; a non-empty
        // one is form-encoded, so "a b" becomes "a+b".
        val chapterId = if(!TextUtils.isEmpty(chapterId))
            URLEncoder.encode(chapterId) else null
        return api.getBookSubscriptionFeeTemplate(bookId, chapterId)!!
    }

    /**
     * Same empty-to-null and encoding rule as buyChapter, sent to the batch fee template endpoint.
     */
    suspend fun buyChapterBatch(bookId: String, chapterId: String): Result<FeeResultBean> {
        val chapterId = if(!TextUtils.isEmpty(chapterId))
            URLEncoder.encode(chapterId) else null
        return api.getBookFeeTemplate(bookId, chapterId)!!
    }

    /**
     * startChapterId defaults to "0"; the same book_id and start_chapter_id values feed both the
     * header map and the call.
     */
    fun fetchFeeBatch(bookId: String, startChapterId: String = "0"): Call<Result<FeeBatchBean>> {
        val request = buildRequestHeader(false, data = mapOf("book_id" to bookId,"start_chapter_id" to startChapterId))
        return api.getBatchOptions(request.sign, request.client, request.timestamp, bookId, startChapterId)
    }

    /**
     * Only autoPay is encoded here; chapterId and chapterCount are passed as given.
     */
    suspend fun buyChapters(bookId: String, chapterId: String, chapterCount: Int, autoPay: String): Result<FeeResultBean> {
        val autoPay = if(!TextUtils.isEmpty(autoPay))
            URLEncoder.encode(autoPay) else null
        return api.getChapterSubscriptionFee(bookId, chapterId, chapterCount, autoPay)!!
    }

    suspend fun fetchDownloadBook(bookId: String, chapterId: Int, source: String): Result<DownloadBookBean> {
        val params = mapOf("book_id" to bookId, "chapter_id" to chapterId.toString())
        return api.donateChapter(bookId, chapterId, source)!!
    }

    /**
     * chapterCount defaults to 10, so a call with only bookId and chapterId covers ten chapters
     * starting at chapterId.
     */
    suspend fun fetchChapterPrices(bookId:String, chapterId: Int, chapterCount: Int = 10): Result<HashMap<String, String>> {
        val params = mapOf("book_id" to bookId, "chapter_id" to chapterId.toString(), "chapter_count" to chapterCount.toString())
        return api.downloadChapterContentBatch(bookId, chapterId, chapterCount)!!
    }

    suspend fun fetchBookPrice(bookId: String): Result<BookPrice> {
        return api.getBookPrice(bookId)!!
    }

    suspend fun payChapters(bookId: String, chapterId: String, chapterCount: Int, preload: String
    ): Result<FeeResultBean> {
        val preload = if(!TextUtils.isEmpty(preload))
            URLEncoder.encode(preload) else null
        return api.getChapterFeeTemplate(bookId, chapterId, chapterCount, preload)!!
    }

    /**
     * The AppsFlyer UID may come back null, and null is replaced by an empty string; the request
     * also carries the ad-enabled flag as "true" or "false" and the fixed markers "rewarded" and
     * "unlock_rewarded".
     */
    suspend fun fetchWatchAdDownloadInfo(bookId: String, chapterId: String): Result<WatchAdDownloadInfo> {
        var uid = AppsFlyerLib.getInstance().getAppsFlyerUID(APP.getAppContext())
        if(uid == null){
            uid = ""
        }
        return api.getBillingTemplate(AdConfigRepository.isAdEnabled().toString(), uid, "rewarded","unlock_rewarded", bookId, chapterId)!!
    }

}
