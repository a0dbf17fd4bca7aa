/*
 * Builds a book-store row of equally wide entrance tiles and shows a one-time tooltip over one of
 * them. create inflates the row, bindDiamonds fills it with one tile per entry and lists their ids
 * in a Flow helper, and each tap goes through onDiamondClick, which reports a click statistic and
 * opens the tile's link. When the tooltip is shown, the holder registers with SetWrapper and adds
 * an overlay to the window. The overlay is removed by a touch or by a 5-second timer that the
 * start and cancel events arm and disarm, and removal also unregisters the holder.
 */
package com.torbedor.read.kt.bookstore.holder

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.mmkv.MMKV
import com.torbedor.iReader.DB.SPHelperTemp
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.BookStoreItemGridEntranceBinding
import com.torbedor.read.databinding.BookStoreItemGridEntranceItemBinding
import com.torbedor.read.databinding.GuideForNewWelfareTabBinding
import com.torbedor.read.kt.bookstore.model.BookStoreItemDiamond
import com.torbedor.read.kt.bookstore.model.BookStoreListModel
import com.torbedor.read.kt.model.EventCancelRewardGuideCountDown
import com.torbedor.read.kt.model.EventStartRewardGuideCountDown
import com.torbedor.read.kt.statistic.model.BlockEventParam
import com.torbedor.read.kt.statistic.model.ClickFreqContent
import com.torbedor.read.kt.statistic.model.ContentParam
import com.torbedor.read.kt.statistic.model.FromPageParam
import com.torbedor.read.kt.statistic.model.PageEventParam
import app.core.AppFacade
import app.eventbus.SetWrapper
import app.bookstore.ImageLoadUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import backup.UrlRouter
import app.text2.dpToPx
import app.statistic.PageEventTracker

