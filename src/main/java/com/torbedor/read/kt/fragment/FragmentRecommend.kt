/*
 * Shows an end-of-book recommendation screen. It reads the fragment arguments into
 * RecommendViewModel, fetches recommendations and binds one RecommendItem at a time into the
 * layout, cycling through the list on "change". The view model also carries state between
 * callbacks: tag links the add-to-bookshelf click to a later message 222, currentItem and
 * titleCache serve the description text, and each item's is_draw flag records a claimed coupon.
 * Handlers for buttons, back key and messages either open a book, claim a coupon or close the host
 * activity.
 */
package com.torbedor.read.kt.fragment

import android.os.Bundle
import android.os.Message
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import app.analytics2.SensorDataReporter
import app.bookstore.ImageLoadUtil
import app.navigation.DeepLinkBookOpener
import com.google.android.material.button.MaterialButton
import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase
import com.torbedor.iReader.nativeBookStore.fragment.DetailCommentFragment
import com.torbedor.iReader.ui.extension.view.ZYTitleBar
import com.torbedor.read.R
import com.torbedor.read.kt.model.RecommendBody
import com.torbedor.read.kt.model.RecommendItem
import com.torbedor.read.kt.statistic.model.FromPageParam
import com.torbedor.read.kt.viewmodel.RecommendViewModel
import org.json.JSONArray

class FragmentRecommend : BookStoreFragmentBase() {

    /**
     * Assigned in onViewCreated; handleMessage, onBodyLoaded and bindItem all read it and depend
     * on that having run first.
     */
    lateinit var mViewModel: RecommendViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated without a parent; the raw view is kept as rootView while the
        // wrapped result is what the fragment returns.
        val view = inflater.inflate(R.layout.fragment_recommend, null)
        rootView = view
        return wrapRootView(view)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Gestures are switched off for this fragment and back on for the host, whose cast means
        // the activity must be a FragmentActivityBase or this throws.
        setGuestureEnabled(false)
        (activity as FragmentActivityBase).setGuestureEnable(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Kept hidden until bindItem finds a non-empty list, so a failed or empty load leaves only
        // the title bar and status.
        requireView().findViewById<ConstraintLayout>(R.id.cl_recommend_content).visibility = View.GONE

        APP.initState()
        mViewModel = ViewModelProvider(this)[RecommendViewModel()::class.java]

        // Without arguments no fetch starts, so onBodyLoaded never runs and the recommendation
        // content stays hidden.
        arguments?.run {
            mViewModel.userId = getString("topicId") ?: ""
            mViewModel.isLoaded = getBoolean("isComplete", false)
            // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so
            // onBodyLoaded never touches a missing view.
            mViewModel.fetchRecommend().observe(viewLifecycleOwner) { onBodyLoaded(it) }
        }

        requireView().findViewById<ZYTitleBar>(R.id.mZYTitleBar).adjustForStatusBar()
        // Tapping the title bar jumps the scroll container back to the top.
        requireView().findViewById<ZYTitleBar>(R.id.mZYTitleBar).setOnClickListener {
            requireView().findViewById<NestedScrollView>(R.id.sv_container).scrollTo(0, 0)
        }
        // The status line depends only on the isComplete argument, which defaults to false.
        requireView().findViewById<TextView>(R.id.tv_status).text = if (mViewModel.isLoaded) getString(R.string.the_end) else getString(R.string.novel_unfinished_desc)
        requireView().findViewById<TextView>(R.id.tv_comment).setOnClickListener {
            DetailCommentFragment.launch(mViewModel.userId, false)
        }

        BEvent.firebaseScreenEvent("read_lastpage")
    }

    /**
     * Message 222 carries a book id as its obj; it disables the add button only when that id
     * equals the tag set by the last add click.
     */
    override fun handleMessage(msg: Message?) {
        when (msg?.what) {
            222 -> {
                if (!isUnavailable) {
                    val result: String = msg.obj.toString()
                    if (!result.isBlank()) {
                        if (mViewModel.tag == result) {
                            requireView().findViewById<MaterialButton>(R.id.btn_add).setText(R.string.book_detail_have_added_bookshelf)
                            requireView().findViewById<MaterialButton>(R.id.btn_add).isEnabled = false
                        }
                    }
                }
            }
            else -> super.handleMessage(msg)
        }
    }

