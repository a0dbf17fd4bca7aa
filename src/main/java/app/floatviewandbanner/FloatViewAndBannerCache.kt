/*
 * Fetches floating-view and banner entries from the store API, sorts them into fixed display
 * slots, and keeps those slots in a daily JSON cache file. loadFloatData drives the flow: it calls
 * getFloatViewAndBannerAds, passes a non-empty body to buildLocalData, then hands the slots to
 * readCacheData. readCacheData merges them with the cache returned by readCachedData and writes
 * the result back through saveCache. Cache reads and writes go through Common's CRC load and save
 * calls on one fixed path, and a cache written on an earlier day is deleted when read. Any fetch
 * failure, empty response or exception deletes the cache and yields null, so old slots are never
 * returned in place of a failed request.
 */
package app.floatviewandbanner

import android.text.TextUtils
import api.ApiService
import api.BaseRepository
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.torbedor.iReader.JNI.Common
import com.torbedor.iReader.app.PATH
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.tools.FILE
import com.torbedor.iReader.tools.MD5
import com.torbedor.iReader.tools.Util
import com.torbedor.read.kt.floatviewandbanner.model.FloatViewAndBannerData
import com.torbedor.read.kt.floatviewandbanner.model.FloatViewAndBannerLocalData
import com.torbedor.read.kt.floatviewandbanner.model.FloatViewAndBannerLocalDataItem

/**
 * Relies on BaseRepository for buildRequestHeader and getStore, which sign and send the list
 * request.
 */
class FloatViewAndBannerCache : BaseRepository() {

    companion object {
        const val CACHE_VERSION = 1
    }

