/*
 * Final subclass of CoroutineImplBase that declares no members of its own.
 */
package coroutine2;

public final class CoroutineImpl extends CoroutineImplBase {}
