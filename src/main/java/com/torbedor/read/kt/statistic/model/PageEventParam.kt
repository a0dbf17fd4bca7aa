package com.torbedor.read.kt.statistic.model

import java.io.Serializable

/**
 * The page an event happens on; page_number is zero-based (events report it plus one).
 */
data class PageEventParam(
        var page_type: String,
        var page_key: String?,
        var page: String?,
        var page_number: Int = 0,
) : Serializable
