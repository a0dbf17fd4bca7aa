/*
 * Adapts a Kotlin lambda into a TimerTask whose run method simply calls it.
 */
package app.timer

import java.util.TimerTask

class FunctionTask(val callback: () -> Unit) : TimerTask() {
    override fun run() {
        callback()
    }
}
