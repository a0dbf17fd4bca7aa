package com.torbedor.read.kt.rank.model

/** The ranking tab: one category per book category, and the text of the ranking rules. */
class RankCategoryBody(val rankingInfoList: List<RankCategoryItem> = emptyList(), val ruleContent: String? = null)

/** A category's rankings; selectRankId is the ranking the reader picked (the first by default). */
class RankCategoryItem(val categoryId: String, val rankingName: String, val list: List<RankRuleData>?) {
    var selectRankId: String? = null

    val selectRank: RankRuleData?
        get() = list?.firstOrNull { it.rankingId == selectRankId } ?: list?.firstOrNull()

    val rankRuleId: String
        get() = selectRank?.rankingRuleId ?: ""
}

/** One ranking of a category (most read, top rated...), with its icons for the picked and other states. */
class RankRuleData(
    val rankingId: String,
    val rankingType: String?,
    val rankingTypeName: String?,
    val rankingRuleId: String?,
    val content: String?,
    val icon: String?,
    val selectedIcon: String?,
) {
    fun getUrl(isSelect: Boolean): String? = if (isSelect) selectedIcon else icon
}

class RankPage(val currentPage: Int, val totalPage: Int, val pageSize: Int, val totalRecord: Int)

/** A page of a ranking's books. */
class RankBookListBody(val page: RankPage?, val data: List<BookItemInRankList>)

class BookItemInRankList(
    val bookId: String,
    val bookName: String?,
    val picUrl: String?,
    val authorName: String?,
    val tag: String?,
    val popularCount: String?,
)
