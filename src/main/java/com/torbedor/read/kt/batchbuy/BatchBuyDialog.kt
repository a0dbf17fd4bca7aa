/*
 * Shows a bottom sheet for buying a run of chapters in one go and reports analytics events about
 * it. The static show() method checks its inputs and puts the book id, file name and start chapter
 * into the arguments bundle. It sets the activity, page type and batch count straight on the
 * instance. onCreate reads the arguments back and registers with the SetWrapper bus, and onDismiss
 * undoes that. onCreateView hands everything to batchBuyView, whose callbacks report the purchase,
 * clear the add-to-shelf flag and close the dialog. A successful EventPayResult makes the view
 * retry buying the selected item.
 */
package com.torbedor.read.kt.batchbuy

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.eventbus.SetWrapper
import app.statistic.PageEventTracker
import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.read.Book.BookItem
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.tools.FILE
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.BatchOrderDialogViewBinding
import com.torbedor.read.kt.batchbuy.model.BatchBuyItem
import com.torbedor.read.kt.model.EventPayResult
import com.torbedor.read.kt.statistic.model.ClickReadpageBulkChargeV2Content
import com.torbedor.read.kt.statistic.model.EnterBookDetailPage
import com.torbedor.read.kt.statistic.model.EnterReadPage
import com.torbedor.read.kt.statistic.model.GetReadpageBulkChargeV2Block
import com.torbedor.read.kt.statistic.model.tech.traceReadEvent
import org.greenrobot.eventbus.Subscribe

class BatchBuyDialog : DialogFragment() {
    lateinit var binding: BatchOrderDialogViewBinding
    var bookId: String? = null
    var batchCount = 0
    var pageType: String = "reading"
    /**
     * The getter turns zero or negative values into 1, so a bundle without CHAPTER_ID_KEY (getInt
     * gives 0) starts at chapter 1.
     */
    var startChapterId = 0
        get() = if (field <= 0) 1 else field
    var fileName: String = ""
    lateinit var activityBase: FragmentActivity
    /**
     * Inside the reader activity the activity resets the flag itself. Anywhere else the book row
     * is looked up by the parsed bookId and saved only when mAddToShelf is 1. An id that parses to
     * null skips the lookup.
     */
    private fun clearAddToShelf() {
        if (activityBase is Activity_BookBrowser_TXT) {
            val activityReaderTXT = activityBase as Activity_BookBrowser_TXT
            activityReaderTXT.clearAddToShelfFlag(true)
        } else {
            val bookItem: BookItem? = Util.parseInt(bookId)?.let {
                DBAdapter.getInstance().queryBookID(
                    it
                )
            }
            if (bookItem != null && bookItem.mAddToShelf == 1) {
                bookItem.mAddToShelf = 0
                DBAdapter.getInstance().updateBookAddShelf(bookItem)
            }
        }
    }

    private fun reportBulkCharge(fileName: String?, bookId: String?) {
        val ext = FILE.getExt(fileName)
        // Drops the extension and the one character before it, e.g. "123.epub" with ext "epub"
        // gives "123"; a name without an extension is kept whole. A blank name is passed through
        // unchanged.
        val uniqueId = (if (!fileName.isNullOrBlank()) fileName.substring(
            0,
            if (ext.isEmpty()) fileName.length else fileName.length - ext.length - 1
        ) else fileName)
        val event = GetReadpageBulkChargeV2Block(uniqueId, bookId)
        event.page_type = pageType
        // Only the "newbookdetail" page type takes the book detail page's arrive key; every other
        // page type takes the reading page's.
        event.page_arrive_key =
            if ("newbookdetail" == event.page_type) EnterBookDetailPage.s_page_arrive_key else EnterReadPage.s_page_arrive_key
        PageEventTracker.handleEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogYesDimEnabled)
        // Registration lets onEventPayResult receive payment results; it stays active until
        // onDismiss unregisters.
        SetWrapper.register(this)
        val arguments = arguments
        if (arguments != null) {
            // A missing book id becomes "0" and a missing file name becomes empty.
            bookId = arguments.getString(BOOK_ID_KEY) ?: "0"
            startChapterId = arguments.getInt(CHAPTER_ID_KEY)
            fileName = arguments.getString(BOOK_FILE_KEY) ?: ""
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        (dialog?.window)?.run {
            decorView.setPadding(0, 0, 0, 0)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            attributes.gravity = Gravity.BOTTOM
            attributes.dimAmount = 0.4f
            setBackgroundDrawableResource(R.drawable.shape_bg_top_corner_white)
            setWindowAnimations(R.style.dialog_style)
        }
        binding = BatchOrderDialogViewBinding.inflate(inflater, container, false)
        binding.closeImage.setOnClickListener {
            dismiss()
        }
        binding.batchBuyView.run {
            // activityBase is only set by show(), so a fragment rebuilt by the system without
            // show() falls back to its host activity, or else to the app's current activity cast
            // to FragmentActivity.
            if (!this@BatchBuyDialog::activityBase.isInitialized) {
                this@BatchBuyDialog.activityBase =
                    this@BatchBuyDialog.activity ?: APP.getCurrActivity() as FragmentActivity
            }
            activityBase = this@BatchBuyDialog.activityBase
            startChapterId = this@BatchBuyDialog.startChapterId
            bookId = this@BatchBuyDialog.bookId ?: "0"
            fileName = this@BatchBuyDialog.fileName
            pageType = this@BatchBuyDialog.pageType
            // When isCancel is true the fee event is skipped, but the shelf flag is still cleared.
            // The dialog stays open when a recharge is needed; a later successful EventPayResult
            // then buys the item.
            btnActionClick = { feeResultBean, bindBatchBuyItem, isCancel ->
                if (!isCancel) {
                    reportFeeResult(feeResultBean, bindBatchBuyItem)
                }
                clearAddToShelf()
                //  免费或者不需要充值，关闭购买弹窗
                if (feeResultBean.isFree() || !feeResultBean.isNeedRecharge) {
                    dismiss()
                }
            }
            // Codes 100011 and 100012 show their toasts first. Every error code, known or not,
            // fades the dialog out and dismisses it.
            dataError = { code ->
                when (code) {
                    100011 -> {
                        APP.showToast(R.string.copyright_limit)
                    }

                    100012 -> {
                        APP.showToast(R.string.the_rest_chapters_are_not_enough)
                    }
                }
                fadeOutAndDismiss()
            }
            // Book, chapter, page type and callbacks are assigned above before observeViewModel
            // and reloadBatchData are called.
            setPriceInfoBack(false)
            allowOneChapterShow = false
            observeViewModel()
            reloadBatchData()
        }
        // FILE.getName reduces the stored path to its file name before reportBulkCharge strips the
        // extension.
        reportBulkCharge(FILE.getName(fileName), bookId ?: "0")
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The view is cleared before unregistering, so a result arriving meanwhile still finds a
        // bound view.
        binding.batchBuyView.clear()
        SetWrapper.unregister(this)
    }