    /**
     * Turns the raw server entries into 15 slot objects, one per screen area, and always returns
     * all of them in the same order, empty ones included. Each entry is routed first by
     * pop_template (8, 9, 17 or 18; any other value is dropped) and then by the numbers in its
     * position list. The third constructor argument of each slot equals the pop_template value
     * whose entries feed it.
     */
    private fun buildLocalData(dataList: List<FloatViewAndBannerData>): List<FloatViewAndBannerLocalData> {
        val result = mutableListOf<FloatViewAndBannerLocalData>()

        val listPageFirstFloatViewItems = mutableListOf<FloatViewAndBannerLocalDataItem>()
        val localDataListPageFirstFloatView = FloatViewAndBannerLocalData(listPageFirstFloatViewItems, 0, 8, 1)
        val listPageSecondFloatViewItems = mutableListOf<FloatViewAndBannerLocalDataItem>()
        val localDataListPageSecondFloatView = FloatViewAndBannerLocalData(listPageSecondFloatViewItems, 0, 9, 6)
        val listPageOneWeekFloatViewItems = mutableListOf<FloatViewAndBannerLocalDataItem>()
        val localDataListPageOneWeekFloatView = FloatViewAndBannerLocalData(listPageOneWeekFloatViewItems, 0, 8, 6)

        val detailPageFirstFloatViewItems = mutableListOf<FloatViewAndBannerLocalDataItem>()
        val localDataDetailPageFirstFloatView = FloatViewAndBannerLocalData(detailPageFirstFloatViewItems, 0, 8, 7)
        val detailPageSecondFloatViewItems = mutableListOf<FloatViewAndBannerLocalDataItem>()
        val localDataDetailPageSecondFloatView = FloatViewAndBannerLocalData(detailPageSecondFloatViewItems, 0, 8, 8)

        val homePageFirstBannerItems = mutableListOf<FloatViewAndBannerLocalDataItem>()
        val localDataHomePageFirstBanner = FloatViewAndBannerLocalData(homePageFirstBannerItems, 0, 9, 1)
        val discoveryFirstBannerItems = mutableListOf<FloatViewAndBannerLocalDataItem>()
        val localDataDiscoveryFirstBanner = FloatViewAndBannerLocalData(discoveryFirstBannerItems, 0, 9, 2)

        val detailPageFlowItems = mutableListOf<FloatViewAndBannerLocalDataItem>()
        val localDataDetailPageFlow = FloatViewAndBannerLocalData(detailPageFlowItems, 0, 8, 16)

        val selfCenterPageTaskCenterItems = mutableListOf<FloatViewAndBannerLocalDataItem>()
        val localDataSelfCenterPageTaskCenter = FloatViewAndBannerLocalData(selfCenterPageTaskCenterItems, 0, 17, 16)
        val selfCenterPageFirstFloatViewItems = mutableListOf<FloatViewAndBannerLocalDataItem>()
        val localDataSelfCenterPageFirstFloatView = FloatViewAndBannerLocalData(selfCenterPageFirstFloatViewItems, 0, 18, 16)

        val endChapterItems = mutableListOf<FloatViewAndBannerLocalDataItem>()
        val localDataEndChapter = FloatViewAndBannerLocalData(endChapterItems, 0, 17, 7)
        val endChapterFreeAdItems = mutableListOf<FloatViewAndBannerLocalDataItem>()
        val localDataEndChapterFreeAd = FloatViewAndBannerLocalData(endChapterFreeAdItems, 0, 18, 7)
        val endChapterSignAdItems = mutableListOf<FloatViewAndBannerLocalDataItem>()
        val localDataEndChapterSignAd = FloatViewAndBannerLocalData(endChapterSignAdItems, 0, 18, 4)
        val endChapterAccumulatedReadingItems = mutableListOf<FloatViewAndBannerLocalDataItem>()
        val localDataEndChapterAccumulatedReading = FloatViewAndBannerLocalData(endChapterAccumulatedReadingItems, 0, 8, 7)

        val detailFirstAdItems = mutableListOf<FloatViewAndBannerLocalDataItem>()
        val localDataDetailFirstAd = FloatViewAndBannerLocalData(detailFirstAdItems, 0, 9, 4)

        // Each call to the lambda builds a fresh item, so an entry placed in several slots never
        // shares one object between them; every item starts with its boolean flag set to false.
        dataList.forEach { data ->
            // 每次调用都生成一个新的 item 实例
            val createLocalDataItem = {
                FloatViewAndBannerLocalDataItem(data.id, data.img_url, data.native_url, data.priority, data.start_time, data.end_time, false, data.title, data.sub_title)
            }
            // Example for template 9: position [1, 6] puts one copy in the home banner and one in
            // the list-page second float view. Position [0, 3] takes the shortcut below and fills
            // all four template-9 slots, with 3 ignored.
            when (data.pop_template) {
                9 -> {
                    // Position 0 stands for every template-9 slot, and return@forEach moves on to
                    // the next entry so the per-position loop cannot add a second copy. Numbers
                    // other than 0, 1, 2, 4 and 6 are ignored.
                    if (data.position.contains(0)) {
                        homePageFirstBannerItems.add(createLocalDataItem())
                        discoveryFirstBannerItems.add(createLocalDataItem())
                        listPageSecondFloatViewItems.add(createLocalDataItem())
                        detailFirstAdItems.add(createLocalDataItem())
                        return@forEach
                    }
                    data.position.forEach {
                        when (it) {
                            1 -> homePageFirstBannerItems.add(createLocalDataItem())
                            2 -> discoveryFirstBannerItems.add(createLocalDataItem())
                            4 -> detailFirstAdItems.add(createLocalDataItem())
                            6 -> listPageSecondFloatViewItems.add(createLocalDataItem())
                        }
                    }
                }

                8 -> {
                    // Position 10 is checked before the 0 shortcut, so an entry with [0, 10] lands
                    // in the detail flow slot as well as in the four slots below.
                    if (data.position.contains(10)) {
                        detailPageFlowItems.add(createLocalDataItem())
                    }
                    // The 0 shortcut fills four slots but not endChapterAccumulatedReadingItems,
                    // which only an explicit 7 reaches; for example [7] goes to both the
                    // detail-page first float view and the end-chapter accumulated reading slot.
                    if (data.position.contains(0)) {
                        listPageFirstFloatViewItems.add(createLocalDataItem())
                        listPageOneWeekFloatViewItems.add(createLocalDataItem())
                        detailPageFirstFloatViewItems.add(createLocalDataItem())
                        detailPageSecondFloatViewItems.add(createLocalDataItem())
                        return@forEach
                    }
                    data.position.forEach {
                        when (it) {
                            1 -> listPageFirstFloatViewItems.add(createLocalDataItem())
                            6 -> listPageOneWeekFloatViewItems.add(createLocalDataItem())
                            7 -> {
                                detailPageFirstFloatViewItems.add(createLocalDataItem())
                                endChapterAccumulatedReadingItems.add(createLocalDataItem())
                            }
                            8 -> {
                                detailPageSecondFloatViewItems.add(createLocalDataItem())
                            }
                        }
                    }
                }

                // Templates 17 and 18 test each position independently and have no 0 shortcut, so
                // [4, 7, 10] under 18 fills all three template-18 slots. Their lists are not
                // sorted afterwards and keep server order.
                17 -> {
                    if (data.position.contains(10)) {
                        selfCenterPageTaskCenterItems.add(createLocalDataItem())
                    }
                    if (data.position.contains(7)) {
                        endChapterItems.add(createLocalDataItem())
                    }

                }

                18 -> {
                    if (data.position.contains(10)) {
                        selfCenterPageFirstFloatViewItems.add(createLocalDataItem())
                    }
                    if (data.position.contains(4)) {
                        endChapterSignAdItems.add(createLocalDataItem())
                    }
                    if (data.position.contains(7)) {
                        endChapterFreeAdItems.add(createLocalDataItem())
                    }

                }
            }
        }
        // Orders items by ascending priority through compareValues. sortWith is stable, so items
        // with equal priority keep the order in which the server listed them. Only the ten lists
        // below are sorted, and only when they hold two or more items.
        val sortComparator = Comparator<FloatViewAndBannerLocalDataItem> { o1, o2 ->
            compareValues(o1.priority, o2.priority)
        }


        // 按 priority 字段对列表进行排序
        if (listPageFirstFloatViewItems.isNotEmpty() && listPageFirstFloatViewItems.size > 1) {
            listPageFirstFloatViewItems.sortWith(sortComparator)
        }
        if (listPageOneWeekFloatViewItems.isNotEmpty() && listPageOneWeekFloatViewItems.size > 1) {
            listPageOneWeekFloatViewItems.sortWith(sortComparator)
        }
        if (detailPageFirstFloatViewItems.isNotEmpty() && detailPageFirstFloatViewItems.size > 1) {
            detailPageFirstFloatViewItems.sortWith(sortComparator)
        }
        if (detailPageSecondFloatViewItems.isNotEmpty() && detailPageSecondFloatViewItems.size > 1) {
            detailPageSecondFloatViewItems.sortWith(sortComparator)
        }
        if (homePageFirstBannerItems.isNotEmpty() && homePageFirstBannerItems.size > 1) {
            homePageFirstBannerItems.sortWith(sortComparator)
        }
        if (discoveryFirstBannerItems.isNotEmpty() && discoveryFirstBannerItems.size > 1) {
            discoveryFirstBannerItems.sortWith(sortComparator)
        }
        if (listPageSecondFloatViewItems.isNotEmpty() && listPageSecondFloatViewItems.size > 1) {
            listPageSecondFloatViewItems.sortWith(sortComparator)
        }
        if (detailFirstAdItems.isNotEmpty() && detailFirstAdItems.size > 1) {
            detailFirstAdItems.sortWith(sortComparator)
        }
        if (detailPageFlowItems.isNotEmpty() && detailPageFlowItems.size > 1) {
            detailPageFlowItems.sortWith(sortComparator)
        }
        if (endChapterAccumulatedReadingItems.isNotEmpty() && endChapterAccumulatedReadingItems.size > 1) {
            endChapterAccumulatedReadingItems.sortWith(sortComparator)
        }

        // The result order is fixed, with the list-page second float view last. readCacheData
        // pairs slots by position and pop_template rather than by index, so this order only
        // decides the saved order when no cache exists.
        result.add(localDataListPageFirstFloatView)
        result.add(localDataListPageOneWeekFloatView)


        result.add(localDataDetailPageFirstFloatView)
        result.add(localDataDetailPageSecondFloatView)
        result.add(localDataHomePageFirstBanner)
        result.add(localDataDiscoveryFirstBanner)
        result.add(localDataDetailFirstAd)
        result.add(localDataDetailPageFlow)
        result.add(localDataSelfCenterPageTaskCenter)
        result.add(localDataSelfCenterPageFirstFloatView)
        result.add(localDataEndChapter)
        result.add(localDataEndChapterFreeAd)
        result.add(localDataEndChapterSignAd)
        result.add(localDataEndChapterAccumulatedReading)


        result.add(localDataListPageSecondFloatView)

        return result
    }

