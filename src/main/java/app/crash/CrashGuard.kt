/*
 * Keeps a weakly held set of objects flagged after a failure, gated by the enabled switch.
 * reportShielded records the object and, when the Facebook SDK's auto app-event logging is on,
 * runs the throwable through the exception analyzer and saves it as crash-shield instrument data.
 * isShielded then tells callers whether an object was flagged. enable must be called before any
 * report takes effect.
 */
package app.crash

import android.os.Handler
import android.os.Looper
import androidx.annotation.VisibleForTesting
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.ExceptionAnalyzer
import java.util.Collections
import java.util.WeakHashMap
import com.facebook.FacebookSdk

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

        // Reports are sent only while the SDK logs app events, but the object is recorded either way.
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            ExceptionAnalyzer.execute(throwable)
            InstrumentData.Builder.build(throwable, InstrumentData.Type.CrashShield)
                .save()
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
