/*
 * Removes app events, and parameters of events, that the fetched app settings mark as deprecated.
 * enable() switches the filter on and parses the restrictive-data setting into two shared
 * collections: a set of event names to drop whole and a list of per-event parameter rules.
 * filterEvents and removeDeprecatedParams read those collections and do nothing until enable has
 * run. Every public entry point first asks CrashShield whether this object is flagged as crashing,
 * and passes any throwable it catches to CrashShield.handleThrowable instead of letting it
 * propagate.
 */
package app.analytics

import androidx.annotation.RestrictTo
import app.crash.CrashShield
import app.sdk.AppStartState
import com.facebook.appevents.AppEvent
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility
import org.json.JSONObject

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object DeprecatedEventFilter {
    /**
     * Names of events to drop entirely; filled by loadDeprecatedEvents and read by filterEvents.
     */
    private val deprecatedEvents: MutableSet<String> = HashSet<String>()
    /**
     * One rule for each event that is not deprecated as a whole, listing the parameter names to
     * strip from it.
     */
    private val rules: MutableList<ParamRule> = ArrayList<ParamRule>()

    /**
     * Set only by enable; while false, both filtering methods leave their input untouched.
     */
    private var enabled = false

    /**
     * Synchronized so that concurrent loads do not interleave their clear and add steps. Example:
     * {"buy":{"is_deprecated_event":true},"login":{"deprecated_param":["email"]}} puts "buy" in
     * deprecatedEvents and adds the rule login -> [email].
     */
    @Synchronized
    private fun loadDeprecatedEvents() {
        if (CrashShield.isObjectCrashing(this)) {
            return
        }

        try {
            // When no settings come back, the method returns and the earlier events and rules stay
            // as they were.
            val appSettings =
                FetchedAppSettingsManager.queryAppSettings(AppStartState.cachedSettings, false)
                    ?: return
            val eventsJson = appSettings.restrictiveDataSetting
            // An absent or empty setting also leaves the earlier events and rules in place.
            if (eventsJson == null || eventsJson.isEmpty()) {
                return
            }

            val eventObjects = JSONObject(eventsJson)
            var key: String
            // The rule list is rebuilt from scratch on each load.
            rules.clear()
            val keys = eventObjects.keys()
            while (keys.hasNext()) {
                key = keys.next()
                val o = eventObjects.getJSONObject(key)
                if (o == null) {
                    continue
                }

                // some events can be deprecated w/o rules for params
                if (o.optBoolean("is_deprecated_event")) {
                    // A whole-event deprecation takes precedence, so no parameter rule is stored
                    // for this key.
                    deprecatedEvents.add(key)
                } else {
                    val deprecatedParamJson = o.optJSONArray("deprecated_param")
                    // The rule starts with an empty list, so an event without a deprecated_param
                    // array still gets a rule that removes nothing.
                    val param = ParamRule(key, ArrayList<String>())
                    if (deprecatedParamJson != null) {
                        param.deprecateParams = Utility.convertJSONArrayToList(deprecatedParamJson)
                    }

                    rules.add(param)
                }
            }
        } catch (e: Exception) {
        } catch (e: Throwable) {
            // Throwables that are not Exceptions, such as Errors, reach this branch and are
            // reported to CrashShield.
            CrashShield.handleThrowable(e, this)
            return
        }
    }

    @JvmStatic
    fun enable() {
        if (CrashShield.isObjectCrashing(DeprecatedEventFilter::class.java)) {
            return
        }

        try {
            // The flag is set before loading, so the filter stays on even when the load returns
            // early with no data.
            enabled = true

            loadDeprecatedEvents()
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, DeprecatedEventFilter::class.java)
        }
    }

    @JvmStatic
    fun filterEvents(events: MutableList<AppEvent>) {
        if (CrashShield.isObjectCrashing(DeprecatedEventFilter::class.java)) {
            return
        }

        try {
            if (!enabled) {
                return
            }

            // Removing through the iterator lets the list shrink while it is walked. Example: [a,
            // b, a] with "a" deprecated becomes [b].
            val iterator = events.iterator()

            while (iterator.hasNext()) {
                val currentEvent = iterator.next()
                if (deprecatedEvents.contains(currentEvent.name)) {
                    iterator.remove()
                }
            }
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, DeprecatedEventFilter::class.java)
        }
    }

    @JvmStatic
    fun removeDeprecatedParams(parameters: MutableMap<String, String>, eventName: String) {
        if (CrashShield.isObjectCrashing(DeprecatedEventFilter::class.java)) {
            return
        }

        try {
            if (!enabled) {
                return
            }

            // Iterates over a copy of the keys, so removing entries from parameters does not
            // disturb the loop.
            val keys = ArrayList<String>(parameters.keys)
            // Iterates over a copy of the shared rule list, which shadows the field inside this
            // method.
            val rules = ArrayList<ParamRule>(rules)

            for (rule in rules) {
                // Every rule whose name matches applies. Example: for eventName "login",
                // parameters {email, value} and rule login -> [email] leave {value}.
                if (rule.eventName == eventName) {
                    for (parameterName in keys) {
                        if (rule.deprecateParams.contains(parameterName)) {
                            parameters.remove(parameterName)
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, DeprecatedEventFilter::class.java)
        }
    }

    /**
     * An event name paired with the parameter names to remove from that event.
     */
    private class ParamRule
    (var eventName: String, var deprecateParams: List<String>)
}
