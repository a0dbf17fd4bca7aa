/*
 * Throttles repeated actions per string tag by remembering, in lastClickTimes, when each tag was
 * last checked. The dialog and view-click helpers pass fixed tags, so all callers of one helper
 * share a single timer.
 */
package app.kit

/**
 * 点击事件节流工具类
 */
object ClickThrottle {
    /**
     * 默认交互间隔
     */
    const val DEFAULT_INTERVAL = 500L

    /**
     * 默认标签
     */
    val TAG_DEFAULT = "label_default"

    /**
     * 弹窗显示标签
     */
    val TAG_SHOW_DIALOG = "show_dialog"

    /**
     * 加载广告标签
     */
    val TAG_LOADING_AD = "loadingAd"


    /**
     * View 的点击事件标签
     */
    val TAG_VIEW_CLICK = "view_click"

    /**
     * 无效时间
     */
    val INVALID_TIME = -1L

    /**
     * 每个 tag 最后一次选则时间
     */
    val lastClickTimes = HashMap<String, Long>()

    /**
     * 弹窗显示距上次是否处于间隔内
     */
    fun isShowDialogTooSoon(interval: Long = DEFAULT_INTERVAL): Boolean {
        return isClickTooSoon(TAG_SHOW_DIALOG, interval)
    }

    /**
     * 距该标签上次调用是否处于间隔内，首次调用返回 false
     * @param tag 交互标签
     * @param interval 间隔
     * @return 是否处于间隔内
     */
    fun isClickTooSoon(tag: String, interval: Long = DEFAULT_INTERVAL): Boolean {
        val curTime = System.currentTimeMillis()
        // The stored time is refreshed even when the call is too soon, so rapid taps keep
        // extending the block: with 500 ms, calls at 0, 300 and 700 return false, true, true.
        var isAllow = lastClickTimes[tag]?.let {
            lastClickTimes[tag] = curTime
            (curTime - it) < interval
        }
        if (isAllow == null) {
            lastClickTimes[tag] = curTime
            isAllow = false
        }
        return isAllow
    }

    /**
     * View 的点击事件距上次是否处于间隔内
     */
    @JvmOverloads
    fun isViewClickTooSoon(interval: Long = DEFAULT_INTERVAL): Boolean {
        return isClickTooSoon(TAG_VIEW_CLICK, interval)
    }

}
