/*
 * Exposes four server requests of the reading-mission feature to the UI as LiveData: mission
 * details, the config list, a mission description and a gift claim. Each load method enqueues an
 * asynchronous Retrofit call on the repository and returns a LiveData at once. The callback fills
 * that LiveData later through postValue, using the payload taken from the Result's body field.
 */
package com.torbedor.read.kt.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.BaseReadMissionDetailItem
import com.torbedor.read.kt.model.Data
import com.torbedor.read.kt.model.ReadMissionConfigBean
import com.torbedor.read.kt.model.ReadMissionDescBean
import com.torbedor.read.kt.model.ReadMissionDetailBean
import com.torbedor.read.kt.model.Successful

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import api.ReadMissionRepository

class ReadMissionViewModel : BaseViewModel<BaseReadMissionDetailItem, ReadMissionRepository>() {
    /**
     * Every loadMissionDetails call shares this one LiveData, so repeated calls return the same
     * object and the latest response to arrive overwrites earlier ones. The other load methods
     * create a fresh LiveData per call.
     */
    private val detailLiveData = MutableLiveData<List<BaseReadMissionDetailItem>?>()
    fun loadMissionDetails(id: String): LiveData<List<BaseReadMissionDetailItem>?> {
        repository.fetchDetail(id).enqueue(object : Callback<Result<ReadMissionDetailBean>> {

            override fun onFailure(call: Call<Result<ReadMissionDetailBean>>, t: Throwable) {
                t.printStackTrace()
                // Null tells observers the request failed, which is the same value they get when a
                // response carries no payload.
                detailLiveData.postValue(null)
            }

            override fun onResponse(
                    call: Call<Result<ReadMissionDetailBean>>,
                    response: Response<Result<ReadMissionDetailBean>>
            ) {
                // Retrofit gives a null body for non-2xx responses, and the safe calls below turn
                // that into a posted null.
                val body: Result<ReadMissionDetailBean>? = response.body()
                // Casting to a nullable type lets a missing payload through as null instead of
                // throwing; a present detail bean is flattened with its toList() before posting.
                val detail: ReadMissionDetailBean? = body?.body as ReadMissionDetailBean?
                detailLiveData.postValue(detail?.toList())
            }
        })
        return detailLiveData
    }

    /**
     * Posts the list carried inside the Data wrapper; on a network failure only the stack trace is
     * printed and no value is posted.
     */
    fun loadConfigList(): LiveData<List<ReadMissionConfigBean>?> {
        val data = MutableLiveData<List<ReadMissionConfigBean>?>()
        repository.fetchConfigs().enqueue(object :
                Callback<Result<Data<List<ReadMissionConfigBean>>>> {
            override fun onFailure(call: Call<Result<Data<List<ReadMissionConfigBean>>>>, t: Throwable) {
                t.printStackTrace()
            }

            override fun onResponse(
                    call: Call<Result<Data<List<ReadMissionConfigBean>>>>,
                    response: Response<Result<Data<List<ReadMissionConfigBean>>>>
            ) {
                val body: Result<Data<List<ReadMissionConfigBean>>>? = response.body()
                val listData: Data<List<ReadMissionConfigBean>>? = body?.body as Data<List<ReadMissionConfigBean>>?

                data.postValue(listData?.data)
            }
        })
        return data
    }

    /**
     * Provides a new ReadMissionRepository to BaseViewModel.
     */
    override fun createRepository(): ReadMissionRepository = ReadMissionRepository()

    fun loadMissionDesc(id: String): LiveData<ReadMissionDescBean?> {
        val data = MutableLiveData<ReadMissionDescBean?>()
        repository.fetchDesc(id).enqueue(object : Callback<Result<ReadMissionDescBean>> {
            override fun onFailure(call: Call<Result<ReadMissionDescBean>>, t: Throwable) {
                t.printStackTrace()
                data.postValue(null)
            }

            override fun onResponse(
                    call: Call<Result<ReadMissionDescBean>>,
                    response: Response<Result<ReadMissionDescBean>>
            ) {
                val body: Result<ReadMissionDescBean>? = response.body()
                data.postValue(body?.body as ReadMissionDescBean?)
            }
        })
        return data
    }

    /**
     * Posts the Successful flag from the response, or null when the response has no payload; a
     * network failure posts nothing.
     */
    fun receiveGift(id: String, giftId: String): LiveData<Boolean?> {
        val data = MutableLiveData<Boolean?>()
        repository.fetchGift(id, giftId).enqueue(object : Callback<Result<Successful>> {
            override fun onFailure(call: Call<Result<Successful>>, t: Throwable) {
                t.printStackTrace()
            }

            override fun onResponse(
                    call: Call<Result<Successful>>,
                    response: Response<Result<Successful>>
            ) {
                val body: Result<Successful>? = response.body()
                val successful: Successful? = body?.body as Successful?
                data.postValue(successful?.successful)
            }
        })
        return data
    }
}
