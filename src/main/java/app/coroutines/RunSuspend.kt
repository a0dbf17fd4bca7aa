/*
 * Runs a suspend block from ordinary code and blocks the calling thread until the block finishes,
 * with BlockingContinuation as both completion and wait point.
 */
package app.coroutines

import kotlin.coroutines.Continuation as Continuation2
import continuation.CoroutineStarter

/**
 * 阻塞运行挂起函数
 */
@SinceKotlin("1.3")
@Throws(InterruptedException::class)
internal fun runSuspend(block: (Continuation2<Unit>) -> Any?) {
    val continuation = BlockingContinuation()

    // 1. 启动运行协程
    CoroutineStarter.startCoroutine(block, continuation)

    // 2. 阻塞等待协程执行完毕
    continuation.await()
}
