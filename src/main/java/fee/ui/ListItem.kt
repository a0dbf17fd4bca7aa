package fee.ui

import android.graphics.drawable.Drawable

/**
 * 列表项数据类。
 * 用于列表弹窗中每个选项的展示信息。
 */
data class ListItem(
    /** 列表项唯一标识 ID */
    val itemId: Long,
    /** 左侧图标 */
    val LeftIcon: Drawable?,
    /** 列表项文字内容 */
    val text: String
)
