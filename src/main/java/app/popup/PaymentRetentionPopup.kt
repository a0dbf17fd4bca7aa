/*
 * Builds a full-screen, dimmed popup that tells the reader how many sections remain before the
 * paid section, and adds the task's second text line as a highlighted tail. The init block
 * inflates the binding, configures the window, wires the click handlers, composes the text in
 * bindContent and then turns reportOnShow on. bindContent fills tvAccount and also records the
 * task with PaymentPrizeHelper, so a popup counts as shown once it is constructed. showAtLocation
 * later reports whatever text tvAccount holds. Clicks on the background, the close icon or the
 * continue button notify the optional listener before the popup dismisses itself.
 */
package app.popup

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import app.statistic.PageEventTracker
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.tools.Util
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow
import com.torbedor.read.R
import com.torbedor.read.databinding.DialogPaymentRetentionBinding
import com.torbedor.read.kt.model.Task
import com.torbedor.read.kt.statistic.model.RewardedActionClickEventModel
import com.torbedor.read.kt.statistic.model.RewardedActionEventModels

/**
 *  支付挽留弹窗
 */
class PaymentRetentionPopup(
    context: Activity,
    private val currentSection: Int,
    private val paymentSection: Int,
    private val taskInfo: Task,
) : BasePopupWindow() {

    /**
     * Init sets this to true, so a show event is sent unless a caller clears it with
     * setReportOnShow or setReportEnabled before showAtLocation. Both setters write this same
     * field.
     */
    private var reportOnShow = false

    /**
     * Read through getActivity in bindContent to convert 18dp into pixels for the tail text size.
     */
    private var activity: Activity
    private val binding: DialogPaymentRetentionBinding
    /**
     * Stays null until setListener is called; the click handlers still dismiss the popup without
     * it.
     */
    private var listener: PaymentRetentionListener? = null

    interface PaymentRetentionListener {
        fun onDismiss()
        fun onConfirm()
    }

    fun isReportOnShow(): Boolean {
        return reportOnShow
    }

    fun setReportOnShow(reportOnShow: Boolean) {
        this.reportOnShow = reportOnShow
    }

    fun setReportEnabled(reportOnShow: Boolean) {
        this.reportOnShow = reportOnShow
    }

    fun getActivity(): Activity {
        return this.activity
    }

    fun setActivity(activity: Activity) {
        this.activity = activity
    }

    fun getBinding(): DialogPaymentRetentionBinding {
        return this.binding
    }

    fun setListener(listener: PaymentRetentionListener?) {
        this.listener = listener
    }

    /**
     * Binding and activity must be assigned before setupListeners and bindContent, because both of
     * them read these fields.
     */
    init {
        val binding = DialogPaymentRetentionBinding.inflate(context.layoutInflater, null, false)
        this.binding = binding
        activity = context
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        contentView = binding.root
        isFocusable = true
        isOutsideTouchable = true
        // With clipping off, the window may extend past the screen bounds, so the dim background
        // can cover system bar areas.
        isClippingEnabled = false
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#66000000")))
        setupListeners(context)
        bindContent()
        reportOnShow = true
    }

    /**
     * The motivation text is split at newlines: part 0 becomes the title and part 1 becomes the
     * tail. Any later parts are ignored. When the text is null, the title keeps its layout value
     * and the tail stays empty.
     */
    private fun bindContent() {
        var accountText: String = ""
        var tailText: String = ""
        taskInfo.readMotivationWindowText?.let {
            val split = it.split("\n")
            if (split.isNotEmpty()) {
                binding.tvTitle.text = split[0]

                if (split.size > 1) {
                    tailText = split[1]
                }
            }
        }


        // Counts the sections strictly between current and payment. For example, current 3 and
        // payment 7 give 3; current 7 and payment 7 give -1, which is clamped to 0.
        var remain_sections = paymentSection - currentSection - 1
        remain_sections = if (remain_sections < 0) 0 else remain_sections

        // Chooses one of three string resources by count (0, 1, or more), with the count passed as
        // a format argument.
        val mainText =
            when (remain_sections) {
                0 -> APP.formatString(R.string.payment_retention_finish_text, remain_sections.toString())
                1 -> APP.formatString(R.string.payment_retention_one_text, remain_sections.toString())
                else -> APP.formatString(R.string.payment_retention_more_text, remain_sections.toString())
            }


        // When the count is 0, the span covers the separating space and the tail. For example, a
        // 10-character mainText and the tail "abc" give a red, 18dp span over indices 10 to 14.
        if (remain_sections == 0) {
            accountText = "$mainText $tailText"

            accountText.let {
                val spannableString = SpannableStringBuilder(it)
                spannableString.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FF5050")), mainText.length, it.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                spannableString.setSpan(
                    AbsoluteSizeSpan(Util.dipToPixel(getActivity(),18f)), mainText.length, it.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )


                binding.tvAccount.text = spannableString
            }

        } else {
            // Splits the text around the count's digits so the number can be colored separately.
            // If the resource text lacks those digits, the split has one part and tvAccount keeps
            // its layout text.
            val numberMainText = mainText.split(remain_sections.toString())

            if (numberMainText.size > 1) {
                val firstText = numberMainText[0]
                // The count is written with a trailing space, and that space falls inside the red
                // span.
                val secondText = remain_sections.toString() + " "
                val thirdText = numberMainText[1]

                accountText = "$firstText$secondText$thirdText $tailText"

                accountText.let {
                    val spannableString = SpannableStringBuilder(it)
                    spannableString.setSpan(
                        ForegroundColorSpan(Color.parseColor("#FF5050")), firstText.length, firstText.length + secondText.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    // The tail range starts after thirdText, so it covers the joining space and
                    // the tail; it gets the same red color and 18dp size as in the zero case.
                    spannableString.setSpan(
                        ForegroundColorSpan(Color.parseColor("#FF5050")), firstText.length + secondText.length + thirdText.length, it.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    spannableString.setSpan(
                        AbsoluteSizeSpan(Util.dipToPixel(getActivity(),18f)), firstText.length + secondText.length + thirdText.length, it.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    binding.tvAccount.text = spannableString
                }


            }


        }

        binding.btnNextContinue.text = taskInfo.readMotivationButtonText

        //记录挽留弹窗显示
        PaymentPrizeHelper.markRetentionDialogShown(taskInfo.id)
    }

    /**
     * Reporting runs after super.showAtLocation and uses the final tvAccount text, so the event
     * carries the message as the user sees it.
     */
    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)

        if (reportOnShow) {
            PageEventTracker.handleEvent(
                RewardedActionEventModels(
                    binding.tvAccount.text.toString(),
                    taskInfo.id.toString(),
                    taskInfo.activityId.toString()
                )
            )
        }
    }


    private fun setupListeners(context: Context) {
        // The outer layout is the dim area around the card; tapping it calls onDismiss and then
        // closes the popup.
        binding.layout.setOnClickListener {
            listener?.onDismiss()
            dismiss()
        }
        binding.rewardedLayout.setOnClickListener {
            //拦截内容区域点击，避免触发外层关闭
        }
        // The close icon reports a click with false and the continue button reports one with true.
        // Each calls its listener method before dismissing.
        binding.imageClose.setOnClickListener {

            //埋点记录
            PageEventTracker.handleEvent(
                RewardedActionClickEventModel(
                    false,
                    taskInfo.activityId.toString(),
                    taskInfo.id.toString()
                )
            )

            listener?.onDismiss()
            dismiss()
        }
        binding.btnNextContinue.setOnClickListener {

            //埋点记录
            PageEventTracker.handleEvent(
                RewardedActionClickEventModel(
                    true,
                    taskInfo.activityId.toString(),
                    taskInfo.id.toString()
                )
            )

            listener?.onConfirm()
            dismiss()
        }
    }


}
