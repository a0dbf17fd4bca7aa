/*
 * Stores the add-to-shelf page and chapter thresholds in the "ab_test" MMKV instance and reads
 * them back behind isAbTestEnabled, which returns true unconditionally.
 */
package app.bookdetail2

import com.tencent.mmkv.MMKV

class BookDetailAbTest {

    companion object AddToShelfAbConfig {
        fun getAddToShelfPageThreshold(): Int {
            return if (isAbTestEnabled()) {
                // A missing key or an unavailable MMKV instance yields 0, as does a disabled
                // switch.
                MMKV.mmkvWithID("ab_test")?.decodeInt("KEY_AB_TEST_BOOK_ADD_TO_SHELF_PAGE", 0) ?: 0
            } else {
                0
            }
        }

        fun getAddToShelfChapterThreshold(): Int {
            return if (isAbTestEnabled()) {
                MMKV.mmkvWithID("ab_test")?.decodeInt("KEY_AB_TEST_BOOK_ADD_TO_SHELF_CHAPTER", 0) ?: 0
            } else {
                0
            }
        }

        fun setAddToShelfThresholds(pageCount: Int, chapterCount: Int) {
            MMKV.mmkvWithID("ab_test")?.let {
                it.encode("KEY_AB_TEST_BOOK_ADD_TO_SHELF_PAGE", pageCount)
                it.encode("KEY_AB_TEST_BOOK_ADD_TO_SHELF_CHAPTER", chapterCount)
            }
        }

        fun isAbTestEnabled(): Boolean {
            return true
        }

        const val BOOK_DETAIL_TAG = "BOOK_DETAIL"
    }
}
