package com.torbedor.read.kt.opt.readtime

/**
 * The reading-time activity (actId): minutes read today (user_curr_min, readTimeNow), the longest
 * step (max_curr_min) and its steps. A step is finished once today's minutes reach its quota.
 */
data class ReadTaskList(
    var actId: Int = 0,
    var activityName: String? = null,
    var max_curr_min: Int = 0,
    var user_curr_min: Int = 0,
    var readTimeNow: Int = 0,
    var readList: ArrayList<ReadTaskInSign>? = null
) {
    fun isFinished(task: ReadTaskInSign): Boolean = user_curr_min >= task.readTimeConfig

    fun isFinished(position: Int): Boolean = isFinished(readList!![position])

    fun isRewarded(position: Int): Boolean = readList!![position].receiveStatus

    fun getTimeQuota(position: Int): Int = readList!![position].readTimeConfig

    fun isAllFinished(): Boolean = readList?.all { isFinished(it) } ?: false

    /** Every step's prize was claimed. */
    val isAllRewarded: Boolean
        get() = readList?.all { it.receiveStatus } ?: false
}

/** One step: read readTimeConfig minutes for amount vouchers; receiveStatus once claimed. */
data class ReadTaskInSign(
    var step: Int = 0,
    var readTimeConfig: Int = 0,
    var amount: Int = 0,
    var receiveStatus: Boolean = false
)

/** The answer to claiming steps: status 1 when the prize was given. */
data class ReadTaskReceivePrize(var status: Int = 0, var amount: Int = 0)
