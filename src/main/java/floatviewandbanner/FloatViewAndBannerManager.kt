/*
 * Keeps operation-position banner and floating-popup data in memory, picks one item per position
 * and template, binds it to an ImageWithDelete view, and reports show, click and close events. Two
 * lists are kept: activeFloatData, filled by reloadFloatData and read through findValidDataGroup
 * as time-filtered copies by renderItem, pickItem and advanceLastShowIndex; and allFloatData,
 * filled by loadFloatData and read raw through findDataGroup by the non-deleted item getters and
 * the position 7 banner. Both loads fetch on an IO coroutine, then on Main set the shared loading
 * flag and store the result. Rotation is driven by each group's lastShowIndex, and each change is
 * written back through repository.saveCache.
 */
package floatviewandbanner

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import app.bookstore.ImageLoadUtil
import app.eventbus.SetWrapper
import app.floatviewandbanner.FloatViewAndBannerCache
import app.action.LocalActionRouter
import app.analytics2.SensorDataReporter
import app.statistic.PageEventTracker

import backup.UrlRouter

import android.text.TextUtils as StringUtils

import com.torbedor.iReader.DB.SPHelperTemp
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.read.R
import com.torbedor.read.kt.floatviewandbanner.model.FloatViewAndBannerLocalData
import com.torbedor.read.kt.floatviewandbanner.model.FloatViewAndBannerLocalDataItem
import com.torbedor.read.kt.floatviewandbanner.view.ImageWithDelete
import com.torbedor.read.kt.model.EventLoadFloatAndBannerRemove
import com.torbedor.read.kt.model.EventLoadFloatAndBannerResult
import com.torbedor.read.kt.statistic.model.BannerEventModels
import com.torbedor.read.kt.statistic.model.ClickSignBannerEventModel
import com.torbedor.read.kt.statistic.model.ClickWelfareBannerEventModel
import com.torbedor.read.kt.statistic.model.EnterBookMallEventModel
import com.torbedor.read.kt.statistic.model.EnterBookShelfEventModel
import com.torbedor.read.kt.statistic.model.EnterMineEventModel
import com.torbedor.read.kt.statistic.model.EnterSignEventModel
import com.torbedor.read.kt.statistic.model.PopupWindowEventModel
import com.torbedor.read.kt.statistic.model.WelfareHomeEventModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import listener.FloatBannerClickListener

import org.json.JSONObject

import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 浮标和banner数据源管理器
 *
 * 提供基于position和pop_template的数据管理功能
 * 支持浮标和banner两种弹窗类型
 */
object FloatViewAndBannerManager {

    /**
     * SPHelperTemp key holding the last render result of the position 1 banner; showBanner writes
     * it, and an empty load resets it to false.
     */
    const val lastTimeShowKey = "is_last_time_show"
    /**
     * Groups from reloadFloatData; set to null at the start of each reload and after an empty
     * result, so renderItem hides views in that window.
     */
    private var activeFloatData: List<FloatViewAndBannerLocalData>? = null
    /**
     * Groups from loadFloatData; not cleared when a load starts, so readers keep the previous list
     * until the new result replaces it.
     */
    private var allFloatData: List<FloatViewAndBannerLocalData>? = null
    /**
     * Source of the loaded lists and the store that every isDeleted or lastShowIndex change is
     * saved to.
     */
    private val repository = FloatViewAndBannerCache()

    /**
     * The immediately flag is passed straight to the repository load; data and loading are reset
     * before the coroutine starts.
     */
    fun reloadFloatData(immediately: Boolean = false) {
        activeFloatData = null
        loading.set(false)
        // Each call launches in a fresh scope that is never cancelled, so overlapping reloads are
        // applied in the order they finish.
        CoroutineScope(Dispatchers.IO).launch {
            val data = repository.loadFloatData(immediately)
            withContext(Dispatchers.Main) {
                // Set on Main in the same block that stores the data, so main-thread readers of
                // loading and activeFloatData see them change together.
                loading.set(true)
                if (!data.isNullOrEmpty()) {
                    activeFloatData = data
                } else {
                    // An empty or null result clears the stored position 1 flag, so
                    // showBanner(1, …) reports false while the next load is pending.
                    SPHelperTemp.getInstance().setBoolean(lastTimeShowKey, false)
                    activeFloatData = null
                }
                // Posted for both a filled and an empty result, so listeners re-render and hide or
                // show their views either way.
                SetWrapper.post(EventLoadFloatAndBannerResult())
            }
        }
    }

