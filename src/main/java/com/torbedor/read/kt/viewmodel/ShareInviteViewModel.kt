/*
 * Serves the share-and-invite screen through two LiveData streams: the share payload for
 * pageIndex, and pages of users invited by userId. Each loader launches a coroutine in
 * viewModelScope and posts the response body, or null on any failure, so observers must treat null
 * as an error. Invite paging keeps currentPage, pageCount and nextPage in step with the server's
 * page info, and the loading flag drops calls while a request runs.
 */
package com.torbedor.read.kt.viewmodel

import androidx.lifecycle.MutableLiveData
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.DataPaged
import androidx.lifecycle.viewModelScope
import com.torbedor.iReader.Platform.Share.MessageReqLink
import com.torbedor.read.kt.model.InviteUserBean
import com.torbedor.read.kt.model.ShareInviteBody
import api.InviteRepository
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch

/**
 * 拉新，用户邀请
 */
class ShareInviteViewModel : BaseViewModel<ShareInviteBody, InviteRepository>() {
    /**
     * Filled only by loadInviteUsers, and each post replaces the list with a single page rather
     * than appending to it.
     */
    private val inviteUsers = MutableLiveData<List<InviteUserBean>>()

    override fun createRepository(): InviteRepository {
        return InviteRepository()
    }

    private val loading = AtomicBoolean(false)
    var currentPage = 0
    var pageCount = 0
    var userId = 0
    var nextPage = 0

    var pageIndex = 0
    var shareLink: MessageReqLink? = null


    /**
     * 拉取分享数据
     */
    fun loadShareInvite(): MutableLiveData<ShareInviteBody> {
        viewModelScope.launch {
            try {
                // The lambda passes this coroutine's continuation to the repository, and its
                // return value is used directly unless it signals suspension.
                val response = suspendCoroutineUninterceptedOrReturn<Result<ShareInviteBody>> { repository.fetchShareInvite(pageIndex, it) }
                itemLiveData.postValue(if (response.isOk) response.body else null)
            } catch (throwable: Throwable) {
                itemLiveData.postValue(null)
            }
        }
        return itemLiveData
    }


    /**
     * 查询邀请列表
     */
    fun loadInviteUsers(isLoadMore: Boolean = false): MutableLiveData<List<InviteUserBean>> {
        if (loading.get()) {
            return inviteUsers
        } else {
            if (isLoadMore) {
                // Before any load, currentPage and pageCount are both 0, so a load-more call at
                // that point returns without fetching.
                if (isLastPage()) return inviteUsers
            } else {
                currentPage = 0
            }
            loading.set(true)
            // Example: after page 2 of 3, nextPage is 3, the response sets currentPage to 3, and
            // isLastPage then returns true.
            nextPage = currentPage + 1
            viewModelScope.launch {
                try {
                    val response =
                        suspendCoroutineUninterceptedOrReturn<Result<DataPaged<InviteUserBean>>> { repository.fetchUserGroupPage(userId.toString(), nextPage, 15, it) }
                    val body = response.body
                    // Page info is applied even when the response is not ok, as long as a body
                    // came back.
                    body?.page?.also {
                        currentPage = it.current_page
                        pageCount = it.page_count
                    }
                    inviteUsers.postValue(
                        if (response.isOk) body?.data else null
                    )
                    loading.set(false)
                } catch (throwable: Throwable) {
                    loading.set(false)
                    inviteUsers.postValue(null)
                }
            }
            return inviteUsers
        }
    }

    fun isNotFirstPage(): Boolean {
        return nextPage > 1;
    }

    fun isLastPage(): Boolean {
        return currentPage == pageCount;
    }
}
