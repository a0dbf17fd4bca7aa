package com.torbedor.read.kt.model

/**
 * An operation popup: its template (pop_template: 1 new-user guide, below 10 an old-style gift
 * popup, 10 and up a configuration for the reader), texts, picture and link, the book it is about,
 * the home tab it belongs to (position) and its gifts. receive_type 1 means the gifts are claimed.
 */
data class PopupBean(
    var id: Int = 0,
    var pop_template: Int? = null,
    var title: String? = null,
    var sub_title: String? = null,
    var tip: String? = null,
    var img_url: String? = null,
    var native_url: String? = null,
    var bookId: String? = null,
    var position: Int = 0,
    var receive_type: Int = 0,
    var gift_info: List<GiftInfo>? = null
) {
    /**
     * The gifts as rows: book gifts (types 1 and 4) pair up two to a row. The first of a pair
     * carries the second as sibling and the second is flagged isSibling; a book left alone is
     * flagged isSingle. Other gifts stay as they are.
     */
    fun transformGiftList(): List<GiftInfo> {
        val list = gift_info ?: return emptyList()
        var open: GiftInfo? = null
        list.forEach { gift ->
            gift.sibling = null
            gift.isSibling = false
            gift.isSingle = false
            if (gift.isBook) {
                val first = open
                if (first == null) {
                    open = gift
                } else {
                    first.sibling = gift
                    gift.isSibling = true
                    open = null
                }
            }
        }
        open?.isSingle = true
        return list
    }
}

/**
 * One gift of a popup. Books (gift_type 1 and 4) open by key (the book id); coupons and vouchers
 * show their discount or amount (key), content and expiry; buttons say btn_receive once received
 * and btn_unreceive before. btn_content is the button of the reader's exit popups.
 */
data class GiftInfo(
    var id: Int = 0,
    var gift_type: Int = 0,
    var key: String? = null,
    var content: String? = null,
    var discount: String? = null,
    var expire_time: String? = null,
    var receive: Boolean = false,
    var btn_receive: String? = null,
    var btn_unreceive: String? = null,
    var btn_content: String? = null,
    var native_url: String? = null,
    var img_url: String? = null,
    var book_full_name: String? = null,
    var book_type: Int = 0
) {
    @Transient
    var sibling: GiftInfo? = null

    @Transient
    var isSibling: Boolean = false

    @Transient
    var isSingle: Boolean = false

    val isBook: Boolean
        get() = gift_type == 1 || gift_type == 4

    /** A discount coupon (gift_type 2); other non-book gifts are vouchers. */
    val isCoupon: Boolean
        get() = gift_type == 2
}
