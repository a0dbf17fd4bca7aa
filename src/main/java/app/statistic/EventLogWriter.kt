/*
 * Keeps event lines in a copy-on-write list; writing joins them one per line and appends the text
 * to event.log under the app's work directory, creating that file first when it is absent, so
 * earlier contents are kept.
 */
package app.statistic

import com.torbedor.iReader.app.PATH
import com.torbedor.iReader.tools.FILE
import java.io.FileWriter
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList

object EventLogWriter {
    const val eventLogFileName = "event.log"
    val pendingEvents = CopyOnWriteArrayList<String>()
    const val maxCacheSize = 20

    fun recordEvent(event: String, json: String) {
    }

    @Throws(IOException::class)
    private fun writeToFile() {
        val builder = StringBuilder()
        pendingEvents.forEach {
            builder.append(it).append("\n")
        }
        if (!FILE.isExist(PATH.getWorkDir() + eventLogFileName)) {
            FILE.createEmptyFile(PATH.getWorkDir() + eventLogFileName)
        }
        val writer = FileWriter(PATH.getWorkDir() + eventLogFileName, true)
        writer.write(builder.toString())
        writer.close()
    }
}