class BookStoreItemDiamondHolder(val activity: Activity, view: ViewGroup) :
    BaseRVHolder(activity, view) {

    /**
     * Removed from the display width before it is split among the tiles.
     */
    private val sidePadding = dpToPx(30)
    /**
     * The same instance is posted and later passed to removeCallbacks, so a cancel only matches
     * this pending task.
     */
    private val hideGuideRunnable = Runnable {
        removeGuideView()
        SetWrapper.remove(this@BookStoreItemDiamondHolder)
    }

    /**
     * Inflated on the first tooltip and reused by later ones; stays null until then.
     */
    var guideView: ViewGroup? = null

    /**
     * Checked when the overlay is finally added, so a cancel that arrives before layout keeps the
     * timer from being armed.
     */
    private var guideCancelled = false

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventStartRewardGuideCountDown) {
        guideCancelled = false
        schedule()
    }

    private fun schedule() {
        val defaultMainHandler = AppFacade.getMainHandler()
        // The overlay hides itself 5000 ms after this post unless the callback is removed first.
        defaultMainHandler.postDelayed(hideGuideRunnable, 5000)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventCancelRewardGuideCountDown) {
        guideCancelled = true
        val defaultMainHandler = AppFacade.getMainHandler()
        defaultMainHandler.removeCallbacks(hideGuideRunnable)
    }


    fun bindDiamonds(
        bean: BookStoreListModel<BookStoreItemDiamond>,
        pageEventParam: PageEventParam?,
        fromPageParam: FromPageParam?,
    ) {
        val itemView = itemView as ViewGroup
        // Keeps child 0 and removes the tiles from an earlier bind, so rebinding does not stack a
        // second set of tiles.
        if (itemView.childCount > 1) {
            itemView.removeViews(1, itemView.childCount - 1)
        }
        val flow = findView<Flow>(R.id.flow_group)
        val datas = bean.datas
        if (!datas.isNullOrEmpty()) {
            // 均分宽度
            val width = (DeviceInfor.DisplayWidth() - sidePadding) / datas.size
            val ids = IntArray(datas.size)
            datas.forEachIndexed { index, diamond ->
                val view =
                    BookStoreItemGridEntranceItemBinding.inflate(
                        LayoutInflater.from(activity),
                        itemView,
                        false
                    )
                view.root.layoutParams.width = width
                // Each tile needs a unique id because the Flow references its children only by id.
                val viewId = View.generateViewId()
                view.root.id = viewId
                ids[index] = viewId
                ImageLoadUtil.loadImage(view.ivCover, diamond.picUrl, false)
                view.tvName.text = diamond.name
                // The listener captures this tile's entry and index, which become the statistic's
                // content position.
                view.root.setOnClickListener {
                    onDiamondClick(
                        pageEventParam,
                        bean,
                        fromPageParam,
                        diamond,
                        index,
                        it
                    )
                }
                itemView.addView(view.root)
                // Only the third tile and later are checked for the tooltip.
                if (index > 1) {
                    if (diamond.linkUrl?.startsWith("native://rewards") == true && !SPHelperTemp.getInstance().getBoolean(
                            "key_is_show_guide_welfare_tab",
                            false
                        )
                    ) {
                        // The flag is set before the tooltip is requested, so this path runs at
                        // most once while the flag stays stored.
                        SPHelperTemp.getInstance().setBoolean("key_is_show_guide_welfare_tab", true)

                        // build tool tip info bar
                        showWelfareTabGuide(view.tvName)
                    }
                }
            }
            // Assigned after every tile has been added, so the Flow lays them out in list order.
            flow.referencedIds = ids
        }
    }


    private fun showWelfareTabGuide(
        anchorView: AppCompatTextView,
    ) {
        val mmkv = MMKV.mmkvWithID("book_store")
        // This is a second one-time flag, kept in the "book_store" MMKV store. It is written only
        // once the overlay has actually been added.
        if (mmkv?.decodeBool(
                "KEY_HAS_SHOWN_WELFARE_TAB_GUIDE"
            ) != true
        ) {
            // Registering happens before the overlay appears, so start and cancel events can reach
            // this holder while it is visible.
            SetWrapper.register(this@BookStoreItemDiamondHolder)

            val decorView: ViewGroup = activity.window.decorView as ViewGroup
            if (guideView == null) {
                val inflate = GuideForNewWelfareTabBinding.inflate(
                    LayoutInflater.from(activity),
                    decorView,
                    false
                )
                guideView = inflate.root
            }

            // Position and width are zero until layout, so the overlay waits for a layout pass in
            // which the anchor has a measured width.
            anchorView.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                @SuppressLint("ClickableViewAccessibility")
                override fun onGlobalLayout() {
                    if (anchorView.measuredWidth > 0) {

                        decorView.let {
                            // Skips adding when the guide is already a direct child of the decor
                            // view.
                            if (it.indexOfChild(guideView!!) == -1) {


                                (guideView?.parent as ViewGroup?)?.removeView(guideView)

                                val tipsView = guideView?.findViewById<View>(R.id.tv_tips)
                                val toolTip =
                                    tipsView?.layoutParams as ConstraintLayout.LayoutParams?

                                val values = intArrayOf(0, 0)
                                anchorView.getLocationInWindow(values)

                                // This right-aligns the tip with the anchor. With decor width
                                // 1080, anchor x 800 and anchor width 150, the right margin is
                                // 130. With anchor y 600, height 40 and 5 dp = 15 px, the top
                                // margin is 655.
                                toolTip?.rightMargin =
                                    decorView.measuredWidth - (values[0] + anchorView.measuredWidth)
                                toolTip?.topMargin = values[1] + anchorView.height + dpToPx(5)
                                tipsView?.layoutParams = toolTip

                                activity.window.addContentView(
                                    guideView,
                                    ViewGroup.LayoutParams(-1, -1)
                                )

                                mmkv?.encode(
                                    "KEY_HAS_SHOWN_WELFARE_TAB_GUIDE",
                                    true
                                )

                                // Any touch on the overlay drops the pending timer and hides it at
                                // once. Returning false leaves the touch unconsumed.
                                guideView?.setOnTouchListener { v, event ->
                                    AppFacade.getMainHandler().removeCallbacks(hideGuideRunnable)
                                    hideGuideRunnable.run()
                                    false
                                }

                                if (!guideCancelled) {
                                    schedule()
                                }

                            }
                        }

                        // Removed only after a pass with a measured width, so earlier zero-width
                        // passes keep listening.
                        anchorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }

            })
        }

    }

    private fun removeGuideView() {
        // Detaches the view from whatever parent holds it but keeps the instance for reuse.
        guideView?.let {
            (it.parent as ViewGroup?)?.removeView(it)
        }
    }

    /**
     * Compares raw screen coordinates against the view's on-screen bounds with strict
     * inequalities. For a view at (100, 200) sized 50×40, a touch at (120, 220) is inside, but
     * (100, 220) on the edge is not.
     */
    private fun isTouchInside(event: MotionEvent, view: View): Boolean {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val x = location[0]
        val y = location[1]
        val width = view.width
        val height = view.height
        val touchX = event.rawX
        val touchY = event.rawY
        return touchX > x && touchX < x + width && touchY > y && touchY < y + height
    }

    companion object {

        fun create(activity: Activity, view: ViewGroup): BookStoreItemDiamondHolder {
            // Inflated with attachToRoot false, so the RecyclerView can attach the root itself.
            BookStoreItemGridEntranceBinding.inflate(LayoutInflater.from(activity), view, false)
                .let {
                    return BookStoreItemDiamondHolder(activity, it.root)
                }
        }

        fun onDiamondClick(
            pageEventParam: PageEventParam?,
            bean: BookStoreListModel<BookStoreItemDiamond>,
            fromPageParam: FromPageParam?,
            diamond: BookStoreItemDiamond,
            index: Int,
            view: View
        ) {
            // Returns early when Util.doubleClickFilter rejects the tap, so no statistic is sent
            // and no link is opened.
            if (Util.doubleClickFilter(0)) return

            // The block fields come from the row model, and the content is the tile's name, index,
            // id as text and the type "diamond".
            PageEventTracker.handleEvent(
                ClickFreqContent.getClickFreqContent(
                    pageEventParam,
                    BlockEventParam(bean.mRankID, bean.mDataPosition, bean.mRankType, bean.mRankName),
                    fromPageParam,
                    ContentParam(diamond.name, index, diamond.id.toString(), "diamond")
                )
            )
            // The "book_store_diamond" argument is passed with the link.
            UrlRouter.openUrl(diamond.linkUrl, "book_store_diamond")
        }
    }
}
