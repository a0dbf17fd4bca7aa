/*
 * Builds the VIP click event in the reader during construction, with a content JSON naming the
 * product.
 */
package com.torbedor.read.kt.statistic.model

class ClickReadpageVipContent(bookid: String?, productId: String?) : EventModel() {
    var content: String? = null

    init {
        eventName = "click_readpage_vip_content"
        page = "reading"
        page_type = "reading"
        page_key = bookid ?: ""
        page_number = "1"
        // A null productId still concatenates, giving "googlepay_null".
        val param = ContentParam("googlepay_" + productId, 0, "purchase", "button")
        content = ContentParam.toJsonStr(param)
    }
}
