/*
 * Wraps a coroutine frame with the context's interceptor at most once, caches that wrapper, and
 * hands it back to the interceptor for release when the frame is done.
 */
package app.coroutines

import kotlin.coroutines.Continuation as Continuation2
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.Transient

@SinceKotlin("1.3")
public abstract class ContinuationImpl(
    completion: Continuation2<Any?>?,
    private val _context: CoroutineContext?
) : BaseContinuationImpl(completion) {
    public constructor(completion: Continuation2<Any?>?) : this(completion, completion?.context)

    /**
     * Throws if the frame was built with a null context, which happens when no completion is given
     * and no context is passed.
     */
    public override val context: CoroutineContext
        get() = _context!!

    @Transient
    private var intercepted: Continuation2<Any?>? = null

    /**
     * The first call asks the interceptor, or falls back to this frame when there is none, and
     * every later call returns the cached result.
     */
    public fun intercepted(): Continuation2<Any?> =
        intercepted
            ?: (context[ContinuationInterceptor.Key]?.interceptContinuation(this)
                ?: this)
                .also { intercepted = it }

    public override fun releaseIntercepted() {
        val intercepted = intercepted
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor.Key]!!.releaseInterceptedContinuation(intercepted)
        }
        // Storing ActivityStateHolder.instance instead of null keeps intercepted() from asking the
        // interceptor for a new wrapper after release.
        this.intercepted = ActivityStateHolder.instance
    }
}
