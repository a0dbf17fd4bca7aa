/*
 * Loads and updates the user profile through Retrofit callbacks. fetchUserProfile posts the
 * profile body, or null on failure, to itemLiveData. updateUserInfo posts the update's Successful
 * body to successResult but returns itemLiveData, so the update outcome is seen only on
 * successResult, while the returned LiveData changes only when fetchUserProfile posts.
 */
package com.torbedor.read.kt.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.UserProfileRepository
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.Successful
import com.torbedor.read.kt.model.UserProfileBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserInfoViewModel : BaseViewModel<UserProfileBody, UserProfileRepository>() {
    override fun createRepository(): UserProfileRepository {
        return UserProfileRepository()
    }

    /**
     * 获取用户信息
     */
    fun fetchUserProfile(): LiveData<UserProfileBody> {
        repository.fetchUserProfile().enqueue(object : Callback<Result<UserProfileBody>> {
            override fun onFailure(call: Call<Result<UserProfileBody>>, t: Throwable) {
                itemLiveData.postValue(null)
            }

            override fun onResponse(
                call: Call<Result<UserProfileBody>>,
                response: Response<Result<UserProfileBody>>
            ) {
                val result = response.body()
                // There is no isOk check, so the body is posted whatever the result status; a
                // non-2xx response posts null.
                itemLiveData.postValue(result?.body)
            }
        })
        return itemLiveData
    }


    val successResult : MutableLiveData<Successful> = MutableLiveData<Successful>()

    /**
     * The defaults "0" and "" and any explicit nulls are passed to the repository unchanged.
     */
    fun updateUserInfo(info: String?, avatarUrl: String? = "0", allCollect: String? = ""): LiveData<UserProfileBody> {
        repository.updateUserProfile(info, avatarUrl, allCollect).enqueue(object : Callback<Result<Successful>> {
            override fun onFailure(call: Call<Result<Successful>>, t: Throwable) {
                // Null marks a network failure; a response whose body is missing also posts null,
                // so observers cannot tell the two apart.
                successResult.postValue(null)
            }

            override fun onResponse(
                call: Call<Result<Successful>>,
                response: Response<Result<Successful>>
            ) {
                val result = response.body()
                successResult.postValue(result?.body)
            }
        })
        return itemLiveData
    }
}
