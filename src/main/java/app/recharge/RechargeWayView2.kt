/*
 * Declares the contract for recharge way views and, in its companion, the shared binder that
 * styles one recharge way item. bindWay chooses the look from the item's showType and from whether
 * the item sits in the reader. A missing drawable always falls back to plain text; otherwise the
 * showType decides the icon size and whether and how the name shows. An optional tag text is shown
 * only for hot ways. The type constants are the showType values the binder matches against.
 */
package app.recharge

import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import app.text2.dpToPx
import app.util3.LanguageManager
import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.kt.topup.model.RechargeWayListV2Wrap
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2

interface RechargeWayView2 {

    /**
     *
     * 1.获取 [WayView] 并初始化
     * 2.且当 [WayView] 被选中会传递出对应的 [RechargeWayWrapV2]
     *
     * @param wrap 充值方式列表
     * @param v    具体充值方式
     * @param point 点击确定事件
     */
    fun initRechargeWayView(
        wrap: RechargeWayListV2Wrap? = null, v: RechargeWayWrapV2? = null, point: ((RechargeWayWrapV2) -> Unit)? = null
    )

    /**
     * 获取视图类型
     */
    fun getViewType(): Int

    fun updateSelectRechargeWay(
        wrap: RechargeWayListV2Wrap? = null, v: RechargeWayWrapV2? = null, point: ((RechargeWayWrapV2) -> Unit)? = null
    )


    /*
     * UI层会将 WayItem 的 showType 转换为不同的样式, 调此 Binder 来完成
     */
    companion object WayItemBinder {

        // These values are compared against RechargeWayWrapV2.showType in bindWay.
        const val TYPE_FIXED_ICON = 1

        const val TYPE_SMALL_ICON = 2

        const val TYPE_ICON_WITH_NAME = 3

        const val TYPE_TEXT_ONLY = 4


        /**
         * 处理充值方式 item的样式
         *
         * @param wayWrapV2
         * @param topUpIcon
         * @param topUpName
         * @param inRead
         */
        fun bindWay(
            wayWrapV2: RechargeWayWrapV2, topUpIcon: ImageView, topUpName: TextView, inRead: Boolean, tagText: TextView? = null
        ) {
            topUpIcon.visibility = View.VISIBLE
            if (tagText != null) {
                // The tag shows only when is_hot is 1; its text is still set while hidden, falling
                // back to the tag_more_ivouchers string when content is null or blank.
                tagText.visibility = if (wayWrapV2.way.is_hot == 1) View.VISIBLE else View.GONE
                val content = wayWrapV2.way.content
                tagText.text = if (content.isNullOrBlank()) APP.getString(R.string.tag_more_ivouchers) else content
            }
            // A drawableId of 0 or below skips loading, so it is handled like a missing resource.
            val drawable: Drawable? = if (wayWrapV2.drawableId > 0) AppCompatResources.getDrawable(APP.getAppContext(), wayWrapV2.drawableId) else null
            // Without a drawable, every showType renders as text only. Line breaks in the name are
            // kept only for TYPE_ICON_WITH_NAME outside the reader, and the early return skips the
            // sizing and maxLines settings below.
            if (drawable == null) {
                topUpIcon.visibility = View.GONE
                topUpName.visibility = View.VISIBLE
                topUpName.text = if (wayWrapV2.showType == TYPE_ICON_WITH_NAME && !inRead) wayWrapV2.way.name
                else wayWrapV2.way.name?.replace("\n","")
                return
            }
            // Default state for the branches below: icon shown, name hidden. A showType matching
            // none of the branches ends in this state with no image set here.
            topUpIcon.visibility = View.VISIBLE
            topUpName.visibility = View.GONE
            when (wayWrapV2.showType) {
                TYPE_SMALL_ICON -> {
                    topUpIcon.visibility = View.VISIBLE
                    topUpIcon.setImageDrawable(drawable)
                    // Sizes are written to the existing layout params, and only when those params
                    // are present.
                    topUpIcon.layoutParams?.height = dpToPx(20)
                    topUpIcon.layoutParams?.width = dpToPx(20)
                    topUpIcon.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    topUpName.visibility = View.VISIBLE
                    topUpName.text = wayWrapV2.way.name
                    topUpName.maxLines = 1
                }

                // The name text is cleared and stays hidden, so only the 42 dp tall icon shows,
                // with its width following the image.
                TYPE_FIXED_ICON -> {
                    topUpIcon.setImageDrawable(drawable)
                    topUpIcon.layoutParams?.height = dpToPx(42)
                    topUpIcon.layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    topUpIcon.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    topUpName.text = ""
                }

                TYPE_ICON_WITH_NAME -> {
                    topUpIcon.setImageDrawable(drawable)
                    topUpIcon.layoutParams?.height = dpToPx(20)
                    topUpIcon.layoutParams?.width = dpToPx(20)
                    topUpIcon.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    topUpName.visibility = View.VISIBLE
                    // In the reader, the name has its line breaks removed and is limited to one
                    // line; elsewhere it may wrap to two lines.
                    topUpName.text = if (inRead) wayWrapV2.way.name?.replace("\n","") else wayWrapV2.way.name
                    topUpName.maxLines = if (inRead) 1 else 2
                    if (wayWrapV2.needResizeNameView() && inRead.not()) {
                        // Applies only outside the reader when needResizeNameView is true; es-es
                        // and th-th get 8 sp, and every other language gets 12 sp.
                        if ("es-es" == LanguageManager.detectAppLanguage() || "th-th" == LanguageManager.detectAppLanguage()) {
                            topUpName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f)
                        } else {
                            topUpName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                        }
                    }
                }

                TYPE_TEXT_ONLY -> {
                    topUpIcon.visibility = View.GONE
                    // showType is TYPE_TEXT_ONLY in this branch, so the first condition never
                    // holds and the name always loses its line breaks.
                    topUpName.text = if (wayWrapV2.showType == TYPE_ICON_WITH_NAME && !inRead) wayWrapV2.way.name
                    else wayWrapV2.way.name?.replace("\n","")
                    topUpName.visibility = View.VISIBLE
                    topUpName.maxLines = 1
                }

            }
        }
    }
}
