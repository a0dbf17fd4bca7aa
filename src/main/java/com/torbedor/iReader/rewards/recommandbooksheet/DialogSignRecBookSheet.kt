/*
 * Shows a full-screen popup after a sign-in that pages through recommended books in a scaled
 * gallery and opens a trial read of the book the user confirms. The constructor builds the views.
 * The pager padding and the book list from the constructor's body are applied only on the first
 * global layout of the top card, so the data arrives once widths are known. Each page selection is
 * posted to the root view, where it fills the name, popularity and description fields and logs
 * statistics events. Confirming sets a flag before dismissing, so the dismiss listener logs a
 * close only when no book was chosen.
 */
package com.torbedor.iReader.rewards.recommandbooksheet

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import api.NewSignRepository
import app.kit.ClickThrottle
import app.readtime.ReadTimeSignStore
import app.statistic.PageEventTracker
import app.text2.dpToPx
import app.ui.LinkSpanUtil
import app.util.StringUtils
import backup.UrlRouter
import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow
import com.torbedor.read.R
import com.torbedor.read.databinding.DialogSignRecBookSheetBinding
import com.torbedor.read.kt.model.RecBookSheetBody
import com.torbedor.read.kt.model.RecBookSheetItem
import com.torbedor.read.kt.model.SignReq
import com.torbedor.read.kt.statistic.model.ClickSignSuggestBookEventModel
import com.torbedor.read.kt.statistic.model.ClickSignSuggestBookItemEventModel
import com.torbedor.read.kt.statistic.model.ShowSignSuggestBookEventModel
import com.torbedor.read.kt.statistic.model.ShowSignSuggestBookItemEventModel
import com.torbedor.read.kt.transformer.ScaleInTransformerCenter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The popup is built in init, but mRecBookSheetBody is read only later, when the first layout pass
 * calls updateContent.
 */
class DialogSignRecBookSheet(var mContext: Context, val signReq: SignReq, var mRecBookSheetBody: RecBookSheetBody) : BasePopupWindow() {
    /**
     * Starts true so that the first page selection, which comes from loading data rather than from
     * a swipe, logs only the show event and not the click event.
     */
    var isFirstShow : Boolean = true
    interface CloseListener {
        fun onClose()
    }

    var closeListener: CloseListener? = null

    private lateinit var mBinding: DialogSignRecBookSheetBinding
    /**
     * Set by confirmSelection before dismiss(), so the dismiss listener can tell a confirmed
     * choice from a plain close.
     */
    private var sureClicked =false
    private var adapter : RecBookSheetAdapter? = null

    init {
        initView()
    }

    @Deprecated("废弃")
    private fun loadRecommendBooks() {
        // On success, appends any returned books and sets the button text. On failure, only the
        // message is logged, or an empty string when the throwable has none.
        NewSignRepository().getRecBookSheet().enqueue(object : Callback<Result<RecBookSheetBody>> {
            override fun onFailure(call: Call<Result<RecBookSheetBody>>, t: Throwable) {
                LOG.logError(t.message ?: "")
            }

            override fun onResponse(call: Call<Result<RecBookSheetBody>>, response: Response<Result<RecBookSheetBody>>) {
                if (response.body() != null && response.body()!!.body != null) {
                    val bookSheetBody = response.body()!!.body
                    val list = bookSheetBody?.book_recommend_get
                    if (list != null) {
                        adapter?.appendBookList(list)
                    }

                    val btnDesc = bookSheetBody?.btnDesc
                    if (btnDesc != null) {
                        mBinding.buttonDesc.text = btnDesc.btnDesc ?: ""
                    }
                }
            }
        })
    }

