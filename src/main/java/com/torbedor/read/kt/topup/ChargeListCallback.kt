/*
 * Retrofit callback for a request returning Result<String>: when the body exists and reports isOk,
 * it posts an EventCompleteTaskLimit on the event bus, while network failures and unsuccessful
 * bodies post nothing.
 */
package com.torbedor.read.kt.topup

import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.EventCompleteTaskLimit
import app.eventbus.SetWrapper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChargeListCallback : Callback<Result<String>> {
    override fun onResponse(
        call: Call<Result<String>>,
        response: Response<Result<String>>
    ) {
        // 请求成功时发送任务完成事件
        if (response.body()?.isOk() != true) return
        SetWrapper.post(EventCompleteTaskLimit())
    }

    override fun onFailure(call: Call<Result<String>>, t: Throwable) {

    }
}
