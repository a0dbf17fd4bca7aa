package repository

import api.BaseRepository
import app.readtime.ReadTimeTaskLoader
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.opt.readtime.ReadTimeTask
import com.torbedor.read.kt.read.models.ReadFeePageAggregation
import com.torbedor.read.kt.read.models.ReadFeePageAggregationInNovelWorld
import com.torbedor.read.kt.read.models.UserAssetChapterIds

/**
 * The reader's requests: fee templates (type 10 is the whole book, any other the chapter), the
 * fee page aggregations, the chapters the user owns, and the read-time task.
 */
class ReadRepository : BaseRepository() {

    private val taskLoader = ReadTimeTaskLoader()

    /** The subscription fee template. */
    suspend fun fetchChapterFee(bookId: String, chapterId: String, type: Int, preInfo: String): Result<FeeResultBean>? {
        return if (type == 10) getStore().getBookSubscriptionFeeTemplate(bookId, preInfo)
        else getStore().getChapterSubscriptionFee(bookId, chapterId, 1, preInfo)
    }

    suspend fun fetchChapterFeeTpl(bookId: String, chapterId: String, type: Int, preInfo: String): Result<FeeResultBean>? {
        return if (type == 10) getStore().getBookFeeTemplate(bookId, preInfo)
        else getStore().getChapterFeeTemplate(bookId, chapterId, 1, preInfo)
    }

    suspend fun fetchFeeAggregation(bookId: String, chapterId: String, buyType: Int, pageIndex: Int, isBookUnit: Int): Result<ReadFeePageAggregation> {
        return getStore().getChapterPageAggregation(bookId, chapterId, buyType, pageIndex, isBookUnit)!!
    }

    suspend fun fetchFeeAggregationInNovelWorld(bookId: String, chapterId: String, buyType: Int, pageIndex: Int, isBookUnit: Int): Result<ReadFeePageAggregationInNovelWorld> {
        return getStore().getSubChapterPageAggregation(bookId, chapterId, buyType, pageIndex, isBookUnit)!!
    }

    suspend fun fetchUserAssetChapterIds(bookId: String): Result<UserAssetChapterIds> {
        return getStore().getUserAssetChapterIds(bookId)!!
    }

    suspend fun fetchReadTimeTask(): ReadTimeTask? = taskLoader.fetchTask()
}
