/*
 * Shows a row of comment cards followed by two trailing cells, an arrow and then a spacer. A touch
 * listener on the RecyclerView sets the arrow's progress from which trailing cell is last visible
 * while the finger moves. Lifting the finger with the spacer last visible calls the fragment view
 * model's openViewAll. Each card shows name, date, content, an avatar loaded through VolleyLoader
 * and an agree count, and its tag holds the bound comment so that rebinding is skipped and stale
 * avatar responses are dropped.
 */
package com.torbedor.read.kt.bookdetail.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.BitmapUtils.isBitmapInvalid
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.account.vip.view.VipAvatarCircleImageView
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.cache.ImageContainer
import com.torbedor.iReader.cache.ImageListener
import com.torbedor.iReader.cache.VolleyLoader
import com.torbedor.iReader.cache.base.ErrorVolley
import com.torbedor.iReader.fileDownload.FileDownloadConfig
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.model.CommentBean
import com.torbedor.iReader.nativeBookStore.ui.view.AgreeView
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.kt.bookdetail.fragment.BookDetailItemFragment
import com.torbedor.read.kt.bookdetail.model.BookModelItemComment
import com.torbedor.read.kt.view.PulledArrowView
import app.text2.dpToPx

class BookDetailItemCommentsAdapter(rv: RecyclerView, val context: Context, val fragment: BookDetailItemFragment) :
    RecyclerView.Adapter<BaseRVHolder>() {

    companion object {
        /**
         * Negative values cannot collide with the default Adapter view type of 0 used for comment
         * cards.
         */
        const val TYPE_SPACER = -1
        const val TYPE_ARROW = -2
    }

    /**
     * Null means no data, yet the two trailing cells still count as items.
     */
    private var comments: List<BookModelItemComment>? = null
    /**
     * Hold the single arrow and spacer views so the touch listener can read their position and set
     * progress.
     */
    private var arrowView: PulledArrowView? = null
    private var spacerView: View? = null

    init {
        attachTouchListener(rv);
    }

    fun getComments(): List<BookModelItemComment>? = comments

    override fun getItemCount(): Int {
        // With 3 comments there are 5 items: positions 0–2 are comments, 3 is the arrow and 4 is
        // the spacer.
        return (comments?.size ?: 0) + 2;
    }

    override fun getItemViewType(position: Int): Int {
        val type = when (position) {
            itemCount - 1 -> TYPE_SPACER
            itemCount - 2 -> TYPE_ARROW
            else -> super.getItemViewType(position)
        }
        return type;
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
        val holder = when (viewType) {
            TYPE_ARROW -> {
                val view = PulledArrowView(context).also { arrowView = it }
                // Arrow cell is 20dp wide with a 5dp start margin and a 10dp end margin.
                val rvParams = RecyclerView.LayoutParams(dpToPx(20), ViewGroup.LayoutParams.MATCH_PARENT).apply {
                    marginStart = dpToPx(5)
                    marginEnd = dpToPx(10)
                }
                BaseRVHolder.createWithParams(context, view, rvParams);
            }
            TYPE_SPACER -> {
                val spacer = View(context).also { spacerView = it }
                val rvParams = RecyclerView.LayoutParams(dpToPx(15), ViewGroup.LayoutParams.MATCH_PARENT)
                BaseRVHolder.createWithParams(context, spacer, rvParams);
            }
            else -> {
                val layId = R.layout.book_detail_item_comment_item
                val view = LayoutInflater.from(context).inflate(layId, parent, false)
                // Card width follows the display width, minus 45dp.
                val itemWidth = DeviceInfor.DisplayWidth() - dpToPx(45)
                // The cast holds because inflating with the parent yields the parent
                // RecyclerView's LayoutParams type.
                val rvParams = (view.layoutParams as RecyclerView.LayoutParams).apply {
                    width = itemWidth
                    height = RecyclerView.LayoutParams.MATCH_PARENT
                    bottomMargin = 0;
                }
                view.layoutParams = rvParams
                BaseRVHolder.create(context, view);
            }
        }
        return holder;
    }

    fun setComments(comments: List<BookModelItemComment>?) {
        this.comments = comments
        notifyDataSetChanged()
    }

    @SuppressLint("ClickableViewAccessibility")
    fun attachTouchListener(rv: RecyclerView) {
        // Returning false leaves the touch event to the RecyclerView, so this listener only
        // observes and scrolling still works.
        rv.setOnTouchListener { view, ev ->
            val lm = rv.layoutManager as LinearLayoutManager
            when (ev.action) {
                MotionEvent.ACTION_MOVE -> {
                    val adapter = rv.adapter
                    val arrow = arrowView
                    if (adapter != null && arrow != null) {
                        // 0.5 stays as the progress when a comment card is the last visible item.
                        arrow.setProgress(0.5f);
                        when (val lastViewType = adapter.getItemViewType(lm.findLastVisibleItemPosition())) {
                            TYPE_SPACER -> {
                                val left = spacerView?.left ?: 0
                                val spacerWidth = spacerView?.width ?: 0
                                // Progress is how much of the spacer is showing; with rv.right
                                // 1000, spacer left 970 and width 45, progress is 30/45 ≈ 0.67.
                                val progress = (rv.right - left + 0f) / spacerWidth
                                arrow.setProgress(progress);
                            }
                            TYPE_ARROW -> {
                                // Arrow visible but spacer not yet reached gives zero progress.
                                arrow.setProgress(0f);
                            }
                        }
                    }
                }
                MotionEvent.ACTION_UP -> {
                    // The same last-visible test as ACTION_MOVE, taken at release, turns a pull
                    // past the arrow into opening the full comment list.
                    if (getItemViewType(lm.findLastVisibleItemPosition()) == TYPE_SPACER) {
                        fragment.viewModel.openViewAll()
                        arrowView?.resetWithAnimation()
                    }
                }
            }
            false
        }
    }


    override fun onBindViewHolder(holder: BaseRVHolder, i: Int) {
        // With no comment list nothing is bound; the arrow and spacer cells need no binding
        // anyway.
        comments?.let {
            when (getItemViewType(i)) {
                TYPE_ARROW, TYPE_SPACER -> {
                }
                else -> {
                    // Comment positions index straight into the list because both trailing cells
                    // come after it.
                    bindComment(holder, it[i], i);
                }
            }

        }
    }

    private fun bindComment(holder: BaseRVHolder, comment: BookModelItemComment, i: Int) {
        // Apart from its end margin, a holder already showing an equal comment is not rebound,
        // and that includes its listeners.
        comments?.let {
            // 最后一个的右边距更新为15
            holder.itemView.layoutParams = (holder.itemView.layoutParams as RecyclerView.LayoutParams)
                .apply {
                    // Recycled holders can move between the last slot and others, so the margin is
                    // reset both ways on every bind.
                    if (i == it.size - 1) {
                        marginEnd = dpToPx(15)
                    } else {
                        marginEnd = 0;
                    }
                }

        }
        if (holder.itemView.tag == comment) return
        // Set before the avatar request starts, so its callback can tell whether the holder still
        // shows this comment.
        holder.itemView.tag = comment;
        val nameText = comment.user?.let {
            // An empty or null nick falls back to name; a null user gives a null name.
            if (TextUtils.isEmpty(it.nick)) it.name else it.nick;
        }
        holder.setText2(R.id.tv_username, nameText)
        holder.setText2(com.torbedor.read.storyroom.R.id.tv_date, Util.getYMD(comment.create_time)) // 获取日期
        holder.setText2(com.torbedor.read.storyroom.R.id.tv_content, comment.content)

        // 评论头像加载
        val iconView = holder.findView(R.id.civ_avatar) as VipAvatarCircleImageView;
        // Cleared first so a recycled holder does not keep the previous comment's avatar while
        // loading.
        iconView.setImageDrawable(null)
        if (!TextUtils.isEmpty(comment.user?.avatar)) {
            val path = FileDownloadConfig.getDownloadFullIconPathHashCode(comment.user?.avatar)
            VolleyLoader.getInstance().get(comment.user?.avatar, path, object : ImageListener {
                override fun onResponse(response: ImageContainer, z: Boolean) {
                    // A response is applied only if the bitmap is usable, belongs to this avatar's
                    // path, and the holder is still tagged with this comment.
                    if (!isBitmapInvalid(response.bitmap) && response.cacheKey == path && holder.itemView.tag == comment) {
                        iconView.setImageBitmap(response.bitmap)
                        iconView.invalidate()
                    }
                }

                // On failure the avatar stays cleared.
                override fun onErrorResponse(error: ErrorVolley) {
                }
            })
        }
        val zanView = holder.findView(R.id.tv_zan_num) as TextView;
        zanView.text = comment.agree.toString()
        holder.findView<AgreeView>(R.id.av_agree).apply {
                this as AgreeView;
                setOnClickListener {
                    // One agree per bound view: further clicks are disabled and the count shown is
                    // agree plus one (7 becomes 8), while comment.agree itself is left unchanged.
                    isClickable = false
                    zanView.text = (comment.agree + 1).toString()
                    zanView.setTextColor(APP.getResColor(R.color.md_text_color));
                    startAgree()
                    fragment.viewModel.likeComment(comment.id)
                }
        }
        holder.itemView.setOnClickListener {
            fragment.viewModel.openComment(CommentBean.parse(comment));
            // Logs the comment click as an analytics event after opening the comment.
            BEvent.firebaseEvent("book_detail_click", "click_comment")
        }
    }

}
