package com.torbedor.read.kt.model

/**
 * The app's common config from the server: its clock, country and language area, red dots, which
 * pages and tabs show, and the shelf's first chapter of a book.
 */
data class CommonConfigBean(
    val drm_timestamp: DrmTimestamp? = null,
    val country_code: String? = null,
    val lang_area: LangArea? = null,
    val red_dot: DotConfigBean? = null,
    val show_promo_code: Int? = null,
    val sign_ad_count_down: Int? = null,
    val is_welfare_page: Int? = null,
    val start_page: Int? = null,
    val book_shelf_page_begin: Int? = null,
    val book_shelf_chapter_begin: Int? = null,
    val disable3DTurnPage: Boolean = false
)

/** The server's time, for the reading engine's clock. */
data class DrmTimestamp(val timeStamp: String? = null)

/** The sales area and the language solution (fid) the server assigns. */
data class LangArea(val area: String? = null, val fid: Int = -1, val language: String? = null)