    /**
     * Fills only allFloatData and posts no event, but toggles the same loading flag that
     * reloadFloatData uses.
     */
    fun loadFloatData() {
        loading.set(false)
        CoroutineScope(Dispatchers.IO).launch {
            val data = repository.loadFloatData(true)
            withContext(Dispatchers.Main) {
                loading.set(true)
                if (!data.isNullOrEmpty()) {
                    allFloatData = data
                } else {
                    // An empty result resets the position 1 flag here as well, although position 1
                    // is rendered from activeFloatData.
                    SPHelperTemp.getInstance().setBoolean(lastTimeShowKey, false)
                    allFloatData = null
                }
            }
        }
    }

    /**
     * 显示banner（指定下标，默认轮播）
     */
    @JvmOverloads
    fun showBanner(position: Int, imageWithDelete: ImageWithDelete?, dataIndex: Int = -1, page: String = ""): Boolean {
        // Before a load finishes, position 1 returns the remembered result without rendering, so
        // the view keeps whatever state it already had.
        if (position == 1 && !loading.get()) {
            return SPHelperTemp.getInstance().getBoolean(lastTimeShowKey, false)
        }
        // Template 8 is the banner type; getTypeLabel maps 8 to "banner" and anything else to the
        // float label.
        val result = renderItem(
            8,
            position, imageWithDelete, dataIndex, page
        )
        // Only position 1 persists its result, which feeds the early return above on the next call
        // made during a load.
        if (position == 1) {
            SPHelperTemp.getInstance().setBoolean(lastTimeShowKey, result)
        }
        return result
    }

    /**
     * 显示弹窗（如果可用）
     */
    fun showFloatPopup(position: Int, imageWithDelete: ImageWithDelete?, page: String? = ""): Boolean {
        // Template 9 is the floating popup; dataIndex -1 makes pickItem use the group's rotation
        // index.
        return renderItem(9, position, imageWithDelete, -1, page)
    }

    /**
     * 删除指定位置和pop_template有效数据组里第一个id大于0的条目
     */
    fun deleteFirstActiveItem(position: Int, popTemplate: Int) {
        // The group is a filtered copy, but its items are the same objects held in
        // activeFloatData, so isDeleted reaches the stored data and the save below.
        val group = findValidDataGroup(position, popTemplate)
        if (group != null) {
            val data = group.data
            if (!data.isNullOrEmpty()) {
                // Items with an id of zero or below are skipped; already-deleted and out-of-range
                // items were filtered out, so repeated calls mark successive items.
                val firstItem = data.find { it.id > 0 }
                firstItem?.let {
                    it.isDeleted = true
                    group.lastShowIndex--  // 命中删除不影响下一个
                    repository.saveCache(activeFloatData)
                }
            }
        }
    }

    fun deleteFirstItemInGroup(position: Int, popTemplate: Int) {
        // Works on the stored group from allFloatData itself, with no time-range or deletion
        // filter before the search, and saves allFloatData.
        val group = findDataGroup(position, popTemplate)
        if (group != null) {
            val data = group.data
            if (!data.isNullOrEmpty()) {
                val firstItem = data.find { it.id > 0 }
                firstItem?.let {
                    it.isDeleted = true
                    group.lastShowIndex--  // 命中删除不影响下一个
                    repository.saveCache(allFloatData)
                }
            }
        }
    }

    /**
     * 获取指定位置和pop_template的有效条目
     */
    fun getActiveItems(position: Int): List<FloatViewAndBannerLocalDataItem>? {
        // Returns null, not an empty list, when no template 8 group exists or every item is out of
        // range or deleted.
        return findValidDataGroup(position, 8)?.data?.filter { !it.isDeleted }
    }

