/*
 * Builds and sends banner tracking events. The constructor fills page and block fields with
 * page_number 1 and block_type ad. The companion functions then put the banner image, position and
 * id into JSON content, pick a page_arrive_key from the page type, stamp the time and pass the
 * model to PageEventTracker.handleEvent. The pagePos overload derives event name, page and block
 * before delegating to the item overload, which is also hooked to bookshelf banner page changes.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack
import app.statistic.PageEventTracker
import com.torbedor.iReader.nativeBookStore.ui.view.BannerLayout
import com.torbedor.read.kt.floatviewandbanner.model.FloatViewAndBannerLocalDataItem
import kotlin.jvm.JvmStatic

/**
 * banner类打点
 */
class BannerEventModels(event: String, page: String, pageType: String, block: String, blockId: String) :
    EventModel() {

    /**
     * These start as none; the constructor overwrites block_id and block_type, and content stays
     * none unless a tracking function sets it.
     */
    var content = "none"
    var block_id = "none"
    var block_type = "none"

    init {
        eventName = event
        this.page = page
        page_type = pageType
        page_number = "1"
        this.block = block
        this.block_id = blockId
        block_type = "ad"
    }

    companion object {

        /**
         * Prefixes that the pagePos overload joins with a page suffix, e.g. get_ plus sign_content
         * gives get_sign_content.
         */
        const val EVENT_PRE_TYPE_GET = "get_"
        const val EVENT_PRE_TYPE_CLICK = "click_"

        /**
         * 仅对 FloatViewAndBannerLocalDataItem 类型的 banner 打点，未传 contentId 时使用条目 id
         */
        @JvmStatic
        fun trackBannerEvent(
            event: String,
            bannerItem: BannerLayout.BannerItem?,
            position: Int,
            page: String,
            pageType: String,
            block: String,
            blockId: String,
            contentType: String = "banner",
            contentId: String? = null
        ) {
            // A null item or one that is not a FloatViewAndBannerLocalDataItem is dropped without
            // sending any event.
            if (null == bannerItem || bannerItem !is FloatViewAndBannerLocalDataItem) {
                return
            }
            val bannerModel = BannerEventModels(event, page, pageType, block, blockId)
            // Content holds the image url, the given position, contentId or, when it is null, the
            // item id as a string, and the content type.
            bannerModel.content = ContentParam.toJsonStr(ContentParam(bannerItem.img_url, position, contentId ?: bannerItem.id.toString(), contentType))
            // Only bookshelf, sign and recharge have an arrive key, read from that page's
            // enter-event model; any other page type gets an empty key.
            val arriveKey = when (pageType) {
                "bookshelf" -> {
                    EnterBookShelfEventModel.s_page_arrive_key
                }
                "sign" -> {
                    EnterSignEventModel.s_page_arrive_key
                }
                "recharge" -> {
                    EnterRechargeEventModel.s_page_arrive_key
                }
                else -> {
                    ""
                }
            }
            bannerModel.page_arrive_key = arriveKey
            bannerModel.event_time = ActivityStack.getPreciseTime(3).toString()
            //触发一次埋点
            PageEventTracker.handleEvent(bannerModel)
        }

        @JvmStatic
        fun attachBookShelfBannerPageCallback(bannerLayout: BannerLayout) {
            // Each page selection sends get_bookshelf_content with the selected item and its
            // position.
            bannerLayout.setOnPageSelectedCallback { bannerItem, position ->
                trackBookShelfBannerEvent("get_bookshelf_content", bannerItem, position)
            }
        }

        @JvmStatic
        fun trackBookShelfBannerEvent(event: String, bannerItem: BannerLayout.BannerItem?, position: Int) {
            // Fixes page 书架, type bookshelf and the Top Banner block, so the arrive key comes from
            // EnterBookShelfEventModel.
            BannerEventModels.trackBannerEvent(
                event, bannerItem, position,
                "书架", "bookshelf",
                "Top Banner", "top_banner"
            )
        }

        /**
         * 根据页面位置确定事件名、页面及区块参数后打点
         */
        @JvmStatic
        fun trackBannerEvent(
            eventPre: String,
            item: FloatViewAndBannerLocalDataItem,
            pagePos: Int,
            contentType: String,
            contentId: String? = null
        ) {
            // Top Banner is the default block; only the sign page switches it to Mid Banner.
            var block = "Top Banner"
            var blockId = "top_banner"
            val event: String
            val page: String
            val pageType: String
            // pagePos 6 selects the sign page and 7 the recharge page; any other value falls back
            // to the bookshelf page, e.g. click_ with 7 gives click_recharge_content on 充值页.
            when (pagePos) {
                6 -> {
                    event = eventPre + "sign_content"
                    page = "签到页"
                    pageType = "sign"
                    block = "Mid Banner"
                    blockId = "mid_banner"
                }
                7 -> {
                    event = eventPre + "recharge_content"
                    page = "充值页"
                    pageType = "recharge"
                }
                else -> {
                    event = eventPre + "bookshelf_content"
                    page = "书架"
                    pageType = "bookshelf"
                }
            }
            // The position sent is the item's dataIndex, not pagePos, which only chooses the page.
            trackBannerEvent(event, item, item.dataIndex, page, pageType, block, blockId, contentType, contentId)
        }
    }
}
