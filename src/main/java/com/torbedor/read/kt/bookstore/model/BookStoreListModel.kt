package com.torbedor.read.kt.bookstore.model

import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean

/** A store block holding a list (books of a section, rankings, aggregates); mRecordPosition its shown page. */
class BookStoreListModel<T> : BaseStoreItemBean() {
    var datas: MutableList<T>? = null
    @JvmField
    var mRecordPosition = 0
}