    /**
     * 获取指定位置和pop_template的全部非删除条目
     */
    fun getAllNonDeletedItems(position: Int): List<FloatViewAndBannerLocalDataItem>? {
        // Reads allFloatData, so out-of-range items are included; only deleted ones are removed.
        return findDataGroup(position, 8)?.data?.filter { !it.isDeleted }
    }

    /**
     * 获取指定位置和pop_template的全部未删除条目（别名：getAllNonDeletedItems）
     */
    fun getNonDeletedItems(position: Int): List<FloatViewAndBannerLocalDataItem>? {
        // Same result as getAllNonDeletedItems; renderItem uses this one for the position 7
        // banner.
        return findDataGroup(position, 8)?.data?.filter { !it.isDeleted }
    }

    /**
     * 获取指定位置和pop_template=17的全部未删除条目
     */
    fun getNonDeletedItemsTemplate17(position: Int): List<FloatViewAndBannerLocalDataItem>? {
        // Template 17 and 18 groups are only reachable through allFloatData; no render path here
        // uses them.
        return findDataGroup(position, 17)?.data?.filter { !it.isDeleted }
    }

    /**
     * 获取指定位置和pop_template=18的全部未删除条目
     */
    fun getNonDeletedItemsTemplate18(position: Int): List<FloatViewAndBannerLocalDataItem>? {
        return findDataGroup(position, 18)?.data?.filter { !it.isDeleted }
    }

    /**
     * 检查指定位置和pop_template=8是否有有效数据（别名：hasItem）
     */
    fun hasBannerItem(position: Int): Boolean = hasItem(position, 8)

    /**
     * 检查指定位置和pop_template是否有有效数据
     */
    fun hasItem(position: Int, popTemplate: Int): Boolean = pickItem(position, popTemplate) != null

