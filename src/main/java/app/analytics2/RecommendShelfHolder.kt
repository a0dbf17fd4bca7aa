/*
 * Holds at most one recommended book for the shelf. refreshBook fetches a candidate on the IO
 * dispatcher. On the main thread it keeps the candidate only if no book with that id already
 * exists in the local database, and then posts an app message. The accessors turn the candidate's
 * one-based testPosition into shelf indexes. matchesBook drops the recommendation once the shelf
 * holds a matching book.
 */
package app.analytics2

import api.BookRepository
import app.book.BookSettings
import app.util.StringUtils
import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.app.APP
import com.torbedor.read.kt.model.RecommendBookOnShelf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 书架上的书城推荐书
 */
class RecommendShelfHolder {

    var currentBook: RecommendBookOnShelf? = null
    var bookRepository = BookRepository()
    var loadingFlag = AtomicBoolean(false)

    fun refreshBook() {
        // compareAndSet lets only one refresh run at a time; a call made during a fetch returns at
        // once.
        if (!loadingFlag.compareAndSet(false, true)) {
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            kotlin.runCatching {
                var ret: RecommendBookOnShelf? = null
                ret = bookRepository.fetchRecommendBook()
                withContext(Dispatchers.Main) {
                    if (ret != null) {
                        val isExist = DBAdapter.getInstance().queryBookIDIsExist(ret.bookId)
                        if (!isExist) {
                            this@RecommendShelfHolder.currentBook = ret
                            APP.sendEmptyMessage(90073)
                        } else {
                            this@RecommendShelfHolder.currentBook = null
                        }
                    } else {
                        this@RecommendShelfHolder.currentBook = null
                    }
                }
                // The flag is cleared only after the main-thread update. onFailure also clears it,
                // so a thrown fetch does not block later refreshes.
                loadingFlag.set(false)
            }.onFailure {
                loadingFlag.set(false)
            }
        }
    }

    fun getBookHolder(): BookSettings?{
        return currentBook?.toBookHolder()
    }

    fun getPositionIndex(): Int {
        // A testPosition of 3 gives index 2; with no book or no position, the result is -1.
        return currentBook?.testPosition?.minus(1) ?: -1
    }

    fun getCurrentBookId(): Int {
        return currentBook?.testId ?: 0
    }

    fun matchesBook(bookId: Int, bookName: String): Boolean {
        currentBook ?: return false
        // A book matches on equal id, or on names equal ignoring case after stripBrackets. A match
        // clears currentBook, so currentBookCount falls to 0.
        if (bookId == currentBook!!.bookId
            || StringUtils.stripBrackets(currentBook!!.bookName).equals(StringUtils.stripBrackets(bookName),true)) {
            //消耗掉
            currentBook = null
            return true
        }
        return false
    }

    fun currentBookCount(): Int {
        return if (currentBook == null) 0 else 1
    }

    fun isPastPosition(i: Int): Boolean {
        // With testPosition 3, index 2 gives false and index 3 gives true.
        return currentBook?.testPosition?.let { i > (it - 1) } ?: false
    }

    companion object {
        const val MAX_RECOMMEND_COUNT = 5

        /**
         * The update runs in a new IO scope that nothing waits on.
         */
        fun launchUpdate(bookId: Int, position: Int) {
            CoroutineScope(Dispatchers.IO).launch {
                val service = BookRepository()
                service.updateRecommendPosition(bookId, position)
            }
        }
    }
}
