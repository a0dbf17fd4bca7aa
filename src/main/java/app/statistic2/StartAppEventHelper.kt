/*
 * Builds start_App2 events when the app starts and holds them in a pending list. Each event is
 * reported either when a deep link arrives to fill in its source, or when a 500 ms timer finds it
 * older than its delay. isColdStart is true only until the first createEvent after process start
 * or reset. The timer is restarted on every start and cancels itself once the list is empty.
 * Methods that touch the list and timer lock the helper object, and FlushTask takes the same lock
 * explicitly.
 */
package app.statistic2

import android.content.Context
import android.content.Intent
import android.util.Log
import bolts.AppLinks
import app.kit.ActivityStack
import app.statistic.PageEventTracker
import com.torbedor.read.kt.statistic.model.StartAppEventModel
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.min
import org.json.JSONObject

/**
 * 用于辅助埋点start_App2
 * 1）start_type：cold（冷启动）或warm（热启动）
 * 2）start_source：启动app的来源，有push（通知栏），appLinks，clipboard，launcher
 * 启动时创建事件放入待上报列表，超时后上报；deep link回调到达时补充来源后上报
*/
object StartAppEventHelper {
    private const val TAG = "StartAppEventHelper"
    /**
     * 冷启动标志
     */
    var isColdStart = true
    /**
     * Copy-on-write list, so the loop in checkTimeouts walks a snapshot while deep-link handling
     * adds or removes events.
     */
    private val pendingEvents = CopyOnWriteArrayList<StartAppEventModel>()
    /**
     * Last event reported by timeout. handleDeepLink re-sends it when a link arrives after nothing
     * is pending.
     */
    var lastStartEvent: StartAppEventModel? = null
    private var lastUrl: String? = ""

    private var timer: Timer? = null

    fun reset() {
        isColdStart = true
        lastUrl = ""
    }

    /**
     * 创建启动事件并开始定时检查超时
     */
    @Synchronized
    fun onAppStart(context: Context, intent: Intent, time: String) {
        // createEvent sets isColdStart to false, so a second start before reset is recorded as
        // warm.
        val event = createEvent(context, intent, time)
        pendingEvents.add(event)
        // Each start replaces any running timer, so only one FlushTask schedule is active.
        startTask()
    }

    @Synchronized
    fun handleDeepLink(uri: String?, isAFSafeReport: Boolean, isClipBoard: Boolean = false) {
        if (!uri.isNullOrBlank()) {
            // With pending [A, B], a deferred link fills and reports A, the oldest, and any other
            // link reports B, the newest. The chosen event is removed at once, so the timer never
            // reports it a second time.
            if (pendingEvents.size > 0) {
                // isAFSafeReport时取第一个事件，否则取最后一个
                val existEvent = pendingEvents[if (isAFSafeReport) 0 else pendingEvents.size - 1]
                Log.d(TAG, "af deep link coming")
                if (isClipBoard) existEvent.start_source =  "clipboard"
                else existEvent.start_source =  "appLinks"
                existEvent.launch_key = uri
                existEvent.launch_title = if (isAFSafeReport) "defer deeplink" else "deeplink"
                PageEventTracker.handleEvent(existEvent)
                pendingEvents.remove(existEvent)
            } else {
                // lastStartEvent is never cleared here, so every late link re-sends the same
                // object with a fresh event_time and the link fields.
                lastStartEvent?.let {
                    Log.d(TAG, "af deep link coming late")
                    it.eventName = "start_App2"
                    it.log_version = ""
                    it.event_time = ActivityStack.getPreciseTime().toString()
                    if (isClipBoard) it.start_source =  "clipboard"
                    else it.start_source =  "appLinks"
                    it.launch_key = uri
                    it.launch_title = if (isAFSafeReport) "defer deeplink" else "deeplink"
                    PageEventTracker.handleEvent(it)
                }
            }
        }
    }

    private fun startTask() {
        if (timer != null) {
            timer?.purge()
            timer?.cancel()
            timer = null
        }
        timer = Timer()
        // The first check runs immediately, then every 500 ms.
        timer?.scheduleAtFixedRate(FlushTask(), 0L, 500L)
    }

