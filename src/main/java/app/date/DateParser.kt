/*
 * Parses a date-time string with a numeric zone offset, such as +0800 with no colon, into a
 * ZonedDateTime, returning null instead of throwing.
 */
package app.date

import android.os.Build
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

//时间解析工具
object DateParser {


    fun parseDateTime(dateTimeString: String?): ZonedDateTime? {

        // Below API 26 java.time is not used, so every input yields null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")
            if (dateTimeString == null) return null
            return try {
                ZonedDateTime.parse(dateTimeString, formatter)
            } catch (e: DateTimeParseException) {
                null
            }
        }

        return null
    }
}
