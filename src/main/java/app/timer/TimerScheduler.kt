/*
 * Schedules lambdas on one shared daemon Timer and returns a function that cancels the scheduled
 * task.
 */
package app.timer

import java.util.Timer

class TimerScheduler {
    fun scheduleOnce(delay: Long, tick: () -> Unit): () -> Unit {
        return schedule(delay, 0L, tick)
    }

    fun schedule(delay: Long, period: Long, exc: () -> Unit): () -> Unit {
        val task = FunctionTask(exc)
        // A period of zero or less means a single run after the delay, which scheduleOnce relies
        // on.
        if (period > 0L) {
            timer.schedule(task, delay, period)
        } else {
            timer.schedule(task, delay)
        }
        return CancelHandle(task)
    }

    /**
     * Starts at once, then ticks every step milliseconds; for example, count 3000 and step 1000
     * report 2000, 1000 and 0.
     */
    fun scheduleCounted(count: Long, step: Long, exc: (Long) -> Unit): () -> Unit {
        return scheduleCountedAtFixedRate(count, 0L, step, exc)
    }

    fun scheduleCountedAtFixedRate(count: Long, delay: Long, step: Long, exc: (Long) -> Unit): () -> Unit {
        val task = CountedTask(count, exc, step)
        timer.scheduleAtFixedRate(task, delay, step)
        return CountedCancel(task)
    }

    /**
     * This cancels the timer shared by every TimerScheduler, and that timer then refuses new
     * tasks.
     */
    fun cancelAll() {
        timer.cancel()
    }

    companion object {
        var timer: Timer = Timer(true)
    }
}
