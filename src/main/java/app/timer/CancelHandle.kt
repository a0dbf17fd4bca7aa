/*
 * Wraps a FunctionTask as a no-argument function that cancels the task.
 */
package app.timer

import kotlin.jvm.internal.Lambda

class CancelHandle(private val task: FunctionTask) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        task.cancel()
    }
}
