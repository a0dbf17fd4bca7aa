/*
 * Wraps a CountedTask as a no-argument function that cancels it when invoked.
 */
package app.timer

import kotlin.jvm.internal.Lambda

class CountedCancel(private val task: CountedTask) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        task.cancel()
    }
}
