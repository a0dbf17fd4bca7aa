/*
 * Holds the four values packed into the content field of the statistic events and turns them into
 * a JSON string through toJsonStr. The event models build a ContentParam, often with the companion
 * constants as content and type, and keep only the resulting string.
 */
package com.torbedor.read.kt.statistic.model

import com.google.gson.Gson as JsonConverter
import org.json.JSONObject

/**
 * 描述:弹窗抽象内容统一上报规则model对象
 */
data class ContentParam(
    // 内容含义如下：
    /*    - change：切换
            - more：查看更多
            - close：关闭
            - sure：确定
            - signIn：签到完成
            - task：完成任务*/
    var content: String?,

    /*点击内容位置排序编号
    若内容不可点击则为0*/
    var content_number: Int = 0,

    var content_id: String?,

    /*内容具体所属类型
    - banner：banner
     - link：链接
     - diamond：签到任务-Kim币
     - category：标签
     */
    var content_type: String?
) {

    companion object {
        const val CONTENT_SURE = "sure"
        const val CONTENT_CHANGE = "change"
        const val CONTENT_SIGN_IN = "signIn"
        const val CONTENT_READ_TASK = "task"
        const val CONTENT_CLOSE = "close"
        const val CONTENT_MORE = "more"
        const val CONTENT_NONE = "none"

        const val CONTENT_TYPE_BANNER = "banner"
        const val CONTENT_TYPE_LINK = "link"
        const val CONTENT_TYPE_DIAMOND = "diamond"
        const val CONTENT_TYPE_CATEGORY = "category"
        const val CONTENT_TYPE_NONE = "none"
        const val CONTENT_TYPE_BUTTON = "button"
        const val CONTENT_TYPE_BOOK = "book"
        const val CONTENT_TYPE_PAGE = "page"

        /**
         * Returns "" for a null param or when any step throws. Null strings become "", and
         * content_number is written as a string one higher than stored, so ContentParam("close",
         * 0, "7", "button") gives content_number "1". Int.MAX_VALUE wraps to a negative number.
         * The Gson output is parsed into a JSONObject and printed again.
         */
        fun toJsonStr(param: ContentParam?): String {
            return if (param == null) "" else try {
                val map = HashMap<Any, Any>()
                map["content"] = param.content ?: ""
                map["content_number"] = (param.content_number + 1).toString()
                map["content_id"] = param.content_id ?: ""
                map["content_type"] = param.content_type ?: ""
                JSONObject(JsonConverter().toJson(map)).toString()
            } catch (e: Exception) {
                ""
            }
        }
    }
}
