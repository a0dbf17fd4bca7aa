package app.timer

import java.util.TimerTask

// Reports the count left after each step and stops once it reaches zero.
class CountedTask(count: Long, private val callback: (Long) -> Unit, private val step: Long) : TimerTask() {
    var remaining: Long = count
    override fun run() {
        // For example, count 10 and step 3 report 7, 4, 1 and -2, then stop.
        callback(remaining - step)
        remaining -= step
        if (remaining <= 0) {
            cancel()
        }
    }
}
