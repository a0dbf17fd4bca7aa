/*
 * A selectable preference tag, built in code as a rounded MaterialButton with a check icon pinned
 * to its top-end corner. Tapping the button flips checked, which swaps the icon. It then tells the
 * owning ActivityUserPreference the new state and the tag text, and then the
 * OnCheckedChangeListener. The text, colour and checked setters write straight to the child views,
 * so initView creates the button before setting its colour and creates the icon before setting
 * checked.
 */
package com.torbedor.read.kt.view

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.kt.ActivityUserPreference

/**
 * 书籍偏好界面上的标签view
 */
class PreferenceTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Created in initView; the property setters below use these, so assigning a property before
     * they exist throws UninitializedPropertyAccessException.
     */
    lateinit var button: MaterialButton
    lateinit var checkIcon: ImageView
    var activityUserPreference: ActivityUserPreference? = null
    var onCheckedChangeListener: OnCheckedChangeListener? = null

    /**
     * Setting checked from code only swaps the icon; the activity and the listener are notified
     * only from the click handler.
     */
    var checked: Boolean = false
        set(value) {
            field = value
            checkIcon.setImageResource(if (value) R.drawable.icon_tag_selected else R.drawable.icon_tag_unselected)
        }

    /**
     * 按钮设置文本
     */
    var text: String = ""
        set(value) {
            field = value
            button.text = value
        }

    /**
     * 按钮设置文本颜色
     */
    var textColor: Int = 0
        set(value) {
            // The colour goes to the button and is not stored, so reading textColor returns its
            // initial 0; btnBgColor behaves the same way.
            button.setTextColor(value)
        }

    /**
     * 设置按钮背景色
     */
    var btnBgColor: Int = 0
        set(value) {
            button.backgroundTintList = ColorStateList.valueOf(value)
        }

    init {
        initView(context)
    }

    /**
     * 控件初始化
     */
    private fun initView(context: Context) {
        val resources: Resources = context.resources
        // Five dp of padding on every side leaves room around the button for the corner icon.
        val padding: Int = resources.getDimensionPixelOffset(R.dimen.dp_5)
        setPadding(padding, padding, padding, padding)

        button = MaterialButton(context)

        // This runs after the button exists because the btnBgColor setter writes the button's
        // background tint.
        btnBgColor = ContextCompat.getColor(context, R.color.public_white)
        button.gravity = Gravity.CENTER
        button.isAllCaps = false
        button.textSize = 18f
        button.paint.isFakeBoldText = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            button.elevation = 0f
            button.letterSpacing = 0f
        }
        button.cornerRadius = resources.getDimensionPixelOffset(R.dimen.dp_25)
        if (Util.isAndroidVersionAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            // A null state list animator removes the elevation change on press, matching the zero
            // elevation set above.
            button.stateListAnimator = null
        }
        button.setRippleColorResource(R.color.ripple_gray_2000)
        button.setOnClickListener {
            // Flipping first means the activity and the listener both receive the new state, and
            // the activity is told before the listener.
            checked = !checked
            val preference: ActivityUserPreference? = activityUserPreference
            if (preference != null) {
                preference.onTagToggled(checked, text)
            }
            onCheckedChangeListener?.onCheckedChanged(this@PreferenceTagView, checked)
        }

        val padding2: Int = resources.getDimensionPixelOffset(R.dimen.dp_15)
        val btnWidth: Int = resources.getDimensionPixelOffset(R.dimen.dp_130)
        val btnHeight: Int = resources.getDimensionPixelOffset(R.dimen.dp_60)
        val btnLayoutParams = LayoutParams(btnWidth, btnHeight)
        addView(button, btnLayoutParams)

        checkIcon = ImageView(context)
        // Assigning checked only after checkIcon exists lets the setter show the unselected icon
        // without failing.
        checked = false
        checkIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE)
        val checkSize: Int = resources.getDimensionPixelOffset(R.dimen.dp_30)
        val checkIconLayoutParams = LayoutParams(checkSize, checkSize)
        // The 30 dp icon sits in the top-end corner over the 130 by 60 dp button.
        checkIconLayoutParams.gravity = Gravity.TOP or Gravity.END
        addView(checkIcon, checkIconLayoutParams)
    }

    interface OnCheckedChangeListener {
        fun onCheckedChanged(tagView: PreferenceTagView, isChecked: Boolean)
    }

    private val viewCache = mutableMapOf<Int, View>()

    fun getCachedView(id: Int): View? {
        return viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
    }

    fun clearViewCache() { viewCache.clear() }
}
