/*
 * Keeps one SQLite table of per-book, per-chapter unlock status through a single shared helper.
 * syncRecords inserts rows for the incoming book lists and prunes rows no longer listed.
 * markDelayed switches a row to delayed, and filterOutDelayed hides books whose row turned delayed
 * at or after the book's creation time. Rows store the chapter one below
 * DelayUnlockBook.chapter_id, so every caller shifts by one in each direction. Reads swallow
 * errors and yield an empty list or null.
 */
package app.delayunlockdb

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.tools.Util
import com.torbedor.read.kt.delayunlock.bean.DelayUnlockBook
import sqlutil.ColumnSqlUtil
import unlock.UnlockBookForDb as UnlockBookRecord

class DelayUnlockDb : SQLiteOpenHelper(
    APP.getAppContext(),
    databaseName,
    null,
    databaseVersion
) {

    /**
     * Getting writableDatabase opens, and on first run creates, the database as soon as the helper
     * is constructed.
     */
    var db: SQLiteDatabase? = writableDatabase

    companion object {
        val databaseName = "dalvaRo"
        val tableName = "dalvaRo"
        val databaseVersion = 1

        val bookIdColumn = "book_id"
        val chapterIdColumn = "chapter_id"
        val statusColumn = "status"
        val updateTimeColumn = "update_time"

        /**
         * insertRecord always writes statusUnlocked; only markDelayed writes statusDelayed.
         */
        val statusUnlocked = 1
        val statusDelayed = 2

        /**
         * Built the first time the companion is touched, so that access opens the database.
         */
        val instance = DelayUnlockDb()
    }

    /**
     * The schema has an autoincrement id plus book, chapter, status and update-time columns. No
     * uniqueness constraint covers book and chapter, so duplicate pairs are avoided only by
     * callers checking findRecord before inserting.
     */
    override fun onCreate(db: SQLiteDatabase?) {
        db?.execSQL(buildString {
            append("create table if not exists ").append(tableName).append("(")
            ColumnSqlUtil.appendColumn(this, "id", " integer primary key autoincrement,")
            ColumnSqlUtil.appendColumn(this, bookIdColumn, " integer,")
            ColumnSqlUtil.appendColumn(this, chapterIdColumn, " integer,")
            ColumnSqlUtil.appendColumn(this, statusColumn, " integer,")
            ColumnSqlUtil.appendColumn(this, updateTimeColumn, " integer")
            append(");")
        }.toString())
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {}

    /**
     * A null db gives an empty list. Any exception while reading stops the loop and returns the
     * rows collected so far.
     */
    private fun loadAllRecords(): List<UnlockBookRecord> {
        val result = mutableListOf<UnlockBookRecord>()
        val db = db ?: return result
        try {
            db.query(tableName, null, null, null, null, null, null).use { cursor ->
            while (cursor.moveToNext()) {
                result.add(
                    UnlockBookRecord(
                        cursor.getInt(cursor.getColumnIndexOrThrow(bookIdColumn)),
                        cursor.getInt(cursor.getColumnIndexOrThrow(chapterIdColumn)),
                        cursor.getInt(cursor.getColumnIndexOrThrow(statusColumn)),
                        cursor.getLong(cursor.getColumnIndexOrThrow(updateTimeColumn))
                    )
                )
            }
            }
        } catch (_: Exception) {}
        return result
    }

    override fun close() {
        db?.close()
    }

    /**
     * The where clause is built from the two ints, for example book 12 and chapter 4 become
     * "book_id=12 AND chapter_id=4". Only the first matching row is returned, and a read error
     * gives null.
     */
    fun findRecord(bookId: Int, chapterId: Int): UnlockBookRecord? {
        val cursor = db?.query(
            tableName,
            null,
            bookIdColumn + "=" + bookId + " AND " + chapterIdColumn + "=" + chapterId,
            null,
            null,
            null,
            null
        )
        return try {
            if (cursor?.moveToFirst() == true) {
                UnlockBookRecord(
                    cursor.getInt(cursor.getColumnIndexOrThrow(bookIdColumn)),
                    cursor.getInt(cursor.getColumnIndexOrThrow(chapterIdColumn)),
                    cursor.getInt(cursor.getColumnIndexOrThrow(statusColumn)),
                    cursor.getLong(cursor.getColumnIndexOrThrow(updateTimeColumn))
                )
            } else {
                null
            }
        } catch (_: Exception) {
            null
        } finally {
            cursor?.close()
        }
    }

    /**
     * Inserts without checking for an existing row and stamps the current time in milliseconds.
     */
    fun insertRecord(bookId: Int, chapterId: Int) {
        val values = ContentValues().apply {
            put(bookIdColumn, bookId)
            put(chapterIdColumn, chapterId)
            put(statusColumn, statusUnlocked)
            put(updateTimeColumn, System.currentTimeMillis())
        }
        db?.insert(tableName, null, values)
    }

    fun hasRecord(bookId: Int, chapterId: Int): Boolean = findRecord(bookId, chapterId) != null

    /**
     * Updates every row matching the pair and refreshes update_time. If no row exists, the update
     * affects zero rows and nothing is inserted.
     */
    fun markDelayed(bookId: Int, chapterId: Int) {
        val values = ContentValues().apply {
            put(bookIdColumn, bookId)
            put(chapterIdColumn, chapterId)
            put(statusColumn, statusDelayed)
            put(updateTimeColumn, System.currentTimeMillis())
        }
        db?.update(
            tableName,
            values,
            bookIdColumn + "=" + bookId + " AND " + chapterIdColumn + "=" + chapterId,
            null
        )
    }

    // Drops books whose previous chapter was marked delayed at or after the book's creation time.
    fun filterOutDelayed(unlockList: List<DelayUnlockBook>): List<DelayUnlockBook> {
        // An empty input is returned as the same list object.
        if (unlockList.isEmpty()) return unlockList
        val records = loadAllRecords()
        // With no stored rows nothing can be delayed, so the input list is returned unchanged.
        if (records.isEmpty()) return unlockList
        val filtered = mutableListOf<DelayUnlockBook>()
        unlockList.forEach { item ->
            val createTime = Util.dateStr2Long(item.create_time)
            // For example, book "7" with chapter_id 5 and creation time T is dropped if a row for
            // book 7, chapter 4 has status 2 and update_time at least T.
            if (!containsDelayedRecord(records, item.book_id.toInt(), item.chapter_id - 1, createTime)) {
                filtered.add(item)
            }
        }
        return filtered
    }

    fun deleteRecord(bookId: Int, chapterId: Int) {
        db?.delete(
            tableName,
            bookIdColumn + "=" + bookId + " AND " + chapterIdColumn + "=" + chapterId,
            null
        )
    }

    // Adds records for all listed books and deletes stored records that neither list contains.
    fun syncRecords(unlockList: List<DelayUnlockBook>, toUnlockList: List<DelayUnlockBook>) {
        // Each entry from either list gets a row at chapter_id minus one, unless findRecord
        // already finds one.
        unlockList.forEach { item ->
            if (findRecord(item.book_id.toInt(), item.chapter_id - 1) == null) {
                insertRecord(item.book_id.toInt(), item.chapter_id - 1)
            }
        }
        toUnlockList.forEach { item ->
            if (findRecord(item.book_id.toInt(), item.chapter_id - 1) == null) {
                insertRecord(item.book_id.toInt(), item.chapter_id - 1)
            }
        }
        // Rows are reloaded after the inserts, so newly added rows survive the prune. A row with
        // chapterIndex 4 for book 7 is kept only if some listed book is "7" with chapter_id 5.
        loadAllRecords().forEach { record ->
            if (!containsBook(unlockList, record.bookId, record.chapterIndex + 1) &&
                !containsBook(toUnlockList, record.bookId, record.chapterIndex + 1)
            ) {
                deleteRecord(record.bookId, record.chapterIndex)
            }
        }
    }

    /**
     * Scans the whole list without stopping early and returns true if any record matches all four
     * conditions.
     */
    fun containsDelayedRecord(list: List<UnlockBookRecord>, bookId: Int, chapterId: Int, updateTime: Long): Boolean {
        var found = false
        list.forEach { record ->
            if (record.bookId == bookId &&
                record.chapterIndex == chapterId &&
                record.state == statusDelayed &&
                record.updateTime >= updateTime
            ) {
                found = true
            }
        }
        return found
    }

    /**
     * Compares book_id as a string, so bookId 7 matches "7" but not "07".
     */
    fun containsBook(list: List<DelayUnlockBook>, bookId: Int, chapterId: Int): Boolean {
        var found = false
        list.forEach { book ->
            if (book.book_id == bookId.toString() && book.chapter_id == chapterId) {
                found = true
            }
        }
        return found
    }
}