    /**
     * 弹窗浮动
     */
    fun renderItem(
        popTemplate: Int,
        position: Int,
        imageWithDelete: ImageWithDelete?,
        dataIndex: Int = -1,
        page: String? = ""
    ) : Boolean {

        // The guard checks activeFloatData even for the position 7 banner, which is read from
        // allFloatData, so that banner also needs a non-empty active list.
        if (imageWithDelete == null || activeFloatData.isNullOrEmpty()) {
            imageWithDelete?.visibility = View.GONE
            return false
        }

        val item: FloatViewAndBannerLocalDataItem?
        if (position == 7 && popTemplate == 8) { // position 7 的 banner 取全部未删除条目中的第一条
            // Takes the first non-deleted item with no time-range check and no rotation, so the
            // same item shows until it is deleted.
            val allItems = getNonDeletedItems(7)
            item = if (allItems != null && allItems.size > 0) allItems[0] else null
        } else {
            try {
                // The non-null assertion turns a missing item into an exception, which the catch
                // converts into a hidden view and a false result.
                item = pickItem(position, popTemplate, dataIndex)!!
            } catch (e: Exception) {
                imageWithDelete.visibility = View.GONE
                return false
            }
        }
        // Exposure tracking skips positions 1 and 6 for banners, and positions 1, 2 and 6 for
        // popups.
        if (position != 6 && popTemplate == 8 && position != 1) {
            item?.let { BannerEventModels.trackBannerEvent("get_", it, position, "banner") }
        }
        if (position != 6 && popTemplate == 9 && position != 2 && position != 1) {
            item?.let {
                PopupWindowEventModel.trackFloatPopupWindow(
                    it,
                    resolvePageArriveKey(page)
                )
            }
        }
        // Also passed to UrlRouter and to sendOperatingEvent as the cellstyle value.
        val eventSource = if (popTemplate == 9) {
            "float"
        } else {
            "banner"
        }
        if (item != null) {
            // The listener captures this item, position, template and page, and is replaced on
            // every render that finds an item.
            imageWithDelete.mListener = object : FloatBannerClickListener {
                override fun onBannerClick(imageview: ImageView) {
                    val bundle = Bundle()
                    // Sub channel is "banner_" plus the item id for both templates.
                    bundle.putString("recharge_sub_channel", "banner_${item.id}")
                    // When native_url is empty it is opened unchanged; otherwise the builder text
                    // is appended, e.g. template 9 and id 12 add
                    // "source=operationPosition&subSource=popup_12" after the query mark.
                    var realUrl = item.native_url
                    if (!TextUtils.isEmpty(item.native_url)) {
                        val sb = LocalActionRouter.appendQueryMark(item.native_url)
                        realUrl += sb.append("source=operationPosition").apply {
                            if (popTemplate == 9) {
                                this.append("&subSource=popup_${item.id}")
                            } else {
                                this.append("&subSource=banner_${item.id}")
                            }
                        }
                    }
                    UrlRouter.openUrl(realUrl, eventSource, true, bundle)
                    sendOperatingEvent("operating_click", item.id.toString(), eventSource, position.toString())

                    // 数数科技埋点：运营/弹窗点击
                    val bookId = SensorDataReporter.extractBookIdFromUrl(item.native_url)
                    // The "tip" property is the extracted book id when one exists, otherwise the
                    // raw URL.
                    SensorDataReporter.trackEventPairs(
                        "operation_click",
                        "position", getPositionLabel(position),
                        "name", item.title,
                        "type", getTypeLabel(popTemplate),
                        "operation_id", item.id.toString(),
                        "button_click", "完成",
                        "url", item.native_url,
                        "book_id", bookId,
                        "tip", if (StringUtils.isEmpty(bookId)) item.native_url else bookId
                    )

                    // Position 6 banners report only for page "welfare" or "sign"; other pages
                    // send no page event, and a null img_url throws here.
                    if (position == 6 && popTemplate == 8) {
                        if ("welfare" == page) {
                            PageEventTracker.handleEvent(
                                ClickWelfareBannerEventModel(item.img_url!!, item.id.toString(), "banner")
                                    .apply { page_arrive_key = WelfareHomeEventModel.s_page_arrive_key }
                            )
                        } else if ("sign" == page) {
                            PageEventTracker.handleEvent(
                                ClickSignBannerEventModel(item.img_url!!, item.id.toString(), "banner")
                                    .apply { page_arrive_key = EnterSignEventModel.s_page_arrive_key }
                            )
                        }
                    } else {
                        if (popTemplate == 8) {
                            BannerEventModels.trackBannerEvent("click_", item, position, "banner")
                        } else if (popTemplate == 9) {
                            PopupWindowEventModel.trackFloatClickWindow(
                                item,
                                "sure",
                                resolvePageArriveKey(page)
                            )
                        }
                    }
                }
                override fun onDeleteClick(delView: ImageView) {
                    // Marks the item in activeFloatData by id and saves that list; position 7
                    // banners come from allFloatData, so they are also marked directly and that
                    // list saved.
                    markItemDeletedById(position, popTemplate, item)
                    if (position == 7 && popTemplate == 8) {
                        item.isDeleted = true
                        repository.saveCache(allFloatData)
                    }
                    // The tag was set to item.id at render time, so the posted event carries the
                    // id of the item this view last showed.
                    val pos = imageWithDelete.tag as Int
                    SetWrapper.post(EventLoadFloatAndBannerRemove(pos, position, popTemplate))
                    // 数数科技埋点：关闭按钮
                    val bookId = SensorDataReporter.extractBookIdFromUrl(item.native_url)
                    SensorDataReporter.trackEventPairs(
                        "operation_click",
                        "position", getPositionLabel(position),
                        "name", item.title,
                        "type", getTypeLabel(popTemplate),
                        "operation_id", item.id.toString(),
                        "button_click", "关闭",
                        "url", item.native_url,
                        "book_id", bookId,
                        "tip", if (StringUtils.isEmpty(bookId)) item.native_url else bookId
                    )

                    if (position == 6 && popTemplate == 8) {
                        if ("welfare" == page) {
                            PageEventTracker.handleEvent(
                                ClickWelfareBannerEventModel(item.img_url!!, "close", "button")
                                    .apply { page_arrive_key = WelfareHomeEventModel.s_page_arrive_key }
                            )
                        } else if ("sign" == page) {
                            PageEventTracker.handleEvent(
                                ClickSignBannerEventModel(item.img_url!!, "close", "button")
                                    .apply { page_arrive_key = EnterSignEventModel.s_page_arrive_key }
                            )
                        }
                    } else {
                        if (popTemplate == 8) {
                            BannerEventModels.trackBannerEvent("click_",
                                item,
                                position,
                                "button",
                                "close"
                            )
                        } else if (popTemplate == 9) {
                            PopupWindowEventModel.trackFloatClickWindow(
                                item,
                                "close",
                                resolvePageArriveKey(page)
                            )
                        }
                    }
                }
            }
            // The last argument is "9_2" for a popup at position 2 and "8_1" for a position 1
            // banner, and empty for other banners.
            ImageLoadUtil.loadImageFull(
                imageWithDelete.imageSource, item.img_url, 0, true,
                if (popTemplate == 9 || position == 1) {
                    "${popTemplate}_${position}"
                } else {
                    ""
                }
            )
            imageWithDelete.visibility = View.VISIBLE
            imageWithDelete.tag = item.id
            // Runs after pickItem has chosen from the current index, so the next render of this
            // group picks the following item.
            advanceLastShowIndex(position, popTemplate)
            sendOperatingEvent("operating_show", item.id.toString(), eventSource, position.toString())

            // 数数科技埋点：运营/弹窗可见性
            imageWithDelete.setTag(R.id.statistic_mark_view_id, "")
            imageWithDelete.setTag(R.id.statistic_exposure_event_id, "operation_expose")
            imageWithDelete.setTag(R.id.statistic_property_id,
                JSONObject().apply {
                    put("position", getPositionLabel(position))
                    put("type", getTypeLabel(popTemplate))
                    put("name", item.title)
                    put("url", item.img_url)
                    put("operation_id", item.id.toString())
                }.toString()
            )
            return true
        } else {
            imageWithDelete.visibility = View.GONE
            return false
        }
    }

