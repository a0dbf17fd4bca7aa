/*
 * Sends analytics events to SensorsDataAPI and mirrors each one to EventLogWriter as a
 * "name#time#arriveKey#json" line. Events arrive either as EventModel objects through handleEvent
 * or as raw name/JSON pairs through trackPageEvent. Both paths fill from_page, from_page_type and
 * from_page_key from two shared page-show slots, and both hand the actual track call to APP.post.
 * When a page show arrives, the current slot moves into lastPageShowEvent and the new page becomes
 * currentPageShowEvent, so later events can record which page led to them. The remaining methods
 * wrap login, flush, super-property registration and search events.
 */
package app.statistic

import android.net.Uri
import android.util.Log
import app.kit.ActivityStack
import app.util.StringUtils
import com.google.gson.Gson as JsonConverter
import com.torbedor.analytics.SensorsDataAPI
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.kt.statistic.model.ClickSearchResultEventModel
import com.torbedor.read.kt.statistic.model.ClickSearchSuggestActEvent
import com.torbedor.read.kt.statistic.model.ContentParam
import com.torbedor.read.kt.statistic.model.DebugEventMode
import com.torbedor.read.kt.statistic.model.EnterBookMallEventModel
import com.torbedor.read.kt.statistic.model.EnterSignEventModel
import com.torbedor.read.kt.statistic.model.EventModel
import com.torbedor.read.kt.statistic.model.PublicEventModel
import com.torbedor.read.kt.statistic.model.QuitAppEventModel
import com.torbedor.read.kt.statistic.model.SearchEventModel
import com.torbedor.read.kt.statistic.model.SearchResultEventModel
import com.torbedor.read.kt.statistic.model.ShowSearchSuggestActEvent
import com.torbedor.read.kt.statistic.model.WelfareHomeEventModel
import org.json.JSONException
import org.json.JSONObject

/**
 * App的事件跟踪类
 */
object PageEventTracker {
    /**
     * A raw event whose properties hold the string "1" under this key is handled as a page show by
     * trackPageEvent.
     */
    const val pageShowEventKey = "is_page_show_event"
    /**
     * The page show before the current one. Non-popup events copy their missing from-page fields
     * from it.
     */
    @JvmStatic
    @Volatile
    var lastPageShowEvent: EventModel? = null
    /**
     * The latest page show. Popup events take their from-page fields from it, and the next page
     * show moves it into lastPageShowEvent.
     */
    @JvmStatic
    @Volatile
    var currentPageShowEvent: EventModel? = null
    /** 上次上报的时间 */
    private var lastDebugTimeMillis: Long = 0
    const val backProcessEventName = "back_process"
    const val logoutEventName = "logout"
    const val crashEventName = "crash"
    var enabled: Boolean = true

    @JvmStatic
    fun init() {
    }

    @JvmStatic
    fun registerDynamicProperties() {
        // The lambda builds a fresh PublicEventModel each time it runs and converts it through a
        // Gson string into a JSONObject. If that parse fails, it returns an empty object instead
        // of throwing.
        SensorsDataAPI.sharedInstance().registerDynamicSuperProperties{
            val jsonObject: JSONObject = try {
                JSONObject(JsonConverter().toJson(PublicEventModel()))
            } catch (e: JSONException) {
                JSONObject()
            }
            jsonObject
        }
    }

    /**
     * Asks the SDK to send its queued events now.
     */
    @JvmStatic
    fun flush2() {
        SensorsDataAPI.sharedInstance().flush()
    }


    @JvmStatic
    fun release() {
    }

    @JvmStatic
    fun login2(userName: String) {
        SensorsDataAPI.sharedInstance().login(userName)
    }

    @JvmStatic
    fun loginIfNotLoggedIn(userName: String) {
        // Logs in only when the SDK has no login ID or a blank one, so an ID that is already set
        // is kept.
        val loginId = SensorsDataAPI.sharedInstance().loginId
        if (loginId == null || loginId.isBlank()) {
            SensorsDataAPI.sharedInstance().login(userName)
        }
    }


