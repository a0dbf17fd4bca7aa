/*
 * Keeps per-day markers in AppPrefs for the reading-time sign feature: when the reader and the
 * sign page were first entered today, whether today's reader entry came from the sign page, and
 * whether the retain popup was shown today. Every check compares dates formatted as "MM-dd-yyyy"
 * strings, so a stored timestamp counts as today only when it falls on the current calendar date.
 * The mark methods write once per day and ignore later calls that day. computeSignState compares
 * the two entry times to decide which came first.
 */
package app.readtime

import app.analytics2.AppPrefs
import app.bookstore.DateUtils

object ReadTimeSignStore {
    const val KEY_ENTER_READ_PAGE_TIME = "key_enter_read_page_time"
    const val KEY_FIRST_ENTER_SIGN_TIME_TODAY = "key_first_enter_sign_time_today"
    const val KEY_ENTER_READ_FROM_SIGN_TODAY = "key_enter_read_from_sign_today"
    const val KEY_SHOW_READ_TIME_TASK_RETAIN_TODAY =
        "key_show_read_time_task_retain_today"

    /**
     * Keeps the day's first entry: if the stored time already formats to today's date it returns,
     * otherwise, or if formatting throws, it stores now.
     */
    fun markEnterReadPageToday() {
        val lastReadPageTime = AppPrefs
            .getLong(KEY_ENTER_READ_PAGE_TIME, 0L)
        try {
            val todayDate = DateUtils.formatTime(System.currentTimeMillis(), "MM-dd-yyyy")
            val lastDate = DateUtils.formatTime(lastReadPageTime, "MM-dd-yyyy")
            if (todayDate == lastDate) {
                return
            }
        } catch (_: Exception) {
        }
        AppPrefs.putLong(KEY_ENTER_READ_PAGE_TIME, System.currentTimeMillis())
    }

    /**
     * Follows the same once-per-day rule as markEnterReadPageToday, for the sign page.
     */
    fun markFirstEnterSignToday() {
        val firstEnterTime = AppPrefs
            .getLong(KEY_FIRST_ENTER_SIGN_TIME_TODAY, 0L)
        try {
            val todayDate = DateUtils.formatTime(System.currentTimeMillis(), "MM-dd-yyyy")
            val firstDate = DateUtils.formatTime(firstEnterTime, "MM-dd-yyyy")
            if (todayDate == firstDate) {
                return
            }
        } catch (_: Exception) {
        }
        AppPrefs.putLong(KEY_FIRST_ENTER_SIGN_TIME_TODAY, System.currentTimeMillis())
    }

    // 1: the sign page was entered today no later than the reader (or only the sign page),
    // -1: only the reader was entered today or it came first, 0: neither happened today.
    fun computeSignState(): Int {
        val todayDate = DateUtils.formatTime(System.currentTimeMillis(), "MM-dd-yyyy")
        val lastReadPageTime = AppPrefs
            .getLong(KEY_ENTER_READ_PAGE_TIME, 0L)
        val firstEnterSignTime = AppPrefs
            .getLong(KEY_FIRST_ENTER_SIGN_TIME_TODAY, 0L)
        // Neither key has ever been written.
        if (lastReadPageTime == 0L && firstEnterSignTime == 0L) {
            return 0
        }
        val lastReadDate = DateUtils.formatTime(lastReadPageTime, "MM-dd-yyyy")
        val firstEnterDate = DateUtils.formatTime(firstEnterSignTime, "MM-dd-yyyy")
        val todayFirstEnter = todayDate == firstEnterDate
        // Both happened today, and each mark keeps the day's first time, so sign at 9:00 and
        // reader at 10:00 gives 1, and reader first gives -1.
        if (todayFirstEnter && todayDate == lastReadDate) {
            return if (lastReadPageTime >= firstEnterSignTime) 1 else -1
        }
        // Only one of the two is dated today: the sign page gives 1, the reader gives -1.
        if (todayDate == firstEnterDate || todayDate == lastReadDate) {
            return if (todayDate == firstEnterDate) 1 else if (todayDate == lastReadDate) -1 else 0
        }
        return 0
    }