    /**
     * 从指定position和pop_template和索引获取条目
     */
    private fun pickItem(position: Int, popTemplate: Int, dataIndex: Int = -1): FloatViewAndBannerLocalDataItem? {
        // findValidDataGroup already filtered by time and deletion; the second filter repeats both
        // checks on the copy.
        val group = findValidDataGroup(position, popTemplate) ?: return null
        val data = group.data ?: return null
        if (data.isEmpty()) return null
        data.filter {
            isWithinTimeRange(it.start_time, it.end_time) && !it.isDeleted
        }.let { validItems: List<FloatViewAndBannerLocalDataItem>? ->
            if (validItems.isNullOrEmpty()) return null
            // An explicit dataIndex overrides rotation; e.g. three valid items and lastShowIndex 4
            // give 4 % 3 = 1, the second item.
            val anchor = if (dataIndex > -1) dataIndex else group.lastShowIndex
            val selectedIndex = anchor % validItems.size
            return validItems[selectedIndex].also {
                // The chosen index is written onto the shared item object, where callers can read
                // which slot was shown.
                it.dataIndex = selectedIndex
            }
        }
    }

    /**
     * 标记为已删除
     */
    private fun markItemDeletedById(position: Int, popTemplate: Int, targetItem: FloatViewAndBannerLocalDataItem) {
        // Matches by id rather than by reference, so an item from another list with the same id
        // still marks the stored entry.
        val group = findValidDataGroup(position, popTemplate) ?: return
        val data = group.data ?: return
        if (data.isEmpty()) return
        val item = data.find { it.id == targetItem.id } ?: return
        item.isDeleted = true
        group.lastShowIndex--  // 命中删除不影响下一个
        repository.saveCache(activeFloatData)
    }

    /**
     * 查找有效的数据组
     */
    private fun findValidDataGroup(position: Int, popTemplate: Int): FloatViewAndBannerLocalData? {
        // Only the first group matching both template and position is used; later duplicates are
        // ignored.
        val group = activeFloatData ?: return null
        val filterData = group.filter { it.pop_template == popTemplate && it.position == position }
        if (filterData.isEmpty()) return null
        val item = filterData[0]
        // 过滤掉时间不在范围内或已删除的条目
        val dataList = item.data.filter { isWithinTimeRange(it.start_time, it.end_time) && !it.isDeleted }
        // Builds a new group holding the in-range, non-deleted items and a copy of lastShowIndex;
        // changes to this object's fields do not reach activeFloatData.
        val data = FloatViewAndBannerLocalData(
            data = dataList,
            lastShowIndex = item.lastShowIndex,
            pop_template = item.pop_template,
            position = item.position
        )
        // A group whose items are all expired or deleted counts as absent, which makes hasItem
        // false and pickItem return null.
        if (data.data.isEmpty()) {
            return null
        }
        return data
    }

