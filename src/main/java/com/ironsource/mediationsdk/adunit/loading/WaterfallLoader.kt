/*
 * Picks which smashes of an ad unit's waterfall to load, ranking them by server priority: a lower
 * number ranks first, and a smash with no server entry ranks last. createWaterfallState builds a
 * WaterfallStrategy from managerData and puts each smash in the loaded list, the loading list or
 * loadSmash, stopping once the strategy is full. The other methods answer single questions over
 * the waterfall and priority map that callers pass in on each call.
 */
package com.ironsource.mediationsdk.adunit.loading

import com.ironsource.mediationsdk.adunit.waterfall.WaterfallEntry
import com.ironsource.mediationsdk.adunit.manager.data.ManagerData
import com.ironsource.mediationsdk.adunit.smash.base.AdSmash
import com.ironsource.mediationsdk.logger.IronLog

internal class WaterfallLoader<Smash : AdSmash<*>>(
    private val managerData: ManagerData
) {

    /**
     * Returns whether the given smash is the first smash that has not failed,
     * with the waterfall ordered by priority.
     */
    fun isNextToLoad(
        smash: AdSmash<*>,
        waterfall: List<Smash>,
        waterfallFromServer: Map<String, WaterfallEntry>
    ): Boolean {
        // Failed smashes are skipped, so the result is false when every smash has failed; a loaded
        // or loading smash can still count as next.
        val nextSmashToLoad = sortByPriority(waterfall, waterfallFromServer).firstOrNull { !it.isFailed() }
        return nextSmashToLoad == smash
    }

    /**
     * With a minimum of zero or less this is always true.
     */
    fun hasMinLoadedCount(waterfall: List<Smash>): Boolean {
        val loadedCount = waterfall.filter { it.isLoaded() }.size
        val minLoadedAdsPerAdUnit = managerData.minLoadedCount

        return loadedCount >= minLoadedAdsPerAdUnit
    }

    fun findNextSmash(
        waterfall: List<Smash>,
        waterfallFromServer: Map<String, WaterfallEntry>
    ): Smash? {

        // Returns null when no smash is ready to load.
        return sortByPriority(waterfall, waterfallFromServer).firstOrNull { it.isReadyToLoad() }
    }

    fun createWaterfallState(
        waterfall: List<Smash>,
        waterfallFromServer: Map<String, WaterfallEntry>
    ): WaterfallState<Smash> {
        IronLog.INTERNAL.verbose("${managerData.adUnitType.name} waterfall size: ${waterfall.size}")

        // maxSmashesToLoad takes minLoadedCount, so the pass stops once that many smashes are
        // started, loaded or loading.
        val strategy = WaterfallStrategy.create(
            loadingStrategy = if (managerData.isBidderSensitive) LoadingStrategy.BIDDER_SENSITIVE else LoadingStrategy.DEFAULT,
            maxSmashesToLoad = managerData.minLoadedCount,
            waterfall = waterfall,
            waterfallFromServer = waterfallFromServer
        )

        waterfall.forEach { smash ->
            if (smash.isFailed()) {
                IronLog.INTERNAL.verbose("${smash.getAdUnitType().name} - smash ${smash.instanceName} is failed to load")
            } else if (smash.isLoaded()) {
                IronLog.INTERNAL.verbose("${smash.getAdUnitType().name} - Smash ${smash.instanceName} is already loaded")
                strategy.loadedSmashes.add(smash)
            } else if (smash.isLoading()) {
                IronLog.INTERNAL.verbose("${smash.getAdUnitType().name} - Smash ${smash.instanceName} still loading")
                strategy.loadingSmashes.add(smash)
            } else {
                // A smash is skipped when a loaded smash anywhere in the waterfall has a lower
                // number; for example, loaded 2 against candidate 5 gives 2 < 5, so it is skipped.
                // When nothing is loaded the lowest is Int.MAX_VALUE, which is never less, so the
                // smash is loaded.
                val betterLoadedInstanceExist =
                    strategy.getLowestLoadedPriority() < strategy.getPriority(smash)
                if (betterLoadedInstanceExist) {
                    IronLog.INTERNAL.verbose("${smash.getAdUnitType().name} - Smash ${smash.instanceName} is not better than already loaded smashes")
                } else {
                    strategy.loadSmash(smash)
                }
            }
            // This check runs after every smash, failed ones too, so later smashes are left
            // untouched once the strategy is full.
            if (strategy.isFull()) {
                return WaterfallState(strategy)
            }
        }

        return WaterfallState(strategy)
    }

    private fun sortByPriority(
        waterfall: List<Smash>,
        waterfallFromServer: Map<String, WaterfallEntry>
    ): List<Smash> {
        fun <T : AdSmash<*>> getPriority(
            smash: T, waterfallFromServer: Map<String, WaterfallEntry>
        ) = waterfallFromServer[smash.getKey()]?.priority ?: Int.MAX_VALUE

        // sortedWith is stable, so smashes with equal priority, such as two missing from the map,
        // keep their waterfall order.
        return waterfall.sortedWith { smash1, smash2 ->
            getPriority(smash1, waterfallFromServer)
                .compareTo(getPriority(smash2, waterfallFromServer))
        }
    }
}
