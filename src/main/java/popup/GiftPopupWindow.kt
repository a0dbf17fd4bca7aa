/*
 * Builds a gift popup from a PopupBean. The constructor inflates the layout, picks the link to
 * open and wires the cover and close clicks to companion handlers, which dismiss, route and log.
 * show also refetches this popup through the view model and starts download-or-open for gift books
 * of the matching types. onDismissed clears the view model's popupInfo.
 */
package popup

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import app.action.LocalActionRouter
import app.analytics2.SensorDataReporter
import app.bookstore.ImageLoadUtil
import app.navigation.DeepLinkBookOpener
import app.statistic.PageEventTracker
import app.util.StringUtils
import backup.UrlRouter
import com.torbedor.iReader.home.HomeActivity
import com.torbedor.read.databinding.CommonPopupWindowBinding
import com.torbedor.read.kt.model.PopupBean
import com.torbedor.read.kt.statistic.model.ClickWindowEventModel
import com.torbedor.read.kt.statistic.model.ContentParam
import com.torbedor.read.kt.viewmodel.PopupSystemViewModel

class GiftPopupWindow(popup: PopupManager, val bean: PopupBean, private val viewModel: PopupSystemViewModel) :
    BasePopupWindow(popup) {

    init {
        val binding = CommonPopupWindowBinding.inflate(LayoutInflater.from(popup.activity), null, false)
        contentView = binding.root
        ImageLoadUtil.loadImage(binding.cover, bean.img_url, false)
        // The link comes from bean.native_url. Only when that is a null string does the first
        // gift_info entry supply the link, the book flag and the name, with "none" for a missing
        // name.
        var isBook = false
        var url: String? = bean.native_url
        var bookName = ""
        if (StringUtils.isNullString(url)) {
            val gift = bean.gift_info
            if (!gift.isNullOrEmpty()) {
                url = gift[0].native_url
                isBook = gift[0].isBook
                bookName = gift[0].book_full_name ?: "none"
            }
        }
        // This tip lasts only until show, because bindData then sets tip to bean.bookId.
        tip = if (isBook) bean.bookId else url
        windowType = bean.pop_template.toString()
        configId = bean.id
        binding.cover.setOnClickListener {
            // The lambdas capture url, isBook and bookName, so the handler sees the values
            // resolved above.
            handleMainClick(this, popup, url, isBook, bookName, it)
        }
        // cover图片宽度有最大限制
        val wm = popup.activity?.resources?.displayMetrics
        // In landscape the cover starts at half the screen height, so a screen 1080 px high gives
        // a cover 540 px wide.
        if (wm != null && wm.widthPixels > wm.heightPixels) {
            binding.cover.layoutParams?.width = wm.heightPixels * 2 / 4
        }
        binding.closeIcon.setOnClickListener {
            handleCloseClick(this, it)
        }
        // Runs on every layout pass and clamps the width again from the measured size, because the
        // setting above changes nothing when layoutParams is null.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener {
            val wm = popup.activity?.resources?.displayMetrics
            if (wm != null && wm.widthPixels > wm.heightPixels) {
                if (binding.cover.measuredWidth > wm.heightPixels / 2) {
                    binding.cover.layoutParams?.width = wm.heightPixels / 2
                    binding.cover.requestLayout()
                }
            }
        }
    }

    override fun bindData() {
        windowType = bean.pop_template.toString()
        configId = bean.id
        windowName = bean.title
        position = HomeActivity.getCurrentTabName()
        tip = bean.bookId
    }

    override fun show() {
        super.show()
        // Runs after super.show, so the exposure is already logged when the view model fetches
        // this popup id.
        viewModel.fetchPopup(bean.id)
        bean.gift_info?.forEach { book ->
            val giftType = book.gift_type
            // Only gift types 1 and 4 start download-or-open; every other entry is skipped.
            if (giftType == 1 || giftType == 4) {
                DeepLinkBookOpener.getInstance()
                    .downloadOrOpenBook(
                        book.key,
                        book.book_full_name,
                        book.book_type,
                        0,
                        false,
                        book.gift_type,
                        ""
                    )
            }
        }
    }

    override fun onDismissed() {
        // Reached only through the wrapper that setDismissListener installs.
        viewModel.popupInfo = null
    }

    companion object {
        private fun handleMainClick(
            gift: GiftPopupWindow,
            popup: PopupManager,
            url: String?,
            isBook: Boolean,
            bookName: String,
            view: View
        ) {
            SensorDataReporter.setDetailOrReaderSource("弹窗_" + gift.bean.id + "_" + gift.bean.position)
            popup.dismiss()
            // 跳转需要传sub_channel
            val bun = Bundle()
            // With configId 12 this value is popup_12, and the same suffix goes into subSource
            // below.
            bun.putString("recharge_sub_channel", "popup_" + gift.configId)
            var dl = url
            // For a non-empty link, dl becomes the link plus whatever appendQueryMark returns,
            // with source=operationPosition&subSource=popup_12 added. An empty link is opened
            // unchanged.
            if (!TextUtils.isEmpty(url)) {
                val tmp = UrlRouter.appendQueryMark(url).also {
                    it.append("source=operationPosition")
                    it.append("&subSource=popup_" + gift.configId)
                }
                dl += tmp
            }
            UrlRouter.openUrl(dl, "popup", true, bun)
            // onComplete sends the Firebase and sensor click reports, and the page event carrying
            // the content follows.
            gift.onComplete()
            PageEventTracker.handleEvent(
                ClickWindowEventModel().apply {
                    window_name = gift.windowName ?: ""
                    window_type = gift.windowType ?: ""
                    window_config_id = gift.configId.toString()
                    page_key = gift.configId.toString()
                    page_arrive_key = gift.pageArriveKey ?: "none"
                    // Book gifts report the book name, bean.bookId and type book; links report the
                    // final URL, none and type link.
                    val book = if (isBook) bookName else dl
                    val bookId = if (isBook) gift.bean.bookId else "none"
                    val retType = if (isBook) "book" else "link"
                    content = ContentParam.toJsonStr(ContentParam(book, 0, bookId, retType))
                }
            )
        }

        private fun handleCloseClick(
            gift: GiftPopupWindow,
            view: View
        ) {
            // close dismisses the popup and sends the close reports before the page click event is
            // logged.
            gift.close()
            PageEventTracker.handleEvent(
                ClickWindowEventModel().apply {
                    window_name = gift.windowName ?: ""
                    window_type = gift.windowType ?: ""
                    window_config_id = gift.configId.toString()
                    page_key = gift.configId.toString()
                    page_arrive_key = gift.pageArriveKey ?: "none"
                    content = ContentParam.toJsonStr(ContentParam("close", 0, "none", "button"))
                }
            )
        }
    }
}
