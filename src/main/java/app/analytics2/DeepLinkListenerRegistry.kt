/*
 * Keeps a process-wide list of weakly held BindStatusChecker listeners and forwards a key to each
 * one that is still alive through notifyListeners.
 */
package app.analytics2

import java.lang.ref.WeakReference

object DeepLinkListenerRegistry {
    private val listeners = ArrayList<WeakReference<BindStatusChecker>>()
    fun addListener(listener: BindStatusChecker?) {
        if (listener == null) return
        listeners.add(WeakReference(listener))
    }

    fun removeListener(listener: BindStatusChecker?) {
        if (listener == null) return

        // Matches on equality of the referent, so cleared references never match, and only the
        // first matching entry is removed.
        val target = listeners.find { it.get() == listener }
        target?.let { listeners.remove(it) }
    }

    fun notifyListeners(key: String?) {
        for (ref in listeners) {
            try {
                ref.get()?.onStatusChanged(key)
            } catch (ignore: Exception) {
            }
        }
    }

    fun clearListeners() {
        listeners.clear()
    }
}
