/*
 * Builds the reading settings panel at the bottom of a window and keeps its controls in step with
 * the read configuration. The panel has font size stepping, a three-slot line spacing selector
 * with a sliding block, a brightness slider, six background theme radio buttons and a night
 * toggle. The host hands in data before build runs, because build reads it once: style maps
 * through setStyleMaps, the current style through setThemeStyle, slider bounds through
 * lightSetting.setSliderState, and the font size through fontSetting.setFontSizeAndListener. User
 * choices leave through callbacks: onOtherClickListener for the bottom buttons, and the listeners
 * on FontSetting and LightSetting for size, spacing, theme and brightness. Colours are read from
 * ConfigMgr on every applyTheme and refreshTextColors call, so both must run again after the host
 * changes night mode or theme.
 */
package com.torbedor.read.kt.read

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.torbedor.iReader.DB.SPHelperTemp
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.read.Config.ConfigChanger
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.Util
import com.torbedor.iReader.ui.extension.view.Slider
import com.torbedor.iReader.ui.window.ListenerBright
import com.torbedor.iReader.ui.window.WindowBase
import com.torbedor.read.R
import com.torbedor.read.kt.statistic.model.tech.traceReadSettingEvent

import app.reader.BookReader
import app.core.AppFacade
import app.text2.LayoutHelper
import app.util2.SortableItem
import listener.StyleItemListener
import ui.callback.StateListener

import kotlin.math.max
import kotlin.math.min

/**
 * Read settings panel: font size, line spacing, brightness and background theme.
 */
class WindowReadSettingDetail : WindowBase {
    /**
     * The views this class looks up come from the layout inflated in build, so none of the methods
     * that touch them should run before build.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : super(
        context, attributeSet
    )

    /** line spacing summaries */
    private var themeMap: Map<String, SortableItem>? = null

    /** summaries searched by file */
    private var styleMap: Map<String, SortableItem>? = null

    /** summaries bound to the background buttons */
    private var bgMap: Map<String, SortableItem>? = null

    /** current style file, marks the selected line spacing */
    private var style: String? = null

    /** current layout */
    private var layout: String? = null

    /** current theme */
    private var theme: String? = null

    /** measured panel height, passed on to page and font clicks */
    private var selectedTag = 0

    /** selected line spacing index */
    private var lineSpaceStyle: Int = 0

    /** book */
    var book: BookReader? = null

    /** active config changer */
    var configChanger: ConfigChanger? = null

    /** receives the clicks on the panel buttons, like switch directory */
    var onOtherClickListener: OnClickListener? = null

    /** check user setting resume */
    var settingResume: Boolean = true

    /** font size, line spacing and background controls */
    var fontSetting: FontSetting = createFontSetting()

    /** brightness and background theme buttons */
    var lightSetting: LightSetting = createLightSetting()

    /**
     * Runs from the property initializer of fontSetting, so a FontSetting exists from construction
     * on; it touches no view until initFontSetting runs.
     */
    private fun createFontSetting(): FontSetting {
        return FontSetting()
    }

    /**
     * Runs from the property initializer of lightSetting; all slider bounds and the brightness
     * start at zero until setSliderState fills them in.
     */
    private fun createLightSetting(): LightSetting {
        return LightSetting()
    }

    /**
     * Returns a two-state background: a pressed drawable and a default drawable that share the
     * same fill but differ in stroke colour.
     */
    private fun getSelectBg(): Drawable {
        var bgSelect = GradientDrawable().apply {
            // 设置背景颜色
            setColor(APP.getColor(R.color.color_yellow_ffa700))
            // The stroke width is in pixels, so it is 4 px whatever the screen density.
            setStroke(4, APP.getColor(R.color.blue_003172))
            cornerRadius = 16843176f
        }

        var bgNormal = GradientDrawable().apply {
            // 设置背景颜色
            setColor(APP.getColor(R.color.color_yellow_ffa700))
            setStroke(4, APP.getColor(R.color.color_bg_default_color))
            cornerRadius = 16843176f
        }
        // StateListDrawable uses the first entry whose state set matches, and the empty set
        // matches every state, so the pressed entry has to be added before it or the pressed look
        // would never show.
        var drawableState = StateListDrawable().apply {
            // 按下状态的背景
            addState(
                intArrayOf(
                    android.R.attr.state_pressed
                ), bgSelect
            )
            // 其余状态的背景
            addState(intArrayOf(), bgNormal)
        }
        return drawableState
    }

    /**
     * Sets the panel up in one pass: the window base first, then the inflated layout as the bottom
     * area, then the click wiring, then the font and light sections. Those sections read the maps,
     * the style, the font size and the slider values, which must already have been handed in.
     */
    override fun build(id: Int) {
        super.build(id)
        // attachToRoot false leaves it to addButtom to place the inflated view.
        addButtom(mInflater.inflate(R.layout.read_setting_detail, this, false))
        // This is only a starting colour: applyTheme, which runs later from initFontSetting,
        // replaces it for night mode and for theme types 1 to 6.
        mButtomLayout.setBackgroundColor(AppFacade.getResources().getColor(R.color.color_setting_detail_bk))
        // On tablets the auto-read entry is hidden and the more entry is centred. The auto entry
        // still gets its click listener below, but a GONE view receives no taps.
        if (APP.isTablet()) {
            findViewById<LinearLayout>(R.id.layout_auto).visibility = View.GONE
            findViewById<LinearLayout>(R.id.layout_more).gravity = Gravity.CENTER
            LayoutHelper.adjustLayout(findViewById<LinearLayout>(R.id.layout_more), 0)

        }

        // Each bottom control has its own handler. Every handler drops the click when
        // Util.doubleClickFilter(0L) returns true. Only the night and page handlers do more than
        // forward the view to onOtherClickListener.
        findViewById<LinearLayout>(R.id.layout_auto).setOnClickListener {
            onAutoClick(this, it)
        }
        findViewById<LinearLayout>(R.id.layout_page).setOnClickListener {
            onPageClick(this, it)

        }
        findViewById<LinearLayout>(R.id.layout_more).setOnClickListener {
            onMoreClick(this, it)
        }

        findViewById<ImageView>(R.id.iv_setting_buttom_setting).setOnClickListener {
            onSettingClick(this, it)
        }
        findViewById<ImageView>(R.id.iv_setting_buttom_night).setOnClickListener {
            onNightClick(this, it)
        }
        findViewById<ImageView>(R.id.iv_setting_buttom_directory).setOnClickListener {
            onDirectoryClick(this, it)
        }
        // The font section runs first because it applies the theme colours, checks the theme radio
        // and measures the panel. The brightness binding afterwards only sets up the slider and
        // tags the background buttons.
        fontSetting.initFontSetting()
        lightSetting.bindBrightSlider()
    }
    /**
     * Forwards the auto-read tap to onOtherClickListener; the panel itself changes nothing here.
     */
    private  fun onAutoClick(windowReadSettingDetail: WindowReadSettingDetail, view: View) {
        if (Util.doubleClickFilter(0L)) {
            return
        }
        onOtherClickListener?.onClick(view)
    }

