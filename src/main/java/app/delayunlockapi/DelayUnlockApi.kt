package app.delayunlockapi

import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.delayunlock.bean.DelayUnlockBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/** The backend calls of wait-to-unlock chapters. */
interface DelayUnlockApi {
    /** The user's chapters ready to read and still waiting. */
    @GET("/store/book/delay_unlock/list")
    suspend fun fetchDelayUnlockBody(): Result<DelayUnlockBody>

    /** Starts the wait of a chapter (numbered from 1). */
    @FormUrlEncoded
    @POST("/store/book/delay_unlock/request")
    suspend fun requestDelayUnlock(@Field("book_id") bookId: String, @Field("chapter_id") chapterNumber: Int): Result<String>

    /** Reads a chapter whose wait has run out (numbered from 1). */
    @FormUrlEncoded
    @POST("/store/book/delay_unlock/submit")
    suspend fun submitDelayUnlock(@Field("book_id") bookId: String, @Field("chapter_id") chapterNumber: Int): Result<String>
}