    private fun initView() {
        val layoutInflater = LayoutInflater.from(mContext)
        mBinding = DialogSignRecBookSheetBinding.inflate(layoutInflater, null, false)
        // MATCH_PARENT on both sides plus the translucent background makes the popup dim the whole
        // screen, with contentLayout filling it.
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        contentView = mBinding.root
        isFocusable = true
        isOutsideTouchable = true
        isClippingEnabled = false
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#66000000")))

        //弹窗外任意位置弹窗消失
        mBinding.contentLayout.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                // A press is inside the card only when y lies between topLayout's top and
                // bottomLayout's bottom and x lies within topLayout's left and right edges. Any
                // other ACTION_DOWN dismisses and consumes the event, while presses inside fall
                // through to the child views.
                if (event.y < mBinding.topLayout.top || event.y > mBinding.bottomLayout.bottom || event.x < mBinding.topLayout.left || event.x > mBinding.topLayout.right) {
                    dismiss()
                    return@setOnTouchListener true
                }
            }
            return@setOnTouchListener false
        }

        mBinding.closeButton.setOnClickListener{
            // 防快速点击
            if (ClickThrottle.isViewClickTooSoon()) {
                return@setOnClickListener
            }

            dismiss()
        }

        mBinding.bottomLayout.setOnClickListener{
            // 防快速点击
            if (ClickThrottle.isViewClickTooSoon()) {
                return@setOnClickListener
            }

            confirmSelection()
        }

        mBinding.headerTitle.text = APP.getString(R.string.book_sheet_dialog_title)
        LinkSpanUtil.setBoldText(mBinding.headerTitle)
        mBinding.continuousSignLabel.visibility = View.VISIBLE
        // surplusDays picks the label. Above 1, the text shows both the day count and the
        // multiple. Exactly 1 or 0 each use their own string with only the multiple. A negative
        // value hides the label and leaves it empty.
        val subTitle = if (signReq.surplusDays > 1) {
            String.format(APP.getString(R.string.welfare_sign_complete_label_other), signReq.surplusDays, signReq.multiple)
        } else if (signReq.surplusDays == 1) {
            String.format(APP.getString(R.string.welfare_sign_complete_label_one), signReq.multiple)
        } else if (signReq.surplusDays == 0) {
            String.format(APP.getString(R.string.welfare_sign_complete_label_zero), signReq.multiple)
        } else {
            mBinding.continuousSignLabel.visibility = View.GONE
            ""
        }
        mBinding.continuousSignLabel.text = subTitle

        initViewPager()

        setOnDismissListener {
            // The close event records the page index that was current when the popup went away.
            if (!sureClicked) PageEventTracker.handleEvent(ClickSignSuggestBookEventModel("close", mBinding.bookPager.currentItem, "close"))
            closeListener?.onClose()
        }
    }

    private fun initViewPager() {
        adapter = RecBookSheetAdapter(mContext, 0)

        mBinding.bookPager.apply {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // 给 ViewPager2 设置转换器，才有画廊的感觉
            setPageTransformer(createPageTransformer(mBinding.bookPager))
            // Turning off state saving stops the pager from restoring a saved page position onto a
            // freshly built list.
            isSaveEnabled = false
            adapter = this@DialogSignRecBookSheet.adapter
        }

        mBinding.bookPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Every selection, including the first one raised when the adapter gets data,
                // refreshes the text fields below the gallery.
                showItemAt(position)
            }
        })

        adapter?.setItemClickListener(object : RecBookSheetAdapter.OnItemClickListener {
            override fun onItemClick(holder: BaseRVHolder, position: Int) {
                // Tapping a side page only scrolls it to the center. Tapping the page already
                // centered confirms it.
                if (mBinding.bookPager.currentItem != position) mBinding.bookPager.currentItem = position
                else {
                    confirmSelection()
                }
            }

        })
    }

    fun show(parent: View?) {
        showAtLocation(parent, Gravity.CENTER, 0, 0)
        PageEventTracker.handleEvent(ShowSignSuggestBookEventModel())
    }

    fun confirmSelection() {
        // An empty list, or a current item without a bookId, does nothing and keeps the popup
        // open.
        if ((adapter?.itemCount ?: 0) > 0) {
            val bookId = adapter?.getItem(mBinding.bookPager.currentItem)?.bookId ?: return
            openTrialRead(bookId)
            PageEventTracker.handleEvent(ClickSignSuggestBookEventModel("sure", mBinding.bookPager.currentItem, bookId.toString()))
            // This must come before dismiss(), because dismiss() runs the listener that checks
            // sureClicked. In the other order, a confirmed choice would also be logged as a close.
            sureClicked = true
            dismiss()
        }
    }

    private fun updateContent() {
        mRecBookSheetBody.book_recommend_get?.let {
            adapter?.appendBookList(it)
            // The same adapter is assigned again after the append, so the pager lays out the newly
            // added pages.
            mBinding.bookPager.adapter = adapter
        }

        mRecBookSheetBody.btnDesc?.let {
            mBinding.buttonDesc.text = it.btnDesc ?: ""
        }

    }

    private fun showItemAt(position: Int) {
        // Guards against a selection index beyond the loaded items, such as during a list change.
        if (position >= adapter!!.getItemCount()) return

        val item = adapter!!.getItem(position)
        binding_post(item, position)
    }

    private fun binding_post(item: RecBookSheetItem, position: Int) {
        // Posting defers the text update and the tracking to a later message on the UI thread
        // instead of running them inside the pager's selection callback.
        mBinding.root.post{
            bindSuggestItem(item, position)
        }
    }

    private fun bindSuggestItem(item: RecBookSheetItem, position: Int) {
        mBinding.recBookName.text = item.bookNameNoQuotation
        mBinding.bookHot.text = String.format(APP.getString(R.string.hot_num_read), StringUtils.nullToEmpty(item.popularCountStr))
        mBinding.bookDesc.text = item.bookDescription
        PageEventTracker.handleEvent(ShowSignSuggestBookItemEventModel(item.bookNameNoQuotation, position, item.bookId.toString()))
        if (!isFirstShow) {
            PageEventTracker.handleEvent(ClickSignSuggestBookItemEventModel(item.bookNameNoQuotation, position, item.bookId.toString()))
        } else {
            isFirstShow = false
        }
    }

    /**
     *  创建 ViewPager 页面之间动画，这里做的缩放动画
     */
    private fun createPageTransformer(viewPager2: ViewPager2): ViewPager2.PageTransformer {

        val transformer = CompositePageTransformer()

        3.dpToPx()

        // 设置旁边放大效果
        transformer.addTransformer(ScaleInTransformerCenter(0.8f))
        // ViewPager2's first child is its inner RecyclerView. Padding that view is what lets the
        // neighbouring pages show at the sides.
        val c = viewPager2.getChildAt(0) as RecyclerView

        mBinding.topLayout.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself first, so the padding and updateContent run once and
                // not on every later layout.
                mBinding.topLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // The padding centers a 90dp-wide page inside the card. For a 360dp-wide
                // topLayout, each side gets (360 - 90) / 2 = 135dp.
                val paddingValue = (mBinding.topLayout.width - 90.dpToPx()) / 2
                c.setPadding(paddingValue, 0, paddingValue, 0)    // 后设置 padding
                // With clipToPadding off, the scaled neighbouring pages are drawn inside the
                // padding instead of being cut at its edge.
                c.setClipToPadding(false)

                // Books are loaded only after the padding is set, so the first page is laid out at
                // its centered width.
                updateContent()
            }
        })

        return transformer
    }

    fun openTrialRead(skinId: Int) {
        // Marks the next read as started from the sign flow before the router opens the reader.
        ReadTimeSignStore.recordReadFromSign(true)
        val nativeUrl = "native://trialread?id=$skinId&requestCode=12290" + if (DBAdapter.getInstance().isBookOnShelf(skinId)) "" else "&chapterid=1"
        UrlRouter.openUrl(nativeUrl, "RecBookSheet")
    }
}
