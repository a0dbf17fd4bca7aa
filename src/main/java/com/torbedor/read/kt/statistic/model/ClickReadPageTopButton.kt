/*
 * Records a tap on one of the reader's top bar buttons. The constructor sets the event name, the
 * reading page type, the book key and the visit key. The companion factory then fills in the book,
 * chapter, tg and button fields. The constants name the add-to-shelf, bulk purchase and more
 * buttons, and the class is open so that subclasses inherit this setup.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

/**
 * 阅读页-头部按钮点击
 * */
open class ClickReadPageTopButton(bookid: String? = "0") : EventModel()  {
    var book_type:String? = ""
    var book_name:String? = ""

    var chapter:String? = ""
    var cid:String? = ""
    var tg:String? = ""

    var button: String? = ""
    init {
        eventName = "click_readpage_top_button"
        page_type = "reading"
        // A null book id becomes "0", and omitting the argument also gives "0", so page_key is
        // never null.
        page_key = bookid?: "0"
        event_time = "${ActivityStack.getPreciseTime()}"
        page_arrive_key = "${EnterReadPage.s_page_arrive_key}"
    }

    companion object{
        //按钮类型 加入书架
        const val  BUTTON_TYPE_ADD_SHELF ="addShelf"
        //按钮类型 整本购买
        const val  BUTTON_TYPE_BULK_CHARGE ="bulkCharge"
        //按钮类型 更多
        const val  BUTTON_TYPE_ADD_MORE ="more"
        /**
         * Builds a filled event in one call. A null chapter becomes an empty string, but a null tg
         * is stored as null. The time and visit key set in init are read again here, so they
         * reflect the moment the factory finishes.
         */
        fun getClickReadPageTopButton(bookId:String?,bookType:String,booName:String,chapterParm:String?,cidParam:String,tgParam:String?,buttonParam:String):ClickReadPageTopButton{
            var mClickReadPageTopButton = ClickReadPageTopButton(bookId)
            mClickReadPageTopButton.book_type = bookType
            mClickReadPageTopButton.book_name = booName

            mClickReadPageTopButton.chapter = chapterParm?:""
            mClickReadPageTopButton.cid = cidParam
            mClickReadPageTopButton.tg = tgParam

            mClickReadPageTopButton.button = buttonParam
            mClickReadPageTopButton.event_time = "${ActivityStack.getPreciseTime()}"
            mClickReadPageTopButton.page_arrive_key = "${EnterReadPage.s_page_arrive_key}"
            return mClickReadPageTopButton
        }
    }
}
