package com.torbedor.read.kt.model

/** A book recommendation popup (templates 10 and 11) as PopupManager stores it: its book gifts, template, id and title. */
data class PopupRecommondBookListConfig(
    var gift_info: List<GiftInfo> = emptyList(),
    var popType: Int = 0,
    var popId: Int = 0,
    var title: String? = null
)
