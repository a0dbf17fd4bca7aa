package app.repository

import api.BaseRepository
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.opt.activity.model.OptActivityBody
import com.torbedor.read.kt.opt.activity.model.OptActivityRewardBody

/** The reader's box activity: its configuration, claiming a full box, a reading stage's prize and doubling a prize. */
class ActivityRepository : BaseRepository() {

    suspend fun fetchActivity(): Result<OptActivityBody> = getStore().getOptActivityInfo()!!

    suspend fun claimBoxItem(actId: String, itemKey: String?, boxId: String): Result<OptActivityRewardBody> =
        getStore().drawGift(actId, itemKey, boxId)!!

    suspend fun fetchStageReward(bookId: Int, itemId: Int): Result<Any> = getStore().drawStageGift(bookId, itemId)!!

    suspend fun claimDoubleReward(actId: String, boxId: String): Result<Any> = getStore().drawDoubleGift(actId, boxId)!!
}
