/*
 * Keeps the latest jump URL and source in memory and hands them to UrlRouter, either right away or
 * on a later routeStoredJump call.
 */
package app.analytics2

import backup.UrlRouter
import android.text.TextUtils as StringUtils

object JumpSourceTracker {
    private var jumpUrl: String = ""

    private var jumpFrom: String = ""


    fun setJumpSource(url: String, from: String) {
        jumpUrl = url
        jumpFrom = from
        // 已记录青少年模式选择时直接跳转，否则等待稍后调用 routeStoredJump
        if (AppPrefs.getString(AppPrefs.isUserSelectedTeensModeKey,null) != null) {
            UrlRouter.route(jumpUrl, jumpFrom)
        }
    }

    fun routeStoredJump() {
        // The initial empty jumpUrl skips routing.
        if (!StringUtils.isEmpty(jumpUrl)) {
            UrlRouter.route(jumpUrl, jumpFrom)
        }
    }

}
