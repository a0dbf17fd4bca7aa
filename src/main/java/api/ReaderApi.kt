/*
 * Wraps remote endpoints behind one method each. Every call goes through the store returned by
 * getStore(), cast to ApiService. Most methods first call buildRequestHeader and pass its sign,
 * client and timestamp ahead of their own parameters, and the same parameters also go into that
 * builder as a string map. Methods returning Call leave running the request to the caller, while
 * the suspend methods must be called from a coroutine and return the Result directly.
 */
package api

import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.ABTestBodyItem
import com.torbedor.read.kt.model.AbTestBody
import com.torbedor.read.kt.model.AdReportBody
import com.torbedor.read.kt.model.BookInfo
import com.torbedor.read.kt.model.CommonConfigBean
import com.torbedor.read.kt.model.DotConfigBean
import com.torbedor.read.kt.model.PagedDataListItemBean
import com.torbedor.read.kt.model.UserBodyV2
import com.torbedor.read.kt.model.WelfarePageBody
import retrofit2.Call

/**
 * Every method repeats the cast to ApiService, so it fails with a ClassCastException if getStore()
 * returns anything else.
 */
class ReaderApi : BaseRepository() {
    fun getAbTestBody(): Call<Result<AbTestBody>> {
        val request = buildRequestHeader()
        return (getStore() as ApiService).getAbTestConfig(request.sign, request.client, request.timestamp)
    }

    fun getDotConfig(): Call<Result<DotConfigBean>> {
        val request = buildRequestHeader()
        return (getStore() as ApiService).getRedDotConfig(request.sign, request.client, request.timestamp)
    }

    fun getUserInfo(): Call<Result<UserBodyV2>> {
        // useToken = true is passed only here; every other header in this class is built with the
        // default.
        val request = buildRequestHeader(useToken = true)
        return (getStore() as ApiService).getUserInfoV2(request.sign, request.client, request.timestamp)
    }

    fun getCommonConfig(confName: String = "", source: String = "", version: Int = 1): Call<Result<CommonConfigBean>> {
        // Map values must be strings, so numbers are converted first. With the defaults this gives
        // "version" to "1" and empty source and conf_name.
        val queryMap = mapOf(
            "version" to version.toString(),
            "source" to source,
            "conf_name" to confName,
            "model_name" to DeviceInfor.getModelName(),
        )
        val request = buildRequestHeader(queryMap = queryMap)
        // Each query-map value is passed again as a typed argument, so map keys and call arguments
        // must be changed together.
        return (getStore() as ApiService).getCommonConfig(
            sign = request.sign,
            client = request.client,
            timestamp = request.timestamp,
            version = version,
            conf_name = confName,
            source = source,
            model_name = DeviceInfor.getModelName()
        )
    }

    /**
     * Paging defaults to page 1 with 10 items; both numbers are stringified for the header map.
     */
    fun getChannelBooks(channelFbId: String,  currentPage: Int = 1, pageSize: Int = 10): Call<Result<PagedDataListItemBean<BookInfo>>> {
        val queryMap = mapOf(
            "channel_fb_id" to channelFbId,
            "current_page" to currentPage.toString(),
            "page_size" to pageSize.toString(),
        )
        val request = buildRequestHeader(queryMap = queryMap)

        // Despite its name, getFbAds is the endpoint behind this channel book list.
        return (getStore() as ApiService).getFbAds(
            sign = request.sign,
            client = request.client,
            timestamp = request.timestamp,
            channel_fb_id = channelFbId,
            current_page = currentPage,
            page_size = pageSize,
        )
    }

    fun reportShare(shareUser: String, activityId: String): Call<Result<Any>> {
        val aaid = DeviceInfor.getAdvertisingId()
        val deviceId = DeviceInfor.getEncodedAndroidId()
        // The advertising id and encoded Android id are read once and reused, so the map and the
        // call get the same values.
        val queryMap = mutableMapOf(
            "share_user" to shareUser,
            "activity_id" to activityId,
            "aaid" to aaid,
            "device_id" to deviceId,
        )
        val request = buildRequestHeader(queryMap = queryMap)
        // The endpoint names differ from the map keys, for example aaid is sent as adid and
        // shareUser as userId.
        return (getStore() as ApiService).reportShare(
            sign = request.sign,
            client = request.client,
            timestamp = request.timestamp,
            userId = shareUser,
            activeId = activityId,
            adid = aaid,
            deviceId = deviceId,
        )
    }

    suspend fun getWelfarePage(): Result<WelfarePageBody> {
        val request = buildRequestHeader()
        return (getStore() as ApiService).getWelfarePage(
            request.sign,
            request.client,
            request.timestamp
        )
    }

    suspend fun reportAd(adId: Int): Result<AdReportBody> {
        // The ad id goes into the header map as "ad_id" and is also passed as an Int.
        val request = buildRequestHeader(queryMap = mapOf("ad_id" to adId.toString()))
        return (getStore() as ApiService).reportWelfareAd(
            request.sign,
            request.client,
            request.timestamp,
            adId
        )
    }

    /**
     * This method, fetchAbTestItems and getStringConfig build no header and pass their arguments
     * straight through.
     */
    suspend fun fetchAbTestList(mark: String = ""): Result<List<ABTestBodyItem>> {
        return (getStore() as ApiService).getAbTestV2(mark)
    }

    suspend fun fetchAbTestItems(mark: String = ""): Result<List<ABTestBodyItem>> {
        return (getStore() as ApiService).getAbTestInfoWithoutLog(mark)
    }

    suspend fun getSwitchStatus(type: Int): Result<Any> {
        // The switch type is sent under the key "switch", e.g. type 2 becomes "2".
        val request = buildRequestHeader(queryMap = mapOf("switch" to type.toString()))
        return (getStore() as ApiService).reportSignSwitch(request.sign, request.client, request.timestamp, type)
    }

    suspend fun getStringConfig(mark: String = "", tag: String?, extra: String?): Result<String> {
        return (getStore() as ApiService).reportAbTestExpInfo(mark, tag, extra)
    }
}
