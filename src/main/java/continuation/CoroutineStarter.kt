package continuation

import kotlin.coroutines.Continuation
import kotlin.coroutines.startCoroutine

/** Starts a suspend function given in its compiled form (taking its continuation). */
object CoroutineStarter {
    fun <T> startCoroutine(block: (Continuation<T>) -> Any?, completion: Continuation<T>) {
        @Suppress("UNCHECKED_CAST")
        (block as suspend () -> T).startCoroutine(completion)
    }
}