    /**
     * Merges freshly built slots into today's cache and persists the outcome. With no usable
     * cache, the new slots are saved as they are. Otherwise cached slots stay first in their
     * stored order, each new slot is matched to the first unpaired cached slot with the same
     * position and pop_template, and unmatched new slots are appended. Cached slots with no new
     * counterpart are kept.
     */
    private fun readCacheData(dataList: List<FloatViewAndBannerLocalData>?): List<FloatViewAndBannerLocalData> {
        val totalList = mutableListOf<FloatViewAndBannerLocalData>()
        val cache = readCachedData()
        if (cache == null) {
            if (dataList != null) {
                totalList.addAll(dataList)
            }
        } else {
            totalList.addAll(cache)
            // Tracks cached slots already paired, so each one absorbs at most one new slot; slots
            // sharing the same position and pop_template are paired one to one in list order.
            val matchedIndices = mutableSetOf<Int>()
            dataList?.forEach { netDada ->
                val index = cache.indices.firstOrNull { it !in matchedIndices && cache[it].position == netDada.position && cache[it].pop_template == netDada.pop_template }
                val local = index?.let { matchedIndices.add(it); cache[it] }
                if (local != null) {
                    // The cached object is the same one already added to totalList, so merging
                    // into it updates the list that gets saved and returned.
                    local.mergeData(netDada)
                }else {
                    totalList.add(netDada)
                }

            }
        }
        // The merged list is written back on every call, even when it is empty, and the save
        // result is not checked.
        saveCache(totalList)
        return totalList
    }