    @Subscribe
    fun onEventPayResult(event: EventPayResult) {
        if (event.isSuccess) {
            binding.batchBuyView.buySelectedItem(true)
        }
    }

    /**
     * Alpha goes from 1 to 0 over 800 ms, and dismiss runs only in onAnimationEnd.
     */
    fun fadeOutAndDismiss() {
        val animator = ObjectAnimator.ofFloat(binding.root, "alpha", 1f, 0f)
            .setDuration(800)
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                dismiss()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animator.start()
    }

    private fun reportFeeResult(feeResultBean: FeeResultBean?, bindBatchBuyItem: BatchBuyItem?) {
        feeResultBean ?: return
        val feeInfo = feeResultBean.fee_info

        // Vouchers are spent first and coins cover the rest. With price 50 and 30 vouchers, use is
        // 30 and coin is 20. With 80 vouchers, use is 50 and coin is 0. With exactly 50 vouchers
        // the else branches also give use 50 and coin 0.
        val use = if ((feeInfo?.vouchers_balance ?: 0) > feeResultBean.realPrice)
            feeResultBean.realPrice
        else
            feeResultBean.fee_info.vouchers_balance

        val coin =
            if ((feeInfo?.vouchers_balance ?: 0) > feeResultBean.realPrice) 0 else feeResultBean.realPrice - feeResultBean.fee_info.vouchers_balance
        // Negative batch counts are reported as 0.
        val paysType = if (batchCount > 0) batchCount else 0

        val event = ClickReadpageBulkChargeV2Content.getEvent(
            feeInfo?.book_id.toString(),
            feeInfo?.start_chapter_id.toString(),
            feeInfo?.start_chapter_name,
            feeResultBean.realPrice.toString(),
            feeResultBean.couponName,
            feeInfo?.coin_balance.toString(),
            feeInfo?.vouchers_balance.toString(),
            coin.toString(),
            use.toString(),
            bindBatchBuyItem?.chapterCount.toString(),
            paysType,
            feeResultBean.isNeedRecharge,
            binding.batchBuyView.isAutoBuyChecked()
        )

        event.page_type = pageType
        PageEventTracker.handleEvent(event)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val BOOK_ID_KEY = "book_id"
        const val CHAPTER_ID_KEY = "chapter_id"
        const val BOOK_FILE_KEY = "book_file"

        fun show(
            activity: FragmentActivity,
            bookId: String,
            startPosId: Int,
            batchCount: Int = 0,
            fileName: String,
            pageType: String = "reading"
        ) {
            // A blank book id, a blank file name or a finishing activity returns without showing
            // anything or tracing.
            if (bookId.isBlank() || fileName.isBlank() || activity.isFinishing) {
                return
            }
            val dialog = BatchBuyDialog()
            val bundle = Bundle()
            bundle.putString(BOOK_ID_KEY, bookId)
            bundle.putString(BOOK_FILE_KEY, fileName)
            bundle.putInt(CHAPTER_ID_KEY, startPosId)
            dialog.arguments = bundle
            // These three values are set on the instance rather than in the bundle, so a recreated
            // fragment falls back to the activity lookup, "reading" and 0.
            dialog.activityBase = activity
            dialog.pageType = pageType
            dialog.batchCount = batchCount
            dialog.show(activity.supportFragmentManager, "BatchBuyDialog")

            // The purchase panel trace is sent right after show() is requested, with the start
            // position as text.
            traceReadEvent("read_purchase_panel", bookId, startPosId.toString())
        }
    }
}
