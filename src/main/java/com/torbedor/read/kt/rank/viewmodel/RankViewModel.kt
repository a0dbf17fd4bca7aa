/*
 * Loads ranking categories into the inherited LiveData and builds the paged book list for one
 * ranking. Each book is wrapped in a UiModel, a footer row is added at the end, and a header row
 * is added when the ranking has text content. The viewType on each UiModel lets a list adapter
 * choose a layout per row. The repository and itemLiveData come from BaseViewModel, with
 * createRepository supplying a RankRepository.
 */
package com.torbedor.read.kt.rank.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import androidx.paging.cachedIn
import androidx.paging.insertFooterItem
import androidx.paging.insertHeaderItem
import androidx.paging.map
import com.torbedor.iReader.nativeBookStore.model.BookItemBean
import com.torbedor.read.kt.rank.model.BookItemInRankList
import com.torbedor.read.kt.rank.model.RankCategoryBody
import com.torbedor.read.kt.rank.model.RankRuleData
import com.torbedor.read.kt.rank.repository.RankRepository
import com.torbedor.read.kt.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * @desc 榜单RankViewModel
 */
class RankViewModel : BaseViewModel<RankCategoryBody, RankRepository>() {
    var pagingData: Flow<PagingData<BookItemBean>>? = null

    /**
     * 获取榜单分类
     */
     fun getRankCategoryLiveData(): MutableLiveData<RankCategoryBody> {
        // The LiveData is returned before the request finishes, and the value arrives later
        // through postValue. A failed result and a thrown exception both post null, so observers
        // must handle null.
        viewModelScope.launch {
            try {
                val rankBodyResult = repository.fetchRankCategories()
                if (rankBodyResult.isOk()) {
                    itemLiveData.postValue(rankBodyResult.body)
                } else {
                    itemLiveData.postValue(null)
                }
            } catch (e: Exception) {
                itemLiveData.postValue(null)
            }
        }
        return itemLiveData
    }

    override fun createRepository(): RankRepository {
        return RankRepository()
    }

    /**
     * @param ruleId data未配置rankingId时使用的榜单id
     *
     */
    fun getBookListPagingData(
        data: RankRuleData?,
        ruleId: String = "0"
    ): Flow<PagingData<UiModel>>? {
        // A null rankingId, or a null data argument, falls back to ruleId, which is "0" unless the
        // caller passes one.
        val rankRuleId = data?.rankingId ?: ruleId
        val flow = repository.getBookListFlow(rankRuleId)
            .map { pagingData: PagingData<BookItemInRankList> ->
                pagingData.map<BookItemInRankList, UiModel> {
                    // 将BookItemInRankList对象包装成RankBookViewUiModel
                    UiModel.RankBookViewUiModel(it)
                }
            }.map {
                // FULLY_COMPLETE delays the footer until the end of the list has been reached,
                // meaning a page has loaded with nextKey null.
                it.insertFooterItem(
                    terminalSeparatorType = TerminalSeparatorType.FULLY_COMPLETE,
                    item = UiModel.FooterUiModel()
                )
            }.let { flow ->
                // 后台配置了榜单文案则需要在最上面添加提示
                val content = data?.content
                if (content.isNullOrBlank()) {
                    flow
                } else {
                    flow.map {
                        // SOURCE_COMPLETE inserts the header only once the source has reached its
                        // start, which happens after page 1 loads because prevKey is null there.
                        it.insertHeaderItem(
                            terminalSeparatorType = TerminalSeparatorType.SOURCE_COMPLETE,
                            item = UiModel.RankTypeSubTitle("$content")
                        )
                    }
                }
            }
        // cachedIn keeps loaded pages for new collectors while viewModelScope lives. Each call
        // builds a new Pager, so calling this again starts over from page 1.
        return flow.cachedIn(viewModelScope)
    }

    /**
     * 此类是列表UI模型类
     */
    sealed class UiModel {
        /**
         * Each subclass sets this in its init block after the base constructor runs, so
         * TYPE_UNKNOWN remains only for a subclass that does not set it.
         */
        var viewType: Int = TYPE_UNKNOWN

        /**
         * 书籍Item
         */
        data class RankBookViewUiModel(
            val bookItem: BookItemInRankList
        ) : UiModel() {
            init {
                viewType = TYPE_BOOK
            }
        }

        /**
         * 后台配置文案
         */
        data class RankTypeSubTitle(
            val title: String
        ) : UiModel() {
            init {
                viewType = TYPE_SUBTITLE
            }
        }

        /**
         * 加载完成 t-t
         */
        class FooterUiModel : UiModel() {
            init {
                viewType = TYPE_FOOTER
            }
        }

        /**
         * These values must stay distinct, because the adapter relies on viewType to tell row
         * kinds apart.
         */
        companion object {
            const val TYPE_UNKNOWN = 0
            const val TYPE_BOOK = 1
            const val TYPE_SUBTITLE = 2
            const val TYPE_FOOTER = 3
        }
    }

}
