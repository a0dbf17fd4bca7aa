package app.crash

import android.os.Handler
import android.os.Looper
import androidx.annotation.VisibleForTesting
import e1.BindStatusChecker
import e1.ChapterCountHandler
import java.util.Collections
import java.util.WeakHashMap
import facebook.AppStartState

object CrashGuard {

    var enabled = false

    @JvmField
    val shieldedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    @JvmStatic
    fun reportShielded(throwable: Throwable?, obj: Any) {
        // While disabled, nothing is recorded or reported.
        if (!enabled) {
            return
        }
        shieldedObjects.add(obj)

        // Reports are sent only after startup has finished, but the object is recorded either way.
        if (AppStartState.isStartupDone) {
            ChapterCountHandler.handle(throwable)
            BindStatusChecker.Builder.build(throwable, BindStatusChecker.Key.CrashShield)
                .send()
        }
        rethrowOnMainThread(throwable)
    }

    @JvmStatic
    fun isShielded(obj: Any): Boolean {
        return shieldedObjects.contains(obj)
    }

    @JvmStatic
    @VisibleForTesting
    fun rethrowOnMainThread(throwable: Throwable?) {
        if (isEnabled) {
            Handler(Looper.getMainLooper()).post {
                throw RuntimeException(throwable)
            }
        }
    }

    @JvmStatic
    fun unshield(obj: Any?) {

    }

    @JvmStatic
    fun clearShielded() {
        shieldedObjects.clear()
    }

    @JvmStatic
    fun enable() {
        enabled = true
    }

    @JvmStatic
    @VisibleForTesting
    fun disable() {
        enabled = false
    }

    @JvmStatic
    @VisibleForTesting
    val isEnabled: Boolean
        get() = false

    @JvmStatic
    fun reset() {
        clearShielded()
    }

}
