package limiter

import app.ad.AdWatchRecord

/**
 * The reader's rewarded-video limit, over the watches AdWatchRecord keeps: a video may be watched
 * while fewer than the hourly count were watched within the last hour.
 */
object RewardVideoLimiter {

    private const val PERIOD_MS = 3_600_000L

    private var initialized = false

    /** The watches of the last hour, oldest first, as loaded by loadLimits. */
    private var records: List<String> = emptyList()

    fun isInitialized(): Boolean = initialized

    fun initialize() {
        initialized = true
    }

    fun loadLimits() {
        records = AdWatchRecord.getWatchRecords()
    }

    /** hourCount or more videos were watched within the last hour (a count of 0 sets no limit). */
    fun isCountLimitReached(hourCount: Int): Boolean {
        loadLimits()
        return hourCount > 0 && records.size >= hourCount && !AdWatchRecord.isFirstWatchExpired(records[0], PERIOD_MS)
    }

    /** How long (ms) until the oldest watch of the last hour is an hour old. */
    fun getRetryDelay(): Long {
        if (records.isEmpty()) return 0L
        return AdWatchRecord.getWatchIntervalMillis(records.first(), records.last(), PERIOD_MS)
    }

    /** The hourly limit holds, so no video can be watched now. */
    fun isUnavailable(): Boolean = AdWatchRecord.isAdLimitReached()
}
