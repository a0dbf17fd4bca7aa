/*
 * Builds a footer content record for the book mall page. The show text and activity id pass
 * through StringUtils.fallbackIfEmpty with "none" as the fallback. Block, position and window
 * fields are fixed vals set at declaration, so only block, content and the page metadata depend on
 * the arguments.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack
import app.util.StringUtils

class ShowFreqFooterContentEvent(showText: String?, actId: String?) : EventModel() {
            val block_id: String = "none"
            val block_type: String = "bottom"
            val block_number: String = "bottom"
            val position_id: String = "none"
            val position_type: String = "none"
            val window_name: String = "none"
            val window_type: String =  "none"
            val window_config_id: String =  "none"
            /**
             * There is no initializer, so the init block must assign content exactly once.
             */
            val content: String
            init {
                eventName = "get_freq_footer_content"
                page = "书城"
                page_type =  "freq"
                page_key = "none"

                page_number =  "1"
                // blockTit is used twice, as the block label and as the first ContentParam entry,
                // so the two always match.
                val blockTit = StringUtils.fallbackIfEmpty(showText, "none")
                block =  blockTit
                event_time =  ActivityStack.getPreciseTime().toString()
                // This shares the book mall arrival key that the continue-read and rewarded-video
                // records also read.
                page_arrive_key = EnterBookMallEventModel.s_page_arrive_key
                content =  ContentParam.toJsonStr(
                    ContentParam(blockTit, 0, StringUtils.fallbackIfEmpty(actId, "none"), "cash_pull_new")
                )
            }
}