    fun getSignStateCode(): String {
        // Maps state 1 to "2", and both -1 and 0 to "1".
        return if (computeSignState() == 1) "2" else "1"
    }

    // Stored as "<timeMillis>#<1|2>", 1 meaning the reader was entered from the sign page.
    fun recordReadFromSign(fromSign: Boolean) {
        val rawValue = AppPrefs
            .getString(KEY_ENTER_READ_FROM_SIGN_TODAY, "")
        // Nothing stored yet, so store now with the flag.
        if (rawValue.isNullOrBlank()) {
            val value = System.currentTimeMillis().toString() + "#" + (if (fromSign) "1" else "2")
            AppPrefs.putString(KEY_ENTER_READ_FROM_SIGN_TODAY, value)
        } else {
            // A value dated another day is replaced, and one dated today is kept, so the first
            // call of the day fixes the flag; exceptions while parsing are swallowed.
            try {
                val parts = rawValue.split("#");
                if (parts.size != 2) {
                    val value = System.currentTimeMillis().toString()+ "#" + (if (fromSign) "1" else "2")
                    AppPrefs.putString(KEY_ENTER_READ_FROM_SIGN_TODAY, value)
                }
                val savedTime = parts[0].toLong()
                val todayDate = DateUtils.formatTime(System.currentTimeMillis(), "MM-dd-yyyy")
                val savedDate = DateUtils.formatTime(savedTime, "MM-dd-yyyy")
                if (todayDate != savedDate) {
                    val
                            value = System.currentTimeMillis().toString() + "#" + (if (fromSign) "1" else "2")
                    AppPrefs.putString(
                        KEY_ENTER_READ_FROM_SIGN_TODAY,
                        value
                    )
                }
            } catch (_: Exception) {
            }
        }
    }

    // 0 when nothing was recorded today, otherwise 1 (from sign page) or 2.
    fun getReadFromSignState(): Int {
        val rawValue = AppPrefs
            .getString(KEY_ENTER_READ_FROM_SIGN_TODAY, "")
        if (rawValue.isNullOrBlank()) {
            return 0
        }
        val parts = rawValue.split("#")
        if (parts.size != 2) {
            return 0
        }
        try {
            val savedTime = parts[0].toLong()
            val todayDate = DateUtils.formatTime(System.currentTimeMillis(), "MM-dd-yyyy")
            val savedDate = DateUtils.formatTime(savedTime, "MM-dd-yyyy")
            if (todayDate != savedDate) {
                return 0
            }
            val flag = parts[1]
            // Any flag other than "1" reads as 2.
            return if (flag == "1") 1 else 2
        } catch (_: Exception) {
        }
        return 0
    }

    /**
     * Once per day like the other marks; isRetainShownToday then reports true until the date
     * changes.
     */
    fun markRetainShownToday() {
        val lastTime = AppPrefs
            .getLong(KEY_SHOW_READ_TIME_TASK_RETAIN_TODAY, 0L)
        try {
            val todayDate = DateUtils.formatTime(System.currentTimeMillis(), "MM-dd-yyyy")
            val lastDate = DateUtils.formatTime(lastTime, "MM-dd-yyyy")
            if (todayDate == lastDate) {
                return
            }
        } catch (_: Exception) {
        }
        AppPrefs.putLong(
            KEY_SHOW_READ_TIME_TASK_RETAIN_TODAY,
            System.currentTimeMillis()
        )
    }

    fun isRetainShownToday(): Boolean {
        val lastTime = AppPrefs
            .getLong(KEY_SHOW_READ_TIME_TASK_RETAIN_TODAY, 0L)
        try {
            val todayDate = DateUtils.formatTime(System.currentTimeMillis(), "MM-dd-yyyy")
            val lastDate = DateUtils.formatTime(lastTime, "MM-dd-yyyy")
            return todayDate == lastDate
        } catch (_: Exception) {
        }
        // Reached only when formatting throws, which counts as not shown.
        return false
    }
}
