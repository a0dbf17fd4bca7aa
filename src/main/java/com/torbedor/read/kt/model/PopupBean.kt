package com.torbedor.read.kt.model

/**
 * A popup as /activity/popup/list and /activity/popup/info/v2 answer it: its template
 * (pop_template 1 new-user gifts, 6 reading welfare, 7 recharge welfare, 10-15 book
 * recommendations and exit-stay popups), texts, cover and link, the tab it belongs to
 * (position), the book it is about and its gifts. receive_type 1 means the gifts were taken.
 */
data class PopupBean(
    var id: Int = 0,
    var pop_template: Int? = null,
    var title: String? = null,
    var sub_title: String? = null,
    var tip: String? = null,
    var img_url: String? = null,
    var native_url: String? = null,
    var position: Int = 0,
    var bookId: String? = null,
    var receive_type: Int = 0,
    var gift_info: List<GiftInfo> = emptyList()
) {
    /**
     * The gifts in order, with book gifts paired two to a row: the first of a pair gets the
     * second as sibling and the second is marked isSibling; a book left without a partner is
     * marked isSingle.
     */
    fun transformGiftList(): List<GiftInfo> {
        val list = gift_info.orEmpty()
        var open: GiftInfo? = null
        list.forEach { gift ->
            gift.sibling = null
            gift.isSibling = false
            gift.isSingle = false
            if (gift.gift_type == 1 || gift.gift_type == 4) {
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
