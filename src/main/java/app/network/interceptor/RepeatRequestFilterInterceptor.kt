/*
 * Makes concurrent identical requests run one after another. This applies to GET requests and form
 * posts that share a key built from the URL, form fields and method. A later caller parks on a
 * Condition until the request in flight finishes or 10 seconds pass. Shared state lives in the
 * companion: one map from key to the lock of the running request, and one map from key to a
 * first-in-first-out list of waiting conditions, each reached only through synchronized helpers. A
 * finishing request clears its lock entry and signals only the oldest waiter, which then registers
 * the same lock and proceeds.
 */
package app.network.interceptor

import com.torbedor.iReader.tools.LOG
import java.util.HashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * 相同的GET或表单请求并发时, 后到的请求等待前一个请求完成(最多10秒)后再继续.
 */
class RepeatRequestFilterInterceptor : Interceptor {

    companion object {

        /**
         * Waiters for each key, in arrival order; pollCondition removes from the front, so the
         * earliest waiter is woken first.
         */
        private val conditionsByKey = HashMap<String, MutableList<Condition>>()
        /**
         * Lock of the request currently running for each key; finding an entry here is what makes
         * a later identical request wait.
         */
        private val locksByKey = HashMap<String, ReentrantLock>()

        @JvmStatic
        fun createInterceptor(): Interceptor {
            // Returns a new instance on every call, but all instances share the companion maps, so
            // duplicates are held back across instances.
            return RepeatRequestFilterInterceptor()
        }

        /**
         * remove and return first condition in map
         * @param key request key
         * @return condition
         */
        @Synchronized
        private fun pollCondition(key: String): Condition? {
            val conditions = conditionsByKey[key]
            // Synchronized on the companion, like the other helpers; a missing or empty list gives
            // null, meaning no one is waiting.
            return if (conditions == null || conditions.isEmpty()) null else conditions.removeAt(0)
        }

        /**
         * remove lock from map
         * @param key request key
         */
        @Synchronized
        private fun removeLockEntry(key: String) {
            locksByKey.remove(key)
        }

        /**
         * add condition to map
         * @param key request key
         * @param condition condition
         */
        @Synchronized
        private fun addCondition(key: String, condition: Condition) {
            var conditions = conditionsByKey[key]
            // The list is created for the first waiter on a key; later waiters append to it.
            if (conditions == null) {
                conditions = mutableListOf()
                conditionsByKey[key] = conditions
            }
            conditions.add(condition)
        }

        /**
         * add lock to map
         * @param key request key
         * @param lock lock
         */
        @Synchronized
        private fun putLockEntry(key: String, lock: ReentrantLock) {
            locksByKey[key] = lock
        }

        /**
         * get lock from map
         * @param key request key
         * @return lock
         */
        @Synchronized
        private fun getLockEntry(key: String): ReentrantLock? {
            return locksByKey[key]
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val reqKey = buildRequestKey(chain.request())
        // Other requests, such as posts with a non-form body, pass straight through and never
        // touch the shared maps.
        if (!shouldDeduplicate(chain.request())) {
            return chain.proceed(chain.request())
        }
        var globalLocker = getLockEntry(reqKey)
        var conditionKey: Condition?
        if (globalLocker == null) {
            // No request with this key is running, so this one takes a new fair lock and goes
            // ahead without waiting.
            globalLocker = ReentrantLock(true)
        } else {
            val condition = globalLocker.newCondition()
            // The condition is registered before waiting, so the finishing request can find and
            // signal it.
            addCondition(reqKey, condition)
            // await must be called while holding the lock; it releases the lock while waiting and
            // takes it back before returning.
            globalLocker.lock()
            runCatching {
                LOG.I(
                    "ZYFilterRepeatRequestInterceptor",
                    "thread:" + Thread.currentThread().id + ", condition: " + condition + " is waiting"
                )
                // Returns on a signal or after 10 seconds, whichever comes first, so a request
                // still runs if the earlier one hangs; runCatching swallows an interruption and
                // the request proceeds anyway.
                condition.await(10, TimeUnit.SECONDS)
            }
            globalLocker.unlock()
            LOG.I(
                "ZYFilterRepeatRequestInterceptor",
                "thread:" + Thread.currentThread().id + ", condition: " + condition + " is running"
            )
        }

        // Marks this request as the one in flight; a waiter that has just woken registers the same
        // lock it waited on.
        putLockEntry(reqKey, globalLocker)

        try {
            return chain.proceed(chain.request())
        } catch (e: Exception) {
            throw e
        } finally {
            // Runs after success and after failure alike: the lock entry is cleared first, then at
            // most one waiter is woken, and the others keep waiting for their turn or their
            // timeout.
            removeLockEntry(reqKey)
            conditionKey = pollCondition(reqKey)
            if (conditionKey != null) {
                // signal also requires holding the lock that created the condition.
                globalLocker.lock()
                runCatching {
                    conditionKey.signal()
                    LOG.I(
                        "ZYFilterRepeatRequestInterceptor",
                        "thread:" + Thread.currentThread()
                            .id + ", condition: " + conditionKey + " is signaled"
                    )
                }
                globalLocker.unlock()
            }
        }
    }

    private fun shouldDeduplicate(request: Request): Boolean {
        // The method comparison ignores case, so get and GET both qualify.
        return "GET".equals(request.method(), true)
                || request.body() is FormBody
    }

    private fun buildRequestKey(request: Request): String {
        var params = request.url().toString()
        val body = request.body()
        // Only form fields extend the key, so two form posts to the same URL with different field
        // values are not treated as duplicates.
        if (body is FormBody) {
            val size = body.size()
            for (i in 0 until size) {
                params += "&" + body.name(i) + "=" + body.value(i)
            }
        }
        params += "_" + request.method()
        return params
    }
}
