/*
 * Final subclass of ContinuationBase that declares no members of its own.
 */
package coroutine2;

public final class CoroutineContinuation extends ContinuationBase {}
