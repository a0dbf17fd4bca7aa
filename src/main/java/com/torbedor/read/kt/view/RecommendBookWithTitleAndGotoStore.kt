/*
 * Shows a titled grid of books recommended for one author, with a bookstore button that starts out
 * hidden. Every constructor calls initView, which creates the binding, sets up the grid and
 * registers a one-shot pre-draw listener that shortens a multi-line title. setData then writes the
 * title from the author name. It also attaches a click handler that opens the tapped book and
 * reports analytics, and it passes the same list to a fresh BookAdapter. The adapter builds one
 * cell per item and uses position modulo 3 to pin the outer cells of each row to the edges.
 */
package com.torbedor.read.kt.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.RequiresApi

import com.google.android.material.imageview.ShapeableImageView
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.home.HomeActivity
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager
import com.torbedor.iReader.nativeBookStore.fragment.BookDetailFragment
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.RecommendBookOnAuthorbookBinding
import com.torbedor.read.kt.model.RecommendItemOnAuthorBook
import com.torbedor.read.kt.model.RecommendItemV2

import app.bookdetail2.BookDetailInReadManager
import app.bookstore.ImageLoadUtil
import app.analytics2.SensorDataReporter
import app.util.StringUtils

class RecommendBookWithTitleAndGotoStore : FrameLayout {
    /**
     * Assigned in initView, which every constructor runs, so it is ready before setData or
     * setTitleText touches it.
     */
    private lateinit var binding: RecommendBookOnAuthorbookBinding

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        initView(context)
    }

    /**
     * Keeps the first laid-out line, then adds a second line trimmed to make room for the
     * also_like suffix. Any further lines are dropped. Example: with a 4-character suffix and a
     * second line spanning offsets 20 to 30, it keeps 20 to 25 and then appends the suffix. If the
     * second line is no longer than the suffix, only the suffix follows the first line.
     */
    private fun fitTitleWithSuffix(view: TextView) {
        if (isTitleMultiLine(view)) {
            // 拼上统一的后缀
            val alsoLikeStr = resources.getString(R.string.also_like)

            // Line offsets come from the current layout, so this must run after the title has been
            // laid out, as the pre-draw listener ensures.
            val layout = view.layout
            val stringBuilder = StringBuilder(
                view.text.subSequence(
                    layout.getLineStart(0),
                    layout.getLineEnd(0)
                )
            )
            if (layout.lineCount >= 2) {
                // 第二行截去后缀的长度，再拼上后缀
                if (layout.getLineEnd(1) - layout.getLineStart(1) <= alsoLikeStr.length) {
                    stringBuilder.append(alsoLikeStr)
                } else {
                    stringBuilder.append(
                        view.text.subSequence(
                            layout.getLineStart(1),
                            layout.getLineEnd(1) - alsoLikeStr.length - 1
                        )
                    )
                    stringBuilder.append(alsoLikeStr)
                }
            }
            // 设置对齐字符串
            view.text = stringBuilder.toString()
        }
    }

    /**
     * A new adapter is created on each call. The click handler indexes data.data by grid position,
     * which matches only because that same list is handed to the adapter below.
     */
    fun setData(data: RecommendItemOnAuthorBook) {
        val adapter = BookAdapter()

        // 根据作家名字设置标题
        setTitleText(data.author_name)

        // 书籍网格
        binding.recommendBookGridView.apply {
            setAdapter(adapter)
            setItemClickListener { parent, view, position, id ->
                data.data!![position].apply {
                    // The trailing block builds a bundle with the book id, title and cover URL and
                    // starts store fragment 1; when it runs is up to openBookWithType.
                    BookDetailInReadManager.openBookWithType(display_book_name,
                        book_type, book_id.toString()) {
                        val bundle = Bundle()
                        bundle.putString("mBookId", book_id.toString())
                        bundle.putString("TITLE_NAME", display_book_name)
                        bundle.putString(BookDetailFragment.COVER_PATH_KEY, pic_url)
                        BookStoreFragmentManager.getInstance().startFragment(1, bundle)
                    }

                    // Both analytics events fire right after the open call, whichever path it
                    // takes.
                    BEvent.firebaseEvent("checkin_click", "like", book_id.toString(), display_book_name)
                    SensorDataReporter.trackEventPairs("writer_recommend_click",
                        "button_type", "推荐书", "book_id", book_id, "book_name", display_book_name)
                }
            }
        }
        // Setting the items after the listener and then notifying makes the grid re-read the count
        // and rebuild its cells.
        adapter.setItems(data.data)
        adapter.notifyDataSetChanged()
    }

    /**
     * The suffix fitting runs only on the first pre-draw, so a title set after that first frame
     * keeps its full length.
     */
    fun setTitleText(author: String) {
        binding.title.text =
            "${String.format(resources.getString(R.string.fans_of_author_also_like), author)}"
    }

    private fun initView(context: Context) {
        // Inflated without attaching so that addView below can give it full width and content
        // height.
        binding = RecommendBookOnAuthorbookBinding.inflate(LayoutInflater.from(context), this, false)

        binding.recommendBookGridView.apply {
            setGridViewMode(0x1 or 0x0)
            setFixedLineCount(3)
            // 10 dp is converted to pixels for the current screen density.
            setMinSpacingY(Util.dipToPixel(context, 10))
        }

        binding.goToBookstore.setOnClickListener {
            SensorDataReporter.trackEventPairs("writer_recommend_click", "button_type", "书城按钮")
            HomeActivity.startStoreTab()
        }

        // Hidden here, so the store click listener only fires if other code makes the button
        // visible.
        binding.goToBookstore.visibility = GONE
        addView(binding.root, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        // The listener removes itself first, so the title is fitted once. Returning true lets that
        // frame draw, and the text change asks for a new layout.
        viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                viewTreeObserver.removeOnPreDrawListener(this)
                binding.title.let {
                    fitTitleWithSuffix(it)
                }
                return true
            }
        })
    }

    /**
     * A zero width means the title has not been sized yet, and such a title is treated as
     * single-line.
     */
    private fun isTitleMultiLine(view: TextView): Boolean {
        return view.width > 0 && view.layout.lineCount >= 2
    }

    /**
     * getItem returns null and getItemId returns 0, so callers work from the position into the
     * outer list instead.
     */
    inner class BookAdapter : BaseAdapter() {
        private var items: List<RecommendItemV2>? = null

        override fun getCount(): Int = items?.size ?: 0

        override fun getItem(position: Int): Any? = null

        override fun getItemId(position: Int): Long = 0

        @SuppressLint("ViewHolder")
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // getView is only asked for positions below getCount, which is 0 while items is null.
            val item = items!![position]
            // A new cell is inflated on every call and convertView is never reused.
            val v = View.inflate(parent.context, R.layout.sign_guess_like_book_item, null)
            val picUrl: ShapeableImageView = v.findViewById(R.id.iv_sign_book)
            val bookName: TextView = v.findViewById(R.id.tv_sign_book)
            ImageLoadUtil.loadImageDefault(picUrl, item.pic_url)
            bookName.text = StringUtils.stripBrackets(item.display_book_name)

            val contentLayout: View = v.findViewById(R.id.content)
            // Cells are treated as three per row. Position 5 gives 5 % 3 = 2, so the cell is
            // pinned to the end; a middle cell keeps the gravity from its layout file.
            val contentLayoutParams = contentLayout.layoutParams as FrameLayout.LayoutParams
            // 只有最左列，最右列需要处理 gravity
            when (position % 3) {
                0 -> {
                    contentLayoutParams.gravity = Gravity.START
                    contentLayout.layoutParams = contentLayoutParams
                }

                2 -> {
                    contentLayoutParams.gravity = Gravity.END
                    contentLayout.layoutParams = contentLayoutParams
                }
            }

            return v
        }

        fun setItems(items: List<RecommendItemV2>?) {
            this.items = items
        }
    }
}
