/*
 * Manages the book detail views shown inside the reader, the between-page item that hosts them,
 * and the routing of book opening to the new detail flow or a fallback. On construction it takes
 * the detail body from the activity, or asks the activity-scoped BookDetailVM to load it by id.
 * LiveData updates then pass through onBookDetailBodyChanged into the cached body and the read
 * view. The view getters lazily build a portrait or landscape view and bind the cached body. Shelf
 * and open decisions read their settings from BookDetailAbTest.
 */
package app.bookdetail2

import androidx.lifecycle.ViewModelProvider
import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.JNI.ui.JNIAdItem
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.read.Book.BookItem
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.R
import com.torbedor.read.kt.model.EventBookDetailLoad
import com.torbedor.read.kt.model.OpenBookModel
import com.torbedor.read.kt.read.detail.BookDetailVM
import com.torbedor.read.kt.read.detail.BookDetailViewInRead
import com.torbedor.read.kt.read.detail.BookDetailViewInReadLandscape
import com.torbedor.read.kt.read.detail.BookDetailViewInReadPortrait
import com.torbedor.read.kt.read.detail.model.BookDetailBodyInRead
import app.eventbus.SetWrapper
import app.navigation.DeepLinkBookOpener
import app.statistic.TechEventTracker
import app.reader.ui.ToastUtil
import java.util.concurrent.atomic.AtomicBoolean

class BookDetailInReadManager(val activity: Activity_BookBrowser_TXT) {

    /**
     * readDetailView is rebound on every LiveData update, while mainPageDetailView is bound only
     * when its getter finds it unbound.
     */
    private var readDetailView: BookDetailViewInRead? = null
    private var mainPageDetailView: BookDetailViewInRead? = null
    var bookDetailBody: BookDetailBodyInRead? = null

    var isAdShown: Boolean = false
    var pageAdItem: JNIAdItem? = null
    /**
     * Once markAdShown sets this, shouldShowPageAd returns false, and nothing in this class clears
     * it.
     */
    var adShownFlag = AtomicBoolean(false)

    var viewModel: BookDetailVM

    init {
        // The ViewModel is scoped to the activity, so this LiveData is shared with any other user
        // of BookDetailVM on the same activity.
        viewModel = ViewModelProvider(activity).get(BookDetailVM::class.java)
        viewModel.itemLiveData.observe(activity, { item ->
            onBookDetailBodyChanged(item)
        })
        bookDetailBody = activity.bookDetail
        if (bookDetailBody == null) {
            loadBookDetailBody()
        }
    }

    private fun loadBookDetailBody() {
        // A parsed id of "0" means none, so the bundle id is used instead; if that is also "0",
        // nothing is requested.
        var bookId = activity.parseBookId().toString()
        if (bookId == "0") {
            bookId = activity.bookIDFromBundle
        }
        if (bookId != "0") {
            viewModel.loadBookDetail(bookId)
        }
    }

    fun isAddToShelfEnabled(): Boolean {
        // True only while the switch is on and some book id, parsed or from the bundle, is
        // non-zero.
        return BookDetailAbTest.AddToShelfAbConfig.isAbTestEnabled()
                && (activity.parseBookId() != 0 || "0" != activity.bookIDFromBundle)
    }

    fun getReadDetailView(): BookDetailViewInRead? {
        // Any direction other than 1 counts as portrait.
        val isPortrait = ConfigMgr.getInstance().readConfig.mScreenDirection != 1
        if (readDetailView == null) {
            readDetailView = createDetailView(isPortrait)
        } else if (isPortrait != readDetailView!!.allowsMainViewScroll()) {
            readDetailView = createDetailView(isPortrait)
        }
        // An unbound view gets the cached body, with loadBookDetailBody as its reload callback.
        // With no body yet, a load is requested and the result arrives through
        // onBookDetailBodyChanged.
        if (readDetailView?.getBookDetailBody() == null) {
            if (bookDetailBody != null) {
                readDetailView?.setBookDetailAndReload(bookDetailBody!!, this::loadBookDetailBody)
            } else {
                loadBookDetailBody()
            }
        }
        return readDetailView
    }