    @Synchronized
    private fun checkTimeouts() {
        val currentTime = ActivityStack.getPreciseTime()
        val eventsToRemove = mutableListOf<StartAppEventModel>()
        for (event in pendingEvents) {
            // An event with event_time 1000 and a delay of 3000 is reported by the first check
            // where the current time exceeds 4000.
            if (currentTime - event.event_time.toLong() > event.getDelayTime()) {
                Log.d(TAG, "time out: start app")
                PageEventTracker.handleEvent(event)
                lastStartEvent = event
                eventsToRemove.add(event)
            }
        }
        // Reported events are removed after the loop, so none is removed mid-iteration.
        if (eventsToRemove.size > 0) pendingEvents.removeAll(eventsToRemove.toSet())
    }

    private fun createEvent(context: Context, intent: Intent, systemBootTime: String): StartAppEventModel {
        val event = StartAppEventModel()
        event.start_type = if (isColdStart) "cold" else "warm"
        event.event_time = systemBootTime
        // A non-null sourceBounds is checked first, so it wins over push extras and links.
        if (intent.sourceBounds != null) {
            event.start_source =  "launcher"
        } else if (intent.getBooleanExtra("fromPush", false)) { //push notification
            event.start_source = "push"
            event.launch_key = intent.getStringExtra("pushMsgId") ?: "none"
            event.launch_title = intent.getStringExtra("title") ?: "none"
        } else {
            try {
                //先监听AppLinks，也就是Scheme判断
                val uri = AppLinks.getTargetUrlFromInboundIntent(context, intent)
                // Only a link containing "native" counts as appLinks; anything else falls through
                // to the notification extras.
                if (uri != null && uri.toString().isNotBlank() && uri.toString().contains("native")) {

                    event.start_source = "appLinks"

                    event.launch_key = uri.toString()

                    //从referer_app_link中取来源app名
                    var adName: String? = null
                    val bundle = AppLinks.getAppLinkData(intent)
                    if (bundle != null) {
                        val applinkBundle = bundle.getBundle("referer_app_link")
                        adName = applinkBundle?.getString("app_name")
                    }
                    // The title prefers the referring app name, then the intent's data string,
                    // then "none".
                    event.launch_title = adName ?: (intent.dataString ?: "none")
                } else {
                    //通知栏推送携带的notification
                    intent.extras?.let { extras ->
                        extras.getString("notification")
                            ?.let {
                                try {
                                    // The source is set before parsing, so malformed JSON still
                                    // marks the event push while its key and title stay unset.
                                    event.start_source = "push"
                                    val msgObject = JSONObject(it)
                                    val pushId = msgObject.optString("pushId", "none")
                                    val title = msgObject.optString("title", "none")
                                    event.launch_key = pushId
                                    event.launch_title = title
                                } catch (e: Exception) {
                                }
                            } ?: run {
                                //都不是则按launcher处理
                                event.launch_key = "none"
                                event.start_source = "launcher"
                                event.launch_title = "none"
                            }
                    }
                }
            }catch (e: Throwable){
                // Any failure stores at most 100 characters of its message as the title; a
                // 250-character message keeps its first 100.
                e.message?.let { event.launch_title = it.substring(0, min(100, it.length)) }
            }

        }
        // Cleared after every event, so only the first event after reset or process start is cold.
        isColdStart = false
        return event
    }

    private class FlushTask : TimerTask() {
        override fun run() {
            checkTimeouts()
            // Locks the helper so onAppStart cannot add an event and start a timer between the
            // emptiness check and the cancel.
            synchronized(StartAppEventHelper) {
                if (pendingEvents.size <= 0) {
                    timer?.purge()
                    timer?.cancel()
                    timer = null
                }
            }
        }
    }

    /**
     * url与上次不同时记录并返回true
     */
    fun setLastUrlIfChanged(url: String): Boolean {
        // Returns false for a repeat of the stored url; otherwise stores the new url and returns
        // true.
        if (lastUrl == url) {
            return false
        }
        lastUrl = url
        return true
    }
}
