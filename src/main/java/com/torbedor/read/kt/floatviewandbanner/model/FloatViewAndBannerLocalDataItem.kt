/*
 * Holds one banner or floating-view entry and hands its img_url to BannerLayout through getUrl.
 * Two equality rules coexist: equals(Any?) and hashCode cover all nine constructor fields
 * including isDeleted, while the typed equals overload leaves isDeleted out. dataIndex sits in the
 * class body, so neither rule counts it. In Kotlin, == always goes through equals(Any?), and the
 * typed overload runs only when equals is called directly with an argument statically typed as
 * this class.
 */
package com.torbedor.read.kt.floatviewandbanner.model

import com.torbedor.iReader.nativeBookStore.ui.view.BannerLayout

data class FloatViewAndBannerLocalDataItem(
    val id: Int,
    val img_url: String = "",
    val native_url: String = "",
    val priority: Int,
    val start_time: String = "",
    val end_time: String = "",
    var isDeleted: Boolean = false,
    var title:String = "",
    val sub_title : String = ""
) : BannerLayout.BannerItem{
    override fun getUrl(): String = img_url
    /**
     * Declared outside the constructor, so it is not part of equals, hashCode, copy or toString;
     * two items at different indexes can still be equal.
     */
    var dataIndex = 0// 数据索引（用来存储该数据在总数据中的坐标）
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other has a null javaClass, so comparing with null returns false here.
        if (javaClass != other?.javaClass) return false

        other as FloatViewAndBannerLocalDataItem

        if (id != other.id) return false
        if (img_url != other.img_url) return false
        if (native_url != other.native_url) return false
        if (priority != other.priority) return false
        if (start_time != other.start_time) return false
        if (end_time != other.end_time) return false
        if (isDeleted != other.isDeleted) return false
        if (title != other.title) return false
        if (sub_title != other.sub_title) return false

        return true
    }

    /**
     * Skips isDeleted, so an item and its deleted copy match here even though == reports them
     * unequal.
     */
    fun equals(other: FloatViewAndBannerLocalDataItem?): Boolean = other?.let {
        id == other.id
            && img_url == other.img_url
            && native_url == other.native_url
            && priority == other.priority
            && start_time == other.start_time
            && end_time == other.end_time
            && title == other.title
            && sub_title == other.sub_title
    } ?: false

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + img_url.hashCode()
        result = 31 * result + native_url.hashCode()
        result = 31 * result + priority.hashCode()
        result = 31 * result + start_time.hashCode()
        result = 31 * result + end_time.hashCode()
        // Mixes isDeleted in as 1 or 0, which keeps hashCode in step with equals(Any?).
        result = 31 * result + (if (isDeleted) 1 else 0)
        result = 31 * result + title.hashCode()
        result = 31 * result + sub_title.hashCode()
        return result
    }
}
