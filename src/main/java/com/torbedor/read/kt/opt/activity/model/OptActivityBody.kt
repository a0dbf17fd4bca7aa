package com.torbedor.read.kt.opt.activity.model

/** The reading activity (/activity/info): its id and its items (the box of the reader is the first). */
data class OptActivityBody(
    val id: Int = 0,
    val itemList: List<OptActivityItemBean>? = null
)

/**
 * A box item: its key, the box level now (box) and the box id it stands for (realBoxId), the
 * popup shown before the box is full, and the seconds until the progress resets (clearCountdown).
 */
data class OptActivityItemBean(
    var itemKey: String? = null,
    var realBoxId: Int = 0,
    var clearCountdown: Int = 0,
    var box: OptActivityBoxBean? = null,
    var popup: OptActivityPopupBean? = null
)

/** A box level: its id, the amount read so far (userAmount) and the amount that fills it. */
data class OptActivityBoxBean(
    var id: Int = 0,
    var userAmount: Int = 0,
    var amount: Int = 0
)

/** The popup of a box not yet full: picture, title, text and button. */
data class OptActivityPopupBean(
    var pic: String? = null,
    var title: String? = null,
    var content: String? = null,
    var buttonContent: String? = null
)
