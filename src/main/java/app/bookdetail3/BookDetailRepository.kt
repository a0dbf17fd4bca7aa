/*
 * Builds Retrofit calls for the book detail page: an info list, the detail itself and a page of
 * chapters. Each method fills a string map with its query values and passes it to
 * buildRequestHeader to get sign, client and timestamp. It then hands those header fields, plus
 * the same values, to the matching ApiService method. The returned Call is not executed here.
 */
package app.bookdetail3

import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.bookdetail.model.BookChapterListBean
import com.torbedor.read.kt.model.BookDetail
import com.torbedor.read.kt.model.NewBookDetailBean
import api.ApiService
import api.BaseRepository
import retrofit2.Call

class BookDetailRepository : BaseRepository() {

    fun fetchBookInfoList(
        bookId: String,
        mainTypes: ArrayList<Int>?,
        infoId: String,
        infoType: String,
        pageIndex: Int,
        pageSIze: Int
    ): Call<Result<NewBookDetailBean>> {
        val hashMap = HashMap<String, String>()
        // A null type list becomes an empty string, and [1, 2] becomes "1,2". The same joined
        // string goes into both the map and the service call.
        val types = mainTypes?.joinToString(",") ?: ""
        hashMap["book_id"] = bookId
        hashMap["book_ids"] = types
        hashMap["info_id"] = infoId
        hashMap["info_type"] = infoType
        hashMap["page"] = pageIndex.toString()
        hashMap["size"] = pageSIze.toString()
        // Every value placed in the map is also passed to the service call below, so keep the two
        // in step when adding or renaming a parameter.
        val header = buildRequestHeader(false, hashMap)
        return (getService() as ApiService).getBookList(header.sign,header.client,header.timestamp,bookId, types, infoId, infoType, pageIndex, pageSIze)
    }

    fun getBookDetail(
        bookId: String,
        withComment: String = "3"
    ): Call<Result<BookDetail>> {
        val hashMap = HashMap<String, String>()
        hashMap["book_id"] = bookId
        // Chapters are never requested and replies always are; only the comment setting varies,
        // and it defaults to "3".
        hashMap["with_chapters"] = "0"
        hashMap["with_comments"] = withComment
        hashMap["need_reply"] = "1"
        val header = buildRequestHeader(false, hashMap)
        return (getService() as ApiService).getBookDetail( header.sign,header.client,header.timestamp,
            bookId,
            withChapters = "0",
            withComments = withComment,
            needReply = "1")
    }

    fun getBookComments(
        bookId: Int,
        pageIndex: Int,
        pageSIze: Int
    ): Call<Result<BookChapterListBean>> {
        val hashMap = HashMap<String, String>()
        hashMap["book_id"] = bookId.toString()
        hashMap["page"] = pageIndex.toString()
        hashMap["size"] = pageSIze.toString()
        val header = buildRequestHeader(false, hashMap)
        // The Int book id is turned into a string for the header map but passed to the service as
        // an Int.
        return (getService() as ApiService).getBookChapters(
            header.sign,
            header.client,
            header.timestamp,
            bookId,
            pageIndex,
            pageSIze
        )
    }
}
