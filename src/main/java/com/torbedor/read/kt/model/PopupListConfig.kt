package com.torbedor.read.kt.model

/** An exit-stay popup (templates 13 and 14) as PopupManager stores it: its gifts, template, id and title. */
data class PopupListConfig(
    var list: List<GiftInfo>? = null,
    var popType: Int = 0,
    var popId: Int = 0,
    var title: String? = null
)
