/*
 * Records a tap in the reader's bulk chapter purchase panel. Book identity comes from
 * BaseReadModels. The chapter count, price, balance, coupon and payment fields below start as
 * empty strings for the caller to set.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

/**
 * 阅读器--批量购买点击
 * */
class ClickReadPageReBulkChargeBlock(book_id: String, book_name: String, book_type: String,tg:String) : BaseReadModels(book_id, book_name,book_type,tg)  {
    /**
     * Defaults to false and is reported as a boolean, while every other field here is a nullable
     * string.
     */
    var is_auto_buy:Boolean = false//是否免密（自动购买）
    var buy_chapter_count:String? = ""//购买章节数量
    var icoins_price:String? = ""//购买章节对应的icoins（元宝）价格
    var icoins_real_price:String? = ""//实际支付的价格
    var icoins_balance:String? = ""//元宝余额
    var ivouchers_balance:String? = ""//代金券余额
    var coupon_key:String? = ""//当前使用的代金券id
    var coupon_name:String? = ""//优惠券名称
    var ivouchers_pay_amount:String? = ""//代金券支付数量
    var icoins_pay_amount:String? = ""//元宝支付数量
    var button:String? = ""//点击的按钮


    init {
        eventName = "click_Readpage_BulkCharge_Content"
        pointId = "647"
        block = "阅读页"
        event_time = "${ActivityStack.getPreciseTime()}"
        page_arrive_key = "${EnterReadPage.s_page_arrive_key}"
    }

}