    /**
     * Serializes the event with Gson twice, once for the log line and once for the SDK call. It
     * runs only inside the APP.post block queued by handleEvent, after the from-page fields have
     * been filled.
     */
    private fun trackEvent(event: EventModel) {
        EventLogWriter.recordEvent(
            event.eventName,
            "${event.eventName}#${event.event_time}#${event.page_arrive_key}#${JSONObject(
                JsonConverter().toJson(event)
            )}"
        )
        SensorsDataAPI.sharedInstance().track(event.eventName, JSONObject(JsonConverter().toJson(event)))
    }

    @JvmStatic
    fun trackSearchSuggestAct(eventName: String, properties: JSONObject?) {
        // Other event names are ignored, as is a null properties object. handleSearchEvent parses
        // the same keys but builds a ShowSearchSuggestActEvent, where this method builds a
        // ClickSearchSuggestActEvent.
        if (eventName == "key_event_search_act_invite") {
            val jsonObject = properties ?: return
            val searchKey: String = jsonObject.optString("key_property_search_key", "none")
            val searchKeyType: Int = jsonObject.optInt("key_property_search_key_type", 1)
            val searchKeyUrl: String = jsonObject.optString("key_property_search_key_url", "none")
            // A URL whose query is actId=7 yields "7". A URL without that parameter yields null,
            // and a missing URL yields "none".
            val actId = if (searchKeyUrl != "none") Uri.parse(searchKeyUrl).getQueryParameter("actId") else "none"
            handleEvent(ClickSearchSuggestActEvent(searchKey, actId, searchKeyType))
        }
    }

    @JvmStatic
    fun handleSearchEvent(eventName: String, properties: JSONObject?) {
        when (eventName) {
            "key_event_search" -> {
                handleEvent(SearchEventModel())
            }
            "key_event_search_result" -> {
                // The throttle runs before the null check, so even a call without properties
                // restarts the 300 ms window. A repeat inside that window is dropped.
                if (isDuplicateEvent()) return
                val jsonObject = properties ?: return
                val model = SearchResultEventModel()
                model.search_word = jsonObject.optString("key_property_search_key", "none")
                model.search_word_type = jsonObject.optString("key_property_search_key_type", "none")
                model.is_result = jsonObject.optBoolean("key_property_search_is_has_result")
                handleEvent(model)
            }
            "key_event_search_act_invite" -> {
                if (properties == null) return
                val searchKey: String = properties.optString("key_property_search_key", "none")
                val searchKeyType: Int = properties.optInt("key_property_search_key_type", 1)
                val searchKeyUrl: String = properties.optString("key_property_search_key_url", "none")
                val actId = if (searchKeyUrl != "none") Uri.parse(searchKeyUrl).getQueryParameter("actId") else "none"
                handleEvent(ShowSearchSuggestActEvent(searchKey, actId, searchKeyType))
            }
        }
    }

    /**
     * Takes alternating keys and values: ("a", 1, "b", "x") registers {"a":1,"b":"x"}. Empty or
     * odd-length input throws IllegalArgumentException, and so does a null key. Non-null keys are
     * turned into strings with toString.
     */
    @JvmStatic
    fun registerSuperProperties3(vararg params: Any?) {
        if (params.isEmpty() || params.size % 2 == 1) {
            throw IllegalArgumentException("参数不能为空，且参数个数必须是偶数！")
        }
        val jsonObject = JSONObject()
        try {
            var i = 0
            while (i < params.size && i + 1 < params.size) {
                val key = params[i] ?: throw IllegalArgumentException("参数名不能为空，且必须是String类型！")
                // If put throws JSONException, the loop ends here, and the pairs added so far are
                // still registered below.
                jsonObject.put(key.toString(), params[i + 1])

                i += 2
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        SensorsDataAPI.sharedInstance().registerSuperProperties(jsonObject)

    }

    /**
     * 在指定的时间内是否有重复上报，300ms内不能重复上报
     */
    private const val duplicateTimeInterval = 300
    /**
     * Compares the current time with the last accepted call. Only accepted calls move
     * lastDebugTimeMillis, so the window counts from that call: after a call accepted at 1000 ms,
     * a call at 1250 is a duplicate (250 < 300) and one at 1320 is accepted. Each duplicate also
     * reports a DebugEventMode carrying the current stack trace.
     */
    private fun isDuplicateEvent(): Boolean {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastDebugTimeMillis < duplicateTimeInterval) {
            handleEvent(DebugEventMode(Log.getStackTraceString(Throwable())))
            return true
        }
        lastDebugTimeMillis = currentTime
        return false
    }


    @JvmStatic
    fun trackClickSearchResult(bookName: String, content_id: String, searchWordResultIndex: Int) {
        // The clicked result is packed into a ContentParam of type "book" and stored on the event
        // as a string.
        val param = ClickSearchResultEventModel()
        param.content = ContentParam.toJsonStr(
            ContentParam(
                bookName,
                searchWordResultIndex,
                content_id,
                "book"
            )
        )
        handleEvent(param)
    }

    /**
     * Handles events that arrive as a name plus a properties object; a null name is ignored.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun trackPageEvent(event: String?, properties: JSONObject?) {
        if (event == null) {
            return
        }
        // A null properties object makes this false. On a page show, the current slot moves to
        // lastPageShowEvent first, so the from-page fields below come from the page shown before
        // this one.
        val isPageShowEvent: Boolean = properties?.optString(pageShowEventKey) == "1"
        if (isPageShowEvent) {
            lastPageShowEvent = currentPageShowEvent
        }
        val lastPageShowEntryModel = lastPageShowEvent
        // Mutates the caller's JSONObject in place. optString returns an empty string for a
        // missing key, so missing and blank fields are both filled from the previous page show.
        if (lastPageShowEntryModel != null && properties != null) {
            val jsonObject = properties
            val fromPage: String? = jsonObject.optString("from_page")
            if (fromPage == null || fromPage.isBlank()) {
                jsonObject.put("from_page", lastPageShowEntryModel.page)
            }
            val fromPageType: String? = jsonObject.optString("from_page_type")
            if (fromPageType == null || fromPageType.isBlank()) {
                jsonObject.put("from_page_type", lastPageShowEntryModel.page_type)
            }
            val fromPageKey: String? = jsonObject.optString("from_page_key")
            if (fromPageKey == null || fromPageKey.isBlank()) {
                jsonObject.put("from_page_key", lastPageShowEntryModel.page_key)
            }
        }
        // These two values feed only the log line and stay "0" unless set below.
        var eventTime: String = "0"
        var arriveKey: String = "0"
        properties?.let {
            val time: String? = properties.optString("event_time")
            // A missing or blank event_time is filled with ActivityStack.getPreciseTime().
            if (time == null || time.isBlank()) {
                eventTime = ActivityStack.getPreciseTime().toString()
                properties.put("event_time", eventTime)
            }

            // 已带有占位值的 page_arrive_key 替换为对应页面的真实值
            val arrivekey: String? = properties.optString("page_arrive_key")
            // Values other than freq, welfare and sign are sent unchanged, and the log line then
            // keeps "0" as the arrive key. The value from get is compared with each placeholder by
            // equals.
            if (arrivekey != null && !arrivekey.isBlank()) {
                val _arrivekey = properties.get("page_arrive_key")
                if (_arrivekey == "freq") {
                    arriveKey = EnterBookMallEventModel.s_page_arrive_key
                    properties.put("page_arrive_key", EnterBookMallEventModel.s_page_arrive_key)
                } else if (_arrivekey == "welfare") {
                    arriveKey = WelfareHomeEventModel.s_page_arrive_key
                    properties.put("page_arrive_key", WelfareHomeEventModel.s_page_arrive_key)
                } else if (_arrivekey == "sign") {
                    arriveKey = EnterSignEventModel.s_page_arrive_key
                    properties.put("page_arrive_key", EnterSignEventModel.s_page_arrive_key)
                }
            }
        }
        // Only the SDK call and the log line go through APP.post. The page-show slot below is
        // updated in this call itself.
        APP.post {
            trackEventInternal(event, eventTime, arriveKey, properties)
        }
        // The new current page show copies only page, page_type, page_key and the event name from
        // the properties.
        if (isPageShowEvent) {
            currentPageShowEvent = EventModel()
            val currentPageShowEventValue = currentPageShowEvent
            if (currentPageShowEventValue != null) {
                val jsonObject = properties ?: return
                currentPageShowEventValue.page = jsonObject.optString("page")
                currentPageShowEventValue.page_type = jsonObject.optString("page_type")
                currentPageShowEventValue.page_key = jsonObject.optString("page_key")
                currentPageShowEventValue.eventName = event
            }
        }
    }

    /**
     * Writes the log line with the JSON text of properties and forwards the same object to the
     * SDK.
     */
    private fun trackEventInternal(event: String, eventTime: String, arriveKey: String, properties: JSONObject?) {
        EventLogWriter.recordEvent(event, "$event#${eventTime}#${arriveKey}#${properties}")
        SensorsDataAPI.sharedInstance().track(event, properties)
    }

    /**
     * handleEvent fills the quit event's from-page fields before it returns, so clearing both
     * slots afterwards does not affect that event. The next event then starts with no source page.
     */
    @JvmStatic
    fun trackQuitApp(quitType: String) {
        val quitAppEventModel = QuitAppEventModel()
        quitAppEventModel.quit_type = quitType
        handleEvent(quitAppEventModel)
        lastPageShowEvent = null
        currentPageShowEvent = null
    }

    /**
     * A null model is ignored. Example: with A current, page show B moves A into last, takes its
     * from-page fields from A and then becomes current. A popup shown over B then gets B's page
     * fields, while a later non-popup event gets A's.
     */
    @JvmStatic
    fun handleEvent(inputParam: EventModel?) {
        inputParam?.let { eventModel ->
            if (eventModel.isPageShowEvent()) {
                eventModel.setPageArriveKey()
                lastPageShowEvent = currentPageShowEvent
            }
            // A popup overwrites all three from-page fields with the current page when there is
            // one. Other events keep their own values and fill only the fields that
            // StringUtils.isNone reports as empty.
            if (eventModel.isPopWindowEvent()) {
                val currentPageShowEventModelValue = currentPageShowEvent
                if (currentPageShowEventModelValue != null) {
                    eventModel.from_page = currentPageShowEventModelValue.page
                    eventModel.from_page_type = currentPageShowEventModelValue.page_type
                    eventModel.from_page_key = currentPageShowEventModelValue.page_key
                }
            } else {
                val lastPageShowEventModelValue = lastPageShowEvent
                LOG.logError("lastPageShowEventModel = ${lastPageShowEvent?.javaClass?.simpleName}: [page_type = ${lastPageShowEvent?.page_type}]")
                if (lastPageShowEventModelValue != null) {
                    if (StringUtils.isNone(eventModel.from_page_type)) {
                        eventModel.from_page_type = lastPageShowEventModelValue.page_type
                    }
                    if (StringUtils.isNone(eventModel.from_page)) {
                        eventModel.from_page = lastPageShowEventModelValue.page
                    }
                    if (StringUtils.isNone(eventModel.from_page_key)) {
                        eventModel.from_page_key = lastPageShowEventModelValue.page_key
                    }
                }
                LOG.logError("currentPageShowEventModel = ${eventModel.javaClass.simpleName}: [from_page_type = ${eventModel.from_page_type}]")
            }
            // Anything still blank is sent as "none". An exception inside this block is swallowed
            // by runCatching, and the event is still posted.
            runCatching {
                if (eventModel.from_page.isBlank()) {
                    eventModel.from_page = "none"
                }
                if (eventModel.from_page_type.isBlank()) {
                    eventModel.from_page_type = "none"
                }
                if (eventModel.from_page_key.isBlank()) {
                    eventModel.from_page_key = "none"
                }
            }
            APP.post {
                trackEvent(eventModel)
            }
            // The page show becomes current only after its own from-page fields were taken from
            // the slots above.
            if (eventModel.isPageShowEvent()) {
                currentPageShowEvent = eventModel
            }
        }
    }

}
