/*
 * Writes ad log lines under TAG only in the dev flavour, and logInfo also forwards the message to
 * TechEventTracker.debug.
 */
package app.ad

import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.Util
import app.statistic.TechEventTracker

import java.util.HashMap

object MaxAdLogger {
    const val TAG = "ZyMaxAd"
    /**
     * Evaluated once when the object initialises, not on every log call.
     */
    private val DEBUG = Util.isDevFlavour()

    fun logInfo(location: String?, message: String?) {
        if (DEBUG) {
            LOG.I(TAG, "($location) $message")
            val map: MutableMap<String, String> = HashMap()
            // Concatenating with "" turns a null message into the text "null".
            map["manager"] = message + ""
            TechEventTracker.debug("log", TAG, map)
        }
    }

    fun logError(location: String?, message: String?) {
        if (DEBUG) {
            LOG.E(TAG, "($location) $message")
        }
    }
}
