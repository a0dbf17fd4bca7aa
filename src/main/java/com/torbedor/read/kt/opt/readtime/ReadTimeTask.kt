package com.torbedor.read.kt.opt.readtime

/**
 * One step of the reading-time task from /activity/read/get: read readTimeConfig minutes (countDown
 * seconds are still left) to earn amount vouchers; nextTaskIndex asks for the following step.
 */
data class ReadTimeTask(
    var step: Int = 0,
    var readTimeConfig: Int = 0,
    var amount: Int = 0,
    var countDown: Int? = null,
    var nextTaskIndex: Int = 0,
    var isFinished: Boolean = false
) {
    val readTimeConfigSec: Int
        get() = readTimeConfig * 60
}
