/*
 * Builds the pay_failure analytics event. It is a StartPay subclass whose init block stamps the
 * event name and a precise time at construction. Its companion factory then fills the failure
 * code, the failure type and the recharge fields from the caller's arguments. The arrive key is
 * read from StartPay's shared s_page_arrive_key at build time.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class PayFailure : StartPay() {


    companion object {

        const val FAIL_CODE_USER_CANCELED: Int = 1  //用户取消
        const val FAIL_CODE_SERVICE_UNAVAILABLE: Int = 2  //服务不可用
        const val FAIL_CODE_BILLING_UNAVAILABLE: Int = 3  //支付不可用
        const val FAIL_CODE_ITEM_UNAVAILABLE: Int = 4  //商品不可用
        const val FAIL_CODE_DEVELOPER_ERROR: Int = 5  //开发者错误
        const val FAIL_CODE_ERROR: Int = 6  //未知异常
        const val FAIL_CODE_ITEM_ALREADY_OWNED: Int = 7  //商品已拥有
        const val FAIL_CODE_ITEM_ITEM_NOT_OWNED: Int = 8  //商品未拥有
        const val FAIL_CODE_ITEM_ITEM_SUBTYPE_UNAVAILABLE: Int = 9  //商品子类型不可用
        const val FAIL_CODE_FEATURE_NOT_SUPPORTED: Int = -2  //功能不支持
        const val FAIL_CODE_SERVICE_DISCONNECTED: Int = -1  //服务链接异常
        const val FAIL_CODE_SERVICE_TIMEOUT: Int = -3  //服务链接超时异常
        const val FAIL_CODE_CHECK_BILLING_READY_FAIL_ON_START: Int = 100  //开启支付时校验支付api不可用
        const val FAIL_CODE_PURCHASE_STATE_PENDING: Int = 101  //支付状态待处理

        /**
         * These failure-type labels are meant for pay_failure_type, but the factory accepts any
         * string or null there, so nothing limits the field to these three.
         */
        const val FAIL_TYPE_OTHER: String = "其他"
        const val FAIL_TYPE_TIMEOUT: String = "超时"
        const val FAIL_TYPE_CANCEL: String = "cancel"


        /**
         * payAmount has a default but is followed by parameters without defaults, so a caller that
         * omits it must pass feeId, page and product by name.
         */
        fun getPayFailureEvent(
             failCode: Int,
             failType: String?,
             type: String?,
            payAmount: String? = null,
             feeId: String?,
             page: String?,
             product: String?,
        ): PayFailure {
            val failure = PayFailure()
            // The Int code is stored as its decimal text, so FAIL_CODE_SERVICE_TIMEOUT (-3)
            // becomes "-3".
            failure.pay_failure_code = failCode.toString()
            failure.pay_failure_type = failType
            failure.fee_id = feeId
            failure.pay_amount = payAmount
            failure.recharge_type = type
            failure.recharge_page = page
            failure.product = product
            // The value is copied when the event is built, so a later reassignment of
            // StartPay.s_page_arrive_key does not change this event.
            failure.page_arrive_key = StartPay.s_page_arrive_key
            return failure
        }

    }

    //支付商品名称
    var product: String? = null

    //支付失败码 见 FAIL_CODE_ 常量
    var pay_failure_code: String? = ""

    //支付失败类型
    var pay_failure_type: String? = ""

    /**
     * This runs before the factory sets any field, so event_time is the moment the object was
     * created.
     */
    init {
        eventName = "pay_failure"
        event_time = "${ActivityStack.getPreciseTime()}"
    }
}
