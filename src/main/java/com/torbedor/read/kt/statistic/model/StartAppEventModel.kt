package com.torbedor.read.kt.statistic.model

/**
 *App startup data model
 */
class StartAppEventModel : EventModel() {
    // Start Type
    var start_type = "cold"

    // Red dot state
    var is_reddot = "none"

    // Start source
    var start_source = "none"

    // Whether it is the first launch
    var is_first = "none"

    // Launch source
    var launch_key: String? = "none"
    var launch_title: String? = "none"

    companion object {
        // Delay before reporting a cold start
        const val DELAY_REPORT_TIME = 15000000L

        // Delay before reporting other starts
        const val DELAY_REPORT_WARN_TIME = 8000000L
    }

    init {
        eventName = "start_App"
        pointId = "650"
    }

    /**
     * Only eventName, launch_key and start_type decide equality. Flags like is_reddot and is_first
     * are ignored.
     */
    override fun equals(other: Any?): Boolean {
        return if (other == null || other !is StartAppEventModel) {
            false
        } else {
            (other as StartAppEventModel).eventName == eventName
                    && (other as StartAppEventModel).launch_key == launch_key
                    && (other as StartAppEventModel).start_type == start_type
        }
    }

    /**
     * Only the exact value "cold" takes DELAY_REPORT_TIME (15000000). Every other start_type,
     * including unknown ones, takes 8000000.
     */
    fun getDelayTime(): Long {
        return if ("cold" == start_type) {
            DELAY_REPORT_TIME
        } else {
            DELAY_REPORT_WARN_TIME
        }
    }

}
