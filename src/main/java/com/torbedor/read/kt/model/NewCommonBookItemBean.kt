package com.torbedor.read.kt.model

import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean

/**
 * A book of a bookstore ranking row as the server sends it: its id (value), title (text), cover
 * (image) and author/popularity (ext); rankIndex is its place in the ranking.
 */
class NewCommonBookItemBean : BaseStoreItemBean() {
    var value: String = ""
    var text: String? = null
    var image: String = ""
    var ext: Ext? = null
    var rankIndex = 0
    var show_popular_count = 0

    class Ext(var author: String? = null, var popular_count: String? = null)

    /** Fills what the reply left out, so the row can show and open the book. */
    fun fixData() {
        if (value == null) value = ""
        if (text == null) text = ""
        if (image == null) image = ""
        if (ext == null) ext = Ext()
    }
}
