package unlock

/**
 * [bookId] 书籍标识。
 * [chapterIndex] 章节索引。
 * [state] 解锁状态。
 * [updateTime] 更新时间。
 */
data class UnlockBookForDb(
    val bookId: Int,
    val chapterIndex: Int,
    val state: Int,
    var updateTime: Long = 0L
)
