package com.torbedor.read.kt.bookstore.model

import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean
import org.json.JSONObject

/** The section fields every store list item carries, filled from its block. */
open class BookStoreItem : BaseStoreItemBean() {
    @JvmField
    var mBookID: String? = null

    open fun buildFrom(jo: JSONObject, type: String, style: String, name: String?, rankId: String?, position: Int) {
        mRankType = type
        mRankStyle = style
        mRankName = name
        mRankID = rankId
        mDataPosition = position
    }
}

/** A book of a vertical single-book section: value its id, name, author, desc, image, score. */
class BookStoreItemSingleBookV : BookStoreItem() {
    var bookId: String? = null
    var bookName: String? = null
    var author: String? = null
    var description: String? = null
    var picUrl: String? = null
    var score: String? = null
    var bookType = 0

    override fun buildFrom(jo: JSONObject, type: String, style: String, name: String?, rankId: String?, position: Int) {
        super.buildFrom(jo, type, style, name, rankId, position)
        bookId = jo.optString("value")
        mBookID = bookId
        bookName = jo.optString("name")
        author = jo.optString("author")
        description = jo.optString("desc")
        picUrl = jo.optString("image")
        score = jo.optString("score")
        bookType = jo.optInt("book_type")
    }
}

/** A book of a ranking list. */
class BookStoreItemRankBook : BookStoreItem() {
    var bookId: String? = null
    var bookName: String? = null
    var picUrl: String? = null
    var tag: String? = null

    override fun buildFrom(jo: JSONObject, type: String, style: String, name: String?, rankId: String?, position: Int) {
        super.buildFrom(jo, type, style, name, rankId, position)
        bookId = jo.optString("value")
        mBookID = bookId
        bookName = jo.optString("name")
        picUrl = jo.optString("image")
        tag = jo.optJSONArray("tags")?.optString(0)
    }
}

/** One ranking of a ranking block (by readers, by score...) and its books. */
class BookStoreItemRank : BookStoreItem() {
    var rankingId: String? = null
    var rankingRuleId: String? = null
    var rankingTypeName: String? = null
    var isSelected = false
    var bookList: List<BookStoreItemRankBook>? = null

    override fun buildFrom(jo: JSONObject, type: String, style: String, name: String?, rankId: String?, position: Int) {
        super.buildFrom(jo, type, style, name, rankId, position)
        rankingId = jo.optString("rankingId")
        rankingRuleId = jo.optString("rankingRuleId")
        rankingTypeName = jo.optString("rankingTypeName")
        val books = jo.optJSONArray("books")
        val list = ArrayList<BookStoreItemRankBook>()
        if (books != null) {
            for (i in 0 until books.length()) {
                books.optJSONObject(i)?.let { list.add(BookStoreItemRankBook().apply { buildFrom(it, type, style, name, rankId, position) }) }
            }
        }
        bookList = list
    }
}

/** A tile of an aggregate block: a resource (section) named by a book that stands for it. */
class BookStoreItemAggregate : BookStoreItem() {
    var resourceId: String? = null
    var resourceName: String? = null
    var book: BookStoreItemRankBook? = null

    override fun buildFrom(jo: JSONObject, type: String, style: String, name: String?, rankId: String?, position: Int) {
        super.buildFrom(jo, type, style, name, rankId, position)
        resourceId = jo.optString("resource_id")
        resourceName = jo.optString("resource_name")
        jo.optJSONObject("book")?.let { book = BookStoreItemRankBook().apply { buildFrom(it, type, style, name, rankId, position) } }
        mBookID = book?.bookId
    }
}

/** An entry icon of the store's diamond row: its picture, name and the link it opens. */
class BookStoreItemDiamond : BookStoreItem() {
    var id = 0
    var name: String? = null
    var picUrl: String? = null
    var linkUrl: String? = null

    override fun buildFrom(jo: JSONObject, type: String, style: String, name: String?, rankId: String?, position: Int) {
        super.buildFrom(jo, type, style, name, rankId, position)
        id = jo.optInt("id")
        this.name = jo.optString("name")
        picUrl = jo.optString("image")
        linkUrl = jo.optString("url")
    }
}
