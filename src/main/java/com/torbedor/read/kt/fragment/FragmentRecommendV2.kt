/*
 * Shows the screen reached after finishing a book: a comment entry, up to three other books by the
 * same author, and a pager of recommended covers. onViewCreated copies the fragment arguments into
 * RecommendViewModel and observes fetchRecommend; a non-null result feeds updateCommentButton,
 * bindAuthorBooks and bindCovers. Selecting a cover page runs bindRecommendItem, which makes that
 * book viewModel.currentItem. The add-to-library button, coupon badge, content tip and over-scroll
 * pull-to-read gesture all act on that current item. Opening a book finishes the host activity
 * with RESULT_OK, and the back key finishes it with RESULT_CANCELED.
 */
package com.torbedor.read.kt.fragment

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase
import com.torbedor.iReader.nativeBookStore.fragment.DetailCommentFragment
import com.torbedor.iReader.tools.Util
import com.torbedor.iReader.ui.extension.view.ZYTitleBar
import com.torbedor.read.R
import com.torbedor.read.kt.bookdetail.adapter.BookDetailVPHeaderAdapter
import com.torbedor.read.kt.model.AuthorBookItem
import com.torbedor.read.kt.model.BookCover
import com.torbedor.read.kt.model.FromPage
import com.torbedor.read.kt.model.RecommendItem
import com.torbedor.read.kt.statistic.model.FromPageParam
import com.torbedor.read.kt.transformer.ScaleInTransformerBottom
import com.torbedor.read.kt.viewmodel.RecommendViewModel

import app.bookdetail2.BookDetailInReadManager

import app.text2.dpToPx
import app.text2.setRelativeDrawableEnd

import app.navigation.DeepLinkBookOpener

import app.bookstore.ImageLoadUtil

import app.analytics2.SensorDataReporter

import app.statistic.ExposureTracker

import scroll.ScrollHelper

import org.json.JSONArray

/** 书籍尾页推荐v2 */
class FragmentRecommendV2 : BookStoreFragmentBase() {