    /**
     * Lets the host react to the tap first and only then reads mEnableNight, so the panel is
     * redrawn for whatever mode the host left in the config. In night mode the background group is
     * cleared; if a button was checked, this fires the group's listener with -1 and resets all six
     * buttons to their plain selectors. In day mode the current theme's button is checked again.
     */
    private fun onNightClick(windowReadSettingDetail: WindowReadSettingDetail, view: View) {
        if (Util.doubleClickFilter(0L)) {
            return
        }
        onOtherClickListener?.onClick(view)
        //判断是否是夜间模式
        var enableNight =
            ConfigMgr.getInstance().getGeneralConfig().mEnableNight
        if (enableNight) {
            val findViewById = windowReadSettingDetail.findViewById<RadioGroup>(R.id.radio_group_read_bg_select)
            findViewById.clearCheck()
            windowReadSettingDetail.findViewById<ImageView>(R.id.iv_setting_buttom_night).setImageResource(R.drawable.icon_setting_switch_day)
        } else {
            windowReadSettingDetail.checkThemeRadio()
            windowReadSettingDetail.findViewById<ImageView>(R.id.iv_setting_buttom_night).setImageResource(R.drawable.icon_setting_switch_night)
        }
        // Both calls come last because they read colours from the config as it now stands.
        // readThemeeType is also evaluated afresh here.
        windowReadSettingDetail.applyTheme(readThemeeType)
        windowReadSettingDetail.refreshTextColors()
    }

    /**
     * Forwards the tap only, as the auto, setting and directory handlers do; the host receives the
     * tapped view and can tell these buttons apart by it.
     */
    private fun onMoreClick(windowReadSettingDetail: WindowReadSettingDetail, view: View) {
        if (Util.doubleClickFilter(0L)) {
            return
        }
        onOtherClickListener?.onClick(view)
    }

    private fun onSettingClick(windowReadSettingDetail: WindowReadSettingDetail, view: View) {

        if (Util.doubleClickFilter(0L)) {
            return
        }
        onOtherClickListener?.onClick(view)

    }

    /**
     * Before forwarding, puts selectedTag, the panel height measured in initFontSetting, into the
     * view's tag so the host can read it from the clicked view. The tag is 0 if initFontSetting
     * has not run, and it is rewritten on every tap.
     */
    private fun onPageClick(windowReadSettingDetail: WindowReadSettingDetail, view: View) {
        if (Util.doubleClickFilter(0L)) {
            return
        }
        view.tag = windowReadSettingDetail.selectedTag
        onOtherClickListener?.onClick(view)


    }

    /**
     * Forwards the directory tap unchanged; the panel neither hides itself nor changes any state
     * here.
     */
    private fun onDirectoryClick(windowReadSettingDetail: WindowReadSettingDetail, view: View) {
        if (Util.doubleClickFilter(0L)) {
            return
        }
        onOtherClickListener?.onClick(view)

    }
    /**
     * This gives the theme number of the theme file in use ("theme_new_bg1".."theme_new_bg6"). The
     * values 1..6 match the six background buttons and the six color branches in applyTheme.
     */
    val readThemeeType: Int
        get() {
            // Read from the config on each access and never cached, so right after a theme change
            // it already reports the new number.
            return Util.getThemeTypeByPath(ConfigMgr.getInstance().getReadConfig().mUseTheme)
        }

    /**
     * Highlights the spacing icon for the given slot by tinting it with the font colour at 0.7,
     * and tints the other two at 0.3. For example, index 1 gives the minus icon 0.7 and the
     * default and add icons 0.3. An index outside 0 to 2 leaves all tints as they were. The same
     * table appears in updateLineSpaceSlider and in the animation end handler, so a colour change
     * has to be made in all three places.
     */
    fun setStyleSpace(userStyleIndex: Int) {
        when (userStyleIndex) {
            0 -> {
                findViewById<ImageView>(R.id.iv_line_space_default)
                    ?.setImageTintList(
                        ColorStateList.valueOf(
                            ConfigMgr.getInstance().getReadConfig()
                                .getFontColorWithTrans(0.7f)
                        )
                    )
                findViewById<ImageView>(R.id.iv_line_space_minus)
                    ?.setImageTintList(
                        ColorStateList.valueOf(
                            ConfigMgr.getInstance().getReadConfig()
                                .getFontColorWithTrans(0.3f)
                        )
                    )
                findViewById<ImageView>(R.id.iv_line_space_add)
                    ?.setImageTintList(
                        ColorStateList.valueOf(
                            ConfigMgr.getInstance().getReadConfig()
                                .getFontColorWithTrans(0.3f)
                        )
                    )
            }

            1 -> {
                findViewById<ImageView>(R.id.iv_line_space_default)
                    ?.setImageTintList(
                        ColorStateList.valueOf(
                            ConfigMgr.getInstance().getReadConfig()
                                .getFontColorWithTrans(0.3f)
                        )
                    )
                findViewById<ImageView>(R.id.iv_line_space_minus)
                    ?.setImageTintList(
                        ColorStateList.valueOf(
                            ConfigMgr.getInstance().getReadConfig()
                                .getFontColorWithTrans(0.7f)
                        )
                    )
                findViewById<ImageView>(R.id.iv_line_space_add)
                    .setImageTintList(
                        ColorStateList.valueOf(
                            ConfigMgr.getInstance().getReadConfig()
                                .getFontColorWithTrans(0.3f)
                        )
                    )
            }

            2 -> {
                findViewById<ImageView>(R.id.iv_line_space_default)
                    ?.setImageTintList(
                        ColorStateList.valueOf(
                            ConfigMgr.getInstance().getReadConfig()
                                .getFontColorWithTrans(0.3f)
                        )
                    )
                findViewById<ImageView>(R.id.iv_line_space_minus)
                    ?.setImageTintList(
                        ColorStateList.valueOf(
                            ConfigMgr.getInstance().getReadConfig()
                                .getFontColorWithTrans(0.3f)
                        )
                    )
                findViewById<ImageView>(R.id.iv_line_space_add)
                    .setImageTintList(
                        ColorStateList.valueOf(
                            ConfigMgr.getInstance().getReadConfig()
                                .getFontColorWithTrans(0.7f)
                        )
                    )
            }

        }
    }