    /**
     * Returns the stored group object unfiltered, so field changes on it apply to allFloatData
     * directly.
     */
    private fun findDataGroup(position: Int, popTemplate: Int): FloatViewAndBannerLocalData? {
        val group = allFloatData ?: return null
        val filterData = group.filter { it.pop_template == popTemplate && it.position == position }
        return if (filterData.isEmpty()) null else filterData[0]
    }

    /**
     * Checks that a valid group exists, then increments lastShowIndex on the stored group in
     * activeFloatData rather than on the filtered copy, and saves.
     */
    private fun advanceLastShowIndex(position: Int, popTemplate: Int) {
        val group = findValidDataGroup(position, popTemplate) ?: return
        val data = group.data ?: return
        if (data.isEmpty()) return
        activeFloatData?.find { it.pop_template == popTemplate && it.position == position }
            ?.let { it.lastShowIndex++ }
        repository.saveCache(activeFloatData)
    }
    /**
     * 检查当前时间是否在指定的开始时间和结束时间范围内
     * @param start_time 开始时间，格式为 "yyyy-MM-dd HH:mm:ss"
     * @param end_time 结束时间，格式为 "yyyy-MM-dd HH:mm:ss"
     * @return 如果当前时间在指定范围内或时间解析失败则返回 true，否则返回 false
     */
    private fun isWithinTimeRange(start_time: String, end_time: String): Boolean {
        // Both bounds are exclusive, so a time exactly at start or end is outside; an unparseable
        // time makes the item count as in range.
        val currentTime = Date()
        return try {
            // A new formatter is built per call, using the default locale and time zone.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val startDate = dateFormat.parse(start_time)
            val endDate = dateFormat.parse(end_time)
            currentTime.after(startDate) && currentTime.before(endDate)
        } catch (e: Exception) {
            true
        }
    }

    /**
     * 解析页面到达键
     * @param page 页面key
     * @return 页面到达键，如果无效则返回"none"
     */
    private fun resolvePageArriveKey(page: String?): String {
        // Null, empty or unlisted pages all resolve to "none".
        if (!TextUtils.isEmpty(page) && page != null) {
            when (page) {
                "bookshelf" -> {
                    return EnterBookShelfEventModel.s_page_arrive_key
                }

                "welfare" -> {
                    return WelfareHomeEventModel.s_page_arrive_key
                }

                "bookmall" -> {
                    return EnterBookMallEventModel.s_page_arrive_key
                }

                "mine_user_center" -> {
                    return EnterMineEventModel.s_page_arrive_key
                }

                else -> {}
            }
        }
        return "none"
    }

    /**
     * 获取位置显示名称（数数科技埋点用）
     */
    private fun getPositionLabel(position: Int): String = when (position) {
        // Positions without a label, such as 3 or 5, report an empty string.
        1 -> "书架"
        2 -> "书城"
        4 -> "我的"
        6 -> "福利"
        7 -> "充值页"
        8 -> "充值弹框"
        else -> ""
    }

    /**
     * Every template other than 8, including 17 and 18, is labelled as a float.
     */
    private fun getTypeLabel(popTemplate: Int): String = if (popTemplate == 8) "banner" else "浮标"
    /** 标记数据是否已加载完成 */
    var loading = AtomicBoolean(false) // 首次进入为false

    /**
     * The event name is always "operating_click"; shows and clicks are told apart only by the
     * "type" entry, e.g. "operating_show".
     */
    private fun sendOperatingEvent(type: String, id: String = "", cellstyle: String = "", location: String = "") {
        val extMap = mutableMapOf<String, String>().apply {
            put("type", type)
            put("id", id)
            put("cellstyle", cellstyle)
            put("location", location)
        }
        BEvent.firebaseEvent("operating_click", extMap)
    }
}
