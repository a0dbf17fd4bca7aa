package com.torbedor.read.kt.model

/**
 * One gift of a popup (gift_info): gift_type 1 and 4 are books (key is the book id), 5 a message,
 * 6 and 7 links; coupons carry a discount (percent), vouchers their amount in key. receive tells
 * whether the user already took it. sibling, isSibling and isSingle are set by
 * PopupBean.transformGiftList to lay book gifts out two to a row.
 */
data class GiftInfo(
    var id: Int = 0,
    var gift_type: Int = 0,
    var key: String? = null,
    var book_full_name: String? = null,
    var book_type: Int = 0,
    var img_url: String? = null,
    var native_url: String? = null,
    var content: String? = null,
    var discount: String? = null,
    var expire_time: String? = null,
    var receive: Boolean = false,
    var btn_receive: String? = null,
    var btn_unreceive: String? = null,
    var btn_content: String? = null
) {
    @Transient
    var sibling: GiftInfo? = null

    @Transient
    var isSibling: Boolean = false

    @Transient
    var isSingle: Boolean = false

    /** Book gifts (types 1 and 4) open or download a book. */
    val isBook: Boolean
        get() = gift_type == 1 || gift_type == 4

    /** A coupon carries a discount; a voucher carries none. */
    val isCoupon: Boolean
        get() = !discount.isNullOrEmpty()
}
