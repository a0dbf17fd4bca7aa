/*
 * Loads the store welfare status on each loadWelfare call and reduces it to one of three callback
 * outcomes: sign-in available, new-user read task available, or nothing. Each outcome, including
 * network failure and an empty body, also posts EventNewUserHasSignData, which carries true only
 * for the two available cases. Constructing the loader separately triggers a
 * HomeNewWelfareFragment fetch.
 */
package app.store.callback

import api.NewSignRepository
import app.eventbus.SetWrapper
import com.torbedor.iReader.home.fragment.HomeNewWelfareFragment
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.EventNewUserHasSignData
import com.torbedor.read.kt.model.SignTotal
import com.torbedor.read.kt.model.StoreWelfareBean
import com.torbedor.read.kt.opt.readtime.ReadTaskList
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WelfareStatusLoader {
    init {
        // Runs on every construction, independent of whether loadWelfare is ever called.
        HomeNewWelfareFragment.fetchRecBookSheet(true, null)
    }

    fun loadWelfare(callback: WelfareStatusCallback) {
        val call = NewSignRepository().getStoreWelfare()
        // Asynchronous: the result reaches the callback later through StoreWelfareCallback, not
        // before this method returns.
        call.enqueue(StoreWelfareCallback(callback))
    }

    private class StoreWelfareCallback(private val callback: WelfareStatusCallback) :
        Callback<Result<StoreWelfareBean>> {
        override fun onFailure(call: Call<Result<StoreWelfareBean>>, t: Throwable) {
            // A network failure is treated the same as having no welfare.
            callback.onNoWelfare()
            SetWrapper.post(EventNewUserHasSignData(false))
        }

        override fun onResponse(
            call: Call<Result<StoreWelfareBean>>,
            response: Response<Result<StoreWelfareBean>>
        ) {
            val result = response.body()
            // Covers both a missing body, as from an error response, and a result with no payload.
            if (null == result || null == result.body) {
                callback.onNoWelfare()
                SetWrapper.post(EventNewUserHasSignData(false))
                return
            }

            val welfareBean = result.body!!
            // Welfare for users who are not new is never offered, whatever sign or read data it
            // carries.
            if (!welfareBean.isNewUser) {
                callback.onNoWelfare()
                SetWrapper.post(EventNewUserHasSignData(false))
                return
            }

            //签到开启，并且没有签到就显示签到，否则就检查新用户阅读任务，新用户阅读任务也完成了就什么都不显示，所有新人福利都没开启什么都不展示
            if (welfareBean.sign_total != null && !welfareBean.sign_total.isSign) {
                callback.onSignAvailable(welfareBean.sign_total)
                SetWrapper.post(EventNewUserHasSignData(true))
            } else if (welfareBean.read_welfare_get != null && !welfareBean.read_welfare_get.readList.isNullOrEmpty() && !welfareBean.read_welfare_get.isAllRewarded) {
                callback.onReadTaskAvailable(welfareBean.read_welfare_get)
                SetWrapper.post(EventNewUserHasSignData(true))
            } else {
                callback.onNoWelfare()
                SetWrapper.post(EventNewUserHasSignData(false))
            }
        }
    }

    /**
     * Exactly one of these methods is called for each loadWelfare response or failure.
     */
    interface WelfareStatusCallback {
        fun onNoWelfare()
        fun onSignAvailable(signTotal: SignTotal)
        fun onReadTaskAvailable(readTaskList: ReadTaskList)
    }
}
