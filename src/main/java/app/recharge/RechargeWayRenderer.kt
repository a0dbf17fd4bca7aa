/*
 * Binds one recharge way into an icon view, a name view and an optional tag view. bindWay sets the
 * hot tag, then loads the way's drawable; without one it shows only the name, otherwise showType
 * picks one of four icon and name layouts. The compact flag strips line breaks and limits names to
 * one line. The interface members cover fee binding and refreshing and a mode value that
 * implementers supply.
 */
package app.recharge

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import app.text2.dpToPx
import app.util3.LanguageManager
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean
import com.torbedor.read.R
import com.torbedor.read.kt.read.order.view.FeeViewModel
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2

interface RechargeWayRenderer {

    fun bindFee(viewModel: FeeViewModel<RechargeListBean>)

    val mode: Int

    fun refreshFee(viewModel: FeeViewModel<RechargeListBean>)

    /**
     * The four showType values matched in bindWay; MODE_ICON_NAME is the only one that can keep
     * newlines in the name.
     */
    companion object {
        const val MODE_LARGE_ICON = 1
        const val MODE_ICON_TEXT = 2

        const val MODE_ICON_NAME = 3
        const val MODE_TEXT_ONLY = 4

        fun bindWay(
            wayWrapV2: RechargeWayWrapV2,
            topUpIcon: ImageView,
            topUpName: TextView,
            compact: Boolean,
            tagView: TextView? = null
        ) {
            topUpIcon.isVisible = true
            // The tag shows only when is_hot is 1; its text is the way's content, or the default
            // string when content is null or blank, and is set even while the tag is hidden.
            tagView?.let {
                it.isVisible = wayWrapV2.way.is_hot == 1
                it.text = if (wayWrapV2.way.content.isNullOrBlank())
                    APP.getString(R.string.tag_more_ivouchers)
                else wayWrapV2.way.content
            }
            // Only a positive drawableId is looked up; 0 or below, or a lookup that returns null,
            // leads to the text-only branch.
            val icon = if (wayWrapV2.drawableId > 0) {
                AppCompatResources.getDrawable(APP.getAppContext(), wayWrapV2.drawableId)
            } else null
            if (icon == null) {
                topUpIcon.isVisible = false
                topUpName.isVisible = true
                // Newlines are kept only for MODE_ICON_NAME outside compact mode; for example a
                // name "A\nB" shows as "AB" when compact.
                topUpName.text = if (wayWrapV2.showType == MODE_ICON_NAME && !compact) {
                    wayWrapV2.way.name
                } else {
                    wayWrapV2.way.name?.replace("\n", "")
                }
            } else {
                topUpIcon.isVisible = true
                topUpName.isVisible = false
                when (wayWrapV2.showType) {
                    MODE_LARGE_ICON -> {
                        topUpIcon.setImageDrawable(icon)
                        // The ?. skips resizing when the icon has no layout params.
                        topUpIcon.layoutParams?.height = 42.dpToPx()
                        topUpIcon.layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
                        topUpIcon.scaleType = ImageView.ScaleType.CENTER_INSIDE
                        // The name view was hidden above, so this only clears any old text.
                        topUpName.text = ""
                    }

                    MODE_ICON_TEXT -> {
                        topUpIcon.isVisible = true
                        topUpIcon.setImageDrawable(icon)
                        topUpIcon.layoutParams?.height = 20.dpToPx()
                        topUpIcon.layoutParams?.width = 20.dpToPx()
                        topUpIcon.scaleType = ImageView.ScaleType.CENTER_INSIDE
                        topUpName.isVisible = true
                        topUpName.text = wayWrapV2.way.name
                        topUpName.maxLines = 1
                    }

                    MODE_ICON_NAME -> {
                        topUpIcon.setImageDrawable(icon)
                        topUpIcon.layoutParams?.height = 20.dpToPx()
                        topUpIcon.layoutParams?.width = 20.dpToPx()
                        topUpIcon.scaleType = ImageView.ScaleType.CENTER_INSIDE
                        topUpName.isVisible = true
                        topUpName.text = if (!compact) {
                            wayWrapV2.way.name
                        } else {
                            wayWrapV2.way.name?.replace("\n", "")
                        }
                        // Two lines are allowed only when not compact, matching the newlines kept
                        // in the text above.
                        topUpName.maxLines = if (compact) 1 else 2
                        // Text size is set only here; in every other case the name keeps the size
                        // it already had from the layout or an earlier bind.
                        if (wayWrapV2.needResizeNameView() && !compact) {
                            if ("es-es" == LanguageManager.detectAppLanguage() || "th-th" == LanguageManager.detectAppLanguage()) {
                                topUpName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f)
                            } else {
                                topUpName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                            }
                        }
                    }

                    // Hides the loaded icon and shows only the name, without newlines, on one
                    // line.
                    MODE_TEXT_ONLY -> {
                        topUpIcon.isVisible = false
                        topUpName.text = if (wayWrapV2.showType == MODE_ICON_NAME && !compact) {
                            wayWrapV2.way.name
                        } else {
                            wayWrapV2.way.name?.replace("\n", "")
                        }
                        topUpName.isVisible = true
                        topUpName.maxLines = 1
                    }
                }
            }
        }
    }
}
