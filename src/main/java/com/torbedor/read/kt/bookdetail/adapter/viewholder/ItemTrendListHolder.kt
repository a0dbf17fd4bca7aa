/*
 * Shows one related-book recommendation on the book detail page and handles a click on it. create
 * builds a CommonItemView card with margins. bindRecommend fills the title, author, description,
 * rating, hot count and cover, reports a display event and registers the view for exposure
 * tracking. onItemClick opens the chosen book and reports the click to Firebase and to the sensor
 * reporter. Both methods read the current book's name and id from the fragment's viewModel to
 * label their events.
 */
package com.torbedor.read.kt.bookdetail.adapter.viewholder

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.SensorDataReporter
import app.bookdetail2.BookDetailInReadManager
import app.statistic.ExposureTracker
import app.text2.dpToPx
import app.util.BitmapUtils
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.cache.ImageContainer
import com.torbedor.iReader.cache.ImageListener
import com.torbedor.iReader.cache.VolleyLoader
import com.torbedor.iReader.cache.base.ErrorVolley
import com.torbedor.iReader.fileDownload.FileDownloadConfig
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.ui.view.CommonItemView
import com.torbedor.read.R
import com.torbedor.read.kt.bookdetail.fragment.BookDetailItemFragment
import com.torbedor.read.kt.bookdetail.model.BookModelItemRecommend
import com.torbedor.read.kt.model.FromPage

class ItemTrendListHolder(context: Context,
                          val fragment: BookDetailItemFragment,
                          view: CommonItemView) : BaseRVHolder(context, view) {

    companion object {
        fun create(context: Context, fragment: BookDetailItemFragment): ItemTrendListHolder {
            val view = CommonItemView(context)
            view.setBackgroundResource(R.drawable.bg_store_common_item)
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the card takes the full width and
            // the height of its content.
            val params = RecyclerView.LayoutParams(-1, -2)
            params.marginStart = 10.dpToPx()
            params.marginEnd = 15.dpToPx()
            view.layoutParams = params
            return ItemTrendListHolder(context, fragment, view)
        }
    }

    val hostContext = context

    /**
     * 更多推荐
     */
    fun bindRecommend(holder: BaseRVHolder, bookRecommend: BookModelItemRecommend,
                      fragment: BookDetailItemFragment) {
        val bookDetail = fragment.viewModel.bookDetail
        val itemView = this.itemView as CommonItemView
        itemView.setBookID(bookRecommend.bookId)
        // A null author or description becomes an empty string, so the view never receives null
        // text.
        itemView.setAuthorNameText(bookRecommend.author ?: "")
        itemView.setBookNameText(bookRecommend.bookName)
        itemView.setBookDescriptionText(bookRecommend.desc ?: "")
        itemView.setIsShowCover(true)
        // Halves score for the rating view; for example, a score of 8 shows as 4.
        itemView.setRatingNum(bookRecommend.score / 2)
        // The hot badge is hidden when hotCount is null, empty or "0", but setHotCount below still
        // receives the raw value.
        itemView.setShowHot(!(bookRecommend.hotCount.isNullOrEmpty() || bookRecommend.hotCount == "0"))
        itemView.setHotCount(bookRecommend.hotCount)
        //埋点，书籍模块展示
        SensorDataReporter.trackEventPairs("book_module", "book_id", bookRecommend.bookId, "book_name", bookRecommend.bookName)
        // The cache key is derived from coverUrl, so the same URL always maps to the same cache
        // entry.
        val newIconPath = FileDownloadConfig.getDownloadFullIconPathHashCode(bookRecommend.coverUrl)
        val cacheBitmap = VolleyLoader.getInstance().getCachedBitmap(newIconPath)
        // Tags the view with the URL it now expects before any request starts, and the callback
        // below compares the response against this tag.
        itemView.setTag(R.id.store_volley_image_tag, bookRecommend.coverUrl)
        // A recycled cached bitmap cannot be drawn, so it is handled the same way as a cache miss.
        if (cacheBitmap != null && !cacheBitmap.isRecycled) {
            itemView.setCoverNoAnimation(cacheBitmap)
        } else {
            // Clearing first keeps the previous book's cover from showing on a recycled view while
            // the download runs.
            itemView.clearCover()
            VolleyLoader.getInstance().get(bookRecommend.coverUrl, newIconPath, object : ImageListener {
                override fun onResponse(response: ImageContainer, isImmediate: Boolean) {
                    // Applies the bitmap only if it is valid and the view's tag still equals the
                    // response URL, so a late response for a book the view no longer shows is
                    // dropped.
                    if (!BitmapUtils.isBitmapInvalid(response.bitmap) && itemView.getTag(R.id.store_volley_image_tag) != null && itemView.getTag(R.id.store_volley_image_tag) == response.requestUrl) {
                        itemView.setCover(response.bitmap)
                    }
                }

                override fun onErrorResponse(error: ErrorVolley) {

                }
            })
        }
        ExposureTracker.markExposure(holder.itemView, "book_expose")
        // bookDetail?.name.toString() yields the text "null" when bookDetail is null, so the
        // module properties always have a value.
        ExposureTracker.setProperties(holder.itemView,
            "first_page",
            "书籍详情页",
            "second_page",
            "相关推荐",
            "module_name",
            bookDetail?.name.toString(),
            "module_id",
            bookDetail?.id.toString(),
            "book_id",
            bookRecommend.bookId,
            "book_name",
            bookRecommend.bookName)
    }

    fun onItemClick(bookRecommend: BookModelItemRecommend) {
        val viewModel = fragment.viewModel
        val bookDetail = viewModel.bookDetail
        val bundle = Bundle()
        bundle.putString("mBookId", bookRecommend.bookId)
        bundle.putString("mInfoId", viewModel.infoId)
        bundle.putString("mInfoType", viewModel.infoType)
        // FromPage names the detail page as the source and carries the current book's id.
        bundle.putSerializable("FROM_PAGE_INFO", FromPage("detail", "", bookDetail?.id.toString()))

        //设置来源
        SensorDataReporter.setDetailOrReaderSource("书籍详情页面_相关推荐")

        // Passes a callback that starts store fragment 1 with the bundle, which is already filled
        // with the book id and info fields before this call.
        BookDetailInReadManager.DEFAULT_OPENER.openBookWithType(
            bookRecommend.bookName,
            bookRecommend.type,
            bookRecommend.bookId
        ) {
            BookStoreFragmentManager.getInstance().startFragment(
                1,
                bundle
            )
        }
        //Google埋点
        val map: HashMap<String, String?> = HashMap()
        map["type"] = "like"
        map["id"] = bookDetail?.id.toString()
        map["name"] = bookDetail?.name.toString()
        map["clickid"] = bookRecommend.bookId
        map["clickname"] = bookRecommend.bookName
        BEvent.firebaseEvent("book_detail_click", map)

        //埋点，书籍点击
        SensorDataReporter.trackEventPairs("book_click",
            "first_page",
            "书籍详情页",
            "second_page",
            "相关推荐",
            "module_name",
            bookDetail?.name.toString(),
            "module_id",
            bookDetail?.id.toString(),
            "book_id",
            bookRecommend.bookId,
            "book_name",
            bookRecommend.bookName)
    }
}