    /**
     * Shared between over-scroll callbacks. It is set once a pull goes past the 40dp threshold,
     * cleared when a new gesture leaves state 0, and read when the bounce settles to decide
     * whether to open the reader.
     */
    private var isPullReleased  = false
    /**
     * Scoped to this fragment. It carries the argument values, currentItem and tag between the
     * click handlers, observers and lifecycle callbacks below.
     */
    private val viewModel by viewModels<RecommendViewModel>()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With a null parent, the root's layout_* attributes are not applied from container. The
        // view is kept in the inherited rootView field.
        rootView = inflater.inflate(R.layout.fragment_recommend_v2, null)
        return rootView
    }

    /**
     * Requires the host to be a FragmentActivityBase, because of the unchecked cast to set its
     * gesture flag.
     */
    override fun onDestroy() {
        super.onDestroy()
        setGuestureEnabled(false)
        (activity as FragmentActivityBase).setGuestureEnable(true)
    }

    override fun onResume() {
        super.onResume()
        // Rechecks the local DB on every resume, so a book added while this screen was hidden
        // shows as added. book_id must convert with toInt().
        viewModel.currentItem?.book_id?.let {
            if (DBAdapter.getInstance().queryBookIDIsExist(it.toInt())) {
                showAddedToLibrary()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hidden only inside the fetchRecommend observer below, and that observer hides it whether
        // data is null or not.
        APP.showProgressDialog()
        // Only on API 29 is the activity gesture turned off, after a 100 ms delay through
        // postDisableGesture.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            postDisableGesture()
        }
        arguments?.let {
            // "topicId" goes to userId, which is later sent as the comment target, as "mBookId"
            // and as "module_id". Missing strings become an empty string.
            viewModel.userId = it.getString("topicId") ?: ""
            viewModel.sortOrder = it.getString("topicName") ?: ""
            viewModel.pageType = it.getString("KEY_AUTHOR_NAME") ?: ""
            viewModel.isLoaded = it.getBoolean("isComplete", false)
            // Bound to viewLifecycleOwner, so no callback reaches a destroyed view. A null result
            // leaves every section unbound.
            viewModel.fetchRecommend().observe(viewLifecycleOwner) { data ->
                APP.hideProgressDialog()

                if (data != null) {
                    updateCommentButton(data.comment_count)
                    // A missing count becomes 0, which keeps the "more" link hidden.
                    bindAuthorBooks(data.author_book, data.author_book_count?.toInt() ?: 0)
                    bindCovers(data.data)

                    // Sent once per non-null result, with userId reported as "book_id" and
                    // sortOrder as "book_name".
                    SensorDataReporter.trackEventPairs(
                        "book_last_expose",
                        "book_id",
                        viewModel.userId,
                        "book_name",
                        viewModel.sortOrder
                    )
                }
            }
        }
        requireView().findViewById<ZYTitleBar>(R.id.mZYTitleBar).apply {
            adjustForStatusBar()
            setTitleTextResource(R.string.title_last_page)
            setTitleTextColor(APP.getResColor(R.color.font_black))
            titleView.paint.isFakeBoldText = true
            leftIconView.setImageResource(R.drawable.icon_back)
            // Pads the scroll container by Util.MENU_HEAD_HEI so content starts below the title
            // bar.
            requireView().findViewById<NestedScrollView>(R.id.sv_container).setPadding(
                0,
                Util.MENU_HEAD_HEI,
                0,
                0
            )
            // Tapping the title bar scrolls to the top, the same as fab_back_top.
            setOnClickListener {
                requireView().findViewById<NestedScrollView>(R.id.sv_container).smoothScrollTo(0, 0)
            }
        }
        requireView().findViewById<FloatingActionButton>(R.id.fab_back_top).setOnClickListener {
            requireView().findViewById<NestedScrollView>(R.id.sv_container).smoothScrollTo(0, 0)
        }
        // Reads isLoaded after the arguments block. Without arguments, it shows whatever value the
        // view model already holds.
        requireView().findViewById<TextView>(R.id.tv_status).setText(
            if (viewModel.isLoaded) {
                R.string.the_end
            } else R.string.novel_unfinished_desc
        )
        requireView().findViewById<TextView>(R.id.tv_all_comment).setOnClickListener {
            showCommentList()
        }
        // The same list as tv_all_comment, but with showEditDialog set to true.
        requireView().findViewById<MaterialButton>(R.id.mbtn_comment).setOnClickListener {
            showCommentList(true)
        }

        BEvent.firebaseScreenEvent("read_lastpage")
    }

    private fun postDisableGesture() {
        // If the fragment has no activity when the 100 ms delay ends, the safe call skips the
        // update.
        APP.postDelayed(100) {
            // 关闭手势
            (activity as FragmentActivityBase?)?.setGuestureEnable(false)
        }
    }

    private fun updateCommentButton(commentCount: Int) {
        val textView = view?.findViewById<TextView>(R.id.tv_all_comment) ?: return
        // Example: a count of 5 gives btn_all_comments with the user_arrow drawable at the end. A
        // count of 0 or less gives tips_no_comments with no drawable.
        val relativeDrawableEnd = if (commentCount > 0) {
            textView.setText(R.string.btn_all_comments)
            ContextCompat.getDrawable(textView.context, R.drawable.user_arrow)
        } else {
            textView.setText(R.string.tips_no_comments)
            null
        }
        textView.setRelativeDrawableEnd(relativeDrawableEnd)
    }

    private fun showCommentList(showEditDialog: Boolean = false) {
        DetailCommentFragment.launch(viewModel.userId, showEditDialog)
    }

    /**
     * A null tip is treated as a failed load: the text becomes a tappable retry that calls
     * fetchBookTitle again for the current item. A non-null tip doubles each newline, so "a\nb"
     * becomes "a\n\nb", and removes the retry listener and background.
     */
    private fun showContentTip(tip: String?) {
        if (tip == null) {
            requireView().findViewById<TextView>(R.id.tv_pull_tips).visibility = View.GONE

            view?.findViewById<TextView>(R.id.tv_content)?.apply {
                text = getString(R.string.online_net_error_tip)
                setTextColor(APP.getResColor(R.color.app_theme_color))
                setGravity(Gravity.CENTER)
                setBackgroundResource(R.drawable.ripple_btn_bg)
                setOnClickListener {
                    viewModel.currentItem?.let {
                        viewModel.fetchBookTitle(it.book_id)
                    }
                }
            }
        } else {
            requireView().findViewById<TextView>(R.id.tv_pull_tips).visibility = View.VISIBLE

            requireView().findViewById<TextView>(R.id.tv_content).apply {
                text = tip.replace("\n", "\n\n")
                setTextColor(APP.getResColor(R.color.font_black))
                setGravity(Gravity.START)
                background = null
                setOnClickListener(null)
            }
        }
    }

    /**
     * Disabling the button blocks repeat adds. Only bindRecommendItem re-enables it, and only for
     * an item not found in the DB.
     */
    private fun showAddedToLibrary() {
        requireView().findViewById<FloatingActionButton>(R.id.fab_add).apply {
            setImageResource(R.drawable.icon_library_added)
            isEnabled = false
        }
    }

    /**
     * The threshold is tv_guess.top. With top 600, a scrollY of 650 shows the back-to-top and add
     * buttons, while 500 hides them and the badge. A missing view counts as 0, so any positive
     * scroll passes.
     */
    private fun updateFloatingButtons() {
        val scrollY = view?.findViewById<NestedScrollView>(R.id.sv_container)?.scrollY ?: 0
        if (scrollY > (view?.findViewById<TextView>(R.id.tv_guess)?.top ?: 0)) {
            requireView().findViewById<FloatingActionButton>(R.id.fab_back_top)
                .setVisibility(View.VISIBLE)
            requireView().findViewById<FloatingActionButton>(R.id.fab_add)
                .setVisibility(View.VISIBLE)
            if (scrollY > (view?.findViewById<TextView>(R.id.tv_guess)?.top ?: 0)) {
                requireView().findViewById<TextView>(R.id.tv_discount).let {
                    // The discount badge is shown only for an unclaimed coupon; a null `is_draw`
                    // hides it, as in bindRecommendItem.
                    if (viewModel.currentItem?.has_coupon == 1 && viewModel.currentItem?.is_draw == false) {
                        it.visibility = View.VISIBLE
                    } else {
                        it.visibility = View.GONE
                    }
                }
            } else {
                requireView().findViewById<TextView>(R.id.tv_discount)
                    .setVisibility(View.GONE)
            }

        } else {
            requireView().findViewById<FloatingActionButton>(R.id.fab_back_top)
                .setVisibility(View.GONE)
            requireView().findViewById<TextView>(R.id.tv_discount)
                .setVisibility(View.GONE)
            requireView().findViewById<FloatingActionButton>(R.id.fab_add)
                .setVisibility(View.GONE)
        }
    }

    private fun bindCovers(items: List<RecommendItem>?) {
        // A null or empty list returns before any listener, observer or pager setup, so
        // pull-to-read and content tips stay inactive.
        if (items.isNullOrEmpty()) return

        // Re-evaluates the floating buttons on every scroll change.
        requireView().findViewById<NestedScrollView>(R.id.sv_container)
            .setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
                updateFloatingButtons()
            })
        // This single threshold drives both the pull tip text and the release check.
        val height = dpToPx(40)
        requireView().findViewById<NestedScrollView>(R.id.sv_container)
            .let {
                // createWrapper's result is used through a safe call, so when it is null no
                // pull-to-read gesture is installed.
                ScrollHelper.createWrapper(it)
            }?.let {
                // Example at density 3, where height is 120px: an offset of -130 shows
                // release_to_enter_read, and -100 shows pull_to_enter_read.
                it.setOnOverScrollUpdateListener { _, _, offset ->
                    view?.findViewById<TextView>(R.id.tv_pull_tips)?.also { tv ->
                        if (-offset > height) {
                            tv.setText(R.string.release_to_enter_read)
                        } else {
                            tv.setText(R.string.pull_to_enter_read)
                        }
                    }
                }
                // Order matters: the flag is cleared on leaving state 0 and set on a 2-to-3 change
                // with |translationY| over the threshold. Then it is acted on when the state
                // returns to 0.
                it.setOnOverScrollStateListener { decor, oldState, newState ->
                    if (oldState == 0) {
                        isPullReleased = false
                    }
                    val translationY = Math.abs(decor.view.translationY)
                    // 拉动超过指定距离
                    if (oldState == 2 && newState == 3) {
                        if (translationY > height) {
                            isPullReleased = true
                        }
                    }
                    // 松手回弹结束后进入阅读
                    if (isPullReleased && newState == 0) {
                        // Waits until the view has settled back to zero translation. It also skips
                        // when Util.doubleClickFilter(500) reports true.
                        if (translationY != 0f) return@setOnOverScrollStateListener
                        if (Util.doubleClickFilter(500)) return@setOnOverScrollStateListener
                        viewModel.currentItem?.let { item ->
                            SensorDataReporter.setDetailOrReaderSource("书籍尾页_猜你喜欢推荐")
                            val hashMap = hashMapOf(
                                "type" to "last_chapter_read",
                                "bookId" to item.book_id
                            )
                            // Opens the current recommended book, then reports the click. It
                            // finishes with RESULT_OK, whereas onKeyDown uses RESULT_CANCELED.
                            DeepLinkBookOpener.getInstance().openBookIfAllowed(
                                item.book_id,
                                item.book_full_name,
                                item.book_type,
                                2,
                                "read_lastpage",
                                FromPageParam("none", "none", viewModel.userId)
                            )

                            BEvent.iEvent("click", viewModel.userId, hashMap)
                            BEvent.firebaseEventBook(
                                "last_page_click",
                                "continue_reading",
                                item.book_id,
                                item.book_name
                            )
                            activity?.setResult(Activity.RESULT_OK)
                            activity?.finish()
                        }
                    }
                }
            }

        // Each fetchBookTitle result for the current item reaches showContentTip, and null
        // switches it to the retry state.
        viewModel.resultLiveData.observe(viewLifecycleOwner) {
            showContentTip(it)
        }

        // Filled during the cover mapping below and sent with interested_book_expose at the end of
        // this method.
        val writerBookIds = JSONArray()

        requireView().findViewById<ViewPager2>(R.id.vp_covers).apply {
            this.visibility = View.VISIBLE
            // Besides returning the transformer, createPageTransformer pads the pager's inner
            // RecyclerView.
            setPageTransformer(createPageTransformer(this))
            adapter = BookDetailVPHeaderAdapter(context).apply {
                layoutResId = R.layout.item_recommend_book_cover
                // onEach records each id while passing the items through to the BookCover mapping.
                // A null pic_url becomes an empty string.
                appendCovers(items.onEach {
                    writerBookIds.put(it.book_id)
                }.map { BookCover(it.book_id, it.pic_url ?: "") })
                listener = object : BookDetailVPHeaderAdapter.OnItemClickListener {
                    // Tapping a side cover makes it the current page, which in turn fires
                    // onPageSelected.
                    override fun onItemClick(view: View, position: Int) {
                        requireView().findViewById<ViewPager2>(
                            R.id.vp_covers
                        ).setCurrentItem(position)
                    }

                }
            }
            // Every page change rebinds the detail area to items[position] and retags vp_covers
            // with that book's exposure properties.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    bindRecommendItem(items[position])
                    ExposureTracker.markExposure(requireView().findViewById(
                        R.id.vp_covers
                    ), "book_expose")
                    ExposureTracker.setProperties(requireView().findViewById(
                        R.id.vp_covers
                    ),  "first_page", "书籍尾页",
                        "second_page", "猜你喜欢",
                        "module_name", viewModel.sortOrder,
                        "module_id", viewModel.userId,
                        "book_id", items[position].book_id,
                        "book_name", items[position].book_name)
                }
            })
        }

        // 猜你喜欢曝光
        SensorDataReporter.trackEventPairs(
            "interested_book_expose",
            "book_id",
            viewModel.userId,
            "book_name",
            viewModel.sortOrder,
            "interested_book_list",
            writerBookIds
        )
    }

    override fun handleMessage(msg: Message?) {
        when (msg?.what) {
            // For what 222, the message's obj string must equal viewModel.tag, which the add
            // button sets to the book id. A blank tag never matches, and other codes go to the
            // base class.
            222 -> {
                if (isUiDestroyed()) return
                val tag = msg.obj.toString()
                if (!tag.isBlank() && tag == viewModel.tag) {
                    showAddedToLibrary()
                }
            }

            else -> super.handleMessage(msg)
        }

    }

    /** 绑定作者的书 */
    private fun bindAuthorBooks(authorBooks: List<AuthorBookItem>?, count: Int) {
        // Returns early for a null or empty list, leaving cv_author_books as inflated.
        if (authorBooks.isNullOrEmpty()) return
        requireView().findViewById<TextView>(R.id.tv_more).apply {
            // There are only three slots, so "more" appears only above three books: a count of 5
            // shows it, and 3 hides it.
            this.visibility = if (count > 3) View.VISIBLE else View.GONE
            this.setOnClickListener {
                val mBookStoreManager = BookStoreFragmentManager.getInstance()
                val bundle = Bundle().apply {
                    putString(
                        "LABEL",
                        viewModel.pageType
                    )
                    putString("mBookId", viewModel.userId)
                    putString("source", "书籍尾页")
                }
                // Passes pageType as "LABEL" and userId as "mBookId".
                mBookStoreManager.startFragment(18, bundle)

                BEvent.firebaseEvent("last_page_click", "author_all_click")
            }
        }
        requireView().findViewById<CardView>(R.id.cv_author_books).visibility = View.VISIBLE

        // Built from every author book, not only the three shown, so opening one passes the full
        // cover list.
        val bookCovers = arrayListOf<BookCover>()
        val writerBookIds = JSONArray()
        authorBooks.forEach { item ->
            writerBookIds.put(item.book_id.toString())
            bookCovers.add(BookCover(item.book_id.toString(), item.pic_url ?: ""))
        }
        // Binds one slot by showing its group, loading the cover with a placeholder, setting the
        // name, and wiring a click on the first child of the cover's parent. The exposure events
        // run per bound slot, each carrying the full writerBookIds list.
        fun bindAuthorBook(
            parent: Group,
            iv_cover: ImageView,
            tv_book_name: TextView,
            item: AuthorBookItem
        ) {
            parent.visibility = View.VISIBLE
            ImageLoadUtil.loadImageWithPlaceholder(
                iv_cover,
                item.pic_url,
                R.drawable.store_item_book_default_cover
            )
            tv_book_name.text = item.book_name
            val coverParent = iv_cover.parent as ViewGroup
            // If the cover's parent has no first child or setting the listener throws, the error
            // is swallowed and the slot has no click action.
            runCatching {
                coverParent.getChildAt(0).setOnClickListener {
                    SensorDataReporter.setDetailOrReaderSource("书籍尾页_作者其他书")
                    // Gives BookDetailInReadManager a lambda that opens the book through
                    // BookStoreFragmentManager with all the author's covers. The activity then
                    // finishes with RESULT_OK.
                    BookDetailInReadManager.openBookWithType(
                        item.book_name, -1, item.book_id.toString()
                    ) {
                        BookStoreFragmentManager.getInstance().openBookWithCovers(
                            item.book_id.toString(),
                            bookCovers,

                            FromPage("read_lastpage", "", "").apply { fromName = item.book_name.orEmpty() }
                        )
                    }
                    BEvent.firebaseEventBook(
                        "last_page_click",
                        "author_click",
                        item.book_id.toString(),
                        item.book_name
                    )
                    SensorDataReporter.trackEventPairs(
                        "book_click",
                        "first_page","书籍尾页",
                        "second_page", "作者的其他书",
                        "module_name", viewModel.sortOrder,
                        "module_id", viewModel.userId,
                        "book_id", item.book_id.toString(),
                        "book_name", item.book_name.orEmpty()
                    )
                    activity?.setResult(Activity.RESULT_OK)
                    activity?.finish()
                }
            }
            BEvent.firebaseEventBook(
                "last_page_click",
                "author_show",
                item.book_id.toString(),
                item.book_name
            )
            SensorDataReporter.trackEventPairs(
                "writer_book_expose",
                "book_id",
                viewModel.userId,
                "book_name",
                viewModel.sortOrder,
                "writer_book_list",
                writerBookIds
            )

            ExposureTracker.markExposure(iv_cover.parent as ViewGroup, "book_expose")
            ExposureTracker.setProperties(iv_cover.parent as ViewGroup, "first_page", "书籍尾页", "second_page",
                "作者的其他书", "module_name", viewModel.sortOrder, "module_id",
                viewModel.userId, "book_id",
                item.book_id.toString(), "book_name", item.book_name.orEmpty())
        }
        // Only indexes 0 to 2 map to slots, and a fourth or later item is not bound.
        authorBooks.forEachIndexed { index, item ->
            if (index == 0) {
                bindAuthorBook(
                    requireView().findViewById<Group>(R.id.gp_book_1),
                    requireView().findViewById<ImageView>(R.id.iv_cover_1),
                    requireView().findViewById<TextView>(R.id.tv_book_name_1),
                    item
                )
            }
            if (index == 1) {
                bindAuthorBook(
                    requireView().findViewById<Group>(R.id.gp_book_2),
                    requireView().findViewById<ImageView>(R.id.iv_cover_2),
                    requireView().findViewById<TextView>(R.id.tv_book_name_2),
                    item
                )
            }
            if (index == 2) {
                bindAuthorBook(
                    requireView().findViewById<Group>(R.id.gp_book_3),
                    requireView().findViewById<ImageView>(R.id.iv_cover_3),
                    requireView().findViewById<TextView>(R.id.tv_book_name_3),
                    item
                )
            }
        }
    }

    /**
     * Adds ScaleInTransformerBottom(0.665f) as the only transformer.
     */
    private fun createPageTransformer(viewPager: ViewPager2): ViewPager2.PageTransformer {
        val compositePageTransformer = CompositePageTransformer()
        //边距
        val pageMarginPx = 0
        // pageMarginPx is 0, so this adds nothing and each side's padding equals
        // last_page_view_page_item_padding.
        val mPagePaddingPx = dpToPx(pageMarginPx)
        compositePageTransformer.addTransformer(
            ScaleInTransformerBottom(
                0.665f
            )
        )

        // Reaches ViewPager2's inner RecyclerView. clipToPadding=false lets neighbouring pages
        // draw inside that padding.
        viewPager.getChildAt(0).let {
            it as RecyclerView
            val offset = it.context.resources.getDimensionPixelOffset(R.dimen.last_page_view_page_item_padding)
            it.setPadding(
                mPagePaddingPx + offset, 0, mPagePaddingPx + offset, 0
            )
            it.clipToPadding = false
        }
        return compositePageTransformer
    }


    /**
     * Setting currentItem first matters, because onResume, the add button, the discount badge and
     * pull-to-read all read it. fetchBookTitle's result later reaches showContentTip.
     */
    private fun bindRecommendItem(item: RecommendItem) {
        viewModel.currentItem = item
        viewModel.fetchBookTitle(item.book_id)
        BEvent.firebaseEventBook(
            "last_page_click",
            "recomment_show",
            item.book_id,
            item.book_name
        )
        requireView().findViewById<TextView>(R.id.tv_guess).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_book_name).text = item.book_name

        // Requires has_coupon to equal 1 and is_draw to be exactly false. Example: a
        // coupon_discount of 20 shows "20%\nOFF".
        if (item.has_coupon == 1 && item.is_draw == false) {
            requireView().findViewById<TextView>(R.id.tv_discount).let {
                it.text = "${item.coupon_discount}%\nOFF"
                // Resets the scale, because a prior claim animation shrinks the badge to 0.
                it.scaleX = 1f
                it.scaleY = 1f
                it.setOnClickListener {
                    val view = it as TextView
                    // Each tap observes a fresh LiveData from checkValid. The result is written to
                    // item.is_draw so later rebinds and scroll checks hide the badge; success
                    // shrinks then hides it, and failure keeps it visible.
                    viewModel.checkValid(item.coupon_key).observe(viewLifecycleOwner) {
                        item.is_draw = it
                        if (it) {
                            view.animate().scaleX(0f).start()
                            view.animate().scaleY(0f).withEndAction {
                                this@FragmentRecommendV2.view?.findViewById<TextView>(R.id.tv_discount)?.visibility = View.GONE
                            }.start()
                            APP.showToast(R.string.claim_success)
                        } else {
                            view.visibility = View.VISIBLE
                            APP.showToast(R.string.claim_failed)
                        }
                    }
                    BEvent.firebaseEventBook(
                        "last_page_click",
                        "claim_coupon",
                        item.book_id,
                        item.book_name
                    )
                }
            }
        } else {
            requireView().findViewById<TextView>(R.id.tv_discount).visibility = View.GONE
        }

        // book_id must convert with toInt().
        if (DBAdapter.getInstance().queryBookIDIsExist(item.book_id.toInt())) {
            showAddedToLibrary()
        } else {
            requireView().findViewById<FloatingActionButton>(R.id.fab_add).apply {
                setImageResource(R.drawable.icon_add_library)
                isEnabled = true
                setOnClickListener {
                    if (Util.doubleClickFilter(500)) return@setOnClickListener
                    // Stored so that a later message 222 carrying this id switches the button to
                    // the added state.
                    viewModel.tag = item.book_id
                    DeepLinkBookOpener.getInstance().downloadOrOpenBookWithSource(
                        item.book_id,
                        item.book_full_name,
                        item.book_type,
                        0,
                        ""
                    )
                    BEvent.firebaseEventBook(
                        "last_page_click",
                        "add_bookshelf",
                        item.book_id,
                        item.book_name
                    )
                }
            }
        }

        // Applies the new item's coupon state to the floating buttons at the current scroll
        // position.
        updateFloatingButtons()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Consumes back, finishing with RESULT_CANCELED instead of passing the key to the base
        // class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activity?.setResult(Activity.RESULT_CANCELED)
            activity?.finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Returns a fixed page name for the base class.
     */
    override fun getPageName(): String {
        return "FragmentRecommendV2"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