    /**
     * Holds the brightness slider's bounds and value and the light section's two listeners.
     * setSliderState must run before build, since bindBrightSlider copies the stored values to the
     * slider once. Brightness changes leave through brightListener, and background button taps
     * leave through themeListener with 1 as the second argument.
     */
    inner class LightSetting {
        /**
         * Looked up at each user move of the slider, so it can be set or replaced after build.
         */
        var brightListener: ListenerBright? = null
        /**
         * Looked up at tap time; it receives the SortableItem tagged on the tapped background
         * button.
         */
        var themeListener: StyleItemListener? = null

        /**
         * Upper bound of the slider range; 0 until setSliderState runs.
         */
        private var maxBright = 0
        /**
         * Last brightness value: set by setSliderState and afterwards only by slider moves
         * reported with fromUser true.
         */
        private var brightness = 0
        private var minBright = 0
        private var themeName: String? = null
        private var sliderStep = 0
        var autoBright = false
        fun setThemeName(theme: String) {
            this.themeName = theme
        }


        /**
         * Stores the values that bindBrightSlider applies later. For example, setSliderState(255,
         * 10, 128, 1, false) gives a range of 10 to 255 with the thumb at 128. Calling it after
         * build changes only these fields, not the slider already on screen.
         */
        fun setSliderState(maxBright: Int, minBright: Int, nowBright: Int, step: Int, auto: Boolean) {
            this.maxBright = maxBright
            this.brightness = nowBright
            this.sliderStep = step
            this.minBright = minBright
            this.autoBright = auto
        }

        /**
         * Configures the slider from the stored state and ties each background button to its item
         * in bgMap. Only moves the slider reports with fromUser true are traced, stored and
         * forwarded; others leave brightness and the listener untouched.
         */
        fun bindBrightSlider() {
            findViewById<Slider>(R.id.slide_light).setValueRange(minBright,maxBright)

            findViewById<Slider>(R.id.slide_light).setValue(brightness, false)
            findViewById<Slider>(R.id.slide_light).setOnPositionChangeListener { view, fromUser, oldPos, newPos, oldValue, newValue ->
                if (fromUser) {
                    traceReadSettingEvent("edit_read_setting_brightness", newValue.toString())
                    brightness = newValue
                    brightListener?.let { it.onChangeBright(newValue) }
                }
            }
            //主题
            val listener = View.OnClickListener { view ->
                val item: SortableItem =
                    view.getTag() as (SortableItem)
                themeListener?.let { it.onStyleItemClick(item, 1) }
            }
            // With a null bgMap the six buttons get no click listener; they can still be checked,
            // but no theme change is reported.
            if (bgMap != null) {
                for (value in bgMap!!.values) {
                    LOG.I("LOG", "summary:" + value.summary + " " + value.author)
                    if (value.author == theme) {
                    }
                    // Items with an empty author are skipped. An author other than the six theme
                    // file names matches no branch and is ignored, and a later item with the same
                    // author overwrites the earlier tag.
                    if (TextUtils.isEmpty(value.author)) {
                        continue
                    }
                    if (value.author.equals("theme_new_bg1")) {
                        findViewById<RadioButton>(R.id.radio_button_one).tag =
                            value
                        findViewById<RadioButton>(R.id.radio_button_one).setOnClickListener(listener)
                    } else if (value.author.equals("theme_new_bg2")) {
                        findViewById<RadioButton>(R.id.radio_button_two).tag =
                            value
                        findViewById<RadioButton>(R.id.radio_button_two).setOnClickListener(listener)
                    } else if (value.author.equals("theme_new_bg3")) {
                        findViewById<RadioButton>(R.id.radio_button_three).tag =
                            value
                        findViewById<RadioButton>(R.id.radio_button_three).setOnClickListener(listener)
                    } else if (value.author.equals("theme_new_bg4")) {
                        findViewById<RadioButton>(R.id.radio_button_four).tag = value
                        findViewById<RadioButton>(R.id.radio_button_four).setOnClickListener(listener)
                    } else if (value.author.equals("theme_new_bg5")) {
                        findViewById<RadioButton>(R.id.radio_button_five).tag = value
                        findViewById<RadioButton>(R.id.radio_button_five).setOnClickListener(listener)
                    } else if (value.author.equals("theme_new_bg6")) {
                        findViewById<RadioButton>(R.id.radio_button_six).tag = value
                        findViewById<RadioButton>(R.id.radio_button_six).setOnClickListener(listener)
                    }
                }
            }
        }

        /* true: the system brightness is followed and the slider is disabled */
        fun setBrightnessEnabled(enabled: Boolean) {
            // The first time the slider is disabled, a tip is shown and the is_sys_bright_tip flag
            // is stored in SPHelperTemp, so later calls stay quiet. Neither branch changes the
            // stored brightness.
            if (enabled) {
                findViewById<Slider>(R.id.slide_light).isEnabled = false
                val b = SPHelperTemp.getInstance().getBoolean("is_sys_bright_tip", false)
                if (!b) {
                    //首次设置显示
                    APP.showToast(R.string.change_sys_bright_tip)
                    SPHelperTemp.getInstance().setBoolean("is_sys_bright_tip", true)
                }
            } else {
                findViewById<Slider>(R.id.slide_light).isEnabled = true
            }
        }
    }