    /**
     * One fixed file name under the cache directory, so every instance reads and writes the same
     * cache.
     */
    private fun getCacheDataPath(): String {
        return PATH.getCacheDir() + MD5.getMD5("list_data_for_float_view_and_banner")
    }

    /**
     * Signs the single pop_type parameter through buildRequestHeader and sends sign, client and
     * timestamp together with 1. The !! turns a null response into a NullPointerException, which
     * loadFloatData catches.
     */
    private suspend fun getFloatViewAndBannerAds(): Result<List<FloatViewAndBannerData>> {
        val params = mapOf("pop_type" to "1")
        val encodeId = buildRequestHeader(false, params)
        return getStore().getFloatViewAndBannerList(encodeId.sign, encodeId.client, encodeId.timestamp, 1)!!
    }


    /**
     * 读取缓存数据
     */
    fun readCachedData(): List<FloatViewAndBannerLocalData>? {

        val filePath = getCacheDataPath()

        // Files of two bytes or less are treated as absent and left in place. The load buffer is
        // two bytes shorter than the file, and only a 0 return from the native load counts as
        // success; a failed load returns null without deleting the file.
        val fileSize = FILE.getSize(filePath).toInt()
        if (fileSize > 2) {
            val decompressData = ByteArray(fileSize - 2)
            if (Common.FileLoadDataCRC(filePath, decompressData, decompressData.size) == 0) {
                try {
                    val tContent = String(decompressData)
                    val root = JsonParser().parse(tContent).asJsonObject
                    // A missing date key makes asString throw, which lands in the catch below and
                    // deletes the file. The date is compared with the same Util.getCurrDate()
                    // string that saveCache writes, so a cache is valid only on the day it was
                    // saved.
                    val date = root["date"].asString

                    // 日期为当天时，返回缓存的数据
                    if (!TextUtils.isEmpty(date) && date == Util.getCurrDate().toString()) {
                        val datalist = root["datalist"].asJsonArray
                        // The TypeToken keeps the list's element type so Gson can decode the array
                        // into slot objects.
                        val listData = Gson().fromJson<List<FloatViewAndBannerLocalData>>(datalist, object : TypeToken<List<FloatViewAndBannerLocalData>>() {}.type)
                        return listData
                    }
                    // 日期不是当天，删除旧的缓存
                    deleteCache()
                    return null

                } catch (e: Throwable) {
                    // 出错，删除旧的缓存
                    deleteCache()
                    return null
                }
            }
            return null
        }
        return null

    }

