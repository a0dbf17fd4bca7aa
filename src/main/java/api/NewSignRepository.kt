/*
 * Groups the sign-in, welfare, task-reward and chapter endpoints of ApiService. Every method
 * builds its Retrofit Call and returns it without running it. Two methods add local state to the
 * request: getStoreWelfare sends a new-user flag from DateUtils, and getWelfareDetail sends the
 * sign state code kept by ReadTimeSignStore. Both values are read when the Call is built, not when
 * it runs.
 */
package api

import app.bookstore.DateUtils
import app.readtime.ReadTimeSignStore
import com.torbedor.iReader.active.bean.MissionGiftRewardBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.nativeBookStore.model.ResultStatus
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.kt.model.ChapterDataEntry
import com.torbedor.read.kt.model.RecBookSheetBody
import com.torbedor.read.kt.model.SignReq
import com.torbedor.read.kt.model.StoreWelfareBean
import com.torbedor.read.kt.model.SuccessfulInt
import com.torbedor.read.kt.model.WelfareDetail
import com.torbedor.read.kt.opt.activity.model.SignEnter
import com.torbedor.read.kt.opt.readtime.ReadTaskReceivePrize
import retrofit2.Call

class NewSignRepository : BaseRepository() {

    private val repositoryName = "NewSignRepository"

    /**
     * 签到
     *
     */
    fun getSignInfo(): Call<Result<SignEnter>> {
        return createApiService<ApiService>().getRewardVideoNewInfo()
    }

    /**
     * Takes the same type, date and day arguments as postSignIn, but calls the resign endpoint.
     */
    fun fetchSignRecord(type:Int,signDate:String, day:Int): Call<Result<SignReq>> {
        return createApiService<ApiService>().resignNewSign(type, signDate, day)
    }

    fun fetchSignEnterForDay(day:Int): Call<Result<SignEnter>> {
        return createApiService<ApiService>().getSignEnter(day)
    }

    /**
     * 获取每日信仰福利
     */
    fun getStoreWelfare(): Call<Result<StoreWelfareBean>> {
        // The flag is 1 when DateUtils reports a user within the first seven days, and 0
        // otherwise.
        return createApiService<ApiService>().getStoreWelfare(if (DateUtils.isNewUserWithinSevenDays()) 1 else 0)
    }

    /**
     *  获取信仰福利详情
     */
    fun getWelfareDetail(): Call<Result<WelfareDetail>> {
        return createApiService<ApiService>().getWelfareTaskDetail(ReadTimeSignStore.getSignStateCode())
    }

    /**
     * 新版本签到接口
     */
    fun postSignIn(type:Int,signDate:String, day:Int): Call<Result<SignReq>> {
        return createApiService<ApiService>().signNewSigning(type, signDate, day)
    }

    /**
     * The response nests a Result inside a Result, so callers unwrap two levels to reach
     * ChapterDataEntry.
     */
    fun getChapterData(chapterId:Int):Call<Result<Result<ChapterDataEntry>>>{
        return createApiService<ApiService>().getActivityChapterContent(chapterId)

    }

    fun getRecBookSheet(): Call<Result<RecBookSheetBody>> {
        return createApiService<ApiService>().getRecommendBookSheet()
    }

    fun getSuccessCount(taskId: Int=0): Call<Result<SuccessfulInt>>{
        return createApiService<ApiService>().drawTaskById(taskId)
    }

    /**
     * 领取信仰商城礼包
     */
    fun receiveGift(giftType: String, giftAmount:String,gitKey:String): Call<Result<ResultStatus>>? {
        LOG.E("dev_tag", "HomeNewWelfarefragment onAdEvent 4444")
        return createApiService<ApiService>().getGiftObtainStatus(giftType, giftAmount, gitKey)
    }

    /**
     * 领取任务奖励
     */
    fun claimMissionGift(giftJson:String) :Call<Result<MissionGiftRewardBean>>? {
        return createApiService<ApiService>().drawAllTasksNew(giftJson)
    }

    fun receiveReadTaskPrize(taskId: Int, giftJson: String): Call<Result<ReadTaskReceivePrize>>? {
        return createApiService<ApiService>().receiveReadPrize(taskId, giftJson)
    }
}
