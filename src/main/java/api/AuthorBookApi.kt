package api

import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.AuthorBookData
import com.torbedor.read.kt.model.AuthorBookItem
import com.torbedor.read.kt.model.ChapterRecommendBody
import com.torbedor.read.kt.model.PagedDataListItemBean
import com.torbedor.read.kt.model.RecommendBody
import com.torbedor.read.kt.model.Successful
import retrofit2.Call

/** Books around a book or an author: the author's works, recommendations and a chapter's tags. */
class AuthorBookApi : BaseRepository() {

    /** A page of ten of the author's books. */
    fun getAuthorBooks(author: String, page: Int): Call<Result<PagedDataListItemBean<AuthorBookItem>>> {
        val request = buildRequestHeader(queryMap = mapOf("author_name" to author, "current_page" to page.toString(), "page_size" to "10"))
        return getStore().searchAuthorBooks(request.sign, request.client, request.timestamp, author, page, 10)
    }

    fun getAuthorBookData(bookId: String, author: String): Call<Result<AuthorBookData>> {
        val request = buildRequestHeader(queryMap = mapOf("book_id" to bookId, "author_name" to author))
        return getStore().getAuthorRecommendBooksV2(request.sign, request.client, request.timestamp, bookId, author)
    }

    fun getRecommendBooks(bookId: String): Call<Result<RecommendBody>> {
        val request = buildRequestHeader(queryMap = mapOf("book_id" to bookId, "author_name" to ""))
        return getStore().getRecommendBooks(request.sign, request.client, request.timestamp, bookId, "")
    }

    fun fetchChapterRecommend(bookId: String): Call<Result<ChapterRecommendBody>> {
        val request = buildRequestHeader(queryMap = mapOf("book_id" to bookId))
        return getStore().getSearchTags(request.sign, request.client, request.timestamp, bookId)
    }

    /** The books recommended after finishing bookId, with the author's other books. */
    fun getRecommend(bookId: String, author: String): Call<Result<RecommendBody>> {
        val request = buildRequestHeader(queryMap = mapOf("book_id" to bookId, "author_name" to author))
        return getStore().getRecommendBooks(request.sign, request.client, request.timestamp, bookId, author)
    }

    /** Claims the coupon couponKey of a recommended book. */
    fun validate(couponKey: String): Call<Result<Successful>> {
        val request = buildRequestHeader(true, mapOf("coupon_key" to couponKey))
        return getStore().drawRecommendCoupon(request.sign, request.client, request.timestamp, couponKey)
    }

    /** The opening text of the book bookId, shown under a recommended book. */
    fun getBookTitle(bookId: String): Call<Result<String>> {
        val request = buildRequestHeader(queryMap = mapOf("book_id" to bookId))
        return getStore().getBookOpeningText(request.sign, request.client, request.timestamp, bookId)
    }
}
