/*
 * Keeps the latest reading record in shared preferences as JSON, and tracks in memory when it was
 * last read so callers can tell whether it has expired. One instance is created on first access
 * through instance. saveRecord overwrites the stored record; loadRecord reads it back and deletes
 * it when its book is missing from the database or is a local book. isExpired compares
 * lastReadTime with the companion's session id and a 120,000 ms window.
 */
package app.overlay

import app.util.StringUtils
import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.DB.SPHelper
import com.torbedor.iReader.nativeBookStore.floatingbar.ReadHistoryEntry
import org.json.JSONException
import com.google.gson.Gson as JsonConverter
import com.google.gson.reflect.TypeToken

class LastReadRecord private constructor() {
    /**
     * Gives Gson the full ReadHistoryEntry type when serialising.
     */
    class RecordTypeToken : TypeToken<ReadHistoryEntry>()

    /**
     * 0 means unset, which always counts as expired; otherwise it holds a time in milliseconds or
     * the current session id.
     */
    private var lastReadTime = 0L

    fun clearAll() {
        clearRecord()
        resetLastReadTime()
    }

    fun clearRecord() {
        SPHelper.getInstance().remove(RECORD_KEY)
    }

    fun resetLastReadTime() {
        lastReadTime = 0
    }

    fun setLastReadTime(lastReadTime: Long) {
        this.lastReadTime = lastReadTime
    }

    val isExpired: Boolean
        get() = lastReadTime == 0L || (lastReadTime != currentSessionId && System.currentTimeMillis() - lastReadTime >= RECORD_TIMEOUT)

    fun markCurrentSession() {
        // Once marked, the record stays unexpired until the session id changes or the time is
        // reset.
        lastReadTime = currentSessionId
    }

    fun saveRecord(readRecord: ReadHistoryEntry) {
        try {
            val jsonData = JsonConverter().toJson(
                readRecord,
                RecordTypeToken().type
            )
            // Replaces any earlier record, since only one is kept under RECORD_KEY.
            SPHelper.getInstance().setString(RECORD_KEY, jsonData)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun loadRecord(): ReadHistoryEntry? {
        val jsonData = SPHelper.getInstance().getString(RECORD_KEY, "")
        if (!StringUtils.isBlank(jsonData)) {
            val readRecord: ReadHistoryEntry? = JsonConverter().fromJson(
                jsonData,
                ReadHistoryEntry::class.java
            )
            if (readRecord != null) {
                // Each load checks the stored record against the book database.
                val bookItem = DBAdapter.getInstance().queryBook(readRecord.bookFullPath)
                // A missing or local book deletes the stored record, so later loads return null
                // without parsing.
                if (bookItem == null || bookItem.isLocalBook) {
                    SPHelper.getInstance().remove(RECORD_KEY)
                    return null
                }
                readRecord.bookFullPath =
                    StringUtils.fallbackIfEmpty(readRecord.bookFullPath, bookItem.mFile)
                return readRecord
            }
        }
        return null
    }

    companion object {
        const val RECORD_KEY = "last_book_read_record"
        /**
         * Expiry window in milliseconds, which is two minutes.
         */
        private var RECORD_TIMEOUT = 120000
        private lateinit var mInstance: LastReadRecord
        /**
         * Created on first access; every later access returns the same object.
         */
        val instance: LastReadRecord
            get() {
                if (!::mInstance.isInitialized) {
                    mInstance = LastReadRecord()
                }
                return mInstance
            }

        /**
         * Starts at -1 until set; isExpired treats a lastReadTime equal to it as belonging to the
         * current session.
         */
        private var currentSessionId = -1L
        fun getCurrentSessionId(): Long {
            return currentSessionId
        }

        fun setCurrentSessionId(currentSessionId: Long) {
            this.currentSessionId = currentSessionId
        }
    }
}
