/*
 * Retrofit callback that wraps a fetched UserInfo in an EventAccountInfoChanged and posts it
 * through SetWrapper. Responses without a body and failed calls send no event.
 */
package com.torbedor.read.kt.viewmodel

import app.eventbus.SetWrapper
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.EventAccountInfoChanged
import com.torbedor.read.kt.model.UserInfo
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserInfoCallback : Callback<Result<UserInfo>> {

    override fun onResponse(call: Call<Result<UserInfo>>, response: Response<Result<UserInfo>>) {
        val result = response.body()
        val body = result?.body
        if (body != null) {
            SetWrapper.post(EventAccountInfoChanged(body))
        }
    }

    override fun onFailure(call: Call<Result<UserInfo>>, t: Throwable) {
        // failures are ignored
    }
}
