/*
 * Shows a full-screen popup over a dimmed backdrop that recommends one book and offers three
 * actions: close it, start reading it, or add it to the bookshelf. The constructor builds
 * everything. It inflates the binding, wires the click handlers (which also read the book's
 * database row once), fills in the texts and cover, and then marks the popup initialized. Every
 * user action first records a ClickRecommendBookEventModel with its action name, then does its
 * work. Closing and reading notify the optional RecommendListener just before dismissing; adding
 * to the shelf leaves the popup open.
 */
package app.popup

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import app.bookstore.ImageLoadUtil
import app.download4.BookDownloadManager
import app.eventbus.SetWrapper
import app.navigation.DeepLinkBookOpener
import app.reader.ui.ToastUtil
import app.statistic.PageEventTracker
import backup.UrlRouter
import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.PATH
import com.torbedor.iReader.nativeBookStore.model.RecommendBook
import com.torbedor.iReader.read.Book.BookItem
import com.torbedor.iReader.tools.Util
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow
import com.torbedor.read.R
import com.torbedor.read.databinding.DialogExpireRecommendBinding
import com.torbedor.read.kt.model.EventUpdateBookOnShelfStatus
import com.torbedor.read.kt.statistic.model.ClickRecommendBookEventModel

class ExpireRecommendPopup(
    var activity: Activity,
    private val recommendBook: RecommendBook
) : BasePopupWindow() {
    val binding: DialogExpireRecommendBinding
    /**
     * onDismissed is called from both close paths. onReadRequested is called after the reading URL
     * has been opened. Both are called before dismiss().
     */
    interface RecommendListener {
        fun onDismissed()
        fun onReadRequested()
    }
    private var listener: RecommendListener? = null
    var initialized = false


    /**
     * The binding must be inflated first, because setupListeners and bindViews both read it. The
     * initialized flag becomes true only after both have run.
     */
    init {
        binding = DialogExpireRecommendBinding.inflate(activity.layoutInflater, null, false)

        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        contentView = binding.root
        isFocusable = true
        isOutsideTouchable = true
        isClippingEnabled = false

        // This translucent black backdrop fills the whole window, since width and height are
        // MATCH_PARENT and clipping is disabled.
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#66000000")))

        setupListeners(activity)
        bindViews()
        initialized = true
    }

    fun setListener(listener: RecommendListener?) {
        this.listener = listener
    }

    fun updateInitialized(initialized: Boolean) {
        this.initialized = initialized
    }

    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)

    }

    private fun getBookPath(): String {
        // The file name is the book name plus an extension chosen by type. For example, type 0 and
        // bookName "Foo" give the books directory followed by "Foo.ebk3"; any other type gives
        // "Foo.epub".
        return recommendBook.run { PATH.getBooksDir() + bookName + if (type == 0) ".ebk3" else ".epub" }
    }

    private fun bindViews() {
        val prize = recommendBook ?: return
        val binding = binding
        binding.btnBrowser.setText(APP.getString(R.string.start_reading))
        ImageLoadUtil.loadImageDefault(binding.bookImage, prize.pic)
        binding.tvTitle.setText(prize.recommendTitle)
        binding.tvName.setText(prize.bookName)
        binding.bookText.setText(prize.recommendContent)

    }

    /**
     * This is shared by the button, cover, title, name and description taps, so all five record
     * the same "startreading" event and open the same route.
     */
    private fun startReading() {
        PageEventTracker.handleEvent(
            ClickRecommendBookEventModel(
                recommendBook.bookId,
                "startreading",
                "reading"
            )
        )
        UrlRouter.openFlag.set(false)
        val isAdd = DBAdapter.getInstance().isBookOnShelf(recommendBook.bookId.toInt())
        // When the book is not on the shelf, "&chapterid=1" is appended. For example, id 42 not on
        // the shelf yields a URL ending in "id=42&requestCode=12290&chapterid=1"; a shelved book's
        // URL ends at the requestCode.
        UrlRouter.openUrl("native://trialread?id=${recommendBook.bookId}&requestCode=12290${if (isAdd) "" else "&chapterid=1"}", "strongly_recommend")
        listener?.onReadRequested()
        dismiss()
    }

    private fun setupListeners(activity: Context) {
        val binding = binding
        // A tap on the outer layout is treated exactly like the close icon: it records a "close"
        // event, notifies the listener and dismisses.
        binding.layout.setOnClickListener {
            PageEventTracker.handleEvent(
                ClickRecommendBookEventModel(
                    recommendBook.bookId,
                    "close",
                    "reading"
                )
            )
            listener?.onDismissed()
            dismiss()
        }
        // This empty listener makes rewardedLayout clickable, so taps on it are consumed by it.
        binding.rewardedLayout.setOnClickListener { }
        binding.imageClose.setOnClickListener {
            PageEventTracker.handleEvent(
                ClickRecommendBookEventModel(
                    recommendBook.bookId,
                    "close",
                    "reading"
                )
            )
            listener?.onDismissed()
            dismiss()
        }
        binding.btnBrowser.setOnClickListener { startReading() }
        binding.bookText.setOnClickListener { startReading() }
        binding.tvTitle.setOnClickListener { startReading() }
        binding.tvName.setOnClickListener { startReading() }
        binding.bookImage.setOnClickListener { startReading() }
        // The row is read once here and captured by the shelf icon's handler below. In this code,
        // an mAddToShelf value of 0 is what shows the "added" icon.
        val book: BookItem? = DBAdapter.getInstance().queryBookID(Util.parseInt(recommendBook.bookId))
        if (book != null && book.mAddToShelf == 0) {
            binding.ivRecommend.setImageResource(R.drawable.recommend_added_bookshelf)
        }
        // This is only checked in the branch where no database row was found. It makes repeated
        // taps on the icon do nothing after the first one.
        var addRequested = false
        binding.ivRecommend.setOnClickListener {
            if (book == null) {
                if (addRequested) return@setOnClickListener
                addRequested = true
                // This re-queries the database. If the row is still missing, isOnShelf removes the
                // download task and returns true, which starts downloadOrOpenBookWithSource.
                if (isOnShelf(Integer.parseInt(recommendBook.bookId))) {
                    DeepLinkBookOpener.getInstance().downloadOrOpenBookWithSource(recommendBook.bookId.toString(), recommendBook.bookName, recommendBook.type, 0, "")
                }
                SetWrapper.post(EventUpdateBookOnShelfStatus(true))
                binding.ivRecommend.setImageResource(R.drawable.recommend_added_bookshelf)
                PageEventTracker.handleEvent(
                    ClickRecommendBookEventModel(
                        recommendBook.bookId,
                        "addtoshelf",
                        "reading"
                    )
                )

                ToastUtil.showIfNotEmpty(APP.getString(R.string.added_to_bookshelf))
            } else if (book.mAddToShelf != 0) {
                book.mAddToShelf = 0
                binding.ivRecommend.setImageResource(R.drawable.recommend_added_bookshelf)
                DBAdapter.getInstance().updateBookAddShelf(book)
                PageEventTracker.handleEvent(
                    ClickRecommendBookEventModel(
                        recommendBook.bookId,
                        "addtoshelf",
                        "reading"
                    )
                )

                ToastUtil.showIfNotEmpty(APP.getString(R.string.added_to_bookshelf))
            }
        }

    }

    /**
     * When the book has a database row, the result is simply whether its mAddToShelf is non-zero.
     */
    private fun isOnShelf(bookId: Int): Boolean {
        val path: String = getBookPath()
        var isOnShelf = true
        val addedToShelf = DBAdapter.getInstance().queryBookID(bookId)?.let { it.mAddToShelf != 0 }
        // A book missing from the database counts as true once the task for its file is removed
        if (addedToShelf == null) {
            BookDownloadManager.getInstance().removeTask(path)
        } else {
            isOnShelf = addedToShelf
        }
        return isOnShelf
    }


  }
