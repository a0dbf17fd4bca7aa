/*
 * Exposes recommendation data for one user and page type, checks user ids, and looks up book
 * titles through the AuthorBookApi repository. Each call starts an asynchronous Retrofit request
 * and returns a LiveData that the callback fills later. fetchRecommend posts to the shared
 * itemLiveData and keeps a copy of the items in recommendList. fetchBookTitle posts to the shared
 * resultLiveData and caches titles by book id. Callers set userId, pageType and currentItem before
 * calling the matching method, because the callbacks read those fields when they run.
 */
package com.torbedor.read.kt.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.AuthorBookApi
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.RecommendBody
import com.torbedor.read.kt.model.RecommendItem
import com.torbedor.read.kt.model.Successful
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RecommendViewModel : BaseViewModel<RecommendBody, AuthorBookApi>() {
    var pageType = ""
    val resultLiveData = MutableLiveData<String>()

    var tag = ""
    var isLoaded = false
    var userId = ""
    var sortOrder = ""
    var currentItem: RecommendItem? = null
    val titleCache: HashMap<String, String> = hashMapOf()

    var recommendList: MutableList<RecommendItem>? = null


    /**
     * 校验 userId，为空白时直接返回 false
     * @return LiveData:Boolean
     */
    fun checkValid(userId: String?): LiveData<Boolean> {

        // A new LiveData is made on each call, so each caller observes only the answer to its own
        // check.
        val data = MutableLiveData<Boolean>()
        if (userId == null || userId.isBlank()) {
            data.postValue(false)
            return data
        }

        repository.validate(userId)
            .enqueue(object : Callback<Result<Successful>> {
                override fun onResponse(
                    call: Call<Result<Successful>>,
                    response: Response<Result<Successful>>
                ) {

                    // A missing body or a missing successful flag counts as invalid, the same as a
                    // network failure.
                    data.postValue(response.body()?.body?.successful ?: false)

                }

                override fun onFailure(call: Call<Result<Successful>>, t: Throwable) {
                    data.postValue(false)
                }
            })

        return data

    }


    /**
     * 拉取详情
     * @return LiveData:RecommendBody
     */
    fun fetchRecommend(): LiveData<RecommendBody> {
        // The request reads the userId and pageType fields at call time, so they must be set
        // before this call.
        repository.getRecommend(userId, pageType)
            .enqueue(object : Callback<Result<RecommendBody>> {
                override fun onResponse(
                    call: Call<Result<RecommendBody>>,
                    response: Response<Result<RecommendBody>>
                ) {
                    val result = response.body()
                    if (result != null && result.isOk) {
                        // The item list is copied into a mutable list, so later edits to
                        // recommendList do not change the posted body.
                        recommendList = result.body?.data?.toMutableList()
                        itemLiveData.postValue(result.body)
                    } else itemLiveData.postValue(null)
                }

                override fun onFailure(call: Call<Result<RecommendBody>>, t: Throwable) {
                    itemLiveData.postValue(null)
                }
            })
        // Every call returns the same itemLiveData, so a newer response replaces the value an
        // older call posted.
        return itemLiveData
    }


    fun fetchBookTitle(bookId: String): LiveData<String> {
        // On a cache hit, the cached title is posted without a request.
        if (titleCache.containsKey(bookId)) {
                resultLiveData.postValue(titleCache[bookId])
                return resultLiveData
        }

        repository.getBookTitle(bookId).enqueue(object :Callback<Result<String>>{
            override fun onResponse(call: Call<Result<String>>, response: Response<Result<String>>) {
                val res :String? = response.body()?.body
                res?.let {
                    // Only non-null titles are cached, so a book whose title came back empty is
                    // requested again next time.
                    titleCache.put(bookId,it)
                }
                // A response is posted only if its book is still the current item, so a slow reply
                // for an earlier item cannot overwrite the title shown for a newer one.
                if (bookId == currentItem?.book_id){
                    // A null title is posted as an empty string, while a failed request posts
                    // null, so observers can tell the two cases apart.
                    resultLiveData.postValue(if (res == null) "" else res)
                }
            }

            override fun onFailure(call: Call<Result<String>>, t: Throwable) {
                if (bookId == currentItem?.book_id) {
                    resultLiveData.postValue(null)
                }
            }

        })

        return resultLiveData
    }

    override fun createRepository(): AuthorBookApi {
        return AuthorBookApi()
    }

}
