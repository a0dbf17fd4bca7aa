/*
 * Records a tap in the reader's chapter-start payment overlay. Book identity comes from
 * BaseReadModels, and the page arrive key ties the event to the current reader visit. The payment
 * fields below start as empty strings, and auto-buy starts as false; the caller sets them.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

/**
 * 阅读器--充值浮层
 * */
class ClickReadPageChargeBlock(book_id: String, book_name: String, book_type: String,tg:String) : BaseReadModels(book_id, book_name,book_type,tg)  {

    var is_auto_buy:Boolean = false//是否免密（自动购买）
    var icoins_price:String? = ""//购买章节对应的icoins（元宝）价格
    var coupon_name:String? = ""//优惠券名称
    var icoins_balance:String? = ""//元宝余额
    var ivouchers_balance:String? = ""//代金券余额
    var icoins_pay_amount:String? = ""//元宝支付数量
    var ivouchers_pay_amount:String? = ""//代金券支付数量
    var button:String? = ""//点击的按钮

    init {
        eventName = "click_Readpage_Charge_Content"
        pointId = "648"
        block = "章首"
        event_time = "${ActivityStack.getPreciseTime()}"
        page_arrive_key = "${EnterReadPage.s_page_arrive_key}"
    }
}
