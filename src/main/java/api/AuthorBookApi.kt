package api

import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.AuthorBookData
import com.torbedor.read.kt.model.AuthorBookItem
import com.torbedor.read.kt.model.ChapterRecommendBody
import com.torbedor.read.kt.model.PagedDataListItemBean
import com.torbedor.read.kt.model.RecommendBody
import retrofit2.Call

/** Books around a book or an author: the author's works, recommendations and a chapter's tags. */
class AuthorBookApi : BaseRepository() {

    /** A page of ten of the author's books. */
    fun getAuthorBooks(author: String, page: Int): Call<Result<PagedDataListItemBean<AuthorBookItem>>> {
        val request = buildRequestHeader(queryMap = mapOf("author_name" to author, "current_page" to page.toString(), "page_size" to "10"))
        return (getStore() as ApiService).searchAuthorBooks(request.sign, request.client, request.timestamp, author, page, 10)
    }

    fun getAuthorBookData(bookId: String, author: String): Call<Result<AuthorBookData>> {
        val request = buildRequestHeader(queryMap = mapOf("book_id" to bookId, "author_name" to author))
        return (getStore() as ApiService).getAuthorRecommendBooksV2(request.sign, request.client, request.timestamp, bookId, author)
    }

    fun getRecommendBooks(bookId: String): Call<Result<RecommendBody>> {
        val request = buildRequestHeader(queryMap = mapOf("book_id" to bookId, "author_name" to ""))
        return (getStore() as ApiService).getRecommendBooks(request.sign, request.client, request.timestamp, bookId, "")
    }

    fun fetchChapterRecommend(bookId: String): Call<Result<ChapterRecommendBody>> {
        val request = buildRequestHeader(queryMap = mapOf("book_id" to bookId))
        return (getStore() as ApiService).getSearchTags(request.sign, request.client, request.timestamp, bookId)
    }
}
