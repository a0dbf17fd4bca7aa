/*
 * Sends technical log events to the analytics SDK at four levels (e, i, v, d), with an optional
 * category string. Each public overload forwards to track, which takes the time and converts the
 * map to JSON on the calling thread, then hands the send to APP.execute. registerSuperProperties
 * installs a callback that builds fresh common properties from PublicTechEventModel each time it
 * is called.
 */
package app.statistic

import com.torbedor.analytics.SensorsDataAPI
import com.torbedor.iReader.app.APP
import com.torbedor.read.kt.statistic.model.tech.PublicTechEventModel
import app.kit.ActivityStack as TimeProvider
import org.json.JSONException
import org.json.JSONObject
import com.google.gson.Gson as JsonConverter

object TechEventTracker {

    /**
     * The value strings are what reach track as the category argument, and their case is kept
     * exactly as written.
     */
    enum class EventCategory(val value: String) {
        APP("app"),
        DEEPLINK("deeplink"),
        AD("ad"),
        NETWORK("network"),
        LOGIN("login"),
        PAY("pay"),
        BILL("Bill"),
        SUBS("SUBS"),
        READ("read")
    }

    @JvmStatic
    fun error(subType: String, eventName: String, map: Map<String, String?>?, category: String? = null) {
        track("e", subType, eventName, map, category)
    }

    @JvmStatic
    fun info(subType: String, eventName: String, map: Map<String, String?>?, category: String?) {
        track("i", subType, eventName, map, category)
    }

    @JvmStatic
    fun verbose(subType: String, eventName: String, map: Map<String, String?>?, category: String?) {
        track("v", subType, eventName, map, category)
    }

    @JvmStatic
    fun debug(subType: String, eventName: String, map: Map<String, String?>?, category: String?) {
        track("d", subType, eventName, map, category)
    }

    @JvmStatic
    fun error(subType: String, eventName: String, map: Map<String, String?>?) {
        track("e", subType, eventName, map)
    }

    @JvmStatic
    fun info(subType: String, eventName: String, map: Map<String, String?>?) {
        track("i", subType, eventName, map)
    }

    @JvmStatic
    fun verbose(subType: String, eventName: String, map: Map<String, String?>?) {
        track("v", subType, eventName, map)
    }

    @JvmStatic
    fun debug(subType: String, eventName: String, map: Map<String, String?>?) {
        track("d", subType, eventName, map)
    }

    private fun track(
        level: String,
        subType: String,
        eventName: String,
        map: Map<String, String?>?,
        category: String? = null
    ) {
        // The time is read before the task is queued, so the event keeps the moment of the call
        // rather than when the executor runs it.
        val time = TimeProvider.getPreciseTime()
        val obj = if (map == null) {
            // The map is serialised with JsonConverter and then parsed into a JSONObject, and null
            // values stay as given. A null map sends a null object.
            null
        } else JSONObject(JsonConverter().toJson(map))
        APP.execute {
            SensorsDataAPI.sharedInstance().trackTech(level, subType, eventName, obj, time, category)
        }
    }

    @JvmStatic
    fun registerSuperProperties() {
        // The lambda reads the getter on every callback, so the common properties reflect current
        // state rather than a snapshot taken at registration.
        SensorsDataAPI.sharedInstance()
            .registerDynamicSuperPropertiesTech { dynamicSuperProperties }
    }

    private val dynamicSuperProperties: JSONObject
        get() = try {
            JSONObject(JsonConverter().toJson(PublicTechEventModel()))
        } catch (e: JSONException) {
            // If conversion fails, an empty object is sent so events still go out without the
            // common properties.
            JSONObject()
        }
}
