/*
 * Wraps DelayUnlockApi calls for fetching delay-unlock data and requesting or submitting chapter
 * unlocks. getStatus names that API class for ApiHolder.
 */
package app.delayunlockapi

import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.delayunlock.bean.DelayUnlockBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.api.ApiHolder
import app.delayunlockdb.DelayUnlockDb

class DelayUnlockRepository : ApiHolder<DelayUnlockApi>() {

    override fun getStatus(): Class<DelayUnlockApi> {
        return DelayUnlockApi::class.java
    }

    suspend fun fetchDelayUnlockBody(): Result<DelayUnlockBody> = getStore().fetchDelayUnlockBody()

    suspend fun requestDelayUnlock(bookId: String, chapterNumber: Int): Result<String> = 
        getStore().requestDelayUnlock(bookId, chapterNumber)

    /**
     * Runs on a new IO scope and proceeds only if DelayUnlockDb has a record. It marks the record
     * delayed before submitting chapterIndex + 1, so index 0 is sent as 1, and deletes the record
     * only when the response isOk. An exception is printed and the record is kept.
     */
    fun unlockChapterAsync(bookId: Int, chapterIndex: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            val success = DelayUnlockDb.instance.hasRecord(bookId, chapterIndex)
            if (!success) return@launch
            DelayUnlockDb.instance.markDelayed(bookId, chapterIndex)
            try {
                val body = getStore().submitDelayUnlock(bookId.toString(), chapterIndex + 1)
                if (body.isOk) {
                    DelayUnlockDb.instance.deleteRecord(bookId, chapterIndex)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
