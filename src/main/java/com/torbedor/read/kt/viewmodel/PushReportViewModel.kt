/*
 * Sends push-notification switch settings to the server through SwitchRepository, using coroutines
 * tied to the ViewModel's scope. Each call wraps a repository method that takes a continuation in
 * suspendCoroutineUninterceptedOrReturn inside runCatching, so errors are dropped. Only the
 * sign-notification call checks the result, and it records a preference once the server accepts
 * the change.
 */
package com.torbedor.read.kt.viewmodel

import androidx.annotation.StringDef
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import com.torbedor.iReader.nativeBookStore.model.Result
import androidx.lifecycle.viewModelScope
import api.SwitchRepository
import app.analytics2.AppPrefs
import kotlinx.coroutines.launch

class PushReportViewModel : BaseViewModel<Any, SwitchRepository>() {

    /**
     * Source-only marker that lets lint check that a pushType argument is one of the six companion
     * constants.
     */
    @Retention(AnnotationRetention.SOURCE)
    @StringDef(
        RENEW_ICOIN_TYPE,
        AI_RECOMMEND_TYPE,
        RECOMMEND_TYPE,
        ACTIVITY_TYPE,
        SIGN_TYPE,
        IVOUCHER_EXPIRED_TYPE
    )
    annotation class PushType

    override fun createRepository(): SwitchRepository {
        return SwitchRepository()
    }

    /**
     * 更新推送设置
     *
     * @param isOpen 是否已经开启
     * @param pushType 推送类型 [PushType]
     */
    fun reportPush(isOpen: Boolean, @PushType pushType: String) {
        viewModelScope.launch {
            kotlin.runCatching {
                // The repository receives the continuation directly and its return value is handed
                // back, so it must either return the result or suspend and resume later. isOpen is
                // sent as 1 or 0.
                suspendCoroutineUninterceptedOrReturn<Result<Any>> { repository.updateSwitchByName(if (isOpen) 1 else 0, pushType, it) }
            }
        }
    }

    fun updateSignNotification(isOpen: Boolean) {
        viewModelScope.launch {
            kotlin.runCatching {
                val authorStatus = suspendCoroutineUninterceptedOrReturn<Result<Any>> { repository.updateSwitch(if (isOpen) 1 else 0, it) }
                // The flag is written only on an ok reply, so a failed or thrown update leaves it
                // unset.
                if (authorStatus.isOk) {
                    AppPrefs.putBoolean("HAS_INITIALIZED_SIGN_NOTIFICATION_SWITCH_STATUS", true)
                }
            }
        }
    }

    companion object {
        /**
         * These strings are the switch names that reportPush sends as pushType.
         */
        const val RENEW_ICOIN_TYPE = "renewIcoin"

        const val AI_RECOMMEND_TYPE = "AIRecommend"

        const val RECOMMEND_TYPE = "recommend"

        const val ACTIVITY_TYPE = "activity"

        const val SIGN_TYPE = "sign"

        const val IVOUCHER_EXPIRED_TYPE = "ivoucherExpired"

    }
}
