/*
 * Moves the app's data from the old external directory to the new files root once, on Android R or
 * newer, and only when a stored version string shows earlier data exists. A plain rename is tried
 * first; if it fails, the tree is copied on a background task, and a second background task
 * deletes the old tree only after a full copy. The book paths stored in the local database and the
 * cloud book store are then rewritten to the new root. Books with id 0 are also copied into the
 * local books directory. The "has_migrated_data" flag is set after a successful pass, so later
 * calls skip the work.
 */
package app.analytics2

import android.os.SystemClock
import app.cloud2.CloudBookDao
import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.DB.SPHelper
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.PATH
import com.torbedor.iReader.tools.FILE
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.Util
import org.json.JSONObject
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.channels.FileChannel

class DataMigrator {

    /**
     * Streams the file through one 4096-byte buffer. It returns true only when the loop reaches
     * end of input, and false after any IOException.
     */
    private fun copyFile(from: File, to: File): Boolean {
        val inRead: FileChannel
        val outRead: FileChannel
        var inputStream: FileInputStream? = null
        var out: FileOutputStream? = null
        val byteBuffer = ByteBuffer.allocate(4096)
        try {
            inputStream = FileInputStream(from.path)
            out = FileOutputStream(to.path)
            inRead = inputStream.channel
            outRead = out.channel
            // read returns -1 only at end of file. flip limits the write to the bytes just read,
            // and clear makes the whole buffer free for the next read.
            while (-1 != inRead.read(byteBuffer)) {
                byteBuffer.flip()
                outRead.write(byteBuffer)
                byteBuffer.clear()
            }
            inRead.close()
            outRead.close()
            inputStream.close()
            out.close()
            return true
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // The streams may already be closed on the success path, so runCatching discards any
            // error from closing them again.
            kotlin.runCatching { inputStream?.close() }
            kotlin.runCatching { out?.close() }
        }
        return false
    }

    fun migrateIfNeeded() {
        var needMigrated = false
        // A null or blank version counts as nothing to migrate, so the flag is set here and the
        // block below never runs.
        val ver = SPHelper.getInstance().getString("iReader_version", "")
        if (ver == null || ver.isBlank()) {
            SPHelper.getInstance().setBoolean("has_migrated_data", true)
        } else {
            needMigrated = true
        }
        // Android R 及以上且未迁移过时，把旧目录的数据迁到新目录
        if (needMigrated && Util.isAndroidVersionAtLeastR() && !SPHelper.getInstance().getBoolean("has_migrated_data", false)) {
            try {
                val newRoot = PATH.getAppFilesRoot()
                val oldRoot = PATH.getExternalAppDir()
                val newDir = File(newRoot)
                val oldDir = File(oldRoot)
                if (!newDir.exists()) {
                    newDir.mkdirs()
                }
                var moved = false
                // A false result from renameTo falls back to copying, then deleting the old dir
                // only once the copy has succeeded.
                kotlin.runCatching { moved = oldDir.renameTo(newDir) }
                if (!moved) {
                    // One captured variable times both steps: it is reset after the copy, so the
                    // second log measures only the delete.
                    var cpTime = SystemClock.elapsedRealtime()
                    APP.runInBackground {
                        val copied = kotlin.runCatching { copyRecursive(File(oldRoot), File(newRoot)) }.getOrDefault(false)
                        LOG.logInfo("复制耗时：" + (SystemClock.elapsedRealtime() - cpTime))
                        cpTime = SystemClock.elapsedRealtime()

                        APP.runInBackground {
                            if (copied) kotlin.runCatching { FILE.deleteDirectory(File(oldRoot)) }
                            LOG.logInfo("删除耗时：" + (SystemClock.elapsedRealtime() - cpTime))
                        }
                    }
                }
                // Paths are rewritten and the flag is set on the calling thread, without waiting
                // for either background task.
                updateBookPaths(oldRoot, newRoot)
                SPHelper.getInstance().setBoolean("has_migrated_data", true)
            } catch (throwable: Exception) {
                BEvent.firebaseEvent("migrate", "failed: ${throwable.message}")
                val json = JSONObject()
                json.put("msg", throwable.message)
                json.put("localMsg", throwable.localizedMessage)
                BEvent.iEvent("migrate", "exception", json)
            }
        }
    }

