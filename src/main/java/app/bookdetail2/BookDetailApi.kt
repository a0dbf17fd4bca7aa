/*
 * Fetches the concise book detail through the ApiService returned by getStore(), passing "0" and
 * "1" as the last two arguments on every call.
 */
package app.bookdetail2

import api.ApiService
import api.BaseRepository
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.read.detail.model.BookDetailBodyInRead
import retrofit2.Call

class BookDetailApi : BaseRepository() {

    fun fetchBookDetail(bookid: String): Call<Result<BookDetailBodyInRead>> {
        return (getStore() as ApiService).getBookDetailConciseV2(bookid, "0", "1")
    }

    suspend fun fetchBookDetailSuspend(bookid: String): Result<BookDetailBodyInRead> {
        // The !! throws if the service returns null.
        return (getStore() as ApiService).getBookDetailConcise(bookid, "0", "1")!!
    }

    fun fetchBookDetailV2(bookid: String): Call<Result<BookDetailBodyInRead>> {
        return (getStore() as ApiService).getBookDetailConciseV2(bookid, "0", "1")
    }
}
