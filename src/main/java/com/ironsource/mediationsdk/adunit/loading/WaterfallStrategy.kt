/*
 * Tracks the bookkeeping for one waterfall pass: three lists of starting, loaded and loading
 * smashes, whose combined size is compared with maxSmashesToLoad, plus priority lookups.
 * Subclasses decide in loadSmash what to do with a chosen smash.
 */
package com.ironsource.mediationsdk.adunit.loading

import com.ironsource.mediationsdk.adunit.waterfall.WaterfallEntry
import com.ironsource.mediationsdk.adunit.smash.base.AdSmash

internal abstract class WaterfallStrategy<Smash : AdSmash<*>>(
    val maxSmashesToLoad: Int,
    val waterfall: List<Smash>,
    val waterfallFromServer: Map<String, WaterfallEntry>
) {
    val startingSmashes = ArrayList<Smash>()
    val loadedSmashes = ArrayList<Smash>()
    val loadingSmashes = ArrayList<Smash>()

    abstract fun loadSmash(smash: Smash)

    /**
     * This is open so a subclass can change when the pass stops; by default it is full once the
     * three lists together reach maxSmashesToLoad.
     */
    open fun isFull() = getActiveCount() >= maxSmashesToLoad

    fun getActiveCount() =
        startingSmashes.size + loadedSmashes.size + loadingSmashes.size

    fun getPriority(smash: Smash) =
        waterfallFromServer[smash.getKey()]?.priority ?: Int.MAX_VALUE

    /**
     * Reads loaded state from the whole waterfall, not from loadedSmashes, and gives Int.MAX_VALUE
     * when nothing is loaded.
     */
    fun getLowestLoadedPriority() = waterfall.filter { it.isLoaded() }
        .minOfOrNull { getPriority(it) } ?: Int.MAX_VALUE

    companion object {

        fun <Smash : AdSmash<*>> create(
            loadingStrategy: LoadingStrategy,
            maxSmashesToLoad: Int,
            waterfall: List<Smash>,
            waterfallFromServer: Map<String, WaterfallEntry>
        ) = when (loadingStrategy) {
            LoadingStrategy.DEFAULT -> DefaultStrategy(maxSmashesToLoad, waterfall, waterfallFromServer)
            LoadingStrategy.BIDDER_SENSITIVE -> BidderSensitiveStrategy(
                maxSmashesToLoad, waterfall, waterfallFromServer
            )
        }
    }
}