    /**
     * Each path is rewritten by a plain prefix replacement. For example, with old root "/a/old"
     * and new root "/b/new", the cover "/a/old/c/x.jpg" becomes "/b/new/c/x.jpg". Local books are
     * saved one at a time, while cloud books are saved in one batch after the loop.
     */
    private fun updateBookPaths(oldRoot: String, newRoot: String) {
        DBAdapter.getInstance().init()
        val localBooks = DBAdapter.queryALLBook()
        if (localBooks != null && localBooks.isNotEmpty()) {
            localBooks.forEach {
                if (it == null) return@forEach
                val coverPath = it!!.mCoverPath
                it!!.mCoverPath = coverPath?.replace(oldRoot, newRoot)
                if (it!!.mBookID == 0) {
                    val mFile = it!!.mFile
                    if (mFile == null || mFile.isBlank()) {
                        val mFile1 = it!!.mFile
                        it!!.mFile = mFile1?.replace(oldRoot, newRoot)
                    } else {
                        // For a file "/a/old/books/x.txt", the target is the local books directory
                        // plus "/x.txt". The source stays at the old path if that file still
                        // exists; otherwise it uses the renamed path under the new root.
                        val toFile = PATH.getLocalBooksDir() + File.separator + it!!.mFile.substringAfterLast("/")
                        val fromFile = if (File(it!!.mFile).exists()) it!!.mFile else it!!.mFile.replace(oldRoot, newRoot)
                        moveBookFile(fromFile, toFile)
                        it!!.mFile = toFile
                    }
                } else {
                    val mFile1 = it!!.mFile
                    it!!.mFile = mFile1?.replace(oldRoot, newRoot)
                }
                DBAdapter.getInstance().updateBook(it)
            }
        }
        val cloudBooks = CloudBookDao.getInstance().queryAllBooks()
        if (cloudBooks != null && cloudBooks.isNotEmpty()) {
            cloudBooks.forEach {
                if (it == null) return@forEach
                // Cloud records follow the same id-0 rule as local books, but their cover paths
                // are left unchanged.
                if (it.bookId == 0) {
                    if (it.filePath == null || it.filePath.isBlank()) {
                        val filePath = it.filePath
                        it.filePath = filePath?.replace(oldRoot, newRoot)
                    } else {
                        val toFile = PATH.getLocalBooksDir() + File.separator + it.filePath.substringAfterLast("/")
                        val fromFile = if (File(it.filePath).exists()) it.filePath else it.filePath.replace(oldRoot, newRoot)
                        moveBookFile(fromFile, toFile)
                        it.filePath = toFile
                    }
                } else {
                    val filePath = it.filePath
                    it.filePath = filePath?.replace(oldRoot, newRoot)
                }
            }
            CloudBookDao.getInstance().saveBooks(cloudBooks)
        }
    }

    /**
     * Directories are recreated at the destination and their children are copied depth-first. The
     * first failure stops the walk and returns false, and a null listing also returns false. An
     * empty directory counts as success.
     */
    private fun copyRecursive(from: File, to: File): Boolean {
        if (from.isDirectory) {
            var newTo: File? = File(to.path + "/")
            var hasDest = newTo!!.exists()
            if (!hasDest) {
                hasDest = newTo!!.mkdirs()
            }
            if (!hasDest) {
                return false
            }
            val files = from.listFiles()
            if (files != null) {
                for (i in files.indices) {
                    newTo = File(to.path + "/" + files[i].name)
                    if (!copyRecursive(files[i], newTo)) {
                        return false
                    }
                }
                return true
            }
            return false
        } else {
            return copyFile(from, to)
        }
    }

    /**
     * Does nothing for a null or blank source. Otherwise it creates the parent directories, then
     * creates an empty target before copying into it, all on a background task.
     */
    private fun moveBookFile(fromFile: String?, toFile: String) {
        val file = File(toFile)
        if (fromFile != null && !fromFile.isBlank()) {
            APP.runInBackground {
                val fileParent = file.parent
                if (fileParent != null) {
                    val parentFile = File(fileParent)
                    if (!parentFile.exists()) {
                        parentFile.mkdirs()
                    }
                }
                FILE.createEmptyFile(toFile)
                FILE.copy(fromFile, toFile)
            }
        }
    }
}
