package p8

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

/**
 * View exposure detection: in the app's resumed activities (those whose class starts with the
 * package prefix, less the listed activity names), the views tagged with the mark id that are on
 * screen are reported after each layout or scroll, at most once per interval. A view counts once it
 * has been seen `threshold` times in a row; with reportOnce the same set is not reported twice.
 */
class ExposureBuilder(private val context: Context) {

    private var markViewId = 0
    private var intervalMillis = 0L
    private var threshold = 1
    private var includeHidden = false
    private var reportOnce = false
    private var autoStart = false
    private var excludedActivities: List<String> = emptyList()
    private var packagePrefix = ""
    private var onEnabledChanged: ((Boolean) -> Unit)? = null
    private var onExposure: ((Collection<View>) -> Unit)? = null

    private val handler = Handler(Looper.getMainLooper())
    private val seenCounts = HashMap<View, Int>()
    private var lastReported: Set<View> = emptySet()
    private var lastCheck = 0L

    fun setMarkViewId(id: Int) = apply { markViewId = id }
    fun setIntervalMillis(millis: Long) = apply { intervalMillis = millis }
    fun setThreshold(times: Int) = apply { threshold = times }
    fun setIncludeHidden(include: Boolean) = apply { includeHidden = include }
    fun setReportOnce(once: Boolean) = apply { reportOnce = once }
    fun setAutoStart(auto: Boolean) = apply { autoStart = auto }
    fun setActivityName(names: List<String>) = apply { excludedActivities = names }
    fun setPackagePrefix(prefix: String) = apply { packagePrefix = prefix }
    fun setOnEnabledChanged(listener: (Boolean) -> Unit) = apply { onEnabledChanged = listener }
    fun setOnExposure(listener: (Collection<View>) -> Unit) = apply { onExposure = listener }

    fun start() {
        if (!autoStart) return
        val app = context.applicationContext as? Application ?: return
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            private val listeners = HashMap<Activity, Pair<ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver.OnScrollChangedListener>>()

            override fun onActivityResumed(activity: Activity) {
                if (!watches(activity)) return
                val layout = ViewTreeObserver.OnGlobalLayoutListener { check(activity) }
                val scroll = ViewTreeObserver.OnScrollChangedListener { check(activity) }
                val observer = activity.window.decorView.viewTreeObserver
                observer.addOnGlobalLayoutListener(layout)
                observer.addOnScrollChangedListener(scroll)
                listeners[activity] = layout to scroll
                onEnabledChanged?.invoke(true)
            }

            override fun onActivityPaused(activity: Activity) {
                val pair = listeners.remove(activity) ?: return
                val observer = activity.window.decorView.viewTreeObserver
                observer.removeOnGlobalLayoutListener(pair.first)
                observer.removeOnScrollChangedListener(pair.second)
                seenCounts.clear()
                lastReported = emptySet()
                onEnabledChanged?.invoke(false)
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    private fun watches(activity: Activity): Boolean {
        val name = activity.javaClass.name
        return name.startsWith(packagePrefix) && name !in excludedActivities
    }

    private fun check(activity: Activity) {
        val now = SystemClock.uptimeMillis()
        if (now - lastCheck < intervalMillis) return
        lastCheck = now
        val shown = ArrayList<View>()
        collect(activity.window.decorView, shown)
        seenCounts.keys.retainAll(shown.toSet())
        val displayed = LinkedHashSet<View>()
        for (view in shown) {
            val count = (seenCounts[view] ?: 0) + 1
            seenCounts[view] = count
            if (count >= threshold) displayed.add(view)
        }
        if (reportOnce && displayed == lastReported) return
        lastReported = displayed
        val listener = onExposure ?: return
        handler.post { listener(displayed) }
    }

    private fun collect(view: View, out: MutableList<View>) {
        if (!includeHidden && !view.isShown) return
        if (view.getTag(markViewId) != null && view.getGlobalVisibleRect(Rect())) out.add(view)
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
        }
    }
}
