package order

import android.view.View

import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT

import reader.fee.FeePreviewState

/**
 * Holds the book, chapter and order state behind the order panel view. release() is the teardown
 * call.
 */
interface ReadOrderHost {
    fun clear()

    /**
     * Reports a state change together with a price value.
     */
    fun onProgress(state: Int, frontPrice: Int)

    var bookId: String?

    val view: View

    var chapterId: Int

    var readOrder: FeePreviewState?

    val activityTxt: Activity_BookBrowser_TXT

    val chapterCount: Int

    fun release()
}
