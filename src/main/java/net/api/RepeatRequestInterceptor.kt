/*
 * Serialises identical GET and form-encoded requests across threads. The first request registers a
 * per-key lock and runs; later duplicates wait on a condition of that lock until it finishes or
 * ten seconds pass, then send their own request. The companion maps hold the in-flight lock for
 * each key and the queue of waiting conditions, and all helpers synchronise on the companion, so
 * each read or update is atomic. When a request completes it signals the earliest waiter, or
 * removes the key if none is waiting.
 */
package net.api

import com.torbedor.iReader.tools.LOG
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

// 过滤请求的拦截器
class RepeatRequestInterceptor : Interceptor {

  companion object {
    private val conditionsByKey = HashMap<String, MutableList<Condition>>()
    private val locksByKey = HashMap<String, ReentrantLock>()

    @Synchronized
    private fun firstCondition(key: String): Condition? {
      return conditionsByKey[key]?.let {
        if (it.isNullOrEmpty()) null else it.first()
      }
    }

    @Synchronized
    private fun removeLock(key: String) {
      locksByKey.remove(key)
    }

    @Synchronized
    private fun putLock(key: String, lock: ReentrantLock) {
      locksByKey[key] = lock
    }

    @Synchronized
    private fun addCondition(key: String, condition: Condition) {
      var conditions = conditionsByKey[key]
      if (conditions == null) {
        conditions = ArrayList()
        conditionsByKey[key] = conditions
      }
      conditions.add(condition)
    }

    @Synchronized
    private fun findLock(key: String): ReentrantLock? {
      return locksByKey[key]
    }

    @Synchronized
    private fun findOrPutLock(key: String, lock: ReentrantLock): ReentrantLock? {
      val existing = locksByKey[key]
      if (existing == null) locksByKey[key] = lock
      return existing
    }

    @Synchronized
    private fun removeCondition(key: String, condition: Condition) {
      val conditions = conditionsByKey[key] ?: return
      conditions.remove(condition)
      if (conditions.isEmpty()) conditionsByKey.remove(key)
    }

    @JvmStatic
    fun create(): Interceptor {
      return RepeatRequestInterceptor()
    }

  }

  override fun intercept(chain: Interceptor.Chain): Response {
    val currentRequest = chain.request()
    if (!needsDedup(currentRequest)) {
      return chain.proceed(currentRequest)
    }
    var lock: ReentrantLock
    val key = buildKey(currentRequest)
    // A fair lock, so threads contending for it acquire it in arrival order.
    val newLock = ReentrantLock(true)
    val existLock: ReentrantLock? = findOrPutLock(key, newLock)
    if (existLock == null) {
      lock = newLock
    } else {
      lock = existLock
      val condition = existLock.newCondition()
      // 等待相同请求执行完毕，最多等待10秒
      lock.lock()
      runCatching {
        // The key may have been released between findOrPutLock and lock(); in that case waiting is
        // skipped, since nothing would signal it.
        if (findLock(key) === lock) {
          addCondition(key, condition)
          LOG.I("ZYFilterRepeatRequestInterceptor", "thread:${Thread.currentThread().id}, condition: $condition is waiting")
          condition.await(10, TimeUnit.SECONDS)
        }
      }
      lock.unlock()
      removeCondition(key, condition)
      LOG.I("ZYFilterRepeatRequestInterceptor", "thread:${Thread.currentThread().id}, condition: $condition is running")
    }
    // 放入已执行的map中
    putLock(key, lock)
    var response: Response;
    try {
      response = chain.proceed(currentRequest)
    } catch (e: Exception) {
      throw e
    } finally {
      // Signalling requires holding the lock. Removing the condition first makes the woken
      // thread's own removeCondition call do nothing.
      lock.lock()
      runCatching {
        // The first registered condition is taken off its list and signalled.
        val nextCondition: Condition? = firstCondition(key)
        if (nextCondition == null) {
          //请求完毕后，移除正在执行的map
          removeLock(key)
        } else { // 唤醒下一个请求
          removeCondition(key, nextCondition)
          nextCondition.signal()
          LOG.I("ZYFilterRepeatRequestInterceptor", "thread:${Thread.currentThread().id}, condition: $nextCondition is signaled")
        }
      }
      lock.unlock()
    }
    return response
  }

  private fun needsDedup(request: Request): Boolean{
    return request.method().equals("GET", true) || request.body() is FormBody
  }

  private fun buildKey(request: Request): String {
    var key = request.url().toString()
    val body = request.body()
    if (body is FormBody) {
      val formBody = body
      for (i in 0 until formBody.size()) {
        key += "&${formBody.name(i)}=${formBody.value(i)}"
      }
    }
    return "${key}_${request.method()}"
  }

}
