package com.torbedor.read.kt.bookdetail.model

import com.torbedor.iReader.nativeBookStore.model.ChapterBean
import com.torbedor.read.kt.model.PageBean

/** A page of a book's chapters, as /store/book/chapters answers it. */
class BookChapterListBean(val page: PageBean, val data: List<ChapterBean>?)