    fun getMainPageDetailView(): BookDetailViewInRead? {
        val isPortrait = ConfigMgr.getInstance().readConfig.mScreenDirection != 1
        if (mainPageDetailView == null) {
            mainPageDetailView = createDetailView(isPortrait)
            LOG.E("bookdetail", " getBookDetailViewForMainPage " + (mainPageDetailView == null) + " ")
        } else if (isPortrait != mainPageDetailView!!.allowsMainViewScroll()) {
            mainPageDetailView = createDetailView(isPortrait)
        }
        val currentView = mainPageDetailView
        val body = bookDetailBody
        // Unlike the read view, this never requests a load. It stays unbound until a later call
        // finds bookDetailBody set.
        if (currentView != null && currentView.getBookDetailBody() == null && body != null) {
            currentView.setBookDetailAndReload(body, this::loadBookDetailBody)
        }
        return mainPageDetailView
    }

    fun getBookCover(): String {
        // Returns an empty string when the body, its book_detail or the cover is null.
        val body = bookDetailBody
        if (body == null) {
            return ""
        }
        val bookDetail = body.book_detail
        if (bookDetail != null) {
            return bookDetail.cover ?: ""
        }
        return ""
    }

    fun createPageAd(): JNIAdItem? {
        // Each call replaces pageAdItem with a fresh item that carries exactly the id and type
        // that hasBetweenPageAd matches.
        pageAdItem = JNIAdItem().apply {
            adId = BookDetailInReadManager.BETWEEN_PAGE_AD_ID
            adType = JNIAdItem.JNIAdItemType.AD_ITEM_PAGE_BETWEEN_PAGE.value
        }
        return pageAdItem
    }

    fun shouldShowPageAd(): Boolean {
        return hasBetweenPageAd() && !adShownFlag.get()
    }

    fun markAdShown() {
        adShownFlag.set(true)
    }

    fun refreshDetailViews() {
        readDetailView?.let { view ->
            if (view is BookDetailViewInReadPortrait) {
                view.needRelayout = true
                view.updateTextColor()
                view.bindAddToShelf()
                view.updateCoverMargins()
            } else if (view is BookDetailViewInReadLandscape) {
                view.updateTextColor()
            }
        }
        mainPageDetailView?.let { view ->
            if (view.parent != null) {
                view.updateTextColor()
            }
        }
    }

    /** The reader is on the book's detail page, which it shows as the between-page item. */
    val isInBookDetail: Boolean
        get() = hasBetweenPageAd()

    fun hasBetweenPageAd(): Boolean {
        // This returns false for a missing layout core or ad list, a disabled switch, or a list
        // with no non-null item matching both BETWEEN_PAGE_AD_ID and the between-page type.
        if (activity.layoutCore == null) return false
        if (!isAddToShelfEnabled()) return false
        val adList = activity.layoutCore?.curtPageAdList
        if (adList == null) return false
        return adList.any { 
            it != null 
            && it.adType == JNIAdItem.JNIAdItemType.AD_ITEM_PAGE_BETWEEN_PAGE.value 
            && it.adId == BookDetailInReadManager.BETWEEN_PAGE_AD_ID 
        }
    }

    private fun onBookDetailBodyChanged(body: BookDetailBodyInRead?) {
        // Null bodies still reach the read view, but only non-null ones replace bookDetailBody and
        // post EventBookDetailLoad. The main page view is not touched here.
        readDetailView?.setBookDetailAndReload(body, this::loadBookDetailBody)
        if (body != null) {
            bookDetailBody = body
            SetWrapper.post(EventBookDetailLoad(true))
        }
    }

    fun createDetailView(isPortrait: Boolean): BookDetailViewInRead? {
        return if (isPortrait) BookDetailViewInReadPortrait(activity) else BookDetailViewInReadLandscape(activity)
    }

