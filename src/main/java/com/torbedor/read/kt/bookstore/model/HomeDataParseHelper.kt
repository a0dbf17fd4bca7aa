/*
 * Turns one home-page section JSON object into display beans and appends them to the caller's
 * list, with the type string choosing the kind of bean. parseData reads the section name first.
 * The vertical single-book section, ranking and aggregate types each wrap their item objects in a
 * list model, and each entry fills itself through buildFrom. base_category instead becomes a menu
 * bean holding label entities and a detached title bar built by addItemBarBean. Every model
 * carries the same type, style, rankId and position as its children. Unknown types, other section
 * styles, and missing or empty arrays add nothing.
 */
package com.torbedor.read.kt.bookstore.model

import com.torbedor.iReader.nativeBookStore.model.BaseEntity
import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean
import com.torbedor.iReader.nativeBookStore.model.MenuItemsBean
import com.torbedor.iReader.nativeBookStore.model.StoreItemBarBean
import org.json.JSONObject

// 数据解析类
class HomeDataParseHelper {
    companion object {

        // 添加带"更多"入口的标题栏
        @JvmStatic
        private fun addItemBarBean(beans: MutableList<BaseStoreItemBean>, name: String?, type: String?, style: String?, rankId: String?, position: Int): StoreItemBarBean {
            // Builds a bar with the fixed STYLE_BAR style and the More flag set, appends it to
            // beans and also returns it. parseData passes a fresh list here, so the bar is
            // reachable only through the returned value.
            val mMoreBean = StoreItemBarBean()
            mMoreBean.mStyle = "STYLE_BAR"
            mMoreBean.mDataPosition = position
            mMoreBean.mRankName = name
            mMoreBean.mRankID = rankId
            mMoreBean.mRankType = type
            mMoreBean.mRankStyle = style
            mMoreBean.setMore(true)
            beans.add(mMoreBean)
            return mMoreBean
        }

        /**
         * 解析数据源
         * @param beans 解析结果列表
         * @param dataJo 当前解析项Item数据
         * @param type 内容类型
         * @param style 内容样式
         * @param rankId 类目id
         * @param position 当前Item位置
         */
        @JvmStatic
        fun parseData(beans: MutableList<BaseStoreItemBean>, dataJo: JSONObject, type: String, style: String, rankId: String, position: Int) {
            // optString never returns null, so a missing name gives an empty rank name rather than
            // null.
            val name1 = dataJo.optString("name")
            //添加子项数据
            when (type) {
                "section" -> if (style == "SECTION_STYLE_SINGLE_BOOK_VERTICAL_ROW") {
                    val channels = dataJo.optJSONArray("items")
                    if (channels != null) {
                        // Nothing is added when items is missing or empty. A non-empty array whose
                        // entries all fail still adds a model with an empty datas list.
                        if (channels.length() > 0) {
                            val model = BookStoreListModel<BookStoreItemSingleBookV>()
                            model.mStyle = "SECTION_STYLE_SINGLE_BOOK_VERTICAL_ROW"
                            model.mRankType = "section"
                            model.mRankName = name1
                            model.mRankStyle = "SECTION_STYLE_SINGLE_BOOK_VERTICAL_ROW"
                            model.mRankID = rankId
                            model.mDataPosition = position
                            model.datas = ArrayList()
                            for (index in 0 until channels.length()) {
                                // optJSONObject gives null for entries that are not objects, and
                                // those entries are skipped without stopping the loop.
                                val itemJo: JSONObject? = channels.optJSONObject(index)
                                if (itemJo != null) {
                                    // runCatching swallows any failure from the reflective
                                    // constructor or from buildFrom, so that item is skipped and
                                    // parsing goes on. Because of isAccessible, a non-public
                                    // no-argument constructor can still be used.
                                    kotlin.runCatching {
                                        model.datas?.add(BookStoreItemSingleBookV::class.java.getDeclaredConstructor().apply {
                                            isAccessible = true
                                        }.newInstance().apply { buildFrom(itemJo, "section", "SECTION_STYLE_SINGLE_BOOK_VERTICAL_ROW", name1, rankId, position) })
                                    }
                                }
                            }
                            beans.add(model)
                        }
                    }
                }

                "ranking" -> {
                    // Ranking items come from the array keyed ranking, and the model uses ranking
                    // for type, style and rank style alike. Otherwise the handling matches the
                    // section branch.
                    val channels = dataJo.optJSONArray("ranking")
                    if (channels != null) {
                        if (channels.length() > 0) {
                            val model = BookStoreListModel<BookStoreItemRank>()
                            model.mStyle = "ranking"
                            model.mRankType = "ranking"
                            model.mRankName = name1
                            model.mRankStyle = "ranking"
                            model.mRankID = rankId
                            model.mDataPosition = position
                            model.datas = ArrayList()
                            for (index in 0 until channels.length()) {
                                val itemJo: JSONObject? = channels.optJSONObject(index)
                                if (itemJo != null) {
                                    kotlin.runCatching {
                                        model.datas?.add(BookStoreItemRank::class.java.getDeclaredConstructor().apply {
                                            isAccessible = true
                                        }.newInstance().apply { buildFrom(itemJo, "ranking", "ranking", name1, rankId, position) })
                                    }
                                }
                            }
                            beans.add(model)
                        }
                    }
                }

                "base_category" -> {
                    // A row of category tiles. The row draws its own title bar, so the bar is not
                    // added to beans; its More opens all categories (mExtraData: their config id).
                    val channels = dataJo.optJSONArray("base_category")
                    if (channels != null && channels.length() > 0) {
                        val model = MenuItemsBean()
                        model.mStyle = "base_category"
                        model.mRankType = "base_category"
                        model.mRankName = name1
                        model.mRankStyle = "base_category"
                        model.mRankID = rankId
                        model.mDataPosition = position
                        // mapNotNull drops entries that are not objects. Each label's text, image
                        // and value fall back to optString's default when absent, and every label
                        // carries the section's rankId and name.
                        model.mLabels = (0 until channels.length()).mapNotNull { channels.optJSONObject(it) }.map {
                            BaseEntity().apply { text = it.optString("text"); image = it.optString("image"); value = it.optString("value"); mRankID = rankId; mRankName = name1; mRankStyle = "base_category" }
                        }
                        model.mBarBean = addItemBarBean(ArrayList(), name1, "base_category", "base_category", rankId, position).apply { mExtraData = rankId }
                        beans.add(model)
                    }
                }

                "aggregate" -> {
                    // 只保留4的整数倍个数据，多余的从尾部移除
                    val channels = dataJo.optJSONArray("aggregate")
                    if (channels != null) {
                        if (channels.length() > 0) {
                            val model = BookStoreListModel<BookStoreItemAggregate>()
                            model.mStyle = "aggregate"
                            model.mRankType = "aggregate"
                            model.mRankName = name1
                            model.mRankStyle = "aggregate"
                            model.mRankID = rankId
                            model.mDataPosition = position
                            model.datas = ArrayList()
                            for (index in 0 until channels.length()) {
                                val itemJo: JSONObject? = channels.optJSONObject(index)
                                if (itemJo != null) {
                                    kotlin.runCatching {
                                        model.datas?.add(BookStoreItemAggregate::class.java.getDeclaredConstructor().apply {
                                            isAccessible = true
                                        }.newInstance().apply {
                                            buildFrom(itemJo, "aggregate", "aggregate", name1, rankId, position)
                                        })
                                    }
                                }
                            }
                            // list is the same object as model.datas, so the removals below shrink
                            // both, and the later isNotEmpty check sees the trimmed size.
                            val list = model.datas
                            if (list != null) {
                                // The size check runs before trimming, so 1 to 3 parsed items are
                                // all removed below; the model is added only if items remain.
                                if (list.size > 0) {
                                    if (list.size % 4 > 0) {
                                        // The range is fixed when the loop starts, so the
                                        // shrinking list does not move its bounds. For example,
                                        // with 7 items, 7 % 4 = 3 gives 7 downTo 5, so indices 6,
                                        // 5 and 4 are removed and 4 items remain.
                                        for (index in list.size downTo (list.size - list.size % 4 + 1)) {
                                            model.datas?.remove(model.datas?.get(index - 1))
                                        }
                                    }
                                    if (list.isNotEmpty()) beans.add(model)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