    /**
     * Back closes the whole host activity rather than popping this fragment, and returning true
     * consumes the key.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activity?.finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun getPageName() = "FragmentRecommend"

    /**
     * The progress dialog is hidden whether or not a body arrived; a null body leaves everything
     * unbound and no events reported.
     */
    private fun onBodyLoaded(recommendBody: RecommendBody?) {
        APP.hideProgressDialog()

        if (recommendBody != null) {
            bindItem()
            SensorDataReporter.trackEventPairs("book_last_expose", "book_id", mViewModel.userId, "book_name", mViewModel.sortOrder)
            val list = mViewModel.recommendList
            if (list != null && list.isNotEmpty()) {
                // The book ids are reported as a JSON array, for example items with ids 12 and 34
                // give ["12","34"].
                val array = JSONArray(list.map { it.book_id })
                SensorDataReporter.trackEventPairs("interested_book_expose", "book_id", mViewModel.userId, "book_name", mViewModel.sortOrder, "interested_book_list", array)
            }
        }
    }

    /**
     * The position must be below the list size, since items[position] is read unchecked. Every
     * call re-registers all click listeners, replacing the old ones, so each click acts on the
     * item currently shown.
     */
    private fun bindItem(position: Int = 0) {
        val list = mViewModel.recommendList
        if (list.isNullOrEmpty()) return

        // Hidden while rebinding and shown again at the end once its listener points at the new
        // item.
        requireView().findViewById<MaterialButton>(R.id.btn_read).visibility = View.GONE

        val items = mViewModel.recommendList.orEmpty()
        if (items.isNotEmpty()) {
            requireView().findViewById<ConstraintLayout>(R.id.cl_recommend_content).visibility = View.VISIBLE
            val item = items[position]

            requireView().findViewById<TextView>(R.id.tv_change).setOnClickListener {
                // Wrap around to the first item after the last one
                bindItem((position + 1) % items.size)

                // The event reports the book that was showing when the click happened, because
                // item is captured from the earlier call.
                BEvent.firebaseEvent("last_page_click", "try_another", item.book_id, item.book_name)
            }

            // The coupon card appears only for an unclaimed coupon. Inside this branch is_draw is
            // false, so the next call always shows the enabled claim state.
            if (item.has_coupon == 1 && !item.is_draw) {
                requireView().findViewById<ConstraintLayout>(R.id.cl_discount_coupon).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_discount).text = getString(R.string.coupon_discount, item.coupon_discount)
                requireView().findViewById<TextView>(R.id.tv_date).text = getString(R.string.validity_period, item.coupon_day)

                updateClaimButton(item.is_draw)

                requireView().findViewById<TextView>(R.id.tv_claim).setOnClickListener {
                    // The result is written back into item.is_draw, so cycling back to this item
                    // later hides the coupon card once the claim succeeded.
                    mViewModel.checkValid(item.coupon_key).observe(viewLifecycleOwner) {
                        item.is_draw = it
                        updateClaimButton(it)

                        if (item.is_draw) {
                            APP.showToast(R.string.claim_success)
                        } else {
                            APP.showToast(R.string.claim_failed)
                        }
                    }

                    BEvent.firebaseEvent("last_page_click", "claim_coupon", item.book_id, item.book_name)
                }
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.cl_discount_coupon).visibility = View.GONE
            }

            // Load cover
            ImageLoadUtil.loadImageWithPlaceholder(
                    requireView().findViewById<ImageView>(R.id.iv_cover),
                    item.pic_url,
                    R.drawable.store_item_book_default_cover
            )

            requireView().findViewById<TextView>(R.id.tv_book_name).text = item.book_name

            // Rating is half the score
            requireView().findViewById<AppCompatRatingBar>(R.id.rb_book).rating = item.score / 2f

            // Chapter Count
            requireView().findViewById<TextView>(R.id.tv_chapter_count).text = getString(R.string.chapter_count, item.chapter_count)

