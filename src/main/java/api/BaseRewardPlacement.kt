package api

import com.torbedor.iReader.account.Account
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.UserCancel
import com.torbedor.read.kt.model.UserInfo
import java.io.IOException
import retrofit2.Call

/** Cancelling the account: asking for it, reading the user's cancellation status, and taking the request back. */
class BaseRewardPlacement : BaseRepository() {

    /** Asks for the account to be cancelled; the answer holds the date it will be. */
    suspend fun fetchCancelStatus(): Result<UserCancel> {
        return getStore().addUserCancellation(Account.getInstance().deviceId ?: "") ?: throw IOException("no answer")
    }

    /** The user's info, whose cancelStatus tells where a cancellation stands. */
    fun requestCancelCall(): Call<Result<UserInfo>> {
        return getStore().getUserInfo(null, null, null)
    }

    /** Takes the cancellation request back. */
    suspend fun cancelAccount(): Result<String> {
        return getStore().stopCancelAccount(Account.getInstance().deviceId ?: "") ?: throw IOException("no answer")
    }
}
