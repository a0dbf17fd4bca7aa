package com.torbedor.read.kt.model

/** A reading or recharge welfare popup (templates 6 and 7) as PopupManager stores it. */
data class PopupWelfareConfig(
    var title: String? = null,
    var desc: String? = null,
    var tips: String? = null,
    var popId: Int = 0,
    var popType: Int? = null
)
