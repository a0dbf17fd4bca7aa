package com.torbedor.read.kt.bookdetail.model

import com.google.gson.annotations.SerializedName
import com.torbedor.read.kt.delayunlock.bean.DelayInfo
import com.torbedor.read.kt.model.Tag

/** The head of the detail page: name, authors, readers, description, chapters, score. */
class BookModelItemSummary(
    val bookName: String?,
    val authors: List<BookAuthor>?,
    authorText: String?,
    val hotCount: Int,
    val desc: String?,
    val chapterCount: Int,
    val score: Float,
    val isComplete: Boolean,
    val delayInfo: DelayInfo?,
) : IBookModelItem {
    /** The author line: the text given, else the authors' names (the author links are set on them). */
    val authorString: String? = if (authorText.isNullOrEmpty()) authors?.joinToString(", ") { it.name } else authorText
    var isExpandedDesc = false
    override fun getType() = 1
}

class BookAuthor(val name: String)

class BookModelItemTag(val tags: List<Tag>?) : IBookModelItem {
    override fun getType() = 2
}

class BookModelItemTitle(val title: String?) : IBookModelItem {
    override fun getType() = 3
}

class BookModelItemTitleComment(val title: String?, val actionText: String?) : IBookModelItem {
    override fun getType() = 8
}

class BookCommentUser(
    val name: String?,
    val nick: String?,
    val avatar: String?,
    @SerializedName("is_vip") val isVip: Boolean,
)

/** A comment as the book detail answer carries it. */
class BookModelItemComment(
    val id: String,
    val content: String?,
    val agree: Int,
    val vote: Int,
    val reply: Int,
    val reply_all: Int,
    val create_time: String?,
    val status: String?,
    val user: BookCommentUser?,
) : IBookModelItem {
    override fun getType() = 9
}

class BookModelItemCommentList(val list: List<BookModelItemComment>?) : IBookModelItem {
    override fun getType() = 13
}

class BookModelItemTrialContent(val content: String?) : IBookModelItem {
    override fun getType() = 14
}

class BookModelItemDivider(val index: Int) : IBookModelItem {
    override fun getType() = 4
}

class BookModelItemRecommend(
    val bookId: String,
    val bookName: String?,
    val author: String?,
    val desc: String?,
    val score: Float,
    val coverUrl: String?,
    val hotCount: String?,
) : IBookModelItem {
    override fun getType() = 16
}

class BookModelItemTabBar : IBookModelItem {
    override fun getType() = 17
}

class BookModelItemThresholdText(val text: String?) : IBookModelItem {
    override fun getType() = 18
}

class BookModelItemNoComment : IBookModelItem {
    override fun getType() = 20
}

/** The book's facts under "book info": price, fee, end time, status, words and date added. */
class BookModelItemStatus(
    val price: String?,
    val discountPrice: String?,
    val endTime: String,
    val status: String,
    val wordsCount: String,
    val addedTime: String,
) : IBookModelItem {
    override fun getType() = 6
}