    fun addBookToShelfIfNeeded(bookItem: BookItem?, chapterIndex: Int, absoluteChapterIndex: Int) {
        if (bookItem == null) return
        
        // Only books flagged 1 are candidates. Setting the flag to 0 below makes later calls
        // return here.
        if (bookItem.mAddToShelf != 1) {
            return
        }
        
        val chapterThreshold = BookDetailAbTest.AddToShelfAbConfig.getAddToShelfChapterThreshold()
        val pageThreshold = BookDetailAbTest.AddToShelfAbConfig.getAddToShelfPageThreshold()
        
        // A positive chapter threshold is compared with absoluteChapterIndex: with threshold 3,
        // index 2 adds the book because 2 + 1 >= 3. Otherwise, a chapter threshold of 0 compares
        // chapterIndex + 1 with the page threshold, so with both thresholds at 0 any index from 0
        // adds the book at once. A negative chapter threshold never adds it.
        val shouldAdd = if (chapterThreshold > 0) {
            absoluteChapterIndex + 1 >= chapterThreshold
        } else {
            chapterThreshold == 0 && chapterIndex + 1 >= pageThreshold
        }
        
        if (shouldAdd) {
            bookItem.mAddToShelf = 0
            DBAdapter.getInstance().updateBookAddShelf(bookItem)
            refreshDetailViews()
            ToastUtil.showIfNotEmpty(APP.getString(R.string.toast_book_added))
        }
    }

    fun refreshDetailView() {
        readDetailView?.refreshTitle()
    }

    companion object DEFAULT_OPENER {
        /**
         * This id marks a between-page item as this manager's detail page, in both createPageAd
         * and hasBetweenPageAd.
         */
        const val BETWEEN_PAGE_AD_ID = 67108864
        const val INVALID_FILE_PATH = "invalid_file_path"

        fun openBook(fullName: String?, bookId: String?, goToOriginalFun: () -> Unit) {
            // A null id becomes "0", which openBookDirect treats as missing, so goToOriginalFun
            // runs.
            val openBookModel = OpenBookModel(bookId ?: "0").apply {
                bookType = -1
                this.fullName = fullName
            }
            openBookDirect(openBookModel, goToOriginalFun)
        }

        fun openBookWithType(fullName: String?, type: Int, bookId: String?, goToOriginalFun: () -> Unit) {
            val openBookModel = OpenBookModel(bookId ?: "0").apply {
                bookType = type
                this.fullName = fullName
            }
            openBookDirect(openBookModel, goToOriginalFun)
        }

        fun openBookDirect(openBookModel: OpenBookModel, goToOriginalFun: () -> Unit) {
            // The new flow needs an id that is not blank and not "0", a bookType other than 2, and
            // the switch on.
            val shouldUseNewDetail = !openBookModel.bookId.isNullOrBlank() 
                    && openBookModel.bookId != "0" 
                    && openBookModel.bookType != 2
            
            if (shouldUseNewDetail && BookDetailAbTest.AddToShelfAbConfig.isAbTestEnabled()) {
                LOG.E("detail", "goToNewBookDetail")
                LOG.I("openBook", "goToNewBookDetail")
                openBookModel.isOpenBook = true
                TechEventTracker.info("app", "GA4F_parseNativeUrl_branch2_openBookFromLocal", null)
                // A local open is tried first. Only if it returns false is the detail loaded, with
                // isOpenBook set to !openedLocally, which is true on this branch.
                val openedLocally = DeepLinkBookOpener.getInstance().openBookFromLocal(openBookModel)
                if (!openedLocally) {
                    openBookModel.isOpenBook = !openedLocally
                    TechEventTracker.info("app", "GA4F_parseNativeUrl_branch2_loadBookDetailAndTrail", null)
                    DeepLinkBookOpener.getInstance().loadBookDetail(openBookModel, openedLocally)
                }
            } else {
                val eventData = HashMap<String, String>().apply {
                    put("bookIdIsNullOrBlank",
                        (openBookModel.bookId.isNullOrBlank() || openBookModel.bookId == "0").toString())
                    put("bookType", openBookModel.bookType.toString())
                    put("showBookDetail", BookDetailAbTest.AddToShelfAbConfig.isAbTestEnabled().toString())
                }
                TechEventTracker.info("app", "GA4F_parseNativeUrl_branch2_goToOriginalFun", eventData)
                goToOriginalFun()
            }
        }

        fun isAddToShelfAbDisabled(): Boolean {
            // True when both stored thresholds are 0. With the switch on, that is the case where
            // addBookToShelfIfNeeded adds a flagged book immediately.
            return BookDetailAbTest.AddToShelfAbConfig.getAddToShelfChapterThreshold() == 0 
                    && BookDetailAbTest.AddToShelfAbConfig.getAddToShelfPageThreshold() == 0
        }
    }
}
