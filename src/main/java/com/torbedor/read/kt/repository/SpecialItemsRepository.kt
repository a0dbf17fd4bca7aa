/*
 * Pages through a subject's special items from the server with Jetpack Paging, and submits a book
 * to a subject. pagedSpecialItems builds a Pager whose factory makes a new SpecialItemPagingSource
 * for each paging generation. That source's load calls fetchSpecialDetail, which builds a request
 * header from the query parameters and calls ApiService. Page keys are 1-based page numbers taken
 * from the page info in the response, not from the requested key. submitBookToSubject returns a
 * Retrofit Call that the caller must execute or enqueue.
 */
package com.torbedor.read.kt.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import api.ApiService
import api.BaseRepository
import app.special.SpecialItemEntity
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.SpecialDetail
import com.torbedor.read.kt.model.SuccessfulInt
import java.io.IOException
import java.util.HashMap
import kotlinx.coroutines.flow.Flow
import retrofit2.Call
import retrofit2.HttpException

class SpecialItemsRepository: BaseRepository() {

    class SpecialItemPagingSource(
        @JvmField val service: SpecialItemsRepository,
        @JvmField val query: Int
    ) : PagingSource<Int, SpecialItemEntity>() {

        /**
         * Rebuilds the key of the page nearest the anchor from its neighbours: prevKey 2 gives 3,
         * and with no previous page, nextKey 2 gives 1. No anchor returns null, so the refresh
         * starts at page 1.
         */
        override fun getRefreshKey(state: PagingState<Int, SpecialItemEntity>): Int? {
            return state.anchorPosition?.let { anchorPosition ->
                state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                    ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
            }
        }

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SpecialItemEntity> {
            return try {
                // A null key on the first load means page 1.
                val currentPage = params.key ?: 1
                val pageSize = 10
                val response = service.fetchSpecialDetail(query, currentPage, pageSize)
                val resultData = response.body
                if (resultData != null) {
                    // With currentPage 3 of totalPage 5, nextKey is 4 and prevKey is 2. On the
                    // last page nextKey is null, which stops appending.
                    val nextKey =
                        if (resultData.page.currentPage < resultData.page.totalPage) resultData.page.currentPage + 1 else null
                    val prevKey =
                        if (resultData.page.currentPage > 1) resultData.page.currentPage - 1 else null
                    LoadResult.Page(
                        data = resultData.data,
                        prevKey = prevKey,
                        nextKey = nextKey
                    )
                } else {
                    // A missing body is reported as a load error, not as an empty page.
                    LoadResult.Error(NullPointerException())
                }
            } catch (exception: IOException) {
                // Every exception, including the null from the `!!` in fetchSpecialDetail, becomes
                // LoadResult.Error, so the failure shows up in the paging load state.
                LoadResult.Error(exception)
            } catch (exception: HttpException) {
                LoadResult.Error(exception)
            } catch (exception: Exception) {
                LoadResult.Error(exception)
            }
        }
    }

    fun pagedSpecialItems(subjectId: Int): Flow<PagingData<SpecialItemEntity>> {
        // load always asks for 10 items and ignores params.loadSize, so the sizes here are kept at
        // 10 to match.
        val config = PagingConfig(
            pageSize = 10,
            enablePlaceholders = false,
            prefetchDistance = 1,
            initialLoadSize = 10
        )
        return Pager(config, pagingSourceFactory = { SpecialItemPagingSource(this, subjectId) }).flow
    }

    suspend fun fetchSpecialDetail(
        subjectId: Int, page: Int, pageSize: Int
    ): Result<SpecialDetail> {
        val params = HashMap<String, String>()
        // These same values go again as arguments to getWelfareSubject. This map only feeds
        // buildRequestHeader.
        params["subject_id"] = subjectId.toString()
        params["current_page"] = page.toString()
        params["page_size"] = pageSize.toString()
        val requestHeader = buildRequestHeader(false, params)
        return (getStore() as ApiService).getWelfareSubject(
            requestHeader.sign,
            requestHeader.client,
            requestHeader.timestamp,
            subjectId,
            page,
            pageSize
        )!!
    }

    /**
     * Nothing is sent until the returned Call is run.
     */
    fun submitBookToSubject(subjectId: Int, bookid: String): Call<Result<SuccessfulInt>> {
        val params = HashMap<String, String>()
        params["book_id"] = bookid
        params["subject_id"] = subjectId.toString()
        val requestHeader = buildRequestHeader(false, params)
        return (getStore() as ApiService).donateBook(
            requestHeader.sign,
            requestHeader.client,
            requestHeader.timestamp,
            subjectId,
            bookid
        )
    }

}
