package com.torbedor.read.kt.model

import com.torbedor.iReader.nativeBookStore.model.BookItemBean

/**
 * A book category of the store: category_ids the base categories it lists, filter_tags its tag
 * filters (comma-separated) and filter_status its status filters (all, completed, ongoing).
 */
class CategoryItemBean(
    val id: Int,
    val name: String?,
    val category_ids: String?,
    val pic_url: String?,
    val big_pic_url: String?,
    val filter_tags: String?,
    val filter_status: List<FilterStatu>?,
)

/** A status filter: status "-1" all, "1" completed, "0" ongoing. */
class FilterStatu(val status: String?, val name: String = "")

class CategoryItemBeanWithSelected(val itemBean: CategoryItemBean, var isSelected: Boolean)

/** A page of a category's books. */
class CategoryBookList(val page: CategoryDetailPage?, val data: List<BookItemBean>?)

class CategoryDetailPage(val current_page: Int, val page_count: Int, val total: Int, val page_size: Int)
