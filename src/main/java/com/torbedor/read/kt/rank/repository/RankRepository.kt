/*
 * Fetches ranking categories and ranked book lists from ApiService, and exposes a ranking's book
 * list as a paged Flow. getBookListFlow builds a Pager whose factory creates a fresh
 * BookListPagingSource each time the data is invalidated. Each load calls fetchBookList with the
 * page key, and the page info in the response decides the previous and next keys. The page size of
 * 10 is written both in PagingConfig and in fetchBookList, so the two must change together.
 */
package com.torbedor.read.kt.rank.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import api.ApiService
import api.BaseRepository
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.rank.model.BookItemInRankList
import com.torbedor.read.kt.rank.model.RankBookListBody
import com.torbedor.read.kt.rank.model.RankCategoryBody
import java.io.IOException
import retrofit2.HttpException

/**
 * @desc 榜单Repository
 */
class RankRepository : BaseRepository() {

    suspend fun fetchRankCategories(): Result<RankCategoryBody> {
        return (getService() as ApiService).getRankingCategories()
    }

    /**
     * 分页加载 榜单详情书籍列表, 每页10条
     */
    suspend fun fetchBookList(rankRuleId: String, page: Int): Result<RankBookListBody> {
        return (getService() as ApiService).getRankingBooks(rankRuleId, page, 10)
    }

    /**
     * 分页加载 榜单详情书籍列表
     * 此方法以Flow的方式对外暴露分页数据 Flow<PagingData<BookItemInRankList>>
     */
    fun getBookListFlow(rankRuleId: String) =
        Pager(
            config = PagingConfig(
                pageSize = 10,
                initialLoadSize = 10,
                prefetchDistance = 1,
                enablePlaceholders = false,
            ),
            pagingSourceFactory = { BookListPagingSource(this, rankRuleId) }
        ).flow

    /**
     * 自定义分页加载器
     */
    inner class BookListPagingSource(
        private val service: RankRepository,
        private val rankRuleId: String
    ) : PagingSource<Int, BookItemInRankList>() {
        // 加载分页数据
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, BookItemInRankList> {
            return try {
                // The first load has no key, so it starts at page 1; keys are 1-based page numbers
                // passed straight to the server.
                val currentPage = params.key ?: 1

                val rankBookListBodyResult = service.fetchBookList(rankRuleId, currentPage)
                val rankBookListBody = rankBookListBodyResult.body
                // A response with no body becomes a load error rather than an empty page, so the
                // list shows a failure state.
                if (rankBookListBody == null) {
                    LoadResult.Error(NullPointerException())
                } else {

                    // If the page info is missing, the NullPointerException from !! is caught by
                    // the generic Exception branch below and also becomes LoadResult.Error.
                    val pageInfo = rankBookListBody.page!!
                    /**
                     * 计算下一页  -- currentPage < totalPage -> currentPage + 1 : null
                     * 计算上一页  -- currentPage > 1 -> currentPage - 1 : null
                     */

                    val nextKey = if (pageInfo.currentPage < pageInfo.totalPage) {
                        // Keys are derived from the server's currentPage, not the requested key;
                        // for example, currentPage 3 of totalPage 5 gives nextKey 4 and prevKey 2,
                        // while page 5 gives nextKey null, which stops appending.
                        pageInfo.currentPage + 1
                    } else null
                    val prevKey = if (pageInfo.currentPage > 1) {
                        pageInfo.currentPage - 1
                    } else null


                    LoadResult.Page(
                        data = rankBookListBody.data,
                        prevKey = prevKey,
                        nextKey = nextKey,
                    )
                }

            } catch (e: IOException) {
                // IOException for network failures.
                LoadResult.Error(e)
            } catch (e: HttpException) {
                // HttpException for any non-2xx HTTP status codes.
                LoadResult.Error(e)
            } catch (e: Exception) {
                // Any other failure is also returned as LoadResult.Error instead of being thrown,
                // so Paging can surface it and retry.
                LoadResult.Error(e)
            }
        }

        /**
         * 当刷新分页数据的时候会调用此函数，从上次请求中获取最接近用户最后访问的索引，你可以理解为刷新之前最后一次访问列表时的索引位置value
         *
         */
        override fun getRefreshKey(state: PagingState<Int, BookItemInRankList>): Int? {
            // state.anchorPosition为最新被访问的索引index
            // state.closestPageToPosition(anchorPosition) 通过最新被访问的索引value找到最近一次请求页码

            // 锚点所在页码 => prevKey + 1, 没有prevKey时为 nextKey - 1
            return state.anchorPosition?.let { anchorPosition ->
                state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                    ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
            }
        }
    }
}