    /**
     * Owns the font size stepper, the line spacing selector and the setup order of the panel's
     * colours. The host supplies the size and its StateListener through setFontSizeAndListener,
     * plus a StyleItemListener that receives spacing choices with 2 as the second argument.
     * lineSpaceIndex is mirrored into the outer lineSpaceStyle, which applyTheme uses to tint the
     * spacing icons.
     */
    inner class FontSetting {
        /**
         * Size shown in tv_font_size; 0 until setFontSizeAndListener. A size handed in above 16 is
         * shown as it is and disables the add button, and the minus button steps down from it, for
         * example 20 to 19.
         */
        private var fontSize = 0
        /**
         * Slot 0, 1 or 2 of the highlighted spacing: picked in loadStyleItems from the item whose
         * author equals style, and changed by setLineSpaceIndex.
         */
        private var lineSpaceIndex = 0
        /**
         * Spacing items in button order: position 0 feeds the default button, 1 the minus button
         * and 2 the add button.
         */
        private val styleItems: MutableList<SortableItem> = ArrayList()
        var styleListener: StyleItemListener? = null
        /**
         * Stepper bounds of 1 to 16 inclusive, used both by the clamps and by
         * updateFontSizeButtons.
         */
        private val maxFontSize = 16
        private val minFontSize = 1
        /**
         * Gets onSelect with each new size, and onProgress with the measured panel height when the
         * font entry is tapped.
         */
        var fontSizeListener: StateListener? = null

        private var ready = true

        /**
         * Rebuilds styleItems from themeMap and wires the three spacing buttons. Each item's title
         * becomes a summary string, with the def string as fallback, and the summary picks the
         * slot: publish goes to 1, fresh to 2 and anything else to 0. Items whose summary is the
         * web string, or whose author starts with theme_user, are left out.
         */
        private fun loadStyleItems() {
            if (themeMap != null) {
                styleItems.clear()
                for (value in themeMap!!.values) {
                    val summary = APP.getStringOrDefault(
                        value.title,
                        APP.getString(R.string.def)
                    )
                    if (summary == APP.getString(R.string.web)) {
                        continue
                    }
                    if (value.author.startsWith("theme_user")) {
                        continue
                    }
                    var index = 0
                    if (summary == APP.getString(R.string.publish)) {
                        index = 1
                    } else if (summary == APP.getString(R.string.fresh)) {
                        index = 2
                    }
                    // add(index, value) inserts and shifts later items, so the final order also
                    // depends on the map's iteration order. For example, default, publish and
                    // fresh arriving in that order end as [default, publish, fresh].
                    styleItems.add(index, value)
                    // The item matching the current style sets both the section's index and the
                    // outer lineSpaceStyle; this is what lights up the right spacing icon when the
                    // panel opens.
                    if (value.author == style) {
                        lineSpaceIndex = index
                        lineSpaceStyle = index
                    }
                    LOG.I("LOG", "mStyleMap summary:" + value.summary + " " + value.author + "  " + summary)
                }
            }

            // Each spacing button reports its slot's item only when the list is long enough, but
            // moves the block either way. The traced value is the 1-based slot.
            findViewById<LinearLayout>(R.id.ll_line_space_default)?.setOnClickListener {
                traceReadSettingEvent("edit_read_setting_row_space", "1")
                if (styleItems.size > 0) {
                    styleListener?.let { it.onStyleItemClick(styleItems[0], 2) }
                }
                setLineSpaceIndex(0)

            }
            findViewById<LinearLayout>(R.id.ll_line_space_minus)?.setOnClickListener {
                traceReadSettingEvent("edit_read_setting_row_space", "2")
                if (styleItems.size > 1) {
                    styleListener?.let { it.onStyleItemClick(styleItems[1], 2) }
                }
                setLineSpaceIndex(1)
            }
            findViewById<LinearLayout>(R.id.ll_line_space_add)?.setOnClickListener {
                traceReadSettingEvent("edit_read_setting_row_space", "3")
                if (styleItems.size > 2) {
                    styleListener?.let { it.onStyleItemClick(styleItems[2], 2) }
                }
                setLineSpaceIndex(2)
            }
        }



        /**
         * Takes the theme number from the render config's background image path, not from
         * mUseTheme as readThemeeType does, and recolours the panel for it. applyTheme switches to
         * night colours by itself when night mode is on.
         */
        private fun applyThemeSettings() {
            var enableNight =
                ConfigMgr.getInstance().getGeneralConfig().mEnableNight
            var themeTypeByPath =
                Util.getThemeTypeByPath(ConfigMgr.getInstance().getReadConfig().buildRenderConfig().bgImagePath)

            applyTheme(themeTypeByPath)
            refreshTextColors()
        }

        /**
         * Places the block under the current slot without animation. The block width is a third of
         * the screen width minus 44 dp, and the offset is the slot times that width. For example,
         * a 1080 px screen at density 3 gives (1080 - 132) / 3 = 316 px, so slot 2 sits at
         * translationX 632. The icons get the same 0.7/0.3 tints as setStyleSpace.
         */
        private fun updateLineSpaceSlider() {
            var width =
                (APP.getDisplayMetrics(APP.getAppContext()).widthPixels - Util.dipToPixel(
                    APP.getAppContext(),
                    44
                ))
            width /= 3
            var layoutParams =
                findViewById<ImageView>(R.id.iv_line_space_block).layoutParams
            layoutParams.width = width
            findViewById<ImageView>(R.id.iv_line_space_block).setLayoutParams(
                layoutParams
            )
            var offset = 0
            when (lineSpaceIndex) {
                0 -> {
                    findViewById<ImageView>(R.id.iv_line_space_default)
                        ?.setImageTintList(
                            ColorStateList.valueOf(
                                ConfigMgr.getInstance().getReadConfig()
                                    .getFontColorWithTrans(0.7f)
                            )
                        )
                    findViewById<ImageView>(R.id.iv_line_space_minus)
                        ?.setImageTintList(
                            ColorStateList.valueOf(
                                ConfigMgr.getInstance().getReadConfig()
                                    .getFontColorWithTrans(0.3f)
                            )
                        )
                    findViewById<ImageView>(R.id.iv_line_space_add)
                        ?.setImageTintList(
                            ColorStateList.valueOf(
                                ConfigMgr.getInstance().getReadConfig()
                                    .getFontColorWithTrans(0.3f)
                            )
                        )
                }
                1 -> {
                    offset = width
                    findViewById<ImageView>(R.id.iv_line_space_default)
                        ?.setImageTintList(
                            ColorStateList.valueOf(
                                ConfigMgr.getInstance().getReadConfig()
                                    .getFontColorWithTrans(0.3f)
                            )
                        )
                    findViewById<ImageView>(R.id.iv_line_space_minus)
                        ?.setImageTintList(
                            ColorStateList.valueOf(
                                ConfigMgr.getInstance().getReadConfig()
                                    .getFontColorWithTrans(0.7f)
                            )
                        )
                    findViewById<ImageView>(R.id.iv_line_space_add)
                        .setImageTintList(
                            ColorStateList.valueOf(
                                ConfigMgr.getInstance().getReadConfig()
                                    .getFontColorWithTrans(0.3f)
                            )
                        )
                }
                2 -> {
                    offset = 2 * width
                    findViewById<ImageView>(R.id.iv_line_space_default)
                        ?.setImageTintList(
                            ColorStateList.valueOf(
                                ConfigMgr.getInstance().getReadConfig()
                                    .getFontColorWithTrans(0.3f)
                            )
                        )
                    findViewById<ImageView>(R.id.iv_line_space_minus)
                        ?.setImageTintList(
                            ColorStateList.valueOf(
                                ConfigMgr.getInstance().getReadConfig()
                                    .getFontColorWithTrans(0.3f)
                            )
                        )
                    findViewById<ImageView>(R.id.iv_line_space_add)
                        .setImageTintList(
                            ColorStateList.valueOf(
                                ConfigMgr.getInstance().getReadConfig()
                                    .getFontColorWithTrans(0.7f)
                            )
                        )
                }
            }
            // This translationX is the block's resting position. setLineSpaceIndex animates
            // relative to it, so it has to be set before that animation starts.
            findViewById<ImageView>(R.id.iv_line_space_block).setTranslationX(
                (offset).toFloat()
            )
        }

        /**
         * Steps down by one but never below minFontSize, so 1 stays 1. The new value is then
         * traced, sent to fontSizeListener.onSelect and shown, and the buttons' enabled state is
         * refreshed.
         */
        private fun decreaseFontSize() {
            fontSize = max((fontSize - 1).toDouble(), minFontSize.toDouble())
                .toInt()
            traceReadSettingEvent("edit_read_setting_font_size", fontSize.toString())
            fontSizeListener?.onSelect(fontSize)
            findViewById<TextView>(R.id.tv_font_size).text = fontSize.toString()
            updateFontSizeButtons()
        }

        /**
         * Disables each button that has reached its bound and dims it to alpha 0.5. At 16 the add
         * button is off and minus stays on; at 1 it is the other way round.
         */
        private fun updateFontSizeButtons() {
            val minDisabled = fontSize <= minFontSize
            findViewById<ImageView>(R.id.iv_font_minus).isEnabled = !minDisabled
            findViewById<ImageView>(R.id.iv_font_minus).alpha = if (minDisabled) 0.5f else 1f
            val maxDisabled = fontSize >= maxFontSize
            findViewById<ImageView>(R.id.iv_font_add).isEnabled= !maxDisabled
            findViewById<ImageView>(R.id.iv_font_add).alpha = if (maxDisabled) 0.5f else 1f
        }

        /**
         * Mirrors decreaseFontSize at the upper bound: 15 becomes 16, and 16 stays 16.
         */
        private fun increaseFontSize() {
            fontSize = min(
                (fontSize + 1).toDouble(), maxFontSize
                    .toDouble()
            ).toInt()
            traceReadSettingEvent("edit_read_setting_font_size", fontSize.toString())
            fontSizeListener?.onSelect(fontSize)
            findViewById<TextView>(R.id.tv_font_size).text = fontSize.toString()
            updateFontSizeButtons()
        }

        /**
         * On every change the group first resets all six buttons to their selector drawables. It
         * then gives only the checked one a new GradientDrawable with a 4 px stroke and a fill in
         * that button's own colours. A checkedId of -1, as after clearCheck, matches no branch and
         * leaves all six reset. Because a new drawable is made each time, no two buttons share
         * one.
         */
        private fun setupRadioGroup() {
            val customGroup = findViewById<RadioGroup>(R.id.radio_group_read_bg_select)

            customGroup.setOnCheckedChangeListener{ group, checkedId ->
                this@WindowReadSettingDetail.findViewById<RadioButton>(R.id.radio_button_one)
                    .setBackgroundResource(R.drawable.bg_selector_rect_read_one_bg)
                this@WindowReadSettingDetail.findViewById<RadioButton>(R.id.radio_button_two)
                    .setBackgroundResource(R.drawable.bg_selector_rect_read_two_bg)
                this@WindowReadSettingDetail.findViewById<RadioButton>(R.id.radio_button_three)
                    .setBackgroundResource(R.drawable.bg_selector_rect_read_three_bg)
                this@WindowReadSettingDetail.findViewById<RadioButton>(R.id.radio_button_four)
                    .setBackgroundResource(R.drawable.bg_selector_rect_read_four_bg)
                this@WindowReadSettingDetail.findViewById<RadioButton>(R.id.radio_button_five)
                    .setBackgroundResource(R.drawable.bg_selector_rect_read_five_bg)
                this@WindowReadSettingDetail.findViewById<RadioButton>(R.id.radio_button_six)
                    .setBackgroundResource(R.drawable.bg_selector_rect_read_six_bg)
                var bgDrawable = GradientDrawable().apply {
                    cornerRadius = 16843176f
                }
                when (checkedId) {
                    R.id.radio_button_one -> {
                        bgDrawable.setStroke(
                            4,
                            APP.getColor(R.color.color_setting_bg_stroke_one)
                        )
                        bgDrawable.setColor(APP.getColor(R.color.color_setting_bg_chage_one))
                        this@WindowReadSettingDetail.findViewById<RadioButton>(R.id.radio_button_one)
                            .background =
                            bgDrawable
                    }

                    R.id.radio_button_two -> {
                        bgDrawable.setStroke(
                            4,
                            APP.getColor(R.color.color_setting_bg_stroke_two)
                        )
                        bgDrawable.setColor(APP.getColor(R.color.color_setting_bg_chage_two))
                        this@WindowReadSettingDetail.findViewById<RadioButton>(R.id.radio_button_two)
                            .background =
                            bgDrawable}
                    R.id.radio_button_three -> {
                        bgDrawable.setStroke(
                            4,
                            APP.getColor(R.color.color_setting_bg_stroke_three)
                        )
                        bgDrawable.setColor(APP.getColor(R.color.color_setting_bg_chage_three))
                        this@WindowReadSettingDetail.findViewById<RadioButton>(R.id.radio_button_three)
                            .background = bgDrawable
                    }

                    R.id.radio_button_four -> {
                        bgDrawable.setStroke(
                            4,
                            APP.getColor(R.color.color_setting_bg_stroke_four)
                        )
                        bgDrawable.setColor(APP.getColor(R.color.color_setting_bg_chage_four))
                        this@WindowReadSettingDetail.findViewById<RadioButton>(R.id.radio_button_four)
                            .background = bgDrawable
                    }

                    R.id.radio_button_five -> {
                        bgDrawable.setStroke(
                            4,
                            APP.getColor(R.color.color_setting_bg_stroke_five)
                        )
                        bgDrawable.setColor(APP.getColor(R.color.color_setting_bg_chage_five))
                        this@WindowReadSettingDetail.findViewById<RadioButton>(R.id.radio_button_five)
                            .background = bgDrawable
                    }

                    R.id.radio_button_six -> {
                        bgDrawable.setStroke(
                            4,
                            APP.getColor(R.color.color_setting_bg_stroke_six)
                        )
                        bgDrawable.setColor(APP.getColor(R.color.color_setting_bg_chage_six))
                        this@WindowReadSettingDetail.findViewById<RadioButton>(R.id.radio_button_six)
                            .background =
                            bgDrawable
                    }

                }

            }
        }


        /**
         * Taps on the font entry reach onFontLayoutClick, which hands the measured panel height to
         * fontSizeListener.onProgress.
         */
        private fun setupFontLayout() {
            findViewById<LinearLayout>(R.id.layout_font)
                ?.setOnClickListener { v: View? ->
                    onFontLayoutClick(this, this@WindowReadSettingDetail, v)
                }
        }

        /**
         * Shows the size handed in with setFontSizeAndListener and sets the buttons' enabled state
         * from it before wiring them, so a size already at a bound opens with that button dimmed.
         */
        private fun setupFontSizeButtons() {
            findViewById<TextView>(R.id.tv_font_size).text =
                fontSize.toString()
            updateFontSizeButtons()
            findViewById<ImageView>(R.id.iv_font_add)
                ?.setOnClickListener { v: View? ->
                    onFontAddClick(
                        this,
                        v
                    )
                }
            findViewById<ImageView>(R.id.iv_font_minus)
                ?.setOnClickListener { v: View? ->
                    onFontMinusClick(
                        this,
                        v
                    )
                }
        }

        /**
         * Order matters. loadStyleItems sets lineSpaceIndex and lineSpaceStyle, and
         * applyThemeSettings comes after it because applyTheme tints the spacing icons from
         * lineSpaceStyle.
         */
        fun initFontSetting() {
            setupFontSizeButtons()
            loadStyleItems()
            setupFontLayout()
            applyThemeSettings()
            // setupRadioGroup installs its listener first, so the check made during build colours
            // the six buttons and marks the current theme's.
            setupRadioGroup()
            checkThemeRadio()
            // Runs after loadStyleItems, so the block starts under the slot that loadStyleItems
            // picked.
            updateLineSpaceSlider()
            // measure the panel; its height goes out with page and font layout clicks
            val makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            val makeMeasureSpec1 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            // Both specs are UNSPECIFIED, so the measured height is what the views ask for with no
            // limit; it is taken only after all the setup above.
            rootView.measure(makeMeasureSpec, makeMeasureSpec1)
            selectedTag = rootView.measuredHeight
        }

        /**
         * Passes selectedTag, a height in pixels, through onProgress. The same StateListener
         * receives font sizes through onSelect, so its two calls carry different kinds of values.
         */
        private fun onFontLayoutClick(fontSetting: FontSetting, windowReadSettingDetail: WindowReadSettingDetail, view: View?) {
            if (Util.doubleClickFilter(0L)) {
                return
            }
            fontSetting.fontSizeListener?.onProgress(windowReadSettingDetail.selectedTag)
        }

        /**
         * Must be called before build, because setupFontSizeButtons reads fontSize only once. The
         * listener is looked up at each change, so replacing it later works; a size set later
         * shows only at the next minus or add tap.
         */
        fun setFontSizeAndListener(fontSize: Int, listener: StateListener) {
            this.fontSize = fontSize
            this.fontSizeListener = listener
        }

        /**
         * Slides the block from the current slot to index over 200 ms. updateLineSpaceSlider first
         * pins the block at the current slot, then the animation moves it by the slot difference
         * times the width. With a width of 316, going from 0 to 2 gives to = 632, and from 2 to 1
         * gives -316. Choosing the current slot gives to = 0. fillAfter keeps the block at the end
         * point until the next call pins translationX again.
         */
        fun setLineSpaceIndex(index: Int) {
            updateLineSpaceSlider()

            val screenWidth =
                APP.getCurrActivity().windowManager.defaultDisplay.width - Util.dipToPixel(
                    APP.getAppContext(),
                    44
                )
            val width = screenWidth / 3
            var to = 0f
            when (lineSpaceIndex) {
                0 -> if (index == 1) {
                    to = width.toFloat()
                } else if (index == 2) {
                    to = 2 * width.toFloat()
                }

                1 -> if (index == 0) {
                    to = -width.toFloat()
                } else if (index == 2) {
                    to = width.toFloat()
                }

                2 -> if (index == 0) {
                    to = -2 * width.toFloat()
                } else if (index == 1) {
                    to = -width.toFloat()
                }
            }
            val blockAnim = TranslateAnimation(0f, to, 0f, 0f)
            blockAnim.duration = 200
            blockAnim.fillAfter = true
            findViewById<ImageView>(R.id.iv_line_space_block).startAnimation(blockAnim)
            // Both indices change right after the animation starts and before its end handler
            // runs, so the end handler tints for the new slot.
            lineSpaceIndex = index
            lineSpaceStyle = index
            blockAnim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                }

                // Uses the same tint table as setStyleSpace, applied when the block arrives so the
                // highlight changes together with it.
                override fun onAnimationEnd(animation: Animation) {
                    when (lineSpaceIndex) {
                        0 -> {
                            findViewById<ImageView>(R.id.iv_line_space_default)
                                ?.setImageTintList(
                                    ColorStateList.valueOf(
                                        ConfigMgr.getInstance().getReadConfig()
                                            .getFontColorWithTrans(0.7f)
                                    )
                                )
                            findViewById<ImageView>(R.id.iv_line_space_minus)
                                ?.setImageTintList(
                                    ColorStateList.valueOf(
                                        ConfigMgr.getInstance().getReadConfig()
                                            .getFontColorWithTrans(0.3f)
                                    )
                                )
                            findViewById<ImageView>(R.id.iv_line_space_add)
                                ?.setImageTintList(
                                    ColorStateList.valueOf(
                                        ConfigMgr.getInstance().getReadConfig()
                                            .getFontColorWithTrans(0.3f)
                                    )
                                )
                        }

                        1 -> {
                            findViewById<ImageView>(R.id.iv_line_space_default)
                                ?.setImageTintList(
                                    ColorStateList.valueOf(
                                        ConfigMgr.getInstance().getReadConfig()
                                            .getFontColorWithTrans(0.3f)
                                    )
                                )
                            findViewById<ImageView>(R.id.iv_line_space_minus)
                                ?.setImageTintList(
                                    ColorStateList.valueOf(
                                        ConfigMgr.getInstance().getReadConfig()
                                            .getFontColorWithTrans(0.7f)
                                    )
                                )
                            findViewById<ImageView>(R.id.iv_line_space_add)
                                .setImageTintList(
                                    ColorStateList.valueOf(
                                        ConfigMgr.getInstance().getReadConfig()
                                            .getFontColorWithTrans(0.3f)
                                    )
                                )
                        }

                        2 -> {
                            findViewById<ImageView>(R.id.iv_line_space_default)
                                ?.setImageTintList(
                                    ColorStateList.valueOf(
                                        ConfigMgr.getInstance().getReadConfig()
                                            .getFontColorWithTrans(0.3f)
                                    )
                                )
                            findViewById<ImageView>(R.id.iv_line_space_minus)
                                ?.setImageTintList(
                                    ColorStateList.valueOf(
                                        ConfigMgr.getInstance().getReadConfig()
                                            .getFontColorWithTrans(0.3f)
                                    )
                                )
                            findViewById<ImageView>(R.id.iv_line_space_add)
                                .setImageTintList(
                                    ColorStateList.valueOf(
                                        ConfigMgr.getInstance().getReadConfig()
                                            .getFontColorWithTrans(0.7f)
                                    )
                                )
                        }

                    }
                }

                override fun onAnimationRepeat(animation: Animation) {
                }
            })
        }

        /**
         * Searches styleMap in order and returns the first item whose author equals file, or null
         * when none matches. styleMap is unwrapped with !!, so a call while it is null throws
         * NullPointerException.
         */
        fun findStyleByFile(file: String): SortableItem? {
            for (value in styleMap!!.values) {
                if (file == value.author) {
                    return value
                }
            }
            return null
        }

        /**
         * Reached only from the minus button's listener, which passes the enclosing FontSetting.
         */
        private fun onFontMinusClick(fontSetting: FontSetting?, view: View?) {
            fontSetting?.decreaseFontSize()
        }

        /**
         * Reached only from the add button's listener, which passes the enclosing FontSetting.
         */
        private fun onFontAddClick(fontSetting: FontSetting?, view: View?) {
            fontSetting?.increaseFontSize()
        }
    }

    /**
     * Tints every fixed icon and label of the panel with the current font colour at 0.7, and the
     * divider at 0.1, reading the colour fresh from the read config. Spacing icons and backgrounds
     * are handled by applyTheme, so a theme or night change needs both calls, as onNightClick
     * does.
     */
    fun refreshTextColors() {
        findViewById<ImageView>(R.id.iv_light_minus)
            .imageTintList=
            ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f))

        findViewById<ImageView>(R.id.iv_light_add)
            .imageTintList=
            ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f))


        findViewById<ImageView>(R.id.iv_font_minus)
            .imageTintList=
            ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f))
        findViewById<TextView>(R.id.tv_font_size)
            .setTextColor(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f))

        findViewById<ImageView>(R.id.iv_font_add)
            .imageTintList=
            ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f))

        findViewById<TextView>(R.id.tv_sys_font)
            .setTextColor(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f))
        findViewById<ImageView>(R.id.iv_sys_font)
            .imageTintList=
            ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f))


        findViewById<TextView>(R.id.tv_auto_read)
            .setTextColor(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f))
        findViewById<TextView>(R.id.tv_read_page_mode)
            .setTextColor(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f))
        findViewById<TextView>(R.id.tv_more_setting)
            .setTextColor(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f))

        findViewById<ImageView>(R.id.iv_auto_read)
            .imageTintList=
            ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f))

        findViewById<ImageView>(R.id.iv_read_page_mode)
            .imageTintList=
            ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f))
        findViewById<ImageView>(R.id.iv_more_setting)
            .imageTintList=
           ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f))

        findViewById<ImageView>(R.id.iv_setting_buttom_directory)
            .imageTintList=
            ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f))
        findViewById<ImageView>(R.id.iv_setting_buttom_night)
            .imageTintList=
            ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f))
        findViewById<ImageView>(R.id.iv_setting_buttom_setting)
            .imageTintList=
            ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f))
        findViewById<View>(R.id.line)
            .setBackgroundColor(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.1f))
    }

    /**
     * Reads the flag live from the general config on each call; checkThemeRadio uses it to leave
     * the radio group untouched in night mode.
     */
    fun isNightMode(): Boolean {
        return ConfigMgr.getInstance().getGeneralConfig().mEnableNight
    }

    /**
     * Stores references only. loadStyleItems reads themeMap and bindBrightSlider reads bgMap
     * during build, so maps given after build do not update the buttons, while findStyleByFile
     * reads styleMap when it is called.
     */
    fun setStyleMaps(
        bgMap: Map<String, SortableItem>?,
        themeMap: Map<String, SortableItem>?,
        styleMap: Map<String, SortableItem>?
    ) {
        this.themeMap = themeMap
        this.bgMap = bgMap
        this.styleMap = styleMap
    }

    /**
     * Picks the radio button for readThemeeType; for example, theme 4 checks radio_button_four.
     * Button one is checked first, so a theme number outside 1 to 6 leaves button one checked.
     * Each change of the checked button runs the listener from setupRadioGroup, which repaints the
     * six buttons.
     */
    fun checkThemeRadio() {
        if (isNightMode()) return
        var checkedId = findViewById<RadioButton>(R.id.radio_button_one).id
        val theme = readThemeeType
        findViewById<RadioGroup>(R.id.radio_group_read_bg_select)
            .check(findViewById<RadioButton>(R.id.radio_button_one).id)
        when (theme) {
            1 -> {
                checkedId = findViewById<RadioButton>(R.id.radio_button_one).id
            }

            2 -> {
                checkedId = findViewById<RadioButton>(R.id.radio_button_two).id
            }

            3 -> {
                checkedId = findViewById<RadioButton>(R.id.radio_button_three).id
            }

            4 -> {
                checkedId = findViewById<RadioButton>(R.id.radio_button_four).id
            }

            5 -> {
                checkedId = findViewById<RadioButton>(R.id.radio_button_five).id
            }

            6 -> {
                checkedId = findViewById<RadioButton>(R.id.radio_button_six).id
            }

        }
        findViewById<RadioGroup>(R.id.radio_group_read_bg_select).check(
            checkedId
        )
    }

    /**
     * Must run before build if style is to mark the spacing slot the panel opens with.
     */
    fun setThemeStyle(theme: String, layout: String, style: String) {
        this.style = style
        this.layout = layout
        this.theme = theme
    }

    /**
     * Recolours the panel for night mode or for theme type 1 to 6. It first tints the spacing
     * icons from lineSpaceStyle and sets the night button icon. It then builds five pill-shaped
     * drawables with corner radius 300 for the size bar, the font buttons, the spacing area, the
     * block and the font entry. In night mode only night colours are used, and the method returns
     * before the theme switch, ignoring themeType.
     */
    fun applyTheme(themeType: Int) {
        setStyleSpace(lineSpaceStyle)
        var enable = ConfigMgr.getInstance().getGeneralConfig().mEnableNight
        findViewById<ImageView>(R.id.iv_setting_buttom_night)
            .setImageResource(if (enable) R.drawable.icon_setting_switch_day else R.drawable.icon_setting_switch_night)
        var bgDrawable = GradientDrawable().apply {
            cornerRadius = 300f
        }
        var bgDrawable1 = GradientDrawable().apply {
            cornerRadius = 300f
        }
        var bgDrawable2 = GradientDrawable().apply {
            cornerRadius = 300f
        }
        var bgDrawable3 = GradientDrawable().apply {
            cornerRadius = 300f
        }
        var bgDrawable4 = GradientDrawable().apply {
            cornerRadius = 300f
        }
        // Both start as the font colour at 10% opacity. bgDrawable3 is recoloured in night mode
        // and in each theme branch, while bgDrawable4 keeps this colour in every case and ends up
        // on the font entry.
        bgDrawable3.setColor(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.1f))
        bgDrawable4.setColor(ConfigMgr.getInstance().getReadConfig() .getFontColorWithTrans(0.1f))
        if (enable) {
            bgDrawable.setColor(APP.getColor(R.color.color_setting_font_chage_layout_bg_night))
            findViewById<LinearLayout>(R.id.layout_font_charge).background =
                bgDrawable
            bgDrawable2.setColor(APP.getColor(R.color.color_setting_space_night))
            findViewById<FrameLayout>(R.id.layout_space).background = bgDrawable2
            bgDrawable1.setColor(APP.getColor(R.color.color_setting_font_chage_bg_night))
            // One drawable instance backs both font buttons, so they always show the same fill.
            findViewById<ImageView>(R.id.iv_font_minus).background =
                bgDrawable1
            findViewById<ImageView>(R.id.iv_font_add).background =
                bgDrawable1
            bgDrawable3.setColor(
                APP.getColor(R.color.color_setting_font_chage_bg_night)
            )
            findViewById<LinearLayout>(R.id.layout_font).background =
                bgDrawable4
            mButtomLayout.setBackgroundColor(
                AppFacade.getResources()
                    .getColor(R.color.color_setting_theme_night)
            )
            findViewById<Slider>(R.id.slide_light)
                .setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_night))

            findViewById<Slider>(R.id.slide_light)
                .setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_night))

            findViewById<ImageView>(R.id.iv_line_space_block).background =
                bgDrawable3
            return
        }
        // A themeType outside 1 to 6 skips every branch. The bottom layout and the slider then
        // keep their colours, and the drawables below are assigned with only their radius set,
        // apart from the two tinted above.
        when (themeType) {
            1 -> {
                mButtomLayout.setBackgroundColor(
                    AppFacade.getResources().getColor(R.color.color_setting_theme_one)
                )

                bgDrawable.setColor(APP.getColor(R.color.color_setting_font_chage_layout_bg_one))
                bgDrawable2.setColor(APP.getColor(R.color.color_setting_space_one))
                bgDrawable1.setColor(APP.getColor(R.color.color_setting_font_chage_bg_one))
                bgDrawable3.setColor(
                    APP.getColor(R.color.color_setting_font_chage_bg_one)
                )
                findViewById<Slider>(R.id.slide_light).setPrimaryColor(
                    APP.getResources()
                        .getColor(R.color.color_slider_primary_color_one)
                )
                findViewById<Slider>(R.id.slide_light).setSecondaryColor(
                    APP.getResources()
                        .getColor(R.color.color_slider_secondary_color_one)
                )

            }

            2 -> {
                mButtomLayout.setBackgroundColor(
                    AppFacade.getResources().getColor(R.color.color_setting_theme_two)
                )
                bgDrawable.setColor(APP.getColor(R.color.color_setting_font_chage_layout_bg_two))
                bgDrawable2.setColor(APP.getColor(R.color.color_setting_space_two))
                bgDrawable1.setColor(APP.getColor(R.color.color_setting_font_chage_bg_two))
                bgDrawable3.setColor(
                    APP.getColor(R.color.color_setting_font_chage_bg_two)
                )

                findViewById<Slider>(R.id.slide_light).setPrimaryColor(
                    APP.getResources()
                        .getColor(R.color.color_slider_primary_color_two)
                )
                findViewById<Slider>(R.id.slide_light).setSecondaryColor(
                    APP.getResources()
                        .getColor(R.color.color_slider_secondary_color_two)
                )
            }

            3 -> {
                mButtomLayout.setBackgroundColor(
                    AppFacade.getResources().getColor(R.color.color_setting_theme_three)
                )

                bgDrawable.setColor(APP.getColor(R.color.color_setting_font_chage_layout_bg_three))
                bgDrawable2.setColor(APP.getColor(R.color.color_setting_space_three))
                bgDrawable1.setColor(APP.getColor(R.color.color_setting_font_chage_bg_three))
                bgDrawable3.setColor(
                    APP.getColor(R.color.color_setting_font_chage_bg_three)
                )
                findViewById<Slider>(R.id.slide_light).setPrimaryColor(
                    APP.getResources()
                        .getColor(R.color.color_slider_primary_color_three)
                )

                findViewById<Slider>(R.id.slide_light).setSecondaryColor(
                    APP.getResources()
                        .getColor(R.color.color_slider_secondary_color_three)
                )
            }

            4 -> {
                mButtomLayout.setBackgroundColor(
                    AppFacade.getResources().getColor(R.color.color_setting_theme_four)
                )
                bgDrawable.setColor(APP.getColor(R.color.color_setting_font_chage_layout_bg_four))
                bgDrawable2.setColor(APP.getColor(R.color.color_setting_space_four))
                bgDrawable1.setColor(APP.getColor(R.color.color_setting_font_chage_bg_four))
                bgDrawable3.setColor(
                    APP.getColor(R.color.color_setting_font_chage_bg_four)
                )

                findViewById<Slider>(R.id.slide_light).setPrimaryColor(
                    APP.getResources()
                        .getColor(R.color.color_slider_primary_color_four)
                )

                findViewById<Slider>(R.id.slide_light).setSecondaryColor(
                    APP.getResources()
                        .getColor(R.color.color_slider_secondary_color_five)
                )
            }

            5 -> {
                mButtomLayout.setBackgroundColor(
                    AppFacade.getResources().getColor(R.color.color_setting_theme_five)
                )
                bgDrawable.setColor(APP.getColor(R.color.color_setting_font_chage_layout_bg_five))
                bgDrawable2.setColor(APP.getColor(R.color.color_setting_space_five))
                bgDrawable1.setColor(APP.getColor(R.color.color_setting_font_chage_bg_five))
                bgDrawable3.setColor(
                    APP.getColor(R.color.color_setting_font_chage_bg_five)
                )

                findViewById<Slider>(R.id.slide_light).setPrimaryColor(
                    APP.getResources()
                        .getColor(R.color.color_slider_primary_color_five)
                )

                findViewById<Slider>(R.id.slide_light).setSecondaryColor(
                    APP.getResources()
                        .getColor(R.color.color_slider_secondary_color_five)
                )
            }

            6 -> {
                mButtomLayout.setBackgroundColor(
                    AppFacade.getResources().getColor(R.color.color_setting_theme_six)
                )
                bgDrawable.setColor(APP.getColor(R.color.color_setting_font_chage_layout_bg_six))
                bgDrawable2.setColor(APP.getColor(R.color.color_setting_space_six))
                bgDrawable3.setColor(
                    APP.getColor(R.color.color_setting_font_chage_bg_six)
                )
                bgDrawable1.setColor(APP.getColor(R.color.color_setting_font_chage_bg_six))

                findViewById<Slider>(R.id.slide_light).setPrimaryColor(
                    APP.getResources()
                        .getColor(R.color.color_slider_primary_color_six)
                )

                findViewById<Slider>(R.id.slide_light).setSecondaryColor(
                    APP.getResources()
                        .getColor(R.color.color_slider_secondary_color_six)
                )
            }
        }


        // Assigned after the switch, so each theme branch only has to pick colours; the night path
        // makes its own assignments before returning.
        findViewById<FrameLayout>(R.id.layout_space).background =
            bgDrawable2
        findViewById<LinearLayout>(R.id.layout_font_charge).background =
            bgDrawable
        findViewById<ImageView>(R.id.iv_font_minus).background =
            bgDrawable1
        findViewById<ImageView>(R.id.iv_font_add).background =
            bgDrawable1
        findViewById<LinearLayout>(R.id.layout_font).background =
            bgDrawable4
        findViewById<ImageView>(R.id.iv_line_space_block).background =
            bgDrawable3
    }
}
