package com.torbedor.read.kt.statistic.model

import java.io.Serializable

/**
 * The page an event happens on. page_number is zero-based; the events send it plus one.
 */
data class PageEventParam(
        var page_type: String,   //页面类型
        var page_key: String?,   //页面唯一 ID
        var page: String?,       //页面名称
        var page_number: Int = 0 //页面子域
) : Serializable
