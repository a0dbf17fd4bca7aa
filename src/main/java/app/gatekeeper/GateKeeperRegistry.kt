/*
 * Holds GateKeeper flags per app id in nested ConcurrentHashMaps, and every method defaults appId
 * to FacebookSdk.getApplicationId(). setGateKeepers replaces an app's whole set, while
 * putGateKeeper and addGateKeeper add or replace single entries by name. Lookups return null, or a
 * default the caller supplies, for unknown apps or names.
 */
package app.gatekeeper

import java.util.concurrent.ConcurrentHashMap
import com.facebook.FacebookSdk

class GateKeeperRegistry {

    /**
     * appId -> (name -> GateKeeper)
     */
    private val gateKeepers: ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>> = ConcurrentHashMap()

    fun addGateKeeper(
        appId: String = FacebookSdk.getApplicationId(),
        name: String,
        isEnabled: Boolean
    ) {
        putGateKeeper(appId, GateKeeper(name, isEnabled))
    }

    fun setGateKeepers(appId: String = FacebookSdk.getApplicationId(), gateKeeperList: List<GateKeeper>) {
        // A fresh map replaces any previous set for this app. When names repeat in the list, the
        // later entry wins.
        gateKeepers[appId] = ConcurrentHashMap<String, GateKeeper>().apply {
            for (keeper in gateKeeperList) {
                put(keeper.name, keeper)
            }
        }
    }

    fun clearGateKeepers(appId: String = FacebookSdk.getApplicationId()) {
        gateKeepers.remove(appId)
    }

    fun getGateKeepers(appId: String = FacebookSdk.getApplicationId()): List<GateKeeper>? {
        return gateKeepers[appId]?.let { map ->
            ArrayList<GateKeeper>(map.size).apply {
                for ((_, value) in map.entries) {
                    add(value)
                }
            }
        }
    }

    fun isEnabled(appId: String = FacebookSdk.getApplicationId(), name: String, default: Boolean): Boolean {
        // Falls back to default when either the app or the name is unknown.
        return findGateKeeper(appId, name)?.value ?: default
    }

    fun findGateKeeper(appId: String = FacebookSdk.getApplicationId(), name: String): GateKeeper? {
        return gateKeepers[appId]?.get(name)
    }

    fun putGateKeeper(appId: String = FacebookSdk.getApplicationId(), gateKeeper: GateKeeper) {
        // putIfAbsent keeps an existing inner map, so the app's other entries survive and only an
        // entry with the same name is replaced.
        gateKeepers.putIfAbsent(appId, ConcurrentHashMap())
        gateKeepers[appId]?.put(gateKeeper.name, gateKeeper)
    }
}
