package app.chapterend

import android.util.Log

/**
 * Notes chapter files that could not be merged into their book (reading or downloading).
 */
class ReadPresenter {
    companion object {
        fun logMergeFailure(bookId: String, chapterId: String, path: String?) {
            Log.e("Read", "merge chapter failed in read: book $bookId chapter $chapterId file $path")
        }

        fun recordMergeFailure(bookId: String, chapterId: String, path: String?) {
            Log.e("Read", "merge chapter failed in download: book $bookId chapter $chapterId file $path")
        }
    }
}
