package api

import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.CategoryBookList
import retrofit2.Call

/** The books of a base category, filtered by tag and status, a page at a time. */
class CategoryApi : BaseRepository() {

    fun fetchCategoryBooks(categoryIds: String, tag: String, status: String, page: Int, pageSize: Int): Call<Result<CategoryBookList>> {
        val request = buildRequestHeader(queryMap = mapOf(
            "category_ids" to categoryIds, "filter_tags" to tag, "filter_status" to status,
            "current_page" to page.toString(), "page_size" to pageSize.toString()))
        return getStore().getBaseCategoryBooks(request.sign, request.client, request.timestamp,
            categoryIds, tag, status, page, pageSize)
    }
}
