/*
 * Wraps the activity and invitation endpoints of ApiService. Each method gets the service from
 * createApiService and returns the Retrofit Call without running it, so the caller decides whether
 * to execute it synchronously or enqueue it, and must unpack the Result wrapper itself.
 */
package api

import backup.UrlRouter
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.search.model.SearchWordAggregation
import com.torbedor.read.kt.model.ActivityCommonInfo
import com.torbedor.read.kt.model.InvitationEntry
import com.torbedor.read.kt.model.InvitationResultEntry
import com.torbedor.read.kt.model.Inviter
import retrofit2.Call

class ActivityRepository : BaseRepository() {

    private val repositoryName = "ActivityRepository"

    fun getInviter(): Call<Result<Inviter>> {
        return createApiService<ApiService>().getChapterInvitationEntry()
    }

    fun submitInvitationCode(invitationCode: String): Call<Result<InvitationResultEntry>> {
        return createApiService<ApiService>().inviteUserByCodeV2(invitationCode)
    }

    /**
     * 获取读时搜索词
     */
    fun getSearchWords(): Call<Result<SearchWordAggregation>> {
        return createApiService<ApiService>().getSearchWordAggregation()
    }

    fun getActivityInfo(): Call<Result<ActivityCommonInfo>> {
        // UrlRouter.prepare is called first, before createApiService. It runs on the calling
        // thread at the moment the Call is built, not when the Call is later executed.
        UrlRouter.prepare("")
        return createApiService<ApiService>().getActivityPopInfoV2("")
    }

    fun getInvitationList(): Call<Result<InvitationEntry>> {
        return createApiService<ApiService>().getInvitationEntryV2()
    }

    fun getInvitationRecords(): Call<Result<InvitationEntry>> {
        return createApiService<ApiService>().getInvitationPop()
    }

    fun reportCountDown(countDownList: String): Call<Result<String>> {
        return createApiService<ApiService>().getRechargeCountDown(countDownList)
    }

}
