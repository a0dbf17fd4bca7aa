/*
 * Keeps, in a private SharedPreferences file, up to two file paths of books that failed to open:
 * one for books with a positive id and one for books without. saveExceptionPath stores a path only
 * when the file exists. onErrorCode clears both keys for the listed open-exception codes.
 * clearExceptionFiles deletes the file at the id-book path, and for either stored path that still
 * exists it resets a launch state of 2 back to 1. ensureInit creates the preferences and one
 * shared editor lazily, so any public method may be called first.
 */
package app.chapterend

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import app.core.LaunchStateHelper
import app.statistic.TechEventTracker
import app.statistic.TechEventTracker.EventCategory
import com.torbedor.iReader.DB.SPHelper
import com.torbedor.iReader.DB.SPHelperTemp
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.tools.FILE

/**
 * open book failed file path save
 */
object OpenExceptionStore {
    const val PREFS_NAME = "com.torbedor.read.shared.preferences.openbook"
    const val KEY_BOOK_PATH = "sp_key_open_exception_book_path"
    const val KEY_NO_ID_BOOK_PATH = "sp_key_open_exception_no_id_book_path"

    /**
     * Assigned together in ensureInit; every write reuses the same editor and ends with a
     * synchronous commit.
     */
    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var editor: SharedPreferences.Editor

    fun init() {
        ensureInit()
    }

    private fun getBookPath(): String? {
        ensureInit()
        return sharedPreferences.getString(KEY_BOOK_PATH,null)
    }

    private fun getNoIdBookPath(): String? {
        ensureInit()
        return sharedPreferences.getString(KEY_NO_ID_BOOK_PATH,null)
    }

    fun saveExceptionPath(filePath: String, bookId: Int) {
        // When the file is missing, nothing is written and any earlier path stays stored.
        if (!FILE.isExist(filePath)) return
        ensureInit()
        // An id of 0 or below goes to the no-id key; each key holds only the latest path.
        if (bookId > 0) {
            editor.putString(KEY_BOOK_PATH, filePath)
        } else {
            editor.putString(KEY_NO_ID_BOOK_PATH, filePath)
        }
        editor.commit()
    }

    private fun clearPaths() {
        ensureInit()
        editor.remove(KEY_BOOK_PATH)
        editor.remove(KEY_NO_ID_BOOK_PATH)
        editor.commit()
    }

    fun onErrorCode(code: Int) {
        if (isOpenExceptionCode(code)) {
            clearPaths()
        }
    }

    /**
     * clear the files which can not open
     */
    fun clearExceptionFiles() {
        val bookPath = getBookPath()
        if (FILE.isExist(bookPath)) {
            // The file is logged before deletion, and both keys are cleared afterwards.
            TechEventTracker.info(EventCategory.READ.name, "clearOpenExceptionFile",mapOf("filePath" to bookPath.toString()))
            FILE.delete(bookPath)
            clearPaths()
            // The launch state defaults to 1 when unset, so only a stored 2 is reset, together
            // with the recent-book value set to -1.
            if (SPHelper.getInstance().getInt("state_lanuch_state", 1) == 2) {
                LaunchStateHelper.saveLaunchState(1)
                SPHelperTemp.getInstance().setLong("shake_sort_rencent_book", -1L)
            }
        }
        val noIdBookPath = getNoIdBookPath()
        if (FILE.isExist(noIdBookPath)) {
            TechEventTracker.info(EventCategory.READ.name, "clearNoIdOpenExceptionPath",mapOf("filePath" to noIdBookPath.toString()))
            if (SPHelper.getInstance().getInt("state_lanuch_state", 1) == 2) {
                LaunchStateHelper.saveLaunchState(1)
                SPHelperTemp.getInstance().setLong("shake_sort_rencent_book", -1L)
            }
        }
    }

    @SuppressLint("CommitPrefEdits")
    private fun ensureInit() {
        // Only sharedPreferences is checked; editor is set in the same branch, so both become
        // available together.
        if (!::sharedPreferences.isInitialized) {
            sharedPreferences = APP.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            editor = sharedPreferences.edit()
        }
    }

    /**
     * 判断是否属于 open book exception 的错误码。
     */
    private fun isOpenExceptionCode(code: Int): Boolean {
        // For example, onErrorCode(406) clears both keys, while onErrorCode(404) leaves them.
        return when(code) {
            405, 406 -> true
            90003, 90004, 90005 -> true
            else -> false
        }
    }
}
