/*
 * Reports which page-turn style the reader uses. slide_mode is a public constructor property that
 * defaults to an empty string, and the companion constants name four mode values for it.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class ReadPageSlideMode(var slide_mode: String? = ""):EventModel(){

    companion object {
        //无效果
        const val SLIDE_MODE_NONE_EFFECT_PAGE = "NoneEffectPage"
        //覆盖
        const val SLIDE_MODE_OVERLAY_PAGE = "overlayPage"
        //滚动
        const val SLIDE_MODE_SCROLLING_PAGE = "scrollingPage"
        //仿真
        const val SLIDE_MODE_SIMULATION_PAGE = "simulationPage"

    }

    init {
        eventName = "readpage_slide_mode"
        // Unlike the other models, getPreciseTime is called here with the argument 1, and the
        // arrive key comes from EnterReadPage.
        event_time = "${ActivityStack.getPreciseTime(1)}"
        page_arrive_key = EnterReadPage.s_page_arrive_key
    }
}
