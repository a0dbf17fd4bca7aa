/*
 * Builds the pay_success analytics event and keeps a small persisted list of purchase tokens. The
 * factory fills the recharge fields in the same way PayFailure's does. saveTokenToCache and
 * tokenHasReportToken share one JSON array stored under the KEY_GOOGLE_FEE_TOKEN preference,
 * newest first and capped at MAX_CACHE_NUM.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack
import com.google.gson.Gson as JsonConverter
import app.prefs.AppPrefs

class PaySuccess(val token:String) : StartPay() {

    companion object {

        const val MAX_CACHE_NUM = 5
        fun getPaySuccessEvent(
             token:String,
             type: String,
             payAmount: String? = null,
             feeId: String,
             page: String,
             product: String?,
        ): PaySuccess {
            val success = PaySuccess(token)
            success.fee_id =  feeId
            success.pay_amount =  payAmount
            success.recharge_type =  type
            success.recharge_page =  page
            success.product = product
            success.page_arrive_key = StartPay.s_page_arrive_key
            return success
        }

        /**
         * Drops the last entry once the list holds five or more, then inserts the new token at
         * index 0. For example, [e,d,c,b,a] plus f gives [f,e,d,c,b]. A token that is already
         * present is added again.
         */
        fun saveTokenToCache(token : String){
            val jsonStr = AppPrefs.getString("KEY_GOOGLE_FEE_TOKEN", "")
            // Gson returns null for an empty stored string, and the as? cast turns any non-list
            // result into null. In both cases the else branch starts a fresh list.
            var tokenArray =JsonConverter().fromJson(jsonStr,ArrayList::class.java) as? ArrayList<String>
            if(tokenArray!=null&&tokenArray.isNotEmpty()){
                if (tokenArray.size >= MAX_CACHE_NUM) {
                    tokenArray.removeAt(tokenArray.size - 1)
                }
            }else{
                tokenArray = arrayListOf()
            }
            tokenArray.add(0,token)
            val tokenJsonStr =JsonConverter().toJson(tokenArray,ArrayList::class.java)
            AppPrefs.putString("KEY_GOOGLE_FEE_TOKEN", tokenJsonStr)
        }

        /**
         * Returns true only when the token is in the stored list, and false when the preference is
         * empty or holds no list.
         */
        fun tokenHasReportToken(token:String) : Boolean {
            val jsonStr = AppPrefs.getString("KEY_GOOGLE_FEE_TOKEN", "")
            val tokenArray =JsonConverter().fromJson(jsonStr,ArrayList::class.java) as? ArrayList<String>
            if(tokenArray!=null&&tokenArray.isNotEmpty()){
                return tokenArray.contains(token)
            }
            return false
        }
    }

    //支付商品名称
    var product: String? = null

    /**
     * Name and time are set at construction, before the factory fills the payment fields.
     */
    init {
        eventName = "pay_success"
        event_time = "${ActivityStack.getPreciseTime()}"
    }

}
