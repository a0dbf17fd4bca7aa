/*
 * Shows a popup listing recommended books for one book and lets the user open one, load another
 * page of recommendations, or close the popup. Recommendations come from the popup manager's view
 * model as LiveData. The popup uses a cached value if one is present and otherwise requests page
 * currentPage, and every later value refills the adapter. updatePage and onSwitchBookClick share
 * totalPage and currentPage. Each click records a ClickWindowEventModel through PageEventTracker.
 */
package popup

import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import app.bookstore.ImageLoadUtil
import app.navigation.DeepLinkBookOpener
import app.statistic.PageEventTracker
import app.text2.getRelativeDrawableStart
import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.databinding.PopupExitStayRecommondBookBinding
import com.torbedor.read.kt.model.OpenBookModel
import com.torbedor.read.kt.model.PageInfo
import com.torbedor.read.kt.model.PopupListConfig
import com.torbedor.read.kt.model.RecommendByBooKBody
import com.torbedor.read.kt.model.RecommendByBooKItem
import com.torbedor.read.kt.statistic.model.ClickWindowEventModel
import com.torbedor.read.kt.statistic.model.ContentParam
import com.torbedor.read.kt.viewmodel.PopupSystemViewModel

class BookPopup(
    popup: PopupManager,
    val bookId: String,
    val config: PopupListConfig,
    arrive_page: String,
) : BasePopupWindow(popup) {
    companion object {
        /**
         * A response needs at least this many books to replace the list; a shorter list only shows
         * a toast and keeps the current books.
         */
        val minBookCount = 3
    }

    /**
     * Stays 0 until a response reports a positive totalPage; while it is 1 or less, the switch
     * button only shows a toast.
     */
    var totalPage = 0
    /**
     * Holds the next page to request, not the page on screen: after page 1 is applied it becomes
     * 2.
     */
    var currentPage = 1
    val adapter = BookAdapter()
    val binding = PopupExitStayRecommondBookBinding.inflate(popup.activity.layoutInflater)

    class BookAdapter : BaseAdapter() {

        var books: ArrayList<RecommendByBooKItem> = arrayListOf();
        override fun getCount(): Int {
            return books.size
        }

        override fun getItem(p0: Int): RecommendByBooKItem? {
            return books[p0];
        }

        override fun getItemId(p0: Int): Long {
            return books[p0].book_id;
        }

        // Inflates a new item view on each call and fills the cover, name and tags from the book
        // at position p0.
        override fun getView(p0: Int, p1: View?, p2: ViewGroup?): View {
            val viewRoot = View.inflate(APP.getAppContext(), R.layout.popup_recommond_list_book_item, null)
            val item: RecommendByBooKItem? = getItem(p0)
            item?.let { book ->
                viewRoot.visibility = View.VISIBLE
                val img: ImageView = viewRoot.findViewById(com.torbedor.read.storyroom.R.id.iv_cover)
                ImageLoadUtil.loadImageDefault(img, book.pic_url)
                // Strips the surrounding book-title brackets, so "《Name》" shows as "Name".
                viewRoot.findViewById<TextView>(R.id.tv_name).text = book.display_book_name.removePrefix("《")?.removeSuffix("》");
                // Comma-separated tags are joined with a middle dot, for example "a,b" becomes
                // "a·b"; a null tag shows as empty text.
                viewRoot.findViewById<TextView>(com.torbedor.read.storyroom.R.id.tv_desc).text = book.tag?.replace(",", "·") ?: "";
            }

            if (item == null) {
                viewRoot.visibility = View.INVISIBLE
            }

            return viewRoot

        }

        override fun notifyDataSetChanged() {
            super.notifyDataSetChanged()
        }

        // A null body or null data leaves the list unchanged.
        fun loadBooks(body: RecommendByBooKBody?) {
            if (body != null) {
                body.data?.let { bookList ->
                    when (bookList.size >= minBookCount) {
                        true -> {
                            // Caps the list at three books; for example, 5 incoming books keep
                            // only the first 3, copied before they are stored.
                            var min = Math.min(3, bookList.size)
                            books.clear()
                            bookList.forEachIndexed { index, recommendByBooKItem ->
                                if (index < min) {
                                    books.add(recommendByBooKItem.copy());
                                }
                            };
                            notifyDataSetChanged();
                        }

                        false -> {
                            APP.showToast(R.string.no_books_go_to_the_discover);
                        }
                    }
                } ?: runCatching { }
            }
        }
    }

    /**
     * Sets the tracking fields and views before any data arrives, so adapter updates have a bound
     * list to refresh.
     */
    init {
        windowType = config.popType.toString();
        configId = config.popId
        pageArriveKey = arrive_page;
        initViews();
        popup.viewModel?.recommendLiveData?.let { liveData ->
            val recommend = liveData.value
            if (recommend == null) {
                // No cached value yet, so page 1 is requested and its result arrives through the
                // observer below.
                runCatching { popup.viewModel?.loadRecommendBooks(bookId, currentPage) }
            } else {
                // A cached value is applied at once, and currentPage moves past its page.
                adapter.loadBooks(recommend)
                updatePage(recommend.page)
            }
            if (popup.activity is ComponentActivity) {
                liveData.observe(popup.activity as ComponentActivity) {
                    // LiveData hands its current value to a new observer, so the identity check
                    // skips the cached body already applied above.
                    it?.takeIf { body -> body !== recommend }?.let {
                        updatePage(it.page)
                        adapter.loadBooks(it)
                    }
                }
            }
        }
        contentView = binding.root
    }

    private fun initViews() {
        val title = config.title
        // A null or blank configured title falls back to a default string resource.
        binding.titleTxt.text = if (title == null || title.isBlank()) {
            APP.getString(R.string.the_follow_up_content_is_more_interesting)
        } else {
            config.title
        };
        binding.recommondBookList.adapter = adapter
        binding.recommondBookList.onItemClickListener = AdapterView.OnItemClickListener { p0, p1, p2, p3 ->
            onBookItemClick(p0, p1, p2, p3)
        }
        binding.recommondRefresh.getRelativeDrawableStart()?.setTint(APP.getResColor(R.color.md_text_color));
        binding.recommondRefresh.setOnClickListener { onSwitchBookClick(it) }
        binding.recommondClose.setOnClickListener { onCloseClick(it) }
    }

    /**
     * Sets the window fields that onCloseClick and the other click handlers copy into their
     * events.
     */
    override fun bindData() {
        windowType = config.popType.toString();
        configId = config.popId
        windowName = config.title
        position = "阅读器"
        tip = ""
    }

    // Moves to the next page to request, wrapping back to page 1.
    private fun updatePage(page: PageInfo) {
        // A response with totalPage 0 or less leaves both counters unchanged.
        page.let {
            if (it.totalPage > 0) {
                totalPage = it.totalPage
                // With totalPage 3: page 1 gives 2, page 2 gives 3, and page 3 gives 1.
                currentPage = currentPage % totalPage + 1
                currentPage = if (currentPage == 0) 1 else currentPage
            }
        }
    }

    /**
     * Closes the popup first, then logs a close event at position 0.
     */
    private fun onCloseClick(view: View) {
        close();
        var event = ClickWindowEventModel()
        event.window_name = (windowName ?: "")
        event.window_type = (windowType ?: "")
        event.window_config_id = (configId.toString())
        event.page_key = (configId.toString())
        event.page_arrive_key = (pageArriveKey ?: "none")
        event.content = (
            ContentParam.toJsonStr(
                ContentParam(
                    "close", 0, "none", "button"
                )
            )
        )
        PageEventTracker.handleEvent(event)
    }

    private fun onBookItemClick(p0: AdapterView<*>, p1: View?, p2: Int, p3: Long) {
        val item: RecommendByBooKItem =
            adapter.getItem(p2) ?: throw NullPointerException("null cannot be cast to non-null type com.torbedor.read.kt.model.RecommendByBooKItem")
        // Opens the chosen book at chapter 0, skips the detail page, and marks the popup as its
        // source.
        val model = OpenBookModel(item.book_id.toString()).apply {
            this.chapId = 0
            this.bookType = item.book_type
            this.isOpenBook = true
            this.fullName = item.display_book_name
            this.prePageInfo = ""
            this.deepLinkUrl = ""
            this.fromPage = "弹窗";
            this.fromPageType = "popup_window";
            this.fromPageKey = configId?.toString() ?: "";
            this.isSkipDetail = true;
        };
        DeepLinkBookOpener.getInstance().parseNativeUrl(model);

        // The popup is dismissed and completion is reported with the book id as tip before the
        // click event, which records the list position p2, is sent.
        popup.dismiss();
        tip = item.book_id.toString();
        onComplete()
        var event = ClickWindowEventModel();
        event.window_name = (windowName ?: "")
        event.window_type = (windowType ?: "");
        event.window_config_id = (configId.toString())
        event.page_key = (configId.toString())
        event.page_arrive_key = (pageArriveKey ?: "none")
        event.content = (
            ContentParam.toJsonStr(
                ContentParam(
                    item.display_book_name,
                    p2,
                    item.book_id.toString(),
                    "book"
                )
            )
        );
        PageEventTracker.handleEvent(event)
    }

    private fun onSwitchBookClick(view: View) {
        if (totalPage <= 1) {
            APP.showToast(R.string.tips_no_more_books)
        } else {
            // Requests the page that updatePage already advanced to; the response reaches the
            // observer in init, which refills the list and advances the page again.
            popup.viewModel?.loadRecommendBooks(bookId, currentPage)

            // The tip must be set before onComplete so that completion carries the switch-button
            // label.
            tip = "切书按钮";

            onComplete();
            var event = ClickWindowEventModel();
            event.window_name = (windowName ?: "")
            event.window_type = (windowType ?: "");
            event.window_config_id = (configId.toString())
            event.page_key = (configId.toString())
            event.page_arrive_key = (pageArriveKey ?: "none")
            event.content = (
                ContentParam.toJsonStr(
                    ContentParam(
                        "change",
                        0,
                        "none",
                        "button"
                    )
                )
            );
            PageEventTracker.handleEvent(event)

        }
    }

}
