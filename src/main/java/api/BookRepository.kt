package api

import com.torbedor.read.kt.model.RecommendBookOnShelf

/** The store book recommended on the bookshelf, and the report of where it was placed. */
class BookRepository : BaseRepository() {

    /** The book the shelf test recommends now, or null when there is none. */
    suspend fun fetchRecommendBook(): RecommendBookOnShelf? = getStore().getRecommendBookOnShelf()?.body

    /** Reports that the shelf test testId placed the book bookId. */
    suspend fun updateRecommendPosition(testId: Int, bookId: Int): String? =
        getStore().reportBookshelfRecommend(testId, bookId)?.body
}
