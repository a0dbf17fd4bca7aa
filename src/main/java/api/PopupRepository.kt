/*
 * Wraps popup-related API calls. Reporting a shown popup, claiming a gift, sending preferred tags
 * and listing a book's popups each build a header from the same pairs they send and return a
 * Retrofit Call. A popup-info lookup by id and a suspend recommendation fetch complete the set.
 */
package api

import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.PopupBean
import com.torbedor.read.kt.model.PopupInfoBeanV2
import com.torbedor.read.kt.model.RecommendByBooKBody
import com.torbedor.read.kt.model.Successful
import retrofit2.Call
import java.io.IOException

class PopupRepository : BaseRepository() {
    
    fun fetchPopupShown(pop_id: String, bookId: String? = null): Call<Result<Successful>> {
        val map: HashMap<String, String> = HashMap()
        map["pop_id"] = pop_id
        if(bookId != null)
            map["book_id"] = bookId
        val request = buildRequestHeader(false, data = map)
        // With a bookId, the book-specific endpoint is used and book_id is part of the header map;
        // without one, only pop_id is included.
        return if(bookId == null)
            api.reportPopupPop(request.sign, request.client, request.timestamp, pop_id)
        else
            api.reportPopupBook(request.sign, request.client, request.timestamp, pop_id, bookId)
    }

    fun fetchPopupInfoById(id: Int): Call<Result<PopupInfoBeanV2>> {
        buildRequestHeader(false, null)
        return api.getPopupInfoV2("0", id)
    }

    fun claimPopupGift(pop_id: String, gift_id: String): Call<Result<Successful>> {
        val map: HashMap<String, String> = HashMap()
        map["pop_id"] = pop_id
        map["gift_id"] = gift_id
        val request = buildRequestHeader(false, data = map)
        return api.giftPopup(request.sign, request.client, request.timestamp, pop_id, gift_id)
    }

    fun fetchPopupsByTags(tags: String): Call<Result<Successful>> {
        val request = buildRequestHeader(false, data = mapOf("tags" to tags))
        return api.setPreferTags(request.sign, request.client, request.timestamp, tags)
    }

    fun fetchBookPopups(bookId: String?): Call<Result<List<PopupBean>>> {
        // A null bookId goes into the header map as an empty string but is passed to the call as
        // null.
        val request = buildRequestHeader(false, data = mapOf("book_id" to bookId.orEmpty()))
        return api.getPopupList(request.sign, request.client, request.timestamp, bookId)
    }

    suspend fun fetchRecommendByBook(bookId: String, page: Int, pageSize: Int): Result<RecommendByBooKBody> {
        // A null answer is turned into an IOException, so callers get an exception rather than a
        // null Result.
        return api.getRecommendByBook(bookId, page, pageSize) ?: throw IOException("no answer")
    }


}