    /**
     * The network request always comes first, and the cache is consulted only after a successful,
     * non-empty response, to merge with it, never as a fallback. Every failure path deletes the
     * cache and returns null. forceRefresh deletes the cache before the merge, so readCachedData
     * finds nothing and only the fresh slots are saved and returned.
     */
    suspend fun loadFloatData(forceRefresh: Boolean = false): List<FloatViewAndBannerLocalData>? {
        val result = try {
            getFloatViewAndBannerAds()
        } catch (e: Exception) {
            // 清空缓存，不使用缓存的数据
            deleteCache()
            return null
        }

        try {
            // An ok result with a null or empty body counts as failure.
            if (result.isOk && result.body?.isNotEmpty() == true) {
                // 强制刷新时，清空缓存，不使用缓存的数据
                if (forceRefresh) {
                    deleteCache()
                }
                val mediaDatas = readCacheData(buildLocalData(result.body!!))
                return mediaDatas
            } else {
                // 清空缓存，不使用缓存的数据
                deleteCache()
                return null
            }
        } catch (e: Exception) {
            // 清空缓存，不使用缓存的数据
            deleteCache()
        }

        // Reached only when building or merging threw after the cache was cleared.
        return null


    }

    /**
     * 删除缓存
     */
    fun deleteCache() {
        val cacheFile = getCacheDataPath()
        // A missing file is skipped, so calling this repeatedly is harmless.
        if (FILE.isExist(cacheFile)) {
            FILE.delete(cacheFile)
        }
    }

    /**
     * 保存缓存
     */
    fun saveCache(data: List<FloatViewAndBannerLocalData>?): Boolean {
        // Stores an object holding today's date string and the slot array as JSON bytes through
        // the native CRC save. Returns true only when that call returns 0, and returns false for
        // null data without touching the file.
        val cacheFile = getCacheDataPath()
        val today = Util.getCurrDate().toString()
        var result = false
        if (data != null) {
            val objDataList = Gson().toJsonTree(data, object : TypeToken<List<FloatViewAndBannerLocalData>>() {}.type).asJsonArray

            val objCache = JsonObject()
            objCache.addProperty("date", today)
            objCache.add("datalist", objDataList)

            val tContent = objCache.toString()
            val compressData = tContent.toByteArray()
            if (Common.FileSaveDataCRC(cacheFile, compressData, compressData.size) == 0) {
                result = true
            }
        }
        return result
    }

}
