package com.torbedor.read.kt.model

import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean
import org.json.JSONArray

/** A bookstore row of tag names; each tag opens its book list. */
class TagsBean : BaseStoreItemBean() {
    var tagList: List<String>? = null

    /** Takes the tag names of a reply's tag_list. */
    fun buildFrom(array: JSONArray) {
        tagList = (0 until array.length()).map { array.optString(it) }
    }
}