            // Status
            if ("Y" == item.complete_state) {
                requireView().findViewById<TextView>(R.id.tv_book_status).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_book_status).text = " | " + getString(R.string.book_status_finished)
            } else {
                requireView().findViewById<TextView>(R.id.tv_book_status).visibility = View.GONE
            }

            // book_id must be a numeric string or parseInt throws; a book already on the shelf
            // gets a disabled button and no new listener.
            if (DBAdapter.getInstance().queryBookIDIsExist(Integer.parseInt(item.book_id))) {
                requireView().findViewById<MaterialButton>(R.id.btn_add).text = getString(R.string.book_detail_have_added_bookshelf)
                requireView().findViewById<MaterialButton>(R.id.btn_add).isEnabled = false
            } else {
                requireView().findViewById<MaterialButton>(R.id.btn_add).text = getString(R.string.booklist_detail_add_bookshelf)
                requireView().findViewById<MaterialButton>(R.id.btn_add).isEnabled = true
                requireView().findViewById<MaterialButton>(R.id.btn_add).setOnClickListener {
                    // Stored before opening the book so a later message 222 carrying this id can
                    // mark the button as added.
                    mViewModel.tag = item.book_id
                    DeepLinkBookOpener.getInstance().downloadOrOpenBookWithSource(item.book_id, item.book_full_name, item.book_type, 0, "")
                    BEvent.firebaseEvent("last_page_click", "add_bookshelf", item.book_id, item.book_name)
                }
            }

            // fetchBookTitle posts only for the view model's currentItem, so a late title for an
            // earlier book is dropped.
            mViewModel.currentItem = item
            // A cached description is shown at once; otherwise it is fetched and set by
            // onContentLoaded.
            if (mViewModel.titleCache.containsKey(item.book_id)) {
                requireView().findViewById<TextView>(R.id.tv_content).text = mViewModel.titleCache[item.book_id]
            } else {
                mViewModel.fetchBookTitle(item.book_id).observe(viewLifecycleOwner) { onContentLoaded(it) }
            }

            requireView().findViewById<MaterialButton>(R.id.btn_read).visibility = View.VISIBLE
            // The label depends on isEbk3Book, while the click below opens the book the same way
            // in both cases.
            requireView().findViewById<MaterialButton>(R.id.btn_read).text = getString(if (item.isEbk3Book) R.string.btn_continue_read else R.string.book_detail_read_now)
            requireView().findViewById<MaterialButton>(R.id.btn_read).setOnClickListener {
                val bookId = item.book_id

                val map = mapOf(Pair("type", "last_chapter_read"), Pair("bookId", bookId))
                // The click event pairs the userId with a map naming the type and the chosen book
                // id.
                BEvent.iEvent("click", mViewModel.userId, map)

                DeepLinkBookOpener.getInstance().openBookByType(bookId, item.book_full_name, item.book_type, 0, FromPageParam("none", "none", mViewModel.userId))

                BEvent.firebaseEvent("last_page_click", "continue_reading", item.book_id, item.book_name)

                // Finishing after openBookByType closes this screen so back does not return to it.
                activity?.finish()
            }
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.cl_recommend_content).visibility = View.GONE
        }
    }

    private fun onContentLoaded(content: String?) {
        // Each newline is doubled, so "a\nb" becomes "a\n\nb"; a null result clears the text view.
        val text = content?.replace("\n", "\n\n")
        requireView().findViewById<TextView>(R.id.tv_content).text = text
    }

    /**
     * true shows the claimed label and disables the button against repeat claims; false re-enables
     * it with the claim-now label.
     */
    private fun updateClaimButton(isDrawing: Boolean) {
        if (isDrawing) {
            requireView().findViewById<TextView>(R.id.tv_claim).text = getString(R.string.claimed)
            requireView().findViewById<TextView>(R.id.tv_claim).isEnabled = false
        } else {
            requireView().findViewById<TextView>(R.id.tv_claim).text = getString(R.string.claim_now)
            requireView().findViewById<TextView>(R.id.tv_claim).isEnabled = true
        }
    }

}
