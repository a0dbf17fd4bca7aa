/*
 * Turns one store section's JSON into a single rank bean and appends it to the caller's list. Each
 * object in "items" is parsed with Gson into a book bean, tagged with its overall position and the
 * section's popular-count flag, and grouped into rows of up to three. Every book also adds a cover
 * to one flat list.
 */
package com.torbedor.read.kt.model

import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

data class BookStoreRankBean(
    val list: MutableList<BookStoreRankBeanItem>,
    var infoId: String = "",
    var infoType: String = "",
    var bookCovers: ArrayList<BookCover> = arrayListOf(),
) :
    BaseStoreItemBean() {

    /**
     * Runs on every construction, so every instance carries the three-column rank style.
     */
    init {
        mStyle = "LOCAL_SECTION_STYLE_RANK_THREE_VER"
    }

    companion object {
        @Throws(JSONException::class)
        fun parse(
            beans: MutableList<BaseStoreItemBean?>,
            data: JSONObject,
            parentData: JSONObject
        ) {
            // A missing or empty array returns before anything is added to beans.
            val array: JSONArray = data.optJSONArray("items") ?: return
            if (array.length() == 0) return

            val bookStoreRankBean = BookStoreRankBean(mutableListOf()).apply {
                mRankStyle = "SECTION_STYLE_POPULAR_LIST"
                infoId = parentData.optString("id")
                infoType = parentData.optString("type")
            }

            // Items are grouped into rows of three books each
            val len: Int = array.length()
            // Ceiling division: 7 items give count 3, with rows of 3, 3 and 1.
            var count = len / 3
            if (len % 3 > 0) count++
            for (i in 0 until count) {
                val list = ArrayList<NewCommonBookItemBean>()
                val item = BookStoreRankBeanItem(list, bookStoreRankBean.infoType)
                for (j in 0..2) {
                    val index = i * 3 + j
                    // Ends the last, partial row once the items run out.
                    if (index >= len) break
                    val o = array.getJSONObject(index)
                    val bean = Gson().fromJson(
                        o.toString(),
                        NewCommonBookItemBean::class.java
                    )
                    bean.fixData()
                    // The index is counted across the whole array, not within the row.
                    bean.rankIndex = index
                    // Read from the section object, so every book gets the same value, and 0 when
                    // it is absent.
                    bean.show_popular_count = data.optInt("popular_count_show")
                    bean.mStyle = "SECTION_STYLE_POPULAR_LIST"
                    item.list.add(bean)
                    bookStoreRankBean.bookCovers.add(BookCover(bean.value, bean.image))
                }
                bookStoreRankBean.list.add(item)
            }
            beans.add(bookStoreRankBean)

        }
    }
}
