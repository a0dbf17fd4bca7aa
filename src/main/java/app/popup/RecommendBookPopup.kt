/*
 * Shows a full-screen, focusable popup over a translucent backdrop that presents one recommended
 * book: its cover, titles and description, with the description's line count fitted to the screen.
 * The constructor inflates the layout, wires every click target, fills the views and then marks
 * the popup ready. Clicks on the start button, title, name, description or cover go through
 * companion handlers to openBookAndDismiss. That method routes to the trial reader, notifies the
 * listener, logs a "startreading" event and dismisses. The close icon and the backdrop log
 * "close", call onClose and dismiss.
 */
package app.popup

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup

import app.bookstore.ImageLoadUtil
import app.statistic.PageEventTracker

import backup.UrlRouter

import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.nativeBookStore.model.RecommendBook
import com.torbedor.iReader.tools.Util
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow
import com.torbedor.read.R
import com.torbedor.read.databinding.DialogHomePageRecommendBinding
import com.torbedor.read.kt.statistic.model.ClickRecommendBookEventModel

class RecommendBookPopup  constructor(
    context: Activity,
    private val recommendBook: RecommendBook
) : BasePopupWindow() {

    /**
     * Callbacks for the host. onConfirm fires after the book has been routed to, and onClose fires
     * after a close click; each is called before the popup is dismissed.
     */
    interface Listener {
        fun onConfirm()
        fun onClose()
    }

    var activity = context
    var listener: Listener? = null
    /**
     * Inflated without a parent; its root becomes the popup's content view in init.
     */
    val binding = DialogHomePageRecommendBinding.inflate(context.layoutInflater, null, false)

    /**
     * Starts false and becomes true only after init has bound the listeners and the content;
     * setReadyState can change it afterwards.
     */
    var ready = false

    init {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        contentView = binding.root

        isFocusable = true
        isOutsideTouchable = true
        isClippingEnabled = false

        setBackgroundDrawable(ColorDrawable(Color.parseColor("#66000000")))
        // Both binding steps run inside the constructor, so the views are wired and filled before
        // any caller can show the popup.
        bindListeners(activity)
        bindRecommendBook()
        ready = true
    }

    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
    }

    fun setReadyState(ready: Boolean) {
        this.ready = ready
    }


    private fun bindRecommendBook() {
        val book = recommendBook
        binding.apply {
            btnStartReading.text = APP.getString(R.string.start_reading)
            ImageLoadUtil.loadImageDefault(bookImage, book.pic)
            tvTitle.text = book.recommendTitle
            tvName.text = book.bookName
            bookText.text = book.recommendContent

            // Limit the description's lines to the height left on screen
            val w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            val h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            // Measures with no size limit in either direction, so measuredHeight covers the whole
            // description as it is currently laid out.
            bookText.measure(w, h)
            val textHeight = bookText.measuredHeight
            // Space left for the description: the display height minus 372 dp converted to pixels.
            val screenHeight = DeviceInfor.DisplayHeight() - Util.dipToPixel(APP.getAppContext(), 372)
            // Integer math runs left to right, scaling the current line count by available height
            // over measured height. Example: 10 lines measuring 400 px with 200 px available gives
            // 10 * 200 / 400 = 5 max lines. Text already shorter than the space gets a limit above
            // its line count, so it is not cut.
            bookText.maxLines = bookText.lineCount * screenHeight/textHeight

        }
    }


    private fun bindListeners(context: Context) {

        binding.apply {
            layout.setOnClickListener { handleCloseButtonClick(this@RecommendBookPopup, it) }
            // Swallows clicks on the content so they don't reach the closing background
            rewardedLayout.setOnClickListener { handleNoOpClick(it) }
            imageClose.setOnClickListener { handleCloseClick(this@RecommendBookPopup, it) }
            btnStartReading.setOnClickListener { handleStartButtonClick(this@RecommendBookPopup, it) }
            tvTitle.setOnClickListener { handleTitleClick(this@RecommendBookPopup, it) }
            tvName.setOnClickListener { handleBookNameClick(this@RecommendBookPopup, it) }
            bookText.setOnClickListener { handleContentClick(this@RecommendBookPopup, it) }
            bookImage.setOnClickListener { handleCoverClick(this@RecommendBookPopup, it) }
        }
    }

    private fun openBookAndDismiss() {
        // Clears the router's opening-book flag before the URL is opened.
        UrlRouter.isOpeningBook.set(false)
        val isBookOnShelf = DBAdapter.getInstance().isBookOnShelf(recommendBook.bookId.toInt())
        UrlRouter.openUrl("native://trialread?id=${recommendBook.bookId}" + if (isBookOnShelf) "" else "&chapterid=1", "strongly_recommend")
        // Order: route first, then notify the listener, log "startreading" and finally dismiss.
        listener?.onConfirm()
        PageEventTracker.handleEvent(ClickRecommendBookEventModel(recommendBook.bookId, "startreading", "freq"))
        dismiss()
    }

    /**
     * The five open handlers differ only in which view they serve, and all of them delegate to
     * openBookAndDismiss. The two close handlers do the same steps.
     */
    companion object {
        fun handleContentClick(popup: RecommendBookPopup, view: View) {
            popup.openBookAndDismiss()
        }
        fun handleCoverClick(popup: RecommendBookPopup, view: View) {
            popup.openBookAndDismiss()
        }
        fun handleStartButtonClick(popup: RecommendBookPopup, view: View) {
            popup.openBookAndDismiss()
        }
        fun handleTitleClick(popup: RecommendBookPopup, view: View) {
            popup.openBookAndDismiss()
        }
        fun handleBookNameClick(popup: RecommendBookPopup, view: View) {
            popup.openBookAndDismiss()
        }
        /**
         * Logs the close event, tells the listener, then dismisses; handleCloseButtonClick repeats
         * this for taps on the backdrop layout.
         */
        fun handleCloseClick(popup: RecommendBookPopup, view: View) {
            PageEventTracker.handleEvent(ClickRecommendBookEventModel(popup.recommendBook.bookId, "close", "freq"))
            popup.listener?.onClose()
            popup.dismiss()
        }

        fun handleCloseButtonClick(popup: RecommendBookPopup, view: View) {
            PageEventTracker.handleEvent(ClickRecommendBookEventModel(popup.recommendBook.bookId, "close", "freq"))
            popup.listener?.onClose()
            popup.dismiss()

        }

        fun handleNoOpClick(view: View) {
        }
    }

}
