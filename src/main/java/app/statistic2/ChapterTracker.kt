/*
 * Reports chapter views and chapter jumps to PageEventTracker. It keeps the last reported chapter
 * in mutable fields, so repeated calls for the same chapter send nothing. trackChapterShow and
 * trackChapterJump each keep their own state and do not read each other's field.
 */
package app.statistic2

import app.statistic.PageEventTracker
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.kt.statistic.model.GetChapterJumpEventModel
import com.torbedor.read.kt.statistic.model.GetReadPageChapterEventModel
import kotlin.math.abs

/**
 * 章节展示与章节跳转统计
 */
class ChapterTracker {

    var lastJumpChapter = -1
    var lastTrackChapterId = 0

    fun trackChapterShow(bookId: Int, bookName: String?, currentChapterId: Int, firstPayChapterId:Int) {
        // Calls with a non-positive bookId or a repeated chapter are dropped. lastTrackChapterId
        // is updated only after an event is sent, so a dropped call leaves it unchanged.
        if (bookId <= 0 || lastTrackChapterId == currentChapterId) {
            LOG.I("trackChapterShow", "bookId <= 0 || lastTrackChapterId == chapterId = $currentChapterId")
            return
        }
        LOG.I("trackChapterShow", "Execute trackChapterShow: currentChapterId=$currentChapterId, lastTrackChapterId=$lastTrackChapterId")

        val chapter = GetReadPageChapterEventModel(bookId.toString(), bookName?:"none")
        chapter.cid = currentChapterId.toString()
        chapter.first_pay_cid = firstPayChapterId.toString()
        PageEventTracker.handleEvent(chapter)

        lastTrackChapterId = currentChapterId
        LOG.I("trackChapterShow", "trackChapterShow End: lastTrackChapterId=$currentChapterId")
    }

    fun trackChapterJump(bookId: Int, currentChapterId: Int) {
        // 与上次章节相差2章及以上视为跳转
        if (lastJumpChapter != -1 && abs(currentChapterId - lastJumpChapter) >= 2) {
            // With lastJumpChapter 5, chapter 7 sends a jump event from 5 to 7, while chapter 6
            // sends nothing. The first call only seeds lastJumpChapter, since -1 is skipped.
            PageEventTracker.handleEvent(GetChapterJumpEventModel(bookId, lastJumpChapter, currentChapterId))
        }
        lastJumpChapter = currentChapterId
    }
}
