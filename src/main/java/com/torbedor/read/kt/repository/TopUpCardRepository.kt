/*
 * Pages through top-up cards filtered by a status value with Jetpack Paging. pagedTopUpCards
 * builds a Pager that makes a new TopUpCardPagingSource per generation. Its load calls
 * fetchTopUpCards with a 1-based page number, and the page info in the response sets the
 * neighbouring keys. Unlike the special-items repository, the service call here is made without a
 * signed request header.
 */
package com.torbedor.read.kt.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import api.ApiService
import api.BaseRepository
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.TopUpCardBody
import com.torbedor.read.kt.model.TopUpCardItem
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import retrofit2.HttpException

class TopUpCardRepository : BaseRepository() {

    inner class TopUpCardPagingSource(
        @JvmField val service: TopUpCardRepository,
        @JvmField val status: Int
    ) : PagingSource<Int, TopUpCardItem>() {

        /**
         * Derives the anchor page's key as prevKey+1, or as nextKey-1 on the first page. It
         * returns null without an anchor, which restarts at page 1.
         */
        override fun getRefreshKey(state: PagingState<Int, TopUpCardItem>): Int? {
            return state.anchorPosition?.let { anchorPosition ->
                state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                    ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
            }
        }

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TopUpCardItem> {
            return try {
                val currentPage = params.key ?: 1
                val pageSize = 10
                val response = service.fetchTopUpCards(status, currentPage, pageSize)
                val body = response.body
                if (body != null) {
                    // page_count is the last page number: current_page 2 of 2 gives nextKey null,
                    // which ends appending, and prevKey 1.
                    val nextKey = if (body.page.current_page < body.page.page_count) body.page.current_page + 1 else null
                    val prevKey = if (body.page.current_page > 1) body.page.current_page - 1 else null
                    LoadResult.Page(
                        data = body.data,
                        prevKey = prevKey,
                        nextKey = nextKey
                    )
                } else {
                    // A null body is treated as a failure rather than an empty list.
                    LoadResult.Error(NullPointerException())
                }
            } catch (exception: IOException) {
                // Network, HTTP and any other exception, including the null from the `!!` in
                // fetchTopUpCards, all end as LoadResult.Error.
                LoadResult.Error(exception)
            } catch (exception: HttpException) {
                LoadResult.Error(exception)
            } catch (exception: Exception) {
                LoadResult.Error(exception)
            }
        }
    }

    /**
     * The page size of 10 matches the fixed pageSize in load.
     */
    fun pagedTopUpCards(status: Int): Flow<PagingData<TopUpCardItem>> {
        val config = PagingConfig(
            pageSize = 10,
            enablePlaceholders = false,
            prefetchDistance = 1,
            initialLoadSize = 10
        )
        return Pager(config, pagingSourceFactory = { TopUpCardPagingSource(this, status) }).flow
    }

    suspend fun fetchTopUpCards(status: Int, page: Int, pageSize: Int): Result<TopUpCardBody> {
        // `!!` throws if the service returns null. Inside load that becomes a LoadResult.Error.
        return (getStore() as ApiService).getRechargeVoucherList(status, page, pageSize)!!
    }
}
