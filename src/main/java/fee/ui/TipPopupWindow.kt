/*
 * Shows a tip bubble as wide as the display. The constructor inflates the layout and takes its
 * text from the plain string, the resource id or the spanned text, in that order. showAnchored
 * places it from the window's top-left corner with an offset worked out from the anchor. In the
 * default mode the bubble goes above an anchor in the lower half of the screen and below one in
 * the upper half, and the arrow background is swapped to match. Any touch on the popup dismisses
 * it.
 */
package fee.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Spanned
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.TipTextPopupWindowLayoutBinding

/**
 * Tip 提示弹窗。
 * 显示提示文字的气泡弹窗，触摸时关闭。
 */
class TipPopupWindow(
    /** 上下文 */
    val activity: Context,
    /** 提示文字内容（可为 null，此时使用 textResId 或 spanned） */
    val text: String? = null,
    /** 提示文字资源 ID（可为 0） */
    val textResId: Int = 0,
    /** 提示文字富文本（可为 null） */
    val spanned: Spanned? = null
) : PopupWindow() {

    /** tip 布局的 ViewBinding */
    var binding: TipTextPopupWindowLayoutBinding

    init {
        width = DeviceInfor.DisplayWidth()
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        isTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The interceptor sees each touch sent to the popup. It returns false, so the touch still
        // reaches the content after the dismiss.
        setTouchInterceptor { anchorView, event ->
            onTouchDismiss(anchorView, event)
        }
        binding = TipTextPopupWindowLayoutBinding.inflate(LayoutInflater.from(activity), null, false)
        val tipTextView = binding.tipText

        // 三种内容都没有时视为错误
        if ((text == null || text.isBlank()) && textResId == 0 && spanned == null) {
            // Thrown when the string is null or blank, the id is 0 and spanned is null.
            throw Throwable("null tip ")
        }

        // 根据传入内容确定显示文字
        val displayContent: CharSequence? = text?.takeIf { it.isNotBlank() } ?: if (textResId != 0) APP.getString(textResId) else spanned

        // A blank string is skipped. For example, text " " with textResId 0 and spanned set shows
        // the spanned text.
        tipTextView.text = displayContent
        contentView = binding.root
    }

    /**
     * 计算弹窗内容区域高度。
     * @return 内容高度（px 值）
     */
    private fun measureContentHeight(): Int {
        val contentView = contentView
        val widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
        // The width is exact and the height spec is 0 (unspecified), so this gives the content's
        // natural height at the popup width.
        contentView.measure(widthSpec, 0)
        return contentView.getMeasuredHeight()
    }

    /**
     * 触摸消失监听器。
     * 触摸弹窗任意位置时关闭弹窗。
     */
    private fun onTouchDismiss(v: View, event: MotionEvent): Boolean {
        // 关闭弹窗
        dismiss()
        return false
    }

    /**
     * 显示弹窗。
     * @param view 锚点视图
     * @param mode 对齐模式（1=居中对齐，其他值偏移为 0）
     */
    fun showAnchored(view: View, mode: Int = DEFAULT_STYLE) {
        val xOffset = computeXOffset(mode)
        val yOffset = computeYOffset(view, mode)
        // With TOP|LEFT gravity the offsets are absolute from the window's top-left corner. x is 0
        // in every mode.
        super.showAtLocation(view, Gravity.TOP or Gravity.LEFT, xOffset, yOffset)
    }

    /**
     * 计算 X 偏移量。
     * @param mode 对齐模式
     * @return X 偏移量（px 值）
     */
    private fun computeXOffset(mode: Int): Int {
        // 始终返回 0
        return 0
    }

    /**
     * 计算 Y 偏移量。
     * @param anchorView 锚点视图
     * @param mode 对齐模式
     * @return Y 偏移量（px 值）
     */
    private fun computeYOffset(anchorView: View, mode: Int): Int {
        // 仅在 mode == 1 时计算偏移，其他情况返回 0
        if (mode != DEFAULT_STYLE) return 0

        val anchorLocation = IntArray(2)
        anchorView.getLocationInWindow(anchorLocation)

        val yOffset: Int
        if (isAnchorInLowerHalf(anchorView)) {
            // 锚点在屏幕下半部分，弹窗显示在锚点上方
            binding.tipText.setBackground(
                ContextCompat.getDrawable(activity, R.drawable.tip_back_arrow_down_center)
            )
            // The background is set before measuring so that its size counts in the height.
            // Example: an anchor top at 1500 and a content height of 200 gives 1300, so the
            // bubble's bottom meets the anchor's top.
            yOffset = anchorLocation[1] - measureContentHeight()
        } else {
            // 锚点在屏幕上半部分，弹窗显示在锚点下方
            binding.tipText.setBackground(
                ContextCompat.getDrawable(activity, R.drawable.tip_back_arrow_up_center)
            )
            // 调整文字 padding 为上箭头留出空间
            val tipText = binding.tipText
            // The top padding becomes 18 dp to make room for the upward arrow. These padding and
            // margin changes stay on the binding for later showings.
            tipText.setPadding(
                tipText.paddingLeft,
                Util.dipToPixel(activity, 18),
                tipText.paddingRight,
                Util.dipToPixel(activity, 10)
            )
            // 调整 deleteIcon 的上边距
            val deleteLp = binding.deleteIcon.layoutParams as ViewGroup.MarginLayoutParams
            deleteLp.topMargin = Util.dipToPixel(activity, 13)
            // Puts the bubble just under the anchor: the anchor's top in the window plus its
            // measured height.
            yOffset = anchorView.getMeasuredHeight() + anchorLocation[1]
        }
        return yOffset
    }

    /**
     * 判断锚点是否在屏幕下半部分。
     * @param anchorView 锚点视图
     * @return true 表示锚点在屏幕下半部分
     */
    private fun isAnchorInLowerHalf(anchorView: View): Boolean {
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        val screenHeight = DeviceInfor.DisplayHeight()
        // Example on a 2000 px display: an anchor top at 1001 counts as the lower half, and one at
        // 1000 counts as the upper half.
        return location[1] > screenHeight shr 1
    }

    companion object {
        /** 默认样式（居中对齐模式） */
        const val DEFAULT_STYLE = 1
    }
}
