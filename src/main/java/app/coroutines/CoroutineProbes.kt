/*
 * Hooks for coroutine creation, resume and suspend: the resume and suspend probes do nothing, and
 * creation returns its argument unchanged.
 */
package app.coroutines

import kotlin.coroutines.Continuation as Continuation2

@SinceKotlin("1.3")
fun probeCoroutineResumed(frame: Continuation2<*>) {
}

@SinceKotlin("1.3")
fun probeCoroutineSuspended(frame: Continuation2<*>) {
}

@SinceKotlin("1.3")
fun <T> probeCoroutineCreated(completion: Continuation2<T>): Continuation2<T> = completion
