/*
 * Maps each value of the public ad unit enum to the environment module's ad unit type. @JvmStatic
 * lets Java callers skip the INSTANCE reference.
 */
package com.ironsource.mediationsdk.common

import com.ironsource.environment.adunit.AdUnitTypes
import com.ironsource.mediationsdk.IronSource

object AdUnitMapper
{
    @JvmStatic
    fun toEnvironmentAdUnit(adUnit: IronSource.AD_UNIT): AdUnitTypes.AdUnitType = when (adUnit) {
        IronSource.AD_UNIT.REWARDED_VIDEO -> AdUnitTypes.AdUnitType.REWARDED_VIDEO
        IronSource.AD_UNIT.INTERSTITIAL -> AdUnitTypes.AdUnitType.INTERSTITIAL
        IronSource.AD_UNIT.BANNER -> AdUnitTypes.AdUnitType.BANNER
        IronSource.AD_UNIT.OFFERWALL -> AdUnitTypes.AdUnitType.OFFERWALL
        IronSource.AD_UNIT.NATIVE_AD -> AdUnitTypes.AdUnitType.NATIVE_AD
    }
}
